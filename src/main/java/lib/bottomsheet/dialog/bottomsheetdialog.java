/*
 * Wraps a bottom sheet dialog so a caller gets one full-width panel of a chosen height to fill
 * with views. _initialize links to the runtime, builds and styles the dialog, shows it and returns
 * its panel. _hide, _dismiss and _isshowing then act on that same dialog, held in _navigation.
 * Rounding works by giving the panel's container a transparent background and passing eight radii
 * to _setcornerradius. _settag and _gettag keep one caller object alongside the dialog.
 */
package lib.bottomsheet.dialog;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class bottomsheetdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
/**
 * Shared by all instances: the first instance fills it from this class's methods, and later
 * instances reuse the same map.
 */
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
/**
 * Creates this instance's BA only on the first call, but runs class_globals on every call, so a
 * repeated _initialize replaces _navigation and resets the tag. In shell mode class_globals is
 * invoked by reflection, otherwise through the event mechanism.
 */
private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "lib.bottomsheet.dialog.bottomsheetdialog");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
    }
    if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", lib.bottomsheet.dialog.bottomsheetdialog.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _tmppanel = null;
public ir.hitexroid.material.x.Hitex_BottomSheetDialog _navigation = null;
public Object _objtag = null;
public String  _class_globals() throws Exception{
_tmppanel = new anywheresoftware.b4a.objects.PanelWrapper();
_navigation = new ir.hitexroid.material.x.Hitex_BottomSheetDialog();
_objtag = new Object();
return "";
}
public String  _dismiss() throws Exception{
// A failure is stored as the last exception and logged instead of thrown, so the caller always
// gets an empty string back.
try {
_navigation.Dismiss();
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("41703940",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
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
anywheresoftware.b4a.keywords.Common.LogImpl("41769476",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * _height is used in pixels exactly as given, with no dip scaling. Create must run before
 * getPanel, and the styling below reads the panel's parent right after Create.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _initialize(anywheresoftware.b4a.BA _ba,int _height,boolean _cancelable,boolean _canceledontouchoutside) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _c = null;
// Events from the dialog use the prefix Navigation.
_navigation.Initialize(ba,"Navigation");
_navigation.Create();
// PerXToCurrent(100) is 100% of the activity width.
_navigation.getPanel().setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
_navigation.getPanel().setHeight(_height);
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_navigation.getPanel().getParent()));
// transparent background with rounded top corners for the sheet container
_c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// DipToCurrent scales 25 dip to pixels for the screen, e.g. 50 px at density 2. This uniform
// radius is then replaced by the top-only radii set next.
_c.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(int) (0),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_v.setBackground((android.graphics.drawable.Drawable)(_c.getObject()));
// Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left. Only the two top
// corners get 25 dip, so the bottom corners stay square.
_setcornerradius(_v,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),(float) (0),(float) (0),(float) (0),(float) (0));
// Elevation is given in dip so the shadow looks the same on every density, e.g. 64 px at density
// 2.
_navigation.getPanel().setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))));
// the container's parent gets a transparent background as well
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_v.getParent()));
_c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_c.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(int) (0),(int) (0));
_v.setBackground((android.graphics.drawable.Drawable)(_c.getObject()));
// Both cancel flags are set before Show so they apply from the moment the dialog appears.
_navigation.setCancelable(_cancelable);
_navigation.setCanceledOnTouchOutside(_canceledontouchoutside);
_navigation.AddTranslucentFlag();
_navigation.Show();
// Callers add their content to this panel; it is the same panel _hide and _dismiss act on through
// _navigation.
return _navigation.getPanel();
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
