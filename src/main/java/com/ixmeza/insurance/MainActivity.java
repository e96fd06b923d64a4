/*
 * Starts the app's single screen and, on a first start only, puts a Home fragment into
 * containerView; fragments change the title through setActionBarTitle.
 */
package com.ixmeza.insurance;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixmeza.fragments.Home;

/**
 * Launcher. Holds the fragments in containerView, starting with the category list; the fragments
 * set the action bar title.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the transaction, since replace needs containerView to
        // exist in the view hierarchy.
        setContentView(R.layout.activity_main);
        // After a restart the fragment manager restores the fragments itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.containerView, new Home()).commit();
        }
    }

    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }
}
