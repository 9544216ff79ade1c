/*
 * Fills the five view fields that TouchChooseAppActivity reads. Each view is looked up by id in
 * the source view and cast to its field type. findRequiredViewAsType throws with the quoted field
 * name if a view is missing or of another type. unbind is empty, so the fields keep their views
 * after it is called.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.ads.Banner;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class TouchChooseAppActivity_ViewBinding implements Unbinder {
    public TouchChooseAppActivity_ViewBinding(TouchChooseAppActivity target, View source) {
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.touch_choose_app_actionbar_tvTitle, "field 'tvTitle'", TextViewExt.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.touch_choose_app_actionbar_etSearch, "field 'etSearch'", AppCompatEditText.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.touch_choose_app_actionbar_ivSearch, "field 'ivSearch'", ImageView.class);
        target.rcView = Utils.findRequiredViewAsType(source, R.id.touch_choose_app_rcView, "field 'rcView'", RecyclerView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.touch_choose_app__banner, "field 'banner'", Banner.class);
    }

    @Override
    public void unbind() {
    }
}
