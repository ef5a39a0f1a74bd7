/*
 * Runs SELECT queries against the devisi, jenis, settings_alasan, absen, absen_master, absen_temp
 * and peserta tables, and turns the result rows into model objects, plain string lists or counts.
 * Each public method gets a readable database from the shared DatabaseHelper. It builds SQL either
 * from fixed text with ? placeholders or from alternating column/value arrays through whereBuilder
 * and whereArgs, then runs rawQuery. A private mapper then reads the cursor's columns by position.
 * The list mappers close both the cursor and the database, while the counting paths close only the
 * cursor. When rawQuery or mapping throws inside a try, list methods return null and count methods
 * return 0 or "0"; a query that matches nothing gives an empty list.
 */
package com.meltelor.absensifree.lib.zQlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.meltelor.absensifree.lib.zQlite.helper.DatabaseHelper;
import com.meltelor.absensifree.model.AbsenModel;
import com.meltelor.absensifree.model.AlasanModel;
import com.meltelor.absensifree.model.DevisiModel;
import com.meltelor.absensifree.model.JenisModel;
import com.meltelor.absensifree.model.PesertaModel;

import java.util.ArrayList;
import java.util.List;

public class ZFind {
    /**
     * Every query starts by asking this helper for a readable database, and the list mappers close
     * that database after reading, so no connection is held in a field between calls.
     */
    private DatabaseHelper databaseHelper;

    // For query
    private static String COUNT_ALL = "SELECT COUNT(*) FROM ";
    /**
     * Table names are appended straight after this prefix, so callers pass only the bare table
     * name and the whole row comes back in the table's own column order, which the mappers rely
     * on.
     */
    private static String SELECT_ALL = "SELECT * FROM ";
    private static String WHERE = " WHERE ";
    private static String ORDER_BY = " ORDER BY ";

    public ZFind(DatabaseHelper db) {
        this.databaseHelper = db;
    }

