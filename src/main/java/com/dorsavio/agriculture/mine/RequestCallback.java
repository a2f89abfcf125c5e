/*
 * Events that a model reports back to a view model for one request.
 */
package com.dorsavio.agriculture.mine;

public interface RequestCallback<T> {
    void onNetworkError();
    void onRequestStart();
    void onRequestSuccess(T result);
    void onRequestError(String msg);
    void onRequestFali(String msg);
}
