/*
 * Shows the photos of one document type as rows of cells and lets the user add more, one free slot
 * at a time. onCreate reads the column count and the type from the extras, then loads that type's
 * thumbnails from the server into documents. The adapter lays out the documents first. While
 * nextFreeDefine finds a slot of the type with no photo, one add cell follows them, and tapping it
 * opens the camera for that slot. onActivityResult saves the picture, uploads it, and replaces any
 * document in the same slot with the server's answer, so the free slots and the grid stay in step.
 */
package co.alrorex.comm.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.DocumentInfo;
import co.alrorex.comm.api.bean.PushBackReasonBean;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.api.processor.IImageProcessor;
import co.alrorex.comm.reconstruction.api.processor.JSONArrayProcessor;
import co.alrorex.comm.reconstruction.api.processor.JSONObjectProcessor;
import co.alrorex.comm.reconstruction.camera.AlrorexCamera;
import co.alrorex.comm.reconstruction.camera.DocumentDefine;
import co.alrorex.comm.util.FastJsonTools;
import co.alrorex.comm.util.Helper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Photos of one document type (extra DocumentDefineFileType) in a grid of GridColumnCount columns:
 * the ones on the server, then a cell that takes a new one, as long as a place of the type is
 * free. A photo taken is uploaded at once.
 */
public class AddUnfixedPhotoActivity extends BaseActivity {

