/*
 * Runs a sign-in screen that asks for a mobile number. The Android lifecycle callbacks forward
 * into a shared BA runtime, and that runtime raises named events which reach the static underscore
 * methods at the end of the class. onCreate builds an empty layout container and polls with
 * WaitForLayout until the container has a size. afterFirstLayout then creates the per-screen BA,
 * runs the globals and raises activity_create and activity_resume. The handlers reach views
 * through the static mostCurrent. A valid number is posted through net, the reply is stored in
 * code, and the screen exits through code._startend.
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

public class actlogin extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. The delayed
	 * runnables and afterFirstLayout compare against it so that a replaced instance does nothing.
	 */
	public static actlogin mostCurrent;
	/**
	 * Static so that WaitForLayout can read it. Each onCreate resets it to false, and the first
	 * run that sees a non-zero width sets it, which stops the polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised, then cleared for
	 * every later instance.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * The process-wide runtime, built by whichever instance is created first and reused by later
	 * ones. Every lifecycle hook and event goes through it.
	 */
	public static BA processBA;
	/**
	 * The runtime for this instance, bound to its layout. It stays null until afterFirstLayout, so
	 * onPause and onResume use its null-ness to tell whether the screen ever finished building.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
	/**
	 * Holds an instance that paused without finishing, so that the next onCreate can finish it.
	 * Cleared in onDestroy.
	 */
	public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * runtime paused.
     */
    public static boolean dontPause;
    /**
     * Caches of whether activity_keypress and activity_keyup handlers exist. Null means not yet
     * looked up; each is checked once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Destination handed to code._startend when the screen exits by back or after login.
 * _process_globals resets it to a new Object.
 */
public static Object _targetactivity = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtmobile = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlloading = null;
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
  * Looks up the main class from the application package name and calls its static
  * initializeProcessGlobals by reflection. Any failure, such as a missing class or method, is
  * rethrown unchecked from inside afterFirstLayout.
  */
 public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
public static Class<?> getObject() {
		return actlogin.class;
	}
@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest one and not the
        // launch intent.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA, loads its handler table and
		// records the display density for layout scaling. Later instances reuse it and finish the
		// older instance held in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "co.eltetor.app", "co.eltetor.app.actlogin");
			
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actlogin).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout clears it, after activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must be called before setContentView, or Android throws, so this comes
		// before the layout is attached.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // Clears the link to the previous screen's runtime; afterFirstLayout installs this
        // instance's runtime later.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is passed to startFromActivity, and this code posts it after 5 ms only when that call
        // returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms while the layout width is still 0, then runs afterFirstLayout
	 * once. For example, a first run at width 0 tries again 5 ms later; a run at width 1080 fixes
	 * the params and sets the flag.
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
			// Writes the measured height and width into the layout params, so the container keeps
			// these pixel sizes from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance that was replaced while it waited for layout builds nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "co.eltetor.app", "co.eltetor.app.actlogin");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "co.eltetor.app.actlogin", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before this screen's globals, and both run before activity_create,
        // so the handlers find their wrapper fields already created.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actlogin) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may open another screen. If that replaced mostCurrent, this instance
		// skips the resume steps.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actlogin) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection on API 11 and later, so the menu is rebuilt with any items added
        // during activity_create.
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
            // The action-bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists. Reflection errors are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true has handled the menu itself, so the items below are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false when no items were added keeps the menu from showing.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
            // The event name is lower-cased with BA.cul, so a click raises "<name>_click" for the
            // matching handler.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
		return true;
	}   
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // This fixed item id is routed to activity_actionbarhomeclick. Every other item falls
        // through to the default handling.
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
       // Raised only when a handler exists, so screens without one pay no event cost.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
        // Order matters here: a hook can consume the key first, then activity_keypress decides,
        // and only then does the system get the key.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back key is raised asynchronously on newer platforms
			if (keyCode == 4 && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true reply consumes the key. A false reply to back (4) finishes the screen;
		 * any other false reply hands the key to the system. This screen's _activity_keypress
		 * returns true for back after calling _btnback_click.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
			// Same rule as key down: a null or true reply from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before the first layout, or on a replaced instance, has nothing to
        // report.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Dismisses any open message box before the pause is reported.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actlogin) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actlogin) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only a pause that is not finishing keeps this instance, so that a later onCreate can
        // close it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        // Before the first layout, afterFirstLayout raises resume itself. After that, resume is
        // raised asynchronously through ResumeMessage.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and raises activity_resume only while that activity is still
     * mostCurrent. It checks both before and after unpausing the runtime.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actlogin mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actlogin) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // The hook receives only the request and result codes; the intent goes to processBA alone.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	 @Override 
	 public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Raises one activity_permissionresult per permission, with the flag true when its grant
		// result is 0 (granted).
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

