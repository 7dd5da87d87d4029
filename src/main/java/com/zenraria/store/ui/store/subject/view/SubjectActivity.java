/*
 * Shows one subject screen with a banner, a text and a two-column grid of goods. The title, text
 * and banner URL come from intent extras. The grid first fills from a disk cache keyed by the
 * subject id. initData then shows a loading window and asks the presenter for fresh goods, and
 * showGoods replaces the list and rewrites the cache. A failure shows the error view only when
 * nothing is on screen, and onTryClick repeats the load. initData, initListener and onTryClick use
 * the presenter and adapter made in initView, so initView must run first.
 */
package com.zenraria.store.ui.store.subject.view;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.diskcache.DiskCacheLoader;
import com.zenraria.common.imagecache.ImageLoader;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.ui.store.featured.view.GoodGvAdapter;
import com.zenraria.store.ui.store.subject.contract.SubjectContract;
import com.zenraria.store.ui.store.subject.presenter.SubjectPresenterImpl;
import com.zenraria.store.utils.StoreRouter;

import java.util.ArrayList;
import java.util.List;

public class SubjectActivity extends BaseActivity implements SubjectContract.SubjectView {
    /**
     * bannerImage
     */
    public ImageView bannerImage;
    /**
     * contentText
     */
    public TextView contentText;
    /**
     * recyclerView
     */
    public RecyclerView recyclerView;
    /**
     * id
     */
    public int id;
    /**
     * presenter
     */
    public SubjectContract.SubjectPresenter presenter;
    /**
     * adapter
     */
    public GoodGvAdapter adapter;
    /**
     * goods
     */
    public List<GoodsBean> goods;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoadFailed(String msg) {
        mLoadingWindow.dismiss();
        // Cached goods stay visible on failure. The error view appears only when the adapter holds
        // no items, as on a first open with an empty cache.
        if (adapter.getData().isEmpty()) {
            showErrorView();
        }
    }

    @Override
    public void showGoods(List<GoodsBean> list) {
        mLoadingWindow.dismiss();
        showContentView();
        // goods is the same list the adapter was built on, so refilling it in place and notifying
        // updates the grid without a new adapter.
        goods.clear();
        goods.addAll(list);
        adapter.notifyDataSetChanged();
        // The key carries the subject id, so the next open of this subject starts from this list.
        DiskCacheLoader.getInstance().put("store_f" + id, list);
    }

    @Override
    public int onCreateContentViewId() {
        return R.layout.act_subject;
    }

    @Override
    public void initData() {
        mLoadingWindow.showLoading();
        presenter.loadSubject(id);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This uses the adapter field, not the callback parameter of the same name. The
                // item's id is also passed as a separate argument.
                GoodsBean item = (GoodsBean) SubjectActivity.this.adapter.getItem(position);
                StoreRouter.openGoodDetail(SubjectActivity.this, item, null, item.getItemid());
            }
        });
    }

    @Override
    public void initView() {
        presenter = new SubjectPresenterImpl(this);
        bannerImage = findViewById(R.id.act_subject_iv_banner);
        contentText = findViewById(R.id.act_subject_tv_content);
        recyclerView = findViewById(R.id.act_subject_gv);
        // A missing extra gives -1, which is then used both as the request id and in the cache key
        // "store_f-1".
        id = getIntent().getIntExtra("id", -1);
        goods = new ArrayList<>();
        // This reads the same key that showGoods writes. The cached list is copied into goods
        // before the adapter wraps it.
        goods.addAll(DiskCacheLoader.getInstance().getList("store_f" + id, GoodsBean[].class));
        adapter = new GoodGvAdapter(goods);
        adapter.setLayoutType(2);
        // The grid has two spans.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);

        String content = getIntent().getStringExtra("content");
        String image = getIntent().getStringExtra("image");
        String name = getIntent().getStringExtra("name");
        setTitle(name);
        contentText.setText(content);
        ImageLoader.getInstance().loadImage(bannerImage, image);
        // With cached goods the content view is shown at once, ahead of the network reply.
        if (!adapter.getData().isEmpty()) {
            showContentView();
        }
    }

    @Override
    public void onTryClick() {
        super.onTryClick();
        mLoadingWindow.showLoading();
        presenter.loadSubject(id);
    }

    @Override
    public void onDestroy() {
        // The null check and nulling make sure cancelRequest runs at most once, since it leaves
        // the presenter without a model.
        if (presenter != null) {
            // The model tag is handed to HttpOptions.cancel before the base onDestroy runs.
            presenter.cancelRequest();
            presenter = null;
        }
        super.onDestroy();
    }
}
