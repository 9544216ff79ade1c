/*
 * Shows and edits the desktop settings kept in the AppSettings singleton: grid columns and rows,
 * fullscreen, indicator, labels, background color and contact search. onCreate binds the views,
 * fills them from storage through updateViews and only then attaches the listeners. The number
 * pickers and the color dialog write the new value, flag the settings as changed and call
 * updateViews to refresh the summary text and swatch. A tap on a checkbox row just flips its box,
 * and the box's change listener does the saving. The ad banner is paused, resumed and destroyed
 * along with the activity.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.app.ActivityCompat;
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

public class SettingsDesktop extends SettingsBaseActivity {
    @BindView(R.id.activity_settings_desktop_actionbar)
    RelativeLayout rlActionbar;
    @BindView(R.id.activity_settings_desktop_tvTitle)
    TextViewExt tvTitle;
    @BindView(R.id.activity_settings_desktop_ivBack)
    ImageView ivBack;

    @BindView(R.id.activity_settings_desktop_size_tvTitle)
    TextViewExt sizeTvTitle;
    @BindView(R.id.activity_settings_desktop_size_columns)
    LinearLayout llColumns;
    @BindView(R.id.activity_settings_desktop_size_columns_tv)
    TextViewExt tvColumns;
    @BindView(R.id.activity_settings_desktop_size_columns_tv_ext)
    TextViewExt tvColumnsExt;
    @BindView(R.id.activity_settings_desktop_size_rows)
    LinearLayout llRows;
    @BindView(R.id.activity_settings_desktop_size_rows_tv)
    TextViewExt tvRows;
    @BindView(R.id.activity_settings_desktop_size_rows_tv_ext)
    TextViewExt tvRowsExt;

    @BindView(R.id.activity_settings_desktop_appearance_tvTitle)
    TextViewExt appearanceTvTitle;
    @BindView(R.id.activity_settings_desktop_indicator)
    RelativeLayout rlIndicator;
    @BindView(R.id.activity_settings_desktop_indicator_cb)
    AppCompatCheckBox cbIndicator;
    @BindView(R.id.activity_settings_desktop_indicator_tv)
    TextViewExt tvIndicator;
    @BindView(R.id.activity_settings_desktop_indicator_tv_ext)
    TextViewExt tvIndicatorExt;

    @BindView(R.id.activity_settings_desktop_labels)
    RelativeLayout rlLabels;
    @BindView(R.id.activity_settings_desktop_labels_cb)
    AppCompatCheckBox cbLabels;
    @BindView(R.id.activity_settings_desktop_labels_tv)
    TextViewExt tvLabels;
    @BindView(R.id.activity_settings_desktop_labels_tv_ext)
    TextViewExt tvLabelsExt;

    @BindView(R.id.activity_settings_desktop_full_screen)
    RelativeLayout rlFullscreen;
    @BindView(R.id.activity_settings_desktop_full_screen_cb)
    AppCompatCheckBox cbFullscreen;
    @BindView(R.id.activity_settings_desktop_full_screen_tv)
    TextViewExt tvFullscreen;
    @BindView(R.id.activity_settings_desktop_full_screen_tv_ext)
    TextViewExt tvFullscreenExt;

    @BindView(R.id.activity_settings_desktop_color_tvTitle)
    TextViewExt colorTvTitle;
    @BindView(R.id.activity_settings_desktop_background)
    RelativeLayout rlBackground;
    @BindView(R.id.activity_settings_desktop_background_tv)
    TextViewExt tvBackground;
    @BindView(R.id.activity_settings_desktop_background_tv_ext)
    TextViewExt tvBackgroundExt;
    /**
     * Display-only swatch that updateViews sets to the stored background color; the tap that opens
     * the picker belongs to rlBackground.
     */
    @BindView(R.id.activity_settings_desktop_background_colorPanelView)
    ColorPanelView colorPanelView;

    @BindView(R.id.activity_settings_desktop_search_contacts)
    RelativeLayout rlSearchContacts;
    @BindView(R.id.activity_settings_desktop_search_contacts_cb)
    AppCompatCheckBox cbSearchContacts;

    /**
     * Root scroll container, whose background onCreate replaces with the settings color resource.
     */
    @BindView(R.id.activity_settings_desktop_all)
    ScrollView all;

    /**
     * The lifecycle methods check this for null before forwarding pause, resume and destroy to it.
     */
    @BindView(R.id.activity_settings_desktop_banner)
    Banner banner;

    private void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow defers to onBackPressed, so leaving by the arrow or by system
                // back follows the same path.
                onBackPressed();
            }
        });
        llColumns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is limited to 2 to 6 columns and preselects the stored count; picking
                // 5 stores 5, flags the change, and updateViews then shows the columns size text
                // followed by " 5".
                NumberPickerDialog.show(SettingsDesktop.this, getString(R.string.settings_desktop_columns), 2, 6, AppSettings.get().getDesktopColumnCount(), new NumberPickedListener() {
                    @Override
                    public void onNumberPicked(int i) {
                        AppSettings.get().setDesktopColumnCount(i);
                        AppSettings.get().setSettingsChanged(true);
                        updateViews();
                    }
                });
            }
        });
        llRows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as columns, but rows may range from 2 to 8.
                NumberPickerDialog.show(SettingsDesktop.this, getString(R.string.settings_desktop_rows), 2, 8, AppSettings.get().getDesktopRowCount(), new NumberPickedListener() {
                    @Override
                    public void onNumberPicked(int i) {
                        AppSettings.get().setDesktopRowCount(i);
                        AppSettings.get().setSettingsChanged(true);
                        updateViews();
                    }
                });
            }
        });
        // A tap anywhere on the row flips the box, and the box's own listener then saves, so row
        // taps and direct box taps share one save path.
        rlFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbFullscreen.setChecked(!cbFullscreen.isChecked());
            }
        });
        // CompoundButton fires this only when the checked state actually changes, so updateViews
        // can reapply the stored values after a picker or color change without writing them back.
        cbFullscreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.get().setDesktopFullscreen(isChecked);
                AppSettings.get().setSettingsChanged(true);
            }
        });
        rlIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbIndicator.setChecked(!cbIndicator.isChecked());
            }
        });
        cbIndicator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.get().setDesktopShowIndicator(isChecked);
                AppSettings.get().setSettingsChanged(true);
            }
        });
        rlLabels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbLabels.setChecked(!cbLabels.isChecked());
            }
        });
        cbLabels.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.get().setDesktopShowLabel(isChecked);
                AppSettings.get().setSettingsChanged(true);
            }
        });
        rlSearchContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbSearchContacts.setChecked(!cbSearchContacts.isChecked());
            }
        });
        cbSearchContacts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is saved before any permission check, so it stays on whatever the
                // user answers in the dialog below.
                AppSettings.get().setSearchContacts(isChecked);

                // The dialog appears only when the option is being turned on and the contacts
                // permission is not yet granted; turning it off skips it.
                if (isChecked && ContextCompat.checkSelfPermission(SettingsDesktop.this, "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SettingsDesktop.this);
                    alertDialogBuilder.setTitle(getString(R.string.settings_desktop_appearance_search_contacts));
                    alertDialogBuilder.setMessage(getString(R.string.settings_desktop_appearance_search_contacts_msg_dialog));
                    alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // 1256 is the request code that the permission result callback
                            // receives for this request.
                            ActivityCompat.requestPermissions(SettingsDesktop.this, new String[]{Manifest.permission.READ_CONTACTS}, 1256);
                        }
                    });
                    // Cannot be dismissed by back or an outside tap, so the user must pick Yes or
                    // No.
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.create().show();
                }
            }
        });
        rlBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog.Builder dialogBuilder = ColorPickerDialog.newBuilder();
                // Opens on the preset palette but also allows custom colors, shades and an alpha
                // slider, so the chosen int may carry transparency.
                dialogBuilder.setDialogType(ColorPickerDialog.TYPE_PRESETS);
                dialogBuilder.setDialogTitle(R.string.settings_desktop_colors_background);
                dialogBuilder.setColorShape(ColorShape.CIRCLE);
                dialogBuilder.setPresets(ColorPickerDialog.MATERIAL_COLORS);
                dialogBuilder.setAllowPresets(true);
                dialogBuilder.setAllowCustom(true);
                dialogBuilder.setShowAlphaSlider(true);
                dialogBuilder.setShowColorShades(true);
                // Starts the picker on the currently saved background color.
                dialogBuilder.setColor(AppSettings.get().getDesktopBackgroundColor());
                ColorPickerDialog dialog = dialogBuilder.create();
                dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
                    @Override
                    public void onColorSelected(int dialogId, int color) {
                        AppSettings.get().setDesktopBackgroundColor(color);
                        AppSettings.get().setSettingsChanged(true);
                        updateViews();
                    }

                    // Closing the dialog without a choice leaves the setting unchanged, since only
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
     * Copies each displayed value from AppSettings into the views; the picker and color callbacks
     * call it after saving so the summary texts and swatch match storage.
     */
    private void updateViews() {
        tvColumnsExt.setText(getString(R.string.settings_desktop_columns_size) + " " + AppSettings.get().getDesktopColumnCount());
        tvRowsExt.setText(getString(R.string.settings_desktop_rows_size) + " " + AppSettings.get().getDesktopRowCount());
        // After a row toggle these calls match what the boxes already show, so no change listener
        // fires.
        cbFullscreen.setChecked(AppSettings.get().isDesktopFullscreen());
        cbIndicator.setChecked(AppSettings.get().isDesktopShowIndicator());
        cbLabels.setChecked(AppSettings.get().isDesktopShowLabel());
        colorPanelView.setColor(AppSettings.get().getDesktopBackgroundColor());
        cbSearchContacts.setChecked(AppSettings.get().isSearchContacts());
    }

    private void init() {
        updateViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_desktop);
        // Binding needs the content view set above, and any required id missing from that layout
        // throws here.
        ButterKnife.bind(this);

        // Overrides the layout at runtime: settings color behind the scroll view, a transparent
        // action bar and a black title.
        all.setBackgroundColor(ContextCompat.getColor(this, R.color.color_settings_v3));
        rlActionbar.setBackgroundColor(Color.TRANSPARENT);
        tvTitle.setTextColor(Color.BLACK);

        Application application = (Application) getApplication();

        // init runs before initListeners so that its setChecked calls happen with no listener
        // attached; in the reverse order, any box stored as true would fire its listener as the
        // screen opens, flag the settings as changed and, for contact search, could raise the
        // permission dialog.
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
