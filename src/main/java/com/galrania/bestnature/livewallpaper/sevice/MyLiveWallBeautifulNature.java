/*
 * Rotates a live wallpaper through three drawables, each stretched over the whole surface, on a
 * repeating timer. Each engine posts itself to its handler; run advances to the next picture and
 * calls draw, which paints it and posts the following run, so one chain keeps going until a
 * visibility change or destroy removes it. The interval in milliseconds comes from shared
 * preferences and is reread only when the static newTimeSelected flag is set.
 */
package com.galrania.bestnature.livewallpaper.sevice;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.galrania.bestnature.livewallpaper.R;

public class MyLiveWallBeautifulNature extends WallpaperService {

    // Raised by SettingsActivity once it has stored a new interval under "Time".
    public static boolean newTimeSelected;

    @Override
    public Engine onCreateEngine() {
        return new NatureEngine();
    }

    private class NatureEngine extends Engine implements Runnable {

        private final Handler handler = new Handler();
        private final int[] pictures = {R.drawable.nature1, R.drawable.nature2, R.drawable.nature3};
        private int index;
        /**
         * Read once when the engine is built, so a stored change is seen only through the flag
         * checked in draw.
         */
        private long time = readTime();

        // "1000" when nothing is stored, as the settings screen assumes.
        private long readTime() {
            // A stored value that is not a whole number makes parseLong throw
            // NumberFormatException.
            return Long.parseLong(getSharedPreferences("SharedPrefernce" + getString(R.string.app_name), MODE_PRIVATE).getString("Time", "1000"));
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Removing first keeps a second visible event from starting a second chain, and a
            // hidden wallpaper stops changing.
            handler.removeCallbacks(this);
            if (visible) draw();
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // With three pictures the index goes 0, 1, 2, 0.
            index = (index + 1) % pictures.length;
            draw();
        }

        // Shows the picture and schedules the next, at a new interval if one was chosen.
        private void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            // lockCanvas can return null before the surface is ready; the picture is then skipped
            // but the next change is still scheduled.
            if (canvas != null) {
                Drawable picture = getResources().getDrawable(pictures[index]);
                picture.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                picture.draw(canvas);
                holder.unlockCanvasAndPost(canvas);
            }
            // One static flag serves every engine, so whichever engine draws first rereads the
            // interval and clears it.
            if (newTimeSelected) {
                time = readTime();
                newTimeSelected = false;
            }
            handler.postDelayed(this, time);
        }
    }
}
