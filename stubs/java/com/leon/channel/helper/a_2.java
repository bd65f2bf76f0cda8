// Stand-in for the APK channel reader (com.leon.channel, "ChannelReaderUtil", obfuscated as a_2).
// This build writes no channel into the APK, so there is none to read.
package com.leon.channel.helper;

import android.content.Context;

public final class a_2 {

    private a_2() {
    }

    /** Returns the channel written into the installed APK: null, as this APK carries none. */
    public static String a(Context context) {
        return null;
    }
}
