/*
 * Pages a fixed set of fragments with a title per page. addFragment appends to two parallel lists,
 * so index i of fragments and titles always belong together, and the page count is the size of the
 * fragment list. addFragment does not call notifyDataSetChanged.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class PagerAdapterImpl extends FragmentPagerAdapter {

    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public PagerAdapterImpl(FragmentManager fm) {
        super(fm);
    }

    /**
     * Adds to both lists in one step, keeping them the same length so getPageTitle stays in range
     * for each page.
     */
    public final void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

}
