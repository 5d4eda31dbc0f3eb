/*
 * Lets a user type multiple-choice questions one at a time, gather them into delimited strings,
 * write them to a text file under Downloads/EReady and upload that file over FTP. In daily mode, a
 * dialog picks a subject prefix, and the date spinner offers the next seven days; the file is
 * named from both. In mock mode, the file goes into a per-category folder and is named from that
 * folder's current entry count. At start-up, Firebase supplies the FTP login and a '###'-joined
 * list of per-category mock counts; after a mock upload completes, the entry for the saved
 * category is rewritten. A mode, and for daily mode a subject, must be chosen and at least one
 * question captured before either upload button runs the work off the main thread through an
 * AsyncTask.
 */
package com.d2w.examready;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPDataTransferListener;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class qmaker extends AppCompatActivity {

    Button btn, dtb, mtb, qcount;
    Spinner sp, ansp, time;
    EditText qed, opa, opb, opc, opd;
    /**
     * timeLegend starts at the value the time spinner also gives for positions 0 and 1. mockCounts
     * starts as a single space, so the mock button's length test fails until Firebase has replaced
     * it.
     */
    String ans, optionA, optionB, optionC, optionD, qs, answers, options, timeLegend = "kklegend60", mockCounts = " ";
    /**
     * count is the number of the next question to capture; starting at 1 tells capture to begin
     * the strings fresh. mcode is 0 on the daily path and set to 1 by mtmeth, which changes the
     * upload folder, the file name and the saved content.
     */
    int count = 1, categoryIndex, catcode, mcode = 0, fileCount;
    ArrayList<String> dates, answerChoices, timeChoices;
    Calendar cal2;
    /**
     * Day offsets indexed by date spinner position, matching the seven dates built in onCreate, so
     * position n means today plus n days.
     */
    int[] dayOffsets = { 0, 1, 2, 3, 4, 5, 6};
    LinearLayout ln;
    DatabaseReference databaseRef;
    FTPClient client;
    File testFile;
    String filename, err, ext;
    /**
     * Filled by a Firebase callback in onCreate; uploadFile logs in with whatever they hold, so
     * they are empty strings until that callback has run.
     */
    static String FTP_PASS = "", FTP_USER = "";
    static final String FTP_HOST = "ftp.quizupload.example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qmaker);
        askForPermissions();
        databaseRef = FirebaseDatabase.getInstance("https://YOUR_PROJECT_ID-default-rtdb.asia-southeast1.firebasedatabase.app/").getReference();
        // A single read: the value replaces mockCounts once, and later database changes are not
        // seen by this activity.
        databaseRef.child("Exusers").child("mcode").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                mockCounts = dataSnapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        databaseRef.child("Exusers").child("ftp").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // stored as user + "mmm" + password
                String[] credentials = dataSnapshot.getValue(String.class).split("mmm");
                FTP_USER = credentials[0];
                FTP_PASS = credentials[1];
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        // Runs before the UI is wired, so categoryIndex and ext are set from the saved category
        // before mock mode can use them.
        stsorter();
        ln = findViewById(R.id.cont);
        sp = findViewById(R.id.sp);
        ansp = findViewById(R.id.ansp);
        qed = findViewById(R.id.qed);
        opa = findViewById(R.id.opa);
        opb = findViewById(R.id.opb);
        opc = findViewById(R.id.opc);
        opd = findViewById(R.id.opd);
        qcount = findViewById(R.id.qcount);
        dtb = findViewById(R.id.dtb);
        mtb = findViewById(R.id.mtb);
        btn = findViewById(R.id.sub);
        time= findViewById(R.id.time);
        findViewById(R.id.nxb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                capture();
            }
        });
        // The fn and sub buttons start the same upload; each click builds a new LongOperation
        // because an AsyncTask instance can execute only once.
        findViewById(R.id.fn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new LongOperation().execute();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new LongOperation().execute();
            }
        });
        dates = new ArrayList<String>();
        answerChoices = new ArrayList<String>();
        timeChoices = new ArrayList<String>();
        answerChoices.add(0, "Choose");
        answerChoices.add(1, "a");
        answerChoices.add(2, "b");
        answerChoices.add(3, "c");
        answerChoices.add(4, "d");
        timeChoices.add(0, "-time-");
        timeChoices.add(1, "60 min");
        timeChoices.add(2, "90 min");
        timeChoices.add(3, "150 min");
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        Calendar cal = Calendar.getInstance();
        // The first pass adds 0, so index 0 is today; each later pass moves one more day, so index
        // 3 is three days ahead, the same date dayOffsets[3] later gives cal2.
        for(int i = 0; i < 7; i++) {
            if(i == 0) {
                cal.add(Calendar.DATE, 0);
            } else {
                cal.add(Calendar.DATE, 1);
            }
            dates.add(i, df.format(cal.getTime()));
        }
        ArrayAdapter<String> dateAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, dates);
        sp.setAdapter(dateAdapter);
        ArrayAdapter<String> answerAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, answerChoices);
        ansp.setAdapter(answerAdapter);
        ArrayAdapter<String> timeAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, timeChoices);
        time.setAdapter(timeAdapter);
        ansp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                // Position 0 is the 'Choose' prompt and leaves ans empty, which capture rejects;
                // positions 1 to 4 map to the letters in answerChoices.
                switch(pos) {
                    case 0:
                        ans = "";
                        break;
                    case 1:
                        ans = "a";
                        break;
                    case 2:
                        ans = "b";
                        break;
                    case 3:
                        ans = "c";
                        break;
                    case 4:
                        ans = "d";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                // cal2 is rebuilt from the current time on each selection, so it holds the chosen
                // day that the test-type dialog reads for the file name.
                cal2 = Calendar.getInstance();
                cal2.add(Calendar.DATE, dayOffsets[pos]);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                // The '-time-' prompt at position 0 falls back to the 60-minute legend, so
                // timeLegend only ever holds one of the three legend values.
                switch(pos) {
                    case 0: case 1:
                        timeLegend = "kklegend60";
                        break;
                    case 2:
                        timeLegend = "kklegend90";
                        break;
                    case 3:
                        timeLegend = "kklegend150";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        dtb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(qmaker.this);
                View view2 = getLayoutInflater().inflate(R.layout.testchoose, null);
                builder.setView(view2);
                final AlertDialog alert = builder.create();
                alert.setCancelable(false);
                // Calendar months are zero-based, hence + 1; the month is taken once when the
                // dialog opens.
                final int month = cal2.get(Calendar.MONTH) + 1;
                view2.findViewById(R.id.dt1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The name is the subject prefix, then day, month and year with no padding
                        // or separators; day 7 of month 3 gives 'ta73' followed by the four-digit
                        // year and '.txt'. The six buttons differ only in prefix, ta to tf, and
                        // toast text; each hides the choosers and shows the question form.
                        filename = "ta" + cal2.get(Calendar.DATE) + month + cal2.get(Calendar.YEAR) + ".txt";
                        // The file sits in Downloads/EReady under external storage; fnsh creates
                        // that folder before writing.
                        testFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/EReady/" + filename);
                        alert.dismiss();
                        dtb.setVisibility(View.GONE);
                        mtb.setVisibility(View.GONE);
                        sp.setVisibility(View.GONE);
                        qcount.setVisibility(View.VISIBLE);
                        ln.setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(), "English", Toast.LENGTH_LONG).show();
                    }
                });
                view2.findViewById(R.id.dt2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filename = "tb" + cal2.get(Calendar.DATE) + month + cal2.get(Calendar.YEAR) + ".txt";
                        testFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/EReady/" + filename);
                        alert.dismiss();
                        dtb.setVisibility(View.GONE);
                        mtb.setVisibility(View.GONE);
                        sp.setVisibility(View.GONE);
                        ln.setVisibility(View.VISIBLE);
                        qcount.setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(), "Science", Toast.LENGTH_LONG).show();
                    }
                });
                view2.findViewById(R.id.dt3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filename = "tc" + cal2.get(Calendar.DATE) + month + cal2.get(Calendar.YEAR) + ".txt";
                        testFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/EReady/" + filename);
                        dtb.setVisibility(View.GONE);
                        alert.dismiss();
                        mtb.setVisibility(View.GONE);
                        sp.setVisibility(View.GONE);
                        ln.setVisibility(View.VISIBLE);
                        qcount.setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(), "Reasoning", Toast.LENGTH_LONG).show();
                    }
                });
                view2.findViewById(R.id.dt4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filename = "td" + cal2.get(Calendar.DATE) + month + cal2.get(Calendar.YEAR) + ".txt";
                        testFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/EReady/" + filename);
                        dtb.setVisibility(View.GONE);
                        mtb.setVisibility(View.GONE);
                        sp.setVisibility(View.GONE);
                        alert.dismiss();
                        ln.setVisibility(View.VISIBLE);
                        qcount.setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(), "History", Toast.LENGTH_LONG).show();
                    }
                });
                view2.findViewById(R.id.dt5).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filename = "te" + cal2.get(Calendar.DATE) + month + cal2.get(Calendar.YEAR) + ".txt";
                        testFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/EReady/" + filename);
                        alert.dismiss();
                        dtb.setVisibility(View.GONE);
                        mtb.setVisibility(View.GONE);
                        sp.setVisibility(View.GONE);
                        ln.setVisibility(View.VISIBLE);
                        qcount.setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(), "gk/current", Toast.LENGTH_LONG).show();
                    }
                });
                view2.findViewById(R.id.dt6).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filename = "tf" + cal2.get(Calendar.DATE) + month + cal2.get(Calendar.YEAR) + ".txt";
                        testFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/EReady/" + filename);
                        alert.dismiss();
                        dtb.setVisibility(View.GONE);
                        mtb.setVisibility(View.GONE);
                        sp.setVisibility(View.GONE);
                        ln.setVisibility(View.VISIBLE);
                        qcount.setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(), "Geography", Toast.LENGTH_LONG).show();
                    }
                });
                alert.show();
            }
        });
        mtb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mock mode needs mockCounts from Firebase because mcdb later rewrites one entry
                // of it; until the read returns, the user is told to come back.
                if(mockCounts.length() > 2) {
                    mtmeth();
                } else {
                    Toast.makeText(getApplicationContext(), "Loading not done,come back again!!!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    /**
     * On API R and later, the all-files-access settings screen opens if the app is not an external
     * storage manager. Earlier versions request WRITE_EXTERNAL_STORAGE with request code 2,
     * showing a toast first when a rationale should be shown. Nothing waits for the result, so
     * onCreate carries straight on.
     */
    public void askForPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    startActivity(intent);
                }

            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(this, "Permission needed to store the data. Please allow storage functionality.", Toast.LENGTH_LONG).show();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                }

            }
        }
    }
    public void capture() {
        if(qed.getText().toString().length() < 4) {
            Toast.makeText(getApplicationContext(), "Please Put Question Properly", Toast.LENGTH_LONG).show();
        } else {
            if(ans.length() < 1) {
                Toast.makeText(getApplicationContext(), "Please Put Answer Properly", Toast.LENGTH_LONG).show();
            } else {
                // The first capture starts the strings fresh so no leading separator is written.
                if(count == 1) {
                    optionA = opa.getText().toString();
                    optionB = opb.getText().toString();
                    optionC = opc.getText().toString();
                    optionD = opd.getText().toString();
                    qs = qed.getText().toString();
                    answers = ans;
                    options = optionA +"@@@" + optionB + "@@@" + optionC + "@@@" + optionD;
                    opa.getText().clear();
                    opb.getText().clear();
                    opc.getText().clear();
                    opd.getText().clear();
                    qed.getText().clear();
                    // Resetting the answer spinner to 'Choose' makes its listener set ans back to
                    // empty, so each question must pick its own answer.
                    ansp.setSelection(0);
                } else {
                    optionA = opa.getText().toString();
                    optionB = opb.getText().toString();
                    optionC = opc.getText().toString();
                    optionD = opd.getText().toString();
                    qs = qs + "@@@" + qed.getText().toString();
                    answers = answers + "@@@" + ans;
                    options = options + "@@@" + optionA + "@@@" + optionB + "@@@" + optionC + "@@@" + optionD;
                    opa.getText().clear();
                    opb.getText().clear();
                    opc.getText().clear();
                    opd.getText().clear();
                    qed.getText().clear();
                    ansp.setSelection(0);
                }
                // qcount then shows the number of the question being entered next; after one
                // capture it reads 2.
                count++;
                qcount.setText(count + "");
            }
        }
    }
    public void fnsh() {
        String qsave;
        if(mcode == 1) {
            qsave = qs + "###" + options + "###" + answers + timeLegend;
        } else {
            qsave = qs + "###" + options + "###" + answers;
        }
        try {
            // Creates Downloads/EReady if absent so FileWriter can create the file; FileWriter
            // overwrites any existing content.
            testFile.getParentFile().mkdirs();
            BufferedWriter bw = new BufferedWriter(new FileWriter(testFile));
            bw.write(qsave);
            bw.close();
            try {
                // upload blocks until the transfer ends and sends the file to the directory
                // selected in uploadFile; MyTransferListener.completed is where a mock count gets
                // saved.
                client.upload(testFile, new MyTransferListener());
            } catch(Exception e) {
                e.printStackTrace();
                err = err + e.toString();
            }
        } catch(IOException e) {
            e.printStackTrace();
            err = e.toString();
        }
    }
    /**
     * Called from doInBackground, so the network work stays off the main thread. err is cleared
     * first and stays empty on success, which onPostExecute uses to decide whether to re-enable
     * the buttons.
     */
    public void uploadFile() {
        err = "";
        // Without a capture there is nothing to write; the message reaches the user through
        // onPostExecute.
        if(qs == null) {
            err = "No question captured!";
            return;
        }
        client = new FTPClient();
        try {
            client.connect(FTP_HOST, 21);
            client.login(FTP_USER, FTP_PASS);
            client.setType(FTPClient.TYPE_BINARY);
            // Mock files go into the folder named by ext from stsorter, numbered one past the
            // folder's entry count, so 4 entries give 'file5.txt'. fileCount is kept so mcdb
            // stores the same number.
            if(mcode == 1) {
                client.changeDirectory("/public_html/examready/" + ext + "/");
                fileCount = client.list().length;
                filename = "file" + (fileCount + 1) + ".txt";
                testFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/EReady/" + filename);
                // A leftover local copy with this name is removed before fnsh writes the new one.
                if(testFile.exists()) {
                    testFile.delete();
                }
            } else {
                // Daily files go to the base folder under the name chosen in the test-type dialog.
                client.changeDirectory("/public_html/examready/");
            }
            fnsh();
            // Passing true sends QUIT to the server before the connection closes.
            client.disconnect(true);
        } catch (Exception e) {
            e.printStackTrace();
            err = e.toString();
            // Disconnecting is tried on its own after a failure, and its error is appended to err.
            try {
                client.disconnect(true);
            } catch (Exception e2) {
                e2.printStackTrace();
                err = err + e2.toString();
            }
        }
    }
    /**
     * Both upload buttons are disabled before the task starts and re-enabled only when err is
     * non-empty, so after a successful upload they stay disabled.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            uploadFile();
            return null;
        }
        @Override
        protected void onPreExecute() {
            findViewById(R.id.fn).setEnabled(false);
            btn.setEnabled(false);
        }
        @Override
        protected void onPostExecute(String value) {
            if(!err.isEmpty()) {
                Toast.makeText(getApplicationContext(), "Failed/" + err, Toast.LENGTH_LONG).show();
                findViewById(R.id.fn).setEnabled(true);
                btn.setEnabled(true);
            }
        }
        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
    /**
     * ftp4j calls these during client.upload on the thread running doInBackground; only completed
     * does more than log.
     */
    public class MyTransferListener implements FTPDataTransferListener {
        public void started() {
            System.out.println(" Upload Started ...");
        }
        public void transferred(int length) {
            System.out.println(" transferred ..." + length);
        }
        public void completed() {
            System.out.println(" completed ...");
            // The stored count is updated only after the transfer finishes, so a transfer that
            // throws leaves the database unchanged.
            if(mcode == 1) {
                mcdb();
            }
            // A Toast must be shown from the main thread, and this callback runs on the upload
            // thread.
            runOnUiThread(new Runnable() {
                public void run()
                {
                    Toast.makeText(getBaseContext() , "Completed/"+err, Toast.LENGTH_SHORT).show();
                }
            });
        }
        public void aborted() {
            System.out.println(" aborted ...");
        }
        public void failed() {
            System.out.println(" failed ...");

        }
    }
    /**
     * Switches to mock mode: mcode 1 changes how uploadFile names and places the file and how fnsh
     * builds it, and the time spinner is made visible.
     */
    private void mtmeth(){
        mcode = 1;
        dtb.setVisibility(View.GONE);
        mtb.setVisibility(View.GONE);
        sp.setVisibility(View.GONE);
        ln.setVisibility(View.VISIBLE);
        time.setVisibility(View.VISIBLE);
        qcount.setVisibility(View.VISIBLE);
    }
    /**
     * Maps the saved category code to categoryIndex, the position of this category in mockCounts,
     * and to ext, the remote folder for mock files. The default 1 matches no case, so, like any
     * unlisted code, it leaves categoryIndex at 0 and ext null.
     */
    public void stsorter() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        catcode = sharedPreferences.getInt("catcode",1);
        switch(catcode){
            case 11: categoryIndex = 0;
                ext = "exe";
                break;
            case 12: categoryIndex = 1;
                ext = "mis";
                break;
            case 13: categoryIndex = 2;
                ext = "clerk";
                break;
            case 21: categoryIndex = 3;
                ext = "cgl";
                break;
            case 22: categoryIndex = 4;
                ext = "chsl";
                break;
            case 23: categoryIndex = 5;
                ext = "mts";
                break;
            case 31: categoryIndex = 6;
                ext = "ntpc";
                break;
            case 32: categoryIndex = 7;
                ext = "grd";
                break;
            case 41: categoryIndex = 8;
                ext = "con";
                break;
            case 42: categoryIndex = 9;
                ext = "si";
                break;
            case 43: categoryIndex = 10;
                ext = "kol";
                break;
        }
    }
    // replaces this category's entry with the new file count and saves it back
    public void mcdb() {
        // Every entry is written with a trailing '###', and String.split drops the trailing empty
        // piece, so the format round-trips: '3###5###' with categoryIndex 1 and fileCount 5
        // becomes '3###6###'. Only positions present in the stored string are written, so an index
        // past the end adds nothing.
        String[] counts = mockCounts.split("###");
        mockCounts = "";
        for(int i = 0; i < counts.length; i++) {
            if(i == categoryIndex) {
                mockCounts = mockCounts + (fileCount + 1) + "###";
            } else {
                mockCounts = mockCounts + counts[i] + "###";
            }
        }
        // setValue replaces the whole stored string with the rebuilt one; this runs from completed
        // on the upload thread.
        databaseRef.child("Exusers").child("mcode").setValue(mockCounts);
    }
}
