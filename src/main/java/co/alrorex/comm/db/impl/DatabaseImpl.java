/*
 * Backs Database with one SQLiteOpenHelper over DataManager's database file. Reads run SQL through
 * query or queryOne, which turn cursor rows into beans with a RowMapper. Bulk writes go through
 * insertRows in a single transaction. Dictionary tables use INSERT OR REPLACE keyed on their
 * unique code column. The user behavior table is appended to, read oldest first, and deleted one
 * matching row at a time. Tables are created on every writable open, so no call order is needed
 * beyond constructing the helper.
 */
package co.alrorex.comm.db.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import co.alrorex.comm.api.bean.Bank;
import co.alrorex.comm.api.bean.City;
import co.alrorex.comm.api.bean.District;
import co.alrorex.comm.api.bean.DropDownBean;
import co.alrorex.comm.api.bean.ProfessionDetail;
import co.alrorex.comm.api.bean.ProfessionType;
import co.alrorex.comm.api.bean.Province;
import co.alrorex.comm.api.bean.School;
import co.alrorex.comm.db.Database;
import co.alrorex.comm.reconstruction.config.DataManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * Database的实现：读写DataManager在AlroRex.db中建的字典表，以及用户行为表。
 * 表在打开时补建（与DataManager的表结构一致），所以尚未同步过的字典查出来是空数组。
 */
public class DatabaseImpl extends SQLiteOpenHelper implements Database {

    /**
     * Schema version passed to SQLiteOpenHelper; onUpgrade runs only when this grows, and it does
     * nothing, so raising it alone changes no table.
     */
    private static final int VERSION = 1;

