// Stand-in for the Amazon Mobile Ads SDK's registration: it only keeps the app key.
package com.amazon.device.ads;

public class AdRegistration {

	private static String appKey;

	public static void setAppKey(String key) {
		appKey = key;
	}
}
