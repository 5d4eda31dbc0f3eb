/*
 * Gives typed references to the eight child views of the activity_sign layout and to its
 * RelativeLayout root. Both inflate methods end in bind, which resolves each view by id in a fixed
 * order. It either returns a fully filled instance or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.d2w.examready.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d2w.examready.R;

public final class ActivitySignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText ed;

  @NonNull
  public final EditText ed2;

  @NonNull
  public final TextView khel;

  @NonNull
  public final Button lg;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final Button unan;

  @NonNull
  public final EditText user;

  @NonNull
  public final Button vf;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivitySignBinding(@NonNull RelativeLayout rootView, @NonNull EditText ed,
      @NonNull EditText ed2, @NonNull TextView khel, @NonNull Button lg, @NonNull ProgressBar pbar,
      @NonNull Button unan, @NonNull EditText user, @NonNull Button vf) {
    this.rootView = rootView;
    this.ed = ed;
    this.ed2 = ed2;
    this.khel = khel;
    this.lg = lg;
    this.pbar = pbar;
    this.unan = unan;
    this.user = user;
    this.vf = vf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's root rather than parent; parent, if
    // given, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_sign, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignBinding bind(@NonNull View rootView) {
    // After a break, id holds the first id that was not found, which the message below reports.
    int id;
    missingId: {
      id = R.id.ed;
      // Searches only below rootView; a missing ed stops all later lookups, so ed2 through vf are
      // never checked.
      EditText ed = ViewBindings.findChildViewById(rootView, id);
      if (ed == null) {
        break missingId;
      }

      id = R.id.ed2;
      EditText ed2 = ViewBindings.findChildViewById(rootView, id);
      if (ed2 == null) {
        break missingId;
      }

      id = R.id.khel;
      TextView khel = ViewBindings.findChildViewById(rootView, id);
      if (khel == null) {
        break missingId;
      }

      id = R.id.lg;
      Button lg = ViewBindings.findChildViewById(rootView, id);
      if (lg == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = ViewBindings.findChildViewById(rootView, id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.unan;
      Button unan = ViewBindings.findChildViewById(rootView, id);
      if (unan == null) {
        break missingId;
      }

      id = R.id.user;
      EditText user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.vf;
      Button vf = ViewBindings.findChildViewById(rootView, id);
      if (vf == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivitySignBinding((RelativeLayout) rootView, ed, ed2, khel, lg, pbar, unan,
          user, vf);
    }
    // Converts the id to its qualified resource name for the message, e.g. com.d2w.examready:id/vf
    // when vf is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
