/*
 * Shows the signed-in user's own ads as a scrolling list and opens a bottom-sheet menu for the
 * tapped ad, from which the user can view, edit or delete it or buy a paid upgrade through the
 * Myket billing client. The Android lifecycle callbacks build one process-wide BA and, after the
 * first layout pass, one per-activity BA. They then raise named events that run the static
 * underscore methods. Those methods share state through mostCurrent and other modules' public
 * fields, mainly starter._lstmyads (the list shown) and actaddnewads._data (the ad picked by the
 * last item tap). Delete and payment requests are posted to the server, and their _response
 * handlers rebuild the screen by calling _activity_resume again.
 */
package co.eltetor.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actmyads extends Activity implements B4AActivity{
	/**
	 * Instance currently in front. It is set in onCreate and onResume and cleared by a real
	 * onPause, and every static event method below dereferences it.
	 */
	public static actmyads mostCurrent;
	/**
	 * Reset to false by each onCreate. WaitForLayout stops polling once it is true, so
	 * afterFirstLayout runs once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
	/**
	 * Kept only when the activity pauses without finishing, so that a later onCreate can finish
	 * that older instance. onDestroy clears it.
	 */
	public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Lazily filled cache: null means subExists has not been asked yet. onKeyUpSubExist below
     * works the same way for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Initialized only in _activity_resume, and only when code._market differs from the fixed literal
 * there. It is used by _startpayment and _myketconsumeproduct.
 */
public com.myketbilling.core.MyketBilling _myketbilling = null;
/**
 * Purchase currently being consumed. Its payload, order id and purchase time are sent to the
 * server after consumption.
 */
public com.myketbilling.core.MPurchase _purchase = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlnoitem = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svads = null;
/**
 * Re-initialized with a new layout on each item tap and on each delete confirmation. Every menu
 * button handler dismisses it first.
 */
public lib.bottomsheet.dialog.bottomsheetdialog _dialog = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpm = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlloading = null;
public com.hitex_glide.Hitex_Glide _gl = null;
public ir.LearnNet.DotProgressBar.DotProgressBarWrapper _dotprogressbar = null;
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
  * Calls the static initializeProcessGlobals of the package's main class by reflection. Any
  * failure is rethrown unchecked, which aborts afterFirstLayout.
  */
 public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
/**
 * The class object is the target passed to code._start, code._activityfinish, net._poststring and
 * CallSubDelayed2 throughout this file.
 */
public static Class<?> getObject() {
		return actmyads.class;
	}
@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        // Stored so that later getIntent calls see this newest intent rather than the one that
        // created the activity.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The shared BA is built only on the first create in the process. Subs are loaded and the
		// device density is recorded only at that point.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "co.eltetor.app", "co.eltetor.app.actmyads");
			
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actmyads).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout unpauses it, after activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// requestFeature must be called before setContentView below; Android rejects it once
        	// content has been set.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // The shared activity BA stays empty until afterFirstLayout builds the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is scheduled only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then fixes the layout params
	 * to the measured size and calls afterFirstLayout. It quits if no instance is current or the
	 * work has already been done.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pinning the measured size keeps later layout passes from resizing the root panel.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity BA on the laid-out root and wraps it as _activity. It then runs the
	 * process and activity globals and raises activity_create followed by activity_resume. An
	 * instance that is no longer current returns at once.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "co.eltetor.app", "co.eltetor.app.actmyads");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only the first time, and CREATE hands the new objects to
        // the shell before the activity wrapper is re-created for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "co.eltetor.app.actmyads", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Globals must run before activity_create, because _globals creates the wrappers that
        // _activity_resume fills.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actmyads) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent can change while activity_create runs, so it is checked again before
		// resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actmyads) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Menu invalidation is called by reflection only on SDK 11 and above, so
        // onCreateOptionsMenu runs again with items added during create. A failure is only
        // printed.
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
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Reflection errors are printed and ignored.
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
        // With no collected items, returning false shows no options menu.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar are asked to show as an action, and the call is
                    // made by reflection on SDK 11 and above.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
            // The event name is lowercased with BA.cul, so clicking an item raises "<name>_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
		return true;
	}   
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // This one item id is consumed and raises activity_actionbarhomeclick. Any other id goes
        // to the default handling.
        if (item.getItemId() == 16908332) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
            return super.onOptionsItemSelected(item); 
        }
     @Override
     public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    	    super.onPrepareOptionsMenu(menu);
    	    // The hook's result is ignored, and true is always returned so the menu is shown.
    	    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    	    return true;
    	    
    	 }
     protected void onStart() {
         super.onStart();
         processBA.runHook("onstart", this, null);
     }
     protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
     public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when its sub exists, with the new focus state as its
       // argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName plus "_click", using the item's title as the sender, and always reports the
	 * click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// The key is offered to activity_keypress only when that sub exists; otherwise Android's
		// default handling applies.
		if (onKeySubExist) {
			// Back key is raised asynchronously on newer platforms
			if (keyCode == 4 && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			// Keys other than a back key posted above are handled at once. A false result falls
			// through to the default handling.
			if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * The posted back key uses run(), which ignores the result. onKeyDown calls runDirectly itself
	 * for other keys and uses its result.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result on key 4 makes this code
			// finish the activity itself, and on any other key it lets Android handle the key. For
			// example, back with false leads to finish() and true is returned.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == 4) {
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
			// As with key presses, a null or true result from activity_keyup consumes the key, and
			// false passes it on.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so an early pause has nothing to
        // report.
        if (_activity == null)
            return;
        // A stale instance does not report a pause for the current one.
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actmyads) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actmyads) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the process paused and clears mostCurrent. Static event methods
        // reached after this would find it null.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An activity that is not finishing is remembered so that a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so that a later onCreate finds no older instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the first resume activityBA is still null, and afterFirstLayout raises
        // activity_resume instead. Later resumes post a ResumeMessage.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on the handler, but only if the instance it was built for is still
     * current and has not been collected. The process is unpaused before the event is raised.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actmyads mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actmyads) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result is forwarded to processBA for any pending callback. The hook then receives
		// only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	 @Override 
	 public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Raises one activity_permissionresult event per permission. The second value is true when
		// the grant result is 0, which Android uses for a granted permission.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

