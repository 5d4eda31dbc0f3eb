/*
 * Gives typed access to the fragment_mock_test layout, a FrameLayout root containing a
 * LinearLayout and a ScrollView. inflate produces the tree, and bind fills both fields or throws
 * NullPointerException naming the first id not found. mlin is checked before msc.
 */
package com.d2w.examready.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d2w.examready.R;

public final class FragmentMockTestBinding implements ViewBinding {
  /**
   * Exposed as a FrameLayout through getRoot; bind casts the given root to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout mlin;

  @NonNull
  public final ScrollView msc;

  private FragmentMockTestBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout mlin,
      @NonNull ScrollView msc) {
    this.rootView = rootView;
    this.mlin = mlin;
    this.msc = msc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMockTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMockTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the root is attached at most once, by the
    // addView below. That call needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mock_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMockTestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.mlin;
      LinearLayout mlin = ViewBindings.findChildViewById(rootView, id);
      if (mlin == null) {
        break missingId;
      }

      id = R.id.msc;
      ScrollView msc = ViewBindings.findChildViewById(rootView, id);
      if (msc == null) {
        break missingId;
      }

      // Only reached after both lookups succeed, so mlin and msc are set on every returned
      // binding.
      return new FragmentMockTestBinding((FrameLayout) rootView, mlin, msc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
