/*
 * Backs a two-page ViewPager with two fixed TextViews, labelled 1 and 2 and coloured differently,
 * that are built once in the constructor. The pager adds and removes these same two views as it
 * needs them. The getters let the caller reach the views directly.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ios.iphone.ios13.launcherios13.R;

/**
 * Two sample pages that the transition effects are played on.
 */
public class TransformerPagerAdapter extends PagerAdapter {
    private final View firstPage, secondPage;

    public TransformerPagerAdapter(Context context) {
        firstPage = page(context, "1", R.color.settings_accent);
        secondPage = page(context, "2", R.color.home_background);
    }

    private static View page(Context context, String label, int color) {
        // Inflated with no parent; the pager's container gives the page its layout params when the
        // page is added.
        TextView page = (TextView) LayoutInflater.from(context).inflate(R.layout.item_transformer_page, null, false);
        page.setText(label);
        page.setBackgroundResource(color);
        return page;
    }

    public View getFirstPageView() {
        return firstPage;
    }

    public View getSecondPageView() {
        return secondPage;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Position 0 is the first page; any other position is the second.
        View page = position == 0 ? firstPage : secondPage;
        container.addView(page);
        // The page itself serves as the key object, which isViewFromObject checks by identity.
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
