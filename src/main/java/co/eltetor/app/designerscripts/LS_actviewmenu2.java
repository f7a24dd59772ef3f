/*
 * Lays out the no-network screen once the parent size is known. It centres the progress bar, the
 * icon panel, the no-network icon and the refresh button horizontally. It squares two images and
 * stacks the icon and both labels directly below the first image.
 */
package co.eltetor.app.designerscripts;

import java.util.Map;

public class LS_actviewmenu2 {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map otherLayoutValues, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws java.lang.Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Centring puts the left edge at half the parent width minus half the view width; with width 720
// and a 200-wide view, left is 360 - 100 = 260.
views.get("dotprogressbar").vw.setLeft((int)((100d*width)/100d*0.5d-(views.get("dotprogressbar").vw.getWidth()/2)));
views.get("pnlimageicon").vw.setLeft((int)((100d*width)/100d*0.5d-(views.get("pnlimageicon").vw.getWidth()/2)));
// Heights are copied from widths before the stacking below reads them, so every later top uses the
// squared sizes.
views.get("imgnonet").vw.setHeight(views.get("imgnonet").vw.getWidth());
views.get("imgnoneticon").vw.setHeight(views.get("imgnoneticon").vw.getWidth());
// Each top is the previous view's top plus its height, so these lines must keep this order or the
// chain below shifts.
views.get("imgnoneticon").vw.setTop((int)((views.get("imgnonet").vw.getTop())+views.get("imgnonet").vw.getHeight()));
views.get("lblnonet").vw.setTop((int)((views.get("imgnoneticon").vw.getTop())+views.get("imgnoneticon").vw.getHeight()));
views.get("lblnonetdes").vw.setTop((int)((views.get("lblnonet").vw.getTop())+views.get("lblnonet").vw.getHeight()));
views.get("imgnoneticon").vw.setLeft((int)((100d*width)/100d*0.5d-(views.get("imgnoneticon").vw.getWidth()/2)));
views.get("btnrefresh").vw.setLeft((int)((100d*width)/100d*0.5d-(views.get("btnrefresh").vw.getWidth()/2)));
return;
}
}
