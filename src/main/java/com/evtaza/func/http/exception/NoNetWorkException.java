/*
 * A BaseFuncKitHttpException whose message is always the fixed text given here.
 */
package com.evtaza.func.http.exception;

public class NoNetWorkException extends BaseFuncKitHttpException {
    public NoNetWorkException() {
        super("no network");
    }
}
