/*
 * Static navigation and display helpers for the store. startTheme maps a numeric theme type to an
 * activity, a deep link or an AlibcTradeHelper page, and handleScanResult turns a scan result into
 * a product page, a deep link or a copy dialog. The category list lives under the disk cache key
 * "store_i": cacheSuperClassify fills it from the network, and getClassifyList reads it, falling
 * back to a bundled asset. The remaining methods build UI pieces: a coin toast, a price Spannable
 * with a smaller currency sign and decimals, a copy dialog, and image URLs with host-specific size
 * suffixes. No state is kept between calls.
 */
package com.zenraria.store.utils;

import android.support.v7.app.AlertDialog;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenraria.common.base.Config;
import com.zenraria.common.constants.Res;
import com.zenraria.common.dialog.DialogBuilder;
import com.zenraria.common.dialog.DialogButton;
import com.zenraria.common.diskcache.DiskCacheLoader;
import com.zenraria.common.imagecache.ImageLoader;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.IntentUitls;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.common.utils.MarketUtils;
import com.zenraria.common.utils.ScreenUtils;
import com.zenraria.common.utils.UserUtils;
import com.zenraria.store.R;
import com.zenraria.store.bean.ClassifyBean;
import com.zenraria.store.bean.GoodDetailBean;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.bean.ThemeBean;
import com.zenraria.store.ui.other.FragmentActivity;
import com.zenraria.store.ui.other.webview.StoreWebActivity;
import com.zenraria.store.ui.store.active.ActiveActivity;
import com.zenraria.store.ui.store.good_detail.GoodDetailActivity;
import com.zenraria.store.ui.store.subject.view.SubjectActivity;
import com.zenraria.store.ui.user.login.view.LoginActivity;
import com.zenraria.store.utils.alibc.AlibcTradeHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class StoreRouter {

    /**
     * Type values without a case fall through the switch and do nothing. Types 102 and 106 check
     * login first; when logged out they open LoginActivity and return without reaching their
     * target.
     */
    public static void startTheme(Activity activity, ThemeBean themeBean) {
        Intent intent;
        //活动跳转
        switch (themeBean.type) {
            //商城商品
            case 1:
                // The detail argument is null, so openItemUrl opens themeBean.url as a page rather
                // than a product detail.
                StoreRouter.openItemUrl(activity, themeBean.url, null);
                break;
            //专题
            case 2:
                // The subject screen receives the theme's id, content, image and name as extras;
                // the other types read none of these fields.
                intent = new Intent(activity, SubjectActivity.class);
                intent.putExtra("id", themeBean.id);
                intent.putExtra("content", themeBean.content);
                intent.putExtra("image", themeBean.image);
                intent.putExtra("name", themeBean.name);
                activity.startActivity(intent);
                break;
            //app内部
            case 3:
                IntentUitls.start(activity, themeBean.url);
                break;
            case 106:
                if (!UserUtils.isLogin()) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                IntentUitls.start(activity, "red://user/glod");
                break;
            case 101:
                // Types 101, 103 and 104 reuse FragmentActivity and name the fragment to host by
                // its fully qualified class name, so the string must follow the class if it is
                // moved or renamed.
                intent = new Intent(activity, FragmentActivity.class);
                // Only the ranking entry passes a title, yet it still sets isShowTitle to false
                // like the others.
                intent.putExtra("title", Res.getStr(R.string.shishibangdan));
                intent.putExtra("isShowTitle", false);
                intent.putExtra("isBack", true);
                intent.putExtra("fragmentClass", "com.zenraria.store.ui.home.ranking.RankingFragment");
                activity.startActivity(intent);
                break;
            case 103:
                intent = new Intent(activity, FragmentActivity.class);
                intent.putExtra("isShowTitle", false);
                intent.putExtra("isBack", true);
                intent.putExtra("fragmentClass", "com.zenraria.store.ui.home.classify.view.ClassifyFragment");
                activity.startActivity(intent);
                break;
            case 104:
                intent = new Intent(activity, FragmentActivity.class);
                intent.putExtra("isShowTitle", false);
                intent.putExtra("isBack", true);
                intent.putExtra("fragmentClass", "com.zenraria.store.ui.home.mine.view.MineFragment");
                activity.startActivity(intent);
                break;
            case 105:
                IntentUitls.start(activity, "red://user/help");
                break;
            case 102:
                if (!UserUtils.isLogin()) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                IntentUitls.start(activity, "red://user/friends");
                break;
            case 107:
                activity.startActivity(new Intent(activity, ActiveActivity.class));
                break;
        }
    }

    public static boolean isEnabled() {
        return true;
    }

    /**
     * 打开网页
     */
    public static void openWebPage(Activity activity, String url) {
        Intent intent = new Intent(activity, StoreWebActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * 打开商品详情
     *
     * @param activity 上下文
     * @param url      商品链接
     * @param detail   商品id
     */
    public static void openItemUrl(Activity activity, String url, String detail) {
        // TextUtils.isEmpty treats null and "" alike, so both open url through openUrl; a
        // non-empty detail opens that product detail instead and url is then ignored.
        if (TextUtils.isEmpty(detail)) {
            AlibcTradeHelper alibcTradeHelper = new AlibcTradeHelper(activity);
            alibcTradeHelper.openUrl(null, new WebViewClient(), new WebChromeClient(), url);
        } else {
            AlibcTradeHelper alibcTradeHelper = new AlibcTradeHelper(activity);
            alibcTradeHelper.openDetail(null, new WebViewClient(), new WebChromeClient(), detail);
        }
    }

    /**
     * 打开详情 对应元素替换更为详情
     *
     * @param context    上下文
     * @param goodsBean  列表界面获取到的部分内容
     * @param detailBean 商品详情接口获取到的详细信息
     * @param itemid     商品id
     */
    public static void openGoodDetail(Context context, GoodsBean goodsBean, GoodDetailBean detailBean, long itemid) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The item id is logged as a string in the good_detail analytics event before the screen
        // starts.
        hashMap.put("itemid", itemid + "");
        MobclickAgent.onEvent(context, "good_detail", hashMap);

        // goodsBean and detailBean may be null, as when StoreSdk.startGoodDetail passes only an
        // id; itemid is a primitive and is always put.
        Intent intent = new Intent(context, GoodDetailActivity.class);
        intent.putExtra("goodsBean", goodsBean);
        intent.putExtra("detailBean", detailBean);
        intent.putExtra("itemid", itemid);
        context.startActivity(intent);
    }

    /**
     * 加载商品大图
     *
     * @param size 图片尺寸后缀
     */
    public static void loadGoodImage(ImageView imageView, String picUrl, String size) {
        // picUrl must be non-null because contains is called on it. The first host gets the
        // caller's size suffix appended, the second gets the fixed "-310" suffix, and any other
        // URL is loaded unchanged.
        if (picUrl.contains("img.alicdn.com")) {
            ImageLoader.getInstance().loadImage(imageView, picUrl + size);
        } else if (picUrl.contains("img.haodanku.com")) {
            ImageLoader.getInstance().loadImage(imageView, picUrl + "-310");
        } else {
            ImageLoader.getInstance().loadImage(imageView, picUrl);
        }
    }


    /**
     * 处理扫描结果
     *
     * @param activity 上下文
     */
    public static void handleScanResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and only request code 100, the code
        // StoreSdk.startErCode uses, is handled.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 100) {
            boolean isAuth = data.getBooleanExtra("isAuth", false);

            // When the result carries isAuth, the capture screen is started again with the same
            // request code, so its next result comes back here.
            if (isAuth) {
                IntentUitls.start(activity, "red://zxing/capture", null, 100);
                return;
            }
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");

            //是链接
            if (result.toLowerCase().startsWith("http")) {
                UriParser.ParsedUri uri = UriParser.parse(result);

                if (uri.params.containsKey("id")) {
                    AlibcTradeHelper alibcTradeHelper = new AlibcTradeHelper(activity);
                    alibcTradeHelper.openDetail(null, null, null, uri.params.get("id"));
                } else if (MarketUtils.isAppInstalled("com.taobao.taobao")) {
                    AlibcTradeHelper alibcTradeHelper = new AlibcTradeHelper(activity);
                    alibcTradeHelper.openUrl(null, new WebViewClient(), new WebChromeClient(), result);
                } else {
                    StoreRouter.openItemUrl(activity, result, "");
                }
            } else if (!IntentUitls.start(activity, result)) {
                StoreRouter.showCopyDialog(activity, result);
            }
        }
    }

    public static List<ClassifyBean> getClassifyList() {
        // Reads the list saved by cacheSuperClassify. Before the first successful fetch, or while
        // that entry is empty, the bundled classify.json asset is used instead.
        String content = DiskCacheLoader.getInstance().getString("store_i");
        if (TextUtils.isEmpty(content)) {
            //还原默认
            content = Res.getAssetsString("classify.json");
        }

        // Both sources must hold a JSON array of ClassifyBean objects.
        return JSONUtils.jsonToList(content, ClassifyBean[].class);

    }

    /**
     * 获取超级分类
     */
    public static void cacheSuperClassify() {

        // The response arrives through the callback and only affects later getClassifyList calls.
        HttpOptions.url("https://api.shop.example/v4.0/hdk/superClassify")
                .post(new HttpCallBack() {
                    @Override
                    public void onFailure(int httpCode) {

                    }

                    @Override
                    public void onResponse(HttpResult httpResult) {
                        JSONArray jsonArray = JSONUtils.getArray(httpResult.getData(), "page");
                        // Only a present, non-empty "page" array overwrites the cache, so an empty
                        // or missing array keeps the previous list.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            DiskCacheLoader.getInstance().put("store_i", jsonArray.toString().getBytes());
                        }
                    }
                });
    }

    public static void showCoinsToast(int coins) {
        // Inflates with the shared Config.mContext rather than an activity, so the toast can be
        // shown without one.
        View view = LayoutInflater.from(Config.mContext).inflate(R.layout.toast_coins, null);
        TextView tvCoins = view.findViewById(R.id.toast_tv_coins);
        tvCoins.setText("+" + coins);
        Toast toast = new Toast(Config.mContext);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Centred horizontally and shifted 60dp below the screen centre.
        toast.setGravity(Gravity.CENTER, 0, ScreenUtils.dp2px(60));
        toast.setView(view);
        toast.show();
    }

    /**
     * Expects the first character of price to be the currency sign. The sign and everything from
     * the decimal point on get ySize sp, and the whole-number part gets fontSize sp.
     */
    public static Spannable buildSizedSpannable(String price, int ySize, int fontSize) {
        Spannable spannable = new SpannableString(price);

        int pointIndex = price.indexOf(".");
        // With no point (index -1), or a point at index 0, the whole-number span runs to the end
        // and the decimal span is empty. For example, "¥28.96" has pointIndex 3, so the spans are
        // [0,1), [1,3) and [3,6).
        int pointHalfIndex = pointIndex < 1 ? price.length() : pointIndex;

        //¥28<sub>.96</sub>

        AbsoluteSizeSpan dollSizeSpan = new AbsoluteSizeSpan(ScreenUtils.sp2px(ySize));
        AbsoluteSizeSpan numerSizeSpan = new AbsoluteSizeSpan(ScreenUtils.sp2px(fontSize));
        AbsoluteSizeSpan decimalSizeSpan = new AbsoluteSizeSpan(ScreenUtils.sp2px(ySize));

        // The fixed 0–1 range needs a non-empty price whose currency sign is a single character.
        spannable.setSpan(dollSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(numerSizeSpan, 1, pointHalfIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(decimalSizeSpan, pointHalfIndex, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }


    /**
     * The left button only closes the dialog; the right button puts content on the clipboard and
     * then closes it.
     */
    public static void showCopyDialog(Activity context, String content) {
        new DialogBuilder(context).setMessage(content)
                .setLeftButton(new DialogButton(Res.getStr(R.string.guanbi), new DialogBuilder.OnClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog, int which) {
                        dialog.dismiss();
                    }
                }))
                .setRightButton(new DialogButton(Res.getStr(R.string.fuzhi), new DialogBuilder.OnClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog, int which) {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(content);
                        dialog.dismiss();
                    }
                }))
                .build()
                .show();
    }

}
