/*
 * Gives typed access to the fragment_pdf_frag layout: a RelativeLayout root with a FrameLayout, a
 * LinearLayout, a ScrollView, a ProgressBar and a PDFView from the barteksc pdfviewer library,
 * plus fghold. bind looks up five children by id in a fixed order and stops at the first one that
 * is absent. fghold is the root itself, so it needs no lookup.
 */
package com.d2w.examready.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d2w.examready.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class FragmentPdfFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer2;

  /**
   * Same object as rootView, so changes made through fghold affect the view getRoot returns.
   */
  @NonNull
  public final RelativeLayout fghold;

  @NonNull
  public final LinearLayout nfln;

  @NonNull
  public final ScrollView nscl;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final PDFView pdfv;

  private FragmentPdfFragBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer2, @NonNull RelativeLayout fghold,
      @NonNull LinearLayout nfln, @NonNull ScrollView nscl, @NonNull ProgressBar pbar,
      @NonNull PDFView pdfv) {
    this.rootView = rootView;
    this.adViewContainer2 = adViewContainer2;
    this.fghold = fghold;
    this.nfln = nfln;
    this.nscl = nscl;
    this.pbar = pbar;
    this.pdfv = pdfv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching happens in the addView call
    // below, which fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_pdf_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfFragBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The id adView_container2 fills the field adViewContainer2. It is checked first, so its
      // absence is reported even if later views are also missing.
      id = R.id.adView_container2;
      FrameLayout adViewContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer2 == null) {
        break missingId;
      }

      // Taken by cast, not by lookup, so it cannot trigger the missing-id error. A root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout fghold = (RelativeLayout) rootView;

      id = R.id.nfln;
      LinearLayout nfln = ViewBindings.findChildViewById(rootView, id);
      if (nfln == null) {
        break missingId;
      }

      id = R.id.nscl;
      ScrollView nscl = ViewBindings.findChildViewById(rootView, id);
      if (nscl == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = ViewBindings.findChildViewById(rootView, id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.pdfv;
      PDFView pdfv = ViewBindings.findChildViewById(rootView, id);
      if (pdfv == null) {
        break missingId;
      }

      // rootView and fghold are passed the same view, once as the root and once as the named
      // field.
      return new FragmentPdfFragBinding((RelativeLayout) rootView, adViewContainer2, fghold, nfln,
          nscl, pbar, pdfv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
