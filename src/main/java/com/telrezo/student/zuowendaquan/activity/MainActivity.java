/*
 * Home screen whose six buttons all share one click handler. onCreate registers the activity as
 * the listener for each id in BUTTONS. onClick then opens the search screen, the favourites list,
 * or CentextActivity with a page code chosen by the button.
 */
package com.telrezo.student.zuowendaquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.telrezo.student.zuowendaquan.R;

/**
 * The start: one button for each screen of the app.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Every id here must exist in activity_main. If one is missing, findViewById returns null and
     * onCreate fails when it sets the listener.
     */
    private static final int[] BUTTONS = {R.id.main_search, R.id.main_store, R.id.main_agreement,
            R.id.main_privacy, R.id.main_feedback, R.id.main_about};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.main_search) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (id == R.id.main_store) {
            startActivity(new Intent(this, StoreListActivity.class));
        } else if (id == R.id.main_agreement) {
            // The code string picks the page CentextActivity shows. AppStartTest checks that each
            // code arrives as the "id" extra.
            CentextActivity.start(this, "1");
        } else if (id == R.id.main_privacy) {
            CentextActivity.start(this, "2");
        } else if (id == R.id.main_feedback) {
            CentextActivity.start(this, "4");
        } else if (id == R.id.main_about) {
            CentextActivity.start(this, "5");
        }
    }
}
