/*
 * Turns a view group supplied by the caller into an inline bottom sheet and forwards the sheet's
 * state changes to a named sub on a target object. _initialize stores that target and an event
 * prefix. One of the two make methods then loads the bottom_sheet layout into the group, adds a
 * panel of the chosen height to the layout's bottom_sheet_panel view, attaches a behavior to the
 * bottom_sheet view and raises <prefix>_Ready. _makebottomsheet wraps a body panel in a
 * NestedScrollView, while _makebottomsheet2 does not. The state and visibility methods act on the
 * behavior stored by the make methods, so they should follow one of those calls.
 */
package lib.bottomsheet.dialog;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class bottomsheetfull extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
/**
 * Shared by all instances and filled once, by the first instance, from this class's methods.
 */
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
/**
 * Builds BA once per instance but re-runs class_globals on every call, which resets _behavior, _p,
 * the tag and the target.
 */
private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "lib.bottomsheet.dialog.bottomsheetfull");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
    }
    if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", lib.bottomsheet.dialog.bottomsheetfull.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _tmppanel = null;
public Object _objtag = null;
/**
 * The target object and the event prefix. Together they form the names <prefix>_Ready and
 * <prefix>_StateChanged, which are looked up on the target.
 */
public Object _actobj = null;
public String _streventname = "";
public int _intheight = 0;
public anywheresoftware.b4a.object.XmlLayoutBuilder _xml = null;
public ir.hitexroid.material.x.Hitex_BottomSheetBehavior _behavior = null;
/**
 * Body panel. Only _makebottomsheet initializes it, and _setradius checks for that.
 */
public anywheresoftware.b4a.objects.PanelWrapper _p = null;
/**
 * These hold the behavior's state constants, copied in class_globals, so callers can compare them
 * with _getstate or pass them to _setstate.
 */
public int _state_expanded = 0;
public int _state_half_expanded = 0;
public int _state_hidden = 0;
public int _state_collapsed = 0;
/**
 * Reached through the "Behavior" listener prefix set in the make methods. The call is forwarded
 * only if the target has the sub, so a target without it is skipped silently, e.g. prefix "Sheet"
 * calls Sheet_StateChanged with the new state.
 */
