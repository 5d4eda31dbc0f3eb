/*
 * Builds the contact page from its binding and fills the text view from the contact_text string
 * resource each time the view is created. No state is kept, because the binding lives only inside
 * onCreateView.
 */
package com.d2w.examready;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.d2w.examready.databinding.FragmentContactsBinding;

/**
 * Contact page of the drawer: shows the contact text.
 */
public class contacts extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentContactsBinding binding = FragmentContactsBinding.inflate(inflater, container, false);
        binding.mtxt.setText(R.string.contact_text);
        return binding.getRoot();
    }
}
