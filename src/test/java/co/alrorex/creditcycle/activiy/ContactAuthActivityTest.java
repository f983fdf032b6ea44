/*
 * Drives the contact form screen against the backend replacement that FormsTestSupport sets up.
 * open waits for the stored profile to fill the seven fields. The tests then pick a relation, type
 * into fields by index and press submit. Finally they read the contacts the server keeps for the
 * signed-in mobile. One test expects a completed second contact to be stored and the screen to
 * finish; the other expects a short mobile to show a field error and to leave the stored list at
 * one contact.
 */
package co.alrorex.creditcycle.activiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import co.alrorex.anxin.R;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ContactAuthActivityTest extends FormsTestSupport {

    /** The contact screen once the stored profile shows (company name in the first field). */
    private ContactAuthActivity open() throws Exception {
        final ContactAuthActivity activity = Robolectric.buildActivity(ContactAuthActivity.class).setup().get();
        // Typing starts only once seven fields exist and the first one holds the stored company
        // name, so the form has taken in the stored profile.
        waitFor(() -> fields(activity).size() == 7 && "安心科技".equals(fields(activity).get(0).getText().toString()));
        return activity;
    }

    private static List<EditText> fields(ContactAuthActivity activity) {
        return find(activity.findViewById(R.id.alrorex_form), EditText.class);
    }

    /** Types into a field the way the user does: focus it, then enter the text. */
    private static void type(ContactAuthActivity activity, int field, String text) {
        EditText edit = fields(activity).get(field);
        edit.requestFocus();
        edit.setText(text);
    }

    @Test
    public void submitStoresBothContacts() throws Exception {
        final ContactAuthActivity activity = open();
        for (RadioButton option : find(activity.findViewById(R.id.alrorex_form), RadioButton.class)) {
            if (option.getText().toString().equals("配偶")) {
                option.performClick(); // while no field has the focus
            }
        }
        type(activity, 5, "赵小六");
        type(activity, 6, "13700000002");
        activity.findViewById(R.id.form_submit_btn).performClick();
        // A finishing screen is taken as the sign that the submit went through, and only then is
        // the server state read.
        waitFor(activity::isFinishing);

        // The first liaison keeps its stored name and carries the chosen relation as spouse; the
        // typed name and mobile go to the second entry, which is stored as friend.
        JSONArray liaisons = server.user(MOBILE).getJSONObject("contacts").getJSONArray("liaisons");
        assertEquals(2, liaisons.size());
        assertEquals("王大明", liaisons.getJSONObject(0).getString("liaisonName"));
        assertEquals("spouse", liaisons.getJSONObject(0).getString("relationShip"));
        assertEquals("赵小六", liaisons.getJSONObject(1).getString("liaisonName"));
        assertEquals("friend", liaisons.getJSONObject(1).getString("relationShip"));
        assertEquals("13700000002", liaisons.getJSONObject(1).getString("liaisonMobile"));
    }

    @Test
    public void requiredFieldErrorsBlockSubmit() throws Exception {
        final ContactAuthActivity activity = open();
        type(activity, 5, "赵小六");
        // A seven-digit mobile is too short, so the submit should be refused.
        type(activity, 6, "1370000");
        activity.findViewById(R.id.form_submit_btn).performClick();
        waitFor(() -> {
            // The error view is looked up two levels above the mobile field's EditText, in the
            // cell that holds it.
            View errors = (View) fields(activity).get(6).getParent().getParent();
            return errors.findViewById(R.id.cell_error).getVisibility() == View.VISIBLE;
        });
        assertFalse(activity.isFinishing());
        // The stored list still holds only the one earlier contact, so nothing new was submitted.
        assertEquals(1, server.user(MOBILE).getJSONObject("contacts").getJSONArray("liaisons").size());
    }
}
