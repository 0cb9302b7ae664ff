/*
 * Full-screen activity that inflates the app lock list layout and binds its back button,
 * select-all checkbox and list view through ButterKnife. onCreate sets up only the window, the
 * layout and these bindings.
 */
package com.syvinor.studio.ilauncher.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.adapter.AdapterAppLock;

import java.util.ArrayList;

public class AppLockListActivity extends AppCompatActivity {


    @BindView(R.id.activity_app_lock_list_app_ivBack)
    ImageView ivBack;

    @BindView(R.id.activity_app_lock_list_app_cbAll)
    AppCompatCheckBox cbAll;

    @BindView(R.id.activity_app_lock_list_app_rcView)
    RecyclerView rcView;

    private App application;
    private AdapterAppLock adapterAppLock;
    /**
     * Holds the app interface type from core.interfaces, not the Application class App imported
     * above.
     */
    private ArrayList<com.syvinor.studio.ilauncher.core.interfaces.App> listApp = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws ClassCastException if the process's Application object is not an App.
        application = (App) getApplication();
        // Both window settings come before setContentView, as requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_app_lock_list_app);
        // Must follow setContentView so the views exist. ButterKnife fills the @BindView fields
        // through AppLockListActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
