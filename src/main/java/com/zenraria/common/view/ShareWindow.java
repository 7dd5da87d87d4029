/*
 * A popup anchored to the bottom of the screen that shares a list of files and a description
 * through ShareUtils. It can send them to WeChat as a message, save them to WeChat favorites, or
 * just close. Callers set files and desc before showing it, and onClick passes both to the chosen
 * share call and then dismisses the popup. Clicks on any other view leave it open.
 */
package com.zenraria.common.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenraria.common.R;
import com.zenraria.common.utils.ShareUtils;

import java.io.File;
import java.util.List;

public class ShareWindow extends PopupWindow implements View.OnClickListener {

    public Context mContext;

    public View mWeiXin;
    public View mFavorite;
    public View mClose;

    public List<File> files;

    public String desc;

    public ShareWindow(Context context) {
        this.mContext = context;
        initView();
    }

    /**
     * The width fills the parent and the height wraps the layout. Making it focusable and
     * touchable outside lets a tap outside the popup close it.
     */
    private void initView() {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // The layout is inflated with no parent, so the popup's own width and height, set above,
        // decide its size.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.popup_share, null);
        mWeiXin = inflate.findViewById(R.id.popup_share_ll_weixin);
        mFavorite = inflate.findViewById(R.id.popup_share_ll_favorite);
        mClose = inflate.findViewById(R.id.popup_share_ib_close);

        mWeiXin.setOnClickListener(this);
        mFavorite.setOnClickListener(this);
        mClose.setOnClickListener(this);

        setAnimationStyle(R.style.pop_animation);

        setOutsideTouchable(true);
        setFocusable(true);

        setContentView(inflate);
    }

    public String getDesc() {
        return desc;
    }

    public List<File> getFiles() {
        return files;
    }

    @Override
    public void onClick(View v) {
        // Each option is matched by view id. The close button dismisses without sharing.
        if (v.getId() == R.id.popup_share_ll_weixin) {
            ShareUtils.shareWeiXin(mContext, files, desc);// 微信分享
        } else if (v.getId() == R.id.popup_share_ll_favorite) {
            ShareUtils.shareWeiXinFavorite(mContext, files, desc);// 微信收藏
        } else if (v.getId() == R.id.popup_share_ib_close) {
            dismiss();
            return;
        } else {
            return;
        }
        // Runs only after either share call returns, so the popup closes once the share has been
        // handed off.
        dismiss();
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }

    /**
     * Gravity.BOTTOM with zero offsets pins the popup to the bottom of the window that holds
     * parent.
     */
    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
