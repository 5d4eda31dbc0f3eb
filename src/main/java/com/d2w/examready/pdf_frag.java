/*
 * Lists notices as buttons and shows a notice's PDF inside the fragment, with an adaptive banner
 * ad above. Titles and PDF URLs come from MainActivity as two "###"-separated lists matched by
 * position. A tap stores that notice's URL in url, swaps the list for the PDF view and starts
 * LongOperation. LongOperation downloads to pdfFile in the background and then either shows the
 * file or restores the list. url, pdfFile and errorFlag are fields shared by the UI thread and the
 * background task.
 */
package com.d2w.examready;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class pdf_frag extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * noticode holds the titles, notilcode holds the matching URLs, and url holds the URL of the
     * notice being loaded.
     */
    String noticode, notilcode, url;
    PDFView pdfView;
    File pdfFile;
    LinearLayout noticeLayout, mainLayout;
    TextView textView;
    LinearLayout.LayoutParams buttonLayoutParams, noticeLayoutParams;
    ScrollView scrollView;
    /**
     * 0 means the last download worked and 1 means it failed; the background thread sets it and
     * onPostExecute reads it.
     */
    int errorFlag;
    ProgressBar pbar;
    private FrameLayout adContainerView;
    private AdView adView;

    public pdf_frag() {
    }

    public static pdf_frag newInstance(String param1, String param2) {
        pdf_frag fragment = new pdf_frag();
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
        View rootView = inflater.inflate(R.layout.fragment_pdf_frag, container, false);

        adContainerView = rootView.findViewById(R.id.adView_container2);
        // The ad view is built in code and added to its container before loadBanner gives it a
        // size and requests an ad.
        adView = new AdView(getActivity());
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adContainerView.addView(adView);
        loadBanner();

        pbar = rootView.findViewById(R.id.pbar);
        pdfView = rootView.findViewById(R.id.pdfv);

        scrollView = rootView.findViewById(R.id.nscl);

        noticeLayout = rootView.findViewById(R.id.nfln);
        noticeLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 540);
        noticeLayoutParams.setMargins(5, 5, 5, 5);

        MainActivity ma = (MainActivity)getActivity();
        noticode = ma.noticode();
        notilcode = ma.notilcode();
        // settnotif reads noticode and notilcode, so it must run after the two assignments above.
        settnotif();



        // Every download goes to the same file in app-private storage; any copy left from an
        // earlier view is deleted here.
        pdfFile = new File(getContext().getFilesDir() + "/tump.pdf");
        if(pdfFile.exists())
            pdfFile.delete();




        return rootView;
    }

    public void settnotif() {
        // As in mock_test, a title list of two characters or fewer counts as not loaded, and a
        // toast is shown instead of buttons.
        if(noticode.length()>2) {
            String[] noticeTitles = noticode.split("###");
            // The URL at index i belongs to title i: with "A###B" and "u1###u2", button B loads
            // u2. If there are fewer URLs than titles, tapping a later button throws
            // ArrayIndexOutOfBoundsException.
            final String[] noticeUrls = notilcode.split("###");

            buttonLayoutParams  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            buttonLayoutParams.setMargins(10,10,10,10);
            buttonLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            for(int i = 0 ; i<noticeTitles.length ; i++){
                Button nButton = new Button(getContext());
                nButton.setLayoutParams(buttonLayoutParams);
                nButton.setPadding(8, 8, 8, 8);
                nButton.setBackground(getResources().getDrawable(R.drawable.nbg3));
                nButton.setTextColor(Color.BLACK);
                nButton.setGravity(Gravity.CENTER);
                nButton.setTypeface(Typeface.DEFAULT_BOLD);
                nButton.setText(noticeTitles[i]);

                final int finalI = i;
                nButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // url must be set before execute, because the task reads this field rather
                        // than taking a parameter.
                        url = noticeUrls[finalI];
                        scrollView.setVisibility(View.GONE);
                        pdfView.setVisibility(View.VISIBLE);
                        Toast.makeText(getContext(), "Please wait while loading..", Toast.LENGTH_LONG).show();
                        // The task gets the application context, which it uses only for its
                        // failure toast.
                        new LongOperation(getActivity().getApplicationContext()).execute();
                        pbar.setVisibility(View.VISIBLE);
                    }
                });
                noticeLayout.addView(nButton);
            }
        }
        else
            Toast.makeText(getContext(), "TRY AGAIN", Toast.LENGTH_LONG).show();
    }
    /**
     * Downloads url into pdfFile on a background thread. Any failure sets errorFlag to 1 instead of
     * throwing, and the result is always null.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {

        Context ctx;

        public LongOperation(Context ctx1) {
            this.ctx = ctx1;
        }

        @Override
        protected String doInBackground(String... voids) {
            // Reset on each run because the flag is a field shared across downloads.
            errorFlag = 0;
            URL u = null;
            try {
                u = new URL(url);
            } catch (MalformedURLException e) {
                errorFlag = 1;
            }
            // a null URL fails in openStream and is handled below
            try(BufferedInputStream in = new BufferedInputStream(u.openStream());
                BufferedOutputStream fout = new BufferedOutputStream(new FileOutputStream(pdfFile))) {
                // Copies in 4 KiB chunks and writes only count bytes, since the last read may fill
                // only part of the buffer. Try-with-resources closes and flushes both streams
                // before onPostExecute reads the file.
                final byte data[] = new byte[1024 * 4];
                int count;
                while ((count = in.read(data)) != -1) {
                    fout.write(data, 0, count);
                }
            } catch (Exception e) {
                errorFlag = 1;
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(String result) {

            // On success the downloaded file is shown and the progress bar hidden; on failure the
            // PDF view is hidden and the notice list shown again.
            if(errorFlag!=1) {
                pdfView.fromFile(pdfFile).load();
                pbar.setVisibility(View.GONE);
            } else {
                Toast.makeText(ctx, "Something went wrong!", Toast.LENGTH_LONG).show();
                pdfView.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The size is set before loadAd, because the ad view needs a size before it loads.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest;

        adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Converts the screen width from pixels to dp: 1080 px at density 2.75 gives 392.7,
        // truncated to 392.
        int adWidth = (int) (outMetrics.widthPixels / density);

        // Determine the ad size
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }
}
