/*
 * Lets the user choose an exam category in two steps and saves that choice for the rest of the
 * app. A tap on a main button runs mb. mb hides the first layout, shows the second, relabels the
 * sub buttons and gives each one a new click listener. A tap on a sub button writes its label
 * under "cat" and a two-digit code under "catcode" in the default SharedPreferences, then opens
 * MainActivity and finishes this activity. In each code the tens digit names the main button (1 to
 * 5) and the units digit names the sub button; mock_test turns that code back into a list index
 * and a file prefix.
 */
package com.d2w.examready;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class category extends AppCompatActivity {
    /**
     * ctl1 holds the main buttons and ctl2 holds the sub buttons; mb switches between the two by
     * setting their visibility.
     */
    LinearLayout categoryLayoutOne, categoryLayoutTwo;
    /**
     * The same three sub buttons serve every main category; only their labels, visibility and
     * listeners change on each mb call.
     */
    Button subButtonOne, subButtonTwo, subButtonThree;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        categoryLayoutOne = findViewById(R.id.ctl1);
        categoryLayoutTwo = findViewById(R.id.ctl2);
        subButtonOne = findViewById(R.id.sb1);
        subButtonTwo = findViewById(R.id.sb2);
        subButtonThree = findViewById(R.id.sb3);
    }

    /**
     * Branches on the id of the clicked view, which is one of mb1 to mb5, and ignores any other
     * id. The sub buttons get click listeners only inside these branches, so in the code shown
     * they do nothing until a main button has been tapped. A later call sets new listeners that
     * replace the earlier ones on the same buttons.
     */
    public void mb(View v){
        int id = v.getId();
        if (id == R.id.mb1) {
                // Hides the main menu and shows the sub menu, so the relabelled buttons below are
                // what the user sees next.
                categoryLayoutOne.setVisibility(View.GONE);
                categoryLayoutTwo.setVisibility(View.VISIBLE);
                subButtonOne.setText("WBCS (exe)");
                subButtonTwo.setText("WBCS (miscellaneous)");
                subButtonThree.setText("Clerkship");

                subButtonOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // "cat" takes the button's current label, set just above, so the stored
                        // name always matches what the user tapped. For example, mb1 then the
                        // first sub button stores "WBCS (exe)".
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putString("cat", subButtonOne.getText().toString()).apply();
                        // The code is saved in its own editor and apply call. apply updates the
                        // in-memory preferences at once, so MainActivity and mock_test can read
                        // both values as soon as they start.
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putInt("catcode", 11).apply();
                        Intent i = new Intent(category.this, MainActivity.class);
                        startActivity(i);
                        // finish removes this screen from the back stack, so pressing back from
                        // MainActivity does not return to the category picker.
                        finish();
                    }
                });
                subButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putString("cat", subButtonTwo.getText().toString()).apply();
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putInt("catcode", 12).apply();
                        Intent i = new Intent(category.this, MainActivity.class);
                        startActivity(i);
                        finish();
                    }
                });
                subButtonThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putString("cat", subButtonThree.getText().toString()).apply();
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putInt("catcode", 13).apply();
                        Intent i = new Intent(category.this, MainActivity.class);
                        startActivity(i);
                        finish();
                    }
                });
        } else if (id == R.id.mb2) {
                categoryLayoutOne.setVisibility(View.GONE);
                categoryLayoutTwo.setVisibility(View.VISIBLE);
                subButtonOne.setText("CGL");
                subButtonTwo.setText("CHSL");
                subButtonThree.setText("MTS");

                subButtonOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putString("cat", subButtonOne.getText().toString()).apply();
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putInt("catcode", 21).apply();
                        Intent i = new Intent(category.this, MainActivity.class);
                        startActivity(i);
                        finish();
                    }
                });
                subButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putString("cat", subButtonTwo.getText().toString()).apply();
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putInt("catcode", 22).apply();
                        Intent i = new Intent(category.this, MainActivity.class);
                        startActivity(i);
                        finish();
                    }
                });
                subButtonThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putString("cat", subButtonThree.getText().toString()).apply();
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putInt("catcode", 23).apply();
                        Intent i = new Intent(category.this, MainActivity.class);
                        startActivity(i);
                        finish();
                    }
                });
        } else if (id == R.id.mb3) {
                categoryLayoutOne.setVisibility(View.GONE);
                categoryLayoutTwo.setVisibility(View.VISIBLE);
                subButtonOne.setText("NTPC");
                subButtonTwo.setText("Group D");
                // Nothing in the shown code makes this button visible again.
                subButtonThree.setVisibility(View.GONE);

                subButtonOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putString("cat", subButtonOne.getText().toString()).apply();
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putInt("catcode", 31).apply();
                        Intent i = new Intent(category.this, MainActivity.class);
                        startActivity(i);
                        finish();
                    }
                });
                subButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putString("cat", subButtonTwo.getText().toString()).apply();
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putInt("catcode", 32).apply();
                        Intent i = new Intent(category.this, MainActivity.class);
                        startActivity(i);
                        finish();
                    }
                });
        } else if (id == R.id.mb4) {
                categoryLayoutOne.setVisibility(View.GONE);
                categoryLayoutTwo.setVisibility(View.VISIBLE);
                subButtonOne.setText("WB Constable");
                subButtonTwo.setText("WBP SI");
                subButtonThree.setText("Kolkata Police");

                subButtonOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putString("cat", subButtonOne.getText().toString()).apply();
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putInt("catcode", 41).apply();
                        Intent i = new Intent(category.this, MainActivity.class);
                        startActivity(i);
                        finish();
                    }
                });
                subButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putString("cat", subButtonTwo.getText().toString()).apply();
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putInt("catcode", 42).apply();
                        Intent i = new Intent(category.this, MainActivity.class);
                        startActivity(i);
                        finish();
                    }
                });
                subButtonThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putString("cat", subButtonThree.getText().toString()).apply();
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putInt("catcode", 43).apply();
                        Intent i = new Intent(category.this, MainActivity.class);
                        startActivity(i);
                        finish();
                    }
                });
        } else if (id == R.id.mb5) {
                categoryLayoutOne.setVisibility(View.GONE);
                categoryLayoutTwo.setVisibility(View.VISIBLE);
                subButtonOne.setText("IBPS PO");
                subButtonTwo.setText("SBI PO");
                subButtonThree.setText("IBPS/SBI Clerk");

                subButtonOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putString("cat", subButtonOne.getText().toString()).apply();
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putInt("catcode", 51).apply();
                        Intent i = new Intent(category.this, MainActivity.class);
                        startActivity(i);
                        finish();
                    }
                });
                subButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putString("cat", subButtonTwo.getText().toString()).apply();
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putInt("catcode", 52).apply();
                        Intent i = new Intent(category.this, MainActivity.class);
                        startActivity(i);
                        finish();
                    }
                });
                subButtonThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putString("cat", subButtonThree.getText().toString()).apply();
                        PreferenceManager.getDefaultSharedPreferences(category.this).edit().putInt("catcode", 53).apply();
                        Intent i = new Intent(category.this, MainActivity.class);
                        startActivity(i);
                        finish();
                    }
                });
        }
    }
}
