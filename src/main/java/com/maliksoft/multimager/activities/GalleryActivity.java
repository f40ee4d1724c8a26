/*
 * Asks the system for several images in one pick, turns each returned URI into a file path through
 * MediaPathResolver, and returns them as SelectedImage items. The list is capped at the selection
 * limit of the PARAMS extra. The picker starts from onCreate, and onActivityResult always finishes
 * the activity with its answer.
 */
package com.maliksoft.multimager.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.studio.converter.util.MediaPathResolver;
import com.studio.picker.model.PickerParams;
import com.studio.picker.model.SelectedImage;

import java.util.ArrayList;

/**
 * Lets the user pick several images with the device's picker and returns the paths of at most the
 * selection limit of the "PARAMS" extra under "BUNDLE_LIST".
 */
public class GalleryActivity extends Activity {

    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a first create starts the picker, so a recreated activity does not open a second
        // one.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, such as backing out of the picker, returns a cancel with no
        // list.
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        // A multiple pick arrives as ClipData, while a single pick may come only as the intent's
        // data URI.
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        int limit = ((PickerParams) getIntent().getSerializableExtra("PARAMS")).getSelectionLimit();
        ArrayList<SelectedImage> images = new ArrayList<>();
        // URIs that resolve to null are skipped and do not count toward the limit; with a limit of
        // 10 and 12 file URIs, the first 10 are kept.
        for (int i = 0; i < uris.size() && images.size() < limit; i++) {
            String path = MediaPathResolver.getPath(this, uris.get(i));
            if (path != null) {
                images.add(new SelectedImage(path));
            }
        }
        // An empty list is still returned as RESULT_OK.
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("BUNDLE_LIST", images));
        finish();
    }
}
