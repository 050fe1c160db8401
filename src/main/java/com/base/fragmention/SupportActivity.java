/*
 * An AppCompatActivity base that feeds each lifecycle callback into a BehaviorSubject for
 * bindToLifecycle, and swaps in a root fragment. Create, start and resume are emitted after super,
 * while pause, stop and destroy are emitted before it, so bound streams end before the activity
 * tears down.
 */
package com.base.fragmention;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Activity base of the fragment module: hosts a root fragment in a container and ends Rx streams
 * bound with {@link #bindToLifecycle()} at the matching lifecycle event.
 */
public class SupportActivity extends AppCompatActivity {
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // A stream ends at the event opposite the latest one: subscribing after RESUME ends at
        // PAUSE, after START at STOP, and after CREATE at DESTROY.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    /**
     * Puts the fragment in the container, replacing the one there, and commits at once.
     */
    public void loadRootFragment(int containerId, Fragment fragment) {
        // Runs the replace at once and adds nothing to the back stack. It still commits after
        // state has been saved, but then the change can be lost when the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitNowAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
