package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mirefen.acmapp.R;

public class OnboardingPagerAdapter extends PagerAdapter {

    // Context used to load strings and inflate pages
    public Context context;

    public String[] titles;
    public String[] descriptions;

    public OnboardingPagerAdapter(Context context) {
        // Get the context
        this.context = context;
        // titles and descriptions must keep the same length and order. getCount uses
        // titles.length, and instantiateItem reads descriptions at the same position.
        titles = new String[]{context.getResources().getString(R.string.mirefen), context.getResources().getString(R.string.fiber), context.getResources().getString(R.string.privacy)};
        descriptions = new String[]{context.getResources().getString(R.string.mirefen_desc), context.getResources().getString(R.string.fiber_desc), context.getResources().getString(R.string.privacey_desc)};

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove the page from the view
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the key object.
        return view == object;  // Check if the view is associated with the object
    }

    @Override
    public int getCount() {
        return titles.length;  // Return the total number of pages (titles array length)
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflate the view for the current position
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The page is inflated without a parent. It is attached to the pager by the addView call
        // below.
        View view = inflater.inflate(R.layout.custom_layout, null);

        TextView title = view.findViewById(R.id.title);
        TextView body = view.findViewById(R.id.body);

        title.setText(titles[position]);
        body.setText(descriptions[position]);


        ((ViewPager) container).addView(view, 0);  // Add the view to the container (ViewPager)

        return view;  // Return the inflated view as the object for the current position
    }

}
