/*
 * Gives typed references to the views of the activity_qmaker layout. Both inflate methods build
 * the view tree and end in bind, which can also take a root inflated elsewhere. bind looks up
 * fifteen child views by id in a fixed order and builds the instance only when all of them are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.d2w.examready.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d2w.examready.R;

public final class ActivityQmakerBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to LinearLayout, and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner ansp;

  @NonNull
  public final LinearLayout cont;

  @NonNull
  public final Button dtb;

  @NonNull
  public final Button fn;

  @NonNull
  public final Button mtb;

  @NonNull
  public final Button nxb;

  @NonNull
  public final EditText opa;

  @NonNull
  public final EditText opb;

  @NonNull
  public final EditText opc;

  @NonNull
  public final EditText opd;

  @NonNull
  public final Button qcount;

  @NonNull
  public final EditText qed;

  @NonNull
  public final Spinner sp;

  @NonNull
  public final Button sub;

  @NonNull
  public final Spinner time;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityQmakerBinding(@NonNull LinearLayout rootView, @NonNull Spinner ansp,
      @NonNull LinearLayout cont, @NonNull Button dtb, @NonNull Button fn, @NonNull Button mtb,
      @NonNull Button nxb, @NonNull EditText opa, @NonNull EditText opb, @NonNull EditText opc,
      @NonNull EditText opd, @NonNull Button qcount, @NonNull EditText qed, @NonNull Spinner sp,
      @NonNull Button sub, @NonNull Spinner time) {
    this.rootView = rootView;
    this.ansp = ansp;
    this.cont = cont;
    this.dtb = dtb;
    this.fn = fn;
    this.mtb = mtb;
    this.nxb = nxb;
    this.opa = opa;
    this.opb = opb;
    this.opc = opc;
    this.opd = opd;
    this.qcount = qcount;
    this.qed = qed;
    this.sp = sp;
    this.sub = sub;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root comes back detached and the caller must add it to a hierarchy.
   */
  @NonNull
  public static ActivityQmakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQmakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root, which bind
    // needs, instead of parent; parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_qmaker, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQmakerBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it holds the first id that was not
    // found.
    int id;
    // A break leaves this labeled block, skips the return and reaches the throw; because lookups
    // run in the written order, if ansp and qed were both missing only ansp would be reported.
    missingId: {
      id = R.id.ansp;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when no view has the id.
      Spinner ansp = ViewBindings.findChildViewById(rootView, id);
      if (ansp == null) {
        break missingId;
      }

      id = R.id.cont;
      LinearLayout cont = ViewBindings.findChildViewById(rootView, id);
      if (cont == null) {
        break missingId;
      }

      id = R.id.dtb;
      Button dtb = ViewBindings.findChildViewById(rootView, id);
      if (dtb == null) {
        break missingId;
      }

      id = R.id.fn;
      Button fn = ViewBindings.findChildViewById(rootView, id);
      if (fn == null) {
        break missingId;
      }

      id = R.id.mtb;
      Button mtb = ViewBindings.findChildViewById(rootView, id);
      if (mtb == null) {
        break missingId;
      }

      id = R.id.nxb;
      Button nxb = ViewBindings.findChildViewById(rootView, id);
      if (nxb == null) {
        break missingId;
      }

      id = R.id.opa;
      EditText opa = ViewBindings.findChildViewById(rootView, id);
      if (opa == null) {
        break missingId;
      }

      id = R.id.opb;
      EditText opb = ViewBindings.findChildViewById(rootView, id);
      if (opb == null) {
        break missingId;
      }

      id = R.id.opc;
      EditText opc = ViewBindings.findChildViewById(rootView, id);
      if (opc == null) {
        break missingId;
      }

      id = R.id.opd;
      EditText opd = ViewBindings.findChildViewById(rootView, id);
      if (opd == null) {
        break missingId;
      }

      id = R.id.qcount;
      Button qcount = ViewBindings.findChildViewById(rootView, id);
      if (qcount == null) {
        break missingId;
      }

      id = R.id.qed;
      EditText qed = ViewBindings.findChildViewById(rootView, id);
      if (qed == null) {
        break missingId;
      }

      id = R.id.sp;
      Spinner sp = ViewBindings.findChildViewById(rootView, id);
      if (sp == null) {
        break missingId;
      }

      id = R.id.sub;
      Button sub = ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      id = R.id.time;
      Spinner time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityQmakerBinding((LinearLayout) rootView, ansp, cont, dtb, fn, mtb, nxb, opa,
          opb, opc, opd, qcount, qed, sp, sub, time);
    }
    // getResourceName turns the numeric id into its qualified name, such as
    // com.d2w.examready:id/qed when qed is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
