/*
 * Starts the app by setting up a shared interstitial ad with a randomly chosen unit id and
 * requesting a load. It then copies the bundled items database out of the assets on a first run
 * and fills a vertical RecyclerView with the rows read from the items table. The ad and adCounter
 * are public static, so any code can reach them. Calling loadInterstitialAd before onCreate has
 * created the ad hits a null.
 */
package com.valsanor.slime;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
    static final String DB_NAME = "items.db";
    static final String TABLE = "items";
    public static int adCounter = 0;
    public static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        interstitialAd = new InterstitialAd(this);
        // nextInt(2) gives 0 or 1, so only the first two entries of the id array are ever picked.
        interstitialAd.setAdUnitId(AdHelper.interstitialAdUnitIds[new Random().nextInt(2)]);
        loadInterstitialAd();

        // Runs before the helper below, so on a first run the file is in place before loadItems
        // reads it.
        copyDatabase();
        RecyclerView recyclerView = findViewById(R.id.recycler1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ItemAdapter(this, new ItemDatabaseHelper(this, DB_NAME).loadItems(TABLE, DB_NAME)));
    }

    public static void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Divides by the screen density: on an xhdpi screen (density 2), 640 px gives 320 dp.
     */
    public static float convertPixelsToDp(float px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Copies the bundled database from the assets into the databases directory, where
     * ItemDatabaseHelper opens it, unless one is already there.
     */
    private void copyDatabase() {
        File dbFile = getDatabasePath(DB_NAME);
        // An existing file is used as it is, whatever rows it holds, so the asset is copied only
        // when no file exists yet.
        if (dbFile.exists())
            return;
        // The databases directory may not exist on a fresh install; mkdirs does nothing when it
        // already does.
        dbFile.getParentFile().mkdirs();
        try (InputStream in = getAssets().open(DB_NAME); OutputStream out = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the asset, which ends the loop.
            while ((n = in.read(buffer)) > 0)
                out.write(buffer, 0, n);
        } catch (IOException e) {
            // A failed copy stops onCreate with an unchecked exception after try-with-resources
            // has closed both streams.
            throw new RuntimeException(e);
        }
    }
}
