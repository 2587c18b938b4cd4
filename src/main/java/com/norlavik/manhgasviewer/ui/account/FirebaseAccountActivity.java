/*
 * Hosts the account navigation graph and picks its start screen from the current Firebase user,
 * once for each creation of the activity. The toolbar's up arrow closes the whole activity rather
 * than stepping back inside the graph.
 */
package com.norlavik.manhgasviewer.ui.account;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.norlavik.manhgasviewer.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The cloud account screens (sign in, sign up, the account page) under one navigation host. It
 * opens at the account page when a user is signed in, else at sign-in.
 */
public class FirebaseAccountActivity extends AppCompatActivity {

    @BindView(R.id.accountToolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firebase_account);
        // Binding must come after setContentView, so that mToolbar is found in the inflated
        // layout, and before setSupportActionBar, which would otherwise be handed null.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // The action bar cannot be null here because the toolbar was installed as the support
        // action bar just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_account);
        NavController navController = navHostFragment.getNavController();
        NavGraph graph = navController.getNavInflater().inflate(R.xml.account_navigation);
        // The start destination has to be changed before setGraph applies the graph. A user who
        // signs out later still lands on the account page until the activity is created again.
        graph.setStartDestination(FirebaseAuth.getInstance().getCurrentUser() != null ? R.id.fireAccountFragment : R.id.signInFragment);
        navController.setGraph(graph);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up ends the activity and returns to whatever screen started it, without popping
            // fragments inside the graph.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
