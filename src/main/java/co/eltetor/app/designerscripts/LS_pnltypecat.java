/*
 * Makes the category image square by giving it the same height as its width.
 */
package co.eltetor.app.designerscripts;

import java.util.Map;

public class LS_pnltypecat {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map otherLayoutValues, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws java.lang.Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Only height changes, so the image's top and width stay as laid out and its bottom edge moves.
views.get("imgshopcat").vw.setHeight(views.get("imgshopcat").vw.getWidth());
return;
}
}
