package com.meltelor.absensifree.helper;

import android.content.Context;
import android.view.View;

/**
 * Turns a row icon between its two faces. The callers set which face is visible; this turns that
 * face in about the vertical axis.
 */
public class FlipAnimator {

    /**
     * showBack true turns in back (the row was selected), false turns in front.
     */
    public static void flipView(Context context, View back, View front, boolean showBack) {
        View shown = showBack ? back : front;
        shown.setRotationY(-90f);
        shown.animate()
                .rotationY(0f)
                .setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime))
                .start();
    }
}
