/*
 * Receives the App picked from the touch panel app list.
 */
package com.ralrefen.openlauncher.adapter;

import com.ralrefen.openlauncher.model.App;

public interface OnAppSelectedListener {
    void onAppSelected(App app);
}
