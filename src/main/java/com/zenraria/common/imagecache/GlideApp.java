/*
 * Static entry points that forward to Glide: cache-directory lookups, init and tearDown pass
 * straight through, and each with() overload returns Glide's request manager for that scope. The
 * cast to GlideRequests holds only when Glide is set up to create GlideRequests instances;
 * otherwise it throws ClassCastException.
 */
package com.zenraria.common.imagecache;

import android.support.v4.app.FragmentActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideApp {

  public static Glide get(Context context) {
    return Glide.get(context);
  }

  public static File getPhotoCacheDir(Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  public static File getPhotoCacheDir(Context context, String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  @SuppressLint("VisibleForTests")
  public static void init(Context context, GlideBuilder builder){
    Glide.init(context, builder);
  }

  @Deprecated
  @SuppressLint("VisibleForTests")
  public static void init(Glide glide){
    Glide.init(glide);
  }

  @SuppressLint("VisibleForTests")
  public static void tearDown(){
    Glide.tearDown();
  }

  public static GlideRequests with(android.support.v4.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  public static GlideRequests with(FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  @Deprecated
  public static GlideRequests with(Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  public static GlideRequests with(Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * Glide picks the scope from the Context type; an application context ties requests to the
   * application's lifetime rather than to a screen's.
   */
  public static GlideRequests with(Context context) {
    return (GlideRequests) Glide.with(context);
  }

  /**
   * Glide looks up the Fragment or Activity holding the view and uses its lifecycle.
   */
  public static GlideRequests with(View view) {
    return (GlideRequests) Glide.with(view);
  }
}
