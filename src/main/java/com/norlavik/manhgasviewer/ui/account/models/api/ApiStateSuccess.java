/*
 * State for a finished request, holding result data that may be null.
 */
package com.norlavik.manhgasviewer.ui.account.models.api;

public class ApiStateSuccess<T> implements ApiState {

    private T data;

    public ApiStateSuccess(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
