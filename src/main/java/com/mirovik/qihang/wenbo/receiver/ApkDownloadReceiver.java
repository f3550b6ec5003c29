/*
 * Downloads an update APK, shows its progress in an ongoing notification, and opens the system
 * installer when the download finishes while the app is in the foreground. When the app's own
 * package has been replaced, it deletes the APK file if a path is still recorded. startDownload
 * cancels any earlier download and keeps the new Call. The download callback records
 * downloadedApkPath on success; installApk reads that path and then clears it, and onReceive reads
 * it to delete the file. Both fields are static, so a receiver instance created by the system sees
 * the path written by the download callback.
 */
package com.mirovik.qihang.wenbo.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mirovik.qihang.wenbo.R;
import com.mirovik.qihang.wenbo.net.download.DownloadCallback;
import com.mirovik.qihang.wenbo.net.download.DownloadManager;

import java.io.File;

import okhttp3.Call;

public class ApkDownloadReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Absolute path of the last finished download, written in onSuccess and set back to null by
     * installApk; it stays null until a download succeeds.
     */
    private static String downloadedApkPath;
    /**
     * The running download, kept so that the next startDownload can cancel it before starting
     * another.
     */
    private static Call downloadCall;


    @Override
    public void onReceive(Context context, Intent intent) {
        // If a Robust patch redirect is installed and reports that it handled this call, the
        // original body is skipped; the same guard opens every method in these receivers.
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 12390, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        String action = intent.getAction();
        // Only package-replaced broadcasts are handled; their data URI has the form
        // package:<name>, so getSchemeSpecificPart yields the bare package name.
        if (Intent.ACTION_PACKAGE_REPLACED.equals(action) ||
                Intent.ACTION_MY_PACKAGE_REPLACED.equals(action)) {
            // A missing data URI makes getSchemeSpecificPart throw, which the catch below logs
            // instead of letting it escape onReceive.
            try {
                Uri uri = intent.getData();
                String pkgName = uri.getSchemeSpecificPart();
                // Only the replacement of this app's own package deletes the file; updates to
                // other apps are ignored.
                if (context.getPackageName().equals(pkgName)) {

                    //删除下载的安装包
                    if (downloadedApkPath != null) {
                        File f = new File(downloadedApkPath);
                        if (f.exists()) {
                            f.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void startDownload(Context context, String apkUrl) {
        if (PatchProxy.proxy(new Object[]{context, apkUrl}, null, changeQuickRedirect, true, 12391, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only one download is kept at a time: the earlier Call is cancelled and dropped before a
        // new one is requested.
        if (downloadCall != null) {
            downloadCall.cancel();
            downloadCall = null;
        }

        // The returned Call is stored for cancellation, and the callback turns each download event
        // into a notification update.
        downloadCall = DownloadManager.getInstance().download(apkUrl, new DownloadCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12394, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ToastUtils.showShort("开始下载...");
            }

            @Override
            public void onSuccess(File file) {
                if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 12395, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The path must be stored before installApk runs, because installApk reads it only
                // from this static field.
                downloadedApkPath = file.getAbsolutePath();
                // Passing 100 cancels the progress notification rather than showing a full bar.
                showDownloadNotification(context, 100);
                //如果程序正在前台
                if (AppUtils.isAppForeground()) {
                    // In the background no installer starts, and the path stays recorded for a
                    // later installApk or for deletion in onReceive.
                    installApk(context);
                }
            }

            @Override
            public void onError(Exception exception) {
                if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 12396, new Class[]{Exception.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Passing -1 marks the failure and, like 100, cancels the notifications.
                showDownloadNotification(context, -1);
            }

            @Override
            public void onFailure(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12397, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                showDownloadNotification(context, -1);
            }

            @Override
            public void onProgress(long lengthDownloaded, long lengthTotal, boolean isDone) {
                if (PatchProxy.proxy(new Object[]{new Long(lengthDownloaded), new Long(lengthTotal), new Byte(isDone ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12398, new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Computes the percentage in double before truncating: 2,500,000 of 10,000,000
                // bytes gives 0.25 × 100 = 25. With lengthTotal 0, a zero count gives NaN and
                // casts to 0, while a positive count gives infinity and casts to
                // Integer.MAX_VALUE.
                int progress = (int) ((lengthDownloaded / (double) lengthTotal) * 100);
                showDownloadNotification(context, progress);
            }
        });
    }

    /**
     * Any value other than 100 or -1 posts or replaces notification id 1 with a progress bar,
     * while 100 and -1 cancel every notification the app currently shows, not only this one.
     */
    public static void showDownloadNotification(Context context, int progress) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(progress)}, null, changeQuickRedirect, true, 12392, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }

        if (progress != 100 && progress != -1) {
            // The empty Intent only gives the notification a content intent. FLAG_IMMUTABLE
            // satisfies the mutability flag that Android 12 and later require, and
            // FLAG_UPDATE_CURRENT reuses request code 0.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.remote_notification_download);
            remoteViews.setTextViewText(R.id.tv, "下载更新包中... " + progress + "%");
            // The bar maximum is 100, so progress is drawn directly as a percentage, and false
            // keeps the bar determinate.
            remoteViews.setProgressBar(R.id.pb, 100, progress, false);
            // The fixed id 1 makes each update replace the same notification instead of stacking
            // new ones.
            NotificationUtils.notify(1, new Utils.Consumer<NotificationCompat.Builder>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                /**
                 * @param data 回调数据
                 */
                @Override
                public void accept(NotificationCompat.Builder data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12400, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    buildNotification(data);
                }

                public void buildNotification(NotificationCompat.Builder builder) {
                    if (PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 12399, new Class[]{NotificationCompat.Builder.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Ongoing with auto-cancel off keeps the notification until cancelAll removes
                    // it, and onlyAlertOnce stops each progress update from alerting again.
                    builder.setContentIntent(pendingIntent)
                            .setContent(remoteViews)
                            .setAutoCancel(false)
                            .setOngoing(true)
                            .setOnlyAlertOnce(true)
                            .setContentTitle("来了一条消息")
                            .setContentText("下载apk")
                            .setSmallIcon(R.mipmap.ic_launcher);
                }
            });
        } else {
            NotificationUtils.cancelAll();
        }
    }

    /**
     * Starts the package installer for the recorded APK; it does nothing when no download has
     * completed or the path was already used.
     */
    public static void installApk(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12393, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (downloadedApkPath == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File apkFile = new File(downloadedApkPath);
            // NEW_TASK is needed because the context passed in may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The path is cleared even if starting the installer threw, so a second call does nothing
        // until another download succeeds.
        downloadedApkPath = null;
    }
}
