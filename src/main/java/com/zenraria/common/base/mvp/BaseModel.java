/*
 * Holds the presenter a model reports to, given at construction.
 */
package com.zenraria.common.base.mvp;

/**
 * A model serves as the tag of its own requests, so equality stays identity.
 */
public class BaseModel<P> {

    public P mPresenter;

    public BaseModel(P presenter) {
        mPresenter = presenter;
    }
}
