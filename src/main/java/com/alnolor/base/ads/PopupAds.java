/*
 * Manages one interstitial popup for the app. The constructor starts an AdMob load, and the two
 * show methods use AdPrefs gates and remote config to choose between the AdMob ad, an in-house
 * PopupCustom activity, or the e0 calls. pendingObject holds the caller's object while a popup is
 * up, and clearPending hands it to the PopupCallback when an ad closes. isSplash records which
 * show method last ran, so click events get the right name. initIronSource registers the e0
 * callbacks that notify the app and release the pending object.
 */
package com.alnolor.base.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import app.base.core.BaseApp;
import app.base.core.PopupSlots;
import app.base.core.listeners.PopupCallback;
import app.base.core.utils.AdPrefs;
import app.base.core.utils.Logger;
import d.g.d.e0;
import d.g.d.l1.c_2;
import d.g.d.o1.k_2;

import java.util.Random;

public class PopupAds {
    private BaseApp app;
    private com.google.android.gms.ads.InterstitialAd admobPopup;
    private Context context;
    private PopupCallback listener;
    /**
     * Set by each show method before anything is shown, and read only in onAdLeftApplication to
     * pick the event name.
     */
    private boolean isSplash = true;
    /**
     * Only showFromSettings sets this, just before a popup starts, so the listener gets it back on
     * close; showFromSplash never sets it.
     */
    private Object pendingObject = null;

    public PopupAds(Context context) {
        this.context = context;
        this.app = (BaseApp) context.getApplicationContext();
        // Loading starts at construction so an ad may be ready by the first show call, though the
        // gates in loadAdmobPopup may skip it.
        loadAdmobPopup();
    }

