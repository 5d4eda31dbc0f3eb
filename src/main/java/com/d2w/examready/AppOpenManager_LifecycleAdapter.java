/*
 * Adapts AppOpenManager to Lifecycle events: callMethods ignores the any-event pass and forwards
 * only ON_START to mReceiver.onStart(). When a logger is supplied, the call runs only if the
 * logger approves it.
 */
package com.d2w.examready;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
  final AppOpenManager mReceiver;

  AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      // A receiver with no any-event handler has nothing to do on this pass, so only the
      // specific-event pass can reach onStart.
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // The name and call type passed here must match the receiver method, or the logger tracks a
      // different call.
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        mReceiver.onStart();
      }
    }
  }
}
