/*
 * Lets the user pick one app for a numbered slot, given by the "position" extra, and stores the
 * app's package and class name for that slot. Every app from AppDataManager is loaded once into
 * allApps. The adapter shows filteredApps, which is refilled in place: directly for an empty
 * query, or by a SearchApps task that matches normalized labels on a background thread. Leaving by
 * back, the back icon or a selection hides the keyboard and posts events to resume and show the
 * touch panel.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.core.utils.Logger;
import app.base.core.utils.StringUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.adapter.OnAppSelectedListener;
import com.ralrefen.openlauncher.adapter.TouchAppsAdapter;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.util.AppDataManager;
import com.ralrefen.openlauncher.util.AppEvent;
import com.ralrefen.openlauncher.util.AppSettings;
import com.alnolor.base.ads.Banner;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TouchChooseAppActivity extends AppCompatActivity {
    @BindView(R.id.touch_choose_app_actionbar_tvTitle)
    TextViewExt tvTitle;
    @BindView(R.id.touch_choose_app_actionbar_etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.touch_choose_app_actionbar_ivSearch)
    ImageView ivSearch;
    @BindView(R.id.touch_choose_app_rcView)
    RecyclerView rcView;
    @BindView(R.id.touch_choose_app__banner)
    Banner banner;
    private TouchAppsAdapter adapter;
    /**
     * Full app list, filled once in onCreate; each search reads it from a worker thread.
     */
    private ArrayList<App> allApps = new ArrayList<>();
    /**
     * The adapter holds this same list, so it is only ever changed with clear and addAll followed
     * by a notify, never replaced.
     */
    private ArrayList<App> filteredApps = new ArrayList<>();
    /**
     * Slot index read from the "position" extra; stays 0 when no extras bundle is present.
     */
    private int position = 0;

    /**
     * Keeps each app whose label, normalized with the same flags as the query, contains the query
     * as a substring. For example, query "cam" keeps a label normalized to "camera" but not one
     * normalized to "calculator". No match gives an empty list.
     */
    class SearchApps extends AsyncTask<String, Void, ArrayList<App>> {
        /**
         * Held weakly so the task does not keep a closed activity; onPostExecute skips the update
         * once the reference is cleared.
         */
        private WeakReference<TouchChooseAppActivity> activityRef;

        SearchApps(TouchChooseAppActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected ArrayList<App> doInBackground(String... params) {
            ArrayList<App> list = new ArrayList<>();
            Logger.log("search value: " + params[0]);
            for (App info : allApps) {
                // After cancel(true) the loop stops early, and the partial list is never published
                // because the task is cancelled.
                if (isCancelled()) break;
                String nameSearch = StringUtil.normalize(info.getLabel(), true, true);
                if (nameSearch.contains(params[0])) {
                    list.add(info);
                }
            }
            return list;
        }

        @Override
        protected void onPostExecute(ArrayList<App> strings) {
            super.onPostExecute(strings);
            // A newer keystroke cancels this task, so this check keeps a stale result from
            // overwriting the list of a later query.
            if (isCancelled()) return;
            TouchChooseAppActivity activity = activityRef.get();
            if (activity != null) {
                activity.filteredApps.clear();
                activity.filteredApps.addAll(strings);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    private SearchApps searchTask = null;

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard tied to the search field before the activity finishes.
        if (etSearch != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
        // Both events go out before finishing; the extra arguments on the second are read by its
        // subscriber.
        EventBus.getDefault().post(new AppEvent("action_resume_touch_panel"));
        EventBus.getDefault().post(new AppEvent("action_show_touch_panel", true, 1000));
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.touch_choose_app);
        ButterKnife.bind(this);
        // A missing extras bundle throws here; it is caught and ignored, leaving position at 0.
        try {
            position = getIntent().getExtras().getInt("position");
        } catch (Exception ignored) {
        }
        findViewById(R.id.touch_choose_app_actionbar_ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Switches between search mode (field shown, title hidden, keyboard forced up, close icon)
        // and title mode (field hidden, keyboard hidden, search icon). Both branches clear the
        // text, which runs afterTextChanged with an empty query and restores the full list.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etSearch.getVisibility() == View.VISIBLE) {
                    etSearch.setText("");
                    etSearch.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    ivSearch.setImageResource(R.drawable.ic_search_white_48dp);
                } else {
                    etSearch.setText("");
                    etSearch.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.GONE);
                    etSearch.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    ivSearch.setImageResource(R.drawable.ic_close_white_48dp);
                }

            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty query shows every app directly on the UI thread, and cancels a running
                // search so that it can't publish over the full list.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    if (searchTask != null) searchTask.cancel(true);
                    filteredApps.clear();
                    filteredApps.addAll(allApps);
                    adapter.notifyDataSetChanged();
                } else {
                    // The previous search is cancelled before a new one starts, so only the task
                    // for the latest text can publish.
                    if (searchTask != null) {
                        if (!searchTask.isCancelled()) {
                            searchTask.cancel(true);
                        }
                        searchTask = null;
                    }
                    searchTask = new SearchApps(TouchChooseAppActivity.this);
                    // The query goes through the same normalize flags as the labels in
                    // doInBackground, so both sides are compared in one form.
                    searchTask.execute(StringUtil.normalize(etSearch.getText().toString(), true, true));
                }
            }
        });
        // Both lists are filled before the adapter is built around filteredApps, so no notify is
        // needed for the first display.
        allApps.addAll(AppDataManager.getInstance(this).getApps());
        filteredApps.addAll(allApps);
        rcView.setLayoutManager(new LinearLayoutManager(this));
        rcView.setHasFixedSize(true);
        adapter = new TouchAppsAdapter(this, new OnAppSelectedListener() {
            @Override
            public void onAppSelected(final App appInfo) {
                // Stored as package and class joined by "-", e.g. slot 2 gets
                // "com.example.app-com.example.app.Main"; onBackPressed then posts the panel
                // events and finishes.
                AppSettings.getInstance().setTouchApp(position, appInfo.getPackageName() + "-" + appInfo.getClassName());
                onBackPressed();
            }
        }, filteredApps);
        rcView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked here and in onPause and onResume; the banner follows the activity's
        // lifecycle.
        if (banner != null)
            banner.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (banner != null) banner.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (banner != null) banner.resume();
    }
}
