/*
 * Runs the weather detail screen against a local WeatherServer, with location permissions granted
 * and a GPS fix at 21.03, 105.85. Setup points the weather_base_url preference at the server
 * before any screen is built, so each activity reads it when it starts. The first test follows a
 * load, a unit change made through SettingsWeather and the removal of the location listener. The
 * second stops the server to bring up the error dialog.
 */
package com.ralrefen.openlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.activity.WeatherDetailActivity;
import com.ralrefen.openlauncher.activity.settings.SettingsWeather;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    private WeatherServer server;

    @Before
    public void startServerAndPlaceThePhone() throws Exception {
        // Port 0 asks for any free port; start returns the port actually bound, and that goes into
        // the base URL.
        server = new WeatherServer(0);
        int port = server.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("app_settings", 0).edit()
                .putString("weather_base_url", "http://127.0.0.1:" + port + "/data/2.5/").commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(21.03);
        here.setLongitude(105.85);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Strips the degree sign and parses what remains, so 24° gives 24; any other unit text left in
     * would throw NumberFormatException.
     */
    private static long degrees(String temp) {
        return Long.parseLong(temp.replace("°", ""));
    }

    @Test
    public void weatherLoadsForTheLocationAndFollowsTheUnits() throws Exception {
        org.robolectric.android.controller.ActivityController<WeatherDetailActivity> controller = Robolectric.buildActivity(WeatherDetailActivity.class).setup();
        WeatherDetailActivity screen = controller.get();
        // The location text shows the fix's latitude and longitude once loading is done, so
        // waiting for it means the data has arrived.
        TestApps.waitFor(() -> text(screen, R.id.activity_weather_detail_tvLocation).equals("21.03, 105.85"));
        assertEquals("21.03, 105.85", text(screen, R.id.activity_weather_detail_tvLocation));
        RecyclerView today = screen.findViewById(R.id.activity_weather_detail_rcToDay);
        RecyclerView days = screen.findViewById(R.id.activity_weather_detail_rcForecast);
        TestApps.waitFor(() -> days.getAdapter() != null);
        // The list for today holds at least 8 entries and the forecast exactly 7 days.
        assertTrue(today.getAdapter().getItemCount() >= 8);
        assertEquals(7, days.getAdapter().getItemCount());
        long celsius = degrees(text(screen, R.id.activity_weather_detail_tvTemp));

        screen.findViewById(R.id.activity_weather_detail_ivSettings).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivityForResult().intent;
        SettingsWeather units = Robolectric.buildActivity(SettingsWeather.class, settings).setup().get();
        units.findViewById(R.id.activity_settings_weather_units).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The settings screen's result is handed to the weather screen by hand, since the two
        // controllers aren't linked.
        shadowOf(screen).receiveResult(settings, shadowOf(units).getResultCode(), null);
        // Waits until the shown temperature moves by more than 2 degrees, then requires the
        // Fahrenheit value within 2 of rounding: 20 gives 20 * 9 / 5.0 + 32 = 68.
        TestApps.waitFor(() -> Math.abs(degrees(text(screen, R.id.activity_weather_detail_tvTemp)) - celsius) > 2);
        long fahrenheit = degrees(text(screen, R.id.activity_weather_detail_tvTemp));
        assertTrue(Math.abs(fahrenheit - (celsius * 9 / 5.0 + 32)) <= 2);
        assertTrue(text(screen, R.id.activity_weather_detail_wind_tvContent).endsWith("mph"));
        // Left before a fresh fix came, the screen asks for no more.
        LocationManager locations = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());
        // Destroying the screen has to unregister that one listener, leaving the list empty.
        controller.destroy();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void serverDownWithNothingSavedShowsTheErrorDialog() throws Exception {
        // The server is stopped before the screen is built, so the load fails; with no saved
        // weather the error dialog appears.
        server.stop();
        WeatherDetailActivity screen = Robolectric.buildActivity(WeatherDetailActivity.class).setup().get();
        TestApps.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive and negative buttons carry the location and network error labels, and the
        // neutral button has to finish the screen.
        assertEquals(screen.getString(R.string.weather_detail_dialog_error_location), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(screen.getString(R.string.weather_detail_dialog_error_network), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        TestApps.waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }
}
