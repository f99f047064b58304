/*
 * Robolectric tests that drive MainActivity against a GifApiStub started once for the class on a
 * free local port, with the api.url system property pointed at it. Each test builds a fresh
 * activity, finds its views by child index, and polls with await, which sleeps and idles the main
 * looper so posted reply handlers run. Expected titles and URLs follow from the stub's catalogue.
 */
package com.pellenix.gifsearch;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.pellenix.gifsearch.app.Api;
import com.pellenix.gifsearch.util.*;

import gifapi.GifApiStub;

import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static GifApiStub stub;
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @BeforeClass
    public static void startStub() throws Exception {
        stub = new GifApiStub(0);
        System.setProperty("api.url", stub.start());
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void answerPermission(int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.INTERNET}, request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    /** The views top down: query, search, high quality, categories, GIFs. */
    private <T extends View> T view(int index) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (T) ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    private Adapter list(int index) {
        return ((AdapterView<?>) view(index)).getAdapter();
    }

    /**
     * Up to 250 polls 20 ms apart, about 5 s, before failing.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 250);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Returns the first GIF row, once there are count rows and it has the title. */
    private String awaitGifs(int count, String first) throws InterruptedException {
        // Matching title plus newline pins the exact title, since rows are title, newline, URL.
        await(() -> list(4).getCount() == count && list(4).getItem(0).toString().startsWith(first + "\n"));
        return list(4).getItem(0).toString();
    }

    @Test
    public void aLaterGrantStoresAnIdAndListsTrendingCategoriesAndACategorysGifs() throws Exception {
        start();
        answerPermission(PERMISSION_GRANTED);
        // Trending sorts the catalogue by shares, highest first, so Dog says hello (300) leads all
        // 5.
        awaitGifs(5, "Dog says hello");
        assertNotEquals("", SharedPreferenceUtils.getAnnonId(context));
        await(() -> !list(3).isEmpty());
        // Category names are the stub's tags sorted with '#': birthday comes first, cat second.
        assertEquals("#birthday", list(3).getItem(0));
        ((ListView) view(3)).performItemClick(null, 1, 1);
        // Row 1, #cat, filters by tag cat: Happy cat dance and Sleepy cat.
        awaitGifs(2, "Happy cat dance");
    }

    @Test
    public void suggestsSearchesAndShowsTheFullSizeUrlOnceHighQualityIsSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        start();
        assertTrue(awaitGifs(5, "Dog says hello").endsWith("/tinygif/3.gif"));
        AutoCompleteTextView query = view(0);
        // Only the tag happy starts with ha.
        query.setText("ha");
        await(() -> query.getAdapter() != null);
        assertEquals("happy", query.getAdapter().getItem(0));
        query.setText("happy DOG");
        view(1).performClick();
        // The stub lowercases the query and needs every word in title or tags; only Happy birthday
        // dog has both.
        awaitGifs(1, "Happy birthday dog");
        CheckBox highQuality = view(2);
        assertFalse(highQuality.isChecked());
        highQuality.performClick();
        assertTrue(SharedPreferenceUtils.getHighQuality(context));
        query.setText("thumbs");
        view(1).performClick();
        // Checked now, so the row carries the full-size gif URL of GIF 5.
        assertTrue(awaitGifs(1, "Thumbs up").endsWith("/gif/5.gif"));
    }

    @Test
    public void deniedOrOfflineIsShownAndNothingIsAsked() throws Exception {
        // A different request code or an empty result array must not count as a grant.
        assertFalse(PermissionUtils.permissionGranted(2, 1, new int[]{PERMISSION_GRANTED}));
        assertFalse(PermissionUtils.permissionGranted(1, 1, new int[0]));
        start();
        answerPermission(PERMISSION_DENIED);
        assertEquals("Internet permission denied", ShadowToast.getTextOfLatestToast());
        // With no active network, granting is expected to end at the offline toast.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        answerPermission(PERMISSION_GRANTED);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // Gives any stray request time to reply; an id still empty shows none was sent.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", SharedPreferenceUtils.getAnnonId(context));
    }

    @Test
    public void aReplyWithAnErrorCarriesIt() throws Exception {
        // Runs synchronously with a null key, expected to leave the key field out, so the stub
        // replies with its error map.
        assertNotNull(Api.getApiInterface().getAnnonId(null).execute().body().getError());
    }
}
