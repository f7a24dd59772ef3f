/*
 * Wraps a list of ad records in a RecyclerView adapter of fixed-size thumbnail cards. The host
 * calls _initialize with the list, then attaches the adapter from _getadapter. Through the
 * _madapter_* callbacks, create builds and styles each card once from the "pnlAdsThumb" layout,
 * and bind writes one ad's text and image into it. Click hands the ad to the details screen,
 * starting it or rerunning its create sub. _refresh swaps the list and _rebind redraws it.
 */
package co.eltetor.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class adadsthumbnail extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA context only once per instance, then runs _class_globals. That sub needs ba,
     * because the card size depends on screen metrics.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "co.eltetor.app.adadsthumbnail");
            // The sub table is static, so it is loaded by reflection once and shared by all
            // instances.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection; otherwise it is raised as an
        // event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", co.eltetor.app.adadsthumbnail.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public com.sylavio.rv.Amir_RVAdapter _madapter = null;
public anywheresoftware.b4a.objects.ConcreteViewWrapper _activityobject = null;
/**
 * Card width, set to 70% of screen width in _class_globals. On a 1080 px wide screen that is 756
 * px.
 */
public int _intwidth = 0;
/**
 * Card height, fixed at 250dip. At density 2 that is 500 px; both create and bind reuse this
 * value.
 */
public int _intheight = 0;
/**
 * Holds the caller's list object itself, so edits to it appear on the next rebind.
 */
public anywheresoftware.b4a.objects.collections.List _lstitems = null;
public com.hitex_glide.Hitex_Glide _gl = null;
public b4a.example.dateutils _dateutils = null;
public co.eltetor.app.main _main = null;
public co.eltetor.app.actviewmenu _actviewmenu = null;
public co.eltetor.app.actdetails _actdetails = null;
public co.eltetor.app.actcomplex _actcomplex = null;
public co.eltetor.app.actregistershop _actregistershop = null;
public co.eltetor.app.actaddnewads _actaddnewads = null;
public co.eltetor.app.actchat _actchat = null;
public co.eltetor.app.actmyshop _actmyshop = null;
public co.eltetor.app.actelanat _actelanat = null;
public co.eltetor.app.act _act = null;
public co.eltetor.app.actabout _actabout = null;
public co.eltetor.app.actads _actads = null;
public co.eltetor.app.actcomments _actcomments = null;
public co.eltetor.app.actcrop _actcrop = null;
public co.eltetor.app.actinfo _actinfo = null;
public co.eltetor.app.actlogin _actlogin = null;
public co.eltetor.app.actmoarefy _actmoarefy = null;
public co.eltetor.app.actmyads _actmyads = null;
public co.eltetor.app.actmyrecent _actmyrecent = null;
public co.eltetor.app.actopenurl _actopenurl = null;
public co.eltetor.app.actsetcity _actsetcity = null;
public co.eltetor.app.actsubcat _actsubcat = null;
public co.eltetor.app.actuserprofile _actuserprofile = null;
public co.eltetor.app.code _code = null;
public co.eltetor.app.firebasemessaging _firebasemessaging = null;
public co.eltetor.app.json2data _json2data = null;
public co.eltetor.app.mm _mm = null;
public co.eltetor.app.model _model = null;
public co.eltetor.app.net _net = null;
public co.eltetor.app.starter _starter = null;
public co.eltetor.app.xuiviewsutils _xuiviewsutils = null;
/**
 * Creates the adapter, the list and the loader, and computes the card size once. It must run
 * before _initialize sets up the adapter.
 */
public String  _class_globals() throws Exception{
_madapter = new com.sylavio.rv.Amir_RVAdapter();
_activityobject = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_intwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),ba);
_intheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250));
_lstitems = new anywheresoftware.b4a.objects.collections.List();
_gl = new com.hitex_glide.Hitex_Glide();
return "";
}
/**
 * Returns the adapter. It is only usable after _initialize.
 */
public com.sylavio.rv.Amir_RVAdapter  _getadapter() throws Exception{
return _madapter;
}
/**
 * Must be called first. The fields are reset through _class_globals before the list is stored and
 * the adapter initialized with the "mAdapter" event prefix, which routes callbacks to the subs
 * below.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _items) throws Exception{
innerInitialize(_ba);
_lstitems = _items;
_madapter.Initialize(ba,"mAdapter",_madapter.LOOP_NEVER);
return "";
}
/**
 * Count is read live from the current list.
 */
public int  _madapter_getitemcount() throws Exception{
return _lstitems.getSize();
}
/**
 * Writes one ad into a card made by create. The row's child 0 is the panel and the panel's child 0
 * is the card, so the layout's child order must not change.
 */
