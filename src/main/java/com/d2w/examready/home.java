package com.d2w.examready;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.d2w.examready.databinding.FragmentHomeBinding;

/**
 * Home and forum page: shows in a WebView the page named by the "url" preference (the forum button
 * sets it for the next home page, which takes it once), else the content site. While the page can
 * go back, "back" is 1, so MainActivity's Back sets "comm" to 1 instead of exiting; this fragment
 * then goes back one page and resets "comm".
 */
public class home extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    FragmentHomeBinding binding;
    SharedPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        MainActivity ma = (MainActivity) getActivity();
        // MainActivity reads "back" and writes "comm" through the application context.
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());
        prefs.registerOnSharedPreferenceChangeListener(this);
        binding.wbview.getSettings().setJavaScriptEnabled(true);
        binding.wbview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.prbar.setVisibility(View.VISIBLE);
                ma.startLoading(binding.prbar);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.prbar.clearAnimation();
                binding.prbar.setVisibility(View.GONE);
                prefs.edit().putInt("back", view.canGoBack() ? 1 : 0).apply();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    view.setVisibility(View.GONE);
                    binding.nim.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.wbview.loadUrl(prefs.getString("url", ma.rst()));
        prefs.edit().remove("url").apply();
        return binding.getRoot();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        if ("comm".equals(key) && sp.getInt("comm", 0) == 1) {
            sp.edit().putInt("comm", 0).apply();
            binding.wbview.goBack();
            sp.edit().putInt("back", binding.wbview.canGoBack() ? 1 : 0).apply();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        prefs.edit().putInt("back", 0).apply();
    }
}
