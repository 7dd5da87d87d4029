/*
 * Builds a VIEW intent for a uri, adds params as query parameters, limits it to this app's package
 * and starts it from an activity or a fragment. intent() returns null for a blank uri or when no
 * screen here resolves it. Every start overload turns that null, or an ActivityNotFoundException,
 * into false.
 */
package com.zenraria.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import java.util.Map;

/**
 * Opens a uri such as red://user/helpDetail in this app: params become its query, and a
 * requestCode of 0 or more asks for a result. Returns false when no screen takes it.
 */
public class IntentUitls {

    public static boolean start(Activity activity, String uri) {
        // -1 selects startActivity, so no result comes back.
        return start(activity, uri, null, -1);
    }

    public static boolean start(Activity activity, String uri, Map<String, String> params) {
        return start(activity, uri, params, -1);
    }

    public static boolean start(Activity activity, String uri, Map<String, String> params, int requestCode) {
        Intent intent = intent(activity, uri, params);
        if (intent == null) {
            return false;
        }
        try {
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean start(Fragment fragment, String uri, Map<String, String> params, int requestCode) {
        // The fragment's activity resolves the intent. A fragment that is not attached has none,
        // so intent() returns null and this method returns false.
        Intent intent = intent(fragment.getActivity(), uri, params);
        if (intent == null) {
            return false;
        }
        try {
            // This overload always uses startActivityForResult, so the result goes to the
            // fragment's onActivityResult.
            fragment.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private static Intent intent(Activity activity, String uri, Map<String, String> params) {
        if (activity == null || uri == null || uri.trim().isEmpty()) {
            return null;
        }
        Uri.Builder builder = Uri.parse(uri.trim()).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        intent.setPackage(activity.getPackageName());
        // Because the package is set, resolveActivity finds a screen only in this app; null means
        // none matches.
        return intent.resolveActivity(activity.getPackageManager()) == null ? null : intent;
    }
}
