/*
 * Centres the refresh button and the progress bar horizontally within the parent.
 */
package co.eltetor.app.designerscripts;

import java.util.Map;

public class LS_mainmenu {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map otherLayoutValues, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws java.lang.Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Each left edge is the parent's midpoint minus half that view's own width, so views of different
// widths share one centre line.
views.get("btnrefresh").vw.setLeft((int)((100d*width)/100d*0.5d-(views.get("btnrefresh").vw.getWidth()/2)));
views.get("dotprogressbar").vw.setLeft((int)((100d*width)/100d*0.5d-(views.get("dotprogressbar").vw.getWidth()/2)));
return;
}
}
