/*
 * Shows the details of one ad, held in the static _ads field, with its images, text, price,
 * contact buttons, owning shop and like/dislike feedback. The lifecycle methods create a
 * process-wide BA on first use and poll until the root layout has a measured width. They then
 * raise "globals", "activity_create" and "activity_resume" through processBA, which calls the
 * static underscore methods below. _activity_create loads the layout and fills it in a fixed
 * order: recent and favourite state, slider, info, vertical layout, then feedback state. Every
 * handler reaches views through the static mostCurrent, so handlers act only on the instance that
 * is current.
 */
package co.eltetor.app;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity that hosts the BA event runtime for this screen. Static fields outlive any one
 * instance, so a recreated activity reuses processBA, the first-time flag and the ad to show.
 */
public class actdetails extends Activity implements B4AActivity{
	/**
	 * Instance that the static handlers and the layout poller act on. onCreate and onResume set
	 * it, and onPause clears it unless dontPause is set. WaitForLayout, afterFirstLayout and
	 * ResumeMessage stop early when it no longer matches.
	 */
	public static actdetails mostCurrent;
	/**
	 * onCreate resets this to false, and WaitForLayout sets it once the layout has been measured.
	 * A poll that is still queued afterwards returns at once, so setup never runs twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process. It is passed as that
	 * event's firsttime argument and also gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created in onCreate only while null, then kept for the whole process. Event dispatch, hooks
	 * and the paused flag for every instance of this screen go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout, built in afterFirstLayout. It is null until then, and
	 * onResume relies on that to tell an unfinished create apart from a return to the screen.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem. While it is null, onCreateOptionsMenu returns false and no
     * options menu appears.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it if it is still alive and differs from the new one, so only one copy of the screen stays
     * open; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * The ad on screen. _process_globals replaces it with an empty model._ads, and every handler
     * below reads it, so it must hold the wanted ad before activity_create runs.
     */
    public static model._ads _ads = null;

/**
 * Each time an instance is created, _globals replaces every view and helper field below with a new
 * wrapper. Loading the "actDetails" layout in _activity_create then attaches the wrappers it
 * creates views for.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Inner panel of the scroll view built by code._makescrollui. _refreshui sets its height last so
 * that scrolling covers all the visible panels plus a 100 dip margin.
 */
public anywheresoftware.b4a.objects.PanelWrapper _svpanel = null;
public model._shop _shop = null;
public ariagp.popup.AriaPopupMenu _popup = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlagahi = null;
/**
 * Holds the shop's ads, set by _makeinfo from code._getshopads. _makeads hands this list to the
 * thumbnail adapter.
 */
public anywheresoftware.b4a.objects.collections.List _lstads = null;
public com.sylavio.rv.Amir_RecyclerView _rvads = null;
public co.eltetor.app.adadsthumbnail _adad = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlinfo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbladstime = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbladstitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbladsprice = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbladsdes = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshopstate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshopnewtag = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshopstar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblscore = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshopstars = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshopregion = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshopcatname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshopworktime = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshopname = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _lblshopimage = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlslider = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcomplex = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlalert = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcontact = null;
public com.hitex_glide.Hitex_Glide _gl = null;
/**
 * Image pager that is re-parented between _pnlslider and _pnlsliderfull. An image click moves it
 * into the full-screen panel, and the close handler moves it back.
 */
public ir.jokar.viewpager2.Wrapper _slider = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnshowmenu = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnchat = null;
public anywheresoftware.b4a.objects.LabelWrapper _btncall = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnfav = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfori = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnurl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblalert = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlfeedback = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfeedbackrate = null;
public anywheresoftware.b4a.objects.LabelWrapper _btndislike = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnlike = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlfeedbackresult = null;
/**
 * Full-screen panel. _makesliders moves it onto the activity itself so it covers the scroll
 * content. Whether it is visible decides what the back key does.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlsliderfull = null;
public b4a.example.dateutils _dateutils = null;
public co.eltetor.app.main _main = null;
public co.eltetor.app.actviewmenu _actviewmenu = null;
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
  * Cached answer of subExists("activity_keypress"). It stays null until the first key press and is
  * reused afterwards; onKeyUpSubExist does the same for activity_keyup.
  */
 private Boolean onKeySubExist = null;
 private Boolean onKeyUpSubExist = null;
/**
 * Calls initializeProcessGlobals on the main class by reflection, building the class name from the
 * package name. Any failure is rethrown as a RuntimeException, which aborts the create in
 * progress.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	
}
 /**
  * Builds the process BA on first use, or finishes a stale previous instance. It then installs an
  * empty BALayout and starts polling for its first measured size; the screen's own create logic
  * waits for that poll.
  */
 @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// First instance in the process: load the table of handler subs from this class, and give
		// BALayout the display density so that later dip conversions scale correctly.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "co.eltetor.app", "co.eltetor.app.actdetails");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actdetails).");
				p.finish();
			}
		}
        // The BA stays paused from here until afterFirstLayout has raised activity_create and
        // unpauses it before raising activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// Android only accepts a window feature request before content is set, so this must
        	// come before setContentView below.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // Drops the shared reference to the previous instance's activityBA; afterFirstLayout
        // installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter helper returns true, the first layout poll is scheduled here after 5
        // ms. Otherwise wl has only been handed to the helper and is not posted here.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then pins the layout params
	 * to the measured size and runs afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means Android has not measured the layout yet, so the check is posted
			// again instead of building views against a zero size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params, so the root keeps this size
			// from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation on the measured layout: builds activityBA, resets the view id counter,
	 * wraps the activity, and initialises process and screen globals. Only then does it raise
	 * activity_create and activity_resume. Globals must run first because the create handler uses
	 * the view wrappers made by _globals.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "co.eltetor.app", "co.eltetor.app.actdetails");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for each new activity, so ids from an earlier instance do not
        // carry over.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode only: raise SHELL for the first create and CREATE for every create, then
        // rebind the activity wrapper for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "co.eltetor.app.actdetails", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actdetails) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may have caused another instance to become current. In that case this
		// one does not unpause or raise resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actdetails) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks for the options menu to be rebuilt by reflection, so items added during
        // activity_create appear. Failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}
    /**
     * Collects items added before the menu is built; they are read in the order added.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
	/**
	 * A hook may take over menu creation entirely. Otherwise one platform item is made per
	 * collected B4AMenuItem, with its icon and, when addToBar is set, a show-as-action call with
	 * the value 1.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when the activity_actionbarhomeclick sub
            // exists. Both lookups are done by reflection, and failures are only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
            // The event name is lower-cased with BA.cul to match the stored sub names. A click
            // then raises "<name>_click" with the item title as sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
		
		return true;
	}   
 /**
  * A selected item whose id equals this fixed value raises activity_actionbarhomeclick and is
  * consumed. Every other id goes to the platform default.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Lets a hook adjust the menu and then always returns true, so the menu is always shown.
 */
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
/**
 * Focus changes reach the activity_windowfocuschanged sub only when it exists, which avoids
 * raising an event with no handler.
 */
@Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Binds one menu item to its lower-cased event name, and reports every click as handled.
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
	 * Class token passed to code._start, code._startend2 and actlogin's target, so those helpers
	 * know which screen to start, close or return to.
	 */
	public static Class<?> getObject() {
		return actdetails.class;
	}
	/**
	 * A hook gets first refusal. Key events go to activity_keypress only when that sub exists. On
	 * API 18 and above the back key is handled in a posted runnable and reported as consumed at
	 * once; other keys are handled synchronously.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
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
	/**
	 * Raises activity_keypress for one key code. A null or true result consumes the key. A false
	 * result for back finishes the activity, and false for any other key returns false so the
	 * platform handles it. _activity_keypress returns True for back, so finishing here is not
	 * reached through this screen's handler.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	/**
	 * Like onKeyDown, but with no deferral: a null or true result from activity_keyup consumes the
	 * key.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
	/**
	 * Replaces the stored intent, so later getIntent calls see the newest one before the hook
	 * runs.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Pause events are skipped while creation has not finished or when this instance has already
     * been replaced. Open message boxes are dismissed before activity_pause is raised with the
     * finishing flag.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actdetails) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actdetails) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause unset, the BA is marked paused and mostCurrent cleared, so handlers and
        // queued resumes stop acting on this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance going to the background without finishing is remembered, so a later onCreate
        // can finish it.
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
    /**
     * While activityBA is still null, create is waiting for the layout and afterFirstLayout raises
     * resume itself. Only a return to a screen that is already built posts a ResumeMessage.
     */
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
     * Posted on resume and holding only a weak reference. It unpauses and raises activity_resume
     * only if that same instance is still current when it runs, and checks again just before
     * raising the event.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			actdetails current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actdetails) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * The result is routed through processBA. The hook receives only the request and result codes,
	 * not the data intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which reaches _globals and gives this instance fresh view
	 * wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission, from a different thread. Each
     * event carries the permission name and whether its grant result was 0. For example, two
     * permissions with results 0 and -1 give events (p1, true) and (p2, false). The grant array
     * must be at least as long as the permission array.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Logs the value of code._datediff for the ad's date, clears the activity, builds the scroll panel
 * and loads the layout into it. The order of the steps matters: _makeinfo sets the description
 * height and the shop panel's visibility, and _refreshui reads both when it stacks the panels.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("13407873",BA.NumberToString(mostCurrent._code._datediff(mostCurrent.activityBA,_ads.Date)),0);
