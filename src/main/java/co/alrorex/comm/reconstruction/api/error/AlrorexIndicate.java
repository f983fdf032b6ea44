package co.alrorex.comm.reconstruction.api.error;

import android.content.Context;
import android.content.Intent;

import co.alrorex.comm.activity.RegActivity;

/**
 * What the app does when the server no longer knows the session (401). Once the home screen is
 * up (needBakeToTop), the register screen opens on a new task, leaving the screens of the lost
 * session behind.
 */
public class AlrorexIndicate {

    private static final AlrorexIndicate instance = new AlrorexIndicate();

    private boolean needBakeToTop;

    public static AlrorexIndicate getInstance() {
        return instance;
    }

    public void setNeedBakeToTop(boolean needBakeToTop) {
        this.needBakeToTop = needBakeToTop;
    }

    public void notAuthorized(Context context) {
        if (needBakeToTop && context != null) {
            Intent intent = new Intent(context, RegActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
