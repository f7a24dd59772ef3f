/*
 * Wraps a list of ad records in a RecyclerView adapter and fills one full-width card row per ad.
 * The host calls _initialize with the list, then attaches the adapter from _getadapter. The
 * adapter calls back into the _madapter_* subs: create builds a row from the "pnlAdsList" layout,
 * bind writes one ad into it, and click opens the details screen. _refresh swaps in a new list and
 * _rebind redraws the current one. Both end in NotifyDataSetChanged.
 */
package co.eltetor.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class adads extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA context only on the first call, so a second call does not replace it. It then
     * runs _class_globals, which resets the adapter, the list and the loader fields.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "co.eltetor.app.adads");
            // The sub lookup table is static, so it is loaded by reflection once and shared by
            // every later instance of this class.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection; otherwise it is raised as an
        // event through the same BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", co.eltetor.app.adads.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Created in _class_globals and only usable after _initialize has called its Initialize.
 */
public com.sylavio.rv.Amir_RVAdapter _madapter = null;
public anywheresoftware.b4a.objects.ConcreteViewWrapper _activityobject = null;
/**
 * Holds the caller's list object itself, not a copy, so later edits to that list show on the next
 * rebind.
 */
public anywheresoftware.b4a.objects.collections.List _lstitems = null;
/**
 * Image loader handed to every net load call in bind.
 */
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
 * Runs from innerInitialize after ba exists. It creates fresh wrapper objects, so it must run
 * before the adapter is initialized.
 */
public String  _class_globals() throws Exception{
_madapter = new com.sylavio.rv.Amir_RVAdapter();
_activityobject = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_lstitems = new anywheresoftware.b4a.objects.collections.List();
_gl = new com.hitex_glide.Hitex_Glide();
return "";
}
/**
 * Returns the adapter unchanged. It is only ready once _initialize has run.
 */
public com.sylavio.rv.Amir_RVAdapter  _getadapter() throws Exception{
return _madapter;
}
/**
 * Must be the first call. innerInitialize resets the fields through _class_globals, and only after
 * that are the list stored and the adapter initialized.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _items) throws Exception{
innerInitialize(_ba);
_lstitems = _items;
// The event prefix "mAdapter" is what routes the adapter's callbacks to the _madapter_* subs
// below.
_madapter.Initialize(ba,"mAdapter",_madapter.LOOP_NEVER);
return "";
}
/**
 * Item count is read live from the current list, so replacing it through _refresh changes the
 * count at once.
 */
public int  _madapter_getitemcount() throws Exception{
return _lstitems.getSize();
}
/**
 * Fills a recycled row for one position. It relies on the child order made by create and the
 * layout: the row's child 0 is the panel, and the panel's child 0 is the card.
 */