mostCurrent._activity.RemoveAllViews();
mostCurrent._svpanel = mostCurrent._code._makescrollui(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._svpanel.LoadLayout("actDetails",mostCurrent.activityBA);
_makefavui();
_makesliders();
_makeinfo();
_refreshui();
_setlikedislikeui();
return "";
}
/**
 * Back is routed to _btnback_click and returns True, so HandleKeyDelayed neither finishes the
 * activity nor passes the key on. Every other key returns False and reaches the platform.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_btnback_click();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * While the full-screen slider is shown, back only closes it. Otherwise code._activityfinish
 * closes this screen.
 */
public static String  _btnback_click() throws Exception{
if (mostCurrent._pnlsliderfull.getVisible()) { 
_btnclosesliderfull_click();
if (true) return "";
 };
mostCurrent._code._activityfinish(mostCurrent.activityBA,getObject());
return "";
}
/**
 * Builds a VIEW intent with the URI "tel:" followed by the ad's mobile number and starts it
 * through code._start.
 */
public static String  _btncall_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_VIEW,"tel:"+_ads.Mobile);
mostCurrent._code._start(mostCurrent.activityBA,(Object)(_in.getObject()));
return "";
}
/**
 * The owner of the ad only gets a toast. Otherwise _guest, which holds text, is compared with the
 * string form of False. A signed-in user opens the chat screen with this ad, its shop and an empty
 * chat id. A guest goes to the login screen, with this class set as the target to return to.
 */
public static String  _btnchat_click() throws Exception{
if ((_ads.userID).equals(mostCurrent._code._userid)) { 
mostCurrent._code._toast(mostCurrent.activityBA,"شما صاحب آگهی هستید",(Object)(mostCurrent._activity.getObject()));
if (true) return "";
 };
if ((mostCurrent._code._guest).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))) { 
mostCurrent._actchat._ads = _ads;
mostCurrent._actchat._shop = mostCurrent._shop;
mostCurrent._actchat._chatid = "";
mostCurrent._code._start(mostCurrent.activityBA,(Object)(mostCurrent._actchat.getObject()));
 }else {
mostCurrent._actlogin._targetactivity = getObject();
mostCurrent._code._startend2(mostCurrent.activityBA,(Object)(mostCurrent._actlogin.getObject()),(Object)(getObject()));
 };
return "";
}
/**
 * Reverses _imageslider_click: hides the overlay, puts the slider back into _pnlslider at that
 * panel's current size, and restores a white status bar.
 */
public static String  _btnclosesliderfull_click() throws Exception{
mostCurrent._pnlsliderfull.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._slider.RemoveView();
mostCurrent._pnlslider.AddView((android.view.View)(mostCurrent._slider.getObject()),(int) (0),(int) (0),mostCurrent._pnlslider.getWidth(),mostCurrent._pnlslider.getHeight());
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
/**
 * Stores "0" under "feedback_" plus the ad ID before posting, so the state is already saved when
 * the reply arrives. For ID 42 the key is feedback_42. The post uses the job name
 * "setAdsLikeDisLike", the same stem as _setadslikedislike_response, and the button shakes as
 * feedback.
 */
public static String  _btndislike_click() throws Exception{
mostCurrent._code._set(mostCurrent.activityBA,"feedback_"+_ads.ID,"0");
mostCurrent._net._poststring(mostCurrent.activityBA,getObject(),"setAdsLikeDisLike","Ads","setDisLike","id="+_ads.ID);
mostCurrent._code._shake(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btndislike.getObject()))));
return "";
}
/**
 * Toggles this ad in fav.json in internal storage. If the file is missing or fails to parse, the
 * error is logged and the empty list created above is used. An absent ID is inserted at the front
 * and the button gets one glyph; a present ID is removed and the button gets the other. For
 * example, ["7","3"] with ID "3" becomes ["7"]. The whole list is written back each time.
 */