/**
 * Does nothing. The layout is loaded in _activity_resume instead, so each resume rebuilds the
 * whole screen.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
return "";
}
public static boolean _activity_keypress(int _keycode) throws Exception{
anywheresoftware.b4a.keywords.constants.KeyCodes _kc = null;
// The back key runs _btnback_click and returns true, which HandleKeyDelayed treats as consumed.
// Every other key returns false.
if (_keycode==_kc.KEYCODE_BACK) { 
_btnback_click();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// All views are cleared and the layout is reloaded, so a resume or a server response always shows
// the current starter._lstmyads.
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("actMyAds",mostCurrent.activityBA);
// The empty-state panel is shown only when the shared list has zero ads.
mostCurrent._pnlnoitem.setVisible(mostCurrent._starter._lstmyads.getSize()==0);
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._code._setdotprogressconfig(mostCurrent.activityBA,mostCurrent._dotprogressbar);
// Billing is initialized only when code._market differs from this literal. _startpayment applies
// the same test before it launches a purchase.
if ((mostCurrent._code._market).equals("\u06a9\u0627\u0641\u0647\u200c\u0628\u0627\u0632\u0627\u0631") == false) { 
mostCurrent._myketbilling.initialize(mostCurrent.activityBA,"myKetBilling",mostCurrent._code._myketid);
 };
// The list is built after LoadLayout, because it adds panels into _svads from that layout.
_makeadslist();
return "";
}
public static String  _btnaddnewads_click() throws Exception{
// _edit set to false opens the add screen for a new ad rather than for editing the selected one.
mostCurrent._actaddnewads._edit = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._code._start(mostCurrent.activityBA,mostCurrent._actaddnewads.getObject());
return "";
}
public static String  _btnallcity_click() throws Exception{
// The bottom sheet is closed first. Only an ad whose "st" equals "1" can be paid for, and any
// other value shows a toast. Any exception is stored and logged, not rethrown. The other upgrade
// buttons below follow the same pattern with their own product ids.
try { 
mostCurrent._dialog._dismiss();
if ((mostCurrent._actaddnewads._data.Get((Object)("st"))).equals((Object)("1")) == false) { 
mostCurrent._code._toast(mostCurrent.activityBA,"آگهی منتشر شده نیست",mostCurrent._activity.getObject());
 }else {
// The product id "city" is passed on as both the purchase SKU and the payload prefix.
_startpayment("city");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("132702473",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _btnback_click() throws Exception{
// The detail screen's ad is cleared before this screen closes.
mostCurrent._actdetails._ads = null;
// Leave the shared ad data uninitialized
mostCurrent._actaddnewads._data = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null);
mostCurrent._code._activityfinish(mostCurrent.activityBA,actmyads.getObject());
return "";
}
public static String  _btnfori_click() throws Exception{
try { 
mostCurrent._dialog._dismiss();
if ((mostCurrent._actaddnewads._data.Get((Object)("st"))).equals((Object)("1")) == false) { 
mostCurrent._code._toast(mostCurrent.activityBA,"آگهی منتشر شده نیست",mostCurrent._activity.getObject());
 }else {
_startpayment("Fori");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("132112649",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _btnnardeban_click() throws Exception{
try { 
mostCurrent._dialog._dismiss();
if ((mostCurrent._actaddnewads._data.Get((Object)("st"))).equals((Object)("1")) == false) { 
mostCurrent._code._toast(mostCurrent.activityBA,"آگهی منتشر شده نیست",mostCurrent._activity.getObject());
 }else {
_startpayment("Pin");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("132047113",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _btnno_click() throws Exception{
try { 
mostCurrent._dialog._dismiss();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("131916036",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _btnviewads_click() throws Exception{
_btnno_click();
// Closes the menu, converts the selected ad map with json2data._json2ads and opens the detail
// screen with it.
mostCurrent._actdetails._ads = mostCurrent._json2data._json2ads(mostCurrent.activityBA,mostCurrent._actaddnewads._data);
mostCurrent._code._start(mostCurrent.activityBA,mostCurrent._actdetails.getObject());
return "";
}
public static String  _btnvitrin_click() throws Exception{
try { 
mostCurrent._dialog._dismiss();
if ((mostCurrent._actaddnewads._data.Get((Object)("st"))).equals((Object)("1")) == false) { 
mostCurrent._code._toast(mostCurrent.activityBA,"آگهی منتشر شده نیست",mostCurrent._activity.getObject());
 }else {
_startpayment("Vitrin");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("132636937",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _btnyes_click() throws Exception{
_btnno_click();
// The body carries the selected ad's ID and the user id, for example "ID=42&userID=7". The reply
// is handled by _deleteads_response under the name deleteAds.
mostCurrent._net._poststring(mostCurrent.activityBA,actmyads.getObject(),"deleteAds","Complex","deleteAds","ID="+BA.ObjectToString(mostCurrent._actaddnewads._data.Get((Object)("ID")))+"&userID="+mostCurrent._code._userid);
// The loading panel stays visible until the response handler hides it.
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The reply is logged. On success with a done reply, the list is replaced by the reply's "MyAds"
 * array, mm._blnrefresh is set and the screen is rebuilt. A failed request or a reply that is not
 * done shows a toast. The loading panel is hidden on every path.
 */
