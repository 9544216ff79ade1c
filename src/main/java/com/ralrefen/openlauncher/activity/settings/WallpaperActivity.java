/*
 * Settings screen that fills a two-column grid through WallpaperAdapter, using the light theme and
 * status bar from SettingsBaseActivity. The back icon leaves the screen. The add icon opens a
 * system chooser so the user can set the wallpaper in another app; this screen does not wait for a
 * result.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.adapter.WallpaperAdapter;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class WallpaperActivity extends SettingsBaseActivity {
    @BindView(R.id.wallpaper_activity_actionbar)
    RelativeLayout rlActionbar;
    @BindView(R.id.wallpaper_activity_tvTitle)
    TextViewExt tvTitle;
    @BindView(R.id.wallpaper_activity_rcView)
    RecyclerView recyclerView;
    @BindView(R.id.wallpaper_activity_ivBack)
    ImageView ivBack;
    @BindView(R.id.wallpaper_activity_ivAdd)
    ImageView ivAdd;
    @BindView(R.id.wallpaper_activity_all)
    RelativeLayout all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class adds the light status-bar flag inside this call, before the layout is
        // set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_activity);
        ButterKnife.bind(this);
        // The background comes from a color resource, while the action bar is made transparent and
        // the title black, so the title sits on that background.
        all.setBackgroundColor(ContextCompat.getColor(this, R.color.color_settings_v3));
        rlActionbar.setBackgroundColor(Color.TRANSPARENT);
        tvTitle.setTextColor(Color.BLACK);
        // setHasFixedSize tells the grid that adapter changes do not alter its own size, so those
        // changes do not trigger a full relayout.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        WallpaperAdapter wallpaperAdapter = new WallpaperAdapter(this);
        recyclerView.setAdapter(wallpaperAdapter);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SET_WALLPAPER with the default category reaches apps that can set a
                // wallpaper. createChooser shows the picker under the given title every time,
                // rather than opening a default app.
                Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                WallpaperActivity.this.startActivity(Intent.createChooser(intent, "Select Application"));
            }
        });
    }
}
