/*
 * Reacts to two DownloadManager broadcasts. A click on a download notification opens the system
 * downloads list. A finished download is looked up by its id and, if it succeeded and looks like
 * an APK, is handed to an ACTION_VIEW intent for installation. Other actions are ignored.
 */
package co.alrorex.comm.broadcastReceiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

/**
 * 下载完成后打开安装界面安装下好的 APK; 点下载通知时打开下载列表.
 */
public class ApkDownloadReceiver extends BroadcastReceiver {

    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
            Intent downloads = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // A receiver has no activity task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            downloads.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(downloads);
            return;
        }
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
        try {
            // A missing cursor, no row for the id, or any status other than successful ends here
            // without installing anything.
            if (cursor == null || !cursor.moveToFirst()
                    || cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) != DownloadManager.STATUS_SUCCESSFUL) {
                return;
            }
            String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            String mediaType = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
            // Either the reported MIME type or an .apk file name is enough; the intent always
            // declares the APK type.
            if (localUri != null && (APK_MIME_TYPE.equals(mediaType) || localUri.endsWith(".apk"))) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(Uri.parse(localUri), APK_MIME_TYPE);
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(install);
            }
        } finally {
            // Closed on every path, including the early return above.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
