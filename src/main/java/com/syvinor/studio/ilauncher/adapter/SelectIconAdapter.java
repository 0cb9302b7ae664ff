/*
 * Shows the icon of each App in the given list and reports taps to the listener by adapter
 * position. Icons arrive through each app's icon provider, which calls back the IconDrawer made at
 * bind time. Only onIconAvailable sets the image, so a cleared icon leaves the view as it was.
 */
package com.syvinor.studio.ilauncher.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.core.interfaces.App;
import com.syvinor.studio.ilauncher.core.interfaces.IconDrawer;

import java.util.ArrayList;

public class SelectIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SelectIconAdapterListener selectIconAdapterListener;
    private Context context;
    private ArrayList<App> list;

    public SelectIconAdapter(Context context, ArrayList<App> list, SelectIconAdapterListener selectIconAdapterListener) {
        this.context = context;
        this.list = list;
        this.selectIconAdapterListener = selectIconAdapterListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.select_icon_activity_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // A new IconDrawer is built on every bind and writes into the holder bound here.
        list.get(position).getIconProvider().loadIconIntoIconDrawer(new IconDrawer() {

            @Override
            public void onIconAvailable(Drawable icon, int requestId) {
                holder.ivIcon.setImageDrawable(icon);
            }

            @Override
            public void onIconCleared(Drawable icon, int requestId) {

            }
        }, -1, 0);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectIconAdapterListener != null) {
                        // No range check is made here, so the listener also receives -1 when the
                        // holder has no position.
                        selectIconAdapterListener.onClick(getAdapterPosition());
                    }
                }
            });
            // Looked up once per holder and reused on every bind.
            ivIcon = itemView.findViewById(R.id.select_icon_item_iv);
        }
    }
}
