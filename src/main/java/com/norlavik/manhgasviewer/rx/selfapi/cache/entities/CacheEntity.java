/*
 * Holds one cached request result in cached_reqs, keyed by keyId, with its creation and expiry
 * times in epoch milliseconds.
 */
package com.norlavik.manhgasviewer.rx.selfapi.cache.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "cached_reqs")
public class CacheEntity {
    @PrimaryKey
    @NonNull
    public String keyId;
    public String gzipData;
    public long createdAt;
    public long expiresAt;

    public static CacheEntity create(String keyId, String gzipData, long ttlMs) {
        long now = System.currentTimeMillis();
        CacheEntity entity = new CacheEntity();
        entity.keyId = keyId;
        entity.gzipData = gzipData;
        entity.createdAt = now;
        // With now 1000 and ttlMs 500, expiresAt is 1500.
        entity.expiresAt = now + ttlMs;
        return entity;
    }

    public boolean isExpired() {
        // The test is strict, so an entry is not yet expired at exactly expiresAt.
        return System.currentTimeMillis() > expiresAt;
    }
}
