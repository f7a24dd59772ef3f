package co.eltetor.app.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_actabout 
{
	public static void LS_general(anywheresoftware.b4a.BA _ba, android.view.View _rootpane, anywheresoftware.b4a.keywords.LayoutValues _newsize, java.util.Map _formulascache,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int _width, int _height, float _scale) throws Exception{
LayoutBuilder.setScaleRate(0.3d);
// Centres horizontally using _width as the span: _width=720 and a 200-wide logo give left 260.
views.get("imglogo").vw.setLeft((int)(((_width)*(0.5d)-views.get("imglogo").vw.getWidth()/2)));
// Only the left edge moves; the panel keeps its own width.
views.get("pnlcontact").vw.setLeft((int)(((_width)*(0.5d)-views.get("pnlcontact").vw.getWidth()/2)));
}
}