    /**
     * The gates run in order: AdMob enabled, reload interval allowed, daily cap not reached, not
     * purchased. The first one that fails returns without touching admobPopup. Each full pass
     * creates a new InterstitialAd with its own listener and replaces the previous instance.
     */
    private void loadAdmobPopup() {
        if (!AdPrefs.isAdmobEnabled()) {
            Logger.info("loadAdmobControl false. khong load popup admob");
            return;
        }

        if (!AdPrefs.canReloadAdmob()) {
            Logger.info("chưa đủ thời gian để load lại admob popup");
            return;
        }

        if (!AdPrefs.isAdsPerDayOk()) {
            Logger.debug("checkAdsPerday false, không load popup admob");
            return;
        }

        if (!AdPrefs.isPurchased()) {
            Logger.verbose("load popup admob: " + app.config().getKey().getAdmob().getPopup());
            admobPopup = new com.google.android.gms.ads.InterstitialAd(context);
            admobPopup.setAdUnitId(app.config().getKey().getAdmob().getPopup());
            admobPopup.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // The listener is told the popup closed before any reload, so the caller's
                    // flow does not wait on the network.
                    clearPending();
                    if (!AdPrefs.isAdmobEnabled()) {
                        Logger.info("loadAdmobControl false. khong load popup admob");
                        return;
                    } else {
                        // Preload the next popup once the current one is dismissed
                        if (admobPopup != null) {
                            // This reloads the same instance directly rather than going through
                            // loadAdmobPopup, so the reload interval and daily cap are not checked
                            // again here.
                            admobPopup.loadAd(new AdRequest.Builder().build());
                        }

                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError i) {
                    super.onAdFailedToLoad(i);
                    Logger.error("error load popup admob: " + i.getMessage() + "   " + i.getCode());
                    // Nothing retries from here; a new load happens only when a show method finds
                    // no loaded ad.
                    AdPrefs.markPopupLoadFailed();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    Logger.info("onAdLeftApplication popup admob");
                    // Leaving the app through the ad is treated as the click.
                    AdPrefs.setPopupClicked(null);
                    if (isSplash) {
                        BaseApp.instance().logEvent("click_popup_splash");
                    } else {
                        BaseApp.instance().logEvent("click_popup_settings");
                    }

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Logger.info("loadded popup admob.");
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
            admobPopup.loadAd(new AdRequest.Builder().build());
        } else {
            Logger.debug("da purchase khong load popup admob");
        }

    }

    /**
     * Passes the activity to e0 and d.g.d.k1.a, registers one k_2 callback object, then calls
     * e0.h().
     */
    public void initIronSource(Activity activity) {
        e0.b(activity, "YOUR_IRONSOURCE_APP_KEY", e0.a.INTERSTITIAL);
        d.g.d.k1.a.h(activity);
        e0.k(new k_2() {
            @Override
            public void a(c_2 error) {
                Logger.error("load popup ironSource: " + error.a() + "  " + error.b());
            }

            @Override
            public void c() {
                Logger.info("loadded popup ironSource");
            }

            @Override
            public void f(c_2 error) {

            }

            // Notifies the app, hands the pending object to the listener, then calls e0.h() again,
            // the same call that ends initIronSource.
            @Override
            public void g() {
                if (app != null) {
                    app.onAdDone();
                }
                clearPending();
                e0.h();
            }

            @Override
            public void h() {

            }

            // Only notifies the app; pendingObject is left for g() or another clearPending to
            // release.
            @Override
            public void i() {
                if (app != null) {
                    app.onAdDone();
                }
            }

            @Override
            public void k() {

            }
        });
        e0.h();
    }

    /**
     * With no listener set, the object is just dropped. Either way pendingObject ends null, so a
     * later close cannot report a stale object.
     */
    public void clearPending() {
        if (listener != null) {
            listener.onPopupClosed(pendingObject);
        }
        pendingObject = null;
    }

    public void setListener(PopupCallback listener) {
        this.listener = listener;
    }

    /**
     * Returns true only when some popup was started. The checks run in order: purchase, time since
     * AdPrefs.getLastShowTime, then the gap since the last settings popup. Config values are
     * seconds multiplied by 1000; for example, an offset of 60 means 60000 ms must pass. Any
     * exception is logged and yields false.
     */
    public boolean showFromSettings(Activity activity, Object object) {
        try {
            if (AdPrefs.isPurchased()) {
                Logger.debug("da purchase khong hien thi popup");
                return false;
            }

            long curTime = System.currentTimeMillis();

            if (curTime - AdPrefs.getLastShowTime() < app.config().getConfig_ads().getTime_start_show_popup_setting_launcher() * 1000) {
                Logger.debug("Chua du thoi gian start");
                return false;
            }
            // The default of 0L lets a slot that was never stamped pass the gap check, since
            // curTime minus 0 exceeds any configured gap.
            long lastShowBtw = AdPrefs.getLastShownAt(PopupSlots.settings, 0L);

            if ((curTime - lastShowBtw) < app.config().getConfig_ads().getOffset_time_show_popup_setting_launcher() * 1000) {
                Logger.debug("Chua du thoi gian show before");
                return false;
            }

            // Set before the choice so a click on whichever ad shows is logged as a settings
            // click.
            isSplash = false;
            // For a configured share of calls, show the in-house popup instead of a network ad
            if (new Random().nextInt(100) < app.config().getThumnail_config().getRandom_show_popup_hdv() && app.config().getMore_apps().size() > 0) {
                try {
                    pendingObject = object;
                    Logger.debug("show popup custom object: " + object);
                    // The result returns to the calling activity's onActivityResult with request
                    // code 1221; pendingObject stays set until clearPending runs.
                    activity.startActivityForResult(new Intent(activity, PopupCustom.class), 1221);
                    // Only the settings slot is stamped; this class never writes
                    // AdPrefs.getLastShowTime.
                    AdPrefs.setLastShownAt(PopupSlots.settings, System.currentTimeMillis());
                    return true;
                } catch (Exception e) {
                    Logger.exception("error start popup custom", e);
                    return false;
                }
            } else {
                Logger.info("show popup admob: " + app.config().getKey().getAdmob().getPopup());
                // If the ad is loaded but the daily cap blocks it, there is neither a show nor a
                // reload, and control falls through to the e0 branch.
                if (admobPopup != null && admobPopup.isLoaded()) {
                    if (AdPrefs.isAdsPerDayOk()) {
                        pendingObject = object;
                        admobPopup.show();
                        BaseApp.instance().logEvent("show_popup_settings");
                        AdPrefs.setLastShownAt(PopupSlots.settings, System.currentTimeMillis());
                        return true;
                    }

                } else {
                    // The new load only prepares a later call; this call continues to the e0
                    // branch.
                    loadAdmobPopup();
                }
                Logger.info("show popup ironSource");
                if (e0.d()) {
                    pendingObject = object;
                    e0.o();
                    AdPrefs.setLastShownAt(PopupSlots.settings, System.currentTimeMillis());
                    return true;
                }

            }
        } catch (Exception e) {
            Logger.exception("popup", e);
        }
        return false;
    }

    /**
     * The mode comes from is_show_popup_splash: 0 shows nothing, 2 tries AdMob first and then e0,
     * and any other value goes straight to e0. Unlike showFromSettings, there are no time gates,
     * no slot timestamp and no pendingObject.
     */
    public boolean showFromSplash(Activity activity) {
        try {
            if (AdPrefs.isPurchased()) {
                Logger.info("da purchase khong hien thi popup");
                return false;
            }
            // Set before the mode check, so even mode 0 marks later clicks as splash clicks.
            isSplash = true;
            if (app.config().getConfig_ads().getIs_show_popup_splash() == 0) {
                return false;
            } else if (app.config().getConfig_ads().getIs_show_popup_splash() == 2) {
                Logger.info("show popup admob: " + app.config().getKey().getAdmob().getPopup());
                if (admobPopup != null && admobPopup.isLoaded()) {
                    if (AdPrefs.isAdsPerDayOk()) {
                        admobPopup.show();
                        BaseApp.instance().logEvent("show_popup_splash");
                        return true;
                    }
                } else {
                    loadAdmobPopup();
                }
            }
            Logger.info("show popup ironSource");
            if (e0.d()) {
                e0.o();
                return true;
            }
            return false;
        } catch (Exception e) {
            Logger.exception("popup splash", e);
        }
        return false;
    }


}
