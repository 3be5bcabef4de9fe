/*
 * Stand-in for the ads SDK's binder wrapper, which no registry here serves: a() wraps a binder
 * as a beq whose asBinder() gives it back.
 */
package com.google.android.gms.internal;

import android.os.IBinder;

public final class ber {

    public static beq a(final IBinder binder) {
        return new beq() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
