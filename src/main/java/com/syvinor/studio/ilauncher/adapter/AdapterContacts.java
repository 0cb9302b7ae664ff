/*
 * Shows a short list of contacts as rows with a round thumbnail, a name, a number, and call and
 * SMS buttons. The list holds three rows, or six after changeShowMore. Callers fill the list
 * through getContactList. Binding loads each thumbnail through Glide into a per-row target kept on
 * the ViewHolder. If that load fails, the row shows the name's first letter instead. Text is
 * coloured white or black from the wallpaper setting. A row tap opens the contact, the call icon
 * opens the dialer and the SMS icon opens a messaging view, each only if some activity handles it.
 * Every tap then notifies the optional listener.
 */
package com.syvinor.studio.ilauncher.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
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

public class AdapterContacts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Flipped by changeShowMore, it picks the item cap used in getItemCount.
     */
    public boolean isShowMore = false;
    private Context context;
    /**
     * getContactList returns this list by reference, so callers edit it in place. Nothing here
     * notifies the adapter when they do.
     */
    private ArrayList<ContactItem> contactList = new ArrayList<>();
    private AdapterContactsListener adapterContactsListener;

    public AdapterContacts(Context context) {
        this.context = context;
    }

    /**
     * Flips the cap, rebinds every row so the last-row divider is recomputed, and returns the new
     * state.
     */
    public boolean changeShowMore() {
        isShowMore = !isShowMore;
        notifyDataSetChanged();
        return isShowMore;
    }

    public void setAdapterContactsListener(AdapterContactsListener adapterContactsListener) {
        this.adapterContactsListener = adapterContactsListener;
    }

    public ArrayList<ContactItem> getContactList() {
        return contactList;
    }

    @Override
    public int getItemCount() {
        // For example, 10 contacts give 6 rows when expanded and 3 when collapsed, while 2
        // contacts give 2 either way.
        if (isShowMore) {
            return contactList.size() < 6 ? contactList.size() : 6;
        }
        return contactList.size() < 3 ? contactList.size() : 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, and the parent is
        // passed only so its layout params apply.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_bar_new_contact_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // position stays below getItemCount, which never exceeds contactList.size(), so this get
        // is in range while the list is only changed alongside a notify.
        ContactItem contactItem = contactList.get(position);
        // The image goes straight into the view, and on success the letter badge is hidden. The
        // load this row started for the contact it showed before is cleared first, so a late
        // result can no longer land here.
        Glide.with(context).clear(viewHolder.thumbnailTarget);
        viewHolder.thumbnailTarget = Glide.with(context)
                .load(contactItem.getUriThumbnail())
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.ic_person_white_48dp))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        viewHolder.ivThumbnail.setImageDrawable(resource);
                        viewHolder.tvThumbnail.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // A cleared load's image is released, so the row stops showing it.
                        viewHolder.ivThumbnail.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // Clearing the image lets the letter badge stand alone in the circle.
                        viewHolder.ivThumbnail.setImageDrawable(null);
                        viewHolder.tvThumbnail.setVisibility(View.VISIBLE);
                        // An empty or null name throws here, and the badge is left blank.
                        try {
                            viewHolder.tvThumbnail.setText(contactItem.getName().substring(0, 1));
                        } catch (Exception ignored) {
                            viewHolder.tvThumbnail.setText("");
                        }
                    }
                });
        // The row sits over the wallpaper, so a dark wallpaper takes white text and any other
        // takes black.
        if (AppSettings.get().isDarkWallpaper()) {
            viewHolder.tvName.setTextColor(Color.WHITE);
            viewHolder.tvPhoneNumber.setTextColor(ContextCompat.getColor(context, com.syvinor.studio.ilauncher.core.R.color.white70));
        } else {
            viewHolder.tvName.setTextColor(Color.BLACK);
            viewHolder.tvPhoneNumber.setTextColor(ContextCompat.getColor(context, com.syvinor.studio.ilauncher.core.R.color.black70));
        }

        viewHolder.tvName.setText(contactItem.getName());
        viewHolder.tvPhoneNumber.setText(contactItem.getPhoneNumber());

        // The divider is hidden only on the last shown row, for example position 2 of 3 when
        // collapsed. When the cap changes, changeShowMore's full rebind gives that row its line
        // back.
        if (position == getItemCount() - 1) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The generated ViewHolder binding fills these fields when ButterKnife.bind runs in the
     * constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_bar_new_contact_item_ivThumbnail)
        ImageView ivThumbnail;
        @BindView(R.id.search_bar_new_contact_item_tvName)
        TextView tvName;
        @BindView(R.id.search_bar_new_contact_item_tvPhoneNumber)
        TextView tvPhoneNumber;
        @BindView(R.id.search_bar_new_contact_item_tvThumbnail)
        TextViewExt tvThumbnail;
        @BindView(R.id.search_bar_new_contact_item_ivCall)
        ImageView ivCall;
        @BindView(R.id.search_bar_new_contact_item_line)
        View line;
        @BindView(R.id.search_bar_new_contact_item_ivSms)
        ImageView ivSms;
        /**
         * This holds the Glide target most recently started for this row, so onBindViewHolder can
         * cancel it before reusing the row.
         */
        SimpleTarget<Drawable> thumbnailTarget;


        public ViewHolder(View itemView) {
            super(itemView);
            // This must run before the click listeners below, because ivCall and ivSms are null
            // until it does.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is negative while the row has no current position. The
                    // size check also guards against the list shrinking under a visible row.
                    if (getAdapterPosition() >= 0 && contactList.size() > getAdapterPosition()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, contactList.get(getAdapterPosition()).getUriPerson());
                        // A null result means no app handles the intent, and skipping the call
                        // then avoids ActivityNotFoundException.
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                    }
                    // The listener runs even when no intent was started.
                    if (adapterContactsListener != null) {
                        adapterContactsListener.onClick();

                    }

                }
            });
            ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() >= 0 && contactList.size() > getAdapterPosition()) {
                        // This builds a tel: URI from the raw number, so ACTION_DIAL opens the
                        // dialer with it filled in but does not place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", contactList.get(getAdapterPosition()).getPhoneNumber(), null));
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                    }
                    if (adapterContactsListener != null) {
                        adapterContactsListener.onClick();

                    }
                }
            });
            ivSms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() >= 0 && contactList.size() > getAdapterPosition()) {
                        // This builds an sms: URI for the same number, opened with ACTION_VIEW.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", contactList.get(getAdapterPosition()).getPhoneNumber(), null));
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                    }
                    if (adapterContactsListener != null) {
                        adapterContactsListener.onClick();

                    }
                }
            });
        }
    }
}
