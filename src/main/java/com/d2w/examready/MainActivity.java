/*
 * Hosts the navigation drawer and holds settings that other screens read through its public
 * getters. onCreate reads the chosen exam category from default shared preferences, starts a
 * Firebase Realtime Database listener for the mock code, and fetches Remote Config values that
 * fill fields and are copied into TinyDB. Because both sources answer asynchronously, getters such
 * as rst, mcd, syls, noticode and notilcode return the initial field values until the answers
 * arrive. A main-thread Handler reruns sctask every 1.5 seconds to refresh the score badge in the
 * drawer header until onDestroy removes it. When the remote "filecode" differs from the stored
 * one, LongOperation3 downloads the question bank into TinyDB.
 */
package com.d2w.examready;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.d2w.examready.databinding.ActivityMainBinding;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

public class MainActivity extends AppCompatActivity {
    private AppBarConfiguration mAppBarConfiguration;
    private ActivityMainBinding binding;
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Exam category code from the "catcode" preference, default 1. Its range picks the header
     * logo, and each of the groups 11-13, 21-23, 31-33, 41-43 and 51-53 selects one field in
     * noticode and notilcode.
     */
    int catcode;
    Button forumButton;
    String categoryName;
    String keyPoints;
    /**
     * Remote "filecode", narrowed to int. It is compared with the copy in TinyDB to decide on a
     * download and is written there only after a download succeeds.
     */
    int fcode = 0;
    String questionBank = "";
    String flink = "";
    /**
     * Wait dialog for the download. It is created only in the Remote Config callback, and
     * onPostExecute dismisses it.
     */
    AlertDialog alert;

    /**
     * Returned by rst(). It is replaced by Remote Config "rest" after a successful fetch.
     */
    String rest = "https://site.example/examready/";
    String examName;
    String name = "";
    String courseName;
    String chapter;
    String category;
    /**
     * Codes from Remote Config keys "aa" to "dd" (codeE uses "ee"). noticode returns one of them
     * by catcode. codeA to codeD start as a single space, which matches noticode's default result.
     */
    String codeA = " ";
    String codeB = " ";
    String codeC = " ";
    String codeD = " ";
    /**
     * Values from Remote Config keys "al" to "dl" (listE uses "el"). notilcode returns one of them
     * by catcode.
     */
    String listA = "";
    String listB = "";
    String listC = "";
    String listD = "";
    String syllabus = "";
    /**
     * Updated by the listener on Exusers/mcode whenever that node changes, so mcd() returns the
     * latest value. It is "" before the first snapshot arrives.
     */
    String mockCode = "";
    String colour;
    Button test;
    Fragment pdfFragment;
    Button mtest;
    TinyDB tdb;
    Handler handler;
    String notes;
    String codeE = "";
    String listE = "";
    String subjectIndex;
    /**
     * Set to 7 in onCreate and to Remote Config "dcode" after a successful fetch. daycode()
     * returns whichever value is current.
     */
    int dcode;
    /**
     * True for two seconds after a back press. A second press inside that window closes the task's
     * activities.
     */
    boolean doubleBackToExitPressedOnce = false;
    DatabaseReference databaseRef;
    String guide;
    String mockTitle;
    TextView sclogo;
    String message;
    WebView wb;
    /**
     * The wait-dialog spinner turns once from 0 to 360 degrees every DURATION milliseconds.
     */
    private static final float ROTATE_FROM = 0.0f;
    private static final float ROTATE_TO = 360.0f;

    private static final int DURATION = 1000;
    /**
     * Reposts itself, so it keeps the score badge current until onDestroy removes it.
     */
    Runnable refreshRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on the UI thread, so it runs posted work on the main looper, where sctask may
        // touch views.
        handler = new Handler();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        pdfFragment = new pdf_frag();
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The category name only feeds the header line "Preparing For ...".
        categoryName = PreferenceManager.getDefaultSharedPreferences(this).getString("cat", "");
        catcode = PreferenceManager.getDefaultSharedPreferences(this).getInt("catcode", 1);
        tdb=new TinyDB(this);
        databaseRef = FirebaseDatabase.getInstance("https://YOUR_PROJECT_ID-default-rtdb.asia-southeast1.firebasedatabase.app/").getReference();
        // addValueEventListener, unlike a single read, delivers every later change of
        // Exusers/mcode into mockCode, not just the first value.
        DatabaseReference userRef = databaseRef.child("Exusers").child("mcode");
        userRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                mockCode = snapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