public String  _madapter_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _lvi,int _position) throws Exception{
model._ads _item = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlcard = null;
ir.cardview.Hitex_CardView _crdlivi = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imglvi = null;
anywheresoftware.b4a.objects.LabelWrapper _lbllvi = null;
anywheresoftware.b4a.objects.LabelWrapper _lblprice = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltime = null;
anywheresoftware.b4a.objects.LabelWrapper _lblshop = null;
anywheresoftware.b4a.objects.LabelWrapper _lblfori = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgpin = null;
model._shop _shop = null;
_lvi.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
// Position comes from the adapter and must lie within the current list; each element must be a
// model._ads.
_item = (model._ads)(_lstitems.Get(_position));
_pnlcard = new anywheresoftware.b4a.objects.PanelWrapper();
_crdlivi = new ir.cardview.Hitex_CardView();
_pnlcard = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_lvi.GetView((int) (0)).getObject()));
_crdlivi = (ir.cardview.Hitex_CardView) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new ir.cardview.Hitex_CardView(), (com.card.CustomCardView)(_pnlcard.GetView((int) (0)).getObject()));
_imglvi = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lbllvi = new anywheresoftware.b4a.objects.LabelWrapper();
_lblprice = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltime = new anywheresoftware.b4a.objects.LabelWrapper();
_lblshop = new anywheresoftware.b4a.objects.LabelWrapper();
_lblfori = new anywheresoftware.b4a.objects.LabelWrapper();
_imgpin = new anywheresoftware.b4a.objects.ImageViewWrapper();
// row layout: 0 card, 1 title, 2 price, 3 time, 4 shop, 5 urgent label, 6 pin icon
_lbllvi.setObject((android.widget.TextView)(_pnlcard.GetView((int) (1)).getObject()));
_lblprice.setObject((android.widget.TextView)(_pnlcard.GetView((int) (2)).getObject()));
_lbltime.setObject((android.widget.TextView)(_pnlcard.GetView((int) (3)).getObject()));
_lblfori.setObject((android.widget.TextView)(_pnlcard.GetView((int) (5)).getObject()));
_imgpin.setObject((android.widget.ImageView)(_pnlcard.GetView((int) (6)).getObject()));
_lblshop.setObject((android.widget.TextView)(_pnlcard.GetView((int) (4)).getObject()));
// Both markers are hidden first and then shown only when the ad's isFori or isPin flag is set.
_lblfori.setVisible(anywheresoftware.b4a.keywords.Common.False);
_imgpin.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblfori.setVisible(_item.isFori);
_imgpin.setVisible(_item.isPin);
_crdlivi.setRadius((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
_crdlivi.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
// a fresh image view fills the card's inner panel
_imglvi.Initialize(ba,"");
// Clearing the card panel before adding a new image view stops a recycled row from showing the
// previous ad's picture. The -1 sizes make the view fill the panel.
_crdlivi.getPanel().RemoveAllViews();
_crdlivi.getPanel().AddView((android.view.View)(_imglvi.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
_lbllvi.setText(BA.ObjectToCharSequence(_item.Title));
// A numeric price is formatted by _code._number and given a fixed suffix; any other price text is
// shown as given.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_item.Price)) {
_lblprice.setText(BA.ObjectToCharSequence(_code._number(ba,_item.Price)+" تومان"));
 }else {
_lblprice.setText(BA.ObjectToCharSequence(_item.Price));
 };
_lbltime.setText(BA.ObjectToCharSequence(_item.StringTime));
// The shop is looked up by ShopID. An empty alias falls back to a fixed label instead of leaving
// the field blank.
_shop = _code._getshop(ba,_item.ShopID);
if ((_shop.alias).equals("") == false) { 
_lblshop.setText(BA.ObjectToCharSequence(_shop.alias));
 }else {
_lblshop.setText(BA.ObjectToCharSequence("آگهی شخصی"));
 };
// An Image1 value of 10 characters or fewer is treated as having no remote image, and the bundled
// "th.jpg" is loaded instead.
if (_item.Image1.length()>10) {
_net._loadimagehd(ba,_imglvi,_item.Image1,_gl);
 }else {
_net._loadlocalimage(ba,_imglvi,"th.jpg",_gl);
 };
// The ad is kept on the row so the click handler can read it without indexing the list.
_lvi.setTag((Object)(_item));
// Row height follows the last label rather than the 140dip set in create. For example, with the
// label at top 100 px and 20 px tall at density 1, the height is 100 + 20 + 15 = 135 px.
_lvi.setHeight((int) (_lblfori.getTop()+_lblfori.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
return "";
}
/**
 * Sizes the row to full screen width and 140dip, then adds one panel filling it and loads
 * "pnlAdsList" into that panel, which gives bind its fixed child indexes.
 */
public String  _madapter_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _lvi,int _position) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_lvi.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
_lvi.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
_lvi.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_lvi.getWidth(),_lvi.getHeight());
_pnl.LoadLayout("pnlAdsList",ba);
return "";
}
/**
 * Reads the ad stored by bind rather than using position, so it always matches what the row shows.
 */
public String  _madapter_onitemclick(anywheresoftware.b4a.objects.PanelWrapper _lvi,int _position) throws Exception{
model._ads _item = null;
_item = (model._ads)(_lvi.getTag());
// The ad is set on the details module before it is started, so the screen can read it as it opens.
_actdetails._ads  = _item;
_code._start(ba,(Object)(_actdetails.getObject()));
return "";
}
/**
 * Redraws every row from the existing list without replacing it.
 */
public String  _rebind() throws Exception{
_madapter.getAdapterData().NotifyDataSetChanged();
return "";
}
/**
 * Swaps in the new list first, so the count and the binds that follow use it.
 */
public String  _refresh(anywheresoftware.b4a.objects.collections.List _items) throws Exception{
_lstitems = _items;
_madapter.getAdapterData().NotifyDataSetChanged();
return "";
}
/**
 * Sets the sender and always reports that no sub was found, so nothing is dispatched through this
 * path.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
