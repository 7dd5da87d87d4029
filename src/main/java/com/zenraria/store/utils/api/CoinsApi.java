/*
 * Asks the server to award coins for a given type id. On success it shows a toast with the amount
 * and posts a "GET_COINS_SUCCESS" event whose data is an int array holding the type id and the
 * coin count. Failed and unsuccessful responses produce no toast and no event.
 */
package com.zenraria.store.utils.api;

import com.zenraria.common.eventbus.EventBusUtils;
import com.zenraria.common.eventbus.EventMessage;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.store.utils.StoreRouter;

public class CoinsApi {
    public static CoinsApi create() {
        return new CoinsApi();
    }

    /**
     * ext is sent as is. typeId is final because the callback copies it into the event.
     */
    public void fetchCoins(final int typeId, String ext) {
        HttpOptions.url("https://store.example/v4.0/coins/getCoins")
                .params("type_id", typeId + "")
                .params("ext", ext)
                .tag(this)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        if (result.isSuccess()) {
                            // A missing "coins" field counts as 0, so the toast and the event
                            // still go out with 0.
                            int coins = JSONUtils.getInt(result.getData(), "coins", 0);
                            StoreRouter.showCoinsToast(coins);
                            EventMessage message = new EventMessage();
                            message.type = "GET_COINS_SUCCESS";
                            // Subscribers read index 0 as the type id and index 1 as the coins.
                            // For example, type 3 awarding 10 coins gives {3, 10}.
                            message.data = new int[]{typeId, coins};
                            EventBusUtils.post(message);
                        }
                    }

                    @Override
                    public void onFailure(int status) {

                    }
                });
    }
}
