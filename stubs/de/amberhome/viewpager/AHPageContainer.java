// Stand-in for the AHViewPager B4A library's page container: the pages (views) an AHViewPager shows,
// as an androidx PagerAdapter (a new one per Initialize).
package de.amberhome.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class AHPageContainer {
    Pages adapter;

    static class Pages extends PagerAdapter {
        final ArrayList<View> views = new ArrayList<>();

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /** The page keeps the width/height set in code in its params (the pager sizes it to itself). */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View v = views.get(position);
            ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
            if (v.getLayoutParams() != null) {
                lp.width = v.getLayoutParams().width;
                lp.height = v.getLayoutParams().height;
            }
            if (v.getParent() instanceof ViewGroup)
                ((ViewGroup) v.getParent()).removeView(v);
            container.addView(v, lp);
            return v;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public void Initialize(BA ba) {
        adapter = new Pages();
    }

    public void AddPage(View page, String title) {
        adapter.views.add(page);
        adapter.notifyDataSetChanged();
    }
}
