/*
 * Makes one image square by setting its height to its current width, after setting the layout
 * scale rate.
 */
package co.eltetor.app.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_actsetcity 
{
	public static void LS_general(anywheresoftware.b4a.BA _ba, android.view.View _rootpane, anywheresoftware.b4a.keywords.LayoutValues _newsize, java.util.Map _formulascache,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int _width, int _height, float _scale) throws Exception{
LayoutBuilder.setScaleRate(0.3d);
// A 300-wide image becomes 300 high.
views.get("imgcity").vw.setHeight((int)views.get("imgcity").vw.getWidth());
}
}
