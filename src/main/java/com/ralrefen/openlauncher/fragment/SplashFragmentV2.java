/*
 * Holds one ImageView field that ButterKnife fills from the view with id
 * activity_splash_item_v2_ivDemo.
 */
package com.ralrefen.openlauncher.fragment;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.ios.iphone.ios13.launcherios13.R;

public class SplashFragmentV2 extends Fragment {
    @BindView(R.id.activity_splash_item_v2_ivDemo)
    ImageView ivPreview;
}
