/*
 * Lays out the no-network screen for the given parent size. It centres the progress bar, the
 * no-network icon and the refresh button horizontally. It makes two images square and places the
 * icon and its two labels one under another.
 */
package co.eltetor.app.designerscripts;

import java.util.Map;

public class LS_actviewmenu3 {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map otherLayoutValues, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws java.lang.Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// The left edge is the parent's midpoint minus half the view width; the integer halving drops half
// a pixel for odd widths, so 201 gives 100.
views.get("dotprogressbar").vw.setLeft((int)((100d*width)/100d*0.5d-(views.get("dotprogressbar").vw.getWidth()/2)));
// Squaring comes first because the top offsets below add these heights.
views.get("imgnonet").vw.setHeight(views.get("imgnonet").vw.getWidth());
views.get("imgnoneticon").vw.setHeight(views.get("imgnoneticon").vw.getWidth());
views.get("imgnoneticon").vw.setTop((int)((views.get("imgnonet").vw.getTop())+views.get("imgnonet").vw.getHeight()));
// Each label starts where the view above it ends, so moving a line breaks everything stacked after
// it.
views.get("lblnonet").vw.setTop((int)((views.get("imgnoneticon").vw.getTop())+views.get("imgnoneticon").vw.getHeight()));
views.get("lblnonetdes").vw.setTop((int)((views.get("lblnonet").vw.getTop())+views.get("lblnonet").vw.getHeight()));
views.get("imgnoneticon").vw.setLeft((int)((100d*width)/100d*0.5d-(views.get("imgnoneticon").vw.getWidth()/2)));
views.get("btnrefresh").vw.setLeft((int)((100d*width)/100d*0.5d-(views.get("btnrefresh").vw.getWidth()/2)));
return;
}
}
