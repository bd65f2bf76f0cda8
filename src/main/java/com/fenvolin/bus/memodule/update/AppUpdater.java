/*
 * Checks the server for a newer app build, shows an update dialog, downloads the APK with a
 * progress notification, and lets installApk pass a verified file to the system installer. Control
 * runs from checkForUpdate through CheckVersionCallback to showUpdateDialog. A dialog button
 * listener then calls startDownload, which may show a mobile-data warning before running
 * DownloadTask. A successful download posts message 2 to the handler. The dialog, the notification
 * objects and the fileInfo map are instance state shared by these steps, so showUpdateDialog has
 * to run before a button listener reads the dialog.
 */
package com.fenvolin.bus.memodule.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import com.custviews.DialogUtil;
import com.fenvolin.bus.memodule.core.net.ApiClient;
import com.fenvolin.bus.memodule.core.net.bean.response.CheckVersionResponse;
import com.zt.publicmodule.R;
import com.zt.publicmodule.core.util.ToastUtil;
import com.zt.publicmodule.core.net.NetworkUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class AppUpdater {

    Activity activity;
    /**
     * Resolved once when the class loads; downloads go into a folder named after the app under
     * this root.
     */
    private static final String externalStorageDir = Environment.getExternalStorageDirectory().getPath();
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;

    /**
     * Filled by DownloadTask with the APK file name and full path under the keys APP_NAME and
     * APK_PATH.
     */
    HashMap<String, String> fileInfo = new HashMap<>();

    AlertDialog dialog;
    /**
     * Private preferences file "Updater", written by CheckVersionCallback with the new-version
     * flag and version codes.
     */
    SharedPreferences preferences;

    boolean showPrompt;
    /**
     * When true, CheckVersionCallback shows a toast if no newer version exists; defaults to false
     * in the builder.
     */
    boolean notifyWhenLatest;
    /**
     * Optional, set only through setCallback, and told when a download starts.
     */
    UpdateCallback callback;

    private AppUpdater(UpdaterBuilder builder) {
        this.activity = builder.activity;
        this.showPrompt = builder.showPrompt;
        this.notifyWhenLatest = builder.notifyWhenLatest;
        this.preferences = activity.getSharedPreferences("Updater", Context.MODE_PRIVATE);
    }

    /**
     * Receives message 2 when DownloadTask finishes successfully.
     */
    private Handler handler = new DownloadHandler(this);

    /**
     * Updates one ongoing notification, id 3, with a percentage text and a determinate bar; for
     * example, progress 35 shows "35%" with the bar at 35 of 100. The manager and builder are
     * created on the first call and reused, so later calls only change the text and bar.
     */
    private void showProgress(int progress) {
        if (activity != null) {
            String contentText = new StringBuffer().append(progress).append("%").toString();

            //创建点击的Intent
            Intent intent = new Intent();
            // A new pending intent is built on every call, but only the first one is attached,
            // because the builder is reused after that.
            PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);//FLAG_CANCEL_CURRENT:如果PendingIntent已经存在，先取消再创建新的

            if (notificationManager == null) {
                notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            }

            if (notificationBuilder == null) {
                notificationBuilder = new NotificationCompat.Builder(activity)
                        .setSmallIcon(activity.getApplicationInfo().icon)
                        .setTicker("")
                        .setContentTitle(activity.getString(R.string.jalrodex_app_name))
                        .setContentIntent(pendingIntent);

            }

            notificationBuilder.setContentText(contentText);
            notificationBuilder.setProgress(100, progress, false);
            // Id 3 is also cancelled by installApk, which clears this notification once the
            // installer is launched.
            notificationManager.notify(3, notificationBuilder.build());


        }
    }

    /**
     * True only when the file exists, parses as a package with this app's package name, and its
     * signer set equals the installed app's; any missing piece of information yields false.
     */
    private boolean isSignedAsCurrentPackage(File apk) {
        if (activity == null || apk == null || !apk.isFile()) {
            return false;
        }
        PackageManager pm = activity.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        PackageInfo current;
        try {
            current = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || current.signatures == null || current.signatures.length == 0
                || !activity.getPackageName().equals(archive.packageName)) {
            return false;
        }
        // Comparing as sets ignores order and duplicates, so [A,B] matches [B,A] while [A] does
        // not match [A,B].
        return new HashSet<Signature>(Arrays.asList(archive.signatures))
                .equals(new HashSet<Signature>(Arrays.asList(current.signatures)));
    }

    /**
     * Only file URIs are checked against the app's signature here; a mismatch logs, shows the
     * failure toast and returns before any intent is sent.
     */
    void installApk(Uri uri) {
        if (activity != null) {
            if (uri != null && "file".equals(uri.getScheme())
                    && !isSignedAsCurrentPackage(new File(uri.getPath()))) {
                Log.e("Error", "The package signature does not match.");
                ToastUtil.show("下载安装包失败");
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            if (notificationManager != null) {
                // Clears the download progress notification posted by showProgress under the same
                // id.
                notificationManager.cancel(3);
            }
        } else {
            Log.e("NullPointerException", "The context must not be null.");
        }
    }

    /**
     * For a forced update the dialog stays open with its confirm button disabled and relabelled,
     * so it cannot be pressed twice; otherwise the dialog is dismissed. The callback is told
     * before the network check, so it fires even if the user later declines the data warning.
     */
    final void startDownload(Button neutral, CheckVersionResponse updateApp) {
        if (updateApp.asForceUpdate()) {
            neutral.setEnabled(false);
            neutral.setText(R.string.dw_tips);
        } else {
            dialog.dismiss();
        }

        Toast.makeText(activity, R.string.dw_tips, Toast.LENGTH_SHORT).show();

        if (callback != null) {
            callback.onUpdateStarted();
        }

        // 非 WiFi 网络时先提示可能消耗流量
        int type = NetworkUtils.getNetworkType(activity);
        // Any other network type goes through the warning dialog, whose confirm button starts the
        // same DownloadTask.
        if (type != 1) {
            showDownloadWarning(updateApp);
        } else {
            new DownloadTask().execute(updateApp);
        }
    }

    /**
     * Asks for confirmation before downloading. Touches outside the dialog do not close it.
     * Confirm starts the download through ConfirmClickListener, and cancel only dismisses the
     * dialog.
     */
    private void showDownloadWarning(CheckVersionResponse updateApp) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("");
        builder.setMessage("您在目前的网络环境下继续下载将可能会消耗手机流量，请确认是否继续下载？");
        builder.setNegativeButton("", new CancelClickListener(AppUpdater.this));
        builder.setPositiveButton("", new ConfirmClickListener(AppUpdater.this, updateApp));
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Picks the forced or optional dialog from asForceUpdate and stores it in dialog, where the
     * button listeners look up btn_confirm and DownloadTask cancels it on failure. A null response
     * returns early and keeps any earlier dialog.
     */
    final void showUpdateDialog(CheckVersionResponse updateApp) {

        if (updateApp == null) return;

        dialog = updateApp.asForceUpdate() ?
                DialogUtil.createForceUpdateDialog(activity, "", "", updateApp.getMessage(), new ForceUpdateButtonListener(AppUpdater.this, updateApp)) :
                DialogUtil.createUpdateDialog(activity, "", "", "", updateApp.getMessage(), new OptionalUpdateButtonListener(AppUpdater.this, updateApp));
    }

    /**
     * Returns the installed package info fetched with no flags, or null when no activity is set or
     * the lookup fails.
     */
    final PackageInfo getCurrentPackageInfo() {
        if (activity != null) {
            try {
                return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Only starts an asynchronous request; the outcome is handled later in
     * CheckVersionCallback.onSuccess or onFailure.
     */
    public void checkForUpdate() {
        if (activity == null) {
            Log.e("NullPointerException", "The context must not be null.");
            return;
        }

        ApiClient.getInstance().checkVersion(new CheckVersionCallback(this));
    }

    /**
     * Collects the activity and options; build hands the builder to the private constructor, which
     * reads its fields directly.
     */
    public static class UpdaterBuilder {

        private Activity activity;
        private boolean showPrompt = true;
        private boolean notifyWhenLatest = false;

        public UpdaterBuilder(Activity activity) {
            this.activity = activity;
        }

        public UpdaterBuilder setShowPrompt(boolean showPrompt) {
            this.showPrompt = showPrompt;
            return this;
        }

        public AppUpdater build() {
            return new AppUpdater(this);
        }

        public UpdaterBuilder setNotifyWhenLatest(boolean notifyWhenLatest) {
            this.notifyWhenLatest = notifyWhenLatest;
            return this;
        }
    }

    public interface UpdateCallback {
        void onUpdateStarted();
    }

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    /**
     * Downloads the APK on a background thread and returns true once a verified file is ready;
     * progress and result are forwarded to the main-thread helpers below. As an inner class it
     * reads the outer activity, dialog and fileInfo.
     */
    class DownloadTask extends AsyncTask<CheckVersionResponse, Integer, Boolean> {

        /**
         * Starts at -1 so that the first multiple of 5, including 0, is published.
         */
        private int lastProgress = -1;

        @Override
        protected Boolean doInBackground(CheckVersionResponse... params) {
            try {
                URL url = new URL(params[0].getUrl());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                conn.setRequestMethod("GET");
                conn.setConnectTimeout(10 * 1000);
                conn.setRequestProperty("Charset", "UTF-8");
                conn.connect();

                BufferedInputStream input = new BufferedInputStream(conn.getInputStream());
                long contentLength = conn.getContentLength();

                // The file name is the app name followed by the version, so version 43 ends in
                // "43.apk".
                String appName = (activity.getString(R.string.jalrodex_app_name) + params[0].getVersion() + ".apk");

                // Name and path are recorded before any download, so they are set even when an
                // existing file is reused.
                fileInfo.put("APP_NAME", appName);
                String appDir = externalStorageDir + File.separator + activity.getString(R.string.jalrodex_app_name);

                fileInfo.put("APK_PATH", appDir + File.separator + appName);
                File dir = new File(appDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                File file = new File(dir, appName);
                // An existing file is reused only if its size equals the server's content length
                // and its signature matches; otherwise the FileOutputStream below truncates and
                // overwrites it.
                if (file.exists()) {
                    long existSize = file.length();
                    if (existSize == conn.getContentLength() && isSignedAsCurrentPackage(file)) {
                        return true;
                    }
                }

                FileOutputStream output = new FileOutputStream(file);
                byte[] data = new byte[1024];
                int total = 0;
                int count = -1;
                int progress;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);

                    total = total + count;
                    // For example, 51,200 of 102,400 bytes gives 50, which is published because it
                    // is a multiple of 5 and differs from the last value; 52,224 bytes gives 51,
                    // which is skipped.
                    progress = (int) (((float) total / contentLength) * 100);
                    if (lastProgress != progress && progress % 5 == 0) { //每 5% 更新一次进度
                        lastProgress = progress;
                        publishProgress(progress);
                    }

                }
                input.close();
                output.close();

                // A finished download whose signers or package name differ is deleted and treated
                // as failed.
                if (!isSignedAsCurrentPackage(file)) {
                    file.delete();
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    return false;
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
                if (dialog != null) {
                    dialog.cancel();
                }
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                if (dialog != null) {
                    dialog.cancel();
                }
                return false;
            }

            return true;

        }

        /**
         * Runs on the main thread through onPostExecute; success sends message 2 to the outer
         * handler, and failure shows a toast.
         */
        protected void onDownloadFinished(Boolean aBoolean) {
            if (aBoolean) {
                handler.obtainMessage(2).sendToTarget();
            } else {
                Log.e("Error", "");
                ToastUtil.show("下载安装包失败");
                return;
            }
        }

        /**
         * Runs on the main thread through onProgressUpdate and pushes the first value into the
         * notification.
         */
        protected void onDownloadProgress(Integer... values) {
            super.onProgressUpdate(values);
            showProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            onDownloadFinished(aBoolean);
        }

        @Override
        protected void onProgressUpdate(Integer[] values) {
            onDownloadProgress(values);
        }
    }

}
