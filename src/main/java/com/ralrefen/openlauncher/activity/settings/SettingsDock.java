/*
 * Shows and edits the dock settings kept in AppSettings: dock size, label visibility and the dock
 * background color. onCreate binds the views, fills them from storage through updateViews and then
 * attaches the listeners, the same order SettingsDesktop uses. The size picker and the color
 * dialog save the value, flag the settings as changed and refresh the views. The labels row flips
 * its checkbox, and the checkbox listener does the saving. The ad banner follows the activity's
 * pause, resume and destroy calls.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.NumberPickerDialog;
import com.ralrefen.openlauncher.util.NumberPickedListener;
import com.alnolor.base.ads.Banner;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;
import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.jaredrummler.android.colorpicker.ColorShape;

public class SettingsDock extends SettingsBaseActivity {
    @BindView(R.id.activity_settings_dock_actionbar)
    RelativeLayout rlActionbar;
    @BindView(R.id.activity_settings_dock_tvTitle)
    TextViewExt tvTitle;
    @BindView(R.id.activity_settings_dock_ivBack)
    ImageView ivBack;

    @BindView(R.id.activity_settings_dock_size_tvTitle)
    TextViewExt sizeTvTitle;
    @BindView(R.id.activity_settings_dock_size_ll)
    LinearLayout llSize;
    @BindView(R.id.activity_settings_dock_size_tv)
    TextViewExt tvSize;
    @BindView(R.id.activity_settings_dock_size_ext)
    TextViewExt tvSizeExt;

    @BindView(R.id.activity_settings_dock_appearance_tvTitle)
    TextViewExt appearanceTvTitle;
    @BindView(R.id.activity_settings_dock_labels)
    RelativeLayout rlLabels;
    @BindView(R.id.activity_settings_dock_labels_cb)
    AppCompatCheckBox cbLabels;
    @BindView(R.id.activity_settings_dock_labels_tv)
    TextViewExt tvLabels;
    @BindView(R.id.activity_settings_dock_labels_tv_ext)
    TextViewExt tvLabelsExt;

    @BindView(R.id.activity_settings_dock_color_tvTitle)
    TextViewExt colorTvTitle;
    @BindView(R.id.activity_settings_dock_background)
    RelativeLayout rlBackground;
    @BindView(R.id.activity_settings_dock_background_tv)
    TextViewExt tvBackground;
    @BindView(R.id.activity_settings_dock_background_tv_ext)
    TextViewExt tvBackgroundExt;
    /**
     * Display-only swatch showing the stored dock color; the picker opens from rlBackground.
     */
    @BindView(R.id.activity_settings_dock_background_colorPanelView)
    ColorPanelView colorPanelView;
    @BindView(R.id.activity_settings_dock_all)
    ScrollView all;

    /**
     * Checked for null before each lifecycle call is forwarded to it.
     */
    @BindView(R.id.activity_settings_dock_banner)
    Banner banner;

    private void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        llSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dock size is limited to 2 to 6, with the stored size preselected; picking 4
                // stores 4, flags the change, and the size text becomes the size string followed
                // by " 4".
                NumberPickerDialog.show(SettingsDock.this, getString(R.string.settings_dock_size), 2, 6, AppSettings.get().getDockSize(), new NumberPickedListener() {
                    @Override
                    public void onNumberPicked(int i) {
                        AppSettings.get().setDockSize(i);
                        AppSettings.get().setSettingsChanged(true);
                        updateViews();
                    }
                });
            }
        });

        // Tapping the row flips the box, and the box's listener below saves, so both kinds of tap
        // share one path.
        rlLabels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbLabels.setChecked(!cbLabels.isChecked());
            }
        });
        // Fires only on a real state change, so updateViews reapplying the stored value after a
        // size or color change writes nothing back.
        cbLabels.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.get().setDockShowLabel(isChecked);
                AppSettings.get().setSettingsChanged(true);
            }
        });
        rlBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog.Builder dialogBuilder = ColorPickerDialog.newBuilder();
                // Preset palette with custom colors, shades and alpha allowed, so the saved color
                // may include transparency.
                dialogBuilder.setDialogType(ColorPickerDialog.TYPE_PRESETS);
                dialogBuilder.setDialogTitle(R.string.settings_dock_colors_background);
                dialogBuilder.setColorShape(ColorShape.CIRCLE);
                dialogBuilder.setPresets(ColorPickerDialog.MATERIAL_COLORS);
                dialogBuilder.setAllowPresets(true);
                dialogBuilder.setAllowCustom(true);
                dialogBuilder.setShowAlphaSlider(true);
                dialogBuilder.setShowColorShades(true);
                // Starts the picker on the current dock color.
                dialogBuilder.setColor(AppSettings.get().getDockBackgroundColor());
                ColorPickerDialog dialog = dialogBuilder.create();
                dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
                    @Override
                    public void onColorSelected(int dialogId, int color) {
                        AppSettings.get().setDockBackgroundColor(color);
                        AppSettings.get().setSettingsChanged(true);
                        updateViews();
                    }

                    // Dismissing without a choice leaves the setting as it was, since only
                    // onColorSelected writes it.
                    @Override
                    public void onDialogDismissed(int dialogId) {

                    }
                });
                dialog.show(getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * Pulls the label flag, dock size and color from AppSettings into the views; the size and
     * color callbacks call it after saving so the screen matches storage.
     */
    private void updateViews() {
        cbLabels.setChecked(AppSettings.get().isDockShowLabel());
        tvSizeExt.setText(getString(R.string.settings_dock_size_ext) + " " + AppSettings.get().getDockSize());
        colorPanelView.setColor(AppSettings.get().getDockBackgroundColor());
    }

    private void init() {
        updateViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_dock);
        // Must follow setContentView, because the binding looks the ids up in the content view and
        // throws on any missing one.
        ButterKnife.bind(this);

        // Replaces the layout's colors at runtime: settings color behind the scroll view, a
        // transparent action bar and a black title.
        all.setBackgroundColor(ContextCompat.getColor(this, R.color.color_settings_v3));
        rlActionbar.setBackgroundColor(Color.TRANSPARENT);
        tvTitle.setTextColor(Color.BLACK);

        Application application = (Application) getApplication();

        // Filling the views before attaching the listeners keeps the initial setChecked on
        // cbLabels from firing a save and flagging the settings as changed when the screen opens.
        init();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (banner != null) {
            banner.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (banner != null) {
            banner.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (banner != null) {
            banner.resume();
        }
    }
}
