/*
 * Shows a list of categories as pill-shaped labels in an Amir_RVAdapter and reports taps back to a
 * caller. _initialize must run first. It sets up the B4A context, which resets every field through
 * _class_globals. It then stores the items, callback and event name, loads the two fonts and
 * initializes the adapter under the event name "mAdapter", so the adapter's count, create, bind
 * and click events land in the _madapter_ methods. Create builds one label per holder, bind fills
 * it and highlights the entry whose ID matches _cat, and a click passes the bound category to the
 * caller's handler.
 */
package co.eltetor.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

import b4a.example.dateutils;

import com.sylavio.rv.Amir_RVAdapter;

import java.lang.reflect.Method;
import java.util.HashMap;

public
class adcats extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c = null;
    /**
     * Created in _class_globals, initialized in _initialize and exposed to the caller through
     * _getadapter.
     */
    public Amir_RVAdapter _madapter = null;
    public ConcreteViewWrapper _activityobject = null;
    /**
     * Holder size for newly created views, 50dip each; bind later replaces the width with the
     * label's measured width.
     */
    public int _cvcatswidth = 0;
    public int _cvcatsheight = 0;
    /**
     * Rows are bound by index; _initialize and _refresh store the caller's list wrapper itself, so
     * changes the caller makes to it show after _rebind.
     */
    public anywheresoftware.b4a.objects.collections.List _lstitems = null;
    /**
     * Target and prefix of the click event; with an event name of "Cats" the handler looked up is
     * "Cats_Click".
     */
    public Object _mcallback = null;
    public String _meventname = "";
    /**
     * Compared by ID in bind to pick the highlighted entry; only _class_globals assigns it here,
     * to an empty model._cat, and it is public for callers to replace.
     */
    public model._cat _cat = null;
    /**
     * Both faces must be loaded before the adapter creates or binds holders, since every label
     * gets one of them.
     */
    public TypefaceWrapper _fontbold = null;
    public TypefaceWrapper _fontlight = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public actviewmenu _actviewmenu = null;
    public actdetails _actdetails = null;
    public actcomplex _actcomplex = null;
    public actregistershop _actregistershop = null;
    public actaddnewads _actaddnewads = null;
    public actchat _actchat = null;
    public actmyshop _actmyshop = null;
    public actelanat _actelanat = null;
    public act _act = null;
    public actabout _actabout = null;
    public actads _actads = null;
    public actcomments _actcomments = null;
    public actcrop _actcrop = null;
    public actinfo _actinfo = null;
    public actlogin _actlogin = null;
    public actmoarefy _actmoarefy = null;
    public actmyads _actmyads = null;
    public actmyrecent _actmyrecent = null;
    public actopenurl _actopenurl = null;
    public actsetcity _actsetcity = null;
    public actsubcat _actsubcat = null;
    public actuserprofile _actuserprofile = null;
    public code _code = null;
    public firebasemessaging _firebasemessaging = null;
    public json2data _json2data = null;
    public mm _mm = null;
    public model _model = null;
    public net _net = null;
    public starter _starter = null;
    public xuiviewsutils _xuiviewsutils = null;

public Amir_RVAdapter  _getadapter() throws Exception{
return _madapter;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname,anywheresoftware.b4a.objects.collections.List _items) throws Exception{
// Must come first because it runs _class_globals, which resets the list, callback, event name and
// adapter; values assigned before this call would be overwritten.
innerInitialize(_ba);
_lstitems = _items;
_mcallback = _callback;
_meventname = _eventname;
// Fonts load before the adapter is initialized, since create and bind apply them to each label.
_fontbold = (TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("digital_android bold.ttf")));
_fontlight = (TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("digital_android light.ttf")));
// The event name "mAdapter" ties the adapter's events to the _madapter_ methods of this class.
_madapter.Initialize(this.ba,"mAdapter",_madapter.LOOP_NEVER);
return "";
}
/**
 * Count is the full list size; an empty list shows no rows.
 */
