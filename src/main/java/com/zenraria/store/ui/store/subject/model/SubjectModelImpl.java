/*
 * Sends the subject-goods request for a presenter as one POST, with the int id sent as a string.
 */
package com.zenraria.store.ui.store.subject.model;

import com.zenraria.common.base.mvp.BaseModel;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.store.ui.store.subject.contract.SubjectContract;

public class SubjectModelImpl extends BaseModel<SubjectContract.SubjectPresenter> implements
        SubjectContract.SubjectModel {
    public SubjectModelImpl(SubjectContract.SubjectPresenter presenter) {
        super(presenter);
    }

    @Override
    public void requestSubject(int id, HttpCallBack callBack) {
        // The tag is this model instance, which is the object SubjectPresenterImpl.cancelRequest
        // passes to HttpOptions.cancel.
        HttpOptions
                .url("https://api.store.example/v4.0/hdk/getSubjectItem")
                .params("id", id + "")
                .tag(this)
                .post(callBack);
    }
}
