/*
 * Fills SelectThemeFragment's preview, check-mark and style-label fields from the given root;
 * findRequiredViewAsType throws IllegalStateException naming the quoted field if an id is missing
 * or has the wrong view type, which surfaces during ButterKnife.bind in onCreateView.
 */
package com.ralrefen.openlauncher.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class SelectThemeFragment_ViewBinding implements Unbinder {
    public SelectThemeFragment_ViewBinding(SelectThemeFragment selectThemeFragment, View view) {
        selectThemeFragment.ivPreview = Utils.findRequiredViewAsType(view, R.id.activity_select_theme_item_ivPreview, "field 'ivPreview'", ImageView.class);
        selectThemeFragment.ivCb = Utils.findRequiredViewAsType(view, R.id.activity_select_theme_item_ivCb, "field 'ivCb'", ImageView.class);
        selectThemeFragment.tvStyle = Utils.findRequiredViewAsType(view, R.id.activity_select_theme_item_tvStyle, "field 'tvStyle'", TextViewExt.class);
    }

    @Override
    public void unbind() {
    }
}
