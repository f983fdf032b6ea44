/*
 * Builds the URLs and bodies of the rock2 v3 endpoints and hands them to the execute helpers
 * inherited from AlrorexApiFactory, which report to the given processor. Reads of user data pass a
 * BaseAlrorexCache for one AlrorexCacheManager entry. Writes of liaisons, educations and documents
 * also pass the list URL and the cache that list fills. Query and path values go through encode.
 * Pictures come from the picture cache or are downloaded on a background thread, and config-item
 * sync builds its query from the local version of every ConfigItemDefine.
 */
package co.alrorex.comm.reconstruction.api;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.webkit.WebView;

import co.alrorex.comm.AppApplication;
import co.alrorex.comm.db.impl.DatabaseImpl;
import co.alrorex.comm.reconstruction.api.processor.IImageProcessor;
import co.alrorex.comm.reconstruction.api.processor.JSONArrayProcessor;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.reconstruction.config.ConfigItemDefine;
import co.alrorex.comm.reconstruction.config.DataManager;
import co.alrorex.comm.reconstruction.config.EnvManager;
import co.alrorex.comm.reconstruction.data.AlrorexCacheManager;
import co.alrorex.comm.reconstruction.data.BaseAlrorexCache;
import co.alrorex.comm.util.UtilsLog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The v3 API of the rock2 server. Reads of the user's data (profile, liaisons, educations,
 * documents, credit auth state ...) are kept in AlrorexCacheManager; a write fetches its list
 * again into that cache.
 */
public class AlrorexApi extends AlrorexApiFactory {

    /**
     * Returns a format template; each caller fills %s with a path relative to the rock2 server.
     */
    public static String getURI() {
        return EnvManager.getInstance().getRock2Server() + "/%s";
    }

    /**
     * Puts path into the single %s of getURI, so with a server S the path "api/v3/profile" becomes
     * S + "/api/v3/profile".
     */
    private static String url(String path) {
        return String.format(getURI(), path);
    }

    /**
     * Null becomes the empty string, and an UnsupportedEncodingException also yields the empty
     * string, so callers can always append the result; for example "a b&c" becomes "a+b%26c".
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, ENCODE_TYPE);
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /* ---------- user ---------- */

    public static void getUserIdentity(JSONObjectProcessor processor) {
        executeGet(url("api/v3/user/identity"), processor);
    }

