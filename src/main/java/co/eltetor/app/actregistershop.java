/*
 * Runs a shop-registration screen on the B4A runtime. The lifecycle code at the top creates a
 * process-wide BA and a per-screen BA, waits for the first layout pass, and then raises named
 * events such as activity_create that reach the underscore-prefixed static subs below. Those subs
 * build a scrollable form with selectable plans, let the user pick a logo image through a chooser
 * and crop screen, and pick a map location through a runtime permission, fused location and a map
 * page. Registration starts with the Myket purchase and consume steps, then posts the tagged form
 * fields with the plan, location and payment references, and a resumable state machine handles the
 * reply. The static subs reach the live views through mostCurrent.
 */
package co.eltetor.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.myketbilling.core.MyketBilling;

import ir.LearnNet.DotProgressBar.DotProgressBarWrapper;
import ir.appuiux.imap;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper;

public class actregistershop extends Activity implements B4AActivity{
	/**
	 * Holds the instance whose views the static subs use. It is set in onCreate and onResume and
	 * cleared in onPause unless dontPause is set, so code that runs between pause and resume sees
	 * null.
	 */
	public static actregistershop mostCurrent;
	/**
	 * Set once WaitForLayout sees a non-zero layout width. Every onCreate resets it, so each new
	 * instance waits again before afterFirstLayout runs.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised, then false. It is
	 * passed to activity_create as its FirstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context. The first onCreate builds it and later instances reuse it; the
	 * static subs raise events and start activities through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * so two copies of this screen are not alive together, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the screen marked as running and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;

    /**
     * Caches the subExists lookups. Null means not looked up yet, so each key handler checks for
     * its event sub at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in a process builds processBA and loads its sub table. Later
		// instances instead finish a lingering paused copy recorded in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "co.eltetor.app", "co.eltetor.app.actregistershop");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actregistershop).");
				p.finish();
			}
		}
		// The screen stays marked paused until afterFirstLayout has raised create and resume, so
		// events are not delivered before the views exist.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Clears the per-activity BA until afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, polling of WaitForLayout starts on the main handler
        // after 5 ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, fixes that measured size into
	 * the layout params and then runs afterFirstLayout once. It stops early if an instance already
	 * finished layout or if mostCurrent was cleared.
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
			// Pinning the measured size makes later layout loads size their views against the real
			// window rather than against match-parent values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-screen BA and ActivityWrapper, runs the process and activity globals, and
	 * raises activity_create and then activity_resume. The mostCurrent checks stop the work if a
	 * newer instance has replaced this one in the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "co.eltetor.app", "co.eltetor.app.actregistershop");
		
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts generated view ids before the layout load creates new views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "co.eltetor.app.actregistershop", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before the activity globals, and the activity globals recreate the
        // view wrappers that _activity_create then binds from the layout.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actregistershop) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another screen or been replaced, and in that case
		// resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actregistershop) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks the platform to rebuild the options menu so items added during activity_create
        // appear. The call goes through reflection and only runs on API 11 and later.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
} catch (Exception e) {
            e.printStackTrace();
        }
        }
	}
	/**
	 * Collects menu items added by subs, created lazily on the first add; onCreateOptionsMenu
	 * turns them into platform items.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the action-bar home button only when an activity_actionbarhomeclick sub
            // exists to handle it.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over menu creation entirely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 asks for the item to be shown in the action bar when there
				        // is room.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with the runtime culture, so an item with event name
			// Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // 16908332 is the platform id of the action-bar home item (android.R.id.home). It is routed to
    // activity_actionbarhomeclick and reported as handled.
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
       // The event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return actregistershop.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Hooks see the key first, and then activity_keypress decides whether the key is consumed.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, back is consumed at once and its event is raised on a later
			// handler turn. Other keys are handled synchronously and fall through to default
			// handling when the sub returns false.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.keyCode = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			// A null result (no value from the sub) or true consumes the key. False on back
			// finishes the screen, so the sub keeps the screen open only by returning true or
			// nothing.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {				
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: a null or true result consumes the key-up.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is paused before afterFirstLayout has built the wrapper, and only the current
        // instance reports a pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actregistershop) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actregistershop) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised directly, and ResumeMessage drops it if another
        	// instance has become current before it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actregistershop current = mostCurrent;
			// A resume meant for a replaced or cleared instance does nothing.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actregistershop) Resume **");
		    if (current != mostCurrent)
    		    return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the runtime pass the result to a listener registered through its
        // startActivityForResult, which is how _ion_event receives picked content.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals sub, which recreates this screen's view wrappers and resets the plan
		// and payment statics.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission, and a grant result of 0
        // (PERMISSION_GRANTED) maps to true. A request for two permissions where only the second
        // is denied raises (first, true) and then (second, false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // Runs the main module's process-globals initializer by reflection. Any failure is
            // rethrown unchecked, which aborts screen creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Gallery content chooser created in _process_globals. It is initialised with the CC event prefix
 * on each use, so its result arrives in _cc_result.
 */
public static Phone.ContentChooser _cc = null;
/**
 * Amount of the selected plan. _pnlmahparent_click sets it and _registershop sends it as paid; it
 * stays 0 until a plan is chosen.
 */
public static int _intprice = 0;
/**
 * Holds the event proxy created by the last _startactivityforresult call.
 */
public static Object _ion2 = null;
/**
 * Latitude and longitude text from the last _setlocation call, at index 0 and 1.
 */
public static String[] _loc = null;
/**
 * Target handed to code._startend2 when the user backs out of the form.
 */
public static Object _parentobject = null;
/**
 * Market product id of the selected plan. It drives the purchase flow and is copied into
 * btnregister's tag.
 */
public static String _productid = "";
/**
 * This field and the next hold the order id and purchase time of the last consumed purchase, sent
 * to the server as refID and refTime.
 */
public static String _refid = "";
public static String _reftime = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public MyketBilling _myketbilling = null;
public PanelWrapper _pnlitem = null;
public ScrollViewWrapper _svregister = null;
public PanelWrapper _pnlregister = null;
public PanelWrapper _pnlmap = null;
public FusedLocationProviderWrapper _fusedlocationprovider1 = null;
public RuntimePermissions _rp = null;
/**
 * Its tag holds the chosen location as lat,lng text, or empty text when no point is picked.
 */
public PanelWrapper _btnsetmap = null;
/**
 * Its tag holds the selected product id, which _registershop sends as proID.
 */
public PanelWrapper _btnregister = null;
public PanelWrapper _pnlloading = null;
public DotProgressBarWrapper _dotprogressbar = null;
public EditTextWrapper _txtmobile = null;
public EditTextWrapper _txtaddress = null;
public ImageViewWrapper _imglogo = null;
public imap _imap = null;
public PanelWrapper _pnlmah = null;
public PanelWrapper _pnlsetmap = null;
public LabelWrapper _lblmahprice = null;
public LabelWrapper _lblmahtitle = null;
public PanelWrapper _pnlmahparent = null;
public LabelWrapper _lblsutitle = null;
public dateutils _dateutils = null;
public main _main = null;
public actviewmenu _actviewmenu = null;
public actdetails _actdetails = null;
public actcomplex _actcomplex = null;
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
 * Loads the layout and moves pnlitem out of it into the scroll view's inner panel at (0,0) with
 * its designed size, so the whole form scrolls. The inner panel height is matched to pnlitem, and
 * _makeplansui later grows both after adding the plan cards.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("actRegisterShop",mostCurrent.activityBA);
mostCurrent._pnlitem.RemoveView();
mostCurrent._svregister.getPanel().AddView((android.view.View)(mostCurrent._pnlitem.getObject()),(int) (0),(int) (0),mostCurrent._pnlitem.getWidth(),mostCurrent._pnlitem.getHeight());
mostCurrent._svregister.getPanel().setHeight(mostCurrent._pnlitem.getHeight());
mostCurrent._pnlloading.setVisible(Common.False);
// Pre-fills the mobile field with the stored Username value.
mostCurrent._txtmobile.setText(BA.ObjectToCharSequence(mostCurrent._code._get(mostCurrent.activityBA,"Username")));
_makeplansui();
mostCurrent._code._setdotprogressconfig(mostCurrent.activityBA,mostCurrent._dotprogressbar);
// Billing is set up only when the market code differs from one fixed market name. For that market,
// neither this setup nor the purchase flow in _btnregister_click runs.
if ((mostCurrent._code._market).equals("\u06a9\u0627\u0641\u0647\u200c\u0628\u0627\u0632\u0627\u0631") == false) { 
mostCurrent._myketbilling.initialize(mostCurrent.activityBA,"myKetBilling",mostCurrent._code._myketid);};
mostCurrent._pnlregister.setVisible(Common.True);
return "";
}
/**
 * Back is always consumed here and routed to _btnback_click, so the framework never finishes the
 * screen by itself on back.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) { 
_btnback_click();
return true;
 };
return false;
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
// Only a denied coarse-location result shows the warning toast. A grant, or a result for any other
// permission, loads the map and starts fused location, and the loading panel stays shown until a
// fix arrives.
if (_permission.equals("android.permission.ACCESS_COARSE_LOCATION") && _result==Common.False) { 
mostCurrent._code._toast(mostCurrent.activityBA,"\u0644\u0637\u0641\u0627\u064b \u062f\u0633\u062a\u0631\u0633\u06cc \u0645\u0648\u0642\u0639\u06cc\u062a \u0631\u0627 \u062a\u0627\u0626\u06cc\u062f \u06a9\u0646\u06cc\u062f",mostCurrent._activity.getObject());
 }else {
mostCurrent._imap._load();
mostCurrent._pnlmap.setVisible(Common.True);
mostCurrent._pnlloading.setVisible(Common.True);
mostCurrent._fusedlocationprovider1.Initialize(processBA,"FusedLocationProvider1");
mostCurrent._fusedlocationprovider1.Connect();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Callback named by the addNewPageInformation argument of net._postmap in _registershop. It starts
 * the resumable sub that handles the server reply.
 */
