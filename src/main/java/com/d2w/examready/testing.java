/*
 * Runs a multiple-choice quiz from a text file downloaded from a URL built from intent extras, and
 * shows one question with four answer buttons at a time. onCreate reads the extras, works out the
 * codes and dates of the neighbouring files, opens a wait dialog and starts LongOperation3, whose
 * onPostExecute passes the text to showTest. showTest splits the text into questions, options and
 * answers, fills the first question and, when tcd is 2, starts a countdown. Answers are stored by
 * question index through listen, while nx and pr move between questions using the shared counters
 * count, maincount and answerCount. openDialog shows the score and can relaunch this activity on
 * the previous or next file; translation and speech work on the question text currently on screen.
 */
package com.d2w.examready;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class testing extends AppCompatActivity {
    private static final float ROTATE_FROM = 0.0f;
    private static final float ROTATE_TO = 360.0f;
    /**
     * count is the question on screen (0-based) and qcount is the number of questions; score
     * counts correct first answers; succ is 1 only when the speech engine accepted US English; cc
     * holds the digits of cd when tcd is 2.
     */
    int count, qcount, score, answerCount, succ, maincount, time, cc;
    /**
     * Holds one letter ("a" to "d") per answered question, at that question's index.
     */
    ArrayList<String> resp;
    TextView qs, ct, tm, tst;
    /**
     * qst has one entry per question and ans one letter per question; opt has four entries per
     * question, so question i's options sit at opt[4i] to opt[4i+3].
     */
    String[] qst, ans, opt;
    /**
     * previousCode and nextCode become the "cd" extra when the result dialog relaunches this
     * activity; date1 and date2 are the dates one day before and after the current one.
     */
    String ext, date, date1, date2, fstwo, previousCode, nextCode, cd, rest;
    String testText = "";
    CountDownTimer cdt;
    Button bt1, bt2, bt3, bt4, nxt, prev, tr;
    /**
     * Same order as lst, so the index of a letter in lst is the index of its button here.
     */
    Button bt[];
    /**
     * The most recent dialog built by openDialog; nx and onBackPressed check whether it is
     * showing.
     */
    AlertDialog al;
    Calendar cal;
    String testUrl;
    int catcode;
    long trans;
    TextToSpeech tts;
    List<String> lst;
    int tcd;
    /**
     * Set once the result dialog opens, so that the timer's onFinish does not open a second one.
     */
    boolean resultsShown;
    boolean languageChosen;
    boolean translated;
    /**
     * Target language code passed to the translator; it stays "bn" until a language is picked in
     * the dialog.
     */
    String tcode="bn";
    private static final int DURATION = 1000;
    String trtxt;
    ImageView iv;
    File cachedFile;

    /**
     * Spins the view one full turn per DURATION ms around its own centre (pivots 0.5, 0.5 relative
     * to itself), repeating forever at constant speed; it is used on the wait dialog's image.
     */
    protected void startLoading(ImageView iv) {
        RotateAnimation rotateAnimation = new RotateAnimation(ROTATE_FROM, ROTATE_TO,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setDuration(DURATION);

        rotateAnimation.setRepeatCount(Animation.INFINITE);

        rotateAnimation.setFillAfter(true);

        rotateAnimation.setInterpolator(new LinearInterpolator());

        iv.startAnimation(rotateAnimation);
    }
    /**
     * Downloads testUrl into the testText field off the UI thread, then shows the test or leaves
     * the screen on the UI thread.
     */
    private class LongOperation3 extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            URL url = null;

            try {
                url = new URL(testUrl);
            } catch (MalformedURLException e) {
            }

            try {
                // testText stays "" if the download fails, and onPostExecute treats that as "not
                // available".
                try (InputStream in = url.openStream()) {
                    testText = loadFile(in);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }


        @Override
        protected void onPostExecute(String result) {

            // A body of one character or less counts as "not available", just like an empty one.
            if (testText.length() > 1) {
                al.dismiss();
                showTest(testText);
                // The counter is 1-based, so the first question shows as "1/qcount".
                ct.setText(count + 1 + "/" + qcount);
            }
            else
                {
                    String msg=tst.getText()+" question of this date is not available yet!!";
                    Toast.makeText(testing.this,msg,Toast.LENGTH_LONG).show();
                    // Sends the user back to MainActivity and closes this screen, so no empty quiz
                    // stays behind.
                    startActivity(new Intent(testing.this,MainActivity.class));
                    finish();
                }
        }

        @Override
        protected void onPreExecute() {


        }

        protected void onProgressUpdate(Void... values) {


        }
    }

    /**
     * Copies the stream in 4 KB chunks into memory until read returns -1, then decodes all bytes
     * as UTF-8 at once, so a multi-byte character split across two chunks still decodes correctly.
     * The stream is not closed here; the caller's try-with-resources closes it.
     */
    public String loadFile(InputStream in) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024 * 4];
        int length;

        while ((length = in.read(buffer)) != -1) {
            baos.write(buffer, 0, length);
        }

        return new String(baos.toByteArray(), StandardCharsets.UTF_8);
    }

    public void showTest(String text) {
        String cleaned,timeLimit = null;

        // mock tests carry the time limit after "kklegend"
        if (tcd==2) {
            cleaned=text.split("kklegend")[0];
            timeLimit=text.split("kklegend")[1];
            // Whitespace is stripped only from the answers section, so a trailing newline or a
            // space like "@@@ c" still matches a button letter, while questions and options keep
            // their spacing.
            cleaned = cleaned.split("###")[0] + "###" + cleaned.split("###")[1] + "###" + cleaned.split("###")[2].replaceAll("\\s+", "");
        } else {
            cleaned = text.split("###")[0] + "###" + text.split("###")[1] + "###" + text.split("###")[2].replaceAll("\\s+", "");
        }

        String[] sections = cleaned.split("###");
        qst = sections[0].split("@@@");
        opt = sections[1].split("@@@");
        ans = sections[2].split("@@@");
        qcount = qst.length;
        // count is still 0 here, so count+1 to count+3 are the same indexes as count*4+1 to
        // count*4+3 used elsewhere: the first question's four options.
        qs.setText(qst[count]);
        bt1.setText(opt[count]);
        bt2.setText(opt[count + 1]);
        bt3.setText(opt[count + 2]);
        bt4.setText(opt[count + 3]);


        // Wires each button to its letter; listen replaces any earlier click listener on the
        // button.
        listen(bt1, "a");
        listen(bt2, "b");
        listen(bt3, "c");
        listen(bt4, "d");

        if (tcd==2) {
            // trim drops the newline or spaces around the minutes that follow "kklegend" before
            // parsing.
            startTimer(Integer.valueOf(timeLimit.trim()));
        }
    }

    /**
     * Sets up the views, speech, translate and next listeners, reads the extras, derives
     * neighbouring file codes, then starts the download; the results arrive later in
     * onPostExecute.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing);
        tst = findViewById(R.id.tst);
        qs = findViewById(R.id.qs);
        ct = findViewById(R.id.ct);
        tm = findViewById(R.id.tm);

        bt1 = findViewById(R.id.bt1);
        bt2 = findViewById(R.id.bt2);
        bt3 = findViewById(R.id.bt3);
        bt4 = findViewById(R.id.bt4);
        tr=findViewById(R.id.tr);

        prev = findViewById(R.id.prev);
        nxt = findViewById(R.id.nxt);
        cal = Calendar.getInstance();


        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // A stored "trans" of 0 (also the default when the key is missing) hides the translate
        // button.
        trans = settings.getLong("trans", 0);
        if(trans==0){
            tr.setVisibility(View.GONE);
        }

        // The engine starts asynchronously, so succ stays 0 until onInit runs; spch refuses to
        // speak until succ is 1.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {
                if(status == TextToSpeech.SUCCESS){
                    if(tts.setLanguage(Locale.US)==TextToSpeech.LANG_NOT_SUPPORTED || tts.setLanguage(Locale.US)==TextToSpeech.LANG_MISSING_DATA){
                        succ=0;
                    }else{
                        succ=1;
                    }
                }
            }
        });

        bt = new Button[]{bt1, bt2, bt3, bt4};

        lst = new ArrayList<>();

        // Order must match bt: "a" is bt1 at index 0 through "d" is bt4 at index 3.
        lst.add(0, "a");
        lst.add(1, "b");
        lst.add(2, "c");
        lst.add(3, "d");

        resp = new ArrayList<>();


        nxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               nx();
            }
        });

        tr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap only picks a language and translates nothing; later taps switch
                // between the translated and the original text.
                if (!languageChosen) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(testing.this);
                    View lay = getLayoutInflater().inflate(R.layout.trans_dia, null);

                    builder.setView(lay);

                    final AlertDialog alert = builder.create();
                    alert.setCancelable(false);

                    Button en = lay.findViewById(R.id.en);
                    Button bn = lay.findViewById(R.id.bn);
                    Button hn = lay.findViewById(R.id.hn);

                    en.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tcode="en";
                            languageChosen = true;
                            Toast.makeText(testing.this,"Language set to English",Toast.LENGTH_LONG).show();
                            alert.dismiss();
                        }
                    });

                    bn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tcode="bn";
                            Toast.makeText(testing.this,"Language set to Bangla",Toast.LENGTH_LONG).show();
                            languageChosen = true;
                            alert.dismiss();
                        }
                    });

                    hn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tcode="hi";
                            Toast.makeText(testing.this,"Language set to Hindi",Toast.LENGTH_LONG).show();
                            languageChosen = true;
                            alert.dismiss();
                        }
                    });

                    alert.show();

                } else {
                    if (!translated) {
                        // Question and options are joined with "###" so onCompleted can split the
                        // translation back into five parts in the same order.
                        trtxt=qs.getText()+"###"+bt1.getText()+"###"+bt2.getText()+"###"+bt3.getText()+"###"+bt4.getText();
                        translate_api  translator=new translate_api();
                        translate(translator);
                        // The button stays disabled until the translator's completion or error
                        // callback enables it again.
                        tr.setEnabled(false);
                        tr.setText("Original");
                        translated=true;
                    } else{
                        // The original text is rebuilt from qst and opt for the current count, so
                        // no copy of the untranslated text is kept.
                        qs.setText(qst[count]);
                        bt1.setText(opt[count * 4]);
                        bt2.setText(opt[count * 4 + 1]);
                        bt3.setText(opt[count * 4 + 2]);
                        bt4.setText(opt[count * 4 + 3]);

                        translated=false;
                        tr.setText("Translate");

                    }
                }
            }
        });

        // cd is appended to rest to form the download URL and also drives the neighbour codes
        // below.
        cd = getIntent().getExtras().getString("cd", "");
        tcd = getIntent().getExtras().getInt("tcd", 1);
        rest = getIntent().getExtras().getString("rest", "");

        tst.setText(getIntent().getExtras().getString("top"));

        if (tcd == 2) {
            tm.setVisibility(View.VISIBLE);
            // Keeps only the digits of cd: for example "mts/file7.txt" gives cc 7, so with catcode
            // 23 the codes become "mts/file6.txt" and "mts/file8.txt".
            cc = Integer.parseInt(cd.replaceAll("[^0-9]", ""));

            SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            catcode = sp.getInt("catcode", 1);

            // catcode from the default preferences picks the folder prefix ext; other values leave
            // ext unset.
            switch (catcode) {
                case 23:
                    ext = "mts";
                    break;
                case 22:
                    ext = "chsl";
                    break;
                case 11:
                    ext = "exe";
                    break;
                case 12:
                    ext = "mis";
                    break;
                case 42:
                    ext = "si";
                    break;
                case 13:
                    ext = "clerk";
                    break;
                case 31:
                    ext = "ntpc";
                    break;
                case 41:
                    ext = "con";
                    break;

                case 21:
                    ext = "cgl";
                    break;

                case 32:
                    ext = "grd";
                    break;

                case 43:
                    ext = "kol";
                    break;

                default:
                    break;
            }
            previousCode = ext + "/file" + (cc - 1) + ".txt";
            nextCode = ext + "/file" + (cc + 1) + ".txt";


        } else   if(tcd==1){

            date = getIntent().getExtras().getString("date", "");

            // Takes at most the first two characters of cd, so a shorter cd is used whole.
            fstwo=cd.substring(0, Math.min(cd.length(), 2));
            // The "date" extra must use dd-MM-yyyy; on a parse failure the codes and dates below
            // stay null.
            DateFormat format = new SimpleDateFormat("dd-MM-yyyy");
            Date date = null;
            try {
                date = format.parse(this.date);
                cal.setTime(date);

                // Codes are fstwo + day + month + year with no zero padding, so day 5 of month 1
                // contributes "51" before the year; the month gets +1 because Calendar months
                // start at 0.
                cal.add(Calendar.DATE, -1);
                previousCode = fstwo+cal.get(Calendar.DATE) + (cal.get(Calendar.MONTH) + 1) + cal.get(Calendar.YEAR)+".txt";
                date1=format.format(cal.getTime());

                // Adding 2 to the previous day lands on the next day, crossing month and year ends
                // through Calendar.
                cal.add(Calendar.DATE, 2);
                nextCode = fstwo+cal.get(Calendar.DATE) + (cal.get(Calendar.MONTH) + 1) + cal.get(Calendar.YEAR)+".txt";
                date2=format.format(cal.getTime());

            } catch (ParseException e) {
                e.printStackTrace();
            }




        }

        testUrl= rest +cd;


        // Deletes any leftover tump.txt in the app's files directory before loading.
        cachedFile=new File(getApplicationContext().getFilesDir() + "/tump.txt");
        if (cachedFile.exists())
            cachedFile.delete();



        // The wait dialog is opened first so al is set before the download finishes; onPostExecute
        // dismisses it on success.
        openDialog(R.layout.waitdia);
        new LongOperation3().execute();

    }


    /**
     * count is the question on screen, maincount is the furthest question reached, and answerCount
     * is how many questions have been answered. Answers are taken only when answerCount equals
     * count, which happens only at the furthest unanswered question.
     */
    public void nx(){
        // Only at the furthest question reached can a new question be unlocked; otherwise the user
        // is stepping forward through questions already answered.
        if (count==maincount){
            // At the furthest question you can move on only after answering it (answerCount >
            // count). This guarantees every question behind it has an entry in resp.
            if (count+1<qcount) {
                if (answerCount>count) {
                    for (int i = 0; i < 4; i++) {
                        bt[i].setBackground(getResources().getDrawable(R.drawable.newbg3));
                    }

                    // count and maincount advance together, so the new question becomes the
                    // furthest one reached.
                    count++;

                    translated=false;
                    tr.setText("Translate");
                    tr.setEnabled(true);

                    maincount = count;

                    ct.setText(count + 1 + "/" + qcount);
                    qs.setText(qst[count]);
                    bt1.setText(opt[count * 4]);
                    bt2.setText(opt[count * 4 + 1]);
                    bt3.setText(opt[count * 4 + 2]);
                    bt4.setText(opt[count * 4 + 3]);

                    // The new question gets fresh listeners so it can be answered.
                    listen(bt1, "a");
                    listen(bt2, "b");
                    listen(bt3, "c");
                    listen(bt4, "d");
                }else {
                    Toast.makeText(testing.this, "Please Submit a Response!", Toast.LENGTH_LONG).show();
                }

            }
            else {
                // On the last question: unanswered prompts for an answer; answered opens the
                // result dialog unless one is already showing.
                if (answerCount==count)
                    Toast.makeText(testing.this, "Please Submit a Response!", Toast.LENGTH_LONG).show();
                else if (!al.isShowing()) {
                    openDialog(R.layout.dia);
                    Toast.makeText(testing.this, "No More Questions Available!", Toast.LENGTH_LONG).show();
                }
            }
        }else{
            // Moving forward through answered questions toward maincount; count is below maincount
            // here, so count+1 stays within range.
            count=count+1;

            tr.setEnabled(true);
            tr.setText("Translate");
            translated=false;

            for (int i = 0; i < 4; i++) {
                bt[i].setBackground(getResources().getDrawable(R.drawable.newbg3));
            }


            ct.setText(count + 1 + "/" + qcount);
            qs.setText(qst[count]);
            bt1.setText(opt[count * 4]);
            bt2.setText(opt[count * 4 + 1]);
            bt3.setText(opt[count * 4 + 2]);
            bt4.setText(opt[count * 4 + 3]);

            // Only the furthest question keeps working answer buttons; earlier ones are read-only,
            // so their stored answers cannot change.
            if (count==maincount) {
                listen(bt1, "a");
                listen(bt2, "b");
                listen(bt3, "c");
                listen(bt4, "d");
            }else {
                bt1.setOnClickListener(null);
                bt2.setOnClickListener(null);
                bt3.setOnClickListener(null);
                bt4.setOnClickListener(null);
            }

            // Questions already answered are redrawn with their marks; the furthest question, if
            // still unanswered, has no entry yet and stays plain.
            if(resp.size()>count) {
                // A right answer turns the chosen button green; a wrong one turns it red and the
                // correct button green, with lst mapping each letter to its button.
                if (ans[count].toLowerCase().equals(resp.get(count))) {
                    bt[lst.indexOf(resp.get(count))].setBackground(getResources().getDrawable(R.drawable.grn));

                } else {
                    bt[lst.indexOf(resp.get(count))].setBackground(getResources().getDrawable(R.drawable.rd));
                    bt[lst.indexOf(ans[count].toLowerCase())].setBackground(getResources().getDrawable(R.drawable.grn));
                }
            }
        }
    }

    /**
     * Cancelling the timer keeps onFinish from opening a dialog after the screen is gone; the
     * speech engine is stopped and shut down to release it.
     */
    public void onDestroy() {
        if(cdt != null){
            cdt.cancel();
        }
        if(tts != null){
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Steps back one question; nothing happens on the first question.
     */
    public void pr(View v) {
        if (count>0) {


            tr.setEnabled(true);
            translated=false;
            tr.setText("Translate");

            count -= 1;
            for (int i = 0; i < 4; i++) {
                bt[i].setBackground(getResources().getDrawable(R.drawable.newbg3));
            }

            ct.setText(count + 1 + "/" + qcount);
            qs.setText(qst[count]);
            bt1.setText(opt[count * 4]);
            bt2.setText(opt[count * 4 + 1]);
            bt3.setText(opt[count * 4 + 2]);
            bt4.setText(opt[count * 4 + 3]);

            // Any earlier question was answered before nx let the user pass it, so resp has its
            // entry; listeners are cleared so the answer cannot change.
            bt1.setOnClickListener(null);
            bt2.setOnClickListener(null);
            bt3.setOnClickListener(null);
            bt4.setOnClickListener(null);

            if (ans[count].toLowerCase().equals(resp.get(count))) {
                bt[lst.indexOf(resp.get(count))].setBackground(getResources().getDrawable(R.drawable.grn));

            } else {
                bt[lst.indexOf(resp.get(count))].setBackground(getResources().getDrawable(R.drawable.rd));
                bt[lst.indexOf(ans[count].toLowerCase())].setBackground(getResources().getDrawable(R.drawable.grn));
            }


        }

    }

    /**
     * Binds a button to a letter; the listener is replaced each time the buttons are rebound for a
     * new question.
     */
    public void listen(final Button b, final String an) {
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check blocks a second answer for the same question. The response is stored
                // at its question index before answerCount moves on.
                if (answerCount==count) {

                    // Questions are answered strictly in order, so resp already has count entries
                    // and this appends at index count.
                    resp.add(count, an);

                    if (ans[count].toLowerCase().equals(an)) {
                        b.setBackground(getResources().getDrawable(R.drawable.grn));
                        // score rises only on a correct first answer, because later taps on the
                        // same question are refused.
                        score++;
                    } else {
                        b.setBackground(getResources().getDrawable(R.drawable.rd));
                        bt[lst.indexOf(ans[count].toLowerCase())].setBackground(getResources().getDrawable(R.drawable.grn));
                    }

                    // Moving answerCount past count unlocks nx for this question and locks further
                    // taps.
                    answerCount++;


            }else {
                    Toast.makeText(testing.this, "Already Answered!", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * Builds a non-cancelable dialog from the layout and stores it in al; waitdia gets a spinning
     * image, and any other layout is set up as the result dialog with score, neighbour-file
     * buttons, exit and review.
     */
    public void openDialog(int layout) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(layout, null);
        builder.setView(view);
        final AlertDialog alert = builder.create();
        alert.setCancelable(false);
        this.al = alert;

        if (layout != R.layout.waitdia) {

            Button cnc = view.findViewById(R.id.cnc);
            Button response = view.findViewById(R.id.response);
            TextView sctxt = view.findViewById(R.id.sctxt);
             final Button pr1 = view.findViewById(R.id.pr1);
             final Button nx1= view.findViewById(R.id.nx1);

             resultsShown=true;
             // For tcd 2 the countdown stops as soon as results appear, so onFinish cannot fire
             // later.
             if (tcd==2) {
                 cdt.cancel();
                 pr1.setBackground(getResources().getDrawable(R.drawable.rd));
                 pr1.setTextColor(Color.WHITE);
                 pr1.setTypeface(Typeface.DEFAULT_BOLD);

                 nx1.setBackground(getResources().getDrawable(R.drawable.rd));
                 nx1.setTextColor(Color.WHITE);
                 nx1.setTypeface(Typeface.DEFAULT_BOLD);
             } else if (tcd==1){
                 pr1.setBackground(getResources().getDrawable(R.drawable.newbg));
                 pr1.setTextColor(Color.BLACK);
                 pr1.setTypeface(Typeface.DEFAULT_BOLD);

                 nx1.setBackground(getResources().getDrawable(R.drawable.newbg));
                 nx1.setTextColor(Color.BLACK);
                 nx1.setTypeface(Typeface.DEFAULT_BOLD);
             }

            pr1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    // Relaunches this activity on the previous file with the same tcd and rest,
                    // then finishes this one so only the new quiz remains on the back stack.
                    Intent intent = new Intent(getApplicationContext(), testing.class);
                    intent.putExtra("cd",previousCode);
                    intent.putExtra("tcd",tcd);
                    intent.putExtra("rest",rest);

                    if (tcd==1) {
                        intent.putExtra("date", date1);
                        intent.putExtra("top",tst.getText().toString());
                    }
                    else {
                        intent.putExtra("date", "");
                        // The title is rebuilt from cc, so file 7's previous button opens "Mock
                        // Test - 6".
                        intent.putExtra("top","Mock Test - "+(cc-1));
                    }

                    startActivity(intent);
                    finish();
                }
            });

            nx1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getApplicationContext(), testing.class);
                    intent.putExtra("cd",nextCode);
                    intent.putExtra("tcd",tcd);
                    intent.putExtra("rest",rest);

                    if (tcd==1) {
                        intent.putExtra("date", date2);
                        intent.putExtra("top",tst.getText().toString());
                    }
                    else {
                        intent.putExtra("date", "");
                        intent.putExtra("top","Mock Test - "+(cc+1));
                    }

                    startActivity(intent);
                    finish();

                }
            });

            // For example, a score of 7 of 9 gives 77.777..., shown as "77.78" because at most two
            // fraction digits are kept.
            float percent = (float) score * 100 / qcount;
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(2);
             sctxt.setText("SCORE = " + score + "/" + qcount + "\n\nPERCENTAGE = " + df.format(percent) + "%");


            cnc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(testing.this, MainActivity.class));
                    finish();
                }
            });

            // Closes the dialog so answers can be reviewed; al then stops showing, and nx on the
            // last question can open it again.
            response.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    al.dismiss();
                }
            });
        }else {
           // The wait layout only gets the spinner; its dialog has no buttons and is dismissed
           // from onPostExecute.
           iv=view.findViewById(R.id.hg);
           startLoading(iv);
        }

        alert.show();
    }


    /**
     * Counts down the time limit on the tm view and opens the result dialog when time runs out,
     * unless results are already shown.
     */
    private void startTimer(int minutes) {

        final TextView timeView = findViewById(R.id.tm);
        // The time limit is in minutes. For example 30 gives 1,800,000 ms, ticking every second.
        cdt = new CountDownTimer(60*1000*minutes, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Shows the remaining time as m:ss: 125000 ms gives 2 whole minutes and 125 - 120
                // = 5 seconds, shown as "2:05".
                timeView.setText(String.format("%d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                time=(int) (6000000L-millisUntilFinished)/1000;
            }

            @Override
            public void onFinish() {
                timeView.setText("0:00");
                if (!resultsShown) {
                    openDialog(R.layout.dia);
                    Toast.makeText(getApplicationContext(), "Time Up!!", Toast.LENGTH_LONG).show();
                }
            }
        }.start();

    }

    /**
     * Asks for confirmation only while al is not showing; when a dialog is showing, back is
     * handled by default.
     */
    @Override
    public void onBackPressed() {
        if (!al.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Exit Test");
            builder.setMessage("Do you want to exit the test?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    //for Exit the Current Activity
                    startActivity(new Intent(testing.this, MainActivity.class));
                    finish();

                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    //  Action for 'NO' Button
                    dialog.cancel();

                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }else {
            super.onBackPressed();
        }
    }


    /**
     * Reads the current question aloud in US English, ignoring taps while the engine is still
     * speaking.
     */
    public void spch(View view) {
        if (tts!=null && !tts.isSpeaking()) {

            if (succ==1) {
                String qrs = qs.getText().toString();
                tts.setLanguage(Locale.US);
                tts.speak(qrs, TextToSpeech.QUEUE_ADD, null);
            } else {
                Toast.makeText(getApplicationContext(), "Speech is not available now!", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Registers callbacks on the translator and then runs it with the joined text, source "auto"
     * and the chosen tcode.
     */
    public void translate(translate_api translator) {
        translator.setOnTranslationCompleteListener(new translate_api.OnTranslationCompleteListener() {

            @Override
            public void onStartTranslation() {
                Toast.makeText(testing.this, "Translating Please Wait...", Toast.LENGTH_LONG).show();
                for (int i = 0; i < 4; i++) {
                    bt[i].setEnabled(false);
                }
                prev.setEnabled(false);
                nxt.setEnabled(false);
            }

            @Override
            public void onCompleted(String translation) {
                // If fewer than five parts come back, the assignments stop at the first missing
                // index and the later views keep their current text.
                String[] spl=translation.split("###");

                try {
                    qs.setText(spl[0]);
                    bt1.setText(spl[1]);
                    bt2.setText(spl[2]);
                    bt3.setText(spl[3]);
                    bt4.setText(spl[4]);
                }catch (ArrayIndexOutOfBoundsException e){
                }
                for (int i = 0; i < 4; i++) {
                    bt[i].setEnabled(true);
                }
                prev.setEnabled(true);
                nxt.setEnabled(true);
                tr.setEnabled(true);
            }

            @Override
            public void onError(Exception e) {
                for (int i = 0; i < 4; i++) {
                    bt[i].setEnabled(true);
                }
                prev.setEnabled(true);
                nxt.setEnabled(true);
                tr.setEnabled(true);
                tr.setText("Translate");
                translated=false;
                Toast.makeText(testing.this, "Error Translating!!", Toast.LENGTH_LONG).show();
            }
        });

        translator.execute(trtxt, "auto", tcode);
    }
}
