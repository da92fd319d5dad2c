/*
 * Stand-in for the Millennial ad network's extras (see com.google.android.gms.ads.AdView).
 */
package com.google.ads.mediation.millennial;

import com.google.android.gms.ads.mediation.NetworkExtras;

public final class MillennialAdapterExtras implements NetworkExtras {
}
