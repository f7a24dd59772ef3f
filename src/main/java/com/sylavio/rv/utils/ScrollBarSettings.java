/*
 * Sets the scroll bar thumb and track drawables of a RecyclerView and controls track drawing and
 * alpha. The four drawable setters call public View methods directly. The track flags and the
 * alpha go through bar(), which has the view build its scroll bar drawable and reads it from a
 * private field, and through call(), which invokes a named method on that drawable by reflection.
 * Any reflective failure is rethrown as an unchecked RuntimeException.
 */
package com.sylavio.rv.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The list's scroll bar drawables. Track drawing and alpha live on the view's own scroll bar
 * drawable, which Android does not expose, so it is reached by reflection.
 */
public class ScrollBarSettings {
    private final RecyclerView rv;

    public ScrollBarSettings(RecyclerView rv) {
        this.rv = rv;
    }

    public void setVerticalThumbDrawable(Drawable d) {
        rv.setVerticalScrollbarThumbDrawable(d);
    }

    public void setVerticalTrackDrawable(Drawable d) {
        rv.setVerticalScrollbarTrackDrawable(d);
    }

    public void setHorizontalThumbDrawable(Drawable d) {
        rv.setHorizontalScrollbarThumbDrawable(d);
    }

    public void setHorizontalTrackDrawable(Drawable d) {
        rv.setHorizontalScrollbarTrackDrawable(d);
    }

    /** The view's ScrollBarDrawable, made first if the view has none yet. */
    private Drawable bar() {
        try {
            // Invoked before the field is read, so that the scroll cache and its drawable exist
            // even when the view has not yet drawn scroll bars.
            Method init = View.class.getDeclaredMethod("initializeScrollBarDrawable");
            init.setAccessible(true);
            init.invoke(rv);
            Field f = View.class.getDeclaredField("mScrollCache");
            f.setAccessible(true);
            Object cache = f.get(rv);
            // The field is looked up on the cache object's runtime class, because its type is not
            // public.
            Field b = cache.getClass().getDeclaredField("scrollBar");
            b.setAccessible(true);
            return (Drawable) b.get(cache);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private Object call(String method, Object... arg) {
        try {
            Drawable bar = bar();
            // No argument means a no-parameter method; otherwise exactly one boolean parameter is
            // looked up, so only single-boolean setters can be called, and the autoboxed Boolean
            // is passed through the varargs array.
            return arg.length == 0 ? bar.getClass().getMethod(method).invoke(bar)
                    : bar.getClass().getMethod(method, boolean.class).invoke(bar, arg);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public void setAlwaysDrawHorizontalTrack(boolean b) {
        call("setAlwaysDrawHorizontalTrack", b);
    }

    public void setAlwaysDrawVerticalTrack(boolean b) {
        call("setAlwaysDrawVerticalTrack", b);
    }

    public boolean getAlwaysDrawHorizontalTrack() {
        // call returns the getter's boxed Boolean, which is unboxed here.
        return (Boolean) call("getAlwaysDrawHorizontalTrack");
    }

    public boolean getAlwaysDrawVerticalTrack() {
        return (Boolean) call("getAlwaysDrawVerticalTrack");
    }

    public void setAlpha(int alpha) {
        bar().setAlpha(alpha);
        // Invalidating the list redraws it at once with the new alpha, instead of waiting for the
        // next scroll.
        rv.invalidate();
    }
}
