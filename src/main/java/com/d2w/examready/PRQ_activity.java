/*
 * Sets up an adaptive banner, then downloads a paper off the main thread and shows it.
 * LongOperation copies the stream from url into pdfFile in doInBackground. Back on the main
 * thread, it loads the viewer and hides the progress bar, or reports the failure. errorCode
 * carries the outcome between the two halves.
 */
package com.d2w.examready;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.d2w.examready.databinding.ActivityPrqBinding;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

/**
 * Shows one previous-year question paper: the PDF at the "url" extra is downloaded into the app's
 * files and opened in pdfv4. A failed download shows a toast and closes the screen.
 */
public class PRQ_activity extends AppCompatActivity {
    ActivityPrqBinding binding;
    File pdfFile;
    String url;
    int errorCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrqBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AdView adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        binding.adViewContainer2.addView(adView);
        // The adaptive banner takes the screen width in dp.
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        // Pixels divided by density give dp: 1080 px at density 2.75 is 392.7, and the cast
        // truncates it to 392.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density)));
        adView.loadAd(new AdRequest.Builder().build());

        url = getIntent().getStringExtra("url");
        // Always the same file name, so each paper overwrites the last download.
        pdfFile = new File(getFilesDir() + "/tump.pdf");
        new LongOperation().execute();
    }

    private class LongOperation extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            // try-with-resources closes both streams even when the copy fails. Data moves in
            // chunks of up to 4096 bytes.
            try (BufferedInputStream in = new BufferedInputStream(new URL(url).openStream());
                 BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(pdfFile))) {
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = in.read(buffer)) != -1) {
                    out.write(buffer, 0, bytesRead);
                }
            } catch (Exception e) {
                // Any exception ends up here: a bad or missing url, a network error or a write
                // error.
                errorCode = 1;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread after doInBackground, so finish and the views can be touched
            // here.
            if (errorCode == 1) {
                Toast.makeText(PRQ_activity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                finish();
            } else {
                binding.pdfv4.fromFile(pdfFile).load();
                binding.pbar.setVisibility(View.GONE);
            }
        }
    }
}
