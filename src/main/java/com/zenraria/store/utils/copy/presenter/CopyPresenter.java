/*
 * Presenter that takes the view in its constructor and creates a CopyModel bound to itself. On
 * detach it passes that model to HttpOptions.cancel, then drops the reference.
 */
package com.zenraria.store.utils.copy.presenter;

import com.zenraria.common.base.mvp.BasePresenter;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.store.utils.copy.contract.CopyContract;
import com.zenraria.store.utils.copy.model.CopyModel;

public class CopyPresenter
		extends BasePresenter<Object, CopyContract.View2>
		implements CopyContract.Presenter {

	public CopyPresenter(CopyContract.View2 view2) {
		super(view2);
		mModel = new CopyModel(this);
	}

	@Override
	public void detach() {
		HttpOptions.cancel(mModel);
		mModel = null;
	}
}
