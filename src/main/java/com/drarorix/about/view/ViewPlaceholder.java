/*
 * Declares an empty public class that has no declared members of its own.
 */
package com.drarorix.about.view;

public class ViewPlaceholder {
}
