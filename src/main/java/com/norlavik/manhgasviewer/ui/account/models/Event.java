package com.norlavik.manhgasviewer.ui.account.models;

/**
 * LiveData content that is handed out once, so a configuration change does not show it again.
 */
public class Event<T> {
    private final T content;
    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    /** The content on the first call, null afterwards. */
    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }
}
