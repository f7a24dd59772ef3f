package co.eltetor.app.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_actcomplex 
{
	public static void LS_general(anywheresoftware.b4a.BA _ba, android.view.View _rootpane, anywheresoftware.b4a.keywords.LayoutValues _newsize, java.util.Map _formulascache,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int _width, int _height, float _scale) throws Exception{
LayoutBuilder.setScaleRate(0.3d);
// Both views are centred across _width: _width=1080 and a 400-wide image put its left edge at 340.
views.get("imgnoorder").vw.setLeft((int)(((_width)*(0.5d)-views.get("imgnoorder").vw.getWidth()/2)));
views.get("dotprogressbar").vw.setLeft((int)(((_width)*(0.5d)-views.get("dotprogressbar").vw.getWidth()/2)));
}
}
