/*
 * Drives the security-code screen for a signed-in user, typing each code on the on-screen number
 * pad and submitting it twice. Two equal six-digit codes are stored by the stub server under
 * securityCode, and the screen finishes with RESULT_OK. A different second code shows a toast and
 * returns to the first step with nothing stored. A five-digit code keeps the submit button
 * disabled.
 */
package co.alrorex.comm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import co.alrorex.anxin.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SetSecurityActivityTest {

	private static final String MOBILE = "13900000903";
	private BackendServer server;
	private SetSecurityActivity screen;
	private Button submit;

	@Before
	public void setUp() throws Exception {
		server = WebTests.start(MOBILE);
		screen = Robolectric.buildActivity(SetSecurityActivity.class).setup().get();
		submit = (Button) screen.findViewById(R.id.btn_set_security_submit);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void codeTypedTwiceAlikeIsStored() throws Exception {
		typeAndSubmit("135790");
		// After the first code the prompt changes to the confirmation step.
		assertEquals(screen.getString(R.string.set_security_confirm), stepText());
		typeAndSubmit("135790");
		// The code reaches the server from a request thread, so the test waits for the stored
		// value and then for the screen to finish.
		WebTests.await(() -> "135790".equals(server.user(MOBILE).getString("securityCode")));
		WebTests.await(() -> screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(screen.getString(R.string.set_security_password_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void differentSecondCodeGoesBackToTheFirstStep() throws Exception {
		typeAndSubmit("135790");
		typeAndSubmit("246802");
		assertEquals(screen.getString(R.string.set_security_password_not_equal), ShadowToast.getTextOfLatestToast());
		assertEquals(screen.getString(R.string.set_security_text), stepText());
		// Nothing reaches the server when the two codes differ.
		assertNull(server.user(MOBILE).getString("securityCode"));
	}

	@Test
	public void shortCodeCannotBeSubmitted() {
		typeAndSubmit("13579");
		assertFalse(submit.isEnabled());
		assertEquals(screen.getString(R.string.set_security_text), stepText());
		assertTrue(!screen.isFinishing());
	}

	/** Types the digits on the number pad and presses the button, then lets the slide run. */
	private void typeAndSubmit(String code) {
		for (char c : code.toCharArray()) {
			// The pad's key for 0 carries the tag "10"; every other digit is tagged with itself.
			screen.findViewById(R.id.wk_set_security).findViewWithTag(c == '0' ? "10" : String.valueOf(c)).performClick();
		}
		submit.performClick();
		// One second of looper time lets the slide between steps finish before the prompt text is
		// read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private String stepText() {
		return ((TextView) screen.findViewById(R.id.tv_set_security_code)).getText().toString();
	}
}
