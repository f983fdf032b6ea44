package co.alrorex.comm.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import co.alrorex.anxin.R;
import co.alrorex.comm.AppApplication;
import co.alrorex.comm.reconstruction.config.AlrorexUserManager;
import co.alrorex.comm.reconstruction.data.AlrorexCacheManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Toasts, dialogs, the update download and the checks of names, ID cards and bank cards.
 */
public class Helper {

    /** File the update is downloaded to, in the public download folder. */
    public static final String APK_NAME = "anxin.apk";

    private static final int[] CNID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CNID_CHECK_CODES = "10X98765432";

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** A plain dialog with title, message and an OK button. */
    public static void showAlert(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.Helper_dialog_message_PositiveButton, null).show();
    }

    /**
     * Dialog (not shown yet) on layout alert_dialog: the icon (none for -1), the info, the OK
     * button with its text and, with showCancel, the cancel button. Both buttons go to
     * clickListener (R.id.btn_alert_ok / R.id.btn_alert_cancel).
     */
    public static AlertDialog showAlertDialog(Context context, int imageResource, String info, String button,
            boolean showCancel, View.OnClickListener clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog, null);
        ImageView icon = (ImageView) view.findViewById(R.id.iv_alert_icon);
        if (imageResource == -1) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageResource(imageResource);
        }
        ((TextView) view.findViewById(R.id.tv_alert_content)).setText(info);
        Button ok = (Button) view.findViewById(R.id.btn_alert_ok);
        ok.setText(button);
        ok.setOnClickListener(clickListener);
        View cancel = view.findViewById(R.id.btn_alert_cancel);
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(clickListener);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** Asks to confirm the message; the listener runs on OK. */
    public static void showConfimDialog(Context context, String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(R.string.Helper_dialog_message_PositiveButton, okListener)
                .setNegativeButton(R.string.Helper_dialog_message_NegativeButton, null).show();
    }

    /** A progress dialog (not shown yet) with the message, or "加载中..." for null. */
    public static ProgressDialog getCommonProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message != null ? message : context.getString(R.string.Helper_progress_dialog_message));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** The update that must be installed: the dialog can't be closed; its button downloads. */
    public static void showForceUpdateDialog(Activity activity, String title, String content, final String url) {
        View view = updateView(activity, R.layout.alert_dialog_force_update, title, content);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
        final Button update = (Button) view.findViewById(R.id.btn_dialog_force_update_im);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update.setEnabled(false);
                update.setText(R.string.alertDialog_downloading_title);
                downloadApk(v.getContext(), url);
            }
        });
        dialog.show();
    }

    /** An optional update: later closes the dialog, now downloads. */
    public static void showUpdateDialog(Activity activity, String title, String content, final String url) {
        View view = updateView(activity, R.layout.alert_dialog_update, title, content);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        view.findViewById(R.id.btn_dialog_update_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_dialog_update_im).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                downloadApk(v.getContext(), url);
                showToast(v.getContext(), R.string.alertDialog_downloading_title);
            }
        });
        dialog.show();
    }

    /** The title and one row per line of the content. */
    private static View updateView(Activity activity, int layout, String title, String content) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(layout, null);
        ((TextView) view.findViewById(R.id.tv_dialog_update_title)).setText(title);
        LinearLayout items = (LinearLayout) view.findViewById(R.id.ll_dialog_update_items);
        for (String line : (content == null ? "" : content).split("\n")) {
            if (line.trim().length() > 0) {
                View item = inflater.inflate(R.layout.alert_dialog_update_msg_list_item, items, false);
                ((TextView) item.findViewById(R.id.tv_version_update_item)).setText(line.trim());
                items.addView(item);
            }
        }
        return view;
    }

    /** Hands the APK to the DownloadManager; its completion broadcast installs it. */
    public static long downloadApk(Context context, String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        request.setTitle(context.getString(R.string.app_name));
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }

    public static void closeSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** A Chinese name: 2 to 15 Chinese characters, parts may be joined by "·". */
    public static boolean checkchina(String name) {
        return name != null && name.matches("[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*")
                && name.length() >= 2 && name.length() <= 15;
    }

    /**
     * A resident ID number: 18 characters with a valid birth date and check character (X in any
     * case), or the old 15 digits with a valid birth date.
     */
    public static boolean checkCnid(String id) {
        if (id == null) {
            return false;
        }
        id = id.trim().toUpperCase(Locale.US);
        if (id.matches("\\d{15}")) {
            return isDate("19" + id.substring(6, 12));
        }
        if (!id.matches("\\d{17}[\\dX]") || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * CNID_WEIGHTS[i];
        }
        return CNID_CHECK_CODES.charAt(sum % 11) == id.charAt(17);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date.getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    /** A bank card number: 16 to 19 digits (spaces allowed) passing the Luhn check. */
    public static boolean checkbankcard(String cardNumber) {
        if (cardNumber == null) {
            return false;
        }
        String digits = cardNumber.replace(" ", "");
        if (!digits.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = digits.length() - 1, pos = 0; i >= 0; i--, pos++) {
            int d = digits.charAt(i) - '0';
            if (pos % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** An amount with two decimals ("3000" gives "3000.00"); other texts stay as they are. */
    public static String doubleFormat(String amount) {
        try {
            return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return amount == null ? "" : amount;
        }
    }

    /** Ends the session on this device: user, token and identity, caches, process state. */
    public static void logout(Activity activity) {
        AlrorexUserManager.getInstance().clear();
        AlrorexCacheManager.getInstance().clear();
    }

    /** Fills the device fields of AppApplication that an application sends along. */
    public static void getDeviceInfo(Activity activity) {
        AppApplication.device_model = Build.MODEL;
        AppApplication.os_version = Build.VERSION.RELEASE;
        AppApplication.uuid = AlrorexUserManager.getInstance().getUniquePsuedoID();
        AppApplication.ip = getIpAddress();
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        AppApplication.mac = info == null ? null : info.getMacAddress();
    }

    private static String getIpAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