    /**
     * Each entry is a table name plus its column list, turned into CREATE TABLE IF NOT EXISTS by
     * createTables. The UNIQUE code column is what lets INSERT OR REPLACE overwrite an entry with
     * the same code instead of adding a second row.
     */
    private static final String[] TABLES = {
            DataManager.TABLE_BANKS + " (id INTEGER PRIMARY KEY AUTOINCREMENT,  bank_id VARCHAR UNIQUE, name VARCHAR, logo VARCHAR)",
            DataManager.TABLE_SCHOOLS + " (id INTEGER PRIMARY KEY AUTOINCREMENT,  school_id VARCHAR UNIQUE, name VARCHAR)",
            DataManager.TABLE_RELATION + " (id INTEGER PRIMARY KEY AUTOINCREMENT,  name VARCHAR UNIQUE, description VARCHAR)",
            DataManager.TABLE_DEGREES + " (id INTEGER PRIMARY KEY AUTOINCREMENT,  deg_id VARCHAR UNIQUE, name VARCHAR)",
            DataManager.TABLE_POSITIONS + " (id INTEGER PRIMARY KEY AUTOINCREMENT,  position_id VARCHAR UNIQUE, name VARCHAR)",
            DataManager.TABLE_PROVINCE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,  pro_id VARCHAR UNIQUE, name VARCHAR)",
            DataManager.TABLE_CITIES + " (id INTEGER PRIMARY KEY AUTOINCREMENT,  city_id VARCHAR UNIQUE, name VARCHAR, pro_id VARCHAR)",
            DataManager.TABLE_DISTRICT + " (id INTEGER PRIMARY KEY AUTOINCREMENT,  dis_id VARCHAR UNIQUE, name VARCHAR, city_id VARCHAR)",
            DataManager.TABLE_INDUSTRIES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, industry_id VARCHAR UNIQUE, name VARCHAR)",
            DataManager.TABLE_INDUSTRIES_DETAILS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, industry_detail_id VARCHAR UNIQUE, name VARCHAR, industry_id VARCHAR)",
            DataManager.TABLE_USERBEHAVOIR + " (id INTEGER PRIMARY KEY AUTOINCREMENT, content VARCHAR)"};

    /** 把查询的一行转成bean */
    private interface RowMapper<T> {
        /**
         * Reads the current cursor row by column position, so each mapper's indexes must follow
         * the column order of the SELECT it is used with.
         */
        T map(Cursor c);
    }

    private static final RowMapper<Province> PROVINCE = new RowMapper<Province>() {
        public Province map(Cursor c) {
            return new Province(c.getString(0), c.getString(1));
        }
    };
    private static final RowMapper<City> CITY = new RowMapper<City>() {
        public City map(Cursor c) {
            return new City(c.getString(0), c.getString(1), c.getString(2));
        }
    };
    private static final RowMapper<District> DISTRICT = new RowMapper<District>() {
        public District map(Cursor c) {
            return new District(c.getString(0), c.getString(1), c.getString(2));
        }
    };
    /** 编码、名称两列的字典（学历、职位），名称也作描述 */
    private static final RowMapper<DropDownBean> CODE_NAME = new RowMapper<DropDownBean>() {
        public DropDownBean map(Cursor c) {
            return new DropDownBean(c.getString(0), c.getString(1), c.getString(1));
        }
    };
    private static final RowMapper<Bank> BANK = new RowMapper<Bank>() {
        public Bank map(Cursor c) {
            // bank_id is stored as text and parsed back to int here, so a row whose bank_id is not
            // a whole number makes getBank and getBanks throw NumberFormatException.
            return new Bank(Integer.parseInt(c.getString(0)), c.getString(1), c.getString(2));
        }
    };

    /**
     * Column prefixes for the shared mappers; callers append WHERE, JOIN or ORDER BY. The c and d
     * aliases let the name lookups join provinces or cities without ambiguous column names.
     */
    private static final String PROVINCE_COLUMNS = "SELECT pro_id, name FROM " + DataManager.TABLE_PROVINCE;
    private static final String CITY_COLUMNS = "SELECT c.city_id, c.name, c.pro_id FROM " + DataManager.TABLE_CITIES + " c";
    private static final String DISTRICT_COLUMNS = "SELECT d.dis_id, d.name, d.city_id FROM " + DataManager.TABLE_DISTRICT + " d";
    private static final String BANK_COLUMNS = "SELECT bank_id, name, logo FROM " + DataManager.TABLE_BANKS;

    public DatabaseImpl(Context context) {
        super(context, DataManager.DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file does not exist yet; onOpen repeats the same statements for a
        // file that already existed without these tables.
        createTables(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // CREATE statements cannot run on a read-only handle, so tables are added only when the
        // database was opened writable.
        if (!db.isReadOnly()) {
            createTables(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 只有第1版；字典表的内容由DataManager按配置项的版本整表重建
    }

    private void createTables(SQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + ";");
        }
    }

    /**
     * Always opens the writable database, so onOpen has created any missing table before the
     * SELECT runs. An unsynced table therefore yields an empty list rather than an error. The
     * cursor is closed in finally even if a mapper throws.
     */
    private <T> List<T> query(RowMapper<T> mapper, String sql, String... args) {
        List<T> list = new ArrayList<T>();
        Cursor c = getWritableDatabase().rawQuery(sql, args);
        try {
            while (c.moveToNext()) {
                list.add(mapper.map(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    private <T> T queryOne(RowMapper<T> mapper, String sql, String... args) {
        // LIMIT 1 is appended to the caller's SQL, so that SQL must not end in its own LIMIT.
        // Without ORDER BY, the row kept among several matches is whichever SQLite returns first.
        // Returns null when nothing matches.
        List<T> list = query(mapper, sql + " LIMIT 1", args);
        return list.isEmpty() ? null : list.get(0);
    }

    /** 在一个事务里逐行插入（同编码的行被替换），全部成功才返回true */
    private boolean insertRows(String sql, List<String[]> rows) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // One compiled statement is reused for every row; clearBindings resets the previous
            // row's values before the new ones are bound.
            SQLiteStatement statement = db.compileStatement(sql);
            for (String[] row : rows) {
                statement.clearBindings();
                for (int i = 0; i < row.length; i++) {
                    // Bind indexes are 1-based, so row[0] goes to the first placeholder; a null
                    // field is bound as SQL NULL because bindString rejects null.
                    if (row[i] == null) {
                        statement.bindNull(i + 1);
                    } else {
                        statement.bindString(i + 1, row[i]);
                    }
                }
                // With OR REPLACE, SQLite deletes the row holding the same code and inserts a new
                // one with a fresh AUTOINCREMENT id, so a replaced entry moves to the end of every
                // ORDER BY id list.
                statement.executeInsert();
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Province getProvince(String code) {
        return queryOne(PROVINCE, PROVINCE_COLUMNS + " WHERE pro_id = ?", code);
    }

    @Override
    public Province getProvinceByName(String name) {
        return queryOne(PROVINCE, PROVINCE_COLUMNS + " WHERE name = ?", name);
    }

    @Override
    public Province[] getProvinces() {
        // Sorted by the internal id, which follows insertion order: provinces inserted as A, then
        // B, then A again come out B, A.
        return query(PROVINCE, PROVINCE_COLUMNS + " ORDER BY id").toArray(new Province[0]);
    }

    @Override
    public boolean insertProvinces(ArrayList<Province> provinces) {
        List<String[]> rows = new ArrayList<String[]>();
        for (Province p : provinces) {
            rows.add(new String[]{p.getId(), p.getName()});
        }
        return insertRows("INSERT OR REPLACE INTO " + DataManager.TABLE_PROVINCE + " (pro_id, name) VALUES (?, ?)", rows);
    }

    @Override
    public City getCity(String cityCode) {
        return queryOne(CITY, CITY_COLUMNS + " WHERE c.city_id = ?", cityCode);
    }

    @Override
    public City getCityByName(String provinceName, String cityName) {
        // Finds a city by its name inside the province with the given name, joining on pro_id; if
        // either name is not in the tables, the result is null.
        return queryOne(CITY, CITY_COLUMNS + " JOIN " + DataManager.TABLE_PROVINCE
                + " p ON p.pro_id = c.pro_id WHERE p.name = ? AND c.name = ?", provinceName, cityName);
    }

    @Override
    public City[] getCitys(String provinceCode) {
        // Only cities whose pro_id equals the given province code, in insertion order; an unknown
        // code gives an empty array.
        return query(CITY, CITY_COLUMNS + " WHERE c.pro_id = ? ORDER BY c.id", provinceCode).toArray(new City[0]);
    }

    @Override
    public boolean insertCitys(ArrayList<City> citys) {
        List<String[]> rows = new ArrayList<String[]>();
        for (City c : citys) {
            // The province code is stored with each city; getCitys filters on it and getCityByName
            // joins on it.
            rows.add(new String[]{c.getId(), c.getName(), c.getProvinceId()});
        }
        return insertRows("INSERT OR REPLACE INTO " + DataManager.TABLE_CITIES + " (city_id, name, pro_id) VALUES (?, ?, ?)", rows);
    }

    @Override
    public District getDistrict(String districtCode) {
        return queryOne(DISTRICT, DISTRICT_COLUMNS + " WHERE d.dis_id = ?", districtCode);
    }

    @Override
    public District getDistrictByName(String cityName, String districtName) {
        // The match uses the city name only, not its province, so cities sharing a name in
        // different provinces all qualify and queryOne keeps the first row returned.
        return queryOne(DISTRICT, DISTRICT_COLUMNS + " JOIN " + DataManager.TABLE_CITIES
                + " c ON c.city_id = d.city_id WHERE c.name = ? AND d.name = ?", cityName, districtName);
    }

    @Override
    public District[] getDistricts(String cityCode) {
        return query(DISTRICT, DISTRICT_COLUMNS + " WHERE d.city_id = ? ORDER BY d.id", cityCode).toArray(new District[0]);
    }

    @Override
    public boolean insertDistricts(ArrayList<District> districts) {
        List<String[]> rows = new ArrayList<String[]>();
        for (District d : districts) {
            rows.add(new String[]{d.getId(), d.getName(), d.getCityId()});
        }
        return insertRows("INSERT OR REPLACE INTO " + DataManager.TABLE_DISTRICT + " (dis_id, name, city_id) VALUES (?, ?, ?)", rows);
    }

    @Override
    public ProfessionType[] getProfessionType() {
        // Category id and name in insertion order; this class only reads the industry tables and
        // never writes them.
        return query(new RowMapper<ProfessionType>() {
            public ProfessionType map(Cursor c) {
                return new ProfessionType(c.getString(0), c.getString(1));
            }
        }, "SELECT industry_id, name FROM " + DataManager.TABLE_INDUSTRIES + " ORDER BY id").toArray(new ProfessionType[0]);
    }

    @Override
    public ProfessionDetail[] getProfessionDetail(String typeCode) {
        return query(new RowMapper<ProfessionDetail>() {
            public ProfessionDetail map(Cursor c) {
                return new ProfessionDetail(c.getString(0), c.getString(1));
            }
        }, "SELECT industry_detail_id, name FROM " + DataManager.TABLE_INDUSTRIES_DETAILS
                + " WHERE industry_id = ? ORDER BY id", typeCode).toArray(new ProfessionDetail[0]);
    }

    @Override
    public boolean insertSchool(ArrayList<School> list) {
        List<String[]> rows = new ArrayList<String[]>();
        for (School s : list) {
            rows.add(new String[]{s.getId(), s.getName()});
        }
        return insertRows("INSERT OR REPLACE INTO " + DataManager.TABLE_SCHOOLS + " (school_id, name) VALUES (?, ?)", rows);
    }

    @Override
    public School[] getSchools() {
        return query(new RowMapper<School>() {
            public School map(Cursor c) {
                return new School(c.getString(0), c.getString(1));
            }
        }, "SELECT school_id, name FROM " + DataManager.TABLE_SCHOOLS + " ORDER BY id").toArray(new School[0]);
    }

    @Override
    public DropDownBean getPosition(String code) {
        // Positions use the shared two-column mapper, so the returned bean carries the name twice;
        // null if the code is absent.
        return queryOne(CODE_NAME, "SELECT position_id, name FROM " + DataManager.TABLE_POSITIONS + " WHERE position_id = ?", code);
    }

    @Override
    public DropDownBean[] getPositions() {
        return query(CODE_NAME, "SELECT position_id, name FROM " + DataManager.TABLE_POSITIONS + " ORDER BY id").toArray(new DropDownBean[0]);
    }

    /** 联系人关系：name为关系的取值，description为显示的文字 */
    @Override
    public boolean insertRelationships(ArrayList<DropDownBean> relationships) {
        List<String[]> rows = new ArrayList<String[]>();
        for (DropDownBean b : relationships) {
            // The bean's id is not stored: getRelationships rebuilds it from the name, so after a
            // round trip id and name are equal.
            rows.add(new String[]{b.getName(), b.getDescription()});
        }
        return insertRows("INSERT OR REPLACE INTO " + DataManager.TABLE_RELATION + " (name, description) VALUES (?, ?)", rows);
    }

    @Override
    public DropDownBean getDegrees(String code) {
        return queryOne(CODE_NAME, "SELECT deg_id, name FROM " + DataManager.TABLE_DEGREES + " WHERE deg_id = ?", code);
    }

    @Override
    public DropDownBean[] getDegrees() {
        return query(CODE_NAME, "SELECT deg_id, name FROM " + DataManager.TABLE_DEGREES + " ORDER BY id").toArray(new DropDownBean[0]);
    }

    @Override
    public boolean insertDegrees(ArrayList<DropDownBean> degrees) {
        List<String[]> rows = new ArrayList<String[]>();
        for (DropDownBean b : degrees) {
            rows.add(new String[]{b.getId(), b.getName()});
        }
        return insertRows("INSERT OR REPLACE INTO " + DataManager.TABLE_DEGREES + " (deg_id, name) VALUES (?, ?)", rows);
    }

    @Override
    public DropDownBean[] getRelationships() {
        return query(new RowMapper<DropDownBean>() {
            public DropDownBean map(Cursor c) {
                // Column 0, the relation value, fills both id and name; column 1 is the display
                // text.
                return new DropDownBean(c.getString(0), c.getString(0), c.getString(1));
            }
        }, "SELECT name, description FROM " + DataManager.TABLE_RELATION + " ORDER BY id").toArray(new DropDownBean[0]);
    }

    @Override
    public Bank getBank(int bankId) {
        // bank_id is a text column, so the int is compared as its decimal string: 5 matches a
        // stored "5" but not "05".
        return queryOne(BANK, BANK_COLUMNS + " WHERE bank_id = ?", String.valueOf(bankId));
    }

    @Override
    public Bank[] getBanks() {
        return query(BANK, BANK_COLUMNS + " ORDER BY id").toArray(new Bank[0]);
    }

    @Override
    public boolean insertBanks(ArrayList<Bank> list) {
        List<String[]> rows = new ArrayList<String[]>();
        for (Bank b : list) {
            // The int id is written as its decimal string so the BANK mapper can parse it back.
            rows.add(new String[]{String.valueOf(b.getId()), b.getName(), b.getLogo()});
        }
        return insertRows("INSERT OR REPLACE INTO " + DataManager.TABLE_BANKS + " (bank_id, name, logo) VALUES (?, ?, ?)", rows);
    }

    @Override
    public boolean insertBank(Bank bank) {
        ArrayList<Bank> list = new ArrayList<Bank>();
        list.add(bank);
        return insertBanks(list);
    }

    /**
     * 最早的size条行为记录的内容，按记录顺序
     */
    @Override
    public List<String> getUserBehaviorList(int size) {
        // Returns only the stored JSON text of each row, not its id, which is why deletion has to
        // match on content.
        return query(new RowMapper<String>() {
            public String map(Cursor c) {
                return c.getString(0);
            }
        }, "SELECT content FROM " + DataManager.TABLE_USERBEHAVOIR + " ORDER BY id LIMIT ?", String.valueOf(size));
    }

    @Override
    public boolean insertUserBehaviorLogger(LinkedList<JSONObject> list) {
        List<String[]> rows = new ArrayList<String[]>();
        for (JSONObject json : list) {
            // Each event is stored as its JSON text; plain INSERT has no unique column to clash
            // with, so identical events become separate rows.
            rows.add(new String[]{json.toString()});
        }
        return insertRows("INSERT INTO " + DataManager.TABLE_USERBEHAVOIR + " (content) VALUES (?)", rows);
    }

    /**
     * 删除getUserBehaviorList读出的记录：每个内容删掉与之相同的最早一条，
     * 所以读出几条就删几条，之后新记的行为不受影响
     */
    @Override
    public boolean deletetUserBehavior(ArrayList<String> contents) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            SQLiteStatement statement = db.compileStatement("DELETE FROM " + DataManager.TABLE_USERBEHAVOIR
                    + " WHERE id = (SELECT id FROM " + DataManager.TABLE_USERBEHAVOIR + " WHERE content = ? ORDER BY id LIMIT 1)");
            for (String content : contents) {
                // The binding is replaced for each content before the compiled delete runs again;
                // a content not in the table deletes nothing and does not fail.
                statement.bindString(1, content);
                statement.executeUpdateDelete();
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
        }
    }
}
