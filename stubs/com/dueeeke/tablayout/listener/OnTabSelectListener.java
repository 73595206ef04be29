/*
 * Stand-in for the tab strip library's listener (com.dueeeke.tablayout), which no reachable
 * registry serves.
 */
package com.dueeeke.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
