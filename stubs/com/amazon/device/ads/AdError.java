// Stand-in for the Amazon Mobile Ads SDK's load error, handed to the listener on a failed load.
package com.amazon.device.ads;

public class AdError {
}