public static void  _addnewpageinformation_response(boolean _success,String _response) throws Exception{
// The parent is passed as null, and the state machine reaches the screen through
// actregistershop.mostCurrent instead.
ResumableSub_addNewPageInformation_Response rsub = new ResumableSub_addNewPageInformation_Response(null,_success,_response);
rsub.resume(processBA, null);
}
/**
 * State machine for the server reply: each case sets the next state and breaks back to the loop,
 * and state -1 ends it. For a success with a non-empty response that net._done accepts and
 * opensite false, the states run 0, 1, 3, 4, 6, 7, 9, 10, 14, 15, 16, 19, 22. Every branch ends in
 * state 22, which hides the loading panel.
 */
public static class ResumableSub_addNewPageInformation_Response extends BA.ResumableSub {
public ResumableSub_addNewPageInformation_Response(co.eltetor.app.actregistershop parent,boolean _success,String _response) {
this.parent = parent;
this._success = _success;
this._response = _response;
}
co.eltetor.app.actregistershop parent;
boolean _success;
String _response;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("19371649",_response,0);
if (true) break;

case 1:
this.state = 22;
// A transport failure goes to state 21 with a connection toast; success goes on to the response
// checks.
if (_success) { 
this.state = 3;
}else {
this.state = 21;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 19;
// An empty response goes to state 18, which shows an error toast and finishes the screen.
if ((_response).equals("") == false) { 
this.state = 6;
}else {
this.state = 18;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 16;
// When net._done rejects the response, the machine skips to state 16 without showing a message.
if (actregistershop.mostCurrent._net._done(actregistershop.mostCurrent.activityBA,_response)) { 
this.state = 9;
}if (true) break;

// Two toasts with fixed text confirm the registration.
case 9:
this.state = 10;
actregistershop.mostCurrent._code._toast(actregistershop.mostCurrent.activityBA,"\u0645\u062c\u0645\u0648\u0639\u0647 \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062b\u0628\u062a \u06af\u0631\u062f\u06cc\u062f",actregistershop.mostCurrent._activity.getObject());
actregistershop.mostCurrent._code._toast(actregistershop.mostCurrent.activityBA,"\u0628\u0639\u062f \u0627\u0632 \u0628\u0631\u0631\u0633\u06cc \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0634\u0645\u0627 \u0645\u0646\u062a\u0634\u0631 \u062e\u0648\u0627\u0647\u062f \u0634\u062f",actregistershop.mostCurrent._activity.getObject());
if (true) break;

case 10:
this.state = 15;
// The starter's opensite flag chooses between opening the fixed site and leaving the app (state
// 12) and handing over to the mm screen (state 14).
if (actregistershop.mostCurrent._starter._opensite) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
actregistershop.mostCurrent._code._open(actregistershop.mostCurrent.activityBA,"https://city-portal.example/");
// Sleep stores state 23 and returns out of resume. The runtime calls resume again after about 1000
// ms, and state 23 then exits the application.
anywheresoftware.b4a.keywords.Common.Sleep(actregistershop.mostCurrent.activityBA,this,(int) (1000));
this.state = 23;
return;
case 23:
this.state = 15;
anywheresoftware.b4a.keywords.Common.ExitApplication();
if (true) break;

case 14:
this.state = 15;
actregistershop.mostCurrent._code._startend2(actregistershop.mostCurrent.activityBA,actregistershop.mostCurrent._mm.getObject(),actregistershop.getObject());
 if (true) break;

case 15:
this.state = 16;
 if (true) break;

case 16:
this.state = 19;
 if (true) break;

case 18:
this.state = 19;
actregistershop.mostCurrent._code._toast(actregistershop.mostCurrent.activityBA,"\u0644\u0637\u0641\u0627\u064b \u0628\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646 \u062a\u0645\u0627\u0633 \u0628\u06af\u06cc\u0631\u06cc\u062f \u06a9\u062f \u062e\u0637\u0627 1001",actregistershop.mostCurrent._activity.getObject());
actregistershop.mostCurrent._activity.Finish();
 if (true) break;

case 19:
this.state = 22;
 if (true) break;

case 21:
this.state = 22;
actregistershop.mostCurrent._code._toast(actregistershop.mostCurrent.activityBA,"\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u0634\u062f",actregistershop.mostCurrent._activity.getObject());
 if (true) break;

case 22:
// Final state: the loop's next pass reaches case -1 and returns.
this.state = -1;
actregistershop.mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

            }
        }
    }
}
public static String  _billing_connectionsucceed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("111206657","connectionSucceed",0);
return "";
}
/**
 * A second way into _registershop, besides the Myket consume callback.
 */
