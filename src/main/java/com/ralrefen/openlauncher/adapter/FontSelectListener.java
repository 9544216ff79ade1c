/*
 * Receives the font style a user tapped in the font list.
 */
package com.ralrefen.openlauncher.adapter;

import com.alnolor.base.dao.BaseTypeface;

public interface FontSelectListener {
    void onFontSelected(BaseTypeface.STYLE style);
}
