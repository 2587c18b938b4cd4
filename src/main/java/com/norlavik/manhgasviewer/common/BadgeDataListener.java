/*
 * Callback that receives a new item count so a badge can show it.
 */
package com.norlavik.manhgasviewer.common;

public interface BadgeDataListener {
    void updateBadge(int newDataSize);
}