public static String  _billing_consumesucceed() throws Exception{
_registershop();
return "";
}
/**
 * Hides any progress dialog and shows the error text prefixed with failedToBeginFlow::.
 */
public static String  _billing_failedtobeginflow(String _error) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("failedToBeginFlow::"+_error),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _billing_purchaseflowbegan() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("111272193","purchaseFlowBegan",0);
return "";
}
/**
 * With the map showing, back closes the map, shows the form and clears the picked location. On the
 * form, back leaves through code._startend2 toward _parentobject.
 */
public static String  _btnback_click() throws Exception{
if (mostCurrent._pnlmap.getVisible()) { 
mostCurrent._pnlmap.setVisible(Common.False);
mostCurrent._pnlregister.setVisible(Common.True);
mostCurrent._btnsetmap.setTag((Object)(""));
 }else {
mostCurrent._code._startend2(mostCurrent.activityBA,_parentobject,getObject());
 };
return "";
}
/**
 * Walks each ViewGroup directly inside pnlitem and every EditText below it. The first empty field
 * whose tag is not site, instagram, telegram or phone stops registration: its hint is shown as a
 * toast, the keyboard opens on it and the form scrolls to 56 dip above its top.
 */
public static String  _btnregister_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _c = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
anywheresoftware.b4a.objects.EditTextWrapper _edt = null;
_data = new anywheresoftware.b4a.objects.collections.Map();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_data.Initialize();
_c = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList group7 = mostCurrent._pnlitem;
final int groupLen7 = group7.getSize()
;int index7 = 0;
;
for (; index7 < groupLen7;index7++){
_c.setObject((android.view.View)(group7.Get(index7)));
if (_c.getObjectOrNull() instanceof android.view.ViewGroup) { 
_p.setObject((android.view.ViewGroup)(_c.getObject()));
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList group11 = _p.GetAllViewsRecursive();
final int groupLen11 = group11.getSize()
;int index11 = 0;
;
for (; index11 < groupLen11;index11++){
_cv.setObject((android.view.View)(group11.Get(index11)));
if (_cv.getObjectOrNull() instanceof android.widget.EditText) {
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_edt.setObject((android.widget.EditText)(_cv.getObject()));
// every field except the optional ones must be filled in
if ((_edt.getTag()).equals((Object)("site")) == false && (_edt.getTag()).equals((Object)("instagram")) == false && (_edt.getTag()).equals((Object)("telegram")) == false && (_edt.getTag()).equals((Object)("phone")) == false && (_edt.getText()).equals("")) { 
mostCurrent._code._toast(mostCurrent.activityBA,_edt.getHint(),mostCurrent._activity.getObject());
mostCurrent._code._showkeyboard(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_edt.getObject()))));
// Example: a field whose top is 900 px on a device with density 2.0 scrolls the view to 900 - 112
// = 788 px.
mostCurrent._svregister.ScrollToNow((int) (_edt.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))));
return "";
 };