public static String  _btnfav_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsg = null;
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
try {
_lst = mostCurrent._net._json(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fav.json"));
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("14456454",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
if (_lst.IndexOf((Object)(_ads.ID))==-1) { 
_lst.InsertAt((int) (0),(Object)(_ads.ID));
mostCurrent._code._toast(mostCurrent.activityBA,"به لیست علاقه\u200cمندی افزوده شد",(Object)(mostCurrent._activity.getObject()));
mostCurrent._btnfav.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe866))));
 }else {
_lst.RemoveAt(_lst.IndexOf((Object)(_ads.ID)));
mostCurrent._code._toast(mostCurrent.activityBA,"از لیست علاقه\u200cمندی حذف شد",(Object)(mostCurrent._activity.getObject()));
mostCurrent._btnfav.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe867))));
 };
_jsg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsg.Initialize2(_lst);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fav.json",_jsg.ToString());
return "";
}
/**
 * Same as _btndislike_click, but stores "1" and posts setLike, so _setlikedislikeui colours the
 * like button.
 */
public static String  _btnlike_click() throws Exception{
mostCurrent._code._set(mostCurrent.activityBA,"feedback_"+_ads.ID,"1");
mostCurrent._net._poststring(mostCurrent.activityBA,getObject(),"setAdsLikeDisLike","Ads","setLike","id="+_ads.ID);
mostCurrent._code._shake(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnlike.getObject()))));
return "";
}
public static String  _btnreportads_click() throws Exception{
_pnlalert_click();
return "";
}
/**
 * Shares the title, the content, the shop label's current text and a fixed download line,
 * separated by line breaks. The built share intent is started through code._start.
 */
public static String  _btnshare_click() throws Exception{
anywheresoftware.b4a.ariagplib.ARIAlib _myalib = null;
_myalib = new anywheresoftware.b4a.ariagplib.ARIAlib();
mostCurrent._code._start(mostCurrent.activityBA,(Object)(_myalib.ShareText(_ads.Title+anywheresoftware.b4a.keywords.Common.CRLF+_ads.Content+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._lblshopname.getText()+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"دانلود اپلیکیشن از طریق لینک زیر :"+anywheresoftware.b4a.keywords.Common.CRLF+"https://cityapp.example/","انتشار آگهی")));
return "";
}
/**
 * Rebuilds the popup each time it is opened, anchored on the menu button with event prefix "menu",
 * so clicks reach _menu_menuitemclick. Item id 0 is share, and item id 1 is the report entry,
 * labelled with the ad ID.
 */
public static String  _btnshowmenu_click() throws Exception{
mostCurrent._popup.Initialize(processBA,"menu",(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnshowmenu.getObject()))));
mostCurrent._popup.getMenu().AddItem2((int) (0),(int) (0),"به اشتراک گذاری");
mostCurrent._popup.getMenu().AddItem2((int) (1),(int) (1),"گزارش آگهی با کد "+_ads.ID);
mostCurrent._popup.Show();
return "";
}
/**
 * The URL comes from the tag that _makeinfo sets on the button.
 */
public static String  _btnurl_click() throws Exception{
mostCurrent._code._open(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._btnurl.getTag()));
return "";
}
/**
 * Gives this instance new, unbound wrappers for every view field before activity_create runs. The
 * layout load then attaches the wrappers whose views it creates.
 */
