/*
 * Fills the six view fields that WallpaperActivity styles and wires up, each found by id in the
 * source view and cast to its field type. A missing or mismatched view makes
 * findRequiredViewAsType throw with the field name. unbind is empty, so the views stay referenced.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class WallpaperActivity_ViewBinding implements Unbinder {
    public WallpaperActivity_ViewBinding(WallpaperActivity target, View source) {
        target.rlActionbar = Utils.findRequiredViewAsType(source, R.id.wallpaper_activity_actionbar, "field 'rlActionbar'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.wallpaper_activity_tvTitle, "field 'tvTitle'", TextViewExt.class);
        // Bound as a plain RecyclerView; the activity sets its grid layout manager and adapter.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wallpaper_activity_rcView, "field 'recyclerView'", RecyclerView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.wallpaper_activity_ivBack, "field 'ivBack'", ImageView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.wallpaper_activity_ivAdd, "field 'ivAdd'", ImageView.class);
        target.all = Utils.findRequiredViewAsType(source, R.id.wallpaper_activity_all, "field 'all'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
