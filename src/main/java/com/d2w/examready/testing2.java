/*
 * Runs one multiple-choice test session cut from a question bank string stored in TinyDB under
 * "master". The session is either a daily set of ten questions (tcd 1) or a sectioned, timed mock
 * test (tcd 2). onCreate reads the launching extras and mode settings, opens a wait dialog and
 * starts LongOperation3, which builds a "questions###options###answers" text off the main thread;
 * showTest then splits that text on "@@@" into qst, opt and ans, with four option slots per
 * question. Taps go through listen, which scores the current question and updates the per-section
 * lists, while nx and pr move count within 0..maincount, maincount being the furthest question
 * reached. openDialog with the result layout saves results, adds to lifetime totals and offers the
 * previous or next test by relaunching this activity; the rules dialog, and for mock tests the
 * countdown, wait for the interstitial ad callbacks.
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Expects launch extras "cd", "tcd", "rest" and "top", and reads the question bank and mode setup
 * from TinyDB and default shared preferences.
 */
public class testing2 extends AppCompatActivity {
    /**
     * startLoading uses these three values to spin the hourglass one full turn from 0 to 360
     * degrees every 1000 ms.
     */
    private static final float ROTATE_FROM = 0.0f;
    private static final float ROTATE_TO = 360.0f;
    private static final int DURATION = 1000;
    /**
     * The modal dialog currently in use, replaced on each openDialog call; the ad callbacks, nx
     * and onBackPressed all act on whichever dialog it holds at that moment.
     */
    AlertDialog al;
    /**
     * count is the index of the shown question and maincount the furthest index reached.
     * answerCount counts answers given, and mck and cc hold the mock number taken from cd. range1
     * and range2 bound the daily window, while attemptCount and wrongCount feed the result text.
     */
    int count,err,cc,mck=0,day,month,answerCount,range1,range2,maincount,attemptCount=0,wrongCount=0;
    /**
     * qst has one entry per question, opt four per question (question i owns opt[i*4] to
     * opt[i*4+3]) and ans one answer letter per question.
     */
    String[] qst,opt,ans;
    String cd,testText="",ext,tcode="bn",rest,date,date1,date2,mockSetup="",testUrl,ranges,resultKey="",nextCode,previousCode,groupKeys="";
    TextToSpeech tts;
    File cachedFile;
    Calendar cal;
    /**
     * resultsShown becomes true once the result dialog has been built and gates a second build.
     * languageChosen and translated drive the two-step behaviour of the translate button.
     */
    boolean resultsShown,languageChosen,translated;
    Button prev,nxt,bt1,bt2,bt3,bt4,tr;
    /**
     * Ordered to match lst, so lst.indexOf of an answer letter "a" to "d" gives the index of its
     * button.
     */
    Button bt[];
    /**
     * Indices of questions that already received an answer; listen, nx and pr check it before
     * scoring or colouring.
     */
    List<Integer> answered = new ArrayList<>();
    List<String> lst;
    TextView qs,ct,tm,tst;
    CountDownTimer cdt;
    /**
     * qcount is the number of questions in this session, timeLimit is the mock duration in
     * minutes, succ is 1 only after speech initialised with usable US English, and tcd selects the
     * mode.
     */
    int qcount,timeLimit,time,succ,tcd;
    /**
     * Rises by 1 per right answer and falls by 0.333 per wrong one, so it can be fractional or
     * negative; for example 5 right and 2 wrong give 4.334.
     */
    double score;
    TinyDB tdb;
    long trans;
    String trtxt,questionBank,fstwo;
    /**
     * resp holds the chosen letter per question index, read back by nx and pr. sectionNames is
     * filled by readSections and read by showReport and saveSectionResults.
     */
    ArrayList<String> resp,sectionNames,dt2,dt4,qlist;
    /**
     * Parallel per-section lists indexed like sectionNames: wrong answers, question counts and
     * running end positions.
     */
    ArrayList<Integer> sectionWrong,sectionSizes,sectionEnds;
    ArrayList<Double> sectionScores;
    int catcode;
    private InterstitialAd mInterstitialAd;
    ImageView iv;
    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Sets up the per-section lists, starts the interstitial load, reads the bank and views, and
     * wires speech and translation. It then applies the mode-specific setup from the extras, opens
     * the wait dialog and starts the background question selection before loading the banner.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing2);
        // These lists must exist before LongOperation3 runs, because readSections adds to them
        // from the background thread.
        sectionNames= new ArrayList<>();
        dt2= new ArrayList<>();
        sectionWrong = new ArrayList<>();
        dt4= new ArrayList<>();
        sectionScores = new ArrayList<>();
        sectionSizes= new ArrayList<>();
        sectionEnds= new ArrayList<>();
        // Ten slots per-section are used for score, wrong count and running totals. readSections
        // fills only as many as there are sections.
        for(int i=0;i<10;i++){
            sectionScores.add(i,0.0);
            sectionWrong.add(i,0);
            sectionEnds.add(i,0);
        }

        // Load callbacks arrive after onCreate returns. By then al holds the wait dialog opened by
        // openDialog(R.layout.waitdia) further down, so every path dismisses it and then shows the
        // rules.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000001", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            // The ad is shown as soon as it loads; whether it is later dismissed or fails to show,
            // the wait dialog closes and the rules dialog follows.
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                mInterstitialAd.show(testing2.this);
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        al.dismiss();
                        rule();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        al.dismiss();
                        rule();

                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                al.dismiss();
                mInterstitialAd = null;
                rule();

            }
        });


        // questionBank is the whole bank text that pickDailyQuestions or pickMockQuestions slices
        // up.
        tdb = new TinyDB(this);
        questionBank=tdb.getString("master");
        // month is subtracted from day in pickDailyQuestions to step the daily window back ten
        // questions per day.
        month=(int)tdb.getLong("month");

        tst = findViewById(R.id.tst);
        qs = findViewById(R.id.qs);
        ct = findViewById(R.id.ct);
        tm = findViewById(R.id.tm);

        bt1 = findViewById(R.id.bt1);
        bt2 = findViewById(R.id.bt2);
        bt3 = findViewById(R.id.bt3);
        bt4 = findViewById(R.id.bt4);

        tr = findViewById(R.id.tr);
        prev = findViewById(R.id.prev);
        nxt = findViewById(R.id.nxt);
        cal = Calendar.getInstance();

        // A missing or zero "trans" preference hides the translate button for the whole session.
        SharedPreferences s = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        trans = s.getLong("trans", 0);
        if (trans == 0) {
            tr.setVisibility(View.GONE);
        }
        // Initialisation finishes asynchronously, so succ stays 0 until onInit runs; spch refuses
        // to speak while succ is not 1.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // succ becomes 1 only when US English is neither unsupported nor missing data;
                    // when init fails, the branch is skipped and succ keeps 0.
                    if (tts.setLanguage(Locale.US) == TextToSpeech.LANG_NOT_SUPPORTED || tts.setLanguage(Locale.US) == TextToSpeech.LANG_MISSING_DATA)
                        succ= 0;
                    else {
                        succ = 1;
                    }
                }
            }
        });

        bt = new Button[]{bt1, bt2, bt3, bt4};
        // Maps a letter to its button index, for example "c" to 2, for colouring the chosen and
        // the correct answer.
        lst = new ArrayList<>();
        lst.add(0,"a");
        lst.add(1,"b");
        lst.add(2,"c");
        lst.add(3,"d");
        resp= new ArrayList<>();
        // Pre-filled with 200 empty strings, so the resp.size() > count check in nx holds for
        // indices below 200.
        for(int i=0;i<200;i++){
            resp.add(i,"");
        }
        qlist= new ArrayList<>();
        nxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nx();
            }
        });

        // The first tap only asks for a target language. Later taps alternate between requesting a
        // translation and restoring the original text from qst and opt.
        tr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(!languageChosen){
                    AlertDialog.Builder builder = new AlertDialog.Builder(testing2.this);
                    View view = getLayoutInflater().inflate(R.layout.trans_dia, null);
                    builder.setView(view);
                    final AlertDialog alert = builder.create();
                    alert.setCancelable(false);
                    Button en = view.findViewById(R.id.en);
                    Button bn = view.findViewById(R.id.bn);
                    Button hn = view.findViewById(R.id.hn);

                    en.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tcode="en";
                            languageChosen=true;
                            Toast.makeText(testing2.this,"Language set to English",Toast.LENGTH_LONG).show();
                            alert.dismiss();

                        }
                    });
                    bn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tcode="bn";
                            Toast.makeText(testing2.this,"Language set to Bangla",Toast.LENGTH_LONG).show();
                            languageChosen=true;
                            alert.dismiss();
                        }
                    });
                    hn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tcode="hi";
                            Toast.makeText(testing2.this,"Language set to Hindi",Toast.LENGTH_LONG).show();
                            languageChosen=true;
                            alert.dismiss();
                        }
                    });
                    alert.show();
                }
                else{
                    if(!translated){
                        // The question and four options are joined with "###" so one request
                        // carries all five. translate's onCompleted splits the output on "###" in
                        // the same order.
                        trtxt = qs.getText() + "###" + bt1.getText() + "###" + bt2.getText() + "###" + bt3.getText() + "###" + bt4.getText();
                        translate_api translator = new translate_api();
                        translate(translator);
                        // The button stays disabled until translate's onCompleted or onError
                        // enables it again, so a second request cannot start while one is running.
                        tr.setEnabled(false);
                        tr.setText("Original");
                        translated=true;
                    }
                    else{
                        // Restores the untranslated texts of the current question; its options
                        // start at count * 4.
                        qs.setText(qst[count]);
                        int t = count * 4;
                        bt1.setText(opt[t]);
                        bt2.setText(opt[t + 1]);
                        bt3.setText(opt[t+2]);
                        bt4.setText(opt[t+3]);
                        translated=false;
                        tr.setText("Translate");
                    }
                }

            }
        });


        // getExtras() must return a bundle here. tcd defaults to 1 (daily) when absent.
        cd = getIntent().getExtras().getString("cd","");
        tcd=getIntent().getExtras().getInt("tcd",1);
        rest=getIntent().getExtras().getString("rest","");
        String top=getIntent().getExtras().getString("top");
        tst.setText(top);




        // Mock mode: all digits of cd form the mock number. For example, a cd whose digits are 12
        // gives mck and cc 12; parseInt throws when cd has no digits.
        if(tcd==2) {
            mck = Integer.parseInt(cd.replaceAll("[^0-9]", ""));
            tm.setVisibility(View.VISIBLE);
            cc = Integer.parseInt(cd.replaceAll("[^0-9]", ""));
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            catcode = sp.getInt("catcode", 1);
            // catcode selects the stored key whose value becomes mockSetup. For an unknown code,
            // ext stays null.
            switch (catcode) {
                case 11: ext = "exe"; break;
                case 12: ext = "mis"; break;
                case 13: ext = "clerk"; break;
                case 21: ext = "cgl"; break;
                case 22: ext = "chsl"; break;
                case 23: ext = "mts"; break;
                case 31: ext = "ntpc"; break;
                case 32: ext = "grd"; break;
                case 41: ext = "con"; break;
                case 42: ext = "si"; break;
                case 43: ext = "kol"; break;
                case 51: ext = "ibpo"; break;
                case 52: ext = "sbpo"; break;
                case 53: ext = "bclerk"; break;
                default: break;
            }
            // mockSetup is the stored "%%%"-separated setup string that pickMockQuestions parses.
            mockSetup=tdb.getString(ext);

            // The neighbouring mocks are addressed by bare numbers, so cc 12 gives previousCode
            // "11" and nextCode "13", passed back as cd on relaunch.
            previousCode=""+(cc-1);
            nextCode=""+(cc+1);

        }
        else if(tcd==1){
            // day is compared with the current day of year in openDialog and shifted by one for
            // the previous or next daily test.
            day=getIntent().getExtras().getInt("day",0);
            // tcd 1 is a daily test. cd picks a stored range "start" + "mmm" + "end" and a key
            // resultKey for saving results. Previous and next keep the same cd and change only the
            // day.
            switch(cd) {
                case "a" : ranges=tdb.getString("range1"); resultKey="8"; break;
                case "b" : ranges=tdb.getString("range2");resultKey="1"; break;
                case "c" : ranges=tdb.getString("range3"); resultKey="9";break;
                case "d" : ranges=tdb.getString("range4"); resultKey="2"; break;
                case "e" : ranges=tdb.getString("range5"); resultKey="6"; break;
                case "f" : ranges=tdb.getString("range6"); resultKey="3"; break;
            }
            // ranges has the form "startmmmend". For example, "100mmm500" gives range1 100 and
            // range2 500. cd must be one of "a" to "f", or ranges is still null here.
            range1=Integer.parseInt(ranges.split("mmm")[0]);
            range2=Integer.parseInt(ranges.split("mmm")[1]);
            previousCode=cd;
            nextCode=cd;

        }
            testUrl=rest+cd;

        // Any tump.txt left in the files directory is removed at the start of each session.
        cachedFile=new File(getApplicationContext().getFilesDir()+"/tump.txt");
        if(cachedFile.exists()){
            cachedFile.delete();
        }

        // The wait dialog becomes al before the task starts; the task itself never dismisses it,
        // only the ad callbacks do.
        openDialog(R.layout.waitdia);
        new LongOperation3().execute();

        // The banner view is created in code and added to its container before loadBanner sizes it
        // and requests an ad.
        adContainerView = findViewById(R.id.adView_container2);
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        adContainerView.addView(adView);
        loadBanner();


    }


    /**
     * Spins the given view endlessly around its own centre at a constant speed, one turn per
     * DURATION milliseconds; setFillAfter keeps the last frame if it stops.
     */
    protected void startLoading(ImageView iv) {

        RotateAnimation rotateAnimation = new RotateAnimation(ROTATE_FROM, ROTATE_TO,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(DURATION);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        iv.startAnimation(rotateAnimation);

    }



    public void showTest(String text){
        String[] parts = new String[0];
        String[] sections;
        if(tcd==2){
            parts  = text.split("kklegend");
            sections = parts[0].split("###");

        }else{
            sections = text.split("###");
        }
        String questionPart = sections[0];
        String optionPart = sections[1];
        // Whitespace is stripped from the answer part, so a stored "a\n" still matches the tapped
        // letter "a".
        String answerPart = sections[2].replaceAll("\\s+","");
        qst=questionPart.split("@@@");
        opt = optionPart.split("@@@");
        ans = answerPart.split("@@@");


        qcount=qst.length;
        // count is still 0 here, so opt[count] to opt[count+3] are the first question's four
        // options, the same as count * 4.
        qs.setText(qst[count]);
        bt1.setText(opt[count]);
        bt2.setText(opt[count+1]);
        bt3.setText(opt[count+2]);
        bt4.setText(opt[count+3]);

        listen(bt1,"a");
        listen(bt2,"b");
        listen(bt3,"c");
        listen(bt4,"d");


        // The legend must be a plain integer number of minutes; rule later passes it to
        // startTimer.
        if(tcd==2) {
            timeLimit=Integer.valueOf(parts[1]);
        }

    }

    /**
     * Moves one question forward. At the frontier (count == maincount) it advances, raises
     * maincount to the new index and rebinds the answer buttons. On the last question it opens the
     * result dialog the first time and re-shows it afterwards. Behind the frontier it only
     * redisplays a question already passed.
     */
    public void nx() {
        if(count==maincount){
            // answerCount > count means the current frontier question has been answered.
            if(count+1<qcount && answerCount>count ){
                if(answerCount>count){
                    for(int i=0;i<4;i++){
                        bt[i].setBackground(getResources().getDrawable(R.drawable.newbg3));
                    }
                    count++;
                    translated=false;
                    tr.setText("Translate\nPowered By Google®");
                    tr.setEnabled(true);
                    maincount=count;

                    // The counter is 1-based, so count 4 with 10 questions shows "5/10".
                    ct.setText(count+1+"/"+qcount);
                    qs.setText(qst[count]);
                    int t=count*4;
                    bt1.setText(opt[t]);
                    bt2.setText(opt[t+1]);
                    bt3.setText(opt[t+2]);
                    bt4.setText(opt[t+3]);

                    listen(bt1,"a");
                    listen(bt2,"b");
                    listen(bt3,"c");
                    listen(bt4,"d");
                }
                else{
                    Toast.makeText(this,"Skipped!",Toast.LENGTH_LONG).show();
                    for(int i=0;i<4;i++){
                        bt[i].setBackground(getResources().getDrawable(R.drawable.newbg3));
                    }
                    count++;
                    translated=false;
                    tr.setText("Translate\nPowered By Google®");
                    tr.setEnabled(true);
                    maincount=count;

                    ct.setText(count+1+"/"+qcount);
                    qs.setText(qst[count]);
                    int t=count*4;
                    bt1.setText(opt[t]);
                    bt2.setText(opt[t+1]);
                    bt3.setText(opt[t+2]);
                    bt4.setText(opt[t+3]);

                    listen(bt1,"a");
                    listen(bt2,"b");
                    listen(bt3,"c");
                    listen(bt4,"d");
                }
            }
            else{
                // count + 1 == qcount means the last question is showing. For example, with 10
                // questions, count 9 leads here instead of advancing.
                if(count+1==qcount ){
                    // After the result dialog was built once, its response button only dismissed
                    // it, so al still holds it and is shown again instead of saving results twice.
                    if(resultsShown){
                        al.show();
                    }
                    else if(!al.isShowing()){

                        openDialog(R.layout.dia);
                        Toast.makeText(this,"No More Questions Available!",Toast.LENGTH_LONG).show();

                    }

                }
                else{

                    // Both branches advance the same way, so an unanswered frontier question can
                    // be skipped; listen counts it as not attempted in the results.
                    if(answerCount==count){
                        for(int i=0;i<4;i++){
                            bt[i].setBackground(getResources().getDrawable(R.drawable.newbg3));
                        }
                        count++;
                        translated=false;
                        tr.setText("Translate\nPowered By Google®");
                        tr.setEnabled(true);
                        maincount=count;

                        ct.setText(count+1+"/"+qcount);
                        qs.setText(qst[count]);
                        int t=count*4;
                        bt1.setText(opt[t]);
                        bt2.setText(opt[t+1]);
                        bt3.setText(opt[t+2]);
                        bt4.setText(opt[t+3]);

                        listen(bt1,"a");
                        listen(bt2,"b");
                        listen(bt3,"c");
                        listen(bt4,"d");
                    }
                    else{
                        for(int i=0;i<4;i++){
                            bt[i].setBackground(getResources().getDrawable(R.drawable.newbg3));
                        }
                        count++;
                        translated=false;
                        tr.setText("Translate\nPowered By Google®");
                        tr.setEnabled(true);
                        maincount=count;

                        ct.setText(count+1+"/"+qcount);
                        qs.setText(qst[count]);
                        int t=count*4;
                        bt1.setText(opt[t]);
                        bt2.setText(opt[t+1]);
                        bt3.setText(opt[t+2]);
                        bt4.setText(opt[t+3]);

                        listen(bt1,"a");
                        listen(bt2,"b");
                        listen(bt3,"c");
                        listen(bt4,"d");
                    }

                }
            }
        }
        else{
            // moving forward through questions already seen
            count++;
            tr.setEnabled(true);
            tr.setText("Translate\nPowered By Google®");
            translated=false;
            for(int i=0;i<4;i++){
                bt[i].setBackground(getResources().getDrawable(R.drawable.newbg3));
            }
            ct.setText(count+1+"/"+qcount);
            qs.setText(qst[count]);
            int t=count*4;
            bt1.setText(opt[t]);
            bt2.setText(opt[t+1]);
            bt3.setText(opt[t+2]);
            bt4.setText(opt[t+3]);

            // Reaching maincount again brings back the live frontier question, so its buttons
            // accept answers. Earlier questions lose their listeners and get the newbg4 look to
            // mark them read-only.
            if(count==maincount){
                listen(bt1,"a");
                listen(bt2,"b");
                listen(bt3,"c");
                listen(bt4,"d");
            }
            else{
                for(int i=0;i<4;i++){
                    bt[i].setBackground(getResources().getDrawable(R.drawable.newbg4));
                }
                bt1.setOnClickListener(null);
                bt2.setOnClickListener(null);
                bt3.setOnClickListener(null);
                bt4.setOnClickListener(null);
            }

            // Answered questions are repainted: the chosen button turns green when right, or red
            // with the correct one green when wrong.
            if(answered.contains(count)){
                for(int i=0;i<4;i++){
                    bt[i].setBackground(getResources().getDrawable(R.drawable.newbg3));
                }
                if(resp.size()>count){
                    if(ans[count].toLowerCase().equals(resp.get(count))){
                        bt[lst.indexOf(resp.get(count))].setBackground(getResources().getDrawable(R.drawable.grn));
                    }
                    else{
                        bt[lst.indexOf(resp.get(count))].setBackground(getResources().getDrawable(R.drawable.rd));
                        bt[lst.indexOf(ans[count].toLowerCase())].setBackground(getResources().getDrawable(R.drawable.grn));
                    }
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        // The countdown is cancelled, and the speech engine stopped and shut down, so they are
        // released with the activity.
        if (cdt != null) {
            cdt.cancel();
        }
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }


    /**
     * Steps back one question, a no-op at index 0. The shown question always becomes read-only
     * here, even when it is the frontier question; nx rebinds the listeners when count returns to
     * maincount.
     */
    public void pr(View v){
        if(count>0){
            tr.setEnabled(true);
            translated=false;
            tr.setText("Translate\nPowered By Google®");

            count--;
            for(int i=0;i<4;i++){
                bt[i].setBackground(getResources().getDrawable(R.drawable.newbg4));
            }
            ct.setText(count+1+"/"+qcount);
            qs.setText(qst[count]);
            int t=count*4;

            bt1.setText(opt[t]);
            bt2.setText(opt[t+1]);
            bt3.setText(opt[t+2]);
            bt4.setText(opt[t+3]);
            bt1.setOnClickListener(null);
            bt2.setOnClickListener(null);
            bt3.setOnClickListener(null);
            bt4.setOnClickListener(null);

            if(answered.contains(count)){
                for(int i=0;i<4;i++){
                    bt[i].setBackground(getResources().getDrawable(R.drawable.newbg3));
                }
                // Unlike nx, there is no size check on resp here; an index in answered has a
                // recorded letter, because listen adds both together.
                if(ans[count].toLowerCase().equals(resp.get(count))){
                    bt[lst.indexOf(resp.get(count))].setBackground(getResources().getDrawable(R.drawable.grn));
                }
                else{
                    bt[lst.indexOf(resp.get(count))].setBackground(getResources().getDrawable(R.drawable.rd));
                    bt[lst.indexOf(ans[count].toLowerCase())].setBackground(getResources().getDrawable(R.drawable.grn));
                }

            }
        }
    }


    /**
     * Binds an answer listener for the letter an. The listener reads count when tapped, not when
     * bound, so the same binding scores whichever question is showing at the time.
     */
    public void listen(Button b, String an){
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // answered records every question index already answered. A second tap on the same
            // question only shows a toast and does not change the score.
            if(!answered.contains(count)){
                    // The letter is stored at the question's index so nx and pr can recolour the
                    // choice on later visits.
                    resp.add(count,an);
                    attemptCount++;
                    answered.add(count);

                // Stored answers are lowercased before comparing, so "B" in the bank matches the
                // letter "b" of the second button.
                if(ans[count].toLowerCase().equals(an)){
                    b.setBackground(getResources().getDrawable(R.drawable.grn));
                    score++;
                    // The question is credited to the first section whose running total covers it.
                    // With sectionEnds [25, 50], count 30 is question 31 and falls in section 1.
                    // Trailing zero slots never match.
                    for(int m=0;m<sectionEnds.size();m++){
                        if(count+1<=sectionEnds.get(m)){
                            double n = sectionScores.get(m)+1.0;
                            sectionScores.set(m,n);
                            break;
                        }
                    }


                }
                else{
                    // A wrong answer costs 0.333, so three wrong answers roughly cancel one right
                    // one. That amount is also taken from the section score, and sectionWrong
                    // counts the section's wrong answers.
                    score=score-0.333;
                    for(int m=0;m<sectionEnds.size();m++){
                        if(count+1<=sectionEnds.get(m)){
                            double n = sectionScores.get(m)-0.333;
                            sectionScores.set(m,n);
                            int dtt=sectionWrong.get(m);
                            sectionWrong.set(m,dtt+1);
                            break;
                        }
                    }
                    wrongCount++;
                    b.setBackground(getResources().getDrawable(R.drawable.rd));
                    // The correct answer must be one of "a" to "d"; any other letter makes
                    // lst.indexOf return -1 and the array access throws.
                    bt[lst.indexOf(ans[count].toLowerCase())].setBackground(getResources().getDrawable(R.drawable.grn));

                }
                // answerCount counts answers given. nx compares it with count to tell whether the
                // current question was answered or skipped.
                answerCount++;
            }
            else{
                Toast.makeText(testing2.this,"Already Answered!",Toast.LENGTH_LONG).show();
            }

            }
        });


    }

    /**
     * Builds a non-cancelable dialog from the given layout and stores it in al. The wait layout
     * only gets the spinning hourglass. Any other layout is treated as the result dialog: it saves
     * the mode's results, wires previous and next navigation and adds this session to the lifetime
     * totals. Callers check resultsShown first, so this runs once per test.
     */
    public void openDialog(int layout){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(layout, null);
        builder.setView(view);
        final AlertDialog alert = builder.create();
        alert.setCancelable(false);
        al=alert;
        if(layout==R.layout.waitdia){
            iv = view.findViewById(R.id.hg);
            startLoading(iv);
        }
        else{
            Button cnc = view.findViewById(R.id.cnc);
            Button response = view.findViewById(R.id.response);
            TextView sctxt=view.findViewById(R.id.sctxt);
            Button pr1 = view.findViewById(R.id.pr1);
            Button nx1 = view.findViewById(R.id.nx1);

            resultsShown=true;

            // Mock mode cancels the countdown first, so onFinish cannot open a second result
            // dialog after results are already showing.
            if(tcd==2){
                if(cdt!=null){
                    cdt.cancel();
                }
                pr1.setBackground(getResources().getDrawable(R.drawable.rd));
                pr1.setTextColor(Color.WHITE);
                pr1.setTypeface(Typeface.DEFAULT_BOLD);
                nx1.setBackground(getResources().getDrawable(R.drawable.rd));
                nx1.setTextColor(Color.WHITE);
                nx1.setTypeface(Typeface.DEFAULT_BOLD);

                // Per-section percentages are stored under the digits taken from the setup in
                // pickMockQuestions.
                saveSectionResults(groupKeys);
                Button dtl=view.findViewById(R.id.dtl);
                dtl.setVisibility(View.VISIBLE);
                dtl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showReport();
                    }
                });
            }
            else if(tcd==1){
                pr1.setBackground(getResources().getDrawable(R.drawable.newbg));
                pr1.setTextColor(Color.BLACK);
                pr1.setTypeface(Typeface.DEFAULT_BOLD);
                nx1.setBackground(getResources().getDrawable(R.drawable.newbg));
                nx1.setTextColor(Color.BLACK);
                nx1.setTypeface(Typeface.DEFAULT_BOLD);
                // Daily mode stores one whole-test percentage under the resultKey chosen in
                // onCreate.
                saveDayResult(resultKey);

                Calendar calendar = Calendar.getInstance();
                int currentDayofYear = calendar.get(Calendar.DAY_OF_YEAR);
                // When the test's day equals today's day of the year, there is no next day to
                // open, so the next button is hidden.
                if(currentDayofYear==day)   {
                    nx1.setVisibility(View.GONE);
                }
            }


            // Relaunches this activity for the previous test and finishes the current one. Daily
            // tests keep cd and the title and move day back by one, while mock tests pass cc - 1
            // as both cd and the title number.
            pr1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(),testing2.class);

                    i.putExtra("cd",previousCode);
                    i.putExtra("tcd",tcd);
                    i.putExtra("rest",rest);
                    if(tcd==1){

                        i.putExtra("date",date1);
                        i.putExtra("day",day-1);
                        i.putExtra("top",tst.getText().toString());
                        }
                    else{
                        i.putExtra("date","");
                        i.putExtra("top","Mock Test - "+(cc-1));
                    }
                    startActivity(i);
                    finish();
                }
            });

            // Mirror of the previous button: daily moves day forward by one, and mock passes
            // nextCode with the title number cc + 1.
            nx1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(),testing2.class);
                    i.putExtra("cd",nextCode);
                    i.putExtra("tcd",tcd);
                    i.putExtra("rest",rest);
                    if(tcd==1){
                        i.putExtra("date",date2);
                        i.putExtra("day",day+1);
                        i.putExtra("top",tst.getText().toString());
                        }
                    else{
                        i.putExtra("date","");
                        i.putExtra("top","Mock Test - "+(cc+1));
                    }
                    startActivity(i);
                    finish();
                }
            });

            // per is the score as a share of all questions. For example, 7 right and 1 wrong out
            // of 10 give 6.667 and 66.67 percent.
            float per=(float)((score*100)/qcount);
            // Lifetime totals under "score", "qcount", "wrong" and "attempt" grow by this
            // session's figures each time results are built.
            double totalScore = tdb.getDouble("score");
            totalScore+=score;
            tdb.putDouble("score",totalScore);
            int totalCount=tdb.getInt("qcount");
            totalCount+=qcount;
            tdb.putInt("qcount",totalCount);
            int totalWrong = tdb.getInt("wrong");
            totalWrong+=wrongCount;
            tdb.putInt("wrong",totalWrong);
            int totalAttempts = tdb.getInt("attempt");
            totalAttempts+=attemptCount;
            tdb.putInt("attempt",totalAttempts);
            ImageView gr = view.findViewById(R.id.gr);


            // Grade bands are at least 80, 60, 50 and 33 percent; the 66.67 percent example lands
            // in the second band.
            if(per>=80){
                gr.setImageDrawable(getResources().getDrawable(R.drawable.ga2));
            }
            else if(per>=60){
                gr.setImageDrawable(getResources().getDrawable(R.drawable.ga));
            }
            else if(per>=50){
                gr.setImageDrawable(getResources().getDrawable(R.drawable.gb));
            }
            else if(per>=33){
                gr.setImageDrawable(getResources().getDrawable(R.drawable.gc));
            }
            else{
                gr.setImageDrawable(getResources().getDrawable(R.drawable.gf));
            }
            // At most two fraction digits are shown, so 6.667 prints as "6.67".
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(2);


            // Questions never answered are qcount minus attemptCount, since attemptCount grows
            // once per answered question.
            sctxt.setText("SCORE = "+df.format(score)+"/"+qcount+"\nWrong Ans : "+wrongCount+"\nNot Attempted : "+(qcount-attemptCount)+"\n\nPERCENTAGE = "+df.format(per)+"%");
            cnc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(testing2.this, MainActivity.class));
                    finish();
                }
            });
            // Closing the dialog lets the user review answers; tapping next on the last question
            // shows the same dialog again through al.
            response.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    al.dismiss();


                }

            });



        }

        alert.show();
    }

    /**
     * Starts a countdown of min minutes that ticks every second and shows the time left as m:ss.
     */
    private void startTimer(int min){
        final TextView timeView = findViewById(R.id.tm);

        cdt = new CountDownTimer(60000L * min, 1000) {

            public void onTick(long millisUntilFinished) {

                // toMinutes gives the whole minutes and the remainder is the seconds. For example,
                // 125000 ms gives 2 and 125 - 120 = 5, shown as "2:05".
                timeView.setText(String.format("%d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                time = ((int) (6000000 - millisUntilFinished) / 1000);

            }

            // Reaching zero opens the result dialog, unless the user already finished through nx.
            public void onFinish() {
                timeView.setText("0:00");
                if(!resultsShown){
                    openDialog(R.layout.dia);
                    Toast.makeText(getApplicationContext(),"Time Up!!",Toast.LENGTH_LONG).show();
                }
            }

        }.start();
    }

    /**
     * With no dialog in al showing, a back press asks for confirmation and leaves for MainActivity
     * on "Yes". Otherwise the default back handling applies.
     */
    @Override
    public void onBackPressed() {
        if(!al.isShowing()){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Exit Test");
            builder.setMessage("Do you want to exit the test?");

            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(testing2.this,MainActivity.class));
                    finish();
                }
            });

            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        else{
            super.onBackPressed();
        }

    }


    /**
     * Reads the current question text aloud at rate 0.7. It does nothing while speech is already
     * playing, and shows a toast when succ is not 1.
     */
    public void spch(View v){
        if(tts != null && !tts.isSpeaking()) {
            if(succ==1){
                String text = qs.getText().toString();
                tts.setLanguage(Locale.US);
                tts.setSpeechRate(0.7f);
                tts.speak(text, TextToSpeech.QUEUE_ADD, null);
            }
            else{
                Toast.makeText(getApplicationContext(),"Speech is not available now!",Toast.LENGTH_LONG).show();
            }
        }

    }


    /**
     * Registers the translation callbacks and then starts the request, with trtxt as text, "auto"
     * as source and tcode as target language.
     */
    public void translate(translate_api translator){
        translator.setOnTranslationCompleteListener(new translate_api.OnTranslationCompleteListener() {
            @Override
            public void onStartTranslation() {
                // Answer and navigation buttons are disabled while the request runs, so count
                // cannot change and the result lands on the question it was requested for.
                Toast.makeText(testing2.this,"Translating Please Wait...",Toast.LENGTH_LONG).show();
                for(int i=0;i<4;i++){
                    bt[i].setEnabled(false);
                }
                prev.setEnabled(false);
                nxt.setEnabled(false);
            }

            @Override
            public void onCompleted(String output) {
                // When the output has fewer than five "###" parts, the views set before the
                // exception keep the new text and the rest keep their old text.
                String[] parts=output.split("###");
                try{
                    qs.setText(parts[0]);
                    bt1.setText(parts[1]);
                    bt2.setText(parts[2]);
                    bt3.setText(parts[3]);
                    bt4.setText(parts[4]);
                }
                catch (ArrayIndexOutOfBoundsException e) {
                }
                for(int i=0;i<4;i++){
                    bt[i].setEnabled(true);
                }
                prev.setEnabled(true);
                nxt.setEnabled(true);
                // tr is re-enabled with translated still true, so the next tap restores the
                // original texts.
                tr.setEnabled(true);


            }

            @Override
            public void onError(Exception e) {
                for(int i=0;i<4;i++){
                    bt[i].setEnabled(true);
                }
                prev.setEnabled(true);
                nxt.setEnabled(true);
                tr.setEnabled(true);
                // The translated flag is reset here, so the next tap asks for a translation again
                // instead of restoring.
                tr.setText("Translate");
                translated=false;
                Toast.makeText(testing2.this,"Error Translating!!",Toast.LENGTH_LONG).show();
            }
        });
        translator.execute(trtxt,"auto",tcode);
    }




    /**
     * Picks ten consecutive questions for the daily test and rebuilds them in the "###" and "@@@"
     * layout that showTest parses. When the window falls outside the range it sets err and returns
     * empty parts.
     */
    private String pickDailyQuestions(String text){
        String[] sections = text.split("###");
        String[] allQuestions = sections[0].split("@@@");
        String[] allOptions = sections[1].split("@@@");
        String[] allAnswers = sections[2].split("@@@");
        String pickedQuestions="";
        String pickedOptions="";
        String pickedAnswers="";
        // The window ends at last = range2 - (day - month) * 10 - 1, so each day steps ten
        // questions back from the end of the range. For example, range2 = 500, day = 40 and month
        // = 35 give 449.
        int last=(range2-(day-month)*10)-1;
        // day equal to month gives last = range2 - 1, the final question of the range. A day
        // before month makes last at least range2 and fails this check, as does a last below
        // range1.
        if(last<range2 && last>=range1){
            // This takes ten consecutive questions, from last down to last - 9, in descending
            // order. Option indices are i * 4, because every question owns four option slots.
            for(int i=last;i>=last-9;i--){
                int q=i*4;
                if(i==last){
                    pickedQuestions=allQuestions[i];
                    pickedOptions=allOptions[q]+"@@@"+allOptions[q+1]+"@@@"+allOptions[q+2]+"@@@"+allOptions[q+3];
                    pickedAnswers=allAnswers[i];
                }
                else{
                    pickedQuestions=pickedQuestions+"@@@"+allQuestions[i];
                    pickedOptions=pickedOptions+"@@@"+allOptions[q]+"@@@"+allOptions[q+1]+"@@@"+allOptions[q+2]+"@@@"+allOptions[q+3];
                    pickedAnswers=pickedAnswers+"@@@"+allAnswers[i];
                }
            }
        }
        else{
            // LongOperation3 checks err before it looks at the returned text.
            err=1;
        }

        // For the error case this is "######", which onPostExecute never shows because err is
        // checked first.
        String rt = pickedQuestions+"###"+pickedOptions+"###"+pickedAnswers;
        return rt;
    }


    /**
     * Concatenates the questions of every set in the stored mock setup, in setup order, and
     * appends the legend after "kklegend" for showTest. It also fills the section lists and
     * groupKeys as a side effect.
     */
    private String pickMockQuestions(String text) {
        String legend, str;
        String allQuestions[], allOptions[], allAnswers[];
        String pickedQuestions = "";
        String pickedOptions = "";
        String pickedAnswers = "";
        // mockSetup is split on "%%%". Part 0 holds "start###count" sets joined by "@@@", part 1 is
        // the legend appended after "kklegend", part 2 is the section report passed to
        // readSections, and part 3 keeps only its digits as groupKeys.
        String[] setup = mockSetup.split("%%%");
        String[] sets = setup[0].split("@@@");
        String[] sections = text.split("###");
        allQuestions = sections[0].split("@@@");
        allOptions = sections[1].split("@@@");
        allAnswers = sections[2].split("@@@");

        int index = mck;
        int picked = 0;

        for (int i = 0; i < sets.length; i++) {
            int start = Integer.parseInt(sets[i].split("###")[0]), setSize = Integer.parseInt(sets[i].split("###")[1]);

            for (int x = 0; x < setSize; x++) {
                // The question index is offset by the mock number times the set size. For example,
                // mck = 3 with set "100###25" picks indices 150 to 174, and their options start at
                // index * 4.
                index = (mck - 1) * setSize + start + x;
                int q = index * 4;
                // picked counts entries already written, so only the first entry has no leading
                // "@@@".
                if (picked == 0) {
                    pickedQuestions = allQuestions[index];
                    pickedOptions = allOptions[q] + "@@@" + allOptions[q + 1] + "@@@" + allOptions[q + 2] + "@@@" + allOptions[q + 3];
                    pickedAnswers = allAnswers[index];
                } else {
                    pickedQuestions = pickedQuestions + "@@@" + allQuestions[index];
                    pickedOptions = pickedOptions + "@@@" + allOptions[q] + "@@@" + allOptions[q + 1] + "@@@" + allOptions[q + 2] + "@@@" + allOptions[q + 3];
                    pickedAnswers = pickedAnswers + "@@@" + allAnswers[index];

                }
                picked++;
            }
        }


        legend = setup[1];
        // This runs on the background thread and fills sectionNames, sectionSizes and sectionEnds
        // before listen and showReport read them.
        readSections(setup[2]);
        groupKeys=setup[3].replaceAll("[^0-9]","");


        str = pickedQuestions + "###" + pickedOptions + "###" + pickedAnswers + "kklegend" + legend;
        return str;
    }

    /**
     * Selects the session's questions off the main thread from the bank loaded in onCreate. It
     * then shows the test, or leaves the screen, on the main thread.
     */
    private class LongOperation3 extends AsyncTask<String, Void, String> {



        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {
            // The selected text is kept in testText rather than returned, and onPostExecute reads
            // it.
            if(tcd==1) {
                testText = pickDailyQuestions(questionBank);
            }
            else{
                testText=pickMockQuestions(questionBank);
            }


            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // err is set only by pickDailyQuestions; finishAffinity then closes this activity and
            // the ones below it in the task.
            if(err==1){
                Toast.makeText(testing2.this,"Questions not Available!!",Toast.LENGTH_LONG).show();
                finishAffinity();
                return;
            }
            // Text of one character or less means nothing was selected, so the user is sent back
            // to MainActivity.
            if(testText.length()>1){
                showTest(testText);
                ct.setText(count+1+"/"+qcount);


            }
            else{
                String textToShow = tst.getText()+" question of this date is not available yet!!";
                Toast toast = Toast.makeText(testing2.this, textToShow, Toast.LENGTH_LONG);
                toast.show();
                startActivity(new Intent(testing2.this,MainActivity.class));
                finish();
            }




        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }


    /**
     * Requests a banner whose adaptive size depends on the current screen width.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder().build();


        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);



        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }


        /**
         * Converts the display width from pixels to density-independent units for the adaptive
         * size. For example, 1080 px at density 3.0 gives 360.
         */
        private AdSize getAdSize() {
            // Determine the screen width (less decorations) to use for the ad width.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            int adWidth = (int) (widthPixels / density);

            // Get adaptive ad size and return for setting on the ad view.
            return AdSize.getLandscapeAnchoredAdaptiveBannerAdSize(this, adWidth);
        }


    /**
     * Shows the rules dialog once the ad flow ends. Its proceed button closes it and, for mock
     * tests, starts the countdown with timeLimit from showTest.
     */
    public void rule(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.rules, null);
        builder.setView(view);
        final AlertDialog alert = builder.create();
        Button b = view.findViewById(R.id.proceed);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                if(tcd==2){
                    // The countdown starts only after the user accepts the rules. Its length t
                    // comes from the legend parsed in showTest.
                    startTimer(timeLimit);
                }

            }
        });

        alert.show();
    }

    /**
     * Builds one table row per section: the section name, score out of size, wrong count, and
     * percentage with grade. Rows of 60 percent or more are green, under 33 percent red, and
     * others keep black text.
     */
    private void showReport(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.detailed_report, null);
        builder.setView(view);
        final AlertDialog alert = builder.create();
        Button cls=view.findViewById(R.id.cls);
        cls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);

        TableLayout table = view.findViewById(R.id.table);
        table.setStretchAllColumns(true);
        table.bringToFront();

        for(int i = 0; i< sectionNames.size(); i++){

            TableRow row = new TableRow(this);

            TextView nameView = new TextView(this);
            TextView scoreView = new TextView(this);
            TextView wrongView = new TextView(this);
            TextView gradeView = new TextView(this);
            TextView[] cells = {nameView,scoreView,wrongView,gradeView};
            for(int m=0;m<4;m++){
                cells[m].setTextColor(Color.BLACK);
            }
            nameView.setText(sectionNames.get(i));

            scoreView.setText(df.format(sectionScores.get(i))+"/"+sectionSizes.get(i));

            wrongView.setText(String.valueOf(sectionWrong.get(i)));
            // For example, a section score of 12.667 out of 25 gives 50.67 percent, shown as
            // "50.67% (B)".
            float percent=(float)(sectionScores.get(i)*100)/sectionSizes.get(i);
            if(percent>=80){
                gradeView.setText(df.format(percent)+"% (A+)");
                for(int m=0;m<4;m++){
                    cells[m].setTextColor(Color.GREEN);
                }
            }
            else if(percent>=60){
                gradeView.setText(df.format(percent)+"% (A)");
                for(int m=0;m<4;m++){
                    cells[m].setTextColor(Color.GREEN);
                }
            }
            else if(percent>=50){
                gradeView.setText(df.format(percent)+"% (B)");

            }
            else if(percent>=33){
                gradeView.setText(df.format(percent)+"% (C)");
            }
            else{
                gradeView.setText(df.format(percent)+"% (F)");
                for(int m=0;m<4;m++){
                    cells[m].setTextColor(Color.RED);
                }
            }

            // Each cell gets the bordered background, centred text and small padding before it is
            // added, so the row keeps four equal-looking columns.
            for(int m=0;m<4;m++){
                cells[m].setBackground(getResources().getDrawable(R.drawable.black_border));
                cells[m].setGravity(Gravity.CENTER);
                cells[m].setPadding(2,2,2,2);
                row.addView(cells[m]);



            }


            table.addView(row);
        }



        alert.show();

    }

    /**
     * Each "###" entry is a section name followed by its question count. Letters go to sectionNames
     * and digits go to sectionSizes. sectionEnds holds running totals: "A25###B25" gives
     * sectionSizes [25, 25] and sectionEnds [25, 50, 0, ...].
     */
    private void readSections(String report){
        String[] entries = report.split("###");

        for(int i=0;i<entries.length;i++){
            // Every digit is stripped from the name and every non-digit from the size; an entry
            // with no digits makes parseInt throw.
            String name=entries[i].replaceAll("[0-9]","");
            String size=entries[i].replaceAll("[^0-9]","");
            sectionNames.add(name);
            sectionSizes.add(Integer.parseInt(size));
            if(i==0){
                // sectionEnds was pre-filled with ten zeros in onCreate, so set() works only for up
                // to ten sections.
                sectionEnds.set(i,sectionSizes.get(i));
            }
            else{
                sectionEnds.set(i,sectionSizes.get(i)+sectionEnds.get(i-1));
            }
        }

        // All ten slots are logged, including the unused zero slots after the last section.
        for(int i=0;i<sectionEnds.size();i++){
            Log.println(Log.ASSERT,"ref22",String.valueOf(sectionEnds.get(i)));
        }

    }

    /**
     * Appends one rounded percentage per section, each under its own storage key taken from keys.
     */
    public void saveSectionResults(String keys){
        for(int i = 0; i< sectionNames.size(); i++){
            float percent=(float)(sectionScores.get(i)*100)/sectionSizes.get(i);
            int round = Math.round(percent);
            // keys holds one digit per section and is used as the storage key. keys must have at
            // least sectionNames.size() characters. Each section's rounded percentage is appended
            // to that key's list, for example 12.667 / 25 * 100 = 50.668, which rounds to 51.
            ArrayList<Integer> list=tdb.getListInt(String.valueOf(keys.charAt(i)));
            list.add(round);
            tdb.putListInt(String.valueOf(keys.charAt(i)),list);
        }


    }

    /**
     * Appends the whole test's rounded percentage under key. For example, a score of 7.667 out of
     * 10 gives 76.67, stored as 77.
     */
    public void saveDayResult(String key){
        float percent=(float)(score*100)/qcount;
        int round = Math.round(percent);
        // For a daily test, the whole test's rounded percentage is appended under the key resultKey
        // chosen in onCreate.
        ArrayList<Integer> list=tdb.getListInt(key);
        list.add(round);
        tdb.putListInt(key,list);


    }







}