public static String  _globals() throws Exception{
mostCurrent._svpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._shop = new model._shop();
mostCurrent._popup = new ariagp.popup.AriaPopupMenu();
mostCurrent._pnlagahi = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lstads = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._rvads = new com.sylavio.rv.Amir_RecyclerView();
mostCurrent._adad = new co.eltetor.app.adadsthumbnail();
mostCurrent._pnlinfo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbladstime = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbladstitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbladsprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbladsdes = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblshopstate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblshopnewtag = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblshopstar = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblscore = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblshopstars = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblshopregion = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblshopcatname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblshopworktime = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblshopname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblshopimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbladstime = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbladstitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbladsprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbladsdes = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlslider = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlcomplex = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlalert = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlcontact = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._gl = new com.hitex_glide.Hitex_Glide();
mostCurrent._slider = new ir.jokar.viewpager2.Wrapper();
mostCurrent._btnshowmenu = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnchat = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btncall = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnfav = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblfori = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnurl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblalert = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlfeedback = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblfeedbackrate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btndislike = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnlike = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlfeedbackresult = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlsliderfull = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Turns the status bar black and moves the slider into the full-screen panel, square at 100%x. The
 * next line centres it: on a 1080 px wide, 2280 px tall screen the slider is 1080 high, so its top
 * becomes (2280 - 1080) / 2 = 600.
 */
public static String  _imageslider_click(anywheresoftware.b4a.objects.PanelWrapper _view,int _position) throws Exception{
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._slider.RemoveView();
mostCurrent._pnlsliderfull.AddView((android.view.View)(mostCurrent._slider.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// center the slider vertically on the full-screen panel
mostCurrent._slider.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._slider.getHeight())/(double)2));
mostCurrent._pnlsliderfull.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Expects the page structure built by _imageslider_oncreateviewholder: the page's first child is
 * the card, and the card panel's first child is the image. The image URL at this position in
 * _ads.Images is loaded through net._loadsliderimage with the shared image loader.
 */
public static String  _imageslider_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _layout,int _position) throws Exception{
ir.cardview.Hitex_CardView _mcard = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
_mcard = new ir.cardview.Hitex_CardView();
_mcard = (ir.cardview.Hitex_CardView)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new ir.cardview.Hitex_CardView(), (com.card.CustomCardView)(_layout.GetView((int) (0)).getObject())));
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_mcard.getPanel().GetView((int) (0)).getObject())));
mostCurrent._net._loadsliderimage(mostCurrent.activityBA,_img,BA.ObjectToString(_ads.Images.Get(_position)),mostCurrent._gl);
return "";
}
/**
 * Builds one page: a flat card with no radius or elevation, screen-wide and 20 dip shorter than
 * _pnlslider. The image view inside is added with width and height -1 so that it fills the card
 * panel.
 */
public static String  _imageslider_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _parent,int _viewtype) throws Exception{
ir.cardview.Hitex_CardView _mcard = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
_mcard = new ir.cardview.Hitex_CardView();
_mcard.Initialize(mostCurrent.activityBA,"");
_mcard.setRadius((float) (0));
_mcard.setElevation((float) (0));
_mcard.setMaxElevation((float) (0));
_parent.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_parent.setHeight((int) (mostCurrent._pnlslider.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_parent.AddView((android.view.View)(_mcard.getObject()),(int) (0),(int) (0),_parent.getWidth(),_parent.getHeight());
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_mcard.getPanel().AddView((android.view.View)(_img.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
return "";
}
/**
 * Wraps _lstads in the thumbnail adapter, sets item spacing with three arrays of four dip values,
 * and attaches the adapter to the recycler view.
 */
public static String  _makeads() throws Exception{
mostCurrent._adad._initialize(mostCurrent.activityBA,mostCurrent._lstads);
mostCurrent._rvads.SpaceItemDecoration().ListView2(new int[]{(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))},new int[]{(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))},new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))});
mostCurrent._rvads.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter)(mostCurrent._adad._getadapter().getObject()));
return "";
}
/**
 * Moves the ad to the front of last.json in internal storage, then reads fav.json to choose the
 * favourite glyph. For example, a recent list ["5","9"] viewed with ID "9" becomes ["9","5"]. A
 * missing or unparsable file is logged and treated as an empty list.
 */
public static String  _makefavui() throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsg = null;
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
try {
_lst = mostCurrent._net._json(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"last.json"));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("13473415",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
// move this ad to the front of the recently viewed list
if (_lst.IndexOf((Object)(_ads.ID))==-1) { 
_lst.InsertAt((int) (0),(Object)(_ads.ID));
 }else {
_lst.RemoveAt(_lst.IndexOf((Object)(_ads.ID)));
_lst.InsertAt((int) (0),(Object)(_ads.ID));
 };
_jsg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsg.Initialize2(_lst);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"last.json",_jsg.ToString());
// The list is reinitialised before fav.json is read. A failed read then leaves an empty list
// rather than the recent list, and the button shows the not-favourite glyph.
_lst.Initialize();
try {
_lst = mostCurrent._net._json(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fav.json"));
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
anywheresoftware.b4a.keywords.Common.LogImpl("13473434",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
if (_lst.IndexOf((Object)(_ads.ID))!=-1) { 
mostCurrent._btnfav.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe866))));
 }else {
mostCurrent._btnfav.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe867))));
 };
