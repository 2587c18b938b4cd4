/*
 * Sign-in screen for email and password or Google, with a password reset. Button clicks validate
 * the input and call a SignInViewModel shared at activity scope. Results come back through two
 * LiveData streams observed with the view lifecycle. The fragment turns each ApiState into a
 * snackbar, toggles the sign-in button and progress bar, and on success navigates to the account
 * screen. Google sign-in starts the client's intent through an activity result launcher and passes
 * the returned ID token to the view model. View fields are bound in onViewCreated and released in
 * onDestroyView.
 */
package com.norlavik.manhgasviewer.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiState;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiStateFail;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiStateSuccess;
import com.norlavik.manhgasviewer.ui.account.repository.FirebaseAuthRepository;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

public class SignInFragment extends Fragment {

    /**
     * These views are assigned by ButterKnife.bind in onViewCreated and set back to null on
     * unbind, so they hold views only between onViewCreated and onDestroyView.
     */
    @BindView(R.id.btnSign_in) MaterialButton mButtonSignIn;
    @BindView(R.id.btnSign_up)
    MaterialButton mButtonSignUp;
    @BindView(R.id.progressBarSignIn)
    ProgressBar mProgressBarSignIn;
    @BindView(R.id.etEmail)
    TextInputEditText mEtEmail;
    @BindView(R.id.etPassword)
    TextInputEditText mEtPassword;

    @BindView(R.id.btnGoogleSignIn)
    MaterialButton mGoogleSignIn;

    @BindView(R.id.btnRepairPassword)
    MaterialButton mRepairPasswordButton;

    private SignInViewModel signInViewModel;

    private Unbinder unbinder;

