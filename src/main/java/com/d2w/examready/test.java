/*
 * Builds a list of past days, newest first, with one section for each of the days counted by
 * MainActivity.daycode(). Each section has a dd-MM-yyyy header and six subject buttons. A button
 * opens testing2 with the subject letter, the day of the year, the header text, the subject label
 * and the string from MainActivity.rst().
 */
package com.d2w.examready;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class test extends Fragment {

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Number of day sections to build; zero or a negative value leaves the container empty.
     */
    int dcode;
    LinearLayout container;
    /**
     * Value from the host that is passed on to testing2 as the "rest" extra.
     */
    String rest;
    public test() {
        // Required empty public constructor
    }


    public static test newInstance(String param1, String param2) {
        test fragment = new test();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView= inflater.inflate(R.layout.fragment_test, container, false);
        this.container=rootView.findViewById(R.id.ln);
        MainActivity myActivity = (MainActivity) getActivity();
        // Both values are read before populate runs, because it depends on them.
        dcode=myActivity.daycode();
        rest=myActivity.rst();
        populate();
        return rootView;
    }
    public void populate()
    {
        // The same pattern produces the header text that is later sent as the "date" extra.
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        Calendar calendar = Calendar.getInstance();


        // subjects and codes are parallel, so label j goes with codes[j]; for example, "Science"
        // goes with "b". Both arrays must hold six entries for the inner loop.
        String[] subjects={"English", "Science", "Reasoning", "History", "GK/Current Affairs","Geography"};
        String[] codes={"a","b","c","d","e","f"};
        // The calendar is moved in place: the first pass keeps today and each later pass steps
        // back one day, so with dcode 3 the sections read today, yesterday and the day before.
        for (int i = 0; i < dcode; i++) {
            LinearLayout dayLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams dayParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dayParams.setMargins(4, 6, 6, 4);
            dayLayout.setOrientation(LinearLayout.VERTICAL);
            dayLayout.setLayoutParams(dayParams);
            // Set the day title
            if (i == 0) {
                // Adding zero leaves the calendar at the current moment.
                calendar.add(Calendar.DAY_OF_MONTH, 0);
            } else {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            }

            TextView tv =new TextView(getContext());
            tv.setLayoutParams(dayParams);
            tv.setBackground(getResources().getDrawable(R.drawable.nbg2));
            tv.setTextColor(Color.parseColor("#3e236e"));
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            tv.setTextSize(25);
            tv.setPadding(4,4,4,4);
            tv.setGravity(Gravity.CENTER);
            tv.setText(df.format(calendar.getTime()));
            // Day of the year for this section, 1 to 366, sent as the "day" extra; it is read here
            // so each section's buttons capture their own value.
            int day=calendar.get(Calendar.DAY_OF_YEAR);
            dayLayout.addView(tv);
            // Fresh buttons are made for each day, so no button or listener is shared between
            // sections.
            Button subjectButtons[]={new Button(getContext()),new Button(getContext()),new Button(getContext()),new Button(getContext()),new Button(getContext()),new Button(getContext())};


               // One parameter object serves all six buttons of the day: a fixed width of 600
               // pixels, centred horizontally.
               LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(600,ViewGroup.LayoutParams.WRAP_CONTENT);
                   buttonParams.setMargins(8, 8, 8, 8);
                   buttonParams.gravity= Gravity.CENTER_HORIZONTAL;


            for(int j=0;j<6;j++) {
                // Copies into locals so the click listener captures this iteration's code and
                // index.
                final String code=codes[j];
                int finalJ = j;
                subjectButtons[j].setLayoutParams(buttonParams);
                subjectButtons[j].setBackground(getResources().getDrawable(R.drawable.newbg));
                subjectButtons[j].setTextColor(Color.BLACK);
                subjectButtons[j].setTextSize(18);
                subjectButtons[j].setTypeface(Typeface.DEFAULT_BOLD);
                subjectButtons[j].setGravity(Gravity.CENTER);
                subjectButtons[j].setPadding(8,8,8,8);







                subjectButtons[j].setText(subjects[j]);
                // tv is this day's title, so "date" carries the dd-MM-yyyy text shown above the
                // buttons.
                subjectButtons[j].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Intent intent = new Intent(getContext(), testing2.class);
                        intent.putExtra("cd", code);
                        // "tcd" is set to 1 for every button on this screen.
                        intent.putExtra("tcd",1);
                        intent.putExtra("day",day);
                        intent.putExtra("rest",rest);
                        intent.putExtra("date",tv.getText().toString());
                        // Sends the button's label, which equals subjects[finalJ].
                        intent.putExtra("top",subjectButtons[finalJ].getText());
                        startActivity(intent);
                    }
                });


                dayLayout.addView(subjectButtons[j]);
            }
            // Sections are appended in loop order, so the newest day ends up on top.
            container.addView(dayLayout);

        }
    }
}