public static String  _deleteads_response(boolean _success,String _reason) throws Exception{
Map _result = null;
anywheresoftware.b4a.keywords.Common.LogImpl("131850497",_reason,0);
if (_success) { 
if (mostCurrent._net._done(mostCurrent.activityBA,_reason.trim())==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._toast(mostCurrent.activityBA,"خطا در پردازش اطلاعات",mostCurrent._activity.getObject());
 }else {
_result = new Map();
_result = mostCurrent._net._json2root(mostCurrent.activityBA,_reason.trim());
// The whole list is replaced from the server reply rather than having one item removed locally.
mostCurrent._starter._lstmyads = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_result.Get((Object)("MyAds"))));
mostCurrent._mm._blnrefresh = anywheresoftware.b4a.keywords.Common.True;
_activity_resume();
 };
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"اتصال به مرکز ممکن نیست",mostCurrent._activity.getObject());
 };
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _globals() throws Exception{
// Runs on every create and gives this instance fresh wrappers in place of any left by an earlier
// instance.
mostCurrent._myketbilling = new com.myketbilling.core.MyketBilling();
mostCurrent._purchase = new com.myketbilling.core.MPurchase();
mostCurrent._pnlnoitem = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._svads = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._dialog = new lib.bottomsheet.dialog.bottomsheetdialog();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpm = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlloading = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._gl = new com.hitex_glide.Hitex_Glide();
mostCurrent._dotprogressbar = new ir.LearnNet.DotProgressBar.DotProgressBarWrapper();
return "";
}
/**
 * Stacks one 125 dip panel per ad in _svads, starting 20 dip from the top. Each panel shows the
 * title, age and city, the urgent tag, the status, the image and the price, and carries the ad map
 * as its tag.
 */
