/*
 * Full-screen activity that lists the apps from ConfigManager's more-app list in a vertical
 * RecyclerView through MoreAppAdapter, with a back button that finishes the activity. onCreate
 * must inflate the layout before ButterKnife binds the views, and must bind them before lvMoreApp
 * is used.
 */
package com.brivebex.bts.wallpaper.view.moreapp;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivebex.bts.wallpaper.R;
import com.brivebex.bts.wallpaper.config.ConfigManager;
import com.brivebex.bts.wallpaper.config.moreapp.AppNativeAds;
import com.brivebex.bts.wallpaper.view.main.BaseActivity;

import java.util.ArrayList;

public class MoreAppActivity extends BaseActivity {

    private Context mContext;

    private MoreAppAdapter mMoreAppAdapter;

    @BindView(R.id.lv_more_app)
    RecyclerView lvMoreApp;

    @BindView(R.id.progress)
    RelativeLayout progressBar;

    @OnClick(R.id.btn_back)
    public void back(){
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_more_app);

        // Binding after setContentView is required because the lookups search the inflated layout;
        // otherwise lvMoreApp would stay null and the next lines would throw.
        ButterKnife.bind(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        lvMoreApp.setLayoutManager(layoutManager);

        // The list is handed to the adapter as is, so its size decides how many rows show.
        ArrayList<AppNativeAds> listMoreApp = ConfigManager.getInstance().getMoreApp();

        mMoreAppAdapter = new MoreAppAdapter(mContext, listMoreApp);
        lvMoreApp.setAdapter(mMoreAppAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
