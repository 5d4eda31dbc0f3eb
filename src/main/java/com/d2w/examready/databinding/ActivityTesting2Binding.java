/*
 * Gives typed references to the thirteen child views of the activity_testing2 layout and to its
 * RelativeLayout root. It covers the same views as ActivityTestingBinding plus a FrameLayout
 * looked up under the id adView_container2. Both inflate methods end in bind, which resolves each
 * view by id in a fixed order, starting with that FrameLayout. bind either returns a fully filled
 * instance or throws a NullPointerException naming the first id not found.
 */
package com.d2w.examready.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d2w.examready.R;

public final class ActivityTesting2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer2;

  @NonNull
  public final Button bt1;

  @NonNull
  public final Button bt2;

  @NonNull
  public final Button bt3;

  @NonNull
  public final Button bt4;

  @NonNull
  public final TextView ct;

  @NonNull
  public final Button nxt;

  @NonNull
  public final Button prev;

  @NonNull
  public final TextView qs;

  @NonNull
  public final ImageView speech;

  @NonNull
  public final TextView tm;

  @NonNull
  public final Button tr;

  @NonNull
  public final TextView tst;

  /**
   * Private, so instances come only from bind after every argument has been found.
   */
  private ActivityTesting2Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer2, @NonNull Button bt1, @NonNull Button bt2,
      @NonNull Button bt3, @NonNull Button bt4, @NonNull TextView ct, @NonNull Button nxt,
      @NonNull Button prev, @NonNull TextView qs, @NonNull ImageView speech, @NonNull TextView tm,
      @NonNull Button tr, @NonNull TextView tst) {
    this.rootView = rootView;
    this.adViewContainer2 = adViewContainer2;
    this.bt1 = bt1;
    this.bt2 = bt2;
    this.bt3 = bt3;
    this.bt4 = bt4;
    this.ct = ct;
    this.nxt = nxt;
    this.prev = prev;
    this.qs = qs;
    this.speech = speech;
    this.tm = tm;
    this.tr = tr;
    this.tst = tst;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTesting2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and must be added to a hierarchy by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTesting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root, which bind needs, not
    // parent; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_testing2, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTesting2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the throw below can name it after a break.
    int id;
    missingId: {
      // Looked up first, so if it is missing no other view is checked and it is the one reported.
      id = R.id.adView_container2;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when none has the id.
      FrameLayout adViewContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer2 == null) {
        break missingId;
      }

      id = R.id.bt1;
      Button bt1 = ViewBindings.findChildViewById(rootView, id);
      if (bt1 == null) {
        break missingId;
      }

      id = R.id.bt2;
      Button bt2 = ViewBindings.findChildViewById(rootView, id);
      if (bt2 == null) {
        break missingId;
      }

      id = R.id.bt3;
      Button bt3 = ViewBindings.findChildViewById(rootView, id);
      if (bt3 == null) {
        break missingId;
      }

      id = R.id.bt4;
      Button bt4 = ViewBindings.findChildViewById(rootView, id);
      if (bt4 == null) {
        break missingId;
      }

      id = R.id.ct;
      TextView ct = ViewBindings.findChildViewById(rootView, id);
      if (ct == null) {
        break missingId;
      }

      id = R.id.nxt;
      Button nxt = ViewBindings.findChildViewById(rootView, id);
      if (nxt == null) {
        break missingId;
      }

      id = R.id.prev;
      Button prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.qs;
      TextView qs = ViewBindings.findChildViewById(rootView, id);
      if (qs == null) {
        break missingId;
      }

      id = R.id.speech;
      ImageView speech = ViewBindings.findChildViewById(rootView, id);
      if (speech == null) {
        break missingId;
      }

      id = R.id.tm;
      TextView tm = ViewBindings.findChildViewById(rootView, id);
      if (tm == null) {
        break missingId;
      }

      id = R.id.tr;
      Button tr = ViewBindings.findChildViewById(rootView, id);
      if (tr == null) {
        break missingId;
      }

      id = R.id.tst;
      TextView tst = ViewBindings.findChildViewById(rootView, id);
      if (tst == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityTesting2Binding((RelativeLayout) rootView, adViewContainer2, bt1, bt2, bt3,
          bt4, ct, nxt, prev, qs, speech, tm, tr, tst);
    }
    // The qualified resource name, e.g. com.d2w.examready:id/tst when tst is missing, makes the
    // failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
