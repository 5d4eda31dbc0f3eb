/*
 * Gives typed access to the views of the dia layout: a RelativeLayout root with five Buttons, an
 * ImageView and a TextView. inflate creates the tree and hands it to bind. bind checks the seven
 * required children in a fixed order. It either returns a binding with every field set or throws
 * NullPointerException naming the first id it could not find.
 */
package com.d2w.examready.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d2w.examready.R;

public final class DiaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns this exact view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cnc;

  @NonNull
  public final Button dtl;

  @NonNull
  public final ImageView gr;

  @NonNull
  public final Button nx1;

  @NonNull
  public final Button pr1;

  @NonNull
  public final Button response;

  @NonNull
  public final TextView sctxt;

  private DiaBinding(@NonNull RelativeLayout rootView, @NonNull Button cnc, @NonNull Button dtl,
      @NonNull ImageView gr, @NonNull Button nx1, @NonNull Button pr1, @NonNull Button response,
      @NonNull TextView sctxt) {
    this.rootView = rootView;
    this.cnc = cnc;
    this.dtl = dtl;
    this.gr = gr;
    this.nx1 = nx1;
    this.pr1 = pr1;
    this.response = response;
    this.sctxt = sctxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root. It is added to parent below only when asked, and a
    // null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.dia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in field order: cnc, dtl, gr, nx1, pr1, response, sctxt. If both dtl and sctxt
      // are absent, only dtl is reported, because the block is left at the first failure.
      id = R.id.cnc;
      Button cnc = ViewBindings.findChildViewById(rootView, id);
      if (cnc == null) {
        break missingId;
      }

      id = R.id.dtl;
      Button dtl = ViewBindings.findChildViewById(rootView, id);
      if (dtl == null) {
        break missingId;
      }

      id = R.id.gr;
      ImageView gr = ViewBindings.findChildViewById(rootView, id);
      if (gr == null) {
        break missingId;
      }

      id = R.id.nx1;
      Button nx1 = ViewBindings.findChildViewById(rootView, id);
      if (nx1 == null) {
        break missingId;
      }

      id = R.id.pr1;
      Button pr1 = ViewBindings.findChildViewById(rootView, id);
      if (pr1 == null) {
        break missingId;
      }

      id = R.id.response;
      Button response = ViewBindings.findChildViewById(rootView, id);
      if (response == null) {
        break missingId;
      }

      id = R.id.sctxt;
      TextView sctxt = ViewBindings.findChildViewById(rootView, id);
      if (sctxt == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. The cast needs the root to be a
      // RelativeLayout.
      return new DiaBinding((RelativeLayout) rootView, cnc, dtl, gr, nx1, pr1, response, sctxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
