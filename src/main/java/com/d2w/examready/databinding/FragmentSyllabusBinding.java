/*
 * Gives typed access to the fragment_syllabus layout: a FrameLayout root holding a ProgressBar and
 * a PDFView from the barteksc pdfviewer library. inflate builds the tree and bind sets both fields
 * or throws NullPointerException naming the first id that was not found.
 */
package com.d2w.examready.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d2w.examready.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class FragmentSyllabusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by R.id.pbar, an id name that other bindings in this package also use. The lookup
   * searches under this binding's root only, so the same id in another layout is not found here.
   */
  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final PDFView pdfv2;

  private FragmentSyllabusBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pbar,
      @NonNull PDFView pdfv2) {
    this.rootView = rootView;
    this.pbar = pbar;
    this.pdfv2 = pdfv2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyllabusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyllabusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; otherwise parent only gives the inflater layout params.
    View root = inflater.inflate(R.layout.fragment_syllabus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyllabusBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.pbar;
      ProgressBar pbar = ViewBindings.findChildViewById(rootView, id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.pdfv2;
      PDFView pdfv2 = ViewBindings.findChildViewById(rootView, id);
      if (pdfv2 == null) {
        break missingId;
      }

      // Reached only when pbar and pdfv2 were both found. If pbar is missing, pdfv2 is never
      // looked up.
      return new FragmentSyllabusBinding((FrameLayout) rootView, pbar, pdfv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
