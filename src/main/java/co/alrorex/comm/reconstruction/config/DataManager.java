/*
 * Turns configuration JSON from the server into local SQLite lookup tables and SharedPreferences
 * entries. save picks one named item out of the payload. For most items it drops and recreates
 * that item's tables inside one transaction, fills them through compiled INSERT statements built
 * by getInsetSql, and records the item's version in the config_version preferences. The contents
 * item is handled differently: its tel value goes to the config preferences, with no transaction
 * and no version saved. getOriginalVersion reads a stored version back, and the area tree shares
 * three statement fields across its three levels.
 */
package co.alrorex.comm.reconstruction.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import co.alrorex.comm.AppApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single shared instance is created on the first getInstance call and reused after that, so the
 * statement fields below belong to that one object.
 */
public class DataManager {

    /**
     * Keys read from each JSON element of a config array.
     */
    public static final String VALUE = "value";
    public static final String ITEMS = "items";
    public static final String DESCRIPTION = "description";
    public static final String LOGO = "logo";
    public static final String NAME = "name";
    public static final String ID = "id";
    public static final String SERVICE_TELL = "service_tell";

    /**
     * Names of the two SharedPreferences files: CONFIG holds content values such as the service
     * phone, and CONFIG_VERSION holds one version string per item.
     */
    public static final String CONFIG = "config";
    public static final String CONFIG_VERSION = "config_version";

    /**
     * Same text as the column names in the industrydetail and industries tables created by
     * createIndustriesTable.
     */
    public static final String COLUMNE_INDUSTRY_DETAIL = "industry_detail_id";

    public static final String COLUMNE_INDUSTRY = "industry_id";

    public static final String DB_NAME = "AlroRex.db";

    public static final String TABLE_POSITIONS = "positions";

    public static final String TABLE_BANKS = "banks";
    public static final String TABLE_DEGREES = "degrees";
    public static final String TABLE_SCHOOLS = "schools";

    public static final String TABLE_RELATION = "relation";
    public static final String TABLE_DISTRICT = "district";
    public static final String TABLE_CITIES = "cities";
    public static final String TABLE_PROVINCE = "province";

    public static final String CONFIG_TELL = "config_tell";

    public static final String TABLE_INDUSTRIES = "industries";
    public static final String TABLE_INDUSTRIES_DETAILS = "industrydetail";


    public static final String  USER_INFO = "user_info";

    public static final String  TABLE_USERBEHAVOIR = "userbehavior";

    /**
     * Insert statements for the province, city and district tables. They hold a value only while
     * the AREAS branch of save runs, and are closed again before that branch ends.
     */
    private SQLiteStatement pStatrment;
    private SQLiteStatement cStatrment;
    private SQLiteStatement dStatrment;


