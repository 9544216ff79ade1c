package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the weather service, which can't be reached here: a small HTTP server on 127.0.0.1
 * that answers the three requests WeatherManager makes (current weather, the 5-day/3-hour
 * forecast, the daily forecast). Each answer is computed from the request's coordinates and units
 * and the current time: colder away from the equator, warmest mid-afternoon.
 * Start: java -cp target/classes weatherserver.WeatherServer [port]
 */
public class WeatherServer {
    private static final String[] SKIES = {"clear sky", "few clouds", "scattered clouds", "light rain", "overcast clouds"};
    private final HttpServer server;

    public WeatherServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/data/2.5/weather", exchange -> answer(exchange, "weather"));
        server.createContext("/data/2.5/forecast", exchange -> answer(exchange,
                exchange.getRequestURI().getPath().endsWith("/daily") ? "daily" : "forecast"));
    }

    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = new WeatherServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("weather server on http://127.0.0.1:" + port + "/data/2.5/");
    }

    private void answer(HttpExchange exchange, String kind) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        byte[] body;
        int status = 200;
        try {
            // Only lat, lon and units are read, and the key is ignored, unlike the real service; a
            // missing or bad coordinate gives 400 with the exception's class name.
            double lat = Double.parseDouble(query.get("lat"));
            double lon = Double.parseDouble(query.get("lon"));
            String units = query.getOrDefault("units", "standard");
            long now = System.currentTimeMillis() / 1000;
            if (kind.equals("weather")) {
                body = current(lat, lon, units, now).getBytes(StandardCharsets.UTF_8);
            } else if (kind.equals("forecast")) {
                StringBuilder list = new StringBuilder();
                for (int i = 0; i < 40; i++) {
                    // Entries fall on 3-hour UTC boundaries from the next one: now = 10000 gives
                    // dt 10800, 21600 and so on, 40 entries.
                    long dt = now - now % 10800 + (i + 1) * 10800L;
                    list.append(i == 0 ? "" : ",").append(String.format(Locale.ROOT,
                            "{\"dt\":%d,\"main\":{\"temp\":%.1f,\"feels_like\":%.1f,\"humidity\":%d},\"weather\":[{\"description\":\"%s\"}]}",
                            dt, temperature(lat, dt, units), temperature(lat, dt, units) - 1, humidity(lon), sky(lat, lon, dt)));
                }
                body = ("{\"list\":[" + list + "]}").getBytes(StandardCharsets.UTF_8);
            } else {
                StringBuilder list = new StringBuilder();
                for (int i = 0; i < 7; i++) {
                    // Seven days from today's UTC midnight: dt is noon, min is taken at 03:00 and
                    // max at 15:00 UTC, where the cosine term is -1 and +1.
                    long day = now - now % 86400 + i * 86400L;
                    list.append(i == 0 ? "" : ",").append(String.format(Locale.ROOT,
                            "{\"dt\":%d,\"temp\":{\"min\":%.1f,\"max\":%.1f},\"weather\":[{\"description\":\"%s\"}]}",
                            day + 43200, temperature(lat, day + 3 * 3600, units), temperature(lat, day + 15 * 3600, units),
                            sky(lat, lon, day + 43200)));
                }
                body = ("{\"list\":[" + list + "]}").getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 400;
            body = ("{\"message\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String current(double lat, double lon, String units, long now) {
        double temp = temperature(lat, now, units);
        double wind = 1 + Math.abs(lat + lon) % 7;
        // name holds the coordinates, as "51.50, -0.12", where the real service gives a place
        // name.
        return String.format(Locale.ROOT,
                "{\"name\":\"%.2f, %.2f\",\"weather\":[{\"description\":\"%s\"}],\"main\":{\"temp\":%.1f,\"feels_like\":%.1f,\"humidity\":%d},\"wind\":{\"speed\":%.1f}}",
                lat, lon, sky(lat, lon, now), temp, temp - wind / 2, humidity(lon), units.equals("imperial") ? wind * 2.237 : wind);
    }

    /** In Kelvin: 300 K at the equator, 0.5 K less a degree of latitude, 6 K warmer mid-afternoon. */
    static double temperature(double lat, long time, String units) {
        double hour = (time % 86400) / 3600.0;
        double kelvin = 300 - Math.abs(lat) * 0.5 + 6 * Math.cos(2 * Math.PI * (hour - 15) / 24);
        switch (units) {
            case "metric":
                return kelvin - 273.15;
            case "imperial":
                return (kelvin - 273.15) * 9 / 5 + 32;
            default:
                return kelvin;
        }
    }

    private static int humidity(double lon) {
        return 40 + (int) (Math.abs(lon) % 50);
    }

    private static String sky(double lat, double lon, long time) {
        return SKIES[(int) ((Math.abs(lat) + Math.abs(lon) + time / 10800) % SKIES.length)];
    }
}
