/*
 * Shows a scrollable list of shops for one subcategory, or an empty list titled from
 * _strdescription, topped by an auto-turning image slider and a filter button. The user can search
 * the list, sort it by star or view fields, or sort it by distance from a single fused location
 * fix. The Android lifecycle methods drive the BA runtime: onCreate builds the process-wide BA
 * once, WaitForLayout polls until the layout has a size, and afterFirstLayout then raises the
 * globals, activity_create and activity_resume events, which reach the static underscore methods
 * below. Those methods share state through mostCurrent's fields: _lsttemp holds the full list,
 * _lstcomplex the subset on screen, and each search, filter or location result rebuilds
 * _lstcomplex from _lsttemp and then calls _makeui to redraw the rows.
 */
package co.eltetor.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static fields are shared by every instance in the process, so the static event methods always
 * act on whichever instance mostCurrent points to at that moment.
 */
public class actcomplex extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; the event
	 * methods dereference it without checks, so they assume an active instance.
	 */
	public static actcomplex mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a measured layout; it stops the polling
	 * runnable from calling afterFirstLayout more than once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised; it is passed to
	 * _activity_create as its firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    anywheresoftware.b4a.objects.ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it so two instances are not left running side by side. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the BA marked as active and leaves
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Lazily cached result of subExists, so the handler lookup happens once per instance; null
     * means it has not been checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The process BA is built only by the first instance in the process; later instances reuse
		// it and only finish a stale earlier instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "co.eltetor.app", "co.eltetor.app.actcomplex");
            processBA.loadHtSubs(this.getClass());
            // Screen density is stored globally so BALayout can scale dip values for every later
            // layout.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actcomplex).");
				p.finish();
			}
		}
        // The BA stays marked as paused until afterFirstLayout raises the resume event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android requires requestFeature before any content is set, so this must stay ahead of
		// setContentView.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
        // Drops the weak reference to the previous activity BA; afterFirstLayout installs the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the WaitForLayout started for this instance runs afterFirstLayout once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms polling starts here only when startFromActivity returns true; the same runnable
        // is also handed to that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then pins the measured size into
	 * its LayoutParams and calls afterFirstLayout on the current instance. It gives up silently if
	 * layout already ran or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// Zero width means the layout has not been measured yet, so the check is rescheduled
			// instead of building views against a zero size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params so the root keeps the size it had at
			// its first layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA around the layout, publishes it through a weak reference, resets view
	 * ids, and only then runs the globals before raising activity_create and activity_resume. The
	 * globals must come first because _activity_create uses wrappers and lists that _globals
	 * creates.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while layout was pending; the stale one does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "co.eltetor.app", "co.eltetor.app.actcomplex");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events are raised and the activity wrapper is
        // reinitialized for that runtime before the normal create path.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "co.eltetor.app.actcomplex", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before the per-activity globals so anything _globals depends on at
        // process level is already set.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actcomplex) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Rechecked because mostCurrent can change while activity_create runs; resume is then left
		// to the newer instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actcomplex) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The options menu is rebuilt through reflection only on API 11 and up, so items added
        // during activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
                e.printStackTrace();
			} 
		}
    }
	/**
	 * Collects items for onCreateOptionsMenu; the list is created on the first add, so it stays
	 * null when no item was added.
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
            // The action bar home button is enabled through reflection only when an
            // activity_actionbarhomeclick handler exists; any reflection failure is printed and
            // ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
    			Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
    					getClass().getMethod("getActionBar").invoke(this), true);                
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook returning true takes over menu creation, and none of the collected items are
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false here tells Android not to show a menu when no items were added.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // setShowAsAction is called with flag 1 only for items marked addToBar; other
                    // items keep the default placement.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}	
			// The event name is lowercased with BA.cul so a click raises "<name>_click" in the
			// same lowercase form as the event methods.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick; every other item goes to the default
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
    // The hook result is ignored here, and this method always returns true so the menu is shown.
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
       // The focus event is raised only when a handler exists, which saves the event dispatch on
       // every focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises the stored eventName plus "_click", with the item title passed as the event sender.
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
    /**
     * The class object serves as this activity's identity when _btnback_click passes it to
     * code._activityfinish.
     */
    public static Class<?> getObject() {
		return actcomplex.class;
	}
    /**
     * Returns true when the key was consumed and null when the default handling should run; it
     * never returns false. The hook is asked first, then activity_keypress if such a handler
     * exists.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and up the back key (code 4) is consumed at once and activity_keypress is
			// raised later from the handler queue by HandleKeyDelayed.
			if (keyCode == 4 && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
				// A null or true result means handled; false on the back key finishes the
				// activity, and false on any other key falls through to null and the default
				// handling.
				if (res == null || res == true)
                    return true;
                else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                    finish();
                    return true;
                }
			}
		}
        return null;
	}
	/**
	 * Runnable that raises activity_keypress for a deferred back key and applies the same rule:
	 * null or true is handled, false on back finishes.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * When called from run the boolean result is discarded, since the key event was already
		 * reported as consumed.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
			return false;
		}
	}
	@Override 
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		Boolean res = onKeyDownHandler(keyCode, event);
		// A null result from the handler means neither hook nor activity_keypress took the key, so
		// Android's default handling applies.
		if (res == null)
			return super.onKeyDown(keyCode, event);		
		return res;
	}
	@Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Same order as key down: the hook first, then the cached activity_keyup check; a false
		// result falls through to the default handling.
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent means later calls to getIntent return it rather than the one that
		// first started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null wrapper means afterFirstLayout never ran for this instance, so there is no pause
        // event to raise.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Dialogs are dismissed before activity_pause is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actcomplex) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actcomplex) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared on every destroy, whichever instance the reference pointed to.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	 public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity creation
        	// The resume event goes through the handler queue, and ResumeMessage raises it only if
        	// this instance is still current when the message runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so a pending message does not keep a destroyed activity alive; it
     * marks the BA active and raises activity_resume only while that activity is still
     * mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actcomplex current = mostCurrent;
            if (current == null || current != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actcomplex) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	 @Override
		protected void onActivityResult(int requestCode, int resultCode,
		    android.content.Intent data) {
			// The BA receives the full result including the data intent; the hook gets only the
			// request and result codes.
			processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
		}
	 /**
	  * Raising "globals" runs _globals, which recreates the per-activity wrappers and lists.
	  */
	 private static void initializeGlobals() {
		 processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission; a grant code of 0 is
        // Android's PERMISSION_GRANTED. For example, two permissions with results 0 and -1 raise
        // (p1, true) then (p2, false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            
            processBA.raiseEventFromDifferentThread(null,null, 0, 
                "activity_permissionresult", true, o);                
        }

    }
    /**
     * Calls initializeProcessGlobals on the package's main class by reflection; any failure,
     * including a missing class or method, is rethrown as a RuntimeException.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper _fusedlocationprovider1 = null;
public anywheresoftware.b4a.gps.GPS _gps = null;
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
/**
 * Title text used when _tmpsubcat is null; being static, it keeps its value across instances.
 */
