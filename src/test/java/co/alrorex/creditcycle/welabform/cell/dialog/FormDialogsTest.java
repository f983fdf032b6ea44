/*
 * Tests two form dialogs with a listener that records its callbacks in order. The profession
 * picker needs profession types loaded from the stub backend's config into the local database; it
 * then goes from a type list to a detail list before reporting the pick. The guide-contact dialog
 * reports show, sure and back when its add button is tapped.
 */
package co.alrorex.creditcycle.welabform.cell.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.db.impl.DatabaseImpl;
import co.alrorex.comm.event.ProfessionMessageEvent;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.reconstruction.config.EnvManager;
import co.alrorex.creditcycle.welabform.cell.Interface.OnDialogInterfaceLisenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FormDialogsTest {
    private BackendServer server;

    /** Records what a dialog tells its listener. */
    static class Listener implements OnDialogInterfaceLisenter {
        final List<Object> calls = new ArrayList<Object>();

        @Override
        public void onSureclick(Object userData) {
            // A sure callback with null data is recorded as "sure", so the guide dialog's calls
            // read "[show, sure, back]".
            calls.add(userData == null ? "sure" : userData);
        }

        @Override
        public void onStartShow() {
            calls.add("show");
        }

        @Override
        public void onBackPress() {
            calls.add("back");
        }
    }

    @After
    public void stop() {
        // Only the profession test starts a backend.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void professionPickerGoesFromTypeToDetail() throws Exception {
        server = new BackendServer().start();
        Context app = RuntimeEnvironment.getApplication();
        // The preference must point at the stub backend before initEnv reads it.
        app.getSharedPreferences(EnvManager.ENV, Context.MODE_PRIVATE).edit().putString("rock2Server", server.url()).commit();
        EnvManager.getInstance().initEnv(app);
        AlrorexApi.loadConfigDatas();
        // The loop polls up to 500 times, 10 ms apart, idling the main looper each time so config
        // callbacks can fill the database. It stops at the first type found; if none arrive, the
        // count check below fails.
        for (int i = 0; i < 500 && new DatabaseImpl(app).getProfessionType().length == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Listener listener = new Listener();
        new ProfessionAlertDialog(activity, listener).showDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.lv_job);
        assertEquals(2, list.getAdapter().getCount());
        // Clicks by position alone with no row view; row 0 opens the first type's details.
        list.performItemClick(null, 0, 0);
        assertEquals(activity.getString(R.string.profession_detail_title), ((TextView) dialog.findViewById(R.id.head_title)).getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        // The second detail under type IT is IT02, whose pick closes the dialog.
        list.performItemClick(null, 1, 1);

        assertFalse(dialog.isShowing());
        // The pick is expected as the second recorded call.
        ProfessionMessageEvent picked = (ProfessionMessageEvent) listener.calls.get(1);
        assertEquals("IT", picked.getTypeId());
        assertEquals("IT02", picked.getDetailId());
        assertEquals("网络运维", picked.getDetailName());
    }

    @Test
    public void guideContactDialogAddsAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Listener listener = new Listener();
        new GuideContactDialog(activity, listener).showDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_add_now).performClick();
        // Idling runs the posted dismissal work before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("[show, sure, back]", listener.calls.toString());
    }
}
