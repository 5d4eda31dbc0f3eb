/*
 * Wraps the activity_graph_view layout, rooted in a RelativeLayout, and holds typed references to
 * its thirteen children: nine Buttons, two LinearLayouts, one TextView and a GraphView from the
 * com.jjoe64 graph library. Inflation always ends in bind, which checks each id in turn and throws
 * on the first absent one, so an instance exists only when the whole set is present. References
 * are final and never reassigned after construction.
 */
package com.d2w.examready.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d2w.examready.R;
import com.jjoe64.graphview.GraphView;

public final class ActivityGraphViewBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete RelativeLayout type, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button csit;

  @NonNull
  public final Button eco;

  @NonNull
  public final Button eng;

  @NonNull
  public final Button geo;

  @NonNull
  public final Button gk;

  @NonNull
  public final LinearLayout gline;

  /**
   * Typed as the library's GraphView; the layout must declare that class under this id, or bind
   * fails with ClassCastException during the lookup.
   */
  @NonNull
  public final GraphView grph;

  @NonNull
  public final Button hs;

  /**
   * A plain TextView, unlike most children here, which are Buttons.
   */
  @NonNull
  public final TextView main;

  @NonNull
  public final Button math;

  @NonNull
  public final Button pol;

  @NonNull
  public final LinearLayout rel;

  @NonNull
  public final Button sc;

  /**
   * Only bind calls this, after checking each argument, which keeps every field non-null.
   */
  private ActivityGraphViewBinding(@NonNull RelativeLayout rootView, @NonNull Button csit,
      @NonNull Button eco, @NonNull Button eng, @NonNull Button geo, @NonNull Button gk,
      @NonNull LinearLayout gline, @NonNull GraphView grph, @NonNull Button hs,
      @NonNull TextView main, @NonNull Button math, @NonNull Button pol, @NonNull LinearLayout rel,
      @NonNull Button sc) {
    this.rootView = rootView;
    this.csit = csit;
    this.eco = eco;
    this.eng = eng;
    this.geo = geo;
    this.gk = gk;
    this.gline = gline;
    this.grph = grph;
    this.hs = hs;
    this.main = main;
    this.math = math;
    this.pol = pol;
    this.rel = rel;
    this.sc = sc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGraphViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-supplied layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGraphViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent false makes LayoutInflater return the layout root itself instead of
    // the parent, which bind needs; attaching is then done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_graph_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGraphViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.csit;
      // Lookups run in the same order as the constructor's parameters; the first null sends
      // control to the error path, skipping the rest.
      Button csit = ViewBindings.findChildViewById(rootView, id);
      if (csit == null) {
        break missingId;
      }

      id = R.id.eco;
      Button eco = ViewBindings.findChildViewById(rootView, id);
      if (eco == null) {
        break missingId;
      }

      id = R.id.eng;
      Button eng = ViewBindings.findChildViewById(rootView, id);
      if (eng == null) {
        break missingId;
      }

      id = R.id.geo;
      Button geo = ViewBindings.findChildViewById(rootView, id);
      if (geo == null) {
        break missingId;
      }

      id = R.id.gk;
      Button gk = ViewBindings.findChildViewById(rootView, id);
      if (gk == null) {
        break missingId;
      }

      id = R.id.gline;
      LinearLayout gline = ViewBindings.findChildViewById(rootView, id);
      if (gline == null) {
        break missingId;
      }

      id = R.id.grph;
      GraphView grph = ViewBindings.findChildViewById(rootView, id);
      if (grph == null) {
        break missingId;
      }

      id = R.id.hs;
      Button hs = ViewBindings.findChildViewById(rootView, id);
      if (hs == null) {
        break missingId;
      }

      id = R.id.main;
      TextView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.math;
      Button math = ViewBindings.findChildViewById(rootView, id);
      if (math == null) {
        break missingId;
      }

      id = R.id.pol;
      Button pol = ViewBindings.findChildViewById(rootView, id);
      if (pol == null) {
        break missingId;
      }

      id = R.id.rel;
      LinearLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.sc;
      Button sc = ViewBindings.findChildViewById(rootView, id);
      if (sc == null) {
        break missingId;
      }

      // The cast to RelativeLayout is deferred to here, so a root of another type is only detected
      // after all thirteen lookups succeed.
      return new ActivityGraphViewBinding((RelativeLayout) rootView, csit, eco, eng, geo, gk, gline,
          grph, hs, main, math, pol, rel, sc);
    }
    // id still holds the failing lookup: if geo is absent the message names geo, and eng, checked
    // before it, was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