    private static DataManager instance;
    /**
     * There is no locking here, so the single-instance rule holds only when the first call comes
     * from a single thread.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /**
     * Returns the version stored for item, or "0" when none is stored. Any exception from the
     * read, such as a non-string value stored under that key, is printed and "0" is returned.
     */
    public String getOriginalVersion(String item) {
        SharedPreferences share = AppApplication.getApplication().getSharedPreferences(CONFIG_VERSION, Context.MODE_PRIVATE);
        String version = "0";
        try {
            version = share.getString(item, version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * data must parse as a JSON object, or a JSONException is thrown before anything is written.
     * Nothing happens when item is missing, is not an object, or lacks either "data" or "version".
     * For example, {"banks":{"version":"7","data":[...]}} with item "banks" replaces the banks
     * table and stores "7", assuming ConfigItemDefine.BANK.name is "banks".
     */
    public void save(SQLiteDatabase db, String item, String data) throws JSONException {
        long start = System.currentTimeMillis();
        JSONObject json = new JSONObject(data);
        if (json.has(item) && json.get(item) instanceof JSONObject) {
            JSONObject jsonItem = json.getJSONObject(item);
            if (jsonItem.has("data") && jsonItem.has("version")) {
                // For contents, "data" is an object, not an array. Only its optional tel field is
                // kept, and the version is not recorded, so getOriginalVersion keeps returning the
                // old value for this item.
                if (item.equals(ConfigItemDefine.CONTENTS.name)) {
                    JSONObject dataObject = jsonItem.getJSONObject("data");
                    if (dataObject.has("tel")) {
                        saveConfig(SERVICE_TELL, dataObject.getString("tel"));
                    }
                } else {
                    // Both reads happen before beginTransaction. A "data" value that is not an
                    // array throws here, before any table is dropped.
                    JSONArray array = jsonItem.getJSONArray("data");
                    String version = jsonItem.getString("version");
                    // The drops, creates and inserts share this one transaction. A JSON or SQL
                    // exception from any element skips setTransactionSuccessful, so endTransaction
                    // in finally rolls everything back and the old tables stay as they were.
                    db.beginTransaction();
                    try {
                        if (ConfigItemDefine.BANK.name.equals(item)) {
                            createBankTable(db);
                            insertBank(db, array);
                        } else if (ConfigItemDefine.SCHOOL.name.equals(item)) {
                            createSchoolTable(db);
                            intsertData(db, TABLE_SCHOOLS, array);
                        } else if (ConfigItemDefine.DEGREE.name.equals(item)) {
                            createDegreeTable(db);
                            intsertData(db, TABLE_DEGREES, array);
                        } else if (ConfigItemDefine.RELATIONSHIP.name.equals(item)) {
                            createRelationshipTable(db);
                            insertRelations(db, array);
                        } else if (ConfigItemDefine.AREAS.name.equals(item)) {
                            // createAreaTable has to come first, because compileStatement fails
                            // against a table that does not yet exist.
                            createAreaTable(db);
                            // These statements live in fields so the province, city and district
                            // levels can share them. They are compiled only after createAreaTable,
                            // because the tables must exist first, and closed once the tree is in.
                            pStatrment = db.compileStatement(getInsetSql(TABLE_PROVINCE, 2));
                            cStatrment = db.compileStatement(getInsetSql(TABLE_CITIES, 3));
                            dStatrment = db.compileStatement(getInsetSql(TABLE_DISTRICT, 3));
                            insetProvonce(db, array);
                            pStatrment.close();
                            cStatrment.close();
                            dStatrment.close();
                        } else if (ConfigItemDefine.POSITIONS.name.equals(item)) {
                            createPositionTable(db);
                            intsertData(db, TABLE_POSITIONS, array);
                        } else if (ConfigItemDefine.INDUSTRIES.name.equals(item)) {
                            createIndustriesTable(db);
                            insertIndustries(db, array);
                        } else if (ConfigItemDefine.CONTENTS.name.equals(item)) {
                        }
                        // An item name that matches no branch still gets here. It commits an empty
                        // transaction and saves its version.
                        db.setTransactionSuccessful();
                        // The version is written only after every insert has succeeded. It is
                        // committed to preferences before endTransaction commits the tables.
                        DataManager.getInstance().saveVersion(item, version);
                    } finally {
                        db.endTransaction();
                    }
                }
            }
        }
    }

    /**
     * Every bank element must have id, name and logo, or getString throws and the whole save rolls
     * back. A repeated id breaks the UNIQUE bank_id constraint, executeInsert throws, and the save
     * is rolled back in the same way.
     */
    private void insertBank(SQLiteDatabase db, JSONArray array) throws JSONException {
        int count = 3;
        SQLiteStatement statrment = db.compileStatement(getInsetSql(TABLE_BANKS, count));
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonValue = array.getJSONObject(i);
            String[] values = new String[count];
            values[0] = jsonValue.getString(ID);
            values[1] = jsonValue.getString(NAME);
            values[2] = jsonValue.getString(LOGO);
            insertOneData(statrment, values);
        }
        statrment.close();
    }

    /**
     * Each relation is stored as name and description. name is the UNIQUE column, so two entries
     * with the same name abort the save.
     */
    private void insertRelations(SQLiteDatabase db, JSONArray array) throws JSONException {
        int count = 2;
        SQLiteStatement statrment = db.compileStatement(getInsetSql(TABLE_RELATION, count));
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonValue = array.getJSONObject(i);
            String[] values = new String[count];
            values[0] = jsonValue.getString(NAME);
            values[1] = jsonValue.getString(DESCRIPTION);
            insertOneData(statrment, values);
        }
        statrment.close();
    }


    /**
     * Each industry row is inserted before its own detail rows. The detail rows carry the industry
     * id as their industry_id column.
     */
    private void insertIndustries(SQLiteDatabase db, JSONArray array) throws JSONException {
        int count = 2;
        SQLiteStatement statement = db.compileStatement(getInsetSql(TABLE_INDUSTRIES, count));
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonValue = array.getJSONObject(i);
            String[] values = new String[count];
            values[0] = jsonValue.getString(ID);
            values[1] = jsonValue.getString(NAME);
            insertOneData(statement, values);
            // Every industry must have an "items" array. An empty array inserts no details, and a
            // missing one throws JSONException.
            insertIndustriesDetails(db, values[0], jsonValue.getJSONArray(ITEMS));
        }
        statement.close();
    }