// Filled fields are keyed by their tag.
_data.Put(_edt.getTag(),(Object)(_edt.getText()));
 };
 }
};
 };
 }
};
// Once every required field is filled, the purchase flow starts for the selected product, with
// pnlloading's tag as its second argument.
if ((mostCurrent._code._market).equals("\u06a9\u0627\u0641\u0647\u200c\u0628\u0627\u0632\u0627\u0631") == false) { 
mostCurrent._myketbilling.launchPurchaseFlow(_productid,BA.ObjectToString(mostCurrent._pnlloading.getTag()));
 };
return "";
}
public static String  _btnsetlogo_click() throws Exception{
_showselectimagedialog();
return "";
}
/**
 * An empty tag means no map point has been confirmed, so the user is told to tap the map.
 * Otherwise the map closes and the form returns.
 */
public static String  _btnsetmap_click() throws Exception{
if (mostCurrent._btnsetmap.getTag().equals((Object)(""))) { 
mostCurrent._code._toast(mostCurrent.activityBA,"\u0645\u0648\u0642\u0639\u06cc\u062a \u062f\u0642\u06cc\u0642 \u0628\u0631\u0648\u06cc \u0646\u0642\u0634\u0647 \u06a9\u0644\u06cc\u06a9 \u0634\u0648\u062f",mostCurrent._activity.getObject());
 }else {
mostCurrent._pnlmap.setVisible(Common.False);
mostCurrent._pnlregister.setVisible(Common.True);
mostCurrent._pnlitem.setVisible(Common.True);
mostCurrent._pnlloading.setVisible(Common.False);
 };
return "";
}
/**
 * On success the picked image is sampled to about 1080 dip square and written as JPEG at quality
 * 50 into the shared folder under the FN2 name. The crop screen then gets that file name, the
 * event name SetProImage and this class as its target, and is started.
 */
public static String  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _d = null;
if (_success) { 
_d = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(_dir,_filename,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1080)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1080)));
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._starter._provider._sharedfolder,mostCurrent._code._get(mostCurrent.activityBA,"FN2"),anywheresoftware.b4a.keywords.Common.False);
_d.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (50),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
mostCurrent._actcrop._filename = mostCurrent._code._get(mostCurrent.activityBA,"FN2");
mostCurrent._actcrop._streventname = "SetProImage";
mostCurrent._actcrop._objactivity = getObject();
mostCurrent._code._start(mostCurrent.activityBA,mostCurrent._actcrop.getObject());
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"\u0634\u0645\u0627 \u0639\u06a9\u0633\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u06a9\u0631\u062f\u06cc\u062f",mostCurrent._activity.getObject());
 };
return "";
}
/**
 * Loads the FN2 file into the logo if it exists; otherwise it clears FN2 and shows an error toast.
 */
public static String  _choose_selected(String _dir,String _filename) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._provider._sharedfolder,mostCurrent._code._get(mostCurrent.activityBA,"FN2"))) { 
_loadlocalimage(mostCurrent._imglogo,mostCurrent._code._get(mostCurrent.activityBA,"FN2"));
 }else {
mostCurrent._code._set(mostCurrent.activityBA,"FN2","");
mostCurrent._code._toast(mostCurrent.activityBA,"\u062e\u0637\u0627 \u062f\u0631 \u0627\u0646\u062a\u062e\u0627\u0628 \u0641\u0627\u06cc\u0644 \u0627\u0632 \u06af\u0627\u0644\u0631\u06cc \u0628\u0647 \u062f\u0644\u06cc\u0644 \u067e\u0627\u06cc\u06cc\u0646 \u0628\u0648\u062f\u0646 \u0646\u0633\u062e\u0647 \u0627\u0646\u062f\u0631\u0648\u06cc\u062f",mostCurrent._activity.getObject());
 };
return "";
}
/**
 * switchObjectToInt returns the index of the matching value, so only result code 7 (index 0)
 * retries Connect. Any other code shows a toast.
 */
public static String  _fusedlocationprovider1_connectionfailed(int _connectionresult) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("19502721","FusedLocationProvider1_ConnectionFailed "+BA.NumberToString(_connectionresult),0);
switch (BA.switchObjectToInt((Object)(_connectionresult),(Object)(7))) {
case 0: {
mostCurrent._fusedlocationprovider1.Connect();
 break;
}
default: {
mostCurrent._code._toast(mostCurrent.activityBA,"\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0645\u0648\u0642\u0639\u06cc\u062a \u06cc\u0627\u0628 \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u0634\u062f",mostCurrent._activity.getObject());
 break;
}
}
;
return "";
}
/**
 * Builds a request with interval 1, priority 102 and a smallest displacement of 1, asks the
 * provider to check the device settings for it, and then starts updates. The first fix is handled
 * in _fusedlocationprovider1_locationchanged.
 */
