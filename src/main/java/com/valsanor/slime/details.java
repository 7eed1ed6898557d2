/*
 * Shows a single item passed by intent extras: title in the view and action bar, an optional
 * Picasso image, a YouTube link line and the content text. It also places a banner or native ad in
 * admob_ads1. When MainActivity.adCounter equals 4, it shows the shared interstitial after a short
 * delay, or requests a load if that ad isn't ready. The delay thread is kept in a field so
 * onDestroy can interrupt it.
 */
package com.valsanor.slime;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.squareup.picasso.Picasso;

import java.util.Random;

public class details extends AppCompatActivity {
    TextView titleView, contentView, videoView;
    ImageView imageView;
    String title, content, imageUrl, videoUrl;
    Thread interstitialThread;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display);

        contentView = findViewById(R.id.text1);
        titleView = findViewById(R.id.title1);
        videoView = findViewById(R.id.video1);
        imageView = findViewById(R.id.image1);
        // Pick a banner or, on wide enough screens, a native ad at random
        try {
            Random random = new Random();
            // Case 1 takes the native ad only if screen width in dp minus 70 is at least 280. For
            // example, 360 dp gives 290 and a 280 by 150 native ad, while 320 dp gives 250 and a
            // banner.
            int ad_rand = random.nextInt(2);
            switch (ad_rand) {
                case 0:
                    AdHelper.showBannerAd(this, findViewById(R.id.admob_ads1));
                    break;
                case 1:
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    this.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                    float widthDp = MainActivity.convertPixelsToDp(outMetrics.widthPixels, this);
                    float adWidth = widthDp - 70f;
                    if (adWidth >= 280f)
                        AdHelper.showNativeAd(this, findViewById(R.id.admob_ads1), new AdSize(280, 150));
                    else {
                        AdHelper.showBannerAd(this, findViewById(R.id.admob_ads1));
                    }
                    break;
                default:

            }
        } catch (Exception e) {
            try {
                // Any failure in the choice above falls back to a plain banner; if that also
                // throws, the error is dropped and the screen opens without an ad.
                AdHelper.showBannerAd(this, findViewById(R.id.admob_ads1));
            } catch (Exception ex) {
                ex.getStackTrace();
            }
        }
        // These keys must match the ones ItemAdapter writes; an absent extra yields null.
        title = getIntent().getStringExtra("titlez1");
        content = getIntent().getStringExtra("contentz1");
        imageUrl = getIntent().getStringExtra("imagez1");
        videoUrl = getIntent().getStringExtra("videoz1");

        titleView.setText(title);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // The check is for exactly 4, and the counter is reset to 0 only inside the posted show
        // call.
        if (MainActivity.adCounter == 4) {
            if (MainActivity.interstitialAd.isLoaded()) {
                interstitialThread= new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Waits 600 ms off the UI thread, then posts the show back to the UI
                            // thread, since the ad must be shown from there. Leaving the screen
                            // first interrupts the wait, and then the ad is not shown.
                            Thread.sleep(600);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MainActivity.interstitialAd.show();
                                MainActivity.adCounter = 0;
                            }
                        });

                    }
                });
                interstitialThread.start();

            } else {
                // When the ad isn't ready, only a load is requested; the counter keeps its value
                // and nothing is shown now.
                MainActivity.loadInterstitialAd();
            }
        }
        // A null URL hides the image. A non-null blank URL skips loading and leaves the layout's
        // own visibility.
        if (imageUrl != null) {
            try {
                if (!imageUrl.replace(" ", "").isEmpty()) {
                    imageView.setVisibility(View.VISIBLE);
                    Picasso.with(this).load(imageUrl).into(imageView);
                }
            } catch (Exception ex) {
                ex.getStackTrace();
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
        if (videoUrl != null) {
            // Only YouTube URLs are shown, with the videolink1 string as prefix. Other non-null
            // URLs leave the view at its layout visibility.
            if (videoUrl.contains("youtube.com") || videoUrl.contains("youtu.be")) {
                videoView.setVisibility(View.VISIBLE);
                videoView.setText(this.getResources().getString(R.string.videolink1) + videoUrl);
            }
        } else {
            videoView.setVisibility(View.GONE);
        }
        // With null content the text view keeps its layout text.
        if (content != null) {
            contentView.setText(content);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action bar's up button closes this screen, returning to whatever started it.
                details.this.finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the sleep has already ended, the show is already posted or done and this interrupt
        // has no effect.
        if(interstitialThread!=null)
            interstitialThread.interrupt();
    }

}
