/*
 * The three states a request can report: in progress, succeeded or failed.
 */
package com.evtaza.func.base.viewmodel;

public enum Status {
    LOADING, SUCCESS, ERROR
}
