/*
 * A Fragment base that records its host in onAttach and pushes each lifecycle callback into a
 * BehaviorSubject. It also offers empty hooks for animations, Back and clicks, which subclasses
 * override. A stream composed with bindToLifecycle ends at the event opposite the one that was
 * current when it subscribed. Pause, stop and teardown events are emitted before super is called,
 * so bound streams end while the fragment is still intact.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Fragment base of the fragment module: the host as {@link #context} and {@link #mContext}, a tag and
 * transition animations for FragmentStack, back handling, and Rx streams bound to the lifecycle.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Holds the latest lifecycle event, which RxLifecycle reads when a stream subscribes to choose
     * the event that ends it.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Defaults to the class name, so two instances of the same class share a tag unless a subclass
     * sets it.
     */
    public String fragmentTag = getClass().getName();
    protected Context context;
    protected Activity mContext;

    /**
     * For example, a stream that subscribes after RESUME ends at PAUSE, and one that subscribes
     * after CREATE_VIEW ends at DESTROY_VIEW.
     */
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    /**
     * Enter and exit animations, or null for none.
     */
    public int[] getAnimations() {
        return null;
    }

    /**
     * Pop enter and pop exit animations, or null for none.
     */
    public int[] getPopAnimations() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(View root, int id) {
        // A null root gives null. Because the cast is unchecked, a wrong view type fails with
        // ClassCastException at the caller's assignment.
        return root == null ? null : (T) root.findViewById(id);
    }

    /**
     * True when the fragment handles Back itself, with {@link #goBack()}.
     */
    public boolean canGoBack() {
        return false;
    }

    public void goBack() {
    }

    /**
     * Clicks on views that were given this fragment as their listener; subclasses handle them.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // context is the argument passed to onAttach, while mContext is the host activity as
        // getActivity returns it once the fragment is attached.
        this.mContext = getActivity();
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
