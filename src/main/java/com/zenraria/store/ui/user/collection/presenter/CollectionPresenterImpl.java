/*
 * Drives a CollectionView through its own CollectionModelImpl. It loads a page of record entries
 * and submits record changes. Loaded data is reshaped before mapping: a name is rewritten in the
 * raw text, and each entry's images string is replaced by a parsed JSON array. Load problems reach
 * onLoadFailed with a code, submit problems reach onOperationFailed, and a successful submit
 * reaches onRecordRemoved. After cancelRequest the model is null, so neither request may be sent
 * again.
 */
package com.zenraria.store.ui.user.collection.presenter;

import com.zenraria.common.base.mvp.BasePresenter;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.store.bean.GoodDetailBean;
import com.zenraria.store.ui.user.collection.contract.CollectionContract;
import com.zenraria.store.ui.user.collection.model.CollectionModelImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: <Presenter for collection><br>
 */

public class CollectionPresenterImpl extends BasePresenter<CollectionContract.CollectionModel, CollectionContract.CollectionView> implements
        CollectionContract.CollectionPresenter {
    /**
     * @param view Collection view
     */
    public CollectionPresenterImpl(CollectionContract.CollectionView view) {
        super(view);
        mModel = new CollectionModelImpl(this);
    }

    @Override
    public void cancelRequest() {
        HttpOptions.cancel(mModel);
        mModel = null;
    }

    @Override
    public void loadRecords(int type, int pageIndex, int pagePerSize) {
        mModel.queryRecords(type, pageIndex, pagePerSize, new HttpCallBack() {
            @Override
            public void onFailure(int errorCode) {
                // Transport errors pass their own code here, while unsuccessful results pass
                // result.getCode().
                mView.onLoadFailed(errorCode);
            }

            @Override
            public void onResponse(HttpResult result) {
                if (!result.isSuccess()) {
                    mView.onLoadFailed(result.getCode());
                    return;
                }
                String data = result.getData();
                // replaceAll works on the whole raw text, so every occurrence of taobao_desc_url,
                // in values as well as keys, becomes taobaoDescUrl before parsing.
                data = data.replaceAll("taobao_desc_url", "taobaoDescUrl");
                JSONArray jsonArray = JSONUtils.getArray(data, "page");
                List<GoodDetailBean> records = new ArrayList<>();
                // If getArray yields null the loop bound is 0, so showRecords receives an empty
                // list.
                for (int i = 0; i < (jsonArray == null ? 0 : jsonArray.length()); i++) {
                    JSONObject subJson = JSONUtils.getJSON(jsonArray, i);
                    // images arrives as a JSON string and defaults to "[]" when absent. For
                    // example, "[\"a.jpg\"]" becomes a one-element array.
                    String imageStr = JSONUtils.getString(subJson, "images", "[]");
                    JSONArray imagesArray = JSONUtils.str2JSONArray(imageStr);
                    // The string value is removed and the parsed array is put back under the same
                    // key.
                    subJson.remove("images");
                    try {
                        subJson.put("images", imagesArray);
                    } catch (JSONException e) {
                        // A put failure reports code 0, but the loop goes on, so the bean is still
                        // added and showRecords still runs afterwards.
                        mView.onLoadFailed(0);
                    }
                    GoodDetailBean bean = JSONUtils.jsonToBean(subJson, GoodDetailBean.class);
                    records.add(bean);
                }
                mView.showRecords(records);

            }
        });
    }

    @Override
    public void submitRecord(int type, int status, String good) {
        mModel.submitRecord(type, status, good, new HttpCallBack() {
            @Override
            public void onFailure(int errorCode) {
                mView.onOperationFailed();
            }

            @Override
            public void onResponse(HttpResult result) {
                // Only a successful result counts as removal. A network failure and an
                // unsuccessful result both map to onOperationFailed.
                if (result.isSuccess()) {
                    mView.onRecordRemoved();
                } else {
                    mView.onOperationFailed();
                }
            }
        });
    }
}
