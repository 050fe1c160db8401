/*
 * A checked exception that carries only a message; NoNetWorkException extends it.
 */
package com.evtaza.func.http.exception;

/**
 * A failed FuncKit request, as handed to BaseViewModel.onFetchError.
 */
public class BaseFuncKitHttpException extends Exception {
    public BaseFuncKitHttpException(String message) {
        super(message);
    }
}
