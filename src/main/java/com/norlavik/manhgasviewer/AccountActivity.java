/*
 * Sets up an account screen with a navigation drawer whose header shows the login state, plus a
 * login dialog that passes the typed username and password to an activity-scoped AccountViewModel.
 * The view model reports results only through two observed streams: errors become toasts, and user
 * info either fills the header or resets it. Header views and the view model must be in place
 * before setupViewModel runs, because it attaches listeners and observers to them at once. Each
 * onResume calls load, and the result comes back through the same observers.
 */
package com.norlavik.manhgasviewer;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.norlavik.manhgasviewer.mvp.viewmodels.AccountViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountActivity extends AppCompatActivity {

    /**
     * Holds the six top-level destinations and the drawer, built in onCreate and read again in
     * onSupportNavigateUp, so both must use this same instance.
     */
    private AppBarConfiguration mAppBarConfiguration;
    private TextView mTextViewUsername;
    private TextView mTextViewEmail;
    private CircleImageView mImageViewHeaderDrawer;
    private Button mButtonLogin;
    private Button mButtonLogout;
    private AccountViewModel accountViewModel;
    /**
     * Holds the login dialog itself, created once in setupDialog and shown again on every login
     * click.
     */
    private AlertDialog dialogBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // ViewModelProviders scopes the view model to this activity, so it outlives configuration
        // changes and the observers below see its current data again.
        accountViewModel = ViewModelProviders.of(this).get(AccountViewModel.class);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_gallery, R.id.nav_slideshow,
                R.id.nav_tools, R.id.nav_share, R.id.nav_send)
                .setDrawerLayout(drawer)
                .build();

        // Header index 0 is the drawer header; these lookups must come before setupViewModel,
        // which sets click listeners on the two header buttons.
        View headerLayout = navigationView.getHeaderView(0);
        mImageViewHeaderDrawer = headerLayout.findViewById(R.id.imageView);
        mTextViewUsername = headerLayout.findViewById(R.id.textViewUsername);
        mTextViewEmail = headerLayout.findViewById(R.id.textViewEmail);
        mButtonLogin = headerLayout.findViewById(R.id.btnLoginHeader);
        mButtonLogout = headerLayout.findViewById(R.id.btnLogoutHeader);

        setupDialog();
        setupViewModel();

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
    }

    private void setupDialog() {
        AlertDialog.Builder dialogBuilderR = new AlertDialog.Builder(this);
        dialogBuilder = dialogBuilderR.create();

        // Inflated with a null root because the dialog takes ownership of the view through setView
        // below.
        View dialogView = getLayoutInflater().inflate(R.layout.custom_login_dialog, null);
        final EditText editTextUsername = (EditText) dialogView.findViewById(R.id.editTextUsername);
        final EditText editTextPassword = (EditText) dialogView.findViewById(R.id.editTextPassword);
        final Button buttonCancelLogin = (Button) dialogView.findViewById(R.id.btnCancelLogin);
        final Button buttonSubmitLogin = (Button) dialogView.findViewById(R.id.btnSubmitLogin);

        buttonCancelLogin.setOnClickListener(v -> {
            dialogBuilder.dismiss();
        });
        buttonSubmitLogin.setOnClickListener(v -> {
            // Text is read when the button is pressed, not when the dialog is built, so the values
            // typed last are used.
            final String username = editTextUsername.getText().toString();
            final String password = editTextPassword.getText().toString();
            // No result is returned here; success or failure arrives later through the streams
            // observed in setupViewModel, and the dialog closes right away either way.
            accountViewModel.login(username, password);
            dialogBuilder.dismiss();
        });

        dialogBuilder.setView(dialogView);
    }

    private void setupViewModel() {
        mButtonLogin.setOnClickListener(v -> {
            dialogBuilder.show();
        });
        mButtonLogout.setOnClickListener(v -> accountViewModel.logout());

        // Observers are bound to this activity's lifecycle, so they deliver only while it is
        // started and are removed when it is destroyed.
        accountViewModel.getAuthErrorLiveData().observe(this, error -> {
            Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
        });
        // Non-null user info switches the header to the logged-in layout; null shows a toast and
        // puts the header back to its logged-out defaults.
        accountViewModel.getAuthSuccessLiveData().observe(this, userInfo -> {
            if (userInfo != null) {
                mButtonLogin.setVisibility(View.GONE);
                mButtonLogout.setVisibility(View.VISIBLE);
                mTextViewEmail.setText(userInfo.getEmail());
                mTextViewUsername.setText(userInfo.getUsername());
                Utils.setImage_Header(userInfo.getAvatar(), mImageViewHeaderDrawer);
                mImageViewHeaderDrawer.invalidate();
            } else {
                Toast.makeText(this, "User info null", Toast.LENGTH_LONG).show();
                resetAccountViews();
            }
        });
    }

    /**
     * Restores the logged-out header: the default title string, an empty email, and a null avatar
     * handed to Utils.setImage_Header.
     */
    private void resetAccountViews() {
        mTextViewUsername.setText(getString(R.string.nav_header_title));
        mTextViewEmail.setText("");
        Utils.setImage_Header(null, mImageViewHeaderDrawer);
        mButtonLogin.setVisibility(View.VISIBLE);
        mButtonLogout.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.account, menu);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // navigateUp opens the drawer at a top-level destination or pops the back stack; if it
        // handles neither, the default up behaviour runs.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate, so the header is refreshed
        // each time the activity returns to the foreground.
        accountViewModel.load();
    }
}
