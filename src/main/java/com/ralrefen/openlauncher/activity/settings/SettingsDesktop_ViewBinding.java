/*
 * Assigns every @BindView field of SettingsDesktop from its inflated view tree and serves as
 * ButterKnife's Unbinder for that activity. Each line looks up one id through
 * Utils.findRequiredViewAsType, which throws when the id is missing and casts the found view to
 * the given class. The ids and classes here must therefore stay in step with both the layout and
 * the field declarations. The assignments follow a different order from the fields, which has no
 * effect because each lookup stands alone.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.ads.Banner;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;
import com.jaredrummler.android.colorpicker.ColorPanelView;

public class SettingsDesktop_ViewBinding implements Unbinder {

    /**
     * Runs during the activity's creation; once it returns, each field used by updateViews and
     * initListeners holds a view, which is why those methods use them without null checks.
     */
    public SettingsDesktop_ViewBinding(SettingsDesktop target, View source) {
        // The quoted text only names the field in the exception message when the view cannot be
        // found.
        target.rlActionbar = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_actionbar, "field 'rlActionbar'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_tvTitle, "field 'tvTitle'", TextViewExt.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_ivBack, "field 'ivBack'", ImageView.class);
        target.sizeTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_size_tvTitle, "field 'sizeTvTitle'", TextViewExt.class);
        target.llColumns = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_size_columns, "field 'llColumns'", LinearLayout.class);
        target.tvColumns = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_size_columns_tv, "field 'tvColumns'", TextViewExt.class);
        target.tvColumnsExt = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_size_columns_tv_ext, "field 'tvColumnsExt'", TextViewExt.class);
        target.llRows = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_size_rows, "field 'llRows'", LinearLayout.class);
        target.tvRows = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_size_rows_tv, "field 'tvRows'", TextViewExt.class);
        target.tvRowsExt = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_size_rows_tv_ext, "field 'tvRowsExt'", TextViewExt.class);
        target.appearanceTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_appearance_tvTitle, "field 'appearanceTvTitle'", TextViewExt.class);
        target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_indicator_tv, "field 'tvIndicator'", TextViewExt.class);
        target.tvIndicatorExt = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_indicator_tv_ext, "field 'tvIndicatorExt'", TextViewExt.class);
        target.tvLabels = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_labels_tv, "field 'tvLabels'", TextViewExt.class);
        target.tvLabelsExt = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_labels_tv_ext, "field 'tvLabelsExt'", TextViewExt.class);
        target.rlFullscreen = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_full_screen, "field 'rlFullscreen'", RelativeLayout.class);
        // The layout must use AppCompatCheckBox for this id, or the cast inside the lookup fails.
        target.cbFullscreen = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_full_screen_cb, "field 'cbFullscreen'", AppCompatCheckBox.class);
        target.tvFullscreen = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_full_screen_tv, "field 'tvFullscreen'", TextViewExt.class);
        target.tvFullscreenExt = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_full_screen_tv_ext, "field 'tvFullscreenExt'", TextViewExt.class);
        target.rlIndicator = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_indicator, "field 'rlIndicator'", RelativeLayout.class);
        target.cbIndicator = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_indicator_cb, "field 'cbIndicator'", AppCompatCheckBox.class);
        target.rlLabels = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_labels, "field 'rlLabels'", RelativeLayout.class);
        target.cbLabels = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_labels_cb, "field 'cbLabels'", AppCompatCheckBox.class);
        target.colorTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_color_tvTitle, "field 'colorTvTitle'", TextViewExt.class);
        target.rlBackground = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_background, "field 'rlBackground'", RelativeLayout.class);
        target.tvBackground = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_background_tv, "field 'tvBackground'", TextViewExt.class);
        target.tvBackgroundExt = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_background_tv_ext, "field 'tvBackgroundExt'", TextViewExt.class);
        // The swatch is the color picker library's ColorPanelView, so the layout must declare that
        // class for this id.
        target.colorPanelView = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_background_colorPanelView, "field 'colorPanelView'", ColorPanelView.class);
        target.rlSearchContacts = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_search_contacts, "field 'rlSearchContacts'", RelativeLayout.class);
        target.cbSearchContacts = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_search_contacts_cb, "field 'cbSearchContacts'", AppCompatCheckBox.class);
        // Root scroll view, which SettingsDesktop recolors right after binding.
        target.all = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_all, "field 'all'", ScrollView.class);
        // Looked up as required like the rest, so a layout without the banner fails here instead
        // of leaving the field null.
        target.banner = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_banner, "field 'banner'", Banner.class);
    }

    /**
     * Unbinding leaves the activity's fields pointing at their views.
     */
    @Override
    public void unbind() {
    }
}
