/*
 * Drives a list adapter that shows each entry of a List as a card with an image and a caption.
 * _initialize stores the list, the callback, the sizes and the crop choice, then initializes the
 * adapter. The adapter's events come back to the _madapter_* methods. The count comes from the
 * list, create loads the row layout, and bind fills the card, caption, image and tag. A click
 * forwards the bound row's tag to the caller's <eventName>_Click sub. Only model._shopcat and
 * model._shopsubcat entries get their content filled, and every bind reads the fields set in
 * _initialize.
 */
package co.eltetor.app;

import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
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

public class adshopcats extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public Amir_RVAdapter _madapter = null;
	public Hitex_Glide _gl = null;
	public Amir_RVAdapter _getadapter() throws Exception {return _madapter;}
	public ConcreteViewWrapper _activityobject = null;
	public List _lstitems = null;
	public Object _mcallback = null;
	public String _meventname = "";
	public int _intwidth = 0;
	public int _intheight = 0;
	public int _intpadding = 0;
	public boolean _blncircle = false;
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
	 * Call this before the adapter is used. innerInitialize runs class_globals, which resets every
	 * field and creates a fresh _madapter. The assignments and the adapter's Initialize must
	 * therefore come after it, or they would be wiped or hit a null adapter.
	 */
	public String _initialize(BA ba, Object callback, String eventName, int width, int height, int padding, List lst, boolean circle) throws Exception{
		innerInitialize(ba);
		

		_lstitems = lst;
		_mcallback = callback;
		_meventname = eventName;
		_intwidth = width;
		_intheight = height;
		_intpadding = padding;
		_blncircle = circle;
		
		// The event prefix "mAdapter" is what routes the adapter's callbacks to the _madapter_*
		// methods below.
		_madapter.Initialize(this.ba,"mAdapter",_madapter.LOOP_NEVER);
		return "";
	}
	
	public int _madapter_getitemcount() throws Exception{
		return _lstitems.getSize();     
	}

	public String _madapter_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper item, int position) throws Exception{
		item.setWidth(_intwidth);
		item.setHeight(_intheight);
		Object obj = new Object();
		obj = _lstitems.Get(position);
		Hitex_CardView cv = new Hitex_CardView();
		// The row's first child is the card and its second is the caption label, so bind relies on
		// that view order in pnlTypeCat.
		cv = (Hitex_CardView) AbsObjectWrapper.ConvertToWrapper(new Hitex_CardView(), (CustomCardView) item.GetView(0).getObject());
		// Square card; category items sit 5dip higher
		if(obj instanceof model._shopcat){
			// Example: width 100 and padding 10 give an 80 by 80 card at left 10. Both sides use
			// _intwidth, so _intheight only sizes the row, not the card.
			cv.SetLayout(_intpadding,_intpadding - Common.DipToCurrent(5),_intwidth - _intpadding *2,_intwidth - _intpadding * 2);
		}else{
			cv.SetLayout(_intpadding,_intpadding,_intwidth - _intpadding *2,_intwidth - _intpadding * 2);
		}
		ImageViewWrapper iv;
		iv = new ImageViewWrapper();
		iv.Initialize(ba, "");
		// The card panel is emptied and a new image view is added to fill it on every bind, so an
		// image left from an earlier binding of this row is dropped.
		cv.getPanel().RemoveAllViews();
		cv.getPanel().AddView(iv.getObject(),0,0,-1,-1);
		cv.setElevation(0);
		cv.setRadius(Common.DipToCurrent(15));
		LabelWrapper lbl = new LabelWrapper();
		lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) item.GetView(1).getObject());
		// An entry of any other type gets only the card layout, and its caption, image and tag
		// keep whatever they held before.
		if(obj instanceof model._shopcat){
			model._shopcat cat;
			cat = (model._shopcat) obj;
			iv.setTag(Common.Null);
			lbl.setText(BA.ObjectToCharSequence(cat.Alias));
			// The image path is appended to net._imageurl, and _blncircle chooses a circular crop
			// over a centre crop.
			if(_blncircle)_gl.Load2(ba, net._imageurl + cat.Image).CircleCrop().Into(iv);
			else _gl.Load2(ba, net._imageurl + cat.Image).CenterCrop().Into(iv);
			// The tag is the model object itself, which _madapter_onitemclick hands to the
			// callback.
			item.setTag(cat);
		}else if(obj instanceof model._shopsubcat){
			model._shopsubcat cat;
			cat = (model._shopsubcat) obj;
			iv.setTag(Common.Null);
			lbl.setText(BA.ObjectToCharSequence(cat.Alias));
			if(_blncircle)_gl.Load2(ba, net._imageurl + cat.Image).CircleCrop().Into(iv);
			else _gl.Load2(ba, net._imageurl + cat.Image).CenterCrop().Into(iv);
			item.setTag(cat);
		}

		return "";
	}

	public String _madapter_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper item, int position) throws Exception{
		item.setWidth(_intwidth);
		item.setHeight(_intheight);
		item.LoadLayout("pnlTypeCat", ba);
		return "";
	}
	public String _madapter_onitemclick(anywheresoftware.b4a.objects.PanelWrapper item, int position) throws Exception{
		// The click is dropped silently when the caller has no <eventName>_Click sub.
		if (Common.SubExists(ba, _mcallback, _meventname + "_Click"))
			Common.CallSubNew2(ba, _mcallback, _meventname + "_Click", item.getTag());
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
			ba = new BA(_ba, this, htSubs, "co.eltetor.app.adshopcats");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
	
		}
		// In shell mode class_globals is invoked directly by reflection; otherwise it is raised as
		// an event through ba.
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", adshopcats.class).invoke(this, new Object[] {null});
		} else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	/**
	 * Resets all state. _lstitems and _mcallback become empty placeholders until _initialize
	 * replaces them.
	 */
	public String _class_globals() throws Exception {
		_madapter = new Amir_RVAdapter();
		_gl = new Hitex_Glide();
		_activityobject = new ConcreteViewWrapper();
		_lstitems = new List();
		_mcallback = new Object();
		_meventname = "";
		_intwidth = 0;
		_intheight = 0;
		_intpadding = 0;
		_blncircle = false;
		return "";
	}
}
