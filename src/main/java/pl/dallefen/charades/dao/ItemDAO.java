package pl.dallefen.charades.dao;

import static pl.dallefen.charades.data.MySQLiteHelper.*;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.dallefen.charades.R;
import pl.dallefen.charades.data.MySQLiteHelper;
import pl.dallefen.charades.model.Config;
import pl.dallefen.charades.model.Item;

/**
 * Reads and writes the items and configs tables, and reads the dictionaries. The bundled and the
 * remote dictionary are one JSON document alike:
 * {"version": N, "items": [{"name": "...", "level": L}, ...]}.
 */
public class ItemDAO {

	private static final String[] ITEM_COLUMNS = {
		COLUMN_ID, COLUMN_NAME, COLUMN_LEVEL, COLUMN_CORRECT, COLUMN_USED
	};
	private static final String[] CONFIG_COLUMNS = {
		COLUMN_CONFIG_VERSION, COLUMN_CONFIG_LEVEL, COLUMN_CONFIG_TIME, COLUMN_CONFIG_COUNT
	};

	private final Context context;
	private final MySQLiteHelper dbHelper;
	private SQLiteDatabase database;

	public ItemDAO(Context context) {
		this.context = context;
		dbHelper = new MySQLiteHelper(context);
	}

	public void open() {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	public List<Item> getAllItems() {
		return queryItems(null, null, null, null);
	}

	/**
	 * Up to count items of the level that no round has used yet, in random order.
	 */
	public ArrayList<Item> getItemsForGame(int level, int count) {
		return queryItems(COLUMN_LEVEL + " = ? and " + COLUMN_USED + " = 0",
				new String[] { String.valueOf(level) }, "random()", String.valueOf(count));
	}

	private ArrayList<Item> queryItems(String selection, String[] selectionArgs, String orderBy, String limit) {
		ArrayList<Item> items = new ArrayList<Item>();
		Cursor cursor = database.query(TABLE_ITEMS, ITEM_COLUMNS, selection, selectionArgs, null, null, orderBy, limit);
		while ( cursor.moveToNext() ) {
			items.add(new Item(cursor.getLong(0), cursor.getString(1), cursor.getInt(2),
					cursor.getInt(3) == 1, cursor.getInt(4)));
		}
		cursor.close();
		return items;
	}

	public void updateItemUsed(Item item, int used) {
		updateUsed(used, COLUMN_ID + " = ?", new String[] { String.valueOf(item.getId()) });
	}

	/**
	 * Every item back to not used, so that the whole dictionary comes round again.
	 */
	public void updateItemNotUsed() {
		updateUsed(0, null, null);
	}

	private void updateUsed(int used, String whereClause, String[] whereArgs) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_USED, used);
		database.update(TABLE_ITEMS, values, whereClause, whereArgs);
	}

	public void createItem(Item item) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_NAME, item.getName());
		values.put(COLUMN_LEVEL, item.getLevel());
		values.put(COLUMN_CORRECT, item.isCorrect() ? 1 : 0);
		values.put(COLUMN_USED, item.getUsed());
		database.insert(TABLE_ITEMS, null, values);
	}

	public void deleteAllItems() {
		database.delete(TABLE_ITEMS, null, null);
	}

	public Config getConfig() {
		Cursor cursor = database.query(TABLE_CONFIG, CONFIG_COLUMNS, null, null, null, null, null);
		cursor.moveToFirst();
		Config config = new Config();
		config.setVersion(cursor.getInt(0));
		config.setLevel(cursor.getInt(1));
		config.setTime(cursor.getInt(2));
		config.setCount(cursor.getInt(3));
		cursor.close();
		return config;
	}

	/**
	 * The table holds a single row, so no row is picked.
	 */
	public void updateConfig(Config config) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_CONFIG_VERSION, config.getVersion());
		values.put(COLUMN_CONFIG_LEVEL, config.getLevel());
		values.put(COLUMN_CONFIG_TIME, config.getTime());
		values.put(COLUMN_CONFIG_COUNT, config.getCount());
		database.update(TABLE_CONFIG, values, null, null);
	}

	/**
	 * The same defaults that MySQLiteHelper inserts when it creates the table.
	 */
	public void setDefaultConfig() {
		Config config = getConfig();
		config.setVersion(0);
		config.setLevel(2);
		config.setTime(60);
		config.setCount(5);
		updateConfig(config);
	}

	/**
	 * Inserts the items of the bundled dictionary, res/raw/items.
	 */
	public void createItemsFromLocal(Context context) throws IOException, JSONException {
		JSONObject document = new JSONObject(read(context.getResources().openRawResource(R.raw.items)));
		for ( Item item : parseItems(document) ) {
			createItem(item);
		}
	}

	public int getRemoteVersion() throws JSONException {
		return fetchRemote().getInt("version");
	}

	/**
	 * The remote dictionary's items, or an empty list when it cannot be fetched or read.
	 */
	public ArrayList<Item> listRemote() {
		try {
			return parseItems(fetchRemote());
		} catch (JSONException e) {
			return new ArrayList<Item>();
		}
	}

	private static ArrayList<Item> parseItems(JSONObject document) throws JSONException {
		JSONArray array = document.getJSONArray("items");
		ArrayList<Item> items = new ArrayList<Item>();
		for ( int i = 0; i < array.length(); i++ ) {
			JSONObject item = array.getJSONObject(i);
			items.add(new Item(0, item.getString("name"), item.getInt("level"), false, 0));
		}
		return items;
	}

	/**
	 * The callers catch only JSONException, so a server that cannot be reached ends the same way
	 * as an answer that cannot be read.
	 */
	private JSONObject fetchRemote() throws JSONException {
		try {
			URL url = new URL(context.getString(R.string.dictionary_url));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			try {
				return new JSONObject(read(connection.getInputStream()));
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			throw new JSONException(e.toString());
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int length;
		while ( (length = in.read(buffer)) != -1 ) {
			out.write(buffer, 0, length);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
