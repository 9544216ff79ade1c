/*
 * Lets the user choose which action one touch gesture triggers, and stores that choice. onCreate
 * reads the gesture index from the "id" extra. With no extras, the index stays at the default -1
 * and the screen finishes with RESULT_CANCELED. setupActions titles the screen for the gesture,
 * fills the action list and creates the adapter. setupListeners needs that adapter, so the two
 * must run in that order. Picking a row saves the gesture index and row position through
 * AppSettings, sets RESULT_OK and closes the screen.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.adapter.AdapterCustomAction;
import com.ralrefen.openlauncher.adapter.ActionSelectListener;
import com.ralrefen.openlauncher.model.CustomActionItem;
import com.ralrefen.openlauncher.util.AppSettings;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

import java.util.ArrayList;

public class SettingsTouchSelectAction extends SettingsBaseActivity {
    @BindView(R.id.activity_settings_touch_select_action_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_touch_select_action_tvTitle)
    TextViewExt tvTitle;
    @BindView(R.id.activity_settings_touch_select_action_rcView)
    RecyclerView rcView;
    /**
     * The gesture being configured; -1 means none was passed. The title switch handles 0, 1 and 2,
     * and the same value goes to the adapter and to AppSettings as the gesture key.
     */
    private int selectedIndex = -1;
    private ArrayList<CustomActionItem> actionItems = new ArrayList<>();
    private AdapterCustomAction actionAdapter;

    private void setupListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        actionAdapter.setActionSelectListener(new ActionSelectListener() {
            @Override
            public void onActionSelected(int position) {
                setResult(Activity.RESULT_OK);
                // The row position is saved as the action. It equals the item's id because items
                // are added in id order from 0, so the row at position 3 is the back action.
                AppSettings.get().setTouchCustomAction(selectedIndex,position);
                actionAdapter.notifyDataSetChanged();
                onBackPressed();
            }
        });
    }

    private void setupActions() {
        // An index other than 0, 1 or 2 leaves the title as the layout sets it.
        switch (selectedIndex){
            case 0: tvTitle.setText(getString(R.string.settings_touch_custom_action_single));
            break;
            case 1: tvTitle.setText(getString(R.string.settings_touch_custom_action_double));
            break;
            case 2: tvTitle.setText(getString(R.string.settings_touch_custom_action_long_press));
            break;
        }

        rcView.setLayoutManager(new LinearLayoutManager(this));
        rcView.setHasFixedSize(true);

        actionItems.add(new CustomActionItem(0,getString(R.string.settings_touch_custom_action_none)));
        actionItems.add(new CustomActionItem(1, getString(R.string.settings_touch_custom_action_open_menu)));
        actionItems.add(new CustomActionItem(2, getString(R.string.touch_panel_home)));
        actionItems.add(new CustomActionItem(3, getString(R.string.settings_touch_custom_action_back)));
        actionItems.add(new CustomActionItem(4, getString(R.string.touch_panel_recent)));
        actionItems.add(new CustomActionItem(5, getString(R.string.touch_panel_notification)));
        actionItems.add(new CustomActionItem(6, getString(R.string.pref_title__control_center)));
        actionItems.add(new CustomActionItem(7, getString(R.string.touch_panel_devices_power)));
        actionItems.add(new CustomActionItem(8, getString(R.string.touch_panel_devices_screenshot)));
        // The lock action is listed only on Android 9 (API 28) and above, so the list has 9 or 10
        // rows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            actionItems.add(new CustomActionItem(9, getString(R.string.touch_panel_devices_lock)));
        }

        actionAdapter = new AdapterCustomAction(this,actionItems,selectedIndex);
        rcView.setAdapter(actionAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_touch_select_action);
        ButterKnife.bind(this);
        try {
            // If getExtras() returns null, the exception is swallowed and selectedIndex stays -1.
            // If extras exist but lack "id", getInt returns 0 and the single-tap gesture is
            // edited.
            selectedIndex = getIntent().getExtras().getInt("id");
        }catch (Exception e){
        }
        if (selectedIndex == -1){
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        setupActions();
        setupListeners();
    }
}
