/*
 * Builds and shows a styled Snackbar through chained setters. init() stores the anchor view in a
 * static field shared by all instances and returns a new builder with defaults: white bold text, a
 * drawable background, zero margins and bottom gravity. show() applies the stored values to the
 * Snackbar's own view and displays it for the long duration.
 */
package com.meltelor.absensifree.lib;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltelor.absensifree.R;

public class ZSnack {

    /**
     * Static, so each init() call replaces the anchor view that show() uses for every ZSnack.
     */
    private static View view;
    private String message = "Dimas";
    private int color = Color.WHITE;
    private int drawableBg = R.drawable.shape_snackbar;
    private int left = 0, top = 0, right = 0, bottom = 0;
    private int position = Gravity.BOTTOM;

    public static ZSnack init(View v) {
        ZSnack zSnack = new ZSnack();
        ZSnack.view = v;
        return zSnack;
    }

    public ZSnack setMargin(int l, int t, int r, int b) {
        this.top = t;
        this.bottom = b;
        this.left = l;
        this.right = r;
        return this;
    }

    public ZSnack setMessage(String _message) {
        this.message = _message;
        return this;
    }

    public ZSnack setTextColor(int _color) {
        this.color = _color;
        return this;
    }


    public ZSnack setBackground(int _drawableBg) {
        this.drawableBg = _drawableBg;
        return this;
    }

    public ZSnack setGravity(int position) {
        this.position = position;
        return this;
    }


    public void show() {
        Snackbar snack = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        View snackViews = snack.getView();

        snackViews.setBackgroundResource(drawableBg);

        // Margins and gravity go on the snackbar view's layout params, cast to
        // FrameLayout.LayoutParams, which are then set back on the view so it is laid out again.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackViews.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        params.gravity = position;
        snackViews.setLayoutParams(params);

        TextView text = snackViews.findViewById(R.id.snackbar_text);
        text.setTextColor(color);
        text.setTypeface(Typeface.DEFAULT_BOLD);
        snack.show();
    }

}
