/*
 * Drives the institution profile screen under Robolectric. Each test starts the app on type 3 and
 * clicks the home header to reach the profile, then edits there. It checks the type-3 row read
 * back through ZQlite and, after home is resumed, the texts home shows. The logo test goes one
 * screen deeper: the crop screen asks for content, receives a generated 40 by 20 PNG as the
 * result, and must store a square file. Setup order matters, because the profile is taken as the
 * activity started from main.
 */
package com.meltelor.absensifree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.meltelor.absensifree.activities.CropImageActivity;
import com.meltelor.absensifree.activities.MainActivity;
import com.meltelor.absensifree.activities.ProfileActivity;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.JenisModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The institution's profile, opened from the home header: name, address and logo.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private MainActivity main;
    private ProfileActivity profile;

    @Before
    public void openProfile() {
        // Type 3 is the id that jenis() looks up, so the row checked is the one this profile
        // edits.
        main = AppFlow.start(3);
        AppFlow.click(main.findViewById(R.id.linearProfilMain));
        profile = AppFlow.next(main, ProfileActivity.class);
    }

    private JenisModel jenis() {
        // Called anew after each save instead of kept in a field, so every assertion reads the row
        // as it is at that point; get(0) fails if type 3 has no row.
        return ZQlite.bind(main).find().findJenis(new String[]{"id", "3"}).get(0);
    }

    @Test
    public void profileSavesNameAndAddressAndHomeShowsThem() {
        EditText name = profile.findViewById(R.id.editNamaJenis);
        EditText address = profile.findViewById(R.id.editAlamatJenis);
        assertEquals("Nama Kegiatan", name.getText().toString());

        // An empty name is refused: the field shows its error, whose trailing space is part of the
        // expected text, and the stored name stays the default.
        name.setText("");
        AppFlow.click(profile.findViewById(R.id.textBtnUbahProfile));
        assertEquals("Harap diisi ", name.getError().toString());
        assertEquals("Nama Kegiatan", jenis().nama);

        name.setText("Pelatihan Guru");
        address.setText("Jl. Merdeka 1");
        AppFlow.click(profile.findViewById(R.id.textBtnUbahProfile));
        assertEquals("Pelatihan Guru", jenis().nama);
        assertEquals("Jl. Merdeka 1", jenis().alamat);
        assertEquals("Berhasil Tersimpan", AppFlow.text(profile.getWindow().getDecorView(), R.id.snackbar_text));

        // Home is resumed by hand so that it reloads the profile without being restarted.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals("Pelatihan Guru", AppFlow.text(main.getWindow().getDecorView(), R.id.textNamaSekolah));
        assertEquals("Jl. Merdeka 1", AppFlow.text(main.getWindow().getDecorView(), R.id.textAlamatSekolah));
    }

    @Test
    public void pickedLogoIsCroppedSquareAndStoredAsPathLogo() throws Exception {
        AppFlow.click(profile.findViewById(R.id.flChoosePic));
        CropImageActivity crop = AppFlow.next(profile, CropImageActivity.class);
        Intent pick = shadowOf(crop).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // Being wider than tall, the 40 by 20 image shows the crop: the stored 20 by 20 matches
        // its shorter side.
        File image = new File(main.getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Lets the crop screen handle the result, finish and save the file before anything is
        // checked.
        AppFlow.idle();

        assertTrue(crop.isFinishing());
        File logo = new File(jenis().path_logo);
        assertTrue(logo.exists());
        Bitmap stored = BitmapFactory.decodeFile(logo.getPath());
        assertEquals(20, stored.getWidth());
        assertEquals(20, stored.getHeight());

        // Both screens load the stored logo when they come back.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(profile);
        // Nothing is asserted after these calls; they only have to run without throwing.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
    }
}
