/*
 * Signs a user in to a web site by posting the login form with Jsoup, stores the returned session
 * cookies in the local database, then fetches and parses the account settings page. Each network
 * or database step runs as an RxJava Single, Completable or Maybe on a new thread and hands its
 * result to the next step on the main thread. login posts the form, save inserts the cookie row,
 * loadAccountData reads it back, and loadAccount fetches the page. Results reach observers only
 * through two LiveData: a UserInfo on success, or null when signed out, and a Throwable on
 * failure.
 */
package com.norlavik.manhgasviewer.account;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.AppDatabase;
import com.norlavik.manhgasviewer.database.entities.UserAuthEntity;
import com.norlavik.manhgasviewer.parse.ParseAccountInfo;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import org.jsoup.Connection;
import org.jsoup.HttpStatusException;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class LoginJsoup implements LoginFace {
    public static final String AUTH_URL = "https://grouple.co/login/authenticate";
    public static final String USERNAME_FIELD = "username";
    public static final String PASSWORD_FIELD = "password";
    public static final String REMEMBER_ME_FIELD = "remember_me";
    public static final String COOKIE_REMEMBER_ME = "remember_me";
    public static final String ACCOUNT_URL="https://grouple.co/private/settings";
    /**
     * The database handle is taken once from the application singleton, so that instance must
     * exist before this class is constructed.
     */
    private AppDatabase appDatabase = MangaReaderApp.getInstance().getDatabase();
    /**
     * Every failing step, whether login, insert, delete, read or account fetch, posts its
     * Throwable here.
     */
    private MutableLiveData<Throwable> authFailureLiveData = new MutableLiveData<Throwable>();
    /**
     * Holds the parsed account on success. It holds null after logout or when no stored login
     * exists, so observers must treat null as signed out.
     */
    private MutableLiveData<UserInfo> authSuccessLiveData = new MutableLiveData<UserInfo>();

    /**
     * Builds a cold Single, so nothing is sent until login subscribes. remember_me is sent as
     * "on", which asks the server for the remember_me cookie that the check below requires.
     */
    private Single<Connection.Response> singleLogin(final String username, final String password) {
        return Single.create(new SingleOnSubscribe<Connection.Response>() {
            @Override
            public void subscribe(SingleEmitter<Connection.Response> emitter) throws Exception {
                Connection.Response loginResponse;
                try {
                    loginResponse = Jsoup.connect(AUTH_URL)
                            .data(USERNAME_FIELD, username,
                                    PASSWORD_FIELD, password,
                                    REMEMBER_ME_FIELD, "on")
                            .method(Connection.Method.POST)
                            .execute();
                    // Success needs both an accepted status (200 or 302) and the remember_me
                    // cookie. For example, a 200 without that cookie still becomes an
                    // HttpStatusException carrying code 200.
                    if ((loginResponse.statusCode() == 200 || loginResponse.statusCode() == 302)
                            && loginResponse.hasCookie(COOKIE_REMEMBER_ME)) {
                        emitter.onSuccess(loginResponse);
                    } else {
                        emitter.onError(new HttpStatusException("Auth bad!", loginResponse.statusCode(), AUTH_URL));
                    }
                } catch (IOException e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Returns at once. subscribeOn runs the request on a fresh thread and observeOn delivers the
     * outcome on the main thread, where save starts the database chain.
     */
    public void login(final String username, final String password) {
        singleLogin(username, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new DisposableSingleObserver<Connection.Response>() {
                    @Override
                    public void onSuccess(@NonNull Connection.Response response) {
                        save(username, response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        failureLogin(e);

                    }
                });
    }

    private void failureLogin(Throwable e) {
        authFailureLiveData.postValue(e);
    }

    /**
     * Copies the response cookies into a new entity through setCookieFromMap and inserts it off
     * the main thread. loadAccountData runs only after the insert completes, so the account fetch
     * starts once the row is stored.
     */
    private void save(String username, Connection.Response response) {
        UserAuthEntity userAuth = new UserAuthEntity();
        userAuth.setCookieFromMap(response.cookies());
        userAuth.username = username;
        // Later requests send only the session cookie, so the password is not kept; the column
        // is NOT NULL, so it holds an empty string.
        userAuth.password = "";
        Completable.fromAction(() -> appDatabase.authDao().insert(userAuth))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        loadAccountData();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        failureLogin(e);
                    }
                });
    }

    /**
     * Deletes the stored auth through the DAO on a new thread. On completion it posts null to the
     * success LiveData, which observers read as signed out.
     */
    public void logout() {
        Completable.fromAction(() -> appDatabase.authDao().delete())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        authSuccessLiveData.postValue(null);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        authFailureLiveData.postValue(e);
                    }
                });

    }

    /**
     * Reads the stored auth rows as a Maybe. Only the first row is used to fetch the account, and
     * an empty list posts null. Because it is public, it can also restore a session saved earlier
     * without calling login.
     */
    public void loadAccountData() {
        appDatabase.authDao().getAuth()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new DisposableMaybeObserver<List<UserAuthEntity>>() {
                    @Override
                    public void onSuccess(@NonNull List<UserAuthEntity> userAuthEntities) {
                        if(userAuthEntities.size()>0){
                            loadAccount(userAuthEntities.get(0));
                        }else {
                            authSuccessLiveData.postValue(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        authFailureLiveData.postValue(e);
                    }

                    // A Maybe that completes with no value posts nothing, so observers keep
                    // whatever they last received.
                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Fetches the account page with the stored cookie string, then posts the parsed UserInfo or
     * the error.
     */
    private void loadAccount(UserAuthEntity userAuthEntity) {
    singleGetAccount(userAuthEntity.cookie)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread())
            .subscribe(new DisposableSingleObserver<UserInfo>() {
                @Override
                public void onSuccess(@NonNull UserInfo userInfo) {
                    authSuccessLiveData.postValue(userInfo);
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    authFailureLiveData.postValue(e);
                }
            });
    }

    /**
     * The stored cookies go out as a raw Cookie header, sent exactly as stored, along with a
     * desktop browser user agent.
     */
    private Single<UserInfo> singleGetAccount(final String cookies) {
        return Single.create(new SingleOnSubscribe<UserInfo>() {
            @Override
            public void subscribe(SingleEmitter<UserInfo> emitter) throws Exception {
                Connection.Response accountResponse;
                try {
                    accountResponse = Jsoup.connect(ACCOUNT_URL)
                            .header("Cookie", cookies)
                            .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36")
                            .method(Connection.Method.GET)
                            .execute();
                    // On 200 or 302 the body is parsed into a Document and ParseAccountInfo
                    // extracts the UserInfo; any other status becomes an HttpStatusException.
                    // Non-IO exceptions thrown while parsing escape subscribe, and Single.create
                    // routes them to onError.
                    if (accountResponse.statusCode() == 200 || accountResponse.statusCode() == 302) {
                        Document parse = accountResponse.parse();
                        UserInfo accountInfo = new ParseAccountInfo(parse).getAccountInfo();
                        emitter.onSuccess(accountInfo);
                    }else{
                        emitter.onError(new HttpStatusException("Get account info bad!", accountResponse.statusCode(), ACCOUNT_URL));
                    }
                } catch (IOException e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Both getters expose read-only LiveData, so only this class can post values.
     */
    public LiveData<Throwable> getAuthFailureLiveData() {
        return authFailureLiveData;
    }

    public LiveData<UserInfo> getAuthSuccessLiveData() {
        return authSuccessLiveData;
    }
}
