/*
 * Robolectric tests launch the app through its launcher intent, then check the list, taps into the
 * details screen, the banner and the every-fourth-opening interstitial. The helpers chain
 * together. startApp builds MainActivity and drains the main looper, and card scrolls a position
 * into view so its view holder exists. tap clicks that card and returns the intent MainActivity
 * started, and open builds the details activity from it. adCounter is static and outlives a single
 * test, so the @Before reset starts each test from zero. placeDatabase must run before startApp so
 * that copyDatabase finds a file and skips the asset.
 */
package com.valsanor.slime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Runs the app as Android joins it, on a 320dp-wide xhdpi screen, where pixels and dp differ. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-xhdpi")
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetCounter() {
        MainActivity.adCounter = 0;
    }

    /** The README's start command: Android's launcher intent opens MainActivity. */
    private MainActivity startApp() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup drives create, start and resume, so onCreate has copied the database and set the
        // adapter before get returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.recycler1);
    }

    private View card(MainActivity main, int position) {
        // A row off screen has no view holder, so without the scroll
        // findViewHolderForAdapterPosition would return null; the idle lets the scroll lay out.
        list(main).scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list(main).findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent tap(MainActivity main, int position) {
        card(main, position).performClick();
        // Robolectric records started activities instead of launching them; this returns the
        // intent the click fired, or null if it fired none.
        return shadowOf(main).getNextStartedActivity();
    }

    private details open(MainActivity main, int position) {
        return Robolectric.buildActivity(details.class, tap(main, position)).setup().get();
    }

    private String text(details d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private void placeDatabase(boolean withRow) {
        File file = context.getDatabasePath(MainActivity.DB_NAME);
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The five columns follow ContentItem's constructor order.
        db.execSQL("CREATE TABLE items (id INTEGER, title TEXT, content TEXT, image TEXT, video TEXT)");
        if (withRow)
            db.execSQL("INSERT INTO items VALUES (7, NULL, 'Plain', NULL, NULL)");
        db.close();
    }

    @Test
    public void startListsTheBundledItems() throws InterruptedException {
        MainActivity main = startApp();
        ImageView image = card(main, 0).findViewById(R.id.image1);
        // The image arrives off the main thread, so each round sleeps in real time and then
        // advances the looper clock. The loop gives up after 50 rounds, about 5 s of real time.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertNotNull(image.getDrawable());
        List<String> titles = new ArrayList<>();
        // card scrolls each row into view, so rows beyond the screen also get a holder to read.
        for (int i = 0; i < list(main).getAdapter().getItemCount(); i++)
            titles.add(((TextView) card(main, i).findViewById(R.id.title1)).getText().toString());
        assertEquals(List.of("Green slime", "Fluffy slime", "Glow slime"), titles);

        // A row recycled for an item with no image, then for one with no title, keeps nothing of
        // the item before.
        ItemAdapter adapter = (ItemAdapter) list(main).getAdapter();
        RecyclerView.ViewHolder row = list(main).findViewHolderForAdapterPosition(0);
        // Binding the holder that showed item 0 to item 1 reuses a row that had an image; the null
        // drawable shows the old image was cleared.
        adapter.onBindViewHolder(row, 1);
        assertNull(((ImageView) row.itemView.findViewById(R.id.image1)).getDrawable());
        // Appends a fourth item, at position 3, with every field null, straight into the adapter's
        // list; binding it by hand needs no change notification.
        adapter.items.add(new ContentItem(4, null, null, null, null));
        adapter.onBindViewHolder(row, 3);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.title1)).getText().toString());
    }

    @Test
    public void aDatabaseInPlaceIsUsedAsItIs() {
        placeDatabase(true);
        MainActivity main = startApp();
        assertEquals(1, list(main).getAdapter().getItemCount());
        // The placed row has a NULL title, and the tap sends NoTitle in its place; a count of 1
        // shows the bundled rows were not copied over it.
        assertEquals("NoTitle", tap(main, 0).getStringExtra("titlez1"));
    }

    @Test
    public void anEmptyTableGivesAnEmptyList() {
        placeDatabase(false);
        // A table with no rows still starts the app and gives zero items.
        assertEquals(0, list(startApp()).getAdapter().getItemCount());
    }

    @Test
    public void tappingACardOpensDetailsWithTheItem() {
        Intent intent = tap(startApp(), 0);
        assertEquals(details.class.getName(), intent.getComponent().getClassName());
        assertEquals("Green slime", intent.getStringExtra("titlez1"));
        assertTrue(intent.getStringExtra("contentz1").startsWith("Glue"));
        assertEquals("file:///android_asset/slime.png", intent.getStringExtra("imagez1"));
        assertEquals("https://www.youtube.com/watch?v=greenslime1", intent.getStringExtra("videoz1"));
        // The tap raises the shared counter by one, so a single tap from the reset value gives 1.
        assertEquals(1, MainActivity.adCounter);
    }

    @Test
    public void detailsShowsTheItem() {
        MainActivity main = startApp();
        details d = open(main, 0);
        assertEquals("Green slime", text(d, R.id.title1));
        assertEquals("Green slime", d.getSupportActionBar().getTitle());
        assertTrue(text(d, R.id.text1).startsWith("Glue"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.image1).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.video1).getVisibility());
        // The video line is the videolink1 string followed by the URL.
        assertEquals(d.getString(R.string.videolink1) + "https://www.youtube.com/watch?v=greenslime1", text(d, R.id.video1));

        details plain = open(main, 1);
        assertEquals(View.GONE, plain.findViewById(R.id.image1).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.video1).getVisibility());

        details otherLink = open(main, 2);
        assertEquals(View.GONE, otherLink.findViewById(R.id.video1).getVisibility());
    }

    @Test
    public void upClosesDetails() {
        details d = open(startApp(), 0);
        // android.R.id.home is the id of the action bar's up button.
        shadowOf(d).clickMenuItem(android.R.id.home);
        assertTrue(d.isFinishing());
    }

    @Test
    public void detailsShowsABannerOnANarrowScreen() {
        LinearLayout ads = open(startApp(), 0).findViewById(R.id.admob_ads1);
        // The class check is exact, so a NativeExpressAdView, though a subclass of AdView, would
        // not pass it.
        assertEquals(1, ads.getChildCount());
        assertEquals(AdView.class, ads.getChildAt(0).getClass());
    }

    @Test
    public void everyFourthOpeningShowsTheInterstitial() throws InterruptedException {
        MainActivity main = startApp();
        // Three openings raise the counter from 0 to 3, so the next one is the fourth.
        for (int i = 0; i < 3; i++)
            open(main, 0);
        details fourth = open(main, 0);
        // join waits for interstitialThread, and idling then runs anything it posted to the main
        // looper before the checks.
        fourth.interstitialThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        // After the fourth opening the counter is back at 0, and the ad is used up because show
        // clears the loaded flag.
        assertEquals(0, MainActivity.adCounter);
        assertFalse(MainActivity.interstitialAd.isLoaded());

        // With the ad used up, the next fourth opening asks for a load and keeps the counter.
        MainActivity.adCounter = 3;
        open(main, 0);
        // With no ad loaded, the counter stays at 4 instead of resetting, and the requested load
        // leaves an ad ready.
        assertEquals(4, MainActivity.adCounter);
        assertTrue(MainActivity.interstitialAd.isLoaded());
    }
}
