/*
 * Shows the signed-in account's name and email and drives account actions (sign-out, upload to
 * Firestore, daily-limited backup, account deletion) through an activity-scoped
 * FireAccountViewModel. The fragment only observes that ViewModel's LiveData and turns each
 * emission into progress-bar visibility, snackbars or dialogs; all work happens in the ViewModel.
 * Deleting may first require re-login: the ViewModel emits a reauth request, the user agrees, a
 * flag is set and the user is signed out. A null user then sends navigation to the sign-in screen.
 * When this view is next created with the flag still set, the delete confirmation opens again.
 */
package com.norlavik.manhgasviewer.ui.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.ui.account.models.Event;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiState;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiStateFail;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiStateLoading;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiStateSuccess;
import com.norlavik.manhgasviewer.ui.account.repository.FirebaseAuthRepository;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

public class FireAccountFragment extends Fragment {

    @BindView(R.id.tvUserName)
    TextView mTextViewUserName;
    @BindView(R.id.tvUserEmail)
    TextView mTextViewUserEmail;
    @BindView(R.id.btnSign_out)
    MaterialButton materialButtonSignOut;
    @BindView(R.id.btnLoadToFirestore)
    MaterialButton materialButtonLoadToFirestore;
    @BindView(R.id.btnMakeBackup)
    MaterialButton mButtonMakeBackup;
    @BindView(R.id.btnDeleteAccount)
    MaterialButton mButtonDeleteAccount;

    @BindView(R.id.progressBarFireAccount)
    ProgressBar mProgressBarSync;

    /**
     * Created lazily on the first true sync state and reused, so repeated sync starts show one
     * indefinite snackbar instead of stacking new ones.
     */
    private Snackbar restoreSnackbar;
    /**
     * Kept in a field so onResume can re-attach the same instance; LiveData ignores a repeat
     * observe of one observer with the same owner, so the onViewCreated and onResume registrations
     * do not duplicate.
     */
    private Observer<Event<String>> openReauthObserver;
    /**
     * Obtained from the activity rather than the fragment, so it outlives this fragment's view and
     * keeps the reauth-to-delete flag across the trip to the sign-in screen and back.
     */
    private FireAccountViewModel fireAccountViewModel;

    // Alert
    AlertDialog alertAreYouSureAboutDelete;

    public FireAccountFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Assigned here rather than in onCreate; every observer and listener below reads this
        // field, so it must be set before onViewCreated runs.
        fireAccountViewModel = ViewModelProviders.of(getActivity()).get(FireAccountViewModel.class);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fire_account, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // A null user covers both signing out and the sign-out that follows a successful delete,
        // and either one leads to the sign-in screen.
        fireAccountViewModel.getFirebaseUserLiveData().observe(getViewLifecycleOwner(),
                firebaseUser -> {
                    if(firebaseUser != null){
                        mTextViewUserName.setText(firebaseUser.getDisplayName());
                        mTextViewUserEmail.setText(firebaseUser.getEmail());
                    }else{
                        Log.d("FireAccountFrg", "navigateToSignInFragment();");
                        navigateToSignInFragment();
                    }
                });

        fireAccountViewModel.getDeleteAccountStateLiveData().observe(getViewLifecycleOwner(), new Observer<Event<ApiState>>() {
            @Override
            public void onChanged(Event<ApiState> apiStateEvent) {
                // A null result makes the observer return without touching the UI, so the loading,
                // success and fail branches each act on an event only once.
                ApiState apiState = apiStateEvent.getContentIfNotHandled();
                if (apiState == null) {
                    return;
                }
                if(apiState instanceof ApiStateLoading){
                    mProgressBarSync.setVisibility(View.VISIBLE);
                }else if (apiState instanceof ApiStateSuccess) {
                    Snackbar.make(materialButtonSignOut, getString(R.string.accountDeletedSuccess), Snackbar.LENGTH_LONG)
                            .setBackgroundTint(getResources().getColor(R.color.snackSuccessBackground)).setTextColor(getResources().getColor(R.color.whiteText)).show();
                    mProgressBarSync.setVisibility(View.GONE);
                    // Signing out after deletion clears the user, which triggers the null-user
                    // branch above and navigates away from this screen.
                    fireAccountViewModel.signOut();
                }else if (apiState instanceof ApiStateFail) {
                    //notify user asynchronous api response failed
                    Snackbar.make(materialButtonSignOut, "Не удалось удалить аккаунт", Snackbar.LENGTH_LONG)
                            .setBackgroundTint(getResources().getColor(R.color.snackErrorBackground)).setTextColor(getResources().getColor(R.color.whiteText)).show();
                    mProgressBarSync.setVisibility(View.GONE);
                }
            }
        });

