/*
 * Shows a list of manga in a RecyclerView using one of three row layouts, and keeps each item's
 * favourite flag in step with the local database. Every list change, and attaching to a
 * RecyclerView while no live subscription exists, starts a subscription to all favourites. Each
 * emission runs compareFavourites, which sets the flags and refreshes every row. Tapping a row's
 * bookmark icon looks the manga up by URL and either deletes or inserts a favourite, with database
 * work on the io scheduler and results handled on the main thread. Detaching disposes the
 * subscription.
 */
package com.norlavik.manhgasviewer.adapters;

import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.Utils;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.AppDatabase;
import com.norlavik.manhgasviewer.database.entities.MangaEntity;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import lombok.Setter;

public class MangaListAdapter extends RecyclerView.Adapter<MangaListAdapter.MangaViewHolder> {

    /**
     * Only used to label the log line written when a null item is bound.
     */
    private String objectName;

    /**
     * Optional; when it is null at bind time the card gets no long-click listener.
     */
    @Setter
    private MangaListAdapter.OnItemLongClickListener mangaLongClick;

    /**
     * The second constructor stores the caller's list object itself, so later changes the caller
     * makes to that list show up here without any notify.
     */
    ArrayList<MangaShortInfo> mangaList;

    /**
     * Chooses both the inflated layout and the holder class in onCreateViewHolder.
     */
    private MangaItemTypes itemType;

    private OnItemClickListener mangaClick;

    private OnItemBookmarkClickListener itemBookmarkClickListener;

    /**
     * Used for loading the cornered images, while appContext supplies the bookmark drawables and
     * theme.
     */
    private Context currentContext;

    private Context appContext = MangaReaderApp.getInstance().getmContext();

    private AppDatabase database = MangaReaderApp.getInstance().getDatabase();

    /**
     * Holds the one favourites subscription; longTermCheckFavourites disposes the previous one
     * before replacing it, so at most one stream writes flags at a time.
     */
    private Disposable disposableObserveFavourites = null;

    public MangaListAdapter(MangaItemTypes itemType, Context context, String objectName) {
        mangaList = new ArrayList<>();
        this.itemType = itemType;
        longTermCheckFavourites();
        currentContext = context;
        this.objectName = objectName;
    }

    public MangaListAdapter(ArrayList<MangaShortInfo> list, MangaItemTypes itemType, Context context,
                            String objectName) {
        mangaList = list;
        this.itemType = itemType;
        longTermCheckFavourites();
        currentContext = context;
        this.objectName = objectName;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mangaClick = clickListener;
    }

    public void setOnBookmarkClickListener(OnItemBookmarkClickListener clickListener) {
        itemBookmarkClickListener = clickListener;
    }

    /**
     * Besides clearing and notifying, this restarts the favourites subscription so the new
     * contents get their flags.
     */
    public void clearList() {
        mangaList.clear();
        notifyDataSetChanged();
        longTermCheckFavourites();
    }

    public void addToList(ArrayList<MangaShortInfo> array) {
        mangaList.addAll(array);
        notifyDataSetChanged();
        longTermCheckFavourites();
    }

    public void addToList(MangaShortInfo manga) {
        mangaList.add(manga);
        notifyDataSetChanged();
        longTermCheckFavourites();
    }

    /**
     * clearList already notifies and re-subscribes; the steps after it notify and re-subscribe
     * again for the refilled list.
     */
    public void setMangaList(ArrayList<MangaShortInfo> array) {
        clearList();
        mangaList.addAll(array);
        notifyDataSetChanged();
        longTermCheckFavourites();
    }

    public void setMangaList(List<MangaShortInfo> list) {
        clearList();
        mangaList.addAll(list);
        notifyDataSetChanged();
        longTermCheckFavourites();
    }

