/*
 * Runs the main screen. onCreate inflates the layout, binds views and shows the Facebook and shop
 * buttons only when remote config enables them. It may also show an update dialog, then fills a
 * ViewPager with one page per stored album and keeps it in sync with a tab strip. The activity
 * registers as a billing callback in onCreate and unregisters in onDestroy. Product details
 * arriving through OnQuerySkuDetail feed the remove-ads dialog, and a successful purchase stores a
 * vip flag and mutes ads. onResume reshows the banner and counts opens, and the back key may show
 * a rating dialog depending on two stored flags.
 */
package com.brivebex.bts.wallpaper.view.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brivebex.bts.wallpaper.R;
import com.brivebex.bts.wallpaper.bill.MyBillingCallback;
import com.brivebex.bts.wallpaper.bill.MyBillingManager;
import com.brivebex.bts.wallpaper.config.ConfigManager;
import com.brivebex.bts.wallpaper.config.fanpage.Fanpage;
import com.brivebex.bts.wallpaper.config.shopping.ShopModel;
import com.brivebex.bts.wallpaper.config.update.UpdateModel;
import com.brivebex.bts.wallpaper.core.database.DBHelper;
import com.brivebex.bts.wallpaper.core.model.Album;
import com.brivebex.bts.wallpaper.util.AppInfoUtil;
import com.brivebex.bts.wallpaper.util.LogDebug;
import com.brivebex.bts.wallpaper.util.SharedPreferenceUtil;
import com.brivebex.bts.wallpaper.util.menu.MenuUtil;
import com.brivebex.bts.wallpaper.view.dialog.AppUpdateDialog;
import com.brivebex.bts.wallpaper.view.dialog.RemoveAdsDialog;
import com.brivebex.bts.wallpaper.view.setting.SettingActivity;
import com.brivebex.bts.wallpaper.view.support.rating.FiveStarsDialog;
import com.brivebex.bts.wallpaper.view.support.rating.NegativeReviewListener;
import com.brivebex.bts.wallpaper.view.support.rating.NeverRateAppListener;
import com.brivebex.bts.wallpaper.view.support.rating.NotNowListener;
import com.brivebex.bts.wallpaper.view.support.rating.ReviewListener;
import com.dueeeke.tablayout.SlidingTabLayout;
import com.dueeeke.tablayout.listener.OnTabSelectListener;
import com.otaku.ad.waterfall.AdsManager;
import com.otaku.ad.waterfall.listener.PopupAdsListener;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements MyBillingCallback {

    private final String TAG = getClass().getSimpleName();
    Toolbar mToolbar;

    ImageView mBtnGifPremium;

    ImageView mBtnGifShop;

    ViewPager mPager;

    SlidingTabLayout mTabBar;
    private Context mContext;
    /**
     * Empty until OnQuerySkuDetail runs; the remove-ads dialog shows whatever value is here when
     * it opens.
     */
    private String mPrice = "";
    /**
     * Null until billing reports product details; OnBuy checks it before starting a purchase.
     */
    private SkuDetails mSkuDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogDebug.i(TAG, "onCreate()");
        mContext = this;

        // Fullscreen flags are set before setContentView so the layout is shown without the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);

        // Registered here and removed in onDestroy, so billing callbacks only reach a live
        // activity.
        MyBillingManager.getInstance().addCallback(this);
        // Fills mToolbar, mBtnGifPremium, mBtnGifShop, mPager and mTabBar and wires their click
        // handlers. It must run after setContentView and before those fields are used below.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // The toolbar was just installed as the action bar, so getSupportActionBar is expected to
        // return it here.
        actionBar.setDisplayShowTitleEnabled(false);

        final UpdateModel model = ConfigManager.getInstance().getUpdate();
        // All four conditions must hold: config present, update enabled, installed version code
        // lower than the remote one, and the update_app_noti preference not turned off (it
        // defaults to true). For example, installed 10 against remote 12 shows the dialog, and 12
        // against 12 does not.
        if (model != null && model.isEnable() && AppInfoUtil.getVersionCode(this) < model.getVersionCode() && SharedPreferenceUtil.getInstance().getBoolean("update_app_noti", true)) {
            AppUpdateDialog appUpdateDialog = new AppUpdateDialog(model, new AppUpdateDialog.Listener() {
                @Override
                public void OnUpdateNow() {
                    // Choosing update now calls MenuUtil's rate.
                    MenuUtil.getInstance(mContext).rate();
                }
            });
            appUpdateDialog.show(getSupportFragmentManager(), "update");
        }

        Fanpage fanpage = ConfigManager.getInstance().getFanpage();
        // GONE rather than INVISIBLE, so a missing or disabled fanpage takes no layout space.
        if (fanpage != null && fanpage.isEnable()) {
            findViewById(R.id.btn_fb_like).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.btn_fb_like).setVisibility(View.GONE);
        }

        ShopModel shopModel = ConfigManager.getInstance().getShopModel();

        if (shopModel != null && shopModel.isEnable()) {
            findViewById(R.id.btn_shopping).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.btn_shopping).setVisibility(View.GONE);
        }

        // Each album becomes one pager page in list order; an empty list gives a pager with no
        // pages.
        ArrayList<Album> albums = DBHelper.getInstance(this).getAllAlbum();
        LogDebug.i(TAG, "albums_size: " + albums.size());

        mPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), albums));
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip on the page the user swiped to.
                mTabBar.setCurrentTab(position);
                // Requests a popup ad on every page selection, including ones started by tapping a
                // tab. Both listener callbacks are empty, so a failed or closed popup changes
                // nothing here.
                AdsManager.getInstance().showPopup(new PopupAdsListener() {
                    @Override
                    public void OnShowFail() {
                    }

                    @Override
                    public void OnClose() {
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The strip is given the pager after the adapter is set.
        mTabBar.setViewPager(mPager);
        mTabBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager, whose onPageSelected then sets the same tab again and
                // requests a popup ad.
                mPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    @Override
    public void onDestroy() {
        MyBillingManager.getInstance().removeCallback(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is requested again on every resume.
        AdsManager.getInstance().showBanner((ViewGroup) findViewById(R.id.banner));

        // The count grows on every resume, including returns from settings or a dialog activity,
        // not only on app launch.
        ConfigManager.getInstance().increaseOpenCount();
        LogDebug.i(TAG, "onResume_" + ConfigManager.getInstance().getOpenCount());
        // The shop GIF appears only when the count is a multiple of five, for example 5 or 10; at
        // 6 it is hidden.
        if (ConfigManager.getInstance().getOpenCount() % 5 == 0) {
            ShopModel shopModel = ConfigManager.getInstance().getShopModel();

            if (shopModel != null && shopModel.isEnable()) {
                mBtnGifShop.setVisibility(View.VISIBLE);
                // centerCrop fits the animated GIF to the button's bounds.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.centerCrop();

                Glide.with(this)
                        .asGif()
                        .load(R.drawable.gif_shop)
                        .apply(requestOptions)
                        .into(mBtnGifShop);
            } else {
                mBtnGifShop.setVisibility(View.GONE);
            }
        } else {
            // Hidden on all other resumes, so a GIF shown earlier does not remain.
            mBtnGifShop.setVisibility(View.GONE);
        }

    }

    /**
     * Called by the bound premium button and opens the remove-ads dialog with the current price.
     */
    public void gifPremiumClicked() {
        RemoveAdsDialog removeAdsDialog = new RemoveAdsDialog(mPrice, new RemoveAdsDialog.Listener() {
            @Override
            public void OnBuy() {
                try {
                    // mSkuDetails is still null if the product query has not answered, so the user
                    // gets an error toast instead of a purchase flow.
                    if (mSkuDetails != null) {
                        MyBillingManager.getInstance().purchaseProduct(MainActivity.this, mSkuDetails);
                    } else {
                        Toast.makeText(MainActivity.this, getString(R.string.unexpected_exception), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception from starting the purchase is logged and reported with the
                    // same toast.
                    LogDebug.e(TAG, e.getMessage());
                    Toast.makeText(mContext, getString(R.string.unexpected_exception), Toast.LENGTH_SHORT).show();
                }
            }
        });
        removeAdsDialog.show(getSupportFragmentManager(), "remove_ads");
    }

    public void gifShopClicked() {
        MenuUtil.getInstance(this).shopping();
    }

    public void startSettingActivity() {
        startActivity(new Intent(this, SettingActivity.class));
    }

    public void OnFacebookLikeClick() {
        MenuUtil.getInstance(this).fb();
    }

    public void OnBtnShoppingClick() {
        // Uses the same MenuUtil shopping call as the GIF shop button.
        MenuUtil.getInstance(this).shopping();
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home item opens settings, the same target as the hamburger button.
            case android.R.id.home: {
                Intent settingIntent = new Intent(MainActivity.this, SettingActivity.class);
                startActivity(settingIntent);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBackPressed() {
        // Back uses two flags. On the first back press neither is set, so first_time is stored and
        // the activity finishes. On later presses first_time is set, so the rating dialog shows.
        // Once any review or never choice stores never_show_rate_app, back finishes at once.
        if (SharedPreferenceUtil.getInstance().getBoolean("never_show_rate_app", false)) {
            finish();
        } else if (SharedPreferenceUtil.getInstance().getBoolean("first_time", false)) {
            FiveStarsDialog dialog = new FiveStarsDialog(this, getResources().getString(R.string.email));
            // The email string is passed to the dialog constructor. showAfter(0) is given zero, so
            // the dialog opens on this press.
            dialog
                    .setRateText(getResources().getString(R.string.rate_dialog_content))
                    .setTitle(getResources().getString(R.string.rate_dialog_title))
                    .setForceMode(true)
                    .setStarColor(Color.parseColor("#FFD600"))
                    .setReviewListener(new ReviewListener() {
                        @Override
                        public void onReview(int rating) {
                            LogDebug.i(TAG, "onReview");
                            // A normal review and a negative review both stop future rating
                            // prompts.
                            SharedPreferenceUtil.getInstance().putBoolean("never_show_rate_app", true);
                        }
                    })
                    .setNegativeReviewListener(new NegativeReviewListener() {
                        @Override
                        public void onNegativeReview(int rating) {
                            LogDebug.i(TAG, "onNegativeReview");
                            SharedPreferenceUtil.getInstance().putBoolean("never_show_rate_app", true);
                        }
                    })
                    .setNeverRateAppListener(new NeverRateAppListener() {
                        @Override
                        public void OnNeverRateApp() {
                            SharedPreferenceUtil.getInstance().putBoolean("never_show_rate_app", true);
                            LogDebug.i(TAG, "setNeverRateAppListener");
                        }
                    })
                    .setNotNowListener(new NotNowListener() {
                        @Override
                        public void OnNotNowReview() {
                            // Not now closes the activity but leaves the flags unchanged, so the
                            // dialog returns next time.
                            finish();
                        }
                    })
                    .setUpperBound(4)
                    // Show the rating dialog right away
                    .showAfter(0);
        } else {
            // first_time is only set here, so the rating dialog can appear from the second back
            // press on.
            SharedPreferenceUtil.getInstance().putBoolean("first_time", true);
            finish();
        }

    }

    @Override
    public void OnPurchaseSuccess(String sku) {
        LogDebug.i(TAG, "onProductPurchased");
        // The vip flag is stored and ads are muted. The banner already shown in onResume is hidden
        // right away.
        SharedPreferenceUtil.getInstance().putBoolean("vip", true);
        AdsManager.getInstance().muteAdsForever();
        Toast.makeText(this, getString(R.string.purchase_success), Toast.LENGTH_SHORT).show();
        findViewById(R.id.banner).setVisibility(View.GONE);
    }

    @Override
    public void OnPurchaseFail() {
    }


    @Override
    public void OnQuerySkuDetail(SkuDetails skuDetails) {
        LogDebug.d(TAG, "OnQuerySkuDetail " + skuDetails.getSku());
        // The stored details and price are used the next time the remove-ads dialog opens and
        // buys.
        mSkuDetails = skuDetails;
        mPrice = skuDetails.getPrice();
    }
}