public static String _strdescription = "";
/**
 * Subcategory whose shops and slider images are shown; _process_globals creates it as a non-null
 * object.
 */
public static model._shopsubcat _tmpsubcat = null;
public lib.bottomsheet.dialog.bottomsheetdialog _navigationfilter = null;
/**
 * Selected sort filter: 0 sorts by Star, 1 by view, 2 by distance. It is static, yet _globals
 * resets it to 0 on every activity creation.
 */
public static int _intfilter = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
/**
 * Full shop list for the current subcategory; search, filter and location results are always
 * rebuilt from it.
 */
public anywheresoftware.b4a.objects.collections.List _lsttemp = null;
/**
 * Slider entries; each page index of the slider is an index into this list.
 */
public anywheresoftware.b4a.objects.collections.List _lstslider = null;
/**
 * Shops currently drawn; _makeui and the rvshops callbacks read from it.
 */
public anywheresoftware.b4a.objects.collections.List _lstcomplex = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtsearch = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltoolbarback = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsearch = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnfilter = null;
public com.hitex_glide.Hitex_Glide _gl = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlloading = null;
public ir.LearnNet.DotProgressBar.DotProgressBarWrapper _dotprogressbar = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlnoorder = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlslider = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfiltername = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svcomplex = null;
public ir.jokar.viewpager2.Wrapper _slider = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Module references used to call helpers such as _code and _net, and to hand data to other
 * activities before starting them.
 */
public main _main = null;
public actviewmenu _actviewmenu = null;
public actdetails _actdetails = null;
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
 * Loads the layout, chooses the shop list and title, and then runs _showdata, _makesliderimages
 * and _makeui in that order. _showdata fills _lsttemp and _lstslider, which the other two need,
 * and _makeui needs the slider panel that _makesliderimages has filled.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("actComplex",mostCurrent.activityBA);
// With a subcategory, the shops, title and hint come from it; otherwise the list starts empty and
// the title comes from _strdescription.
if (_tmpsubcat!= null) { 
mostCurrent._lstcomplex = mostCurrent._code._getsubcatshops(mostCurrent.activityBA,_tmpsubcat.ID);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_tmpsubcat.Alias));
// The hint from the layout carries an "X" placeholder, which is replaced by the subcategory alias;
// the layout is reloaded on each create, so the placeholder is there each time.
mostCurrent._txtsearch.setHint(mostCurrent._txtsearch.getHint().replace("X",_tmpsubcat.Alias));
 }else {
mostCurrent._lstcomplex.Initialize();
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_strdescription));
// Without a subcategory the placeholder is replaced by a fixed string instead.
mostCurrent._txtsearch.setHint(mostCurrent._txtsearch.getHint().replace("X","\u0641\u0631\u0648\u0634\u06af\u0627\u0647"));
 };
_showdata();
_makesliderimages();
_makeui();
return "";
}
/**
 * The back key runs _btnback_click and returns True, so onKeyDownHandler treats it as handled and
 * does not finish the activity itself; any other key returns False and gets the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_btnback_click();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * A denied coarse location request shows a toast; any other outcome, including results for other
 * permissions, creates and connects the fused location wrapper and shows the loading panel until a
 * fix or an error arrives.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
if ((_permission).equals(mostCurrent._rp.PERMISSION_ACCESS_COARSE_LOCATION) && _result==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._toast(mostCurrent.activityBA,"\u0644\u0637\u0641\u0627\u064b \u062f\u0633\u062a\u0631\u0633\u06cc \u0645\u0648\u0642\u0639\u06cc\u062a \u0631\u0627 \u062a\u0627\u0626\u06cc\u062f \u06a9\u0646\u06cc\u062f",(Object)(mostCurrent._activity.getObject()));
 }else {
mostCurrent._fusedlocationprovider1.Initialize(processBA,"FusedLocationProvider1");
mostCurrent._fusedlocationprovider1.Connect();
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Finishes through the shared code module, passing this class as the activity to close.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._code._activityfinish(mostCurrent.activityBA,actcomplex.getObject());
return "";
}
/**
 * Builds a fresh bottom sheet 280 dip tall on each tap, loads the filter options into it and marks
 * the option that matches _intfilter.
 */
