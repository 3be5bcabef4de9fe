/*
 * Carries a boolean flag and an optional beq delegate through a Parcel in safe-parcel form. The
 * delegate arrives as a raw IBinder and is written back as one, so it travels as a binder
 * reference.
 */
package com.google.android.gms.ads.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.beq;
import com.google.android.gms.internal.ber;
import com.google.android.gms.internal.btv;

@btv
public final class k extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<k> CREATOR = new m();
    private final boolean enabled;
    private final beq delegate;

    k(boolean enabled, IBinder delegateBinder) {
        this.enabled = enabled;
        // A null binder leaves the delegate null; otherwise the result of ber.a on the binder is
        // kept.
        this.delegate = delegateBinder != null ? ber.a(delegateBinder) : null;
    }

    public final boolean a() {
        return this.enabled;
    }

    public final beq b() {
        return this.delegate;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int size = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, this.a());
        // Field 2 holds the delegate's binder, or null when there is none; the false means a null
        // binder is left out instead of written.
        SafeParcelWriter.writeIBinder(dest, 2, this.delegate == null ? null : this.delegate.asBinder(), false);
        SafeParcelWriter.finishObjectHeader(dest, size);
    }
}
