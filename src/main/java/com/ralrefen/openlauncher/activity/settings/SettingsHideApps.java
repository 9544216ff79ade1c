/*
 * Shows the apps currently hidden from the launcher in a four-column grid and opens the selection
 * screen to hide more. The hidden list is reloaded on a background thread each time the screen
 * resumes, so returning from the selection screen shows its changes. The loaded list replaces the
 * contents of the field shared with the adapter, followed by a full refresh. On the first load
 * only, an empty result opens the selection screen straight away.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.adapter.HiddenAppsAdapter;
import com.ralrefen.openlauncher.adapter.OnAddAppClickListener;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.util.AppDataManager;
import com.ralrefen.openlauncher.util.AppVisibilityState;
import com.ralrefen.openlauncher.util.AppVisibilityStore;
import com.alnolor.base.ads.Banner;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

import app.base.core.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SettingsHideApps extends  SettingsBaseActivity{
    @BindView(R.id.activity_settings_hide_apps_all)
    RelativeLayout all;
    @BindView(R.id.activity_settings_hide_apps_actionbar)
    RelativeLayout rlActionbar;
    @BindView(R.id.activity_settings_hide_apps_actionbar_tvTitle)
    TextViewExt tvTitle;
    @BindView(R.id.activity_settings_hide_apps_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_hide_apps_pb)
    ProgressBar pb;
    @BindView(R.id.activity_settings_hide_apps_rcView)
    RecyclerView rcView;
    @BindView(R.id.activity_settings_hide_apps_banner)
    Banner banner;

    private HiddenAppsAdapter adapter;
    /**
     * Shared by reference with the adapter; its contents change only in onPostExecute, on the main
     * thread.
     */
    private ArrayList<App> hiddenApps = new ArrayList<>();
    /**
     * True until the first load finishes, which limits the automatic jump to the selection screen
     * to once per activity instance.
     */
    private boolean firstLoad = true;


    private void setListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void setupRecyclerView() {
        rcView.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter's add action opens the selection screen; onResume reloads this list when the
        // user returns.
        adapter = new HiddenAppsAdapter(this, hiddenApps, new OnAddAppClickListener() {
            @Override
            public void onAddClick() {
                startActivity(new Intent(SettingsHideApps.this, SettingsHideAppsSelect.class));
            }
        });
        rcView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_hide_apps);
        ButterKnife.bind(this);

        // Sets the page colors in code: a settings background color, a transparent action bar and
        // a black title.
        all.setBackgroundColor(ContextCompat.getColor(this, R.color.color_settings_v3));
        rlActionbar.setBackgroundColor(Color.TRANSPARENT);
        tvTitle.setTextColor(Color.BLACK);

        setupRecyclerView();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        // Runs on the shared thread pool, so this load may overlap other AsyncTasks; a new task
        // starts on every resume.
        new LoadHiddenAppsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        if (banner != null){
            banner.resume();
        }
    }

    class LoadHiddenAppsTask extends AsyncTask<Void, Void, ArrayList<App>>{
        private WeakReference<SettingsHideApps> activityRef;

        public LoadHiddenAppsTask(SettingsHideApps context){
            activityRef = new WeakReference<>(context);
        }


        @Override
        protected ArrayList<App> doInBackground(Void... voids) {
            ArrayList<App> apps = new ArrayList<>();
            try {
                // Reads the full item set from the data manager and keeps only the entries that
                // are apps.
                for (Object gridItem : AppDataManager.getInstance(SettingsHideApps.this).getAllItems()) {
                    if (gridItem instanceof App){
                        App app = (App) gridItem;
                        // An app counts as hidden when its stored visibility equals the ordinal of
                        // Gone.
                        if (AppVisibilityStore.getInstance().getVisibility(Item.toIntent(app)) == AppVisibilityState.Visibility.Gone.ordinal()){ //check visibility
                            apps.add(app);
                        }
                    }
                }
            } catch (Exception e) {
                // An error partway through the loop is logged, and the apps found so far are still
                // returned.
                Logger.error("async", e);
            }

            return apps;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(ArrayList<App> apps) {
            super.onPostExecute(apps);
            // Skips all work when the activity has already been garbage collected.
            if (activityRef != null && activityRef.get() != null){
                SettingsHideApps activity = activityRef.get();
                activity.pb.setVisibility(View.GONE);
                activity.hiddenApps.clear();
                activity.hiddenApps.addAll(apps);
                activity.adapter.notifyDataSetChanged();
                if (activity.firstLoad){
                    activity.firstLoad = false;
                    // For example, with no hidden apps on first open the grid stays empty and the
                    // selection screen starts; coming back runs another load, but firstLoad is now
                    // false, so the screen does not open again.
                    if (activity.hiddenApps.size() == 0){
                        activity.startActivity(new Intent(SettingsHideApps.this, SettingsHideAppsSelect.class));
                    }
                }
            }
        }
    }
}