public static String  _btnfilter_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlfilter = null;
_pnlfilter = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlfilter = mostCurrent._navigationfilter._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
_pnlfilter.LoadLayout("pnlSetFilterComplex",mostCurrent.activityBA);
_setfilterui(_pnlfilter);
return "";
}
/**
 * Clears the search text, restores the full list from _lsttemp, redraws the rows and hides the
 * search panel.
 */
public static String  _btnsearch_click() throws Exception{
mostCurrent._txtsearch.setText(BA.ObjectToCharSequence(""));
mostCurrent._lstcomplex.Initialize();
mostCurrent._lstcomplex.Clear();
mostCurrent._lstcomplex.AddAll(mostCurrent._lsttemp);
_makeui();
mostCurrent._pnlsearch.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * The sender is the option panel that was tapped: its tag holds the filter number and its child 1
 * the label shown as the filter name. The sheet is dismissed first, then _lstcomplex is rebuilt
 * for the chosen filter.
 */
public static String  _btnsetfilter_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlfilter = null;
anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
mostCurrent._navigationfilter._dismiss();
_pnlfilter = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlfilter = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_lblname = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlfilter.GetView((int) (1)).getObject()));
mostCurrent._lblfiltername.setText(BA.ObjectToCharSequence(_lblname.getText()));
_intfilter = (int) (BA.ObjectToNumber(_pnlfilter.getTag()));
mostCurrent._lstcomplex.Initialize();
mostCurrent._lstcomplex.Clear();
// switchObjectToInt gives the index of the matching value, so cases 0, 1 and 2 match filters 0, 1
// and 2; any other value matches no case, leaves the list empty, and _makeui then shows the empty
// panel.
switch (BA.switchObjectToInt(_intfilter,(int) (0),(int) (1),(int) (2))) {
case 0: {
mostCurrent._lstcomplex.AddAll(mostCurrent._lsttemp);
// Both sorts are descending, since the second argument of SortType is the ascending flag.
mostCurrent._lstcomplex.SortType("Star",anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
mostCurrent._lstcomplex.AddAll(mostCurrent._lsttemp);
mostCurrent._lstcomplex.SortType("view",anywheresoftware.b4a.keywords.Common.False);
 break; }
case 2: {
// The distance filter only asks for location permission and returns without redrawing, so the old
// rows stay on screen until _fusedlocationprovider1_locationchanged rebuilds the list.
mostCurrent._rp.CheckAndRequest(processBA,mostCurrent._rp.PERMISSION_ACCESS_COARSE_LOCATION);
if (true) return "";
 break; }
}
;
_makeui();
// The scroll position is reset only when there is a row to show.
if (mostCurrent._lstcomplex.getSize()>0) { 
mostCurrent._svcomplex.setScrollPosition((int) (0));};
mostCurrent._pnlnoorder.setVisible(mostCurrent._lstcomplex.getSize()==0);
return "";
}
/**
 * Shows the search panel, opens the keyboard on the search field and plays a shake on the panel
 * through the code module.
 */
public static String  _btnshowsearch_click() throws Exception{
mostCurrent._pnlsearch.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._code._showkeyboard(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._txtsearch.getObject()))));
mostCurrent._code._shake(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlsearch.getObject()))));
return "";
}
public static String  _fusedlocationprovider1_connectionfailed(int _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("15898241","FusedLocationProvider1_ConnectionFailed "+BA.NumberToString(_errorcode),0);
// reconnect only on error code 7
switch (BA.switchObjectToInt(_errorcode,(int) (7))) {
// A match on the single listed code gives index 0 and a reconnect; every other code gives -1 and
// is only logged.
case 0: {
mostCurrent._fusedlocationprovider1.Connect();
 break; }
}
;
return "";
}
/**
 * Builds a request for updates every 1000 ms with a smallest displacement of 10, and asks for a
 * settings check before requesting updates. The check result arrives in
 * _fusedlocationprovider1_locationsettingschecked, but updates are requested whatever that result
 * turns out to be.
 */
public static String  _fusedlocationprovider1_connectionsuccess() throws Exception{
uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest _locationrequest = null;
uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsRequestBuilder _locationsettingsrequestbuilder = null;
anywheresoftware.b4a.keywords.Common.LogImpl("15963777","FusedLocationProvider1_ConnectionSuccess",0);
_locationrequest = new uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest();
_locationrequest.Initialize();
_locationrequest.SetInterval((long) (1000));
// 100: high accuracy priority
_locationrequest.SetPriority((int) (100));
_locationrequest.SetSmallestDisplacement((float) (10));
_locationsettingsrequestbuilder = new uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsRequestBuilder();
_locationsettingsrequestbuilder.Initialize();
_locationsettingsrequestbuilder.AddLocationRequest(_locationrequest.getObject());
mostCurrent._fusedlocationprovider1.CheckLocationSettings(_locationsettingsrequestbuilder.Build());
mostCurrent._fusedlocationprovider1.RequestLocationUpdates(_locationrequest.getObject());
return "";
}
/**
 * A suspended connection shows a toast and hides the loading panel, so the screen stops waiting
 * for a fix.
 */
public static String  _fusedlocationprovider1_connectionsuspended(int _cause) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("16029313","FusedLocationProvider1_ConnectionSuspended",0);
mostCurrent._code._toast(mostCurrent.activityBA,"\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0645\u0648\u0642\u0639\u06cc\u062a \u06cc\u0627\u0628 \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u0634\u062f",(Object)(mostCurrent._activity.getObject()));
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Disconnects on the first fix, so each distance filter uses a single location. It then keeps the
 * shops within range, sorts them nearest first and redraws.
 */
