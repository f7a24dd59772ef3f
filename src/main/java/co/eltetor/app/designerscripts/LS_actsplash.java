/*
 * Squares one image and centres three views across _width, after setting the scale rate first.
 * None of the four lines reads a value another writes, so their order is free.
 */
package co.eltetor.app.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_actsplash 
{
	public static void LS_general(anywheresoftware.b4a.BA _ba, android.view.View _rootpane, anywheresoftware.b4a.keywords.LayoutValues _newsize, java.util.Map _formulascache,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int _width, int _height, float _scale) throws Exception{
LayoutBuilder.setScaleRate(0.3d);
// The height comes from the width, so a 240-wide image ends up 240 high.
views.get("imgupdate").vw.setHeight((int)(views.get("imgupdate").vw.getWidth()));
views.get("btnrefresh").vw.setLeft((int)((_width*0.5d)-views.get("btnrefresh").vw.getWidth()/2));
views.get("imgnoneticon").vw.setLeft((int)((_width*0.5d)-views.get("imgnoneticon").vw.getWidth()/2));
// Centred on _width: _width=720 and a 300-wide title give left 210.
views.get("imgtitle").vw.setLeft((int)((_width*0.5d)-views.get("imgtitle").vw.getWidth()/2));
}
}
