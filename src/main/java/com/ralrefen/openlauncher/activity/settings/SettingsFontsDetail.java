/*
 * Previews one font style passed in by the list screen, showing its name and sample lines in
 * several of its weights, a source link and a button to make it the app's font. Choosing it saves
 * the style's name, marks the font as changed in app settings and asks whether to apply it now;
 * applying schedules the app to start again shortly and ends the process, while cancelling leaves
 * the change pending under that flag. The style must be set in onCreate before bindViews and
 * setListeners run, as both read it without a null check.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.NumberPickerDialog;
import com.alnolor.base.ads.Banner;
import com.alnolor.base.dao.BaseTypeface;
import com.ios.iphone.ios13.launcherios13.R;

import app.base.core.utils.AdPrefs;
import app.base.core.utils.BrowserUtil;

public class SettingsFontsDetail extends SettingsBaseActivity {
    @BindView(R.id.activity_settings_fonts_detail_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_fonts_detail_actionbar_tvTitle)
    TextView tvTitle;
    @BindView(R.id.activity_settings_fonts_detail_source)
    LinearLayout llSource;
    @BindView(R.id.activity_settings_fonts_detail_source_tv0)
    TextView tvSource0;
    @BindView(R.id.activity_settings_fonts_detail_source_tv1)
    TextView tvSource1;
    @BindView(R.id.activity_settings_fonts_detail_tv0)
    TextView tv0;
    @BindView(R.id.activity_settings_fonts_detail_tv1)
    TextView tv1;
    @BindView(R.id.activity_settings_fonts_detail_tv2)
    TextView tv2;
    @BindView(R.id.activity_settings_fonts_detail_tv3)
    TextView tv3;
    @BindView(R.id.activity_settings_fonts_detail_tv4)
    TextView tv4;
    @BindView(R.id.activity_settings_fonts_detail_tv5)
    TextView tv5;
    @BindView(R.id.activity_settings_fonts_detail_tv6)
    TextView tv6;
    @BindView(R.id.activity_settings_fonts_detail_tvUse)
    TextView tvUse;
    @BindView(R.id.activity_settings_fonts_detail_banner)
    Banner banner;

    /**
     * Set once from the launching intent; when it cannot be read, the screen closes before any
     * view is filled.
     */
    private BaseTypeface.STYLE style;

    private void setListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Default gets no click action on its source row, matching the blank source text bindViews
        // sets for it.
        if (style != BaseTypeface.STYLE.Default){
            llSource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (style == BaseTypeface.STYLE.San_Francisco_Pro){
                        BrowserUtil.openUrl(SettingsFontsDetail.this, "http://203.0.113.1/license_font.html");
                    }else{
                        BrowserUtil.openUrl(SettingsFontsDetail.this, "https://fonts.google.com/");
                    }
                }
            });
        }

        tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the button for the font already in use does nothing, so the dialog
                // appears only on a real change.
                if (!AdPrefs.getFont().equals(style.name())){
                    AdPrefs.setFont(style.name());
                    AppSettings.getInstance().setFontChanged(true);
                    tvUse.setBackgroundResource(R.drawable.bg_bt_using);
                    tvUse.setText(getString(R.string.settings_fonts_detail_using));

                    AlertDialog.Builder builder = new AlertDialog.Builder(SettingsFontsDetail.this);
                    builder.setMessage(R.string.settings_fonts_detail_change_done);
                    // Cancel only closes the dialog; the font-changed flag stays true for other
                    // code to act on.
                    builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setPositiveButton(R.string.settings_fonts_detail_change_apply, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The flag is cleared here since the restart below applies the change
                            // at once.
                            AppSettings.getInstance().setFontChanged(false);

                            Intent i;
                            // Any failure while building the restart intent falls back to
                            // launching Home in a new task without animation.
                            try {
                                i = NumberPickerDialog.getRestartIntent(SettingsFontsDetail.this);
                            } catch (Exception e) {
                                i = new Intent(SettingsFontsDetail.this, Home.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            // FLAG_CANCEL_CURRENT replaces any pending intent left under the same
                            // request code, and the intent is made immutable.
                            PendingIntent pendingIntent = PendingIntent.getActivity(SettingsFontsDetail.this, 123456, i, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
                            // The alarm fires about 100 ms after now in wall-clock time; it must
                            // be set before System.exit below ends the process, so that the system
                            // starts the app again.
                            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
                            System.exit(0);
                        }
                    });
                    // With dismissal disabled, the user has to pick one of the two buttons.
                    builder.setCancelable(false);
                    builder.create().show();
                }
            }
        });
    }

    private void bindViews(){
        tvTitle.setText(getString(R.string.settings_fonts_title) + " " + style.getRealName());
        tvTitle.setTypeface(style.getRegular());


        tvUse.setTypeface(style.getMedium());
        if (AdPrefs.getFont().equals(style.name())){
            tvUse.setBackgroundResource(R.drawable.bg_bt_using);
            tvUse.setText(getString(R.string.settings_fonts_detail_using));
        }else{
            tvUse.setBackgroundResource(R.drawable.bg_bt_ok);
            tvUse.setText(getString(R.string.settings_fonts_detail_use));
        }

        tvSource0.setTypeface(style.getRegular());
        tvSource1.setTypeface(style.getMedium());

        // Only San_Francisco_Pro and Default change the source text; other styles keep the
        // layout's text.
        if (style == BaseTypeface.STYLE.San_Francisco_Pro){
            tvSource1.setText("Apple Inc >");
        }else if (style == BaseTypeface.STYLE.Default){
            tvSource0.setText("");
            tvSource1.setText("");
        }

        tv0.setText(style.getRealName());
        tv0.setTypeface(style.getMedium());

        // Each sample line shows one weight of the same style: medium, thin, regular, italic,
        // medium again and bold.
        tv1.setTypeface(style.getMedium());
        tv2.setTypeface(style.getThin());
        tv3.setTypeface(style.getRegular());
        tv4.setTypeface(style.getItalic());
        tv5.setTypeface(style.getMedium());
        tv6.setTypeface(style.getBold());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_fonts_detail);
        ButterKnife.bind(this);

        // A missing extras bundle or a value of another type throws here; the catch leaves style
        // null, so the check below closes the screen.
        try {
            style = (BaseTypeface.STYLE) getIntent().getExtras().get("style");
        } catch (Exception e) {
        }
        if (style == null){
            finish();
            return;
        }

        bindViews();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards each lifecycle call to the ad banner, here and in onPause and onResume.
        if (banner != null){
            banner.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (banner != null){
            banner.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (banner != null){
            banner.resume();
        }
    }
}
