/*
 * Activity acting as the copy view: initFirst creates a CopyPresenter bound to this activity.
 * onDestroy detaches that presenter and clears the field, so the presenter's model is handed to
 * HttpOptions.cancel when the screen is destroyed.
 */
package com.zenraria.store.utils.copy.view;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.store.utils.copy.contract.CopyContract;
import com.zenraria.store.utils.copy.presenter.CopyPresenter;

public class UserInfoActivity
		extends BaseActivity
		implements CopyContract.View2 {

	public CopyContract.Presenter presenter;

	@Override
	public int onCreateContentViewId() {
		return 0;
	}

	@Override
	public void initFirst() {
		super.initFirst();
		presenter = new CopyPresenter(this);
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListener() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.detach();
		presenter = null;
	}
}
