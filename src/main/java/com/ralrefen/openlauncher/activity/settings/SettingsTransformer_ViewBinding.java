/*
 * Binds the seven views of the page transition settings screen to the fields of
 * SettingsTransformer. Each view is looked up by id in the given root view and checked against its
 * expected type. The pager is bound as SmoothViewPager and the banner as Banner, so the layout
 * must supply views of those types. A missing id makes findRequiredViewAsType throw before the
 * activity's setup code can use the fields.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrefen.openlauncher.widget.SmoothViewPager;
import com.alnolor.base.ads.Banner;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class SettingsTransformer_ViewBinding implements Unbinder {
    public SettingsTransformer_ViewBinding(SettingsTransformer transformer, View view) {
        transformer.rlActionbar = Utils.findRequiredViewAsType(view, R.id.activity_settings_transformer_actionbar, "field 'rlActionbar'", RelativeLayout.class);
        transformer.tvTitle = Utils.findRequiredViewAsType(view, R.id.activity_settings_transformer_tvTitle, "field 'tvTitle'", TextViewExt.class);
        transformer.ivBack = Utils.findRequiredViewAsType(view, R.id.activity_settings_transformer_ivBack, "field 'ivBack'", ImageView.class);
        transformer.vp = Utils.findRequiredViewAsType(view, R.id.activity_settings_transformer_vp, "field 'vp'", SmoothViewPager.class);
        transformer.rcView = Utils.findRequiredViewAsType(view, R.id.activity_settings_transformer_rcView, "field 'rcView'", RecyclerView.class);
        transformer.all = Utils.findRequiredViewAsType(view, R.id.activity_settings_transformer_all, "field 'all'", RelativeLayout.class);
        transformer.banner = Utils.findRequiredViewAsType(view, R.id.activity_settings_transformer_banner, "field 'banner'", Banner.class);
    }

    // Bound views are not released.
    @Override
    public void unbind() {
    }
}
