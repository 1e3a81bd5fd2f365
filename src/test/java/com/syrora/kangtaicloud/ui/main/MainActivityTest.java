/*
 * Starts MainActivity under Robolectric to check its start-up work. That work compares the
 * installed version name with the server's, asks for runtime permissions, and sends weather for
 * the last known location to a simulated band. The location comes from the shadow
 * LocationManager's network provider, and the band is a SimulatedBand device connected through
 * SNBLEManager. weatherSent() reads the first setDeviceWeatherInfo command the band recorded. The
 * band, the stored user and the saved new_version value are reset before each test.
 */
package com.syrora.kangtaicloud.ui.main;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.dalvanex.blesdk.encapsulation.ble.SimulatedBand;
import com.orhanobut.hawk.Hawk;
import com.syrora.kangtaicloud.data.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static com.syrora.kangtaicloud.TestBackend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tabs do on start: the version check, and the weather of the last known place sent to the band. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Robolectric application whose package info, permissions and started activities the tests
     * change and read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noUser() {
        server.port();
        DataManager.clearUserData();
        SimulatedBand.reset();
        // Drops the saved version result, so a value left by an earlier test cannot satisfy a
        // wait.
        Hawk.delete("new_version");
    }

    @Test
    public void anOlderInstalledVersionIsOfferedTheServersOne() {
        // Lowers the installed version name to 0.9.0 so the server's 1.0.0 is newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        startApp();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发现新版本"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("康泰云端：1.0.0", "以后再说", "立即更新")));
        // The offered version is also saved in Hawk under new_version.
        assertEquals("1.0.0", Hawk.get("new_version"));
        click(dialog.getWindow().getDecorView(), "立即更新");
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download address is built from the local server's port and the offered version.
        assertEquals("http://127.0.0.1:" + server.port() + "/files/kangtaicloud-1.0.0.apk", download.getDataString());
    }

    /**
     * Searches the view tree depth first and clicks every TextView whose text equals the given
     * string; nothing happens if none matches.
     */
    private static void click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void theTabsAskForLocationSmsAndCallPermissions() {
        MainActivity main = startApp();
        // Reads the permissions of the last request the activity made; all three must be in that
        // one request.
        List<String> asked = Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.containsAll(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_SMS, Manifest.permission.ANSWER_PHONE_CALLS)));
    }

    @Test
    public void theServersOwnVersionIsUpToDate() {
        startApp();
        // When the installed version equals the server's, new_version holds the up-to-date text,
        // and any dialog shown must not be the new-version one.
        waitFor(() -> "已是最新版本".equals(Hawk.get("new_version")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !texts(dialog.getWindow().getDecorView()).contains("发现新版本"));
    }

    @Test
    public void theWeatherOfTheLastKnownPlaceGoesToTheConnectedBand() {
        // Sets a last known location before start, so the activity finds it at once.
        at(31.2, 121.5);
        connectBand();
        startApp();
        waitFor(() -> weatherSent() != null);
        // These are the four arguments the band receives for this place.
        assertEquals(Arrays.asList("2", "21", "25", "17"), weatherSent());
    }

    @Test
    public void aBandConnectedLaterGetsTheWeatherOnTheNextResume() {
        at(23.1, 113.3);
        MainActivity main = startApp();
        settle();
        // With no band connected at start, no weather command is recorded.
        assertEquals(null, weatherSent());

        connectBand();
        // the user leaves the tabs and comes back
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        // Pause then resume runs the resume path again, which now finds the band connected and
        // sends this place's four values.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitFor(() -> weatherSent() != null);
        assertEquals(Arrays.asList("4", "26", "29", "23"), weatherSent());
    }

    private void at(double lat, double lng) {
        // Grants both location permissions and enables the network provider, with the given
        // coordinates as its last known fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location place = new Location(LocationManager.NETWORK_PROVIDER);
        place.setLatitude(lat);
        place.setLongitude(lng);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, place);
    }

    private static void connectBand() {
        // Adds a simulated device, enables Bluetooth, connects by the device's address, and waits
        // for the connection before returning.
        SimulatedBand.addDevice("KT-Band", "AA:BB:CC:DD:EE:02");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SNBLEManager.getInstance().connect("AA:BB:CC:DD:EE:02", null);
        waitFor(() -> SNBLEManager.getInstance().isConnected());
    }

    private static List<String> weatherSent() {
        // Returns the arguments of the first recorded weather command, or null if none was sent.
        for (SimulatedBand.Command c : SimulatedBand.commands) {
            if (c.name.equals("setDeviceWeatherInfo")) {
                return c.args;
            }
        }
        return null;
    }
}
