/*
 * Shows and edits the name and address of the jenis record whose id is the session's user type,
 * and draws its logo as a circle. setAwal reads that record and fills the views. It runs in
 * onCreate and again in each onResume, so a logo chosen in CropImageActivity appears on return.
 * Saving validates both text boxes, writes nama and alamat back to the jenis table, and reports
 * the result in a snackbar anchored to the toolbar.
 */
package com.meltelor.absensifree.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltelor.absensifree.R;
import com.meltelor.absensifree.lib.Sessioning;
import com.meltelor.absensifree.lib.Tools;
import com.meltelor.absensifree.lib.ZSnack;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.JenisModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.signature.StringSignature;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ProfileActivity extends AppCompatActivity {
    @BindView(R.id.toolbarProfile)
    Toolbar toolbarProfile;
    @BindView(R.id.imgProfil)
    AppCompatImageView imgProfil;
    @BindView(R.id.textNamaJenis)
    TextView textNamaJenis;
    @BindView(R.id.editNamaJenis)
    EditText editNamaJenis;
    @BindView(R.id.editAlamatJenis)
    EditText editAlamatJenis;
    /**
     * The boxes passed to Tools.editTextValidation before saving; they are added in onCreate after
     * binding.
     */
    private ArrayList<EditText> editTexts= new ArrayList<>();
    private ZQlite zQlite;
    private Sessioning sessioning;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        setSupportActionBar(toolbarProfile);
        zQlite=ZQlite.bind(this);
        sessioning=Sessioning.instance(this);
        Tools.setCustomActionBar2(getSupportActionBar());
        editTexts.add(editNamaJenis);
        editTexts.add(editAlamatJenis);
        setAwal();
    }

    private void setAwal(){
        // get(0) needs at least one jenis row with this id; an empty result throws here, outside
        // the try block.
        JenisModel m= zQlite.find().findJenis(new String[]{"id",sessioning.getIntentUser()}).get(0);
        try {
            editNamaJenis.setText(m.nama);
            textNamaJenis.setText(m.nama);
            editAlamatJenis.setText(m.alamat);
            // The logo loads only when path_logo names an existing file; otherwise the view keeps
            // whatever image it had.
            File f=new File(m.path_logo);
            if(f.exists()){
                // Random signature so Glide reloads the logo instead of using its cache
                Glide.with(this).load(f).asBitmap()
                        .signature(new StringSignature(UUID.randomUUID().toString()))
                        .into(new BitmapImageViewTarget(imgProfil){
                            @Override
                            protected void setResource(Bitmap resource) {
                                // Replaces Glide's plain bitmap display with a circular drawable
                                // built from the same bitmap.
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getResources(),resource);
                                circularBitmapDrawable.setCircular(true);
                                imgProfil.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            }
        } catch (Exception e){
            // Any failure while filling the views is only logged, which can leave the screen
            // partly filled.
            Log.i("autolog", "e: " + e.getMessage());
        }
    }
    @OnClick(R.id.flChoosePic)
    public void onViewClicked() {
        Tools.gotoActivity(this,CropImageActivity.class);
    }

    @OnClick(R.id.textBtnUbahProfile)
    public void onViewClicked2() {
        // Nothing is written unless validation passes for both boxes.
        if(Tools.editTextValidation(editTexts)){
            Map<String,String> map=new HashMap<>();
            map.put("nama",editNamaJenis.getText().toString());
            map.put("alamat",editAlamatJenis.getText().toString());
            Map<String,String> where=new HashMap<>();
            where.put("id",sessioning.getIntentUser());
            // The header name is refreshed only when the update reports success; the keyboard is
            // hidden in both outcomes.
            if(zQlite.setTable("jenis").setWhere(where).update(map)){
                textNamaJenis.setText(editNamaJenis.getText().toString());
                Tools.hideKeyboard(this,editNamaJenis);
                Tools.hideKeyboard(this,editAlamatJenis);
                ZSnack.init(toolbarProfile).setMargin(5,5,5,5).setMessage("Berhasil Tersimpan").show();
            } else {
                Tools.hideKeyboard(this,editNamaJenis);
                Tools.hideKeyboard(this,editAlamatJenis);
                ZSnack.init(toolbarProfile).setMargin(5,5,5,5).setMessage("Gagal Menyimpan").show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because onCreate also calls setAwal, the first start loads the record twice; later
        // resumes reload it after returning from the crop screen.
        setAwal();
    }
}
