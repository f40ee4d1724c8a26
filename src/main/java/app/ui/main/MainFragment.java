/*
 * Shows a home screen of tool cards and routes a tap, sometimes through a full-screen ad, to a
 * video or image picker, then hands the picked media to the host activity. onCreateView starts the
 * interstitial load and wires the rating button. onViewCreated then binds the cards, loads the
 * banner and gives each card a listener that sets mode and opens either a camera-or-gallery dialog
 * or the system video picker. Results come back to onActivityResult by request code: 101 for one
 * video, 102 and 103 for image lists. It writes the static AppSettings.toolType and calls
 * MainActivity.openTool with a Bundle of paths.
 */
package app.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.maliksoft.VideoConverter.MainActivity;
import com.maliksoft.VideoConverter.R;
import com.maliksoft.multimager.activities.GalleryActivity;
import com.maliksoft.multimager.activities.MultiCameraActivity;

import com.studio.converter.util.AppSettings;
import com.studio.converter.util.MediaPathResolver;
import com.studio.picker.model.PickerParams;
import com.studio.picker.model.SelectedImage;

import java.util.ArrayList;

public class MainFragment extends Fragment {

    /**
     * Tool chosen by the last card tap. It is read only in onActivityResult for a 101 result to
     * pick the toolType code; the initial "gif" covers a result that arrives before any card sets
     * it.
     */
    public String mode = "gif";
    /**
     * Set in bindViews and cast to MainActivity when a tool or the gallery is opened, so the
     * fragment must be hosted by that activity.
     */
    public Activity hostActivity;
    /**
     * Created in onCreateView and shared by every ad-gated card listener; only one listener is
     * attached at a time.
     */
    public InterstitialAd interstitialAd;
    public AdView bannerAd;
    public LinearLayout bannerContainer;
    public CardView gifCard, imageGifCard, captureCard, audioCard, cutterCard, galleryCard, slowMotionCard, watermarkCard, filterCard;
    public ImageView ratingButton;
    public c.f.b.a.a.j adHelper;

