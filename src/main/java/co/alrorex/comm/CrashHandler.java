/*
 * Writes each uncaught exception to a log file and then passes it on to whatever handler was
 * installed before. init must run first: it stores the context and installs the one shared
 * instance as the process-wide default handler, keeping the earlier handler. uncaughtException
 * then writes the file under the app's files/crash directory and hands the exception to that
 * earlier handler. saveCrashInfo reads the stored context, so a crash before init has no directory
 * to write to.
 */
package co.alrorex.comm;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 非正式环境下记录崩溃：未捕获的异常连同设备信息写入 files/crash/ 下的日志，再交给系统原来的处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static final CrashHandler instance = new CrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The application context is preferred, so the long-lived singleton does not keep an
        // Activity alive; the given context is used only when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // 重复初始化时不把自己当作原来的处理
        if (current != this) {
            // Installing this instance itself as defaultHandler would make uncaughtException call
            // itself endlessly on a second init, which the check above prevents.
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashInfo(thread, ex);
        // Without an earlier handler the crash is only written, and nothing else happens to the
        // thread here.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) {
        // Names have one-second precision: two crashes within the same second share one file name,
        // and FileWriter without append overwrites it.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
        File dir = new File(context.getFilesDir(), "crash");
        // If the directory is missing and cannot be created, nothing is written, but the exception
        // still goes to the earlier handler.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
            writer.println("time=" + time);
            writer.println("thread=" + thread.getName());
            writer.println("model=" + Build.MODEL + ", sdk=" + Build.VERSION.SDK_INT);
            ex.printStackTrace(writer);
        } catch (Exception e) {
            Log.e(TAG, "save crash info failed", e);
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }
}