    /**
     * Request code checked by onActivityResult; the launcher-based flow below does not use request
     * codes.
     */
    private static final int RC_SIGN_IN = 981;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to the activity, so the same instance and its LiveData are shared with the
        // activity's other fragments and survive recreation of this fragment's view.
        signInViewModel = ViewModelProviders.of(requireActivity()).get(SignInViewModel.class);
        return inflater.inflate(R.layout.fragment_sign_in, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before the observers and click listeners below touch the view
        // fields.
        unbinder = ButterKnife.bind(this,view);

        // Observed with the view lifecycle so delivery stops at onDestroyView, when the bound
        // views are cleared.
        signInViewModel.getSignInResultLiveData().observe(getViewLifecycleOwner(),(apiStateEvent)->{
            Log.d("SignInFrg","getSignInResultLiveData().observe");
            ApiState fireApiState = apiStateEvent.getContentIfNotHandled();
            // A null content is skipped, so no snackbar is shown and no navigation happens.
            if(fireApiState== null){
                return;
            }
            // Success restores the controls and navigates to the account fragment. Failure shows
            // the exception message and restores the controls. Any other state counts as loading,
            // which disables the button and shows the progress bar.
            if(fireApiState instanceof ApiStateSuccess){

                toggleButtonSignIn(true);
                toggleLoading(false);
                Snackbar.make(mButtonSignIn,getString(R.string.successSignIn),BaseTransientBottomBar.LENGTH_SHORT)
                        .setBackgroundTint(getResources().getColor(R.color.snackSuccessBackground))
                        .setTextColor(getResources().getColor(R.color.whiteText)).show();
                startAccountFragment();
            }else if(fireApiState instanceof ApiStateFail){
                ApiStateFail apiStateFail = (ApiStateFail)fireApiState;
                ((Exception) apiStateFail.getException()).printStackTrace();
                Snackbar.make(mButtonSignIn,((Exception) apiStateFail.getException()).getMessage(),BaseTransientBottomBar.LENGTH_SHORT)
                        .setBackgroundTint(getResources().getColor(R.color.snackErrorBackground))
                        .setTextColor(getResources().getColor(R.color.whiteText)).show();
                toggleButtonSignIn(true);
                toggleLoading(false);
            }else{
                    Snackbar.make(mButtonSignIn,getString(R.string.defaultLoadingMessage),BaseTransientBottomBar.LENGTH_SHORT)
                            .setBackgroundTint(getResources().getColor(R.color.snackNeutralBackground))
                            .setTextColor(getResources().getColor(R.color.whiteText)).show();
                toggleButtonSignIn(false);
                toggleLoading(true);
            }
        });

        // Reset results are bare ApiState values, without the Event wrapper that sign-in results
        // use.
        signInViewModel.getResetPasswordLiveData().observe(getViewLifecycleOwner(),(fireApiState)->{
            if(fireApiState instanceof ApiStateSuccess){
                // Success carries a Boolean telling whether the reset mail was sent; false and
                // ApiStateFail both show the not-sent message.
                boolean isSuccess = (boolean)((ApiStateSuccess<?>) fireApiState).getData();
                if(isSuccess){
                    Snackbar.make(mButtonSignIn,getString(R.string.passwordResetEmailSent),BaseTransientBottomBar.LENGTH_LONG)
                            .setBackgroundTint(getResources().getColor(R.color.snackSuccessBackground))
                            .setTextColor(getResources().getColor(R.color.whiteText)).show();

                    }else{
                    Snackbar.make(mButtonSignIn,getString(R.string.passwordResetEmailNotSent),BaseTransientBottomBar.LENGTH_LONG)
                            .setBackgroundTint(getResources().getColor(R.color.snackErrorBackground))
                            .setTextColor(getResources().getColor(R.color.whiteText)).show();
                }
            }else if(fireApiState instanceof ApiStateFail){
                ApiStateFail apiStateFail = (ApiStateFail)fireApiState;

                ((Exception) apiStateFail.getException()).printStackTrace();
                Snackbar.make(mButtonSignIn,getString(R.string.passwordResetEmailNotSent),BaseTransientBottomBar.LENGTH_LONG)
                        .setBackgroundTint(getResources().getColor(R.color.snackErrorBackground))
                        .setTextColor(getResources().getColor(R.color.whiteText)).show();
            }else{
                Snackbar.make(mButtonSignIn, getString(R.string.defaultLoadingMessage), BaseTransientBottomBar.LENGTH_SHORT)
                        .setBackgroundTint(getResources().getColor(R.color.snackNeutralBackground))
                        .setTextColor(getResources().getColor(R.color.whiteText)).show();
            }

        });

        mButtonSignIn.setOnClickListener((view1)->{
            // requireNonNull throws if a field has no Editable. Blank input is caught by the trim
            // check, but the untrimmed text is what goes to signIn.
            String email = Objects.requireNonNull(mEtEmail.getText()).toString();
            String password = Objects.requireNonNull(mEtPassword.getText()).toString();
            if(email.trim().isEmpty() || password.trim().isEmpty()){
                Snackbar.make(mButtonSignIn,getString(R.string.passwordEmailMustNotEmpty), BaseTransientBottomBar.LENGTH_LONG)
                        .setBackgroundTint(getResources().getColor(R.color.snackErrorBackground))
                        .setTextColor(getResources().getColor(R.color.whiteText)).show();
            }else{
                signInViewModel.signIn(email,password);
            }
        });

        mButtonSignUp.setOnClickListener((view12)-> startSignUpFragment());

        // Takes the app-wide GoogleSignInClient and starts its intent;
        // someActivityResultLauncher's callback handles the result, not onActivityResult.
        mGoogleSignIn.setOnClickListener((view13)->{
            GoogleSignInClient googleSignInClient = MangaReaderApp.getInstance().getGoogleSignInClient();
            Intent signInIntent = googleSignInClient.getSignInIntent();
            someActivityResultLauncher.launch(signInIntent);
        });

        mRepairPasswordButton.setOnClickListener((view14)->{
            proceedRepairPassword();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null guard matters because unbind throws IllegalStateException on a second call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Needs only the email field; a blank email shows an error snackbar instead of calling
     * resetPassword.
     */
    private void proceedRepairPassword(){
        String email = Objects.requireNonNull(mEtEmail.getText()).toString();
        if(email.trim().isEmpty()){
            Snackbar.make(mButtonSignIn,"Введите почту для отправки формы сброса", BaseTransientBottomBar.LENGTH_LONG)
                    .setBackgroundTint(getResources().getColor(R.color.snackErrorBackground))
                    .setTextColor(getResources().getColor(R.color.whiteText)).show();
        }else{
            signInViewModel.resetPassword(email);
        }
    }


    private void startSignUpFragment(){
        Navigation.findNavController(mButtonSignUp).navigate(R.id.signUpFragment);
    }


    private void startAccountFragment(){
            Navigation.findNavController(mButtonSignIn).navigate(R.id.fireAccountFragment);
        }

    private void toggleButtonSignIn(boolean bool){
        mButtonSignIn.setEnabled(bool);
    }

    private void toggleLoading(boolean loading){
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        mProgressBarSignIn.setVisibility(loading?View.VISIBLE:View.GONE);
    }

    /**
     * getResult(ApiException.class) rethrows a failed sign-in as ApiException. On success the
     * account's ID token goes to the view model for Firebase auth; on failure both a toast and a
     * snackbar are shown.
     */
    private void doGoogleSignIn(Intent result_data){
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result_data);
        try {
            // Google Sign In was successful, authenticate with Firebase
            GoogleSignInAccount account = task.getResult(ApiException.class);
            Log.d(FirebaseAuthRepository.TAG, "firebaseAuthWithGoogle:" + account.getId());
            signInViewModel.firebaseAuthWithGoogle(account.getIdToken());
        } catch (ApiException e) {
            // Google Sign In failed, update UI appropriately
            Log.w(FirebaseAuthRepository.TAG, "Google sign in failed", e);
            Toast.makeText(getContext(),"Can not sign in with Google",Toast.LENGTH_LONG).show();
            Snackbar.make(mButtonSignIn,getString(R.string.failGoogleSignIn), BaseTransientBottomBar.LENGTH_LONG)
                    .setBackgroundTint(getResources().getColor(R.color.snackErrorBackground))
                    .setTextColor(getResources().getColor(R.color.whiteText)).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result_data) {
        super.onActivityResult(requestCode, resultCode, result_data);

        // Only results carrying RC_SIGN_IN are handled here; every result is still passed to super
        // first.
        if (requestCode == RC_SIGN_IN) {
            doGoogleSignIn(result_data);
        }
    }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created. Any result code other than RESULT_OK, such as a cancelled account
     * picker, is ignored without a message.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        Intent data = result.getData();
                        doGoogleSignIn(data);

                    }
                }
            });
}
