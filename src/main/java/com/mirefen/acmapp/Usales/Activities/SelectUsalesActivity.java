/*
 * Presents a menu screen with two tappable layouts: one opens RegisterUsalseActivity and the other
 * opens RequestStatusUsalesActivity. Each click starts the chosen activity on top of this one
 * without finishing it, so pressing back returns here.
 */
package com.mirefen.acmapp.Usales.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.mirefen.acmapp.R;

public class SelectUsalesActivity extends AppCompatActivity {
    public RelativeLayout registerLayout,statusUpdateLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_usales);

        // findViewById returns null if these ids are missing from activity_select_usales, and
        // setting the listeners below would then throw.
        registerLayout = findViewById(R.id.relRegister);
        statusUpdateLayout=findViewById(R.id.relStatusUpdate);
        registerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectUsalesActivity.this, RegisterUsalseActivity.class);
                startActivity(intent);
            }
        });
        statusUpdateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectUsalesActivity.this, RequestStatusUsalesActivity.class);
                startActivity(intent);
            }
        });


    }
}
