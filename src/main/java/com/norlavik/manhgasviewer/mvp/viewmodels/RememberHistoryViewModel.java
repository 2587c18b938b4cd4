/*
 * Loads remembered reading entries that match a manga name and reports progress to one LiveData as
 * a sequence of typed results. First comes a start marker, then a finish marker, then the list of
 * MangaShortInfo in reverse database order. Observers tell the phases apart by the subclass of
 * RememberResult.
 */
package com.norlavik.manhgasviewer.mvp.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.AppDatabase;
import com.norlavik.manhgasviewer.database.entities.RememberEntity;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RememberHistoryViewModel extends ViewModel {
    private MutableLiveData<RememberResult<List<MangaShortInfo>>> listLiveDataMangasMutable = new MutableLiveData<>();
    private AppDatabase database = MangaReaderApp.getInstance().getDatabase();
    /**
     * One list is reused for every load: it is cleared and refilled, and the same instance is
     * published each time.
     */
    private ArrayList<MangaShortInfo> rememberedManga = new ArrayList<>();



    public void getRememberList(String mangaName) {
        // setValue requires the main thread, so getRememberList must be called from it.
        listLiveDataMangasMutable.setValue(new RememberResultStartLoading<>(null));
        // The query runs on the io scheduler and the results are delivered on the main thread.
        // subscribeOn affects the upstream wherever it appears in the chain.
        database.rememberDao().getLastChaptersByName(mangaName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(list -> onLoadingFinish(list));
    }

    private void onLoadingFinish(List<RememberEntity> mangas) {
        // The finish marker is posted before the data, so observers see loading end and then
        // receive the list.
        listLiveDataMangasMutable.setValue(new RememberResultFinishLoading<>(null));
        rememberedManga.clear();
        // Walks backwards, so entities [A, B, C] become [C, B, A].
        for (int i = mangas.size() - 1; i >= 0; i --) {
            rememberedManga.add(mangas.get(i).getMangaFromEntity());
        }
        listLiveDataMangasMutable.setValue(new RememberResultAddToList<>(rememberedManga));
    }


    public LiveData<RememberResult<List<MangaShortInfo>>> getListLiveDataMangasMutable() {
        return listLiveDataMangasMutable;
    }

    /**
     * These are inner, non-static classes, so each instance needs an enclosing
     * RememberHistoryViewModel, as created here.
     */
    public class RememberResult<T> {
        public RememberResult(T data) {
            this.data = data;
        }
        public T data;
        public boolean isError;
    }

    /**
     * The marker subclasses add nothing beyond their type, which tells observers the loading
     * phase.
     */
    public class RememberResultStartLoading<T> extends RememberResult<T> {
        public RememberResultStartLoading(T data) {
            super(data);
        }
    }

    public class RememberResultFinishLoading<T> extends RememberResult<T> {
        public RememberResultFinishLoading(T data) {
            super(data);
        }
    }

    public class RememberResultAddToList<T> extends RememberResult<T> {
        public RememberResultAddToList(T data) {
            super(data);
        }
    }
}
