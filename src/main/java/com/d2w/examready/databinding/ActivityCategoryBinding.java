/*
 * Wraps the activity_category layout, whose root is a LinearLayout, and holds typed references to
 * two descendant LinearLayouts and eight AppCompatButtons found inside it. Both inflate overloads
 * end in bind, which looks the children up by id in a fixed order and constructs the object only
 * after every lookup succeeds. The fields are final and assigned once, so callers can read them
 * directly with no null checks.
 */
package com.d2w.examready.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d2w.examready.R;

public final class ActivityCategoryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the passed view into it rather than
   * searching for it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, assigned once by the private constructor, which bind reaches
   * only after all ten lookups returned non-null, so it is never null in a built instance.
   */
  @NonNull
  public final LinearLayout ctl1;

  @NonNull
  public final LinearLayout ctl2;

  @NonNull
  public final AppCompatButton mb1;

  @NonNull
  public final AppCompatButton mb2;

  @NonNull
  public final AppCompatButton mb3;

  @NonNull
  public final AppCompatButton mb4;

  @NonNull
  public final AppCompatButton mb5;

  @NonNull
  public final AppCompatButton sb1;

  @NonNull
  public final AppCompatButton sb2;

  @NonNull
  public final AppCompatButton sb3;

  private ActivityCategoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ctl1,
      @NonNull LinearLayout ctl2, @NonNull AppCompatButton mb1, @NonNull AppCompatButton mb2,
      @NonNull AppCompatButton mb3, @NonNull AppCompatButton mb4, @NonNull AppCompatButton mb5,
      @NonNull AppCompatButton sb1, @NonNull AppCompatButton sb2, @NonNull AppCompatButton sb3) {
    this.rootView = rootView;
    this.ctl1 = ctl1;
    this.ctl2 = ctl2;
    this.mb1 = mb1;
    this.mb2 = mb2;
    this.mb3 = mb3;
    this.mb4 = mb4;
    this.mb5 = mb5;
    this.sb1 = sb1;
    this.sb2 = sb2;
    this.sb3 = sb3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lets the inflater derive layout params for the root; attaching
    // is done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ctl1;
      // findChildViewById searches beneath rootView, not rootView itself; its result is cast on
      // assignment, so a view with this id but another class throws ClassCastException.
      LinearLayout ctl1 = ViewBindings.findChildViewById(rootView, id);
      if (ctl1 == null) {
        break missingId;
      }

      id = R.id.ctl2;
      LinearLayout ctl2 = ViewBindings.findChildViewById(rootView, id);
      if (ctl2 == null) {
        break missingId;
      }

      id = R.id.mb1;
      AppCompatButton mb1 = ViewBindings.findChildViewById(rootView, id);
      if (mb1 == null) {
        break missingId;
      }

      id = R.id.mb2;
      AppCompatButton mb2 = ViewBindings.findChildViewById(rootView, id);
      if (mb2 == null) {
        break missingId;
      }

      id = R.id.mb3;
      AppCompatButton mb3 = ViewBindings.findChildViewById(rootView, id);
      if (mb3 == null) {
        break missingId;
      }

      id = R.id.mb4;
      AppCompatButton mb4 = ViewBindings.findChildViewById(rootView, id);
      if (mb4 == null) {
        break missingId;
      }

      id = R.id.mb5;
      AppCompatButton mb5 = ViewBindings.findChildViewById(rootView, id);
      if (mb5 == null) {
        break missingId;
      }

      id = R.id.sb1;
      AppCompatButton sb1 = ViewBindings.findChildViewById(rootView, id);
      if (sb1 == null) {
        break missingId;
      }

      id = R.id.sb2;
      AppCompatButton sb2 = ViewBindings.findChildViewById(rootView, id);
      if (sb2 == null) {
        break missingId;
      }

      id = R.id.sb3;
      AppCompatButton sb3 = ViewBindings.findChildViewById(rootView, id);
      if (sb3 == null) {
        break missingId;
      }

      // The root cast happens only here, after all children were found; a root that is not a
      // LinearLayout fails with ClassCastException.
      return new ActivityCategoryBinding((LinearLayout) rootView, ctl1, ctl2, mb1, mb2, mb3, mb4,
          mb5, sb1, sb2, sb3);
    }
    // Reached only by a break, with id naming the first lookup that failed: if mb3 and sb1 are
    // both absent, only mb3 is reported, since sb1 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
