/*
 * Shows a list of remembered manga in a BaseListFragment and filters it by the text in a search
 * box. An activity-scoped RememberHistoryViewModel is fetched in onCreate. onViewCreated binds the
 * views, subscribes to the view model's results and requests the full list with an empty query.
 * Typing, and pull-to-refresh while not already refreshing, query the view model again with the
 * current text. The results it posts drive the base class's loading indicators and list contents.
 */
package com.norlavik.manhgasviewer;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlavik.manhgasviewer.adapters.MangaItemTypes;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.mvp.viewmodels.RememberHistoryViewModel;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

public class RememberFragments extends BaseListFragment {

	@Override
	protected void doGoToMangaDescription(MangaShortInfo manga, Pair<View, String>... pairs) {

	}

	@Override
	protected MangaItemTypes getItemType() {
		return MangaItemTypes.HISTORY_MANGA;
	}

	@BindView(R.id.editSearchHistory)
	TextInputEditText editSearchHistory;

	/**
	 * Comes from the activity's ViewModelProvider, so it outlives this fragment's view and is
	 * shared with anything else in the same activity that asks for it.
	 */
	private RememberHistoryViewModel rememberHistoryViewModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Done in onCreate so the view model exists before onViewCreated subscribes to it and
		// issues the first query.
		initViewModels();
	}

	@Override
	protected void doBeforeGoToMangaDescription(MangaShortInfo manga) {
		// Before a description opens, the title is passed to makeClip and a short toast is shown.
		Utils.makeClip(manga.getTitleName());
		Toast.makeText(getContext(), "Название скопировано!", Toast.LENGTH_SHORT).show();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_remember_fragments, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must come before anything touches editSearchHistory.
		ButterKnife.bind(this, view);
		// The observer is tied to the view lifecycle, so it is dropped when the view is destroyed
		// and does not pile up when onViewCreated runs again.
		setupViewModel();
		this.mRecyclerView.addItemDecoration(new SpacesItemDecoration(-5));
		this.mRecyclerView.setAdapter(this.mangaListAdapter);
		// An empty query requests the unfiltered list.
		rememberHistoryViewModel.getRememberList("");
		mSwipeRefreshLayout.setOnRefreshListener(() -> {
			// isRefreshing belongs to the base class; while it is set, the refresh gesture starts
			// no new request.
			if (!isRefreshing) {
				rememberHistoryViewModel.getRememberList(editSearchHistory.getText().toString());
			}
		});
		editSearchHistory.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Trimmed so that text made only of spaces counts as empty. For example, "  naruto
				// " queries "naruto" and "   " queries the full list with "". Each edit sends one
				// request.
				String editText = s.toString().trim();

				if (!editText.isEmpty()) {
					rememberHistoryViewModel.getRememberList(editText);
				} else {
					rememberHistoryViewModel.getRememberList("");
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	private void initViewModels() {
		rememberHistoryViewModel = new ViewModelProvider(requireActivity()).get(RememberHistoryViewModel.class);
	}

	private void setupViewModel() {
		rememberHistoryViewModel.getListLiveDataMangasMutable().observe(getViewLifecycleOwner()
				, new Observer<RememberHistoryViewModel.RememberResult<List<MangaShortInfo>>>() {
					@Override
					public void onChanged(RememberHistoryViewModel.RememberResult<List<MangaShortInfo>> rememberResult) {
						// Only these three result kinds are handled, and any other RememberResult
						// is ignored. The add case casts data to ArrayList, so the view model must
						// post an ArrayList there.
						if (rememberResult instanceof RememberHistoryViewModel.RememberResultStartLoading) {
							onStartLoading();
						} else if (rememberResult instanceof RememberHistoryViewModel.RememberResultFinishLoading) {
							onFinishLoading();
						} else if (rememberResult instanceof RememberHistoryViewModel.RememberResultAddToList) {
							addToList((ArrayList<MangaShortInfo>) rememberResult.data);
						}
					}
				});
	}
}
