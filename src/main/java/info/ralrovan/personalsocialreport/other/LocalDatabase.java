package info.ralrovan.personalsocialreport.other;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The SDK's cache: table config (a city's config json) and table social (a report by id card). */
public final class LocalDatabase extends SQLiteOpenHelper {
	public final SQLiteDatabase db;

	public LocalDatabase(Context context) {
		super(context, "kc_psr.db", null, 1);
		db = getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE config (_id INTEGER PRIMARY KEY AUTOINCREMENT, cityCode TEXT, json TEXT)");
		db.execSQL("CREATE TABLE social (_id INTEGER PRIMARY KEY AUTOINCREMENT, idCard TEXT, json TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The cached config json of a city, null when none is cached. */
	public String queryConfig(String cityCode) {
		Cursor c = db.query("config", new String[] { "json" }, "cityCode=?",
				new String[] { cityCode }, null, null, null);
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}
}
