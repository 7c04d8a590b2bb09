/*
 * Forwards analytics calls from a JSON bridge to the Kochava Tracker. processParcel parses the
 * JSON into an SdkParcel and dispatches on its method name to init, logEvent or logRealPayment.
 * init configures the static Tracker with the app GUID and a log level, and the other two send
 * events through Tracker.sendEvent, so this class keeps no state of its own. Each handler catches
 * every Throwable and only logs it.
 */
package com.sellerio.analytics.kochava;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;

import com.sellerio.customunityplayeractivity.CustomUnityPlayerActivity;
import com.sellerio.utilities.SdkParcel;
import com.kochava.base.Tracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class UKochava {

    private static final String TAG = "UKochava";
    private static final String Method_Init = "Init";
    private static final String Method_Event = "Event";
    private static final String Method_RealPayment = "RealPayment";

    /**
     * Codes read from each parameter item's "type" field; items with any other code are dropped.
     */
    private static final int Type_Int = 1;
    private static final int Type_String = 2;

    private static void init(SdkParcel parcel) {
        try {
            // Needs lastActivity to be set; a null activity causes a NullPointerException that the
            // catch below logs.
            Context context = CustomUnityPlayerActivity.lastActivity.getApplicationContext();
            String appToken = parcel.arguments.optString("appToken");
            // A missing key gives 0, and any positive value selects the higher log level.
            int isDebug = parcel.arguments.optInt("isDebug", 0);
            // Numeric Kochava log level, higher when debugging.
            int loggingLevel = isDebug > 0 ? 4 : 1;
            Tracker.configure(
                    new Tracker.Configuration(context)
                            .setAppGuid(appToken)
                            .setLogLevel(loggingLevel));
        }
        catch (Throwable t) {
            Log.e(TAG, "Can't init Kochava", t);
        }
    }

    private static void logEvent(SdkParcel parcel) {
        try {
            String event = parcel.arguments.optString("event");
            Tracker.Event kEvent = new Tracker.Event(event);
            // The returned event is kept because the params are attached through addCustom's
            // return value.
            kEvent = readCustomEventParams(kEvent, parcel.data);
            Tracker.sendEvent(kEvent);
        }
        catch (Throwable t) {
            Log.e(TAG, "Can't init Kochava", t);
        }
    }

    private static void logRealPayment(SdkParcel parcel) {
        try {
            double price = parcel.arguments.optDouble("price", 0.0);
            String productId = parcel.arguments.optString("productId");
            String currencyCode = parcel.arguments.optString("currency");
            // 6 is the Kochava event type code used for payments.
            Tracker.Event kEvent = new Tracker.Event(6)
                    .setPrice(price)
                    .setName(productId)
                    .setCurrency(currencyCode);
            Tracker.sendEvent(kEvent);
        }
        catch (Throwable t) {
            Log.e(TAG, "Can't init Kochava", t);
        }
    }

    @Keep
    public static void processParcel(String json) throws JSONException {
        SdkParcel parcel = SdkParcel.readParcel(json);
        if (Method_Event.equals(parcel.methodName) == true) {
            logEvent(parcel);
        }
        else if (Method_Init.equals(parcel.methodName) == true) {
            init(parcel);
        }
        else if (Method_RealPayment.equals(parcel.methodName) == true) {
            logRealPayment(parcel);
        }
        else {
            Log.e(TAG, "Missing implementation for method: " + parcel.methodName);
        }
    }

    /**
     * Reads the same list of key, type and value items and chains addCustom onto the given event,
     * reassigning its return each time. Null data returns the event unchanged. A missing or
     * wrongly typed value makes getInt or getString throw JSONException, which reaches logEvent's
     * catch, so the event is not sent.
     */
    private static Tracker.Event readCustomEventParams(Tracker.Event event, JSONObject data) throws JSONException {
        if (data == null) return event;
        JSONArray list = data.optJSONArray("list");
        if (list != null && list.length() > 0) {
            for (int i = 0, size = list.length(); i < size; i++) {
                JSONObject item = list.optJSONObject(i);
                if (item == null) continue;
                String key = item.optString("key");
                int type = item.optInt("type", 0);
                if (key == null) continue;
                if (type == Type_Int) {
                    event = event.addCustom(key, item.getInt("value"));
                }
                else if (type == Type_String) {
                    event = event.addCustom(key, item.getString("value"));
                }
            }
        }
        return event;
    }
}
