/*
 * Drives the UAppMetrica bridge through processParcel with JSON parcels and checks the captured
 * Robolectric log. The SDK's own lines appear under tag AppMetrica and the bridge's errors under
 * tag UAppsFlyer. Since the SDK logs from its own threads, sdkLog polls while idling the main
 * looper instead of reading the log once. Tests b_ to g_ rely on the activation done by a_, which
 * the name-ascending method order runs first.
 */
package com.sellerio.analytics.appmetrica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sellerio.customunityplayeractivity.CustomUnityPlayerActivity;

import org.json.JSONException;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The SDK and the bridge's reporter are static and outlive a test, so Init runs first (a_) and the
 * tests after it use that activation.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UAppMetricaTest {

    /**
     * Each test starts a fresh game activity, so CustomUnityPlayerActivity.lastActivity is set
     * before any parcel is handled.
     */
    @Before
    public void startGame() {
        Robolectric.buildActivity(CustomUnityPlayerActivity.class).setup();
    }

    /** Waits, bounded, for the SDK to log a line containing every given text from its threads. */
    private static String sdkLog(String... texts) throws InterruptedException {
        // Up to 300 rounds of 100 ms, about 30 seconds, before failing; a match returns at once,
        // and with no texts given the first AppMetrica line matches.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppMetrica")) {
                boolean all = true;
                // Every text must appear in the same message: level=7 and mode=hard split over two
                // lines would not match.
                for (String text : texts) all &= item.msg.contains(text);
                if (all) return item.msg;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("AppMetrica never logged " + String.join(", ", texts));
    }

    private static String bridgeError() {
        // Relies on the expected error being the first line under that tag; an empty log throws
        // IndexOutOfBoundsException here.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("UAppsFlyer").get(0);
        return item.msg + " " + item.throwable;
    }

    @Test
    public void a_initActivatesTheSdkWithLogsAndAutoTracking() throws Exception {
        UAppMetrica.processParcel("{\"methodName\":\"Init\",\"arguments\":{\"apiKey\":\"0b6ff8b3-4f3e-4a4b-9d3c-1a2b3c4d5e6f\",\"isDebug\":1}}");
        sdkLog("Activate AppMetrica with APIKey 0b6ff8b3-");
        sdkLog("Enable activity auto tracking");
    }

    @Test
    public void b_eventSendsItsIntAndStringParams() throws Exception {
        UAppMetrica.processParcel("{\"methodName\":\"Event\",\"arguments\":{\"event\":\"level_complete\"},\"data\":{\"list\":["
                + "{\"key\":\"level\",\"type\":1,\"value\":7},{\"key\":\"mode\",\"type\":2,\"value\":\"hard\"}]}}");
        // Type 1 is sent as an int and type 2 as a string, and both pairs must show in one event
        // line.
        sdkLog("Event received: level_complete.", "level=7", "mode=hard");
    }

    @Test
    public void c_eventParamsSkipOtherTypesAndNeedData() throws Exception {
        // The type-3 entry and the bare string "text" are expected to be skipped, leaving only
        // coins=5.
        UAppMetrica.processParcel("{\"methodName\":\"Event\",\"arguments\":{\"event\":\"typed\"},\"data\":{\"list\":["
                + "{\"key\":\"flag\",\"type\":3,\"value\":true},\"text\",{\"key\":\"coins\",\"type\":1,\"value\":5}]}}");
        // Without data the event still goes out, with a null value.
        UAppMetrica.processParcel("{\"methodName\":\"Event\",\"arguments\":{\"event\":\"plain\"}}");
        sdkLog("Event received: typed. With value: {coins=5}");
        sdkLog("Event received: plain. With value: <null>");
    }

    @Test
    public void d_eventWithAMissingValueIsDropped() throws Exception {
        // A missing value is expected to end in a JSONException that the bridge logs rather than
        // throws.
        UAppMetrica.processParcel("{\"methodName\":\"Event\",\"arguments\":{\"event\":\"broken\"},\"data\":{\"list\":["
                + "{\"key\":\"level\",\"type\":1}]}}");
        assertTrue(bridgeError(), bridgeError().contains("JSONException"));
    }

    @Test
    public void e_realPaymentSendsRevenueInMicros() throws Exception {
        // Price 1.99 becomes 1.99 × 1,000,000 = 1,990,000 micros, with quantity 1.
        UAppMetrica.processParcel("{\"methodName\":\"RealPayment\",\"arguments\":{\"transaction\":\"GPA.1\",\"category\":\"gems\","
                + "\"price\":1.99,\"productId\":\"gems_100\",\"currency\":\"USD\"}}");
        sdkLog("Revenue received for productID: gems_100 of quantity: 1 with price (in micros): 1990000 USD");
    }

    @Test
    public void f_paymentInAnUnknownCurrencyIsOnlyLogged() throws Exception {
        // The unknown currency's IllegalArgumentException is logged by the bridge, not thrown to
        // the caller.
        UAppMetrica.processParcel("{\"methodName\":\"RealPayment\",\"arguments\":{\"price\":1,\"productId\":\"p\",\"currency\":\"XYZ\"}}");
        assertTrue(bridgeError(), bridgeError().contains("IllegalArgumentException"));
    }

    @Test
    public void g_unusableParcels() throws Exception {
        // An unknown method is only logged, while text that is not JSON or lacks arguments throws
        // JSONException out of processParcel.
        UAppMetrica.processParcel("{\"methodName\":\"Purchase\",\"arguments\":{}}");
        assertEquals("Missing implementation for method: Purchase", ShadowLog.getLogsForTag("UAppsFlyer").get(0).msg);
        assertThrows(JSONException.class, () -> UAppMetrica.processParcel("not json"));
        assertThrows(JSONException.class, () -> UAppMetrica.processParcel("{\"methodName\":\"Event\"}"));
    }
}
