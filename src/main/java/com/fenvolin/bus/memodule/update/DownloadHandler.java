/*
 * Runs on the main looper and reacts only to message 2, which starts the install.
 */
package com.fenvolin.bus.memodule.update;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;

/**
 * Installs the downloaded package once DownloadTask reports it ready (message 2).
 */
class DownloadHandler extends Handler {
    final AppUpdater updater;

    DownloadHandler(AppUpdater updater) {
        // Binding to the main looper means messages sent from a download thread are handled on the
        // UI thread.
        super(Looper.getMainLooper());
        this.updater = updater;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            // The package path must already be stored under "APK_PATH" when message 2 arrives.
            updater.installApk(Uri.fromFile(new File(updater.fileInfo.get("APK_PATH"))));
        }
    }
}
