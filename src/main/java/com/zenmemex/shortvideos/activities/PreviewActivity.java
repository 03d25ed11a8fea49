/*
 * Plays a local video file, passed as a path in the launching intent, in an endless loop.
 * PreviewCloseListener gets the activity and handles the close button.
 */
package com.zenmemex.shortvideos.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenmemex.shortvideos.R;

import java.io.File;

import app.listeners.PreviewCloseListener;

/**
 * Plays the video to upload (extra "video", a file path) in a loop until closed.
 */
public class PreviewActivity extends AppCompatActivity {
    public VideoView player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        findViewById(R.id.preview_close).setOnClickListener(new PreviewCloseListener(this));
        player = findViewById(R.id.preview_video);
        // The "video" extra must be present, because new File(null) throws a NullPointerException
        // before any playback starts.
        player.setVideoURI(Uri.fromFile(new File(getIntent().getStringExtra("video"))));
        // Looping is switched on in the prepared callback because the MediaPlayer only exists once
        // VideoView has prepared the file. The start() call that follows is held by VideoView
        // until that point.
        player.setOnPreparedListener(mp -> mp.setLooping(true));
        player.start();
    }
}
