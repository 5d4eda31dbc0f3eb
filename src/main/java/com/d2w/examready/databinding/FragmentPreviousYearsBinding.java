/*
 * Gives typed access to the fragment_previous_years layout, whose FrameLayout root holds two
 * ProgressBars, a PDFView, two LinearLayouts, two ScrollViews and a TextView. inflate creates the
 * tree and bind resolves all eight children by id, so every field of a returned binding is
 * non-null. A missing child instead raises NullPointerException carrying its resource name.
 */
package com.d2w.examready.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d2w.examready.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class FragmentPreviousYearsBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the view bind received, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final ProgressBar pbar2;

  @NonNull
  public final PDFView pdfv3;

  @NonNull
  public final LinearLayout pline;

  @NonNull
  public final LinearLayout prlin;

  @NonNull
  public final ScrollView prsc;

  @NonNull
  public final TextView prtx;

  @NonNull
  public final ScrollView scl2;

  private FragmentPreviousYearsBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pbar,
      @NonNull ProgressBar pbar2, @NonNull PDFView pdfv3, @NonNull LinearLayout pline,
      @NonNull LinearLayout prlin, @NonNull ScrollView prsc, @NonNull TextView prtx,
      @NonNull ScrollView scl2) {
    this.rootView = rootView;
    this.pbar = pbar;
    this.pbar2 = pbar2;
    this.pdfv3 = pdfv3;
    this.pline = pline;
    this.prlin = prlin;
    this.prsc = prsc;
    this.prtx = prtx;
    this.scl2 = scl2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviousYearsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviousYearsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater for layout params only. The explicit addView attaches the
    // root and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_previous_years, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviousYearsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The eight lookups share one id variable. Each assignment happens just before its lookup,
      // so on failure id is the one that returned null.
      id = R.id.pbar;
      ProgressBar pbar = ViewBindings.findChildViewById(rootView, id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.pbar2;
      ProgressBar pbar2 = ViewBindings.findChildViewById(rootView, id);
      if (pbar2 == null) {
        break missingId;
      }

      id = R.id.pdfv3;
      PDFView pdfv3 = ViewBindings.findChildViewById(rootView, id);
      if (pdfv3 == null) {
        break missingId;
      }

      id = R.id.pline;
      LinearLayout pline = ViewBindings.findChildViewById(rootView, id);
      if (pline == null) {
        break missingId;
      }

      id = R.id.prlin;
      LinearLayout prlin = ViewBindings.findChildViewById(rootView, id);
      if (prlin == null) {
        break missingId;
      }

      id = R.id.prsc;
      ScrollView prsc = ViewBindings.findChildViewById(rootView, id);
      if (prsc == null) {
        break missingId;
      }

      // For example, if the first six views are present and prtx is absent, the block exits here
      // and scl2 is never looked up, so the error names only prtx.
      id = R.id.prtx;
      TextView prtx = ViewBindings.findChildViewById(rootView, id);
      if (prtx == null) {
        break missingId;
      }

      id = R.id.scl2;
      ScrollView scl2 = ViewBindings.findChildViewById(rootView, id);
      if (scl2 == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all lookups pass. A root of another type throws
      // ClassCastException instead of the missing-id error.
      return new FragmentPreviousYearsBinding((FrameLayout) rootView, pbar, pbar2, pdfv3, pline,
          prlin, prsc, prtx, scl2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
