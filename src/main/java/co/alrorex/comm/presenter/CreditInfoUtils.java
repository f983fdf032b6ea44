package co.alrorex.comm.presenter;

import co.alrorex.comm.activity.WebviewActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

import co.alrorex.comm.activity.AliAuthWebActivity;
import co.alrorex.comm.api.bean.AuthBean;
import co.alrorex.comm.api.bean.AuthItemEnum;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.AlrorexApiFactory;
import co.alrorex.comm.reconstruction.api.AlrorexApiTask;
import co.alrorex.comm.reconstruction.api.AlrorexRequest;
import co.alrorex.comm.reconstruction.api.processor.JSONArrayProcessor;
import co.alrorex.comm.reconstruction.config.EnvManager;
import co.alrorex.comm.util.Helper;

import com.alibaba.fastjson.JSON;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

import info.ralrovan.personalsocialreport.PersonalSocialReportApi;
import info.ralrovan.personalsocialreport.PersonalSocialReportListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The flows of the credit auth items and the helpers on the auth state the screens share.
 * Web auths open their page for a result ({@link #REQUEST_CODE_WEB_AUTH}); the Zhima and social
 * report flows tell their listener when they come back ({@link #zmxyCallBack}).
 */
public class CreditInfoUtils {

    public static final int REQUEST_CODE_ZMXY = 1501;
    public static final int REQUEST_CODE_SOCIAL = 1502;
    public static final int REQUEST_CODE_WEB_AUTH = 1503;

    /** The listener of the flow started for a result, told once it comes back. */
    private static LoadFinishListener resultListener;

    /** What the auth flows tell the credit info screen. */
    public interface LoadFinishListener {
        /** Reload every page. */
        void refreshAuthData();

        /** One item changed: redraw its row only. */
        void reFreshLocalData(AuthBean.AuthItem item, int itemIndex, int pageIndex);

        /** The auth state the server now holds decides the start button. */
        void refreshStartButton(List<AuthBean> list);
    }

    public static List<AuthBean> parseAuthJson(JSONArray json) {
        return json == null ? null : JSON.parseArray(json.toString(), AuthBean.class);
    }

    /** True while an item waits for its third party, so the state must be asked again. */
    public static boolean checkNeedReload(List<AuthBean> list) {
        return findItem(list, null, true) != null;
    }

    public static boolean isAuthedSalaryBill(JSONArray json) {
        AuthBean.AuthItem item = findItem(parseAuthJson(json), AuthItemEnum.AuthItemKeyEnum.salaryBill, false);
        return item != null && item.isAuth();
    }

    /** The first item of that type (any type when null), only pending ones if pendingOnly. */
    private static AuthBean.AuthItem findItem(List<AuthBean> list, AuthItemEnum.AuthItemKeyEnum type, boolean pendingOnly) {
        if (list == null) {
            return null;
        }
        for (AuthBean bean : list) {
            if (bean.getItems() == null) {
                continue;
            }
            for (AuthBean.AuthItem item : bean.getItems()) {
                if ((type == null || type.name().equals(item.getAuthType())) && (!pendingOnly || item.isPending())) {
                    return item;
                }
            }
        }
        return null;
    }

    public static void GotoCreditcardAuthInfo(Activity activity, String name) {
        openWebAuth(activity, creditPage("creditcard") + "?name=" + Uri.encode(name == null ? "" : name), "信用卡认证");
    }

    public static void gotoZhimaAuth(Activity activity, LoadFinishListener listener) {
        resultListener = listener;
        activity.startActivityForResult(webIntent(activity, creditPage("zmxy"), "芝麻信用"), REQUEST_CODE_ZMXY);
    }

    /** Results of the Zhima and social report flows: the listener reloads the pages. */
    public static void zmxyCallBack(int requestCode, int resultCode, Intent data) {
        if ((requestCode == REQUEST_CODE_ZMXY || requestCode == REQUEST_CODE_SOCIAL) && resultListener != null) {
            LoadFinishListener listener = resultListener;
            resultListener = null;
            listener.refreshAuthData();
        }
    }

    /** Weibo sign-in, then the account is bound on the server and the row redrawn. */
    public static void gotoSinaAuth(final Context context, SsoHandler ssoHandler, final LoadFinishListener listener,
                                    final AuthBean.AuthItem item, final int authItemIndex, final int pageIndex) {
        ssoHandler.authorize(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle values) {
                try {
                    JSONObject body = new JSONObject();
                    body.put("uid", values.getString("uid"));
                    body.put("access_token", values.getString("access_token"));
                    body.put("expires_in", values.getString("expires_in"));
                    post("api/v3/credit_auths/sina", body, new JSONArrayProcessor(context) {
                        @Override
                        public void success(JSONArray json) throws Exception {
                            List<AuthBean> list = parseAuthJson(json);
                            AuthBean.AuthItem updated = findItem(list, AuthItemEnum.AuthItemKeyEnum.sinaAuth, false);
                            listener.reFreshLocalData(updated != null ? updated : item, authItemIndex, pageIndex);
                            listener.refreshStartButton(list);
                        }
                    });
                } catch (Exception e) {
                    Helper.showToast(context, "微博授权失败");
                }
            }

            @Override
            public void onWeiboException(WeiboException e) {
                Helper.showToast(context, "微博授权失败");
            }

            @Override
            public void onCancel() {
                Helper.showToast(context, "已取消微博授权");
            }
        });
    }

    /** Taobao, Alipay and JD: the item's page in the Ali auth screen. */
    public static void gotoAliAuth(Activity activity, AuthBean.AuthItem item) {
        Intent intent = new Intent(activity, AliAuthWebActivity.class);
        intent.putExtra("url", item.getUrl());
        intent.putExtra("authType", item.getAuthType());
        intent.putExtra("submitUrl", item.getSubmitUrl());
        activity.startActivityForResult(intent, REQUEST_CODE_WEB_AUTH);
    }

    /** The social report SDK: the app key first, then its report screen for this id card. */
    public static void gotoPersonSocialAuth(Context context, final String cnid, final LoadFinishListener listener) {
        final Activity activity = (Activity) context;
        PersonalSocialReportApi.getInstance().init(activity, new PersonalSocialReportListener() {
            @Override
            public void onSucceed() {
                resultListener = listener;
                PersonalSocialReportApi.getInstance().startReport(activity, cnid, REQUEST_CODE_SOCIAL);
            }

            @Override
            public void onFailed(String failedInfo) {
                Helper.showToast(activity, "社保查询暂不可用");
            }
        });
    }

    public static void gotoSalaryBill(Context context) {
        openWebAuth(context, creditPage("salary"), "工资流水认证");
    }

    /** The mobile operator (ISP) auth page. */
    public static void gotoISPAuth(Activity activity) {
        openWebAuth(activity, creditPage("mobile"), "手机运营商认证");
    }

    /** Uploads the phone book; the pages reload once the server has it. */
    public static void gotoPhoneBookAuth(Context context, final LoadFinishListener listener) {
        JSONArray contacts = new JSONArray();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        try {
            while (cursor != null && cursor.moveToNext()) {
                JSONObject contact = new JSONObject();
                contact.put("name", cursor.getString(0));
                contact.put("phone", cursor.getString(1));
                contacts.put(contact);
            }
            if (contacts.length() == 0) {
                Helper.showToast(context, "未读取到通讯录，请允许读取联系人");
                return;
            }
            JSONObject body = new JSONObject();
            body.put("contacts", contacts);
            post("api/v3/credit_auths/phonebook", body, new JSONArrayProcessor(context) {
                @Override
                public void success(JSONArray json) throws Exception {
                    listener.refreshAuthData();
                }
            });
        } catch (Exception e) {
            Helper.showToast(context, "通讯录上传失败");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static String creditPage(String path) {
        return EnvManager.getInstance().getEnvBean().getNode_host() + "/wld/credit/" + path;
    }

    /** The app's web screen. */
    private static Intent webIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("webLink", url);
        intent.putExtra("webTitle", title);
        return intent;
    }

    private static void openWebAuth(Context context, String url, String title) {
        Intent intent = webIntent(context, url, title);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE_WEB_AUTH);
        } else {
            context.startActivity(intent);
        }
    }

    /** A JSON POST under the v3 server with the app's headers. */
    private static void post(String path, JSONObject body, JSONArrayProcessor processor) {
        AlrorexRequest request = new AlrorexRequest();
        request.setUrl(String.format(AlrorexApi.getURI(), path));
        request.setMethod("POST");
        request.setData(body.toString());
        request.setHeader(AlrorexApiFactory.getAlrorexHtmlHeaderMap());
        request.getHeader().put("Content-Type", "application/json");
        new AlrorexApiTask(processor).execute(request);
    }
}
