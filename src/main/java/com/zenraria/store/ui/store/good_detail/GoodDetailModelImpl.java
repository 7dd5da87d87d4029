/*
 * Sends the three network requests behind the detail screen as POST calls through HttpOptions:
 * recording a goods action, fetching the user's status for an item and fetching similar goods.
 * Each call is tagged with this model and hands its result to the caller's HttpCallBack; numeric
 * ids and flags go out as strings.
 */
package com.zenraria.store.ui.store.good_detail;

import com.zenraria.common.base.mvp.BaseModel;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;

import java.util.UUID;

public class GoodDetailModelImpl extends BaseModel<GoodDetailContract.Presenter> implements GoodDetailContract.Model {

	public GoodDetailModelImpl(GoodDetailContract.Presenter presenter) {
		super(presenter);
	}

	@Override
	public void submitAction(int type, int status, String good, HttpCallBack callBack) {
		HttpOptions
				.url("https://api.store.example/v4.0/store/goodsRecord")
				.params("type", type + "")
				.params("status", status + "")
				.params("good", good)
				.tag(this)
				.post(callBack);
	}

	@Override
	public void fetchGoodStatus(long item, HttpCallBack callBack) {
		// rad gets a fresh random UUID on every call, so no two status or similar-goods requests
		// carry identical parameters.
		HttpOptions
				.url("https://api.store.example/v4.0/store/goodDetailUserStatus")
				.params("itemid", item + "")
				.params("rad", UUID.randomUUID().toString())
				.tag(this)
				.post(callBack);
	}

	@Override
	public void fetchGoodsPage(String item, HttpCallBack callBack) {
		HttpOptions
				.url("https://api.store.example/v4.0/hdk/getSimilarInfo")
				.params("itemid", item)
				.params("rad", UUID.randomUUID().toString())
				.tag(this)
				.post(callBack);
	}
}