public static String  _fusedlocationprovider1_connectionsuccess() throws Exception{
uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest _locationrequest = null;
uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsRequestBuilder _locationsettingsrequestbuilder = null;
anywheresoftware.b4a.keywords.Common.LogImpl("19568257","FusedLocationProvider1_ConnectionSuccess",0);
_locationrequest = new uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest();
_locationrequest.Initialize();
_locationrequest.SetInterval((long) (1));
_locationrequest.SetPriority((int) (102));
_locationrequest.SetSmallestDisplacement((float) (1));
_locationsettingsrequestbuilder = new uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsRequestBuilder();
_locationsettingsrequestbuilder.Initialize();
_locationsettingsrequestbuilder.AddLocationRequest(_locationrequest.getObject());
mostCurrent._fusedlocationprovider1.CheckLocationSettings(_locationsettingsrequestbuilder.Build());
mostCurrent._fusedlocationprovider1.RequestLocationUpdates(_locationrequest.getObject());
return "";
}
public static String  _fusedlocationprovider1_connectionsuspended(int _cause) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("19633793","FusedLocationProvider1_ConnectionSuspended",0);
mostCurrent._code._toast(mostCurrent.activityBA,"\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0645\u0648\u0642\u0639\u06cc\u062a \u06cc\u0627\u0628 \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u0634\u062f",mostCurrent._activity.getObject());
mostCurrent._pnlloading.setVisible(Common.False);
return "";
}
/**
 * Centres the map on the fix through the map page's setView call and then disconnects, so each
 * connection uses one fix.
 */
public static String  _fusedlocationprovider1_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("19699329","FusedLocationProvider1_LocationChanged",0);
anywheresoftware.b4a.keywords.Common.LogImpl("19699330",BA.NumberToString(_location.getLatitude()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("19699331",BA.NumberToString(_location.getLongitude()),0);
mostCurrent._imap._executejavascript("setView("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(double)(_location.getLatitude()))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(double)(_location.getLongitude()))+")");
mostCurrent._fusedlocationprovider1.Disconnect();
mostCurrent._pnlloading.setVisible(Common.False);
mostCurrent._pnlmap.setVisible(Common.True);
return "";
}
public static String  _fusedlocationprovider1_locationsettingschecked(uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsResult _locationsettingsresult) throws Exception{
uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsStatus _locationsettingsstatus = null;
anywheresoftware.b4a.keywords.Common.LogImpl("19764865","FusedLocationProvider1_LocationSettingsChecked",0);
_locationsettingsstatus = new uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsStatus();
_locationsettingsstatus = _locationsettingsresult.GetLocationSettingsStatus();
// status codes: RESOLUTION_REQUIRED, SETTINGS_CHANGE_UNAVAILABLE, SUCCESS
switch (BA.switchObjectToInt(_locationsettingsstatus.GetStatusCode(),(Object)(6),(Object)(8502),(Object)(0))) {
// Index 0 (code 6) opens the resolution dialog, whose outcome arrives in
// _locationsettingsresult1_resolutiondialogdismissed. Index 2 (code 0) only logs, and index 1 or
// no match does nothing.
case 0: {
anywheresoftware.b4a.keywords.Common.LogImpl("19764869","RESOLUTION_REQUIRED",0);
_locationsettingsstatus.StartResolutionDialog(mostCurrent.activityBA,"LocationSettingsResult1");
 break;
}
case 2: {
anywheresoftware.b4a.keywords.Common.LogImpl("19764873","SUCCESS",0);
 break;
}
}
;
return "";
}
/**
 * Class.toString gives "class co.eltetor.app.actregistershop", and dropping its first 6 characters
 * leaves the class name. Its static processBA field is then read by reflection.
 */
public static Object  _getba() throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo.InitializeStatic(BA.ObjectToString(getObject()).substring((int) (6)));
return _jo.GetField("processBA");
}
/**
 * Opens the system chooser for any image type; the result comes back as the CC Result event,
 * handled by _cc_result.
 */
public static String  _getfromgallery() throws Exception{
_cc.Initialize("CC");
_cc.Show(processBA,"image/*","Choose image");
return "";
}
/**
 * Centres the map on the stored city's coordinates, shows the set-map panel and clears any earlier
 * location. The argument is not read.
 */
public static String  _getready(String _data) throws Exception{
mostCurrent._imap._executejavascript("setView("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",mostCurrent._code._getcity(mostCurrent.activityBA).Lat)+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",mostCurrent._code._getcity(mostCurrent.activityBA).Lng)+")");
mostCurrent._pnlsetmap.setVisible(Common.True);
mostCurrent._btnsetmap.setTag((Object)(""));
mostCurrent._pnlloading.setVisible(Common.False);
return "";
}
/**
 * Runs on every activity creation before activity_create. It resets the plan and payment statics
 * and creates fresh wrappers, which LoadLayout later binds to views.
 */
public static String  _globals() throws Exception{
_intprice = (int) (0);
_refid = "";
_reftime = "";
_productid = "";
mostCurrent._myketbilling = new MyketBilling();
mostCurrent._pnlitem = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._svregister = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlregister = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlmap = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._fusedlocationprovider1 = new FusedLocationProviderWrapper();
mostCurrent._rp = new anywheresoftware.b4a.objects.RuntimePermissions();
mostCurrent._btnsetmap = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnregister = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlloading = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dotprogressbar = new DotProgressBarWrapper();
mostCurrent._txtmobile = new EditTextWrapper();
mostCurrent._txtaddress = new EditTextWrapper();
mostCurrent._imglogo = new ImageViewWrapper();
mostCurrent._imap = new imap();
// Fills _loc with two empty strings so both entries exist before any location is set.
_loc = new String[(int) (2)];
Arrays.fill(_loc, "");
mostCurrent._pnlmah = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlsetmap = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblmahprice = new LabelWrapper();
mostCurrent._lblmahtitle = new LabelWrapper();
mostCurrent._pnlmahparent = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblsutitle = new LabelWrapper();
return "";
}
/**
 * When the map reports no network, the screen is finished and a toast is shown.
 */