public static String  _fusedlocationprovider1_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location) throws Exception{
model._shop _shop = null;
float _distance = 0f;
anywheresoftware.b4a.keywords.Common.LogImpl("16094849","FusedLocationProvider1_LocationChanged",0);
anywheresoftware.b4a.keywords.Common.LogImpl("16094851",BA.NumberToString(_location.getLatitude()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("16094852",BA.NumberToString(_location.getLongitude()),0);
mostCurrent._fusedlocationprovider1.Disconnect();
mostCurrent._lstcomplex.Initialize();
mostCurrent._lstcomplex.Clear();
{
final anywheresoftware.b4a.BA.IterableList group5 = mostCurrent._lsttemp;
final int groupLen5 = group5.getSize()
;int index5 = 0;
;
for (; index5 < groupLen5;index5++){
_shop = (model._shop)(group5.Get(index5));
try {
// DistanceTo throws for a shop without a usable location; that shop is logged and left out while
// the loop goes on.
_distance = (float) (_shop.Location.DistanceTo(_location.getObject()));
// Only shops closer than 3000000 are kept. Distance is written onto the shop objects shared with
// _lsttemp, so those shops keep showing distance text in later redraws under other filters.
if (_distance<3000000) { 
_shop.Distance = _distance;
mostCurrent._lstcomplex.Add((Object)(_shop));
 };
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
anywheresoftware.b4a.keywords.Common.LogImpl("16094867",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 }
};
// Ascending, so the nearest shop comes first.
mostCurrent._lstcomplex.SortType("Distance",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlnoorder.setVisible(mostCurrent._lstcomplex.getSize()==0);
_makeui();
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Reacts to the settings check: when a resolution is needed it opens the system dialog, whose
 * outcome arrives in _locationsettingsresult1_resolutiondialogdismissed.
 */
public static String  _fusedlocationprovider1_locationsettingschecked(uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsResult _locationsettingsresult) throws Exception{
uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsStatus _locationsettingsstatus = null;
anywheresoftware.b4a.keywords.Common.LogImpl("16160385","FusedLocationProvider1_LocationSettingsChecked",0);
_locationsettingsstatus = new uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsStatus();
_locationsettingsstatus = _locationsettingsresult.GetLocationSettingsStatus();
// status codes: 6 resolution required, 8502 settings change unavailable, 0 success
switch (BA.switchObjectToInt(_locationsettingsstatus.GetStatusCode(),(int) (6),(int) (8502),(int) (0))) {
// switchObjectToInt returns the position of the status code in its list, so case 0 is the first
// listed code and case 2 the third; the second listed code matches no case and does nothing.
case 0: {
anywheresoftware.b4a.keywords.Common.LogImpl("16160389","RESOLUTION_REQUIRED",0);
_locationsettingsstatus.StartResolutionDialog(mostCurrent.activityBA,"LocationSettingsResult1");
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.LogImpl("16160393","SUCCESS",0);
 break; }
}
;
return "";
}
/**
 * Runs on every activity creation through the globals event, giving each instance fresh wrappers
 * and empty lists; it also resets the static _intfilter to 0.
 */
public static String  _globals() throws Exception{
mostCurrent._fusedlocationprovider1 = new uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper();
mostCurrent._gps = new anywheresoftware.b4a.gps.GPS();
mostCurrent._rp = new anywheresoftware.b4a.objects.RuntimePermissions();
mostCurrent._navigationfilter = new lib.bottomsheet.dialog.bottomsheetdialog();
_intfilter = 0;
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lsttemp = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lstslider = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lstcomplex = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._txtsearch = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnltoolbarback = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlsearch = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnfilter = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._gl = new com.hitex_glide.Hitex_Glide();
mostCurrent._pnlloading = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dotprogressbar = new ir.LearnNet.DotProgressBar.DotProgressBarWrapper();
mostCurrent._pnlnoorder = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlslider = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblfiltername = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._svcomplex = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._slider = new ir.jokar.viewpager2.Wrapper();
return "";
}
/**
 * Handles a tap on a slider page, checked in this order: a non-empty Shop opens that shop's menu,
 * otherwise a non-empty Link opens the browser, otherwise a non-empty Tag opens the ads screen
 * searching that tag. Any exception is logged and the tap does nothing.
 */
public static String  _imageslider_click(anywheresoftware.b4a.objects.PanelWrapper _view,int _position) throws Exception{
model._slider _sl = null;
anywheresoftware.b4a.phone.Phone.PhoneIntents _pi = null;
_sl = (model._slider)(mostCurrent._lstslider.Get(_position));
anywheresoftware.b4a.keywords.Common.LogImpl("15767170",BA.ObjectToString(_sl),0);
try {
if ((_sl.Shop).equals("") == false) { 
// Shop is parsed as a double and cast to int, so "12" becomes 12; non-numeric text throws and is
// caught below.
mostCurrent._actviewmenu._shop = mostCurrent._code._getrest(mostCurrent.activityBA,(int) (Double.parseDouble(_sl.Shop)));
mostCurrent._actviewmenu._shop.FindID = (int) (0);
mostCurrent._code._start(mostCurrent.activityBA,(Object)(mostCurrent._actviewmenu.getObject()));
 }else if((_sl.Link).equals("") == false) { 
_pi = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
mostCurrent._code._start(mostCurrent.activityBA,(Object)(_pi.OpenBrowser(_sl.Link)));
 }else if((_sl.Tag).equals("") == false) { 
mostCurrent._actads._strsearch = _sl.Tag;
mostCurrent._code._start(mostCurrent.activityBA,(Object)(mostCurrent._actads.getObject()));
 };
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
anywheresoftware.b4a.keywords.Common.LogImpl("15767184",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Fills a page holder made by _imageslider_oncreateviewholder: the holder's child 0 is the card,
 * and the card panel's child 0 is the image view.
 */
public static String  _imageslider_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _view,int _position) throws Exception{
ir.cardview.Hitex_CardView _cardview = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgslider = null;
model._slider _sl = null;
_cardview = new ir.cardview.Hitex_CardView();
_cardview = (ir.cardview.Hitex_CardView) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new ir.cardview.Hitex_CardView(), (com.card.CustomCardView)(_view.GetView((int) (0)).getObject()));
_imgslider = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgslider = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_cardview.getPanel().GetView((int) (0)).getObject()));
_sl = (model._slider)(mostCurrent._lstslider.Get(_position));
mostCurrent._net._loadsliderimage(mostCurrent.activityBA,_imgslider,_sl.Image,mostCurrent._gl);
return "";
}
/**
 * Builds one slider page: a rounded card with no elevation that holds an image view filling the
 * card.
 */
public static String  _imageslider_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _view,int _position) throws Exception{
ir.cardview.Hitex_CardView _cardview = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgslider = null;
_cardview = new ir.cardview.Hitex_CardView();
_cardview.Initialize(mostCurrent.activityBA,"");
_cardview.setRadius((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
_cardview.setElevation((float) (0));
_cardview.setMaxElevation((float) (0));
_view.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// The page is 10 dip shorter than the slider panel.
_view.setHeight((int) (mostCurrent._pnlslider.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// The card is inset 20 dip from the left and 10 dip from the top and is 40 dip smaller in both
// directions; a page 400 wide and 190 tall gets a card 360 wide and 150 tall at density 1.
_view.AddView((android.view.View)(_cardview.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_view.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(int) (_view.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))));
_imgslider = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgslider.Initialize(mostCurrent.activityBA,"");
// A size of -1 is Android's MATCH_PARENT, so the image fills the card panel.
_cardview.getPanel().AddView((android.view.View)(_imgslider.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
return "";
}
/**
 * If the user declined the settings dialog, a toast is shown and the loading panel hidden; if they
 * accepted, the loading panel stays visible until a fix arrives.
 */
public static String  _locationsettingsresult1_resolutiondialogdismissed(boolean _result) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("16225921","LocationSettingsResult1_ResolutionDialogDismissed\t"+BA.ObjectToString(_result),0);
if (anywheresoftware.b4a.keywords.Common.Not(_result)) { 
mostCurrent._code._toast(mostCurrent.activityBA,"\u0644\u0637\u0641\u0627\u064b \u0645\u0648\u0642\u0639\u06cc\u062a \u06cc\u0627\u0628 \u06af\u0648\u0634\u06cc \u0631\u0627 \u0641\u0639\u0627\u0644 \u0646\u0645\u0627\u0626\u06cc\u062f",(Object)(mostCurrent._activity.getObject()));
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Builds the slider only when there are entries. The "ImageSlider" event prefix links it to the
 * _imageslider_ callbacks, and the item count is fixed at the list's size when this runs.
 */
public static String  _makesliderimages() throws Exception{
if (mostCurrent._lstslider.getSize()>0) { 
mostCurrent._slider.Initialize(mostCurrent.activityBA,"ImageSlider");
mostCurrent._pnlslider.AddView((android.view.View)(mostCurrent._slider.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._pnlslider.getHeight());
mostCurrent._slider.setClipToPadding(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._slider.setItemCount(mostCurrent._lstslider.getSize());
mostCurrent._slider.Indicators().AnimationType((int) (6)).Radius(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))).Direction((int) (1)).DotsPadding(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))).BottomMargin(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))).SelectedColor((int) (0xff444444)).UnSelectedColor((int) (0xffe2e2e2)).Build();
// Pages turn automatically every 3000 ms.
mostCurrent._slider.setAutoTurning((long) (3000));
mostCurrent._slider.Transformer().MultiplePagerScaleIn((int) (0),(int) (0),(float) (0));
mostCurrent._slider.Transformer().ZoomOutPage();
mostCurrent._slider.setAutoTurning2(anywheresoftware.b4a.keywords.Common.True,(long) (3000));
mostCurrent._slider.Show();
 };
return "";
}
/**
 * Redraws the whole scroll content: the slider at the top, the filter button below it, then one
 * row per shop in _lstcomplex stacked by height, and finally the scroll panel height set to fit.
 */
public static String  _makeui() throws Exception{
model._shop _shop = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlcomplex = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlimg = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgshop = null;
anywheresoftware.b4a.objects.LabelWrapper _lblalias = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcatname = null;
anywheresoftware.b4a.objects.LabelWrapper _lblregion = null;
anywheresoftware.b4a.objects.LabelWrapper _lblvoteup = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsubvote = null;
anywheresoftware.b4a.objects.LabelWrapper _lblbadge = null;
int _pnltop = 0;
// The slider panel and filter button are detached from their parents so they can be added again to
// the scroll panel, which is then cleared of every old row.
mostCurrent._pnlslider.RemoveView();
mostCurrent._btnfilter.RemoveView();
mostCurrent._svcomplex.getPanel().RemoveAllViews();
// The slider sits 20 dip below the top of the scroll panel.
mostCurrent._svcomplex.getPanel().AddView((android.view.View)(mostCurrent._pnlslider.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),mostCurrent._pnlslider.getWidth(),mostCurrent._pnlslider.getHeight());
mostCurrent._svcomplex.getPanel().AddView((android.view.View)(mostCurrent._btnfilter.getObject()),mostCurrent._btnfilter.getLeft(),(int) (mostCurrent._pnlslider.getTop()+mostCurrent._pnlslider.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),mostCurrent._btnfilter.getWidth(),mostCurrent._btnfilter.getHeight());
// With no slider entries the slider is hidden and the button moves up to the slider's top.
if (mostCurrent._lstslider.getSize()==0) { 
mostCurrent._pnlslider.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnfilter.setTop(mostCurrent._pnlslider.getTop());
 };
mostCurrent._pnlnoorder.setVisible(mostCurrent._lstcomplex.getSize()==0);
// Rows start 20 dip below the button; at density 1 with a slider 200 tall at top 20, the button
// sits at 240 and, if 40 tall, the first row starts at 300.
_pnltop = (int) (mostCurrent._btnfilter.getTop()+mostCurrent._btnfilter.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
{
final anywheresoftware.b4a.BA.IterableList group29 = mostCurrent._lstcomplex;
final int groupLen29 = group29.getSize()
;int index29 = 0;
;
for (; index29 < groupLen29;index29++){
_shop = (model._shop)(group29.Get(index29));
_pnlcomplex = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlcomplex.Initialize(mostCurrent.activityBA,"pnlComplex");
// Each row starts 130 dip tall and is resized once its labels are filled.
mostCurrent._svcomplex.getPanel().AddView((android.view.View)(_pnlcomplex.getObject()),(int) (0),_pnltop,mostCurrent._svcomplex.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)));
_pnlcomplex.LoadLayout("pnlComplex",mostCurrent.activityBA);
_pnlimg = new anywheresoftware.b4a.objects.PanelWrapper();
// The pnlComplex layout must keep this child order: 0 the image panel holding the image, 1 alias,
// 2 category, 3 region, 4 vote count, 6 star value, 7 badge; child 5 is not used here.
_pnlimg = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pnlcomplex.GetView((int) (0)).getObject()));
_imgshop = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgshop = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_pnlimg.GetView((int) (0)).getObject()));
_lblalias = new anywheresoftware.b4a.objects.LabelWrapper();
_lblalias = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlcomplex.GetView((int) (1)).getObject()));
_lblcatname = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcatname = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlcomplex.GetView((int) (2)).getObject()));
_lblregion = new anywheresoftware.b4a.objects.LabelWrapper();
_lblregion = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlcomplex.GetView((int) (3)).getObject()));
_lblsubvote = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsubvote = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlcomplex.GetView((int) (4)).getObject()));
_lblvoteup = new anywheresoftware.b4a.objects.LabelWrapper();
_lblvoteup = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlcomplex.GetView((int) (6)).getObject()));
_lblbadge = new anywheresoftware.b4a.objects.LabelWrapper();
_lblbadge = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlcomplex.GetView((int) (7)).getObject()));
// A star value without a decimal point gets ".0" appended, so 4 shows as "4.0" while "4.5" is kept
// as it is.
_lblvoteup.setText(BA.ObjectToCharSequence(_shop.Star));
if (_lblvoteup.getText().contains(".")==anywheresoftware.b4a.keywords.Common.False) { 
_lblvoteup.setText(BA.ObjectToCharSequence(_lblvoteup.getText()+".0"));};
_lblsubvote.setText(BA.ObjectToCharSequence("("+_shop.stars+" \u0646\u0638\u0631)"));
_lblalias.setText(BA.ObjectToCharSequence(_shop.alias));
_lblcatname.setText(BA.ObjectToCharSequence(_shop.catName));
// The category label is sized to its text so the region label can be placed directly under it.
_lblcatname.setHeight(mostCurrent._code._getstringheight(mostCurrent.activityBA,_lblcatname));
_lblregion.setText(BA.ObjectToCharSequence(_shop.region.trim()));
// A positive Distance under 1000 is shown as is; from 1000 up it is divided by 1000. With one
// fraction digit at most, 2500 becomes "2.5", each followed by a fixed suffix, a newline and the
// region. Shops with no distance show their address.
if (_shop.Distance>0) { 
if (_shop.Distance<1000) { 
_lblregion.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_shop.Distance,(int) (0),(int) (1)).replace(".0","")+" \u0645\u062a\u0631\n"+_shop.region));}
else {
_lblregion.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_shop.Distance/(double)1000,(int) (0),(int) (1)).replace(".0","")+" \u06a9\u0644\u06cc\u0648\u0645\u062a\u0631\n"+_shop.region));};
 }else {
_lblregion.setText(BA.ObjectToCharSequence(_shop.address));
 };
