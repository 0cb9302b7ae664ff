/*
 * Feeds a RecyclerView with up to four contacts for the slide menu, or up to eight after
 * changeShowMore, and reuses the app tile layout. Each row shows the contact's name and a circular
 * thumbnail loaded by Glide. When no thumbnail loads, the first letter of the name appears in a
 * text badge instead. A tap opens the contact through an ACTION_VIEW intent when some activity can
 * handle it. It then tells the SlideMenuContactsListener, without passing which contact was
 * tapped.
 */
package com.syvinor.studio.ilauncher.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.model.ContactItem;
import com.syvinor.studio.ilauncher.util.AppSettings;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

import java.util.ArrayList;

public class SlideMenuContacts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * False caps the row count at 4, true at 8.
     */
    private boolean isShowMore = false;
    /**
     * Used both to start Glide loads and to resolve and start the contact intent.
     */
    private Context context;
    /**
     * Callers fill it in place through getContactList and then notify the adapter; adapter
     * positions index straight into it.
     */
    private ArrayList<ContactItem> contactList = new ArrayList<>();
    private SlideMenuContactsListener slideMenuContactsListener;

    public SlideMenuContacts(Context context) {
        this.context = context;
    }

    /**
     * Flips the cap, rebinds every row, and returns the new state.
     */
    public boolean changeShowMore() {
        this.isShowMore = !isShowMore;
        notifyDataSetChanged();
        return isShowMore;
    }

    public ArrayList<ContactItem> getContactList() {
        return contactList;
    }

    public void setSlideMenuContactsListener(SlideMenuContactsListener slideMenuContactsListener) {
        this.slideMenuContactsListener = slideMenuContactsListener;
    }

    @Override
    public int getItemCount() {
        if (isShowMore) {
            // Never exceeds the list size: 6 contacts give 4 rows collapsed and 6 expanded.
            return (contactList.size() < 8) ? contactList.size() : 8;
        } else {
            return (contactList.size() < 4) ? contactList.size() : 4;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.view_slide_menu_suggestion_app,
                parent,
                false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        final ContactItem contactItem = contactList.get(position);

        viewHolder.tvLabel.setText(contactItem.getName());

        // circleCrop rounds the photo. The result goes to a custom target so the letter badge can
        // be hidden or shown alongside the image. The load this row started before is cleared
        // first, so a late result can no longer land here.
        Glide.with(context).clear(viewHolder.iconTarget);
        viewHolder.iconTarget = Glide.with(context).load(contactItem.getUriThumbnail()).
                apply(new RequestOptions().circleCrop().
                        placeholder(R.drawable.ic_person_white_48dp)).
                into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // A loaded photo replaces the letter badge.
                        viewHolder.tvIcon.setVisibility(View.GONE);
                        viewHolder.ivIcon.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // A cleared load's image is released, so the row stops showing it.
                        viewHolder.ivIcon.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        viewHolder.tvIcon.setVisibility(View.VISIBLE);
                        // The name 'Anna' gives the badge 'A'. An empty name makes substring throw
                        // and a null name throws a NullPointerException; either leaves the badge
                        // blank.
                        try {
                            viewHolder.tvIcon.setText(contactItem.getName().substring(0, 1));
                        } catch (Exception e) {
                            viewHolder.tvIcon.setText("");
                        }
                        // Clears the image so a recycled row does not keep another contact's photo
                        // behind the badge.
                        viewHolder.ivIcon.setImageDrawable(null);
                    }
                });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.suggestion_item_ivIcon)
        ImageView ivIcon;
        @BindView(R.id.suggestion_item_tvLabel)
        TextView tvLabel;
        @BindView(R.id.suggestion_item_tvIcon)
        TextViewExt tvIcon;
        SimpleTarget<Drawable> iconTarget;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is -1 while the row is detached, and a shrunken list could
                    // otherwise be indexed past its end.
                    if (getAdapterPosition() >= 0 && contactList.size() > getAdapterPosition()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, contactList.get(getAdapterPosition()).getUriPerson());
                        // resolveActivity returns null when no installed app handles the contact
                        // URI, and starting the intent in that case would throw
                        // ActivityNotFoundException.
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                    }
                    // Runs on every tap, including taps that started no intent.
                    if (slideMenuContactsListener != null) {
                        slideMenuContactsListener.onClick();
                    }
                }
            });
            ButterKnife.bind(this, itemView);

            // Sizes both the photo and the letter badge to the configured icon size so the two
            // overlap exactly. Params that are not RelativeLayout ones throw, and the sizes from
            // the layout file stay.
            try {
                RelativeLayout.LayoutParams rlLayoutParams = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
                rlLayoutParams.width = AppSettings.get().getIconSize();
                rlLayoutParams.height = AppSettings.get().getIconSize();
                ivIcon.setLayoutParams(rlLayoutParams);

                RelativeLayout.LayoutParams rlLayoutParamstvIcon = (RelativeLayout.LayoutParams) tvIcon.getLayoutParams();
                rlLayoutParamstvIcon.width = AppSettings.get().getIconSize();
                rlLayoutParamstvIcon.height = AppSettings.get().getIconSize();
                tvIcon.setLayoutParams(rlLayoutParamstvIcon);
            } catch (Exception e) {

            }
        }
    }
}
