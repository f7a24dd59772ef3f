/*
 * Shows a modal bottom sheet dialog whose content area scrolls, and forwards the sheet's state
 * changes to a named sub on a caller object. _initialize stores the target and prefix and builds
 * the dialog at full width and the given height. It gives the container transparent backgrounds
 * with rounded top corners and attaches a behavior to the container's parent. It then places a new
 * panel inside a NestedScrollView in the dialog panel, shows the dialog and returns the new panel.
 * _hide, _dismiss, _isshowing and _getpanel all act on the dialog held in _navigation.
 */
package lib.bottomsheet.dialog;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class bottomsheetfulldialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
/**
 * Shared by all instances and filled once, by the first instance, from this class's methods.
 */
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
/**
 * Builds BA once per instance but re-runs class_globals on every call, so a repeated _initialize
 * replaces the dialog, the behavior and the tag.
 */
private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "lib.bottomsheet.dialog.bottomsheetfulldialog");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
    }
    if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", lib.bottomsheet.dialog.bottomsheetfulldialog.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _tmppanel = null;
public ir.hitexroid.material.x.Hitex_BottomSheetDialog _navigation = null;
public Object _objtag = null;
public Object _actobj = null;
public String _streventname = "";
public ir.hitexroid.material.x.Hitex_BottomSheetBehavior _behavior = null;
/**
 * Reached through the "Behavior" listener set in _initialize. The call is forwarded to
 * <prefix>_StateChanged only if the target has that sub.
 */
public String  _behavior_statechanged(int _newstate) throws Exception{
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_actobj,_streventname+"_StateChanged")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_actobj,_streventname+"_StateChanged",(Object)(_newstate));};
return "";
}
public String  _class_globals() throws Exception{
_tmppanel = new anywheresoftware.b4a.objects.PanelWrapper();
_navigation = new ir.hitexroid.material.x.Hitex_BottomSheetDialog();
_objtag = new Object();
_actobj = new Object();
_streventname = "";
_behavior = new ir.hitexroid.material.x.Hitex_BottomSheetBehavior();
return "";
}
/**
 * A failure is logged and kept as the last exception instead of thrown.
 */
public String  _dismiss() throws Exception{
try {
_navigation.Dismiss();
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("42228228",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * Returns the dialog panel that holds the scroll view, not the content panel that _initialize
 * returned.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
return _navigation.getPanel();
}
public Object  _gettag() throws Exception{
return _objtag;
}
public String  _hide() throws Exception{
try {
_navigation.Hide();
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("42293764",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * _height is in pixels as given and sets both the dialog panel and the content panel. The target
 * and prefix must be stored before the listener is set up below.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _initialize(anywheresoftware.b4a.BA _ba,Object _actobject,String _strevent,int _height,boolean _cancelable,boolean _canceledontouchoutside) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _c = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.PanelWrapper _newpanel = null;
anywheresoftware.b4j.object.JavaObject _scrollview = null;
_actobj = _actobject;
_streventname = _strevent;
_navigation.Initialize(ba,"Navigation");
_navigation.Create();
_navigation.getPanel().setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
_navigation.getPanel().setHeight(_height);
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_navigation.getPanel().getParent()));
// transparent background with rounded top corners for the sheet container
_c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// 25 dip becomes pixels for the screen, e.g. 50 px at density 2. The next call replaces this
// uniform radius with radii on the top corners only.
_c.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(int) (0),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_v.setBackground((android.graphics.drawable.Drawable)(_c.getObject()));
_setcornerradius(_v,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),(float) (0),(float) (0),(float) (0),(float) (0));
// 32 dip of elevation, scaled to pixels the same way.
_navigation.getPanel().setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))));
// the container's parent gets a transparent background as well
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_v.getParent()));
_c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_c.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(int) (0),(int) (0));
_v.setBackground((android.graphics.drawable.Drawable)(_c.getObject()));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// _p wraps the panel's direct parent, the container styled above. The behavior is taken from that
// container's parent, the view that just got the second transparent background.
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_navigation.getPanel().getParent()));
_behavior = _behavior.From((android.view.View)(_p.getParent()));
_behavior.setFitToContents(anywheresoftware.b4a.keywords.Common.True);
// The "Behavior" prefix routes state changes to _behavior_statechanged.
_behavior.SetUpListener(ba,"Behavior");
_newpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_newpanel.Initialize(ba,"");
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// the returned panel sits inside a NestedScrollView that fills the dialog panel
_scrollview = new anywheresoftware.b4j.object.JavaObject();
_scrollview.InitializeNewInstance("androidx.core.widget.NestedScrollView",new Object[]{(Object)(_r.GetContext(ba))});
// The scroll view's size is fixed from the dialog panel's size at this point: full width and
// _height.
_navigation.getPanel().AddView((android.view.View)(_scrollview.getObject()),(int) (0),(int) (0),_navigation.getPanel().getWidth(),_navigation.getPanel().getHeight());
_scrollview.RunMethod("addView",new Object[]{(Object)(_newpanel.getObject())});
// The content starts exactly as tall as the viewport, e.g. 800 px in an 800 px scroll view, so it
// only scrolls once the caller makes it taller.
_newpanel.setHeight(_height);
// Both cancel flags are set before Show so they apply from the moment the dialog appears.
_navigation.setCancelable(_cancelable);
_navigation.setCanceledOnTouchOutside(_canceledontouchoutside);
_navigation.Show();
return _newpanel;
}
/**
 * Any failure reads as not showing.
 */
public boolean  _isshowing() throws Exception{
try {
return _navigation.getIsShowing();
 } 
       catch (Exception e) {
			ba.setLastException(e);
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * The eight floats reach setCornerRadii in the order given. With any other drawable type nothing
 * changes and no error is raised.
 */
public String  _setcornerradius(anywheresoftware.b4a.objects.ConcreteViewWrapper _view,float _topleftx,float _toplefty,float _toprightx,float _toprighty,float _downrightx,float _downrighty,float _downleftx,float _downlefty) throws Exception{
anywheresoftware.b4j.object.JavaObject _bg = null;
_bg = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _view.getBackground());
// sets the eight corner radii when the background supports it
if (_view.getBackground() instanceof android.graphics.drawable.GradientDrawable) { 
_bg.RunMethod("setCornerRadii",new Object[]{(Object)(new float[]{_topleftx,_toplefty,_toprightx,_toprighty,_downrightx,_downrighty,_downleftx,_downlefty})});
 };
return "";
}
public String  _settag(Object _data) throws Exception{
_objtag = _data;
return "";
}
/**
 * Records the sender and reports SubNotFound for every sub name.
 */
@Override public java.lang.Object callSub(java.lang.String _sub, java.lang.Object _sender, java.lang.Object[] _args) throws java.lang.Exception { BA.senderHolder.set(_sender); return BA.SubDelegator.SubNotFound;}
}