public static String  _imap_pagefinished(String _url) throws Exception{
if (mostCurrent._imap._getnet()==Common.False) { 
mostCurrent._activity.Finish();
mostCurrent._code._toast(mostCurrent.activityBA,"\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a",mostCurrent._activity.getObject());
 };
return "";
}
public static String  _imap_progresschanged(int _progress) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("110747905",BA.NumberToString(_progress),0);
return "";
}
/**
 * Receives the proxy event created in _startactivityforresult, where args[0] is the result code
 * and args[1] the returned Intent. On RESULT_OK the content is copied into the shared folder as
 * FN2 and passed to the crop screen. If the copy fails, toasts show whether the file exists and
 * the error message.
 */
public static Object  _ion_event(String _methodname,Object[] _args) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _data = null;
if ((int)(BA.ObjectToNumber(_args[(int) (0)]))==Activity.RESULT_OK) { 
 try {
_data = new anywheresoftware.b4a.objects.IntentWrapper();
_data.setObject((android.content.Intent)(_args[(int) (1)]));
anywheresoftware.b4a.keywords.Common.File.Copy("ContentDir",_data.GetData(),mostCurrent._starter._provider._sharedfolder,mostCurrent._code._get(mostCurrent.activityBA,"FN2"));
mostCurrent._actcrop._filename = mostCurrent._code._get(mostCurrent.activityBA,"FN2");
mostCurrent._actcrop._streventname = "setProImage";
mostCurrent._actcrop._objactivity = getObject();
mostCurrent._code._start(mostCurrent.activityBA,mostCurrent._actcrop.getObject());
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._code._toast(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._provider._sharedfolder,mostCurrent._code._get(mostCurrent.activityBA,"FN2"))),mostCurrent._activity.getObject());
mostCurrent._code._toast(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage().trim(),mostCurrent._activity.getObject());
};
 };
return anywheresoftware.b4a.keywords.Common.Null;
}
/**
 * A refused dialog hides the loading panel and shows a hint. An accepted one keeps the loading
 * panel shown while a fix is awaited.
 */
public static String  _locationsettingsresult1_resolutiondialogdismissed(boolean _resolutionresult) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("19830401","LocationSettingsResult1_ResolutionDialogDismissed\t"+BA.ObjectToString(_resolutionresult),0);
if (Common.Not(_resolutionresult)) { 
mostCurrent._code._toast(mostCurrent.activityBA,"\u0644\u0637\u0641\u0627\u064b \u0645\u0648\u0642\u0639\u06cc\u062a \u06cc\u0627\u0628 \u06af\u0648\u0634\u06cc \u0631\u0627 \u0641\u0639\u0627\u0644 \u0646\u0645\u0627\u0626\u06cc\u062f",mostCurrent._activity.getObject());
mostCurrent._pnlloading.setVisible(Common.False);
 }else {
mostCurrent._pnlloading.setVisible(Common.True);
 };
return "";
}
/**
 * Clears the view's earlier background, tag and bitmap, then has Glide load the file from the
 * shared folder, crop it to a circle and place it in the view, which is brought to the front.
 */
public static String  _loadlocalimage(anywheresoftware.b4a.objects.ImageViewWrapper _img,String _uri) throws Exception{
com.hitex_glide.Hitex_Glide _gl = null;
_gl = new com.hitex_glide.Hitex_Glide();
_img.setBackground((android.graphics.drawable.Drawable)(Common.Null));
_img.setTag(Common.Null);
_img.setBitmap((android.graphics.Bitmap)(Common.Null));
_img.setVisible(Common.True);
_gl.Load(mostCurrent.activityBA,mostCurrent._starter._provider._sharedfolder,_uri).CircleCrop().Into(_img);
_img.BringToFront();
return "";
}
/**
 * Stacks one card for each plan with a non-empty title below pnlmah's existing content. Each card
 * is added at the running height _h with 110 dip height and loads pnlRegShopPlan. It is then
 * resized to end 10 dip below its inner panel, and _h moves down by the new height plus 10 dip.
 */
public static String  _makeplansui() throws Exception{
int _h = 0;
anywheresoftware.b4a.objects.collections.Map _t = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_h = mostCurrent._pnlmah.getHeight();
_t = new anywheresoftware.b4a.objects.collections.Map();
{
// Each entry of code._lstplans is a map read here by title, sutitle and amount, and later by
// marketID.
final anywheresoftware.b4a.BA.IterableList group4 = mostCurrent._code._lstplans;
final int groupLen4 = group4.getSize()
;int index4 = 0;
;
for (; index4 < groupLen4;index4++){
_t.setObject((java.util.Map)(group4.Get(index4)));
if ((_t.Get((Object)("title"))).equals("") == false) { 
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlmah.AddView((android.view.View)(_p.getObject()),(int) (0),_h,mostCurrent._pnlmah.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110)));
_p.LoadLayout("pnlRegShopPlan",mostCurrent.activityBA);
// The label and panel fields are used right after LoadLayout, so they address the views this card
// has just loaded.
mostCurrent._lblmahtitle.setText(BA.ObjectToCharSequence(_t.Get((Object)("title"))));
mostCurrent._lblsutitle.setText(BA.ObjectToCharSequence(_t.Get((Object)("sutitle"))));
// An amount of "0" shows a fixed label; any other amount is formatted by code._number with a fixed
// suffix.
if ((_t.Get((Object)("amount"))).equals("0") == false) { 
mostCurrent._lblmahprice.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.ObjectToString(_t.Get((Object)("amount"))))+" \u062a\u0648\u0645\u0627\u0646"));
 }else {
mostCurrent._lblmahprice.setText(BA.ObjectToCharSequence("\u0631\u0627\u06cc\u06af\u0627\u0646"));
 };
