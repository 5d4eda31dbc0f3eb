/*
 * Shows one syllabus PDF inside a PDFView. The host MainActivity supplies a "###"-separated list
 * of addresses and an index. A background task downloads the chosen address into tump.pdf in the
 * app's files directory, and the result is then loaded into the viewer. The background step sets
 * errorFlag, and onPostExecute reads it to decide whether to display the file.
 */
package com.d2w.examready;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class syllabus extends Fragment {

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    PDFView pdfView;
    /**
     * errorFlag becomes 1 once any download step fails; nothing resets it, so it stays set for
     * this fragment instance.
     */
    int selectedIndex=0,errorFlag=0;
    String syllabusText="",url="";
    ProgressBar pbar;
    File pdfFile;
    public syllabus() {
        // Required empty public constructor
    }


    public static syllabus newInstance(String param1, String param2) {
        syllabus fragment = new syllabus();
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
        View rootView= inflater.inflate(R.layout.fragment_syllabus, container, false);
        MainActivity myActivity = (MainActivity) getActivity();
        // The index and the list both come from the host, so this fragment depends on being hosted
        // by MainActivity.
        selectedIndex=myActivity.syllmeth();
        syllabusText=myActivity.syls();
        // Text of two characters or fewer counts as no list; otherwise, with "a###b###c" and index
        // 1, url becomes "b".
        if(syllabusText.length()>2) {
            url= syllabusText.split("###")[selectedIndex];
        }
        pdfView = rootView.findViewById(R.id.pdfv2);
        pbar=rootView.findViewById(R.id.pbar);

        // A file left by an earlier download is removed first, so the viewer can show only what
        // this download writes.
        pdfFile=new File(getContext().getFilesDir() + "/tump.pdf");
        if(pdfFile.exists()) {
            pdfFile.delete();
        }


            if(syllabusText.length()>2){
                LongOperation pdfDownload= new LongOperation(getActivity().getApplicationContext());
                pdfDownload.execute();
            }
            else {
                Toast.makeText(getContext(), "TRY AGAIN...", Toast.LENGTH_LONG).show();
            }


        return rootView;
    }

    /**
     * Copies the PDF from url to pdfFile off the main thread, reading both from the enclosing
     * fragment.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {
        Context ctx;

        public LongOperation(Context ctx)
        {
            this.ctx = ctx;
        }

        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                URL url1 = null;
                try {
                    // On a malformed address url1 stays null, so openStream below throws and the
                    // outer catch records the failure as well.
                    url1 = new URL(url);

                } catch (MalformedURLException e) {

                    errorFlag=1;

                }

                // Streams in 4096-byte chunks; try-with-resources closes both streams even when a
                // read or write throws.
                try (BufferedInputStream in = new BufferedInputStream(url1.openStream());
                     BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(pdfFile))) {
                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    while ((bytesRead = in.read(buffer)) != -1) {
                        out.write(buffer, 0, bytesRead);
                    }
                    out.flush();
                }
            } catch (Exception e) {
                errorFlag=1;
            }


            // The result is unused; success or failure is signalled only through errorFlag.
            return null;
        }

        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {

            // On failure nothing is shown and the progress bar stays visible.
            if(errorFlag!=1) {
                pdfView.fromFile(pdfFile).load();
                pbar.setVisibility(View.GONE);
            }


        }
    }
}