    /**
     * Runs before onViewCreated, so interstitialAd already exists when the card listeners test it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        // Loading begins here so the ad has time to be ready by the first card tap; until
        // isAdLoaded() is true, taps skip the ad.
        interstitialAd = new InterstitialAd(getContext(), "YOUR_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.loadAd();
        adHelper = new c.f.b.a.a.j();

        ratingButton = view.findViewById(R.id.rating);
        // The market: URI opens the store app's page for this package; a device with no app that
        // handles it throws ActivityNotFoundException, which falls through to the web page of the
        // same listing.
        ratingButton.setOnClickListener(v -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Both ads are made again with the next view, so release this view's pair.
        bannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroyView();
    }

    /**
     * Only RESULT_OK results are handled; a cancelled picker or camera changes nothing. Code 101
     * comes from both pickVideo and recordVideo, while 102 and 103 come from the multi-image
     * camera and gallery.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // getData() gives a content URI; MediaPathResolver turns it into a file path,
                    // and a null path drops the result without a message.
                    Uri uri = data.getData();
                    String path = MediaPathResolver.getPath(hostActivity, uri);
                    // MediaPlayer.create can return null for a file it cannot open; duration then
                    // stays 0, which passes the length check below.
                    MediaPlayer player = path != null ? MediaPlayer.create(hostActivity, Uri.parse(path)) : null;
                    int duration = 0;
                    if (player != null) {
                        // getDuration() is in milliseconds, so this is whole seconds; for example
                        // 5,400,000 ms becomes 5400, which is over the 3600 limit, while 3,600,999
                        // ms becomes 3600 and is accepted.
                        duration = player.getDuration() / 1000;
                        player.release();
                    }
                    if (path != null) {
                        if (duration <= 3600) {
                            Bundle bundle = new Bundle();
                            bundle.putString("video", path);
                            // map the chosen tool to the screen code read by the activity
                            switch (mode) {
                                // A mode with no case here leaves toolType at whatever value it
                                // held before, so openTool then sees the previous code.
                                case "gif": AppSettings.toolType = 2; break;
                                case "image": AppSettings.toolType = 3; break;
                                case "audio": AppSettings.toolType = 4; break;
                                case "video": AppSettings.toolType = 5; break;
                                case "motion": AppSettings.toolType = 7; break;
                                case "waterMark": AppSettings.toolType = 8; break;
                                case "filter": AppSettings.toolType = 9; break;
                            }

                            ((MainActivity) hostActivity).openTool(bundle);
                        } else {
                            // Only videos over an hour reach this branch; the media path is
                            // discarded and the user must pick again.
                            Toast.makeText(hostActivity, "Video length exceeds limit", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                // Both image pickers put their results in the same "BUNDLE_LIST" extra, so one
                // branch serves both codes.
                case 103:
                case 102:
                    ArrayList<SelectedImage> list = data.getParcelableArrayListExtra("BUNDLE_LIST");
                    handleSelectedImages(list);
                    break;
            }
        }
    }

    /**
     * Order matters here: bindViews must run first because loadBannerAd adds the banner to
     * bannerContainer, and every listener below reads the card fields it fills.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        loadBannerAd();
        // Pattern shared by the ad-gated cards: if the interstitial is ready, show it, and
        // continue once it is dismissed or fails. Otherwise continue at once. The
        // listener is replaced on each tap, so the last tapped card decides what follows the ad.
        gifCard.setOnClickListener(v -> {
            // isAdInvalidated guards against showing an ad that has expired after loading; a
            // missing, still-loading or stale ad sends the tap straight to the chooser.
            if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                interstitialAd.show();
                interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {}

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        showSourceChooser(gifCard);
                        // mode is set after the call, but showSourceChooser only shows a dialog
                        // and the picker starts from a later tap, so the result always sees the
                        // new value.
                        mode = "gif";
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        showSourceChooser(gifCard);
                        mode = "gif";
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {}

                    @Override
                    public void onAdClicked(Ad ad) {}

                    @Override
                    public void onLoggingImpression(Ad ad) {}

                    @Override
                    public void onRewardedAdServerSucceeded() {}

                    @Override
                    public void onRewardedAdServerFailed() {}

                    @Override
                    public void onRewardedAdCompleted() {}

                    @Override
                    public void onInterstitialActivityDestroyed() {}
                });
            } else {
                showSourceChooser(gifCard);
                mode = "gif";
            }
        });

        // Shares mode "gif" with the video card. In showSourceChooser its card id is not among the
        // video ids, so it leads to the multi-image camera or gallery, and the result takes the
        // 102/103 path rather than the mode switch.
        imageGifCard.setOnClickListener(v -> {
            if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                interstitialAd.show();
                interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {}

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        showSourceChooser(imageGifCard);
                        mode = "gif";
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        showSourceChooser(imageGifCard);
                        mode = "gif";
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {}

                    @Override
                    public void onAdClicked(Ad ad) {}

                    @Override
                    public void onLoggingImpression(Ad ad) {}

                    @Override
                    public void onRewardedAdServerSucceeded() {}

                    @Override
                    public void onRewardedAdServerFailed() {}

                    @Override
                    public void onRewardedAdCompleted() {}

                    @Override
                    public void onInterstitialActivityDestroyed() {}
                });
            } else {
                showSourceChooser(imageGifCard);
                mode = "gif";
            }
        });
        // This card skips the chooser dialog and goes straight to the system video picker, storing
        // mode "image", which maps to toolType 3.
        captureCard.setOnClickListener(v -> {
            if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                interstitialAd.show();
                interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {}

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // pickVideo only launches the picker; its result reaches onActivityResult
                        // after this callback returns, so setting mode after the call is still in
                        // time.
                        pickVideo();
                        mode = "image";
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        pickVideo();
                        mode = "image";
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {}

                    @Override
                    public void onAdClicked(Ad ad) {}

                    @Override
                    public void onLoggingImpression(Ad ad) {}

                    @Override
                    public void onRewardedAdServerSucceeded() {}

                    @Override
                    public void onRewardedAdServerFailed() {}

                    @Override
                    public void onRewardedAdCompleted() {}

                    @Override
                    public void onInterstitialActivityDestroyed() {}
                });
            } else {
                pickVideo();
                mode = "image";
            }
        });

        // Opens the video picker directly with mode "audio", which maps to toolType 4 when the
        // video comes back.
        audioCard.setOnClickListener(v -> {
            if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                interstitialAd.show();
                interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {}

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        pickVideo();
                        mode = "audio";
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        pickVideo();
                        mode = "audio";
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {}

                    @Override
                    public void onAdClicked(Ad ad) {}

                    @Override
                    public void onLoggingImpression(Ad ad) {}

                    @Override
                    public void onRewardedAdServerSucceeded() {}

                    @Override
                    public void onRewardedAdServerFailed() {}

                    @Override
                    public void onRewardedAdCompleted() {}

                    @Override
                    public void onInterstitialActivityDestroyed() {}
                });
            } else {
                pickVideo();
                mode = "audio";
            }
        });
        // Opens the video picker directly with mode "video", which maps to toolType 5.
        cutterCard.setOnClickListener(v -> {
            if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                interstitialAd.show();
                interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {}

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        pickVideo();
                        mode = "video";
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {}

                    @Override
                    public void onAdClicked(Ad ad) {}

                    @Override
                    public void onLoggingImpression(Ad ad) {}

                    @Override
                    public void onRewardedAdServerSucceeded() {}

                    @Override
                    public void onRewardedAdServerFailed() {}

                    @Override
                    public void onRewardedAdCompleted() {}

                    @Override
                    public void onInterstitialActivityDestroyed() {}
                });
            } else {
                pickVideo();
                mode = "video";
            }
        });
        // This card does not use interstitialAd; it counts taps in the static
        // AppSettings.galleryTapCount and always opens the gallery with toolType 6.
        galleryCard.setOnClickListener(v -> {
            // every third tap shows the ad, if it is loaded
            if (AppSettings.galleryTapCount >= 3) {
                // When b() returns false, galleryTapCount stays at 3 or more, so the check repeats
                // on the next tap. After c() the count restarts at 1, so two more taps bring it
                // back to 3.
                if (adHelper.b()) {
                    adHelper.c();
                    AppSettings.galleryTapCount = 1;
                }
            } else {
                AppSettings.galleryTapCount++;
            }
            // toolType is set before showGallery so the activity reads the gallery code, not the
            // code left by an earlier tool.
            AppSettings.toolType = 6;
            ((MainActivity) hostActivity).showGallery("");
        });
        // Offers camera or gallery with mode "motion"; both paths record or pick a video because
        // the slow-motion card id is in the video list in startCaptureFor and startGalleryFor.
        slowMotionCard.setOnClickListener(v -> {
            if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                interstitialAd.show();
                interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {}

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        showSourceChooser(slowMotionCard);
                        mode = "motion";
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        showSourceChooser(slowMotionCard);
                        mode = "motion";
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {}

                    @Override
                    public void onAdClicked(Ad ad) {}

                    @Override
                    public void onLoggingImpression(Ad ad) {}

                    @Override
                    public void onRewardedAdServerSucceeded() {}

                    @Override
                    public void onRewardedAdServerFailed() {}

                    @Override
                    public void onRewardedAdCompleted() {}

                    @Override
                    public void onInterstitialActivityDestroyed() {}
                });
            } else {
                showSourceChooser(slowMotionCard);
                mode = "motion";
            }
        });
        // Offers camera or gallery with mode "waterMark", which maps to toolType 8 once a video
        // comes back.
        watermarkCard.setOnClickListener(v -> {
            if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                interstitialAd.show();
                interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {}

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        showSourceChooser(watermarkCard);
                        mode = "waterMark";
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        showSourceChooser(watermarkCard);
                        mode = "waterMark";
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {}

                    @Override
                    public void onAdClicked(Ad ad) {}

                    @Override
                    public void onLoggingImpression(Ad ad) {}

                    @Override
                    public void onRewardedAdServerSucceeded() {}

                    @Override
                    public void onRewardedAdServerFailed() {}

                    @Override
                    public void onRewardedAdCompleted() {}

                    @Override
                    public void onInterstitialActivityDestroyed() {}
                });
            } else {
                showSourceChooser(watermarkCard);
                mode = "waterMark";
            }
        });
        // Offers camera or gallery with mode "filter", which maps to toolType 9 once a video comes
        // back.
        filterCard.setOnClickListener(v -> {
            if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                interstitialAd.show();
                interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {}

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        showSourceChooser(filterCard);
                        mode = "filter";
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        showSourceChooser(filterCard);
                        mode = "filter";
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {}

                    @Override
                    public void onAdClicked(Ad ad) {}

                    @Override
                    public void onLoggingImpression(Ad ad) {}

                    @Override
                    public void onRewardedAdServerSucceeded() {}

                    @Override
                    public void onRewardedAdServerFailed() {}

                    @Override
                    public void onRewardedAdCompleted() {}

                    @Override
                    public void onInterstitialActivityDestroyed() {}
                });
            } else {
                showSourceChooser(filterCard);
                mode = "filter";
            }
        });
    }

    /**
     * Must run before any listener uses hostActivity or a card field; each call replaces them with
     * the views of the given root.
     */
    public final void bindViews(View view) {
        hostActivity = getActivity();
        bannerContainer = view.findViewById(R.id.bannerAdView);
        gifCard = view.findViewById(R.id.cardVideoToGIF);
        imageGifCard = view.findViewById(R.id.cardImagesToGIF);
        captureCard = view.findViewById(R.id.cardCaptureImage);
        audioCard = view.findViewById(R.id.cardVideoToAudio);
        cutterCard = view.findViewById(R.id.cardVideoCutter);
        galleryCard = view.findViewById(R.id.cardGallery);
        slowMotionCard = view.findViewById(R.id.cardVideoSlowMotion);
        watermarkCard = view.findViewById(R.id.cardWatermark);
        filterCard = view.findViewById(R.id.cardFilter);
    }

