/*
 * Lists every launchable app except this launcher, sorted by label, each with a checkbox backed by
 * AppSettings' per-package lock flag. Two lists work together. apps holds the full sorted set,
 * built once. shown is the part matching the search that the adapter reads, rebuilt by filter on
 * every text change. The locked count is recomputed over the full list after each filter and each
 * checkbox change.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.util.AppDataManager;
import com.ralrefen.openlauncher.util.AppSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;

/**
 * App lock: the launchable apps with a lock switch each. The search box narrows the list by label;
 * the reset button sets the app-lock PIN or pattern anew.
 */
public class SettingsAppLock extends SettingsBaseActivity {
    RecyclerView rcView;
    RelativeLayout rlAll, rlSearch;
    ImageView ivResetPass, ivSearch, ivCloseSearch;
    TextViewExt tvMsg1, tvLock;
    AppCompatEditText etSearch;

    /**
     * Filled once in onCreate and not changed after; the locked count always counts over this
     * list.
     */
    private final List<App> apps = new ArrayList<>();
    /**
     * The adapter's data, indexed by position; it changes only in filter, which then calls
     * notifyDataSetChanged.
     */
    private final List<App> shown = new ArrayList<>();
    private final RecyclerView.Adapter<Holder> adapter = new RecyclerView.Adapter<Holder>() {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(SettingsAppLock.this).inflate(R.layout.item_app_lock, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final App app = shown.get(position);
            holder.ivIcon.setImageDrawable(app.getIcon());
            holder.tvLabel.setText(app.getLabel());
            // Clears the recycled holder's old listener first, so setChecked below does not write
            // the new state to the previous app's package.
            holder.cbLock.setOnCheckedChangeListener(null);
            // Read from AppSettings at each bind, so the box matches the stored flag even after
            // scrolling.
            holder.cbLock.setChecked(AppSettings.getInstance().isAppLocked(app.getPackageName()));
            holder.cbLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AppSettings.getInstance().setAppLocked(app.getPackageName(), isChecked);
                    showLockedCount();
                }
            });
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    };

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextViewExt tvLabel;
        final AppCompatCheckBox cbLock;

        Holder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.item_app_lock_ivIcon);
            tvLabel = view.findViewById(R.id.item_app_lock_tvLabel);
            cbLock = view.findViewById(R.id.item_app_lock_cb);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_app_lock);
        ButterKnife.bind(this);
        for (App app : AppDataManager.getInstance(this).getApps()) {
            // Drops this launcher itself from the list, so it cannot be locked here.
            if (!app.getPackageName().equals(getPackageName())) {
                apps.add(app);
            }
        }
        // Sorted by label without regard to case, so "camera" comes before "Clock".
        Collections.sort(apps, new Comparator<App>() {
            @Override
            public int compare(App a, App b) {
                return a.getLabel().compareToIgnoreCase(b.getLabel());
            }
        });
        rcView.setLayoutManager(new LinearLayoutManager(this));
        rcView.setAdapter(adapter);
        // Fills shown with every app and sets the count, since an empty query matches every label.
        filter("");
        ivResetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsAppLock.this, SettingsAppLockPass.class));
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlSearch.setVisibility(View.VISIBLE);
                etSearch.requestFocus();
            }
        });
        ivCloseSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which filters again with an empty
                // query and restores the full list.
                etSearch.setText("");
                rlSearch.setVisibility(View.GONE);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
    }

    private void filter(String query) {
        // Trimmed and lowercased like the labels: " Ma " becomes "ma", which matches "Maps" and
        // "Gmail".
        String q = query.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        for (App app : apps) {
            if (app.getLabel().toLowerCase(Locale.ROOT).contains(q)) {
                shown.add(app);
            }
        }
        adapter.notifyDataSetChanged();
        showLockedCount();
    }

    private void showLockedCount() {
        int locked = 0;
        // Counts all apps, not just the shown ones, so a search does not change the number; each
        // call asks AppSettings once per app.
        for (App app : apps) {
            if (AppSettings.getInstance().isAppLocked(app.getPackageName())) {
                locked++;
            }
        }
        tvLock.setText(getString(R.string.app_lock_locked_count, locked));
    }
}
