/*
 * Assigns the seven views of SettingsHideApps from the source view: the action bar, title, back
 * button, progress bar, list, root layout and ad banner. Each lookup goes through
 * findRequiredViewAsType, so binding fails at once if any id is missing from the layout or has a
 * different view type.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.alnolor.base.ads.Banner;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class SettingsHideApps_ViewBinding implements Unbinder {
    public SettingsHideApps_ViewBinding(SettingsHideApps target, View source) {
        target.rlActionbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_hide_apps_actionbar, "field 'rlActionbar'", RelativeLayout.class);
        target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_hide_apps_actionbar_tvTitle, "field 'tvTitle'", TextViewExt.class);
        target.ivBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_hide_apps_ivBack, "field 'ivBack'", ImageView.class);
        target.pb = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_hide_apps_pb, "field 'pb'", ProgressBar.class);
        target.rcView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_hide_apps_rcView, "field 'rcView'", RecyclerView.class);
        target.all = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_hide_apps_all, "field 'all'", RelativeLayout.class);
        // The banner is bound like the other views. It is a required view, so the layout must
        // contain it even where no ad is shown.
        target.banner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_settings_hide_apps_banner, "field 'banner'", Banner.class);
    }

    /**
     * Empty body: the bound fields are not cleared, so they stay set until the activity itself is
     * gone.
     */
    @Override
    public void unbind() {
    }
}