        // Fallback value, used until the Remote Config callback overwrites it.
        dcode = 7;
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A fetch made within 3600 seconds of the last one is served from the cache. Until
        // activation, the getters return the defaults from R.xml.rdef.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.rdef);
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // On a failed fetch nothing is copied. Fields keep their initial values,
                        // and TinyDB keeps whatever an earlier run stored.
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                            Log.d("ContentValues", "Config params updated: " + updated);
                            dcode = (int) mFirebaseRemoteConfig.getLong("dcode");
                            tdb.putLong("month",mFirebaseRemoteConfig.getLong("month"));
                            rest = mFirebaseRemoteConfig.getString("rest");
                            codeA = mFirebaseRemoteConfig.getString("aa");
                            codeB = mFirebaseRemoteConfig.getString("bb");
                            codeC = mFirebaseRemoteConfig.getString("cc");
                            codeD = mFirebaseRemoteConfig.getString("dd");
                            codeE = mFirebaseRemoteConfig.getString("ee");
                            listA = mFirebaseRemoteConfig.getString("al");
                            listB = mFirebaseRemoteConfig.getString("bl");
                            listC = mFirebaseRemoteConfig.getString("cl");
                            listD= mFirebaseRemoteConfig.getString("dl");
                            listE = mFirebaseRemoteConfig.getString("el");
                            syllabus = mFirebaseRemoteConfig.getString("syl");
                            long tr = mFirebaseRemoteConfig.getLong("trans");
                            // "trans" goes to default shared preferences, not TinyDB, so readers
                            // must look it up there.
                            PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putLong("trans", tr).apply();
                            // Every key below is copied into TinyDB under the same name it has in
                            // Remote Config.
                            tdb.putString("ftp",mFirebaseRemoteConfig.getString("ftp"));
                            tdb.putString("prevcode", mFirebaseRemoteConfig.getString("prevcode"));
                            tdb.putString("range1", mFirebaseRemoteConfig.getString("range1"));
                            tdb.putString("range2", mFirebaseRemoteConfig.getString("range2"));
                            tdb.putString("range3", mFirebaseRemoteConfig.getString("range3"));
                            tdb.putString("range4", mFirebaseRemoteConfig.getString("range4"));
                            tdb.putString("range5", mFirebaseRemoteConfig.getString("range5"));
                            tdb.putString("range6", mFirebaseRemoteConfig.getString("range6"));
                            tdb.putString("range7", mFirebaseRemoteConfig.getString("range7"));
                            tdb.putString("range8", mFirebaseRemoteConfig.getString("range8"));
                            tdb.putString("range9", mFirebaseRemoteConfig.getString("range9"));
                            tdb.putString("exe", mFirebaseRemoteConfig.getString("exe"));
                            tdb.putString("clerk", mFirebaseRemoteConfig.getString("clerk"));
                            tdb.putString("mis", mFirebaseRemoteConfig.getString("mis"));
                            tdb.putString("cgl",mFirebaseRemoteConfig.getString("cgl"));
                            tdb.putString("chsl",mFirebaseRemoteConfig.getString("chsl"));
                            tdb.putString("mts",mFirebaseRemoteConfig.getString("mts"));
                            tdb.putString("ntpc",mFirebaseRemoteConfig.getString("ntpc"));
                            tdb.putString("grd",mFirebaseRemoteConfig.getString("grd"));
                            tdb.putString("con",mFirebaseRemoteConfig.getString("con"));
                            tdb.putString("si",mFirebaseRemoteConfig.getString("si"));
                            tdb.putString("kol",mFirebaseRemoteConfig.getString("kol"));
                            tdb.putString("ibpo",mFirebaseRemoteConfig.getString("ibpo"));
                            tdb.putString("sbpo",mFirebaseRemoteConfig.getString("sbpo"));
                            tdb.putString("bclerk",mFirebaseRemoteConfig.getString("bclerk"));
                            fcode = (int) mFirebaseRemoteConfig.getLong("filecode");
                            flink = mFirebaseRemoteConfig.getString("flink");

