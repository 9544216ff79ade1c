/*
 * Fills FragmentWidgetPreview's image and label fields from the given root view; a missing id or a
 * wrong view type makes findRequiredViewAsType throw IllegalStateException during
 * ButterKnife.bind.
 */
package com.ralrefen.openlauncher.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class FragmentWidgetPreview_ViewBinding implements Unbinder {
    public FragmentWidgetPreview_ViewBinding(FragmentWidgetPreview fragmentWidgetPreview, View view) {
        fragmentWidgetPreview.ivPreview = Utils.findRequiredViewAsType(view, R.id.fragment_widget_preview_iv, "field 'ivPreview'", ImageView.class);
        fragmentWidgetPreview.tvLabel = Utils.findRequiredViewAsType(view, R.id.fragment_widget_preview_tvLabel, "field 'tvLabel'", TextViewExt.class);
    }

    @Override
    public void unbind() {
    }
}