        openReauthObserver = openReauthEvent -> {
            Log.d("FireAccountFrg", "Trigger open reauth action");
            String openReauthAction = openReauthEvent.getContentIfNotHandled();
            // Any value other than REAUTH_DIALOG_OPEN is ignored as well.
            if(openReauthAction == null) return;
            if(openReauthAction.equals(FirebaseAuthRepository.REAUTH_DIALOG_OPEN)){
                Log.d("FireAccountFrg", "Trigger open reauth action REAUTH_DIALOG_OPEN");
                // No negative listener is passed, so Cancel only dismisses the dialog and the
                // reauth flag keeps its current value.
                showMaterialAlert("Внимание", getString(R.string.pleaseReauth), "Ok", "Отмена", R.drawable.ic_info_notify, dialogPositiveOnClickListenerAgreeToReauth, null);
            }
        };
        fireAccountViewModel.getOpenReauthDialogLiveData().observe(getViewLifecycleOwner(), openReauthObserver);

        // The value is unboxed to a boolean. When it is true, the progress bar and the indefinite
        // snackbar stay up until a false value arrives. A false value hides both and shows the
        // completion snackbar.
        fireAccountViewModel.getSyncStateLiveData().observe(getViewLifecycleOwner(), syncState -> {
            mProgressBarSync.setVisibility(syncState ? View.VISIBLE : View.GONE);
            if(syncState){
                if(restoreSnackbar == null)
                    restoreSnackbar = Snackbar.make(mButtonMakeBackup, "Не выходите из экрана", Snackbar.LENGTH_INDEFINITE)
                            .setBackgroundTint(getResources().getColor(R.color.snackNeutralBackground)).setTextColor(getResources().getColor(R.color.whiteText));
                restoreSnackbar.show();
            }else{
                if(restoreSnackbar != null) restoreSnackbar.dismiss();
                successSnackBar("Успешно завершено!");
            }
        });

        fireAccountViewModel.getBackupStageInfoLiveData().observe(getViewLifecycleOwner(), backupStageInfo -> {
            // START shows the progress bar and FINISH hides it. Each stage in between only reports
            // its own success or failure in a short snackbar, so one failed stage does not stop
            // the bar or the later stage messages.
            switch (backupStageInfo.getBackupStage()){
                case START: {
                    successSnackBar(getString(R.string.successStartMakeBackup));
                    mProgressBarSync.setVisibility(View.VISIBLE);
                    break;
                }
                case FAVOURITES: {
                    boolean isSuccess = backupStageInfo.isSuccess();
                    if(isSuccess){
                        neutralSnackbar("Избранное сохранено успешно!");
                    } else {
                        negativeSnackbar("Бэкап избранного: ошибка...");
                    }
                    break;
                }
                case CHAPTERS: {
                    boolean isSuccess = backupStageInfo.isSuccess();
                    if(isSuccess){
                        neutralSnackbar("Прогресс глав сохранен успешно!");
                    } else {
                        negativeSnackbar("Бэкап прогресса глав: ошибка...");
                    }
                    break;
                }
                case LAST_CHAPTERS: {
                    boolean isSuccess = backupStageInfo.isSuccess();
                    if(isSuccess){
                        neutralSnackbar("Автозакладки сохранены успешно!");
                    } else {
                        negativeSnackbar("Бэкап автозакладкок: ошибка...");
                    }
                    break;
                }
                case LAST_MANGA: {
                    boolean isSuccess = backupStageInfo.isSuccess();
                    if(isSuccess){
                        neutralSnackbar("Последняя манга сохранена успешно!");
                    } else {
                        negativeSnackbar("Бэкап последней манги: ошибка...");
                    }
                    break;
                }
                case FINISH: {
                    successSnackBar(getString(R.string.successFinishMakeBackup));
                    mProgressBarSync.setVisibility(View.GONE);
                    break;
                }
                // Any other stage value is ignored.
                default:
            }
        });