public String  _behavior_statechanged(int _newstate) throws Exception{
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_actobj,_streventname+"_StateChanged")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_actobj,_streventname+"_StateChanged",(Object)(_newstate));};
return "";
}
public String  _class_globals() throws Exception{
_tmppanel = new anywheresoftware.b4a.objects.PanelWrapper();
_objtag = new Object();
_actobj = new Object();
_streventname = "";
_intheight = 0;
_xml = new anywheresoftware.b4a.object.XmlLayoutBuilder();
_behavior = new ir.hitexroid.material.x.Hitex_BottomSheetBehavior();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_state_expanded = _behavior.STATE_EXPANDED;
_state_half_expanded = _behavior.STATE_HALF_EXPANDED;
_state_hidden = _behavior.STATE_HIDDEN;
_state_collapsed = _behavior.STATE_COLLAPSED;
return "";
}
public String  _collapse() throws Exception{
// A failure is logged and kept as the last exception instead of thrown.
try { 
_behavior.setState(_behavior.STATE_COLLAPSED);
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("4917508",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbody() throws Exception{
return _p;
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
return _tmppanel;
}
/**
 * Has no try block, so an error from the behavior reaches the caller.
 */
public int  _getstate() throws Exception{
return _behavior.getState();
}
public Object  _gettag() throws Exception{
return _objtag;
}
public String  _hide() throws Exception{
try { 
_behavior.setState(_behavior.STATE_HIDDEN);
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("4983044",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * Returns this so a make method can be chained. Calling it again resets every field through
 * class_globals.
 */
public lib.bottomsheet.dialog.bottomsheetfull  _initialize(anywheresoftware.b4a.BA _ba,Object _actobject,String _strevent) throws Exception{
innerInitialize(_ba);
_actobj = _actobject;
_streventname = _strevent;
return this;
}
public boolean  _isshowing() throws Exception{
try { 
// Only the expanded and half-expanded states count as showing. Collapsed (peeking) and hidden both
// return false, as does any failure.
if (_behavior.getState()==_behavior.STATE_EXPANDED || _behavior.getState()==_behavior.STATE_HALF_EXPANDED) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * _v must wrap a ViewGroup, because the layout is loaded into it. _height and _peekheight are
 * pixels as given.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _makebottomsheet(anywheresoftware.b4a.objects.ConcreteViewWrapper _v,int _height,int _peekheight,boolean _backdrop) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4j.object.JavaObject _sheetpanel = null;
anywheresoftware.b4j.object.JavaObject _scrollview = null;
_intheight = _height;
// The later lookups by name depend on this layout containing views named bottom_sheet and
// bottom_sheet_panel.
_xml.LoadXmlLayout(ba,(android.view.ViewGroup)(_v.getObject()),"bottom_sheet");
_tmppanel.Initialize(ba,"");
_tmppanel.setHeight(_intheight);
_tmppanel.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
_sheetpanel = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _xml.GetView(ba,"bottom_sheet_panel"));
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// the body panel is placed inside a NestedScrollView that fills tmpPanel
_scrollview = new anywheresoftware.b4j.object.JavaObject();
_scrollview.InitializeNewInstance("androidx.core.widget.NestedScrollView",new Object[]{(Object)(_r.GetContext(ba))});
_p.Initialize(ba,"");
// The body takes tmpPanel's size, e.g. _height 600 gives a 600 px body inside a 600 px scroll
// view. Content taller than that scrolls.
_p.setHeight(_tmppanel.getHeight());
_p.setWidth(_tmppanel.getWidth());
_scrollview.RunMethod("addView",new Object[]{(Object)(_p.getObject())});
// The scroll view fills tmpPanel from its top-left corner.
_tmppanel.AddView((android.view.View)(_scrollview.getObject()),(int) (0),(int) (0),_tmppanel.getWidth(),_tmppanel.getHeight());
_sheetpanel.RunMethod("addView",new Object[]{(Object)(_tmppanel.getObject())});
// Replaces the placeholder from class_globals with the behavior of the layout's bottom_sheet view.
// Every later state call goes to this object.
_behavior = _behavior.From((android.view.View)(_xml.GetView(ba,"bottom_sheet")));
// _backdrop decides whether the sheet may be hidden.
_behavior.setHideable(_backdrop);
_behavior.setFitToContents(anywheresoftware.b4a.keywords.Common.True);
_behavior.setPeekHeight(_peekheight);
// The "Behavior" prefix routes state changes to _behavior_statechanged.
_behavior.SetUpListener(ba,"Behavior");
// Ready fires before this method returns, so a handler that needs the body should fetch it with
// _getbody rather than rely on the return value.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_actobj,_streventname+"_Ready")==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_actobj,_streventname+"_Ready");};
return _p;
}
/**
 * Same setup, but with no scroll view and no body: _p is left as it was, and the caller fills
 * tmpPanel directly.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _makebottomsheet2(anywheresoftware.b4a.objects.ConcreteViewWrapper _v,int _height,int _peekheight,boolean _backdrop) throws Exception{
anywheresoftware.b4j.object.JavaObject _sheetpanel = null;
_intheight = _height;
_xml.LoadXmlLayout(ba,(android.view.ViewGroup)(_v.getObject()),"bottom_sheet");
_tmppanel.Initialize(ba,"");
_tmppanel.setHeight(_intheight);
_tmppanel.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
_sheetpanel = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _xml.GetView(ba,"bottom_sheet_panel"));
_sheetpanel.RunMethod("addView",new Object[]{(Object)(_tmppanel.getObject())});
_behavior = _behavior.From((android.view.View)(_xml.GetView(ba,"bottom_sheet")));
_behavior.setHideable(_backdrop);
_behavior.setFitToContents(anywheresoftware.b4a.keywords.Common.True);
_behavior.setPeekHeight(_peekheight);
_behavior.SetUpListener(ba,"Behavior");
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_actobj,_streventname+"_Ready")==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_actobj,_streventname+"_Ready");};
return _tmppanel;
}
public String  _setelevation(int _elevation) throws Exception{
// The value is applied in pixels with no dip scaling.
_tmppanel.setElevation((float) (_elevation));
return "";
}
/**
 * Applies the same eight radii (x/y pairs for top-left, top-right, bottom-right, bottom-left) to
 * tmpPanel and, when _makebottomsheet made it, to the body panel _p.
 */
public String  _setradius(float _topleftx,float _toplefty,float _toprightx,float _toprighty,float _downrightx,float _downrighty,float _downleftx,float _downlefty) throws Exception{
anywheresoftware.b4j.object.JavaObject _bg = null;
// sets the eight corner radii on both panels when their backgrounds support it
_bg = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _tmppanel.getBackground());
if (_tmppanel.getBackground() instanceof android.graphics.drawable.GradientDrawable) { 
_bg.RunMethod("setCornerRadii",new Object[]{(Object)(new float[]{_topleftx,_toplefty,_toprightx,_toprighty,_downrightx,_downrighty,_downleftx,_downlefty})});
 };
if (_p.IsInitialized()) { 
_bg = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _p.getBackground());
if (_p.getBackground() instanceof android.graphics.drawable.GradientDrawable) { 
_bg.RunMethod("setCornerRadii",new Object[]{(Object)(new float[]{_topleftx,_toplefty,_toprightx,_toprighty,_downrightx,_downrighty,_downleftx,_downlefty})});
 };
 };
return "";
}
/**
 * Expects one of the _state_ fields. Unlike _collapse and _hide, it lets exceptions through, as do
 * _showfull and _showhalf.
 */
public String  _setstate(int _state) throws Exception{
_behavior.setState(_state);
return "";
}
public String  _settag(Object _data) throws Exception{
_objtag = _data;
return "";
}
public String  _showfull() throws Exception{
_behavior.setState(_behavior.STATE_EXPANDED);
return "";
}
public String  _showhalf() throws Exception{
_behavior.setState(_behavior.STATE_HALF_EXPANDED);
return "";
}
@Override public java.lang.Object callSub(java.lang.String _sub, java.lang.Object _sender, java.lang.Object[] _args) throws java.lang.Exception { BA.senderHolder.set(_sender); return BA.SubDelegator.SubNotFound;}
}
