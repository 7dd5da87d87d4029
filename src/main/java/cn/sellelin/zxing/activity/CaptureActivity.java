/*
 * Runs a barcode scanning screen that decodes live camera frames or a picture picked from the
 * gallery, and returns the decoded text to the caller as an activity result. initView finds the
 * views, creates the inactivity timer and beep manager, and starts the scan-line animation.
 * onResume builds a new CameraManager and opens the camera either at once or from surfaceCreated,
 * once the preview surface exists. initCamera opens the driver, creates the CaptureActivityHandler
 * and computes cropRect. onPause stops the handler and closes the beeper and camera again, so each
 * resume starts a new camera session.
 */
package cn.sellelin.zxing.activity;

import android.support.v7.app.AlertDialog;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.resources.AppColors;
import app.resources.AppDrawables;
import app.resources.AppIds;
import app.resources.AppLayouts;
import app.resources.AppMenus;
import app.resources.AppStrings;
import app.resources.camera.CameraManager;
import app.resources.decode.CaptureActivityHandler;
import app.resources.decode.DecodeFormatManager;
import app.resources.utils.BeepManager;
import app.resources.utils.InactivityTimer;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.constants.Res;
import com.zenraria.common.dialog.DialogBuilder;
import com.zenraria.common.dialog.DialogButton;
import com.zenraria.common.utils.IntentUitls;
import com.zenraria.common.utils.LogUtils;
import com.zenraria.common.utils.PermissionManager;
import com.zenraria.common.utils.StatusBarUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public final class CaptureActivity extends BaseActivity implements
        SurfaceHolder.Callback, View.OnClickListener {

    public SurfaceView capture_preview = null;//预览视图
    public RelativeLayout capture_container;//布局
    public RelativeLayout capture_crop_view;
    public ImageView capture_scan_line;
    public TextView btn_open_flashlight;
    public TextView btn_open_rule;


    //摄像头管理类
    public CameraManager cameraManager;
    //是否有预览
    public boolean hasSurface;
    //活动监控
    public InactivityTimer inactivityTimer;
    //声音管理
    public BeepManager beepManager;
    //有效的扫描
    public Rect cropRect=null;
    //是否开启闪关灯
    public boolean flashlightOn;
    //捕获句柄
    public CaptureActivityHandler captureHandler;
    //解码格式
    public Collection<BarcodeFormat> decodeFormats;
    //字符格式
    public String characterSet;

    /**
     * The bundle carries the result's getText() and, once initCrop has set cropRect, its width and
     * height; a gallery picture decoded without an open camera has none. The screen then finishes.
     */
    public void handleDecodeResult(Result rawResult) {
        inactivityTimer.onActivity();//活动监控重新计时
        beepManager.playBeepSoundAndVibrate();//播放音频

        Bundle bundle = new Bundle();

        Intent intent = new Intent();
        if (cropRect != null) {
            bundle.putInt("width", cropRect.width());
            bundle.putInt("height", cropRect.height());
        }
        bundle.putString("result", rawResult.getText());

        intent.putExtras(bundle);
        //返回扫描的结果
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Request code 1 is the gallery pick started by choosePicture. The image path comes from the
     * MediaStore DATA column of the picked URI, and an empty or missing path counts as a failed
     * scan.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Other request codes and a cancelled pick fall straight through to the superclass call at
        // the end.
        if (resultCode == RESULT_OK && requestCode == 1) {
            //获取选中图片的路径
            Cursor cursor = getContentResolver().query(data.getData(),
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            String photoPath = null;
            if (cursor != null) {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex gives -1 when the provider has no DATA column, and moveToFirst is
                // false for an empty cursor; in either case photoPath stays null.
                if (column >= 0 && cursor.moveToFirst()) {
                    photoPath = cursor.getString(column);
                }
                cursor.close();
            }
            Result result;
            if (!TextUtils.isEmpty(photoPath)) {
                //设置解码格式
                Collection<BarcodeFormat> decodeFormats = EnumSet
                        .noneOf(BarcodeFormat.class);
                decodeFormats.addAll(DecodeFormatManager.PRODUCT_FORMATS);
                decodeFormats.addAll(DecodeFormatManager.INDUSTRIAL_FORMATS);
                decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
                decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
                decodeFormats.addAll(DecodeFormatManager.AZTEC_FORMATS);
                decodeFormats.addAll(DecodeFormatManager.PDF417_FORMATS);
                Map<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
                // The character set hint is fixed to UTF-8 for every gallery picture.
                hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
                hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
                //开始解码
                result = scanningImage(photoPath, hints);
            } else {
                result = null;
            }
            // A null result covers three cases: an empty path, a file BitmapFactory could not
            // read, and a decode error caught in scanningImage.
            if (result == null) {
                //扫描失败
                Toast.makeText(getApplicationContext(), getString(AppStrings.scan_fail),
                        Toast.LENGTH_LONG).show();
            } else {
                handleDecodeResult(result);
            }
        }
        // The superclass is called for every request code, after any handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Decodes the whole picture at full resolution. Its ARGB pixels are copied into an int array
     * of width times height entries, so a 1080 by 1920 image needs 2,073,600 ints. The array is
     * wrapped as a luminance source, binarized with HybridBinarizer and passed to QRCodeReader. A
     * not-found, checksum or format error shows a toast and returns null.
     */
    private Result scanningImage(String path, Map<DecodeHintType, Object> hints) {
        Bitmap scanBitmap = BitmapFactory.decodeFile(path);
        //图片无法读取时视为扫描失败
        if (scanBitmap == null) {
            return null;
        }
        int width = scanBitmap.getWidth();
        int height = scanBitmap.getHeight();
        int[] pixels = new int[width * height];
        scanBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource bitmapSource = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                bitmapSource));
        try {
            return new QRCodeReader().decode(bitmap, hints);

        } catch (NotFoundException | ChecksumException | FormatException e) {
            Toast.makeText(this, getString(AppStrings.scan_fail), Toast.LENGTH_LONG).show();
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onDestroy() {
        // The timer is shut down for good here, while onPause only pauses it.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume gets a new CameraManager; the previous one had its driver closed in onPause.
        cameraManager = new CameraManager(getApplication());

        // With these cleared, the next initCamera builds a new CaptureActivityHandler with null
        // formats and a null character set.
        captureHandler = null;
        decodeFormats = null;
        characterSet = null;

        beepManager.updatePrefs();

        inactivityTimer.onResume();

        SurfaceHolder surfaceHolder = capture_preview.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
        }

        // The flag and label go back to the off state on every resume, so the first flashlight tap
        // always requests torch on.
        flashlightOn = false;
        btn_open_flashlight.setText(getString(AppStrings.btn_open_flashlight_text));
    }

    public Rect getCropRect() {
        return cropRect;
    }

    /**
     * Initializes the camera and creates the capture handler.
     *
     * @param surfaceHolder The surface object which the camera will draw preview frames into.
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // An already open camera is left as it is, so a second call from onResume or
        // surfaceCreated does nothing.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            // Open and initialize the camera
            cameraManager.openDriver(surfaceHolder);

            // The handler is built only after openDriver succeeds, and only if onPause or onResume
            // cleared the old one.
            if (captureHandler == null) {
                captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet, cameraManager);
            }
            // initCrop reads the camera resolution, so it runs only after the driver is open.
            initCrop();
        } catch (IOException | RuntimeException ioe) {
            // When openDriver throws, the failure is only logged and captureHandler stays null.
            LogUtils.e(ioe);
        }
    }

    //创建一个矩形
    public final void initCrop() {
        // The resolution's x and y are swapped here, so cameraWidth takes the resolution's y.
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;

        int[] location = new int[2];
        this.capture_crop_view.getLocationInWindow(location);

        int cropLeft = location[0];
        int cropTop = location[1];

        int cropWidth = this.capture_crop_view.getWidth();
        int cropHeight = this.capture_crop_view.getHeight();

        //获取布局的相关参数
        int containerWidth = this.capture_container.getWidth();
        int containerHeight = this.capture_container.getHeight();

        // The crop view's window position and size are scaled from container pixels to camera
        // pixels, multiplying before dividing to keep integer precision. With a 1080 by 1920
        // container, a resolution of x 1920 and y 1080, and a 600 by 600 crop view at (240, 600),
        // the result is x 240, y 600, width 600, height 600.
        int x = cropLeft * cameraWidth / containerWidth;
        int y = cropTop * cameraHeight / containerHeight;
        int width = cropWidth * cameraWidth / containerWidth;
        int height = cropHeight * cameraHeight / containerHeight;
        // Rect takes left, top, right and bottom, and the box grows by 50 pixels on every side, so
        // the example above gives (190, 550, 890, 1250).
        cropRect = new Rect(x-50, y-50, width + x+50, height + y+50);

    }

    //显示请求权限窗口
    public final void showRequestPermissionDialog(String msg) {
        // The left button dismisses the dialog and finishes the screen; the right button opens
        // this app's settings page.
        new DialogBuilder(this).setMessage(msg)
                .setLeftButton(new DialogButton(Res.getStr(AppStrings.quxiao), new DialogBuilder.OnClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog, int position) {
                        dialog.dismiss();
                        CaptureActivity.this.finish();
                    }
                })).setRightButton(new DialogButton(Res.getStr(AppStrings.qukaiqi), new DialogBuilder.OnClickListener() {
            @Override
            public void onClick(AlertDialog dialog, int position) {
                openAppSettings();
            }
        })).build().show();
    }

    //打开应用详情设置页
    public final void openAppSettings() {
        Intent intent = new Intent();
        // NEW_TASK lets the settings page start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package scheme with this app's package name selects its own details page.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    //选择图片
    public void choosePicture() {
        // Request code 1 routes the pick to onActivityResult. Without storage permission, code 300
        // is used instead, so onRequestPermissionsResult calls choosePicture again once the
        // permission is granted.
        if (PermissionManager.check(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent innerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(innerIntent, 1);
        } else {
            PermissionManager.request(this,
                    300, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }


    /**
     * Returns null from onPause until the next successful initCamera.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag keeps a repeated callback from opening the camera a second time.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared here; the camera itself is closed in onPause.
        hasSurface = false;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void onPause() {
        // The handler is stopped synchronously before closeDriver, so it is gone before its camera
        // closes.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        //没有预览时移除回调
        if (!hasSurface) {
            // While the surface still exists, the callback stays installed; this matches onResume,
            // which adds it only when there is no surface.
            SurfaceHolder surfaceHolder = capture_preview.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void initStatusBar() {

    }

    @Override
    public void initView() {
        setContentViewMargin();
        StatusBarUtils.setTransparencyBar(this, mToolbar, false);
        setTitle(Res.getStr(AppStrings.shaoyishao));
        mToolbar.setTitleTextColor(Res.getColor(AppColors.font_white));
        mToolbar.getBackground().mutate().setAlpha(0);
        showContentView();
        //请求CAMERA权限
        if (!PermissionManager.check(Manifest.permission.CAMERA)) {
            PermissionManager.request(this,
                    200, Manifest.permission.CAMERA);
        }


        capture_preview = findViewById(AppIds.capture_preview);
        capture_container = findViewById(AppIds.capture_container);
        capture_crop_view = findViewById(AppIds.capture_crop_view);
        capture_scan_line = findViewById(AppIds.capture_scan_line);

        btn_open_flashlight = findViewById(AppIds.btn_open_flashlight);
        btn_open_rule = findViewById(AppIds.btn_open_rule);

        // Starting false makes the first onResume install the SurfaceHolder callback and wait for
        // surfaceCreated.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);

        // The scan line slides from the top to 90% of the parent's height every 2 seconds and
        // repeats forever.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        capture_scan_line.startAnimation(animation);

        btn_open_flashlight.setOnClickListener(this);
        btn_open_rule.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == AppIds.btn_open_flashlight) {
            if (flashlightOn) {
                flashlightOn = false;
                btn_open_flashlight.setText(getString(AppStrings.btn_open_flashlight_text));
            } else {
                flashlightOn = true;
                btn_open_flashlight.setText(getString(AppStrings.btn_close_flashlight_text));
            }
            // The new flag value is passed to setTorch after the label has switched.
            cameraManager.setTorch(flashlightOn);
        } else if (id == AppIds.btn_open_rule) {
            // The help button opens a routed page through IntentUitls with id set to 1.
            Map<String, String> param = new HashMap<>();
            param.put("id", "1");
            IntentUitls.start(this, "red://user/helpDetail", param);
        }
    }

    @Override
    public int onCreateContentViewId() {
        return AppLayouts.activity_capture;
    }

    @Override
    public void initHome() {
        mToolbar.setNavigationIcon(Res.getDrawable(AppDrawables.icon_back_white));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(AppMenus.menu_toobar, menu);
        // A TextView replaces the menu item's action view, so the toolbar shows a text button that
        // starts the gallery pick.
        TextView textView = new TextView(this);
        textView.setTextColor(Res.getColor(AppColors.font_white));
        textView.setText(Res.getStr(AppStrings.btn_scan_local_pic));
        textView.setTextSize(16);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePicture();
            }
        });
        MenuItem menuItem = menu.findItem(AppIds.menu1).setActionView(textView).setVisible(true);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. A granted camera permission finishes this screen with
        // isAuth set to true, so the caller has to open it again to scan.
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意
            switch (requestCode) {
                case 300:
                    choosePicture();
                    break;
                case 200:
                    Intent intent = new Intent();
                    intent.putExtra("isAuth", true);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                default:
                    break;
            }
        } else {
            // A denied storage (300) or camera (200) request shows the dialog with a message for
            // that permission; other codes are ignored.
            String message;
            switch (requestCode) {
                case 300:
                    message = Res.getStr(AppStrings.qingxiandakaicunchuqianxian);
                    showRequestPermissionDialog(message);

                    break;

                case 200:
                    message = Res.getStr(AppStrings.qingxiandakaixiangjiqianxian);
                    showRequestPermissionDialog(message);
                    break;

                default:
                    break;
            }
        }
    }
}
