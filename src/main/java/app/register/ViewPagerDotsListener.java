/*
 * Keeps the register screen's page-indicator dots in step with the ViewPager: when a page is
 * selected, every dot is reset to inactive and the selected page's dot is then set to active.
 */
package app.register;

import androidx.viewpager.widget.ViewPager;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.Usales.Activities.RegisterUsalseActivity;

import androidx.core.content.ContextCompat;

public class ViewPagerDotsListener implements ViewPager.OnPageChangeListener {
    public final RegisterUsalseActivity activity;

    public ViewPagerDotsListener(RegisterUsalseActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress and state changes are ignored, so the dots change only once a page is
     * selected.
     */
    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * For example, with pageCount 3 and position 1, dots 0, 1 and 2 are set inactive and then dot
     * 1 is set active; dots needs at least pageCount entries and an entry at position.
     */
    @Override
    public void onPageSelected(int position) {
        RegisterUsalseActivity this_ = this.activity;
        int i = 0;
        // Reset every dot, then highlight the selected page's dot
        while (true) {
            RegisterUsalseActivity current = this.activity;
            // pageCount is read from the activity on every pass, so the loop follows its current
            // value rather than the length of dots.
            if (i >= current.pageCount) {
                break;
            }
            current.dots[i].setImageDrawable(ContextCompat.getDrawable(current.getApplicationContext(), R.drawable.ic_unactive_dot));
            i++;
        }
        // The active dot is drawn last, so it overrides the inactive drawable the loop just gave
        // it.
        this_.dots[position].setImageDrawable(ContextCompat.getDrawable(this_.getApplicationContext(), R.drawable.ic_active_dot));
    }
}