                            // A changed "filecode" starts a download of flink behind a
                            // non-cancelable dialog, which LongOperation3 closes when the download
                            // ends. Only content longer than two characters is stored; until then
                            // "filecode" in tdb keeps its old value, so the next successful
                            // config fetch starts the download again.
                            if (tdb.getInt("filecode") != fcode) {
                                // The task starts before the dialog is built. Its onPostExecute is
                                // posted to this same main thread and cannot run until this
                                // callback returns, so alert is already set when it is dismissed.
                                new LongOperation3().execute();
                                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                View customLayout = getLayoutInflater().inflate(R.layout.waitdia, null);
                                builder.setView(customLayout);
                                alert = builder.create();
                                // Not cancelable, so the user cannot close the wait dialog. Only
                                // onPostExecute dismisses it.
                                alert.setCancelable(false);
                                ImageView im = customLayout.findViewById(R.id.hg);
                                startLoading(im);
                                alert.show();
                            }

                        }

                    }
                });
        setSupportActionBar(binding.appBarMain.toolbar);
        test = findViewById(R.id.test);
        mtest = findViewById(R.id.mck);
        forumButton = findViewById(R.id.gd);

        name = PreferenceManager.getDefaultSharedPreferences(this).getString("ph", "");
        // The "ph" preference stores line breaks as "@@@"; for example, "Name@@@City" shows as two
        // lines in the header.
        name = name.replaceAll("@@@", "\n");

        DrawerLayout drawer = binding.drawerLayout;
        NavigationView navigationView = binding.navView;
        View headerView = navigationView.getHeaderView(0);
        ImageView logo = headerView.findViewById(R.id.imageView);
        // Picks the header logo by catcode range: below 20 (including the default 1) uses psc,
        // 20-29 ssc, 30-39 railway, 40-49 police, and 50 or above banking.
        if (catcode < 20) {
            logo.setImageDrawable(getResources().getDrawable(R.drawable.psc));
        } else if (catcode < 30) {
            logo.setImageDrawable(getResources().getDrawable(R.drawable.ssc));
        } else if (catcode < 40) {
            logo.setImageDrawable(getResources().getDrawable(R.drawable.railway));
        } else if (catcode < 50) {
            logo.setImageDrawable(getResources().getDrawable(R.drawable.police));
        } else {
            logo.setImageDrawable(getResources().getDrawable(R.drawable.banking));
        }
        TextView t = headerView.findViewById(R.id.textView);
        sclogo = headerView.findViewById(R.id.sclogo);
        t.setTextColor(Color.YELLOW);
        t.setText(name + "\nPreparing For " + categoryName);

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.test_show, R.id.mock, R.id.pgraph,
                R.id.notif, R.id.syl, R.id.prev, R.id.cats, R.id.sgout, R.id.contact)
                .setOpenableLayout(drawer)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        // Selecting a drawer item navigates to the destination with the matching id.
        NavigationUI.setupWithNavController(navigationView, navController);

        // Tapping the score badge opens a popup with the totals stored in TinyDB by other code.
        sclogo.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                View popupView = getLayoutInflater().inflate(R.layout.pop_lay, null);
                TextView tv = popupView.findViewById(R.id.text);
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                // Percentage of score over question count. For example, score 12.5 with qcount 50
                // gives 12.5*100/50 = 25, shown as 25%.
                int score = (int) Math.round(tdb.getDouble("score") * 100 / tdb.getInt("qcount"));
                // df prints the raw score with at most two decimals; for example, 12.3456 becomes
                // "12.35".
                tv.setText("OverAll Score : " + df.format(tdb.getDouble("score")) + "\n" + "Total Questions: " + tdb.getInt("qcount") + "\nAttempted Questions: " + tdb.getInt("attempt") + "\nWrong Attempts : " + tdb.getInt("wrong") + "\nOverAll Percentage : " + score + "%");
                // Kept in a field so the close button's listener can dismiss this popup.
                mpopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                Button b = popupView.findViewById(R.id.close);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mpopup.dismiss();
                    }
                });
                mpopup.setAnimationStyle(android.R.style.Animation_Dialog);
                // Placed just under the badge: the badge's y within its parent, plus its height,
                // plus 2 pixels.
                mpopup.showAtLocation(popupView, Gravity.NO_GRAVITY, 0, (int) v.getY() + v.getHeight() + 2);

            }
        });
        // Each run refreshes the badge and schedules the next run 1.5 seconds later.
        refreshRunnable = new Runnable() {
            public void run() {
                sctask(sclogo);
                handler.postDelayed(refreshRunnable, 1500);
            }
        };
        // The first refresh happens 1.5 seconds after onCreate, not at once.
        handler.postDelayed(refreshRunnable, 1500);
        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navController.navigate(R.id.test_show);
            }
        });
        mtest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navController.navigate(R.id.mock);
            }
        });
        forumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the forum address under "url" before opening nav_home. The home button
                // below navigates without changing it, so the last saved value remains.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("url", "https://site.example/forum/index.php?board=1.0").apply();
                navController.navigate(R.id.nav_home);
            }
        });
        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navController.navigate(R.id.nav_home);
            }
        });

        //Channel for notifications

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel(Constants.CHANNEL_ID,
                    Constants.CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription("com.example.channel");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mNotificationManager.createNotificationChannel(mChannel);
        }
        // Subscribes this device to the "notify" messaging topic. The returned task is not
        // checked.
        FirebaseMessaging.getInstance().subscribeToTopic("notify");
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        // At a top-level destination this opens the drawer; elsewhere it goes up one level. If
        // neither applies, the superclass handles it.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    public int daycode() {
        return dcode;
    }

    /**
     * Pivots at half the view's width and height, so the view spins about its own centre and does
     * not swing around a corner.
     */
    protected void startLoading(ImageView im) {
        // Create an animation instance
        RotateAnimation animation = new RotateAnimation(
                ROTATE_FROM, ROTATE_TO,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );

        // Set animation duration
        animation.setDuration(DURATION);

        // Set animation to repeat indefinitely
        animation.setRepeatCount(Animation.INFINITE);

        // Keep the final transformation after the animation ends
        animation.setFillAfter(true);

        // Set interpolator to linear
        animation.setInterpolator(new LinearInterpolator());

        // Start the animation
        im.startAnimation(animation);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Removing the callbacks stops refreshRunnable from reposting itself after the activity is
        // gone.
        handler.removeCallbacks(refreshRunnable);
        super.onDestroy();
    }

    /**
     * The default address until a successful Remote Config fetch replaces it.
     */
    public String rst() {
        return rest;
    }

    public String mcd() {
        return mockCode;
    }

    public String syls() {
        return syllabus;
    }

    /**
     * Maps catcode groups to the codes. For example, 22 falls in 21-23 and returns codeB; any
     * unlisted code, such as the default 1, returns a single space.
     */
    public String noticode() {
        String check="";
        switch (catcode) {
            case 11:
            case 12:
            case 13:
                 check=codeA;
                 break;
            case 21:
            case 22:
            case 23:
                check=codeB;
                break;
            case 31:
            case 32:
            case 33:
                check=codeC;
                break;
            case 41:
            case 42:
            case 43:
                check=codeD;
                break;
            case 51:
            case 52:
            case 53:
                check=codeE;
                break;
            default:
                check=" ";
                break;

        }
        return check;
    }
    /**
     * Same grouping as noticode, returning the list fields. For example, 42 returns listD, and an
     * unlisted code returns a single space.
     */
    public String notilcode() {
        String check="";
        switch (catcode) {
            case 11:
            case 12:
            case 13:
                check=listA;
                break;
            case 21:
            case 22:
            case 23:
                check=listB;
                break;
            case 31:
            case 32:
            case 33:
                check=listC;
                break;
            case 41:
            case 42:
            case 43:
                check=listD;
                break;
            case 51:
            case 52:
            case 53:
                check=listE;
                break;
            default:
                check=" ";
                break;

        }
        return check;
    }

    /**
     * Maps each listed catcode to an index from 0 to 13. Codes not listed, including 33 and the
     * default 1, leave count at 0, the same result as 11.
     */
    public int syllmeth() {
        int count = 0;
        switch (catcode) {
            case 11:
                count = 0;
                break;
            case 12:
                count = 1;
                break;
            case 13:
                count = 2;
                break;
            case 21:
                count = 3;
                break;
            case 22:
                count = 4;
                break;
            case 23:
                count = 5;
                break;
            case 31:
                count = 6;
                break;
            case 32:
                count = 7;
                break;
            case 41:
                count = 8;
                break;
            case 42:
                count = 9;
                break;
            case 43:
                count = 10;
                break;
            case 51:
                count = 11;
                break;
            case 52:
                count = 12;
                break;
            case 53:
                count = 13;
                break;
        }
        return count;
    }

    /**
     * Reads the whole file at flink into questionBank off the main thread. The result goes through
     * the field, not through the return value.
     */
    private class LongOperation3 extends AsyncTask<String, Void, String> {

        /**
         * Runs on a worker thread. A malformed flink, such as an empty string, returns at once and
         * leaves questionBank unchanged.
         */
        @Override
        protected String doInBackground(String... params) {
            URL url = null;
            try {
                url = new URL(flink);
            } catch (MalformedURLException e) {
                return null;
            }
            // try-with-resources closes the stream even when loadFile throws. An IOException is
            // printed and leaves questionBank as it was.
            try (InputStream in = url.openStream()) {
                questionBank = loadFile(in);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            // questionBank starts as "", so a download that yields nothing leaves "master" and
            // "filecode" untouched.
            alert.dismiss();
            // Needs more than two characters. For example, a one-character body counts as a
            // failure and shows the toast.
            if (questionBank.length() > 2) {
                tdb.putString("master", questionBank);
                tdb.putInt("filecode", fcode);
            } else {
                Toast.makeText(MainActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground starts.
            Toast.makeText(MainActivity.this, "Please Wait while we are loading contents..This can take a few moments!", Toast.LENGTH_LONG).show();
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // While the "back" preference is 1, pressing back does not leave. It only writes "comm" =
        // 1 to the same preferences.
        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("back", 0) == 1) {
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt("comm", 1).apply();
            return;
        } else {
            if (doubleBackToExitPressedOnce) {
                // Finishes this activity and every activity below it in the same task.
                finishAffinity();
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // Clears the flag two seconds after the first press, so a later single press shows the
            // toast again.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Signs the Firebase user out, then closes every activity in the task.
     */
    public void sgout(MenuItem menuItem) {
        FirebaseAuth.getInstance().signOut();
        Toast.makeText(this, "User Signing Out...", Toast.LENGTH_SHORT).show();
        finishAffinity();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar shows no options items.
        return true;
    }

    /**
     * Starts Graph_View as a separate activity on top of this one.
     */
    public void pgr(MenuItem menuItem) {
        startActivity(new Intent(this, Graph_View.class));
    }

    public void showRateDialogForRate(MenuItem menuItem) {
        new AlertDialog.Builder(MainActivity.this)
                .setTitle("Rate Exam Ready")
                .setMessage("Please, Rate 5 Stars at PlayStore to help us grow. Thank You.")
                .setPositiveButton("RATE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK is needed because the intent is started from the application
                        // context, not from an activity.
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        // Tries the store app's market: scheme first. If no app handles it, opens
                        // the web store page instead.
                        try {
                            getApplicationContext().startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            getApplicationContext().startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                        }
                    }
                })
                .setNegativeButton("CANCEL", null).show();
    }


    /**
     * Any exception while building or starting the share chooser is swallowed, so a failure shows
     * nothing.
     */
    public void share(MenuItem item) {
        try {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Exam Ready");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "\nBe Ready ," +
                    "Be Exam Ready!" +
                    "Always stay updated with latest information, take daily & " +
                    "Mock Tests,Previous Years Questions and much more things packed!!!\n" +
                    "\n" +
                    "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() +
                    "\n\n");
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception e) {
        }
    }

    /**
     * Reads 4 KB chunks until read returns -1 and decodes all the bytes as UTF-8 at the end, so a
     * multi-byte character split across chunks still decodes correctly. The caller closes the
     * stream.
     */
    public String loadFile(InputStream rawResource) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte buffer[] = new byte[1024 * 4];
        int c;
        while ((c = rawResource.read(buffer)) != -1)
            byteArrayOutputStream.write(buffer, 0, c);
        return new String(byteArrayOutputStream.toByteArray(), StandardCharsets.UTF_8);
    }
    /**
     * The last popup opened from the badge. Each tap replaces it with a new one.
     */
    PopupWindow mpopup;
    public void sctask(TextView sclogo) {
        if (tdb.getInt("qcount") > 1) {
            // Math.round returns a long, which is cast to int. For example, score 30 over qcount
            // 40 gives 75%.
            int scr = (int) Math.round(tdb.getDouble("score") * 100 / tdb.getInt("qcount"));
            sclogo.setText(scr + "%");
            sclogo.setVisibility(View.VISIBLE);
        } else {
            // With qcount at 1 or less, the badge is hidden, so no percentage is shown.
            sclogo.setVisibility(View.GONE);
        }

    }


}
