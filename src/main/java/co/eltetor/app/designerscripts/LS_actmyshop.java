/*
 * Arranges a progress bar, a stacked column of images and labels, and two side-by-side buttons.
 * Widths become heights first, then each top chains off the view above it. The buttons' lefts and
 * widths come from _width and _scale, so the two buttons mirror each other around the centre.
 */
package co.eltetor.app.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_actmyshop 
{
	public static void LS_general(anywheresoftware.b4a.BA _ba, android.view.View _rootpane, anywheresoftware.b4a.keywords.LayoutValues _newsize, java.util.Map _formulascache,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int _width, int _height, float _scale) throws Exception{
LayoutBuilder.setScaleRate(0.3d);
views.get("dotprogressbar").vw.setLeft((int)((_width*0.5d)-views.get("dotprogressbar").vw.getWidth()/2));
// Squaring this image sets the height that the next top reads; running it later would stack the
// icon on the old height.
views.get("imgnonet").vw.setHeight((int)views.get("imgnonet").vw.getWidth());
views.get("imgnoneticon").vw.setHeight((int)views.get("imgnoneticon").vw.getWidth());
views.get("imgnoneticon").vw.setTop((int)(views.get("imgnonet").vw.getTop()+views.get("imgnonet").vw.getHeight()));
views.get("lblnonet").vw.setTop((int)(views.get("imgnoneticon").vw.getTop()+views.get("imgnoneticon").vw.getHeight()));
views.get("lblnonetdes").vw.setTop((int)(views.get("lblnonet").vw.getTop()+views.get("lblnonet").vw.getHeight()));
views.get("imgnoneticon").vw.setLeft((int)((_width*0.5d)-views.get("imgnoneticon").vw.getWidth()/2));
views.get("btnrefresh").vw.setLeft((int)((_width*0.5d)-views.get("btnrefresh").vw.getWidth()/2));
// Two buttons split _width with 20-unit outer margins and a 20-unit gap at the middle, all scaled by
// _scale.
views.get("btncomments").vw.setLeft((int)(_scale*20d));
// With _width=720 and _scale=2, 360-20-40 gives a width of 300.
views.get("btncomments").vw.setWidth((int)(_width*0.5d-_scale*10d-_scale*20d));
views.get("btnads").vw.setLeft((int)(_width*0.5d+_scale*10d));
// With _width=720 and _scale=2, btnads gets left 380 and width 300, matching btncomments' width of 300.
views.get("btnads").vw.setWidth((int)(_width*1d-_scale*20d-(_width*0.5d+_scale*10d)));
}
}
