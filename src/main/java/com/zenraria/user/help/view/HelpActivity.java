/*
 * Builds the help topic list. The presenter and an empty adapter are created before the layout is
 * wired, and the list loads on start and again on retry. The reply decides between the content
 * view and the error view. Tapping a row opens the detail route with that row's id, and onDestroy
 * detaches the presenter, which passes the model's request tag to HttpOptions.cancel.
 */
package com.zenraria.user.help.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.constants.Res;
import com.zenraria.common.utils.IntentUitls;
import com.zenraria.user.R;
import com.zenraria.user.help.contract.HelpContract;
import com.zenraria.user.help.model.HelplBean;
import com.zenraria.user.help.presenter.HelpPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  帮助中心
 */
public class HelpActivity extends BaseActivity implements HelpContract.View2 {

    public HelpContract.Presenter presenter;

    public RecyclerView recyclerView;
    public HelpAdapter adapter;


    @Override
    public int onCreateContentViewId() {
        return R.layout.recyclerview;
    }

    @Override
    public void initFirst() {
        super.initFirst();
        presenter = new HelpPresenter(this);
        // Starts with no data; rows arrive only through setNewData in onLoadSuccess.
        adapter = new HelpAdapter(null);
    }

    @Override
    public void initView() {
        setTitle(Res.getStr(R.string.bangzhuzhongxin));
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // onTryClick sends the same position value, so both places must change together.
        final String position = "10005";
        presenter.loadList(position);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, String> map = new HashMap<>();
                // The id is made a string by concatenation because the map holds strings;
                // HelpDetailActivity reads an "id" query parameter from its intent data.
                map.put("id",""+HelpActivity.this.adapter.getItem(position).getId());
                IntentUitls.start(HelpActivity.this, "red://user/helpDetail",map);
            }
        });

    }

    @Override
    public void onTryClick() {
        super.onTryClick();
        mLoadingWindow.showLoading();
        presenter.loadList("10005");
    }

    @Override
    public void onLoadSuccess(List<HelplBean> resultList) {
        mLoadingWindow.dismiss();
        adapter.setNewData(resultList);
        // An empty reply shows the error view, so an empty list is handled like a failed load.
        if(adapter.getData().isEmpty()){
            showErrorView();
        }else{
            showContentView();
        }

    }

    @Override
    public void onLoadError(String info) {
        // The info text is not shown; every failure leads to the same error view.
        mLoadingWindow.dismiss();
        showErrorView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
        presenter = null;
    }
}
