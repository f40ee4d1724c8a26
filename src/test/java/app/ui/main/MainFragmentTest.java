/*
 * Drives the app under Robolectric from MainActivity: each test taps home-screen cards or options
 * in the chooser dialog, answers the requests they start with canned results, and reads the
 * outcome through screen(). The multi-image gallery and camera activities are built from the very
 * intents the home screen started, and their results are handed back to it, so their limits come
 * from the home screen's PARAMS extra. Static AppSettings state is reset before each test because
 * it outlives activities.
 */
package app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.facebook.ads.AdView;
import com.maliksoft.VideoConverter.MainActivity;
import com.maliksoft.VideoConverter.R;
import com.maliksoft.multimager.activities.GalleryActivity;
import com.maliksoft.multimager.activities.MultiCameraActivity;
import com.studio.converter.util.AppSettings;
import com.studio.converter.util.MediaPathResolver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

/** The home screen, its cards and the screens they open, started from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    private MainActivity activity;

    @Before
    public void start() {
        // These statics outlive the activity, so a value left over from an earlier test would
        // change which tool opens or where the gallery count stands.
        AppSettings.toolType = 0;
        AppSettings.galleryTapCount = 1;
        // setup() runs create, start, resume and visible, so MainActivity has already added the
        // home fragment.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        // Runs the main looper's queued work, such as committed fragment transactions, so the
        // screen can be read straight after a click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the result that picker finished with back to the home screen's request. */
    private void handBack(Intent request, Activity picker) {
        // The picker's recorded result code and intent are delivered as the answer to the home
        // screen's original request.
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void choose(int id) {
        // Clicks an option in the most recently shown dialog, which is the chooser a card opened.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** The request the home screen started last, answered with resultCode and data. */
    private Intent answer(int resultCode, Intent data) {
        // Pops the next unread request the home screen started for a result, so tests must read
        // requests in the order they were started.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, resultCode, data);
        idle();
        return request;
    }

    private static Intent video(String path) {
        // Gives a file: URI, which the path resolver turns back into the bare path.
        return new Intent().setData(Uri.parse("file://" + path));
    }

    /** "home", or the tool screen's text. */
    private String screen() {
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Any fragment other than the home fragment is taken to be the tool screen, whose whole
        // view is one TextView.
        return shown instanceof MainFragment ? "home" : ((TextView) shown.getView()).getText().toString();
    }

    private void back() {
        // Pops the tool screen off the back stack that openTool pushed it onto.
        activity.onBackPressed();
        idle();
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
            // Each card's label is its first child TextView.
            assertEquals(words[i], ((TextView) card.getChildAt(0)).getText().toString());
        }
        LinearLayout banner = activity.findViewById(R.id.bannerAdView);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // A positive height shows the banner was laid out at its fixed banner size even with no ad
        // content in it.
        assertTrue(banner.getChildAt(0).getHeight() > 0);

        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode is what lets draw() put real pixels into this bitmap.
        screen.draw(new Canvas(picture));
        // The relative path puts the file under target in the test run's working directory.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void rateOpensTheStoreOrElseItsWebPage() {
        String market = "market://details?id=" + activity.getPackageName();
        String web = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // With activity checks off, every started intent is recorded, so the first tap records the
        // market link.
        tap(R.id.rating);
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getDataString());

        // No app takes market: links, a browser takes the web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        // Once unresolvable intents fail, only the web page has a handler, so the second tap must
        // fall back to it.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        tap(R.id.rating);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void chooserCardPicksAVideoAndOpensItsToolThenBackReturnsHome() {
        // With storage granted, the gallery option goes straight to the picker instead of asking
        // for permission.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(R.id.cardVideoToGIF);
        choose(R.id.cardGallery);
        // The request is a chooser wrapping the real pick, and the answered video's path appears
        // under the tool's name.
        Intent picker = answer(Activity.RESULT_OK, video("/sdcard/clip.mp4")).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals("video/*", picker.getType());
        assertEquals("Video to GIF\n/sdcard/clip.mp4", screen());
        back();
        assertEquals("home", screen());
    }

    @Test
    public void eachVideoCardSetsItsOwnTool() {
        // Only CAMERA is granted; the third column marks cards that first show the chooser dialog,
        // where the camera option is taken.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // card, tool, whether it asks camera or gallery first (its camera records a video)
        int[][] cards = {{R.id.cardCaptureImage, 3, 0}, {R.id.cardVideoToAudio, 4, 0}, {R.id.cardVideoCutter, 5, 0},
                {R.id.cardVideoToGIF, 2, 1}, {R.id.cardVideoSlowMotion, 7, 1}, {R.id.cardWatermark, 8, 1}, {R.id.cardFilter, 9, 1}};
        String[] tools = activity.getResources().getStringArray(R.array.tool_names);
        for (int[] card : cards) {
            tap(card[0]);
            if (card[2] == 1) {
                choose(R.id.cardCamera);
            }
            // Each video's path carries its tool number, so a result that reached the wrong tool
            // would show in the text.
            Intent request = answer(Activity.RESULT_OK, video("/sdcard/" + card[1] + ".mp4"));
            if (card[2] == 1) {
                // The camera option records video, capped at 30 by the duration-limit extra.
                assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, request.getAction());
                assertEquals(30, request.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));
            } else {
                assertEquals(Intent.ACTION_CHOOSER, request.getAction());
            }
            assertEquals(card[1], AppSettings.toolType);
            // For example, cardFilter gives tool 9, so the text is tools[8] followed by
            // /sdcard/9.mp4.
            assertEquals(tools[card[1] - 1] + "\n/sdcard/" + card[1] + ".mp4", screen());
            back();
        }
    }

    @Test
    public void tooLongUnresolvedOrCancelledVideosOpenNothing() {
        // Registered under the bare path /sdcard/long.mp4, the same path the file: URI below
        // carries.
        Uri longVideo = Uri.parse("/sdcard/long.mp4");
        // A duration of 3,601,000 ms makes the cutter's length check reject the video with a
        // toast.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, longVideo), new ShadowMediaPlayer.MediaInfo(3_601_000, 0));
        tap(R.id.cardVideoCutter);
        answer(Activity.RESULT_OK, video("/sdcard/long.mp4"));
        assertEquals("Video length exceeds limit", ShadowToast.getTextOfLatestToast());

        tap(R.id.cardVideoCutter);
        // A content URI with no provider resolves to no path and a cancel carries no data; neither
        // may open a tool or show a toast.
        answer(Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nowhere/1")));
        tap(R.id.cardVideoCutter);
        answer(Activity.RESULT_CANCELED, null);
        assertEquals("home", screen());
        assertEquals(0, AppSettings.toolType);
        // Only the long video produced a toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void chooserWithoutPermissionOnlyAsksForIt() {
        tap(R.id.cardFilter);
        choose(R.id.cardCamera);
        // Without the grant, the camera option only requests CAMERA and closes the dialog.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(R.id.cardFilter);
        choose(R.id.cardGallery);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Every started activity must be a permission request, so neither a camera nor a picker
        // was launched.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }
    }

    @Test
    public void getPathResolvesFileAndContentUrisAndElseGivesNull() {
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
                cursor.addRow(new Object[]{"/sdcard" + uri.getPath()});
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        // file: URIs never reach a provider and give their own path.
        assertEquals("/sdcard/a.mp4", MediaPathResolver.getPath(activity, Uri.parse("file:///sdcard/a.mp4")));
        assertEquals("/sdcard/b.mp4", MediaPathResolver.getPath(activity, Uri.parse("content://media/b.mp4")));
        // An authority with no provider and an http URI both give null.
        assertNull(MediaPathResolver.getPath(activity, Uri.parse("content://nowhere/c.mp4")));
        assertNull(MediaPathResolver.getPath(activity, Uri.parse("http://host/d.mp4")));
    }

    /** Runs the multi-image gallery that the home screen started, picks uris, and hands its result back. */
    private void pickImages(String... uris) {
        // Building GalleryActivity from the home screen's own request gives it the PARAMS extra
        // the home screen set.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, request).setup().get();
        Intent picker = shadowOf(gallery).getNextStartedActivityForResult().intent;
        // The picker must be asked for a multiple selection.
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // All the URIs go into one ClipData, the form a multiple pick comes back in.
        ClipData picked = ClipData.newRawUri("", Uri.parse(uris[0]));
        for (int i = 1; i < uris.length; i++) {
            picked.addItem(new ClipData.Item(Uri.parse(uris[i])));
        }
        Intent data = new Intent();
        data.setClipData(picked);
        // The gallery finishes inside this call, so its result is ready to hand back.
        shadowOf(gallery).receiveResult(picker, Activity.RESULT_OK, data);
        handBack(request, gallery);
    }

    @Test
    public void imagesCardGalleryOpensImagesToolOnPickedPaths() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(R.id.cardImagesToGIF);
        choose(R.id.cardGallery);
        pickImages("file:///sdcard/1.jpg", "file:///sdcard/2.jpg");
        // The images card sets tool 1, and the tool lists the paths in pick order.
        assertEquals(1, AppSettings.toolType);
        assertEquals("Images to GIF\n/sdcard/1.jpg\n/sdcard/2.jpg", screen());
    }

    @Test
    public void galleryKeepsAtMostItsSelectionLimitAndAnEmptyListOpensNothing() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(R.id.cardImagesToGIF);
        choose(R.id.cardGallery);
        // The single URI cannot be resolved, so the gallery returns an empty list and the home
        // screen stays.
        pickImages("content://nowhere/1");
        assertEquals("home", screen());

        String[] uris = new String[12];
        StringBuilder kept = new StringBuilder("Images to GIF");
        for (int i = 0; i < uris.length; i++) {
            uris[i] = "file:///sdcard/" + i + ".jpg";
            // Only paths 0 to 9 are expected: the home screen's selection limit of 10 drops the
            // last two of the twelve.
            kept.append(i < 10 ? "\n/sdcard/" + i + ".jpg" : "");
        }
        tap(R.id.cardImagesToGIF);
        choose(R.id.cardGallery);
        pickImages(uris);
        assertEquals(kept.toString(), screen());
    }

    @Test
    public void cameraTakesPicturesUntilItsLimitOrACancel() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With no output extra, the camera result is read as a Bitmap under data; a 4 by 4 picture
        // is enough to save.
        Intent picture = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // the limit (10) ends the first round; the second is cancelled after two pictures
        for (int pictures : new int[]{10, 2}) {
            tap(R.id.cardImagesToGIF);
            choose(R.id.cardCamera);
            Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
            // Built from the home screen's request, the camera gets its capture limit from PARAMS,
            // and setup() starts the first capture.
            MultiCameraActivity camera = Robolectric.buildActivity(MultiCameraActivity.class, request).setup().get();
            for (int i = 0; i < pictures; i++) {
                Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
                // Each OK result saves the picture and, while still below the limit, starts the
                // next capture.
                shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, picture);
            }
            if (pictures < 10) {
                // Cancelling the pending capture ends the round with the two pictures taken so
                // far.
                shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
            }
            // No capture may be left pending: the limit stops the loop after the tenth picture,
            // and a cancel finishes the activity.
            assertNull(shadowOf(camera).getNextStartedActivityForResult());
            handBack(request, camera);
            String[] lines = screen().split("\n");
            // One line holds the tool's name, plus one path for each picture.
            assertEquals(pictures + 1, lines.length);
            for (int i = 1; i < lines.length; i++) {
                // Each listed file must exist and hold the written JPEG bytes.
                assertTrue(new File(lines[i]).length() > 0);
            }
            back();
        }
    }

    @Test
    public void galleryCardListsTheAppsSavedFilesOnEveryTap() throws Exception {
        // The Gallery card lists the app's external files folder itself.
        File folder = activity.getExternalFilesDir(null);
        assertTrue(new File(folder, "a.gif").createNewFile() && new File(folder, "b.mp3").createNewFile());
        // Four taps run past one round of three in galleryTapCount, and the listing must still
        // open on each tap.
        for (int i = 0; i < 4; i++) {
            tap(R.id.cardGallery);
            assertEquals(6, AppSettings.toolType);
            // The names come back sorted.
            assertEquals("Gallery\na.gif\nb.mp3", screen());
            back();
        }
    }
}
