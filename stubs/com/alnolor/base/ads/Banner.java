package com.alnolor.base.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the maker's ad banner: an empty view that shows no ad and takes no space. The
 * screens call its lifecycle methods, which do nothing here.
 */
public class Banner extends View {
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
