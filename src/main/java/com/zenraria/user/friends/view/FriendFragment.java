/*
 * Shows one invite card: a background image from the "image" argument, a QR code drawn from
 * "share_url", and the invite code from "code", and copies that code to the clipboard when it is
 * tapped. initFirst copies the arguments into fields that initView later reads, so initFirst must
 * run first.
 */
package com.zenraria.user.friends.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.constants.Res;
import com.zenraria.common.imagecache.ImageLoader;
import com.zenraria.common.utils.LogUtils;
import com.zenraria.common.utils.ScreenUtils;
import com.zenraria.common.utils.ToastUtils;
import com.zenraria.user.R;

import java.lang.reflect.Method;

public class FriendFragment extends BaseFragment implements View.OnClickListener {
    public ImageView backgroundView;
    public ImageView qrCodeView;
    public TextView codeView;
    public String imageUrl;
    public String inviteCode;
    public String shareUrl;

    @Override
    public void initData() {

    }

    @Override
    public void initFirst() {
        super.initFirst();
        // getArguments() returns null for a fragment created without a Bundle, which would throw
        // here; FriendsActivity always sets one before adding the fragment.
        imageUrl = getArguments().getString("image");
        inviteCode = getArguments().getString("code");
        shareUrl = getArguments().getString("share_url");
    }

    @Override
    public void initListener() {
        addClickListener(this, R.id.frag_friends_tv_code);
    }

    @Override
    public void initView() {
        backgroundView = findViewById(R.id.frag_friends_iv_bac);
        qrCodeView = findViewById(R.id.frag_friends_iv_ercode);
        codeView = findViewById(R.id.frag_friends_tv_code);

        ImageLoader.getInstance().loadImage(backgroundView, imageUrl);

        try {
            // The QR code module is optional, so it is looked up by reflection
            Class<?> qrCodeUtils = Class.forName("com.zenraria.ercode.QrCodeUtils");
            // The lookup needs the exact (String, int, int) signature; a missing class or method,
            // a failed invoke or a wrong return type all land in the catch and leave the QR view
            // empty.
            Method method = qrCodeUtils.getMethod("createQRImage", String.class, int.class, int.class);
            // A null target only works if createQRImage is static; width and height are both 90 dp
            // converted to pixels.
            Bitmap bitmap = (Bitmap) method.invoke(null, shareUrl, ScreenUtils.dp2px(90), ScreenUtils.dp2px(90));
            if (bitmap != null) {
                qrCodeView.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }

        codeView.setText(inviteCode);

        showContentView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.frag_friends_tv_code) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the text currently shown, which is the invite code set in initView.
            clipboard.setText(codeView.getText());
            ToastUtils.show(Res.getStr(R.string.fuzhichenggong));
        }
    }

    @Override
    public int onCreateContentViewId() {
        return R.layout.frag_friends;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
