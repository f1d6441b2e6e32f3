// Stand-in for AdMob's banner sizes: only the size AdsClass asks for.
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();
}
