/*
 * Drives the employment proof push-back page against the backend stub. The test reads the seeded
 * user's loan applications from the server, takes the second push-back reason and launches the
 * page through a host activity. It checks that the next button refuses to finish without a photo,
 * that a taken photo reaches the server, and that finishing marks only that reason ready.
 * takePhoto is static and package-visible, and takes any AddUnfixedPhotoActivity with a document
 * definition.
 */
package co.alrorex.comm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import co.alrorex.anxin.R;
import co.alrorex.comm.api.bean.LoanApplication;
import co.alrorex.comm.api.bean.PushBackReasonBean;
import co.alrorex.comm.reconstruction.camera.AlrorexCamera;
import co.alrorex.comm.reconstruction.camera.DocumentDefine;
import co.alrorex.creditcycle.activiy.WorkAuthActivityTest;

import com.alibaba.fastjson.JSON;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AddUnfixedPhotoActivityTest {

	private static final String MOBILE = "13900000901";
	private BackendServer server;

	/**
	 * The server the test started is stopped afterwards, whether the test passes or fails.
	 */
	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void photoTakenIsUploadedAndMarksTheReasonReady() throws Exception {
		server = WebTests.start(MOBILE);
		// The reason cache is cleared so that readiness left by another test cannot affect the
		// checks on reasons 0 and 1.
		PushBackReasonBean.clearReasonCache();
		List<LoanApplication.PushBackServerReasonBean> reasons = JSON.parseArray(server.user(MOBILE)
				.getJSONArray("loanApplications").toJSONString(), LoanApplication.class).get(0).getPush_back_reasons();
		// The seed must put the employment proof reason at index 1; the next assertion guards
		// that.
		PushBackReasonBean reason = PushBackReasonBean.getReasons(reasons).get(1);
		assertEquals(PushBackReasonBean.CODE_EMPLOYMENT_PROOF, reason.getCode());
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// launch only starts an intent from the host; the page is then built from that captured
		// intent so it receives the same extras.
		PushBackEmpolymentProofActivity.launch(host, reason);
		final PushBackEmpolymentProofActivity page = Robolectric
				.buildActivity(PushBackEmpolymentProofActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
		final ListView grid = (ListView) page.findViewById(R.id.hgv_add_photo);
		// one row holding the cell that adds a photo, then the footer with the next button
		WebTests.await(() -> grid.getAdapter().getCount() == 2);
		// Position 1 of the header/footer adapter is the footer; its next button is clicked twice,
		// before and after the photo.
		View next = ((HeaderViewListAdapter) grid.getAdapter()).getView(1, null, grid).findViewById(R.id.push_back_submit_btn);
		next.performClick();
		assertEquals(page.getString(R.string.push_back_photo_error), ShadowToast.getTextOfLatestToast());
		assertFalse(page.isFinishing());

		takePhoto(page, DocumentDefine.EMPLOYMENT_PROOF_1, server, MOBILE);
		// Exactly one employment proof document shows that the photo was uploaded once.
		assertEquals(1, server.user(MOBILE).getJSONObject("documents").getJSONArray("employment_proof").size());

		next.performClick();
		assertTrue(page.isFinishing());
		assertTrue(PushBackReasonBean.getReasons(reasons).get(1).isReady());
		// The first reason stays not ready, so readiness is set per reason, not for the whole
		// list.
		assertFalse(PushBackReasonBean.getReasons(reasons).get(0).isReady());
	}

	/** Takes a photo with the cell that adds one and waits until the server holds it. */
	static void takePhoto(final AddUnfixedPhotoActivity page, DocumentDefine define, final BackendServer server,
			final String mobile) throws Exception {
		// Registers the test's MediaStore provider under the MediaStore authority before the
		// camera flow starts.
		Robolectric.setupContentProvider(WorkAuthActivityTest.MediaStoreProvider.class, MediaStore.AUTHORITY);
		ListView grid = (ListView) page.findViewById(R.id.hgv_add_photo);
		((ViewGroup) grid.getAdapter().getView(0, null, grid)).getChildAt(0).performClick();
		// The click must have started ACTION_IMAGE_CAPTURE for a result, which the test then
		// answers itself.
		Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// A 40 by 30 JPEG is written to the temp file AlrorexCamera names for this file type and
		// request code.
		FileOutputStream out = new FileOutputStream(AlrorexCamera.getTempFile(define.fileType, define.requestCode));
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// The result carries null data, so the page can only find the picture in that temp file.
		shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
		final String type = define.fileType;
		// the user has no documents until the page's first request or this upload answers
		WebTests.await(() -> server.user(mobile).containsKey("documents")
				&& server.user(mobile).getJSONObject("documents").containsKey(type));
		// Waiting for hasPhotos as well means the page has taken in the upload before the caller
		// clicks next.
		WebTests.await(() -> page.hasPhotos());
	}
}
