/*
 * Drives WeatherManager's request calls against a local WeatherServer stub. Each listener callback
 * is recorded as a string in a blocking queue. The location comes from AppSettings and the service
 * base address from a system property. Results arrive asynchronously, so every check polls the
 * queue and waits up to ten seconds.
 */
package com.syvinor.studio.ilauncher.manager;

import com.syvinor.studio.ilauncher.model.WeatherData;
import com.syvinor.studio.ilauncher.util.AppSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.WeatherServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WeatherManagerTest {
    /**
     * A thread-safe queue, since callbacks can arrive from another thread; poll returns null if
     * nothing arrives before the timeout.
     */
    private final LinkedBlockingQueue<String> results = new LinkedBlockingQueue<>();
    private final WeatherManager.WeatherListener listener = new WeatherManager.WeatherListener() {
        public void onResult(WeatherData.CurrentData data) { results.add("current " + data.getName()); }
        public void onResult(WeatherData.Forecast53 data) { results.add("forecast53"); }
        public void onResult(WeatherData.ForecastDaily data) { results.add("daily"); }
        public void onFailure(String mess) { results.add(mess); }
    };
    private final WeatherServer server = WeatherServer.start();

    @After
    public void tearDown() {
        server.stop();
        // Cleared so that a base address set by one test does not send later tests to a server
        // that has stopped.
        System.clearProperty("ilauncher.weather.base");
    }

    private String call(String lat, String lon) throws InterruptedException {
        AppSettings.get().setLocationLastLat(lat);
        AppSettings.get().setLocationLastLong(lon);
        // call always goes through currentData; the other request kinds are called directly in the
        // test.
        WeatherManager.currentData(RuntimeEnvironment.getApplication(), listener);
        return results.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void failuresReachTheListener() throws InterruptedException {
        // An empty latitude and longitude fail before any request is made, and the failure reaches
        // onFailure as this message.
        assertEquals("location null", call("", ""));
        WeatherManager.forecast(RuntimeEnvironment.getApplication(), listener);
        // forecast without a location adds two failures to the queue, one after the other.
        assertEquals("[location null, location null]", results.toString());
        results.clear();

        // From here on, requests go to the stub instead of the default base address.
        System.setProperty("ilauncher.weather.base", server.base());
        // the service answers 400 to a latitude out of range
        assertEquals("current khong isSuccessful", call("91", "0"));
        assertEquals("current 48.85, 2.35", call("48.85", "2.35"));

        // With the server stopped, each request fails to connect, and each request kind reports a
        // message that starts with its own prefix.
        server.stop();
        assertTrue(call("48.85", "2.35").startsWith("current : "));
        WeatherManager.forecast53(RuntimeEnvironment.getApplication(), listener);
        assertTrue(results.poll(10, TimeUnit.SECONDS).startsWith("forecast53: "));
        WeatherManager.forecastDaily(RuntimeEnvironment.getApplication(), listener);
        assertTrue(results.poll(10, TimeUnit.SECONDS).startsWith("forecastDaily: "));
    }
}
