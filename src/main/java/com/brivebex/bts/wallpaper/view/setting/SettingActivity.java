/*
 * Binds each settings control to a stored preference. Both switches start from the saved value and
 * write back on every change. The dark theme switch also notifies the theme observable so that
 * open screens recreate. The more-apps row starts MoreAppActivity.
 */
package com.brivebex.bts.wallpaper.view.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.brivebex.bts.wallpaper.R;
import com.brivebex.bts.wallpaper.util.SharedPreferenceUtil;
import com.brivebex.bts.wallpaper.view.main.BaseActivity;
import com.brivebex.bts.wallpaper.view.moreapp.MoreAppActivity;
import com.brivebex.bts.wallpaper.view.observables.ThemeChangeObservable;

/**
 * The dark theme switch, the update notice switch and the more-apps row.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate must run first so the stored theme is applied before the layout is
        // inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        final SharedPreferenceUtil preferences = SharedPreferenceUtil.getInstance();

        Switch darkTheme = findViewById(R.id.switch_dark_theme);
        // The saved state is set before the listener is attached, so setting it does not write
        // back or trigger a theme change.
        darkTheme.setChecked(preferences.getBoolean(KEY_DARK_THEME, false));
        darkTheme.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preferences.putBoolean(KEY_DARK_THEME, isChecked);
                // Every open screen, this one included, recreates in the new theme.
                ThemeChangeObservable.getInstance().notifyChanged();
            }
        });

        Switch updateNotice = findViewById(R.id.switch_update_noti);
        // The default is true, so the update notice stays on until it is switched off.
        updateNotice.setChecked(preferences.getBoolean("update_app_noti", true));
        updateNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preferences.putBoolean("update_app_noti", isChecked);
            }
        });

        findViewById(R.id.btn_more_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, MoreAppActivity.class));
            }
        });
    }
}
