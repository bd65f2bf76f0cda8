package com.zt.publicmodule.core.util;

import android.app.Service;

/**
 * Service helpers.
 */
public class ServiceUtil {

    /** Logs that a service has stopped. */
    public static void onServiceDestroyed(Service service, Class<? extends Service> type) {
        TraceLogUtil.log("ServiceUtil", type.getSimpleName() + " destroyed");
    }
}
