/*
 * Wraps one private SharedPreferences file so screens can save and read login state, selected IDs
 * and settings under fixed keys. instance() opens the file and creates a single editor that every
 * setter reuses. Each setter writes one key and commits right away, so the value is stored before
 * the call returns. Getters fall back to KOSONG for strings, 0 for the member color, and fixed
 * defaults for the year range and the leave count.
 */
package com.meltelor.absensifree.lib;

import android.app.Activity;
import android.content.SharedPreferences;

public class Sessioning {

    /**
     * Default returned by the string getters when a key was never set, so callers can compare
     * against it to detect a missing value.
     */
    public static String KOSONG = "dimas";
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor spEditor;

    //name
    private String NAME_SESSION = "DimasPrefs";

    //key
    private String SESSION = "session";

    private String DEVISI_ID = "anu";
    private String USER = "user";
    private String MEMBER = "member";
    private String MEMBER_COLOR = "memberColor";
    private String DEVISI = "devisi";
    private String ABSEN = "absen";
    private String RANGE_TAHUN = "rangeTahun";
    private String CUTI = "cutiPerTahun";

    private Activity activity;

    public static Sessioning instance(Activity activity) {
        Sessioning session = new Sessioning();
        session.activity = activity;
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        session.sharedPreferences = activity.getSharedPreferences(session.NAME_SESSION,0);
        session.spEditor = session.sharedPreferences.edit();
        return session;
    }



    //Session Login
    public String getSession(){
        return sharedPreferences.getString(SESSION, KOSONG);
    }

    public void setSession(String session){
        spEditor.putString(SESSION, session); spEditor.commit();
    }

    //intent Devisi Id pkt
    public String getIntentDevisi(){
        return sharedPreferences.getString(DEVISI_ID, KOSONG);
    }

    public void setIntentDevisi(String devisi_id){
        spEditor.putString(DEVISI_ID, devisi_id); spEditor.commit();
    }

    //intent User id_user
    public String getIntentUser(){
        return sharedPreferences.getString(USER, KOSONG);
    }

    public void setIntentUser(String user){
        spEditor.putString(USER, user); spEditor.commit();
    }

    //intent member id_anggota
    public String getIntentMember(){
        return sharedPreferences.getString(MEMBER, KOSONG);
    }

    public void setIntentMember(String member){
        spEditor.putString(MEMBER, member); spEditor.commit();
    }

    //intent member warna item dalam list
    public int getIntentMemberColor(){
        return sharedPreferences.getInt(MEMBER_COLOR, 0);
    }

    public void setIntentMemberColor(int color){
        spEditor.putInt(MEMBER_COLOR, color); spEditor.commit();
    }

    //intent devisi
    public String getIntentDevisiData(){
        return sharedPreferences.getString(DEVISI, KOSONG);
    }

    public void setIntentDevisiData(String devisi){
        spEditor.putString(DEVISI, devisi); spEditor.commit();
    }

    //intent absen
    public String getIntentAbsen(){
        return sharedPreferences.getString(ABSEN, KOSONG);
    }

    public void setIntentAbsen(String absen){
        spEditor.putString(ABSEN, absen); spEditor.commit();
    }

    //intent range tahun
    public String getIntentTahun(){
        // Unlike the other string getters, this one falls back to a fixed year range instead of
        // KOSONG.
        return sharedPreferences.getString(RANGE_TAHUN, "1970-2015");
    }

    public void setIntentTahun(String tahun){
        spEditor.putString(RANGE_TAHUN, tahun); spEditor.commit();
    }

    //Jumlah cuti per tahun, default 12
    public int getCuti(){
        return sharedPreferences.getInt(CUTI, 12);
    }

    public void setCuti(int cuti){
        spEditor.putInt(CUTI, cuti); spEditor.commit();
    }

    //Clear Session
    public void clear(){
        // Removes every key in this file. Afterwards the string getters return KOSONG,
        // getIntentTahun returns its range and getCuti returns 12 again.
        spEditor.clear();spEditor.commit();
    }
}
