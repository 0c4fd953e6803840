// Stand-in for Google Mobile Ads (play-services-ads): an error showing an ad (never raised here).
package com.google.android.gms.ads;

public class AdError {
}
