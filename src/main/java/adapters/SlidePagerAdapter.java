/*
 * Feeds a two-page pager whose pages are both new StepOneFragment instances, titled "Page 0" and
 * "Page 1".
 */
package adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.screens.StepOneFragment;

public class SlidePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public SlidePagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return "Page " + position;
    }

    @Override
    public Fragment getItem(int position) {
        // getCount returns 2, so the pager only requests positions 0 and 1.
        switch (position) {
            case 0:
                return new StepOneFragment();
            case 1:
                return new StepOneFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
