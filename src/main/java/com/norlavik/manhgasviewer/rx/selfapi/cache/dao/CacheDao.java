/*
 * Declares the Room queries on the cached_reqs table: a replacing insert, deletes by creation
 * time, by expiry or of all rows, and a lookup of one unexpired row by key, all returned as
 * deferred Rx types.
 */
package com.norlavik.manhgasviewer.rx.selfapi.cache.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.norlavik.manhgasviewer.rx.selfapi.cache.entities.CacheEntity;

import io.reactivex.Completable;
import io.reactivex.Maybe;

/**
 * Room DAO
 */
@Dao
public interface CacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(CacheEntity item);

    @Query("DELETE FROM cached_reqs WHERE createdAt < :expireBefore")
    Completable deleteOlderThan(long expireBefore);

    @Query("DELETE FROM cached_reqs WHERE expiresAt < :now")
    Completable deleteExpired(long now);

    @Query("DELETE FROM cached_reqs")
    Completable deleteAll();

    /**
     * A row whose expiresAt equals now still counts as valid here.
     */
    @Query("SELECT * FROM cached_reqs WHERE keyId = :key AND expiresAt >= :now LIMIT 1")
    Maybe<CacheEntity> getValid(String key, long now);
}
