/*
 * Gives typed access to the fragment_home layout: a RelativeLayout root, two ImageViews and a
 * WebView, plus rootRel. bind looks up nim, prbar and wbview by id and fails with
 * NullPointerException on the first one that is absent. rootRel needs no lookup.
 */
package com.d2w.examready.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d2w.examready.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView nim;

  @NonNull
  public final ImageView prbar;

  /**
   * Refers to the same object as rootView, so this field and getRoot return the same view.
   */
  @NonNull
  public final RelativeLayout rootRel;

  @NonNull
  public final WebView wbview;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView nim,
      @NonNull ImageView prbar, @NonNull RelativeLayout rootRel, @NonNull WebView wbview) {
    this.rootView = rootView;
    this.nim = nim;
    this.prbar = prbar;
    this.rootRel = rootRel;
    this.wbview = wbview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only by the addView below, so a null parent is fine unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.nim;
      ImageView nim = ViewBindings.findChildViewById(rootView, id);
      if (nim == null) {
        break missingId;
      }

      id = R.id.prbar;
      ImageView prbar = ViewBindings.findChildViewById(rootView, id);
      if (prbar == null) {
        break missingId;
      }

      // rootRel is the root itself, taken by cast, so it can never be the reported missing id.
      // Lookups continue with wbview.
      RelativeLayout rootRel = (RelativeLayout) rootView;

      id = R.id.wbview;
      WebView wbview = ViewBindings.findChildViewById(rootView, id);
      if (wbview == null) {
        break missingId;
      }

      return new FragmentHomeBinding((RelativeLayout) rootView, nim, prbar, rootRel, wbview);
    }
    // If nim and prbar exist but wbview does not, id is R.id.wbview here and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
