/*
 * Runs a tap counter backed by the private "Total points" preferences file, but only if the device
 * has a network connection when the activity is created. Each tap on the image button adds one
 * point and saves the total under "TOTAL". Once the total passes 5000 it also adds a level bonus,
 * saves again and updates the stage and level labels. The levels and clear buttons show the
 * preloaded interstitial through showad and then request another. Taps that land in narrow windows
 * just past 40000, 1280000 and 40960000 also open a reward screen.
 */
package com.obvetix.earnarupee;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {

    private TextView txtpoints;
    /**
     * Static and assigned only in the connected branch of onCreate; the tap handler writes through
     * it and needs it set first.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * Replaced with a fresh Editor from edit() before every write, so no edits are batched across
     * taps.
     */
    private static SharedPreferences.Editor editor;
    /**
     * In-memory total; loaded once in onCreate and then written back after each change, so the
     * stored value tracks it tap by tap.
     */
    private long count = 0L;
    private AppCompatButton btnlevel;
    private TextView stagetxt;
    private TextView txtlev;
    private Button clear;
    private Button btnsetting;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ConnectivityManager cm =
                (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo can return null when there is no default network, hence the null
        // check first. When this is false nothing below runs: no layout is set and no listeners
        // exist.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        if (isConnected) {


            setContentView(R.layout.activity_main);

            sharedPreferences = getSharedPreferences("Total points", Context.MODE_PRIVATE);


            // Defaults to 0 when the key has never been written.
            count = getSharedPreferences("Total points",MODE_PRIVATE).getLong("TOTAL", 0);


            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            // Loading is asynchronous, so showad finds nothing ready until this request completes;
            // early clicks simply show no ad.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            final Button image = findViewById(R.id.image);
            txtpoints = findViewById(R.id.points);
            btnlevel = findViewById(R.id.levels);
            stagetxt = findViewById(R.id.stagepoint);
            txtlev = findViewById(R.id.lev);
            clear = findViewById(R.id.clear);
            btnsetting = findViewById(R.id.setting);

            txtpoints.setText(Long.toString(count));
            // Scale animation replayed on the image for every tap.
            final Animation animationScale = AnimationUtils.loadAnimation(
                    this, R.anim.scale);

            btnsetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getApplicationContext(),Ptmnum.class);
                    startActivity(intent);
                }
            });


            btnlevel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The level screen is started before showad runs, so any interstitial that is
                    // ready opens over it.
                    Intent intent = new Intent(getApplicationContext(), level.class);
                    startActivity(intent);
                    showad();
                    // Requests a new ad right after showing one, so a later click has one to show.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());

                }
            });

            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only shows an ad; the point total is not touched.
                    showad();
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });




            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    image.startAnimation(animationScale);
                    // The base point is saved before the tier checks, so the stored total is
                    // current even when no tier branch matches.
                    count++;
                    txtpoints.setText(Long.toString(count));
                    editor = sharedPreferences.edit();
                    editor.putLong("TOTAL", count);
                    editor.apply();
                    // Each tier uses strict bounds on both sides, so a total equal to a boundary
                    // such as 10000 matches no branch and gains only the base point. Example: 6000
                    // becomes 6001, matches this tier, and becomes 6002. At Level n the total
                    // rises by n per tap.
                    if (count > 5000 && count < 10000) {
                        stagetxt.setText("Next Stage At 10000");
                        count++;
                        txtpoints.setText(Long.toString(count));
                        editor = sharedPreferences.edit();
                        editor.putLong("TOTAL", count);
                        editor.apply();
                        txtlev.setText("Level 2");

                    } else if (count > 10000 && count < 20000) {
                        stagetxt.setText("Next Stage At 20000");

                        // Example: 15000 becomes 15001, then 15003, so Level 3 earns 3 per tap.
                        count = count + 2;

                        txtpoints.setText(Long.toString(count));
                        editor = sharedPreferences.edit();
                        editor.putLong("TOTAL", count);
                        editor.apply();
                        txtlev.setText("Level 3");

                    } else if (count > 20000 && count < 40000) {
                        stagetxt.setText("Next Stage At 40000");

                        count = 3 + count;

                        txtpoints.setText(Long.toString(count));
                        editor = sharedPreferences.edit();
                        editor.putLong("TOTAL", count);
                        editor.apply();
                        txtlev.setText("Level 4");

                    } else if (count > 40000 && count < 80000) {
                        // The outer test already requires more than 40000, so this fires only for
                        // 40001 to 40005. Example: 40001 becomes 40002 on the next tap, opens
                        // L5reward, and then gains 4 to end at 40006, outside the window.
                        if (count >= 40000 && count <= 40005) {
                            Intent intent = new Intent(getApplicationContext(), L5reward.class);
                            startActivity(intent);
                            showad();

                        }
                        stagetxt.setText("Next Stage At 80000");


                        // Level 5 earns 5 per tap: 1 base plus this 4.
                        count = 4 + count;

                        txtpoints.setText(Long.toString(count));
                        editor = sharedPreferences.edit();
                        editor.putLong("TOTAL", count);
                        editor.apply();
                        txtlev.setText("Level 5");
                    } else if (count > 80000 && count < 160000) {
                        stagetxt.setText("Next Stage At 160000");

                        count = 5 + count;

                        txtpoints.setText(Long.toString(count));
                        editor = sharedPreferences.edit();
                        editor.putLong("TOTAL", count);
                        editor.apply();
                        txtlev.setText("Level 6");
                    } else if (count > 160000 && count < 320000) {
                        stagetxt.setText("Next Stage At 320000");

                        count = 6 + count;

                        txtpoints.setText(Long.toString(count));
                        editor = sharedPreferences.edit();
                        editor.putLong("TOTAL", count);
                        editor.apply();
                        txtlev.setText("Level 7");
                    } else if (count > 320000 && count < 640000) {
                        stagetxt.setText("Next Stage At 640000");

                        count = 7 + count;

                        txtpoints.setText(Long.toString(count));
                        editor = sharedPreferences.edit();
                        editor.putLong("TOTAL", count);
                        editor.apply();
                        txtlev.setText("Level 8");
                    } else if (count > 640000 && count < 1280000) {
                        stagetxt.setText("Next Stage At 1280000");

                        count = 8 + count;

                        txtpoints.setText(Long.toString(count));
                        editor = sharedPreferences.edit();
                        editor.putLong("TOTAL", count);
                        editor.apply();
                        txtlev.setText("Level 9");
                    } else if (count > 1280000 && count < 2560000) {
                        // Effective window is 1280001 to 1280010; the next bonus of 9 plus the
                        // base point moves the total past it after one tap.
                        if (count >= 1280000 && count <= 1280010) {
                            Intent intent = new Intent(getApplicationContext(), L10reward.class);
                            startActivity(intent);
                            showad();

                        }
                        stagetxt.setText("Next Stage At 2560000");

                        count = 9 + count;

                        txtpoints.setText(Long.toString(count));
                        editor = sharedPreferences.edit();
                        editor.putLong("TOTAL", count);
                        editor.apply();
                        txtlev.setText("Level 10");
                    } else if (count > 2560000 && count < 5120000) {
                        stagetxt.setText("Next Stage At 5120000");

                        count = 10 + count;

                        txtpoints.setText(Long.toString(count));
                        editor = sharedPreferences.edit();
                        editor.putLong("TOTAL", count);
                        editor.apply();
                        txtlev.setText("Level 11");
                    } else if (count > 5120000 && count < 10240000) {
                        stagetxt.setText("Next Stage At 10240000");

                        count = 11 + count;

                        txtpoints.setText(Long.toString(count));
                        editor = sharedPreferences.edit();
                        editor.putLong("TOTAL", count);
                        editor.apply();
                        txtlev.setText("Level 12");
                    } else if (count > 10240000 && count < 20480000) {
                        stagetxt.setText("Next Stage At 20480000");

                        count = 12 + count;

                        txtpoints.setText(Long.toString(count));
                        editor = sharedPreferences.edit();
                        editor.putLong("TOTAL", count);
                        editor.apply();
                        txtlev.setText("Level 13");
                    } else if (count > 20480000 && count < 40960000) {
                        stagetxt.setText("Next Stage At 40960000");

                        count = 13 + count;

                        txtpoints.setText(Long.toString(count));
                        editor = sharedPreferences.edit();
                        editor.putLong("TOTAL", count);
                        editor.apply();
                        txtlev.setText("Level 14");
                    } else if (count > 40960000 && count < 81920000) {
                        // Effective window is 40960001 to 40960015, wider than the 15 points per
                        // tap at this level.
                        if (count >= 40960000 && count <= 40960015) {
                            Intent intent = new Intent(getApplicationContext(), L15reward.class);
                            startActivity(intent);
                            showad();

                        }
                        stagetxt.setText("Next Stage At 81920000");

                        count = 14 + count;

                        txtpoints.setText(Long.toString(count));
                        editor = sharedPreferences.edit();
                        editor.putLong("TOTAL", count);
                        editor.apply();
                        txtlev.setText("Level 15");
                    } else if (count > 81920000 && count < 163840000) {
                        stagetxt.setText("Next Stage At 163840000");

                        count = 15 + count;

                        txtpoints.setText(Long.toString(count));
                        editor = sharedPreferences.edit();
                        editor.putLong("TOTAL", count);
                        editor.apply();
                        txtlev.setText("Level 16");
                    }
                }
            });
        }
    }
    /**
     * Shows the interstitial only if its load has finished; otherwise it does nothing. The reward
     * branches of the tap handler call it without requesting a new ad afterwards.
     */
    public void showad(){
        if (mInterstitialAd.isLoaded()) {

            mInterstitialAd.show();

        }
    }
}
