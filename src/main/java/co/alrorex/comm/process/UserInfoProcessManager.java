package co.alrorex.comm.process;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the user has completed of the application process (here: the contacts step), for the
 * logged-in user; cleared with the caches on logout.
 */
public class UserInfoProcessManager {

    /** Contacts the contacts step needs: one relative and one other. */
    public static final int LIAISONS_NEEDED = 2;

    private static final UserInfoProcessManager instance = new UserInfoProcessManager();

    private boolean liaisonsComplete;

    public static UserInfoProcessManager getInstance() {
        return instance;
    }

    /**
     * The contacts step is complete when the server holds LIAISONS_NEEDED liaisons with name,
     * mobile and relationship.
     */
    public static boolean checkLiaisons(JSONArray liaisons) {
        int complete = 0;
        for (int i = 0; liaisons != null && i < liaisons.length(); i++) {
            JSONObject liaison = liaisons.optJSONObject(i);
            if (liaison != null && notEmpty(liaison, "name") && notEmpty(liaison, "mobile")
                    && notEmpty(liaison, "relationship")) {
                complete++;
            }
        }
        instance.liaisonsComplete = complete >= LIAISONS_NEEDED;
        return instance.liaisonsComplete;
    }

    private static boolean notEmpty(JSONObject json, String key) {
        return !json.isNull(key) && json.optString(key).trim().length() > 0;
    }

    public boolean isLiaisonsComplete() {
        return liaisonsComplete;
    }

    public void clear() {
        liaisonsComplete = false;
    }
}