    //region Devisi
    public int countDevisi() {
        // Counts devisi rows by fetching them all and reading the cursor's row count rather than
        // using COUNT(*). It returns 0 if the query throws. Only the cursor is closed here, not
        // the database.
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        try {
            String query = SELECT_ALL + "devisi";
            Cursor cursor = db.rawQuery(query, null);
            return countAndClose(cursor);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns every devisi row as mapped by devisiToList. The result is null if the query or the
     * mapping throws, and an empty list when the table has no rows.
     */
    public List<DevisiModel> findDevisi() {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        try {
            String query = SELECT_ALL + "devisi";
            Cursor c = db.rawQuery(query, null);
            return devisiToList(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * where holds alternating column and value entries joined with AND. For example,
     * {"id_jenis","2"} becomes "id_jenis=?" with "2" bound as its argument.
     */
    public List<DevisiModel> findDevisi(String[] where) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        try {
            String query = SELECT_ALL + "devisi" + WHERE + whereBuilder(where);
            Cursor c = db.rawQuery(query, whereArgs(where));
            return devisiToList(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads columns by position in the order id, id_jenis, nama_devisi, create_date, so it depends
     * on SELECT * returning devisi's columns in that order. It closes both the cursor and the
     * database before returning, so the caller must not use either afterwards.
     */
    private List<DevisiModel> devisiToList(Cursor c, SQLiteDatabase db) {
        List<DevisiModel> list = new ArrayList<>();

        // moveToFirst returns false on an empty result. That skips the do-while and yields an
        // empty list instead of reading a row that does not exist.
        if (c.moveToFirst()) {
            do {
                DevisiModel item = new DevisiModel();
                item.setId(c.getString(0));
                item.setId_jenis(c.getString(1));
                item.setNama_devisi(c.getString(2));
                item.setCreate_date(c.getString(3));
                list.add(item);
            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return list;
    }

    //endregion

    //region Jenis
    public List<JenisModel> findJenis() {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        try {
            String query = SELECT_ALL + "jenis";
            Cursor c = db.rawQuery(query, null);
            return jenisToList(c, db);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * The clause and arguments are built before the try. An exception while building them, such as
     * a null array, reaches the caller instead of becoming null. Only rawQuery and mapping
     * failures are logged and turned into null.
     */
    public List<JenisModel> findJenis(String[] where) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        String query = SELECT_ALL + "jenis" + WHERE + whereBuilder(where);
        String[] args = whereArgs(where);

        try {
            Cursor c = db.rawQuery(query, args);
            return jenisToList(c, db);
        } catch (Exception e) {
            Log.i("autolog", "e: " + e.getMessage());
            return null;
        }
    }

    /**
     * Positions 0 to 5 are read as id, namaJenis, nama, path_logo, path_banner and alamat. Like
     * the other list mappers, it closes the cursor and the database.
     */
    private List<JenisModel> jenisToList(Cursor c, SQLiteDatabase db) {
        List<JenisModel> list = new ArrayList<>();

        if (c.moveToFirst()) {
            do {
                JenisModel item = new JenisModel();

                item.setId(c.getString(0));
                item.setNamaJenis(c.getString(1));
                item.setNama(c.getString(2));
                item.setPath_logo(c.getString(3));
                item.setPath_banner(c.getString(4));
                item.setAlamat(c.getString(5));

                list.add(item);
            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return list;
    }
    //endregion

    //region Alasan
    public List<AlasanModel> findAlasan() {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        try {
            String query = SELECT_ALL + "settings_alasan";
            Cursor c = db.rawQuery(query, null);
            return alasanToList(c, db);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Uses the same alternating column/value format as the other filtered finders, applied to
     * settings_alasan.
     */
    public List<AlasanModel> findAlasan(String where[]) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        try {
            String query = SELECT_ALL + "settings_alasan" + WHERE + whereBuilder(where);
            Cursor c = db.rawQuery(query, whereArgs(where));
            return alasanToList(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each row yields id, id_jenis and alasan from the first three columns.
     */
    private List<AlasanModel> alasanToList(Cursor c, SQLiteDatabase db) {
        List<AlasanModel> list = new ArrayList<>();

        if (c.moveToFirst()) {
            do {
                AlasanModel item = new AlasanModel();
                item.setId(c.getString(0));
                item.setId_jenis(c.getString(1));
                item.setAlasan(c.getString(2));
                list.add(item);
            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return list;
    }
    //endregion

    //region Absen Master
    public int getLast(String[] cLauseMaster) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        String selectQuery = "Select " + cLauseMaster[0] + " from " + cLauseMaster[1]
                + " order by "+ cLauseMaster[2] + " desc";

        try {
            Cursor c = db.rawQuery(selectQuery, null);
            int last = c.moveToFirst() ? c.getInt(0) : 0;
            c.close();
            return last;
        } catch (Exception e) {
            Log.i("autolog", "e: " + e);
        }
        return 0;
    }

    /**
     * Returns the distinct month texts (characters 4–5 of absen_master.tanggal_absen) for one
     * id_peserta within one year. No ORDER BY is applied, so the months come back in whatever
     * order SQLite produces.
     */
    public ArrayList<String> findBulan(String[] cLauseMaster) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        // tanggal_absen is day-month-year text, so month and year are cut by position as in
        // findBulanSubstr. Args are {id_peserta, year}.
        String query = "SELECT DISTINCT  substr(absen_master.tanggal_absen,4,2)"
                + " from absen inner join absen_master on  absen_master.id=absen.id_master"
                + "  where substr(absen_master.tanggal_absen,7,4)=? and absen.id_peserta=?";
        // The arguments are bound in placeholder order, year first and id_peserta second, so index
        // 1 of the array is passed before index 0.
        String[] args = bindArgs(cLauseMaster[1], cLauseMaster[0]);

        Log.i("autolog", "query: " + query);

        try {
            Cursor c = db.rawQuery(query, args);
            return cursorToArrayString(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Runs the same query as findBulan plus an ascending sort on the month text. Its array is
     * {year, id_peserta}, the reverse of findBulan's order, so the two methods cannot be swapped
     * without reordering the input. Two-character months sort correctly as text, with "02" before
     * "11".
     */
    public ArrayList<String> findBulanSubstr(String[] cLauseMaster) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        String query = "SELECT DISTINCT  substr(absen_master.tanggal_absen,4,2)"
                + " from absen inner join absen_master on  absen_master.id=absen.id_master"
                + "  where substr(absen_master.tanggal_absen,7,4)"
                + "=? and absen.id_peserta=?"
                + " order by substr(absen_master.tanggal_absen,4,2)"
                + " asc";
        String[] args = bindArgs(cLauseMaster[0], cLauseMaster[1]);

        Log.i("autolog", "query: " + query);

        try {
            Cursor c = db.rawQuery(query, args);
            return cursorToArrayString(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * args are {id_peserta, year}. The method counts joined rows whose absen.alasan is exactly the
     * text '00', using the cursor's row count. The ORDER BY does not change the count. It returns
     * 0 on failure.
     */
    public int findCutiTahunSubstr(String[] cLauseMaster) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        String query = "SELECT * from absen inner join absen_master on  absen_master.id=absen.id_master"
                + "  where absen.id_peserta=?"
                + " and substr(absen_master.tanggal_absen,7,4)"
                + "=? and absen.alasan='00'"
                + " order by substr(absen_master.tanggal_absen,7,4)"
                + " asc";
        String[] args = bindArgs(cLauseMaster[0], cLauseMaster[1]);

        Log.i("autolog", "query: " + query);

        try {
            Cursor c = db.rawQuery(query, args);
            return countAndClose(c);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns the distinct four-character years (characters 7–10 of tanggal_absen) in which the
     * given id_peserta has absen rows, in ascending order. Only index 0 of the array is used.
     */
    public ArrayList<String> findTahunSubstr(String[] cLauseMaster) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        String query = "SELECT DISTINCT  substr(absen_master.tanggal_absen,7,4)"
                + " from absen inner join absen_master on  absen_master.id=absen.id_master"
                + "  where absen.id_peserta=?"
                + " order by substr(absen_master.tanggal_absen,7,4)" + " asc";
        String[] args = bindArgs(cLauseMaster[0]);

        Log.i("autolog", "query: " + query);

        try {
            Cursor c = db.rawQuery(query, args);
            return cursorToArrayString(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Takes a single id_devisi rather than an array and matches it against absen_master.id_devisi.
     * Years come back newest first, because four-digit year text sorts the same way as the
     * numbers.
     */
    public ArrayList<String> findTahunDevisiSubstr(String cLauseMaster) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        String query = "SELECT DISTINCT  substr(absen_master.tanggal_absen,7,4)"
                + " from absen inner join absen_master on  absen_master.id=absen.id_master"
                + "  where absen_master.id_devisi=?"
                + " order by substr(absen_master.tanggal_absen,7,4)"
                + " desc";
        String[] args = bindArgs(cLauseMaster);

        Log.i("autolog", "query: " + query);

        try {
            Cursor c = db.rawQuery(query, args);
            return cursorToArrayString(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * args are {id_devisi, year}. Returns that id_devisi's distinct months within the year, sorted
     * ascending as two-character text.
     */
    public ArrayList<String> findBulanDevisiSubstr(String[] cLauseMaster) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        String query = "SELECT DISTINCT  substr(absen_master.tanggal_absen,4,2)"
                + " from absen inner join absen_master on  absen_master.id=absen.id_master"
                + "  where absen_master.id_devisi=?"
                + " and substr(absen_master.tanggal_absen,7,4)" + "=?"
                + " order by substr(absen_master.tanggal_absen,4,2)"
                + " asc";
        String[] args = bindArgs(cLauseMaster[0], cLauseMaster[1]);

        Log.i("autolog", "query: " + query);

        try {
            Cursor c = db.rawQuery(query, args);
            return cursorToArrayString(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reaches devisi through absen → absen_master and absen → peserta → devisi. Because all the
     * joins are inner joins, only absen rows whose peserta and devisi both exist take part. Rows
     * are filtered by devisi.id_jenis, and the distinct years come back in descending order.
     */
    public ArrayList<String> findTahunPerISubstr(String cLauseMaster) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        String query = "SELECT DISTINCT substr(absen_master.tanggal_absen,7,4) "
                + " from absen inner join absen_master on  absen_master.id=absen.id_master"
                + " inner join peserta on peserta.id=absen.id_peserta"
                + " inner join devisi on devisi.id=peserta.id_devisi"
                + "  where devisi.id_jenis=?"
                + " order by substr(absen_master.tanggal_absen,7,4)" + " desc";
        String[] args = bindArgs(cLauseMaster);

        Log.i("autolog", "query: " + query);

        try {
            Cursor c = db.rawQuery(query, args);
            return cursorToArrayString(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * args are {id_jenis, year}. Returns the distinct months for that id_jenis within the year, in
     * descending order.
     */
    public ArrayList<String> findBulanPerISubstr(String[] cLauseMaster) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        String query = "SELECT DISTINCT substr(absen_master.tanggal_absen,4,2) "
                + " from absen inner join absen_master on  absen_master.id=absen.id_master"
                + " inner join peserta on peserta.id=absen.id_peserta"
                + " inner join devisi on devisi.id=peserta.id_devisi"
                + "  where devisi.id_jenis=?"
                + " and substr(absen_master.tanggal_absen,7,4)" + "=?"
                + " order by substr(absen_master.tanggal_absen,4,2)" + " desc";
        String[] args = bindArgs(cLauseMaster[0], cLauseMaster[1]);

        Log.i("autolog", "query: " + query);

        try {
            Cursor c = db.rawQuery(query, args);
            return cursorToArrayString(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * args are {id_jenis, year, month}. The year and month filters read tanggal_absen, but the
     * returned value is characters 9–10 of create_date. The output therefore depends on
     * create_date's layout, not on tanggal_absen's.
     */
    public ArrayList<String> findDayPerISubstr(String[] cLauseMaster) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        String query = "SELECT DISTINCT substr(absen_master.create_date,9,2) "
                + " from absen inner join absen_master on  absen_master.id=absen.id_master"
                + " inner join peserta on peserta.id=absen.id_peserta"
                + " inner join devisi on devisi.id=peserta.id_devisi"
                + "  where devisi.id_jenis=?"
                + " and substr(absen_master.tanggal_absen,7,4)" + "=?"
                + " and substr(absen_master.tanggal_absen,4,2)" + "=?"
                + " order by substr(absen_master.create_date,9,2)" + " desc";
        String[] args = bindArgs(cLauseMaster[0], cLauseMaster[1], cLauseMaster[2]);

        Log.i("autolog", "query: " + query);

        try {
            Cursor c = db.rawQuery(query, args);
            return cursorToArrayString(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * args are {id_jenis, year, month, day}, with the day matched against characters 1–2 of
     * tanggal_absen. Returns the distinct eight-character slices of create_date that start at
     * position 12, in descending order.
     */
    public ArrayList<String> findClockPerISubstr(String[] cLauseMaster) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        String query = "SELECT DISTINCT substr(absen_master.create_date,12,8) "
                + " from absen inner join absen_master on  absen_master.id=absen.id_master"
                + " inner join peserta on peserta.id=absen.id_peserta"
                + " inner join devisi on devisi.id=peserta.id_devisi"
                + "  where devisi.id_jenis=?"
                + " and substr(absen_master.tanggal_absen,7,4)" + "=?"
                + " and substr(absen_master.tanggal_absen,4,2)" + "=?"
                + " and substr(absen_master.tanggal_absen,1,2)" + "=?"
                + " order by substr(absen_master.create_date,12,8)" + " desc";
        String[] args = bindArgs(cLauseMaster[0], cLauseMaster[1], cLauseMaster[2], cLauseMaster[3]);

        Log.i("autolog", "query: " + query);

        try {
            Cursor c = db.rawQuery(query, args);
            return cursorToArrayString(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * args are {year, id_peserta, month}; note that the year comes first. Because year and month
     * are both fixed, sorting on the whole tanggal_absen text orders the rows by its leading day
     * characters. The SELECT * result goes to absenJoinToList, which reads positions across both
     * tables.
     */
    public List<AbsenModel> findAbsenJoinSubstr(String[] cLauseMaster) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        String query = "SELECT * from absen inner join absen_master on  absen_master.id=absen.id_master"
                + "  where substr(absen_master.tanggal_absen,7,4)"
                + "=? and "
                + "absen.id_peserta=?"
                + " and substr(absen_master.tanggal_absen,4,2)"
                + "=?"
                + " ORDER BY absen_master.tanggal_absen asc";
        String[] args = bindArgs(cLauseMaster[0], cLauseMaster[1], cLauseMaster[2]);

        try {
            Cursor c = db.rawQuery(query, args);
            return absenJoinToList(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * args are {tanggal_absen, peserta id}. tanggal_absen is compared as a whole string, so the
     * caller must pass it exactly as stored. The six selected columns line up with
     * absenJoinPerDToList's positions 0–5.
     */
    public List<AbsenModel> findAbsenJoinByTgl(String[] cLauseMaster) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        String query = "SELECT peserta.id, "
                + "peserta.nama, "
                + "absen.status, "
                + "absen.alasan, "
                + "absen_master.tanggal_absen, "
                + "absen_master.create_date  "
                + "from absen inner join absen_master on  absen_master.id=absen.id_master"
                + " inner join peserta on peserta.id=absen.id_peserta"
                + " where absen_master.tanggal_absen"
                + "=? and "
                + "peserta.id=?"
                + " ORDER BY absen_master.create_date asc";
        String[] args = bindArgs(cLauseMaster[0], cLauseMaster[1]);

        Log.i("autolog", "query: " + query);

        try {
            Cursor c = db.rawQuery(query, args);
            return absenJoinPerDToList(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * args are {year, id_devisi, month}. This filters on peserta.id_devisi, whereas
     * findBulanDevisiSubstr filters on absen_master.id_devisi. There is no ORDER BY, so row order
     * is whatever SQLite returns.
     */
    public List<AbsenModel> findAbsenJoinPerDSubstr(String[] cLauseMaster) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        String query = "SELECT peserta.id, "
                + "peserta.nama, "
                + "absen.status, "
                + "absen.alasan, "
                + "absen_master.tanggal_absen, "
                + "absen_master.create_date  "
                + "from absen inner join absen_master on  absen_master.id=absen.id_master"
                + " inner join peserta on peserta.id=absen.id_peserta"
                + " where substr(absen_master.tanggal_absen,7,4)"
                + "=? and "
                + "peserta.id_devisi=? "
                + " and substr(absen_master.tanggal_absen,4,2)" + "=?";
        String[] args = bindArgs(cLauseMaster[0], cLauseMaster[1], cLauseMaster[2]);

        Log.i("autolog", "query: " + query);

        try {
            Cursor c = db.rawQuery(query, args);
            return absenJoinPerDToList(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * args are {create_date, id_jenis}. absen_master.create_date must equal the given text
     * exactly, not just share a prefix with it. Rows are returned unsorted.
     */
    public List<AbsenModel> findAbsenJoinPerISubstr(String[] cLauseMaster) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        String query = "SELECT peserta.id, "
                + "peserta.nama, "
                + "absen.status, "
                + "absen.alasan, "
                + "absen_master.tanggal_absen, "
                + "absen_master.create_date  "
                + "from absen inner join absen_master on  absen_master.id=absen.id_master"
                + " inner join peserta on peserta.id=absen.id_peserta"
                + " inner join devisi on devisi.id=peserta.id_devisi"
                + "  where absen_master.create_date"
                + "=? and "
                + "devisi.id_jenis=? "
                ;
        String[] args = bindArgs(cLauseMaster[0], cLauseMaster[1]);

        Log.i("autolog", "query: " + query);

        try {
            Cursor c = db.rawQuery(query, args);
            return absenJoinPerDToList(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the same filter and columns as findAbsenJoinPerISubstr, with the rows sorted by
     * peserta.nama ascending.
     */
    public List<AbsenModel> findAbsenJoinPerIDateSubstr(String[] cLauseMaster) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        String query = "SELECT peserta.id, "
                + "peserta.nama, "
                + "absen.status, "
                + "absen.alasan, "
                + "absen_master.tanggal_absen, "
                + "absen_master.create_date  "
                + "from absen inner join absen_master on  absen_master.id=absen.id_master"
                + " inner join peserta on peserta.id=absen.id_peserta"
                + " inner join devisi on devisi.id=peserta.id_devisi"
                + "  where absen_master.create_date"
                + "=? and "
                + "devisi.id_jenis=? "
                + " order by peserta.nama asc"
                ;
        String[] args = bindArgs(cLauseMaster[0], cLauseMaster[1]);

        Log.i("autolog", "query: " + query);

        try {
            Cursor c = db.rawQuery(query, args);
            return absenJoinPerDToList(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * args are {create_date, id_jenis, status}. The third value narrows the result to one
     * absen.status, and rows are sorted by peserta.nama.
     */
    public List<AbsenModel> findAbsenJoinPerIDateStatusSubstr(String[] cLauseMaster) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        String query = "SELECT peserta.id, "
                + "peserta.nama, "
                + "absen.status, "
                + "absen.alasan, "
                + "absen_master.tanggal_absen, "
                + "absen_master.create_date  "
                + "from absen inner join absen_master on  absen_master.id=absen.id_master"
                + " inner join peserta on peserta.id=absen.id_peserta"
                + " inner join devisi on devisi.id=peserta.id_devisi"
                + "  where absen_master.create_date"
                + "=? and "
                + "devisi.id_jenis=?"
                + " and absen.status=?"
                + " order by peserta.nama asc"
                ;
        String[] args = bindArgs(cLauseMaster[0], cLauseMaster[1], cLauseMaster[2]);

        Log.i("autolog", "query: " + query);

        try {
            Cursor c = db.rawQuery(query, args);
            return absenJoinPerDToList(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * args are {year, peserta id, month}. The status is fixed to the text '1' in the SQL itself,
     * so only rows with that status are returned, whatever the caller passes.
     */
    public List<AbsenModel> findAbsenJoinPerDTMThnSubstr(String[] cLauseMaster) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        String query = "SELECT peserta.id, "
                + "peserta.nama, "
                + "absen.status, "
                + "absen.alasan, "
                + "absen_master.tanggal_absen, "
                + "absen_master.create_date  "
                + "from absen inner join absen_master on  absen_master.id=absen.id_master"
                + " inner join peserta on peserta.id=absen.id_peserta"
                + " where substr(absen_master.tanggal_absen,7,4)"
                + "=? and "
                + "peserta.id=? "
                + " and substr(absen_master.tanggal_absen,4,2)" + "=?"
                + " and absen.status='1'";
        String[] args = bindArgs(cLauseMaster[0], cLauseMaster[1], cLauseMaster[2]);

        Log.i("autolog", "query: " + query);

        try {
            Cursor c = db.rawQuery(query, args);
            return absenJoinPerDToList(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    public ArrayList<String> findPesertaSubstr(String[] where) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        // where is {id_peserta, month, year}. Returns one id per matching row, duplicates
        // included.
        String query = "SELECT absen.id_peserta"
                + " from absen inner join absen_master on  absen_master.id=absen.id_master"
                + "  where substr(absen_master.tanggal_absen,7,4)" + "=? and "
                + "absen.id_peserta=?"
                + " and substr(absen_master.tanggal_absen,4,2)" + "=?";
        // Reorders the {id_peserta, month, year} input into placeholder order: year, then
        // id_peserta, then month.
        String[] args = bindArgs(where[2], where[0], where[1]);

        try {
            Cursor cursor = db.rawQuery(query, args);
            // The list length equals the number of matching joined rows, because the query has no
            // DISTINCT.
            return cursorToArrayString(cursor, db);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * cLause uses the alternating column/value format against absen. The month is taken with
     * strftime('%m') on absen.tanggal_absen, not by character position as in the absen_master
     * queries.
     */
    public ArrayList<String> findBulanAbsen(String[] cLause) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        String query = "SELECT DISTINCT  strftime('%m', tanggal_absen)"
                + " from absen"
                + WHERE + whereBuilder(cLause);
        String[] args = whereArgs(cLause);

        Log.i("autolog", "query: " + query);

        try {
            Cursor cursor = db.rawQuery(query, args);
            return cursorToArrayString(cursor, db);
        } catch (Exception e) {
            return null;
        }
    }
    //endregion

    //region Absen
    public List<AbsenModel> findAbsen() {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        try {
            String query = SELECT_ALL + "absen";
            Cursor c = db.rawQuery(query, null);
            return absenToList(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * cLause is {month, year}, compared with strftime output. '%m' is zero-padded, so March must
     * be passed as "03" rather than "3", and '%Y' gives a four-digit year.
     */
    public List<AbsenModel> findAbsenBlnThn(String[] cLause) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        String query = "select * from absen"
                + " where strftime('%m', tanggal_absen) = ?"
                + " and strftime('%Y', tanggal_absen) = ?";
        String[] args = bindArgs(cLause[0], cLause[1]);

        try {
            Cursor c = db.rawQuery(query, args);
            return absenToList(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the alternating column/value filter on absen. The clause is built outside the try, so
     * an error while building it is not turned into null.
     */
    public List<AbsenModel> findAbsen(String[] cLause) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        String query = SELECT_ALL + "absen"
                + WHERE + whereBuilder(cLause);
        String[] args = whereArgs(cLause);

        try {
            Cursor c = db.rawQuery(query, args);
            return absenToList(c, db);
        } catch (Exception e) {
            return null;
        }
    }
    //endregion

    //region Absen Master
    public List<AbsenModel> findAbsenMaster(String[] cLause) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        String query = SELECT_ALL + "absen_master"
                + WHERE + whereBuilder(cLause);
        String[] args = whereArgs(cLause);

        Log.i("autolog", "query: " + query);

        try {
            Cursor c = db.rawQuery(query, args);
            return absenMasterToList(c, db);
        } catch (Exception e) {
            Log.i("autolog", "e: " + e);
            return null;
        }
    }

    /**
     * column is spliced into the SELECT as text, so it may name any column or expression. The
     * result holds the first selected value of each matching row, filtered with the alternating
     * column/value format.
     */
    public ArrayList<String> findAbsenMasterStatus(String column, String[] cLause) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        String selectQuery = "Select " + column + " from absen_master"
                + WHERE + whereBuilder(cLause);
        String[] args = whereArgs(cLause);

        try {
            Cursor c = db.rawQuery(selectQuery, args);
            return cursorToArrayString(c, db);
        } catch (Exception e) {
            Log.i("autolog", "e: " + e);
            return null;
        }
    }
    //endregion

    //region AbsenModel
    private List<AbsenModel> absenToList(Cursor c, SQLiteDatabase db) {
        List<AbsenModel> list = new ArrayList<>();

        if (c.moveToFirst()) {
            do {
                AbsenModel item = new AbsenModel();
                item.setId(c.getString(0));
                item.setId_peserta(c.getString(1));
                item.setTanggal_absen(c.getString(2));
                item.setStatus(c.getString(3));
                item.setAlasan(c.getString(4));
                item.setCreate_date(c.getString(5));
                item.setId_master(c.getString(6));

                list.add(item);
            } while(c.moveToNext());
        }

        c.close();
        db.close();
        return list;
    }

    /**
     * SELECT * over absen joined to absen_master places absen's columns first and absen_master's
     * after them. With absen's seven columns at 0–6, index 7 is absen_master.id, which is skipped
     * because it equals id_master. Indexes 8 and 9 are the master's tanggal_absen and create_date,
     * and 10 is its id_devisi, following absenMasterToList's order. Absen's own tanggal_absen (2)
     * and create_date (5) are not read, so the model carries the master's values.
     */
    private List<AbsenModel> absenJoinToList(Cursor c, SQLiteDatabase db) {
        List<AbsenModel> list = new ArrayList<>();

        if (c.moveToFirst()) {
            do {
                AbsenModel item = new AbsenModel();
                item.setId(c.getString(0));
                item.setId_peserta(c.getString(1));
                item.setStatus(c.getString(3));
                item.setAlasan(c.getString(4));

                item.setId_master(c.getString(6));
                item.setTanggal_absen(c.getString(8));
                item.setCreate_date(c.getString(9));
                item.setId_devisi(c.getString(10));

                list.add(item);
            } while(c.moveToNext());
        }

        c.close();
        db.close();
        return list;
    }

    /**
     * Positions 0–5 match the explicit column list shared by findAbsenJoinByTgl and the
     * findAbsenJoinPer… queries. peserta.id goes into id_peserta and peserta.nama into nama, and
     * the model's own id is left unset.
     */
    private List<AbsenModel> absenJoinPerDToList(Cursor c, SQLiteDatabase db) {
        List<AbsenModel> list = new ArrayList<>();

        if (c.moveToFirst()) {
            do {
                AbsenModel item = new AbsenModel();
                item.setId_peserta(c.getString(0));
                item.setNama(c.getString(1));
                item.setStatus(c.getString(2));
                item.setAlasan(c.getString(3));
                item.setTanggal_absen(c.getString(4));
                item.setCreate_date(c.getString(5));

                list.add(item);
            } while(c.moveToNext());
        }

        c.close();
        db.close();
        return list;
    }

    /**
     * absen_master is read in the order id, tanggal_absen, create_date, id_devisi, jenis_absen,
     * masuk, tidak_masuk.
     */
    private List<AbsenModel> absenMasterToList(Cursor c, SQLiteDatabase db) {
        List<AbsenModel> list = new ArrayList<>();

        if (c.moveToFirst()) {
            do {
                AbsenModel item = new AbsenModel();
                item.setId(c.getString(0));
                item.setTanggal_absen(c.getString(1));
                item.setCreate_date(c.getString(2));
                item.setId_devisi(c.getString(3));
                item.setJenis_absen(c.getString(4));
                item.setMasuk(c.getString(5));
                item.setTidak_masuk(c.getString(6));

                list.add(item);
            } while(c.moveToNext());
        }

        c.close();
        db.close();
        return list;
    }

    /**
     * Counts absen rows that have the given status and id_master, and returns the count as decimal
     * text; 12 matching rows give "12". It returns "0" on failure and closes only the cursor.
     */
    public String countPesertaStatusAbsen(String status, String id) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        try {
            String query =
                    SELECT_ALL + "absen"
                            + WHERE
                            + "status=?"
                            + " and id_master=?";

            Cursor cursor = db.rawQuery(query, bindArgs(status, id));
            return String.valueOf(countAndClose(cursor));
        } catch (Exception e) {
            return "0";
        }
    }

    //endregion

    //region AbsenTemp
    public String countPesertaStatus(String status) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        try {
            String query = SELECT_ALL + "absen_temp"
                    + WHERE
                    + "status=?";

            Cursor cursor = db.rawQuery(query, bindArgs(status));
            return String.valueOf(countAndClose(cursor));
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Returns every absen_temp row, and logs any exception before returning null.
     */
    public List<AbsenModel> findAbsenTemp() {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        String query = SELECT_ALL + "absen_temp";

        try {
            Cursor c = db.rawQuery(query, null);
            return absenTempToList(c, db);
        } catch (Exception e) {
            Log.i("autolog", "e: " + e);
            return null;
        }
    }

    /**
     * Uses the alternating column/value filter on absen_temp, mapped by absenTempToList.
     */
    public List<AbsenModel> findAbsenTemp(String[] cLause) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        try {
            String query = SELECT_ALL + "absen_temp"
                    + WHERE + whereBuilder(cLause);
            Cursor c = db.rawQuery(query, whereArgs(cLause));
            return absenTempToList(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * absen_temp's order differs from absen's: jenis_absen sits at 5, create_date at 6, and there
     * is no id_master. The list size is logged before the cursor and database are closed.
     */
    private List<AbsenModel> absenTempToList(Cursor c, SQLiteDatabase db) {
        List<AbsenModel> list = new ArrayList<>();

        if(c.moveToFirst()) {
            do {
                AbsenModel item = new AbsenModel();
                item.setId(c.getString(0));
                item.setId_peserta(c.getString(1));
                item.setTanggal_absen(c.getString(2));
                item.setStatus(c.getString(3));
                item.setAlasan(c.getString(4));
                item.setJenis_absen(c.getString(5));
                item.setCreate_date(c.getString(6));

                list.add(item);
            } while(c.moveToNext());
        }
        Log.i("autolog", "list: " + list.size());
        c.close();
        db.close();
        return list;
    }
    //endregion

    //region Peserta
    public int countPeserta(String idDevisi) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        try {
            String query = SELECT_ALL + "peserta"
                    + WHERE
                    + "id_devisi"
                    + "=?";

            Cursor c = db.rawQuery(query, bindArgs(idDevisi));
            return countAndClose(c);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns every peserta row, unsorted, or null on failure.
     */
    public List<PesertaModel> findPeserta() {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        try {
            String query = SELECT_ALL + "peserta";
            Cursor c = db.rawQuery(query, null);
            return pesertaToList(c, db);
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Uses the alternating column/value filter on peserta, with results sorted by nama ascending.
     */
    public List<PesertaModel> findPeserta(String[] cLause) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        try {
            String query = SELECT_ALL + "peserta"
                    + WHERE + whereBuilder(cLause)
                    + ORDER_BY + "nama"
                    + " asc";
            Cursor c = db.rawQuery(query, whereArgs(cLause));
            return pesertaToList(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * cLause is {filterColumn, filterValue, searchColumn, searchText}, and both column names are
     * spliced into the SQL as text. For example, {"id_devisi","3","nama","An"} runs id_devisi=?
     * AND nama LIKE ? with {"3","an%"}. This matches names that start with "an". SQLite's LIKE
     * ignores ASCII case by default, so stored capitals still match.
     */
    public List<PesertaModel> searchPeserta(String[] cLause) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        String query = SELECT_ALL + "peserta" + WHERE
                + cLause[0] +"=? AND "
                + cLause[2] + " LIKE  ? "
                + ORDER_BY + "nama" + " asc";
        // The filter value and search text are bound as arguments instead of being concatenated
        String[] args = bindArgs(cLause[1], cLause[3].toLowerCase() + "%");
        try {
            Cursor c = db.rawQuery(query, args);
            return pesertaToList(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads peserta's eight positions: id, id_devisi, nomor_induk, nama, tanggal_lahir,
     * jenis_kelamin, alamat, create_date.
     */
    private List<PesertaModel> pesertaToList(Cursor c, SQLiteDatabase db) {
        List<PesertaModel> list = new ArrayList<>();

        if (c.moveToFirst()) {
            do {
                PesertaModel item = new PesertaModel();
                item.setId(c.getString(0));
                item.setId_devisi(c.getString(1));
                item.setNomor_induk(c.getString(2));
                item.setNama(c.getString(3));
                item.setTanggal_lahir(c.getString(4));
                item.setJenis_kelamin(c.getString(5));
                item.setAlamat(c.getString(6));
                item.setCreate_date(c.getString(7));

                list.add(item);
            } while(c.moveToNext());
        }

        c.close();
        db.close();

        return list;
    }

    /**
     * Runs the same query and mapping as findPeserta() with no arguments, so it returns the same
     * list.
     */
    public List<PesertaModel> findPesertaJoin() {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        try {
            String query = SELECT_ALL + "peserta";
            Cursor c = db.rawQuery(query, null);
            return pesertaToList(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    public List<PesertaModel> findPesertaJoin(int idDevisi) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        // idDevisi is written into the SQL text as a number. The join condition sits in WHERE, so
        // the result has one row per pairing of a peserta with one of its absen_temp rows. A
        // peserta with no absen_temp row is left out, and one with several appears several times.
        String selectQuery = "select * from peserta p inner join absen_temp a where p.id=a.id_peserta AND p.id_devisi=" + idDevisi + " order by p.nama asc";
        try {
            Cursor c = db.rawQuery(selectQuery, null);
            return pesertaJoinToList(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    public List<PesertaModel> findPesertaJoinByAb(int idAb) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        // Joins peserta to absen and keeps only rows whose id_master equals idAb, written into the
        // SQL as a number. There is one row per absen entry, sorted by peserta name.
        String selectQuery = "select * from peserta p inner join absen a on p.id=a.id_peserta where a.id_master=" + idAb + " order by p.nama asc";
        try {
            Cursor c = db.rawQuery(selectQuery, null);
            return pesertaJoinToList(c, db);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads peserta's eight columns at 0–7 and the joined table's columns from 8 on. With absen
     * joined, as in findPesertaJoinByAb, index 8 is absen.id, 10 is tanggal_absen, 11 is status,
     * 12 is alasan and 14 is id_master, following absenToList's order. Index 9 (id_peserta) and
     * index 13 are skipped.
     */
    private List<PesertaModel> pesertaJoinToList(Cursor c, SQLiteDatabase db) {
        List<PesertaModel> list = new ArrayList<>();

        if (c.moveToFirst()) {
            do {
                PesertaModel item = new PesertaModel();
                item.setId(c.getString(0));
                item.setId_devisi(c.getString(1));
                item.setNomor_induk(c.getString(2));
                item.setNama(c.getString(3));
                item.setTanggal_lahir(c.getString(4));
                item.setJenis_kelamin(c.getString(5));
                item.setAlamat(c.getString(6));
                item.setCreate_date(c.getString(7));
                item.setId_absen(c.getString(8));
                item.setTanggal_absen(c.getString(10));
                item.setStatus(c.getString(11));
                item.setAlasan(c.getString(12));
                item.setId_master(c.getString(14));
                list.add(item);
            } while(c.moveToNext());
        }
        c.close();
        db.close();
        return list;
    }
    //endregion

    //region Utility
    // Joins alternating column/value pairs into "col=? AND col=?"; the values come from whereArgs
    private String whereBuilder (String[] where) {
        String clause = "";
        // The loop runs length/2 times, so a trailing unpaired entry is ignored.
        // {"id_devisi","3","status","1"} gives "id_devisi=? AND status=?". At i == 0, where[i] is
        // the same entry as where[2*i]. An empty array gives "", which leaves the query ending in
        // WHERE; SQLite rejects that, and the caller's catch returns its failure value.
        for (int i = 0; i < where.length/2; i++) {
            if (i == 0) {
                clause = clause + where[i]+"=?";
            } else {
                clause = clause + " AND "+where[2*i]+"=?";
            }
        }
        return clause;
    }

    /**
     * Takes the odd-indexed entries, the values, in the same order as whereBuilder's placeholders,
     * so {"id_devisi","3","status","1"} gives {"3","1"}. String.valueOf turns a null value into
     * the four-letter text "null".
     */
    private String[] whereArgs(String[] where) {
        String[] args = new String[where.length/2];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(where[2*i+1]);
        }
        return args;
    }

    /**
     * Copies the values in order so they line up with the ? placeholders. A null element becomes
     * the text "null", which is then bound and compared as that string.
     */
    private String[] bindArgs(String... values) {
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }

    /**
     * tableName is spliced into the SQL, and where uses the alternating column/value format. The
     * count is read as text, so a table with no matching rows gives "0" from the query itself. A
     * failure also gives "0". Only the cursor is closed.
     */
    public String countSomething(String tableName, String[] where) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        try {
            String query = COUNT_ALL + tableName
                    + WHERE + whereBuilder(where);
            Cursor cursor = db.rawQuery(query, whereArgs(where));
            // The aggregate comes back as one row whose only column is the count.
            cursor.moveToFirst();
            String count = cursor.getString(0);
            cursor.close();
            return count;
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * The number of rows the query fetched; the cursor is closed.
     */
    private int countAndClose(Cursor c) {
        // Closes only the cursor. The database the caller obtained is left open, unlike in the
        // list mappers.
        int count = c.getCount();
        c.close();
        return count;
    }

    /**
     * Collects column 0 of each row as a string, in cursor order, and then closes both the cursor
     * and the database. An empty result gives an empty list rather than null.
     */
    private ArrayList<String> cursorToArrayString(Cursor c, SQLiteDatabase db) {
        ArrayList<String> list = new ArrayList<>();

        if (c.moveToFirst()) {
            do {
                list.add(c.getString(0));
            } while(c.moveToNext());
        }

        c.close();
        db.close();

        return list;
    }

    //endregion
}
