/*
 * Tests the home screen's slide-out drawer against a local weather server, whose base address is
 * passed through the "ilauncher.weather.base" system property. Each test builds MainActivity,
 * opens the drawer without animation and checks the app list, the contacts list and the weather
 * views. Weather results arrive later, so await polls a condition while idling the main looper.
 * Location comes from the shadow LocationManager's last known network fix, and contacts come from
 * FakeContactsProvider.
 */
package com.syvinor.studio.ilauncher.customview;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.activity.MainActivity;
import com.syvinor.studio.ilauncher.core.model.Item;
import com.syvinor.studio.ilauncher.core.util.Definitions;
import com.syvinor.studio.ilauncher.manager.FakeContactsProvider;
import com.syvinor.studio.ilauncher.util.AppManager;
import com.syvinor.studio.ilauncher.util.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubs.WeatherServer;

import static android.os.Looper.getMainLooper;
import static com.syvinor.studio.ilauncher.util.AppManagerTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SlideMenuTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, and tearDown
     * stops it.
     */
    private final WeatherServer server = WeatherServer.start();

    @Before
    public void setUp() {
        // Set before any activity is built, so the drawer uses this server.
        System.setProperty("ilauncher.weather.base", server.base());
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so later tests don't reach this server's address.
        System.clearProperty("ilauncher.weather.base");
    }

    /** Opens the drawer of a new home screen. */
    private SlideMenu open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SlideMenu menu = activity.findViewById(R.id.activity_home_slideMenu);
        ((DrawerLayout) activity.findViewById(R.id.activity_home_drawerLayout)).openDrawer(menu, false);
        return menu;
    }

    /**
     * Checks up to 500 times, 20 ms apart (about 10 seconds), idling the main looper between
     * checks so posted results are delivered. The final assertion fails if the condition never
     * holds.
     */
    private void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(48.85);
        location.setLongitude(2.35);
        location.setTime(System.currentTimeMillis());
        // Latitude 48.85 and longitude 2.35, stamped with the current time, as the network
        // provider's last known fix.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
    }

    @Test
    public void opensWithAppsContactsAndTheWeatherOfTheStoredLocation() throws Exception {
        install("com.example.alpha", "Alpha", true);
        install("com.example.beta", "Beta", true);
        // Marks Beta as Gone so only Alpha is listed.
        for (AppManager.App a : AppManager.getInstance(app).getApps()) {
            if (a.getPackageName().equals("com.example.beta")) {
                App.get().dbHelper.updateSate(Item.newAppItem(a), Definitions.ItemState.Gone);
            }
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        FakeContactsProvider.register(new String[]{"Anna", "111"});
        grantLocation();

        final SlideMenu menu = open();
        // One app is listed because Beta is hidden, and one contact comes from the fake provider.
        assertEquals(1, menu.rcApps.getAdapter().getItemCount());
        assertEquals(1, menu.rcContacts.getAdapter().getItemCount());
        // Opening the drawer stores the fix's latitude as a string.
        assertEquals("48.85", AppSettings.get().locationLastLat());
        // Waits until today's list has 8 entries, the forecast has 7 and the location reads as
        // "lat, lon".
        await(() -> menu.rcWeatherToDay.getAdapter() != null && menu.rcWeatherToDay.getAdapter().getItemCount() == 8
                && menu.rcWeatherForecast.getAdapter() != null && menu.rcWeatherForecast.getAdapter().getItemCount() == 7
                && menu.tvWeatherLocation.getText().toString().equals("48.85, 2.35"));
        assertTrue(menu.tvWeatherTemp.getText().toString().endsWith("°"));
        assertEquals(View.GONE, menu.tvWeatherMsg.getVisibility());
    }

    @Test
    public void noLocationOrAServiceErrorIsSaidAndSavedWeatherStays() throws Exception {
        // Neither location nor contacts permission is granted here, so both messages show.
        final SlideMenu noLocation = open();
        await(() -> noLocation.tvWeatherMsg.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.slide_menu_weather_no_location), noLocation.tvWeatherMsg.getText().toString());
        assertEquals(app.getString(R.string.slide_menu_contacts_permission), noLocation.tvContactsMsg.getText().toString());

        grantLocation();
        final SlideMenu online = open();
        await(() -> online.rcWeatherForecast.getAdapter() != null && online.rcWeatherToDay.getAdapter() != null
                && online.tvWeatherLocation.getText().length() > 0);
        // Stopped after a successful load, so the next drawer's fetch fails.
        server.stop();

        final SlideMenu offline = open();
        // The saved location text shows at once, before the failing fetch.
        assertEquals("48.85, 2.35", offline.tvWeatherLocation.getText().toString());
        await(() -> offline.tvWeatherMsg.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.slide_menu_weather_error), offline.tvWeatherMsg.getText().toString());
        // Today's list keeps its 8 saved entries despite the error.
        assertEquals(8, offline.rcWeatherToDay.getAdapter().getItemCount());
    }
}
