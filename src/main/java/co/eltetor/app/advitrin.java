/*
 * Shows a List of model._ads entries as cards through a list adapter and opens the detail screen
 * for a tapped entry. _initialize stores the list and initializes the adapter, whose callbacks
 * land in the _madapter_* methods. Create builds a row that holds the pnlAdsList layout. Bind
 * fills the image, title, price, time, shop name and flag label, then sizes the row from the flag
 * label. _refresh swaps in a new list and _rebind redraws the current one, both by notifying the
 * adapter. Every entry must be a model._ads, because bind and click cast to it.
 */
package co.eltetor.app;

import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import com.sylavio.rv.Amir_RVAdapter;
import com.card.CustomCardView;
import com.hitex_glide.Hitex_Glide;

import ir.cardview.Hitex_CardView;

import java.lang.reflect.Method;
import java.util.HashMap;

public class advitrin extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public Amir_RVAdapter _madapter = null;
	public Amir_RVAdapter _getadapter() throws Exception {return _madapter;}
	public ConcreteViewWrapper _activityobject = null;
	public List _lstitems = null;
	public Hitex_Glide _gl = null;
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
	
	/**
	 * innerInitialize runs first because class_globals replaces _lstitems and creates _madapter.
	 * The list assignment and the adapter setup only hold if they come after it.
	 */
	public String _initialize(BA ba, List lst) throws Exception{
		innerInitialize(ba);
		
		_lstitems = lst;
		
		// The "mAdapter" prefix routes the adapter's callbacks to the _madapter_* methods of this
		// class.
		_madapter.Initialize(this.ba,"mAdapter",_madapter.LOOP_NEVER);
		return "";
	}
	public int _madapter_getitemcount() throws Exception{
		return _lstitems.getSize();     
	}

	public String _madapter_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper item, int position) throws Exception{
		// Width is screen width minus 50dip on every bind, as in _madapter_oncreateviewholder.
		item.setWidth(Common.PerXToCurrent((float) 100, ba) - Common.DipToCurrent(50));
		model._ads a = (model._ads) _lstitems.Get(position);
		anywheresoftware.b4a.objects.PanelWrapper p = new anywheresoftware.b4a.objects.PanelWrapper();
		// The row's first child is the panel added in _madapter_oncreateviewholder. Inside it,
		// children 0 to 5 from pnlAdsList are taken as card, title, price, time, shop name and
		// flag label, so that layout's view order must not change.
		p = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(),	(ViewGroup) item.GetView(0).getObject());
		p.setColor(Colors.Transparent);
		Hitex_CardView cv = new Hitex_CardView();
		cv = (Hitex_CardView) AbsObjectWrapper.ConvertToWrapper(new Hitex_CardView(), (CustomCardView) p.GetView(0).getObject());
		ImageViewWrapper iv = new ImageViewWrapper();
		LabelWrapper lblTitle = new LabelWrapper();
		lblTitle = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) p.GetView(1).getObject());
		LabelWrapper lblPrice = new LabelWrapper();
		lblPrice = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) p.GetView(2).getObject());
		LabelWrapper lblTime = new LabelWrapper();
		lblTime = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) p.GetView(3).getObject());
		LabelWrapper lblShopName = new LabelWrapper();
		lblShopName = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) p.GetView(4).getObject());
		LabelWrapper lblFori = new LabelWrapper();
		lblFori = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) p.GetView(5).getObject());
		lblFori.setVisible(false);
		// The flag label is shown only when the ad's isFori is true.
		lblFori.setVisible(a.isFori);
		

		cv.setRadius(Common.DipToCurrent(15));
		cv.setElevation(Common.DipToCurrent(1));
		iv.Initialize(ba, "");
		// The card panel is emptied and a fresh image view is added on every bind, so the image
		// from an earlier binding of this row is not kept.
		cv.getPanel().RemoveAllViews();
		cv.getPanel().AddView(iv.getObject(),0,0,-1,-1);
		lblTitle.setText(BA.ObjectToCharSequence(a.Title));
		
		// A numeric price is formatted by code._number and given a fixed suffix; any other text is
		// shown as it is.
		if(Common.IsNumber(a.Price)){
			lblPrice.setText(BA.ObjectToCharSequence(code._number(ba,a.Price) + " \u062a\u0648\u0645\u0627\u0646"));
		}else{
			lblPrice.setText(BA.ObjectToCharSequence(a.Price));
		}
		lblTime.setText(BA.ObjectToCharSequence(a.StringTime));
		model._shop shp = new model._shop();
		// The shop is looked up by ShopID, and an empty alias falls back to a fixed label.
		shp = code._getshop(ba,a.ShopID);
		if(!shp.alias.equals(""))lblShopName.setText(BA.ObjectToCharSequence(shp.alias));
		else lblShopName.setText(BA.ObjectToCharSequence("\u0622\u06af\u0647\u06cc \u0634\u062e\u0635\u06cc"));
		// An Image1 of 10 characters or fewer, empty included, loads the bundled th.jpg instead of
		// a remote image.
		if(a.Image1.length()>10)net._loadimagehd(ba,iv,a.Image1,_gl);
		else net._loadlocalimage(ba, iv, "th.jpg",_gl);
		item.setTag(a);
		// The row height follows the flag label's bottom edge plus 15dip, even when that label is
		// hidden. For example, top 100 and height 20 give 120 plus 15dip.
		item.setHeight(lblFori.getTop() + lblFori.getHeight() + Common.DipToCurrent(15));
		return "";
	}
	public String _madapter_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper item, int position) throws Exception{
		item.setWidth(Common.PerXToCurrent((float) 100, ba) - Common.DipToCurrent(50));
		// The 140dip height only holds until bind resets it from the layout.
		item.setHeight(Common.DipToCurrent(140));
		anywheresoftware.b4a.objects.PanelWrapper p = new anywheresoftware.b4a.objects.PanelWrapper();
		p.Initialize(ba,"");
		// The inner panel is sized to the row once, here; bind later changes the row's height but
		// not this panel's.
		item.AddView(p.getObject(), 0, 0, item.getWidth(), item.getHeight());
		p.LoadLayout("pnlAdsList", ba);
		return "";
	}
	public String _madapter_onitemclick(anywheresoftware.b4a.objects.PanelWrapper item, int position) throws Exception{
		// The tag set in bind is the ad. It is stored in actdetails._ads before the screen starts,
		// so that screen can read it.
		model._ads a = (model._ads) item.getTag();
		actdetails._ads = a;
		code._start(ba,actdetails.getObject());
		return "";
	}
	public String _rebind() throws Exception{
		// Redraws every row from the current list, for entries changed in place.
		_madapter.getAdapterData().NotifyDataSetChanged();
		return "";
	}
	public String _refresh(List lst) throws Exception{
		// Replaces the list that the count and bind read from, then redraws all rows. Without the
		// notify, the adapter's count and rows would lag behind the new list.
		_lstitems = lst;
		_madapter.getAdapterData().NotifyDataSetChanged();
		return "";
	}
	
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Records the sender, then reports that no sub is handled here.
		anywheresoftware.b4a.BA.senderHolder.set(sender);
			return BA.SubDelegator.SubNotFound;
		}
	/**
	 * Shared by all instances: the first instance fills it from its own class, and later instances
	 * reuse it.
	 */
	private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "co.eltetor.app.advitrin");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
	
		}
		// In shell mode class_globals is invoked directly by reflection; otherwise it is raised as
		// an event through ba.
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", advitrin.class).invoke(this, new Object[] {null});
		} else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	/**
	 * Creates the adapter and image loader and leaves an empty list, which _initialize replaces
	 * with the caller's list.
	 */
	public String _class_globals() throws Exception {
		_madapter = new Amir_RVAdapter();
		_activityobject = new ConcreteViewWrapper();
		_lstitems = new List();
		_gl = new Hitex_Glide();
		return "";
	}
}
