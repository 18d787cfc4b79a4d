/* Stand-in for Audience Network's AdSize: the two banner heights the app uses, in dp. */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50),
    RECTANGLE_HEIGHT_250(250);

    public final int height;

    AdSize(int height) {
        this.height = height;
    }
}