public static String  _makeadslist() throws Exception{
PanelWrapper _adspnl = null;
ir.cardview.Hitex_CardView _card = null;
ImageViewWrapper _img = null;
LabelWrapper _title = null;
LabelWrapper _price = null;
LabelWrapper _date = null;
LabelWrapper _status = null;
LabelWrapper _forilabel = null;
int _top = 0;
Map _data = null;
// Worked example at density 1 with three ads: panels go at 20, 145 and 270, _top ends at 395, and
// the scroll panel becomes 515 tall.
_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_data = new Map();
final anywheresoftware.b4a.BA.IterableList _lst = mostCurrent._starter._lstmyads;
final int _count = _lst.getSize();
for (int _index = 0; _index < _count; _index++){
// Each list entry must be a map of string fields.
_data = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lst.Get(_index)));
_adspnl = new PanelWrapper();
_adspnl.Initialize(mostCurrent.activityBA,"pnlAdsItem");
// Each panel is 10 dip narrower than the scroll view and is placed at the running _top.
mostCurrent._svads.getPanel().AddView((android.view.View)(_adspnl.getObject()),(int) (0),_top,(int) (mostCurrent._svads.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (125)));
_adspnl.LoadLayout("pnlAdsList",mostCurrent.activityBA);
// Child views of pnlAdsList: 0 card, 1 title, 2 price, 3 date, 4 status, 5 urgent tag
_card = (ir.cardview.Hitex_CardView) AbsObjectWrapper.ConvertToWrapper(new ir.cardview.Hitex_CardView(), (com.card.CustomCardView)(_adspnl.GetView((int) (0)).getObject()));
_img = new ImageViewWrapper();
_title = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_adspnl.GetView((int) (1)).getObject()));
_price = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_adspnl.GetView((int) (2)).getObject()));
_date = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_adspnl.GetView((int) (3)).getObject()));
_status = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_adspnl.GetView((int) (4)).getObject()));
_forilabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_adspnl.GetView((int) (5)).getObject()));
_card.setRadius((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
_card.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_img.Initialize(mostCurrent.activityBA,"");
// The card's own content is cleared, and the image is added with width and height of -1, the
// Android value for matching the parent, so it fills the card.
_card.getPanel().RemoveAllViews();
_card.getPanel().AddView((android.view.View)(_img.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
_title.setText(BA.ObjectToCharSequence(_data.Get((Object)("title"))));
_date.setText(BA.ObjectToCharSequence(mostCurrent._code._gettimeago2(mostCurrent.activityBA,_data)+" در "+BA.ObjectToString(_data.Get((Object)("city")))));
// The urgent tag is shown only when "fori" equals "1".
_forilabel.setVisible((_data.Get((Object)("fori"))).equals((Object)("1")));
// Four "st" values map to status texts. Any other value leaves the status label as the layout set
// it.
if ((_data.Get((Object)("st"))).equals((Object)("0"))) { 
_status.setText(BA.ObjectToCharSequence("در انتظار تائید"));
 }else if ((_data.Get((Object)("st"))).equals((Object)("-1"))) { 
_status.setText(BA.ObjectToCharSequence("پرداخت نشده"));
 }else if ((_data.Get((Object)("st"))).equals((Object)("-2"))) { 
_status.setText(BA.ObjectToCharSequence("نیازمند ویرایش"));
 }else if ((_data.Get((Object)("st"))).equals((Object)("1"))) { 
_status.setText(BA.ObjectToCharSequence("منتشر شده"));
 };
// An "image1" value longer than 10 characters is loaded from the server under "ads/". A shorter
// value, including an empty one, shows the local "th.jpg".
if (BA.ObjectToString(_data.Get((Object)("image1"))).length()>10) { 
mostCurrent._net._loadimagehd(mostCurrent.activityBA,_img,"ads/"+BA.ObjectToString(_data.Get((Object)("image1"))),mostCurrent._gl);
 }else {
mostCurrent._net._loadlocalimage(mostCurrent.activityBA,_img,"th.jpg",mostCurrent._gl);
 };
// A non-numeric price is shown as it is. A numeric one is formatted by code._number and given the
// currency suffix.
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_data.Get((Object)("price"))))==anywheresoftware.b4a.keywords.Common.False) { 
_price.setText(BA.ObjectToCharSequence(_data.Get((Object)("price"))));
 }else {
_price.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.ObjectToString(_data.Get((Object)("price"))))+" تومان"));
 };
// The tag holds the ad map that _pnladsitem_click reads back.
_adspnl.setTag((Object)(_data.getObject()));
_top = (int) (_top+_adspnl.getHeight());
 }