    public static void setUserIdentity(int roleType, JSONObjectProcessor processor) {
        JSONObject json = new JSONObject();
        // A JSONException is only printed; the PUT is still sent with whatever the object holds.
        try {
            json.put("roleType", roleType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        executePut(url("api/v3/user/identity"), json, processor);
    }

    public static void logout(JSONObjectProcessor processor) {
        executeDelete(url("api/v3/user/logout"), processor);
    }

    public static void createSecurityCode(JSONObject json, JSONObjectProcessor processor) {
        executePost(url("api/v3/user/security_code"), json, processor);
    }

    public static void checkUpdateVersion(JSONObjectProcessor processor) {
        executeGet(url("api/v3/version/check"), processor);
    }

    /** Uploads behaviour records (each a JSON text) as {"content": [...]}. */
    public static void uploadUserBehavior(List<String> content, JSONObjectProcessor processor) {
        // Each string becomes one JSON string element, not a parsed object, so a record {"a":1} is
        // sent as "{\"a\":1}" inside the array.
        JSONObject json = new JSONObject();
        try {
            json.put("content", new JSONArray(content));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        executePost(url("api/v3/user_behaviors"), json, processor);
    }

    public static void unreadMessageCount(JSONObjectProcessor processor) {
        executeGet(url("api/v3/messages/unread/count"), processor);
    }

    /** Refreshes the Promotion cache (its sign always asks the server). */
    public static void getPromotionInfo(JSONArrayProcessor processor) {
        executeGet(url("api/v3/promotions"), processor, new BaseAlrorexCache(AlrorexCacheManager.Promotion));
    }

    /**
     * Same endpoint as getPromotionInfo but with no cache object.
     */
    public static void getPromotionInfoNoCache(JSONArrayProcessor processor) {
        executeGet(url("api/v3/promotions"), processor);
    }

    /* ---------- personal information ---------- */

    public static void getProfile(JSONObjectProcessor processor) {
        // Each profile read names its own AlrorexCacheManager entry, so the profile, NS profile
        // and NS unit answers are cached apart.
        executeGet(url("api/v3/profile"), processor, new BaseAlrorexCache(AlrorexCacheManager.Profile));
    }

    public static void getNSProfile(JSONObjectProcessor processor) {
        executeGet(url("api/v3/ns_profile"), processor, new BaseAlrorexCache(AlrorexCacheManager.NS_Profile));
    }

    public static void getNSUnitInfo(JSONObjectProcessor processor) {
        executeGet(url("api/v3/ns_unit"), processor, new BaseAlrorexCache(AlrorexCacheManager.NS_Unit));
    }

    public static void getLiaisons(JSONArrayProcessor processor) {
        executeGet(url("api/v3/liaisons"), processor, new BaseAlrorexCache(AlrorexCacheManager.Liaisons));
    }

    /**
     * The second URL and cache describe the list request that follows the POST. AlrorexApiTask
     * stops the chain at the first failure, so the Liaisons cache is renewed only when the create
     * succeeds.
     */
    public static void createLiaison(JSONObject json, JSONObjectProcessor processor) {
        executePost(url("api/v3/liaisons"), json, processor, url("api/v3/liaisons"),
                new BaseAlrorexCache(AlrorexCacheManager.Liaisons));
    }

    public static void updateLiaison(long id, JSONObject json, JSONObjectProcessor processor) {
        executePut(url("api/v3/liaisons/" + id), json, processor, url("api/v3/liaisons"),
                new BaseAlrorexCache(AlrorexCacheManager.Liaisons));
    }

    /**
     * Deletes liaison id and then renews the same Liaisons list as create and update do.
     */
    public static void delectLiaison(long id, JSONObjectProcessor processor) {
        executeDelete(url("api/v3/liaisons/" + id), processor, url("api/v3/liaisons"),
                new BaseAlrorexCache(AlrorexCacheManager.Liaisons));
    }

    public static void getEducations(JSONArrayProcessor processor) {
        executeGet(url("api/v3/educations"), processor, new BaseAlrorexCache(AlrorexCacheManager.Education));
    }

    /**
     * Same pattern as liaisons: the write is followed by the educations list into the Education
     * cache.
     */
    public static void createEducation(JSONObject json, JSONObjectProcessor processor) {
        executePost(url("api/v3/educations"), json, processor, url("api/v3/educations"),
                new BaseAlrorexCache(AlrorexCacheManager.Education));
    }

    public static void updateEducation(long id, JSONObject json, JSONObjectProcessor processor) {
        executePut(url("api/v3/educations/" + id), json, processor, url("api/v3/educations"),
                new BaseAlrorexCache(AlrorexCacheManager.Education));
    }

    /**
     * No cache and no follow-up list are passed, so no cached data is renewed after this write.
     */
    public static void createOrUpdateContactTime(JSONObject json, JSONObjectProcessor processor) {
        executePost(url("api/v3/contact_time"), json, processor);
    }

    /** With refresh the server is asked and the cache renewed; otherwise the cache answers. */
    public static void getCreditInfoAuthState(JSONArrayProcessor processor, boolean refresh) {
        BaseAlrorexCache cache = new BaseAlrorexCache(AlrorexCacheManager.AUTH_INFO);
        // Both branches use the same AUTH_INFO cache object; only the execute helper differs.
        if (refresh) {
            executeGetUpdateCache(url("api/v3/credit_auths"), processor, cache);
        } else {
            executeGet(url("api/v3/credit_auths"), processor, cache);
        }
    }

    /* ---------- documents ---------- */

    public static void getThumbDocumentsV3(JSONArrayProcessor processor) {
        executeGet(url("api/v3/documents/thumbs"), processor, new BaseAlrorexCache(AlrorexCacheManager.ThumbDocuments));
    }

    /** Uploads the picture as document fileType number index, then renews the thumbs cache. */
    public static void uploadDocumentV3(String fileType, int index, File file, JSONObjectProcessor processor) {
        // The upload carries the file, fileType and index. The thumbs URL and ThumbDocuments cache
        // describe the request that follows it.
        executeUpload(url("api/v3/documents"), fileType, index, file, processor, url("api/v3/documents/thumbs"),
                new BaseAlrorexCache(AlrorexCacheManager.ThumbDocuments));
    }

    /** Tells the server which side of the ID card was scanned (face / ID check record). */
    public static void linkFace(JSONObject json, JSONObjectProcessor processor) {
        executePost(url("api/v3/linkface"), json, processor);
    }

    /**
     * The URL doubles as the cache key, so the same URL always maps to the same cached bitmap.
     */
    public static void showDocument(String url, IImageProcessor processor) {
        showDocumentWithKey(url, url, processor);
    }

    /**
     * The bitmap of the picture cache under key, or downloaded from url into it; the processor is
     * told on the main thread.
     */
    public static void showDocumentWithKey(String key, String url, final IImageProcessor processor) {
        final AlrorexPicture picture = new AlrorexPicture(key, url);
        Bitmap cached = picture.getBitmap();
        // A cache hit is reported synchronously on the calling thread before this method returns;
        // only a miss goes through the AsyncTask.
        if (cached != null) {
            processor.success(cached);
            return;
        }
        // THREAD_POOL_EXECUTOR lets several downloads run at once instead of queueing on
        // AsyncTask's serial default executor.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // The download runs off the main thread; load also puts a decoded bitmap into the
                // picture cache under the key.
                return picture.load();
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // load returns null for a non-200 status, a failed decode or any exception, so
                // every failure ends in error().
                if (bitmap != null) {
                    processor.success(bitmap);
                } else {
                    processor.error();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /* ---------- loans ---------- */

    public static void getInstallments(JSONObjectProcessor processor) {
        // Always asks the server and renews the Installments cache; there is no cached-only path
        // for installments.
        executeGetUpdateCache(url("api/v3/installments"), processor, new BaseAlrorexCache(AlrorexCacheManager.Installments));
    }

    public static void getLoanApplications(JSONArrayProcessor processor) {
        // Loan applications and loans are read with no cache object.
        executeGet(url("api/v3/loan_applications"), processor);
    }

    public static void getLoans(JSONArrayProcessor processor) {
        executeGet(url("api/v3/loans"), processor);
    }

    public static void checkApplicationAllowed(String amount, JSONObjectProcessor processor) {
        // The amount is URL-encoded into the query, so "1000" stays "1000" and "1 000" is sent as
        // "1+000".
        executeGet(url("api/v3/loan_applications/allowed?amount=" + encode(amount)), processor);
    }

    public static void checkXydApplicationAllowed(String amount, JSONObjectProcessor processor, String product) {
        // Adds a product parameter; because encode maps null to the empty string, a null product
        // is sent as "product=".
        executeGet(url("api/v3/loan_applications/allowed?amount=" + encode(amount) + "&product=" + encode(product)), processor);
    }

    public static void checkApplicationTenor(String amount, String tenor, String product, JSONObjectProcessor processor) {
        executeGet(url("api/v3/loan_applications/tenor_check?amount=" + encode(amount) + "&tenor=" + encode(tenor)
                + "&product=" + encode(product)), processor);
    }

    public static void createLoanApplication(JSONObject json, JSONObjectProcessor processor) {
        executePost(url("api/v3/loan_applications"), json, processor);
    }

    /** An application for a partner product (XYD / AX). */
    public static void createXydLoanApplication(JSONObject json, JSONObjectProcessor processor, String product) {
        // The encoded product is appended as the last path segment, not as a query parameter.
        executePost(url("api/v3/loan_applications/xyd/" + encode(product)), json, processor);
    }

    public static void updateLoanApplication(String id, JSONObject json, JSONObjectProcessor processor) {
        executePut(url("api/v3/loan_applications/" + encode(id)), json, processor);
    }

    public static void send_otp_XYD(String applicationId, JSONObjectProcessor processor) {
        // Posts to the application's otp path with a null body.
        executePost(url("api/v3/loan_applications/" + encode(applicationId) + "/otp"), null, processor);
    }

    public static void confirmed_otp_XYD(String applicationId, String json, JSONObjectProcessor processor) {
        // Takes the body as a ready JSON string rather than a JSONObject, unlike the other writes
        // in this class.
        executePut(url("api/v3/loan_applications/" + encode(applicationId) + "/otp"), json, processor);
    }

    /** The user confirms an approved (aip) application with the security code. */
    public static void confirmLoanApplication(String applicationId, String securityCode, JSONObjectProcessor processor) {
        // The security code goes in the PUT body as security_code; only the application id is in
        // the URL.
        JSONObject json = new JSONObject();
        try {
            json.put("security_code", securityCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        executePut(url("api/v3/loan_applications/" + encode(applicationId) + "/confirm"), json, processor);
    }

    /** Loads the loan and repayment agreement of the application into the web view. */
    public static void showLoanPayAgreement(String applicationId, WebView webView, String channel, String bankCardId) {
        // Loads straight into the WebView with the header map from getAlrorexHtmlHeaderMap instead
        // of through an API task, so no processor is told the result.
        webView.loadUrl(url("api/v3/loan_applications/" + encode(applicationId) + "/agreement?channel=" + encode(channel)
                + "&bank_card_id=" + encode(bankCardId)), getAlrorexHtmlHeaderMap());
    }

    public static void getWithdrawalsAmount(JSONObjectProcessor processor) {
        executeGet(url("api/v3/withdrawals/amount"), processor);
    }

    public static void getWithdrawalsInstallment(JSONObjectProcessor processor) {
        executeGet(url("api/v3/withdrawals/installments"), processor);
    }

    /* ---------- bank card ---------- */

    public static void getBankCardVerification(JSONObjectProcessor processor) {
        executeGet(url("api/v3/bank_card/verification"), processor);
    }

    public static void getPayChannel(String accountNumber, String bankId, JSONObjectProcessor processor) {
        executeGet(url("api/v3/bank_card/pay_channel?account_number=" + encode(accountNumber) + "&bank_id=" + encode(bankId)), processor);
    }

    /* ---------- config items ---------- */

    private static final String TAG_CONFIG = "ConfigDatas";

    /**
     * 同步本地字典：把每个配置项的本地版本发给服务端，服务端只回比本地新的配置项，逐项存入AlroRex.db
     */
    public static void loadConfigDatas() {
        // Builds one name=version pair per ConfigItemDefine in declaration order, with '?' before
        // the first pair and '&' before the rest; items A at version 3 and B at version 0 give
        // "?A=3&B=0".
        StringBuilder query = new StringBuilder();
        for (ConfigItemDefine item : ConfigItemDefine.values()) {
            query.append(query.length() == 0 ? "?" : "&").append(item.name).append('=')
                    .append(DataManager.getInstance().getOriginalVersion(item.name));
        }
        // The query is appended to the path before url formats it.
        String url = url("api/v3/config_items" + query);
        // Built on the application context, so the processor is not tied to any activity.
        AlrorexApiFactory.executeGet(url, new JSONObjectProcessor(AppApplication.getAppContext()) {
            @Override
            public void success(JSONObject json) throws Exception {
                // A new DatabaseImpl is opened for each answer and closed in finally, even when a
                // save throws.
                DatabaseImpl db = new DatabaseImpl(getContext());
                try {
                    for (ConfigItemDefine item : ConfigItemDefine.values()) {
                        // Each item name is saved with the full answer text; DataManager.save gets
                        // the same string once per item.
                        DataManager.getInstance().save(db.getWritableDatabase(), item.name, json.toString());
                    }
                } finally {
                    db.close();
                }
            }

            // 后台同步，失败只记日志，下次登录再同步
            @Override
            public void error(int errorCode, JSONObject resultInfo) {
                // resultInfo is dereferenced here, so it has to be non-null; a missing message is
                // logged as an empty string.
                UtilsLog.i(TAG_CONFIG, errorCode + " " + resultInfo.optString("message"));
            }

            @Override
            public void serverError() {
                UtilsLog.i(TAG_CONFIG, "server error");
            }

            @Override
            public void localError() {
                UtilsLog.i(TAG_CONFIG, "local error");
            }
        });
    }
}
