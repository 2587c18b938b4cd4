/*
 * Builds the app's settings screen from a preference XML resource, gives each preference an
 * action, and keeps the account and ad-removal rows in step with two view models scoped to the
 * activity. The preference library calls onCreatePreferences before the view exists. That method
 * inflates the hierarchy, fetches the view models and the shared preferences manager, looks up
 * each preference by its string key, fills summaries from stored values and installs click and
 * change listeners. onViewCreated then observes live data from both view models, so titles,
 * summaries and the ad-removal click action follow changes to the user or the purchase state. The
 * private helpers each launch one intent or dialog, or copy a string to the clipboard.
 */
package com.norlavik.manhgasviewer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.common.SharedPreferncesManager;
import com.norlavik.manhgasviewer.mvp.viewmodels.BillingViewModel;
import com.norlavik.manhgasviewer.ui.account.FireAccountViewModel;
import com.norlavik.manhgasviewer.ui.account.FirebaseAccountActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.obsez.android.lib.filechooser.ChooserDialog;

public class SettingsFragment_test extends PreferenceFragmentCompat {

    /**
     * Preference handles looked up by key in onCreatePreferences. Each one is used without a null
     * check, so the XML resource must contain a preference with every matching key.
     */
    Preference mRemoveAdsPreference;
    Preference mGplayPreference, mLaunchAccount;
    Preference mPathToFolderPrefernce;
    Preference mPathToImagesDownloads;
    Preference mTelegramChanelPreference, mTelegramValetPreference;
    Preference mGmailPreference;
    Preference mOpenFaqPreference;
    Preference mOpenPrivacyPreference;
    Preference mNotificationSettingsPreference;
    SwitchPreference mSwitchPreference;
    /**
     * Taken from the application singleton. It is read for the initial summaries and the night
     * mode switch, and written when a folder is chosen.
     */
    SharedPreferncesManager sharedPreferncesManager;
    /**
     * Obtained with the host activity as owner, so other fragments of that activity asking for
     * BillingViewModel get the same instance and the same live data.
     */
    private BillingViewModel billingViewModel;
    private FireAccountViewModel fireAccountViewModel;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view lifecycle owner drops the observers when the view is destroyed
        // and re-adds them on the next onViewCreated, so callbacks are not duplicated. A null user
        // resets the account row to its sign-in title and summary.
        fireAccountViewModel.getFirebaseUserLiveData().observe(getViewLifecycleOwner(), user -> {
            if (user != null) {
                mLaunchAccount.setTitle(user.getDisplayName());
                mLaunchAccount.setSummary(getString(R.string.sign_in_exist));
            } else {
                mLaunchAccount.setTitle(getString(R.string.sign_in_pref));
                mLaunchAccount.setSummary(getString(R.string.sign_in_not_exist));
            }
        });
        // The click listener is swapped together with the title. Once removed is true, a click
        // only shows a toast and no longer starts a purchase. The Boolean is unboxed here, so the
        // live data must hold a non-null value.
        billingViewModel.getLiveDataAdsRemoved().observe(getViewLifecycleOwner(), removed -> {
            if (removed) {
                mRemoveAdsPreference.setTitle("Реклама отключена");
                mRemoveAdsPreference.setOnPreferenceClickListener(preference -> {
                    Toast.makeText(getContext(), "Реклама уже отключена", Toast.LENGTH_LONG).show();
                    return true;
                });
            } else {
                mRemoveAdsPreference.setTitle("Отключить рекламу");
                mRemoveAdsPreference.setOnPreferenceClickListener(preference -> {
                    billingViewModel.startAdsRemoveBuy(getActivity());
                    return true;
                });
            }
        });
        // Each price string is placed at the %s of the summary template. A price of "99 ₽", for
        // example, ends the summary with that text.
        billingViewModel.getPriceReceived().observe(getViewLifecycleOwner(), s -> {
            Log.d("PRICE", "Price: " + s);
            mRemoveAdsPreference.setSummary(String.format("Навсегда отключите рекламу всего за %s", s));
        });
    }


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preference_fragment);

        // Both view models are fetched with getActivity() as owner. The fragment is attached while
        // onCreatePreferences runs, so the activity is available here.
        billingViewModel = new ViewModelProvider(getActivity()).get(BillingViewModel.class);
        fireAccountViewModel = ViewModelProviders.of(getActivity()).get(FireAccountViewModel.class);
        sharedPreferncesManager = MangaReaderApp.getInstance().getSharedPreferncesManager();

        mRemoveAdsPreference = findPreference(getString(R.string.disable_ads_key));

        // The billing client is created here, before onViewCreated attaches observers to the
        // billing live data.
        billingViewModel.createBillingClient(getContext());


        mLaunchAccount = findPreference(getString(R.string.key_app));

        mSwitchPreference = findPreference(getString(R.string.night_mode_key));
        mPathToFolderPrefernce = findPreference(getString(R.string.key_path_to_download));
        mPathToImagesDownloads = findPreference(getString(R.string.key_path_to_download_images));

        mTelegramChanelPreference = findPreference(getString(R.string.key_telegram));
        mGmailPreference = findPreference(getString(R.string.key_gmail));
        mOpenFaqPreference = findPreference(getString(R.string.telega_q_and_a));
        mOpenPrivacyPreference = findPreference(getString(R.string.key_privacy_policy));

        mGplayPreference = findPreference(getString(R.string.rate_app_key));
        mTelegramValetPreference = findPreference(getString(R.string.telega_vallet_key));
        mNotificationSettingsPreference = findPreference(getString(R.string.key_notification_settings));

        // Summaries and the switch state come from stored values, so the screen shows the current
        // paths and night mode before any click.
        mPathToFolderPrefernce.setSummary(sharedPreferncesManager.getPathDownload());
        mPathToImagesDownloads.setSummary(sharedPreferncesManager.getDownloadedImagesPath());
        mSwitchPreference.setChecked(sharedPreferncesManager.getNightMode());


        // Returning true accepts the change, so the preference library stores the new switch value
        // as well as applying the mode right away.
        mSwitchPreference.setOnPreferenceChangeListener((preference, newValue) -> {
            setNightMode((Boolean) newValue);
            return true;
        });
        mLaunchAccount.setOnPreferenceClickListener(preference -> {
            intentLaunchAccount();
            return true;
        });
        // Both folder rows use openDirectoryChooser. Its result callback stores the chosen path
        // through the manager, shows the path in a toast and updates the summary, so the screen
        // matches storage without a reload.
        mPathToFolderPrefernce.setOnPreferenceClickListener(preference -> {
            openDirectoryChooser((path, file) -> {
                Toast.makeText(getContext(), path, Toast.LENGTH_SHORT).show();
                sharedPreferncesManager.setDefaultDownloadsPath(path);
                mPathToFolderPrefernce.setSummary(path);
            });
            return true;
        });
        mPathToImagesDownloads.setOnPreferenceClickListener(preference -> {
            openDirectoryChooser((path, file) -> {
                Toast.makeText(getContext(), path, Toast.LENGTH_SHORT).show();
                sharedPreferncesManager.setDownloadedImagesPath(path);
                mPathToImagesDownloads.setSummary(path);
            });
            return true;
        });

        mTelegramChanelPreference.setOnPreferenceClickListener(preference -> {
            intentMessageTelegram();
            return true;
        });

        mGmailPreference.setOnPreferenceClickListener(preference -> {
            intentMessageGmail();
            return true;
        });
        mGplayPreference.setOnPreferenceClickListener(preference -> {
           intentStartGooglePlay();
            return true;
        });

        mTelegramValetPreference.setOnPreferenceClickListener(preference -> {
           intentMessageAtPublicChannelTelegram();
        return true;
        });

        mNotificationSettingsPreference.setOnPreferenceClickListener(preference -> {
            intentOpenNotificationsSetting();
            return true;
        });

        // The FAQ and privacy rows both go through intentStartCustomLink, which wraps a view
        // intent in a chooser.
        mOpenFaqPreference.setOnPreferenceClickListener(preference -> {
            String LINK = "https://help.example/faq";
            intentStartCustomLink(LINK);
            return true;
        });

        mOpenPrivacyPreference.setOnPreferenceClickListener(preference -> {
            intentStartCustomLink("https://help.example/privacy");
            return true;
        });
    }


    /**
     * If the messaging app's package is installed, the intent is pinned to it with setPackage.
     * Otherwise the channel string is copied to the clipboard and two toasts tell the user.
     */
    private void intentMessageAtPublicChannelTelegram(){
        if (Utils.isAppAvailable(MangaReaderApp.getInstance().getmContext(), "org.telegram.messenger")) {
            Intent telegram = new Intent(Intent.ACTION_VIEW);
            telegram.setData(Uri.parse(getString(R.string.my_telegram_chanel_CHANEL)));
            telegram.setPackage("org.telegram.messenger");
            startActivity(telegram);
        } else {
            Toast.makeText(getContext(), "Telegram не найден или не установлен", Toast.LENGTH_SHORT).show();
            Utils.makeClip(getString(R.string.my_telegram_chanel_CHANEL));
            Toast.makeText(getContext(), "Ссылка скопирована в буффер обмена", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Opens the account activity by explicit class. The row's title and summary are refreshed by
     * the user observer in onViewCreated, not here.
     */
    private void intentLaunchAccount(){
        Intent launchAccount = new Intent(getContext(), FirebaseAccountActivity.class);
        startActivity(launchAccount);
    }

    /**
     * Copies the card number string resource to the clipboard and confirms with a long toast.
     * Nothing is launched.
     */
    private void intentStartCard(){
        Utils.makeClip(getString(R.string.card_numbers));
        Toast.makeText(getContext(), "Номер карты скопирован", Toast.LENGTH_LONG).show();
    }

    /**
     * Copies the link before opening it through the chooser, so the link stays on the clipboard
     * whichever app opens it.
     */
    private void intentStartQiwi(){
        Utils.makeClip(getString(R.string.qiwi_link));
        Toast.makeText(getContext(), "Ссылка скопирована", Toast.LENGTH_SHORT).show();
        intentStartCustomLink(getString(R.string.qiwi_link));
    }

    /**
     * Parses any string with Uri.parse and offers it to every app that handles ACTION_VIEW for it.
     * The log tag is shared with intentStartGooglePlay.
     */
    private void intentStartCustomLink(String link){
        Log.d("GPLAY CLICK", "Gplay pref clicked");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        startActivity(Intent.createChooser(intent, "Choose..."));
    }

    /**
     * Builds the store page address by putting the fixed package id into the details URL template,
     * then opens it through a chooser like intentStartCustomLink.
     */
    private void intentStartGooglePlay(){
        String appId = "com.norlavik.manhgasviewer";
        Log.d("GPLAY CLICK", "Gplay pref clicked");
        String link = String.format("https://play.google.com/store/apps/details?id=%s", appId);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        startActivity(Intent.createChooser(intent, "Choose..."));
    }

    /**
     * Sets both the process-wide default mode, which later activities pick up, and the host
     * activity's local mode. applyDayNight then makes the current activity take the mode at once.
     * The casts assume the host is an AppCompatActivity. For example, tf false selects
     * MODE_NIGHT_NO in both places.
     */
    private void setNightMode(boolean tf){
        if (!tf)
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            ((AppCompatActivity)getActivity()).getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            ((AppCompatActivity)getActivity()).getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        ((AppCompatActivity) getActivity()).getDelegate().applyDayNight();
    }


    /**
     * withFilter(true, false) limits the dialog to directories and hides hidden entries. The
     * dialog starts at the external storage root and passes the selected path and File to
     * chosenListener.
     */
    private void openDirectoryChooser(ChooserDialog.Result chosenListener) {
        new ChooserDialog(getActivity())
                .withFilter(true, false)
                .withStringResources("Выберите папку", "Выбрать", "Отмена")
                .withOptionStringResources("New", "Delete", "Cancel create", "New OK")
                .withStartFile(Environment.getExternalStorageDirectory().getAbsolutePath())
                .withChosenListener(chosenListener)
                .build()
                .show();
    }

    /**
     * Checks for the package through the application context. It uses the same launch-or-copy
     * fallback as intentMessageAtPublicChannelTelegram, but with the other channel string
     * resource.
     */
    void intentMessageTelegram(){
        if (Utils.isAppAvailable(MangaReaderApp.getInstance().getmContext(), "org.telegram.messenger")) {
            Intent telegram = new Intent(Intent.ACTION_VIEW);
            telegram.setData(Uri.parse(getString(R.string.my_telegram_chanel)));
            telegram.setPackage("org.telegram.messenger");
            startActivity(telegram);
        } else {
            Toast.makeText(getContext(), "Telegram не найден или не установлен", Toast.LENGTH_SHORT).show();
            Utils.makeClip(getString(R.string.my_telegram_chanel));
            Toast.makeText(getContext(), "Ссылка скопирована в буффер обмена", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sends with EXTRA_EMAIL as a one-element array holding the address string resource, plus a
     * subject and body from resources. The chooser lets the user pick the sending app.
     */
    void intentMessageGmail(){
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { getString(R.string.summary_gmail) });
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.subject_gmail));
        emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.mail_text));
        startActivity(Intent.createChooser(emailIntent, "Send from"));
    }

    /**
     * Opens the notification settings activity by explicit class, with no extras.
     */
    void intentOpenNotificationsSetting(){
        Intent notificationSettings = new Intent(getContext(), NotificationSettingsActivity.class);
        startActivity(notificationSettings);
    }

    /**
     * Requests a ReviewInfo from the in-app review API asynchronously. The review flow is launched
     * only when that request succeeds, because launchReviewFlow needs the ReviewInfo it returns. A
     * failed request shows a toast instead, and the end of the launched flow is ignored whatever
     * the user did.
     */
    void openInAppGooglePlay(){
        ReviewManager manager = ReviewManagerFactory.create(requireContext());
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(getActivity(), reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    // nothing to do once the review flow ends
                });
            } else {
                Toast.makeText(getContext(), "Failed open dialog", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
