/*
 * Connects MoreAppActivity's list and progress fields and its back-button click to views found in
 * the given source, and returns an unbinder that undoes this. bind looks up each view by id as
 * required and casts it into the target's field. It keeps the back button on the unbinder, because
 * the activity has no field for it and unbind must still detach its listener. Unbinding works
 * once: the target is then cleared and a second unbind throws.
 */
package com.brivebex.bts.wallpaper.view.moreapp;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivebex.bts.wallpaper.R;

public class MoreAppActivity$$ViewBinder<T extends com.brivebex.bts.wallpaper.view.moreapp.MoreAppActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_more_app, "field 'lvMoreApp'");
    target.lvMoreApp = finder.castView(view, R.id.lv_more_app, "field 'lvMoreApp'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'back'");
    // Held here only so unbind can remove the click listener later.
    unbinder.btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.brivebex.bts.wallpaper.view.moreapp.MoreAppActivity> implements Unbinder {
    private T target;

    View btnBack;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.lvMoreApp = null;
      target.progressBar = null;

      btnBack.setOnClickListener(null);
    }
  }
}
