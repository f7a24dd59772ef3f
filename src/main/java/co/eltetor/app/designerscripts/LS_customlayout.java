/*
 * Sizes the view named "custom" to the parent width less a margin. It centres that view
 * horizontally and lifts its bottom edge above the parent's bottom.
 */
package co.eltetor.app.designerscripts;

import java.util.Map;

public class LS_customlayout {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map otherLayoutValues, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws java.lang.Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Width is the parent width minus 80 times scale; width 720 at scale 2 gives 560. It is set first
// because the centring line reads it.
views.get("custom").vw.setWidth((int)((100d*width)/100d*1-80d*scale));
views.get("custom").vw.setLeft((int)((100d*width)/100d*0.5d-(views.get("custom").vw.getWidth()/2)));
// Top is the parent height minus 100 times scale minus the view height, leaving 100 times scale
// below it.
views.get("custom").vw.setTop((int)((100d*height)/100d*1-100d*scale-views.get("custom").vw.getHeight()));
return;
}
}
