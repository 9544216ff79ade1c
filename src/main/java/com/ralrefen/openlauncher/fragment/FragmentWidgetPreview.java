/*
 * Shows a home-screen widget provider's preview image and label. The provider can be handed in
 * through setProviderInfo before or after the view exists. Both setProviderInfo and the first view
 * creation lead to updatePreview, which draws only when the info and the bound views are both
 * present.
 */
package com.ralrefen.openlauncher.fragment;

import android.appwidget.AppWidgetProviderInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class FragmentWidgetPreview extends Fragment {
    private FrameLayout rootLayout;
    private View contentView;
    private AppWidgetProviderInfo providerInfo;
    @BindView(R.id.fragment_widget_preview_iv)
    ImageView ivPreview;
    @BindView(R.id.fragment_widget_preview_tvLabel)
    TextViewExt tvLabel;

    private void setUpViews() {
        updatePreview();
    }

    /**
     * Can be called again to switch providers; the view updates at once if it is already bound.
     */
    public void setProviderInfo(AppWidgetProviderInfo info) {
        this.providerInfo = info;
        updatePreview();
    }
    private void updatePreview() {
        if (providerInfo != null) {
            // Does nothing until the views are bound and getContext() is non-null, because either
            // setProviderInfo or onCreateView may run first.
            if (tvLabel != null && ivPreview != null && getContext() != null) {
                // loadPreviewImage and loadLabel exist from API 21; older releases read the
                // previewImage resource id and the label field directly. The 480 argument is the
                // screen density in dpi at which to load the preview; a provider without a preview
                // returns null, which clears the image.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ivPreview.setImageDrawable(providerInfo.loadPreviewImage(getContext(), 480));
                } else ivPreview.setImageResource(providerInfo.previewImage);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tvLabel.setText(providerInfo.loadLabel(getContext().getPackageManager()));
                } else {
                    tvLabel.setText(providerInfo.label);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootLayout != null) {
            rootLayout.removeAllViews();
            rootLayout = null;
        }
        rootLayout = new FrameLayout(getActivity());
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_widget_preview, container, false);
            ButterKnife.bind(this, contentView);
            setUpViews();
        }
        rootLayout.addView(contentView);
        return rootLayout;
    }
}
