/*
 * Lists the page transition options beside a two-page preview pager and plays a short demo of
 * whichever one is picked. Picking an entry resets both preview pages, sets the transformer on the
 * pager and calls restartAnimator. restartAnimator cancels any running demo and builds a new
 * ValueAnimator through createAnimator. Each animator update turns the animated value into a pixel
 * delta for a fake drag, using the shared lastAnimatedValue. The listener ends the fake drag when
 * a pass is cancelled or finished and starts a fresh one on each repeat. The pager starts with the
 * transformer whose index AppSettings holds.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.adapter.AdapterSettingsTransformer;
import com.ralrefen.openlauncher.adapter.TransformerPagerAdapter;
import com.ralrefen.openlauncher.adapter.TransformerSelectListener;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.AppVisibilityState;
import com.ralrefen.openlauncher.widget.SmoothViewPager;
import com.alnolor.base.ads.Banner;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class SettingsTransformer extends SettingsBaseActivity {

    @BindView(R.id.activity_settings_transformer_actionbar)
    RelativeLayout rlActionbar;
    @BindView(R.id.activity_settings_transformer_tvTitle)
    TextViewExt tvTitle;
    @BindView(R.id.activity_settings_transformer_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_transformer_vp)
    SmoothViewPager vp;
    @BindView(R.id.activity_settings_transformer_rcView)
    RecyclerView rcView;
    @BindView(R.id.activity_settings_transformer_all)
    RelativeLayout all;
    @BindView(R.id.activity_settings_transformer_banner)
    Banner banner;
    private TransformerPagerAdapter transformerAdapter;
    /**
     * The running demo animator, null until the first pick; it is kept so the next pick can cancel
     * it.
     */
    private Animator animator = null;
    /**
     * The last value passed to the fake drag. Updates send only the difference from it, and each
     * repeat and each new animator resets it to 0.
     */
    private int lastAnimatedValue = 0;

    private void restartAnimator(boolean forward, int repeat) {
        if (animator != null) {
            // For a running animator, cancelling fires onAnimationCancel, which ends the old fake
            // drag so beginFakeDrag below can start a new one.
            animator.cancel();
        }
        animator = createAnimator(forward, repeat);
        // The new pass starts from 0, so its first step is not measured from the old one's end.
        lastAnimatedValue = 0;
        // The animator starts only when the pager accepts the fake drag; otherwise the new
        // animator is kept but never started.
        if (vp.beginFakeDrag()) animator.start();
    }

    private Animator createAnimator(final boolean reverse, final int repeat) {
        // Values run from 0 to one less than the pager width, so one pass drags just short of a
        // full page. With a width of 1080, the deltas of one pass add up to 1079 pixels.
        final ValueAnimator animator = ValueAnimator.ofInt(0, vp.getWidth() - 1);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                if (vp.isFakeDragging()) {
                    vp.endFakeDrag();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (vp.isFakeDragging()) {
                    vp.endFakeDrag();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Each repeat ends the previous drag and begins a new one, so with a repeat count
                // of 1 the demo is two separate drags in the same direction.
                if (vp.isFakeDragging()) {
                    vp.endFakeDrag();
                }
                lastAnimatedValue = 0;
                vp.beginFakeDrag();
            }
        });
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentAnimValue = (int) animation.getAnimatedValue();
                // For example, values 0, 40 and 95 give deltas 40 then 55. When reverse is true
                // they are negated, and restartAnimator(true, ...) arrives here with reverse true.
                int delta = currentAnimValue - lastAnimatedValue;
                lastAnimatedValue = currentAnimValue;
                vp.fakeDragBy(delta * (reverse ? -1 : 1));
            }
        });
        animator.setDuration(600);
        // A repeat count of 1 means two passes of 600 ms each.
        animator.setRepeatCount(repeat);
        return animator;
    }

    private void setupBackButton() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setupViews() {
        rcView.setLayoutManager(new LinearLayoutManager(this));
        rcView.setAdapter(new AdapterSettingsTransformer(this, new TransformerSelectListener() {
            @Override
            public void onTransformerSelected(SmoothViewPager.PageTransformer transform) {
                // Both pages first go back to identity transforms, so alpha, scale, rotation or
                // translation set by the previous transformer do not stay on a page that the new
                // one leaves alone.
                resetView(transformerAdapter.getFirstPageView());
                resetView(transformerAdapter.getSecondPageView());
                vp.setPageTransformer(true, transform);
                // The demo direction depends on the current page: from page 0 forward is true, and
                // from any other page it is false.
                if (vp.getCurrentItem() == 0) {
                    restartAnimator(true, 1);
                } else {
                    restartAnimator(false, 1);
                }
            }
        }));
        transformerAdapter = new TransformerPagerAdapter(this);
        vp.setAdapter(transformerAdapter);
        // The initial transformer comes from the AppVisibilityState array at the index stored in
        // AppSettings; an index outside the array throws here.
        vp.setPageTransformer(true, AppVisibilityState.transformers[AppSettings.get().getPageTransformerIndex()].getTransformer());
    }

    private void resetView(View v) {
        v.setAlpha(1f);
        v.setTranslationX(0);
        v.setTranslationY(0);
        // Pivots return to the view's center. Integer division rounds down, so a width of 401
        // gives a pivot of 200.
        v.setPivotX(v.getWidth() / 2);
        v.setPivotY(v.getHeight() / 2);
        v.setScaleX(1f);
        v.setScaleY(1f);
        v.setRotation(0f);
        v.setRotationX(0f);
        v.setRotationY(0f);
        v.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_transformer);
        ButterKnife.bind(this);
        all.setBackgroundColor(ContextCompat.getColor(this,R.color.color_settings_v3));
        rlActionbar.setBackgroundColor(Color.TRANSPARENT);
        tvTitle.setTextColor(Color.BLACK);
        setupViews();
        setupBackButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner gets destroy, pause and resume in step with the activity's own lifecycle
        // calls, each guarded against a null field.
        if (banner != null) banner.destroy();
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
