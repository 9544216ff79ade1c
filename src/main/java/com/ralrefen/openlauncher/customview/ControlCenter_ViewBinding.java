/*
 * Butter Knife binding that looks up every view the ControlCenter panel needs and assigns each one
 * straight into the target's fields, all within the constructor. Each lookup passes an id, the
 * source view to search and the expected class. Utils.findRequiredViewAsType throws
 * IllegalStateException when the id is missing or the view has another type, and names the given
 * field in that message. Binding is all or nothing: the first failure stops the constructor, and
 * later fields stay unset.
 */
package com.ralrefen.openlauncher.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

/**
 * Fills ControlCenter's bound fields from its inflated panel, one line per @BindView field.
 */
public class ControlCenter_ViewBinding implements Unbinder {
    /**
     * source must already hold the inflated panel. The target's fields must be reachable from this
     * package, since they are assigned directly.
     */
    public ControlCenter_ViewBinding(ControlCenter target, View source) {
        // The ivWifi, ivBlueTooth, ivRotation and ivMute icons. Each must be an ImageView or a
        // subclass of it in the layout.
        target.ivWifi = Utils.findRequiredViewAsType(source, R.id.ivWifi, "field 'ivWifi'", ImageView.class);
        target.ivBlueTooth = Utils.findRequiredViewAsType(source, R.id.ivBlueTooth, "field 'ivBlueTooth'", ImageView.class);
        target.ivRotation = Utils.findRequiredViewAsType(source, R.id.ivRotation, "field 'ivRotation'", ImageView.class);
        target.ivMute = Utils.findRequiredViewAsType(source, R.id.ivMute, "field 'ivMute'", ImageView.class);
        // Typed as plain View, so any view class under these ids is accepted.
        target.brightnessSelected = Utils.findRequiredViewAsType(source, R.id.brightnessSelected, "field 'brightnessSelected'", View.class);
        target.volumeSelected = Utils.findRequiredViewAsType(source, R.id.volumeSelected, "field 'volumeSelected'", View.class);
        // The llContent LinearLayout; llHome, llTmp and llMpController below follow the same rule
        // and must be LinearLayouts or subclasses.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        // The androidx CardView class, so the layout must use that class under these ids.
        target.cvBrightness = Utils.findRequiredViewAsType(source, R.id.cvBrightness, "field 'cvBrightness'", CardView.class);
        target.cvVolume = Utils.findRequiredViewAsType(source, R.id.cvVolume, "field 'cvVolume'", CardView.class);
        // The ivMobileData and ivAirplane icons, bound like the four above.
        target.ivMobileData = Utils.findRequiredViewAsType(source, R.id.ivMobileData, "field 'ivMobileData'", ImageView.class);
        target.ivAirplane = Utils.findRequiredViewAsType(source, R.id.ivAirplane, "field 'ivAirplane'", ImageView.class);
        target.llHome = Utils.findRequiredViewAsType(source, R.id.llHome, "field 'llHome'", LinearLayout.class);
        // The five mp-prefixed views: thumbnail, label, and the prev, play-pause and next icons;
        // the label is a TextViewExt.
        target.mpIvThumbnail = Utils.findRequiredViewAsType(source, R.id.mpIvThumbnail, "field 'mpIvThumbnail'", ImageView.class);
        target.mpTvLabel = Utils.findRequiredViewAsType(source, R.id.mpTvLabel, "field 'mpTvLabel'", TextViewExt.class);
        target.mpIvPrev = Utils.findRequiredViewAsType(source, R.id.mpIvPrev, "field 'mpIvPrev'", ImageView.class);
        target.mpIvPlayPause = Utils.findRequiredViewAsType(source, R.id.mpIvPlayPause, "field 'mpIvPlayPause'", ImageView.class);
        target.mpIvNext = Utils.findRequiredViewAsType(source, R.id.mpIvNext, "field 'mpIvNext'", ImageView.class);
        // The status bar battery, signal, wifi and network views; the two text views are
        // TextViewExt, the rest ImageView.
        target.statusBar_tvBattery = Utils.findRequiredViewAsType(source, R.id.statusBar_tvBattery, "field 'statusBar_tvBattery'", TextViewExt.class);
        target.statusBar_ivBattery = Utils.findRequiredViewAsType(source, R.id.statusBar_ivBattery, "field 'statusBar_ivBattery'", ImageView.class);
        target.statusBar_ivSignal = Utils.findRequiredViewAsType(source, R.id.statusBar_ivSignal, "field 'statusBar_ivSignal'", ImageView.class);
        target.statusBar_ivWifi = Utils.findRequiredViewAsType(source, R.id.statusBar_ivWifi, "field 'statusBar_ivWifi'", ImageView.class);
        target.statusBar_tvNetwork = Utils.findRequiredViewAsType(source, R.id.statusBar_tvNetwork, "field 'statusBar_tvNetwork'", TextViewExt.class);
        target.llTmp = Utils.findRequiredViewAsType(source, R.id.llTmp, "field 'llTmp'", LinearLayout.class);
        target.llMpController = Utils.findRequiredViewAsType(source, R.id.llMpController, "field 'llMpController'", LinearLayout.class);
        // Twelve CCItemDb tiles, dbIv0 to dbIv11; each must be declared in the layout as CCItemDb
        // or a subclass.
        target.dbIv0 = Utils.findRequiredViewAsType(source, R.id.dbIv0, "field 'dbIv0'", CCItemDb.class);
        target.dbIv1 = Utils.findRequiredViewAsType(source, R.id.dbIv1, "field 'dbIv1'", CCItemDb.class);
        target.dbIv2 = Utils.findRequiredViewAsType(source, R.id.dbIv2, "field 'dbIv2'", CCItemDb.class);
        target.dbIv3 = Utils.findRequiredViewAsType(source, R.id.dbIv3, "field 'dbIv3'", CCItemDb.class);
        target.dbIv4 = Utils.findRequiredViewAsType(source, R.id.dbIv4, "field 'dbIv4'", CCItemDb.class);
        target.dbIv5 = Utils.findRequiredViewAsType(source, R.id.dbIv5, "field 'dbIv5'", CCItemDb.class);
        target.dbIv6 = Utils.findRequiredViewAsType(source, R.id.dbIv6, "field 'dbIv6'", CCItemDb.class);
        target.dbIv7 = Utils.findRequiredViewAsType(source, R.id.dbIv7, "field 'dbIv7'", CCItemDb.class);
        target.dbIv8 = Utils.findRequiredViewAsType(source, R.id.dbIv8, "field 'dbIv8'", CCItemDb.class);
        target.dbIv9 = Utils.findRequiredViewAsType(source, R.id.dbIv9, "field 'dbIv9'", CCItemDb.class);
        target.dbIv10 = Utils.findRequiredViewAsType(source, R.id.dbIv10, "field 'dbIv10'", CCItemDb.class);
        target.dbIv11 = Utils.findRequiredViewAsType(source, R.id.dbIv11, "field 'dbIv11'", CCItemDb.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
