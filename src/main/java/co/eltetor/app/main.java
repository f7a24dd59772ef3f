/*
 * Runs the launcher activity on the B4A runtime in two stages. onCreate sets an empty BALayout as
 * content and polls with WaitForLayout until the layout is measured. afterFirstLayout then builds
 * the activity BA, sets up the globals and raises activity_create followed by activity_resume. The
 * static fields mostCurrent, processBA and previousOne are shared by every instance, so a newer
 * instance can finish an older one and callbacks queued for a replaced instance do nothing.
 * Lifecycle, menu, key and permission callbacks reach the app as named events or hooks raised
 * through processBA.
 */
package co.eltetor.app;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The launcher activity: runs every module's process globals once per process, shows the splash
 * layout, restores the session from the stored settings and opens mm.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * The instance currently in front; set in onCreate and onResume, cleared in onPause unless
	 * dontPause is set, and compared by queued callbacks so work meant for a replaced instance is
	 * dropped.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout, so afterFirstLayout runs at most
	 * once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag; true only for the first creation in this
	 * process.
	 */
	static boolean isFirst = true;
    /**
     * Lets initializeProcessGlobals do its work only once per process, although both this activity
     * and the starter service call it.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate from the application context, so it outlives any single
	 * instance; every event and hook of this activity goes through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Set by onPause for an instance that is not finishing, so the next onCreate can finish it and
     * only one main stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the process marked running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;

public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public mm _mm = null;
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
public model _model = null;
public net _net = null;
public starter _starter = null;
public xuiviewsutils _xuiviewsutils = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first creation in the process builds processBA and records the display density
        // that BALayout uses for scaling.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "co.eltetor.app", "co.eltetor.app.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);

        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature has to come before setContentView; Android rejects it once content is
		// set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }

        // Clears the old activity BA link until afterFirstLayout publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms polling starts here only when startFromActivity returns true; otherwise wl,
        // which the call receives, is left to StarterHelper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout has a nonzero width, pins the layout to its
	 * measured size, then calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops polling if this creation has already been handled, or if no instance is in
			// front, for example because it paused first.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;

			// A width of 0 means the view has not been measured yet.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params, fixing the layout at that
			// size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Each step returns early if another instance has become mostCurrent in the meantime, so an
	 * outdated instance never raises create or resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "co.eltetor.app", "co.eltetor.app.main");

        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids handed out by ViewWrapper start again from 0 for this activity's views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "co.eltetor.app.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Module globals come first, then the activity globals, so activity_create already sees
        // every module set up.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have paused this activity or started a newer instance; in that case
		// the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The menu is rebuilt so that items added during activity_create reach
        // onCreateOptionsMenu; the method is called by reflection because it only exists from API
        // 11.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Items are only collected here, in order; onCreateOptionsMenu turns them into menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when the app defines activity_actionbarhomeclick,
            // which onOptionsItemSelected raises.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over the menu completely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false when no items were added means no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items with addToBar are shown on the action bar; the call goes through
                    // reflection because the method only exists from API 11.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with the runtime culture, so for example an item named
			// "mnuSave" raises "mnusave_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Cached results of subExists, looked up once per instance on the first key event.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
			if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
				return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back on API 18 and later is handled on a later handler pass rather than inside
			// onKeyDown, and the key is reported as consumed right away.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result from activity_keypress consumes the key; false makes Back
			// finish the activity and sends any other key to the default handling.
			if (res == null || res == true)
				return true;
			else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// Same rule as key down: a null or true result from activity_keyup consumes the key.
			if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	 @Override
		public void onNewIntent(android.content.Intent intent) {
	        super.onNewIntent(intent);
			// Replaces the stored intent, so getIntent returns the one that brought the activity
			// back.
			this.setIntent(intent);
            processBA.runHook("onnewintent", this, new Object[] {intent});
		}
    @Override
	 public void onPause() {
		super.onPause();
        // _activity is still null if the activity pauses before afterFirstLayout has run, and then
        // no pause event is raised.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause is reported.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) {
            // The UserClosed flag passed to activity_pause is isFinishing, which is true when the
            // activity is being closed rather than just hidden.
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        else {
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
            if (mostCurrent != null)
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        // Only a real pause marks the process as paused and clears mostCurrent; with dontPause the
        // activity stays current.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference so a new instance finds nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	 public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // activityBA is null before the first layout, and afterFirstLayout then raises resume
        // itself; only after that is resume posted from here.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the posting activity weakly, so a queued message never keeps a destroyed activity
     * alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main current = mostCurrent;
			// The message is dropped if the activity that posted it is no longer mostCurrent, for
			// example because it paused again before the message ran.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	 @Override
		protected void onActivityResult(int requestCode, int resultCode,
		    android.content.Intent data) {
			// The intent goes to processBA, while the hook receives only the request and result
			// codes.
			processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
		}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
	public void onRequestPermissionsResult(int requestCode,
		String[] permissions, int[] grantResults) {
		// Raises one activity_permissionresult per requested permission, in array order, with true
		// when its grant result is 0, which is PackageManager.PERMISSION_GRANTED.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}

	}


public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    // The flag is set before the calls, so if one of them throws, the RuntimeException ends
	    // this call and a later call does not retry.
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
mm._process_globals();
actviewmenu._process_globals();
actdetails._process_globals();
actcomplex._process_globals();
actregistershop._process_globals();
actaddnewads._process_globals();
actchat._process_globals();
actmyshop._process_globals();
actelanat._process_globals();
actabout._process_globals();
actads._process_globals();
actcomments._process_globals();
actcrop._process_globals();
actinfo._process_globals();
actlogin._process_globals();
actmoarefy._process_globals();
actmyads._process_globals();
actmyrecent._process_globals();
actsetcity._process_globals();
actsubcat._process_globals();
actuserprofile._process_globals();
code._process_globals();
firebasemessaging._process_globals();
json2data._process_globals();
model._process_globals();
net._process_globals();
starter._process_globals();
xuiviewsutils._process_globals();
// Runs after every module's _process_globals, so its assignments come after whatever those set.
_applyserversetting();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("actSplash",mostCurrent.activityBA);
// The session lives in the stored settings; no stored userID means a guest.
code._userid = code._get(mostCurrent.activityBA,"userID");
code._username = code._get(mostCurrent.activityBA,"Username");
code._useralias = code._get(mostCurrent.activityBA,"Alias");
code._userfamily = code._get(mostCurrent.activityBA,"Family");
if ((code._userid).equals("")) { 
// _guest keeps the boolean as a string, "true" for a guest and "false" otherwise.
code._guest = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else {
code._guest = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
 };
code._startend(mostCurrent.activityBA,(Object)(mm.getObject()),main.getObject());
return "";
}
public static String  _applyserversetting() throws Exception{
String _server = "";
// The system property eltetor.server (e.g. "http://127.0.0.1:8321/") points the app at another server.
_server = System.getProperty("eltetor.server");
// Without the property every address keeps its value; with a value such as "S/", net._url becomes
// "S/api/Android/Client/", images "S/images/" and push images "S/images/push/", so the value needs
// its trailing slash.
if (_server != null) { 
net._url = _server+"api/Android/Client/";
code._imageurl = _server+"images/";
code._pushimageurl = _server+"images/push/";
 };
// Runs whether or not the property is set, so net always ends up with the same image base as code.
net._imageurl = code._imageurl;
return "";
}
public static String  _globals() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
