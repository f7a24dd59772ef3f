/*
 * Centres the add-new-ad button horizontally within the parent's width.
 */
package co.eltetor.app.designerscripts;

import java.util.Map;

public class LS_mainpager {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map otherLayoutValues, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws java.lang.Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Left is half the parent width minus half the button width; width 1080 and button 400 give 340.
views.get("btnaddnewad").vw.setLeft((int)((100d*width)/100d*0.5d-(views.get("btnaddnewad").vw.getWidth()/2)));
return;
}
}
