/*
 * Opens the app's SQLite database once and keeps it in a static field that TableBase uses for
 * every query. The schema version is read from the "wowoPrefs" preferences. Creating or upgrading
 * the database drops and rebuilds both the advertisement and topic tables.
 */
package com.elreza.tv.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DbHelper extends SQLiteOpenHelper {

    /** 数据库版本 */
    private static int version;

    /**
     * @param context Context
     */
    private DbHelper(Context context) {
        super(context, "wowo.db", null, version);
    }

    /** 数据库 */
    static SQLiteDatabase database;

    /**
     * 初始化数据库，数据库版本发生变化将执行upgrade方法，否则不作处理
     * @param context Context
     */
    public static void init(Context context) {
        if (database == null) {
            final SharedPreferences sp = context.getSharedPreferences("wowoPrefs", Context.MODE_PRIVATE);
            // With no stored value the version is 8; it must be read before the constructor runs,
            // because the constructor passes it to the superclass.
            version = sp.getInt("database_version", 8);

            // getWritableDatabase runs onCreate or onUpgrade before returning when the file is new
            // or older than version, so createTables may already have set database.
            database = new DbHelper(context).getWritableDatabase();
        }
    }

    /**
     * 创建表
     * @param db
     * @param oldVersion
     */
    private static void createTables(SQLiteDatabase db, int oldVersion) {
        database = db;

        // onCreate passes 0, so a new file gets the tables whenever version is positive; e.g. a
        // file at version 7 with version 8 goes through onUpgrade(db, 7, 8) and is rebuilt, losing
        // its rows.
        if (oldVersion < version) {
            final String _ID = "_id INTEGER PRIMARY KEY";

            // 广告表
            final String tbl_Advertisement = "advertisement";
            db.execSQL("DROP TABLE IF EXISTS " + tbl_Advertisement);
            db.execSQL("DROP INDEX IF EXISTS " + tbl_Advertisement + "_index");
            db.execSQL("CREATE TABLE IF NOT EXISTS " + tbl_Advertisement + " (" + _ID
                    + ", type TEXT, cn TEXT, imgurl TEXT, showtime TEXT, backalt TEXT, desc TEXT)");
            // 广告的id和打开方式
            db.execSQL("ALTER TABLE " + tbl_Advertisement + " ADD COLUMN id TEXT");
            db.execSQL("ALTER TABLE " + tbl_Advertisement + " ADD COLUMN browsertype TEXT");
            // This unique index on (cn, type) makes TableBase's INSERT OR REPLACE overwrite an
            // existing row with the same cn and type.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " + tbl_Advertisement + "_index ON " + tbl_Advertisement
                    + "(cn,type)");

            // 话题表
            final String tbl_Topic = "topic";
            db.execSQL("DROP TABLE IF EXISTS " + tbl_Topic);
            db.execSQL("DROP INDEX IF EXISTS " + tbl_Topic + "_index");
            db.execSQL("CREATE TABLE IF NOT EXISTS " + tbl_Topic + " (" + _ID
                    + ", id TEXT, name TEXT, icon TEXT, type TEXT, imgurl TEXT, kw TEXT)");
            // With id unique, saving a topic whose id is already stored replaces that row.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " + tbl_Topic + "_index ON " + tbl_Topic + "(id)");

        }
    }

    /** {@inheritDoc} */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db, 0);
    }

    /** {@inheritDoc} */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        createTables(db, oldVersion);
    }

}
