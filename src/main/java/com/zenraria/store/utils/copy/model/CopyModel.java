/*
 * Model for the copy screen; it only hands its presenter to BaseModel and adds nothing else.
 */
package com.zenraria.store.utils.copy.model;

import com.zenraria.common.base.mvp.BaseModel;
import com.zenraria.store.utils.copy.contract.CopyContract;

public class CopyModel extends BaseModel<CopyContract.Presenter> {

	public CopyModel(CopyContract.Presenter presenter) {
		super(presenter);
	}
}
