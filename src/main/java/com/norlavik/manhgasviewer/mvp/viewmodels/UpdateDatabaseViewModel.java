/*
 * Holds the app database handle and exposes an ApiState LiveData for the state of a database
 * update. Observers get only the read-only LiveData view.
 */
package com.norlavik.manhgasviewer.mvp.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.AppDatabase;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiState;

public class UpdateDatabaseViewModel extends ViewModel {

    private AppDatabase database = MangaReaderApp.getInstance().getDatabase();

    private MutableLiveData<ApiState> _updateComplete = new MutableLiveData<>();
    public LiveData<ApiState> getDatabaseUpdateState() {
        return _updateComplete;
    }


}
