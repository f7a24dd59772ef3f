/*
 * Centres a progress bar and an image across _width and squares the image. It then places a title
 * relative to the image's bottom edge and sizes a panel to the same height as the image.
 */
package co.eltetor.app.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_actticketcenter 
{
	public static void LS_general(anywheresoftware.b4a.BA _ba, android.view.View _rootpane, anywheresoftware.b4a.keywords.LayoutValues _newsize, java.util.Map _formulascache,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int _width, int _height, float _scale) throws Exception{
LayoutBuilder.setScaleRate(0.3d);
views.get("dotprogressbar").vw.setLeft((int)((_width*0.5d)-views.get("dotprogressbar").vw.getWidth()/2));
views.get("imgnochat").vw.setLeft((int)((_width*0.5d)-views.get("imgnochat").vw.getWidth()/2));
views.get("imgnochat").vw.setHeight((int)views.get("imgnochat").vw.getWidth());
// The title sits 65 scaled units above the image's bottom: top 100, height 300 and _scale 2 give
// 270.
views.get("lblnopmtitle").vw.setTop((int)((views.get("imgnochat").vw.getTop()+views.get("imgnochat").vw.getHeight()-_scale*65d)));
views.get("pnlnochat").vw.setHeight((int)(views.get("imgnochat").vw.getHeight()));
}
}
