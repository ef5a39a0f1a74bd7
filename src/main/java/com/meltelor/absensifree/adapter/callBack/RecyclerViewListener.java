/*
 * Callback for taps and long taps on a list row; each method receives the row's position.
 */
package com.meltelor.absensifree.adapter.callBack;

public interface RecyclerViewListener {
    void onRowClicked(int position);
    void onRowLongClicked(int position);
}
