package com.meltelor.absensifree.lib.zQlite.helper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * Opens a prebuilt database that is copied from the app assets. onCreate and onUpgrade do nothing,
 * so the whole schema comes from the asset file.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	protected String TAG="SAID";
	private static String DB_PATH = "/data/data/com.meltelor.absensifree/databases/";
	private static String DB_NAME = "absensi.sqlite";

	private SQLiteDatabase myDataBase; 

	private final Context myContext;

	

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */
	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase(Activity activity) throws IOException {
		boolean dbExist = checkDataBase();

		if (dbExist) {
			Log.i(TAG, "database available....");
		} else {
			// This creates the databases directory and an empty file, so copyDataBase has a place
			// to write. That connection is closed first, so none is left on the empty file and its
			// log when the copy overwrites it.
			this.getWritableDatabase();
			close();
			try {
				// Copy failures surface as an Error rather than as the declared IOException.
				copyDataBase();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
			Log.i(TAG, "database created.....");

		}
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException {
		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;
		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, so the loop stops on any non-positive count.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	public boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + DB_NAME;
			// Opening read-write serves as the existence test. A missing file throws
			// SQLiteException, checkDB stays null, and the method returns false.
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);
			if (checkDB != null) {
				checkDB.close();
			}
		} catch (SQLiteException e) {
			Log.e(TAG, "DB not found");
		} finally {
			// This closes any connection from openDataBase or getWritableDatabase, so callers must
			// reopen after checking.
			close();

		}
		return checkDB != null ? true : false;
	}

	public SQLiteDatabase openDataBase() throws SQLException {
		// Open the database
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);

		return myDataBase;
	}

	@Override
	public synchronized void close() {
		// Both the connection from openDataBase and the one SQLiteOpenHelper manages may be open,
		// so both are closed.
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Every value is stored as text, and a null value becomes the string "null". Returns false
	 * when insert returns -1 or throws.
	 */
	public boolean store(final Map<String, String> maps, String table) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		
		for (Map.Entry<String, String> entry : maps.entrySet()) {
			cv.put(entry.getKey(), String.valueOf(entry.getValue()));
		}
		long in=-1;
		try {
			in=db.insert(table, null, cv);
		}catch (Exception e){
			Log.i("autolog", "e: " + e.getMessage());
			return  false;
		}

		return in==-1?false:true;
	}

	public boolean update(String table, Map<String, String> setters,Map<String, String> wheres) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		for (Map.Entry<String, String> entry : setters.entrySet()) {
			cv.put(entry.getKey(), String.valueOf(entry.getValue()));
		}
		int update=0;
		try {
			String where,value;
			where=value="";
			// only the first entry of wheres is used as the condition
			for (Map.Entry<String, String> entry : wheres.entrySet()) {
				where=entry.getKey();
				Log.i("autolog", "index: "+where);
				value=entry.getValue();
				Log.i("autolog", "value: "+value);
                break;
			}
			// An empty wheres map leaves the column name empty, so the clause is malformed and the
			// catch returns false. Returns true only when at least one row changed.
			update= db.update(table, cv, where+" = ?", new String[]{value});
			Log.i("autolog", "tableName: "+table);
		} catch (Exception e) {
			Log.i("autolog", "e: " + e.getMessage());
			return false;
		}

		return update>0;
	}
	public boolean update2(String table, Map<String, String> setters) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		for (Map.Entry<String, String> entry : setters.entrySet()) {
			cv.put(entry.getKey(), String.valueOf(entry.getValue()));
		}
		int update=0;
		try {
			// A null where clause applies the setters to every row of the table.
			update= db.update(table, cv, null, null);
			Log.i("autolog", "tableName: "+table);
		} catch (Exception e) {
			Log.i("autolog", "e: " + e.getMessage());
			return false;
		}

		return update>0;
	}
	/**
	 * Table and column names are concatenated into the SQL, and only the value is bound. Names
	 * must already be valid identifiers.
	 */
	public void delete1(String table, String colName, String ColVal) {
		getWritableDatabase().execSQL(
				"delete from " + table + " where " + colName + "=?",
				new Object[]{ColVal});
	}
	public void deleteClassic(String table){
		getWritableDatabase().execSQL("delete from "+table);
	}
	/**
	 * p is laid out as table, column, value. The method always returns true, and failures
	 * propagate as exceptions.
	 */
	public boolean deleteClassicM(String[] p) {
		SQLiteDatabase db  = getWritableDatabase();
		String query="delete from "+p[0]+" where "+p[1]+"=?";
		Log.i("autolog", "query: "+query);
		db.execSQL(query, new Object[]{p[2]});
		return true;
	}

	/**
	 * Returns true even when the table was already empty. It returns false only on an exception.
	 */
	public boolean delete(String table) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			db.delete(table, null,null);
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	/**
	 * Same layout as deleteClassicM. p[2]+"" turns null into "null". Returns true even when no row
	 * matched.
	 */
	public boolean delete(String[] p) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			db.delete(p[0], p[1]+"=?",new String[]{p[2]+""});
		} catch (Exception e) {
			return false;
		}
		return true;
	}
}
