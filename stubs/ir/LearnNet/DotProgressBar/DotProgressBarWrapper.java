// Stand-in for the LearnNet DotProgressBar B4A library: a row of dots in which the lit dot moves
// along while the view is drawn. As a layout custom view it takes the base panel's place.
package ir.LearnNet.DotProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class DotProgressBarWrapper extends ViewWrapper<DotProgressBarWrapper.Dots> implements Common.DesignerCustomView {
    private BA ba;
    private String eventName;

    public static class Dots extends View {
        int amount = 5, startColor = 0xFFBDBDBD, endColor = 0xFF616161;
        long animationTime = 300;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public Dots(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas c) {
            int lit = (int) ((SystemClock.uptimeMillis() / Math.max(1, animationTime)) % amount);
            float step = getWidth() / (float) amount, r = Math.min(step / 3, getHeight() / 2f);
            for (int i = 0; i < amount; i++) {
                paint.setColor(i == lit ? endColor : startColor);
                c.drawCircle(step * (i + 0.5f), getHeight() / 2f, i == lit ? r : r * 0.7f, paint);
            }
            postInvalidateDelayed(animationTime);
        }
    }

    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject)
            setObject(new Dots(ba.context));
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
        replaceBase(base);
    }

    public void setDotAmount(int amount) { getObject().amount = Math.max(1, amount); getObject().invalidate(); }
    public void setStartColor(int color) { getObject().startColor = color; getObject().invalidate(); }
    public void setEndColor(int color) { getObject().endColor = color; getObject().invalidate(); }
    public void setAnimationTime(long ms) { getObject().animationTime = ms; }
}
