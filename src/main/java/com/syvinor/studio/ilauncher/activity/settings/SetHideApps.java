/*
 * Lists the apps currently hidden from the launcher in a four-column grid, with an add action that
 * opens SetHideAppsSelect. Each onResume starts a LoadAppsTask on a pool thread. The task scans
 * AppManager's apps and keeps those whose stored state in MainActivity.db equals ItemState.Gone.
 * onPostExecute then copies the results into appList, the same list the adapter was built on.
 * Because the list reloads on every resume, changes made on the selection screen show up on
 * return.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.activity.MainActivity;
import com.syvinor.studio.ilauncher.adapter.AdapterHideApps;
import com.syvinor.studio.ilauncher.adapter.AdapterHideAppsListener;
import com.syvinor.studio.ilauncher.core.interfaces.App;
import com.syvinor.studio.ilauncher.core.util.Definitions;
import com.syvinor.studio.ilauncher.util.AppManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SetHideApps extends AppCompatActivity {
    @BindView(R.id.activity_settings_hide_apps_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_hide_apps_pb)
    ProgressBar pb;
    @BindView(R.id.activity_settings_hide_apps_rcView)
    RecyclerView rcView;
    private AdapterHideApps adapterHideApps;
    /**
     * Shared with the adapter by reference, so it is only cleared and refilled, never replaced.
     */
    private ArrayList<App> appList = new ArrayList<>();

    /**
     * True until the first load completes. It limits the automatic jump to the selection screen to
     * at most once per instance.
     */
    private boolean isFirstTime = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_hide_apps);
        ButterKnife.bind(this);

        initView();
        initListener();
    }

    private void initView() {
        rcView.setLayoutManager(new GridLayoutManager(this, 4));
        adapterHideApps = new AdapterHideApps(this, appList, new AdapterHideAppsListener() {
            @Override
            public void onClickAdd() {
                startActivity(new Intent(SetHideApps.this, SetHideAppsSelect.class));
            }
        });
        rcView.setAdapter(adapterHideApps);
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // THREAD_POOL_EXECUTOR lets this task run in parallel instead of queuing behind other
        // tasks on the default serial executor.
        new LoadAppsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    class LoadAppsTask extends AsyncTask<Void, Void, ArrayList<App>> {
        /**
         * onPostExecute touches the activity only while this reference still resolves.
         */
        private WeakReference<SetHideApps> weakReference;

        public LoadAppsTask(SetHideApps activity) {
            weakReference = new WeakReference<>(activity);
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<App> doInBackground(Void... voids) {
            ArrayList<App> hiddenApps = new ArrayList<>();
            // Any exception ends the scan, and the apps collected before it are still returned.
            try {
                // Only entries that are App instances are checked; anything else is skipped.
                for (Object item : AppManager.getInstance(SetHideApps.this).getApps()) {
                    if (item instanceof App) {
                        App app = (App) item;

                        // The db lookup is keyed by a launch intent built from the app's package
                        // and class name.
                        int state = MainActivity.db.getState(toIntent(app));

                        // An app whose stored state is Gone is kept; any other state leaves it out
                        // of the list.
                        if (state == Definitions.ItemState.Gone.ordinal()) {
                            hiddenApps.add(app);
                        }

                    }
                }
            } catch (Exception e) {

            }

            return hiddenApps;
        }

        @Override
        protected void onPostExecute(ArrayList<App> results) {
            super.onPostExecute(results);
            if (weakReference != null && weakReference.get() != null) {
                SetHideApps activity = weakReference.get();
                activity.pb.setVisibility(View.GONE);
                activity.appList.clear();
                activity.appList.addAll(results);
                activity.adapterHideApps.notifyDataSetChanged();
                // With no hidden apps on first load, go straight to the selection screen
                if (activity.isFirstTime) {
                    activity.isFirstTime = false;
                    if (activity.appList.size() == 0) {
                        activity.startActivity(new Intent(SetHideApps.this, SetHideAppsSelect.class));
                    }
                }


            }
        }
    }


    /**
     * Builds an ACTION_MAIN intent with NEW_TASK for the app's package and class. Here it serves
     * only as the key passed to db.getState.
     */
    private Intent toIntent(App item) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName(item.getPackageName(), item.getClassName());
        return intent;
    }
}
