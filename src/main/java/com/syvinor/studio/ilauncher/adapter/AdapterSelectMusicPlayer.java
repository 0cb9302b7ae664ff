/*
 * Builds its list once, in the constructor, from two PackageManager queries. It stores the tapped
 * app's package name in the private preferences file that getMusicPlayer reads. PREFS and
 * KEY_PACKAGE are shared by the writer and the reader, so both must keep the same values for a
 * stored choice to be found.
 */
package com.syvinor.studio.ilauncher.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Lists the music player apps: those that open an audio file or declare the music category. A tap
 * stores the chosen player and closes the activity.
 */
public class AdapterSelectMusicPlayer extends RecyclerView.Adapter<AdapterSelectMusicPlayer.ViewHolder> {
    private static final String PREFS = "music_player";
    private static final String KEY_PACKAGE = "package_name";

    private Activity activity;
    private PackageManager packageManager;
    private ArrayList<ResolveInfo> list = new ArrayList<>();

    public AdapterSelectMusicPlayer(Activity activity) {
        this.activity = activity;
        packageManager = activity.getPackageManager();
        // A view intent with an audio type matches apps that can play a file; the uri only gives
        // the intent data to match against.
        Intent audio = new Intent(Intent.ACTION_VIEW);
        audio.setDataAndType(Uri.parse("file:///music.mp3"), "audio/*");
        // The second query catches players that declare the music category but register no audio
        // view filter.
        Intent music = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MUSIC);
        HashSet<String> packages = new HashSet<>();
        for (Intent intent : new Intent[]{audio, music}) {
            for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
                // add returns false for a package already seen, so an app matching both queries
                // appears once, with the entry from the audio query, which runs first. With no
                // matches the list stays empty and no rows are shown.
                if (packages.add(resolveInfo.activityInfo.packageName)) {
                    list.add(resolveInfo);
                }
            }
        }
    }

    /**
     * The package name of the chosen music player, or null while none is chosen.
     */
    public static String getMusicPlayer(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_PACKAGE, null);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.touch_choose_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ResolveInfo resolveInfo = list.get(position);
        // Icon and label are loaded from PackageManager on each bind rather than cached.
        holder.ivIcon.setImageDrawable(resolveInfo.loadIcon(packageManager));
        holder.tvLabel.setText(resolveInfo.loadLabel(packageManager));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvLabel;

        ViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.touch_choose_app_item_ivIcon);
            tvLabel = view.findViewById(R.id.touch_choose_app_item_tvLabel);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against -1 and stale positions. apply() updates the in-memory
                    // preferences at once and writes to disk later, so getMusicPlayer sees the
                    // choice right away.
                    if (getAdapterPosition() >= 0 && list.size() > getAdapterPosition()) {
                        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                                .putString(KEY_PACKAGE, list.get(getAdapterPosition()).activityInfo.packageName).apply();
                        activity.finish();
                    }
                }
            });
        }
    }
}
