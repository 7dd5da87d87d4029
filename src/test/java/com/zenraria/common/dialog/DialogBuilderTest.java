/*
 * Builds a dialog with DialogBuilder and checks the left and right labels, that the unset middle
 * button is gone, and that the right button runs its listener. It then builds again from the same
 * builder and checks that the message appears in the new dialog.
 */
package com.zenraria.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.zenraria.common.R;
import com.zenraria.common.base.Config;
import com.zenraria.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogBuilderTest {

    @Rule
    public final Screens screens = new Screens();

    @Test
    public void buttonsShowTheirLabelsAndTheRightOneRunsItsListener() {
        Activity activity = screens.build(android.support.v7.app.AppCompatActivity.class).setup().get();
        Config.init(activity.getApplication());
        final boolean[] clicked = {false};
        // The left button has no listener, so only the right one sets clicked[0]; an array is used
        // so the lambda can write to it.
        DialogBuilder builder = new DialogBuilder(activity)
                .setMessage("删除?")
                .setLeftButton(new DialogButton("取消", null))
                .setRightButton(new DialogButton("确定", (d, which) -> clicked[0] = true));
        AlertDialog dialog = builder.build();
        TextView left = dialog.getWindow().findViewById(R.id.dialog_tv_left);
        TextView right = dialog.getWindow().findViewById(R.id.dialog_tv_right);
        assertEquals("取消", left.getText().toString());
        assertEquals("确定", right.getText().toString());
        assertEquals(View.GONE, dialog.getWindow().findViewById(R.id.dialog_tv_middle).getVisibility());
        right.performClick();
        assertTrue(clicked[0]);

        dialog.dismiss();
        // The first dialog is dismissed before this build, and the message must then be the first
        // child of the new dialog's content area.
        AlertDialog again = builder.build();  // the same message view moves to the new dialog
        android.view.ViewGroup content = again.getWindow().findViewById(R.id.dialog_rl_content);
        assertEquals("删除?", ((TextView) content.getChildAt(0)).getText().toString());
    }
}
