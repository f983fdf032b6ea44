/*
 * Checks that the config sync fills the local dictionary database and preferences from the stub
 * server. loadConfigDatas runs asynchronously, so waitForVersion polls each item's stored version
 * until the expected one appears. The second half changes the stub and expects only the item whose
 * version changed to be fetched again.
 */
package co.alrorex.comm.reconstruction.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.app.Application;
import android.content.Context;

import co.alrorex.anxin.AppRun;
import co.alrorex.comm.db.impl.DatabaseImpl;
import co.alrorex.comm.reconstruction.config.DataManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AlrorexApiConfigTest {

	/**
	 * Holds the app and its stub server; stop skips it when the test never created it.
	 */
	private AppRun run;

	@After
	public void stop() {
		if (run != null) {
			run.stop();
		}
	}

	@Test
	public void syncFillsTheDictionaryAndSameVersionsChangeNothing() throws Exception {
		run = new AppRun();
		BackendServer server = run.server;
		Application app = run.app;

		AlrorexApi.loadConfigDatas();
		waitForVersion("areas", "5");
		DatabaseImpl db = new DatabaseImpl(app);
		// Two provinces means the seed areas set, at version "5", has been written; the asserts
		// below read ids and names back by name and by id.
		assertEquals(2, db.getProvinces().length);
		assertEquals("440000", db.getProvinceByName("广东省").getId());
		assertEquals("440100", db.getCityByName("广东省", "广州市").getId());
		// A city looked up under the wrong province gives null, so city lookup is scoped to its
		// province.
		assertNull(db.getCityByName("北京市", "广州市"));
		assertEquals("440106", db.getDistrictByName("广州市", "天河区").getId());
		assertEquals("南山区", db.getDistrict("440305").getName());
		assertEquals("中国建设银行", db.getBank(2).getName());
		assertEquals("本科", db.getDegrees("2").getName());
		assertEquals("配偶", db.getRelationships()[1].getDescription());
		assertEquals("网络运维", db.getProfessionDetail("IT")[1].getName());
		assertEquals("400-800-8888", app.getSharedPreferences(DataManager.CONFIG, Context.MODE_PRIVATE)
				.getString(DataManager.SERVICE_TELL, null));

		// the server gains a bank under the same version, and a school under a new one
		JSONObject configs = server.global.getJSONObject("configs");
		configs.getJSONObject("banks").getJSONArray("data")
				.add(JSON.parseObject("{\"id\":\"4\",\"name\":\"交通银行\",\"logo\":\"bcm\"}"));
		configs.getJSONObject("schools").put("version", "3");
		configs.getJSONObject("schools").getJSONArray("data")
				.add(JSON.parseObject("{\"id\":\"10004\",\"name\":\"浙江大学\"}"));
		AlrorexApi.loadConfigDatas();
		waitForVersion("schools", "3");
		// The banks count is still 3 because their version did not change, so the added bank is
		// not fetched. The schools set moved to version "3", so its new fourth entry (index 3)
		// appears.
		assertEquals(3, db.getBanks().length);
		assertEquals("浙江大学", db.getSchools()[3].getName());
	}

	/**
	 * Polls up to 200 times, 25 ms apart (about 5 seconds), and idles the main looper each round
	 * so callbacks posted there can run. The final assert reports the last version seen when time
	 * runs out.
	 */
	private static void waitForVersion(String item, String version) throws InterruptedException {
		for (int i = 0; i < 200 && !version.equals(DataManager.getInstance().getOriginalVersion(item)); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(version, DataManager.getInstance().getOriginalVersion(item));
	}
}
