/*
 * Inflates one layout into itself, binds its views with ButterKnife and wires three sections: an
 * app grid, a contact grid and a weather block. refresh() refills the app list from AppManager,
 * fills contacts only when READ_CONTACTS is granted, and for weather first shows what
 * WeatherManager has saved, then starts new requests whose results are posted back onto the UI
 * thread. Tapping a section's message asks for that section's permission when the context is an
 * Activity. Nothing in this class reloads after a grant, so a section fills on the next refresh().
 */
package com.syvinor.studio.ilauncher.customview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.activity.MainActivity;
import com.syvinor.studio.ilauncher.adapter.SlideMenuApplications;
import com.syvinor.studio.ilauncher.adapter.SlideMenuApplicationsListener;
import com.syvinor.studio.ilauncher.adapter.SlideMenuContacts;
import com.syvinor.studio.ilauncher.adapter.WeatherForecastAdapter;
import com.syvinor.studio.ilauncher.adapter.WeatherToDayAdapter;
import com.syvinor.studio.ilauncher.core.model.Item;
import com.syvinor.studio.ilauncher.core.util.Definitions;
import com.syvinor.studio.ilauncher.manager.ContactsManager;
import com.syvinor.studio.ilauncher.manager.WeatherManager;
import com.syvinor.studio.ilauncher.model.WeatherData;
import com.syvinor.studio.ilauncher.util.AppManager;
import com.syvinor.studio.ilauncher.util.AppSettings;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

/**
 * The today menu in the home screen's drawer: apps (hidden ones left out), contacts and weather.
 * refresh() loads all three; the weather section first stores the device's last known location,
 * shows the saved weather, then asks WeatherManager for new data.
 */
public class SlideMenu extends FrameLayout {
    /**
     * The request code passed to ActivityCompat.requestPermissions. The hosting activity gets it
     * back in its permission-result callback.
     */
    private static final int REQUEST_PERMISSION = 1254;

    /**
     * The view fields are filled by ButterKnife.bind in initView through SlideMenu_ViewBinding,
     * and are null until then.
     */
    @BindView(R.id.view_slide_menu_rcApps)
    RecyclerView rcApps;
    @BindView(R.id.view_slide_menu_tvAppsMore)
    TextViewExt tvAppsMore;
    @BindView(R.id.view_slide_menu_rcContacts)
    RecyclerView rcContacts;
    @BindView(R.id.view_slide_menu_tvContactsMsg)
    TextViewExt tvContactsMsg;
    @BindView(R.id.view_slide_menu_ivWeather)
    ImageView ivWeather;
    @BindView(R.id.view_slide_menu_tvWeatherLocation)
    TextViewExt tvWeatherLocation;
    @BindView(R.id.view_slide_menu_tvWeatherTemp)
    TextViewExt tvWeatherTemp;
    @BindView(R.id.view_slide_menu_tvWeatherStatus)
    TextViewExt tvWeatherStatus;
    @BindView(R.id.view_slide_menu_tvWeatherMsg)
    TextViewExt tvWeatherMsg;
    @BindView(R.id.view_slide_menu_rcWeatherToDay)
    RecyclerView rcWeatherToDay;
    @BindView(R.id.view_slide_menu_rcWeatherForecast)
    RecyclerView rcWeatherForecast;

    /**
     * Both adapters are built once in initView and kept; refresh() only clears and refills their
     * lists.
     */
    private SlideMenuApplications slideMenuApplications;
    private SlideMenuContacts slideMenuContacts;

    public SlideMenu(Context context) {
        super(context);
        initView();
    }

