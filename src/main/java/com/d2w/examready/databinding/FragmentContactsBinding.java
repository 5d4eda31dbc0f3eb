/*
 * Gives typed access to the fragment_contacts layout, a RelativeLayout root with one required
 * TextView, mtxt. inflate builds the view tree and bind turns it into a binding. bind throws
 * NullPointerException with the resource name when mtxt is not found under the root.
 */
package com.d2w.examready.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d2w.examready.R;

public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mtxt;

  private FragmentContactsBinding(@NonNull RelativeLayout rootView, @NonNull TextView mtxt) {
    this.rootView = rootView;
    this.mtxt = mtxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater here. The root is added to it by the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.mtxt;
      TextView mtxt = ViewBindings.findChildViewById(rootView, id);
      if (mtxt == null) {
        break missingId;
      }

      // The root is cast rather than checked, so binding a view of another type fails with
      // ClassCastException.
      return new FragmentContactsBinding((RelativeLayout) rootView, mtxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
