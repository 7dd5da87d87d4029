/*
 * Model for the home screen that holds its presenter through BaseModel and so far adds no requests
 * of its own.
 */
package com.zenraria.store.ui.home.main.model;

import com.zenraria.common.base.mvp.BaseModel;
import com.zenraria.store.ui.home.main.contract.MainContract;

public class MainModel extends BaseModel<MainContract.Presenter> {

    public MainModel(MainContract.Presenter presenter) {
        super(presenter);
    }
}
