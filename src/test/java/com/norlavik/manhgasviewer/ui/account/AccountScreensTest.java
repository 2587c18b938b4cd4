/*
 * Drives FirebaseAccountActivity through its navigation graph as a user would: the sign-in and
 * sign-up forms, password reset, Google sign-in, sign-out, backup and restore of favourites, and
 * account deletion. The helpers open the activity, read its NavController and the fragment now
 * shown in nav_host_fragment_account, and press the form's own views. FirebaseAuth and
 * FirebaseFirestore are reached through getInstance, so a user created by registered() is the same
 * one the screens see. AppTestSupport.waitFor and idle let the asynchronous tasks and the main
 * looper finish before each assertion.
 */
package com.norlavik.manhgasviewer.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.norlavik.manhgasviewer.AppTestSupport;
import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.Utils;
import com.norlavik.manhgasviewer.backup.BackupStage;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.entities.MangaEntity;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiStateSuccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cloud account screens, from FirebaseAccountActivity, on the Firebase stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * registered() creates the account with this pair and signInByForm types the same pair, so
     * changing either one breaks sign-in in several tests.
     */
    private static final String EMAIL = "reader@example.com";
    private static final String PASSWORD = "secret1";

    private static FirebaseAccountActivity open() {
        // setup() takes the activity through create, start and resume, so the nav host has already
        // shown its start destination when this returns.
        return Robolectric.buildActivity(FirebaseAccountActivity.class).setup().get();
    }

    private static NavController nav(FirebaseAccountActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_account)).getNavController();
    }

    private static Fragment shown(FirebaseAccountActivity activity) {
        // The fragment on screen is the primary navigation fragment of the nav host's child
        // fragment manager. Callers cast it to the destination they expect, so a wrong destination
        // fails with a ClassCastException.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_account).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Signs in through the form, as the user does; the account page opens. */
    private static FireAccountFragment signInByForm(FirebaseAccountActivity activity) throws Exception {
        SignInFragment signIn = (SignInFragment) shown(activity);
        signIn.mEtEmail.setText(EMAIL);
        signIn.mEtPassword.setText(PASSWORD);
        signIn.mButtonSignIn.performClick();
        // Sign-in completes asynchronously, so the helper waits for navigation to the account
        // destination before it takes that fragment.
        AppTestSupport.waitFor(() -> nav(activity).getCurrentDestination().getId() == R.id.fireAccountFragment);
        return (FireAccountFragment) shown(activity);
    }

    private static void registered() {
        // Creating the user also signs it in; signing out right after leaves an account that
        // exists but no current user, which is why the activity opens on the sign-in form.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(EMAIL, PASSWORD);
        FirebaseAuth.getInstance().signOut();
    }

    private static String dialogText(Dialog dialog) {
        // Reads the message view of an alert dialog by the platform id android.R.id.message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void signInByEmailAfterAnEmptyFormIsRefused() throws Exception {
        registered();
        FirebaseAccountActivity activity = open();
        assertEquals(R.id.signInFragment, nav(activity).getCurrentDestination().getId());
        ((SignInFragment) shown(activity)).mButtonSignIn.performClick();
        // The sign-in button was pressed with both fields empty; after the looper idles there is
        // still no current user, so that attempt was refused.
        AppTestSupport.idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // The same activity then signs in with the correct pair, so the refused first attempt does
        // not block a later one.
        FireAccountFragment account = signInByForm(activity);
        AppTestSupport.idle();
        assertEquals(EMAIL, account.mTextViewUserEmail.getText().toString());
    }

    @Test
    public void signUpChecksTheFormThenOpensTheAccount() throws Exception {
        FirebaseAccountActivity activity = open();
        ((SignInFragment) shown(activity)).mButtonSignUp.performClick();
        // Idling lets the navigation to the sign-up destination finish before its fragment is
        // read.
        AppTestSupport.idle();
        SignUpFragment signUp = (SignUpFragment) shown(activity);
        signUp.textInputEditTextDisplayName.setText("Читатель");
        signUp.textInputEditTextEmail.setText("new.reader@example.com");
        signUp.textInputEditTextEmailConfirm.setText("new.reader@example.com");
        signUp.textInputEditTextPassword.setText(PASSWORD);
        // The repeated password (secret2) differs from PASSWORD (secret1), so the first press must
        // be rejected with the toast checked below and must create no user.
        signUp.textInputEditTextRepeatPassword.setText("secret2");
        signUp.mButtonSignUp.performClick();
        AppTestSupport.idle();
        assertEquals("Passwords must be same", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // With matching passwords the same form is sent again; this address was never registered,
        // so sign-up succeeds and the display name typed in the form ends up on the user.
        signUp.textInputEditTextRepeatPassword.setText(PASSWORD);
        signUp.mButtonSignUp.performClick();
        AppTestSupport.waitFor(() -> nav(activity).getCurrentDestination().getId() == R.id.fireAccountFragment);
        assertEquals("Читатель", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
    }

    @Test
    public void passwordResetIsSentForAKnownEmail() {
        registered();
        FirebaseAccountActivity activity = open();
        SignInFragment signIn = (SignInFragment) shown(activity);
        signIn.mEtEmail.setText(EMAIL);
        signIn.mRepairPasswordButton.performClick();
        AppTestSupport.idle();
        // The ViewModel is taken with the activity as owner, so the test reads the reset result
        // from the same SignInViewModel the fragment used only if the fragment also scopes it to
        // the activity.
        ApiStateSuccess<?> sent = (ApiStateSuccess<?>) new ViewModelProvider(activity).get(SignInViewModel.class).getResetPasswordLiveData().getValue();
        // A success state holding true means the reset request was accepted for the registered
        // email.
        assertEquals(true, sent.getData());
    }

    @Test
    public void googleSignInWithoutAnAccountFails() {
        FirebaseAccountActivity activity = open();
        ((SignInFragment) shown(activity)).mGoogleSignIn.performClick();
        // Google sign-in is started as an activity for result; the test takes that intent and
        // answers it itself, so no real Google screen opens.
        Intent google = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Google's sign-in screen answers with no account in its result.
        shadowOf(activity).receiveResult(google, Activity.RESULT_OK, new Intent());
        AppTestSupport.idle();
        // The empty result must produce this toast and leave no user signed in.
        assertEquals("Can not sign in with Google", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void signOutReturnsToSignIn() throws Exception {
        registered();
        FirebaseAccountActivity activity = open();
        signInByForm(activity).materialButtonSignOut.performClick();
        AppTestSupport.waitFor(() -> nav(activity).getCurrentDestination().getId() == R.id.signInFragment);
        assertEquals(R.id.signInFragment, nav(activity).getCurrentDestination().getId());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void backupSendsTheLibraryAndTheThirdOfADayIsRefused() throws Exception {
        MangaEntity favourite = new MangaEntity();
        favourite.mangaName = "Лунный сад";
        favourite.mangaUrl = "https://api.remanga.org/api/titles/lunnyi-sad";
        MangaReaderApp.getInstance().getDatabase().mangaDao().insert(favourite);
        registered();
        FirebaseAccountActivity activity = open();
        FireAccountFragment account = signInByForm(activity);
        // The backup is confirmed in a platform android.app.AlertDialog, unlike account deletion,
        // which uses the AppCompat one; its positive button starts the upload.
        account.mButtonMakeBackup.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        FireAccountViewModel model = new ViewModelProvider(activity).get(FireAccountViewModel.class);
        // The backup stage LiveData reaching FINISH marks the end of the upload.
        AppTestSupport.waitFor(() -> model.getBackupStageInfoLiveData().getValue().getBackupStage() == BackupStage.FINISH);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Favourites are stored under users/{uid}/bookmarks, so the one favourite inserted above
        // must give exactly one document.
        Task<QuerySnapshot> bookmarks = FirebaseFirestore.getInstance().collection("users").document(uid).collection("bookmarks").get();
        AppTestSupport.waitFor(bookmarks::isComplete);
        assertEquals(1, bookmarks.getResult().getDocuments().size());

        // Two backups are recorded for today's date; the next press is then refused with a dialog
        // whose Russian text names the maximum count, so the test checks a limit of two backups a
        // day.
        MangaReaderApp.getInstance().getSharedPreferncesManager().setBackupCountInfo(Utils.getCurrentDate(), 2);
        account.mButtonMakeBackup.performClick();
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains("максимальное количество"));
    }

    @Test
    public void restoreFillsTheLocalLibraryFromTheCloud() throws Exception {
        registered();
        FirebaseAccountActivity activity = open();
        FireAccountFragment account = signInByForm(activity);
        MangaEntity favourite = new MangaEntity();
        favourite.id = 7;
        favourite.mangaName = "Лунный сад";
        favourite.mangaUrl = "https://api.remanga.org/api/titles/lunnyi-sad";
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The cloud copy is written straight into Firestore under the user's bookmarks, with
        // document id 7 equal to the entity id, before restore is pressed.
        FirebaseFirestore.getInstance().collection("users").document(uid).collection("bookmarks").document("7").set(favourite, SetOptions.merge());

        account.materialButtonLoadToFirestore.performClick();
        // Restore writes into Room asynchronously, so the test waits until the link is found
        // locally and then checks that it was added exactly once.
        AppTestSupport.waitFor(() -> !MangaReaderApp.getInstance().getDatabase().mangaDao().getFavouriteByLink(favourite.mangaUrl).blockingGet().isEmpty());
        assertEquals(1, MangaReaderApp.getInstance().getDatabase().mangaDao().getFavouriteByLink(favourite.mangaUrl).blockingGet().size());
    }

    @Test
    public void deleteAccountReauthenticatesAndRemovesTheUser() throws Exception {
        registered();
        FirebaseAccountActivity activity = open();
        signInByForm(activity).mButtonDeleteAccount.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> nav(activity).getCurrentDestination().getId() == R.id.signInFragment);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Signing in again with the old pair gives a task with an exception, which shows the user
        // was removed and not only signed out.
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword(EMAIL, PASSWORD).getException() != null);
    }
}
