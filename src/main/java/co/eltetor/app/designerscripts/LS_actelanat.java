package co.eltetor.app.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_actelanat 
{
	public static void LS_general(anywheresoftware.b4a.BA _ba, android.view.View _rootpane, anywheresoftware.b4a.keywords.LayoutValues _newsize, java.util.Map _formulascache,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int _width, int _height, float _scale) throws Exception{
LayoutBuilder.setScaleRate(0.3d);
// Centres the bar: _width=720 and width 100 give left 310, and a bar wider than _width gets a negative left.
views.get("dotprogressbar").vw.setLeft((int)(((_width)*(0.5d)-views.get("dotprogressbar").vw.getWidth()/2)));
}
}
