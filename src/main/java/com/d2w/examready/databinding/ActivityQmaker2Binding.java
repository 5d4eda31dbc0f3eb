/*
 * Wraps the activity_qmaker2 layout, rooted in a LinearLayout, with typed references to nineteen
 * children: nine Buttons, six EditTexts, three Spinners and one nested LinearLayout. Both inflate
 * overloads produce a root and pass it to bind, which looks the children up one by one in
 * alphabetical order of id and throws on the first that is absent. Because the private constructor
 * is only reached after all nineteen lookups succeed, every public field is non-null and fixed for
 * the life of the instance.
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

public final class ActivityQmaker2Binding implements ViewBinding {
  /**
   * The layout's outer view, exposed through getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of three Spinners here, with sp and time; bind assigns the lookup result to this type, so
   * a view of another class under this id throws ClassCastException.
   */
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

  /**
   * opa, opb, opc, opd, opt and qed are the six EditText fields; each is a distinct view found by
   * its own id.
   */
  @NonNull
  public final EditText opa;

  @NonNull
  public final EditText opb;

  @NonNull
  public final EditText opc;

  @NonNull
  public final EditText opd;

  @NonNull
  public final EditText opt;

  /**
   * pop, pop2 and pop3 are separate Buttons with separate ids; bind checks them in that order.
   */
  @NonNull
  public final Button pop;

  @NonNull
  public final Button pop2;

  @NonNull
  public final Button pop3;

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
   * Twenty parameters in a fixed order that bind's final call must match exactly; several share a
   * type, so swapping two Buttons or two EditTexts in that call would still compile.
   */
  private ActivityQmaker2Binding(@NonNull LinearLayout rootView, @NonNull Spinner ansp,
      @NonNull LinearLayout cont, @NonNull Button dtb, @NonNull Button fn, @NonNull Button mtb,
      @NonNull Button nxb, @NonNull EditText opa, @NonNull EditText opb, @NonNull EditText opc,
      @NonNull EditText opd, @NonNull EditText opt, @NonNull Button pop, @NonNull Button pop2,
      @NonNull Button pop3, @NonNull Button qcount, @NonNull EditText qed, @NonNull Spinner sp,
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
    this.opt = opt;
    this.pop = pop;
    this.pop2 = pop2;
    this.pop3 = pop3;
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

  @NonNull
  public static ActivityQmaker2Binding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQmaker2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so LayoutInflater returns the layout root, not the
    // parent; attaching is done next, and requires a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_qmaker2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQmaker2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches beneath rootView, so only descendants are found
      // and the root is never matched by id.
      id = R.id.ansp;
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

      id = R.id.opt;
      EditText opt = ViewBindings.findChildViewById(rootView, id);
      if (opt == null) {
        break missingId;
      }

      id = R.id.pop;
      Button pop = ViewBindings.findChildViewById(rootView, id);
      if (pop == null) {
        break missingId;
      }

      id = R.id.pop2;
      Button pop2 = ViewBindings.findChildViewById(rootView, id);
      if (pop2 == null) {
        break missingId;
      }

      id = R.id.pop3;
      Button pop3 = ViewBindings.findChildViewById(rootView, id);
      if (pop3 == null) {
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

      // The cast of the root to LinearLayout is the last check; a root of another type throws
      // ClassCastException only after all lookups have run.
      return new ActivityQmaker2Binding((LinearLayout) rootView, ansp, cont, dtb, fn, mtb, nxb, opa,
          opb, opc, opd, opt, pop, pop2, pop3, qcount, qed, sp, sub, time);
    }
    // id holds the lookup that failed: with qed and sub both missing, the message names qed, since
    // qed is checked before sub and sub is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
