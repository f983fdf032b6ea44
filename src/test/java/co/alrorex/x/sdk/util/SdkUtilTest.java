/*
 * Tests three helpers. StringCodec.gzip output decodes back to the same UTF-8 text, and an empty
 * string gives null. JsonComparator.jsonEqual compares nested objects and arrays regardless of key
 * order, and counts two nulls as equal. AlarmScheduler keeps one alarm per receiver class,
 * replacing the earlier one, and cancelAlarm removes it.
 */
package co.alrorex.x.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class SdkUtilTest {

	/**
	 * An empty receiver whose class only serves to target the alarm's intent.
	 */
	public static class Receiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	}

	@Test
	public void gzipRoundTripsUtf8AndSkipsEmpty() throws Exception {
		byte[] zipped = StringCodec.gzip("申请 loan");
		// Decoding with the standard GZIP stream and UTF-8 checks the format without the codec's
		// own code.
		Reader reader = new InputStreamReader(new GZIPInputStream(new ByteArrayInputStream(zipped)), "utf-8");
		StringBuilder text = new StringBuilder();
		int c;
		while ((c = reader.read()) >= 0) {
			text.append((char) c);
		}
		assertEquals("申请 loan", text.toString());
		assertNull(StringCodec.gzip(""));
	}

	@Test
	public void jsonEqualComparesNestedValuesNotOrder() throws Exception {
		JSONObject a = new JSONObject("{\"a\":1,\"b\":{\"c\":[1,{\"d\":\"x\"}]}}");
		assertTrue(JsonComparator.jsonEqual(a, new JSONObject("{\"b\":{\"c\":[1,{\"d\":\"x\"}]},\"a\":1}")));
		assertFalse(JsonComparator.jsonEqual(a, new JSONObject("{\"a\":1,\"b\":{\"c\":[1,{\"d\":\"y\"}]}}")));
		// The next three cases are a missing key, a type mismatch, and a different key set.
		assertFalse(JsonComparator.jsonEqual(a, new JSONObject("{\"a\":1}")));
		assertFalse(JsonComparator.jsonEqual(a, new JSONObject("{\"a\":1,\"b\":\"x\"}")));
		assertFalse(JsonComparator.jsonEqual(a, new JSONObject("{\"a\":1,\"c\":2}")));
		assertFalse(JsonComparator.jsonEqual(a, null));
		assertTrue(JsonComparator.jsonEqual(null, null));
	}

	@Test
	public void scheduleSetsOneAlarmPerReceiverAndCancelRemovesIt() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		Bundle params = new Bundle();
		params.putString("type", "upload");
		AlarmScheduler.scheduleAlarm(context, Receiver.class, 1000L, params);
		// The same bundle is changed before the second call, and the saved intent is expected to
		// carry "retry".
		params.putString("type", "retry");
		AlarmScheduler.scheduleAlarm(context, Receiver.class, 5000L, params);
		// The second schedule for the same receiver replaces the first, leaving one alarm that
		// triggers at 5000.
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(5000L, alarm.getTriggerAtMs());
		// RTC means the 5000 trigger is a wall-clock time in milliseconds, passed through
		// unchanged.
		assertEquals(AlarmManager.RTC, alarm.getType());
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		assertEquals("retry", intent.getStringExtra("type"));
		assertNotNull(intent.getComponent());
		AlarmScheduler.cancelAlarm(context, Receiver.class);
		assertEquals(0, alarms.getScheduledAlarms().size());
	}
}
