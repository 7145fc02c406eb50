package com.garteto.piano;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service, which cannot be had here: each event is logged with its values.
 */
public class EventTrackingConfigure {
    private static final String TAG = "EventTracking";

    public static class SubscriptionEvent {
        public static void trackShowSubscriptionDialog(Context context, String from) {
            Log.i(TAG, "showSubscriptionDialog from=" + from);
        }

        public static void trackSubscriptionSuccessed(Context context, String from, float revenue, String currency, String product) {
            Log.i(TAG, "subscriptionSuccessed from=" + from + " revenue=" + revenue + " currency=" + currency + " product=" + product);
        }
    }
}
