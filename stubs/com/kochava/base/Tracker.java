/*
 * Keeps only one static configuration, replaced by each configure; every line but the
 * dropped-event error goes through debug, which writes nothing below log level 4, so even the
 * configure line needs that level.
 */
package com.kochava.base;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Kochava tracker SDK, which no registry serves: it keeps the configuration and
 * logs, under tag Kochava, the events it would send.
 */
public final class Tracker {

    private static final String TAG = "Kochava";
    private static final int LOG_LEVEL_DEBUG = 4;

    private static Configuration configuration = null;

    public static void configure(Configuration config) {
        configuration = config;
        debug("Configured with app GUID " + config.appGuid + ", log level " + config.logLevel);
    }

    /**
     * An event sent before configure is dropped.
     */
    public static void sendEvent(Event event) {
        if (configuration == null) {
            Log.e(TAG, "Event dropped, the tracker is not configured: " + event);
            return;
        }
        debug("Sending event " + event);
    }

    private static void debug(String message) {
        if (configuration.logLevel >= LOG_LEVEL_DEBUG) {
            Log.d(TAG, message);
        }
    }

    public static final class Configuration {

        private final Context context;
        private String appGuid;
        private int logLevel;

        public Configuration(Context context) {
            this.context = context;
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }

        public Configuration setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }
    }

    public static final class Event {

        private final String name;
        private final int type;
        private final Map<String, Object> custom = new LinkedHashMap<>();
        private Double price;
        private String itemName;
        private String currency;

        public Event(String name) {
            this.name = name;
            this.type = 0;
        }

        public Event(int type) {
            this.name = null;
            this.type = type;
        }

        public Event addCustom(String key, int value) {
            custom.put(key, value);
            return this;
        }

        public Event addCustom(String key, String value) {
            custom.put(key, value);
            return this;
        }

        public Event setPrice(double price) {
            this.price = price;
            return this;
        }

        public Event setName(String itemName) {
            this.itemName = itemName;
            return this;
        }

        public Event setCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        @Override
        public String toString() {
            return (name != null ? name : "type " + type) + " custom " + custom
                    + (price != null ? " price " + price : "")
                    + (itemName != null ? " name " + itemName : "")
                    + (currency != null ? " currency " + currency : "");
        }
    }
}