public static String  _activity_create(boolean _firsttime) throws Exception{
// Loads the "actLogin" layout into the screen, then styles the loading dots through code.
mostCurrent._activity.LoadLayout("actLogin",mostCurrent.activityBA);
code._setdotprogressconfig(mostCurrent.activityBA,mostCurrent._dotprogressbar);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back is handled by the same exit path as the back button and is reported as consumed.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_btnback_click();
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _btnback_click() throws Exception{
// Leaving without signing in (also after sign-out) continues as a guest.
if ((code._get(mostCurrent.activityBA,"userID")).equals("")) { 
code._guest = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);};
// Exits through code._startend with the stored target and this class, the same call that a
// successful login makes.
code._startend(mostCurrent.activityBA,_targetactivity,actlogin.getObject());
return "";
}
public static String  _btnlogin_click() throws Exception{
String _mobile = "";
_mobile = mostCurrent._txtmobile.getText().trim();
// A number is accepted only if it has exactly 11 characters, starts with "09" and is numeric. For
// example, "09123456789" passes, while "9123456789" fails on length.
if (_mobile.length()!=11 || _mobile.startsWith("09")==anywheresoftware.b4a.keywords.Common.False || anywheresoftware.b4a.keywords.Common.IsNumber(_mobile)==anywheresoftware.b4a.keywords.Common.False) { 
code._toast(mostCurrent.activityBA,"شماره موبایل را درست وارد کنید",(Object)(mostCurrent._activity.getObject()));
return "";
 };
// The loading panel stays visible until _login_response hides it.
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Posts "mobile=<number>"; the reply is delivered to this class as _login_response.
net._poststring(mostCurrent.activityBA,actlogin.getObject(),"Login","Profile","Login","mobile="+_mobile);
return "";
}
public static String  _globals() throws Exception{
// Each instance gets new wrapper objects before activity_create loads the layout.
mostCurrent._txtmobile = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnlloading = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dotprogressbar = new ir.LearnNet.DotProgressBar.DotProgressBarWrapper();
return "";
}
public static String  _login_response(boolean _success,String _data) throws Exception{
Map _result = null;
// The overlay is hidden first, so every return path below leaves it hidden.
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
code._toast(mostCurrent.activityBA,"اتصال به مرکز ممکن نیست",(Object)(mostCurrent._activity.getObject()));
return "";
 };
// A reply that net._done rejects shows an error toast and leaves the stored user data unchanged.
if (net._done(mostCurrent.activityBA,_data.trim())==anywheresoftware.b4a.keywords.Common.False) { 
code._toast(mostCurrent.activityBA,"خطا در پردازش اطلاعات",(Object)(mostCurrent._activity.getObject()));
return "";
 };
_result = net._json2root(mostCurrent.activityBA,_data.trim());
// Each field is saved through code._set and then read back into code's cached username and user
// id.
code._set(mostCurrent.activityBA,"Username",BA.ObjectToString(_result.Get((Object)("Username"))));
code._set(mostCurrent.activityBA,"userID",BA.ObjectToString(_result.Get((Object)("userID"))));
code._set(mostCurrent.activityBA,"State",BA.ObjectToString(_result.Get((Object)("State"))));
code._username = code._get(mostCurrent.activityBA,"Username");
code._userid = code._get(mostCurrent.activityBA,"userID");
// The guest flag is stored as the string form of False, the same form _btnback_click uses for
// True.
code._guest = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
code._startend(mostCurrent.activityBA,_targetactivity,actlogin.getObject());
return "";
}
public static String  _pnlloading_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process and gives the target a fresh Object.
_targetactivity = new Object();
return "";
}
}
