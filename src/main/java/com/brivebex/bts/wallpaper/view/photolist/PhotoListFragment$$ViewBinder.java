/*
 * Fills PhotoListFragment's photo list and its two progress overlays from views in the inflated
 * fragment layout, each looked up as required by id and cast to the field's type. The returned
 * unbinder holds the fragment until unbind, which nulls those three fields. After that the target
 * is cleared and any further unbind throws, so unbind may run once per bind.
 */
package com.brivebex.bts.wallpaper.view.photolist;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivebex.bts.wallpaper.R;

public class PhotoListFragment$$ViewBinder<T extends com.brivebex.bts.wallpaper.view.photolist.PhotoListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_photo, "field 'mLvPhoto'");
    target.mLvPhoto = finder.castView(view, R.id.lv_photo, "field 'mLvPhoto'");
    view = finder.findRequiredView(source, R.id.load_more_progress, "field 'mLoadmoreProgressBar'");
    target.mLoadmoreProgressBar = finder.castView(view, R.id.load_more_progress, "field 'mLoadmoreProgressBar'");
    view = finder.findRequiredView(source, R.id.load_init, "field 'mLoadInitProgressBar'");
    target.mLoadInitProgressBar = finder.castView(view, R.id.load_init, "field 'mLoadInitProgressBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.brivebex.bts.wallpaper.view.photolist.PhotoListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only fields are cleared; bind attaches no listeners, so there is nothing else to detach.
     */
    protected void unbind(T target) {
      target.mLvPhoto = null;
      target.mLoadmoreProgressBar = null;
      target.mLoadInitProgressBar = null;
    }
  }
}
