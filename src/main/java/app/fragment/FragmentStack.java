/*
 * Keeps an ordered list of an activity's fragments alongside its FragmentManager and treats the
 * last entry as the top page. The push, add, replace and remove methods each build one
 * transaction. When commitNow is false, that transaction is queued in a list instead of committed.
 * All of them except addChildFragment also update the tracked list, even when the transaction is
 * only queued. The pop methods pop the FragmentManager back stack and drop the last list entry, so
 * they rely on the two staying in step. setRootFragments either seeds the stack or, when not
 * committing now, stores the fragments and container for later; reset clears that stored state.
 */
package app.fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class FragmentStack {
    /**
     * Only set by the deferred path of setRootFragments; reset returns it to 0.
     */
    private int containerId;

    /**
     * Holds the caller's own list from setRootFragments rather than a copy, so the clear() in
     * reset empties that list.
     */
    private List<? extends BaseFragment> pendingFragments;

    /**
     * Holds the tracked pages in push order, with the top as the last entry. setFragments can
     * replace it or set it to null, and getSize and getTop allow for that.
     */
    private List<BaseFragment> fragments;

    private FragmentActivity activity;

    /**
     * Holds transactions built with commitNow false; they stay uncommitted for the caller to
     * commit.
     */
    private List<FragmentTransaction> transactions;

    private FragmentManager manager;

    public FragmentStack(FragmentActivity activity) {
        this.activity = activity;
        this.fragments = new ArrayList();
        this.pendingFragments = new ArrayList();
        this.transactions = new ArrayList();
    }

    /**
     * Adds the fragment to the container under its fragmentTag. Custom animations are set only
     * when both arrays exist: indices 0 and 1 give enter/exit and popEnter/popExit. With
     * addToBackStack, the previous top is optionally hidden and the back stack entry is named by
     * the tag. executePendingTransactions runs afterwards, so a committed add takes effect before
     * the list is updated.
     */
    private BaseFragment performTransaction(int container, BaseFragment fragment, boolean addToBackStack, boolean hideCurrentFragment, boolean commitNow, boolean needEnterAndExitAnim) {
        String tag = fragment.fragmentTag;
        FragmentManager mgr = this.activity.getSupportFragmentManager();
        FragmentTransaction transaction = mgr.beginTransaction();
        if (needEnterAndExitAnim && fragment.getAnimations() != null && fragment.getPopAnimations() != null)
            transaction.setCustomAnimations(fragment.getAnimations()[0], fragment.getAnimations()[1], fragment.getPopAnimations()[0], fragment.getPopAnimations()[1]);
        transaction.add(container, fragment, tag);
        if (addToBackStack) {
            // Hiding needs a current top, so with an empty list the new fragment is added without
            // hiding anything.
            if (hideCurrentFragment && this.fragments.size() >= 1) {
                BaseFragment prevFragment = this.fragments.get(this.fragments.size() - 1);
                transaction.hide(prevFragment);
            }
            transaction.addToBackStack(tag);
        }
        if (commitNow) {
            transaction.commit();
        } else {
            this.transactions.add(transaction);
        }
        mgr.executePendingTransactions();
        // The fragment is appended even when its transaction is only queued, so getTop returns it
        // before it is on screen.
        this.fragments.add(fragment);
        return fragment;
    }

    /**
     * A full push: it adds a back stack entry, hides the current top and plays the animations.
     */
    public BaseFragment push(int container, BaseFragment fragment, boolean commitNow) {
        return performTransaction(container, fragment, true, true, commitNow, true);
    }

    /**
     * Works like push, but the caller decides whether the current top stays visible underneath.
     */
    public BaseFragment pushAddingStack(int container, BaseFragment fragment, boolean hideCurrentFragment, boolean commitNow) {
        return performTransaction(container, fragment, true, hideCurrentFragment, commitNow, true);
    }

    /**
     * Pops until one entry remains; with zero or one tracked fragment it does nothing.
     */
    public void popToRoot() {
        if (this.fragments != null && this.fragments.size() > 1)
            while (this.fragments.size() > 1)
                pop();
    }

    /**
     * Looks up the tag in the activity's manager, not in the tracked list. If the fragment under
     * that tag is not a BaseFragment, the cast throws ClassCastException.
     */
    public BaseFragment findFragment(String name) {
        return (BaseFragment) this.activity.getSupportFragmentManager().findFragmentByTag(name);
    }

    public int getContainerId() {
        return this.containerId;
    }

    public FragmentManager getManager() {
        return this.manager;
    }

    public List<FragmentTransaction> getTransactions() {
        return this.transactions;
    }

    public List<? extends BaseFragment> getPendingFragments() {
        return this.pendingFragments;
    }

    public List<BaseFragment> getFragments() {
        return this.fragments;
    }

    public int getSize() {
        return (this.fragments == null) ? 0 : this.fragments.size();
    }

    /**
     * Returns null when the list is empty or null.
     */
    public BaseFragment getTop() {
        if (this.fragments != null && this.fragments.size() > 0)
            return this.fragments.get(this.fragments.size() - 1);
        return null;
    }

    /**
     * Hides the target instead of removing it from the FragmentManager, then drops it from the
     * tracked list. No back stack entry is recorded.
     */
    public BaseFragment remove(BaseFragment target, boolean commitNow) {
        FragmentManager mgr = this.activity.getSupportFragmentManager();
        FragmentTransaction transaction = mgr.beginTransaction();
        if (target.getAnimations() != null && target.getPopAnimations() != null)
            transaction.setCustomAnimations(target.getAnimations()[0], target.getAnimations()[1], target.getPopAnimations()[0], target.getPopAnimations()[1]);
        transaction.hide(target);
        if (commitNow) {
            transaction.commit();
        } else {
            this.transactions.add(transaction);
        }
        mgr.executePendingTransactions();
        this.fragments.remove(target);
        return target;
    }

    /**
     * Seeds the stack from a list. Index 0 is added with no back stack entry and becomes the root.
     * Each later fragment hides the current top and gets a back stack entry named by its tag. The
     * last one, when it is not also the first, has no enter animation, only pop animations, and
     * hides the previous top only if those pop animations exist. For example, with [A, B, C]: A is
     * added, B hides A with full animations, and C enters without animation and hides B only when
     * C has pop animations.
     */
    public void setRootFragments(int container, List<? extends BaseFragment> fragments, boolean commitNow) {
        if (commitNow) {
            int len = fragments.size();
            for (int index = 0; index < len; index++) {
                BaseFragment fragment = fragments.get(index);
                String tag = fragment.fragmentTag;
                // Each fragment is committed and executed before the next one, so when the next is
                // hidden against the top, that top is the previous fragment.
                FragmentManager mgr = this.activity.getSupportFragmentManager();
                FragmentTransaction transaction = mgr.beginTransaction();
                if (index != 0 && index == len - 1) {
                    if (fragment.getPopAnimations() != null) {
                        transaction.setCustomAnimations(0, 0, fragment.getPopAnimations()[0], fragment.getPopAnimations()[1]);
                        if (this.fragments.size() >= 1) {
                            BaseFragment prevFragment = this.fragments.get(this.fragments.size() - 1);
                            transaction.hide(prevFragment);
                        }
                    }
                } else if (index != 0) {
                    if (fragment.getAnimations() != null && fragment.getPopAnimations() != null)
                        transaction.setCustomAnimations(fragment.getAnimations()[0], fragment.getAnimations()[1], fragment.getPopAnimations()[0], fragment.getPopAnimations()[1]);
                    if (this.fragments.size() >= 1) {
                        BaseFragment prevFragment = this.fragments.get(this.fragments.size() - 1);
                        transaction.hide(prevFragment);
                    }
                }
                if (index != 0)
                    transaction.addToBackStack(tag);
                transaction.add(container, fragment, tag);
                transaction.commit();
                mgr.executePendingTransactions();
                this.fragments.add(fragment);
            }
        } else {
            // When not committing now, only the list and container are stored; nothing is added or
            // tracked yet.
            this.pendingFragments = fragments;
            this.containerId = container;
        }
    }

    /**
     * Adds no back stack entry, hides nothing and plays no animations, but still appends the
     * fragment to the tracked list.
     */
    public BaseFragment pushNoAnimation(int container, BaseFragment fragment, boolean commitNow) {
        return performTransaction(container, fragment, false, false, commitNow, false);
    }

    /**
     * popBackStack is asynchronous, so the list drops its top before the screen changes. With an
     * empty list the remove index is -1 and throws.
     */
    public void popNow() {
        this.activity.getSupportFragmentManager().popBackStack();
        this.fragments.remove(this.fragments.size() - 1);
    }

    /**
     * Calls pop count times; a count of zero or less does nothing.
     */
    public void popCount(int count) {
        for (int index = 0; index < count; index++) {
            pop();
        }
    }

    /**
     * Pops synchronously, then drops the last tracked entry, so the list must not be empty.
     */
    public void pop() {
        this.activity.getSupportFragmentManager().popBackStackImmediate();
        this.fragments.remove(this.fragments.size() - 1);
    }

    /**
     * Replaces whatever is in the parent's child container using the parent's child manager. The
     * fragment goes on neither the back stack nor the tracked list.
     */
    public BaseFragment addChildFragment(int containerId, BaseFragment parent, BaseFragment fragment, boolean commitNow) {
        String tag = fragment.fragmentTag;
        FragmentTransaction transaction = parent.getChildFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment, tag);
        if (commitNow) {
            transaction.commit();
        } else {
            this.transactions.add(transaction);
        }
        return fragment;
    }


    /**
     * replace first removes any other fragments in the container. The new fragment is then shown,
     * put on the back stack under its tag and tracked.
     */
    public BaseFragment addAndShow(int container, BaseFragment fragment, boolean commitNow) {
        String tag = fragment.fragmentTag;
        FragmentManager mgr = this.activity.getSupportFragmentManager();
        FragmentTransaction transaction = mgr.beginTransaction();
        if (fragment.getAnimations() != null && fragment.getPopAnimations() != null)
            transaction.setCustomAnimations(fragment.getAnimations()[0], fragment.getAnimations()[1], fragment.getPopAnimations()[0], fragment.getPopAnimations()[1]);
        transaction.replace(container, fragment, tag);
        transaction.show(fragment);
        transaction.addToBackStack(tag);
        if (commitNow) {
            transaction.commit();
        } else {
            this.transactions.add(transaction);
        }
        mgr.executePendingTransactions();
        this.fragments.add(fragment);
        return fragment;
    }

    /**
     * Clears only the deferred state; the tracked fragment list is kept.
     */
    public void reset() {
        this.manager = null;
        this.transactions.clear();
        this.pendingFragments.clear();
        this.containerId = 0;
    }

    public void setFragments(List<BaseFragment> fragments) {
        this.fragments = fragments;
    }


    /**
     * Reuses a fragment already registered under the target's tag: that fragment is shown and
     * returned in place of the passed target. If removeTarget is given, it is hidden and
     * untracked. No back stack entry is made, and commitNow() applies the change before returning.
     * If the reused fragment is already tracked, it is appended a second time.
     */
    public BaseFragment replaceFragment(int containerId, BaseFragment target, BaseFragment removeTarget, boolean commitNow) {
        String targetTag = target.fragmentTag;
        FragmentManager mgr = this.activity.getSupportFragmentManager();
        FragmentTransaction transaction = mgr.beginTransaction();
        BaseFragment finding = (BaseFragment) mgr.findFragmentByTag(targetTag);
        if (removeTarget != null) {
            transaction.hide(removeTarget);
            this.fragments.remove(removeTarget);
        }
        if (finding == null) {
            transaction.add(containerId, target, targetTag);
        } else {
            target = finding;
            transaction.show(finding);
        }
        this.fragments.add(target);
        if (commitNow) {
            transaction.commitNow();
        } else {
            this.transactions.add(transaction);
        }
        return target;
    }
}
