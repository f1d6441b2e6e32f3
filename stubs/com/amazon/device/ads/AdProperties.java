// Stand-in for the Amazon Mobile Ads SDK's properties of a loaded ad; it holds none.
package com.amazon.device.ads;

public class AdProperties {
}
