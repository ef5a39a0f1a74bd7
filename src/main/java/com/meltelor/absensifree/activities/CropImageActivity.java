/*
 * Asks the system for an image only on first creation, then handles the result in
 * onActivityResult. There the picked image is decoded, cut to its centred square and saved through
 * Tools, and the saved path is written to the jenis row whose id the session holds. Every result,
 * whether saved, failed or cancelled, ends in finish().
 */
package com.meltelor.absensifree.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.meltelor.absensifree.lib.Sessioning;
import com.meltelor.absensifree.lib.Tools;
import com.meltelor.absensifree.lib.zQlite.ZQlite;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Lets the user pick an image, crops its centre square, stores it as a file and saves that path as
 * the logo (path_logo) of the session's jenis row, then closes, so the profile reloads it.
 */
public class CropImageActivity extends AppCompatActivity {

    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity skips this, so rotating during the pick does not open a second
        // picker.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a null intent skips the save and falls through to finish().
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // decodeStream returns null for data it cannot decode, so the getWidth call below
                // throws and the catch shows the toast.
                Bitmap image = BitmapFactory.decodeStream(in);
                int size = Math.min(image.getWidth(), image.getHeight());
                // The offsets centre the square. For example, a 400x300 image gives size 300, x
                // (400-300)/2 = 50 and y 0.
                Bitmap square = Bitmap.createBitmap(image, (image.getWidth() - size) / 2,
                        (image.getHeight() - size) / 2, size, size);

                Map<String, String> logo = new HashMap<>();
                logo.put("path_logo", Tools.pathBitmaptoStorage(square));
                Map<String, String> where = new HashMap<>();
                where.put("id", Sessioning.instance(this).getIntentUser());
                ZQlite.bind(this).setTable("jenis").setWhere(where).update(logo);
            } catch (Exception e) {
                Log.i("autolog", "e: " + e);
                Toast.makeText(getApplicationContext(), "Gagal menyimpan logo", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs on every path, so the screen beneath reloads whether or not a logo was saved.
        finish();
    }
}
