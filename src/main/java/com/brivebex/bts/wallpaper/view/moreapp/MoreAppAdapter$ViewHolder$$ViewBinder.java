/*
 * Fills the seven view fields of a MoreAppAdapter row holder from the inflated row, and returns an
 * unbinder that nulls them again. Each view is looked up as required by id and cast to its field's
 * type, so the row layout must contain every one of these ids with a matching view type, or
 * binding fails. The returned unbinder holds the holder until unbind, which clears all the fields
 * and the reference; calling it a second time throws.
 */
package com.brivebex.bts.wallpaper.view.moreapp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivebex.bts.wallpaper.R;
import com.kikt.view.CustomRatingBar;

public class MoreAppAdapter$ViewHolder$$ViewBinder<T extends com.brivebex.bts.wallpaper.view.moreapp.MoreAppAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.img_main, "field 'imgMain'");
    target.imgMain = finder.castView(view, R.id.img_main, "field 'imgMain'");
    view = finder.findRequiredView(source, R.id.btn_install, "field 'btnInstall'");
    target.btnInstall = finder.castView(view, R.id.btn_install, "field 'btnInstall'");
    view = finder.findRequiredView(source, R.id.tv_no_of_user, "field 'tvNoOfUser'");
    target.tvNoOfUser = finder.castView(view, R.id.tv_no_of_user, "field 'tvNoOfUser'");
    // No click listeners are attached here; the adapter sets the install button's listener itself.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.brivebex.bts.wallpaper.view.moreapp.MoreAppAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a repeated unbind is refused.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind set; there are no listeners to detach because bind sets
     * none.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvText = null;
      target.ratingBar = null;
      target.imgIcon = null;
      target.imgMain = null;
      target.btnInstall = null;
      target.tvNoOfUser = null;
    }
  }
}
