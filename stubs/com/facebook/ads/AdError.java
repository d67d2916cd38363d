// Stand-in of the ad network's SDK: the members the app calls.
package com.facebook.ads;

public class AdError {

    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }
}
