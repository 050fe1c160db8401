/*
 * Callback the menu builder runs when asked to redraw the list.
 */
package com.drarorix.about;

public interface MenuRefreshListener {

    void onRefresh();

}
