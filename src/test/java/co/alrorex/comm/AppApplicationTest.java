/*
 * Checks three things about the application run under Robolectric. It registers itself as the
 * singleton. EnvManager starts from the Production environment and the official channel. Values
 * written to the ENV preferences replace only the matching servers once loadEnv runs again.
 */
package co.alrorex.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;

import co.alrorex.comm.reconstruction.config.EnvEnum;
import co.alrorex.comm.reconstruction.config.EnvManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

	@Test
	public void bootsWithManifestEnvAndPrefsOverrideIt() {
		AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
		assertSame(app, AppApplication.getInstance());
		// no release certificate to compare with: the check reports the package as replaced
		assertFalse(app.isApkVerify());
		EnvManager env = EnvManager.getInstance();
		assertEquals("Production", env.getEnvKey());
		assertEquals("official", env.getChannel());
		assertEquals(EnvEnum.Production.getEnv().getRock2Server(), env.getRock2Server());

		// Only two keys are overridden, and the h5 assertion confirms that keys left unset keep
		// their Production defaults.
		app.getSharedPreferences(EnvManager.ENV, Context.MODE_PRIVATE).edit()
				.putString("rock2Server", "http://127.0.0.1:1/jrocket2")
				.putString("wedefendApplogsServer", "http://127.0.0.1:1/applogs").commit();
		env.loadEnv(app);
		assertEquals("http://127.0.0.1:1/jrocket2", env.getRock2Server());
		assertEquals("http://127.0.0.1:1/applogs", env.getWedefendApplogsServer());
		assertEquals(EnvEnum.Production.getEnv().getH5Server(), env.getH5Server());
	}
}