    /**
     * With withChanges false this behaves like setMangaList(list); otherwise row changes are
     * dispatched from a diff instead of a full refresh.
     */
    public void setMangaList(List<MangaShortInfo> list, boolean withChanges) {
        if (!withChanges) {
            setMangaList(list);
            return;
        }
        // The diff is computed synchronously while this.mangaList still holds the old rows;
        // clearing first would make the callback compare against an empty list.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtilSearchMangasCallback(this.mangaList, list));
        this.mangaList.clear();
        this.mangaList.addAll(list);
        diffResult.dispatchUpdatesTo(this);
        longTermCheckFavourites();
    }

    /**
     * Replaces the contents without any notify or re-subscribe, so the caller must notify the
     * adapter itself.
     */
    public void setWithoutNotify(List<MangaShortInfo> list) {
        mangaList.clear();
        mangaList.addAll(list);
    }

    /**
     * Matches by manga URL and copies only the new-chapter flag; only the first match is updated
     * and refreshed, and an unknown URL changes nothing.
     */
    public void updateConcreteManga(MangaShortInfo manga) {
        for (int i = 0; i < mangaList.size(); i++) {
            MangaShortInfo m = mangaList.get(i);
            if (manga.getMangaUrl().equals(m.getMangaUrl())) {
                m.setHasNewChapter(manga.isHasNewChapter());
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Sets the flag from whether any favourite row has this URL. A Maybe ends in either onSuccess
     * or onComplete, so with position -1 the full refresh happens only when the query emits
     * nothing.
     */
    private void checkFavourites(MangaShortInfo manga, int position) {
        database.mangaDao().getFavouriteByLink(manga.getMangaUrl())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new DisposableMaybeObserver<List<MangaEntity>>() {
            @Override
            public void onSuccess(List<MangaEntity> mangaEntities) {
                if (mangaEntities.size() > 0) {
                    manga.setInFavourites(true);
                } else {
                    manga.setInFavourites(false);
                }
                if (position != -1)
                    notifyItemChanged(position);
            }

            @Override
            public void onError(Throwable e) {
                manga.setInFavourites(false);
            }

            @Override
            public void onComplete() {
                if (position == -1)
                    notifyDataSetChanged();
            }
        });
    }

    /**
     * Toggles the favourite state: if the lookup returns one or more rows the manga is removed,
     * otherwise it is added. Neither branch notifies the adapter, so the icon changes on the next
     * bind or compareFavourites pass.
     */
    private void resolveFavourites(MangaShortInfo manga, int position) {
        database.mangaDao().getFavouriteByLink(manga.getMangaUrl())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new DisposableMaybeObserver<List<MangaEntity>>() {

            @Override
            public void onSuccess(List<MangaEntity> mangaEntities) {
                if (mangaEntities.size() > 0) {
                    removeFromFavourites(manga, position, mangaEntities);
                } else {
                    addToFavourites(manga, position);
                }
            }

            @Override
            public void onError(Throwable e) { }

            @Override
            public void onComplete() { }
        });
    }

    /**
     * Builds a favourite from the manga's URL, title and image URL and inserts it on the io
     * scheduler; the in-memory flag becomes true on success and false on failure.
     */
    private void addToFavourites(MangaShortInfo manga, int position) {
        MangaEntity mangaForAdd = new MangaEntity();
        mangaForAdd.mangaUrl = manga.getMangaUrl();
        mangaForAdd.mangaName = manga.getTitleName();
        mangaForAdd.imageUrl = manga.getImgUrl();
        Completable.fromAction(() -> database.mangaDao().insert(mangaForAdd))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                MangaReaderApp.getInstance()
                        .getDatabase().
                        mangaDao()
                        .getFavouriteByLink(manga.getMangaUrl())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new DisposableMaybeObserver<List<MangaEntity>>() {
                    @Override
                    public void onSuccess(List<MangaEntity> mangaEntities) {
                        int size = mangaEntities.size();
                    }

                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onComplete() { }
                });
                manga.setInFavourites(true);
            }

