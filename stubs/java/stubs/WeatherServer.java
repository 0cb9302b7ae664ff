/*
 * Runs a local HTTP server: start() binds a free loopback port and sends every path to handle.
 * handle decodes the query into a map, checks lat and lon, then builds the JSON by hand for the
 * path asked. All three paths draw temperature and condition from the same helpers, so one place
 * and time gives matching values in each answer.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for the weather API that WeatherManager calls (not part of the app): answers
 * /data/2.5/weather, /data/2.5/forecast and /data/2.5/forecast/daily over HTTP on 127.0.0.1, on a
 * free port, in the JSON shape that model.WeatherData reads. Every value is worked out from the
 * query: the temperature from lat, lon and the time of day, in the given units (metric, imperial,
 * else kelvin); the condition from the place, the day and the temperature; the descriptions in
 * lang (de, else English); cnt entries. A lat or lon out of range is answered 400, as the service
 * does. Point the app at it with the system property ilauncher.weather.base = base().
 */
public class WeatherServer {
    private static final String[][] CONDITIONS = {
            // id, main, icon, English, German
            {"800", "Clear", "01", "clear sky", "klarer Himmel"},
            {"802", "Clouds", "03", "scattered clouds", "Mäßig bewölkt"},
            {"804", "Clouds", "04", "overcast clouds", "Bedeckt"},
            {"500", "Rain", "10", "light rain", "Leichter Regen"},
            {"211", "Thunderstorm", "11", "thunderstorm", "Gewitter"},
            {"600", "Snow", "13", "light snow", "Mäßiger Schnee"},
    };
    private final HttpServer server;

    private WeatherServer(HttpServer server) {
        this.server = server;
    }

    public static WeatherServer start() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            final WeatherServer weatherServer = new WeatherServer(server);
            server.createContext("/", weatherServer::handle);
            server.start();
            return weatherServer;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * No appid is read or checked, so requests without an API key get data here, where the real
     * service answers them with 401.
     */
    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        int status = 200;
        String body;
        double lat = parse(query.get("lat"));
        double lon = parse(query.get("lon"));
        String path = exchange.getRequestURI().getPath();
        long now = System.currentTimeMillis() / 1000L;
        // Only lat and lon locate a place: a request by city name (q) has no lat, parses to NaN
        // and gets this 400, though the real service answers it.
        if (!(Math.abs(lat) <= 90)) {
            status = 400;
            body = "{\"cod\":\"400\",\"message\":\"wrong latitude\"}";
        } else if (!(Math.abs(lon) <= 180)) {
            status = 400;
            body = "{\"cod\":\"400\",\"message\":\"wrong longitude\"}";
        } else if (path.equals("/data/2.5/weather")) {
            // Only coord, weather, main.temp, dt, name and cod are sent; the real answer carries
            // many more fields, such as humidity and wind.
            body = "{\"coord\":{\"lon\":" + lon + ",\"lat\":" + lat + "},\"weather\":[" + weather(query, lat, lon, now)
                    + "],\"main\":{\"temp\":" + temp(query, lat, lon, now) + "},\"dt\":" + now
                    + ",\"name\":\"" + name(lat, lon) + "\",\"cod\":200}";
        } else if (path.equals("/data/2.5/forecast")) {
            int cnt = count(query, 40, 40);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            StringBuilder list = new StringBuilder();
            long dt = (now / 10800 + 1) * 10800;
            for (int i = 0; i < cnt; i++, dt += 10800) {
                list.append(i == 0 ? "" : ",").append("{\"dt\":").append(dt)
                        .append(",\"main\":{\"temp\":").append(temp(query, lat, lon, dt))
                        .append("},\"weather\":[").append(weather(query, lat, lon, dt))
                        .append("],\"dt_txt\":\"").append(sdf.format(new Date(dt * 1000L))).append("\"}");
            }
            body = "{\"cod\":\"200\",\"message\":0,\"cnt\":" + cnt + ",\"list\":[" + list + "],\"city\":{\"name\":\"" + name(lat, lon) + "\"}}";
        } else if (path.equals("/data/2.5/forecast/daily")) {
            int cnt = count(query, 7, 16);
            StringBuilder list = new StringBuilder();
            // Local noon of each day from today on.
            long dt = (now / 86400) * 86400 + 43200 - Math.round(lon / 15 * 3600);
            for (int i = 0; i < cnt; i++, dt += 86400) {
                list.append(i == 0 ? "" : ",").append("{\"dt\":").append(dt)
                        .append(",\"temp\":{\"day\":").append(temp(query, lat, lon, dt))
                        .append("},\"weather\":[").append(weather(query, lat, lon, dt)).append("]}");
            }
            body = "{\"cod\":\"200\",\"message\":0,\"cnt\":" + cnt + ",\"list\":[" + list + "],\"city\":{\"name\":\"" + name(lat, lon) + "\"}}";
        } else {
            status = 404;
            body = "{\"cod\":\"404\",\"message\":\"Internal error\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    private static int count(Map<String, String> query, int def, int max) {
        double cnt = parse(query.get("cnt"));
        return Double.isNaN(cnt) ? def : (int) Math.max(1, Math.min(max, cnt));
    }

    /** Local solar hour at the given time and longitude. */
    private static double localHour(double lon, long dt) {
        return (((dt % 86400) / 3600.0 + lon / 15) % 24 + 24) % 24;
    }

    private static double celsius(double lat, double lon, long dt) {
        return 30 - 0.5 * Math.abs(lat) + 6 * Math.sin(2 * Math.PI * (localHour(lon, dt) - 9) / 24)
                + 3 * Math.sin(dt / 86400.0 + lon);
    }

    private static String temp(Map<String, String> query, double lat, double lon, long dt) {
        double c = celsius(lat, lon, dt);
        String units = query.get("units");
        double value = "metric".equals(units) ? c : "imperial".equals(units) ? c * 9 / 5 + 32 : c + 273.15;
        return String.format(Locale.US, "%.2f", value);
    }

    private static String weather(Map<String, String> query, double lat, double lon, long dt) {
        int index = celsius(lat, lon, dt) < 0 ? 5 : (int) Math.floorMod((long) Math.floor(Math.abs(lat) * 10 + Math.abs(lon) * 10) + dt / 86400, 5L);
        String[] c = CONDITIONS[index];
        double hour = localHour(lon, dt);
        String icon = c[2] + (hour >= 6 && hour < 18 ? "d" : "n");
        // Only German and English are served; any other lang falls back to English, unlike the
        // real service's wider language list.
        String description = "de".equals(query.get("lang")) ? c[4] : c[3];
        return "{\"id\":" + c[0] + ",\"main\":\"" + c[1] + "\",\"description\":\"" + description + "\",\"icon\":\"" + icon + "\"}";
    }

    private static String name(double lat, double lon) {
        return String.format(Locale.US, "%.2f, %.2f", lat, lon);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for ilauncher.weather.base. */
    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }
}
