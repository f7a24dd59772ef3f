package co.eltetor.app.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_actmyrecent 
{
	public static void LS_general(anywheresoftware.b4a.BA _ba, android.view.View _rootpane, anywheresoftware.b4a.keywords.LayoutValues _newsize, java.util.Map _formulascache,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int _width, int _height, float _scale) throws Exception{
LayoutBuilder.setScaleRate(0.3d);
// Centres the image over _width, and odd widths lose half a pixel to integer division.
views.get("imgnoorder").vw.setLeft((int)(((_width)*(0.5d)-views.get("imgnoorder").vw.getWidth()/2)));
}
}
