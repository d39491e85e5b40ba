package com.dalnoren.presentation.attachment_detail.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;

public class PhotoActivity extends AttachmentDetailActivity {
    /**
     * The same key is used by getCallingIntent to write the Uri and by onCreate to read it.
     */
    private static final String EXTRA_PHOTO_URI = "photoUri";

    @BindView(R.id.photo)
    PhotoView photoView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private Uri photoUri;
    private RequestManager glideManager;

    public static Intent getCallingIntent(Context context, @NonNull Uri photoUri) {
        Intent intent = new Intent(context, PhotoActivity.class);
        // The Uri travels as a string and is parsed back in onCreate.
        intent.putExtra(EXTRA_PHOTO_URI, photoUri.toString());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate injects and attaches the presenter before the layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);

        glideManager = Glide.with(this);

        photoUri = null;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String uriString = extras.getString(EXTRA_PHOTO_URI);
            photoUri = Uri.parse(uriString);
        }

        // When the intent has no extras, photoUri stays null and nothing is loaded.
        if (photoUri != null) {
            glideManager.load(photoUri)
                    .listener(new RequestListener<Uri, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide carry on with its default handling of the
                            // target, and the listener only hides the spinner.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(photoView);
        }
    }

    @Override
    protected String getItemUrl() {
        // This is the value sent to the presenter for both download and share.
        return photoUri.toString();
    }

    @Override
    protected String getMimeType() {
        // Wildcard type used to find share targets and passed to the presenter.
        return "image/*";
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
