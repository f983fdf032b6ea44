/*
 * Checks that a collected user action is stored in the local database and then moved to the stub
 * server by the upload task. The task is run on the test thread but finishes asynchronously, so
 * AppRun.settle polls until the rows are gone. The upload batch size lives in a shared config,
 * which the second test changes and restores.
 */
package co.alrorex.comm.util.userbehavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.alrorex.anxin.AppRun;
import co.alrorex.comm.db.impl.DatabaseImpl;
import co.alrorex.comm.reconstruction.api.AlrorexUplaodUBTask;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserBehaviorOperationTest {
	private static final String MOBILE = "13800000001";
	private AppRun run;

	@Before
	public void start() throws Exception {
		// Logs in so the uploaded behaviours can be found on the stub under MOBILE.
		run = new AppRun().login(MOBILE, "01258");
	}

	@After
	public void stop() {
		run.stop();
	}

	@Test
	public void collectedActionIsStoredThenUploadedByTheTask() throws Exception {
		UserBehaviorOperation.getInstance().collectAction("tv_aeim_education",
				CacheModel.ACTION_TYPE.edit.name(), 1, "{\"type\":\"right\"}");
		DatabaseImpl db = new DatabaseImpl(RuntimeEnvironment.getApplication());
		// Reads up to 10 stored rows; each row is the action serialised as JSON.
		List<String> stored = db.getUserBehaviorList(10);
		assertEquals(1, stored.size());
		JSONObject action = new JSONObject(stored.get(0));
		assertEquals("tv_aeim_education", action.getString("action"));
		assertEquals("edit", action.getString("action_type"));
		assertEquals(1, action.getInt("child_action"));

		new AlrorexUplaodUBTask().run();
		assertTrue(AppRun.settle(() -> db.getUserBehaviorList(10).isEmpty()));
		// The server must hold exactly the strings that were stored locally, in the same order.
		assertEquals(stored, run.server.user(MOBILE).getJSONArray("behaviors"));
	}

	@Test
	public void uploadTaskRemovesOnlyTheRowsItRead() {
		// Batch size 2 against 3 rows means one run uploads two rows and leaves one. The finally
		// block restores 20 because the config belongs to a singleton shared with other tests.
		UserBehaviorModel.getInstance().getmConfig().eachUploadCount = 2;
		try {
			for (int i = 0; i < 3; i++) {
				UserBehaviorOperation.getInstance().collectAction("same", "edit", 0, "{}");
			}
			new AlrorexUplaodUBTask().run();
			DatabaseImpl db = new DatabaseImpl(RuntimeEnvironment.getApplication());
			assertTrue(AppRun.settle(() -> db.getUserBehaviorList(10).size() == 1));
			assertEquals(2, run.server.user(MOBILE).getJSONArray("behaviors").size());
		} finally {
			UserBehaviorModel.getInstance().getmConfig().eachUploadCount = 20;
		}
	}
}
