package co.eltetor.app.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_actmyads 
{
	public static void LS_general(anywheresoftware.b4a.BA _ba, android.view.View _rootpane, anywheresoftware.b4a.keywords.LayoutValues _newsize, java.util.Map _formulascache,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int _width, int _height, float _scale) throws Exception{
LayoutBuilder.setScaleRate(0.3d);
// Left edge is _width/2 minus half the bar's width: _width=480 and width 80 give 200.
views.get("dotprogressbar").vw.setLeft((int)(((_width)*(0.5d)-views.get("dotprogressbar").vw.getWidth()/2)));
}
}
