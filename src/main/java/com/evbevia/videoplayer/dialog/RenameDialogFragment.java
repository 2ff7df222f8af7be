/*
 * Shows a single-line field holding the file name without its extension. On OK it renames the file
 * inside its own folder, then updates the video item and refreshes the adapter. The activity,
 * adapter and video arrive only through newInstance, so the fragment must be created that way
 * before it is shown.
 */
package com.evbevia.videoplayer.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.rc.videoplayer.R;
import com.evbevia.videoplayer.adapter.VideoListAdapter;
import com.evbevia.videoplayer.video.VideoItem;

import java.io.File;

/**
 * Asks for a video's new name and renames its file, keeping the extension.
 */
public class RenameDialogFragment extends DialogFragment {
    private Activity activity;
    private VideoListAdapter adapter;
    private VideoItem video;

    public static RenameDialogFragment newInstance(Activity activity, VideoListAdapter adapter, VideoItem video) {
        RenameDialogFragment fragment = new RenameDialogFragment();
        fragment.activity = activity;
        fragment.adapter = adapter;
        fragment.video = video;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        File file = new File(this.video.getPath());
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The extension keeps its dot. "clip.mp4" gives ".mp4" and the field shows "clip". A name
        // with no dot gives "" and the field shows the whole name. For a name like ".hidden", the
        // whole name is the extension and the field starts empty.
        String extension = dot < 0 ? "" : name.substring(dot);
        EditText nameField = new EditText(this.activity);
        nameField.setSingleLine();
        nameField.setText(name.substring(0, name.length() - extension.length()));
        return new AlertDialog.Builder(this.activity)
                .setTitle(R.string.rename)
                .setView(nameField)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    String newName = nameField.getText().toString().trim();
                    // The trimmed name gets the old extension back, so the extension cannot be
                    // changed here.
                    File renamed = new File(file.getParentFile(), newName + extension);
                    // An empty name, or a rename the file system refuses, leaves everything as it was.
                    if (!newName.isEmpty() && file.renameTo(renamed)) {
                        this.video.rename(newName, renamed.getPath());
                        this.adapter.notifyDataSetChanged();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
