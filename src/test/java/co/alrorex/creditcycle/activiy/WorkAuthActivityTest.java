/*
 * Tests adding a camera photo on the work auth form. A minimal media store provider is registered,
 * and the first image cell is tapped, with 拍照 chosen from the picker. The test writes an 8x8 JPEG
 * to the file the camera intent names and returns RESULT_OK. It then waits until the backend holds
 * an employment_proof document with index 1 and the cell shows its image.
 */
package co.alrorex.creditcycle.activiy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Button;

import co.alrorex.anxin.R;
import co.alrorex.creditcycle.widget.FormImageView;

import com.alibaba.fastjson.JSONArray;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkAuthActivityTest extends FormsTestSupport {

    /** The device's media store: the framework has it index the camera's output file. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void cameraPhotoIsUploadedAndListed() throws Exception {
        // Registering under the media store authority routes calls for that authority to this
        // class.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        final WorkAuthActivity activity = Robolectric.buildActivity(WorkAuthActivity.class).setup().get();
        // Form cells arrive after the activity starts, so the test waits for at least one image
        // cell.
        waitFor(() -> !find(activity.findViewById(R.id.alrorex_form), FormImageView.class).isEmpty());
        FormImageView first = find(activity.findViewById(R.id.alrorex_form), FormImageView.class).get(0);
        assertEquals(FormImageView.STATE_ADD, first.getState());

        first.performClick();
        // At least three buttons in the decor view means the picker's choices are on screen.
        waitFor(() -> find(activity.getWindow().getDecorView(), Button.class).size() >= 3);
        for (Button button : find(activity.getWindow().getDecorView(), Button.class)) {
            if (button.getText().toString().equals("拍照")) {
                button.performClick();
            }
        }
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The output URI must be a file URI, since its path is opened directly below.
        Uri output = camera.getClipData().getItemAt(0).getUri();
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            // A tiny real JPEG, so the file decodes as an image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);

        // Documents stays null until the first upload lands, hence the null check before the key
        // check.
        waitFor(() -> server.user(MOBILE).getJSONObject("documents") != null
                && server.user(MOBILE).getJSONObject("documents").containsKey("employment_proof"));
        JSONArray stored = server.user(MOBILE).getJSONObject("documents").getJSONArray("employment_proof");
        assertEquals(1, stored.getJSONObject(0).getIntValue("index"));
        waitFor(() -> find(activity.findViewById(R.id.alrorex_form), FormImageView.class).get(0).getState() == FormImageView.STATE_IMAGE);
    }
}
