/*
 * Posts the entered code to the server as its single code parameter and passes the reply untouched
 * to the callback the presenter supplies.
 */
package com.zenraria.user.code.model;

import com.zenraria.common.base.mvp.BaseModel;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.user.code.contract.CodeContract;

public class CodeModel extends BaseModel<CodeContract.CodeResultCallback> implements CodeContract.CodeApi {

    public CodeModel(CodeContract.CodeResultCallback resultCallback) {
        super(resultCallback);
    }

    @Override
    public void requestCode(String code, HttpCallBack callBack) {
        // Tagging the request with this model lets the presenter's detach target it by passing the
        // same object to HttpOptions.cancel.
        HttpOptions.url("https://www.server.example/v4.0/user/recomend")
                .params("code", code)
                .tag(this)
                .post(callBack);
    }
}
