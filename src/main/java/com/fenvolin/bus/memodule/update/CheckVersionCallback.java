/*
 * Handles the version-check response. It decides whether the server build is newer than the
 * installed one and shows the update dialog if so. It then records the outcome and the current
 * version code and name in the updater's preferences.
 */
package com.fenvolin.bus.memodule.update;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.fenvolin.bus.memodule.core.net.bean.response.CheckVersionResponse;
import com.zt.publicmodule.core.net.ResponseCallback;

class CheckVersionCallback extends ResponseCallback<CheckVersionResponse> {

    final AppUpdater updater;

    CheckVersionCallback(AppUpdater updater) {
        super();
        this.updater = updater;
    }

    @Override
    public void onSuccess(CheckVersionResponse updateApp) {

        SharedPreferences.Editor editor = updater.preferences.edit();
        if (updater.activity != null) {
            // Newer means strictly greater than the installed versionCode. Server 43 against
            // installed 42 opens the dialog and stores hasNewVersion true with lastestVersionCode
            // 43. 42 against 42 only stores false, and a null response counts as up to date.
            if (updateApp == null || updateApp.getVersion() <= updater.getCurrentPackageInfo().versionCode) {
                if (updater.notifyWhenLatest) {
                    Toast.makeText(updater.activity, "当前已是最新版", Toast.LENGTH_LONG).show();
                }
                editor.putBoolean("hasNewVersion", false);
            } else {
                updater.showUpdateDialog(updateApp);
                editor.putBoolean("hasNewVersion", true);
                editor.putInt("lastestVersionCode", updateApp.getVersion());
            }
        } else if (updater.notifyWhenLatest) {
            Toast.makeText(updater.activity, "当前已是最新版", Toast.LENGTH_LONG).show();
        }

        editor.putString("currentVersionCode", "" + updater.getCurrentPackageInfo().versionCode);
        editor.putString("currentVersionName", updater.getCurrentPackageInfo().versionName);
        editor.commit();
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        // Failures are only logged; no preferences are written.
        Log.e("checkUpdate", "");
    }
}
