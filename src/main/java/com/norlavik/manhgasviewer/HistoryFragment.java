/*
 * Shows the reading history as a grid and lets the user filter it, remove one title, clear it all,
 * or open a title's details. After ButterKnife binds the views in onViewCreated, the list loads
 * with an empty filter; swipe-refresh and every edit of the search box reload it with the trimmed
 * text. A long press stores the pressed title in choosenManga, which the context-menu handler and
 * the single-removal dialog read later. Both removals go through showAlert, and only its confirm
 * button calls the presenter.
 */
package com.norlavik.manhgasviewer;

import android.app.ActivityOptions;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.norlavik.manhgasviewer.adapters.MangaItemTypes;
import com.norlavik.manhgasviewer.adapters.MangaListAdapter;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.mvp.presenters.HistoryPresenter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class HistoryFragment extends BaseListFragment {

    /**
     * Bound by ButterKnife in onViewCreated; null before that.
     */
    @BindView(R.id.editSearchHistory)
    TextInputEditText editSearchHistory;
    @BindView(R.id.textLayoutSearchHistory)
    TextInputLayout searchInputLayout;

    @InjectPresenter
    HistoryPresenter mHistoryPresenter;

    /**
     * Null until the first long press; onContextItemSelected and the removal dialog dereference
     * it, so they rely on a long press having happened first.
     */
    private MangaShortInfo choosenManga;

    @Override
    protected MangaItemTypes getItemType() {
        return MangaItemTypes.GRID_MANGA;
    }

    @Override
    protected void doGoToMangaDescription(MangaShortInfo manga, Pair<View, String>... pairs) {
        Intent intent = new Intent(getContext(), MangaInfoActivity.class);
        intent.putExtra(MangaShortInfo.class.getCanonicalName(), manga);

        ActivityOptions options = ActivityOptions
                .makeSceneTransitionAnimation(getActivity(), pairs);

        startActivity(intent, options.toBundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the lines below, which read the search views and the inherited toolbar
        // and list fields.
        ButterKnife.bind(this, view);

        // The menu has to be inflated before setupMenu, whose findItem calls would otherwise
        // return null.
        mToolbar.inflateMenu(R.menu.history_menu);

        setupMenu();

        //обрабатываем сам список
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(5));
        mRecyclerView.setAdapter(mangaListAdapter);
        // An empty filter loads the whole history.
        mHistoryPresenter.getHistory("");

        //обновление списка по свайпу
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isRefreshing is an inherited flag; while it is set, a swipe does not start
                // another load.
                if (!isRefreshing) {
                    mHistoryPresenter.getHistory(editSearchHistory.getText().toString().trim());
                }
            }
        });

        //удаление из истории просмотров записи
        mangaListAdapter.setMangaLongClick(new MangaListAdapter.OnItemLongClickListener() {
            @Override
            public void onLongClick(MangaShortInfo manga) {
                // Only remembers the title; the delete prompt appears in onContextItemSelected.
                choosenManga = manga;
            }
        });

        //настраиваем фильтр на поиск
        editSearchHistory.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Trimming turns whitespace-only input such as "   " into "", so both branches
                // then ask for the unfiltered history.
                String search = charSequence.toString().trim();
                if (!search.isEmpty()) {
                    mHistoryPresenter.getHistory(search);
                } else {
                    mHistoryPresenter.getHistory("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Menu item 100 is handled as remove-this-title; the prompt names choosenManga's title.
        if (item.getItemId() == 100) {
            showAlert("Удалить", String.format("Удалить %s из истории просмотров?",
                    choosenManga.getTitleManga()),
                    "Удалить", "Отмена", R.drawable.ic_delete__24dp,
                    dialogPositiveOnClickListenerRemoveManga);
        }
        // Super runs even after the prompt is shown, and its result is returned unchanged.
        return super.onContextItemSelected(item);
    }

    /**
     * History needs no preparation before opening a title, so this hook does nothing.
     */
    @Override
    protected void doBeforeGoToMangaDescription(MangaShortInfo manga) {

    }

    //настраиваем меню тулбара
    private void setupMenu() {
        Menu menu = mToolbar.getMenu();
        MenuItem removeHistory = menu.findItem(R.id.actionRemoveHistory);
        MenuItem searchHistory = menu.findItem(R.id.actionSearchHistory);
        searchHistory.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Toggles the search field; INVISIBLE is treated like GONE, so either state opens
                // it.
                if (searchInputLayout.getVisibility() == View.GONE || searchInputLayout.getVisibility() == View.INVISIBLE) {
                    searchInputLayout.setVisibility(View.VISIBLE);
                } else {
                    searchInputLayout.setVisibility(View.GONE);
                    // Clearing the text fires the TextWatcher with "", so closing the search
                    // reloads the full history.
                    editSearchHistory.setText("");
                }
                return true;
            }
        });
        removeHistory.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // String.format with no arguments returns the text unchanged.
                showAlert("Удалить",
                        String.format("Удалить всю историю просмотров?"),
                        "Удалить", "Отмена", R.drawable.ic_delete__24dp,
                        dialogPositiveOnClickListenerRemoveAll);

                return true;
            }
        });
    }

    //обработчик для диалогового окна при выборе тайтла в контекстном меню
    DialogInterface.OnClickListener dialogPositiveOnClickListenerRemoveManga = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Reads choosenManga at confirm time, so the removed title is whichever was
            // long-pressed last.
            mHistoryPresenter.removeMangaFromHistory(choosenManga);
        }
    };

    //обработчик для диалогового окна при очистке всей истории просмотров
    DialogInterface.OnClickListener dialogPositiveOnClickListenerRemoveAll = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Confirmation clears all history in one presenter call; cancelling only closes the
            // dialog.
            mHistoryPresenter.deleteHistory();
        }
    };

    /**
     * The negative button gets a null listener, so Cancel just dismisses the dialog; only the
     * positive listener passed in does any work.
     */
    private void showAlert(String title, String desc, String btnTextOk, String btnTextCancel,
                           int icon, DialogInterface.OnClickListener dialogPositiveListenerEvent) {
        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(getActivity(), R.style.AlertDialogTheme);
        alertDialog.setMessage(desc).setTitle(title).setIcon(icon)
                .setPositiveButton(btnTextOk, dialogPositiveListenerEvent)
                .setNegativeButton(btnTextCancel, null).create().show();
    }
}
