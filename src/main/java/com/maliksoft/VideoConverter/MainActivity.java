package com.maliksoft.VideoConverter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.studio.converter.util.AppSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ui.main.MainFragment;

/**
 * Opens on the home screen (MainFragment); the tools and the gallery open over it, and Back
 * returns to it.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainFragment()).commit();
        }
    }

    /** Opens the tool of AppSettings.toolType on its input ("video" or "images"). */
    public void openTool(Bundle input) {
        ToolFragment tool = new ToolFragment();
        tool.setArguments(input);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, tool).addToBackStack(null).commit();
    }

    /** Lists by name the files the app saved in folder, a sub-folder of its own ("" for the folder itself). */
    public void showGallery(String folder) {
        String[] names = new File(getExternalFilesDir(null), folder).list();
        ArrayList<String> files = new ArrayList<>(names == null ? Collections.emptyList() : Arrays.asList(names));
        Collections.sort(files);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("files", files);
        openTool(bundle);
    }

    /** The tool screen: the tool's name, then each input it got, a line each. */
    public static class ToolFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            StringBuilder text = new StringBuilder(getResources().getStringArray(R.array.tool_names)[AppSettings.toolType - 1]);
            for (String key : getArguments().keySet()) {
                Object value = getArguments().get(key);
                for (Object item : value instanceof List ? (List<?>) value : Collections.singletonList(value)) {
                    text.append('\n').append(item);
                }
            }
            TextView view = new TextView(getContext());
            view.setPadding(48, 48, 48, 48);
            view.setText(text);
            return view;
        }
    }
}
