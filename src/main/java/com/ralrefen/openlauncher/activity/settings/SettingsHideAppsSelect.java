/*
 * Lets the user choose which installed apps are hidden, showing them in a four-column grid and
 * saving each item's visibility state when Apply is tapped. onCreate sets up the adapter and the
 * Apply listener before it starts LoadAppsTask, so the adapter already exists when results arrive.
 * The task builds a label-sorted list off the main thread, leaves out this launcher's own package,
 * and puts Gone items first. The list is then copied into hiddenItems in place. That same list was
 * handed to the adapter, and the Apply handler reads it back.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.adapter.HideAppItemAdapter;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.HideAppItem;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.util.AppDataManager;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.AppVisibilityState;
import com.ralrefen.openlauncher.util.AppVisibilityStore;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SettingsHideAppsSelect extends SettingsBaseActivity {
    @BindView(R.id.activity_settings_hide_apps_select_tvApply)
    TextViewExt tvApply;

    @BindView(R.id.activity_settings_hide_apps_select_rcView)
    RecyclerView rcView;

    @BindView(R.id.activity_settings_hide_apps_select_pb)
    ProgressBar pb;

    /**
     * One list instance is shared by the adapter, the loader and the Apply handler. It is only
     * cleared and refilled, never reassigned, so all three keep seeing the same object.
     */
    private ArrayList<HideAppItem> hiddenItems = new ArrayList<>();
    private HideAppItemAdapter adapter;

    private void setupApplyListener(){
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes back every listed item, changed or not. If Apply is tapped before loading
                // finishes, the list is empty, so nothing is written, but the reload flags below
                // are still set.
                for (HideAppItem item : hiddenItems){
                    AppVisibilityStore.getInstance().setVisibility(item.getItem(), item.getState());
                }

                // Both flags are raised so the app list and the dock are reloaded after visibility
                // changes.
                AppSettings.getInstance().setNeedReloadApps(true);
                AppSettings.getInstance().setNeedReloadDock(true);
                onBackPressed();
            }
        });
    }

    private void setupRecyclerView(){
        rcView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new HideAppItemAdapter(this, hiddenItems);
        rcView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_hide_apps_select);

        ButterKnife.bind(this);

        setupRecyclerView();
        setupApplyListener();

        // Uses the thread pool executor instead of the default serial one, so this load does not
        // queue behind other AsyncTasks.
        new LoadAppsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    class LoadAppsTask extends AsyncTask<Void, Void, ArrayList<HideAppItem>> {
        /**
         * Checked in onPostExecute so that results are not applied to an activity that has already
         * been collected.
         */
        private WeakReference<SettingsHideAppsSelect> activityRef;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        public LoadAppsTask(SettingsHideAppsSelect activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected ArrayList<HideAppItem> doInBackground(Void... voids) {
            ArrayList<HideAppItem> rs = new ArrayList<>();

            ArrayList<App> apps = new ArrayList<>();
            apps.addAll(AppDataManager.getInstance(SettingsHideAppsSelect.this).getApps());
            // Orders apps by the natural compareTo of their labels before grouping, so each group
            // keeps label order except as noted below.
            Collections.sort(apps, new Comparator<App>() {
                @Override
                public int compare(App app, App t1) {
                    return app.getLabel().compareTo(t1.getLabel());
                }
            });

            for (App app : apps) {
                // Compares against the activity's own package name, so the launcher never offers
                // to hide itself.
                if (app.getPackageName().equals(getPackageName())) {
                    continue;
                }
                Item item = Item.newAppItem(app);
                int s = AppVisibilityStore.getInstance().getVisibility(item);
                // hidden apps are listed first
                if (s == AppVisibilityState.Visibility.Gone.ordinal()) {
                    // Inserting at index 0 reverses the order among hidden apps: sorted hidden
                    // apps "A", "B" end up as "B", "A" at the top.
                    rs.add(0, new HideAppItem(item, s));
                } else {
                    rs.add(new HideAppItem(item, s));
                }
            }

            return rs;
        }

        @Override
        protected void onPostExecute(ArrayList<HideAppItem> hideAppItems) {
            super.onPostExecute(hideAppItems);
            // The activity may be gone by the time loading finishes; in that case the result is
            // dropped.
            if (activityRef != null && activityRef.get() != null) {
                SettingsHideAppsSelect activity = activityRef.get();
                activity.pb.setVisibility(View.GONE);

                // Refilled in place and not replaced, because the adapter was given this list
                // instance.
                activity.hiddenItems.clear();
                activity.hiddenItems.addAll(hideAppItems);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
