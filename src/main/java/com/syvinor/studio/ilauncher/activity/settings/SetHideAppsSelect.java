/*
 * Lets the user choose which apps to hide. LoadHideAppItemsTask, started once in onCreate, sorts
 * all apps by label and skips this launcher's own package. It wraps each remaining app in a
 * HideAppItem that carries its current db state, and apps in the Gone state are placed first. The
 * adapter shares appList. Tapping apply writes every item's state back through
 * MainActivity.db.updateSate, sets the restart-required and setVitLoKhiInit flags, and closes the
 * screen.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.activity.MainActivity;
import com.syvinor.studio.ilauncher.adapter.AdapterHideAppsSelect;
import com.syvinor.studio.ilauncher.core.interfaces.App;
import com.syvinor.studio.ilauncher.core.model.Item;
import com.syvinor.studio.ilauncher.core.util.Definitions;
import com.syvinor.studio.ilauncher.model.HideAppItem;
import com.syvinor.studio.ilauncher.util.AppManager;
import com.syvinor.studio.ilauncher.util.AppSettings;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SetHideAppsSelect extends AppCompatActivity {
    @BindView(R.id.activity_settings_hide_apps_select_tvApply)
    TextViewExt tvApply;
    @BindView(R.id.activity_settings_hide_apps_select_rcView)
    RecyclerView rcView;
    @BindView(R.id.activity_settings_hide_apps_select_pb)
    ProgressBar pb;

    private AdapterHideAppsSelect adapterHideAppsSelect;
    /**
     * Filled once by the load task. Apply writes back whatever state each item holds at the moment
     * of the tap.
     */
    private ArrayList<HideAppItem> appList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_hide_apps_select);
        ButterKnife.bind(this);

        initView();
        initListener();
        // Loads only on create, whereas SetHideApps reloads on every resume.
        new LoadHideAppItemsTask(SetHideAppsSelect.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void initView() {
        rcView.setLayoutManager(new GridLayoutManager(SetHideAppsSelect.this, 4));
        adapterHideAppsSelect = new AdapterHideAppsSelect(SetHideAppsSelect.this, appList);
        rcView.setAdapter(adapterHideAppsSelect);
    }

    private void initListener() {
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every item is written, changed or not. If apply is tapped before loading ends,
                // the list is empty and nothing is written, but both flags are still set.
                for (HideAppItem item : appList) {
                    MainActivity.db.updateSate(item.getItem(), item.getState());
                }
                AppSettings.get().setAppRestartRequired(true);
                AppSettings.get().setVitLoKhiInit(true);
                onBackPressed();
            }
        });
    }


    class LoadHideAppItemsTask extends AsyncTask<Void, Void, ArrayList<HideAppItem>> {
        private WeakReference<SetHideAppsSelect> weakReference;

        public LoadHideAppItemsTask(SetHideAppsSelect activity) {
            weakReference = new WeakReference<>(activity);
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<HideAppItem> doInBackground(Void... voids) {
            ArrayList<HideAppItem> hideAppItems = new ArrayList<>();
            ArrayList<App> list = new ArrayList<>();
            list.addAll(AppManager.getInstance(SetHideAppsSelect.this).getApps());
            Collections.sort(list, new Comparator<App>() {
                @Override
                public int compare(App t0, App t1) {
                    // String.compareTo orders by character code, so uppercase labels sort before
                    // lowercase ones; for example, "Zoom" comes before "camera".
                    return t0.getLabel().compareTo(t1.getLabel());
                }
            });
            for (App app : list) {
                // Leaves the launcher itself out of the choices, so it cannot be hidden from this
                // screen.
                if (app.getPackageName().equals(getPackageName())) continue;
                Item item = Item.newAppItem(app);
                int state = MainActivity.db.getState(item);
                // Hidden apps go to the front of the list
                if (state == Definitions.ItemState.Gone.ordinal()) {
                    // Inserting at index 0 reverses the label order among hidden apps. With hidden
                    // apps A then B, the list starts B, A, while non-hidden apps stay in label
                    // order after them.
                    hideAppItems.add(0, new HideAppItem(item, state));
                } else {
                    hideAppItems.add(new HideAppItem(item, state));
                }
            }
            return hideAppItems;
        }

        @Override
        protected void onPostExecute(ArrayList<HideAppItem> results) {
            super.onPostExecute(results);
            // Results are applied only while the activity is still reachable; otherwise they are
            // dropped.
            if (weakReference != null && weakReference.get() != null) {
                SetHideAppsSelect activity = weakReference.get();
                activity.pb.setVisibility(View.GONE);
                activity.appList.clear();
                activity.appList.addAll(results);
                activity.adapterHideAppsSelect.notifyDataSetChanged();
            }
        }
    }
}
