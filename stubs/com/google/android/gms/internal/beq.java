/*
 * Stand-in for the ads SDK's delegate interface of k, which no registry here serves.
 */
package com.google.android.gms.internal;

import android.os.IInterface;

public interface beq extends IInterface {
}
