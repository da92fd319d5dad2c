/*
 * Stand-in for Google Play services' extras of an ad network (see com.google.android.gms.ads.AdView).
 */
package com.google.android.gms.ads.mediation;

public interface NetworkExtras {
}
