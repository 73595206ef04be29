/*
 * Connects MainActivity to its layout. bind looks up each view by id in the source, casts it into
 * the activity's matching field, and for buttons attaches a debouncing click listener that calls
 * one activity method. Each clickable view is also stored on an InnerUnbinder, which bind returns.
 * Calling unbind on it detaches those listeners and nulls the activity's view fields. It works
 * once, and a second call throws.
 */
package com.brivebex.bts.wallpaper.view.main;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivebex.bts.wallpaper.R;
import com.dueeeke.tablayout.SlidingTabLayout;

public class MainActivity$$ViewBinder<T extends com.brivebex.bts.wallpaper.view.main.MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as its listener
    // is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent; the quoted text names the field or method in
    // that failure message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.btn_gif_premium, "field 'mBtnGifPremium' and method 'gifPremiumClicked'");
    target.mBtnGifPremium = finder.<ImageView>castView(view, R.id.btn_gif_premium, "field 'mBtnGifPremium'");
    // Keeping the view lets unbind clear its listener later without another lookup.
    unbinder.btnGifPremiumView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gifPremiumClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_gif_shop, "field 'mBtnGifShop' and method 'gifShopClicked'");
    target.mBtnGifShop = finder.<ImageView>castView(view, R.id.btn_gif_shop, "field 'mBtnGifShop'");
    unbinder.btnGifShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gifShopClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.<ViewPager>castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabBar'");
    target.mTabBar = finder.<SlidingTabLayout>castView(view, R.id.tab_layout, "field 'mTabBar'");
    // The hamburger, Facebook and shopping buttons have no activity field. They are only wired to
    // a method, so the unbinder holds the only reference to each.
    view = finder.findRequiredView(source, R.id.btn_hamburger, "method 'startSettingActivity'");
    unbinder.hamburgerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.startSettingActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_fb_like, "method 'OnFacebookLikeClick'");
    unbinder.fbLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnFacebookLikeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_shopping, "method 'OnBtnShoppingClick'");
    unbinder.shoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnBtnShoppingClick();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus the five views that got click listeners, the same five that unbind must
   * detach.
   */
  protected static class InnerUnbinder<T extends com.brivebex.bts.wallpaper.view.main.MainActivity> implements Unbinder {
    private T target;

    View btnGifPremiumView;

    View btnGifShopView;

    View hamburgerView;

    View fbLikeView;

    View shoppingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, so a second unbind call throws instead of
      // touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the stored views, while toolbar, pager and tab bar had none, so
     * only their activity fields are nulled.
     */
    protected void unbind(T target) {
      target.mToolbar = null;
      btnGifPremiumView.setOnClickListener(null);
      target.mBtnGifPremium = null;
      btnGifShopView.setOnClickListener(null);
      target.mBtnGifShop = null;
      target.mPager = null;
      target.mTabBar = null;
      hamburgerView.setOnClickListener(null);
      fbLikeView.setOnClickListener(null);
      shoppingView.setOnClickListener(null);
    }
  }
}
