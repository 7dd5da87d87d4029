/*
 * Checks and trims keywords, records them through SearchInputModel, then hands them to the view to
 * open results. History reads and clears pass straight through to the model. destroy cancels the
 * model's requests and drops it.
 */
package com.zenraria.store.ui.store.search_input.presenter;

import android.text.TextUtils;

import com.zenraria.common.base.mvp.BasePresenter;
import com.zenraria.common.constants.Res;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.utils.ToastUtils;
import com.zenraria.store.R;
import com.zenraria.store.ui.store.search_input.contract.SearchInputContract;
import com.zenraria.store.ui.store.search_input.model.SearchInputModel;

import java.util.List;

public class SearchInputPresenter extends BasePresenter<SearchInputContract.Model, SearchInputContract.View2> implements SearchInputContract.Presenter {

    public SearchInputPresenter(SearchInputContract.View2 view) {
        super(view);
        mModel = new SearchInputModel(this);
    }

    @Override
    public void search(String keyword) {

        // Input of "   " is not empty but trims to empty, so it also shows the hint toast, and
        // nothing is saved or opened.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            ToastUtils.show(Res.getStr(R.string.search_hint));
        } else {
            // Trimming before saving makes " shoes " and "shoes" one history entry.
            keyword = keyword.trim();
            mModel.saveHistory(keyword);

            mView.openResult(keyword);
        }

    }

    @Override
    public List<String> getHistory() {
        return  mModel.getHistory();
    }

    @Override
    public void clearHistory() {
        mModel.clearHistory();
    }

    @Override
    public void destroy() {
        // After destroy, mModel is null, so search, getHistory and clearHistory must not be called
        // again.
        HttpOptions.cancel(mModel);
        mModel = null;
    }
}
