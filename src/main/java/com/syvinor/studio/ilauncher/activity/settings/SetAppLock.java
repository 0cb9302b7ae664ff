/*
 * Lets the user choose which installed apps are locked, then sends them on to password setup. On
 * each resume, listAll is rebuilt from the app manager, and selected items are moved to the front.
 * On first run, when the lock table is empty, a default group is preselected; otherwise the stored
 * lock rows decide. listUsing is the filtered view the adapter shows: search text replaces it with
 * substring matches computed on a background task, and empty text restores the full list. The lock
 * button saves every item's state to the database, then closes, asks about fingerprint use before
 * opening SetAppLockPass, or reports that setup is already done.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.adapter.AdapterAppLock;
import com.syvinor.studio.ilauncher.adapter.AdapterAppLockListener;
import com.syvinor.studio.ilauncher.core.util.Definitions;
import com.syvinor.studio.ilauncher.model.AppLockItem;
import com.syvinor.studio.ilauncher.util.AppLockListDecoration;
import com.syvinor.studio.ilauncher.util.AppManager;
import com.syvinor.studio.ilauncher.util.AppSettings;
import com.syvinor.studio.ilauncher.util.BiometricUtils;
import com.syvinor.ultra.bestlauncher.base.utils.BaseUtils;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

import java.util.ArrayList;

public class SetAppLock extends AppCompatActivity {

    @BindView(R.id.activity_settings_app_lock_rcView)
    RecyclerView rcView;

    /**
     * Shows the number of selected apps via updateData and acts as the save-and-continue button.
     */
    @BindView(R.id.activity_settings_app_lock_tvLock)
    TextViewExt tvLock;
    /**
     * Its visibility doubles as the search state: visible means the search bar is closed, so the
     * ivSearch handler reads it to decide which way to toggle.
     */
    @BindView(R.id.activity_settings_app_lock_tv1)
    TextViewExt tvMsg1;
    @BindView(R.id.activity_settings_app_lock_ivSearch)
    ImageView ivSearch;
    @BindView(R.id.activity_settings_app_lock_search)
    RelativeLayout rlSearch;
    @BindView(R.id.activity_settings_app_lock_etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.activity_settings_app_lock_ivClose)
    ImageView ivCloseSearch;
    @BindView(R.id.activity_settings_app_lock_ivReset)
    ImageView ivResetPass;
    @BindView(R.id.activity_settings_app_lock_all)
    RelativeLayout rlAll;

    /**
     * Full, unfiltered list in display order; it alone is counted by updateData and saved by the
     * lock button, so selections made while filtered still count.
     */
    private ArrayList<AppLockItem> listAll = new ArrayList<>();
    /**
     * The adapter holds this exact list object, so it is always cleared and refilled in place and
     * then notified, never reassigned.
     */
    private ArrayList<AppLockItem> listUsing = new ArrayList<>();
    private AdapterAppLock adapterAppLock;
    /**
     * The most recent search task, kept so the next keystroke can cancel it before starting
     * another.
     */
    private asyncSearch asyncSearch = null;
    private App application;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which Android otherwise rejects
        // with an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings_app_lock);
        // Binding has to follow setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        application = (App) getApplication();

        // Outside iOS mode the page and navigation bar get a fixed background color instead; the
        // navigation bar call needs API 21 or later, hence the version check.
        if (!application.isIOS()) {
            rlAll.setBackgroundColor(Color.parseColor("#DDDDDD"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getWindow().setNavigationBarColor(Color.parseColor("#DDDDDD"));
        }

        // initView must come first: it creates adapterAppLock, which initListener immediately
        // registers a listener on.
        initView();
        initListener();
    }

    private void initView() {
        rcView.setLayoutManager(new LinearLayoutManager(this));
        rcView.addItemDecoration(new AppLockListDecoration(this));
        adapterAppLock = new AdapterAppLock(this, listUsing);
        rcView.setAdapter(adapterAppLock);

        // The reset button only makes sense once a lock style is set (not -1) and a password is
        // stored; if either is missing it stays hidden.
        if (AppSettings.get().getStyleAppLock() == -1 || TextUtils.isEmpty(AppSettings.get().getPassAppLock())) {
            ivResetPass.setVisibility(View.GONE);
        } else {
            ivResetPass.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        adapterAppLock.setAdapterAppLockListener(new AdapterAppLockListener() {
            @Override
            public void onChange() {
                // Each selection toggle in the adapter only refreshes the count on tvLock; the
                // lists themselves are not rebuilt.
                updateData();
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvMsg1.getVisibility() == View.VISIBLE) {
                    tvMsg1.setVisibility(View.GONE);
                    rlSearch.setVisibility(View.VISIBLE);
                    etSearch.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Focus is requested first so that the forced keyboard opens for the search
                    // field.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                } else {
                    tvMsg1.setVisibility(View.VISIBLE);
                    rlSearch.setVisibility(View.GONE);
                    // Clearing the text fires afterTextChanged with an empty string, which
                    // restores listUsing to the full listAll.
                    etSearch.setText("");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                }
            }
        });
        ivCloseSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvMsg1.setVisibility(View.VISIBLE);
                rlSearch.setVisibility(View.GONE);
                etSearch.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is handled directly on the main thread by copying listAll back, with
                // no background task.
                if (etSearch.getText().toString().isEmpty()) {
                    listUsing.clear();
                    listUsing.addAll(listAll);
                    adapterAppLock.notifyDataSetChanged();
                } else {
                    if (asyncSearch != null) {
                        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so an
                        // older, slower search cannot overwrite results for newer text.
                        if (!asyncSearch.isCancelled()) asyncSearch.cancel(true);
                        asyncSearch = null;
                    }
                    // The task's item snapshot is taken here, on the main thread, when the object
                    // is constructed.
                    asyncSearch = new asyncSearch();
                    asyncSearch.execute(etSearch.getText().toString());
                }
            }
        });
        tvLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every item is written, not just selected ones, passing 1 or 0 so the stored
                // state matches each checkbox.
                for (AppLockItem item : listAll) {
                    application.dbHelper.addAppLock(item.getApp().getPackageName(), item.getApp().getClassName(),
                            item.isStatus() ? 1 : 0);
                }

                // When the helper reports no lock entries the screen simply closes and no password
                // setup is asked for.
                if (application.dbHelper.getSizeAppLock() == 0) {
                    finish();
                } else if (AppSettings.get().getStyleAppLock() == -1 || TextUtils.isEmpty(AppSettings.get().getPassAppLock())) {
                    if (BiometricUtils.isSdkVersionSupported() && BiometricUtils.isHardwareSupported(SetAppLock.this)
                            && BiometricUtils.isFingerprintAvailable(SetAppLock.this)) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SetAppLock.this);
                        alertDialogBuilder.setTitle(getString(R.string.app_lock_request_fingerprint));
                        alertDialogBuilder.setMessage(getString(R.string.app_lock_request_fingerprint_msg));
                        alertDialogBuilder.setIcon(R.drawable.ic_fingerprint_black_48dp);

                        // Cancel still continues to password setup; it only stores 0 so
                        // fingerprint unlocking is not used.
                        alertDialogBuilder.setNeutralButton(getString(com.syvinor.studio.ilauncher.core.R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppSettings.get().setAppLockUsingFingerprint(0);
                                Intent intent = new Intent(SetAppLock.this, SetAppLockPass.class);
                                startActivity(intent);
                                finish();
                            }
                        });

                        alertDialogBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppSettings.get().setAppLockUsingFingerprint(1);
                                Intent intent = new Intent(SetAppLock.this, SetAppLockPass.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                        // The dialog cannot be dismissed without a choice, so both paths always
                        // store the fingerprint flag and leave for SetAppLockPass.
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.create().show();
                    } else {
                        // Without fingerprint support this path opens SetAppLockPass but leaves
                        // this screen open underneath.
                        Intent intent = new Intent(SetAppLock.this, SetAppLockPass.class);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(SetAppLock.this, getString(R.string.app_lock_setup_done), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
        ivResetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same fingerprint question as the first-time setup, but the dialog can be
                // dismissed and this screen stays open on every path, since the user is only
                // resetting an existing password.
                if (BiometricUtils.isSdkVersionSupported() && BiometricUtils.isHardwareSupported(SetAppLock.this)
                        && BiometricUtils.isFingerprintAvailable(SetAppLock.this)) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SetAppLock.this);
                    alertDialogBuilder.setTitle(getString(R.string.app_lock_request_fingerprint));
                    alertDialogBuilder.setMessage(getString(R.string.app_lock_request_fingerprint_msg));
                    alertDialogBuilder.setIcon(R.drawable.ic_fingerprint_black_48dp);

                    alertDialogBuilder.setNeutralButton(getString(com.syvinor.studio.ilauncher.core.R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppSettings.get().setAppLockUsingFingerprint(0);
                            Toast.makeText(SetAppLock.this, getString(R.string.app_lock_reset_pass), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(SetAppLock.this, SetAppLockPass.class);
                            startActivity(intent);
                        }
                    });

                    alertDialogBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppSettings.get().setAppLockUsingFingerprint(1);
                            Toast.makeText(SetAppLock.this, getString(R.string.app_lock_reset_pass), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(SetAppLock.this, SetAppLockPass.class);
                            startActivity(intent);
                        }
                    });
                    // Dismissing the dialog by back or outside touch leaves the fingerprint flag
                    // and password unchanged.
                    alertDialogBuilder.setCancelable(true);
                    alertDialogBuilder.create().show();
                } else {
                    Toast.makeText(SetAppLock.this, getString(R.string.app_lock_reset_pass), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(SetAppLock.this, SetAppLockPass.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void updateData() {
        try {
            int count = 0;
            for (AppLockItem item : listAll) {
                if (item.isStatus()) count++;
            }
            // The string resource holds the placeholder "xxxxxx", which is replaced by the count;
            // for example, three checked items in listAll give the number 3. Any exception leaves
            // the previous text in place.
            tvLock.setText(getString(R.string.app_lock_bt_lock).replace("xxxxxx", "" + count));
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt on every resume so that returning from SetAppLockPass, or from a
        // change in installed apps, shows current data.
        listAll.clear();

        // First run: no lock rows exist yet, so preselection comes from the default-app table
        // instead of the database.
        if (application.dbHelper.getSizeAppLock() == 0) {
            for (com.syvinor.studio.ilauncher.core.interfaces.App app : AppManager.getInstance(this).getApps()) {
                // cases are positions in Definitions.packageNameDefaultApps
                switch (Definitions.packageNameDefaultApps.indexOf(app.getPackageName())) {
                    case 5:
                        // Inserting at index 0 puts preselected apps at the top, in reverse of
                        // their order from getApps(); if A then B are matched, the list reads B,
                        // A.
                        listAll.add(0, new AppLockItem(true, app, getString(R.string.app_lock_contact)));
                        break;
                    case 17:
                    case 42:
                        listAll.add(0, new AppLockItem(true, app, getString(R.string.app_lock_mail)));
                        break;
                    case 12:
                    case 13:
                        listAll.add(0, new AppLockItem(true, app, getString(R.string.app_lock_file_gallery)));
                        break;
                    case 2:
                    case 22:
                    case 57:
                    case 47:
                    case 48:
                    case 62:
                    case 63:
                        listAll.add(0, new AppLockItem(true, app, getString(R.string.app_lock_messenger)));
                        break;
                    default:
                        // Apps outside the recognised positions, or not found (index -1), go to
                        // the end unselected with an empty label.
                        listAll.add(new AppLockItem(false, app, ""));
                        break;
                }
            }
        } else {
            // Later runs label a wider set of positions than first run, including the
            // browser/YouTube and store groups, but selection comes only from checkAppLock.
            for (com.syvinor.studio.ilauncher.core.interfaces.App app : AppManager.getInstance(this).getApps()) {
                String sLabel = "";
                // cases are positions in Definitions.packageNameDefaultApps
                switch (Definitions.packageNameDefaultApps.indexOf(app.getPackageName())) {
                    case 3:
                    case 16:
                    case 41:
                        sLabel = getString(R.string.app_lock_browser_youtube);
                        break;
                    case 5:
                        sLabel = getString(R.string.app_lock_contact);
                        break;
                    case 17:
                    case 42:
                        sLabel = getString(R.string.app_lock_mail);
                        break;
                    case 12:
                    case 13:
                        sLabel = getString(R.string.app_lock_file_gallery);
                        break;
                    case 2:
                    case 22:
                    case 57:
                    case 47:
                    case 48:
                    case 62:
                    case 63:
                        sLabel = getString(R.string.app_lock_messenger);
                        break;
                    case 10:
                        sLabel = getString(R.string.app_lock_store);
                        break;
                }
                // Apps with a stored lock row for this package and class pair go to the front as
                // selected; all others are appended unselected.
                if (application.dbHelper.checkAppLock(app.getPackageName(), app.getClassName())) {
                    listAll.add(0, new AppLockItem(true, app, sLabel));
                } else listAll.add(new AppLockItem(false, app, sLabel));
            }
            tvMsg1.setText(getString(R.string.app_lock_tv1_blah));
        }

        // After the refill, any search text is ignored: listUsing shows the full list until the
        // next text change.
        listUsing.clear();
        listUsing.addAll(listAll);
        adapterAppLock.notifyDataSetChanged();
        updateData();
    }

    class asyncSearch extends AsyncTask<String, Void, ArrayList<AppLockItem>> {
        // Copied on the main thread, as onResume may refill listAll while the search runs.
        private final ArrayList<AppLockItem> items = new ArrayList<>(listAll);

        @Override
        protected ArrayList<AppLockItem> doInBackground(String... params) {
            ArrayList<AppLockItem> list = new ArrayList<>();

            // Both the query and each label are lowercased and passed through removeAccent, so
            // matching ignores case. The query uses the two-argument overload and the label uses
            // the one-argument overload.
            String key = BaseUtils.removeAccent(params[0].toLowerCase(), true);
            for (AppLockItem item : items) {
                // Matching is by substring, so for example "ma" matches any label that contains
                // "ma" anywhere, while results keep the order of listAll.
                if (BaseUtils.removeAccent(item.getApp().getLabel().toLowerCase()).contains(key)) {
                    list.add(item);
                }
            }

            return list;
        }

        @Override
        protected void onPostExecute(ArrayList<AppLockItem> lockItems) {
            super.onPostExecute(lockItems);
            listUsing.clear();
            listUsing.addAll(lockItems);
            adapterAppLock.notifyDataSetChanged();
        }
    }
}
