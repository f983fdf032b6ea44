/*
 * Exercises the contact list page against the test backend through the ProcessTestBase helpers
 * start, await, settle and held. It loads the relationship dictionary, saves a contact into the
 * first slot and edits it. It then tries an invalid mobile in the second slot and deletes the
 * first contact after confirming. saveContact fills and saves one form, always picking the first
 * relationship offered; offered reads back the names the latest pop-up listed. held("liaisons") is
 * checked after each step to see what was stored.
 */
package co.alrorex.comm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.db.impl.DatabaseImpl;
import co.alrorex.comm.reconstruction.api.AlrorexApi;
import co.alrorex.comm.witget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyContactActivityTest extends ProcessTestBase {

	/** Fills the contact form of that row and saves it; the relationship is picked from the pop-up. */
	private AddContactActivity saveContact(ApplyContactActivity list, int row, String name, String mobile)
			throws Exception {
		NoScrollListView lv = (NoScrollListView) list.findViewById(R.id.lv_apct_contact);
		// Clicking a row starts AddContactActivity; the captured intent is built into a real
		// activity so the slot's extras come along.
		lv.getChildAt(row).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		AddContactActivity form = Robolectric.buildActivity(AddContactActivity.class, intent).setup().get();
		((EditText) form.findViewById(R.id.et_contact_name)).setText(name);
		((EditText) form.findViewById(R.id.et_contact_mobile)).setText(mobile);
		form.findViewById(R.id.tv_contact_relation).performClick();
		// The relationship choice appears in a PopupWindow, taken from the application shadow;
		// clicking item 0 picks the first offered relationship.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView choices = (ListView) pop.getContentView().findViewById(R.id.lv_ddl_list);
		choices.performItemClick(choices.getChildAt(0), 0, 0);
		form.findViewById(R.id.btn_preserve).performClick();
		return form;
	}

	/** The names the last relationship pop-up offered. */
	private static List<String> offered() {
		// This reads the latest pop-up, so it must run after saveContact has opened one.
		ListView choices = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.lv_ddl_list);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < choices.getCount(); i++) {
			// Names come from freshly built item views, so rows that were never laid out are read
			// as well.
			names.add(((TextView) choices.getAdapter().getView(i, null, choices).findViewById(R.id.tv_ddl_item)).getText().toString());
		}
		return names;
	}

	@Test
	public void addsEditsAndDeletesAContact() throws Exception {
		start("13900000799");
		// the relations as the dictionary sync stores them
		AlrorexApi.loadConfigDatas();
		await(() -> new DatabaseImpl(RuntimeEnvironment.getApplication()).getRelationships().length > 0);
		ActivityController<ApplyContactActivity> controller = Robolectric.buildActivity(ApplyContactActivity.class).setup();
		ApplyContactActivity list = controller.get();
		settle();

		// slot 0 takes the other contact: the other relations are offered there, by name
		AddContactActivity form = saveContact(list, 0, "周同事", "13811112222");
		// Slot 0 offers these three names, and picking the first one stores relationship
		// "colleague", as the next assertions show.
		assertEquals("[同事, 朋友, 同学]", offered().toString());
		await(() -> form.isFinishing());
		assertEquals(1, held("liaisons").size());
		assertEquals("colleague", held("liaisons").getJSONObject(0).getString("relationship"));

		// back on the list the saved contact shows; editing it updates the same liaison
		controller.pause().resume();
		NoScrollListView lv = (NoScrollListView) list.findViewById(R.id.lv_apct_contact);
		await(() -> "周同事".equals(((TextView) lv.getChildAt(0).findViewById(R.id.tv_listcontact_name)).getText().toString()));
		assertEquals("[同事]", ((TextView) lv.getChildAt(0).findViewById(R.id.tv_listcontact_relation)).getText().toString());
		AddContactActivity edit = saveContact(list, 0, "周同事", "13833334444");
		await(() -> edit.isFinishing());
		// The count stays at 1 after the edit: the save changes the existing liaison's mobile
		// instead of adding a second one.
		assertEquals(1, held("liaisons").size());
		assertEquals("13833334444", held("liaisons").getJSONObject(0).getString("mobile"));

		// a wrong mobile is refused before anything is sent
		AddContactActivity bad = saveContact(list, 1, "张父", "1234");
		// settle rather than await, because no form finishes here: the looper just runs, then the
		// toast and the unchanged count are checked.
		settle();
		assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
		// Slot 1 offers a different set of three names from slot 0.
		assertEquals("[父母, 配偶, 兄弟姐妹]", offered().toString());
		assertEquals(1, held("liaisons").size());

		// deleting asks first, then the slot becomes empty again
		lv.getChildAt(0).findViewById(R.id.imageview_add_or_delete).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming the positive button performs the delete. The await then needs both an empty
		// list and the row's name text back to its placeholder.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> held("liaisons").isEmpty() && "姓名".equals(
				((TextView) lv.getChildAt(0).findViewById(R.id.tv_listcontact_name)).getText().toString()));
		assertTrue(held("liaisons").isEmpty());
	}
}
