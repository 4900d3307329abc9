/*
 * Creates and versions the SQLite file items.db with two tables: items (name, level and integer
 * correct and used fields) and configs, which gets one row of default settings. SQLiteOpenHelper
 * calls onCreate when the file does not exist yet. It calls onUpgrade when the stored version is
 * lower than DATABASE_VERSION. The upgrade drops both tables and rebuilds them, so saved items and
 * settings are lost.
 */
package pl.dallefen.charades.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.UUID;

public class MySQLiteHelper extends SQLiteOpenHelper {
	public static final String TAG = MySQLiteHelper.class.getCanonicalName();
	public static final String TABLE_ITEMS = "items";
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_LEVEL = "level";
	public static final String COLUMN_CORRECT = "correct";
	public static final String COLUMN_USED = "used";
	public static final String COLUMN_CONFIG_VERSION = "version";
	/**
	 * This is the same column name as COLUMN_LEVEL, but it belongs to the configs table.
	 */
	public static final String COLUMN_CONFIG_LEVEL = "level";
	public static final String COLUMN_CONFIG_TIME = "time";
	public static final String COLUMN_CONFIG_COUNT = "count";
	public static final String COLUMN_CONFIG_REQUEST_UUID = "request_uuid";

	public static final String TABLE_CONFIG = "configs";
	
    public static final String DATABASE_NAME = "items.db";
    /**
     * Raising this number makes existing installs run onUpgrade, which clears both tables.
     */
    private static final int DATABASE_VERSION = 1;
    
    // Database creation sql statement
    private static final String ITEM_TABLE_CREATE = "create table " 
    		+ TABLE_ITEMS + "( " 
    		+ COLUMN_ID + " integer primary key autoincrement, " 
        	+ COLUMN_NAME + " text not null, "
        	+ COLUMN_LEVEL + " integer not null, "
        	+ COLUMN_CORRECT + " integer not null, " 
        	+ COLUMN_USED + " integer not null" 
        	+ ");";
    
    private static final String CONFIG_TABLE_CREATE = " create table "
    		+ TABLE_CONFIG + " ( "
    		+ COLUMN_ID + " integer primary key autoincrement, "
    		+ COLUMN_CONFIG_VERSION + " integer not null, "
    		+ COLUMN_CONFIG_LEVEL + " integer not null, "
    		+ COLUMN_CONFIG_TIME + " integer not null, "
    		+ COLUMN_CONFIG_COUNT + " integer not null, "
    		+ COLUMN_CONFIG_REQUEST_UUID + " text not null "
    		+ ");";
    /**
     * The seeded defaults are version 0, level 2, time 60 and count 5. The UUID is built once,
     * when the class is first loaded, so each onCreate in one process inserts the same value.
     */
    private static final String  INSERT_CONFIG = "insert into " + TABLE_CONFIG
    		+ " ( " + COLUMN_CONFIG_VERSION + ", "
    		+ COLUMN_CONFIG_LEVEL + ", "
    		+ COLUMN_CONFIG_TIME + ", "
    		+ COLUMN_CONFIG_COUNT + ", "
    		+ COLUMN_CONFIG_REQUEST_UUID + " ) "
    		+ "values ("
    		+ "0" + ", "
    		+ "2" + ", "
    		+ "60" + ", "
    		+ "5" + ", "
    		+ "'" + UUID.randomUUID().toString() + "'" + ")";  

    public MySQLiteHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
    	database.execSQL(ITEM_TABLE_CREATE);
    	database.execSQL(CONFIG_TABLE_CREATE);
        // This must run after CONFIG_TABLE_CREATE, because the table has to exist before a row can
        // go into it.
        database.execSQL(INSERT_CONFIG);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ITEMS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONFIG);
        // This recreates both tables empty and inserts the default config row again.
        onCreate(db);
    }
}