return "";
}
/**
 * Fills the ad fields and sizes the contact buttons. It then loads the owning shop and stops early
 * when there is none, leaving _pnlcomplex hidden so that _refreshui lays out a personal ad.
 */
public static String  _makeinfo() throws Exception{
mostCurrent._lblalert.setText(BA.ObjectToCharSequence("گزارش آگهی"));
mostCurrent._lbladstime.setText(BA.ObjectToCharSequence(_ads.StringTime+" در "+_ads.City));
mostCurrent._lbladstitle.setText(BA.ObjectToCharSequence(_ads.Title));
mostCurrent._lblfori.setVisible(_ads.isFori);
mostCurrent._btnurl.setTag((Object)(_ads.URL));
// The link button is shown only for URLs starting with "http", a test that also matches "https".
mostCurrent._btnurl.setVisible(_ads.URL.startsWith("http"));
// A price that is not a number, such as free text, is shown as it is. A numeric price is formatted
// by code._number and given a fixed unit suffix.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_ads.Price)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lbladsprice.setText(BA.ObjectToCharSequence(_ads.Price));
 }else {
mostCurrent._lbladsprice.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,_ads.Price)+" تومان"));
 };
// Both the Latin "?" and the Arabic "؟" are removed from the description. The label is then sized
// to the text height plus 20 dip, and _refreshui uses its bottom as the info panel's height.
mostCurrent._lbladsdes.setText(BA.ObjectToCharSequence(_ads.Content.replace("?","").replace("؟","")));
mostCurrent._lbladsdes.setHeight((int) (mostCurrent._code._getstringheight(mostCurrent.activityBA,(anywheresoftware.b4a.objects.LabelWrapper)(mostCurrent._lbladsdes))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
// With no mobile number shown, the call button is hidden and chat is widened to the screen width
// minus its left margin on both sides. For example, a width of 1080 with left 40 gives 1000.
if (_ads.showMobile==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._btncall.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnchat.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._btnchat.getLeft()*2));
 }else {
mostCurrent._btncall.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// When chat is hidden, the call button takes chat's left edge and the same symmetric width. If
// both buttons end up hidden, _refreshui hides the whole contact panel.
if (_ads.hideChat) { 
mostCurrent._btnchat.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btncall.setLeft(mostCurrent._btnchat.getLeft());
mostCurrent._btncall.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._btncall.getLeft()*2));
 };
// An empty shop alias means the ad has no shop. The shop panel is hidden and the method returns
// before any shop fields are filled.
mostCurrent._shop = mostCurrent._code._getshop(mostCurrent.activityBA,_ads.ShopID);
if ((mostCurrent._shop.alias).equals("")) { 
mostCurrent._pnlcomplex.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
mostCurrent._lstads = mostCurrent._code._getshopads(mostCurrent.activityBA,mostCurrent._shop.ID);
mostCurrent._lblscore.setText(BA.ObjectToCharSequence(mostCurrent._shop.Star));
if (mostCurrent._lblscore.getText().contains(".")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lblscore.setText(BA.ObjectToCharSequence(mostCurrent._lblscore.getText()+".0"));};
mostCurrent._lblscore.setText(BA.ObjectToCharSequence("("+mostCurrent._shop.stars+" نظر)"));
mostCurrent._lblshopname.setText(BA.ObjectToCharSequence(mostCurrent._shop.alias));
mostCurrent._lblshopcatname.setText(BA.ObjectToCharSequence(mostCurrent._shop.catName));
mostCurrent._lblshopregion.setText(BA.ObjectToCharSequence(mostCurrent._shop.address));
// State 1 gives the state label one colour, and every other state gets the other.
if (mostCurrent._shop.State==1) { 
mostCurrent._lblshopstate.setColor((int) (0xff00d284));
 }else {
mostCurrent._lblshopstate.setColor((int) (0xffff5050));
 };
// Stacks work time, category and region directly under the shop name, and fits the region label to
// its text height.
mostCurrent._lblshopworktime.setTop((int) (mostCurrent._lblshopname.getTop()+mostCurrent._lblshopname.getHeight()));
mostCurrent._lblshopcatname.setTop((int) (mostCurrent._lblshopworktime.getTop()+mostCurrent._lblshopworktime.getHeight()));
mostCurrent._lblshopregion.setTop((int) (mostCurrent._lblshopcatname.getTop()+mostCurrent._lblshopcatname.getHeight()));
mostCurrent._lblshopregion.setHeight((int) (mostCurrent._code._getstringheight(mostCurrent.activityBA,(anywheresoftware.b4a.objects.LabelWrapper)(mostCurrent._lblshopregion))));
mostCurrent._lblshopnewtag.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblscore.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The "new" tag shows when the review count, parsed as a number, is below 5; a non-numeric count
// makes parseDouble throw.
mostCurrent._lblshopnewtag.setVisible(Double.parseDouble(mostCurrent._shop.stars)<5);
mostCurrent._net._loadimagecircle(mostCurrent.activityBA,mostCurrent._lblshopimage,mostCurrent._shop.image,mostCurrent._gl);
return "";
}
/**
 * Runs only when the ad has images. It creates the pager with event prefix "ImageSlider", one page
 * per image and dot indicators, and sets it to turn every 3000 ms.
 */
