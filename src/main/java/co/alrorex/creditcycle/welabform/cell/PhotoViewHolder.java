/*
 * Renders one row of document photo slots in a form list. For each slot it decides whether the
 * slot is uploaded, open for upload or locked, and it routes the camera or album result back to
 * the slot that was tapped. initCell reads the cell definition and the uploaded documents from the
 * form data, then builds one FormImageView per slot. onClick remembers the tapped slot in
 * selectedView and starts the capture. onEvent, which EventBus feeds once initView has registered
 * the holder, matches the result by request code and uploads it into that slot. initView must run
 * before initCell, because initCell uses the views that initView finds.
 */
package co.alrorex.creditcycle.welabform.cell;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.DocumentInfo;
import co.alrorex.comm.reconstruction.camera.DocumentDefine;
import co.alrorex.comm.reconstruction.camera.AlrorexCamera;
import co.alrorex.comm.witget.ActionSheet;
import co.alrorex.creditcycle.welabform.FormAdapter;
import co.alrorex.creditcycle.welabform.FormCellDefine;
import co.alrorex.creditcycle.welabform.FormData;
import co.alrorex.creditcycle.welabform.FormDefine;
import co.alrorex.creditcycle.welabform.event.ActivityResultEvent;
import co.alrorex.creditcycle.welabform.event.IDCardUploadStatusEvent;
import co.alrorex.creditcycle.widget.FormImageView;

