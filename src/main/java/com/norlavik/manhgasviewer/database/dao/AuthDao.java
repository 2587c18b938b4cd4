package com.norlavik.manhgasviewer.database.dao;

import com.norlavik.manhgasviewer.database.entities.UserAuthEntity;

import java.util.List;

import io.reactivex.Maybe;

/**
 * The site login kept for requests that need its cookie; at most one row is used.
 */
public interface AuthDao {

    void insert(UserAuthEntity auth);

    void delete();

    Maybe<List<UserAuthEntity>> getAuth();
}
