/*
 * Assigns SplashFragmentV2's ivPreview from the given root view; findRequiredViewAsType throws
 * IllegalStateException if the id is missing or the view is not an ImageView.
 */
package com.ralrefen.openlauncher.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ios.iphone.ios13.launcherios13.R;

public class SplashFragmentV2_ViewBinding implements Unbinder {
    public SplashFragmentV2_ViewBinding(SplashFragmentV2 splashFragmentV2, View view) {
        splashFragmentV2.ivPreview = Utils.findRequiredViewAsType(view, R.id.activity_splash_item_v2_ivDemo, "field 'ivPreview'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
