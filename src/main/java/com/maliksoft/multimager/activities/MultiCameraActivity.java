package com.maliksoft.multimager.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.studio.picker.model.PickerParams;
import com.studio.picker.model.SelectedImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Takes pictures with the device's camera app, one request a picture, until the capture limit of
 * the "PARAMS" extra is reached or the camera is cancelled. Each picture is saved in the app's
 * pictures folder; all of them come back under "BUNDLE_LIST".
 */
public class MultiCameraActivity extends Activity {

    private static final int CAPTURE = 1;

    private PickerParams params;
    private ArrayList<SelectedImage> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = (PickerParams) getIntent().getSerializableExtra("PARAMS");
        if (savedInstanceState != null) {
            images = savedInstanceState.getParcelableArrayList("BUNDLE_LIST");
        } else {
            capture();
        }
    }

    /** Asks the device's camera app for one picture. */
    private void capture() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("BUNDLE_LIST", images);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without EXTRA_OUTPUT the camera app returns the picture as a Bitmap under "data".
        Bitmap picture = resultCode == RESULT_OK && data != null ? data.getParcelableExtra("data") : null;
        if (picture != null && save(picture) && images.size() < params.getCaptureLimit()) {
            capture();
            return;
        }
        setResult(images.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent().putParcelableArrayListExtra("BUNDLE_LIST", images));
        finish();
    }

    private boolean save(Bitmap picture) {
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + "_" + images.size() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            return false;
        }
        images.add(new SelectedImage(file.getPath()));
        return true;
    }
}
