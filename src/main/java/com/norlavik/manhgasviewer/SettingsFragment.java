/*
 * Shows a switch that toggles night mode and stores the choice. onViewCreated reads the saved flag
 * from the app-wide preferences manager and shows it on the switch. Every later toggle then goes
 * through setNightMode, which applies the mode to the app and to the hosting activity before
 * saving it.
 */
package com.norlavik.manhgasviewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.common.SharedPreferncesManager;

public class SettingsFragment extends Fragment {

	@BindView(R.id.swNightMode)
	SwitchCompat mSwitchCompatNightMode;

	SharedPreferncesManager sharedPreferncesManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_settings, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		sharedPreferncesManager = MangaReaderApp.getInstance().getSharedPreferncesManager();

		ButterKnife.bind(this, view);
		// Set before the listener is attached, so restoring the saved value does not trigger
		// setNightMode.
		mSwitchCompatNightMode.setChecked(sharedPreferncesManager.getNightMode());

		mSwitchCompatNightMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
			setNightMode(isChecked);
		});
	}

	private void setNightMode(boolean nightModeTurnOn) {
		// The default mode covers activities created later, while the local mode plus
		// applyDayNight updates this one. The host must be an AppCompatActivity, or the casts
		// fail.
		if (!nightModeTurnOn) {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
			((AppCompatActivity)getActivity()).getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
		} else {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
			((AppCompatActivity)getActivity()).getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
		}
		((AppCompatActivity)getActivity()).getDelegate().applyDayNight();
		mSwitchCompatNightMode.setChecked(nightModeTurnOn);
		sharedPreferncesManager.setNightMode(nightModeTurnOn);
	}

}