public static String  _makesliders() throws Exception{
if (_ads.Images.getSize()>0) { 
mostCurrent._slider.Initialize(mostCurrent.activityBA,"ImageSlider");
mostCurrent._pnlslider.AddView((android.view.View)(mostCurrent._slider.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._pnlslider.getHeight());
mostCurrent._slider.setClipToPadding(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._slider.setItemCount(_ads.Images.getSize());
mostCurrent._slider.Indicators().AnimationType((int) (6)).Radius(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))).Direction((int) (1)).DotsPadding(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))).BottomMargin((int) (0)).SelectedColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).UnSelectedColor((int) (0xffe2e2e2)).Build();
mostCurrent._slider.setAutoTurning((long) (3000));
if (_ads.Images.getSize()==0) { 
mostCurrent._slider.setAutoTurning2(anywheresoftware.b4a.keywords.Common.False,(long) (0));
mostCurrent._pnlslider.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._slider.setAutoTurning2(anywheresoftware.b4a.keywords.Common.True,(long) (3000));
 };
mostCurrent._slider.Show();
// Moves the full-screen panel out of the loaded layout onto the activity at 100% by 100%, so that
// once shown it covers the scroll content.
mostCurrent._pnlsliderfull.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlsliderfull.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
 };
return "";
}
/**
 * switchObjectToInt returns the position of the item id among the listed values, so id 1 maps to
 * case 0 (report) and id 0 to case 1 (share). Any other id matches neither case. The click is
 * always reported as handled.
 */
public static boolean  _menu_menuitemclick(ariagp.popup.AriaMenuItemWrapper _item) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("14587521",BA.ObjectToString(_item),0);
// item id 1 is "report", item id 0 is "share"
switch (BA.switchObjectToInt(_item.GetItemID(),(int) (1),(int) (0))) {
case 0: {
_btnreportads_click();
 break; }
case 1: {
_btnshare_click();
 break; }
}
;
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Opens a fixed report page through code._open.
 */
public static String  _pnlalert_click() throws Exception{
mostCurrent._code._open(mostCurrent.activityBA,"http://digiform.ir/reportad");
return "";
}
/**
 * Passes the shop to the menu screen and starts it through code._startend2, with this class as the
 * second argument.
 */
public static String  _pnlcomplex_click() throws Exception{
mostCurrent._actviewmenu._shop = mostCurrent._shop;
mostCurrent._code._startend2(mostCurrent.activityBA,(Object)(mostCurrent._actviewmenu.getObject()),(Object)(getObject()));
return "";
}
/**
 * Resets the ad to an empty model._ads.
 */
public static String  _process_globals() throws Exception{
_ads = new model._ads();
return "";
}
/**
 * Stacks the panels vertically. The info panel goes below the slider, or at the slider's top when
 * there are no images; for example, a slider at top 0 and 600 high puts the info panel at 600. The
 * panel's height then ends at the description's bottom. The shop, feedback and alert panels
 * follow, and finally the scroll height.
 */
