package co.alrorex.comm.util;

import android.content.Context;

import co.alrorex.comm.AppApplication;
import co.alrorex.comm.reconstruction.config.DataManager;

/**
 * Values the app keeps in SharedPreferences: the service phone of the dictionary sync and the
 * credit authorisations of the application in progress ("auth").
 */
public class SharePreManager {

    public static final String AUTH = "auth";

    /** The service phone stored by the dictionary sync (DataManager), or def. */
    public static String getServiceTell(Context context, String def) {
        return context.getSharedPreferences(DataManager.CONFIG, Context.MODE_PRIVATE)
                .getString(DataManager.SERVICE_TELL, def);
    }

    /** Forgets the authorisations once an application has been submitted. */
    public static void deleteAuth() {
        AppApplication.getApplication().getSharedPreferences(AUTH, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
