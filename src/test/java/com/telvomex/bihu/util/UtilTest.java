/*
 * Robolectric tests of Util's preference-backed rules: the rate-dialog cadence, the YouTube key
 * falling back to a string resource, the ad switch and share counters, and typeface loading. Each
 * test gets a fresh application, so preferences start empty.
 */
package com.telvomex.bihu.util;

import static org.junit.Assert.*;

import android.content.Context;

import com.telvomex.bihu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void rateDialogOnEveryThirdOpenUntilRated() {
        // Per these asserts the count reads 1 at first and still 1 after one update; the dialog is
        // due after three updates, not two.
        assertEquals(1, Util.getAppOpenCount(context));
        Util.updateAppOpenCount(context);
        assertEquals(1, Util.getAppOpenCount(context));
        Util.updateAppOpenCount(context);
        assertFalse(Util.shouldShowRateDialog(context));
        Util.updateAppOpenCount(context);
        assertTrue(Util.shouldShowRateDialog(context));
        Util.saveAppRatedToTrue(context);
        assertFalse(Util.shouldShowRateDialog(context));
    }

    @Test
    public void youtubeApiKey() {
        assertEquals(context.getString(R.string.devname), Util.getYoutubeApiKey(context));
        Util.saveYoutubeApiKey(context, "saved-key");
        assertEquals("saved-key", Util.getYoutubeApiKey(context));
    }

    @Test
    public void adsShowUnlessTurnedOffOrNoShares() {
        var prefs = context.getSharedPreferences(Util.SHARED_PREFS, 0);
        assertTrue(Util.shouldShowAds(context));
        // commit() writes synchronously, so the next read sees the change.
        prefs.edit().putBoolean(Util.ADS_VISIBILITY, false).commit();
        assertFalse(Util.shouldShowAds(context));
        // With the switch cleared, a zero video share count alone still shows ads, but a zero FB
        // share count as well hides them.
        prefs.edit().clear().putInt(Util.VIDEO_SHARE_COUNT, 0).commit();
        assertTrue(Util.shouldShowAds(context));
        prefs.edit().putInt(Util.VIDEO_FB_SHARE_COUNT, 0).commit();
        assertFalse(Util.shouldShowAds(context));
    }

    @Test
    public void typefacesLoad() {
        assertNotNull(Util.getTypeface(context, Util.MUKTAVANI_BOLD));
        assertNotNull(Util.getTypeface(context, Util.MUKTAVANI_MEDIUM));
        assertNotNull(Util.getTypeface(context, Util.MUKTAVANI_SEMIBOLD));
    }
}
