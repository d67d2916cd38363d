// Stand-in of the ad network's SDK: the members the app calls.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {

    // A placeholder picture: one solid colour.
    public static class Image {
        final int color;

        Image(int color) {
            this.color = color;
        }
    }

    private final String placementId;
    private AdListener adListener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // Answers later on the main thread, as a network load does.
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdLoaded(this);
        });
    }

    // A late answer then reaches no one.
    public void destroy() {
        adListener = null;
    }

    public String getAdTitle() {
        return "Stand-in ad for " + placementId;
    }

    public String getAdSocialContext() {
        return "A stand-in ad";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public Image getAdIcon() {
        return new Image(Color.BLUE);
    }

    public Image getAdCoverImage() {
        return new Image(Color.GRAY);
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(image.color));
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(v -> adListener.onAdClicked(this));
    }
}
