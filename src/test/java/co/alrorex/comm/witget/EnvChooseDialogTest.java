/*
 * Checks the environment chooser dialog. It opens filled with the production preset, the staging
 * button refills the fields, and getEnvBean reads back whatever the fields hold, so a hand edit
 * overrides only its own field.
 */
package co.alrorex.comm.witget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import co.alrorex.anxin.R;
import co.alrorex.comm.reconstruction.config.EnvBean;
import co.alrorex.comm.reconstruction.config.EnvEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnvChooseDialogTest {

	@Test
	public void presetFillsFieldsAndEditsAreReadBack() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		EnvChooseDialog chooser = new EnvChooseDialog(activity);
		AlertDialog dialog = chooser.createDialog(activity).show();
		EditText rock2 = (EditText) dialog.findViewById(R.id.text_ip_address);
		// With no choice made, the address fields show the production preset.
		assertEquals(EnvEnum.Production.getEnv().getRock2Server(), rock2.getText().toString());

		// Clicking staging refills the fields from the staging preset.
		dialog.findViewById(R.id.btn_staging).performClick();
		EnvBean staging = EnvEnum.Staging.getEnv();
		assertEquals(staging.getRock2Server(), rock2.getText().toString());
		((EditText) dialog.findViewById(R.id.text_h5_address)).setText("http://127.0.0.1:9/h5");

		// The bean is built from the fields: every value is still staging except the H5 address
		// edited by hand.
		EnvBean bean = chooser.getEnvBean();
		assertEquals(staging.getRock2Server(), bean.getRock2Server());
		assertEquals(staging.getWedefendApplogsServer(), bean.getWedefendApplogsServer());
		assertEquals(staging.getNode_host(), bean.getNode_host());
		assertEquals("http://127.0.0.1:9/h5", bean.getH5Server());
		assertEquals(staging.getAlrorexV4Server(), bean.getAlrorexV4Server());
	}
}
