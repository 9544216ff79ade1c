/*
 * Receives the page transformer a user chose in the effect list.
 */
package com.ralrefen.openlauncher.adapter;

import com.ralrefen.openlauncher.widget.SmoothViewPager;

public interface TransformerSelectListener {
    void onTransformerSelected(SmoothViewPager.PageTransformer transformer);
}
