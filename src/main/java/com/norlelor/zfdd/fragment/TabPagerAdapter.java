/*
 * Supplies three tabs to a ViewPager: positions 0, 1 and 2 map to the TeamFragment, RouteFragment
 * and GuideFragment instances returned by their getInstance methods. getPageTitle reads the title
 * at the same index.
 */
package com.norlelor.zfdd.fragment;

import android.support.v4.app.Fragment;

public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter
{

    private static final String titles[] = {
        "\u8BE6\u60C5", "\u884C\u7A0B", "\u5BFC\u6E38"
    };

    public TabPagerAdapter(android.support.v4.app.FragmentManager fm)
    {
        super(fm);
    }

    public Fragment getItem(int i)
    {
        Fragment fragment = null;
        switch(i)
        {
        case 0:
            fragment = TeamFragment.getInstance();
            break;

        case 1:
            fragment = RouteFragment.getInstance();
            break;

        case 2:
            fragment = GuideFragment.getInstance();
            break;
        }
        return fragment;
    }

    /**
     * The tab count comes from titles, so adding a title needs a matching case in getItem, which
     * returns null for any other index.
     */
    public int getCount()
    {
        return titles.length;
    }

    public CharSequence getPageTitle(int i)
    {
        return titles[i];
    }

}
