/*
 * Typed options for Glide image requests: static factories start a new GlideOptions with one
 * setting applied, and overrides of the RequestOptions setters cast each result back to
 * GlideOptions so chained calls keep this type. Six common option sets are built once on first
 * use, kept in static fields and handed out shared. They are made with autoClone(), so a setter
 * called on a shared one yields a changed copy and leaves the shared one as it was. The casts hold
 * because the setters return this object or a clone of it.
 */
package com.zenraria.common.imagecache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

@SuppressWarnings({"unused", "deprecation", "CheckResult"})
public final class GlideOptions extends RequestOptions implements Cloneable {
  // Each stays null until its factory below first runs, then holds that shared instance.
  public static GlideOptions fitCenterTransform0;
  public static GlideOptions centerInsideTransform1;
  public static GlideOptions centerCropTransform2;
  public static GlideOptions circleCropTransform3;
  public static GlideOptions noTransformation4;
  public static GlideOptions noAnimation5;

  // Factories without a cached field return a new instance per call, so callers may change the
  // result without affecting other callers.
  public static GlideOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
    return new GlideOptions().diskCacheStrategy(strategy);
  }

  public static GlideOptions signatureOf(Key signature) {
    return new GlideOptions().signature(signature);
  }

  // The first call builds and stores the instance; every later call returns that same object.
  public static GlideOptions fitCenterTransform() {
    if (fitCenterTransform0 == null) {
      fitCenterTransform0 = new GlideOptions().fitCenter().autoClone();
    }
    return fitCenterTransform0;
  }

  public static GlideOptions centerInsideTransform() {
    if (centerInsideTransform1 == null) {
      centerInsideTransform1 = new GlideOptions().centerInside().autoClone();
    }
    return centerInsideTransform1;
  }

  public static GlideOptions centerCropTransform() {
    if (centerCropTransform2 == null) {
      centerCropTransform2 = new GlideOptions().centerCrop().autoClone();
    }
    return centerCropTransform2;
  }

  public static GlideOptions circleCropTransform() {
    if (circleCropTransform3 == null) {
      circleCropTransform3 = new GlideOptions().circleCrop().autoClone();
    }
    return circleCropTransform3;
  }

  // Wraps one Bitmap transformation; to chain several, call transforms(...) on an instance, which
  // applies them in the order given.
  public static GlideOptions bitmapTransform(Transformation<Bitmap> transformation) {
    return new GlideOptions().transform(transformation);
  }

  public static GlideOptions decodeTypeOf(Class<?> resourceClass) {
    return new GlideOptions().decode(resourceClass);
  }

  public static GlideOptions formatOf(DecodeFormat format) {
    return new GlideOptions().format(format);
  }

  // Picks the video frame at this time, in microseconds.
  public static GlideOptions frameOf(long value) {
    return new GlideOptions().frame(value);
  }

  public static GlideOptions downsampleOf(DownsampleStrategy strategy) {
    return new GlideOptions().downsample(strategy);
  }

  public static GlideOptions timeoutOf(int value) {
    return new GlideOptions().timeout(value);
  }

  public static GlideOptions encodeQualityOf(int value) {
    return new GlideOptions().encodeQuality(value);
  }

  public static GlideOptions encodeFormatOf(Bitmap.CompressFormat compressFormat) {
    return new GlideOptions().encodeFormat(compressFormat);
  }

  // dontAnimate turns off the transition when the loaded image is shown.
  public static GlideOptions noAnimation() {
    if (noAnimation5 == null) {
      noAnimation5 = new GlideOptions().dontAnimate().autoClone();
    }
    return noAnimation5;
  }

  // The int placeholder and error overloads take a drawable resource id; the Drawable ones take
  // the image itself.
  public static GlideOptions placeholderOf(int value) {
    return new GlideOptions().placeholder(value);
  }

  public static GlideOptions placeholderOf(Drawable drawable) {
    return new GlideOptions().placeholder(drawable);
  }

  public static GlideOptions errorOf(int value) {
    return new GlideOptions().error(value);
  }

  public static GlideOptions errorOf(Drawable drawable) {
    return new GlideOptions().error(drawable);
  }

  public static GlideOptions skipMemoryCacheOf(boolean skipMemoryCache) {
    return new GlideOptions().skipMemoryCache(skipMemoryCache);
  }

  public static GlideOptions overrideOf(int width, int height) {
    return new GlideOptions().override(width, height);
  }

  // One value sets both dimensions: overrideOf(200) matches overrideOf(200, 200).
  public static GlideOptions overrideOf(int value) {
    return new GlideOptions().override(value);
  }

  public static GlideOptions priorityOf(Priority priority) {
    return new GlideOptions().priority(priority);
  }

  // dontTransform drops all transformations, including any that Glide would pick from an
  // ImageView's scale type.
  public static GlideOptions noTransformation() {
    if (noTransformation4 == null) {
      noTransformation4 = new GlideOptions().dontTransform().autoClone();
    }
    return noTransformation4;
  }

  // T ties the value type to the option, so an Option<Integer> needs an Integer value.
  public static <T> GlideOptions option(Option<T> option, T value) {
    return new GlideOptions().set(option, value);
  }

  // Scales the target size: 0.5 against an 800x600 target loads 400x300; Glide rejects values
  // below 0 or above 1.
  public static GlideOptions sizeMultiplierOf(float value) {
    return new GlideOptions().sizeMultiplier(value);
  }

  @Override
  public GlideOptions optionalCenterCrop() {
    return (GlideOptions) super.optionalCenterCrop();
  }

  @Override
  public GlideOptions centerCrop() {
    return (GlideOptions) super.centerCrop();
  }

  @Override
  public GlideOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }

  @Override
  public GlideOptions centerInside() {
    return (GlideOptions) super.centerInside();
  }

  @Override
  public GlideOptions optionalFitCenter() {
    return (GlideOptions) super.optionalFitCenter();
  }

  @Override
  public GlideOptions fitCenter() {
    return (GlideOptions) super.fitCenter();
  }

  @Override
  public GlideOptions optionalCircleCrop() {
    return (GlideOptions) super.optionalCircleCrop();
  }

  @Override
  public GlideOptions circleCrop() {
    return (GlideOptions) super.circleCrop();
  }

  @Override
  public GlideOptions optionalTransform(Transformation<Bitmap> transformation) {
    return (GlideOptions) super.optionalTransform(transformation);
  }

  @Override
  public <T> GlideOptions optionalTransform(Class<T> resourceClass,
      Transformation<T> transformation) {
    return (GlideOptions) super.optionalTransform(resourceClass, transformation);
  }

  @Override
  public <T> GlideOptions transform(Class<T> resourceClass,
      Transformation<T> transformation) {
    return (GlideOptions) super.transform(resourceClass, transformation);
  }

  @Override
  public GlideOptions transform(Transformation<Bitmap> transformation) {
    return (GlideOptions) super.transform(transformation);
  }

  // @SafeVarargs is allowed only on methods that cannot be overridden, which is why this override
  // is final.
  @Override
  @SafeVarargs
  public final GlideOptions transforms(Transformation<Bitmap>... transformations) {
    return (GlideOptions) super.transforms(transformations);
  }

  @Override
  public GlideOptions disallowHardwareConfig() {
    return (GlideOptions) super.disallowHardwareConfig();
  }

  @Override
  public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    // Chooses which of the source data and the decoded results go to the disk cache.
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @Override
  public GlideOptions useAnimationPool(boolean flag) {
    return (GlideOptions) super.useAnimationPool(flag);
  }

  @Override
  public GlideOptions onlyRetrieveFromCache(boolean flag) {
    // true makes the load fail instead of fetching when nothing is cached.
    return (GlideOptions) super.onlyRetrieveFromCache(flag);
  }

  @Override
  public GlideOptions dontAnimate() {
    return (GlideOptions) super.dontAnimate();
  }

  @Override
  public GlideOptions dontTransform() {
    return (GlideOptions) super.dontTransform();
  }

  // Once an instance is locked, its setters throw; autoClone() instead makes each setter work on a
  // copy.
  @Override
  public GlideOptions lock() {
    return (GlideOptions) super.lock();
  }

  @Override
  public GlideOptions autoClone() {
    return (GlideOptions) super.autoClone();
  }

  // Copies into this object every option that was explicitly set on the argument.
  @Override
  public GlideOptions apply(RequestOptions options) {
    return (GlideOptions) super.apply(options);
  }

  @Override
  public GlideOptions timeout(int value) {
    return (GlideOptions) super.timeout(value);
  }

  @Override
  public GlideOptions clone() {
    // The copy keeps the GlideOptions runtime class, so the cast holds.
    return (GlideOptions) super.clone();
  }

  @Override
  public <T> GlideOptions set(Option<T> option, T value) {
    return (GlideOptions) super.set(option, value);
  }

  @Override
  public GlideOptions decode(Class<?> resourceClass) {
    return (GlideOptions) super.decode(resourceClass);
  }

  @Override
  public GlideOptions encodeFormat(Bitmap.CompressFormat format) {
    return (GlideOptions) super.encodeFormat(format);
  }

  @Override
  public GlideOptions encodeQuality(int quality) {
    return (GlideOptions) super.encodeQuality(quality);
  }

  @Override
  public GlideOptions frame(long frameTimeMicros) {
    return (GlideOptions) super.frame(frameTimeMicros);
  }

  @Override
  public GlideOptions format(DecodeFormat format) {
    // Sets the preferred bitmap format, such as PREFER_ARGB_8888 or PREFER_RGB_565; being a
    // preference, Glide may still decode to another.
    return (GlideOptions) super.format(format);
  }

  @Override
  public GlideOptions downsample(DownsampleStrategy strategy) {
    return (GlideOptions) super.downsample(strategy);
  }

  @Override
  public GlideOptions placeholder(Drawable drawable) {
    return (GlideOptions) super.placeholder(drawable);
  }

  @Override
  public GlideOptions placeholder(int id) {
    return (GlideOptions) super.placeholder(id);
  }

  @Override
  public GlideOptions fallback(Drawable drawable) {
    // Shown when the model is null, separately from error, which covers failed loads.
    return (GlideOptions) super.fallback(drawable);
  }

  @Override
  public GlideOptions fallback(int id) {
    return (GlideOptions) super.fallback(id);
  }

  @Override
  public GlideOptions error(Drawable drawable) {
    return (GlideOptions) super.error(drawable);
  }

  @Override
  public GlideOptions error(int id) {
    return (GlideOptions) super.error(id);
  }

  @Override
  public GlideOptions theme(Resources.Theme theme) {
    return (GlideOptions) super.theme(theme);
  }

  @Override
  public GlideOptions skipMemoryCache(boolean skip) {
    // true keeps this load out of the memory cache for both reads and writes.
    return (GlideOptions) super.skipMemoryCache(skip);
  }

  @Override
  public GlideOptions override(int width, int height) {
    // Sizes are in pixels and replace the size taken from the target view.
    return (GlideOptions) super.override(width, height);
  }

  @Override
  public GlideOptions override(int size) {
    return (GlideOptions) super.override(size);
  }

  @Override
  public GlideOptions signature(Key key) {
    // Mixed into the cache key, so a changed signature forces a fresh load.
    return (GlideOptions) super.signature(key);
  }

  @Override
  public GlideOptions sizeMultiplier(float sizeMultiplier) {
    return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public GlideOptions priority(Priority priority) {
    // Orders this load against other loads waiting to run.
    return (GlideOptions) super.priority(priority);
  }
}
