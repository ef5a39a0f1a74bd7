package com.meltelor.absensifree.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meltelor.absensifree.R;
import com.meltelor.absensifree.lib.Sessioning;
import com.meltelor.absensifree.lib.Tools;
import com.meltelor.absensifree.lib.zQlite.AsyncDb;

/**
 * The launcher. It copies the database from the assets behind AsyncDb's spinner, then lets the
 * user pick the type of institution that every screen reads from the session, and opens the home
 * screen.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, R.layout.imot_spinner,
                new String[]{"Perusahaan", "Sekolah", "Kegiatan"}));
        // Rows 0, 1 and 2 are the jenis ids "1", "2" and "3".
        list.setOnItemClickListener((parent, view, position, id) -> {
            Sessioning.instance(this).setIntentUser(String.valueOf(position + 1));
            Tools.gotoActivity(this, MainActivity.class);
        });
        setContentView(list);
        new AsyncDb(this).execute();
    }
}