import com.alibaba.fastjson.JSON;
import com.longevitysoft.android.xml.plist.domain.PListObject;
import com.longevitysoft.android.xml.plist.domain.PListObjectType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoViewHolder extends BaseCellViewHolder
		implements View.OnClickListener, FormImageView.LoadListener {

	/**
	 * Set from the plist flag in initCell. When true, a tap offers a choice of camera or album;
	 * otherwise the camera opens directly.
	 */
	private boolean choosable = false;
	private LinearLayout cellRootView; // cell > titleView & photoView
	private TextView tv_photo_title;
	/**
	 * The slot last tapped. onEvent only handles results whose request code maps to this slot's
	 * define, and the field stays set after the upload.
	 */
	private FormImageView selectedView = null;

	@Override
	public int cellType() {
		return PHOTO_TYPE;
	}

	@Override
	public void initView(View convertView) {
		// Registered here so onEvent receives activity results; FormAdapter unregisters it when
		// it replaces the cell or the screen goes.
		EventBus.getDefault().register(this);

		cellRootView = (LinearLayout) convertView.findViewById(R.id.ll_photo_root);
		tv_photo_title = (TextView) convertView.findViewById(R.id.tv_photo_title);

	}

	@Override
	public void initCell(FormAdapter formAdapter, FormCellDefine formCellDefine, FormDefine formDefine, FormData formData) {
		this.formAdapter = formAdapter;
		com.longevitysoft.android.xml.plist.domain.String titleString = (com.longevitysoft.android.xml.plist.domain.String) formCellDefine.getDefineMap().get("title");
		String title = titleString != null ? titleString.getValue() : null;
		// if need show the title
		if (title == null || title.length() < 1) {
			tv_photo_title.setVisibility(View.GONE);
		} else {
			tv_photo_title.setVisibility(View.VISIBLE);
			tv_photo_title.setText(title);
		}

		// max is the number of slots per row and subcount is how many of them are real. index is
		// this row's position, so row 2 with max 3 covers documents 6 to 8, counted from 0.
		int maxCount = ((com.longevitysoft.android.xml.plist.domain.Integer) formCellDefine.getDefineMap().get("max")).getValue();
		int subcount = ((com.longevitysoft.android.xml.plist.domain.Integer) formCellDefine.getDefineMap().get("subcount")).getValue();
		int index = (Integer) formCellDefine.getDefineMap().get("index");
		choosable = ((PListObject) formCellDefine.getDefineMap().get("choosable")).getType() == PListObjectType.TRUE;
		String define = ((com.longevitysoft.android.xml.plist.domain.String) formCellDefine.getDefineMap().get("define")).getValue();

		// 获取已经上传了的图片
		List<DocumentInfo> docList = getDocInfos(formData.getDatas(), define);
		// Sorted ascending by index so that the last element holds the highest uploaded index;
		// both the row visibility check and getImageViewState rely on this.
		Collections.sort(docList, new Comparator<DocumentInfo>() {
			/*
			 * int compare(Object o1, Object o2) 返回一个基本类型的整型， 返回负数表示：o1 小于o2
			 * ，返回0 表示：o1和o2相等， 返回正数表示：o1大于o2。
			 */
			@Override
			public int compare(DocumentInfo o1, DocumentInfo o2) {
				return o1.getIndex() - o2.getIndex();
			}
		});
		// if need show subviews
		if (docList.size() > 0) {
			// A row is shown only when the highest uploaded index (1-based) reaches the last slot
			// of the previous row. With max 3, row 2 needs a last index of at least 6, so a last
			// upload at 4 hides it, while row 1 (3 <= 4) shows. Hidden rows return before adding
			// any slot views.
			if(index * maxCount > docList.get(docList.size() - 1).getIndex()){
				cellRootView.setVisibility(View.GONE);
				return;
			}else{
				cellRootView.setVisibility(View.VISIBLE);
			}
		} else {
			// With nothing uploaded, only the first row is shown.
			if(index > 0){
				cellRootView.setVisibility(View.GONE);
				return;
			}
			cellRootView.setVisibility(View.VISIBLE);
		}

		for (int i = 0; i < maxCount; i++) {
			FormImageView subView = new FormImageView(formAdapter.getContext());
			// Slots past subcount are INVISIBLE rather than GONE, so they still take their
			// weight-1 share and the visible slots keep the same width as in full rows.
			if (i >= subcount) {
				subView.setVisibility(View.INVISIBLE);
			} else {
				int docIndex = index * maxCount + i;
				assert (docIndex < DocumentDefine.getDocumentDefines(define).size());
				// The view's index is 1-based to match DocumentInfo indexes, while docIndex is
				// 0-based into the define's document list.
				subView.setIndex(docIndex + 1);
				subView.setDefine(DocumentDefine.getDocumentDefines(define).get(docIndex));
				subView.setLoadListener(this);
				subView.setOnClickListener(this);
				int subViewState = getImageViewState(docList, docIndex, subView);
				subView.setState(subViewState);

				subView.showImage();
			}
			cellRootView.addView(subView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
	}

	@Override
	public void onClick(View v) {
		// Only slot views register this listener, so the cast holds. Locked slots refuse the tap;
		// otherwise the capture starts with the slot's define, whose requestCode comes back in
		// ActivityResultEvent.
		selectedView = (FormImageView) v;
		// STATE_NORMAL marks a slot past the next free position; see getImageViewState.
		if(selectedView.getState() == FormImageView.STATE_NORMAL){
			Toast.makeText(selectedView.getContext(), "not allow click", Toast.LENGTH_SHORT).show();
		}else{
			if (DocumentDefine.UNKNOW_TYPE == selectedView.getDefine()) {
				Toast.makeText(selectedView.getContext(), "documentDefine unknown", Toast.LENGTH_SHORT).show();
			} else {
				if (choosable) {
					// The action sheet takes its look from the context theme, so the theme is set
					// before the sheet is built.
					selectedView.getContext().setTheme(R.style.ActionSheetStyleiOS7);
					ActionSheet.createBuilder(selectedView.getContext(),
							((FragmentActivity) selectedView.getContext()).getSupportFragmentManager())
							.setCancelButtonTitle("取消")
							.setOtherButtonTitles("拍照", "相册")
							.setCancelableOnTouchOutside(true)
							.setListener(new ActionSheet.ActionSheetListener() {
								@Override
								public void onOtherButtonClick(ActionSheet actionSheet, int index) {
									if (index == 0) {
										AlrorexCamera.startCamera(
												(Activity) selectedView.getContext(),
												selectedView.getDefine(), false);
									} else if (index == 1) {
										// The album pick uses the define's requestCode, the same
										// code onEvent maps back to a define to find this slot.
										Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
										photoPickerIntent.setType("image/*");
										photoPickerIntent.putExtra("return-data", true);
										((Activity) selectedView.getContext()).startActivityForResult(photoPickerIntent,
												selectedView.getDefine().requestCode);
									}
								}

								@Override
								public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
								}
							}).show();

				} else {
					AlrorexCamera.startCamera((Activity) selectedView.getContext(),
							selectedView.getDefine(), false);
				}
			}
		}
		
	}

	@Override
	public void onUploadDone(FormImageView imageView, boolean done, String description) {
		 // Posts the same status event whatever done and description hold.
		 EventBus.getDefault().post(new IDCardUploadStatusEvent(false));
	}

	// Ahead of the other cells (the adapters, registered first, still come before): the slot the
	// user picked takes its result even when a cell of the screen below (the face cell) waits on the
	// same request code.
	@Subscribe(priority = 1)
	public void onEvent(ActivityResultEvent event) {
		// 注意：同⼀个activity跳转的不同的界面同时回来，都会走这个方法，这里一定要判断一下是不是对应的requestcode
		if (selectedView != null) {
			if (DocumentDefine.getDocumentDefine(event.getRequestCode()) == selectedView
					.getDefine()) {
				// Results other than RESULT_OK are left for the remaining subscribers, and nothing
				// is uploaded.
				if (event.getResultCode() == Activity.RESULT_OK) {
					// Stops delivery to other subscribers.
					EventBus.getDefault().cancelEventDelivery(event);

					// 如果图片是系统相册获得的，data就会有值，如果是自己拍照的，data就会为空
					if (event.getData() != null && event.getData().getData() != null) {
						String imgFromAlbumPath = event.getData().getDataString();

						String filePath = "";
						// Album results come as a content URI, which is resolved to a file path
						// through the MediaStore DATA column. When the query yields no cursor, the
						// event has already been cancelled and nothing is uploaded.
						if (imgFromAlbumPath.startsWith("content://")) {
							// 系统文件选择器得到的图片得到的图片path是uri类型的，这个要转换成常用的string类型的路径
							String[] filePathColumn = { MediaStore.Images.Media.DATA };
							Cursor c = formAdapter.getContext().getContentResolver().query(Uri.parse(imgFromAlbumPath),
									filePathColumn,
									null, null, null);
							if (c == null) {
								return;
							}
							c.moveToFirst();
							int columnIndex = c.getColumnIndex(filePathColumn[0]);
							filePath = c.getString(columnIndex);
							c.close();
							if (selectedView != null)
								selectedView.uploadImage(filePath);
						} else if (imgFromAlbumPath.startsWith("file://")) {
							// file:// 开头的直接取路径
							filePath = imgFromAlbumPath.substring(6);
							if (selectedView != null)
								selectedView.uploadImage(filePath);
						}

					} else {
						// No intent data means the photo came from the camera, so the view uploads
						// without a path.
						selectedView.uploadImage();
					}
				}
			}
		}
	}

	/**
	 * Returns the parsed doc_infos of the entry in the doc array whose doc_type matches define,
	 * ignoring case; if several match, the last one wins. Null data, no doc key or no match give
	 * an empty list, and a JSONException stops the scan and returns what was found so far.
	 */
	List<DocumentInfo> getDocInfos(JSONObject jDatas, String define) {
		List<DocumentInfo> docList = new ArrayList<DocumentInfo>();
		if (jDatas != null) {
			try {
				if (jDatas.has("doc")) {
					JSONArray jDocs = jDatas.getJSONArray("doc");
					for (int i = 0; i < jDocs.length(); i++) {
						String doctype = jDocs.getJSONObject(i).getString("doc_type");
						if (doctype.equalsIgnoreCase(define)) {
							docList = JSON.parseArray(jDocs.getJSONObject(i).getString("doc_infos"), DocumentInfo.class);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return docList;
	}

	/**
	 * Returns STATE_IMAGE when the slot is uploaded (its info is set on the view), STATE_ADD when it
	 * can be uploaded, and STATE_NORMAL when it is locked. index is 0-based, while document indexes
	 * are 1-based.
	 */
	int getImageViewState(List<DocumentInfo> docList, int index, FormImageView imageView) {
		// Example: uploaded indexes 1 and 2 give slots 0 and 1 STATE_IMAGE, slot 2 STATE_ADD (2 <=
		// 2, the next free slot) and slot 3 STATE_NORMAL. A gap below the highest index is also
		// STATE_ADD.
		if (docList.size() >= 1) {
			boolean isFinished = false;
			for (DocumentInfo doc : docList) {
				if (doc.getIndex() - 1 == index) {
					imageView.setInfo(doc);
					isFinished = true;
					break;
				}
			}
			if (isFinished) {
				return FormImageView.STATE_IMAGE;
			} else if (index <= docList.get(docList.size() - 1).getIndex()) {
				return FormImageView.STATE_ADD; // 是编辑状态的上传图片
			} else {
				return FormImageView.STATE_NORMAL; // 对编辑状态不显示，对非编辑状态显示为不显示
			}
		} else {
			if(index == 0){
				return FormImageView.STATE_ADD;
			}else{
				return FormImageView.STATE_NORMAL;
			}
		}
	}
}
