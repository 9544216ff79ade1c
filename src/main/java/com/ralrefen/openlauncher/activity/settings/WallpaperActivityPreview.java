/*
 * Previews one wallpaper, chosen by the "position" extra as an index into WallpaperImages.images,
 * and sets it through WallpaperManager on a background task. On API 24 and later, Apply opens a
 * sheet that fades in and slides up, offering lock screen, home screen or both. Earlier versions
 * apply to both at once. The sheet's state is read from the overlay's alpha and visibility. The
 * applying flag keeps a second task from starting while one runs, and back closes the sheet before
 * it leaves the screen.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.WallpaperManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.base.core.utils.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.WallpaperImages;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

public class WallpaperActivityPreview extends AppCompatActivity {
    @BindView(R.id.wallpaper_activity_preview_iv)
    ImageView ivPreview;
    @BindView(R.id.wallpaper_activity_preview_tvCancel)
    TextViewExt tvCancel;
    @BindView(R.id.wallpaper_activity_preview_tvApply)
    TextViewExt tvApply;
    @BindView(R.id.wallpaper_activity_preview_pb)
    ProgressBar pb;
    @BindView(R.id.wallpaper_activity_preview_dialog)
    LinearLayout llDialog;
    @BindView(R.id.wallpaper_activity_preview_dialog_content)
    LinearLayout llDialogContent;
    @BindView(R.id.wallpaper_activity_preview_dialog_tvCancel)
    TextViewExt dialogTvCancel;
    @BindView(R.id.wallpaper_activity_preview_dialog_tvLS)
    TextViewExt tvLS;
    @BindView(R.id.wallpaper_activity_preview_dialog_tvHS)
    TextViewExt tvHS;
    @BindView(R.id.wallpaper_activity_preview_dialog_tvBoth)
    TextViewExt tvBoth;
    /**
     * Set in onPreExecute and cleared in onPostExecute, both on the UI thread, where the click
     * handlers also read it.
     */
    private boolean applying = false;
    private int position = 0;

    @Override
    public void onBackPressed() {
        // Alpha 1 means the sheet is open, so it fades out and slides down by its own height,
        // becoming GONE when the fade ends. GONE means closed, so the activity exits. While an
        // animation is still running, back does nothing.
        if (llDialog.getAlpha() == 1) {
            llDialog.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    llDialog.setVisibility(View.GONE);
                }
            }).start();
            llDialogContent.animate().translationY(llDialogContent.getHeight()).start();
        } else if (llDialog.getVisibility() == View.GONE)
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.wallpaper_activity_preview);
        ButterKnife.bind(this);
        // The caller must pass extras with a "position" that is a valid index into
        // WallpaperImages.images.
        position = getIntent().getExtras().getInt("position");
        ivPreview.setImageResource(WallpaperImages.images[position]);
        // Target codes for SetWallpaper: 0 = lock screen, 1 = home screen, 2 = both
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (applying) return;
                // Before API 24 WallpaperManager has no separate lock and home targets, so the
                // sheet is skipped and code 2 is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    llDialog.setVisibility(View.VISIBLE);
                    // setListener(null) drops the hide listener that onBackPressed left on this
                    // animator; otherwise this fade-in would end by setting the overlay GONE.
                    llDialog.animate().alpha(1).setListener(null).start();
                    llDialogContent.animate().translationY(0).start();
                } else {
                    new SetWallpaper().execute(2);
                }
            }
        });
        tvLS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is closed first; the applying check comes after, so a tap while a task
                // runs only closes the sheet.
                onBackPressed();
                if (applying) return;
                new SetWallpaper().execute(0);
            }
        });
        tvHS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                if (applying) return;
                new SetWallpaper().execute(1);
            }
        });
        tvBoth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                if (applying) return;
                new SetWallpaper().execute(2);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        llDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        dialogTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Posted so it runs after layout, when getHeight is known. The sheet is pushed below by its
     * own height and the overlay hidden, which is the closed state that onBackPressed and Apply
     * start from.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        llDialogContent.post(new Runnable() {
            @Override
            public void run() {
                llDialogContent.setTranslationY(llDialogContent.getHeight());
                llDialog.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Takes a single target code: 0 = lock, 1 = home, anything else = both. A failure is
     * logged, and no success is shown.
     */
    class SetWallpaper extends AsyncTask<Integer, Void, Void> {
        /**
         * Set on the worker thread when any step throws; onPostExecute reads it to decide whether
         * to show the success toast.
         */
        private boolean failed = false;

        @Override
        protected Void doInBackground(Integer... params) {
            try {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(WallpaperActivityPreview.this);
                // One offset step per axis and the app's stored width and height are suggested
                // before the image is set.
                wallpaperManager.setWallpaperOffsetSteps(1, 1);
                wallpaperManager.suggestDesiredDimensions(Application.getInstance().getWidth(),
                        Application.getInstance().getHeight());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (params[0] == 0) {
                        // Only the lock choice saves position and resets Home's lockWallpaperState
                        // to 0. The both choice saves -1, and home-only leaves the saved position
                        // as it was.
                        wallpaperManager.setResource(WallpaperImages.images[position], WallpaperManager.FLAG_LOCK);
                        AppSettings.getInstance().setWallpaperPosition(position);
                        if (Home.instance != null) Home.instance.lockWallpaperState = 0;
                    } else if (params[0] == 1) {
                        wallpaperManager.setResource(WallpaperImages.images[position], WallpaperManager.FLAG_SYSTEM);
                    } else {
                        wallpaperManager.setResource(WallpaperImages.images[position]);
                        AppSettings.getInstance().setWallpaperPosition(-1);
                    }
                } else {
                    // Below API 24 the target code is not read at all.
                    wallpaperManager.setResource(WallpaperImages.images[position]);
                }
            } catch (Exception e) {
                Logger.error("set wallpaper", e);
                failed = true;
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the work starts, so applying is already true when the
            // next click is handled.
            applying = true;
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            pb.setVisibility(View.GONE);
            if (!failed)
                Toast.makeText(WallpaperActivityPreview.this, getResources().getString(R.string.wall_paper_select_successful), Toast.LENGTH_SHORT).show();
            // Cleared after success or failure alike, so Apply and the sheet buttons work again.
            applying = false;
        }
    }
}
