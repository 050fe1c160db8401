/*
 * Lists the problems the user reported: onCreate applies the FeedbackCore theme, back button and
 * title, then requests the first page of problem feedback and fills a FeedbackListAdapter from the
 * answer. The request is made once per creation, and nothing reloads it later.
 */
package com.drarorix.feedback.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drarorix.feedback.FeedbackCore;
import com.drarorix.feedback.R;
import com.drarorix.feedback.model.FeedbackItem;

import java.util.ArrayList;

import app.feedback.api.FeedbackApi;
import app.feedback.api.FeedbackResultListener;
import feedback.list.FeedbackListAdapter;

/**
 * The problems the user reported (FeedbackApi.fetchProblemFeedbackList), with their replies.
 */
public class ProblemsMainActivity extends Activity {

    private static final long REQUEST_LIST = 4101L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FeedbackCore core = FeedbackCore.getInstance();
        // Set before super.onCreate so the layout inflates with it.
        if (core.getTheme() != 0) {
            setTheme(core.getTheme());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problems_feedback);
        View back = findViewById(R.id.feedback_back);
        back.setVisibility(core.isShowBack() ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.feedback_title)).setText(
                TextUtils.isEmpty(core.getTitle()) ? getString(R.string.feedback_problems_title) : core.getTitle());

        final FeedbackListAdapter adapter = new FeedbackListAdapter(this, new ArrayList<>());
        adapter.setShowHelp(true);
        ((ListView) findViewById(R.id.feedback_list)).setAdapter(adapter);
        // First 20 entries from offset 0; only success is handled, so an error leaves the list
        // empty.
        FeedbackApi.fetchProblemFeedbackList(this, 0, 20, REQUEST_LIST, new FeedbackResultListener() {
            @Override
            public void onSuccess(long requestId, String body) {
                adapter.setItems(FeedbackItem.parseList(body));
            }
        });
    }
}
