/*
 * Opens GenWebActivity on a blank page to check the base activity's frame. The toolbar and content
 * must be visible with the web view container inside, and the error view must replace the content
 * and then leave when its action is tapped.
 */
package com.zenraria.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.zenraria.common.R;
import com.zenraria.common.base.base.GenWebActivity;
import com.zenraria.testing.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() {
        Config.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void toolbarAndContentShowAndTheErrorViewRetries() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenWebActivity.class).putExtra("url", "about:blank");
        GenWebActivity activity = screens.build(GenWebActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.mToolbar.getVisibility());
        assertEquals(View.VISIBLE, activity.mContentView.getVisibility());
        assertNotNull(activity.findViewById(R.id.webviewContainer));

        // Error kind 1 is expected to hide the content and show the bad-network message.
        activity.showErrorView(1);
        assertEquals(View.GONE, activity.mContentView.getVisibility());
        assertEquals(activity.getString(R.string.request_bad_net), activity.mErrorView.messageView.getText().toString());

        activity.mErrorView.actionView.performClick();
        // Tapping the action removes the error view from the hierarchy rather than merely hiding
        // it.
        assertNull(activity.mErrorView.getParent());
    }
}
