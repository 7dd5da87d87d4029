/*
 * Full-screen player for the video named by the "url" intent extra. It hides the toolbar, removes
 * the content top margin and shows the content view. It then streams the URI into a VideoView with
 * standard media controls. A progress bar stays visible until the player reports it is prepared.
 * save downloads the same URL into the picture directory, passes the file to SDUtils.fileScan and
 * reports the outcome with a toast.
 */
package com.zenraria.common.base.base;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.zenraria.common.R;
import com.zenraria.common.constants.Res;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.DIRManager;
import com.zenraria.common.utils.SDUtils;
import com.zenraria.common.utils.StatusBarUtils;
import com.zenraria.common.utils.ToastUtils;

import java.io.File;

public class VideoActivity extends BaseActivity {
    public VideoView mVv;
    public ProgressBar mPb;
    /**
     * Evaluated when the activity object is constructed, before onCreate runs.
     */
    public String mPath = DIRManager.picture();
    public String mUrl;

    @Override
    public void initFirst() {
        super.initFirst();
        // Read in initFirst so that mUrl is set before initData parses it.
        mUrl = getIntent().getStringExtra("url");
    }

    @Override
    public void initView() {
        mToolbar.setVisibility(View.GONE);
        setContentViewMargin();
        showContentView();
        mVv = findViewById(R.id.act_video_vv);
        mPb = findViewById(R.id.act_video_pb);
    }

    @Override
    public void initListener() {
        //设置视频控制器
        mVv.setMediaController(new MediaController(this));
        //播放完成回调
        mVv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });
        //设置视频加载回调
        mVv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Hides the progress bar once the video is prepared; playback was already
                // requested in initData.
                mPb.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        //1.指定视频路径
        Uri uri = Uri.parse(mUrl);
        //2.设置视频路径
        mVv.setVideoURI(uri);
        //3.开始播放
        mVv.start();
    }

    @Override
    public int onCreateContentViewId() {
        return R.layout.activity_video;
    }

    @Override
    public void onDestroy() {
        //视频销毁时，停止播放
        mVv.stopPlayback();
        super.onDestroy();
    }

    @Override
    public void initStatusBar() {
        // Replaces the base coloured status bar with a transparent one. This runs before
        // setContentView, so mToolbar is still null here.
        StatusBarUtils.setTransparencyBar(this, mToolbar, false);
    }

    private void save() {
        // The file name is the text after the last slash, for example "a/b/clip.mp4" is saved as
        // clip.mp4 under mPath.
        String path = mPath + File.separator + mUrl.substring(mUrl.lastIndexOf("/") + 1);
        HttpOptions.url(mUrl)
                .downLoadFile(new File(path))
                .download(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        SDUtils.fileScan(path);
                        ToastUtils.show(Res.getStr(R.string.baocunchenggong));
                    }

                    @Override
                    public void onFailure(int code) {
                        ToastUtils.show(Res.getStr(R.string.baocunshibai));
                    }
                });
    }

}