;
// The scroll content height is the final _top plus 120 dip of space below the last panel.
mostCurrent._svads.getPanel().setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120))));
return "";
}
public static String  _mnudelete_click() throws Exception{
// Delete first asks for confirmation. The server request is sent only from _btnyes_click.
_showalert();
return "";
}
public static String  _mnuedit_click() throws Exception{
_btnno_click();
// The edit screen opens in edit mode on the ad already stored in actaddnewads._data, with
// _fromshop set to false.
mostCurrent._actaddnewads._edit = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._actaddnewads._fromshop = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._code._start(mostCurrent.activityBA,mostCurrent._actaddnewads.getObject());
return "";
}
public static String  _mnunardeban_click() throws Exception{
try { 
mostCurrent._dialog._dismiss();
if ((mostCurrent._actaddnewads._data.Get((Object)("st"))).equals((Object)("1")) == false) { 
mostCurrent._code._toast(mostCurrent.activityBA,"آگهی منتشر شده نیست",mostCurrent._activity.getObject());
 }else {
_startpayment("NardeBaan");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("132768009",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * On success, the loading panel is shown and the payload is split at "#" into the product and the
 * ad id. An empty product part posts setPaidForiAds with starter._intforiprice; any other product
 * posts the upgrade with productID. For example, "Vitrin#42" sends ID=42 and productID=Vitrin. A
 * payload with no "#" yields one element, and reading index 1 then throws. A failed consume shows
 * a toast.
 */
public static String  _myketbilling_onconsumefinished(com.myketbilling.core.MIabResult _result,com.myketbilling.core.MPurchase _purchase_error) throws Exception{
String[] _data = null;
if (_result.isSuccessful()) { 
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._purchase = _purchase_error;
// Developer payload is "ProductType#AdID"
_data = anywheresoftware.b4a.keywords.Common.Regex.Split("#",mostCurrent._purchase.getDeveloperPayload());
if ((_data[0]).equals("")) { 
mostCurrent._net._poststring(mostCurrent.activityBA,actmyads.getObject(),"setPaidForiAds","Complex","setPaidForiAds","ID="+_data[1]+"&refTime="+BA.NumberToString(mostCurrent._purchase.getPurchaseTime())+"&refID="+mostCurrent._purchase.getOrderId()+"&userID="+mostCurrent._code._userid+"&paid="+BA.NumberToString(mostCurrent._starter._intforiprice)+"&refType="+mostCurrent._code._market);
 }else {
mostCurrent._net._poststring(mostCurrent.activityBA,actmyads.getObject(),"setPaidNardebanAds","Ads","setUpgrade","ID="+_data[1]+"&refTime="+BA.NumberToString(mostCurrent._purchase.getPurchaseTime())+"&refID="+mostCurrent._purchase.getOrderId()+"&userID="+mostCurrent._code._userid+"&refType="+mostCurrent._code._market+"&productID="+_data[0]);
 };
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"متاسفانه خرید شما انجام نشد",anywheresoftware.b4a.keywords.Common.Null);
 };
return "";
}
public static String  _myketbilling_oniabpurchasefinished(com.myketbilling.core.MIabResult _result,com.myketbilling.core.MPurchase _purchase_error) throws Exception{
if (_result.IsInitialized() && _result.isSuccessful()) { 
// Consumption is queued with CallSubDelayed2, so myKetConsumeProduct runs after this event has
// returned.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(actmyads.getObject()),"myKetConsumeProduct",_purchase_error);
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"متاسفانه خرید شما انجام نشد",anywheresoftware.b4a.keywords.Common.Null);
// On failure, the billing error message is logged after the toast.
anywheresoftware.b4a.keywords.Common.LogImpl("132309253",_result.getErrorMsg(),0);
 };
return "";
}
/**
 * The setup result is logged and reported in a toast. When setup fails, code._startend2 is called
 * with mm and this activity.
 */
public static String  _myketbilling_oniabsetupfinished(com.myketbilling.core.MIabResult _result) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("132243713","myKetBilling_onIabSetupFinished"+"\t"+_result.getErrorMsg()+"\t"+BA.ObjectToString(_result.isSuccessful()),0);
if (_result.isSuccessful()) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("برنامه از پرداخت درون برنامه ای پشتیبانی میکند"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("برنامه از پرداخت درون برنامه ای پشتیبانی نمیکند"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._code._startend2(mostCurrent.activityBA,mostCurrent._mm.getObject(),actmyads.getObject());
 };
return "";
}
public static String  _myketconsumeproduct(com.myketbilling.core.MPurchase _currentpurchase) throws Exception{
mostCurrent._purchase = _currentpurchase;
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The result of the asynchronous consume arrives in _myketbilling_onconsumefinished.
mostCurrent._myketbilling.consumeAsync(_currentpurchase);
return "";
}
public static String  _pnladsitem_click() throws Exception{
PanelWrapper _pnlsender = null;
// The clicked panel's tag holds the ad's map
_pnlsender = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Sender(mostCurrent.activityBA)));
// The selected ad becomes the shared actaddnewads._data, which the menu handlers, the edit screen
// and the delete request all read.
mostCurrent._actaddnewads._data = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_pnlsender.getTag()));
// Opens a 425 dip bottom sheet that holds the per-ad menu layout.
mostCurrent._dialog._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (425)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True).LoadLayout("pnlAdsMenuDialog",mostCurrent.activityBA);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * On success with a done reply, a toast is shown, the list is replaced from "MyAds",
 * mm._blnrefresh is set and the screen is rebuilt. The early return skips the hide below, but
 * _activity_resume already hides the loading panel. A failure shows a toast and then hides the
 * panel.
 */
