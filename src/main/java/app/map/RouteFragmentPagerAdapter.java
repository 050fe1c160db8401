/*
 * Feeds a ViewPager2 from a list of fragments passed in by the caller: the item count is the list
 * size, and each position returns the fragment at that index.
 */
package app.map;

import androidx.annotation.NonNull;
import androidx.viewpager2.adapter.FragmentViewHolder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.fragment.BaseFragment;

import java.util.List;

public class RouteFragmentPagerAdapter extends FragmentStateAdapter {

    private List<BaseFragment> fragments;

    public RouteFragmentPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<BaseFragment> fragments) {
        super(fragmentActivity);
        // Kept by reference, so the caller's list and this adapter share the same fragments.
        this.fragments = fragments;
    }


    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only delegates; binding works as in FragmentStateAdapter.
        super.onBindViewHolder(holder, position, payloads);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance already in the list rather than building a new one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }


}
