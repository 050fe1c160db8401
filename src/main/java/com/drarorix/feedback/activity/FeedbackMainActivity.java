/*
 * Runs the feedback form: the user enters text and a contact, attaches images through
 * ImageSelectActivity and submits, while a list below shows the user's earlier feedback.
 * Submitting chains asynchronous calls: each image without a server id is uploaded in turn, then
 * the joined ids go with the text in one submission whose endpoint depends on the FeedbackCore
 * type. The images list is the state shared by these steps, and the submit button stays disabled
 * from the first request until success or any failure enables it again.
 */
package com.drarorix.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarorix.feedback.FeedbackCore;
import com.drarorix.feedback.R;
import com.drarorix.feedback.model.FeedbackItem;
import com.drarorix.feedback.model.SubmitResult;
import com.drarorix.feedback.widget.NetworkImageView;

import java.util.ArrayList;

import app.feedback.api.FeedbackApi;
import app.feedback.api.FeedbackResultListener;
import feedback.api.FeedbackLauncher;
import feedback.image.FeedbackImage;
import feedback.list.FeedbackListAdapter;
import feedback.picker.ImagePicker;

/**
 * Writes a feedback (text, contact, up to 4 images) and shows the user's own feedback with the
 * replies. Extras: extra_from and extra_memo, sent along with the feedback.
 */
public class FeedbackMainActivity extends Activity {

    /**
     * Request code for the picker; the long values below are passed to FeedbackApi as request ids.
     */
    private static final int REQUEST_PICK_IMAGES = 4097;
    private static final long REQUEST_UPLOAD = 4098L;
    private static final long REQUEST_SUBMIT = 4099L;
    private static final long REQUEST_LIST = 4100L;
    /**
     * Cap on attached images, applied both to the picker request and when its results arrive.
     */
    private static final int MAX_IMAGES = 4;

    private final FeedbackCore core = FeedbackCore.getInstance();
    private final ArrayList<FeedbackImage> images = new ArrayList<>();
    private EditText contentEdit;
    private EditText contactEdit;
    private LinearLayout imagesLayout;
    private View addImageView;
    private View submitView;
    private FeedbackListAdapter adapter;
    private String from;
    private String memo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so the inflated views
        // use it.
        if (core.getTheme() != 0) {
            setTheme(core.getTheme());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_feedback);
        from = getIntent().getStringExtra("extra_from");
        memo = getIntent().getStringExtra("extra_memo");

