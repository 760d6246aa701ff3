/*
 * Shows the terms layout after calling MyApplication.applyLocale on this activity. That call runs
 * before setContentView, so any locale it sets applies to the strings the layout inflates.
 */
package com.mirefen.acmapp.Usales.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.application.MyApplication;

public class TermsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.applyLocale(this);
        setContentView(R.layout.terms);
        ButterKnife.bind(this,getWindow().getDecorView());
    }
}
