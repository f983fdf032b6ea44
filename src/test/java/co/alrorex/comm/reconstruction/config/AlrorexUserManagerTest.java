/*
 * Checks that a session stored under a gesture can be restored only with that gesture, and that
 * AlrorexAES decodes a sign only with the seed that made it. The first test stores the session,
 * clears the mobile, then tries a wrong gesture and the right one.
 */
package co.alrorex.comm.reconstruction.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlrorexUserManagerTest {

	@Test
	public void gestureUnlocksTheStoredSessionOnlyWithTheRightGesture() {
		Context context = RuntimeEnvironment.getApplication();
		AlrorexUserManager users = AlrorexUserManager.getInstance();
		// Stores the mobile and token JSON under gesture "14789"; afterwards isNewLogin reports
		// false.
		users.saveUserSecuritySignToSP(context, "14789",
				"{\"X-User-Mobile\":\"13800000000\",\"X-User-Token\":\"t-1\"}");
		assertFalse(users.isNewLogin(context));
		// Clearing the mobile means any value seen later can only come from the stored sign.
		users.setUserMobile(null);

		// A wrong gesture returns false and leaves the mobile null.
		assertFalse(users.setupUserSecurityFromSp(context, "12369"));
		assertNull(users.getUserMobile());
		assertTrue(users.setupUserSecurityFromSp(context, "14789"));
		assertEquals("13800000000", users.getUserMobile());
		assertEquals("t-1", users.getUserToken());
	}

	@Test
	public void aesRoundTripNeedsTheSameSeed() {
		String sign = new AlrorexAES("seed-a").sign("{\"a\":1}");
		assertEquals("{\"a\":1}", new AlrorexAES("seed-a").getOrigin(sign));
		// Decoding with another seed must not give back the original text.
		assertNotEquals("{\"a\":1}", new AlrorexAES("seed-b").getOrigin(sign));
	}
}
