/*
 * Stand-in for the Audience Network SDK (an ad service, not rebuilt here): no ad is ever served.
 */
package com.facebook.ads;

public interface Ad {
}