            @Override
            public void onError(Throwable e) {
                manga.setInFavourites(false);
            }
        });
    }

    /**
     * Deletes by URL rather than by the passed entities; the flag becomes false on success and
     * stays true on failure, since the manga was a favourite when this was called.
     */
    private void removeFromFavourites(MangaShortInfo manga, int position, List<MangaEntity> listMangas) {
        Completable.fromAction(() -> database.mangaDao().deleteByLink(manga.getMangaUrl()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                manga.setInFavourites(false);
            }

            @Override
            public void onError(Throwable e) {
                manga.setInFavourites(true);
            }
        });
    }

    /**
     * Each emission compares against whatever this.mangaList holds at that moment, so list
     * replacements made later are still covered by the same subscription.
     */
    private void longTermCheckFavourites() {
        if (disposableObserveFavourites != null) {
            disposableObserveFavourites.dispose();
        }
        disposableObserveFavourites = database.mangaDao().getAllFavourites()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(mangaEntities -> {
                    Log.d("LONG TERM CHECK", "Detect favourites changes!!!");
                    compareFavourites(this.mangaList, mangaEntities);
                });
    }

    /**
     * One-shot variant of the check above for an arbitrary list. With showOnly true the full
     * refresh runs only in onComplete, which a Maybe reaches when the query emits nothing.
     */
    private void checkFavourites(List<MangaShortInfo> manga, boolean showOnly) {
        database.mangaDao().getAllFavouritesCheck()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DisposableMaybeObserver<List<MangaEntity>>() {
                    @Override
                    public void onSuccess(List<MangaEntity> mangaEntities) {
                        compareFavourites(manga, mangaEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        if (showOnly) notifyDataSetChanged();
                    }
                });
    }

    /**
     * For each manga, scans the favourites for an equal URL and sets the flag, then notifies that
     * index. For example, with three mangas and one favourite whose URL matches the second, the
     * flags become false, true, false and rows 0, 1 and 2 are all notified. Indexes are notified
     * as adapter rows, so the list passed in has to line up with mangaList.
     */
    private void compareFavourites(List<MangaShortInfo> mangas, List<MangaEntity> favList) {
        for (int i = 0; i < mangas.size(); i++) {
            MangaShortInfo concreteManga = mangas.get(i);
            boolean isFinded = false;
            for (MangaEntity mangaEntity : favList) {
                if (mangaEntity.mangaUrl.equals(concreteManga.getMangaUrl())) {
                    concreteManga.setInFavourites(true);
                    isFinded = true;
                    break;
                }
            }
            if (!isFinded) {
                concreteManga.setInFavourites(false);
            }
            notifyItemChanged(i);
        }
    }

    @NonNull
    @Override
    public MangaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MangaViewHolder holder = null;
        View v = null;
        switch (itemType) {
            case GRID_MANGA:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.manga_item, parent, false);
                break;
            case HISTORY_MANGA:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.manga_item_history, parent, false);
                break;
            case COLLECTION_MANGA:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.manga_item_collection, parent, false);
                break;
        }
        if (itemType == MangaItemTypes.HISTORY_MANGA) {
            holder = new MangaHistoryViewHolder(v);
        } else {
            holder = new MangaViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MangaViewHolder holder, int position) {
        // The position captured here is what the bookmark listener later passes to
        // resolveFavourites.
        holder.bind(mangaList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mangaList.size();
    }

    /**
     * Restarts observation only when there is no subscription or it was disposed, so attaching
     * again does not add a second stream.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (disposableObserveFavourites == null || disposableObserveFavourites.isDisposed()) {
            longTermCheckFavourites();
        }
    }

    /**
     * The field keeps the disposed subscription, which is why the attach check also tests
     * isDisposed.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (disposableObserveFavourites != null) {
            disposableObserveFavourites.dispose();
        }
    }

    /**
     * Fields are filled by the generated binding that ButterKnife.bind runs in the constructor.
     */
    class MangaViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardManga)
        CardView mangaCardView;
        @BindView(R.id.mangaImage)
        ImageView mangaImageView;
        @BindView(R.id.mangaTitle)
        TextView mangaTextView;
        @BindView(R.id.newChapterBadge)
        ImageView chpaterBadge;
        @BindView(R.id.textBadge)
        TextView textBadge;
        @BindView(R.id.btnAddBookmarks)
        ImageView btnAddBookmark;

        public MangaViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null item leaves the recycled views showing whatever they were last bound to.
         */
        public void bind(MangaShortInfo manga, int position) {
            if (manga == null) {
                Log.d("MANGA NULL", "MANGA NULL from " + objectName);
                return;
            }
            //Set cornered manga image
            Utils.setCorneredImage(manga.getImgUrl(), mangaImageView, 10, currentContext);
            mangaTextView.setText(manga.getTitleName());
            // The icon reflects the in-memory flag at bind time, not a fresh database read.
            btnAddBookmark.setImageDrawable(appContext.getResources().getDrawable((manga.isInFavourites()) ?
                    R.drawable.ic_favorite_checked : R.drawable.ic_favorite_uncheck, appContext.getTheme()));
            // The badge fades in over 1000 ms for a new chapter and fades out at the default
            // duration otherwise.
            if (manga.isHasNewChapter()) {
                textBadge.animate().alpha(1).setDuration(1000);
            } else {
                textBadge.animate().alpha(0);
            }
            // Rebinding replaces this listener, so a tap always acts on the manga from the most
            // recent bind.
            btnAddBookmark.setOnClickListener(v -> {
                Log.d("ITEM BOOKMARK", "bookmark clicked");
                resolveFavourites(manga, position);
            });

            // mangaClick is used without a null check, so setOnItemClickListener must be called
            // before any card is tapped.
            mangaCardView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Pair<View, String> pair = new Pair<>(mangaImageView, "imageTransition");
                    mangaClick.onClick(manga, pair);
                }
            });
            if (mangaLongClick != null) {
                // Returning false leaves the long press unconsumed, so the view goes on to build
                // its context menu through the creator set here.
                mangaCardView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mangaCardView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                            @Override
                            public void onCreateContextMenu(ContextMenu menu, View v,
                                                            ContextMenu.ContextMenuInfo menuInfo) {
                                // The item's group is the holder's adapter position, and the
                                // long-click callback runs while the menu is being built.
                                menu.add(getAdapterPosition(), 100, 0, "Удалить");
                                mangaLongClick.onLongClick(manga);
                            }
                        });
                        return false;
                    }
                });
            }

        }
    }

    /**
     * Adds the last-chapter label and value; the base class's ButterKnife.bind call also fills
     * these fields through the subclass binding.
     */
    class MangaHistoryViewHolder extends MangaViewHolder {

        @BindView(R.id.lastChapterName_History_Label)
        TextView textViewLastChapterName_Label;

        @BindView(R.id.lastChapterName_History)
        TextView textViewLastChapterName;

        public MangaHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bind(MangaShortInfo manga, int position) {
            super.bind(manga, position);
            // INVISIBLE rather than GONE keeps the space, so rows with and without a last chapter
            // keep the same layout.
            if (manga != null && manga.getLastChapterName() != null) {
                textViewLastChapterName_Label.setVisibility(View.VISIBLE);
                textViewLastChapterName.setVisibility(View.VISIBLE);
                textViewLastChapterName.setText(manga.getLastChapterName());
            } else {
                textViewLastChapterName_Label.setVisibility(View.INVISIBLE);
                textViewLastChapterName.setVisibility(View.INVISIBLE);
            }
        }
    }

    public interface OnItemBookmarkClickListener {
        void onBookmarkClick(MangaShortInfo manga, int position);
    }

    public interface OnItemClickListener {
        /**
         * The adapter passes a single pair of the row's image view and the transition name
         * "imageTransition".
         */
        void onClick(MangaShortInfo manga, Pair<View, String>... viewPair);
    }

    public interface OnItemLongClickListener {
        /**
         * Called with the long-pressed manga when its context menu is created.
         */
        void onLongClick(MangaShortInfo manga);
    }
}