// The labels are stacked: category under alias, then region under category.
_lblcatname.setTop((int) (_lblalias.getTop()+_lblalias.getHeight()));
_lblregion.setTop((int) (_lblcatname.getTop()+_lblcatname.getHeight()));
_lblbadge.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblsubvote.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The badge shows when stars parses below 5; parseDouble throws on non-numeric text, which ends
// the redraw.
_lblbadge.setVisible(Double.parseDouble(_shop.stars)<5);
mostCurrent._net._loadimagecircle(mostCurrent.activityBA,_imgshop,_shop.image,mostCurrent._gl);
_lblregion.setHeight(mostCurrent._code._getstringheight(mostCurrent.activityBA,_lblregion));
// The row grows to fit the region label plus 10 dip but never shrinks below 130 dip; a region
// ending at 100 dip gives max(110, 130) = 130 dip.
_pnlcomplex.setHeight((int) (anywheresoftware.b4a.keywords.Common.Max(_lblregion.getTop()+_lblregion.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)))));
// The shop is stored in the row's tag so _pnlcomplex_click can find it.
_pnlcomplex.setTag((Object)(_shop));
_pnltop = (int) (_pnltop+_pnlcomplex.getHeight());
 }
};
// 120 dip of space is added after the last row.
mostCurrent._svcomplex.getPanel().setHeight((int) (_pnltop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120))));
return "";
}
/**
 * The sender is the tapped row panel, whose tag _makeui set to its shop; that shop is handed to
 * the menu activity before it starts.
 */
