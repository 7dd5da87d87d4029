/*
 * Shows a one-column popup of search results for text taken from the clipboard. onResume calls
 * initData, which reads the clipboard and skips a blank keyword or the one stored under
 * store_sp_a. Otherwise it clears the list and searches with the first-page cursors. searchSuccess
 * stores the keyword and fills the list. It sets the activity alpha to 0.5 and shows the popup at
 * the bottom of the parent view only when the first result's title equals the keyword. The
 * constructor runs initFirst, initView and initListener in that order, because each uses what the
 * previous one created.
 */
package com.zenraria.store.ui.store.search_result.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.constants.Res;
import com.zenraria.common.sharepreferences.SPUtils;
import com.zenraria.common.utils.ScreenUtils;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.ui.store.featured.view.GoodGvAdapter;
import com.zenraria.store.ui.store.search_result.contract.SearchContract;
import com.zenraria.store.ui.store.search_result.presenter.SearchPresenter;
import com.zenraria.store.utils.StoreRouter;

import java.util.List;

/**
 * 搜索结果弹窗
 */
public class SearchResultPopupWindow extends PopupWindow implements View.OnClickListener, SearchContract.View2 {

    public View mContentView, mParentView, mTvTop;
    public Activity mActivity;
    public RecyclerView mRv;
    public GoodGvAdapter mAdapter;
    public int mTotalDy = 0;
    public SearchContract.Presenter mPresenter;
    public long tb_p = 1, min_id = 1;
    public int sort = 0;
    public String keyword;

    public SearchResultPopupWindow(Activity activity, View parentView) {
        super(activity);
        mActivity = activity;
        mParentView = parentView;
        initFirst();
        initView();
        initListener();
    }

    public void initFirst() {
        // Height is 0.618 of the screen height; on a 1920-pixel screen that is (int) 1186.56, so
        // 1186 pixels.
        setHeight((int) (ScreenUtils.HEIGHT * 0.618));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(Res.getDrawable(R.drawable.shap_rect_top_10dp_white));
        mPresenter = new SearchPresenter(this);
        mAdapter = new GoodGvAdapter(null);
        mAdapter.setLayoutType(1);
        mAdapter.setShowShop(true);
    }

    public void initListener() {
        mContentView.findViewById(R.id.tvTop).setOnClickListener(this);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mTotalDy = mTotalDy + dy;
                // The back-to-top view shows once the summed vertical scroll is more than twice
                // the screen width.
                if (mTotalDy > ScreenUtils.WIDTH * 2) {
                    mTvTop.setVisibility(View.VISIBLE);
                } else {
                    mTvTop.setVisibility(View.GONE);
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean bean = (GoodsBean) mAdapter.getItem(position);
                StoreRouter.openGoodDetail(mActivity, bean, null, bean.getItemid());
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing the popup sets the activity alpha back to 1, undoing the 0.5 set in
                // searchSuccess.
                ScreenUtils.setAlpha(mActivity, 1f);
            }
        });
    }

    public void initView() {
        mContentView = LayoutInflater.from(mActivity).inflate(R.layout.popup_search, null);
        mTvTop = mContentView.findViewById(R.id.tvTop);
        mRv = mContentView.findViewById(R.id.recyclerView);
        GridLayoutManager manager = new GridLayoutManager(mActivity, 1);
        mRv.setLayoutManager(manager);
        mRv.setAdapter(mAdapter);
        setAnimationStyle(R.style.pop_animation);
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(mContentView);
        getContentView().getRootView().setBackgroundColor(Res.getColor(R.color.transparent));
    }


    public void initData() {

        // Only the first clip item is read. With no clip, or no text in it, keyword keeps the
        // value from the previous call.
        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData primaryClip = cm.getPrimaryClip();
        if (primaryClip != null) {
            // non-text clips (e.g. URIs) have no text
            CharSequence text = primaryClip.getItemAt(0).getText();
            if (text != null) {
                keyword = text.toString();
            }
        }

        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // store_sp_a holds the keyword saved on the last successful search, so the same clipboard
        // text neither searches nor pops up again.
        String lastKeyword = SPUtils.getString("store_sp_a", "");
        if (keyword.equals(lastKeyword)) {
            return;
        }

        // The list is emptied before the request. Nothing in this class changes min_id or tb_p, so
        // every search asks for the first page.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        mPresenter.search(keyword, min_id, tb_p, sort);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvTop) {
            mRv.scrollToPosition(0);
        }
    }

    @Override
    public void searchError(int code) {

    }

    @Override
    public void searchSuccess(List<GoodsBean> list, long minId, long tbP) {
        // The keyword is saved on each success, even when the popup stays hidden, so initData
        // skips it next time.
        SPUtils.setString("store_sp_a", keyword);
        mAdapter.setNewData(list);
        // The first item is only checked when the adapter holds data, so an empty result never
        // opens the popup. The comparison is exact, so any difference in case or spacing also
        // keeps the popup hidden.
        if (!mAdapter.getData().isEmpty()&& list.get(0).getItemtitle().equals(keyword)) {
            ScreenUtils.setAlpha(mActivity, 0.5f);
            showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Each call rechecks the clipboard through initData; calling it again with unchanged text does
     * nothing because of the stored keyword.
     */
    public void onResume() {

        initData();

    }
}
