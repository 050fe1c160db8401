package app.map;

import a.b.i0;
import a.i0.a.a_2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.fragment.BaseFragment;

import java.util.List;

/**
 * Page count and order come straight from the list passed in, which is kept by reference.
 */
public class RouteFragmentPagerAdapter extends FragmentStateAdapter {

    private List<BaseFragment> fragments;

    public RouteFragmentPagerAdapter(@i0 FragmentActivity fragmentActivity, List<BaseFragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }


    @Override
    public void onBindViewHolder(@i0 a_2 holder, int position, @i0 List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @i0
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance already held in the list, not a new fragment.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }


}