    public SlideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SlideMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated with a null root, so its root's layout params are dropped;
        // addView below supplies MATCH_PARENT params instead.
        View view = inflate(getContext(), R.layout.view_slide_menu, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Binding must come right after the inflate and before any field use below, because every
        // @BindView field is null until it runs; ids are looked up inside the inflated tree.
        ButterKnife.bind(this, view);

        slideMenuApplications = new SlideMenuApplications(getContext());
        slideMenuApplications.setSlideMenuApplicationsListener(new SlideMenuApplicationsListener() {
            @Override
            public void onClick(Item item) {
                // A failure to start the app, such as no activity resolving the intent, is
                // swallowed, so the tap does nothing instead of crashing.
                try {
                    getContext().startActivity(item.getIntent());
                } catch (Exception ignored) {
                }
            }
        });
        // Apps are laid out in four columns.
        rcApps.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // With nested scrolling off, the grid does not take part in nested scroll handling with
        // its parents.
        rcApps.setNestedScrollingEnabled(false);
        rcApps.setAdapter(slideMenuApplications);
        tvAppsMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from changeShowMore sets the label to show less; false sets it
                // back to show more.
                tvAppsMore.setText(slideMenuApplications.changeShowMore() ? R.string.slide_menu_show_less : R.string.slide_menu_show_more);
            }
        });

        slideMenuContacts = new SlideMenuContacts(getContext());
        rcContacts.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rcContacts.setNestedScrollingEnabled(false);
        rcContacts.setAdapter(slideMenuContacts);
        tvContactsMsg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestPermission does nothing if access is already granted or the context is
                // not an Activity.
                requestPermission(Manifest.permission.READ_CONTACTS);
            }
        });

        // Today's steps scroll sideways, while the daily forecast is a vertical list.
        rcWeatherToDay.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rcWeatherForecast.setLayoutManager(new LinearLayoutManager(getContext()));
        rcWeatherForecast.setNestedScrollingEnabled(false);
        tvWeatherMsg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only coarse location is asked for here, although storeLastLocation accepts
                // either coarse or fine.
                requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        });
    }

    /**
     * Loads the three sections again; the home screen calls it when the drawer opens.
     */
    public void refresh() {
        loadApps();
        loadContacts();
        loadWeather();
    }

    private void loadApps() {
        // The adapter's own list is cleared and refilled in place, so the adapter sees the new
        // items after the notify below.
        slideMenuApplications.getAppList().clear();
        for (AppManager.App app : AppManager.getInstance(getContext()).getApps()) {
            // Each app is wrapped as an Item so that its package and its stored state can be
            // checked.
            Item item = Item.newAppItem(app);
            // This launcher's own entry is left out, like the apps hidden in SetHideApps.
            if (!item.getPackageName().equals(getContext().getPackageName())
                    && MainActivity.db.getState(item) != Definitions.ItemState.Gone.ordinal()) {
                slideMenuApplications.getAppList().add(item);
            }
        }
        // A single full notify follows the loop, because the whole list was replaced.
        slideMenuApplications.notifyDataSetChanged();
    }

    private void loadContacts() {
        // The list is cleared first, so a permission revoked since the last refresh leaves the
        // grid empty.
        slideMenuContacts.getContactList().clear();
        if (isGranted(Manifest.permission.READ_CONTACTS)) {
            slideMenuContacts.getContactList().addAll(ContactsManager.getContactList(getContext(), ""));
            // Each branch only picks the message text. Whether it shows depends on the list being
            // empty: without access the list stays empty, so the permission prompt is visible and
            // tappable.
            tvContactsMsg.setText(R.string.slide_menu_contacts_empty);
        } else {
            tvContactsMsg.setText(R.string.slide_menu_contacts_permission);
        }
        // With access and at least one contact, the message is hidden; with access but no
        // contacts, it shows the empty text.
        tvContactsMsg.setVisibility(slideMenuContacts.getContactList().isEmpty() ? VISIBLE : GONE);
        slideMenuContacts.notifyDataSetChanged();
    }

    private void loadWeather() {
        // Any earlier failure message is hidden before the new requests; onFailure shows it again.
        tvWeatherMsg.setVisibility(GONE);
        // Saved data is drawn first, so the section is not blank while the requests run. Each show
        // method ignores null.
        showCurrentData(WeatherManager.getCurrentData(getContext()));
        showForecast53(WeatherManager.getForecast53(getContext()));
        showForecastDaily(WeatherManager.getForecastDaily(getContext()));
        // This runs before the requests below, so they are made after the newest location has been
        // saved.
        storeLastLocation();

        WeatherManager.WeatherListener weatherListener = new WeatherManager.WeatherListener() {
            @Override
            public void onResult(final WeatherData.CurrentData data) {
                // post queues each update on the view's UI thread, since views may only be changed
                // there and the listener's calling thread is not known here.
                post(new Runnable() {
                    @Override
                    public void run() {
                        showCurrentData(data);
                    }
                });
            }

            @Override
            public void onResult(final WeatherData.Forecast53 data) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        showForecast53(data);
                    }
                });
            }

            @Override
            public void onResult(final WeatherData.ForecastDaily data) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        showForecastDaily(data);
                    }
                });
            }

            @Override
            public void onFailure(final String mess) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the exact text "location null" picks the no-location message; any
                        // other failure gets the generic error.
                        tvWeatherMsg.setText("location null".equals(mess) ? R.string.slide_menu_weather_no_location : R.string.slide_menu_weather_error);
                        tvWeatherMsg.setVisibility(VISIBLE);
                    }
                });
            }
        };
        // Both requests share one listener, and each result type lands in its matching onResult
        // overload.
        WeatherManager.currentData(getContext(), weatherListener);
        WeatherManager.forecast(getContext(), weatherListener);
    }

    /**
     * Stores the newest last known location of any provider as WeatherManager's location.
     */
    private void storeLastLocation() {
        // Unless at least one of the coarse and fine permissions is granted, it returns at once;
        // getLastKnownLocation would otherwise throw SecurityException.
        if (!isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) && !isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }
        try {
            LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            Location last = null;
            // Every provider is asked, and the fix with the newest getTime wins. For example, a
            // network fix at time 1000 beats a gps fix at 900.
            for (String provider : locationManager.getAllProviders()) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            // When no provider has a fix, the stored coordinates stay as they were.
            if (last != null) {
                AppSettings.get().setLocationLastLat(String.valueOf(last.getLatitude()));
                AppSettings.get().setLocationLastLong(String.valueOf(last.getLongitude()));
            }
        } catch (SecurityException ignored) {
        }
    }

    private void showCurrentData(WeatherData.CurrentData data) {
        if (data == null || data.getMain() == null) {
            return;
        }
        tvWeatherLocation.setText(data.getName());
        // getTemp rounds the value, so 21.6 shows as "22°".
        tvWeatherTemp.setText(data.getMain().getTemp() + "°");
        if (!data.getWeather().isEmpty()) {
            String description = data.getWeather().get(0).getDescription();
            // The first letter is upper-cased, so "light rain" becomes "Light rain"; a null or
            // empty description clears the text.
            tvWeatherStatus.setText(TextUtils.isEmpty(description) ? "" : description.substring(0, 1).toUpperCase() + description.substring(1));
            // The icon is taken from the first condition only, the same one the status text uses.
            ivWeather.setImageResource(data.getWeather().get(0).getIcon());
        }
    }

    private void showForecast53(WeatherData.Forecast53 data) {
        if (data != null) {
            // A new adapter replaces the old one on each call; a null forecast leaves the one
            // already shown.
            rcWeatherToDay.setAdapter(new WeatherToDayAdapter(getContext(), data.getList()));
        }
    }

    private void showForecastDaily(WeatherData.ForecastDaily data) {
        if (data != null) {
            rcWeatherForecast.setAdapter(new WeatherForecastAdapter(getContext(), data.getList()));
        }
    }

    private boolean isGranted(String permission) {
        // ContextCompat also answers on versions before runtime permissions, where an install-time
        // grant counts as granted.
        return ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission(String permission) {
        // requestPermissions needs an Activity, so in any other context no prompt appears.
        if (!isGranted(permission) && getContext() instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) getContext(), new String[]{permission}, REQUEST_PERMISSION);
        }
    }
}
