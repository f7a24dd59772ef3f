// Stand-in for the AHViewPager B4A library on androidx.viewpager: shows an AHPageContainer's pages;
// swiping can be switched off. As a layout custom view it takes the base panel's place.
package de.amberhome.viewpager;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class AHViewPager extends ViewWrapper<AHViewPager.Pager> implements Common.DesignerCustomView {
    private BA ba;
    private String eventName;

    public static class Pager extends ViewPager {
        boolean pagingEnabled = true;

        public Pager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return pagingEnabled && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return pagingEnabled && super.onTouchEvent(ev);
        }
    }

    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject)
            setObject(new Pager(ba.context));
        super.innerInitialize(ba, "", true);
    }

    @Override
    public void _initialize(BA ba, Object module, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props) {
        Initialize(ba, eventName);
        replaceBase(base);
    }

    /** All pages stay attached, so views on pages not shown can be used. */
    public void setPageContainer(AHPageContainer container) {
        getObject().setOffscreenPageLimit(Math.max(1, container.adapter.getCount() - 1));
        getObject().setAdapter(container.adapter);
    }

    public void GotoPage(int page, boolean smoothScroll) {
        getObject().setCurrentItem(page, smoothScroll);
    }

    public int getCurrentPage() {
        return getObject().getCurrentItem();
    }

    public void setPagingEnabled(boolean enabled) {
        getObject().pagingEnabled = enabled;
    }
}