// The plan map is kept on the card's inner panel so _pnlmahparent_click can read it back.
mostCurrent._pnlmahparent.setTag((Object)(_t.getObject()));
mostCurrent._lblsutitle.setHeight(mostCurrent._code._getstringheight(mostCurrent.activityBA,mostCurrent._lblsutitle));
mostCurrent._pnlmahparent.setHeight((int) (mostCurrent._lblsutitle.getTop()+mostCurrent._lblsutitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_p.setHeight((int) (mostCurrent._pnlmahparent.getTop()+mostCurrent._pnlmahparent.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// Example at density 1.0: an inner panel with top 5 px and height 80 px gives a card of 95 px, and
// _h grows by 105 px.
_h = (int) (_h+_p.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 };
 }
};
// pnlmah gets 20 dip of extra height, pnlitem ends 56 dip below it, and the scroll panel matches
// pnlitem so the last card can be scrolled into view.
mostCurrent._pnlmah.setHeight((int) (_h+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._pnlitem.setHeight((int) (mostCurrent._pnlmah.getTop()+mostCurrent._pnlmah.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))));
mostCurrent._svregister.getPanel().setHeight(mostCurrent._pnlitem.getHeight());
return "";
}
/**
 * A successful consume stores the order id and the purchase time as text, then registers the shop.
 * A failure only shows a toast.
 */
public static String  _myketbilling_onconsumefinished(com.myketbilling.core.MIabResult _result,com.myketbilling.core.MPurchase _info) throws Exception{
if (_result.isSuccessful()) { 
_refid = _info.getOrderId();
_reftime = BA.NumberToString(_info.getPurchaseTime());
_registershop();
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0631\u06cc\u062f \u0634\u0645\u0627 \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f",anywheresoftware.b4a.keywords.Common.Null);
 };
return "";
}
/**
 * A successful purchase is consumed through a delayed call to myKetConsumeProduct, so the consume
 * starts after this callback returns.
 */
public static String  _myketbilling_oniabpurchasefinished(com.myketbilling.core.MIabResult _result,com.myketbilling.core.MPurchase _info) throws Exception{
if (_result.IsInitialized() && _result.isSuccessful()) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(getObject()),"myKetConsumeProduct",(Object)(_info));
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0631\u06cc\u062f \u0634\u0645\u0627 \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f",anywheresoftware.b4a.keywords.Common.Null);
anywheresoftware.b4a.keywords.Common.LogImpl("18650757",_result.getErrorMsg(),0);
 };
return "";
}
/**
 * Logs the setup result and shows one of two fixed toasts. When setup fails, the screen hands over
 * to mm through code._startend2.
 */
public static String  _myketbilling_oniabsetupfinished(com.myketbilling.core.MIabResult _result) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("18585217","myKetBilling_onIabSetupFinished\t"+_result.getErrorMsg()+"\t"+BA.ObjectToString(_result.isSuccessful()),0);
if (_result.isSuccessful()) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u0632 \u067e\u0631\u062f\u0627\u062e\u062a \u062f\u0631\u0648\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u06cc \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0645\u06cc\u06a9\u0646\u062f"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u0632 \u067e\u0631\u062f\u0627\u062e\u062a \u062f\u0631\u0648\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u06cc \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0646\u0645\u06cc\u06a9\u0646\u062f"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._code._startend2(mostCurrent.activityBA,mostCurrent._mm.getObject(),getObject());
 };
return "";
}
/**
 * Shows the loading panel while the purchase is consumed; the reply arrives in
 * _myketbilling_onconsumefinished.
 */
public static String  _myketconsumeproduct(com.myketbilling.core.MPurchase _info) throws Exception{
mostCurrent._pnlloading.setVisible(Common.True);
mostCurrent._myketbilling.consumeAsync(_info);
return "";
}
public static Object  _parseuri(String _filename) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
return _ref.RunStaticMethod("android.net.Uri","parse",new Object[]{(Object)("file://"+_filename)},new String[]{"java.lang.String"});
}
/**
 * Builds an ACTION_PICK intent for images with read-URI permission and starts it through
 * _startactivityforresult, so the result reaches _ion_event.
 */
public static String  _pickimage() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_PICK,"");
_i.SetType("image/*");
_i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
_startactivityforresult(_i);
return "";
}
public static String  _pnlitem_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlloading_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlmah_click() throws Exception{
return "";
}
/**
 * Reads the plan map stored on the tapped inner panel (the Sender) into _productid and _intprice,
 * then marks that panel as selected.
 */
public static String  _pnlmahparent_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_m = new anywheresoftware.b4a.objects.collections.Map();
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_m.setObject((java.util.Map)(_p.getTag()));
_productid = BA.ObjectToString(_m.Get((Object)("marketID")));
// The amount text is converted to a number here and becomes the paid value.
_intprice = (int) (BA.ObjectToNumber(_m.Get((Object)("amount"))));
_setpanelprice(_p);
return "";
}
public static String  _pnlregister_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * Requests coarse location; the answer arrives in _activity_permissionresult.
 */
public static String  _pnlsetmap_click() throws Exception{
mostCurrent._rp.CheckAndRequest(processBA,"android.permission.ACCESS_COARSE_LOCATION");
return "";
}
/**
 * Creates the process-level statics.
 */
public static String  _process_globals() throws Exception{
_parentobject = new Object();
_ion2 = new Object();
_cc = new Phone.ContentChooser();
return "";
}
/**
 * Collects every EditText under pnlitem's child groups by tag, without the checks done in
 * _btnregister_click. It adds the user id, city alias, location, paid amount, purchase references
 * and product id, and posts them to the server; the reply returns to
 * _addnewpageinformation_response.
 */