public static String  _setpaidforiads_response(boolean _success,String _reason) throws Exception{
Map _result = null;
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._net._done(mostCurrent.activityBA,_reason.trim())==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._toast(mostCurrent.activityBA,"خطا در پردازش اطلاعات",mostCurrent._activity.getObject());
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"آگهی با موفقیت تگ فوری گرفت",mostCurrent._activity.getObject());
_result = new Map();
_result = mostCurrent._net._json2root(mostCurrent.activityBA,_reason.trim());
mostCurrent._starter._lstmyads = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_result.Get((Object)("MyAds"))));
mostCurrent._mm._blnrefresh = anywheresoftware.b4a.keywords.Common.True;
_activity_resume();
return "";
 };
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"اتصال به مرکز ممکن نیست",mostCurrent._activity.getObject());
 };
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Unlike the other responses, a successful reply here does not replace starter._lstmyads. The
 * screen is rebuilt from the list already held.
 */
public static String  _setpaidnardebanads_response(boolean _success,String _reason) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("132571393",_reason,0);
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._net._done(mostCurrent.activityBA,_reason.trim())==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._toast(mostCurrent.activityBA,"خطا در پردازش اطلاعات",mostCurrent._activity.getObject());
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"با موفقیت انجام شد",mostCurrent._activity.getObject());
mostCurrent._mm._blnrefresh = anywheresoftware.b4a.keywords.Common.True;
_activity_resume();
return "";
 };
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"اتصال به مرکز ممکن نیست",mostCurrent._activity.getObject());
 };
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _showalert() throws Exception{
// Any open sheet is closed before the 300 dip confirmation sheet is loaded. Its title and message
// labels are then filled.
_btnno_click();
mostCurrent._dialog._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True).LoadLayout("btmsheetdialog",mostCurrent.activityBA);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("حذف آگهی"));
mostCurrent._lblpm.setText(BA.ObjectToCharSequence("آیا با اطمینان آگهی خود را حذف می\u200cکنید \u061f"));
return "";
}
/**
 * Logs the product type and the selected ad. The purchase uses the type as the SKU and "type#ID"
 * as the payload, for example "Pin#42", which _myketbilling_onconsumefinished later splits. When
 * code._market equals the literal, nothing is launched. Any exception is shown in a toast and
 * followed by code._startend2.
 */
public static String  _startpayment(String _paymenttype) throws Exception{
try { 
anywheresoftware.b4a.keywords.Common.LogImpl("132178178",_paymenttype,0);
anywheresoftware.b4a.keywords.Common.LogImpl("132178179",BA.ObjectToString(mostCurrent._actaddnewads._data),0);
if ((mostCurrent._code._market).equals("\u06a9\u0627\u0641\u0647\u200c\u0628\u0627\u0632\u0627\u0631") == false) { 
mostCurrent._myketbilling.launchPurchaseFlow(_paymenttype,_paymenttype+"#"+BA.ObjectToString(mostCurrent._actaddnewads._data.Get((Object)("ID"))));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._code._startend2(mostCurrent.activityBA,mostCurrent._mm.getObject(),actmyads.getObject());
 };
return "";
}
/**
 * Handler for touches on the loading panel; it takes no action.
 */
public static String  _pnlloading_touch(int _action,float _x,float _y) throws Exception{
return "";
}
}
