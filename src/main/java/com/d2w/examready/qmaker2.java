/*
 * Builds multiple-choice question sets and uploads them as text files over FTP. Questions come
 * from the on-screen fields through capture, or in bulk from asset files through the background
 * tasks; both add to the shared qs, options and answers strings. A session type must be chosen
 * before uploading: the dtb dialog picks a dated subject file, while mtb switches to mock mode
 * (mcode 1). uploadFile connects with credentials read from Firebase, then fnsh writes
 * qs###options###answers to Downloads/EReady and sends it. In mock mode the transfer listener then
 * updates the per-category counter string in Firebase.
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
import android.util.Log;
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
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class qmaker2 extends AppCompatActivity {

    /**
     * opt takes a raw pasted block that the pop button splits; opa to opd and qed hold the four
     * options and the question that capture reads and then clears.
     */
    EditText opt,opa,opb,opc,opd,qed;
    Button pop,btn, dtb,pop2,pop3,mtb;
    Spinner sp,ansp,time;
    /**
     * Set only by the date spinner listener to now plus the chosen offset; the dtb dialog reads
     * its day, month and year to build the file name.
     */
    Calendar cal2;
    LinearLayout ln;
    DatabaseReference databaseRef;

    /**
     * Position of this category's counter in the '###'-separated mockCounts string; set by
     * stsorter and used by mcdb.
     */
    int categoryIndex;

    /**
     * Maps each date spinner position to a number of days ahead, matching the seven entries that
     * onCreate puts in dates.
     */
    int[] dayOffsets = {0,1,2,3,4,5,6};
    /**
     * ans holds the letter picked in ansp ("" for "Choose"). err collects error text during an
     * upload and is shown by LongOperation.onPostExecute.
     */
    String ans,filename,err;
    /**
     * Backing lists for the three spinners; the item listeners rely on their positions, so
     * reordering entries changes the values picked.
     */
    ArrayList<String> dates,answerChoices,timeChoices;
    /**
     * Used as a label that shows count, the number of the next question to capture.
     */
    Button qcount;
    /**
     * Created fresh on each uploadFile call; fnsh and fnsh2 use it only while that call has it
     * connected.
     */
    FTPClient client;
    /**
     * ext is the remote subfolder for mock uploads, set by stsorter. qs, options and answers are
     * the '@@@'-joined accumulators built by capture, capture2 and AnsCodeGetter.
     */
    String ext,optionA,optionB,optionC,optionD,options,qs,answers;
    /**
     * answerFile is written only by shuffle2.
     */
    File testFile,answerFile;
    /**
     * Appended straight after answers in mock mode. The time spinner replaces it, and positions 0
     * and 1 both keep this default.
     */
    String timeLegend = "kklegend60";

    /**
     * Starts as a single space so the mtb check of length greater than 2 fails until the Firebase
     * read has stored the real counter string.
     */
    String mockCounts = " ";
    /**
     * Number of entries in the remote category folder at upload time. The new mock file is
     * numbered fileCount + 1, and mcdb stores that same number.
     */
    int fileCount;
    int catcode;


    /**
     * count == 1 means the next capture starts new accumulator strings instead of appending. mcode
     * is 1 once mock mode is chosen in mtmeth.
     */
    int count=1,mcode=0;
    /**
     * Used with port 21 in uploadFile.
     */
    static final String FTP_HOST= "ftp.examhost.example";

    /**
     * Empty until the Firebase "ftp" read finishes; an upload started earlier logs in with empty
     * strings.
     */
    static String FTP_USER = "";
    static String FTP_PASS = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qmaker2);

        opt = findViewById(R.id.opt);
        pop = findViewById(R.id.pop);

        pop2 = findViewById(R.id.pop2);
        pop3 = findViewById(R.id.pop3);
        // Splits pasted text into the question and its a) .. d) options
        pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs more than three characters. Newlines, '(' and '[' are stripped first, so
                // markers such as "(b)" or "[b]" become "b)" or "b]", which the scan below
                // recognises.
                if(opt.getText().length()>3) {
                    String text = opt.getText().toString().replace("\n", "").replaceAll("\\(", "").replaceAll("\\[", "");
                    String partA = "";
                    String partB = "";
                    String partC = "";
                    String partD = "";
                    // Scans each index that has at least two characters after it, looking for a
                    // letter a to d followed by ']', ')' or '.'. A later match of the same letter
                    // overwrites that part.
                    for (int i = 0; i < text.length(); i++) {
                        int j = i + 2;

                        if (j < text.length()) {
                            String next = String.valueOf(text.charAt(i + 1));
                            String here = String.valueOf(text.charAt(i));
                            // A "d" marker takes everything to the end of the text. The a, b and c
                            // markers each collect text until the next letter's marker.
                            if (here.toLowerCase().equals("d") && (next.toLowerCase().equals("]") || next.toLowerCase().equals(")") || next.toLowerCase().equals("."))) {
                                partD =  text.charAt(i) + next;
                                while (j < text.length()) {
                                    partD = partD + text.charAt(j);
                                    j++;
                                }

                            }
                            else  if (String.valueOf(text.charAt(i)).toLowerCase().equals("c") && (next.toLowerCase().equals("]") || next.toLowerCase().equals(")") || next.toLowerCase().equals("."))) {
                                partC =  text.charAt(i) +  next;
                                while (j < text.length()) {
                                    next = j + 1 < text.length() ? String.valueOf(text.charAt(j + 1)) : "";
                                    here = String.valueOf(text.charAt(j));
                                    if (here.toLowerCase().equals("d") && (next.toLowerCase().equals("]") || next.toLowerCase().equals(")") || next.toLowerCase().equals("."))) {
                                        break;
                                    } else {
                                        partC = partC + text.charAt(j);
                                        j = j + 1;

                                    }
                                }
                            } else if (String.valueOf(text.charAt(i)).toLowerCase().equals("b") && (next.toLowerCase().equals("]") || next.toLowerCase().equals(")") || next.toLowerCase().equals("."))) {
                                partB = text.charAt(i) + next;
                                while (j < text.length()) {
                                    next = j + 1 < text.length() ? String.valueOf(text.charAt(j + 1)) : "";
                                    here = String.valueOf(text.charAt(j));
                                    if (here.toLowerCase().equals("c") && (next.toLowerCase().equals("]") || next.toLowerCase().equals(")") || next.toLowerCase().equals("."))) {
                                        break;
                                    } else {
                                        partB = partB + text.charAt(j);
                                        j = j + 1;
                                    }
                                }
                            } else if (String.valueOf(text.charAt(i)).toLowerCase().equals("a") && (next.toLowerCase().equals("]") || next.toLowerCase().equals(")") || next.toLowerCase().equals("."))) {
                                partA = text.charAt(i) + next;
                                while (j < text.length()) {
                                    next = j + 1 < text.length() ? String.valueOf(text.charAt(j + 1)) : "";
                                    here = String.valueOf(text.charAt(j));
                                    if (here.toLowerCase().equals("b") && (next.toLowerCase().equals("]") || next.toLowerCase().equals(")") || next.toLowerCase().equals("."))) {
                                        break;
                                    } else {
                                        partA = partA + text.charAt(j);
                                        j = j + 1;
                                    }
                                }
                            }

                        }
                        // These run on every pass of the loop, so the fields end with the parts
                        // found by the last pass. qed gets the text with all four parts cut out.
                        opa.setText(partA.replaceAll("\n", ""));
                        opb.setText(partB.replaceAll("\n", ""));
                        opc.setText(partC.replaceAll("\n", ""));
                        opd.setText(partD.replaceAll("\n", ""));
                        qed.setText(text.replace(partA,"").replace(partB,"").replace(partC,"").replace(partD,""));

                    }
                    // Clears the paste box only when it was long enough to be split.
                    opt.setText("");
                }
            }
        });
        // Loads answer letters from an asset into answers off the UI thread.
        pop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AnsCodeGetter().execute();
            }
        });

        // Loads and captures every question in the final.txt asset off the UI thread.
        pop3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new LongOperation3().execute();
            }
        });

        // Storage access is requested up front because every save writes under the external
        // Downloads folder.
        askForPermissions();
        databaseRef = FirebaseDatabase.getInstance("https://your-project-id-default-rtdb.asia-southeast1.firebasedatabase.app/").getReference();
        // Read once. The counter string feeds mcdb and opens the mock-mode button once it is
        // longer than two characters.
        databaseRef.child("Exusers").child("mcode").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                mockCounts = snapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        // FTP credentials are stored as "user" + "mmm" + "password"
        databaseRef.child("Exusers").child("ftp").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Only the first two pieces are used. For example, "u1mmmp1" gives user "u1" and
                // password "p1".
                String[] credentials = snapshot.getValue(String.class).split("mmm");
                FTP_USER = credentials[0];
                FTP_PASS = credentials[1];
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        // Runs before the views are bound; it needs only preferences and sets ext and
        // categoryIndex for later uploads.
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
        time =findViewById(R.id.time);


        // Saves the question currently on screen into the accumulators and clears the form.
        findViewById(R.id.nxb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                capture();
            }
        });
        // Both the fn and sub buttons start the same upload task.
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

        // The date spinner lists today and the next six days as dd-MM-yyyy.
        dates = new ArrayList<String>();
        answerChoices = new ArrayList<String>();
        timeChoices = new ArrayList<String>();
        answerChoices.add(0,"Choose");
        answerChoices.add(1,"a");
        answerChoices.add(2,"b");
        answerChoices.add(3,"c");
        answerChoices.add(4,"d");

        timeChoices.add(0,"-time-");
        timeChoices.add(1,"60 min");
        timeChoices.add(2,"90 min");
        timeChoices.add(3,"150 min");

        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");

        Calendar cal = Calendar.getInstance();
        // The first pass adds zero days, so index 0 is today; each later pass adds one day.
        // Calendar.add rolls over month and year ends.
        for (int i=0; i<7 ;i++){
            if(i==0) {
                cal.add(Calendar.DAY_OF_MONTH,0);
            }
            else{
                cal.add(Calendar.DAY_OF_MONTH,1);
            }
            dates.add(i,df.format(cal.getTime()));

        }
        ArrayAdapter<String> dateAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, dates);
        sp.setAdapter(dateAdapter);

        ArrayAdapter<String> answerAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, answerChoices);
        ansp.setAdapter(answerAdapter);

        ArrayAdapter<String> timeAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, timeChoices);
        time.setAdapter(timeAdapter);
        // Position 0 ("Choose") stores an empty answer, so a capture with no letter picked adds an
        // empty entry between the '@@@' separators.
        ansp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                switch (position) {
                    case 0:
                        ans="";
                        break;
                    case 1:
                        ans="a";
                        break;
                    case 2:
                        ans="b";
                        break;
                    case 3:
                        ans="c";
                        break;
                    case 4:
                        ans="d";
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Recomputes the date from the current time plus the offset, so it matches the list entry
        // at the same position.
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                cal2 = Calendar.getInstance();
                cal2.add(Calendar.DAY_OF_MONTH,dayOffsets[position]);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Only mock-mode saves use the chosen legend; it is appended in fnsh.
        time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                switch (position) {
                    case 0:
                        timeLegend ="kklegend60";
                        break;
                    case 1:
                        timeLegend ="kklegend60";
                        break;
                    case 2:
                        timeLegend ="kklegend90";
                        break;
                    case 3:
                        timeLegend ="kklegend150";
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Offers six subjects. Each one sets a file name made of a two-letter prefix (ta to tf)
        // plus the day, month and year with no padding or separators; for example, day 5 and month
        // 3 give "53" before the year.
        dtb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(qmaker2.this);
                View v1 = getLayoutInflater().inflate(R.layout.testchoose, null);
                builder.setView(v1);
                AlertDialog alert = builder.create();
                alert.setCancelable(false);
                // Calendar.MONTH is zero-based, so one is added to give the calendar month.
                int month = cal2.get(Calendar.MONTH)+1;
                v1.findViewById(R.id.dt1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filename = "ta"+cal2.get(Calendar.DAY_OF_MONTH)+month+cal2.get(Calendar.YEAR)+".txt";
                        // The file is only named here; fnsh creates the EReady folder and writes
                        // the file at upload time.
                        testFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS+"/"+"EReady"+"/"+filename);

                        // Hides the date and type controls and shows the editor, so the subject is
                        // fixed for the rest of the session.
                        alert.dismiss();
                        dtb.setVisibility(View.GONE);
                        mtb.setVisibility(View.GONE);
                        sp.setVisibility(View.GONE);
                        qcount.setVisibility(View.VISIBLE);
                        ln.setVisibility(View.VISIBLE);

                        Toast.makeText(getApplicationContext(),"English",Toast.LENGTH_LONG).show();

                    }
                });
                // Same as the first choice but with prefix "tb".
                v1.findViewById(R.id.dt2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        filename = "tb"+cal2.get(Calendar.DAY_OF_MONTH)+month+cal2.get(Calendar.YEAR)+".txt";
                        testFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS+"/"+"EReady"+"/"+filename);

                        alert.dismiss();
                        dtb.setVisibility(View.GONE);
                        mtb.setVisibility(View.GONE);
                        sp.setVisibility(View.GONE);
                        ln.setVisibility(View.VISIBLE);
                        qcount.setVisibility(View.VISIBLE);

                        Toast.makeText(getApplicationContext(),"Science",Toast.LENGTH_LONG).show();

                    }
                });
                // Same flow with prefix "tc".
                v1.findViewById(R.id.dt3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        filename = "tc"+cal2.get(Calendar.DAY_OF_MONTH)+month+cal2.get(Calendar.YEAR)+".txt";
                        testFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS +"/"+"EReady"+"/"+filename);

                        dtb.setVisibility(View.GONE);
                        alert.dismiss();

                        mtb.setVisibility(View.GONE);
                        sp.setVisibility(View.GONE);

                        ln.setVisibility(View.VISIBLE);
                        qcount.setVisibility(View.VISIBLE);

                        Toast.makeText(getApplicationContext(),"Reasoning",Toast.LENGTH_LONG).show();

                    }
                });
                // Same flow with prefix "td".
                v1.findViewById(R.id.dt4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        filename = "td"+cal2.get(Calendar.DAY_OF_MONTH)+month+cal2.get(Calendar.YEAR)+".txt";
                        testFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS+"/"+"EReady"+"/"+filename);

                        dtb.setVisibility(View.GONE);
                        mtb.setVisibility(View.GONE);
                        sp.setVisibility(View.GONE);

                        alert.dismiss();
                        ln.setVisibility(View.VISIBLE);
                        qcount.setVisibility(View.VISIBLE);

                        Toast.makeText(getApplicationContext(),"History",Toast.LENGTH_LONG).show();

                    }
                });
                // Same flow with prefix "te".
                v1.findViewById(R.id.dt5).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        filename = "te"+cal2.get(Calendar.DAY_OF_MONTH)+month+cal2.get(Calendar.YEAR)+".txt";
                        testFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS+"/"+"EReady"+"/"+filename);

                        alert.dismiss();
                        dtb.setVisibility(View.GONE);
                        mtb.setVisibility(View.GONE);
                        sp.setVisibility(View.GONE);

                        ln.setVisibility(View.VISIBLE);
                        qcount.setVisibility(View.VISIBLE);

                        Toast.makeText(getApplicationContext(),"gk/current",Toast.LENGTH_LONG).show();

                    }
                });
                // Same flow with prefix "tf".
                v1.findViewById(R.id.dt6).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        filename = "tf"+cal2.get(Calendar.DAY_OF_MONTH)+month+cal2.get(Calendar.YEAR)+".txt";
                        testFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS+"/"+"EReady"+"/"+filename);

                        alert.dismiss();
                        dtb.setVisibility(View.GONE);
                        mtb.setVisibility(View.GONE);
                        sp.setVisibility(View.GONE);

                        ln.setVisibility(View.VISIBLE);
                        qcount.setVisibility(View.VISIBLE);

                        Toast.makeText(getApplicationContext(),"Geography",Toast.LENGTH_LONG).show();

                    }
                });
                // The dialog cannot be cancelled, so it closes only when one of the six subjects
                // is picked.
                alert.show();
            }
        });

        mtb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A length above 2 shows that the Firebase counter string has replaced the initial
                // single space.
                if(mockCounts.length() > 2){
                    mtmeth();
                } else {
                    Toast.makeText(getApplicationContext(), "Loading not done,come back again!!!", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * On API 30 and above, opens the all-files-access settings screen unless the app already
     * manages storage. On older versions it requests WRITE_EXTERNAL_STORAGE with request code 2.
     * The rationale branch only adds an explanatory toast before the same request.
     */
    public void askForPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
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

    public void capture(){
        if(qed.getText().toString().length()< 4){
            Toast.makeText(getApplicationContext(),"Please Put Question Properly",Toast.LENGTH_LONG).show();
        }
        else {
            if (count == 1) {
                optionA = opa.getText().toString();
                optionB = opb.getText().toString();
                optionC = opc.getText().toString();
                optionD = opd.getText().toString();
                qs = qed.getText().toString();
                answers = ans;

                options = optionA + "@@@" + optionB + "@@@" + optionC + "@@@" + optionD;
                opa.getText().clear();
                opb.getText().clear();
                opc.getText().clear();
                opd.getText().clear();
                qed.getText().clear();
                // Resetting to "Choose" makes the spinner listener set ans back to "".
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
            count++;

            // Shows the number of the next question, so after two captures the label reads 3.
            qcount.setText("" + count);
        }
    }
    /**
     * Same accumulation as capture but with no UI access, so it can run on a background thread.
     * Questions shorter than 4 characters are skipped silently, and answers is left untouched;
     * answer letters come from AnsCodeGetter.
     */
    public void capture2(String a,String b,String c,String d,String question){
        if(question.length()< 4){

        }
        else {
            if (count == 1) {
                optionA = a;
                optionB = b;
                optionC = c;
                optionD = d;
                qs = question;

                options = optionA + "@@@" + optionB + "@@@" + optionC + "@@@" + optionD;
            } else {
                optionA = a;
                optionB = b;
                optionC = c;
                optionD = d;
                qs = qs + "@@@" + question;

                options = options + "@@@" + optionA + "@@@" + optionB + "@@@" + optionC + "@@@" + optionD;
            }
            count++;
        }
    }

    /**
     * Writes only the options string to testFile and uploads it with the connected client.
     */
    public void fnsh2() {
        try {
            BufferedWriter bw = new BufferedWriter(new FileWriter(testFile));

            bw.write(options);
            bw.close();
            try {
                client.upload(testFile, new MyTransferListener());
            } catch (Exception e) {
                e.printStackTrace();
                err = err + e.toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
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
            // Creates Downloads/EReady if it does not exist yet.
            testFile.getParentFile().mkdirs();
            BufferedWriter bw = new BufferedWriter(new FileWriter(testFile));

            bw.write(qsave);
            bw.close();
            try {
                // ftp4j uploads synchronously under the local file's name. The listener's
                // completed callback runs on this background thread before the call returns.
                client.upload(testFile, new MyTransferListener());
            } catch (Exception e) {
                e.printStackTrace();
                err = err + e.toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
            err = e.toString();
        }
    }

        /**
         * Runs on the LongOperation background thread. err is reset so the result toast shows only
         * this run's errors, and an empty qs stops the run before any connection is made.
         */
        public void uploadFile() {
            err = "";
            if(qs == null) {
                err = "No question captured!";
                return;
            }
            client = new FTPClient();
            try {
                client.connect(FTP_HOST, 21);
                client.login(FTP_USER, FTP_PASS);
                client.setType(FTPClient.TYPE_BINARY);
                // Mock mode uploads into the category folder and names the file from the number of
                // entries the server lists; for example, 7 entries give "file8.txt". Otherwise the
                // file name from the subject dialog is used in the base folder.
                if(mcode == 1) {
                    client.changeDirectory("/public_html/examready/"+ext+"/");
                    fileCount = client.list().length;
                    filename = "file" + (fileCount + 1) + ".txt";
                    testFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS+"/"+"EReady"+"/"+filename);
                    if(testFile.exists()) {
                        testFile.delete();
                    }
                } else {
                    client.changeDirectory("/public_html/examready/");
                }
                fnsh();
                // Passing true makes ftp4j send QUIT before closing.
                client.disconnect(true);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    err = e.toString();
                    // Still tries to close the connection after a failure; any second error is
                    // appended to err.
                    try {
                        client.disconnect(true);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        err = err + e2.toString();
                    }
                }
            }
    /**
     * Disables both upload buttons while the upload runs, which stops a second upload from
     * starting over the same client field.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            uploadFile();
            return null;
         }

        @Override
        protected void onPostExecute(String result) {
         // err was set to "" at the start of uploadFile, so an empty value here means no step
         // recorded an error.
         if(!err.isEmpty()) {
             Toast.makeText(getApplicationContext(), "Failed/" + err, Toast.LENGTH_LONG).show();
         }
         findViewById(R.id.fn).setEnabled(true);
         btn.setEnabled(true);
        }

        @Override
        protected void onPreExecute() {
            findViewById(R.id.fn).setEnabled(false);
            btn.setEnabled(false);
        }

        @Override
        protected void onProgressUpdate(Void... values) {}
    }
    /**
     * Receives ftp4j progress callbacks on the upload thread. Only completed does more than log.
     */
    public class MyTransferListener implements FTPDataTransferListener {

        public void started() {

            System.out.println(" Upload Started ...");
        }

        public void transferred(int length) {

            // Yet other length bytes has been transferred since the last time this
            // method was called

            System.out.println(" transferred ..." + length);
        }

        /**
         * In mock mode the Firebase counter is updated before the toast. The toast is posted with
         * runOnUiThread because this callback runs off the UI thread.
         */
        public void completed() {

            System.out.println(" completed ...");
            if(mcode == 1) {
                mcdb();
            }
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                  Toast.makeText(getBaseContext(), "Completed/"+err, Toast.LENGTH_SHORT).show();
              }
          });

        }

        /**
         * Both aborted and failed only log and leave err unchanged, so these outcomes add nothing
         * to the result toast.
         */
        public void aborted() {

            System.out.println(" aborted ...");
        }

        public void failed() {

            // Transfer failed
            System.out.println(" failed ...");
        }

    }
    /**
     * Switches the screen to mock mode. The file name is not set here; uploadFile derives it from
     * the remote folder listing.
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
     * Reads "catcode" from the default preferences (default 1) and maps each listed two-digit code
     * to a counter index and a remote folder name. Unlisted codes, including the default, leave
     * categoryIndex at 0 and ext unset.
     */
    public void stsorter(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        catcode = sharedPreferences.getInt("catcode", 1);
        switch(catcode) {
            case 11:
                categoryIndex = 0;
                ext = "exe";
                break;
            case 12:
                categoryIndex = 1;
                ext = "mis";
                break;
            case 13:
                categoryIndex = 2;
                ext = "clerk";
                break;
            case 21:
                categoryIndex = 3;
                ext = "cgl";
                break;
            case 22:
                categoryIndex = 4;
                ext = "chsl";
                break;
            case 23:
                categoryIndex = 5;
                ext ="mts";
                break;
            case 31:
                categoryIndex = 6;
                ext ="ntpc";
                break;
            case 32:
                categoryIndex =7;
                ext ="grd";
                break;
            case 41:
                categoryIndex= 8;
                ext ="con";
                break;
            case 42:
                categoryIndex =9;
                ext ="si";
                break;
            case 43:
                categoryIndex=10;
                ext ="kol";
                break;
        }
    }
    // Replaces the counter of the current category with the new file number
    public void mcdb() {
        // Rebuilds the string with every entry followed by "###". For example, "4###9###2###" with
        // categoryIndex 1 and fileCount 11 becomes "4###12###2###". The whole string is then
        // written back to Firebase.
        String[] counts = mockCounts.split("###");
        mockCounts ="";
        for(int i=0;i<counts.length;i++) {
            if(i == categoryIndex) {
                mockCounts = mockCounts + (fileCount + 1) + "###";
            } else {
                mockCounts = mockCounts + counts[i] + "###";
            }
        }
        databaseRef.child("Exusers").child("mcode").setValue(mockCounts);
    }
    /**
     * Treats each "###" block as one question, removes its newlines and splits it with mlist. The
     * pieces go to capture2 with the question text first. Each block must contain the four opst
     * markers, or mlist throws.
     */
    public void processtext(String text){

        String[] questions = text.split("###");
        for (int i = 0; i < questions.length ; i++) {
            Log.println(Log.ASSERT, "QNumber", "" + i);
            String doc = questions[i].replace("\n","");
            List<String> qmlist = mlist(doc);
            capture2(qmlist.get(1),qmlist.get(2),qmlist.get(3),qmlist.get(4),qmlist.get(0));

        }

    }
    /**
     * Reads the file11.txt asset and renumbers its "###" blocks from 1. The result, which starts
     * with "###", replaces options.
     */
    public void trtext(String text){
        String raw = "";
        String body = "";
        String numbered = "";
        try {
        InputStream in = getAssets().open("file11.txt");
        // Reads the whole asset into one byte array and decodes it with the platform default
        // charset.
        int length = in.available();
        byte[] bytes = new byte[length];
        in.read(bytes);
        in.close();
        raw = new String(bytes);
    } catch (IOException e) {
        throw new RuntimeException(e);
    }
        String[] questions = raw.split("###");
        int j = 0;
        for (int i = 0; i < questions.length; i++) {
            j = j+1;
            // Skip the original numbering up to the first ')' or '.'; keep the whole text if none
            int start = 0;
            for (int k = 0; k < questions[i].length(); k++) {
                if (String.valueOf(questions[i].charAt(k)).equals(")")||String.valueOf(questions[i].charAt(k)).equals(".")){
                    start = k+1;
                    break;
                }
            }
            body = "";
            for (int k = start; k < questions[i].length(); k++) {
                body = body + questions[i].charAt(k);
            }
            // For example, a block "12. Which river..." becomes "###1) Which river...".
            numbered = numbered + "###"+j+")"+body;
        }

        options = numbered;
    }

/**
 * Shuffles the questions in maths.txt and their answers in math_ans.txt using one shared
 * permutation, so each pair stays matched. The answer file holds one character per question, in
 * question order. For example, the permutation [2,0,1] gives questions q2, q0, q1 and answer
 * characters 2, 0 and 1.
 */
public void shuffle1(){
    List<Integer> shuffledIndexList = new ArrayList<>();

    String raw = "";
    try {
        InputStream in = getAssets().open("maths.txt");
        int length = in.available();
        byte[] bytes = new byte[length];
        in.read(bytes);
        in.close();
        raw = new String(bytes);
    } catch (IOException e) {
        throw new RuntimeException(e);
    }
    String[] questions = raw.split("###");
       for(int i = 0; i < questions.length; i++) {
        shuffledIndexList.add(i);
    }
    Collections.shuffle(shuffledIndexList);
    List<String> shuffledElements = new ArrayList<>();
    for (int i = 0; i < shuffledIndexList.size(); i++) {
        shuffledElements.add(questions[shuffledIndexList.get(i)]);
    }
    // Each question is followed by "###", including the last one.
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < shuffledElements.size(); i++) {
        sb.append(shuffledElements.get(i));
        sb.append("###");
    }
        try {
        InputStream in = getAssets().open("math_ans.txt");
        int length = in.available();
        byte[] bytes = new byte[length];
        in.read(bytes);
        in.close();
        raw = new String(bytes);
    } catch (IOException e) {
        throw new RuntimeException(e);
    }
        List<String> ansA = new ArrayList<>();
        for (int i = 0; i < shuffledIndexList.size(); i++) {
            // The answer file must have at least as many characters as there are question blocks,
            // or charAt throws.
            ansA.add(String.valueOf(raw.charAt(shuffledIndexList.get(i))));
        }
        StringBuilder sb2 = new StringBuilder();
        for (int i = 0; i < ansA.size(); i++) {
            sb2.append(ansA.get(i));
        }
        String shuffledQue = sb.toString();
        String shuffledAns = sb2.toString();
        // The answers are joined with no separator, one character per question.
        shuffle2(shuffledQue, shuffledAns);


}

    /**
     * Writes the shuffled questions to file50.txt and the answers to file51.txt in the EReady
     * folder, deleting old copies first. No folders are created here, so EReady must already
     * exist. Write errors are only printed.
     */
    public void shuffle2(String shuffledQue, String shuffledAns) {
        testFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + "EReady" + "/" + "file50.txt");
        if (testFile.exists()) {
            testFile.delete();
        }

        try {
            BufferedWriter bw = new BufferedWriter(new FileWriter(testFile));
            bw.write(shuffledQue);
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        answerFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + "EReady" + "/" + "file51.txt");
        if (answerFile.exists()) {
            answerFile.delete();
        }

        try {
            BufferedWriter bw = new BufferedWriter(new FileWriter(answerFile));
            bw.write(shuffledAns);
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }




    // Splits "question opst1 a opst2 b opst3 c opst4 d" into [question, a, b, c, d]
    private List<String> mlist(String str){
        List<String> list1 = new ArrayList<String>();

        // A missing marker makes the [1] lookups throw ArrayIndexOutOfBoundsException. Since only
        // the first two pieces of each split are kept, text after a repeated marker is dropped.
        // For example, "Q?opst1 3opst2 4opst3 5opst4 6" gives ["Q?", " 3", " 4", " 5", " 6"].
        String[] xlist = str.split("opst1");
        list1.add(xlist[0]);
        String ops = xlist[1];
        String[] olist = ops.split("opst2");
        list1.add(olist[0]);
        String ops2 = olist[1];
        String[] olist2 = ops2.split("opst3");
        list1.add(olist2[0]);
        String ops3 = olist2[1];
        String[] olist3 = ops3.split("opst4");
        list1.add(olist3[0]);
        list1.add(olist3[1]);
    return list1;
}


