/*
 * Checks two CommonUtils helpers under Robolectric. textSizesFor's pair of text sizes is tested on
 * both sides of each width boundary, and isNetworkConnected is tested against the Wi-Fi and mobile
 * entries. The network test builds disconnected NetworkInfo objects with device-style type names
 * through the local network helper, then switches only the Wi-Fi one to connected.
 */
package app.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonUtilsTest {

    @Test
    public void textSizesChangeAtTheWidthBounds() {
        // Widths up to 180 give {24,16}, 181 through 279 give {20,16}, and 280 gives {18,14}; each
        // adjacent pair of widths pins one side of a boundary.
        assertArrayEquals(new float[]{24, 16}, CommonUtils.textSizesFor(180), 0f);
        assertArrayEquals(new float[]{20, 16}, CommonUtils.textSizesFor(181), 0f);
        assertArrayEquals(new float[]{20, 16}, CommonUtils.textSizesFor(279), 0f);
        assertArrayEquals(new float[]{18, 14}, CommonUtils.textSizesFor(280), 0f);
    }

    /** A network of the given type, named as a device names it, not connected. */
    private static NetworkInfo network(int type, String name) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED);
        // The type name is set by reflection because newInstance takes none and the network check
        // reads it.
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    @Test
    public void onlyAConnectedWifiOrMobileNetworkCounts() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo wifi = network(ConnectivityManager.TYPE_WIFI, "WIFI");
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE"));
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // Both networks are registered but neither is connected, so the check is false.
        assertFalse(CommonUtils.isNetworkConnected(context));

        // Changing the already registered Wi-Fi object is enough; the check sees it connected
        // without registering it again.
        shadowOf(wifi).setConnectionStatus(NetworkInfo.State.CONNECTED);
        assertTrue(CommonUtils.isNetworkConnected(context));
    }
}
