/*
 * Builds a scrollable list of mock test buttons for the category saved in preferences. It reads
 * "catcode" and maps it to a list index and a file prefix. It takes a "###"-separated list of test
 * counts from the host MainActivity and adds one button per test. A tap on a test button opens
 * testing2 with a code made from the prefix and the test number, plus the host's rest string and
 * the button label.
 */
package com.d2w.examready;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class mock_test extends Fragment {
    /**
     * mcode is the "###"-separated list of test counts and rest is a string passed on to testing2;
     * both come from MainActivity in onCreateView.
     */
    String mcode = "", rest;
    LinearLayout mlin;
    ScrollView mockScrollView;
    /**
     * categoryIndex picks the entry in mcode; catcode is the stored two-digit code written by the
     * category screen.
     */
    int categoryIndex, testCount, catcode;
    /**
     * Prefix for the test code sent to testing2; it stays empty if catcode matches no case below.
     */
    String examExtension = "";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    public mock_test() {
    }

    /**
     * Stores the two strings as fragment arguments; onCreate reads them back into mParam1 and
     * mParam2.
     */
    public static mock_test newInstance(String param1, String param2) {
        mock_test fragment = new mock_test();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mock_test, container, false);


        mockScrollView = rootView.findViewById(R.id.msc);
        mlin = rootView.findViewById(R.id.mlin);

        // The size is in pixels, so buttons are 480 by 120 px on every screen density. Every
        // button shares this one params object.
        LinearLayout.LayoutParams layoutButtonParams = new LinearLayout.LayoutParams(480, 120);
        layoutButtonParams.setMargins(15, 15, 15, 15);
        layoutButtonParams.gravity = Gravity.CENTER_HORIZONTAL;

        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        MainActivity ma = (MainActivity)getActivity();
        mcode = ma.mcd();
        rest = ma.rst();

        // The default of 1 matches no case. In that case categoryIndex keeps its field value (0 on a
        // new fragment) and examExtension stays empty.
        catcode = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("catcode", 1);
        // Turns the code into a position in mcode and a prefix: for example 52 gives categoryIndex
        // 12 and "sbpo", and 13 gives 2 and "clerk".
        switch (catcode){
            case 11:
                categoryIndex = 0;
                examExtension = "exe";
                break;
            case 12:
                categoryIndex = 1;
                examExtension = "mis";
                break;
            case 13:
                categoryIndex = 2;
                examExtension = "clerk";
                break;
            case 21:
                categoryIndex = 3;
                examExtension = "cgl";
                break;
            case 22:
                categoryIndex = 4;
                examExtension = "chsl";
                break;
            case 23:
                categoryIndex = 5;
                examExtension = "mts";
                break;
            case 31:
                categoryIndex = 6;
                examExtension = "ntpc";
                break;
            case 32:
                categoryIndex = 7;
                examExtension = "grd";
                break;
            case 41:
                categoryIndex = 8;
                examExtension = "con";
                break;
            case 42:
                categoryIndex = 9;
                examExtension = "si";
                break;
            case 43:
                categoryIndex = 10;
                examExtension = "kol";
                break;
            case 51:
                categoryIndex = 11;
                examExtension = "ibpo";
                break;
            case 52:
                categoryIndex = 12;
                examExtension = "sbpo";
                break;
            case 53:
                categoryIndex = 13;
                examExtension = "bclerk";
                break;
        }

        // mcode holds one test count per category, separated by "###" and ordered by categoryIndex.
        // For example, "4###2###..." with categoryIndex 1 gives two buttons. A non-numeric entry
        // throws NumberFormatException, and fewer than categoryIndex+1 entries throws
        // ArrayIndexOutOfBoundsException.
        if(mcode.length()>2) {
            String testCounts[] = mcode.split("###");
            testCount = Integer.parseInt(testCounts[categoryIndex]);

            // The loop counts down, so the highest-numbered test is listed first; testCount 3
            // gives buttons 3, 2, 1. A count of 0 adds no buttons.
            for (int i = testCount; i > 0; i--) {
                Button mockButton = new Button(getActivity());
                mockButton.setLayoutParams(layoutButtonParams);
                mockButton.setBackground(getResources().getDrawable(R.drawable.rd));
                mockButton.setTypeface(Typeface.DEFAULT_BOLD);
                mockButton.setTextColor(Color.WHITE);
                mockButton.setPadding(5, 5, 5, 5);

                mockButton.setGravity(Gravity.CENTER);
                mockButton.setTextSize(18);
                // The listener needs an effectively final copy of the loop counter, which changes
                // on each pass.
                final int finalI = i;
                mockButton.setText("MOCK TEST - " + i);
                mockButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(getContext(), testing2.class);
                        // For catcode 22 and the button for test 3, the code is "chsl" + "mmm" + 3
                        // = "chslmmm3".
                        it.putExtra("cd", examExtension + "mmm" + finalI);
                        it.putExtra("tcd", 2);
                        it.putExtra("rest", rest);
                        // The title is the button's own label, for example "MOCK TEST - 3", passed
                        // as a CharSequence.
                        it.putExtra("top", mockButton.getText());
                        startActivity(it);
                    }
                });
                mlin.addView(mockButton);
            }
        }
        else
            Toast.makeText(getContext(), "Please go back to Home and try again", Toast.LENGTH_LONG).show();


        return rootView;
    }
}
