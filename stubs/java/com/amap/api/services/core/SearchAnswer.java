// Stand-in only, no AMap class: how the stand-in searches answer. Like the real SDK they answer on
// the main looper, after the call returns, with code 1000 for success.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

public final class SearchAnswer {

    public static final int SUCCESS = 1000;

    private SearchAnswer() {
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
