/*
 * Integer codes that view models post to LiveData, one for each RequestCallback event.
 */
package com.dorsavio.agriculture.mine;

public class RequestStatus {
    public static final int NetworkError = 0;
    public static final int RequestStart = 1;
    public static final int RequestSuccess = 2;
    public static final int RequestError = 3;
    public static final int RequestFali = 4;
}
