/*
 * Binds views in a FullscreenPhotoActivity layout to the activity's fields and wires debounced
 * clicks on five buttons to its handler methods. bind looks up each required view by id in source,
 * casts it into the matching field or attaches a listener, and records each clickable view in an
 * InnerUnbinder. That unbinder is returned so a later unbind can detach the listeners and null the
 * fields. It works only once; a second call throws.
 */
package com.brivebex.bts.wallpaper.view.fullscreen;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivebex.bts.wallpaper.R;

/**
 * The type parameter lets one binder serve FullscreenPhotoActivity and its subclasses while
 * keeping field and method access typed.
 */
public class FullscreenPhotoActivity$$ViewBinder<T extends FullscreenPhotoActivity> implements ViewBinder<T> {
  /** individual {@link Unbinder} implementations for Activity classes */
  protected static class InnerUnbinder<T extends FullscreenPhotoActivity> implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private T target;

    /**
     * The clickable views are kept here only so unbind can remove their click listeners; this one
     * has no field on the target.
     */
    View wallpaperView;

    /**
     * The same view that bind stores in target.mParallaxRow, kept separately because that field is
     * nulled before its listener is cleared.
     */
    View parallaxView;

    View saveView;

    View shareView;

    View exitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds null here and throws instead of touching views a second time.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }


      unbind(target);

      // Cleared only after the per-field work succeeds, so a failure inside unbind(target) leaves
      // the unbinder still armed.
      this.target = null;
    }

    /**
     * Subclasses may override this to clear extra bindings. It nulls the four field bindings and
     * removes the listeners of all five clickable views.
     */
    protected void unbind(final T target) {
      target.mContentView = null;
      target.mFeatureBar = null;
      parallaxView.setOnClickListener(null);
      target.mParallaxRow = null;
      target.mTvParallax = null;
      wallpaperView.setOnClickListener(null);
      saveView.setOnClickListener(null);
      shareView.setOnClickListener(null);
      exitView.setOnClickListener(null);
    }
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Goes through the overridable factory so a subclass can return its own InnerUnbinder subtype.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView fails when the id is missing from source. The description string names the
    // member being bound and is only used in that failure message.
    view = finder.findRequiredView(source, R.id.fullscreen_content, "field 'mContentView'");
    target.mContentView = finder.castView(view, R.id.fullscreen_content, "field 'mContentView'");
    view = finder.findRequiredView(source, R.id.feature_layout, "field 'mFeatureBar'");
    target.mFeatureBar = finder.castView(view, R.id.feature_layout, "field 'mFeatureBar'");
    // One view serves both as the mParallaxRow field and as the click target for
    // onFeatureParallaxClick, so the description names both.
    view = finder.findRequiredView(source, R.id.btn_feature_parallax, "field 'mParallaxRow' and method 'onFeatureParallaxClick'");
    target.mParallaxRow = finder.castView(view, R.id.btn_feature_parallax, "field 'mParallaxRow'");
    unbinder.parallaxView = view;
    // The debounced listener drops rapid repeat taps, so one burst of taps calls the handler once
    // rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeatureParallaxClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_parallax, "field 'mTvParallax'");
    target.mTvParallax = finder.castView(view, R.id.tv_parallax, "field 'mTvParallax'");
    // This button and the three below are bound only for clicks; no target field holds them.
    view = finder.findRequiredView(source, R.id.btn_feature_wallpaper, "method 'onFeatureWallpaperClick'");
    unbinder.wallpaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeatureWallpaperClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_feature_save, "method 'onFeatureSaveClick'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeatureSaveClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_feature_share, "method 'onFeatureShareClick'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeatureShareClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_feature_exit, "method 'onFeatureExitClick'");
    unbinder.exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeatureExitClick();
      }
    });
    return unbinder;
  }

  /**
   * Override to customize the return type, and how the instance is created.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Default factory; bind always obtains its unbinder through this method.
    return new InnerUnbinder<>(target);
  }
}
