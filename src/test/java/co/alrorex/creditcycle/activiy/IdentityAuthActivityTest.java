/*
 * Drives the identity form against the backend replacement from FormsTestSupport, covering card
 * scans, the name-mismatch dialog and the face-check path. scan takes the scanner intent that the
 * form last started for a result and builds the scanner screen from it. It then feeds the screen a
 * detected card and hands the scanner's result back to the form. Each scan call must therefore
 * follow the click or upload that started a scanner. Results are checked against the server's
 * per-user documents and linkface records, and against the form's fields and dialogs.
 */
package co.alrorex.creditcycle.activiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.reconstruction.camera.DocumentDefine;
import co.alrorex.creditcycle.welabform.scanner.IdCardScanActivity;
import co.alrorex.creditcycle.widget.FormImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sensetime.idcard.IDCard;
import com.sensetime.stlivenesslibrary.ui.LivenessActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class IdentityAuthActivityTest extends FormsTestSupport {

    /** Runs the scanner the cell started on a card of the given side and hands its result back. */
    private Intent scan(IdentityAuthActivity activity, int side, IDCard card) {
        // getNextStartedActivityForResult takes the intent off the queue, so every scan call needs
        // a new start before it.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(IdCardScanActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(side, started.intent.getIntExtra(IdCardScanActivity.SIDE_KEY, 0));
        IdCardScanActivity scanner = Robolectric.buildActivity(IdCardScanActivity.class, started.intent).setup().get();
        // The scanner's hint text must match the side the scanner was started for.
        assertEquals(activity.getString(side == IdCardScanActivity.FRONT ? R.string.id_a_hintText : R.string.id_b_hintText),
                ((TextView) scanner.findViewById(R.id.hint_text)).getText().toString());
        // A single 16 by 10 bitmap is passed as both images to detect, and the scanner must answer
        // SCAN_SUCCEED.
        Bitmap image = Bitmap.createBitmap(16, 10, Bitmap.Config.ARGB_8888);
        scanner.detect(card, image, image, null);
        assertEquals(IdCardScanActivity.SCAN_SUCCEED, shadowOf(scanner).getResultCode());
        // The scanner's result intent is delivered back to the form together with the request
        // intent that started it.
        shadowOf(activity).receiveResult(started.intent, IdCardScanActivity.SCAN_SUCCEED, shadowOf(scanner).getResultIntent());
        return started.intent;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedSidesAreUploadedAndANameMismatchIsAsked() throws Exception {
        Robolectric.buildActivity(IdentityAuthActivity.class).setup().destroy(); // a form left before takes no result
        final IdentityAuthActivity activity = Robolectric.buildActivity(IdentityAuthActivity.class).setup().get();
        // Waits for at least two text fields, with the stored name 王小明 in the first, so the
        // profile has loaded before any scan.
        waitFor(() -> find(activity.findViewById(R.id.alrorex_form), EditText.class).size() >= 2
                && "王小明".equals(find(activity.findViewById(R.id.alrorex_form), EditText.class).get(0).getText().toString()));
        // the ID number's keyboard has the X of a check digit
        assertEquals(InputType.TYPE_CLASS_TEXT, find(activity.findViewById(R.id.alrorex_form), EditText.class).get(1).getInputType());

        // The front scan carries only a name and a number; the back scan carries only an authority
        // and a validity range.
        activity.findViewById(R.id.rl_select_default_front).performClick();
        scan(activity, IdCardScanActivity.FRONT, new IDCard(IDCard.Side.FRONT, "李四", "110101199001011237", null, null));
        // Each side must be uploaded under its own document file type on the server before the
        // test goes on.
        waitFor(() -> server.user(MOBILE).getJSONObject("documents").containsKey(DocumentDefine.FRONT_ID.fileType));
        // the front is done: the cell goes on with the back
        scan(activity, IdCardScanActivity.BACK, new IDCard(IDCard.Side.BACK, null, null, "北京市公安局", "2016.01.01-2036.01.01"));
        waitFor(() -> server.user(MOBILE).getJSONObject("documents").containsKey(DocumentDefine.BACK_ID.fileType));

        // Each linkface check is collected as side to type, so a later check of the same side
        // replaces an earlier one in the map.
        JSONObject sides = new JSONObject();
        for (Object check : server.user(MOBILE).getJSONArray("linkface")) {
            sides.put(((JSONObject) check).getString("side"), ((JSONObject) check).getString("type"));
        }
        assertEquals("{\"back\":\"idcard_check\",\"front\":\"idcard_check\"}", sides.toJSONString());
        Dialog dialog = null;
        // The last showing dialog that has the name view is kept; if none is showing, dialog stays
        // null and the next line throws NullPointerException.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.tv_id_card_user_name) != null) {
                dialog = shown;
            }
        }
        // The dialog shows the scanned name 李四, which differs from the stored 王小明; this difference
        // is the mismatch being asked about.
        assertEquals("李四", ((EditText) dialog.findViewById(R.id.tv_id_card_user_name)).getText().toString());
        EditText number = (EditText) dialog.findViewById(R.id.tv_id_card_number);
        assertEquals("110101199001011237", number.getText().toString());
        // the number shows whole once the dialog is laid out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The text's measured width must fit inside the field's width minus both total paddings,
        // so no character of the 18-character number is cut off.
        assertTrue(number.getWidth() - number.getTotalPaddingLeft() - number.getTotalPaddingRight()
                >= number.getPaint().measureText(number.getText().toString()));

        // confirming takes the scanned name and number into the form
        dialog.findViewById(R.id.tv_id_card_dialog_sure).performClick();
        // After confirming, the first field takes 李四 and the second takes the 18-character number.
        waitFor(() -> "李四".equals(find(activity.findViewById(R.id.alrorex_form), EditText.class).get(0).getText().toString()));
        assertEquals("110101199001011237", find(activity.findViewById(R.id.alrorex_form), EditText.class).get(1).getText().toString());
    }

    @Test
    public void facePrepareDialogStartsLivenessOrThePhotoScreen() throws Exception {
        final IdentityAuthActivity activity = Robolectric.buildActivity(IdentityAuthActivity.class).setup().get();
        // Clicking the face cell opens the prepare dialog; its start button starts liveness for a
        // result, under the face document's request code, with four motions.
        activity.findViewById(R.id.rl_select_face_cell_root).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_face_cer_start).performClick();
        ShadowActivity.IntentForResult liveness = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LivenessActivity.class.getName(), liveness.intent.getComponent().getClassName());
        assertEquals(DocumentDefine.FACE_CHECK_PROOF.requestCode, liveness.requestCode);
        assertEquals("BLINK NOD MOUTH YAW", liveness.intent.getStringExtra("com.sensetime.liveness.motionSequence"));

        // a cancelled check, and a cancelled retry, opens the prepare dialog again; from it the photo screen starts
        shadowOf(activity).receiveResult(liveness.intent, android.app.Activity.RESULT_CANCELED, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_face_cer_start).performClick();
        // The retry's liveness intent is taken from the queue and cancelled as well.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_CANCELED, null);
        // Three dialogs in all: one from the cell click, one after the first cancel, and one after
        // the cancelled retry.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        // The take-photo button of the latest dialog starts the photo screen under that screen's
        // own request code, and the screen is then built from that intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_face_cer_take_photo).performClick();
        ShadowActivity.IntentForResult photo = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FaceCerTakePhotoActivity.REQUEST_CODE, photo.requestCode);
        FaceCerTakePhotoActivity photoScreen = Robolectric.buildActivity(FaceCerTakePhotoActivity.class, photo.intent).setup().get();
        waitFor(() -> find(photoScreen.findViewById(R.id.alrorex_form), FormImageView.class).size() == 1);

        // a photo taken from the screen's own cell is uploaded
        Robolectric.setupContentProvider(WorkAuthActivityTest.MediaStoreProvider.class, MediaStore.AUTHORITY);
        // shown is a one-element array so that the lambda below can read the previous round's key,
        // since a lambda cannot capture a reassigned local.
        final String[] shown = {null};
        for (int take = 0; take < 2; take++) { // a retake replaces the photo
            find(photoScreen.findViewById(R.id.alrorex_form), FormImageView.class).get(0).performClick();
            Intent camera = shadowOf(photoScreen).getNextStartedActivityForResult().intent;
            // The test acts as the camera: it writes an 8 by 8 JPEG to the path of the capture
            // intent's first ClipData URI, then answers RESULT_OK.
            try (FileOutputStream out = new FileOutputStream(camera.getClipData().getItemAt(0).getUri().getPath())) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            shadowOf(photoScreen).receiveResult(camera, android.app.Activity.RESULT_OK, null);
            // the slot on screen shows the new photo the server now keeps
            waitFor(() -> {
                JSONArray kept = server.user(MOBILE).getJSONObject("documents").getJSONArray(DocumentDefine.FACE_CHECK_PROOF.fileType);
                FormImageView slot = find(photoScreen.findViewById(R.id.alrorex_form), FormImageView.class).get(0);
                return kept != null && !kept.getJSONObject(0).getString("key").equals(shown[0])
                        && slot.getState() == FormImageView.STATE_IMAGE
                        && kept.getJSONObject(0).getString("key").equals(slot.getInfo().getKey());
            });
            // Keeps this round's key, so the retake must bring a different one.
            shown[0] = find(photoScreen.findViewById(R.id.alrorex_form), FormImageView.class).get(0).getInfo().getKey();
        }
    }
}
