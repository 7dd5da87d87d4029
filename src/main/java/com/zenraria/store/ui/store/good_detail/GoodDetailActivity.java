/*
 * Shows one good's detail page: an image banner, prices, a title with a shop-type icon, shop info,
 * a coin estimate, the item description in an embedded WebView and a horizontal list of similar
 * goods. initFirst reads the goodsBean, detailBean and itemid extras and builds the WebView
 * clients and a delay handler. initView then finds the views and attaches those clients, so
 * initFirst has to run first. initData shows the loading window and asks the presenter for a
 * poster, and each display callback starts the next request: showGoodDetail asks for similar
 * goods, and showGoodsPage asks for the collection and coupon status. Scrolling fades in the
 * toolbar and, once armed, sends a single deep-scroll report, while collection and coupon taps
 * need a login.
 */
package com.zenraria.store.ui.store.good_detail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.banner.Banner;
import com.zenraria.common.banner.BannerBean;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.base.base.VideoActivity;
import com.zenraria.common.constants.Res;
import com.zenraria.common.eventbus.EventBusUtils;
import com.zenraria.common.eventbus.EventMessage;
import com.zenraria.common.imagecache.ImageLoader;
import com.zenraria.common.utils.DoubleUtils;
import com.zenraria.common.utils.EventUtils;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.common.utils.ScreenUtils;
import com.zenraria.common.utils.StatusBarUtils;
import com.zenraria.common.utils.UserUtils;
import com.zenraria.common.view.CenterAlignImageSpan;
import com.zenraria.common.view.CircleImageView;
import com.zenraria.common.view.GradationNestedScrollView;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodDetailBean;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.ui.store.CouponHelpActivity;
import com.zenraria.store.ui.user.login.view.LoginActivity;
import com.zenraria.store.utils.StoreRouter;
import com.zenraria.store.utils.UriParser;
import com.zenraria.store.utils.alibc.AlibcTradeHelper;
import com.zenraria.store.utils.api.CoinsApi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodDetailActivity extends BaseActivity implements View.OnClickListener, GradationNestedScrollView.ScrollViewListener, GoodDetailContract.View2 {
    public GoodDetailContract.Presenter presenter;
    public GradationNestedScrollView scrollView;
    public ImageView videoIcon;
    public TextView discountPriceTv;
    public TextView originalPriceTv;
    public TextView coinsTv;
    public TextView titleTv;
    public ImageView collectionIcon;
    public TextView collectionTv;
    public LinearLayout collectionLayout;
    public TextView saleTv;
    public TextView goldTv;
    public CircleImageView businessIcon;
    public TextView businessTv;
    public RecyclerView likeRecycler;
    public FrameLayout webContainer;
    public LinearLayout nextLayout;
    public TextView couponTv;
    /**
     * Scroll distance in pixels over which the toolbar background fades from transparent to
     * opaque; eight times this value is the depth that triggers the one-time scroll report.
     */
    public int scrollThreshold = ScreenUtils.dp2px(100);
    public Banner banner;
    public List<BannerBean> bannerList;
    public LikeGvAdapter likeAdapter;
    /**
     * Set from the status response; while false, receiveCoupon also calls fetchCoins with type 3
     * before opening the trade detail.
     */
    public boolean couponTaken = false;

    /**
     * Read from the itemid extra, defaulting to 0 when the extra is missing; used for the
     * similar-goods, status and coins requests.
     */
    public long itemId;
    public GoodDetailBean detailBean;
    public GoodsBean goodsBean;
    public WebView webView;
    public WebViewClient webViewClient;
    public WebChromeClient webChromeClient;
    /**
     * -1 until the delay handler fires, 0 once armed, and 1 after the deep-scroll report is sent,
     * so the report goes out at most once per activity.
     */
    public int scrollReportState = -1;
    public Handler delayHandler;
    public CoinsApi coinsApi;

    @Override
    public void onSubmitSuccess(int type, int status) {
        // Type 1 is the collection action; a negative status means the item left the collection,
        // so the icon and label are unselected, and any other status shows the collected state.
        if (type == 1) {
            if (status < 0) {
                collectionIcon.setSelected(false);
                collectionTv.setSelected(false);
                collectionTv.setText("收藏");
            } else {
                collectionIcon.setSelected(true);
                collectionTv.setSelected(true);
                collectionTv.setText("已收藏");
            }
        }
    }

    @Override
    public void showGoodDetail(GoodDetailBean detail) {
        // Requests the similar-goods page before filling the views; the loading window stays up
        // until showGoodsPage dismisses it.
        presenter.loadGoodsPage(String.valueOf(itemId));
        detailBean = detail;
        List<String> images = detail.getImages();
        bannerList.clear();
        // Images on the alicdn host get the _600x600.jpg size suffix and haodanku images are used
        // as given; for any other URL bean.image stays unassigned, but the bean is still added.
        for (int i = 0; i < images.size(); i++) {
            BannerBean bean = new BannerBean();
            if (images.get(i).contains("img.alicdn.com")) {
                bean.image = images.get(i) + "_600x600.jpg";
            } else if (images.get(i).contains("img.haodanku.com")) {
                bean.image = images.get(i);
            }
            bannerList.add(bean);
        }
        banner.setNewData(bannerList);
        saleTv.setText(String.format("已售%s件", detail.getItemsale()));
        // The end price goes through cutDecimalOrInt before the currency sign is prepended; 12 and
        // 18 are the size arguments of buildSizedSpannable.
        discountPriceTv.setText(StoreRouter.buildSizedSpannable("￥" + DoubleUtils.cutDecimalOrInt(detail.getItemendprice()), 12, 18));
        businessTv.setText(detail.getShopname());
        ImageLoader.getInstance().loadImage(businessIcon, detail.getShopicon());

        couponTv.setText("领劵￥" + detail.getCouponmoney());
        //标题显示
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("  " + detail.getItemtitle());
        // The title starts with two spaces: the span below replaces the first with the shop icon,
        // and the second keeps a gap before the text. Shop type B picks the icon_tmall drawable
        // and its price label, and any other value picks the icon_taobao ones.
        Drawable iconDrawable;
        if ("B".equals(detail.getShoptype())) {
            iconDrawable = Res.getDrawable(R.drawable.icon_tmall);
            originalPriceTv.setText(String.format("天猫价￥%s", DoubleUtils.cutDecimalOrInt(detail.getItemprice())));
        } else {
            iconDrawable = Res.getDrawable(R.drawable.icon_taobao);
            originalPriceTv.setText(String.format("淘宝价￥%s", DoubleUtils.cutDecimalOrInt(detail.getItemprice())));
        }
        // The span needs explicit bounds because a drawable with empty bounds draws nothing; the
        // intrinsic size keeps the icon at its own dimensions.
        iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
        stringBuilder.setSpan(new CenterAlignImageSpan(iconDrawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleTv.setText(stringBuilder);

        double tkrates = detail.getTkrates();

        // The coin estimate is end price × tkrates × 20; for example, an end price of 10.0 and
        // tkrates of 0.05 give 10 × 0.05 × 20 = 10.0.
        double coins = detail.getItemendprice() * tkrates * 20;
        coinsTv.setText(Res.getStr(R.string.zhuanjingbi, coins));

        // Loads the description page; links in it that carry go_item_id are intercepted by
        // webViewClient.
        webView.loadUrl(detail.getTaobaoDescUrl());
        // Records a type 2 action with status 1 and the full detail as JSON each time the detail
        // is shown.
        presenter.submitAction(2, 1, JSONUtils.obj2Str(detail));

        // Only a positive video id shows the video icon; this method never hides it again.
        if (detailBean.getVideoid() > 0) {
            videoIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadError(String msg) {
        // The load-error and toast callbacks both ignore their message and switch to the error
        // view.
        mLoadingWindow.dismiss();
        showErrorView();
    }

    @Override
    public void showGoodsPage(List<GoodsBean> goods) {
        // Asks for the collection and coupon status only after similar goods arrive, so the status
        // request comes last in the chain that showGoodDetail starts.
        presenter.loadGoodStatus(itemId);
        mLoadingWindow.dismiss();
        showContentView();
        likeAdapter.setNewData(goods);
    }

    @Override
    public void showGoodStatus(boolean isCollection, boolean isCoupon) {
        // The two flags are independent: isCoupon only feeds receiveCoupon, and isCollection only
        // drives the collection icon and label.
        couponTaken = isCoupon;
        if (!isCollection) {
            collectionIcon.setSelected(false);
            collectionTv.setSelected(false);
            collectionTv.setText("收藏");
        } else {
            collectionIcon.setSelected(true);
            collectionTv.setSelected(true);
            collectionTv.setText("已收藏");
        }
    }

    @Override
    public void showToast(String msg) {
        mLoadingWindow.dismiss();
        showErrorView();
    }

    @Override
    public void showErrorMessage(String errorMessage) {

    }


    @Override
    public void initData() {
        // goodsBean and detailBean are whatever came in the intent and may be null; showGoodDetail
        // replaces detailBean later.
        mLoadingWindow.showLoading();
        presenter.createPoster(String.valueOf(itemId), goodsBean, detailBean);
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public void initFirst() {
        super.initFirst();
        EventUtils.sendEvent("商品详情");
        presenter = new GoodDetailPresenter(this);
        banner = Banner.create(this).scaleXy(1);
        coinsApi = CoinsApi.create();

        bannerList = new ArrayList<>();
        Intent intent = getIntent();
        goodsBean = (GoodsBean) intent.getSerializableExtra("goodsBean");
        detailBean = (GoodDetailBean) intent.getSerializableExtra("detailBean");
        itemId = intent.getLongExtra("itemid", 0);

        // A URL whose parameters include go_item_id opens another detail page for that id and
        // returns true, so the WebView does not load it; Long.parseLong throws if the value is not
        // a number. Other URLs fall back to the default handling.
        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                UriParser.ParsedUri uri = UriParser.parse(url);
                if (uri.params.get("go_item_id") != null) {
                    long go_item_id = Long.parseLong(uri.params.get("go_item_id"));
                    StoreRouter.openGoodDetail(GoodDetailActivity.this, null, null, go_item_id);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        };

        webChromeClient = new WebChromeClient();
        // the deep-scroll report is armed after a random 3-5 s delay
        long delay = (long) ((Math.random() * 2 + 3) * 1000);
        // Any message this handler receives arms the scroll report by setting scrollReportState to
        // 0; onDestroy removes the pending message.
        delayHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                scrollReportState = 0;
            }
        };
        delayHandler.sendEmptyMessageDelayed(0, delay);

    }

    @Override
    public void initListener() {
        collectionLayout.setOnClickListener(this);
        nextLayout.setOnClickListener(this);
        scrollView.setScrollViewListener(this);
        // Tapping a similar good opens its detail, passing that item's GoodsBean along with its
        // item id.
        likeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean bean = (GoodsBean) likeAdapter.getItem(position);
                StoreRouter.openGoodDetail(GoodDetailActivity.this, bean, null, bean.getItemid());
            }
        });

        // Toolbar taps go to onClick, which scrolls back to the top.
        mToolbar.setOnClickListener(this);
        addClickListener(this, R.id.act_good_detail_tv_help);
        addClickListener(this, R.id.act_good_detail_iv_video);
    }

    @Override
    public void initView() {
        setContentViewMargin();
        StatusBarUtils.setTransparencyBar(this, mToolbar, true);

        videoIcon = findViewById(R.id.act_good_detail_iv_video);
        scrollView = findViewById(R.id.act_good_detail_rv);
        discountPriceTv = findViewById(R.id.act_good_detail_discount_price_tv);
        originalPriceTv = findViewById(R.id.act_good_detail_tv_original_price);
        coinsTv = findViewById(R.id.act_good_detail_tv_coins);
        titleTv = findViewById(R.id.act_good_detail_tv_title);
        collectionIcon = findViewById(R.id.act_good_detail_iv_collection);
        collectionTv = findViewById(R.id.act_good_detail_tv_collection);
        collectionLayout = findViewById(R.id.act_good_detail_ll_collection);
        saleTv = findViewById(R.id.act_good_detail_tv_sale);
        goldTv = findViewById(R.id.act_good_detail_tv_gold);
        businessIcon = findViewById(R.id.act_good_detail_iv_business);
        businessTv = findViewById(R.id.act_good_detail_tv_business);
        likeRecycler = findViewById(R.id.act_good_detail_rv_like);
        webContainer = findViewById(R.id.act_good_detail_fl);
        nextLayout = findViewById(R.id.act_good_detail_ll_next);
        couponTv = findViewById(R.id.act_good_detail_tv_coupon);

        // The WebView is created in code and added to webContainer; onDestroy removes and destroys
        // it.
        webView = new WebView(this);
        webContainer.addView(webView);
        scrollView.setFocusable(false);

        likeAdapter = new LikeGvAdapter(R.layout.item_goods_like, null);
        likeRecycler.setAdapter(likeAdapter);


        mToolbar.setNavigationIcon(R.drawable.icon_back_solid);
        mToolbar.setOverflowIcon(Res.getDrawable(R.drawable.icon_more_solid));
        // mutate() gives this toolbar its own copy of the background drawable state, so the alpha
        // changes here and in onScrollChanged stay off other views sharing the drawable; it starts
        // fully transparent.
        mToolbar
                .getBackground()
                .mutate()
                .setAlpha(0);
        setTitle("");

        // webViewClient and webChromeClient come from initFirst; JavaScript is enabled, and the
        // page is laid out with a wide viewport zoomed out to fit.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
    }

    @Override
    public int onCreateContentViewId() {
        return R.layout.activity_good_detail;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Both items stay in the overflow menu: menu1 goes home and menu2 reloads.
        MenuItem item = menu.add(0, R.id.menu1, 0, Res.getStr(R.string.shouye));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        MenuItem itemRefresh = menu.add(0, R.id.menu2, 1, Res.getStr(R.string.shuaxin));
        itemRefresh.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu1) {
            EventMessage eventMessage = new EventMessage();
            // Posts a HOME event with data -1 on the event bus for whichever subscriber handles
            // it.
            eventMessage.type = "HOME";
            eventMessage.data = -1;
            EventBusUtils.post(eventMessage);
            return true;
        } else if (item.getItemId() == R.id.menu2) {
            // Refresh resets the view and reruns initData, which shows the loading window and asks
            // for the poster again.
            showDefaultView();
            initData();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code used when opening CouponHelpActivity; the window alpha dimmed to
        // 0.8 there is restored, and a RESULT_OK answer continues to receiveCoupon.
        if (requestCode == 200) {
            ScreenUtils.setAlpha(this, 1f);
            if (resultCode == RESULT_OK) {
                receiveCoupon();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A toolbar tap jumps to the top and sets the solid icons, the same ones onScrollChanged
        // sets for small scroll positions.
        if (id == R.id.toolbar) {
            scrollView.scrollTo(0, 0);
            mToolbar.setNavigationIcon(R.drawable.icon_back_solid);
            mToolbar.setOverflowIcon(Res.getDrawable(R.drawable.icon_more_solid));
        } else if (id == R.id.act_good_detail_ll_collection) {
            // Collection needs a login; without one the login screen opens and nothing is
            // submitted. The icon's selected state picks between removing (status -1) and adding
            // (status 1).
            if (UserUtils.isLogin() == false) {
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }
            if (collectionIcon.isSelected()) {
                presenter.submitAction(1, -1, JSONUtils.obj2Str(detailBean));
            } else {
                presenter.submitAction(1, 1, JSONUtils.obj2Str(detailBean));
            }
        } else if (id == R.id.act_good_detail_ll_next) {
            receiveCoupon();
        } else if (id == R.id.act_good_detail_tv_help) {
            Intent it = new Intent(this, CouponHelpActivity.class);
            it.putExtra("couponmoney", detailBean.getCouponmoney());
            // The window is dimmed to 0.8 while the help screen slides up from the bottom;
            // onActivityResult restores it.
            startActivityForResult(it, 200);
            overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_bottom);
            ScreenUtils.setAlpha(this, 0.8f);
        } else if (id == R.id.act_good_detail_iv_video) {
            Intent video = new Intent(this, VideoActivity.class);
            // The video URL is built by appending the numeric video id and .mp4 to a fixed path.
            video.putExtra("url", "http://cloud.video.taobao.com/play/u/1/p/1/e/6/t/1/" + detailBean.getVideoid() + ".mp4");
            startActivity(video);
        }
    }

    private void receiveCoupon() {
        // Not logged in: open login and stop. Logged in without the coupon taken before: also
        // request coins with type 3. Either way, a logged-in user then reaches the trade detail.
        if (!UserUtils.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        } else if (!couponTaken) {
            coinsApi.fetchCoins(3, itemId + "");
        }
        // Reached only when logged in; detailBean must be loaded by now, since its title and id
        // feed the analytics event and the trade detail.
        HashMap<String, String> map = new HashMap<>();
        map.put("itemtitle", detailBean.getItemtitle());
        map.put("itemid", detailBean.getItemid() + "");
        MobclickAgent.onEvent(this, "get_coupon", map);
        EventUtils.sendEvent("领券");

        AlibcTradeHelper helper = new AlibcTradeHelper(this);
        helper.openDetail(null, new WebViewClient(), new WebChromeClient(), detailBean.getItemid() + "");
    }


    @Override
    public void onDestroy() {
        // Detaches the presenter, destroys the WebView, clears its container and removes the
        // pending arming message so the handler does not run after destruction; each field is
        // nulled after cleanup, so a repeat call skips it.
        if (null != presenter) {
            presenter.detach();
            presenter = null;
        }
        if (null != webView) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (null != webContainer) {
            webContainer.removeAllViews();
            webContainer = null;
        }
        if (delayHandler != null) {
            delayHandler.removeMessages(0);
            delayHandler = null;
        }

        super.onDestroy();
    }

    @Override
    public void onScrollChanged(GradationNestedScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Background alpha follows scroll: 0 at the top, rising linearly to 255 at
        // scrollThreshold. With a 300 px threshold, y = 150 gives scale 0.5 and alpha 127.5, cast
        // to 127; beyond the threshold the bar is opaque with the non-solid icons.
        if (y <= 0) {
            //设置透明度
            mToolbar.getBackground().mutate().setAlpha(0);
        } else if (y > 0 && y <= scrollThreshold) {
            float scale = (float) y / scrollThreshold;
            float alpha = (255 * scale);
            //设置透明度
            mToolbar.getBackground().mutate().setAlpha((int) alpha);
            // True whenever the position changed at all, so the solid icons are reset on every
            // scroll step in this range.
            if (oldy < y || oldy > y) {
                mToolbar.setNavigationIcon(R.drawable.icon_back_solid);
                mToolbar.setOverflowIcon(Res.getDrawable(R.drawable.icon_more_solid));
            }
        } else {
            mToolbar.setNavigationIcon(R.drawable.icon_back);
            mToolbar.setOverflowIcon(Res.getDrawable(R.drawable.icon_more));
            mToolbar.getBackground().mutate().setAlpha(255);
        }
        // The deep-scroll report needs a position past eight thresholds (2400 px with a 300 px
        // threshold) and an armed state; setting the state to 1 first keeps it to one fetchCoins
        // call of type 8.
        if (y > (scrollThreshold * 8) && scrollReportState == 0) {
            scrollReportState = 1;
            coinsApi.fetchCoins(8, itemId + "");
        }

    }

    @Override
    public void onTryClick() {
        // Opens the trade detail from itemId alone, so it does not depend on detailBean having
        // loaded.
        AlibcTradeHelper helper = new AlibcTradeHelper(this);
        helper.openDetail(null, new WebViewClient(), new WebChromeClient(), itemId + "");
    }

    @Override
    public void showErrorView() {
        // Replaces the default error view with the logo and two string resources.
        super.showErrorView();
        showErrorView(R.drawable.logo, Res.getStr(R.string.huoqubaobeishibai), Res.getStr(R.string.yongtaobaodakai));
    }
}
