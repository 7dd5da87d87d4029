/*
 * Holds a view given at construction; mModel stays null until assigned.
 */
package com.zenraria.common.base.mvp;

public class BasePresenter<M, V> {

    public M mModel;

    public V mView;

    public BasePresenter(V view) {
        mView = view;
    }
}