	protected ListView hgv_add_photo;
	private int columnCount;
	private String fileType;
	/**
	 * Every slot the type allows; a document fills a slot when its index equals the slot's index.
	 */
	private List<DocumentDefine> defines;
	/**
	 * Shared by the load callback, the upload callback and the adapter; each change to it is
	 * followed by notifyDataSetChanged.
	 */
	private final List<DocumentInfo> documents = new ArrayList<DocumentInfo>();
	private final PhotoRowAdapter adapter = new PhotoRowAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_unfixed_photo);
		initView();
		loadDocuments();
	}

	public void initView() {
		Bundle extras = getIntent().getExtras();
		// Defaults to 2 columns and must be at least 1, because getCount divides by it and getView
		// multiplies by it.
		columnCount = extras.getInt("GridColumnCount", 2);
		fileType = extras.getString("DocumentDefineFileType");
		defines = DocumentDefine.getDocumentDefines(fileType);
		findViewById(R.id.head_back).setOnClickListener(this);
		hgv_add_photo = (ListView) findViewById(R.id.hgv_add_photo);
		hgv_add_photo.setAdapter(adapter);
	}

	/** The documents of this type already on the server. */
	private void loadDocuments() {
		AlrorexApi.getThumbDocumentsV3(new JSONArrayProcessor(this) {
			@Override
			public void success(JSONArray array) throws Exception {
				// Cleared first, so that a reload does not duplicate documents.
				documents.clear();
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = array.getJSONObject(i);
					// Only entries whose doc_type matches the type, ignoring case, are kept; their
					// doc_infos lists are joined in server order.
					if (fileType.equalsIgnoreCase(json.getString("doc_type")))
						documents.addAll(FastJsonTools.getObjectList(json.getString("doc_infos"), DocumentInfo.class));
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	public boolean hasPhotos() {
		return !documents.isEmpty();
	}

	/** The first place of the type that holds no photo yet, null when all are taken. */
	private DocumentDefine nextFreeDefine() {
		for (DocumentDefine define : defines) {
			boolean taken = false;
			// Each slot is checked against every document, so d slots and n photos cost d×n checks
			// on each call, and getCellCount and getView call this too.
			for (DocumentInfo info : documents)
				taken |= info.getIndex() == define.getIndex();
			if (!taken)
				return define;
		}
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code names the slot. Results that fail, that match no known slot, or that
		// belong to another type are ignored.
		final DocumentDefine define = DocumentDefine.getDocumentDefine(requestCode);
		if (resultCode != RESULT_OK || define == null || !define.fileType.equalsIgnoreCase(fileType))
			return;
		// processorResult saves the picture for the slot, and the upload starts only when it
		// returns true.
		if (!AlrorexCamera.processorResult(this, define, hgv_add_photo)) {
			Helper.showToast(this, "照片保存失败");
			return;
		}
		AlrorexCamera.uploadImage(this, define, define.getIndex(), new JSONObjectProcessor(this) {
			@Override
			public void success(JSONObject json) throws Exception {
				DocumentInfo info = FastJsonTools.getObject(json.getJSONObject("thumb").toString(), DocumentInfo.class);
				// The loop walks backwards so that removing by position skips nothing; a retaken
				// slot ends up with one document, appended at the end.
				for (int i = documents.size() - 1; i >= 0; i--)
					if (documents.get(i).getIndex() == info.getIndex())
						documents.remove(i);
				documents.add(info);
				adapter.notifyDataSetChanged();
			}
		});
	}

	/** Next marks the reason done once at least one photo is on the server. */
	public static void addNextListener(final Activity activity, Button button, final PushBackReasonBean pushBackReason) {
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast requires the activity passed in to be an AddUnfixedPhotoActivity; any
				// other activity throws ClassCastException on the click.
				if (!((AddUnfixedPhotoActivity) activity).hasPhotos()) {
					Helper.showToast(activity, R.string.push_back_photo_error);
					return;
				}
				// The reason is marked done and saved before the screen closes.
				pushBackReason.setResult(true);
				PushBackReasonBean.saveReasonStatus(pushBackReason);
				activity.finish();
			}
		});
	}

	/** One row of columnCount cells: photos first, then the cell that adds one. */
	private class PhotoRowAdapter extends BaseAdapter {

		private int getCellCount() {
			// Photos plus one add cell while a slot is free: 3 photos in 4 slots gives 4 cells,
			// and 4 photos in 4 slots also gives 4.
			return documents.size() + (nextFreeDefine() != null ? 1 : 0);
		}

		@Override
		public int getCount() {
			// Rows are rounded up: 5 cells in 2 columns gives (5 + 2 - 1) / 2 = 3 rows, and the
			// last row holds one filler cell.
			return (getCellCount() + columnCount - 1) / columnCount;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is built on every call and convertView is not reused, so each call also
			// starts new thumbnail loads for its photos.
			LinearLayout row = new LinearLayout(AddUnfixedPhotoActivity.this);
			// 120 dp per cell, which is 240 px on a screen of density 2.
			int height = (int) (120 * getResources().getDisplayMetrics().density);
			for (int column = 0; column < columnCount; column++) {
				// The cell index counts across rows: in 2 columns, row 1 column 0 is cell 2.
				int cell = position * columnCount + column;
				View view;
				if (cell < documents.size()) {
					view = photoCell(documents.get(cell));
				} else if (cell == documents.size() && nextFreeDefine() != null) {
					view = addCell();
				} else {
					// An empty filler keeps the cells of the last row at the same width.
					view = new View(AddUnfixedPhotoActivity.this);
				}
				// A width of 0 with weight 1 splits the row equally among the columns.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, height, 1);
				params.setMargins(8, 8, 8, 8);
				row.addView(view, params);
			}
			return row;
		}

		private View photoCell(DocumentInfo info) {
			final ImageView image = new ImageView(AddUnfixedPhotoActivity.this);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setBackgroundColor(0xFFE0E0E0);
			AlrorexApi.showDocumentWithKey(info.getKey(), info.getUrl(), new IImageProcessor() {
				@Override
				public void success(Bitmap bitmap) {
					image.setImageBitmap(bitmap);
				}

				@Override
				public void error() {
					Helper.showToast(AddUnfixedPhotoActivity.this, "图片加载失败");
				}
			});
			return image;
		}

		private View addCell() {
			TextView add = new TextView(AddUnfixedPhotoActivity.this);
			add.setGravity(Gravity.CENTER);
			add.setBackgroundColor(0xFFFFFFFF);
			add.setText("+ 添加照片");
			add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The slot is looked up again at click time, since slots may have filled after
					// the cell was built.
					DocumentDefine define = nextFreeDefine();
					if (define != null)
						AlrorexCamera.startCamera(AddUnfixedPhotoActivity.this, define, false);
				}
			});
			return add;
		}
	}
}
