package com.brivebex.bts.wallpaper.view.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brivebex.bts.wallpaper.R;
import com.brivebex.bts.wallpaper.util.SharedPreferenceUtil;
import com.brivebex.bts.wallpaper.view.observables.ThemeChangeObservable;

import java.util.Observable;
import java.util.Observer;

/**
 * Every screen applies the stored light or dark theme before its layout is set, and recreates
 * itself when the theme changes while it lives.
 */
public class BaseActivity extends AppCompatActivity implements Observer {

    public static final String KEY_DARK_THEME = "dark_theme";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(SharedPreferenceUtil.getInstance().getBoolean(KEY_DARK_THEME, false)
                ? R.style.AppTheme_Dark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        ThemeChangeObservable.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        ThemeChangeObservable.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object arg) {
        recreate();
    }
}
