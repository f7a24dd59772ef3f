// Replaces part of the B4A runtime: the base wrapper of every view (events, position, common properties).
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    /** Ids given to new views; each activity resets it. */
    public static int lastId;

    /** Creates the view (the subclass's kind) and wires its events. */
    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, false);
    }

    /**
     * Subclasses create their view here unless keepOldObject; this part gives the view an id and
     * params and wires <event>_click, _longclick and (panels) _touch when the module has those subs.
     */
    public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
        final T v = getObject();
        if (v.getId() == View.NO_ID)
            v.setId(++lastId);
        lp();
        final String ev = eventName.toLowerCase(BA.cul);
        if (ev.length() == 0)
            return;
        if (ba.subExists(ev + "_click"))
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View x) {
                    ba.raiseEvent(v, ev + "_click");
                }
            });
        if (ba.subExists(ev + "_longclick"))
            v.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View x) {
                    ba.raiseEvent(v, ev + "_longclick");
                    return true;
                }
            });
        if (v instanceof BALayout && ba.subExists(ev + "_touch"))
            v.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View x, MotionEvent e) {
                    ba.raiseEvent(v, ev + "_touch", e.getAction(), e.getX(), e.getY());
                    return true;
                }
            });
    }

    /** The view, or null when not initialized. */
    public T getObjectOrNull() {
        return getObject();
    }

    /** Size from the layout params; a view sized by its parent reports its laid-out (or parent's) size. */
    static int size(View v, boolean width) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int s = lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : width ? lp.width : lp.height;
        if (s >= 0)
            return s;
        int m = width ? v.getWidth() : v.getHeight();
        if (m == 0 && s == ViewGroup.LayoutParams.MATCH_PARENT && v.getParent() instanceof View)
            return size((View) v.getParent(), width);
        return m;
    }

    /** The view's params; a view without any gets BALayout params (so its size can be set before it is added). */
    private ViewGroup.LayoutParams lp() {
        View v = getObject();
        if (v.getLayoutParams() == null)
            v.setLayoutParams(new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v.getLayoutParams();
    }

    private BALayout.LayoutParams pos() {
        ViewGroup.LayoutParams lp = lp();
        return lp instanceof BALayout.LayoutParams ? (BALayout.LayoutParams) lp : null;
    }

    public int getLeft() {
        BALayout.LayoutParams lp = pos();
        return lp != null ? lp.left : getObject().getLeft();
    }

    public void setLeft(int left) {
        BALayout.LayoutParams lp = pos();
        if (lp != null) {
            lp.left = left;
            getObject().requestLayout();
        }
    }

    public int getTop() {
        BALayout.LayoutParams lp = pos();
        return lp != null ? lp.top : getObject().getTop();
    }

    public void setTop(int top) {
        BALayout.LayoutParams lp = pos();
        if (lp != null) {
            lp.top = top;
            getObject().requestLayout();
        }
    }

    public int getWidth() {
        return size(getObject(), true);
    }

    public void setWidth(int width) {
        lp().width = width;
        getObject().requestLayout();
    }

    public int getHeight() {
        return size(getObject(), false);
    }

    public void setHeight(int height) {
        lp().height = height;
        getObject().requestLayout();
    }

    public void SetLayout(int left, int top, int width, int height) {
        setLeft(left);
        setTop(top);
        setWidth(width);
        setHeight(height);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getEnabled() {
        return getObject().isEnabled();
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    /** A shaped (GradientDrawable) background keeps its shape and takes the colour; else a plain colour. */
    public void setColor(int color) {
        Drawable d = getObject().getBackground();
        if (d instanceof GradientDrawable)
            ((GradientDrawable) d.mutate()).setColor(color);
        else
            getObject().setBackground(new ColorDrawable(color));
    }

    public Drawable getBackground() {
        return getObject().getBackground();
    }

    public void setBackground(Drawable d) {
        getObject().setBackground(d);
    }

    public void setElevation(float elevation) {
        getObject().setElevation(elevation);
    }

    public Object getParent() {
        return getObject().getParent();
    }

    public void BringToFront() {
        getObject().bringToFront();
        if (getObject().getParent() instanceof View)
            ((View) getObject().getParent()).invalidate();
    }

    public void SendToBack() {
        T v = getObject();
        if (v.getParent() instanceof ViewGroup) {
            ViewGroup p = (ViewGroup) v.getParent();
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            p.removeView(v);
            p.addView(v, 0, lp);
        }
    }

    /** A designer custom view takes its base panel's place: index, rect and visibility; the panel goes. */
    protected void replaceBase(PanelWrapper base) {
        ViewGroup parent = (ViewGroup) base.getObject().getParent();
        parent.addView(getObject(), parent.indexOfChild(base.getObject()),
                new BALayout.LayoutParams(base.getLeft(), base.getTop(), base.getWidth(), base.getHeight()));
        getObject().setVisibility(base.getObject().getVisibility());
        base.RemoveView();
    }

    public void RemoveView() {
        if (getObject().getParent() instanceof ViewGroup)
            ((ViewGroup) getObject().getParent()).removeView(getObject());
    }

    public boolean RequestFocus() {
        return getObject().requestFocus();
    }
}
