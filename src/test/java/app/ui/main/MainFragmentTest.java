package app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.AdView;
import com.maliksoft.VideoConverter.MainActivity;
import com.maliksoft.VideoConverter.R;
import com.studio.converter.util.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.FileOutputStream;

/** The home screen's jobs, from MainActivity's start as the program joins them. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    private MainActivity activity;

    @Before
    public void start() {
        AppSettings.toolType = 0;
        AppSettings.galleryTapCount = 1;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app and saves its home screen as target/home.png (the README's start command). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startsOnHomeScreenWithNineCardsAndBanner() throws Exception {
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof MainFragment);
        int[] cards = {R.id.cardVideoToGIF, R.id.cardImagesToGIF, R.id.cardCaptureImage, R.id.cardVideoToAudio,
                R.id.cardVideoCutter, R.id.cardGallery, R.id.cardVideoSlowMotion, R.id.cardWatermark, R.id.cardFilter};
        String[] words = {"Video to GIF", "Images to GIF", "Capture Image", "Video to Audio", "Video Cutter", "Gallery",
                "Slow Motion", "Watermark", "Filter"};
        for (int i = 0; i < cards.length; i++) {
            CardView card = activity.findViewById(cards[i]);
            assertTrue(card.isShown());
            assertEquals(words[i], ((TextView) card.getChildAt(0)).getText().toString());
        }
        LinearLayout banner = activity.findViewById(R.id.bannerAdView);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertTrue(banner.getChildAt(0).getHeight() > 0);

        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void rateOpensTheStoreOrElseItsWebPage() {
        String market = "market://details?id=" + activity.getPackageName();
        String web = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        tap(R.id.rating);
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getDataString());

        // No app takes market: links, a browser takes the web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        tap(R.id.rating);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
