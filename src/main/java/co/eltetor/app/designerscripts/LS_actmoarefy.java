/*
 * Centres one image within another view's width rather than the screen width, after setting the
 * layout scale rate.
 */
package co.eltetor.app.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_actmoarefy 
{
	public static void LS_general(anywheresoftware.b4a.BA _ba, android.view.View _rootpane, anywheresoftware.b4a.keywords.LayoutValues _newsize, java.util.Map _formulascache,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int _width, int _height, float _scale) throws Exception{
// Passes 0.3 to LayoutBuilder's scale rate before any view is moved.
LayoutBuilder.setScaleRate(0.3d);
// Centres within cardview's width instead of _width: cardview 600 and logo 200 give left 200.
views.get("imglogo").vw.setLeft((int)(((views.get("cardview").vw.getWidth())/(double)2-views.get("imglogo").vw.getWidth()/2)));
}
}
