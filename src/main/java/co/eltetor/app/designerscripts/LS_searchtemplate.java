/*
 * Scales every view in the layout after setting the library's scale rate.
 */
package co.eltetor.app.designerscripts;

import java.util.Map;

public class LS_searchtemplate {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map otherLayoutValues, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws java.lang.Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// The rate set on the line above comes first, so this call runs with it; each entry in the map is
// scaled.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
return;
}
}
