/*
 * Fills a PhotoListAdapter row holder's image, placeholder and corner label fields from the row's
 * views. Each view is looked up as required by id and cast to its field's type, so item_photo_list
 * must contain all three. The returned unbinder keeps the holder until unbind, which nulls the
 * same three fields and drops the reference.
 */
package com.brivebex.bts.wallpaper.view.photolist;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivebex.bts.wallpaper.R;
import com.github.czy1121.view.CornerLabelView;

public class PhotoListAdapter$ViewHolder$$ViewBinder<T extends com.brivebex.bts.wallpaper.view.photolist.PhotoListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.photo, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.photo, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.photo_nonce, "field 'mImagePlaceholder'");
    target.mImagePlaceholder = finder.castView(view, R.id.photo_nonce, "field 'mImagePlaceholder'");
    view = finder.findRequiredView(source, R.id.tv_label_new, "field 'mTvLabelNew'");
    target.mTvLabelNew = finder.castView(view, R.id.tv_label_new, "field 'mTvLabelNew'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.brivebex.bts.wallpaper.view.photolist.PhotoListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so a second unbind throws instead of
      // touching the holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mImageView = null;
      target.mImagePlaceholder = null;
      target.mTvLabelNew = null;
    }
  }
}
