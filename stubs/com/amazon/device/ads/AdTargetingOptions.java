// Stand-in for the Amazon Mobile Ads SDK's targeting options; it sets none.
package com.amazon.device.ads;

public class AdTargetingOptions {
}
