/*
 * A fragment that shows the last ten years as buttons. Tapping a year reads how many papers exist
 * for the current category and year from the stored "prevcode" string, then builds one button per
 * paper; each opens PRQ_activity with a URL made from the REST base, category folder, year and
 * paper number. folderchk sets categoryIndex as a side effect, and cntMethod depends on it, so
 * folderchk must run before any count is read. A separate FTP routine lists the PDFs in a year
 * folder. Another task downloads pdfUrl into a local file and loads it into the PDF view.
 */
package com.d2w.examready;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.PDFView;

import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPFile;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;

public class previous_years extends Fragment {

    PDFView pdfv3;
    /**
     * yearIndex is the tapped year's offset from the current year, where 0 is this year;
     * categoryIndex selects the group in prevcode and is written only by folderchk.
     */
    int yearIndex,categoryIndex;
    private String mParam1;
    private String mParam2,prevcode;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    File pdfFile;

    String yearPath="";
    /**
     * These are static, so every instance of this fragment shares them; onCreateView fills them
     * from the stored "ftp" string.
     */
    static String FTP_HOST="",FTP_USER="",FTP_PASS="";
    FTPClient client;
    FTPFile[] pdfFiles=new FTPFile[0];
    /**
     * LongOperation sets errorCode to 1 on a bad URL or a failed download; paperCount holds the
     * result of cntMethod for the tapped year.
     */
    int errorCode,currentYear,paperCount;
    TinyDB tdb;
    String year;
    public previous_years() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment previous_years.
     */
    public static previous_years newInstance(String param1, String param2) {
        // The arguments bundle is kept by the framework when the fragment is recreated, and
        // onCreate reads it back.
        previous_years fragment = new previous_years();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    LinearLayout pline,prln;
    TextView ptx;
    ScrollView scrl2,prsc;
    ProgressBar pbar,pbar2;

    String folderPath,pdfUrl,restUrl,listUrl;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // TinyDB is created here because onCreateView reads "ftp" and "prevcode" from it, and the
        // lifecycle runs onCreate first.
        tdb=new TinyDB(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v= inflater.inflate(R.layout.fragment_previous_years, container, false);

        scrl2=v.findViewById(R.id.scl2);
        ptx=v.findViewById(R.id.prtx);
        pline=v.findViewById(R.id.pline);

        pbar=v.findViewById(R.id.pbar);
        pbar2=v.findViewById(R.id.pbar2);
        // The ten year buttons count down from this value, so in year Y they read Y, Y-1, ... Y-9.
        currentYear= Calendar.getInstance().get(Calendar.YEAR);

        prln=v.findViewById(R.id.prlin);
        prsc=v.findViewById(R.id.prsc);
        pdfv3=v.findViewById(R.id.pdfv3);

        // stored as host, user and password joined by "mmm"
        String ftp[]=tdb.getString("ftp").split("mmm");
        // The split must yield at least three parts, or these lines throw
        // ArrayIndexOutOfBoundsException.
        FTP_HOST=ftp[0];
        FTP_USER=ftp[1];
        FTP_PASS=ftp[2];
        client=new FTPClient();

        // This is where LongOperation writes its download; deleting any existing copy keeps a PDF
        // from an earlier session from being shown.
        pdfFile=new File(getContext().getFilesDir() + "/tump.pdf");
        if(pdfFile.exists())
        {
            pdfFile.delete();
        }

        prevcode=tdb.getString("prevcode");
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException.
        restUrl=((MainActivity)getActivity()).rst();



        // Calling folderchk also sets categoryIndex. The default catcode of 1 matches no case,
        // which gives an empty folder name and leaves categoryIndex at its prior value of 0.
        listUrl=restUrl+"previous/"+folderchk(PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("catcode",1));

        // These sizes are raw pixels, not dp, so the buttons look different on screens of
        // different density.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(380,120);
        params.setMargins(15,15,15,15);
        params.gravity= Gravity.CENTER_HORIZONTAL;
        for(int k=0;k<10;k++)
        {
            Button b=new Button(getContext());
            b.setLayoutParams(params);
            b.setBackground(getResources().getDrawable(R.drawable.orbg));
            b.setTextColor(Color.BLACK);
            b.setGravity(Gravity.CENTER);
            b.setPadding(4,4,4,4);
            b.setTypeface(Typeface.DEFAULT_BOLD);

            // The anonymous listener can capture only an effectively final local, so k is copied
            // here because k itself changes every pass.
            int index=k;

            b.setText(""+(currentYear-index));
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pdfUrl="";
                    prsc.setVisibility(View.GONE);
                    pdfv3.setVisibility(View.VISIBLE);
                    yearIndex=index;
                    // "%20" is a URL-encoded space after the year. For year Y, yearPath is
                    // "/Y%20", and paper n is fetched from listUrl + "/Y%20(n).pdf".
                    yearPath="/"+b.getText().toString()+"%20";
                    pdfUrl=listUrl+yearPath;
                    // folderPath is rebuilt on each tap, which re-reads the catcode preference
                    // and, through folderchk, refreshes categoryIndex before the count is taken.
                    folderPath="/public_html/examready/previous/"+folderchk(PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("catcode",1))+yearPath;

                        prsc.setVisibility(View.GONE);
                        scrl2.setVisibility(View.VISIBLE);
                        ptx.setText("("+b.getText().toString()+")");
                        // A new task is needed for each tap, since an AsyncTask instance can be
                        // executed only once.
                        new LongOperation2(getContext()).execute();

                }
            });
            prln.addView(b);
        }

        return v;
    }
    // prevcode holds per-category groups separated by "##", each a "t"-separated list of paper counts per year
    private int cntMethod()
    {
        // For example, with prevcode "3t2t0##5t4", categoryIndex 1 and yearIndex 1, the group is
        // "5t4" and the result is 4. A missing group or year, or a part that is not a number,
        // throws here.
        String categoryCounts[]=prevcode.split("##");
        return Integer.parseInt((categoryCounts[categoryIndex].split("t"))[yearIndex]);
    }
    public String folderchk(int catcode)
    {
        // A catcode that matches no case returns this empty string and leaves categoryIndex
        // unchanged.
        String category="";
        switch (catcode)
        {
            case 11:
                category="exe";
                categoryIndex=0;
                break;
            case 12:
                category="mis";
                categoryIndex=1;
                break;
            case 13:
                category="clerk";
                categoryIndex=2;
                break;
            case 21:
                category="cgl";
                categoryIndex=3;
                break;
            case 22:
                category="chsl";
                categoryIndex=4;
                break;
            case 23:
                category="mts";
                categoryIndex=5;
                break;
            case 31:
                category="ntpc";
                categoryIndex=6;
                break;
            case 32:
                category="grd";
                categoryIndex=7;
                break;
            case 41:
                category="con";
                categoryIndex=8;
                break;
            case 42:
                category="si";
                categoryIndex=9;
                break;
            case 43:
                category="kol";
                categoryIndex=10;
                break;
            case 51:
                category="ibpo";
                categoryIndex=11;
                break;
            case 52:
                category="sbpo";
                categoryIndex=12;
                break;
            case 53:
                category="bclerk";
                categoryIndex=13;
                break;

        }
        return category;
    }
    public void btnpop()
    {
        try
        {
            // The connect, login, directory change and listing are blocking network calls, so
            // Android throws NetworkOnMainThreadException if they run on the main thread.
            client.connect(FTP_HOST,21);
            client.login(FTP_USER,FTP_PASS);
            client.setType(FTPClient.TYPE_BINARY);
            client.changeDirectory("/public_html/examready/previous/"+folderchk(PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("catcode",1))+yearPath);
            folderPath="/public_html/examready/previous/"+folderchk(PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("catcode",1))+yearPath;
            pdfFiles=client.list("*.pdf");
        }
        catch (Exception ex)
        {
            // Any failure in the steps above drops the connection and logs the error. An exception
            // thrown during the disconnect itself is swallowed, and pdfFiles keeps its earlier
            // value.
            try
            {
                client.disconnect(true);
                Log.println(Log.ASSERT,"Problem",ex.toString());
            }
            catch (Exception ep){}
        }

    }
    public void btnpop2()
    {

    }
    private class LongOperation2 extends AsyncTask<String, Void, String> {

        Context ctx;
        public LongOperation2(Context c){ctx=c;}
        @Override
        protected String doInBackground(String... strings) {
            // This is string parsing only, but a parse exception thrown here escapes
            // doInBackground.
            paperCount=cntMethod();
            return null;
        }

        @Override
        protected void onPostExecute(String s)
        {
            // A count of zero shows folderPath as a toast and returns to the year list instead of
            // showing paper buttons.
            if(paperCount>0)
            {
                pbar.setVisibility(View.GONE);
                // This clears the paper buttons from the previous tap, so buttons from different
                // years don't pile up.
                pline.removeAllViews();
                for(int q=0;q<paperCount;q++)
                {
                    // index is an effectively final copy of q, for the same capture reason as in
                    // the year loop.
                    int index=q;
                    Button b=new Button(ctx);

                    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(650, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(10,10,10,10);
                    params.gravity= Gravity.CENTER_HORIZONTAL;
                    b.setLayoutParams(params);
                    b.setBackground(ctx.getResources().getDrawable(R.drawable.blue_butt));
                    b.setTextColor(Color.WHITE);
                    b.setPadding(6,6,6,6);
                    b.setTypeface(Typeface.DEFAULT_BOLD);
                    b.setText("Question Paper - "+(q+1));
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // index is zero-based, so the first button asks for "(1).pdf". pdfUrl
                            // is read at click time, so a later year tap changes the URL that
                            // existing buttons use.
                            String paperUrl=pdfUrl+"("+(index+1)+").pdf";
                            Intent i=new Intent(getContext(),PRQ_activity.class);
                            i.putExtra("url",paperUrl);
                            startActivity(i);
                        }
                    });
                    pline.addView(b);

                }
            }

            else
            {
                Toast.makeText(ctx,folderPath,Toast.LENGTH_LONG).show();
                pdfv3.setVisibility(View.GONE);
                scrl2.setVisibility(View.GONE);

                prsc.setVisibility(View.VISIBLE);
                pline.removeAllViews();
                pdfv3.removeAllViews();
            }
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
    private class LongOperation extends AsyncTask<String, Void, String> {

        Context ctx;
        public LongOperation(Context c){ctx=c;}
        @Override
        protected String doInBackground(String... strings) {

            URL url;
            try {
                url = new URL(pdfUrl);

            } catch (MalformedURLException ex) {
                url = null;
                errorCode=1;
            }

            // Try-with-resources closes both streams. If url is null after a
            // MalformedURLException, openStream throws NullPointerException, which is caught below
            // and also sets errorCode to 1.
            try (BufferedInputStream in = new BufferedInputStream(url.openStream());
                 BufferedOutputStream fileOutputStream = new BufferedOutputStream(new FileOutputStream(pdfFile))) {
                byte dataBuffer[] = new byte[4096];
                int bytesRead;
                // read returns -1 only at end of stream. Each chunk of up to 4096 bytes is written
                // by its actual length, so a short final read adds no stale bytes.
                while ((bytesRead = in.read(dataBuffer)) != -1) {
                    fileOutputStream.write(dataBuffer, 0, bytesRead);
                }
                fileOutputStream.flush();
            } catch (Exception e) {
                errorCode=1;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s)
        {
            // onPostExecute runs on the UI thread. It loads the file only after doInBackground has
            // finished writing it.
            if(errorCode==1)
            {
                Toast.makeText(ctx, "Something went wrong!", Toast.LENGTH_LONG).show();
                pdfv3.setVisibility(View.GONE);
                scrl2.setVisibility(View.GONE);

                prsc.setVisibility(View.VISIBLE);
            }
            else
            {
                pdfv3.fromFile(pdfFile).load();
                pbar2.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the UI thread before doInBackground. It switches to the viewer
            // and shows the second progress bar until onPostExecute hides it.
            pdfv3.setVisibility(View.VISIBLE);
            scrl2.setVisibility(View.GONE);

            prsc.setVisibility(View.GONE);
            Toast.makeText(getContext(),"Please wait while loading..", Toast.LENGTH_LONG).show();
            pbar2.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
}
