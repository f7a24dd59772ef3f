/*
 * Sizes a slider panel from its own width and stacks two panels beneath it, each top reading the
 * height set just before.
 */
package co.eltetor.app.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_actsubcat 
{
	public static void LS_general(anywheresoftware.b4a.BA _ba, android.view.View _rootpane, anywheresoftware.b4a.keywords.LayoutValues _newsize, java.util.Map _formulascache,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int _width, int _height, float _scale) throws Exception{
LayoutBuilder.setScaleRate(0.3d);
// The height is a 16:9 ratio plus 40 scaled units: width 640 and _scale 2 give 360+80=440.
views.get("pnlslider").vw.setHeight((int)(views.get("pnlslider").vw.getWidth()*(double)9/16+_scale*40d));
views.get("pnlcats").vw.setTop((int)(views.get("pnlslider").vw.getTop()+views.get("pnlslider").vw.getHeight()+_scale*20d));
views.get("pnlsuggest").vw.setTop((int)(views.get("pnlcats").vw.getTop()+views.get("pnlcats").vw.getHeight()));
}
}