public static String  _pnlcomplex_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._actviewmenu._shop = (model._shop)(_pnl.getTag());
mostCurrent._code._start(mostCurrent.activityBA,(Object)(mostCurrent._actviewmenu.getObject()));
return "";
}
public static String  _pnlloading_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlnoorder_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * Process-wide defaults, run once per process: a fresh non-null subcategory object and an empty
 * description.
 */
public static String  _process_globals() throws Exception{
_tmpsubcat = new model._shopsubcat();
_strdescription = "";
return "";
}
/**
 * Row count for the shop list callbacks, which is the current size of _lstcomplex.
 */
public static int  _rvshops_getitemcount() throws Exception{
if (true) return mostCurrent._lstcomplex.getSize();
return 0;
}
/**
 * Fills a shop row the same way _makeui does, but with a 110 dip minimum height, and then resizes
 * the holder to the row's height.
 */
public static String  _rvshops_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _view,int _position) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlcomplex = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlimg = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgshop = null;
model._shop _shop = null;
anywheresoftware.b4a.objects.LabelWrapper _lblalias = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcatname = null;
anywheresoftware.b4a.objects.LabelWrapper _lblregion = null;
anywheresoftware.b4a.objects.LabelWrapper _lblvoteup = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsubvote = null;
anywheresoftware.b4a.objects.LabelWrapper _lblbadge = null;
_view.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_view.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110)));
_pnlcomplex = new anywheresoftware.b4a.objects.PanelWrapper();
// Child 0 of the holder is the panel that _rvshops_oncreateviewholder added and filled from
// pnlComplex.
_pnlcomplex = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_view.GetView((int) (0)).getObject()));
// Position indexes _lstcomplex directly, so it must be below _rvshops_getitemcount.
_shop = (model._shop)(mostCurrent._lstcomplex.Get(_position));
_pnlimg = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlimg = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pnlcomplex.GetView((int) (0)).getObject()));
_imgshop = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgshop = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_pnlimg.GetView((int) (0)).getObject()));
_lblalias = new anywheresoftware.b4a.objects.LabelWrapper();
_lblalias = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlcomplex.GetView((int) (1)).getObject()));
_lblcatname = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcatname = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlcomplex.GetView((int) (2)).getObject()));
_lblregion = new anywheresoftware.b4a.objects.LabelWrapper();
_lblregion = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlcomplex.GetView((int) (3)).getObject()));
_lblsubvote = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsubvote = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlcomplex.GetView((int) (4)).getObject()));
_lblvoteup = new anywheresoftware.b4a.objects.LabelWrapper();
_lblvoteup = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlcomplex.GetView((int) (6)).getObject()));
_lblbadge = new anywheresoftware.b4a.objects.LabelWrapper();
_lblbadge = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlcomplex.GetView((int) (7)).getObject()));
_lblvoteup.setText(BA.ObjectToCharSequence(_shop.Star));
if (_lblvoteup.getText().contains(".")==anywheresoftware.b4a.keywords.Common.False) { 
_lblvoteup.setText(BA.ObjectToCharSequence(_lblvoteup.getText()+".0"));};
_lblsubvote.setText(BA.ObjectToCharSequence("("+_shop.stars+" \u0646\u0638\u0631)"));
_lblalias.setText(BA.ObjectToCharSequence(_shop.alias));
_lblcatname.setText(BA.ObjectToCharSequence(_shop.catName));
_lblcatname.setHeight(mostCurrent._code._getstringheight(mostCurrent.activityBA,_lblcatname));
_lblregion.setText(BA.ObjectToCharSequence(_shop.region.trim()));
if (_shop.Distance>0) { 
if (_shop.Distance<1000) { 
_lblregion.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_shop.Distance,(int) (0),(int) (1)).replace(".0","")+" \u0645\u062a\u0631\n"+_shop.region));}
else {
_lblregion.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_shop.Distance/(double)1000,(int) (0),(int) (1)).replace(".0","")+" \u06a9\u0644\u06cc\u0648\u0645\u062a\u0631\n"+_shop.region));};
 }else {
_lblregion.setText(BA.ObjectToCharSequence(_shop.address));
 };
