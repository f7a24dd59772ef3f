package com.sylavio.rv.simplelist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;

import com.sylavio.rv.Amir_RVAdapter;

/** Amir_RVAdapter whose items are single labels: the subs receive a Label as the holder. */
public class Amir_RVSimpleAdapter extends Amir_RVAdapter {
    public void Initialize(BA ba, String eventName) {
        Initialize(ba, eventName, LOOP_NEVER);
    }

    @Override
    protected AbsObjectWrapper<? extends View> newItem(ViewGroup parent) {
        LabelWrapper l = new LabelWrapper();
        l.setObject(new TextView(parent.getContext()));
        return l;
    }
}
