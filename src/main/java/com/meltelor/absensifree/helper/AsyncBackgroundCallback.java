/*
 * A single piece of work that AsyncGeneral runs on its worker thread; the Void result is
 * discarded.
 */
package com.meltelor.absensifree.helper;

public interface AsyncBackgroundCallback {
    Void inBackground();
}
