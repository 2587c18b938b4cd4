/*
 * Thin wrapper that forwards login, logout and account loading to one LoginJsoup created with the
 * ViewModel. It exposes that object's success and failure LiveData, so the screen observes results
 * instead of receiving return values.
 */
package com.norlavik.manhgasviewer.mvp.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.norlavik.manhgasviewer.account.LoginJsoup;
import com.norlavik.manhgasviewer.account.UserInfo;

public class AccountViewModel extends ViewModel {

    private LoginJsoup loginJsoup;

    public AccountViewModel() {
        loginJsoup = new LoginJsoup();
    }

    public void login(String email, String password) {
        loginJsoup.login(email, password);
    }

    public void logout() {
        loginJsoup.logout();
    }

    public void load() {
        loginJsoup.loadAccountData();
    }

    public LiveData<Throwable> getAuthErrorLiveData() { //Если не удалось авторизоваться
        return loginJsoup.getAuthFailureLiveData();
    }

    public LiveData<UserInfo> getAuthSuccessLiveData() {
        return loginJsoup.getAuthSuccessLiveData();
    }

}
