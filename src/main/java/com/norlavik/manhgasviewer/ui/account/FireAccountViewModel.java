/*
 * Backs the account screen: it exposes the signed-in Firebase user and forwards sign-out,
 * re-authentication and account deletion to FireAccountUseCase. It also starts a pull of remote
 * bookmarks, read chapters, last chapters and last manga into local storage, and runs a backup
 * through BackupMaker under a per-day limit. The constructor wires everything together and
 * registers a FirebaseAuth listener, which onCleared removes. Sync and backup progress reach the
 * UI only through LiveData, and the end of a sync is signalled by a fixed timer rather than by the
 * repositories. getAbleCreateBackup and makeBackup share a per-day counter kept in
 * SharedPreferncesManager.
 */
package com.norlavik.manhgasviewer.ui.account;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norlavik.manhgasviewer.Utils;
import com.norlavik.manhgasviewer.backup.BackupMaker;
import com.norlavik.manhgasviewer.backup.BackupStage;
import com.norlavik.manhgasviewer.backup.BackupStageInfo;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.common.SharedPreferncesManager;
import com.norlavik.manhgasviewer.ui.account.models.Event;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiState;
import com.norlavik.manhgasviewer.ui.account.usecase.FireAccountUseCase;
import com.norlavik.manhgasviewer.ui.firedb.repository.FireBookmarksRepository;
import com.norlavik.manhgasviewer.ui.firedb.repository.FireChaptersRepository;
import com.norlavik.manhgasviewer.ui.firedb.repository.FireLastChaptersRepository;
import com.norlavik.manhgasviewer.ui.firedb.repository.FireLastMangaRepository;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class FireAccountViewModel extends ViewModel {

    /**
     * True while a sync started by addBookmarksIntoFirestore counts as running; fakeSyncTimer sets
     * it back to false after its delay.
     */
    private MutableLiveData<Boolean> syncLiveDataState = new MutableLiveData<>();


    private MutableLiveData<BackupStageInfo> backupStageInfoMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> startStopMakeBackupMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<FirebaseUser> firebaseUserMutableLiveData = new MutableLiveData<>();

    /**
     * Plain UI flag held here so it outlives configuration changes; within this class it is read
     * and written only through its two accessors.
     */
    private boolean isReauthToDelete = false;


    public boolean isReauthToDelete() {
        return isReauthToDelete;
    }

    public void setReauthToDelete(boolean reauthToDelete) {
        isReauthToDelete = reauthToDelete;
    }

    private FireAccountUseCase fireAccountUseCase;

    private FireBookmarksRepository fireBookmarksRepository;
    private FireChaptersRepository fireChaptersRepository;
    private FireLastChaptersRepository fireLastChaptersRepository;

    private FireLastMangaRepository fireLastMangaRepository;
    private SharedPreferncesManager sharedPreferncesManager;
    private BackupMaker backupMaker;
    /**
     * Kept in a field so onCleared can remove the same instance that the constructor added.
     */
    private FirebaseAuth.AuthStateListener authStateListener;


    /**
     * The use case and the four repositories are created before BackupMaker receives them, and the
     * auth listener that feeds the user LiveData is registered last.
     */
    public FireAccountViewModel(){
        sharedPreferncesManager = MangaReaderApp.getInstance().getSharedPreferncesManager();
        fireAccountUseCase = new FireAccountUseCase(MangaReaderApp.getInstance().getFirebaseAuthRepository());

        fireBookmarksRepository = new FireBookmarksRepository();
        fireChaptersRepository = new FireChaptersRepository() ;
        fireLastChaptersRepository = new FireLastChaptersRepository();
        fireLastMangaRepository = new FireLastMangaRepository();
        fireAccountUseCase.listenChangesAccount();
        backupMaker = new BackupMaker(fireBookmarksRepository,fireChaptersRepository,fireLastChaptersRepository,fireLastMangaRepository);
        getCurrentUserInfo();
        // Each auth state change posts the current user, which is null once signed out; postValue
        // lets the callback run off the main thread.
        authStateListener = (firebaseAuth)-> firebaseUserMutableLiveData.postValue(firebaseAuth.getCurrentUser());
        FirebaseAuth.getInstance().addAuthStateListener(authStateListener);
    }

    public void getCurrentUserInfo(){
        fireAccountUseCase.getCurrentUserInfo();
    }


    public void signOut(){
        fireAccountUseCase.signOut();
    }

   public LiveData<FirebaseUser> getFirebaseUserLiveData(){
        return firebaseUserMutableLiveData;
   }

    public LiveData<Event<String>> getOpenReauthDialogLiveData(){
        return fireAccountUseCase.getOpenReAuthDialog();
    }

    public LiveData<Event<ApiState>> getDeleteAccountStateLiveData(){
        return fireAccountUseCase.getDeleteAccountStateLiveData();
    }


    public LiveData<Boolean> getSyncStateLiveData() {
        return syncLiveDataState;
    }

    public LiveData<BackupStageInfo> getBackupStageInfoLiveData(){
        return backupStageInfoMutableLiveData;
    }

    /**
     * Must run on the main thread because it uses setValue. The flag turns true at once, and the
     * timer turns it false after 15 seconds whatever the four remote-to-local updates below are
     * doing.
     */
    public void addBookmarksIntoFirestore() {
        syncLiveDataState.setValue(true);
        fakeSyncTimer(15);
        fireBookmarksRepository.updateBookmarksOnLocalFromRemoteAtStart();
        fireChaptersRepository.updateChaptersReadOnLocalAtStart();
        fireLastChaptersRepository.updateLastChaptersOnLocalAtStart();
        fireLastMangaRepository.updateLastMangaFromRemoteAtStart();
    }


    /**
     * Emits time after a delay of time seconds on the io scheduler, then posts false from the main
     * thread; with time 15 the sync flag clears about 15 seconds after the call.
     */
    private void fakeSyncTimer(long time){
        Single.create((emitter)-> emitter.onSuccess(time))
                .delay(time, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableSingleObserver<Object>() {
            @Override
            public void onSuccess(@NonNull Object o) {
                syncLiveDataState.postValue(false);
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }
        });
    }

    /**
     * Bumps today's stored count before the backup starts; for example, a stored count of 1
     * becomes 2, so the next getAbleCreateBackup returns (false, 0). The limit is not checked
     * here, and only getAbleCreateBackup resets the count on a new day.
     */
    public void makeBackup(){

        int countCreateBackupDay = sharedPreferncesManager.getBackupInfo().first;
        String lastDate = Utils.getCurrentDate();
        sharedPreferncesManager.setBackupCountInfo(lastDate,countCreateBackupDay+1);
        // START is set synchronously so the UI reacts before the io work begins; later stages
        // arrive from onNext via postValue.
        backupStageInfoMutableLiveData.setValue(new BackupStageInfo(BackupStage.START,true));
        backupMaker.makeBackup().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new DisposableObserver<BackupStageInfo>() {

                    @Override
                    public void onNext(@NonNull BackupStageInfo backupStageInfo) {
                        backupStageInfoMutableLiveData.postValue(backupStageInfo);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An error only prints the stack trace, so the LiveData keeps the last
                        // stage it was given.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        Log.d("FIRE ACC VM","Backup complete");
                        // FINISH is posted only when the stream completes normally.
                        backupStageInfoMutableLiveData.postValue(new BackupStageInfo(BackupStage.FINISH,true));
                    }
                });
    }

    /**
     * Returns whether a backup may be made now and how many of the two daily backups remain.
     * Stored (1, today) gives (true, 1), and stored (2, today) gives (false, 0). Any stored date
     * other than today resets the count to 0 and gives (true, 2).
     */
    public Pair<Boolean, Integer> getAbleCreateBackup(){
        Pair<Integer,String> countCreateBackup = sharedPreferncesManager.getBackupInfo();
        int countCreateBackupDay = countCreateBackup.first;
        String lastDate = countCreateBackup.second;
        String currentDate = Utils.getCurrentDate();
        if(!currentDate.equals(lastDate)){
            sharedPreferncesManager.setBackupCountInfo(currentDate,0);
            return new Pair<>(true, 2);
        }
        if(countCreateBackupDay<2){
            return new Pair<>(true,2-countCreateBackupDay);
        }else{
            return new Pair<>(false, 0);
        }
    }



    public LiveData<Boolean> getStartStopMakeBackupMutableLiveData() {
        return startStopMakeBackupMutableLiveData;
    }

    public void deleteAccount(Context context){
        fireAccountUseCase.deleteAccount(context);
    }

    @Override
    protected void onCleared() {
        // Removing the listener stops the app-wide FirebaseAuth instance from holding on to this
        // view model's LiveData after it is cleared.
        FirebaseAuth.getInstance().removeAuthStateListener(authStateListener);
        super.onCleared();
    }

}
