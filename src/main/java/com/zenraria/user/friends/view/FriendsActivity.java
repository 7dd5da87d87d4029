/*
 * Invite-friends screen: it loads friend data for a product id through FriendsPresenter, then
 * shows one FriendFragment per share image in a looping ViewPager. The product id comes from the
 * launching URI's "product_id" query parameter, or else from the "product" meta value. showFriends
 * splits the comma-separated image list, setShareData pads it with copies of the edge images, and
 * onPageSelected jumps from those copies back to real pages. Share saves a capture of the pager to
 * a file and opens ShareWindow with that file and the invite code.
 */
package com.zenraria.user.friends.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.base.base.BaseVpAdapter;
import com.zenraria.common.constants.Res;
import com.zenraria.common.utils.DIRManager;
import com.zenraria.common.utils.IntentUitls;
import com.zenraria.common.utils.SDUtils;
import com.zenraria.common.utils.ScreenUtils;
import com.zenraria.common.view.ShareWindow;
import com.zenraria.common.view.ZoomOutPagerTransformer;
import com.zenraria.user.R;
import com.zenraria.user.friends.contract.FriendsContract;
import com.zenraria.user.friends.model.FriendBean;
import com.zenraria.user.friends.presenter.FriendsPresenter;
import com.zenraria.user.friends_detail.view.FriendsDetailActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendsActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, FriendsContract.View2 {

    public List<String> imageUrls;
    public ViewPager viewPager;
    public FriendsContract.Presenter presenter;
    public View downloadView;
    public ShareWindow shareWindow;
    public String shareUrl;
    public String shareDesc;
    /**
     * The path is fixed, so each share overwrites the previous capture.
     */
    public String shareImagePath = DIRManager.picture() + File.separator + "share_image.png";
    public String productId;

    /**
     * Holds the latest index from onPageSelected; the delayed runnable reads it, not the value
     * passed when it was posted.
     */
    public int currentPage = 0;

    @Override
    public void initFirst() {
        super.initFirst();
        Uri data = getIntent().getData();
        if (data != null) {
            productId = data.getQueryParameter("product_id");
        }

        // Covers both a launch without a URI and a URI without the parameter.
        if (TextUtils.isEmpty(productId)) {
            productId = Res.getMetaInt("product") + "";
        }
        presenter = new FriendsPresenter(this);
        imageUrls = new ArrayList<>();
    }

    @Override
    public void initData() {
        // The loading window is dismissed in showFriends or showError, whichever the presenter
        // calls.
        mLoadingWindow.showLoading();
        presenter.loadFriends(productId);
    }

    @Override
    public void initListener() {
        addClickListener(this, R.id.act_friends_tv_share);
        addClickListener(this, R.id.act_friends_tv_detail);
        addClickListener(this, R.id.act_friends_tv_download);

        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initView() {
        setTitle(Res.getStr(R.string.yaoqinghaoyou));
        mToolbar.setElevation(0);

        viewPager = findViewById(R.id.act_friends_vp);
        downloadView = findViewById(R.id.act_friends_tv_download);

        // Keeps up to three pages on each side alive, so neighbouring cards are already built
        // while the transformer scales them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(false, new ZoomOutPagerTransformer());
    }

    @Override
    public void showFriends(FriendBean friendBean) {
        mLoadingWindow.dismiss();
        showContentView();

        // An empty string yields one empty entry and so one page with an empty URL; trailing
        // commas add no pages.
        List<String> images = Arrays.asList(friendBean.getShare_images().split(","));
        // The invite code serves as the share description, as well as the text on each card.
        setShareData(images, friendBean.getCode(), friendBean.getShare_url());
    }

    private void setShareData(List<String> images, String shareDesc, String shareUrl) {
        this.imageUrls.clear();
        this.imageUrls.addAll(images);
        this.shareDesc = shareDesc;
        this.shareUrl = shareUrl;
        // Example: [A,B,C] becomes [A,B,C,A], then the element at size-2 (C) is inserted at 0,
        // giving [C,A,B,C,A]; indexes 1 to 3 are the real pages. A single image gets no copies.
        if (imageUrls.size() > 1) {
            imageUrls.add(imageUrls.get(0));                    //将第一个图片添加到末尾
            imageUrls.add(0, imageUrls.get(imageUrls.size() - 2));
        }
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            FriendFragment fragment = new FriendFragment();
            fragment.setArguments(new Bundle());
            fragment.getArguments().putString("image", imageUrls.get(i));
            fragment.getArguments().putString("code", shareDesc);
            fragment.getArguments().putString("share_url", shareUrl);
            fragmentList.add(fragment);
        }
        // A fresh adapter on every load, including retries, replaces the previous set of
        // fragments.
        viewPager.setAdapter(new BaseVpAdapter(getSupportFragmentManager(), fragmentList));
        if (imageUrls.size() > 1) {
            // Starts on the first real image rather than the leading copy.
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void showError(String errorMsg) {
        mLoadingWindow.dismiss();
        showErrorView(0);
    }

    @Override
    public void onTryClick() {
        super.onTryClick();
        mLoadingWindow.showLoading();
        presenter.loadFriends(productId);
    }

    @Override
    public int onCreateContentViewId() {
        return R.layout.act_friends;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The item has an empty title and only the help icon, shown in the toolbar when there is
        // room.
        menu.add(0, R.id.menu1, 0, "").setIcon(Res.getDrawable("icon_help_dark")).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_friends_tv_share) {
            // The capture is written to shareImagePath before showShareWindow builds its file list
            // from that same path.
            Bitmap bitmap = ScreenUtils.getViewBitmap(viewPager);
            SDUtils.save(shareImagePath, bitmap);
            showShareWindow();
        } else if (v.getId() == R.id.act_friends_tv_detail) {
            startActivity(new Intent(this, FriendsDetailActivity.class));

        } else if (v.getId() == R.id.act_friends_tv_download) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.zenraria.red");
            intent.setData(content_url);
            this.startActivity(intent);
        }
    }

    private void showShareWindow() {
        List<File> files = new ArrayList<>();
        files.add(new File(shareImagePath));
        // The window is created once and reused; its dismiss listener undoes the dimming applied
        // in showShareWindow.
        if (shareWindow == null) {
            shareWindow = new ShareWindow(this);

            shareWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ScreenUtils.setAlpha(FriendsActivity.this, 1F);
                }
            });
        }

        shareWindow.setFiles(files);
        shareWindow.setDesc(shareDesc);
        shareWindow.show(mRootView);
        // Dims the screen to 80% while the popup is open.
        ScreenUtils.setAlpha(this, 0.8F);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        this.currentPage = position;
        // Jump from the duplicated edge pages back to their real counterparts for endless paging
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With [C,A,B,C,A], landing on 0 jumps to 3 (the real C) and landing on 4 jumps to
                // 1 (the real A). Passing false skips the animation, and the 200 ms delay lets the
                // swipe finish first.
                if (currentPage == 0) {
                    viewPager.setCurrentItem(imageUrls.size() - 2, false);
                }
                if (currentPage == imageUrls.size() - 1) {
                    viewPager.setCurrentItem(1, false);
                }
            }
        }, 200);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
        // Any later call on presenter from this activity would now throw, so nothing may reach it
        // after onDestroy.
        presenter = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the help icon added in onCreateOptionsMenu by routing to the help detail page
        // with a fixed id.
        if (item.getItemId() == R.id.menu1) {
            Map<String, String> params = new HashMap<>();
            params.put("id", "3");
            IntentUitls.start(this, "red://user/helpDetail", params);
            return true;
        }


        return super.onOptionsItemSelected(item);
    }
}
