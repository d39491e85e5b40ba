package com.dalnoren.presentation.attachment_detail.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;

public class VideoActivity extends AttachmentDetailActivity {
    /**
     * The same key is used by getCallingIntent to write the Uri and by onCreate to read it.
     */
    private static final String EXTRA_VIDEO_URI = "videoUri";

    @BindView(R.id.video)
    VideoView videoView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private Uri videoUri;

    public static Intent getCallingIntent(Context context, @NonNull Uri videoUri) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(EXTRA_VIDEO_URI, videoUri.toString());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);

        videoUri = null;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String uriString = extras.getString(EXTRA_VIDEO_URI);
            videoUri = Uri.parse(uriString);
        }

        // When the intent has no extras, videoUri stays null and no playback is set up.
        if (videoUri != null) {
            MediaController mediaController = new MediaController(this);
            // The controls are positioned relative to the video view.
            mediaController.setAnchorView(videoView);

            videoView.setMediaController(mediaController);
            videoView.setVideoURI(videoUri);
            // Playback starts only after preparation, which is also when the spinner is hidden.
            videoView.setOnPreparedListener(mp -> {
                progressBar.setVisibility(View.GONE);
                videoView.start();
            });
            videoView.requestFocus();
        }
    }

    @Override
    protected String getItemUrl() {
        // This is the value sent to the presenter for both download and share.
        return videoUri.toString();
    }

    @Override
    protected String getMimeType() {
        return "video/*";
    }

    /**
     * This screen does not react to session or user changes.
     */
    @Override
    protected void onUserSessionStarted() {

    }

    @Override
    protected void onUserChanged(User authenticatedUser) {

    }

    @OnClick(R.id.close)
    void onCloseClicked(View v) {
        finish();
    }

    @OnClick(R.id.share)
    void onShareClick() {
        displayShareApplication();
    }

    @OnClick(R.id.download)
    void onDownloadClick() {
        downloadFile();
    }
}