        View back = findViewById(R.id.feedback_back);
        back.setVisibility(core.isShowBack() ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.feedback_title)).setText(
                TextUtils.isEmpty(core.getTitle()) ? getString(R.string.feedback_title) : core.getTitle());
        // Tag 0 and param 0 of FeedbackCore replace the image and contact labels; empty values
        // keep the layout text.
        if (!TextUtils.isEmpty(core.getTag(0))) {
            ((TextView) findViewById(R.id.feedback_image_label)).setText(core.getTag(0));
        }
        if (!TextUtils.isEmpty(core.getParam(0))) {
            ((TextView) findViewById(R.id.feedback_contact_label)).setText(core.getParam(0));
        }
        contentEdit = findViewById(R.id.feedback_content_edit);
        contactEdit = findViewById(R.id.feedback_contact_edit);
        contactEdit.setHint(core.getContactHint());
        imagesLayout = findViewById(R.id.feedback_images_layout);
        addImageView = findViewById(R.id.feedback_add_image);
        // The picker is limited to the free slots, e.g. with 1 image attached it asks for at most
        // 3.
        addImageView.setOnClickListener(v -> ImagePicker.create()
                .setMaxSelectCount(MAX_IMAGES - images.size())
                .start(this, REQUEST_PICK_IMAGES));
        submitView = findViewById(R.id.feedback_submit);
        submitView.setOnClickListener(v -> submit());

        // The list starts empty and is filled when loadMyFeedback answers.
        adapter = new FeedbackListAdapter(this, new ArrayList<>());
        adapter.setShowHelp(true);
        ((ListView) findViewById(R.id.feedback_list)).setAdapter(adapter);
        loadMyFeedback();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result with data is handled; a cancel leaves the attached
        // images unchanged.
        if (requestCode != REQUEST_PICK_IMAGES || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> paths = data.getStringArrayListExtra(ImageSelectActivity.EXTRA_RESULT);
        // Stops at MAX_IMAGES even if more paths came back, e.g. 3 attached plus 2 picked keeps
        // only the first new one.
        for (int i = 0; paths != null && i < paths.size() && images.size() < MAX_IMAGES; i++) {
            images.add(new FeedbackImage(paths.get(i)));
        }
        showImages();
    }

    private void showImages() {
        // All thumbnails are rebuilt from the images list on each call, so the layout always
        // mirrors the list.
        imagesLayout.removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.feedback_image_size);
        for (FeedbackImage image : images) {
            NetworkImageView view = new NetworkImageView(this);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setDefaultImageResId(R.drawable.feedback_empty_default_image);
            view.setImageUrl(image.getPath());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // The gap between thumbnails is a tenth of the thumbnail size.
            params.rightMargin = size / 10;
            imagesLayout.addView(view, params);
        }
        // The add button hides once the cap is reached and returns when the list is cleared.
        addImageView.setVisibility(images.size() < MAX_IMAGES ? View.VISIBLE : View.GONE);
    }

    private void submit() {
        String content = contentEdit.getText().toString().trim();
        // Only the text is required; an empty contact is sent as an empty string.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.feedback_empty_content, Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled to block a second submit while requests run; every path of the chain below ends
        // by enabling it again.
        submitView.setEnabled(false);
        uploadImages(content, contactEdit.getText().toString().trim());
    }

    /**
     * Uploads the images not uploaded yet, one after another, then sends the feedback.
     */
    private void uploadImages(final String content, final String contact) {
        // Only the first image without an id is uploaded; its success callback calls this method
        // again, so uploads run one at a time and sending starts only when every image has an id.
        // E.g. images A (id set), B and C: upload B, re-enter, upload C, re-enter, then send.
        for (final FeedbackImage image : images) {
            if (image.getId() == null) {
                FeedbackApi.uploadImage(this, image.getPath(), isProblemType(), REQUEST_UPLOAD,
                        new FeedbackResultListener() {
                            @Override
                            public void onSuccess(long requestId, String body) {
                                SubmitResult result = SubmitResult.parse(body);
                                // An answer without success or id stops the chain as a failure;
                                // images already uploaded keep their ids, so a retry skips them.
                                if (result != null && result.isSuccess() && result.getId() != null) {
                                    image.setId(result.getId());
                                    uploadImages(content, contact);
                                } else {
                                    onSubmitFailed();
                                }
                            }

                            @Override
                            public void onError(long requestId, Throwable exception) {
                                onSubmitFailed();
                            }
                        });
                return;
            }
        }
        // Ids are joined with commas, e.g. ids 11 and 12 give "11,12"; with no images the string
        // is empty.
        StringBuilder imageIds = new StringBuilder();
        for (FeedbackImage image : images) {
            imageIds.append(imageIds.length() > 0 ? "," : "").append(image.getId());
        }
        Bundle params = FeedbackApi.buildParams(content, contact, memo, imageIds.toString(), from, null);
        FeedbackResultListener listener = new FeedbackResultListener() {
            @Override
            public void onSuccess(long requestId, String body) {
                SubmitResult result = SubmitResult.parse(body);
                if (result == null || !result.isSuccess()) {
                    onSubmitFailed();
                    return;
                }
                // After success the form is cleared and the list reloaded so the new entry shows.
                Toast.makeText(FeedbackMainActivity.this, R.string.feedback_submit_success, Toast.LENGTH_SHORT).show();
                submitView.setEnabled(true);
                contentEdit.setText("");
                contactEdit.setText("");
                images.clear();
                showImages();
                loadMyFeedback();
            }

            @Override
            public void onError(long requestId, Throwable exception) {
                onSubmitFailed();
            }
        };
        // Problem type goes to submitFeedback, any other type to addFeedback.
        if (isProblemType()) {
            FeedbackApi.submitFeedback(this, REQUEST_SUBMIT, -1, params, listener);
        } else {
            FeedbackApi.addFeedback(this, REQUEST_SUBMIT, params, listener);
        }
    }

    private boolean isProblemType() {
        return core.getType() == FeedbackLauncher.PROBLEM_TYPE;
    }

    private void onSubmitFailed() {
        submitView.setEnabled(true);
        Toast.makeText(this, R.string.feedback_submit_fail, Toast.LENGTH_SHORT).show();
    }

    private void loadMyFeedback() {
        // Loads the first 20 entries from offset 0; only success is handled here, so a failed load
        // leaves the list as it was.
        FeedbackApi.fetchMyFeedbackList(this, 0, 20, REQUEST_LIST, new FeedbackResultListener() {
            @Override
            public void onSuccess(long requestId, String body) {
                adapter.setItems(FeedbackItem.parseList(body));
            }
        });
    }
}
