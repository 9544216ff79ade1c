/*
 * Wires the views of the other-settings layout to the matching fields of a SettingsOthers
 * activity. The constructor looks up each id under the given root view and assigns the result
 * directly to the field, so once it returns every bound field is set. Each lookup is required: if
 * a view is missing or has another type, ButterKnife's Utils raises an error whose message
 * includes the quoted field description, which makes the failing field easy to find.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.ads.Banner;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class SettingsOthers_ViewBinding implements Unbinder {
    /**
     * Takes the activity whose fields to fill and the root view to search, so the layout must
     * already be set on the activity. Because the fields are written directly, they cannot be
     * private.
     */
    public SettingsOthers_ViewBinding(SettingsOthers activity, View view) {
        activity.ivBack = Utils.findRequiredViewAsType(view, R.id.activity_settings_others_ivBack, "field 'ivBack'", ImageView.class);
        activity.rlActionbar = Utils.findRequiredViewAsType(view, R.id.activity_settings_others_actionbar, "field 'rlActionbar'", RelativeLayout.class);
        activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.activity_settings_others_tvTitle, "field 'tvTitle'", TextViewExt.class);
        activity.all = Utils.findRequiredViewAsType(view, R.id.activity_settings_others_all, "field 'all'", LinearLayout.class);

        activity.llIconSize = Utils.findRequiredViewAsType(view, R.id.activity_settings_icon_size, "field 'llIconSize'", LinearLayout.class);
        activity.tvIconSize = Utils.findRequiredViewAsType(view, R.id.activity_settings_icon_size_tv_ext, "field 'tvIconSize'", TextViewExt.class);
        activity.rlSearchBar = Utils.findRequiredViewAsType(view, R.id.activity_settings_swipe_search_bar, "field 'rlSearchBar'", RelativeLayout.class);
        activity.cbSearchBar = Utils.findRequiredViewAsType(view, R.id.activity_settings_swipe_search_bar_cb, "field 'cbSearchBar'", AppCompatCheckBox.class);

        activity.rlTimeFormat = Utils.findRequiredViewAsType(view, R.id.activity_settings_others_time_format, "field 'rlTimeFormat'", RelativeLayout.class);
        activity.cbTimeFormat = Utils.findRequiredViewAsType(view, R.id.activity_settings_others_time_format_cb, "field 'cbTimeFormat'", AppCompatCheckBox.class);
        activity.rlBatteryPercent = Utils.findRequiredViewAsType(view, R.id.activity_settings_others_battery_percent, "field 'rlBatteryPercent'", RelativeLayout.class);
        activity.cbBatteryPercent = Utils.findRequiredViewAsType(view, R.id.activity_settings_others_battery_percent_cb, "field 'cbBatteryPercent'", AppCompatCheckBox.class);
        activity.rlAudioRecorder = Utils.findRequiredViewAsType(view, R.id.activity_settings_others_audio_recorder, "field 'rlAudioRecorder'", RelativeLayout.class);
        activity.cbAudioRecorder = Utils.findRequiredViewAsType(view, R.id.activity_settings_others_audio_recorder_cb, "field 'cbAudioRecorder'", AppCompatCheckBox.class);

        // Being a required lookup too, this never leaves the banner null once binding succeeds.
        activity.banner = Utils.findRequiredViewAsType(view, R.id.activity_settings_others_banner, "field 'banner'", Banner.class);
    }

    /**
     * Releases nothing, so the activity's fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
