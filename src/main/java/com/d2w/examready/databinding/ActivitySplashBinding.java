/*
 * Gives typed references to the activity_splash layout: an ImageView and a TextView found by id,
 * plus the RelativeLayout root, which is exposed both through getRoot and as sprel. bind throws a
 * NullPointerException naming the first of the two ids it cannot find.
 */
package com.d2w.examready.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d2w.examready.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * Same object as rootView; both are assigned from the one root in bind.
   */
  @NonNull
  public final RelativeLayout sprel;

  @NonNull
  public final TextView stxt;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull RelativeLayout sprel, @NonNull TextView stxt) {
    this.rootView = rootView;
    this.img = img;
    this.sprel = sprel;
    this.stxt = stxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's own root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img;
      // findChildViewById looks only below rootView, which is why sprel, being the root itself, is
      // taken by cast instead of by lookup.
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The root view itself is the sprel layout
      RelativeLayout sprel = (RelativeLayout) rootView;

      id = R.id.stxt;
      TextView stxt = ViewBindings.findChildViewById(rootView, id);
      if (stxt == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, else ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, img, sprel, stxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
