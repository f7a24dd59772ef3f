// Stand-in for the Hitex CardView B4A library: wraps com.card.CustomCardView (an androidx CardView);
// getPanel is the panel inside the card. As a layout custom view it takes the base panel's place,
// colour and visibility; props: "radius" and "elevation" in dip.
package ir.cardview;

import android.graphics.drawable.ColorDrawable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.card.CustomCardView;

public class Hitex_CardView extends ViewWrapper<CustomCardView> implements Common.DesignerCustomView {
    private BA ba;
    private String eventName;

    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject)
            setObject(new CustomCardView(ba.context));
        super.innerInitialize(ba, eventName, true);
    }

    @Override
    public void _initialize(BA ba, Object module, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props) {
        Initialize(ba, eventName);
        if (base.getBackground() instanceof ColorDrawable)
            getObject().setCardBackgroundColor(((ColorDrawable) base.getBackground()).getColor());
        if (props.Get("radius") != null)
            setRadius(Common.DipToCurrent((int) BA.ObjectToNumber(props.Get("radius"))));
        if (props.Get("elevation") != null)
            setElevation(Common.DipToCurrent((int) BA.ObjectToNumber(props.Get("elevation"))));
        replaceBase(base);
    }

    public PanelWrapper getPanel() {
        return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), getObject().panel);
    }

    public void setRadius(float radius) {
        getObject().setRadius(radius);
    }

    @Override
    public void setElevation(float elevation) {
        getObject().setCardElevation(elevation);
    }

    public void setMaxElevation(float elevation) {
        getObject().setMaxCardElevation(elevation);
    }

    public void setPreventCornerOverlap(boolean prevent) {
        getObject().setPreventCornerOverlap(prevent);
    }
}
