/*
 * Shows up to ten shops as cards in an Amir_RVAdapter, each with an image, star text, title,
 * category and region, and starts actviewmenu when one is tapped. _initialize must run first. It
 * sets up the B4A context, which resets the fields through _class_globals, then copies the items,
 * stores the callback, event name and cell size, and initializes the adapter under "mAdapter" so
 * its events reach the _madapter_ methods. Create loads two layouts into each holder, and bind
 * finds views inside them by child index, so the view order in "pnlBestNewDesign" and
 * "pnlRestImage" must match what bind expects. A click stores the shop in actviewmenu._shop,
 * starts that activity and then notifies the caller.
 */
package co.eltetor.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

import b4a.example.dateutils;

import com.sylavio.rv.Amir_RVAdapter;
import com.hitex_glide.Hitex_Glide;

import java.lang.reflect.Method;
import java.util.HashMap;

public
class adshop extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c = null;
    /**
     * Created in _class_globals, initialized in _initialize and exposed through _getadapter.
     */
    public Amir_RVAdapter _madapter = null;
    /**
     * Image loader passed to net._loadimagehd for each card's picture.
     */
    public Hitex_Glide _gl = null;
    public ConcreteViewWrapper _activityobject = null;
    /**
     * In _initialize this becomes a fresh list holding the caller's items; _refresh instead stores
     * the caller's list itself.
     */
    public anywheresoftware.b4a.objects.collections.List _lstitems = null;
    public Object _mcallback = null;
    public String _meventname = "";
    /**
     * Cell width and height go straight to setWidth and setHeight in both create and bind, so they
     * are pixel values.
     */
    public int _intwidth = 0;
    public int _intheight = 0;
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
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname,int _width,int _height,anywheresoftware.b4a.objects.collections.List _items) throws Exception{
innerInitialize(_ba);
// Initialize followed by AddAll copies the elements, so later changes to the caller's list are not
// seen until _refresh.
_lstitems.Initialize();
_lstitems.AddAll(_items);
_mcallback = _callback;
_meventname = _eventname;
_intwidth = _width;
_intheight = _height;
// The event name "mAdapter" ties the adapter's events to the _madapter_ methods of this class.
_madapter.Initialize(this.ba,"mAdapter",_madapter.LOOP_NEVER);
return "";
}
public int  _madapter_getitemcount() throws Exception{
// at most 10 shops are shown
return (int) (anywheresoftware.b4a.keywords.Common.Min(_lstitems.getSize(),10));
}
public String  _madapter_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _index) throws Exception{
model._shop _item = null;
model._shop _fv = null;
anywheresoftware.b4a.objects.PanelWrapper _pl = null;
ir.cardview.Hitex_CardView _cardv = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.PanelWrapper _pnldetails = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.objects.LabelWrapper _lbtitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lbsubtitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lblocation = null;
// The cell size is applied on every bind as well as in create.
_holder.setWidth(_intwidth);
_holder.setHeight(_intheight);
_item = (model._shop)(_lstitems.Get(_index));
_fv = _item;
_pl = new anywheresoftware.b4a.objects.PanelWrapper();
// Holder child 0 is the panel added in create; its child 0 is the card from "pnlBestNewDesign",
// and children 1 to 3 are the title, subtitle and location labels read below, so reordering that
// layout breaks these casts.
_pl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_holder.GetView((int) (0)).getObject())));
_cardv = new ir.cardview.Hitex_CardView();
_cardv = (ir.cardview.Hitex_CardView)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new ir.cardview.Hitex_CardView(), (com.card.CustomCardView)(_pl.GetView((int) (0)).getObject())));
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Inside the card's panel, loaded from "pnlRestImage", child 0 is the image and child 1 is the
// details panel whose first view shows the star value.
_iv = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_cardv.getPanel().GetView((int) (0)).getObject())));
_pnldetails = new anywheresoftware.b4a.objects.PanelWrapper();
_pnldetails = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_cardv.getPanel().GetView((int) (1)).getObject())));
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnldetails.GetView((int) (0)).getObject())));
_lb.setText(BA.ObjectToCharSequence(_fv.Star));
_lbtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbtitle = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pl.GetView((int) (1)).getObject())));
_lbsubtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbsubtitle = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pl.GetView((int) (2)).getObject())));
_lblocation = new anywheresoftware.b4a.objects.LabelWrapper();
_lblocation = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pl.GetView((int) (3)).getObject())));
_lbtitle.setText(BA.ObjectToCharSequence(_fv.alias));
_lbsubtitle.setText(BA.ObjectToCharSequence(_fv.catName));
_lblocation.setText(BA.ObjectToCharSequence(_fv.region));
// The subtitle takes the location label's colour, which comes from the layout, so both lines
// match.
_lbsubtitle.setTextColor(_lblocation.getTextColor());
// Loads the picture from the shop's Background value through the shared _gl loader.
net._loadimagehd(ba,_iv,_fv.Background,_gl);
// The tag keeps the shop for the click handler.
_holder.setTag((Object)(_fv));
return "";
}
public String  _madapter_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pl = null;
ir.cardview.Hitex_CardView _cardv = null;
_holder.setWidth(_intwidth);
_holder.setHeight(_intheight);
_pl = new anywheresoftware.b4a.objects.PanelWrapper();
_pl.Initialize(ba,"");
// The panel fills the whole holder before its layout loads; bind relies on it being child 0.
_holder.AddView((android.view.View)(_pl.getObject()),(int) (0),(int) (0),_holder.getWidth(),_holder.getHeight());
_pl.LoadLayout("pnlBestNewDesign",ba);
_cardv = new ir.cardview.Hitex_CardView();
_cardv = (ir.cardview.Hitex_CardView)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new ir.cardview.Hitex_CardView(), (com.card.CustomCardView)(_pl.GetView((int) (0)).getObject())));
// Rounds the card's corners by 10dip and gives it an elevation and maximum elevation of 1dip.
_cardv.setRadius(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_cardv.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_cardv.setMaxElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// The card's inner panel is sized to the card before "pnlRestImage" loads, so that layout is laid
// out against the card's size.
_cardv.getPanel().setWidth(_cardv.getWidth());
_cardv.getPanel().setHeight(_cardv.getHeight());
_cardv.getPanel().LoadLayout("pnlRestImage",ba);
// Keeps the card's content from overlapping its rounded corners.
_cardv.setPreventCornerOverlap(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _madapter_onitemclick(anywheresoftware.b4a.objects.PanelWrapper _holder,int _index) throws Exception{
model._shop _item = null;
model._shop _fv = null;
// The shop comes from the tag set in bind, not from the index.
_item = (model._shop)(_holder.getTag());
_fv = _item;
// The shop is assigned before the activity is started, so it is already in place when actviewmenu
// opens.
actviewmenu._shop = _fv;
code._start(ba,actviewmenu.getObject());
// The caller is notified after the start, and only when it has a handler named after the event
// name plus "_Click"; e.g. "Shops" calls "Shops_Click" with the shop.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mcallback,_meventname+"_Click")) {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,_meventname+"_Click",_holder.getTag());};
return "";
}
public String  _rebind() throws Exception{
// Redraws with the current list.
_madapter.getAdapterData().NotifyDataSetChanged();
return "";
}
public String  _refresh(anywheresoftware.b4a.objects.collections.List _value) throws Exception{
// Stores the caller's list itself rather than a copy; the row count stays capped at ten.
_lstitems = _value;
_madapter.getAdapterData().NotifyDataSetChanged();
return "";
}
/**
 * Resets every field; innerInitialize runs it on each _initialize call, so the sizes are 0 until
 * _initialize sets them.
 */
public String  _class_globals() throws Exception{
_madapter = new Amir_RVAdapter();
_gl = new Hitex_Glide();
_activityobject = new ConcreteViewWrapper();
_lstitems = new anywheresoftware.b4a.objects.collections.List();
_mcallback = new Object();
_meventname = "";
_intwidth = 0;
_intheight = 0;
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
            ba = new BA(_ba, this, htSubs, "co.eltetor.app.adshop");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", co.eltetor.app.adshop.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
}