public String  _madapter_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _lvi,int _position) throws Exception{
model._ads _item = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlcard = null;
ir.cardview.Hitex_CardView _crdlivi = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imglvi = null;
anywheresoftware.b4a.objects.LabelWrapper _lbllvi = null;
anywheresoftware.b4a.objects.LabelWrapper _lblprice = null;
anywheresoftware.b4a.objects.LabelWrapper _lblshop = null;
anywheresoftware.b4a.objects.LabelWrapper _lblstringtime = null;
// Size is set again here because recycled rows must keep the same card size.
_lvi.setWidth(_intwidth);
_lvi.setHeight(_intheight);
_item = (model._ads)(_lstitems.Get(_position));
_pnlcard = new anywheresoftware.b4a.objects.PanelWrapper();
_crdlivi = new ir.cardview.Hitex_CardView();
_pnlcard = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_lvi.GetView((int) (0)).getObject()));
_crdlivi = (ir.cardview.Hitex_CardView) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new ir.cardview.Hitex_CardView(), (com.card.CustomCardView)(_pnlcard.GetView((int) (0)).getObject()));
_imglvi = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lbllvi = new anywheresoftware.b4a.objects.LabelWrapper();
_lblprice = new anywheresoftware.b4a.objects.LabelWrapper();
_lblshop = new anywheresoftware.b4a.objects.LabelWrapper();
_lblstringtime = new anywheresoftware.b4a.objects.LabelWrapper();
// thumbnail layout: 0 card, 1 title, 2 price, 3 shop, 4 time and city
_lbllvi.setObject((android.widget.TextView)(_pnlcard.GetView((int) (1)).getObject()));
_lblprice.setObject((android.widget.TextView)(_pnlcard.GetView((int) (2)).getObject()));
_lblshop.setObject((android.widget.TextView)(_pnlcard.GetView((int) (3)).getObject()));
_lblstringtime.setObject((android.widget.TextView)(_pnlcard.GetView((int) (4)).getObject()));
_lbllvi.setText(BA.ObjectToCharSequence(_item.Title));
// Price is shown as given, with no number formatting.
_lblprice.setText(BA.ObjectToCharSequence(_item.Price));
// The label at index 3 gets the shop and the one at index 4 gets time and city, matching the
// layout order noted above.
_lblshop.setText(BA.ObjectToCharSequence(_item.Shop));
_lblstringtime.setText(BA.ObjectToCharSequence(_item.StringTime+" در "+_item.City));
// a fresh image view fills the card's inner panel
_imglvi.Initialize(ba,"");
// Old views are removed so a recycled card never keeps the previous ad's image. The new view fills
// the panel (-1 sizes).
_crdlivi.getPanel().RemoveAllViews();
_crdlivi.getPanel().AddView((android.view.View)(_imglvi.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
// An Image1 value of 10 characters or fewer falls back to the bundled "thumbnail-hd.jpg".
if (_item.Image1.length()>10) {
_net._loadimagehd(ba,_imglvi,_item.Image1,_gl);
 }else {
_net._loadlocalimage(ba,_imglvi,"thumbnail-hd.jpg",_gl);
 };
// The ad is stored on the row for the click handler.
_lvi.setTag((Object)(_item));
return "";
}
/**
 * Runs once per new row, so the card's radius, elevation and corner settings are set here rather
 * than on every bind.
 */
public String  _madapter_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _lvi,int _position) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
ir.cardview.Hitex_CardView _crdlivi = null;
_lvi.setWidth(_intwidth);
_lvi.setHeight(_intheight);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
_lvi.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_lvi.getWidth(),_lvi.getHeight());
_pnl.LoadLayout("pnlAdsThumb",ba);
_crdlivi = new ir.cardview.Hitex_CardView();
_crdlivi = (ir.cardview.Hitex_CardView) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new ir.cardview.Hitex_CardView(), (com.card.CustomCardView)(_pnl.GetView((int) (0)).getObject()));
_crdlivi.setRadius((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_crdlivi.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_crdlivi.setMaxElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
// The inner panel is sized to the card so that the image view bind adds with -1 sizes fills the
// card.
_crdlivi.getPanel().setWidth(_crdlivi.getWidth());
_crdlivi.getPanel().setHeight(_crdlivi.getHeight());
_crdlivi.setPreventCornerOverlap(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Takes the ad from the row tag and stores it on the details module before either branch, so both
 * paths see the new item.
 */
public String  _madapter_onitemclick(anywheresoftware.b4a.objects.PanelWrapper _lvi,int _position) throws Exception{
model._ads _item = null;
_item = (model._ads)(_lvi.getTag());
_actdetails._ads  = _item;
// When the details screen is paused it is started. Otherwise its Activity_Create is queued with
// True.
if (anywheresoftware.b4a.keywords.Common.IsPaused(ba,(Object)(_actdetails.getObject()))) { 
_code._start(ba,(Object)(_actdetails.getObject()));}
else {
// details screen already running: rerun its create sub for the new item
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(_actdetails.getObject()),"Activity_Create",(Object)(anywheresoftware.b4a.keywords.Common.True));};
return "";
}
/**
 * Redraws all rows from the current list.
 */
public String  _rebind() throws Exception{
_madapter.getAdapterData().NotifyDataSetChanged();
return "";
}
/**
 * The list is replaced before notifying so the count and binds use it.
 */
public String  _refresh(anywheresoftware.b4a.objects.collections.List _items) throws Exception{
_lstitems = _items;
_madapter.getAdapterData().NotifyDataSetChanged();
return "";
}
/**
 * Sets the sender and always returns SubNotFound, so no sub is dispatched here.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
