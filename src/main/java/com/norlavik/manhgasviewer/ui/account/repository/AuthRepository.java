/*
 * Empty interface implemented by FirebaseAuthRepository; it declares no operations.
 */
package com.norlavik.manhgasviewer.ui.account.repository;

public interface AuthRepository {
}
