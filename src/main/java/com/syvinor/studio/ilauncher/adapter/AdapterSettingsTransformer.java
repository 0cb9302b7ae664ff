/*
 * Shows one row per entry of Definitions.listTransformer, each with a name and a check box, and
 * keeps the checked row equal to the desktop effect index stored in AppSettings. The row index is
 * itself the stored value, so the array's order defines what each saved number means. Taps on the
 * row or on the check box pass the entry's transformer to the listener. When the choice changes,
 * they save the new index and redraw every row so only one stays checked.
 */
package com.syvinor.studio.ilauncher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.core.util.Definitions;
import com.syvinor.studio.ilauncher.util.AppSettings;

public class AdapterSettingsTransformer extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private App application;
    private AdapterSettingsTransformerListener adapterSettingsTransformerListener;

    public AdapterSettingsTransformer(Context context, AdapterSettingsTransformerListener adapterSettingsTransformerListener) {
        this.context = context;
        application = (App) context.getApplicationContext();
        this.adapterSettingsTransformerListener = adapterSettingsTransformerListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterSettingsTransformer.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_settings_transformer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AdapterSettingsTransformer.ViewHolder holder = (AdapterSettingsTransformer.ViewHolder) viewHolder;
        // position indexes the same array that getItemCount measures, so it is in range for each
        // bound row.
        holder.tvName.setText(Definitions.listTransformer[position].getName());

        // Both branches are needed because holders are recycled; a reused holder would otherwise
        // keep the check state of the row it showed before.
        if (AppSettings.get().getDesktopEffect() == position) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return Definitions.listTransformer.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.activity_settings_transformer_item_tvName)
        TextView tvName;
        @BindView(R.id.activity_settings_transformer_item_cb)
        AppCompatCheckBox cb;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Check position for avoiding crash
                    if (getAdapterPosition() >= 0 && Definitions.listTransformer.length > getAdapterPosition()) {
                        // The listener hears every valid row tap, including a tap on the row
                        // already selected, which then stops at the return below without saving
                        // anything.
                        if (adapterSettingsTransformerListener != null)
                            adapterSettingsTransformerListener.onClick(Definitions.listTransformer[getAdapterPosition()].getTransformer());
                        if (cb.isChecked())
                            return;
                        cb.setChecked(!cb.isChecked());

                        // The index is saved before notifyDataSetChanged because the rebind reads
                        // it back in onBindViewHolder; that unchecks the old row and checks this
                        // one.
                        AppSettings.get().setDesktopEffect(getAdapterPosition());
                        notifyDataSetChanged();
                    }


                }
            });

            // Binding has to come before the next line, since tvName and cb are null until
            // ButterKnife assigns them; the row listener above only reads cb later, when a tap
            // happens.
            ButterKnife.bind(this, itemView);
            tvName.setTypeface(application.getBaseTypeface().getRegular());
            // A check box toggles itself before calling its click listener, so isChecked here
            // already reports the state after the tap.
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Check position for avoiding crash
                    if (getAdapterPosition() >= 0 && Definitions.listTransformer.length > getAdapterPosition()) {
                        // Unchecked now means the tapped box was the selected one, so it is
                        // checked again to keep one selection, and the listener is told without
                        // changing the saved index.
                        if (!cb.isChecked()) {
                            cb.setChecked(true);

                            if (adapterSettingsTransformerListener != null)
                                adapterSettingsTransformerListener.onClick(Definitions.listTransformer[getAdapterPosition()].getTransformer());

                        } else {
                            // A newly checked box: its index is saved, the listener is told, and a
                            // full rebind clears the previously checked row.
                            AppSettings.get().setDesktopEffect(getAdapterPosition());
                            if (adapterSettingsTransformerListener != null)
                                adapterSettingsTransformerListener.onClick(Definitions.listTransformer[getAdapterPosition()].getTransformer());
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

}
