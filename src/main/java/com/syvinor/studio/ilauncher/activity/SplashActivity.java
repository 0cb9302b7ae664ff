/*
 * Runs a first-launch screen, and on other launches forwards straight to PermissionActivity. On
 * first launch it shows a pager of backgrounds, a policy link and a start button; start either
 * sets the current page's background as the system wallpaper on a worker thread or moves on at
 * once. An overlay image is hidden when a popup closes, when no popup shows after a delay, or on
 * stop. The three places that move on all call startPermission and then finish.
 */
package com.syvinor.studio.ilauncher.activity;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.ios14.launcher.iphone12.ilauncher.mainfactory.iHandler;
import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.adapter.AdapterViewPagerSplash;
import com.syvinor.studio.ilauncher.util.Constant;
import com.syvinor.studio.ilauncher.util.SettingsExt;
import com.syvinor.ultra.bestlauncher.base.BaseApplication;
import com.syvinor.ultra.bestlauncher.base.custominterface.PopupListener;
import com.syvinor.ultra.bestlauncher.base.utils.BaseUtils;

public class SplashActivity extends AppCompatActivity {
	@BindView(R.id.activity_splash_ivSplash)
	ImageView ivSplash;
	@BindView(R.id.cbUseWallpaper)
	AppCompatCheckBox cbUse;
	@BindView(R.id.tvStart)
	TextView tvStart;
	@BindView(R.id.vp)
	ViewPager vp;
	@BindView(R.id.activity_splash_pb) ProgressBar pb;
	@BindView(R.id.tvPolicyLink)
	TextView tvPolicyLink;
	private Handler handler;
	private BaseApplication baseApplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		iHandler.initSDK(this);
		// On this early path no layout is set and nothing is bound, so handler and all view fields
		// stay null.
		if (!SettingsExt.isFirstSplash()) {
			startPermission();
			finish();
			return;
		}
		handler = new Handler();
		setContentView(R.layout.activity_splash);
		ButterKnife.bind(this);
		baseApplication = (BaseApplication) getApplication();
		if (baseApplication != null) {
			baseApplication.putEvents("custom_events_open_splash");
		}
		cbUse.setTypeface(baseApplication.getBaseTypeface().getRegular());
		// The xxxxxx token in the checkbox label is replaced with the app name string.
		cbUse.setText(getString(R.string.splash_start_use_wallpaper).replace("xxxxxx", getString(com.syvinor.ultra.chyrta.onboarder.R.string.app_name)));
		AdapterViewPagerSplash adapterViewPagerSplash = new AdapterViewPagerSplash(getSupportFragmentManager());
		vp.setAdapter(adapterViewPagerSplash);
		vp.setClipToPadding(false);
		// Side padding with clipToPadding off lets the neighbouring pages show 120 px in at each
		// edge, with 30 px between pages.
		vp.setPadding(120, 0, 120, 0);
		vp.setPageMargin(30);
		vp.setOffscreenPageLimit(1);

		final SpannableString s = new SpannableString(getString(R.string.policyLink));
		s.setSpan(new URLSpan("https://policy.example/privacy"), 0, s.length(), 0);

		tvPolicyLink.setText(s);

		tvPolicyLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseUtils.gotoUrl(SplashActivity.this, "https://policy.example/privacy");
			}
		});
		tvStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (baseApplication != null) {
					baseApplication.putEvents("custom_events_get_started");
				}
				if (cbUse.isChecked()) {
					// The current page picks the drawable: on page 2, Constant.BG[2] is passed as
					// the resource ID, so BG needs at least one entry per page.
					new setDefaultWallpaper().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constant.BG[vp.getCurrentItem()]);
					// Ignore further taps while the wallpaper is being set
					tvStart.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

						}
					});
				} else {
					startPermission();
					finish();
				}
			}
		});
		// onClose() posts the hide to ivSplash's queue, so the view changes on the UI thread;
		// onClose(Object) hides it directly.
		baseApplication.setPopupListener(new PopupListener() {
			@Override
			public void onClose() {
				if (ivSplash != null) {
					ivSplash.post(new Runnable() {
						@Override
						public void run() {
							ivSplash.setVisibility(View.GONE);
						}
					});
				}
			}
			@Override
			public void onClose(Object o) {
				ivSplash.setVisibility(View.GONE);
			}
		});
		// After 7 seconds the popup is offered; if showPopup reports nothing shown, the overlay is
		// hidden here, otherwise the listener hides it on close.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				boolean isShowing = baseApplication.showPopup(SplashActivity.this, null, true);
				if (!isShowing) {
					if (ivSplash != null) {
						ivSplash.setVisibility(View.GONE);
					}
				}
			}
		}, 7000);
	}

	/**
	 * Shows the progress bar, sets the wallpaper off the UI thread, then forwards and finishes on
	 * the UI thread even if setting failed, since doInBackground catches and logs any exception.
	 */
	class setDefaultWallpaper extends AsyncTask <Integer, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pb.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Integer... integers) {
			try {
				WallpaperManager wm = WallpaperManager.getInstance(SplashActivity.this);
				wm.setWallpaperOffsetSteps(1, 1);
				wm.suggestDesiredDimensions(App.get().getWidthPixelsReal(), App.get().getHeightPixelsReal());
				// From API 24 the FLAG_SYSTEM form targets only the home screen wallpaper; older
				// versions offer just the one-argument form.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					wm.setResource(integers[0], WallpaperManager.FLAG_SYSTEM);
				} else {
					wm.setResource(integers[0]);
				}
			} catch (Exception e) {
				Log.e("LauncherDev", "error set background default: " + e.getMessage());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			startPermission();
			finish();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// handler is null when onCreate took the early path; removing all callbacks cancels the
		// pending 7-second popup check.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (ivSplash != null && ivSplash.getVisibility() == View.VISIBLE) {
			ivSplash.setVisibility(View.GONE);
		}
	}

	/**
	 * Calls SettingsExt.setFirstSplash before starting PermissionActivity; it does not finish, so
	 * each caller calls finish itself.
	 */
	private void startPermission() {
		SettingsExt.setFirstSplash();
		startActivity(new Intent(this, PermissionActivity.class));
	}
}