    /**
     * The banner is created against the current activity and added to bannerContainer before
     * loadAd, so it has a parent when the ad arrives; onDestroyView releases it.
     */
    public void loadBannerAd() {
        bannerAd = new AdView(getActivity(), "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(bannerAd);
        bannerAd.loadAd();
        // All four callbacks are empty, so a failed banner load leaves the container holding an
        // empty AdView.
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    /**
     * Cards for video tools open the system video picker with request 101; any other card, such as
     * the images-to-GIF card, opens the multi-image gallery with request 103.
     */
    public final void startGalleryFor(CardView source) {
        if (source.getId() == R.id.cardVideoToGIF || source.getId() == R.id.cardVideoSlowMotion || source.getId() == R.id.cardWatermark || source.getId() == R.id.cardFilter) {
            pickVideo();
        } else {
            openGallery();
        }
    }

    /**
     * Uses the same card ids as startGalleryFor: video tools record a clip with request 101, any
     * other card opens the multi-image camera with request 102.
     */
    public final void startCaptureFor(CardView source) {
        if (source.getId() == R.id.cardVideoToGIF || source.getId() == R.id.cardVideoSlowMotion || source.getId() == R.id.cardWatermark || source.getId() == R.id.cardFilter) {
            recordVideo();
        } else {
            openCamera();
        }
    }

    /**
     * The source card is captured by both dialog listeners so the chosen path depends on which
     * tool opened the dialog.
     */
    public final void showSourceChooser(CardView source) {
        c.f.b.b.r.a_2 dialog = new c.f.b.b.r.a_2(hostActivity);
        dialog.setContentView(R.layout.dialog_chooser);
        FrameLayout cameraCard = dialog.findViewById(R.id.cardCamera);
        FrameLayout galleryCard = dialog.findViewById(R.id.cardGallery);
        cameraCard.setOnClickListener(view -> {
            // If CAMERA is not yet granted, the request is made and nothing starts; the user must
            // tap the card and choose again once it is granted.
            if (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                AppSettings.requestCameraPermission(hostActivity);
            } else {
                startCaptureFor(source);
            }
            // The dialog is dismissed on both the permission and the capture path, so a second
            // choice needs a new card tap.
            dialog.dismiss();
        });
        galleryCard.setOnClickListener(view -> {
            if (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                AppSettings.requestStoragePermission(hostActivity);
            } else {
                startGalleryFor(source);
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Camera results return as a SelectedImage list under request 102, with at most 10 captures
     * per session.
     */
    public final void openCamera() {
        Intent intent = new Intent(hostActivity, MultiCameraActivity.class);
        final PickerParams params = new PickerParams();
        params.setCaptureLimit(10);
        intent.putExtra("PARAMS", params);
        startActivityForResult(intent, 102);
    }

    /**
     * Caps both captures and selections at 10; the chosen images return under request 103 and go
     * through handleSelectedImages.
     */
    public final void openGallery() {
        Intent intent = new Intent(hostActivity, GalleryActivity.class);
        final PickerParams params = new PickerParams();
        params.setCaptureLimit(10);
        params.setSelectionLimit(10);
        intent.putExtra("PARAMS", params);
        startActivityForResult(intent, 103);
    }

    /**
     * EXTRA_DURATION_LIMIT is in seconds, so recording stops at 30 s, far below the one-hour check
     * in onActivityResult. The clip returns under request 101 and is handled like a picked video.
     */
    public final void recordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
        startActivityForResult(intent, 101);
    }

    /**
     * The ACTION_PICK target is the external video collection, and EXTRA_LOCAL_ONLY asks for media
     * already on the device. It is wrapped in a chooser so the user can pick which app handles it.
     */
    public final void pickVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        Intent chooser = Intent.createChooser(intent, "Select Video");
        startActivityForResult(chooser, 101);
    }

    /**
     * Copies only each image's path into a new list, keeping the selection order, for the "images"
     * key that the tool screen reads.
     */
    public final void handleSelectedImages(ArrayList<SelectedImage> imageList) {
        ArrayList<String> imagePaths = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            imagePaths.add(imageList.get(i).path);
        }
        // An empty selection opens nothing and leaves toolType as it was; any non-empty list opens
        // the images tool with code 1.
        if (!imagePaths.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("images", imagePaths);
            AppSettings.toolType = 1;
            ((MainActivity) hostActivity).openTool(bundle);
        }
    }
}
