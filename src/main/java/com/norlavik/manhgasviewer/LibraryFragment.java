/*
 * Hosts three child fragments in a swipeable pager with matching tabs, building a new adapter and
 * new fragments each time the view is created. It uses the child fragment manager, so the pages
 * belong to this fragment rather than to the activity.
 */
package com.norlavik.manhgasviewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norlavik.manhgasviewer.adapters.ViewPagerAdapter;
import com.norlavik.manhgasviewer.common.BadgeDataListener;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The library tab: favourites, the "where I stopped" list and the downloaded titles, as tabs.
 */
public class LibraryFragment extends Fragment {

    @BindView(R.id.libsViewpager)
    ViewPager mViewPager;
    @BindView(R.id.libsTabs)
    TabLayout mTabLayout;

    private BadgeDataListener badgeDataListener;

    /**
     * Replaces any listener set earlier; null is stored as given.
     */
    public void setBadgeDataListener(BadgeDataListener badgeDataListener) {
        this.badgeDataListener = badgeDataListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_library, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment reaches
        // onResume; the other fragments stop at onStart.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Tab order follows add order: favourites at position 0, the reading-progress list at 1,
        // downloaded titles at 2.
        adapter.addFragment(new FavouritesFragment(), "Избранное");
        adapter.addFragment(new RememberFragments(), "Где я остановился");
        adapter.addFragment(new DownloadedFragment(), "Загруженное");
        mViewPager.setAdapter(adapter);
        // Must follow setAdapter, because setupWithViewPager reads the adapter's page titles to
        // build the tabs.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
