// Stand-in for the AX_RVSwipeRefreshLayout B4X library class, on androidx SwipeRefreshLayout: takes
// the given view's place and holds it; a pull raises <EventName>_onRefresh.
package co.eltetor.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ax_rvswiperefreshlayout extends B4AClass.ImplB4AClass {
    private SwipeRefreshLayout _srl;

    public void _initialize(BA ba, Object callback, String eventName, ViewWrapper<?> view) {
        this.ba = ba;
        final String ev = eventName.toLowerCase(BA.cul) + "_onrefresh";
        View v = view.getObject();
        ViewGroup parent = (ViewGroup) v.getParent();
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int index = parent.indexOfChild(v);
        parent.removeView(v);
        _srl = new SwipeRefreshLayout(v.getContext());
        // the view keeps B4A params (its wrapper reads them); the swipe layout fills it to its own size
        _srl.addView(v, new BALayout.LayoutParams(0, 0, lp.width, lp.height));
        parent.addView(_srl, index, lp);
        _srl.setOnRefreshListener(() -> ba.raiseEvent(ax_rvswiperefreshlayout.this, ev));
    }

    public void _setprogressbackgroundcolor(int color) {
        _srl.setProgressBackgroundColorSchemeColor(color);
    }

    public void _setprogresscolors(int[] colors) {
        _srl.setColorSchemeColors(colors);
    }
}
