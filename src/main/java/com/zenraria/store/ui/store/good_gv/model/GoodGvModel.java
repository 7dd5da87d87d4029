/*
 * Grid model that starts no requests; it only hands its presenter to BaseModel.
 */
package com.zenraria.store.ui.store.good_gv.model;

import com.zenraria.common.base.mvp.BaseModel;
import com.zenraria.store.ui.store.good_gv.contract.GoodGvContract;

public class GoodGvModel extends BaseModel<GoodGvContract.Presenter> {

    public GoodGvModel(GoodGvContract.Presenter presenter) {
        super(presenter);
    }


}