_lblcatname.setTop((int) (_lblalias.getTop()+_lblalias.getHeight()));
_lblregion.setTop((int) (_lblcatname.getTop()+_lblcatname.getHeight()));
_lblbadge.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblsubvote.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblbadge.setVisible(Double.parseDouble(_shop.stars)<5);
mostCurrent._net._loadimagecircle(mostCurrent.activityBA,_imgshop,_shop.image,mostCurrent._gl);
_lblregion.setHeight(mostCurrent._code._getstringheight(mostCurrent.activityBA,_lblregion));
_pnlcomplex.setHeight((int) (anywheresoftware.b4a.keywords.Common.Max(_lblregion.getTop()+_lblregion.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110)))));
_view.setHeight(_pnlcomplex.getHeight());
// The holder's tag is set to the shop so _rvshops_onitemclick can read it.
_view.setTag((Object)(_shop));
return "";
}
/**
 * Creates a full-width holder 110 dip tall with a panel filling it, loaded from the same
 * pnlComplex layout used by _makeui.
 */
public static String  _rvshops_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _view,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_view.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_view.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110)));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
_view.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
_pnl.LoadLayout("pnlComplex",mostCurrent.activityBA);
return "";
}
/**
 * Reads the shop from the tag set during binding, resets its FindID to 0 and opens the menu
 * activity.
 */
