/*
 * Fills an identity form with data already stored on the server. initData starts three independent
 * requests. Two of them fetch the document list, pick the entry whose doc_type matches the front
 * or back ID card, and download that entry's first image; the third reads the name and ID number.
 * Each success callback writes into the shared FormData map and calls notifyDataSetChanged on the
 * FormAdapter, so the responses can arrive in any order.
 */
package co.alrorex.creditcycle.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.AlrorexApi_v4;
import co.alrorex.comm.reconstruction.api.processor.IImageProcessor;
import co.alrorex.comm.reconstruction.api.processor.JSONArrayProcessor;
import co.alrorex.comm.reconstruction.camera.DocumentDefine;
import co.alrorex.creditcycle.api.JSONObjectProcessorV4;
import co.alrorex.creditcycle.welabform.FormAdapter;
import co.alrorex.creditcycle.welabform.FormData;
import co.alrorex.creditcycle.welabform.cell.SelecteIdCardViewHolder;

import com.sensetime.idcard.IDCard;

import org.json.JSONArray;
import org.json.JSONObject;

public class IdentityAuthPresenter extends BasePresenter {
    /**
     * Its map is keyed by the SelecteIdCardViewHolder constants, which the form cells read.
     */
    private FormData formData;

    public IdentityAuthPresenter(Context context, FormAdapter formAdapter, FormData formData) {
        this.context = context;
        this.formAdapter = formAdapter;
        this.formData = formData;
    }

    private FormAdapter formAdapter;

    public void initData() {


        // Each call sends its own getThumbDocumentsV3 request, so the document list is fetched
        // once per side.
        loadViewDataByView(DocumentDefine.FRONT_ID, IDCard.Side.FRONT);
        loadViewDataByView(DocumentDefine.BACK_ID, IDCard.Side.BACK);
        getUserIdCardData(); // 获得姓名身份证数据

    }

    //联网获取文档并显示
    private void loadViewDataByView(final DocumentDefine define, final IDCard.Side side) {
        AlrorexApi.getThumbDocumentsV3(new JSONArrayProcessor(context) {
            @Override
            public void success(JSONArray jsonArray) throws Exception {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    // doc_type is matched against define.fileType ignoring case, and the first
                    // match wins.
                    if (json.getString("doc_type").equalsIgnoreCase(define.fileType)) {
                        JSONArray docInfos = json.getJSONArray("doc_infos");
                        // Only the first doc_infos element is used; an empty array makes
                        // getJSONObject(0) throw.
                        getBitmapByUrl(docInfos.getJSONObject(0).getString("url"),docInfos.getJSONObject(0).getString("key"), side);
                        break;
                    }
                }
            }
        });
    }

    private void getBitmapByUrl(String url, String key,final IDCard.Side side) {
        AlrorexApi.showDocumentWithKey(key, url, new IImageProcessor() {
            @Override
            public void success(Bitmap bitmap) {
                // Any exception while building the entry or refreshing is only printed, so the
                // form can be left with no new data for that side.
                try {
                    if (side == IDCard.Side.FRONT) {
                        // The front side stores the converted image together with FRONT_ID's
                        // request code; the back side below fills its own pair of keys with
                        // BACK_ID's code.
                        formData.getDatas().put(SelecteIdCardViewHolder.IDCARD_DATA_FRONT, SelecteIdCardViewHolder.createIDData(bitmap));
                        formData.getDatas().put(SelecteIdCardViewHolder.IDCARD_REQUEST_CODE_FRONT, DocumentDefine.FRONT_ID.requestCode);
                    } else if (side == IDCard.Side.BACK) {
                        formData.getDatas().put(SelecteIdCardViewHolder.IDCARD_DATA_BESIDE, SelecteIdCardViewHolder.createIDData(bitmap));
                        formData.getDatas().put(SelecteIdCardViewHolder.IDCARD_REQUEST_CODE_BSEDIE, DocumentDefine.BACK_ID.requestCode);

                    }
                    formAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error() {
                // On failure the form data stays unchanged and only a short toast is shown.
                Toast.makeText(context, "图片加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void getUserIdCardData() {
        AlrorexApi_v4.getUserIdCardInfo(new JSONObjectProcessorV4(context) {

            @Override
            public void serverError() {
                // This override only passes the call on to the base processor.
                super.serverError();
            }

            @Override
            public void success(JSONObject userInfo) throws Exception {

                // 获取身份证信息
                if (userInfo.has("name")) {

                    // The raw JSON values are stored without conversion; a missing key leaves any
                    // earlier value in place.
                    formData.getDatas().put(SelecteIdCardViewHolder.USER_NAME, userInfo.get("name"));
                }
                if (userInfo.has("cnid")) {
                    formData.getDatas().put(SelecteIdCardViewHolder.ID_CARD_NUMBER, userInfo.get("cnid"));
                }
                formAdapter.notifyDataSetChanged();

            }
        });
    }
}
