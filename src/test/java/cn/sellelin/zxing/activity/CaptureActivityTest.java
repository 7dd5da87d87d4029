/*
 * Drives CaptureActivity under Robolectric with chosen permissions and feeds it camera frames or
 * gallery pictures built from ZXing-encoded codes. It then checks the result intent, the toasts
 * and the dialogs; the last test passes scan results to StoreRouter.handleScanResult. Native
 * graphics mode gives bitmaps real pixels and working PNG compression, which the picture tests
 * need.
 */
package cn.sellelin.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenraria.store.utils.StoreRouter;
import com.zenraria.testing.Screens;
import com.zenraria.testing.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.resources.AppStrings;

/**
 * The scanner on Robolectric's camera: live frames, gallery pictures, permissions, and what the
 * store does with a result.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {

    @Rule
    public final Screens screens = new Screens();

    private CaptureActivity open(String... granted) {
        // Grants exactly the listed permissions before the activity starts, so passing none makes
        // it ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        CaptureActivity a = screens.build(CaptureActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("red://zxing/capture"))).setup().get();
        // Runs work the activity posted during setup, such as its permission request, before the
        // test inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static BitMatrix qr(String text, int size) throws Exception {
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
    }

    @Test
    public void aPreviewFrameWithACodeFinishesWithItsText() throws Exception {
        CaptureActivity a = open(Manifest.permission.CAMERA);
        a.surfaceCreated(a.capture_preview.getHolder());
        Point size = a.cameraManager.getCameraResolution();
        // Sized for a YUV 4:2:0 frame: a full-size luminance plane followed by half as many chroma
        // bytes. Filling with 255 makes the luminance plane white.
        byte[] frame = new byte[size.x * size.y * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 255);
        // The code takes two thirds of the shorter side and sits centred.
        int side = Math.min(size.x, size.y) * 2 / 3;
        BitMatrix code = qr("red://user/help", side);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Dark modules become 0 in the luminance plane. For a 640 by 480 preview, side is
                // 320 and the offsets are 80 rows and 160 columns, so module (0, 0) is byte 80 *
                // 640 + 160 = 51360.
                if (code.get(x, y)) frame[(size.y - side) / 2 * size.x + y * size.x + (size.x - side) / 2 + x] = 0;
            }
        }
        // Delivers the frame through the shadow camera's preview callback, the same path a device
        // frame takes.
        shadowOf(a.cameraManager.camera).invokePreviewCallback(frame);
        // Polls rather than asserting at once, because the result may arrive after the callback
        // returns.
        Wait.until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("red://user/help", shadowOf(a).getResultIntent().getStringExtra("result"));
    }

    /** Answers the gallery's query with the picked file's path, or a row without one. */
    public static class Pictures extends ContentProvider {
        /**
         * Static so that the provider instance Robolectric creates reads what pick sets; each pick
         * call overwrites it.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // With no path, the row holds only _id, so the activity gets a row without a DATA
            // column.
            MatrixCursor cursor = new MatrixCursor(new String[]{path == null ? "_id" : MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path == null ? 1 : path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void pick(CaptureActivity a, Bitmap picture) throws Exception {
        // Written as a PNG to the cache dir so that a real file exists behind the path the
        // provider reports.
        File file = new File(a.getCacheDir(), "picked.png");
        Pictures.path = picture == null ? null : file.getPath();
        if (picture != null) {
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
            FileOutputStream out = new FileOutputStream(file);
            out.write(png.toByteArray());
            out.close();
        }
        Robolectric.setupContentProvider(Pictures.class, "pictures");
        a.choosePicture();
        // choosePicture must start a pick for result; the test then answers it the way a gallery
        // would.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pictures/1")));
    }

    @Test
    public void aPickedPictureIsDecodedOrRefused() throws Exception {
        CaptureActivity a = open(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.surfaceCreated(a.capture_preview.getHolder());  // the preview shows, as on a device
        // An all-white picture holds no code, so decoding fails and the latest toast is the
        // failure text.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xFFFFFFFF);
        pick(a, blank);
        assertEquals("扫描失败", ShadowToast.getTextOfLatestToast());  // AppStrings' literal id names it

        // The same activity then receives a real code and finishes with that code's text as its
        // result.
        pick(a, picture("https://item.taobao.com/item.htm?id=42"));
        assertTrue(a.isFinishing());
        assertEquals("https://item.taobao.com/item.htm?id=42", shadowOf(a).getResultIntent().getStringExtra("result"));
    }

    private static Bitmap picture(String text) throws Exception {
        BitMatrix code = qr(text, 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            // Drawn pixel by pixel into a 300 by 300 bitmap, matching the 300 by 300 size
            // requested from the encoder.
            for (int x = 0; x < 300; x++) picture.setPixel(x, y, code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        }
        return picture;
    }

    @Test
    public void withoutAnOpenCameraOrAPathThePickedPictureStillGetsAnAnswer() throws Exception {
        CaptureActivity a = open(Manifest.permission.WRITE_EXTERNAL_STORAGE);  // the camera never opens
        pick(a, null);  // the provider's row has no path column
        assertEquals("扫描失败", ShadowToast.getTextOfLatestToast());
        // The second pick reports a path again, and decoding works even though no camera is open.
        pick(a, picture("red://user/help"));
        assertTrue(a.isFinishing());
        assertEquals("red://user/help", shadowOf(a).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void withoutTheCameraPermissionItAsksAndDenialShowsTheDialog() {
        CaptureActivity a = open();
        // 200 is the activity's camera permission request code.
        assertEquals(200, shadowOf(a).getLastRequestedPermission().requestCode);
        // -1 is PackageManager.PERMISSION_DENIED.
        a.onRequestPermissionsResult(200, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView right = dialog.getWindow().findViewById(com.zenraria.common.R.id.dialog_tv_right);
        assertEquals(a.getString(AppStrings.qukaiqi), right.getText().toString());
    }

    private static Intent result(String text) {
        Bundle extras = new Bundle();
        extras.putString("result", text);
        // Packs the text under the "result" key, the same key the other tests read from
        // CaptureActivity's result intent.
        return new Intent().putExtras(extras);
    }

    @Test
    public void theStoreOpensRoutesTradePagesOrOffersToCopy() {
        Activity a = screens.build(Activity.class).setup().get();
        // Request code 100 with RESULT_OK: a red: link is opened unchanged.
        StoreRouter.handleScanResult(a, 100, Activity.RESULT_OK, result("red://user/help"));
        assertEquals("red://user/help", shadowOf(a).getNextStartedActivity().getDataString());

        // An upper-case scheme and a short-link host: only the id parameter survives, moved into
        // the item page URL, and x=1 is dropped.
        StoreRouter.handleScanResult(a, 100, Activity.RESULT_OK, result("HTTPS://m.tb.cn/h?id=42&x=1"));
        assertEquals("https://item.taobao.com/item.htm?id=42", shadowOf(a).getNextStartedActivity().getDataString());

        // Text that is not a link gets a dialog whose right button copies the text to the
        // clipboard.
        StoreRouter.handleScanResult(a, 100, Activity.RESULT_OK, result("多彩的文字"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getWindow().findViewById(com.zenraria.common.R.id.dialog_tv_right).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("多彩的文字", clipboard.getText().toString());
    }
}
