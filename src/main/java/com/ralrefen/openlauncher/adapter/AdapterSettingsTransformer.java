/*
 * Lists the page transition effects from the static AppVisibilityState.transformers array. The
 * stored choice is coloured with the accent colour and every other row black. A tap writes the new
 * index to AppSettings and rebinds every row so the highlight moves. It then hands the chosen
 * transformer to the listener so the effect can be played.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.AppVisibilityState;

/**
 * The page transition effects by name; a tap stores the choice and plays it.
 */
public class AdapterSettingsTransformer extends RecyclerView.Adapter<AdapterSettingsTransformer.Holder> {
    private final Context context;
    private final TransformerSelectListener listener;

    public AdapterSettingsTransformer(Context context, TransformerSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_transformer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        AppVisibilityState.Transformer transformer = AppVisibilityState.transformers[position];
        holder.tvName.setText(transformer.getName());
        // The highlight comes from the stored index on each bind. Row order and stored index both
        // follow the array's order, so reordering the array changes what a saved index means.
        holder.tvName.setTextColor(context.getColor(position == AppSettings.get().getPageTransformerIndex() ? R.color.settings_accent : R.color.black));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // Stored before the rebind so that rebinding reads the new index. Example: with 2
                // stored, a tap on row 5 saves 5, and the rebind turns row 2 black and row 5
                // accent.
                AppSettings.get().setPageTransformerIndex(index);
                // A full rebind, because two rows change: the old highlight and the new one.
                notifyDataSetChanged();
                listener.onTransformerSelected(AppVisibilityState.transformers[index].getTransformer());
            }
        });
    }

    @Override
    public int getItemCount() {
        return AppVisibilityState.transformers.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;

        Holder(View view) {
            super(view);
            tvName = view.findViewById(R.id.item_transformer_tvName);
        }
    }
}
