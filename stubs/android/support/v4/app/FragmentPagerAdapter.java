// Stand-in for the support library's FragmentPagerAdapter: hands ViewPager one fragment per page.
package android.support.v4.app;

import android.app.FragmentManager;

public abstract class FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** The manager ViewPager adds the pages' fragments through. */
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }
}
