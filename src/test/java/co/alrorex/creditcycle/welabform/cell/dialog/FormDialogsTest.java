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
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void guideContactDialogAddsAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Listener listener = new Listener();
        new GuideContactDialog(activity, listener).showDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_add_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("[show, sure, back]", listener.calls.toString());
    }
}
