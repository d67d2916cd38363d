// Stand-in of the ad network's SDK: the members the app calls.
package com.facebook.ads;

public interface Ad {
}
