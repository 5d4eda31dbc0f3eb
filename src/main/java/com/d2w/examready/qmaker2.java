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
import android.view.LayoutInflater;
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

    EditText opt,opa,opb,opc,opd,qed;
    Button pop,btn, dtb,pop2,pop3,mtb;
    Spinner sp,ansp,time;
    Calendar cal2;
    LinearLayout ln;
    DatabaseReference dt;

    int cur;

    int[] cl = {0,1,2,3,4,5,6};
    String ans,filename,err,path;
    ArrayList<String> ar,ar2,ar3;
    Button qcount;
    FTPClient client;
    String ext,s1,s2,s3,s4,s5,qs,ansm;
    int j;
    int suff;
    File filef,filef2;
    String tm = "kklegend60";

    String mcstr = " ";
    int tr;
    int catcode;


    int count=1,mcode=0;
    static final String FTP_HOST= "ftp.examhost.example";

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
                if(opt.getText().length()>3) {
                    String rst = opt.getText().toString();
                    String str = rst.replace("\n", "");
                    String str2 = str.replaceAll("\\(", "");
                    String rsf = str2.replaceAll("\\[", "");
                    String g1 = "";
                    String g2 = "";
                    String g3 = "";
                    String g4 = "";
                    for (int i = 0; i < rsf.length(); i++) {
                        int j = i + 2;

                        if (j < rsf.length()) {
                            String n = String.valueOf(rsf.charAt(i + 1));
                            String nh = String.valueOf(rsf.charAt(i));
                            String rx = nh.toLowerCase();
                            if (rx.equals("d") && (n.toLowerCase().equals("]") || n.toLowerCase().equals(")") || n.toLowerCase().equals("."))) {
                                g4 =  rsf.charAt(i) + n;
                                while (j < rsf.length()) {
                                    g4 = g4 + rsf.charAt(j);
                                    j++;
                                }

                            }
                            else  if (String.valueOf(rsf.charAt(i)).toLowerCase().equals("c") && (n.toLowerCase().equals("]") || n.toLowerCase().equals(")") || n.toLowerCase().equals("."))) {
                                g3 =  rsf.charAt(i) +  n;
                                while (j < rsf.length()) {
                                    n = j + 1 < rsf.length() ? String.valueOf(rsf.charAt(j + 1)) : "";
                                    nh = String.valueOf(rsf.charAt(j));
                                    if (nh.toLowerCase().equals("d") && (n.toLowerCase().equals("]") || n.toLowerCase().equals(")") || n.toLowerCase().equals("."))) {
                                        break;
                                    } else {
                                        g3 = g3 + rsf.charAt(j);
                                        j = j + 1;

                                    }
                                }
                            } else if (String.valueOf(rsf.charAt(i)).toLowerCase().equals("b") && (n.toLowerCase().equals("]") || n.toLowerCase().equals(")") || n.toLowerCase().equals("."))) {
                                g2 = rsf.charAt(i) + n;
                                while (j < rsf.length()) {
                                    n = j + 1 < rsf.length() ? String.valueOf(rsf.charAt(j + 1)) : "";
                                    nh = String.valueOf(rsf.charAt(j));
                                    if (nh.toLowerCase().equals("c") && (n.toLowerCase().equals("]") || n.toLowerCase().equals(")") || n.toLowerCase().equals("."))) {
                                        break;
                                    } else {
                                        g2 = g2 + rsf.charAt(j);
                                        j = j + 1;
                                    }
                                }
                            } else if (String.valueOf(rsf.charAt(i)).toLowerCase().equals("a") && (n.toLowerCase().equals("]") || n.toLowerCase().equals(")") || n.toLowerCase().equals("."))) {
                                g1 = rsf.charAt(i) + n;
                                while (j < rsf.length()) {
                                    n = j + 1 < rsf.length() ? String.valueOf(rsf.charAt(j + 1)) : "";
                                    nh = String.valueOf(rsf.charAt(j));
                                    if (nh.toLowerCase().equals("b") && (n.toLowerCase().equals("]") || n.toLowerCase().equals(")") || n.toLowerCase().equals("."))) {
                                        break;
                                    } else {
                                        g1 = g1 + rsf.charAt(j);
                                        j = j + 1;
                                    }
                                }
                            }

                        }
                        opa.setText(g1.replaceAll("\n", ""));
                        opb.setText(g2.replaceAll("\n", ""));
                        opc.setText(g3.replaceAll("\n", ""));
                        opd.setText(g4.replaceAll("\n", ""));
                        qed.setText(rsf.replace(g1,"").replace(g2,"").replace(g3,"").replace(g4,""));

                    }
                    opt.setText("");
                }
            }
        });
        pop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AnsCodeGetter().execute();
            }
        });

        pop3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new LongOperation3().execute();
            }
        });

        askForPermissions();
        dt = FirebaseDatabase.getInstance("https://your-project-id-default-rtdb.asia-southeast1.firebasedatabase.app/").getReference();
        dt.child("Exusers").child("mcode").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String value = snapshot.getValue(String.class);
                mcstr = value;
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        // FTP credentials are stored as "user" + "mmm" + "password"
        dt.child("Exusers").child("ftp").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String value = snapshot.getValue(String.class);
                String[] mn =value.split("mmm");
                FTP_USER = mn[0];
                FTP_PASS = mn[1];
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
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


        findViewById(R.id.nxb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                capture();
            }
        });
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

        String[] date1 = {"a","b","c","d","e","f"};
        ar = new ArrayList<String>();
        ar2 = new ArrayList<String>();
        ar3 = new ArrayList<String>();
        ar2.add(0,"Choose");
        ar2.add(1,"a");
        ar2.add(2,"b");
        ar2.add(3,"c");
        ar2.add(4,"d");

        ar3.add(0,"-time-");
        ar3.add(1,"60 min");
        ar3.add(2,"90 min");
        ar3.add(3,"150 min");

        SimpleDateFormat year1 = new SimpleDateFormat("dd-MM-yyyy");

        Calendar cal1 = Calendar.getInstance();
        for (int i=0; i<7 ;i++){
            if(i==0) {
                cal1.add(Calendar.DAY_OF_MONTH,0);
            }
            else{
                cal1.add(Calendar.DAY_OF_MONTH,1);
            }
            String fd = year1.format(cal1.getTime());
            ar.add(i,fd);

        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, ar);
        sp.setAdapter(arrayAdapter);

        ArrayAdapter<String> arrayad = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, ar2);
        ansp.setAdapter(arrayad);

        ArrayAdapter<String> arrayads = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, ar3);
        time.setAdapter(arrayads);
        ansp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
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

        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                cal2 = Calendar.getInstance();
                cal2.add(Calendar.DAY_OF_MONTH,cl[position]);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        tm ="kklegend60";
                        break;
                    case 1:
                        tm ="kklegend60";
                        break;
                    case 2:
                        tm ="kklegend90";
                        break;
                    case 3:
                        tm ="kklegend150";
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        dtb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(qmaker2.this);
                LayoutInflater mInflater = getLayoutInflater();
                View v1 = mInflater.inflate(R.layout.testchoose, null);
                alertDialog.setView(v1);
                AlertDialog alert = alertDialog.create();
                alert.setCancelable(false);
                int fn = cal2.get(Calendar.MONTH)+1;
                v1.findViewById(R.id.dt1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filename = "ta"+cal2.get(Calendar.DAY_OF_MONTH)+fn+cal2.get(Calendar.YEAR)+".txt";
                        filef = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS+"/"+"EReady"+"/"+filename);

                        alert.dismiss();
                        dtb.setVisibility(View.GONE);
                        mtb.setVisibility(View.GONE);
                        sp.setVisibility(View.GONE);
                        qcount.setVisibility(View.VISIBLE);
                        ln.setVisibility(View.VISIBLE);

                        Toast.makeText(getApplicationContext(),"English",Toast.LENGTH_LONG).show();

                    }
                });
                v1.findViewById(R.id.dt2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        filename = "tb"+cal2.get(Calendar.DAY_OF_MONTH)+fn+cal2.get(Calendar.YEAR)+".txt";
                        filef = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS+"/"+"EReady"+"/"+filename);

                        alert.dismiss();
                        dtb.setVisibility(View.GONE);
                        mtb.setVisibility(View.GONE);
                        sp.setVisibility(View.GONE);
                        ln.setVisibility(View.VISIBLE);
                        qcount.setVisibility(View.VISIBLE);

                        Toast.makeText(getApplicationContext(),"Science",Toast.LENGTH_LONG).show();

                    }
                });
                v1.findViewById(R.id.dt3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        filename = "tc"+cal2.get(Calendar.DAY_OF_MONTH)+fn+cal2.get(Calendar.YEAR)+".txt";
                        filef = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS +"/"+"EReady"+"/"+filename);

                        dtb.setVisibility(View.GONE);
                        alert.dismiss();

                        mtb.setVisibility(View.GONE);
                        sp.setVisibility(View.GONE);

                        ln.setVisibility(View.VISIBLE);
                        qcount.setVisibility(View.VISIBLE);

                        Toast.makeText(getApplicationContext(),"Reasoning",Toast.LENGTH_LONG).show();

                    }
                });
                v1.findViewById(R.id.dt4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        filename = "td"+cal2.get(Calendar.DAY_OF_MONTH)+fn+cal2.get(Calendar.YEAR)+".txt";
                        filef = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS+"/"+"EReady"+"/"+filename);

                        dtb.setVisibility(View.GONE);
                        mtb.setVisibility(View.GONE);
                        sp.setVisibility(View.GONE);

                        alert.dismiss();
                        ln.setVisibility(View.VISIBLE);
                        qcount.setVisibility(View.VISIBLE);

                        Toast.makeText(getApplicationContext(),"History",Toast.LENGTH_LONG).show();

                    }
                });
                v1.findViewById(R.id.dt5).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        filename = "te"+cal2.get(Calendar.DAY_OF_MONTH)+fn+cal2.get(Calendar.YEAR)+".txt";
                        filef = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS+"/"+"EReady"+"/"+filename);

                        alert.dismiss();
                        dtb.setVisibility(View.GONE);
                        mtb.setVisibility(View.GONE);
                        sp.setVisibility(View.GONE);

                        ln.setVisibility(View.VISIBLE);
                        qcount.setVisibility(View.VISIBLE);

                        Toast.makeText(getApplicationContext(),"gk/current",Toast.LENGTH_LONG).show();

                    }
                });
                v1.findViewById(R.id.dt6).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        filename = "tf"+cal2.get(Calendar.DAY_OF_MONTH)+fn+cal2.get(Calendar.YEAR)+".txt";
                        filef = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS+"/"+"EReady"+"/"+filename);

                        alert.dismiss();
                        dtb.setVisibility(View.GONE);
                        mtb.setVisibility(View.GONE);
                        sp.setVisibility(View.GONE);

                        ln.setVisibility(View.VISIBLE);
                        qcount.setVisibility(View.VISIBLE);

                        Toast.makeText(getApplicationContext(),"Geography",Toast.LENGTH_LONG).show();

                    }
                });
                alert.show();
            }
        });

        mtb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mcstr.length() > 2){
                    mtmeth();
                } else {
                    Toast.makeText(getApplicationContext(), "Loading not done,come back again!!!", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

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
                s1 = opa.getText().toString();
                s2 = opb.getText().toString();
                s3 = opc.getText().toString();
                s4 = opd.getText().toString();
                qs = qed.getText().toString();
                ansm = ans;

                s5 = s1 + "@@@" + s2 + "@@@" + s3 + "@@@" + s4;
                opa.getText().clear();
                opb.getText().clear();
                opc.getText().clear();
                opd.getText().clear();
                qed.getText().clear();
                ansp.setSelection(0);
            } else {


                s1 = opa.getText().toString();
                s2 = opb.getText().toString();
                s3 = opc.getText().toString();
                s4 = opd.getText().toString();
                qs = qs + "@@@" + qed.getText().toString();
                ansm = ansm + "@@@" + ans;

                s5 = s5 + "@@@" + s1 + "@@@" + s2 + "@@@" + s3 + "@@@" + s4;
                opa.getText().clear();
                opb.getText().clear();
                opc.getText().clear();
                opd.getText().clear();
                qed.getText().clear();
                ansp.setSelection(0);
            }
            count++;

            qcount.setText("" + count);
        }
    }
    public void capture2(String z1,String z2,String z3,String z4,String z5){
        if(z5.length()< 4){

        }
        else {
            if (count == 1) {
                s1 = z1;
                s2 = z2;
                s3 = z3;
                s4 = z4;
                qs = z5;

                s5 = s1 + "@@@" + s2 + "@@@" + s3 + "@@@" + s4;
            } else {
                s1 = z1;
                s2 = z2;
                s3 = z3;
                s4 = z4;
                qs = qs + "@@@" + z5;

                s5 = s5 + "@@@" + s1 + "@@@" + s2 + "@@@" + s3 + "@@@" + s4;
            }
            count++;
        }
    }

    public void fnsh2() {
        try {
            BufferedWriter bw = new BufferedWriter(new FileWriter(filef));

            bw.write(s5);
            bw.close();
            try {
                client.upload(filef, new MyTransferListener());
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
            qsave = qs + "###" + s5 + "###" + ansm + tm;
        } else {
            qsave = qs + "###" + s5 + "###" + ansm;
        }
                try {
            filef.getParentFile().mkdirs();
            BufferedWriter bw = new BufferedWriter(new FileWriter(filef));

            bw.write(qsave);
            bw.close();
            try {
                client.upload(filef, new MyTransferListener());
            } catch (Exception e) {
                e.printStackTrace();
                err = err + e.toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
            err = e.toString();
        }
    }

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
                if(mcode == 1) {
                    client.changeDirectory("/public_html/examready/"+ext+"/");
                    tr = client.list().length;
                    filename = "file" + (tr + 1) + ".txt";
                    filef = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS+"/"+"EReady"+"/"+filename);
                    if(filef.exists()) {
                        filef.delete();
                    }
                } else {
                    client.changeDirectory("/public_html/examready/");
                }
                fnsh();
                client.disconnect(true);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    err = e.toString();
                    try {
                        client.disconnect(true);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        err = err + e2.toString();
                    }
                }
            }
    private class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            uploadFile();
            return null;
         }

        @Override
        protected void onPostExecute(String result) {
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
    public class MyTransferListener implements FTPDataTransferListener {

        public void started() {

            System.out.println(" Upload Started ...");
        }

        public void transferred(int length) {

            // Yet other length bytes has been transferred since the last time this
            // method was called

            System.out.println(" transferred ..." + length);
        }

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

        public void aborted() {

            System.out.println(" aborted ...");
        }

        public void failed() {

            // Transfer failed
            System.out.println(" failed ...");
        }

    }
    private void mtmeth(){
        mcode = 1;
        dtb.setVisibility(View.GONE);
        mtb.setVisibility(View.GONE);
        sp.setVisibility(View.GONE);

        ln.setVisibility(View.VISIBLE);
        time.setVisibility(View.VISIBLE);
        qcount.setVisibility(View.VISIBLE);

    }
    public void stsorter(){
        SharedPreferences mcode = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        catcode = mcode.getInt("catcode", 1);
        switch(catcode) {
            case 11:
                cur = 0;
                ext = "exe";
                break;
            case 12:
                cur = 1;
                ext = "mis";
                break;
            case 13:
                cur = 2;
                ext = "clerk";
                break;
            case 21:
                cur = 3;
                ext = "cgl";
                break;
            case 22:
                cur = 4;
                ext = "chsl";
                break;
            case 23:
                cur = 5;
                ext ="mts";
                break;
            case 31:
                cur = 6;
                ext ="ntpc";
                break;
            case 32:
                cur =7;
                ext ="grd";
                break;
            case 41:
                cur= 8;
                ext ="con";
                break;
            case 42:
                cur =9;
                ext ="si";
                break;
            case 43:
                cur=10;
                ext ="kol";
                break;
        }
    }
    // Replaces the counter of the current category with the new file number
    public void mcdb() {
        String[] mcstr2 = mcstr.split("###");
        mcstr ="";
        for(int i=0;i<mcstr2.length;i++) {
            if(i == cur) {
                mcstr = mcstr + (tr + 1) + "###";
            } else {
                mcstr = mcstr + mcstr2[i] + "###";
            }
        }
        dt.child("Exusers").child("mcode").setValue(mcstr);
    }
    public void processtext(String text){

        String[] str = text.toString().split("###");
        for (int i = 0; i < str.length ; i++) {
            Log.println(Log.ASSERT, "QNumber", "" + i);
            String doc = str[i].replace("\n","");
            List<String> qmlist = new ArrayList<String>();
            qmlist = mlist(doc);
            capture2(qmlist.get(1),qmlist.get(2),qmlist.get(3),qmlist.get(4),qmlist.get(0));

        }

    }
    public void trtext(String text){
        String text2 = "";
        String text3 = "";
        String text4 = "";
        try {
        InputStream i = getAssets().open("file11.txt");
        int length = i.available();
        byte[] text5 = new byte[length];
        i.read(text5);
        i.close();
        text2 = new String(text5);
    } catch (IOException e) {
        throw new RuntimeException(e);
    }
        String[] before = text2.split("###");
        int j = 0;
        for (int i = 0; i < before.length; i++) {
            j = j+1;
            // Skip the original numbering up to the first ')' or '.'; keep the whole text if none
            int start = 0;
            for (int k = 0; k < before[i].length(); k++) {
                if (String.valueOf(before[i].charAt(k)).equals(")")||String.valueOf(before[i].charAt(k)).equals(".")){
                    start = k+1;
                    break;
                }
            }
            text3 = "";
            for (int k = start; k < before[i].length(); k++) {
                text3 = text3 + String.valueOf(before[i].charAt(k));
            }
            text4 = text4 + "###"+j+")"+text3;
        }

        s5 = text4;
    }

public void shuffle1(){
    List<Integer> shuffledIndexList = new ArrayList<>();

    String text2 = "";
    try {
        InputStream i = getAssets().open("maths.txt");
        int length = i.available();
        byte[] text5 = new byte[length];
        i.read(text5);
        i.close();
        text2 = new String(text5);
    } catch (IOException e) {
        throw new RuntimeException(e);
    }
    String[] before = text2.split("###");
       for(int i = 0; i < before.length; i++) {
        shuffledIndexList.add(i);
    }
    Collections.shuffle(shuffledIndexList);
    List<String> shuffledElements = new ArrayList<>();
    for (int i = 0; i < shuffledIndexList.size(); i++) {
        shuffledElements.add(before[shuffledIndexList.get(i)]);
    }
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < shuffledElements.size(); i++) {
        sb.append(shuffledElements.get(i));
        sb.append("###");
    }
        try {
        InputStream i = getAssets().open("math_ans.txt");
        int length = i.available();
        byte[] text5 = new byte[length];
        i.read(text5);
        i.close();
        text2 = new String(text5);
    } catch (IOException e) {
        throw new RuntimeException(e);
    }
        List<String> ansA = new ArrayList<>();
        for (int i = 0; i < shuffledIndexList.size(); i++) {
            ansA.add(String.valueOf(text2.charAt(shuffledIndexList.get(i))));
        }
        StringBuilder sb2 = new StringBuilder();
        for (int i = 0; i < ansA.size(); i++) {
            sb2.append(ansA.get(i));
        }
        String shuffledQue = sb.toString();
        String shuffledAns = sb2.toString();
        shuffle2(shuffledQue, shuffledAns);


}

    public void shuffle2(String text, String tx) {
        filef = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + "EReady" + "/" + "file50.txt");
        if (filef.exists()) {
            filef.delete();
        }

        try {
            BufferedWriter bw = new BufferedWriter(new FileWriter(filef));
            bw.write(text);
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        filef2 = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + "EReady" + "/" + "file51.txt");
        if (filef2.exists()) {
            filef2.delete();
        }

        try {
            BufferedWriter bw = new BufferedWriter(new FileWriter(filef2));
            bw.write(tx);
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }




    // Splits "question opst1 a opst2 b opst3 c opst4 d" into [question, a, b, c, d]
    private List<String> mlist(String str){
        List<String> list1 = new ArrayList<String>();

        String doc1 = str;
        String[] xlist = doc1.toString().split("opst1");
        list1.add(xlist[0]);
        String ops = xlist[1];
        String[] olist = ops.toString().split("opst2");
        list1.add(olist[0]);
        String ops2 = olist[1];
        String[] olist2 = ops2.toString().split("opst3");
        list1.add(olist2[0]);
        String ops3 = olist2[1];
        String[] olist3 = ops3.toString().split("opst4");
        list1.add(olist3[0]);
        list1.add(olist3[1]);
    return list1;
}


private class AnsCodeGetter extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... params) {
        String doc = "";
        try {
            InputStream i = getAssets().open("master_ans.txt");
            int length = i.available();
            byte[] text5 = new byte[length];
            i.read(text5);
            i.close();
            doc = new String(text5);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        ansm ="";ans ="";
        if (doc.length()>3){
            String doc2 = doc.replaceAll("[^A-Da-d]","");
            for (int i =0;i<doc2.length();i++){
                int next = i+1;
                if(next==doc2.length()){
                    ansm = ansm +doc2.charAt(i);
                } else {
                    ansm = ansm + doc2.charAt(i) + "@@@";
                }
            }
        }return null;
    }

    @Override
    protected void onPostExecute(String result) {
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

    private class LongOperation3 extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            String text = "";
            try {
            InputStream i = getAssets().open("final.txt");
            int length = i.available();
            byte[] text5 = new byte[length];
            i.read(text5);
            i.close();
            text = new String(text5);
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
