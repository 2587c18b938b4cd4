/*
 * Shows the sign-up form, sends its five fields to the activity-scoped SignUpViewModel and reacts
 * to the ApiState events that model exposes. onCreateView fetches the ViewModel before inflating,
 * and onViewCreated binds the views before it registers the observer and the button listener,
 * because both use the bound fields. A Loading state shows the progress bar and disables the
 * button. Success or Fail hides the bar and re-enables the button; Success then navigates to the
 * account screen and Fail shows the exception message. The email-confirm field has its selection
 * and paste menu blocked, so the address has to be typed twice.
 */
package com.norlavik.manhgasviewer.ui.account;

import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiState;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiStateFail;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiStateLoading;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiStateSuccess;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

public class SignUpFragment extends Fragment {

    /**
     * The view fields below are assigned by ButterKnife.bind in onViewCreated and are null until
     * then. They are package-visible rather than private so the binding class can assign them.
     */
    @BindView(R.id.etPassword)
    TextInputEditText textInputEditTextPassword;
    @BindView(R.id.etRepeatPassword)
    TextInputEditText textInputEditTextRepeatPassword;
    @BindView(R.id.etEmail)
    TextInputEditText textInputEditTextEmail;
    @BindView(R.id.etEmailConfirm)
    TextInputEditText textInputEditTextEmailConfirm;
    @BindView(R.id.etName)
    TextInputEditText textInputEditTextDisplayName;
    @BindView(R.id.btnSign_up)
    MaterialButton mButtonSignUp;
    @BindView(R.id.progressBarSignUp)
    ProgressBar progressBar;

    /**
     * Obtained through ViewModelProviders.of(getActivity()), so it is shared with any other
     * fragment that asks the same activity, and it outlives this fragment's view.
     */
    private SignUpViewModel signUpViewModel;


    public SignUpFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Scoping to the activity means a re-created fragment view gets the same SignUpViewModel
        // instance and the same LiveData.
        signUpViewModel = ViewModelProviders.of(getActivity()).get(SignUpViewModel.class);
        return inflater.inflate(R.layout.fragment_sign_up, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before any access to the @BindView fields; it assigns them from this view.
        ButterKnife.bind(this, view);

        // Turning off long click, and returning false from onCreateActionMode, stops the copy and
        // paste selection menu from appearing, so the confirmation cannot be pasted in from the
        // first email field.
        textInputEditTextEmailConfirm.setLongClickable(false);
        textInputEditTextEmailConfirm.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

        // Observing with getViewLifecycleOwner ties the subscription to this view. It is removed
        // when the view is destroyed and is not duplicated when the view is re-created from the
        // back stack.
        signUpViewModel.getApiStateLiveData().observe(getViewLifecycleOwner(), apiStateEvent -> {

            // A null here leaves the callback without changing the UI.
            ApiState apiState = apiStateEvent.getContentIfNotHandled();
            if (apiState == null) {
                return;
            }

            if (apiState instanceof ApiStateSuccess) {
                setRefresh(false);
                toggleButton(true);
                navigateFireAccountFragment();
            } else if (apiState instanceof ApiStateFail) {
                setRefresh(false);
                toggleButton(true);
                // Both validation failures from SignUpViewModel carry an Exception, and its
                // message becomes the toast text, for example "Passwords must be same".
                Toast.makeText(getContext(), ((ApiStateFail<Exception>) apiState).getException().getMessage(),
                        Toast.LENGTH_SHORT).show();
                Log.e("FireSignUpErr", ((ApiStateFail<?>) apiState).getException().toString());
            } else if (apiState instanceof ApiStateLoading) {
                setRefresh(true);
                toggleButton(false);
            }

        });

        // All five fields are read at click time. Editable values can be null, so the checks below
        // guard them before toString is called.
        mButtonSignUp.setOnClickListener(v -> {

            final Editable signUpName = textInputEditTextDisplayName.getText();
            final Editable signUpEmail = textInputEditTextEmail.getText();
            final Editable signUpConfirm = textInputEditTextEmailConfirm.getText();
            final Editable signUpPassword = textInputEditTextPassword.getText();
            final Editable signUpRepeatPassword = textInputEditTextRepeatPassword.getText();

            if (signUpEmail != null && signUpConfirm != null) {
                if (!signUpEmail.toString().equals(signUpConfirm.toString())) {
                    Snackbar.make(mButtonSignUp, "Почта должна совпадать!", Snackbar.LENGTH_SHORT)
                            .setBackgroundTint(getResources().getColor(R.color.snackErrorBackground))
                            .setTextColor(getResources().getColor(R.color.whiteText))
                            .show();
                    return;
                }
            }

            // The confirm field is not checked again because it is only needed for the comparison
            // above. Any other null ends the click silently.
            if (signUpEmail == null || signUpPassword == null || signUpRepeatPassword == null || signUpName == null) {
                return;
            }

            // Password match and name length are checked in SignUpViewModel, which posts a Fail
            // state that the observer above turns into a toast.
            signUpViewModel.signUp(signUpName.toString(), signUpEmail.toString(),
                    signUpPassword.toString(), signUpRepeatPassword.toString());

        });

    }

    /**
     * true enables the button. Loading passes false, so a second click cannot start another
     * sign-up while one is running.
     */
    private void toggleButton(boolean isToggle) {
        mButtonSignUp.setEnabled(isToggle);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden bar takes up no layout space.
     */
    private void setRefresh(boolean isRefreshing) {
        progressBar.setVisibility(isRefreshing ? View.VISIBLE : View.GONE);
    }

    /**
     * Finds the NavController from the button's view hierarchy, so it must be called while the
     * view is attached. The destination id comes from the navigation graph.
     */
    private void navigateFireAccountFragment() {
        Navigation.findNavController(mButtonSignUp).navigate(R.id.fireAccountFragment);
    }

}