public int  _madapter_getitemcount() throws Exception{
return _lstitems.getSize();
}
public String  _madapter_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _index) throws Exception{
model._cat _item = null;
model._cat _fv = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
// The index comes from the adapter and stays below the count from _madapter_getitemcount, so Get
// stays inside the list.
_item = (model._cat)(_lstitems.Get(_index));
_fv = _item;
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
// Child 0 of the holder is the label added in _madapter_oncreateviewholder; since holders are
// reused, colour, typeface and background are set on both branches below.
_lb = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_holder.GetView((int) (0)).getObject())));
_lb.setText(BA.ObjectToCharSequence(_item.Alias));
// Width is the value from code._getstringwidth plus 30dip of padding; e.g. 80px at density 2 gives
// 80 + 60 = 140px.
_lb.setWidth((int) (code._getstringwidth(ba,_lb)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// the selected category is drawn bold on the app colour
if (_item.ID==_cat.ID) { 
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lb.setTypeface((android.graphics.Typeface)(_fontbold.getObject()));
// A corner radius of 500dip is far more than half the 36dip label height, so both ends draw fully
// rounded.
_cd.Initialize(code._color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500)));
 }else {
_lb.setTypeface((android.graphics.Typeface)(_fontlight.getObject()));
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
// Unselected entries get a light grey fill with the same rounded shape.
_cd.Initialize((int) (0xfff5f5f5),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500)));
 };
_lb.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// Holder width follows the label so each entry takes only its own width.
_holder.setWidth(_lb.getWidth());
// The tag keeps the bound category so a click can hand it to the caller without looking it up by
// index.
_holder.setTag((Object)(_item));
return "";
}
public String  _madapter_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
// Fresh holders start as a 50dip square; bind then sets the width.
_holder.setHeight(_cvcatsheight);
_holder.setWidth(_cvcatswidth);
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(ba,"");
_lb.setTextSize((float) (12));
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lb.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lb.setTypeface((android.graphics.Typeface)(_fontlight.getObject()));
// The label sits 7dip from the top and is 36dip tall, leaving 7dip below it in the 50dip holder.
_holder.AddView((android.view.View)(_lb.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)),_cvcatswidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
return "";
}
public String  _madapter_onitemclick(anywheresoftware.b4a.objects.PanelWrapper _holder,int _index) throws Exception{
// The SubExists check lets the caller leave out the handler without an error; the handler receives
// the category stored in the tag.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mcallback,_meventname+"_Click")) {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,_meventname+"_Click",_holder.getTag());};
return "";
}
public String  _rebind() throws Exception{
// Redraws with the same list, so a change to _cat shows in the highlight.
_madapter.getAdapterData().NotifyDataSetChanged();
return "";
}
public String  _refresh(anywheresoftware.b4a.objects.collections.List _value) throws Exception{
// Swaps in the new list and redraws; the row count follows its size.
_lstitems = _value;
_madapter.getAdapterData().NotifyDataSetChanged();
return "";
}
/**
 * Fills every field with defaults; innerInitialize runs it on each _initialize call.
 */
public String  _class_globals() throws Exception{
_madapter = new Amir_RVAdapter();
_activityobject = new ConcreteViewWrapper();
_cvcatswidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_cvcatsheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_lstitems = new anywheresoftware.b4a.objects.collections.List();
_mcallback = new Object();
_meventname = "";
_cat = new model._cat();
_fontbold = new TypefaceWrapper();
_fontlight = new TypefaceWrapper();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and returns SubNotFound for every sub name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
private static HashMap<String, Method> htSubs;
/**
 * The method table is static, so it is loaded by reflection once per class and shared by later
 * instances; each call then runs _class_globals, by reflection in shell mode or as the
 * class_globals event otherwise.
 */
private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "co.eltetor.app.adcats");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", co.eltetor.app.adcats.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
}
