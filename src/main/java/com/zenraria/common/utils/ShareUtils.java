/*
 * Sends image files to a fixed screen of the app whose package is WEIXIN, using
 * ACTION_SEND_MULTIPLE. share checks that this app is installed, turns each file into a content
 * uri from this app's fileprovider authority, and starts the target screen. Any failure shows a
 * toast instead of throwing.
 */
package com.zenraria.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.zenraria.common.R;
import com.zenraria.common.constants.Res;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands pictures to WeChat's share or favourites screen.
 */
public class ShareUtils {

    private static final String WEIXIN = "com.tencent.mm";

    public static void shareWeiXin(Context context, List<File> files, String desc) {
        share(context, files, desc, "com.tencent.mm.ui.tools.ShareImgUI");
    }

    public static void shareWeiXinFavorite(Context context, List<File> files, String desc) {
        share(context, files, desc, "com.tencent.mm.ui.tools.AddFavoriteUI");
    }

    private static void share(Context context, List<File> files, String desc, String screen) {
        if (!MarketUtils.isAppInstalled(WEIXIN)) {
            ToastUtils.show(Res.getStr(R.string.meiyouanzhuangweixin));
            return;
        }
        try {
            ArrayList<Uri> uris = new ArrayList<>();
            for (File file : files) {
                // The authority must match a FileProvider declared as <package>.fileprovider, and
                // each file must lie under one of its paths. Otherwise getUriForFile throws and
                // the failure toast is shown.
                uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
            }
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setComponent(new ComponentName(WEIXIN, screen));
            intent.setType("image/*");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            intent.putExtra("Kdescription", desc);
            // The read grant lets the receiving app open the content uris, and NEW_TASK lets a
            // non-activity context start it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show(Res.getStr(R.string.fenxiangshibai));
        }
    }
}
