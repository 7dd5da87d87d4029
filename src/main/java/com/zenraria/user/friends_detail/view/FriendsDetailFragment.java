/*
 * Loads one type of friend record page by page through FriendsDetailPresenter and shows it in a
 * RecyclerView with load-more paging. The type comes from the "type" argument set by
 * FriendsDetailActivity, and page is the next page to request, advancing only after a full page
 * arrives. The presenter reports back through showRecords, showError and showTotals, which
 * forwards the header totals to the activity over the event bus.
 */
package com.zenraria.user.friends_detail.view;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.eventbus.EventBusUtils;
import com.zenraria.common.eventbus.EventMessage;
import com.zenraria.user.R;
import com.zenraria.user.friends_detail.contract.FriendsDetailContract;
import com.zenraria.user.friends_detail.model.FriendsDetailBean;
import com.zenraria.user.friends_detail.presenter.FriendsDetailPresenter;

import java.util.List;

public class FriendsDetailFragment extends BaseFragment implements FriendsDetailContract.View2 {
    public RecyclerView recyclerView;

    public FriendsDetailAdapter adapter;

    public FriendsDetailContract.Presenter presenter;

    public int type = 1;
    public int page = 1;
    public int pageSize = 10;

    @Override
    public void initFirst() {
        super.initFirst();

        // getArguments() is null for a fragment built without a Bundle, so this fragment must be
        // created the way FriendsDetailActivity does it.
        type = getArguments().getInt("type");

        presenter = new FriendsDetailPresenter(this);
        adapter = new FriendsDetailAdapter(null);
    }

    @Override
    public void initListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadRecords(type, page, pageSize);
            }
        }, recyclerView);
    }

    @Override
    public void initData() {
        presenter.loadRecords(type, page, pageSize);
    }

    @Override
    public int onCreateContentViewId() {
        return R.layout.recyclerview;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onTryClick() {
        super.onTryClick();
        presenter.loadRecords(type, page, pageSize);
    }

    @Override
    public void showRecords(List<FriendsDetailBean> records) {

        // Page 1 replaces the list and later pages append; page is never reset, so a retry asks
        // again for the page that last failed.
        if (page == 1) {
            adapter.setNewData(records);
        } else {
            adapter.addData(records);
        }

        // a full page means more records may follow
        if (records.size() == pageSize) {
            // With pageSize 10, ten records move page from 1 to 2 and re-arm load-more; seven
            // records end paging and leave page unchanged.
            page++;
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }

        // The error view doubles as the empty state when no rows exist after this batch.
        if (adapter.getData().isEmpty()) {
            showErrorView();
        } else {
            showContentView();
        }
    }

    @Override
    public void showTotals(int count, int coins) {
        EventMessage msg = new EventMessage();
        msg.type = "FRIENDS_HEADER";
        msg.data = new int[]{count, coins};

        EventBusUtils.post(msg);
    }

    @Override
    public void showError(String msg) {
        if (adapter.getData().isEmpty()) {
            showErrorView();
        } else {
            // With rows already shown, an error only fails the load-more footer so it can be
            // retried; with none, the whole-page error view is shown.
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancel();
        presenter = null;
    }
}
