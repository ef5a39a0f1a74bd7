package com.meltelor.absensifree;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meltelor.absensifree.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the launcher copies the database, a type is picked, and the home screen shows that
 * type's institution and its (empty) list of divisions. Run alone, it prints what it saw.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeOfPickedType() {
        MainActivity main = AppFlow.start(2);

        String name = ((TextView) main.findViewById(R.id.textNamaSekolah)).getText().toString();
        String address = ((TextView) main.findViewById(R.id.textAlamatSekolah)).getText().toString();
        RecyclerView divisions = main.findViewById(R.id.recyclerDevisi);
        System.out.println("Home of type 2: " + name + " / " + address
                + ", divisions: " + (divisions.getAdapter().getItemCount() - 1));

        assertEquals("Nama Sekolah", name);
        assertEquals("Alamat Sekolah", address);
        // An empty list shows the one placeholder row.
        assertEquals(1, divisions.getAdapter().getItemCount());
    }

    @Test
    public void laterStartKeepsTheStoredData() {
        MainActivity first = AppFlow.start(1);
        AppFlow.addDivision(first, "Gudang");

        MainActivity again = AppFlow.start(1);
        assertEquals("Gudang", AppFlow.text(AppFlow.rows(again.findViewById(R.id.recyclerDevisi)).get(0),
                R.id.textItemNamaDevisi));
    }
}
