/*
 * Wraps the activity_prq layout, rooted in a RelativeLayout, with typed references to a
 * FrameLayout, a ProgressBar and a PDFView from the barteksc pdfviewer library. bind checks those
 * three ids in order and builds the object only when all are present; both inflate overloads end
 * there.
 */
package com.d2w.examready.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d2w.examready.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityPrqBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Named after the resource id adView_container2 that bind looks up, with the underscore dropped
   * and the next letter capitalised.
   */
  @NonNull
  public final FrameLayout adViewContainer2;

  @NonNull
  public final ProgressBar pbar;

  /**
   * Typed as the library's PDFView; another class under this id makes the lookup's assignment
   * throw ClassCastException.
   */
  @NonNull
  public final PDFView pdfv4;

  private ActivityPrqBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer2, @NonNull ProgressBar pbar, @NonNull PDFView pdfv4) {
    this.rootView = rootView;
    this.adViewContainer2 = adViewContainer2;
    this.pbar = pbar;
    this.pdfv4 = pdfv4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater gets attachToParent false so it returns the layout root rather than the
    // parent; attaching then happens by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_prq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrqBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.adView_container2;
      FrameLayout adViewContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer2 == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = ViewBindings.findChildViewById(rootView, id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.pdfv4;
      PDFView pdfv4 = ViewBindings.findChildViewById(rootView, id);
      if (pdfv4 == null) {
        break missingId;
      }

      return new ActivityPrqBinding((RelativeLayout) rootView, adViewContainer2, pbar, pdfv4);
    }
    // Reached by break; if pbar is absent the message names pbar and pdfv4 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
