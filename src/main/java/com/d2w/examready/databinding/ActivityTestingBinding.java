/*
 * Gives typed references to the twelve child views of the activity_testing layout, which are
 * Buttons, TextViews and one ImageView, and to its RelativeLayout root. Inflating goes through
 * either inflate method and ends in bind; bind alone can also wrap a root that was inflated
 * elsewhere. bind checks each id in a fixed order and throws a NullPointerException naming the
 * first missing one, so no instance ever has a null field.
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

public final class ActivityTestingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
   * Private; each argument reaching it has already passed a null check in bind.
   */
  private ActivityTestingBinding(@NonNull RelativeLayout rootView, @NonNull Button bt1,
      @NonNull Button bt2, @NonNull Button bt3, @NonNull Button bt4, @NonNull TextView ct,
      @NonNull Button nxt, @NonNull Button prev, @NonNull TextView qs, @NonNull ImageView speech,
      @NonNull TextView tm, @NonNull Button tr, @NonNull TextView tst) {
    this.rootView = rootView;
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
  public static ActivityTestingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached with no parent layout params, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's root rather than parent.
    View root = inflater.inflate(R.layout.activity_testing, parent, false);
    // Needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestingBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw; with bt1 present but bt2 missing, id equals
    // R.id.bt2 at that point and bt2 is reported.
    missingId: {
      id = R.id.bt1;
      // findChildViewById searches below rootView only and returns null when the id is absent.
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

      // Throws ClassCastException unless the layout root is a RelativeLayout.
      return new ActivityTestingBinding((RelativeLayout) rootView, bt1, bt2, bt3, bt4, ct, nxt,
          prev, qs, speech, tm, tr, tst);
    }
    // getResourceName gives the qualified name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
