/*
 * Collects static helpers used across the app. They cover current date and time text in fixed
 * patterns, form checks that flag the first empty field, keyboard and RecyclerView setup, and
 * bitmap conversion to Base64 or to a JPEG file on external storage. They also format numbers with
 * dots as thousands separators, set up action bar presets and launch activities. Each date helper
 * builds a fresh SimpleDateFormat with the default locale and formats the current moment, so no
 * formatter is shared between calls. A few date helpers are instance methods and need a Tools
 * object.
 */
package com.meltelor.absensifree.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Tools {

    /**
     * Same day-month-year layout that ChooseDate writes into its EditText, so that text can be
     * parsed with this pattern in changeDateFormat.
     */
    public static final String FORMAT_INDO = "dd-MM-yyyy";
    public static final String CONTENT_TYPE = "application/x-www-form-urlencoded";
    public static final String DATE_LENGKAP = "yyyy-MM-dd HH:mm:ss";
    public static final int TIME = 1455;

    /**
     * Six digits with hours in 24-hour form; 14:05:09 gives 140509.
     */
    public static String timeOnly(){
        SimpleDateFormat sdf = new SimpleDateFormat("HHmmss", Locale.getDefault());
        return sdf.format(new Date());
    }

    public static String dateCustom(String format){
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(new Date());
    }

    public static String yearOnly(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
        return sdf.format(new Date());
    }

    public static String dateOnly(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * Two-digit month followed by two-digit year, four characters in all.
     */
    public static String mothYear(){
        SimpleDateFormat sdf = new SimpleDateFormat("MMyy", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * Twelve digits down to the second. It is used as the file name in pathBitmaptoStorage, so two
     * calls in the same second give the same value.
     */
    public static String dateIdS(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());
        return sdf.format(new Date());
    }

    public static String dateTimeLengkap(){
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_LENGKAP, Locale.getDefault());
        return sdf.format(new Date());
    }

    public static String dateDefault(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(new Date());
    }

    public static String dateDefaultYearMonth(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        return sdf.format(new Date());
    }

    public static String dateDefaultIndo(){
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_INDO, Locale.getDefault());
        return sdf.format(new Date());
    }

    public static String dateDefaultIndoFull(){
        // MMMM gives the full month name in the device's default language, so the text changes
        // with the phone's locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        return sdf.format(new Date());
    }

    public static String dateDefaultIndoLengkap(){
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * Checks fields in list order and stops at the first one whose text has length zero. That
     * field gets an error mark and focus. Spaces alone count as filled, and an empty list returns
     * true.
     */
    public static boolean editTextValidation(ArrayList<EditText> editText){
        for(int i = 0; i < editText.size(); i++){
            if(TextUtils.isEmpty(editText.get(i).getText().toString())){
                editText.get(i).setError("Harap diisi ");
                editText.get(i).requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * The warning shows the first empty field's hint, so each checked field needs a hint set. The
     * warning is hidden after each filled field, so it ends hidden when all fields pass.
     */
    public static boolean editTextValidationOnText(ArrayList<EditText> editText,
                                                   TextView textWarning){
        for(int i = 0; i < editText.size(); i++){
            if(TextUtils.isEmpty(editText.get(i).getText().toString())){
                textWarning.setVisibility(View.VISIBLE);
                textWarning.setText("* Harap isi " + editText.get(i).getHint().toString());
                editText.get(i).requestFocus();
                return false;
            }
            textWarning.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * Loops over layouts and pairs each with the EditText at the same index, so editTexts must
     * hold at least as many entries. Error display is turned off on each filled layout up to the
     * first empty one.
     */
    public static boolean formValidation(ArrayList<EditText> editTexts,
                                         ArrayList<TextInputLayout> layouts){
        for(int i = 0; i < layouts.size(); i++){
            if(TextUtils.isEmpty(editTexts.get(i).getText().toString())){
                layouts.get(i).setErrorEnabled(true);
                layouts.get(i).setError("* Harap isi " + layouts.get(i).getHint().toString());
                editTexts.get(i).requestFocus();
                return false;
            }
            layouts.get(i).setErrorEnabled(false);
        }
        return true;
    }

    public static void hideKeyboard(Activity activity, EditText editText){
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void setRecycleView(RecyclerView recyclerView, Activity activity, int col){
        recyclerView.setLayoutManager(new GridLayoutManager(activity, col));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public static Bitmap convertImageViewToBitmap(ImageView v){

        v.buildDrawingCache();
        Bitmap bmp = v.getDrawingCache();
        return bmp;

    }

    /**
     * Compresses at full JPEG quality, then encodes with Base64 DEFAULT flags, which wrap lines;
     * stringToBitmap reverses this.
     */
    public static String getStringImage(Bitmap bmp){
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] imageBytes = stream.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * decodeByteArray returns null when the bytes are not a decodable image.
     */
    public static Bitmap stringToBitmap(String encoded){
        byte[] imageAsBytes = Base64.decode(encoded,Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAsBytes,0,imageAsBytes.length);
    }

    public static Bitmap uriToBitmap(String uri){
        return BitmapFactory.decodeFile(uri);
    }

    /**
     * Saves a bitmap as a JPEG at quality 60 in an Absensi folder on external storage, named by
     * dateIdS, and returns the file path. It returns null only if the folder cannot be created;
     * write errors surface as IOException.
     */
    public static String pathBitmaptoStorage(Bitmap bmpImage) throws IOException {
            File path = new File(Environment.getExternalStorageDirectory() +
                    "/Absensi/");

            // Create the storage directory if it does not exist
            if(!path.exists() && !path.mkdirs()){
                Log.d("SampleApps", "Oops! Failed create SampleApps directory");
                return null;
            }

            // The whole JPEG is built in memory first, then written in one call.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bmpImage.compress(Bitmap.CompressFormat.JPEG, 60, bytes);

            File f = new File(Environment.getExternalStorageDirectory() +
                    "/Absensi/" + File.separator + dateIdS() + ".jpg");
            Log.i("autolog", "f: " + f);
            f.createNewFile();
            try (FileOutputStream fo = new FileOutputStream(f)) {
                fo.write(bytes.toByteArray());
            }

        return f.getPath();
    }



    /**
     * Rounds to a whole number and groups by thousands, then swaps commas for dots: 1234567.6
     * becomes 1,234,568 and then 1.234.568. DecimalFormat rounds half-even by default, so 2.5
     * gives 2.
     */
    public static String setFormatCurrency(double a){
        DecimalFormat df = new DecimalFormat("###,###");
        String fstring = df.format(a).replace(",",".");
        return fstring;
    }

    /**
     * Whole number with no grouping and the same half-even rounding: 1234567.6 gives 1234568.
     */
    public static String setFormatNormal(double a){
        DecimalFormat df = new DecimalFormat("######");
        String fstring = df.format(a);
        return fstring;
    }

    /**
     * DecimalFormat takes the grouping size from the rightmost group, so this pattern also groups
     * by three and gives the same text as setFormatCurrency.
     */
    public static String setFormatCurrencyBanyak(double a){
        DecimalFormat df = new DecimalFormat("###,###,###,###,###");
        String fstring = df.format(a).replace(",",".");
        return fstring;
    }

    //Long Date
    public String dateId(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());
        return sdf.format(new Date());
    }

    //Long Date custom
    public String dateId(String prefix){
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());
        return prefix + sdf.format(new Date());
    }

    public String dateTime(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * Time comes before the date, and the pattern keeps a trailing space, so the result ends with
     * a space.
     */
    public String dateTimeHistori(){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy ", Locale.getDefault());
        return sdf.format(new Date());
    }

    public String getYear(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
        return sdf.format(new Date());
    }

    //ActionBar Button Back or up
    public static void setCustomActionBar(ActionBar bar){

        bar.setDisplayShowHomeEnabled(false);
        bar.setHomeButtonEnabled(false);
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setDisplayShowCustomEnabled(true);
        bar.setDisplayShowTitleEnabled(false);
    }

    public static void setCustomActionBar2(ActionBar bar){
        bar.setDisplayShowHomeEnabled(true);
        bar.setHomeButtonEnabled(false);
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setDisplayShowCustomEnabled(true);
        bar.setDisplayShowTitleEnabled(false);
    }

    public static void setCustomActionBar3(ActionBar bar){
        // Shows only the home icon: no up arrow, custom view or title.
        bar.setDisplayShowHomeEnabled(true);
        bar.setHomeButtonEnabled(false);
        bar.setDisplayHomeAsUpEnabled(false);
        bar.setDisplayShowCustomEnabled(false);
        bar.setDisplayShowTitleEnabled(false);
    }

    public static void gotoActivity(Activity activity, Class newActivity){
        Intent intent = new Intent(activity, newActivity);
        activity.startActivity(intent);
    }

    /**
     * Parses date with fromFormat and reprints it with toFormat, both in the default locale. The
     * parser is lenient, so out-of-range fields roll over; day 32 of January becomes February 1.
     * On a ParseException the trace is printed and an empty string is returned.
     */
    public static String changeDateFormat(String date,String fromFormat,String toFormat){

        SimpleDateFormat from = new SimpleDateFormat(fromFormat);
        SimpleDateFormat to = new SimpleDateFormat(toFormat);
        String resultDate = "";
        try {
            resultDate = to.format(from.parse(date));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultDate;
    }


}
