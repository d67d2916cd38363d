/*
 * Lets the user pick a time interval and shows a native ad on a settings screen. Tapping one row
 * opens a single-choice dialog whose labels map by index onto millisecond strings. The chosen
 * value is saved under "Time" in private SharedPreferences, and then a static flag on
 * MyLiveWallBeautifulNature is set. Separately, onCreate starts a native ad request, and its
 * loaded callback fills an inflated layout inside the screen's ad container. onDestroy releases
 * that ad.
 */
package com.galrania.bestnature.livewallpaper.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.galrania.bestnature.livewallpaper.R;
import com.galrania.bestnature.livewallpaper.sevice.MyLiveWallBeautifulNature;

public class SettingsActivity extends AppCompatActivity {


    /**
     * Created in onCreate through showNativeAd, so it is set before onDestroy calls destroy on it.
     */
    private NativeAd nativeAd;
    /**
     * Stays null until the first successful load, which is how onAdLoaded adds the AdChoices icon
     * only once.
     */
    private AdChoicesView adChoicesView;
    private RelativeLayout nativeAdContainer;
    private LinearLayout adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // The ad request starts before the rest of the screen is wired up. Its views are filled in
        // later, in onAdLoaded.
        showNativeAd();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LinearLayout linearLayout = findViewById(R.id.displayAllTimingsLinearLayout);

        // Display labels, kept parallel to the millisecond array in the click handler. For
        // example, index 7 "5 min" pairs with "300000".
        final String[]stringsAllTimmings=new String[]{"1sec","5sec","10 sec","15 sec","20 sec","30 sec","1 min","5 min","10 min","30 min","1 hour","12 hours","24 hours"};

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The file name joins a fixed prefix with the app_name string. The dialog callback
                // below rebuilds the same name, so both read and write one preferences file.
                final SharedPreferences sharedPreference = getSharedPreferences("SharedPrefernce"+getResources().getString(R.string.app_name), MODE_PRIVATE);
              // With nothing saved yet, this falls back to "1000", which matches index 0, so
              // "1sec" is preselected.
              String Time = sharedPreference.getString("Time", "1000");
                final String[] TimeInMillsStringArray=new String[]{"1000","5000","10000","15000","20000","30000","60000","300000","600000","1800000","3600000","43200000","86400000"};

                // index of the stored interval in the list
                int default_selected_value = 0;
                // Finds the stored value's position by counting entries until a match. A stored
                // "60000" breaks at index 6, which preselects "1 min". If no entry matches, the
                // count ends at 13.
                for(String str: TimeInMillsStringArray){
                    if(Time.equals(str)){
                        break;
                    }
                    default_selected_value++;
                }

                AlertDialog.Builder builder=new AlertDialog.Builder(SettingsActivity.this);
                builder.setTitle("Set Time");
                builder.setSingleChoiceItems(stringsAllTimmings, default_selected_value, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        SharedPreferences sharedPreference = getSharedPreferences("SharedPrefernce"+getResources().getString(R.string.app_name), MODE_PRIVATE);
                        // Stores the millisecond string, not the label, at the same index the user
                        // tapped.
                        sharedPreference.edit().putString("Time", TimeInMillsStringArray[which]).apply();
                        // Set only after the new value has been written, so anything reacting to
                        // the flag reads the updated "Time".
                        MyLiveWallBeautifulNature.newTimeSelected=true;

                        // Dismisses on the first tap, so a selection takes effect without a
                        // confirm button.
                        dialog.dismiss();

                    }
                });
                // An empty handler: the Cancel button just closes the dialog with the stored value
                // unchanged.
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog alertDailog = builder.create();
                alertDailog.show();
// AlertDialog creates its buttons only once it is shown, so this lookup has to come after show().
Button buttonNegitive=alertDailog.getButton(DialogInterface.BUTTON_NEGATIVE);
buttonNegitive.setAllCaps(false);
                buttonNegitive.setTypeface(null, Typeface.BOLD);

            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean value;
        int id = item.getItemId();
        // The home id is the action-bar up arrow enabled in onCreate. Here it closes the screen.
        if (id == android.R.id.home) {
            finish();
            value = true;
        }
        else value=super.onOptionsItemSelected(item);
        return value;
    }
    @Override
    protected void onDestroy() {
        nativeAd.destroy();
        super.onDestroy();
    }
    private void showNativeAd() {


        nativeAd = new NativeAd(SettingsActivity.this, "YOUR_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                adError.getErrorCode();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                if (ad != nativeAd || SettingsActivity.this == null)
                    return;

                // Create native UI using the ad metadata.
                //inflate layout
                nativeAdContainer = findViewById(R.id.nativead_lay_id1);
                LayoutInflater inflater = LayoutInflater.from(SettingsActivity.this);
                // Inflated with attachToRoot false and then added by hand on the next line, so the
                // view takes the container's layout params without being attached twice.
                adView = (LinearLayout) inflater.inflate(R.layout.custom_nativead, nativeAdContainer, false);
                nativeAdContainer.addView(adView);

                //Get all the elements from layout
                ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Setting ad data into the textviews
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                nativeAdTitle.setText(nativeAd.getAdTitle());


                //code for setting nativeAdIcon

                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);


                //Setting ad data into the multimedia viewgroup
                nativeAd.getAdCoverImage();
                nativeAdMedia.setNativeAd(nativeAd);


                // Add adChoices icon
                if (adChoicesView == null) {
                    adChoicesView = new AdChoicesView(SettingsActivity.this, nativeAd);

                    adView.addView(adChoicesView, 0);
                }
                // Registers the whole inflated layout so that clicks on it are handled by the ad.
                nativeAd.registerViewForInteraction(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

        });

        // Request an ad
        nativeAd.loadAd();
    }
}
