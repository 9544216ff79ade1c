/*
 * Fills nine view fields of a SettingsAppLock target by looking up each id under the given root
 * view and requiring that it exists with the stated type. A missing id or a view of another type
 * fails the lookup with an error that names the field from the quoted description. Because the
 * fields are assigned directly, they must be reachable from this package and declared with types
 * compatible with the ones passed here.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class SettingsAppLock_ViewBinding implements Unbinder {
    /**
     * Each field is assigned exactly once, in this constructor.
     */
    public SettingsAppLock_ViewBinding(SettingsAppLock target, View view) {
        target.rcView = Utils.findRequiredViewAsType(view, R.id.activity_settings_app_lock_rcView, "field 'rcView'", RecyclerView.class);
        target.rlAll = Utils.findRequiredViewAsType(view, R.id.activity_settings_app_lock_all, "field 'rlAll'", RelativeLayout.class);
        target.ivResetPass = Utils.findRequiredViewAsType(view, R.id.activity_settings_app_lock_ivReset, "field 'ivResetPass'", ImageView.class);
        target.ivSearch = Utils.findRequiredViewAsType(view, R.id.activity_settings_app_lock_ivSearch, "field 'ivSearch'", ImageView.class);
        target.tvMsg1 = Utils.findRequiredViewAsType(view, R.id.activity_settings_app_lock_tv1, "field 'tvMsg1'", TextViewExt.class);
        target.rlSearch = Utils.findRequiredViewAsType(view, R.id.activity_settings_app_lock_search, "field 'rlSearch'", RelativeLayout.class);
        target.ivCloseSearch = Utils.findRequiredViewAsType(view, R.id.activity_settings_app_lock_ivClose, "field 'ivCloseSearch'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(view, R.id.activity_settings_app_lock_etSearch, "field 'etSearch'", AppCompatEditText.class);
        target.tvLock = Utils.findRequiredViewAsType(view, R.id.activity_settings_app_lock_tvLock, "field 'tvLock'", TextViewExt.class);
    }

    @Override
    public void unbind() {
    }
}
