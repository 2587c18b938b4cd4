/*
 * State for a failed request, carrying an error value of any type, which may be null.
 */
package com.norlavik.manhgasviewer.ui.account.models.api;

public class ApiStateFail<E> implements ApiState {

    private E exception;

    public ApiStateFail(E exception) {
        this.exception = exception;
    }

    public E getException() {
        return exception;
    }
}
