/*
 * Adjusts views after layout: it centres several across _width, makes two images square, then
 * stacks an icon and two labels down from the first image. Each stacked top reads the top and
 * height of the view above it, so the squaring lines must run first.
 */
package co.eltetor.app.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_actcomments 
{
	public static void LS_general(anywheresoftware.b4a.BA _ba, android.view.View _rootpane, anywheresoftware.b4a.keywords.LayoutValues _newsize, java.util.Map _formulascache,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int _width, int _height, float _scale) throws Exception{
LayoutBuilder.setScaleRate(0.3d);
views.get("dotprogressbar").vw.setLeft((int)(((_width)*(0.5d)-views.get("dotprogressbar").vw.getWidth()/2)));
views.get("imglogo").vw.setLeft((int)(((_width)*(0.5d)-views.get("imglogo").vw.getWidth()/2)));
// Squaring runs before stacking because the icon's top reads this height.
views.get("imgnonet").vw.setHeight((int)views.get("imgnonet").vw.getWidth());
views.get("imgnoneticon").vw.setHeight((int)views.get("imgnoneticon").vw.getWidth());
views.get("imgnoneticon").vw.setTop((int)(views.get("imgnonet").vw.getTop()+views.get("imgnonet").vw.getHeight()));
// With the icon at top 250 and height 100, the label's top becomes 350.
views.get("lblnonet").vw.setTop((int)(views.get("imgnoneticon").vw.getTop()+views.get("imgnoneticon").vw.getHeight()));
views.get("lblnonetdes").vw.setTop((int)(views.get("lblnonet").vw.getTop()+views.get("lblnonet").vw.getHeight()));
// Horizontal centring on _width runs after the vertical stacking.
views.get("imgnoneticon").vw.setLeft((int)(((_width)*(0.5d)-views.get("imgnoneticon").vw.getWidth()/2)));
views.get("btnrefresh").vw.setLeft((int)(((_width)*(0.5d)-views.get("btnrefresh").vw.getWidth()/2)));
views.get("pnlstar").vw.setLeft((int)(((_width)*(0.5d)-views.get("pnlstar").vw.getWidth()/2)));
}
}
