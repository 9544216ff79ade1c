/*
 * Lists font styles, each row showing the style's real name drawn in that style's regular
 * typeface. The tapped style goes to the listener given at construction. The adapter keeps no
 * selected state; marking or applying the choice is left entirely to the listener.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.dao.BaseTypeface;
import com.ios.iphone.ios13.launcherios13.R;

import java.util.ArrayList;

/**
 * One row per font style, its name written in its own typeface; a tap selects it.
 */
public class AdapterSettingsFonts extends RecyclerView.Adapter<AdapterSettingsFonts.Holder> {
    private final Context context;
    private final ArrayList<BaseTypeface.STYLE> styles;
    /**
     * Called on every tap with no null check, so it must be non-null.
     */
    private final FontSelectListener listener;

    public AdapterSettingsFonts(Context context, ArrayList<BaseTypeface.STYLE> styles, FontSelectListener listener) {
        this.context = context;
        this.styles = styles;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_font, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Captured per bind, so a recycled row reports the style it currently shows, not an
        // earlier one.
        final BaseTypeface.STYLE style = styles.get(position);
        holder.tvName.setText(style.getRealName());
        // Each row draws in its own style's regular face, so the name previews the font.
        holder.tvName.setTypeface(style.getRegular());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFontSelected(style);
            }
        });
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;

        Holder(View view) {
            super(view);
            tvName = view.findViewById(R.id.item_font_tvName);
        }
    }
}
