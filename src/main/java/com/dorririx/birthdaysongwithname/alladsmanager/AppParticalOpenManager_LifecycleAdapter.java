/*
 * Routes process lifecycle events to AppParticalOpenManager, and only ON_START reaches it, as a
 * call to onStart. When a MethodCallsLogger is given, the call runs only if the logger approves
 * it. Calls made for the ON_ANY pass return at once.
 */
package com.dorririx.birthdaysongwithname.alladsmanager;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppParticalOpenManager_LifecycleAdapter implements GeneratedAdapter {

    final AppParticalOpenManager mReceiver;

    AppParticalOpenManager_LifecycleAdapter(AppParticalOpenManager receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
    }
}