public static String  _rvshops_onitemclick(anywheresoftware.b4a.objects.PanelWrapper _view,int _position) throws Exception{
mostCurrent._actviewmenu._shop = (model._shop)(_view.getTag());
mostCurrent._actviewmenu._shop.FindID = (int) (0);
mostCurrent._code._start(mostCurrent.activityBA,(Object)(mostCurrent._actviewmenu.getObject()));
return "";
}
/**
 * Marks the active filter in the bottom sheet: every ViewGroup whose numeric tag equals _intfilter
 * shows its child 0 and gets dark, medium-weight text in child 1, and every other ViewGroup hides
 * child 0 and gets grey, light text.
 */
public static String  _setfilterui(anywheresoftware.b4a.objects.PanelWrapper _pnltag) throws Exception{
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _fontlight = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _fontmedium = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
anywheresoftware.b4a.BA.IterableList _lst = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
_fontlight = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_fontmedium = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
// Both fonts are loaded from assets on each call.
_fontlight = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("digital_android ultralight.ttf"));
_fontmedium = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("digital_android bold.ttf"));
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// The recursive list also holds the labels; only ViewGroups are styled, so each option panel needs
// a numeric tag and at least two text children.
_lst = _pnltag.GetAllViewsRecursive();
{
final int step4 = 1;
final int limit4 = (int) (_lst.getSize()-1);
// With a step of 1 this runs from 0 to size minus 1 and does nothing on an empty list.
for (int i = (int) (0); (step4 > 0 && i <= limit4) || (step4 < 0 && i >= limit4); i = ((int)(0 + i + step4)) ) {
_cv = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lst.Get(i)));
if (_cv.getObjectOrNull() instanceof android.view.ViewGroup && _intfilter==(double)(BA.ObjectToNumber(_cv.getTag())) ) { 
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_cv.getObject()));
_lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (0)).getObject()));
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (1)).getObject()));
_lbl1.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl2.setTextColor((int) (0xff444444));
_lbl2.setTypeface((android.graphics.Typeface)(_fontmedium.getObject()));
 }else if(_cv.getObjectOrNull() instanceof android.view.ViewGroup && _intfilter!=(double)(BA.ObjectToNumber(_cv.getTag()))) { 
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_cv.getObject()));
_lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (0)).getObject()));
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (1)).getObject()));
_lbl1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl2.setTextColor((int) (0xff606060));
_lbl2.setTypeface((android.graphics.Typeface)(_fontlight.getObject()));
 };
 }
};
return "";
}
/**
 * Takes the snapshot that search and filters rebuild from: it sorts _lstcomplex by view, copies it
 * into _lsttemp, loads the slider list and shows the empty panel when there are no shops.
 */
public static String  _showdata() throws Exception{
mostCurrent._txtsearch.setBackground((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
// Initialize replaces _lstslider; with a subcategory, the next assignment replaces it again with
// that subcategory's slider list.
mostCurrent._lsttemp.Initialize();
mostCurrent._lstslider.Initialize();
mostCurrent._lsttemp.Clear();
if (_tmpsubcat!= null) mostCurrent._lstslider = mostCurrent._code._getsubcatsliderlist(mostCurrent.activityBA,mostCurrent._starter._lstsliders,_tmpsubcat.ID);
// The view sort (descending) happens before the copy, so _lsttemp keeps that order.
mostCurrent._lstcomplex.SortType("view",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lsttemp.AddAll(mostCurrent._lstcomplex);
mostCurrent._code._setdotprogressconfig(mostCurrent.activityBA,mostCurrent._dotprogressbar);
mostCurrent._pnlnoorder.setVisible(mostCurrent._lstcomplex.getSize()==0);
return "";
}
/**
 * Rebuilds _lstcomplex from _lsttemp on each change of the search text; empty text restores every
 * shop.
 */
public static String  _txtsearch_textchanged(String _old,String _new) throws Exception{
model._shop _shop = null;
if ((mostCurrent._txtsearch.getText()).equals("")) { 
mostCurrent._lstcomplex.Initialize();
mostCurrent._lstcomplex.Clear();
mostCurrent._lstcomplex.AddAll(mostCurrent._lsttemp);
 }else {
mostCurrent._lstcomplex.Initialize();
mostCurrent._lstcomplex.Clear();
{
final anywheresoftware.b4a.BA.IterableList group10 = mostCurrent._lsttemp;
final int groupLen10 = group10.getSize()
;int index10 = 0;
;
for (; index10 < groupLen10;index10++){
_shop = (model._shop)(group10.Get(index10));
// Matching is a case-sensitive substring test on alias, info and address, and it reads the field's
// current text rather than the _new argument.
if (_shop.alias.contains(mostCurrent._txtsearch.getText()) || _shop.info.contains(mostCurrent._txtsearch.getText()) || _shop.address.contains(mostCurrent._txtsearch.getText())) { 
mostCurrent._lstcomplex.Add((Object)(_shop));
 };
 }
};
 };
// Both branches end sorted by State, descending, before the redraw.
mostCurrent._lstcomplex.SortType("State",anywheresoftware.b4a.keywords.Common.False);
_makeui();
return "";
}
}
