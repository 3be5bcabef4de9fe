/*
 * Robolectric test that writes a k into a Parcel and reads it back through k.CREATOR. It asserts
 * that a() returns the boolean given, that b().asBinder() is the same binder, and that b() is null
 * when null was given.
 */
package com.google.android.gms.ads.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class kTest {

    static k roundTrip(k options) {
        Parcel parcel = Parcel.obtain();
        options.writeToParcel(parcel, 0);
        // Rewinds after the write so createFromParcel reads from the first byte rather than from
        // the end.
        parcel.setDataPosition(0);
        return k.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void flagAndDelegateComeBackThroughAParcel() {
        IBinder binder = new Binder();
        k back = roundTrip(new k(true, binder));
        assertEquals(true, back.a());
        assertSame(binder, back.b().asBinder());

        back = roundTrip(new k(false, null));
        assertEquals(false, back.a());
        assertNull(back.b());
    }
}
