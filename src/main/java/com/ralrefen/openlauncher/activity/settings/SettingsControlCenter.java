/*
 * Edits which control center items are enabled and in what order, keeping two in-memory lists,
 * enabled and more, each shown by its own ControlCenterSettingsAdapter. Both lists are filled from
 * the application database, tapping an item moves it to the other list, and enabled items can be
 * dragged to reorder through an ItemTouchHelper. The enable switch writes AppSettings and asks
 * OverlayService to redraw at once. List edits stay in memory until the back-press dialog either
 * saves both lists and asks OverlayService to redraw, or leaves without saving.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.adapter.ControlCenterItemListener;
import com.ralrefen.openlauncher.adapter.ControlCenterSettingsAdapter;
import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.ItemTouchCallback;
import com.alnolor.base.ads.Banner;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

import java.util.ArrayList;

public class SettingsControlCenter extends AppCompatActivity {

    @BindView(R.id.activity_settings_control_center_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_control_center_swEnable)
    SwitchCompat swEnable;
    @BindView(R.id.activity_settings_cc_rcView)
    RecyclerView rcView;
    @BindView(R.id.activity_settings_cc_rcMore)
    RecyclerView rcMore;
    @BindView(R.id.activity_settings_cc_tvMore)
    TextViewExt tvMore;
    @BindView(R.id.activity_settings_control_center_banner)
    Banner banner;

    /**
     * Each adapter receives one of the lists below at construction; the click handlers edit a list
     * and then notify its adapter.
     */
    private ControlCenterSettingsAdapter enabledAdapter, moreAdapter;
    private ArrayList<ControlCenterItem> enabledItems = new ArrayList<>(), moreItems = new ArrayList<>();
    private Application application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag exists only from API 23 (M); OR-ing keeps whatever visibility
        // flags the decor view already has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        setContentView(R.layout.activity_settings_control_center);
        ButterKnife.bind(this);
        application = (Application) getApplication();
        // setupRecyclerViews ends with loadItems, which sets the switch from AppSettings;
        // attaching the switch listener afterwards keeps that initial setChecked from writing the
        // setting back and starting OverlayService.
        setupRecyclerViews();
        bindListeners();
    }

    private void bindListeners() {
        ivBack.setOnClickListener(view -> onBackPressed());
        // Unlike list edits, the switch takes effect immediately, so choosing No in the back-press
        // dialog does not undo it.
        swEnable.setOnCheckedChangeListener((compoundButton, checked) -> {
            AppSettings.getInstance().setControlCenterEnabled(checked);
            Intent intent = new Intent(SettingsControlCenter.this, OverlayService.class);
            intent.setAction(OverlayService.ACION_DRAW_CONTROL_CENTER);
            startService(intent);
        });
    }

    private void setupRecyclerViews() {
        rcView.setLayoutManager(new LinearLayoutManager(this));
        enabledAdapter = new ControlCenterSettingsAdapter(this, enabledItems, true);
        rcView.setHasFixedSize(true);
        rcView.setAdapter(enabledAdapter);
        ItemTouchCallback callback = new ItemTouchCallback(enabledAdapter);
        // The adapter starts drags through onStartDrag, which hands the view holder to this
        // helper.
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(rcView);
        enabledAdapter.setListener(new ControlCenterItemListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                touchHelper.startDrag(viewHolder);
            }

            @Override
            public void onItemClick(ControlCenterItem item) {
                // move the item from the enabled list to the top of the "more" list
                if (enabledItems.contains(item)) {
                    item.setStatus(0);
                    enabledItems.remove(item);
                    enabledAdapter.notifyDataSetChanged();
                    moreItems.add(0, item);
                    moreAdapter.notifyDataSetChanged();
                }
                // The More header is shown only while the more list has items, and it is rechecked
                // after every move.
                if (moreItems.size() > 0) {
                    tvMore.setVisibility(View.VISIBLE);
                } else {
                    tvMore.setVisibility(View.GONE);
                }
            }
        });

        rcMore.setLayoutManager(new LinearLayoutManager(this));
        moreAdapter = new ControlCenterSettingsAdapter(this, moreItems, false);
        rcMore.setHasFixedSize(true);
        rcMore.setAdapter(moreAdapter);
        moreAdapter.setListener(new ControlCenterItemListener() {
            @Override
            public void onItemClick(ControlCenterItem item) {
                // Enabled items are capped at 12: with 12 already enabled, a tap only shows a
                // toast and both lists stay as they are.
                if (enabledItems.size() >= 12) {
                    Toast.makeText(application, getString(R.string.control_center_settings_max_8), Toast.LENGTH_SHORT).show();
                    return;
                }
                // move the item from the "more" list to the end of the enabled list
                if (moreItems.contains(item)) {
                    moreItems.remove(item);
                    moreAdapter.notifyDataSetChanged();
                    enabledItems.add(item);
                    item.setStatus(1);
                    // The position is the item's new index, which equals the old list size: with 5
                    // enabled items, the added one gets position 5.
                    item.setPosition(enabledItems.indexOf(item));
                    enabledAdapter.notifyDataSetChanged();
                }
                if (moreItems.size() > 0) {
                    tvMore.setVisibility(View.VISIBLE);
                } else {
                    tvMore.setVisibility(View.GONE);
                }
            }

            // The more list has no drag helper, so drag requests from its adapter are ignored.
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
            }
        });

        loadItems();
    }

    private void loadItems() {
        swEnable.setChecked(AppSettings.getInstance().isControlCenterEnabled());
        // Each list is cleared before it is refilled, so a repeated load replaces the items rather
        // than appending to them.
        enabledItems.clear();
        enabledItems.addAll(application.database.getControlCenterEnabledItems());
        enabledAdapter.notifyDataSetChanged();
        moreItems.clear();
        moreItems.addAll(application.database.getControlCenterMoreItems());
        moreAdapter.notifyDataSetChanged();
        if (moreItems.size() > 0) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // No leaves without saving, Cancel closes the dialog and stays, and Yes saves and leaves;
        // setCancelable(false) stops back or an outside tap from dismissing the dialog, so one of
        // the three must be chosen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.control_center_settings_confirm_dialog_title));
        builder.setMessage(getString(R.string.control_center_settings_confirm_dialog_msg));
        builder.setNegativeButton(getString(R.string.no), (dialogInterface, i) -> {
            // super is called explicitly because calling onBackPressed here would open this dialog
            // again.
            SettingsControlCenter.super.onBackPressed();
        });
        builder.setNeutralButton(getString(R.string.cancel), (dialogInterface, i) -> {
        });
        builder.setPositiveButton(getString(R.string.yes), (dialogInterface, i) -> {
            // Both lists go through the same save call; each item carries the status set when it
            // was loaded or last moved, 1 for enabled and 0 for more.
            application.database.saveControlCenterItems(enabledItems);
            application.database.saveControlCenterItems(moreItems);
            Intent intent = new Intent(SettingsControlCenter.this, OverlayService.class);
            intent.setAction(OverlayService.ACION_DRAW_CONTROL_CENTER);
            startService(intent);
            SettingsControlCenter.super.onBackPressed();
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The ad banner follows the activity lifecycle, being paused, resumed and destroyed along
        // with it.
        if (banner != null)
            banner.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (banner != null)
            banner.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (banner != null)
            banner.resume();
    }
}
