/*
 * Thin fluent wrapper over one DatabaseHelper. bind creates a ZQlite and the helper, and setTable
 * and setWhere chain per-instance state. store, update, updateWithoutWhere and delete() pass that
 * table, and update also the filter, to the helper. delete(String[]), deleteQuery and find do not
 * use the table.
 */
package com.meltelor.absensifree.lib.zQlite;

import android.content.Context;

import com.meltelor.absensifree.lib.zQlite.helper.DatabaseHelper;

import java.util.Map;

public class ZQlite {

    /**
     * Static, so each bind call replaces the helper used by every ZQlite instance, including ones
     * bound earlier.
     */
    private static DatabaseHelper databaseHelper;

    public static ZQlite bind(Context context) {
        ZQlite zQlite = new ZQlite();
        databaseHelper = new DatabaseHelper(context);
        return zQlite;

    }

    private String table;

    public ZQlite setTable(String table) {
        this.table = table;
        return this;
    }

    private Map<String, String> where;

    public ZQlite setWhere(Map<String, String> where) {
        this.where = where;
        return this;
    }

    public boolean store(Map<String, String> param) {
        return databaseHelper.store(param, table);
    }

    public boolean update(Map<String, String> param) {
        return databaseHelper.update(table, param, where);
    }

    public boolean updateWithoutWhere(Map<String, String> param) {
        return databaseHelper.update2(table, param);
    }

    public boolean delete() {
        return databaseHelper.delete(table);
    }

    public boolean delete(String[] param) {
        return databaseHelper.delete(param);
    }

    public boolean deleteQuery(String[] param) {
        return databaseHelper.deleteClassicM(param);
    }

    public ZFind find() {
        return new ZFind(databaseHelper);
    }

}
