/*
 * Draws one page of a two-theme picker: a preview image, a style label and a check mark on the
 * page that matches AppSettings' selected theme position. Position 0 shows the theme named by the
 * app config's priority, and any other position shows the other theme. With priority "ios", page 0
 * is the iOS preview and page 1 the Android one; with any other priority the pair swaps. onCreate
 * must run before the view is built because it sets position and iosTheme, and onCreateView
 * repaints the full state on every call. applySelectedPreview and applyUnselectedPreview let the
 * host restyle a live page without rebuilding it.
 */
package com.ralrefen.openlauncher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.util.AppSettings;
import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

import base.common.core.BaseApp;
import base.common.core.util.Logger;

public class SelectThemeFragment extends Fragment {
    private View contentView;
    private FrameLayout rootLayout;
    /**
     * Any non-zero value is treated as the second page; for example, 2 renders exactly like 1.
     */
    private int position = 0;
    /**
     * The application context is cast to BaseApp, so the Application class must extend BaseApp or
     * onCreate throws ClassCastException.
     */
    private BaseApp app;
    /**
     * Stays true until onCreate reads the config.
     */
    private boolean iosTheme = true;
    /**
     * Read from AppSettings when the fragment object is constructed; setUseNavigationBar can
     * override it later.
     */
    private boolean useNavigationBar = AppSettings.getInstance().isNavigationBarEnabled();
    @BindView(R.id.activity_select_theme_item_ivPreview)
    ImageView ivPreview;
    @BindView(R.id.activity_select_theme_item_ivCb)
    ImageView ivCb;
    @BindView(R.id.activity_select_theme_item_tvStyle)
    TextViewExt tvStyle;

    public static SelectThemeFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        SelectThemeFragment fragment = new SelectThemeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only stores the flag; the images change on the next applySelectedPreview,
     * applyUnselectedPreview or onCreateView call.
     */
    public void setUseNavigationBar(boolean useNavigationBar) {
        this.useNavigationBar = useNavigationBar;
    }

    /**
     * Draws the unselected preview for this page. When useNavigationBar is true the plain
     * drawables are used, and when it is false the *_navigation_bar variants are used. The check
     * mark is cleared. A call made before binding, while ivPreview is still null, is caught and
     * logged.
     */
    public void applyUnselectedPreview() {
        try {
            if (position == 0) {
                if (iosTheme) {
                    if (useNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_unselect);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_unselected_navigation_bar);
                    }
                } else {
                    if (useNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_android_unselect);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_android_unselect_navigation_bar);
                    }
                }
            } else {
                if (iosTheme) {
                    if (useNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_android_unselect);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_android_unselect_navigation_bar);
                    }
                } else {
                    if (useNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_unselect);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_unselected_navigation_bar);
                    }
                }
            }
            ivCb.setImageDrawable(null);
        } catch (Exception e) {
            Logger.error("unSelect theme", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt gives 0 when the key is absent, so a page built without a position behaves
        // as page 0.
        position = getArguments().getInt("position");
        app = (BaseApp) getContext().getApplicationContext();
        // Exact, case-sensitive match: a priority of "iOS" or "android" both count as not iOS, and
        // a null priority throws here.
        iosTheme = app.getConfig().getThemes().getPriority().equals("ios");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootLayout != null) {
            rootLayout.removeAllViews();
            rootLayout = null;
        }
        rootLayout = new FrameLayout(getActivity());
        // Inflated and bound once per instance; later calls reuse the same views and only repaint
        // them below.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.activity_select_theme_item, container, false);
            ButterKnife.bind(this, contentView);
        }
        // Unlike the setup in the other fragments here, the selection state is repainted on every
        // onCreateView, so a page whose view is rebuilt picks up the current AppSettings
        // selection.
        int selectedPosition = AppSettings.getInstance().getSelectedThemePosition();
        // Worked example with priority "ios", navigation bar enabled and selected position 1: page
        // 0 gets select_theme_ios_unselect, the iOS style text and no check mark, while page 1
        // gets select_theme_android_selected, the Android style text and the check mark.
        if (selectedPosition == position) {
            if (position == 0) {
                if (iosTheme) {
                    // A true useNavigationBar picks the plain drawable and false picks the
                    // *_navigation_bar variant; the same mapping holds in every branch of this
                    // class.
                    if (useNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_selected);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_selected_navigation_bar);
                    }
                    // The label depends only on page and theme, not on selection: both branches
                    // give a page the same text, and the apply methods leave it unchanged.
                    tvStyle.setText(getString(R.string.select_theme_ios_style));
                } else {
                    if (useNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_android_selected);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_android_selected_navigation_bar);
                    }
                    tvStyle.setText(getString(R.string.select_theme_android_style));
                }
            } else {
                if (iosTheme) {
                    if (useNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_android_selected);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_android_selected_navigation_bar);
                    }
                    tvStyle.setText(getString(R.string.select_theme_android_style));
                } else {
                    if (useNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_selected);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_selected_navigation_bar);
                    }
                    tvStyle.setText(getString(R.string.select_theme_ios_style));
                }
            }
            // The check mark is set in the selected branch and cleared in the other.
            ivCb.setImageResource(R.drawable.splash_v3_ic_check);
        } else {
            ivCb.setImageDrawable(null);
            if (position == 0) {
                if (iosTheme) {
                    if (useNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_unselect);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_unselected_navigation_bar);
                    }
                    tvStyle.setText(getString(R.string.select_theme_ios_style));
                } else {
                    if (useNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_android_unselect);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_android_unselect_navigation_bar);
                    }
                    tvStyle.setText(getString(R.string.select_theme_android_style));
                }
            } else {
                if (iosTheme) {
                    if (useNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_android_unselect);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_android_unselect_navigation_bar);
                    }
                    tvStyle.setText(getString(R.string.select_theme_android_style));
                } else {
                    if (useNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_unselect);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_unselected_navigation_bar);
                    }
                    tvStyle.setText(getString(R.string.select_theme_ios_style));
                }
            }
        }
        rootLayout.addView(contentView);
        return rootLayout;
    }

    /**
     * Counterpart of applyUnselectedPreview: it picks the selected drawable by the same position,
     * theme and navigation-bar rules and shows the check mark, so calling one and then the other
     * toggles a page without rebuilding it. Before binding, ivPreview is null; the resulting
     * exception is caught and logged, and nothing visible changes.
     */
    public void applySelectedPreview() {
        try {
            if (position == 0) {
                if (iosTheme) {
                    if (useNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_selected);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_selected_navigation_bar);
                    }
                } else {
                    if (useNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_android_selected);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_android_selected_navigation_bar);
                    }
                }
            } else {
                if (iosTheme) {
                    if (useNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_android_selected);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_android_selected_navigation_bar);
                    }
                } else {
                    if (useNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_selected);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_selected_navigation_bar);
                    }
                }
            }
            ivCb.setImageResource(R.drawable.splash_v3_ic_check);
        } catch (Exception e) {
            Logger.error("select theme", e);
        }
    }
}