public static String  _registershop() throws Exception{
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _c = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
anywheresoftware.b4a.objects.EditTextWrapper _edt = null;
_data = new anywheresoftware.b4a.objects.collections.Map();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_data.Initialize();
_c = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList group19 = mostCurrent._pnlitem;
final int groupLen19 = group19.getSize()
;int index19 = 0;
;
for (; index19 < groupLen19;index19++){
_c.setObject((android.view.View)(group19.Get(index19)));
if (_c.getObjectOrNull() instanceof android.view.ViewGroup) { 
_p.setObject((android.view.ViewGroup)(_c.getObject()));
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList group25 = _p.GetAllViewsRecursive();
final int groupLen25 = group25.getSize()
;int index25 = 0;
;
for (; index25 < groupLen25;index25++){
_cv.setObject((android.view.View)(group25.Get(index25)));
if (_cv.getObjectOrNull() instanceof android.widget.EditText) {
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_edt.setObject((android.widget.EditText)(_cv.getObject()));
_data.Put(_edt.getTag(),(Object)(_edt.getText()));
 };
 }
};
 };
 }
};
_data.Put((Object)("userID"),mostCurrent._code._get(mostCurrent.activityBA,"userID"));
_data.Put((Object)("city"),(Object)(mostCurrent._code._getcity(mostCurrent.activityBA).Alias));
// Empty text when no map point has been confirmed.
_data.Put((Object)("location"),mostCurrent._btnsetmap.getTag());
_data.Put((Object)("paid"),(Object)(_intprice));
_data.Put((Object)("refID"),(Object)(_refid));
_data.Put((Object)("refTime"),(Object)(_reftime));
_data.Put((Object)("proID"),mostCurrent._btnregister.getTag());
mostCurrent._net._postmap(mostCurrent.activityBA,getObject(),"addNewPageInformation","Complex","addNewPage",_data);
// The loading panel stays visible until state 22 of the response state machine hides it.
mostCurrent._pnlloading.setVisible(Common.True);
return "";
}
/**
 * Expects lat,lng text: "35.1,51.2" gives _loc = ["35.1", "51.2"]. It moves the map camera there
 * and stores the pair on btnsetmap through _setmapdata.
 */
public static String  _setlocation(String _data) throws Exception{
_loc = Regex.Split(",",_data);
mostCurrent._imap._executejavascript("changeCamera("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_loc[(int) (0)]))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_loc[(int) (1)]))+")");
mostCurrent._pnlloading.setVisible(Common.False);
_setmapdata(_loc[(int) (0)],_loc[(int) (1)]);
return "";
}
/**
 * Shows the confirm button and stores the point as latitude,longitude text in its tag, which
 * _btnsetmap_click and _registershop read.
 */
public static String  _setmapdata(String _latitude,String _longitude) throws Exception{
mostCurrent._btnsetmap.setVisible(Common.True);
mostCurrent._btnsetmap.setTag((Object)(_latitude+","+_longitude));
mostCurrent._pnlloading.setVisible(Common.False);
return "";
}
/**
 * Gives the first child of every card inside pnlmah the unselected background, and only then gives
 * the tapped panel the selected one, so an earlier selection is cleared. The product id is then
 * stored on btnregister.
 */
public static String  _setpanelprice(anywheresoftware.b4a.objects.PanelWrapper _p) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd2 = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
anywheresoftware.b4a.objects.PanelWrapper _cv2 = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cv2 = new anywheresoftware.b4a.objects.PanelWrapper();
// selected plan: white with a 3dip border; other plans: white with a 1dip grey border
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int) (-16723306));
_cd2.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (-1250068));
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList group6 = mostCurrent._pnlmah;
final int groupLen6 = group6.getSize()
;int index6 = 0;
;
for (; index6 < groupLen6;index6++){
_cv.setObject((android.view.View)(group6.Get(index6)));
if (_cv.getObjectOrNull() instanceof android.view.ViewGroup) {
_cv2.setObject((android.view.ViewGroup)(_cv.getObject()));
_cv2.GetView((int) (0)).setBackground(_cd2.getObject());
 };
 }
};
_p.setBackground(_cd.getObject());
mostCurrent._btnregister.setTag((Object)(_productid));
return "";
}
/**
 * Matches the event name handed to the crop screen in _cc_result. It shows the FN2 file in the
 * logo and hides the loading panel.
 */
public static String  _setproimage() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("110223617","setProImage",0);
_loadlocalimage(mostCurrent._imglogo,mostCurrent._code._get(mostCurrent.activityBA,"FN2"));
mostCurrent._pnlloading.setVisible(Common.False);
return "";
}
/**
 * Names the next picked image after the current DateTime.Now tick count and stores it as FN2, so
 * _cc_result, the crop screen and _setproimage all refer to the same file.
 */
public static String  _showselectimagedialog() throws Exception{
mostCurrent._code._set(mostCurrent.activityBA,"FN2",BA.NumberToString(DateTime.getNow()));
_getfromgallery();
return "";
}
/**
 * Starts the intent through the process BA fetched by _getba. CreateEvent builds an
 * IOnActivityResult proxy that raises ion_event, which _ion_event handles.
 */
public static String  _startactivityforresult(anywheresoftware.b4a.objects.IntentWrapper _data) throws Exception{
JavaObject _jo = null;
_jo = (JavaObject) (AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba()));
_ion2 = _jo.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",anywheresoftware.b4a.keywords.Common.Null);
_jo.RunMethod("startActivityForResult",new Object[]{_ion2,_data.getObject()});
return "";
}
/**
 * Hides the loading panel; the argument is not read.
 */
public static String  _unloading(String _data) throws Exception{
mostCurrent._pnlloading.setVisible(Common.False);
return "";
}
}
