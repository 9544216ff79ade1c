/*
 * Shows every font style in a list, with the one saved as current moved to the top, and lets the
 * user open a detail screen for a style. A star button switches between all styles and only those
 * marked favorite. The list field is shared by reference with the adapter, so every change is made
 * in place on it and followed by a full refresh; reassigning the field would leave the adapter
 * showing the old list. Returning from the detail screen rebuilds the list for the current mode,
 * since the saved font or favorites may have changed there.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.adapter.AdapterSettingsFonts;
import com.ralrefen.openlauncher.adapter.FontSelectListener;
import com.alnolor.base.dao.BaseTypeface;
import com.ios.iphone.ios13.launcherios13.R;

import app.base.core.utils.AdPrefs;

import java.util.ArrayList;
import java.util.Arrays;

public class SettingsFonts extends  SettingsBaseActivity {
    @BindView(R.id.activity_settings_fonts_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_fonts_ivFavorite)
    ImageView ivFavorite;
    @BindView(R.id.activity_settings_fonts_rcView)
    RecyclerView rcView;


    private AdapterSettingsFonts adapter;
    /**
     * False shows every style and true shows only favorites; the star button flips it, and the
     * rebuild after the detail screen reads it again.
     */
    private boolean showFavorites = false;
    private ArrayList<BaseTypeface.STYLE> styles = new ArrayList<>();



    private void setListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon, list contents and flag change together, so the star always matches the
                // mode the list holds.
                showFavorites = !showFavorites;
                if (showFavorites){
                    ivFavorite.setImageResource(R.drawable.settings_fonts_ic_star_fill);
                    styles.clear();
                    for (BaseTypeface.STYLE style : BaseTypeface.STYLE.values()){
                        // Favorites are rebuilt in enum order; unlike the other rebuilds, the
                        // current font is not moved to the top here.
                        if (AdPrefs.isFavoriteFont(style.name())){
                            styles.add(style);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }else{
                    ivFavorite.setImageResource(R.drawable.settings_fonts_ic_star_border);
                    styles.clear();
                    styles.addAll(Arrays.asList(BaseTypeface.STYLE.values()));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void setupRecyclerView() {
        styles.addAll(Arrays.asList(BaseTypeface.STYLE.values()));

        // Falls back to Default when the saved font name matches no style in the list.
        BaseTypeface.STYLE selectedStyle = BaseTypeface.STYLE.Default;
        for (int i = 0; i < styles.size(); i++){
            if (AdPrefs.getFont().equals(styles.get(i).name())){
                selectedStyle = styles.get(i);
                break;
            }
        }

        // remove drops the first match, so the style ends up once, at index 0.
        styles.remove(selectedStyle);
        styles.add(0, selectedStyle);

        rcView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterSettingsFonts(this, styles, new FontSelectListener() {
            @Override
            public void onFontSelected(BaseTypeface.STYLE style) {
                Intent intent = new Intent(SettingsFonts.this, SettingsFontsDetail.class);
                // The enum constant travels as a serializable extra under the key the detail
                // screen reads back.
                intent.putExtra("style", style);
                startActivityForResult(intent, 1234);
            }
        });

        rcView.setHasFixedSize(true);
        rcView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Guards against a result arriving before the adapter exists; any request or result code
        // triggers the rebuild.
        if (adapter != null){
            if (showFavorites){
                styles.clear();
                for (BaseTypeface.STYLE style : BaseTypeface.STYLE.values()){
                    if (AdPrefs.isFavoriteFont(style.name())){
                        styles.add(style);
                    }
                }
            }else{
                styles.clear();
                styles.addAll(Arrays.asList(BaseTypeface.STYLE.values()));
            }

            BaseTypeface.STYLE selectedStyle = BaseTypeface.STYLE.Default;
            for (int i = 0; i < styles.size(); i++){
                if (AdPrefs.getFont().equals(styles.get(i).name())){
                    selectedStyle = styles.get(i);
                    break;
                }
            }

            // Only a style in the list moves to the top; favorites view may hold neither.
            if (styles.remove(selectedStyle)) styles.add(0, selectedStyle);

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_fonts);
        // Binding must run first because setupRecyclerView and setListeners both use the bound
        // views.
        ButterKnife.bind(this);

        setupRecyclerView();
        setListeners();
    }
}
