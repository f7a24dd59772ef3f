/*
 * Builds the screen for one shop category as a scrollable page. From top to bottom it has an
 * optional image slider, a strip of subcategories, a strip of suggested shops sorted by star, an
 * optional vitrin strip, and then either an ad list or, for category 7, a shop list. Android
 * lifecycle callbacks go through the shared processBA, which raises named events such as
 * activity_create into the matching underscore methods. The page is built only after the first
 * layout pass has given the root view a size. The category comes from the static _tmpcat, and
 * choosing a subcategory either rebuilds the ad list in place or opens actcomplex.
 */
package co.eltetor.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import com.sylavio.rv.Amir_RecyclerView;
import com.card.CustomCardView;
import com.hitex_glide.Hitex_Glide;

import ir.cardview.Hitex_CardView;
import ir.jokar.viewpager2.Wrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actsubcat extends Activity implements B4AActivity{
	/**
	 * The live instance. It is set in onCreate and onResume and cleared in onPause unless
	 * dontPause is set. Every static handler below reaches its views through it, so a handler that
	 * runs while it is null throws NullPointerException.
	 */
	public static actsubcat mostCurrent;
	/**
	 * Reset to false in each onCreate. WaitForLayout stops polling once it is true, so page setup
	 * runs at most once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process. It is passed on as the first-time
	 * argument and also gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher. It is created by the first onCreate and reused by later
	 * instances, so it outlives any single activity.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it, so at most one older copy stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause, but it keeps mostCurrent and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    /**
     * Static category read by activity_create for its ID and Alias. _process_globals resets it to
     * an empty instance, so the caller must assign it before starting this activity.
     */
    public static model._shopcat _tmpcat = null;
    public Common __c = null;
    public Hitex_Glide _gl = null;
    public PanelWrapper _svpanel = null;
    /**
     * The per-instance lists are refilled in activity_create. _lstcomplex holds the shops of
     * _tmpcat and _lstsuggest holds their suggested subset; the other lists come from helpers
     * keyed by the category ID.
     */
    public List _lstsuggest = null;
    public List _lstcomplex = null;
    public List _lstslider = null;
    public List _lstsubcat = null;
    public List _lstads = null;
    public List _lstvitrin = null;
    /**
     * The selected subcategory. The fresh instance made in _globals has IsInitialized false, which
     * _makeadslist reads as "no subcategory filter".
     */
    public model._shopsubcat _tmpsubcat = null;
    public PanelWrapper _pnlslider = null;
    public LabelWrapper _lbltitle = null;
    public PanelWrapper _pnlcats = null;
    public PanelWrapper _pnlsuggest = null;
    public Amir_RecyclerView _rvsuggest = null;
    public adshop _adsuggest = null;
    public Amir_RecyclerView _rvcats = null;
    public adshopcats _adcat = null;
    public Wrapper _slider = null;
    public LabelWrapper _lblsubcatnameviewshops = null;
    public PanelWrapper _pnlads = null;
    public PanelWrapper _pnlshowsubcatcomplex = null;
    public PanelWrapper _pnltoolbarback = null;
    public PanelWrapper _pnlvitrin = null;
    public Amir_RecyclerView _rvvitrin = null;
    public advitrin _adaptervitrin = null;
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
    public actuserprofile _actuserprofile = null;
    public code _code = null;
    public firebasemessaging _firebasemessaging = null;
    public json2data _json2data = null;
    public mm _mm = null;
    public model _model = null;
    public net _net = null;
    public starter _starter = null;
    public xuiviewsutils _xuiviewsutils = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA, loads its handlers and sets the
		// device scale used by every dip conversion below.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "co.eltetor.app", "co.eltetor.app.actsubcat");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actsubcat).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout raises resume, so no event treats the
        // activity as running before its page exists.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must be called before setContentView, because Android rejects feature
		// requests once content has been added.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // Drops the old activity BA reference; afterFirstLayout replaces it with a weak reference
        // to the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, polling for the first layout starts after 5 ms.
        // Otherwise wl is only handed to startFromActivity and is not posted here.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			// A second post can arrive after setup has already run; this check makes it do
			// nothing.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the root has not been measured yet, so the runnable re-posts
			// itself every 5 ms until it has been.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the root's layout params to the measured pixel size before any handler adds
			// views or reads sizes.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance that was replaced before its first layout finished does no setup.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "co.eltetor.app", "co.eltetor.app.actsubcat");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter so that ids given to views of this instance begin again
        // from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode only: the SHELL event is raised on the first creation, then CREATE gets the
        // objects the shell needs, and the wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "co.eltetor.app.actsubcat", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals, then instance globals, must run before activity_create, because
        // activity_create reads _tmpcat and the list objects that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actsubcat) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became mostCurrent during the create event, this one is not resumed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actsubcat) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu by reflection on API 11 and above, so that menu items added
        // during create get built into the menu.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; a failure here is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        // A hook that returns true takes over menu building completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;		
		if (menuItems == null)
			return false;
		// Each stored item becomes a menu entry, and clicking it raises "<eventName in lower
		// case>_click".
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which puts the item in
				        // the bar when there is space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button is the only item handled here; all other items fall back to the default
    // handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Always returns true, so the menu is shown even after the hook has run.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when its handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// Raises the event with the item's title as sender and always reports the click as
			// consumed.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return actsubcat.class;
	}
	/**
	 * A null value means the handler lookup has not been done yet; each lookup runs once per
	 * instance and is then cached.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any handler sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is consumed at once and its handling is posted to the
			// handler. When the posted run happens, the handler's answer decides whether the
			// activity finishes.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key. A false result for Back finishes the
			// activity, and a false result for any other key lets default handling run.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as for keypress: a null or true result from activity_keyup consumes the
			// key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls return the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout has not run yet, so there is nothing to pause.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Dismisses any open message box before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actsubcat) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actsubcat) Pause event (activity is not paused). **");
        // The pause handler receives whether the activity is finishing, which is the user-closed
        // flag.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is paused but not finishing is remembered so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference so that a destroyed instance is never finished again.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds its instance weakly and raises resume only if that instance is still mostCurrent when
     * the post runs. For example, it does nothing if a pause happened in between.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actsubcat) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result is forwarded to processBA first; the hook receives only the two codes, not
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises "globals", which runs _globals and creates fresh per-instance objects.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // A grant result of 0 is PackageManager.PERMISSION_GRANTED. One event is raised for
            // each requested permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static void initializeProcessGlobals() {
    try {
        // Calls main's initializeProcessGlobals by reflection. Any failure, including a missing
        // class, becomes a RuntimeException that aborts afterFirstLayout.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public static String  _activity_create(boolean _firsttime) throws Exception{
model._shop _shop = null;
model._shop _shopitem = null;
// The list fields were just created empty by _globals; Initialize prepares the ones that are
// filled locally.
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lstsuggest.Initialize();
mostCurrent._lstcomplex.Initialize();
mostCurrent._lstslider.Initialize();
mostCurrent._lstvitrin.Initialize();
// These helpers take _tmpcat.ID, and some also take lists held by _starter that other screens
// share.
mostCurrent._lstsubcat = mostCurrent._code._getsubcatlist(mostCurrent.activityBA,mostCurrent._starter._lstsubcat,_tmpcat.ID);
mostCurrent._lstads = mostCurrent._code._getcatads(mostCurrent.activityBA,_tmpcat.ID);
mostCurrent._lstvitrin = mostCurrent._code._getvitrinads(mostCurrent.activityBA,_tmpcat.ID);
{
// Keeps the shops whose catID equals the category. For example, shops with catID 3, 7 and 7 give
// two entries when _tmpcat.ID is 7.
final anywheresoftware.b4a.BA.IterableList _shops = mostCurrent._starter._lstshops;
final int _count = _shops.getSize();
for (int _index = 0; _index < _count;_index++){
_shop = (model._shop)_shops.Get(_index);
if (_shop.catID ==_tmpcat.ID ) { 
mostCurrent._lstcomplex.Add((Object)(_shop));
 };
 }
};
{
// The suggested strip is the Suggested subset of the category's shops, so it can be empty even
// when _lstcomplex is not.
final anywheresoftware.b4a.BA.IterableList _shops = mostCurrent._lstcomplex;
final int _count = _shops.getSize();
for (int _index = 0; _index < _count;_index++){
_shopitem = (model._shop)_shops.Get(_index);
if (_shopitem.Suggested ) { 
mostCurrent._lstsuggest.Add((Object)(_shopitem));
 };
 }
};
mostCurrent._lstslider = mostCurrent._code._getcatsliderlist(mostCurrent.activityBA,mostCurrent._starter._lstsliders,_tmpcat.ID);
// The scroll panel is created first and the "actSubCat" layout is loaded into it; the view fields
// used below come from that layout.
mostCurrent._svpanel = mostCurrent._code._makescrollui(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._svpanel.LoadLayout("actSubCat",mostCurrent.activityBA);
// The toolbar is moved out of the scroll panel onto the activity at 0,0, keeping its size, so it
// stays fixed while the content scrolls.
mostCurrent._pnltoolbarback.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnltoolbarback.getObject()),(int) (0),(int) (0),mostCurrent._pnltoolbarback.getWidth(),mostCurrent._pnltoolbarback.getHeight());
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_tmpcat.Alias));
// The order matters. _setlastuisort reads _lstslider, which _makesliderimages reloads, and it
// places _pnlsuggest, from which the ad or shop list below is positioned.
_makesliderimages();
_makeshopssubcats();
_makesuggestshops();
_setlastuisort();
// category 7 lists complexes instead of ads
if (_tmpcat.ID ==7) { 
// -1 means no subcategory filter, so every shop of the category is listed.
_makecomplex((int) (-1));
 }else {
_makeadslist();
 };
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back is handled by _btnback_click. Returning true makes runDirectly treat the key as consumed,
// so it does not call finish itself.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_btnback_click();
return true;
 }
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The slider is initialized only when the category has slider items. Any exception is recorded and
// logged instead of being thrown.
try {
mostCurrent._slider.stopAutoTurning();
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
anywheresoftware.b4a.keywords.Common.LogImpl("134799620",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _activity_resume() throws Exception{
// Auto turning restarts only with more than one slide, matching _makesliderimages, so a single
// slide stays still.
if (mostCurrent._lstslider.getSize()>1) { 
mostCurrent._slider.setAutoTurning2(anywheresoftware.b4a.keywords.Common.True,(long) (3000));
 };
return "";
}

public static String  _adcat_click(model._shopsubcat _item) throws Exception{
// _makeadslist filters by the stored subcategory, and _pnlshowsubcatcomplex_click passes it on.
mostCurrent._tmpsubcat = _item;
if (_tmpcat.ID ==7) { 
mostCurrent._actcomplex._tmpsubcat = mostCurrent._tmpsubcat;
mostCurrent._code._start(mostCurrent.activityBA,(Object)(mostCurrent._actcomplex.getObject()));
 }else {
_makeadslist();
 };
// The alias toast is shown in both branches.
mostCurrent._code._toast(mostCurrent.activityBA,_item.Alias,(anywheresoftware.b4a.BALayout)(mostCurrent._activity.getObject()));
return "";
}
public static String  _addnewads() throws Exception{
// Guests are sent to login with this screen as the target, and nothing else happens.
if (BA.ObjectToBoolean(mostCurrent._code._guest)) { 
mostCurrent._actlogin._targetactivity = getObject();
mostCurrent._code._startend2(mostCurrent.activityBA,(Object)(mostCurrent._actlogin.getObject()),getObject());
return "";
 };
// A Null map together with edit False opens the add-ad screen for a new ad rather than an edit.
mostCurrent._actaddnewads._data = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._actaddnewads._edit = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._code._startend(mostCurrent.activityBA,(Object)(mostCurrent._actaddnewads.getObject()),getObject());
return "";
}
public static String  _addnewshop() throws Exception{
if (BA.ObjectToBoolean(mostCurrent._code._guest)) { 
mostCurrent._actlogin._targetactivity = getObject();
mostCurrent._code._startend2(mostCurrent.activityBA,(Object)(mostCurrent._actlogin.getObject()),getObject());
return "";
 };
// The register-shop screen gets this activity's class as its parent object.
mostCurrent._actregistershop._parentobject = getObject();
mostCurrent._code._startend(mostCurrent.activityBA,(Object)(mostCurrent._actregistershop.getObject()),getObject());
return "";
}
public static String  _btnback_click() throws Exception{
// Closing goes through the shared helper instead of calling finish directly.
mostCurrent._code._activityfinish(mostCurrent.activityBA,getObject());
return "";
}
public static String  _globals() throws Exception{
// Gives each instance fresh objects. This runs from initializeGlobals before activity_create,
// which depends on these lists and wrappers.
mostCurrent._gl = new Hitex_Glide();
mostCurrent._svpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lstsuggest = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lstcomplex = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lstslider = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lstsubcat = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lstads = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lstvitrin = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._tmpsubcat = new model._shopsubcat();
mostCurrent._pnlslider = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlcats = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlsuggest = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._rvsuggest = new com.sylavio.rv.Amir_RecyclerView();
mostCurrent._adsuggest = new adshop();
mostCurrent._rvcats = new com.sylavio.rv.Amir_RecyclerView();
mostCurrent._adcat = new adshopcats();
mostCurrent._slider = new Wrapper();
mostCurrent._lblsubcatnameviewshops = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlads = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlshowsubcatcomplex = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnltoolbarback = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlvitrin = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._rvvitrin = new com.sylavio.rv.Amir_RecyclerView();
mostCurrent._adaptervitrin = new advitrin();
return "";
}
public static String  _imageslider_click(anywheresoftware.b4a.objects.PanelWrapper _imagesliderpage,int _p) throws Exception{
model._slider _sl = null;
// _p indexes _lstslider. The slider's item count was set from this list's size in
// _makesliderimages.
_sl = (model._slider)(mostCurrent._lstslider.Get(_p));
anywheresoftware.b4a.keywords.Common.LogImpl("135651586",BA.ObjectToString(_sl),0);
try {
// The fields are checked in order Shop, Link, Tag and the first non-empty one wins; if all three
// are empty, the click does nothing.
if (_sl.Shop.equals("") == false) { 
// The shop id is parsed as a double and then truncated, so "12" becomes 12. A non-numeric value
// throws and is logged by the catch below; FindID is reset to 0 before the menu opens.
mostCurrent._actviewmenu._shop = mostCurrent._code._getrest(mostCurrent.activityBA,(int) (Double.parseDouble(_sl.Shop)));
mostCurrent._actviewmenu._shop.FindID = (int) (0);
mostCurrent._code._start(mostCurrent.activityBA,(Object)(mostCurrent._actviewmenu.getObject()));
 }else if (_sl.Link.equals("") == false) { 
// Two fixed link values start in-app flows, and any other link opens in the browser.
if (_sl.Link.equals("addNewAds")) { 
_addnewads();
 }else if (_sl.Link.equals("addNewShop")) { 
_addnewshop();
 }else {
mostCurrent._code._start(mostCurrent.activityBA,anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(_sl.Link));
 };
 }else if (_sl.Tag.equals("") == false) { 
// The tag becomes the search string for actads.
mostCurrent._actads._strsearch = _sl.Tag;
mostCurrent._code._start(mostCurrent.activityBA,(Object)(mostCurrent._actads.getObject()));
 };
 } 
       catch (Exception e44) {
			processBA.setLastException(e44);
anywheresoftware.b4a.keywords.Common.LogImpl("135651606",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _imageslider_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _imagesliderpage,int _index) throws Exception{
Hitex_CardView _card = null;
anywheresoftware.b4a.objects.ImageViewWrapper _image = null;
model._slider _sl = null;
// Depends on the structure built in _imageslider_oncreateviewholder: page child 0 is the card, and
// child 0 of the card's panel is the image.
_card = (Hitex_CardView) AbsObjectWrapper.ConvertToWrapper(new Hitex_CardView(), (CustomCardView)(_imagesliderpage.GetView((int) (0)).getObject()));
_image = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(_card.getPanel().GetView((int) (0)).getObject()));
_sl = (model._slider)(mostCurrent._lstslider.Get(_index));
mostCurrent._net._loadsliderimage(mostCurrent.activityBA,_image,_sl.Image,mostCurrent._gl);
return "";
}
public static String  _imageslider_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _imagesliderpage,int _index) throws Exception{
Hitex_CardView _card = null;
anywheresoftware.b4a.objects.ImageViewWrapper _image = null;
_card = new Hitex_CardView();
_card.Initialize(mostCurrent.activityBA,"");
_card.setRadius(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_card.setElevation((float) (0));
_card.setMaxElevation((float) (0));
// Each page is the full screen width, and its height is the slider panel minus 10dip. The card is
// inset by 20dip left, 10dip top, and 40dip off width and height. For example, at density 1 with a
// 360 px screen and a 200 px slider, the page is 190 px high and the card is 320 by 150 px.
_imagesliderpage.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_imagesliderpage.setHeight((int) (mostCurrent._pnlslider.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_imagesliderpage.AddView((android.view.View)(_card.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_imagesliderpage.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(int) (_imagesliderpage.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))));
_image = new anywheresoftware.b4a.objects.ImageViewWrapper();
_image.Initialize(mostCurrent.activityBA,"");
// Width and height of -1 make the image fill the card panel.
_card.getPanel().AddView((android.view.View)(_image.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
return "";
}
public static String  _makeadslist() throws Exception{
int _top = 0;
anywheresoftware.b4a.objects.collections.List _lstshopsubcat = null;
model._ads _adsitem = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlitem = null;
Hitex_CardView _itempic = null;
anywheresoftware.b4a.objects.LabelWrapper _itemtitle = null;
anywheresoftware.b4a.objects.LabelWrapper _itemprice = null;
anywheresoftware.b4a.objects.LabelWrapper _itemtime = null;
anywheresoftware.b4a.objects.LabelWrapper _itemshop = null;
anywheresoftware.b4a.objects.LabelWrapper _forilabel = null;
anywheresoftware.b4a.objects.ImageViewWrapper _pinimage = null;
anywheresoftware.b4a.objects.ImageViewWrapper _itemimage = null;
model._shop _shopitem = null;
// Each rebuild starts from an empty, zero-height panel, so changing the subcategory replaces the
// rows rather than appending to them.
mostCurrent._pnlads.setHeight((int) (0));
mostCurrent._pnlads.RemoveAllViews();
_top = (int) (0);
mostCurrent._pnlsuggest.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlshowsubcatcomplex.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The vitrin strip shows only when there are vitrin items, and its adapter is set only in that
// case.
mostCurrent._pnlvitrin.setVisible(mostCurrent._lstvitrin.getSize()>0);
if (mostCurrent._lstvitrin.getSize()>0) { 
mostCurrent._adaptervitrin._initialize(mostCurrent.activityBA,mostCurrent._lstvitrin);
mostCurrent._rvvitrin.setAdapter((RecyclerView.Adapter)(mostCurrent._adaptervitrin._getadapter().getObject()));
 };
// With suggestions present, vitrin sits 10dip below the suggest strip.
if (mostCurrent._lstsuggest.getSize()>0) { 
mostCurrent._pnlsuggest.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlvitrin.setTop((int) (mostCurrent._pnlsuggest.getTop()+mostCurrent._pnlsuggest.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// With no subcategory chosen, the shops header is hidden and the ads start where it would be:
// 20dip below vitrin if vitrin is visible, otherwise 20dip below suggest.
if (mostCurrent._tmpsubcat.IsInitialized==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pnlshowsubcatcomplex.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlshowsubcatcomplex.setTop((int) (mostCurrent._pnlsuggest.getTop()+mostCurrent._pnlsuggest.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
if (mostCurrent._pnlvitrin.getVisible()) { 
mostCurrent._pnlshowsubcatcomplex.setTop((int) (mostCurrent._pnlvitrin.getTop()+mostCurrent._pnlvitrin.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
 }else {
mostCurrent._pnlshowsubcatcomplex.setTop((int) (mostCurrent._pnlsuggest.getTop()+mostCurrent._pnlsuggest.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
 };
mostCurrent._pnlads.setTop(mostCurrent._pnlshowsubcatcomplex.getTop());
 }else {
// With a subcategory chosen, the header shows only if that subcategory has shops, with a fixed
// prefix before its alias. The ads go 20dip below the header, or at the header's top when it is
// hidden.
_lstshopsubcat = mostCurrent._code._getsubcatshops(mostCurrent.activityBA,mostCurrent._tmpsubcat.ID);
mostCurrent._pnlshowsubcatcomplex.setVisible(_lstshopsubcat.getSize()>0);
if (mostCurrent._pnlvitrin.getVisible()) { 
mostCurrent._pnlshowsubcatcomplex.setTop((int) (mostCurrent._pnlvitrin.getTop()+mostCurrent._pnlvitrin.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
 }else {
mostCurrent._pnlshowsubcatcomplex.setTop((int) (mostCurrent._pnlsuggest.getTop()+mostCurrent._pnlsuggest.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
 };
if (mostCurrent._pnlshowsubcatcomplex.getVisible()) { 
mostCurrent._lblsubcatnameviewshops.setText(BA.ObjectToCharSequence("فروشندگان "+mostCurrent._tmpsubcat.Alias));
mostCurrent._pnlads.setTop((int) (mostCurrent._pnlshowsubcatcomplex.getTop()+mostCurrent._pnlshowsubcatcomplex.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
 }else {
mostCurrent._pnlads.setTop(mostCurrent._pnlshowsubcatcomplex.getTop());
 };
 };
 }else {
// With no suggestions, vitrin takes the suggest strip's top. When vitrin is also hidden, the
// header and the ads start there as well, with no gap.
mostCurrent._pnlvitrin.setTop(mostCurrent._pnlsuggest.getTop());
if (mostCurrent._tmpsubcat.IsInitialized==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pnlshowsubcatcomplex.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._pnlvitrin.getVisible()) { 
mostCurrent._pnlshowsubcatcomplex.setTop((int) (mostCurrent._pnlvitrin.getTop()+mostCurrent._pnlvitrin.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
 }else {
mostCurrent._pnlshowsubcatcomplex.setTop(mostCurrent._pnlsuggest.getTop());
 };
mostCurrent._pnlads.setTop(mostCurrent._pnlshowsubcatcomplex.getTop());
 }else {
_lstshopsubcat = mostCurrent._code._getsubcatshops(mostCurrent.activityBA,mostCurrent._tmpsubcat.ID);
mostCurrent._pnlshowsubcatcomplex.setVisible(_lstshopsubcat.getSize()>0);
if (mostCurrent._pnlvitrin.getVisible()) { 
mostCurrent._pnlshowsubcatcomplex.setTop((int) (mostCurrent._pnlvitrin.getTop()+mostCurrent._pnlvitrin.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
 }else {
mostCurrent._pnlshowsubcatcomplex.setTop(mostCurrent._pnlsuggest.getTop());
 };
if (mostCurrent._pnlshowsubcatcomplex.getVisible()) { 
mostCurrent._lblsubcatnameviewshops.setText(BA.ObjectToCharSequence("فروشندگان "+mostCurrent._tmpsubcat.Alias));
mostCurrent._pnlads.setTop((int) (mostCurrent._pnlshowsubcatcomplex.getTop()+mostCurrent._pnlshowsubcatcomplex.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
 }else {
mostCurrent._pnlads.setTop(mostCurrent._pnlshowsubcatcomplex.getTop());
 };
 };
 };
{
final anywheresoftware.b4a.BA.IterableList _list = mostCurrent._lstads;
final int _count = _list.getSize();
for (int _index = 0; _index < _count;_index++){
_adsitem = (model._ads)_list.Get(_index);
// Lists every ad when no subcategory is chosen, and otherwise only ads whose ShopSubCatID matches.
if (mostCurrent._tmpsubcat.IsInitialized==anywheresoftware.b4a.keywords.Common.False || _adsitem.ShopSubCatID ==mostCurrent._tmpsubcat.ID ) { 
_pnlitem = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlitem.Initialize(mostCurrent.activityBA,"pnlAdsItem");
// Each row is 125dip high with a 10dip margin on each side of the scroll panel's width.
mostCurrent._pnlads.AddView((android.view.View)(_pnlitem.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_top,(int) (mostCurrent._svpanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (125)));
_pnlitem.LoadLayout("pnlAdsList",mostCurrent.activityBA);
// The child indices follow the "pnlAdsList" layout: 0 card, 1 title, 2 price, 3 time, 4 shop name,
// 5 a flag label, 6 the pin image.
_itempic = (Hitex_CardView) AbsObjectWrapper.ConvertToWrapper(new Hitex_CardView(), (CustomCardView)(_pnlitem.GetView((int) (0)).getObject()));
_itemimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_itemtitle = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnlitem.GetView((int) (1)).getObject()));
_itemprice = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnlitem.GetView((int) (2)).getObject()));
_itemtime = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnlitem.GetView((int) (3)).getObject()));
_itemshop = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnlitem.GetView((int) (4)).getObject()));
_forilabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnlitem.GetView((int) (5)).getObject()));
_pinimage = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(_pnlitem.GetView((int) (6)).getObject()));
// The final visibility comes from isFori and isPin.
_forilabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pinimage.setVisible(anywheresoftware.b4a.keywords.Common.False);
_forilabel.setVisible(_adsitem.isFori);
_pinimage.setVisible(_adsitem.isPin);
_itempic.setRadius(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_itempic.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_itemimage.Initialize(mostCurrent.activityBA,"");
// The card's panel is cleared first, so only the new image fills it.
_itempic.getPanel().RemoveAllViews();
_itempic.getPanel().AddView((android.view.View)(_itemimage.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
_itemtitle.setText(BA.ObjectToCharSequence(_adsitem.Title));
_itemtime.setText(BA.ObjectToCharSequence(_adsitem.StringTime));
_shopitem = mostCurrent._code._getshop(mostCurrent.activityBA,_adsitem.ShopID);
// An empty shop alias shows a fixed label instead.
if ((_shopitem.alias).equals("") == false) { 
_itemshop.setText(BA.ObjectToCharSequence(_shopitem.alias));
 }else {
_itemshop.setText(BA.ObjectToCharSequence("آگهی شخصی"));
 };
// An Image1 longer than 10 characters is loaded as a remote image; a shorter or empty value shows
// the local placeholder th.jpg.
if (_adsitem.Image1.length()>10) { 
mostCurrent._net._loadimagehd(mostCurrent.activityBA,_itemimage,_adsitem.Image1,mostCurrent._gl);
 }else {
mostCurrent._net._loadlocalimage(mostCurrent.activityBA,_itemimage,"th.jpg",mostCurrent._gl);
 };
// A non-numeric price is shown as it is, and a numeric one is formatted by _number with a currency
// suffix.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_adsitem.Price))) { 
_itemprice.setText(BA.ObjectToCharSequence(_adsitem.Price));
 }else {
_itemprice.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,_adsitem.Price)+" تومان"));
 };
// _pnladsitem_click reads this tag back to find the ad.
_pnlitem.setTag((Object)(_adsitem));
// Rows stack downward, and the panel keeps 56dip below the last row. For example, at density 2
// three rows of 250 px give _top 750 and a panel height of 862 px; with no matching ads the panel
// stays 0 high.
_top = (int) (_top+_pnlitem.getHeight());
mostCurrent._pnlads.setHeight((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))+_top));
 };
 }
};
// The scroll content ends 56dip below the ads panel, so the last row can scroll fully into view.
mostCurrent._svpanel.setHeight((int) (mostCurrent._pnlads.getTop()+mostCurrent._pnlads.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))));
return "";
}
public static String  _makecomplex(int _subcatid) throws Exception{
int _top = 0;
model._shop _item = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlitem = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _itemimage = null;
anywheresoftware.b4a.objects.LabelWrapper _itemname = null;
anywheresoftware.b4a.objects.LabelWrapper _itemcat = null;
anywheresoftware.b4a.objects.LabelWrapper _region = null;
anywheresoftware.b4a.objects.LabelWrapper _itemvote = null;
anywheresoftware.b4a.objects.LabelWrapper _itemrating = null;
anywheresoftware.b4a.objects.LabelWrapper _itembadge = null;
mostCurrent._pnlads.setHeight((int) (0));
mostCurrent._pnlads.RemoveAllViews();
// The first shop row starts 20dip below the panel's top.
_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
// The suggest strip stays hidden unless there are suggestions. The list starts at the strip's top,
// or 20dip below it when the strip is shown.
mostCurrent._pnlsuggest.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlads.setTop(mostCurrent._pnlsuggest.getTop());
mostCurrent._pnlshowsubcatcomplex.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._lstsuggest.getSize()>0) { 
mostCurrent._pnlsuggest.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlads.setTop((int) (mostCurrent._pnlsuggest.getTop()+mostCurrent._pnlsuggest.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
 };
{
final anywheresoftware.b4a.BA.IterableList _list = mostCurrent._lstcomplex;
final int _count = _list.getSize();
for (int _index = 0; _index < _count;_index++){
_item = (model._shop)_list.Get(_index);
// -1 lists every shop; any other value keeps only shops whose subcatID equals it.
if (_subcatid==-1 || _item.subcatID ==_subcatid) { 
_pnlitem = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlitem.Initialize(mostCurrent.activityBA,"pnlComplex");
// Each row starts full width and 130dip high, and its height is recalculated after the labels are
// laid out.
mostCurrent._pnlads.AddView((android.view.View)(_pnlitem.getObject()),(int) (0),_top,mostCurrent._pnlads.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)));
_pnlitem.LoadLayout("pnlComplex",mostCurrent.activityBA);
// Child indices follow the "pnlComplex" layout: child 0 is a panel holding the image, then 1 name,
// 2 category, 3 region, 4 vote count, 6 rating and 7 the "new" badge; child 5 is not touched.
_pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_pnlitem.GetView((int) (0)).getObject()));
_itemimage = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(_pnl.GetView((int) (0)).getObject()));
_itemname = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnlitem.GetView((int) (1)).getObject()));
_itemcat = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnlitem.GetView((int) (2)).getObject()));
_region = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnlitem.GetView((int) (3)).getObject()));
_itemvote = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnlitem.GetView((int) (4)).getObject()));
_itemrating = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnlitem.GetView((int) (6)).getObject()));
_itembadge = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnlitem.GetView((int) (7)).getObject()));
// A rating without a decimal point gets ".0" appended, so "4" becomes "4.0" and "4.5" is left
// unchanged.
_itemrating.setText(BA.ObjectToCharSequence(_item.Star));
if (_itemrating.getText().contains(".")==anywheresoftware.b4a.keywords.Common.False) { 
_itemrating.setText(BA.ObjectToCharSequence(_itemrating.getText()+"."+"0"));
 };
// The vote label is filled from stars, but it is hidden a few lines below.
_itemvote.setText(BA.ObjectToCharSequence("("+_item.stars+" نظر)"));
_itemname.setText(BA.ObjectToCharSequence(_item.alias));
_itemcat.setText(BA.ObjectToCharSequence(_item.catName));
// The category height follows its text. Category is stacked under the name, and region under
// category.
_itemcat.setHeight(mostCurrent._code._getstringheight(mostCurrent.activityBA,_itemcat));
_region.setText(BA.ObjectToCharSequence(_item.region.trim()));
_itemcat.setTop((int) (_itemname.getTop()+_itemname.getHeight()));
_region.setTop((int) (_itemcat.getTop()+_itemcat.getHeight()));
_itembadge.setVisible(anywheresoftware.b4a.keywords.Common.False);
_itemvote.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The badge shows when stars parses to less than 5. A non-numeric stars value throws out of this
// method, because nothing here catches it.
_itembadge.setVisible(Double.parseDouble(_item.stars)<5);
mostCurrent._net._loadimagecircle(mostCurrent.activityBA,_itemimage,_item.image,mostCurrent._gl);
// The region is at least 30dip high, and the row is the larger of region bottom plus 10dip and
// 130dip. At density 1, a region bottom of 150 gives a 160 px row and 90 gives 130.
_region.setHeight((int) (anywheresoftware.b4a.keywords.Common.Max(mostCurrent._code._getstringheight(mostCurrent.activityBA,_region),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)))));
_pnlitem.setHeight((int) (anywheresoftware.b4a.keywords.Common.Max(_region.getTop()+_region.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)))));
// _pnlcomplex_click reads this tag back to find the shop.
_pnlitem.setTag((Object)(_item));
_top = (int) (_top+_pnlitem.getHeight());
mostCurrent._pnlads.setHeight((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))+_top));
 };
 }
};
mostCurrent._svpanel.setHeight((int) (mostCurrent._pnlads.getTop()+mostCurrent._pnlads.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))));
return "";
}
public static String  _makeshopssubcats() throws Exception{
// Item width is a quarter of the screen width minus 100dip; a 360 px screen at density 1 gives 65
// px. The height follows rvcats, and the "adCat" name matches the _adcat_click handler.
mostCurrent._adcat._initialize(mostCurrent.activityBA,getObject(),"adCat",(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)))/(double)4),mostCurrent._rvcats.getHeight(),(int) (0),mostCurrent._lstsubcat,anywheresoftware.b4a.keywords.Common.False);
// Spacing comes from three arrays of four dip values each, passed to the recycler view's
// decoration.
mostCurrent._rvcats.SpaceItemDecoration().ListView2(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))},new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))},new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))});
mostCurrent._rvcats.setAdapter((RecyclerView.Adapter)(mostCurrent._adcat._getadapter().getObject()));
return "";
}
public static String  _makesliderimages() throws Exception{
// The list is reloaded here. With no slider items nothing is added and _slider stays
// uninitialized, which _activity_pause tolerates.
mostCurrent._lstslider = mostCurrent._code._getcatsliderlist(mostCurrent.activityBA,mostCurrent._starter._lstsliders,_tmpcat.ID);
if (mostCurrent._lstslider.getSize()>0) { 
// The "ImageSlider" event name matches the _imageslider_click, _imageslider_onbindviewholder and
// _imageslider_oncreateviewholder handlers.
mostCurrent._slider.Initialize(mostCurrent.activityBA,"ImageSlider");
mostCurrent._pnlslider.AddView((android.view.View)(mostCurrent._slider.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._pnlslider.getHeight());
mostCurrent._slider.setClipToPadding(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._slider.setItemCount(mostCurrent._lstslider.getSize());
mostCurrent._slider.Indicators().AnimationType((int) (6)).Radius(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))).Direction((int) (1)).DotsPadding(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))).BottomMargin(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))).SelectedColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).UnSelectedColor((int) (0xffe2e2e2)).Build();
mostCurrent._slider.setAutoTurning((long) (3000));
mostCurrent._slider.Transformer().MultiplePagerScaleIn((int) (0),(int) (0),(float) (0));
mostCurrent._slider.Transformer().ZoomOutPage();
// A single slide turns auto turning off; more slides turn it on every 3000 ms, overriding the call
// above.
if (mostCurrent._lstslider.getSize()==1) { 
mostCurrent._slider.setAutoTurning2(anywheresoftware.b4a.keywords.Common.False,(long) (0));
 }else {
mostCurrent._slider.setAutoTurning2(anywheresoftware.b4a.keywords.Common.True,(long) (3000));
 };
mostCurrent._slider.Show();
 };
return "";
}
public static String  _makesuggestshops() throws Exception{
// Sorted by Star in descending order before the adapter copies in the list. Each item is 70% of
// the screen width, and the height follows rvsuggest.
mostCurrent._lstsuggest.SortType("Star",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._adsuggest._initialize(mostCurrent.activityBA,getObject(),"adSuggest",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),mostCurrent._rvsuggest.getHeight(),mostCurrent._lstsuggest);
mostCurrent._rvsuggest.SpaceItemDecoration().ListView2(new int[]{(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))},new int[]{(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))},new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))});
mostCurrent._rvsuggest.setAdapter((RecyclerView.Adapter)(mostCurrent._adsuggest._getadapter().getObject()));
return "";
}
public static String  _pnladsitem_click() throws Exception{
// Sender is the row panel made in _makeadslist, and its tag holds the ad passed to actdetails.
mostCurrent._actdetails._ads = (model._ads)(((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))).getTag());
mostCurrent._code._start(mostCurrent.activityBA,(Object)(mostCurrent._actdetails.getObject()));
return "";
}
public static String  _pnlcomplex_click() throws Exception{
// Sender is the row panel made in _makecomplex, and its tag holds the shop passed to actviewmenu.
mostCurrent._actviewmenu._shop = (model._shop)(((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))).getTag());
mostCurrent._code._start(mostCurrent.activityBA,(Object)(mostCurrent._actviewmenu.getObject()));
return "";
}

public static String  _pnlshowsubcatcomplex_click() throws Exception{
// The header is only visible when a subcategory with shops is selected, so the value forwarded
// here is that subcategory.
mostCurrent._actcomplex._tmpsubcat = mostCurrent._tmpsubcat;
mostCurrent._code._start(mostCurrent.activityBA,(Object)(mostCurrent._actcomplex.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
// Resets the shared category to an empty instance. Callers assign the real one before starting
// this activity.
_tmpcat = new model._shopcat();
return "";
}
public static String  _setlastuisort() throws Exception{
int _space = 0;
// Stacks the top sections: categories sit directly under the slider and suggestions 20dip under
// the categories, and an empty section is hidden and the next one takes its top. At density 1, a
// slider at 56 that is 200 high puts the categories at 256, and a category height of 100 puts
// suggestions at 376.
_space = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
if (mostCurrent._lstslider.getSize()>0) { 
mostCurrent._pnlcats.setTop((int) (mostCurrent._pnlslider.getTop()+mostCurrent._pnlslider.getHeight()));
 }else {
mostCurrent._pnlslider.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlcats.setTop(mostCurrent._pnlslider.getTop());
 };
if (mostCurrent._lstsubcat.getSize()>0) { 
mostCurrent._pnlsuggest.setTop((int) (mostCurrent._pnlcats.getTop()+mostCurrent._pnlcats.getHeight()+_space));
 }else {
mostCurrent._pnlcats.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlsuggest.setTop(mostCurrent._pnlcats.getTop());
 };
// This height is provisional; _makeadslist or _makecomplex replaces it once the list below is
// built.
mostCurrent._svpanel.setHeight((int) (mostCurrent._pnlsuggest.getTop()+mostCurrent._pnlsuggest.getHeight()));
return "";
}
}
