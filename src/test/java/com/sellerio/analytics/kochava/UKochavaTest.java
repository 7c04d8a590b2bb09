/*
 * Checks the UKochava bridge by reading the Tracker's Kochava-tagged log lines, which show what
 * was configured and sent. Every test that sends parcels first sends its own Init parcel, because
 * the tracker keeps its configuration in a static field and these tests run in no fixed order.
 */
package com.sellerio.analytics.kochava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.sellerio.customunityplayeractivity.CustomUnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UKochavaTest {

    private Activity game;

    @Before
    public void startGame() {
        // setup() runs onCreate, which stores this activity in
        // CustomUnityPlayerActivity.lastActivity.
        game = Robolectric.buildActivity(CustomUnityPlayerActivity.class).setup().get();
    }

    @Test
    public void theStartedGameIsTheLastActivity() {
        assertSame(game, CustomUnityPlayerActivity.lastActivity);
    }

    private static void init(int isDebug) throws Exception {
        UKochava.processParcel("{\"methodName\":\"Init\",\"arguments\":{\"appToken\":\"kogame-guid\",\"isDebug\":" + isDebug + "}}");
    }

    private static List<String> trackerLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Kochava")) lines.add(item.msg);
        return lines;
    }

    @Test
    public void initConfiguresTheTrackerWithTheGuid() throws Exception {
        init(1);
        // isDebug 1 is expected to give log level 4, the tracker's debug threshold, so even the
        // configure line is logged.
        assertEquals(List.of("Configured with app GUID kogame-guid, log level 4"), trackerLog());
    }

    @Test
    public void eventSendsItsCustomValues() throws Exception {
        init(1);
        UKochava.processParcel("{\"methodName\":\"Event\",\"arguments\":{\"event\":\"level_complete\"},\"data\":{\"list\":["
                + "{\"key\":\"level\",\"type\":1,\"value\":7},{\"key\":\"mode\",\"type\":2,\"value\":\"hard\"}]}}");
        // Index 0 holds the configure line from init(1), so the event is the second line; custom
        // values keep the order given.
        assertEquals("Sending event level_complete custom {level=7, mode=hard}", trackerLog().get(1));
    }

    @Test
    public void realPaymentSendsATypeSixEvent() throws Exception {
        init(1);
        UKochava.processParcel("{\"methodName\":\"RealPayment\",\"arguments\":{\"price\":1.99,\"productId\":\"gems_100\",\"currency\":\"USD\"}}");
        // A real payment is expected as a type-6 event with no custom values, the product id going
        // in as its name.
        assertEquals("Sending event type 6 custom {} price 1.99 name gems_100 currency USD", trackerLog().get(1));
    }

    @Test
    public void initWithoutDebugKeepsTheDebugLogQuiet() throws Exception {
        init(0);
        UKochava.processParcel("{\"methodName\":\"Event\",\"arguments\":{\"event\":\"quiet\"}}");
        // With isDebug 0 even the configure line is missing, so the level set is below 4.
        assertEquals(List.of(), trackerLog());
    }
}
