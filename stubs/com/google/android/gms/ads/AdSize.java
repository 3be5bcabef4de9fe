/*
 * Stand-in for the ads SDK's banner size, which no registry here serves: only the standard banner.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();
}
