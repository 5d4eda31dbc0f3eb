/*
 * Gives typed references to the five Buttons of the content_main layout and to its RelativeLayout
 * root, which is exposed both through getRoot and as nvhost. Both inflate methods end in bind,
 * which looks up each button by id in a fixed order. bind throws a NullPointerException naming the
 * first button it cannot find.
 */
package com.d2w.examready.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d2w.examready.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button gd;

  @NonNull
  public final Button home;

  @NonNull
  public final Button mck;

  /**
   * Same object as rootView; bind takes it from the root by cast, not by id lookup.
   */
  @NonNull
  public final RelativeLayout nvhost;

  @NonNull
  public final Button ref;

  @NonNull
  public final Button test;

  private ContentMainBinding(@NonNull RelativeLayout rootView, @NonNull Button gd,
      @NonNull Button home, @NonNull Button mck, @NonNull RelativeLayout nvhost, @NonNull Button ref,
      @NonNull Button test) {
    this.rootView = rootView;
    this.gd = gd;
    this.home = home;
    this.mck = mck;
    this.nvhost = nvhost;
    this.ref = ref;
    this.test = test;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gd;
      // findChildViewById skips rootView itself and looks only below it, which is why nvhost, the
      // root, cannot come from a lookup.
      Button gd = ViewBindings.findChildViewById(rootView, id);
      if (gd == null) {
        break missingId;
      }

      id = R.id.home;
      Button home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.mck;
      Button mck = ViewBindings.findChildViewById(rootView, id);
      if (mck == null) {
        break missingId;
      }

      // The root view itself is the nvhost layout
      RelativeLayout nvhost = (RelativeLayout) rootView;

      id = R.id.ref;
      Button ref = ViewBindings.findChildViewById(rootView, id);
      if (ref == null) {
        break missingId;
      }

      id = R.id.test;
      Button test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a RelativeLayout.
      return new ContentMainBinding((RelativeLayout) rootView, gd, home, mck, nvhost, ref, test);
    }
    // Names the missing button by its qualified resource name, e.g. com.d2w.examready:id/ref.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
