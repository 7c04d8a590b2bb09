/*
 * Forwards analytics calls from a JSON bridge to the AppMetrica (Yandex Metrica) SDK.
 * processParcel parses the JSON into an SdkParcel and dispatches on its method name to init,
 * logEvent or logRealPayment. init activates the SDK with the application context of
 * CustomUnityPlayerActivity.lastActivity and stores a reporter. logRealPayment sends revenue
 * through that stored reporter, so Init must run before RealPayment, while logEvent uses the
 * static YandexMetrica API. Each handler catches every Throwable and only logs it, so SDK or data
 * errors never reach the caller.
 */
package com.sellerio.analytics.appmetrica;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;

import com.sellerio.customunityplayeractivity.CustomUnityPlayerActivity;
import com.sellerio.utilities.SdkParcel;
import com.yandex.metrica.IReporter;
import com.yandex.metrica.Revenue;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.Currency;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class UAppMetrica {

    private static final String TAG = "UAppsFlyer";
    private static final String Method_Init = "Init";
    private static final String Method_Event = "Event";
    private static final String Method_RealPayment = "RealPayment";

    /**
     * Codes read from each parameter item's "type" field; items with any other code are dropped.
     */
    private static final int Type_Int = 1;
    private static final int Type_String = 2;

    /**
     * Null until init succeeds; only logRealPayment reads it.
     */
    private static IReporter reporter = null;

    private static Context getContext() {
        // Needs lastActivity to be set; if it is null, the NullPointerException is caught by
        // init's handler.
        return CustomUnityPlayerActivity.lastActivity.getApplicationContext();
    }

    private static void init(SdkParcel parcel) {
        try {
            // A missing key gives 0, and any positive value turns on SDK logs.
            int isDebug = parcel.arguments.optInt("isDebug", 0);
            String apiKey = parcel.arguments.optString("apiKey");
            YandexMetricaConfig.Builder b = YandexMetricaConfig.newConfigBuilder(apiKey);
            if (isDebug > 0) {
                b = b.withLogs();
            }
            // Crash reporting stays off and a session ends after 300 seconds of inactivity.
            YandexMetricaConfig config = b
                    .withCrashReporting(false)
                    .withSessionTimeout(300)
                    .build();
            Context ctx = getContext();
            YandexMetrica.activate(ctx, config);
            // Automatic tracking of user activity.
            YandexMetrica.enableActivityAutoTracking(CustomUnityPlayerActivity.lastActivity.getApplication());
            // The reporter is fetched for the same apiKey after activation and kept for later
            // revenue calls.
            reporter = YandexMetrica.getReporter(ctx, apiKey);
        }
        catch (Throwable t) {
            Log.e(TAG, "Can't init AppsFlyer", t);
        }
    }

    private static void logEvent(SdkParcel parcel) {
        try {
            String event = parcel.arguments.optString("event");
            // Null data yields an empty map, so the event is still reported without parameters.
            HashMap<String, Object> eventValues = readCustomEventParams(parcel.data);
            YandexMetrica.reportEvent(event, eventValues);
        }
        catch (Throwable t) {
            Log.e(TAG, "Can't log AppsFlyer event", t);
        }
    }

    private static void logRealPayment(SdkParcel parcel) {
        try {
            String transaction = parcel.arguments.optString("transaction");
            String category = parcel.arguments.optString("category");
            double price = parcel.arguments.optDouble("price", 0.0);
            String productId = parcel.arguments.optString("productId");
            String currencyCode = parcel.arguments.optString("currency");
            JSONObject payloadJson = new JSONObject();
            payloadJson.put("transactionId", transaction);
            payloadJson.put("category", category);
            // The transaction id is stored twice, under "transactionId" and "OrderID", and the
            // source is fixed.
            payloadJson.put("source", "Google Play");
            payloadJson.put("OrderID", transaction);
            String payload = payloadJson.toString();
            // Currency.getInstance throws IllegalArgumentException for a code that is not ISO
            // 4217, including a missing one; the catch below logs it and no revenue is sent.
            Currency currency = Currency.getInstance(currencyCode);
            // Price arrives in major units and is scaled to micros, with the cast dropping any
            // fraction: 2.5 becomes 2,500,000.
            Revenue revenue = Revenue.newBuilderWithMicros((long) (price * 1_000_000), currency)
                    .withProductID(productId)
                    .withQuantity(1)
                    .withPayload(payload)
                    .build();
            // If Init never ran, reporter is null and the NullPointerException is caught and
            // logged.
            reporter.reportRevenue(revenue);
        }
        catch (Throwable t) {
            Log.e(TAG, "Can't log AppsFlyer event", t);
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
     * Expects data.list as an array of objects with key, type and value; non-object entries are
     * skipped, and a duplicate key keeps the last value. getInt or getString throws JSONException
     * when value is missing or has the wrong type. That aborts the whole map, and logEvent then
     * logs the error and does not send the event.
     */
    private static HashMap<String, Object> readCustomEventParams(JSONObject data) throws JSONException {
        if (data == null) return new HashMap<>();

        HashMap<String, Object> result = new HashMap<>();
        JSONArray list = data.optJSONArray("list");
        if (list != null && list.length() > 0) {
            for (int i = 0, size = list.length(); i < size; i++) {
                JSONObject item = list.optJSONObject(i);
                if (item == null) continue;
                String key = item.optString("key");
                int type = item.optInt("type", 0);
                if (key == null) continue;
                if (type == Type_Int) {
                    result.put(key, item.getInt("value"));
                }
                else if (type == Type_String) {
                    result.put(key, item.getString("value"));
                }
            }
        }
        return result;
    }
}