public static String  _refreshui() throws Exception{
if (_ads.Images.getSize()>0) { 
mostCurrent._pnlinfo.setTop((int) (mostCurrent._pnlslider.getTop()+mostCurrent._pnlslider.getHeight()));
 }else {
mostCurrent._pnlslider.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlinfo.setTop(mostCurrent._pnlslider.getTop());
 };
mostCurrent._pnlinfo.setHeight((int) (mostCurrent._lbladsdes.getTop()+mostCurrent._lbladsdes.getHeight()+0));
// The contact bar moves from the scroll panel onto the activity at its loaded top and size, so it
// is not part of the scroll content. It is shown only when at least one of chat and call is
// visible.
mostCurrent._pnlcontact.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlcontact.getObject()),(int) (0),mostCurrent._pnlcontact.getTop(),mostCurrent._pnlcontact.getWidth(),mostCurrent._pnlcontact.getHeight());
mostCurrent._pnlcontact.setVisible(mostCurrent._btnchat.getVisible() || mostCurrent._btncall.getVisible());
// the ad belongs to the user's own shop
if (mostCurrent._starter._myshop.IsInitialized() && _ads.ShopID==(double)(BA.ObjectToNumber(mostCurrent._starter._myshop.Get("Num")))) { 
mostCurrent._btnchat.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btncall.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._btncall.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._btncall.getLeft()*2));
mostCurrent._btnshowmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnfav.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlcomplex.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlalert.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlfeedback.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._svpanel.setHeight((int) (mostCurrent._pnlinfo.getTop()+mostCurrent._pnlinfo.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
if (true) return "";
 };
mostCurrent._pnlcomplex.setTop((int) (mostCurrent._pnlinfo.getTop()+mostCurrent._pnlinfo.getHeight()));
// A hidden shop panel means a personal ad. The shop name shows fixed text, feedback moves up into
// the shop panel's slot, and the ads panel is hidden.
if (mostCurrent._pnlcomplex.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lblshopname.setText(BA.ObjectToCharSequence("آگهی شخصی"));
mostCurrent._pnlfeedback.setTop(mostCurrent._pnlcomplex.getTop());
mostCurrent._pnlagahi.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._pnlfeedback.setTop((int) (mostCurrent._pnlcomplex.getTop()+mostCurrent._pnlcomplex.getHeight()));
 };
mostCurrent._pnlalert.setTop((int) (mostCurrent._pnlfeedback.getTop()+mostCurrent._pnlfeedback.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))));
// The scroll content ends 100 dip below the alert panel. For example, an alert panel at top 1500
// and 120 high gives a height of 1620 plus 100 dip.
mostCurrent._svpanel.setHeight((int) (mostCurrent._pnlalert.getTop()+mostCurrent._pnlalert.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
return "";
}
/**
 * Reply to the like or dislike post. Success reapplies the stored choice to the buttons, and
 * failure shows a toast; the stored choice is kept in both cases.
 */
public static String  _setadslikedislike_response(boolean _success,String _job) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("14915201",_job,0);
if (_success) { 
_setlikedislikeui();
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"بازخورد شما ثبت نشد",(Object)(mostCurrent._activity.getObject()));
 };
return "";
}
/**
 * A non-empty stored value for "feedback_" plus the ad ID means the user has already voted. The
 * panel and both buttons are disabled and the result panel is shown. A stored "1" colours like
 * green, and any other value colours dislike red.
 */
public static String  _setlikedislikeui() throws Exception{
if ((mostCurrent._code._get(mostCurrent.activityBA,"feedback_"+_ads.ID)).equals("") == false) { 
mostCurrent._pnlfeedback.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlfeedbackresult.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (_ads.Like==0 && _ads.DisLike==0) { 
mostCurrent._lblfeedbackrate.setText(BA.ObjectToCharSequence("از\u200c مشارکت شما متشکریم"));
 }else {
mostCurrent._lblfeedbackrate.setText(BA.ObjectToCharSequence("از \u200cمشارکت شما متشکریم"));
 };
if ((mostCurrent._code._get(mostCurrent.activityBA,"feedback_"+_ads.ID)).equals("1")) { 
mostCurrent._btnlike.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 }else {
mostCurrent._btndislike.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
mostCurrent._btnlike.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btndislike.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Touches on the full-screen panel reach this handler and are ignored.
 */
public static String  _pnlsliderfull_touch(int _action,float _x,float _y) throws Exception{
return "";
}
}