private class AnsCodeGetter extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... params) {
        String doc = "";
        try {
            InputStream in = getAssets().open("master_ans.txt");
            int length = in.available();
            byte[] bytes = new byte[length];
            in.read(bytes);
            in.close();
            doc = new String(bytes);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Clears both answers and the single pending answer before filling; a file of three
        // characters or fewer leaves answers empty.
        answers ="";ans ="";
        if (doc.length()>3){
            String letters = doc.replaceAll("[^A-Da-d]","");
            for (int i =0;i<letters.length();i++){
                int next = i+1;
                // The last letter gets no trailing separator, so the result matches the format
                // capture builds.
                if(next==letters.length()){
                    answers = answers +letters.charAt(i);
                } else {
                    answers = answers + letters.charAt(i) + "@@@";
                }
            }
        }return null;
    }

    @Override
    protected void onPostExecute(String result) {
        // Clears the paste box and refreshes the count label; this task does not change count.
        opt.setText("");
        qcount.setText(""+count);
        pop2.setEnabled(true);
    }

    @Override
    protected void onPreExecute() {
        pop2.setEnabled(false);
    }

    @Override
    protected void onProgressUpdate(Void... values) {}
}

    /**
     * Runs processtext on the text in the paste box and keeps pop3 disabled until it finishes.
     */
    private class LongOperation2 extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            processtext(opt.getText().toString());
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            qcount.setText(""+count);
            pop3.setEnabled(true);

        }

        @Override
        protected void onPreExecute() {
            pop3.setEnabled(false);
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

    }

    /**
     * Loads the final.txt asset and captures every question in it through processtext, then shows
     * the new count.
     */
    private class LongOperation3 extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            String text = "";
            try {
            InputStream in = getAssets().open("final.txt");
            int length = in.available();
            byte[] bytes = new byte[length];
            in.read(bytes);
            in.close();
            text = new String(bytes);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
            processtext(text);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            qcount.setText(""+count);
            pop3.setEnabled(true);

        }

        @Override
        protected void onPreExecute() {
            pop3.setEnabled(false);
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

    }
    /**
     * Runs shuffle1 off the UI thread and keeps pop3 disabled until the shuffled files are
     * written.
     */
    private class LongOperation4 extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {

            shuffle1();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            findViewById(R.id.pop3).setEnabled(true);

        }

        @Override
        protected void onPreExecute() {
            findViewById(R.id.pop3).setEnabled(false);
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

    }

}