        //USER CLICK SIGN OUT
        materialButtonSignOut.setOnClickListener(v -> {
            fireAccountViewModel.signOut();
        });

        materialButtonLoadToFirestore.setOnClickListener(onClick -> {
            fireAccountViewModel.addBookmarksIntoFirestore();
        });

        mButtonMakeBackup.setOnClickListener(view1 -> resolveCreateBackup());

        mButtonDeleteAccount.setOnClickListener(onClick -> {
            showMaterialAlert("Удалить?", getString(R.string.areYouSureAboutDeleteAcc), "Да", "Передумал", R.drawable.ic_info_notify, dialogPositiveOnClickListenerAgreeToDeleteAccount, dialogNegativeOnClickListenerAgreeToDelete);
        });

        // True only after the user accepted reauth, which set the flag and signed out. Reopening
        // the confirmation here resumes the delete once the user is back on this screen.
        if(fireAccountViewModel.isReauthToDelete()){
            showMaterialAlert("Удалить?", getString(R.string.areYouSureAboutDeleteAcc), "Да", "Передумал", R.drawable.ic_info_notify, dialogPositiveOnClickListenerAgreeToDeleteAccount, dialogNegativeOnClickListenerAgreeToDelete);
            // REAUTH: пользователь согласился пройти ре-логин перед удалением аккаунта
        }
    }

    private void navigateToSignInFragment(){
        // Any view inside this fragment's hierarchy can locate the NavController; this button is
        // simply one that is attached.
        Navigation.findNavController(materialButtonLoadToFirestore).navigate(R.id.action_fireAccountFragment_to_signInFragment);
    }

    private void navigateToMainActivity() {
        if (getActivity() != null) getActivity().finish();
    }

    private void sendRequestToDeleteAccount(){
        String googleFormEmailLink = "https://docs.google.com/forms/d/e/FORM_ID_PLACEHOLDER/viewform?usp=sharing";

        Intent emailIntent = new Intent(Intent.ACTION_VIEW);
        emailIntent.setData(Uri.parse(googleFormEmailLink));

        startActivity(Intent.createChooser(emailIntent, "Choose..."));
    }

    private void resolveCreateBackup(){
        // first says whether another backup is allowed today, and second is how many remain. For
        // example, (true, 2) builds a confirmation showing 2 before makeBackup runs, while (false,
        // 0) shows only the informational alert.
        Pair<Boolean, Integer> ableCreateBackup = fireAccountViewModel.getAbleCreateBackup();
        if(ableCreateBackup.first){
            showAlert("Создать бэкап?", String.format("Количество оставшихся бэкапов на текущий день: %d", ableCreateBackup.second),
                    "Да", "Нет", R.drawable.ic_info_notify, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            fireAccountViewModel.makeBackup();
                        }
                    });
        }else{
            showNeutralAlert("Максимум на сегодня", "Вы использовали максимальное количество попыток на сегодня?",
                    "OK", R.drawable.ic_info_notify);
        }
    }


    /**
     * Both these listener fields are created with the fragment instance and read
     * fireAccountViewModel only when clicked, by which time onCreateView has set it.
     */
    DialogInterface.OnClickListener dialogNegativeOnClickListenerAgreeToDelete = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Clearing the flag stops onViewCreated from reopening the delete confirmation the
            // next time the view is created.
            fireAccountViewModel.setReauthToDelete(false);
            dialogInterface.cancel();
        }
    };

    DialogInterface.OnClickListener dialogPositiveOnClickListenerAgreeToReauth = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // The flag must be set before signOut. Sign-out clears the user and navigates away,
            // and the flag is what brings the delete confirmation back after re-login.
            fireAccountViewModel.setReauthToDelete(true);
            fireAccountViewModel.signOut();
            dialogInterface.cancel();
        }
    };

    DialogInterface.OnClickListener dialogPositiveOnClickListenerAgreeToDeleteAccount = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // The flag is cleared before the delete starts, so a recreated view does not ask again
            // while the request is running or after it finishes.
            fireAccountViewModel.setReauthToDelete(false);
            // The result arrives through the delete-state LiveData observed in onViewCreated, not
            // through this call.
            fireAccountViewModel.deleteAccount(getContext());
            dialogInterface.cancel();
        }
    };

    /**
     * A null listener still gives a button that dismisses the dialog, which is how the reauth
     * prompt's Cancel behaves.
     */
    private void showMaterialAlert(String title, String message, String positiveBTNtitle, String negativeBTNtitle, int icon, DialogInterface.OnClickListener onPositiveBTNClick, DialogInterface.OnClickListener onNegativeBTNClick){
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(getActivity(), R.style.AlertDialogTheme);
        materialAlertDialogBuilder.setMessage(message)
                .setTitle(title)
                .setIcon(icon)
                .setPositiveButton(positiveBTNtitle, onPositiveBTNClick)
                .setNegativeButton(negativeBTNtitle, onNegativeBTNClick).create().show();
    }

    /**
     * Only the positive button runs code; the negative button just dismisses.
     */
    private void showAlert(String title, String message, String positiveBTNtitle, String negativeBTNtitle, int icon, DialogInterface.OnClickListener onPositiveBTNClick){
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                .setMessage(message)
                .setTitle(title)
                .setIcon(icon)
                .setPositiveButton(positiveBTNtitle, onPositiveBTNClick)
                .setNegativeButton(negativeBTNtitle, null).create();
        // show() must come first because AlertDialog creates its buttons when it is shown, and
        // getButton would return null before that.
        dialog.show();

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.cancelColor)); //cancelColor
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.acceptColor)); //acceptColor
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }
    private void showNeutralAlert(String title, String message, String neutralBTNtitle, int icon){
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                .setMessage(message)
                .setTitle(title)
                .setIcon(icon)
                .setNeutralButton(neutralBTNtitle, null).create();
        dialog.show();
        // Like showAlert, the button color is set only after show() has created the button.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.snackNeutralBackground));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * These three snackbar helpers anchor to the backup button and differ only in background
     * color; Snackbar.make finds a suitable parent from that view.
     */
    private void successSnackBar(String text){
        Snackbar.make(mButtonMakeBackup, text, Snackbar.LENGTH_SHORT)
                .setBackgroundTint(getResources().getColor(R.color.snackSuccessBackground))
                .setTextColor(getResources().getColor(R.color.whiteText)).show();
    }

    private void negativeSnackbar(String text){
        Snackbar.make(mButtonMakeBackup, text, Snackbar.LENGTH_SHORT)
                .setBackgroundTint(getResources().getColor(R.color.snackErrorBackground))
                .setTextColor(getResources().getColor(R.color.whiteText)).show();
    }

    private void neutralSnackbar(String text){
        Snackbar.make(mButtonMakeBackup, text, Snackbar.LENGTH_SHORT)
                .setBackgroundTint(getResources().getColor(R.color.snackNeutralBackground))
                .setTextColor(getResources().getColor(R.color.whiteText)).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attaches the observer that onPause removed, so a reauth request emitted while paused
        // is delivered once the screen is visible again.
        fireAccountViewModel.getOpenReauthDialogLiveData().observe(getViewLifecycleOwner(), openReauthObserver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This removes only the reauth-dialog observers for this view lifecycle; they are attached
        // again in onResume.
        fireAccountViewModel.getOpenReauthDialogLiveData().removeObservers(getViewLifecycleOwner());

    }

}