    /**
     * Compiles and closes a separate statement for each industry. Each row binds detail id, name
     * and the parent industry id, in that order.
     */
    private void insertIndustriesDetails(SQLiteDatabase db, String industries, JSONArray array) throws JSONException {
        int count = 3;
        SQLiteStatement statement = db.compileStatement(getInsetSql(TABLE_INDUSTRIES_DETAILS, count));
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonValue = array.getJSONObject(i);
            String[] values = new String[count];
            values[0] = jsonValue.getString(ID);
            values[1] = jsonValue.getString(NAME);
            values[2] = industries;
            insertOneData(statement, values);
        }
        statement.close();
    }

    /**
     * Expects pStatrment, cStatrment and dStatrment to be compiled already, as save does just
     * before calling this. Each province carries its cities under "areas".
     */
    private void insetProvonce(SQLiteDatabase db, JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonValue = array.getJSONObject(i);
            String[] values = {jsonValue.getString(ID), jsonValue.getString(NAME)};
            insertOneData(pStatrment, values);
            insetCity(jsonValue.getString(ID), db, jsonValue.getJSONArray("areas"));
        }
    }

    /**
     * Binds city id, name and provonceId into the city_id, name and pro_id columns. The nested
     * "areas" array holds that city's districts.
     */
    private void insetCity(String provonceId, SQLiteDatabase db, JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonValue = array.getJSONObject(i);
            String[] values = {jsonValue.getString(ID), jsonValue.getString(NAME), provonceId};
            insertOneData(cStatrment, values);
            insetDistrict(jsonValue.getString(ID), db, jsonValue.getJSONArray("areas"));
        }
    }

    /**
     * The bottom level of the tree. Each district stores only its id, name and cityId, and nothing
     * below it is read.
     */
    private void insetDistrict(String cityId, SQLiteDatabase db, JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonValue = array.getJSONObject(i);
            String[] values = {jsonValue.getString(ID), jsonValue.getString(NAME), cityId};
            insertOneData(dStatrment, values);
        }
    }

    /**
     * Shared two-column loader for schools, degrees and positions. It binds each element's id into
     * the table's unique id column and its name into name.
     */
    private void intsertData(SQLiteDatabase db, String tableName, JSONArray array) throws JSONException {
        String sql = getInsetSql(tableName, 2);
        SQLiteStatement statrment = db.compileStatement(sql);
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonValue = array.getJSONObject(i);
            String[] values = {jsonValue.getString(ID), jsonValue.getString(NAME)};
            insertOneData(statrment, values);
        }
        statrment.close();
    }

    /**
     * SQLite parameters start at 1, so values[0] binds to index 1. Every call rebinds all
     * positions, which lets the same compiled statement be reused for each row.
     */
    private void insertOneData(SQLiteStatement statement, String[] values) throws JSONException {
        for (int i = 0; i < values.length; i++) {
            statement.bindString(i + 1, values[i]);
        }
        statement.executeInsert();
    }

    /**
     * Dropping first means the following CREATE always runs, so both the schema and the rows are
     * fully replaced on every save.
     */
    private void createBankTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BANKS);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_BANKS + " (id INTEGER PRIMARY KEY AUTOINCREMENT,  bank_id VARCHAR UNIQUE, name VARCHAR, logo VARCHAR);");

    }

    private void createSchoolTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCHOOLS);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SCHOOLS + " (id INTEGER PRIMARY KEY AUTOINCREMENT,  school_id VARCHAR UNIQUE, name VARCHAR);");
    }

    private void createRelationshipTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RELATION);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_RELATION + " (id INTEGER PRIMARY KEY AUTOINCREMENT,  name VARCHAR UNIQUE, description VARCHAR);");
    }

    private void createDegreeTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DEGREES);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_DEGREES + " (id INTEGER PRIMARY KEY AUTOINCREMENT,  deg_id VARCHAR UNIQUE, name VARCHAR);");
    }

    private void createPositionTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_POSITIONS);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_POSITIONS + " (id INTEGER PRIMARY KEY AUTOINCREMENT,  position_id VARCHAR UNIQUE, name VARCHAR);");
    }

    /**
     * The three area levels are dropped and recreated together, so a province set is never mixed
     * with cities or districts from an older version.
     */
    private void createAreaTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROVINCE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CITIES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DISTRICT);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_PROVINCE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,  pro_id VARCHAR UNIQUE, name VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CITIES + " (id INTEGER PRIMARY KEY AUTOINCREMENT,  city_id VARCHAR UNIQUE, name VARCHAR, pro_id VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_DISTRICT + " (id INTEGER PRIMARY KEY AUTOINCREMENT,  dis_id VARCHAR UNIQUE, name VARCHAR, city_id VARCHAR);");
    }

    private void createIndustriesTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_INDUSTRIES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_INDUSTRIES_DETAILS);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_INDUSTRIES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, industry_id VARCHAR UNIQUE, name VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_INDUSTRIES_DETAILS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, industry_detail_id VARCHAR UNIQUE, name VARCHAR, industry_id VARCHAR);");
    }

    /**
     * Builds an insert with a leading NULL for the AUTOINCREMENT id, then count placeholders. For
     * example, ("banks", 3) gives "INSERT INTO banks VALUES (NULL,?,?,?)". Bound values must
     * follow the table's column order.
     */
    private String getInsetSql(String tableName, int count) {
        StringBuilder builder = new StringBuilder();
        builder.append("INSERT INTO ");
        builder.append(tableName);
        builder.append(" VALUES (NULL,");
        for (int i = 0; i < count; i++) {
            builder.append("?");
            if (i < count - 1) {
                builder.append(",");
            }
        }
        builder.append(")");
        return builder.toString();
    }

    /**
     * commit writes synchronously, so the version is stored once this returns.
     */
    public synchronized void saveVersion(String item, String version) {
        SharedPreferences versionShare = AppApplication.getApplication().getSharedPreferences(CONFIG_VERSION, Context.MODE_PRIVATE);
        SharedPreferences.Editor versionEditor = versionShare.edit();
        versionEditor.putString(item, version);
        versionEditor.commit();
    }

    /**
     * Failures are printed and swallowed, so save goes on even when the phone number could not be
     * stored.
     */
    private synchronized void saveConfig(String itemName, String content) {
        try {
            SharedPreferences configShare = AppApplication.getApplication().getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
            SharedPreferences.Editor configEditor = configShare.edit();
            configEditor.putString(itemName, content);
            configEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
