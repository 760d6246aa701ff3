package app.register;

import androidx.viewpager.widget.ViewPager;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.Usales.Activities.RegisterUsalseActivity;

import compat.PermissionCompat;

public class ViewPagerDotsListener implements ViewPager.i_2 {
    public final RegisterUsalseActivity activity;

    public ViewPagerDotsListener(RegisterUsalseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {

    }

    @Override
    public void c(int state) {

    }

    @Override
    public void d(int position) {
        RegisterUsalseActivity this_ = this.activity;
        int i = 0;
        // Reset every dot, then highlight the selected page's dot
        while (true) {
            RegisterUsalseActivity current = this.activity;
            if (i >= current.dotsCount) {
                break;
            }
            current.dots[i].setImageDrawable(PermissionCompat.getDrawable(current.getApplicationContext(), R.drawable.ic_unactive_dot));
            i++;
        }
        this_.dots[position].setImageDrawable(PermissionCompat.getDrawable(this_.getApplicationContext(), R.drawable.ic_active_dot));
    }
}
