/*
 * Lets the user choose and order the slide menu entries with two lists: enabled entries, which can
 * be dragged to reorder, and the remaining entries shown under a "more" header. Both lists are
 * loaded from the application database at creation. Tapping an entry moves it to the other list
 * and sets its status to 1 or 0. Nothing is stored until Done writes both lists back and sets
 * RESULT_OK; Cancel sets RESULT_CANCELED and drops the edits.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.adapter.SlideMenuSettingsAdapter;
import com.ralrefen.openlauncher.adapter.SlideMenuListener;
import com.ralrefen.openlauncher.model.SlideMenuItem;
import com.ralrefen.openlauncher.util.DragItemCallback;
import com.alnolor.base.ads.Banner;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

import java.util.ArrayList;

public class SettingsSlideMenu extends AppCompatActivity {

    @BindView(R.id.activity_settings_slide_menu_tvCancel)
    TextViewExt tvCancel;
    @BindView(R.id.activity_settings_slide_menu_tvDone)
    TextViewExt tvDone;
    @BindView(R.id.activity_settings_slide_menu_rcView)
    RecyclerView rcView;
    @BindView(R.id.activity_settings_slide_menu_rcView_more)
    RecyclerView rcMore;
    @BindView(R.id.activity_settings_slide_menu_tvMore)
    TextViewExt tvMore;
    @BindView(R.id.activity_settings_slide_menu_banner)
    Banner banner;
    /**
     * Working copies edited in memory; loadItems clears and refills them in place, so they stay
     * the same instances handed to the adapter constructors.
     */
    private ArrayList<SlideMenuItem> enabledItems = new ArrayList<>();
    private ArrayList<SlideMenuItem> moreItems = new ArrayList<>();
    private SlideMenuSettingsAdapter enabledAdapter, moreAdapter;
    private Application application;

    private void setupButtons() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                onBackPressed();
            }
        });
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lists are written, so entries moved between them are stored with the status
                // set when they were tapped.
                application.database.updateSlideMenuItems(enabledItems);
                application.database.updateSlideMenuItems(moreItems);
                setResult(RESULT_OK);
                onBackPressed();
            }
        });
    }

    private void setupRecyclerViews() {
        rcView.setLayoutManager(new LinearLayoutManager(this));
        enabledAdapter = new SlideMenuSettingsAdapter(this, enabledItems, true);
        rcView.setHasFixedSize(true);
        rcView.setAdapter(enabledAdapter);
        // Only the enabled list gets an ItemTouchHelper; its adapter asks for a drag through
        // onStartDrag, which is forwarded to this helper.
        DragItemCallback enabledDragCallback = new DragItemCallback(enabledAdapter);
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(enabledDragCallback);
        itemTouchHelper.attachToRecyclerView(rcView);
        enabledAdapter.setListener(new SlideMenuListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                itemTouchHelper.startDrag(viewHolder);
            }

            @Override
            public void onItemClick(SlideMenuItem item) {
                // The contains check ignores a tap on an entry that is no longer in this list. A
                // removed entry goes to the head of the more list with status 0.
                if (enabledItems.contains(item)) {
                    item.setStatus(0);
                    enabledItems.remove(item);
                    enabledAdapter.notifyDataSetChanged();
                    moreItems.add(0, item);
                    moreAdapter.notifyDataSetChanged();
                }

                // The more header is shown only while at least one entry remains in that list; the
                // same check follows every change to it.
                if (moreItems.size() > 0) {
                    tvMore.setVisibility(View.VISIBLE);
                } else {
                    tvMore.setVisibility(View.GONE);
                }
            }
        });
        rcMore.setLayoutManager(new LinearLayoutManager(this));
        moreAdapter = new SlideMenuSettingsAdapter(this, moreItems, false);
        rcMore.setHasFixedSize(true);
        rcMore.setAdapter(moreAdapter);
        moreAdapter.setListener(new SlideMenuListener() {
            // The more list has no drag helper attached, so drag requests from it do nothing.
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {

            }

            @Override
            public void onItemClick(SlideMenuItem item) {
                if (moreItems.contains(item)) {
                    moreItems.remove(item);
                    moreAdapter.notifyDataSetChanged();
                    // A re-enabled entry is appended, so its position is the last index: with
                    // three entries already enabled it becomes position 3.
                    enabledItems.add(item);
                    item.setStatus(1);
                    item.setPosition(enabledItems.indexOf(item));
                    enabledAdapter.notifyDataSetChanged();
                }
                if (moreItems.size() > 0) {
                    tvMore.setVisibility(View.VISIBLE);
                } else {
                    tvMore.setVisibility(View.GONE);
                }
            }
        });
        // Loading comes last because it notifies both adapters, which must already exist.
        loadItems();
    }

    private void loadItems() {
        enabledItems.clear();
        enabledItems.addAll(application.database.getSlideMenuItems(true));
        enabledAdapter.notifyDataSetChanged();

        moreItems.clear();
        moreItems.addAll(application.database.getMoreSlideMenuItems());
        moreAdapter.notifyDataSetChanged();
        if (moreItems.size() > 0) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 23 the light status bar flag is ORed into the current flags, so flags already
        // set are kept and status bar icons are drawn dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
        setContentView(R.layout.activity_settings_slide_menu);
        ButterKnife.bind(this);
        // The Application must be cast before setupRecyclerViews, because its loadItems reads
        // application.database.
        application = (Application) getApplication();
        setupRecyclerViews();
        setupButtons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroy, pause and resume are passed on to the banner so it follows the activity
        // lifecycle.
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
