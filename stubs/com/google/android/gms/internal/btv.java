/*
 * Stand-in for the ads SDK's annotation on k, which no registry here serves.
 */
package com.google.android.gms.internal;

public @interface btv {
}
