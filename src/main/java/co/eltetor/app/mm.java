/*
 * Drives the app's main screen on the B4A runtime. The Android lifecycle methods create a shared
 * processBA once per process, wait in WaitForLayout until the root layout has a size, then build
 * activityBA, raise the globals event (which fills the view and list fields) and raise the
 * activity_create and activity_resume events that reach the static subs below. _activity_create
 * shows a loading overlay and posts a request to the server. _getmainmenuinformation_response
 * parses the reply into shared lists on starter and code, rebuilds the four-page pager through
 * _makeui and fills the slider, categories, suggested shops, chats and ads list in a fixed order.
 * Every static sub works through mostCurrent, and click subs hand data to other screens by setting
 * those screens' static fields before starting them.
 */
package co.eltetor.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class mm extends Activity implements B4AActivity{
	/**
	 * The one instance that the static subs act on. onCreate and onResume set it, and onPause
	 * clears it unless dontPause is set. WaitForLayout, afterFirstLayout and ResumeMessage compare
	 * against it so that work meant for a replaced instance is dropped.
	 */
	public static mm mostCurrent;
	/**
	 * True once WaitForLayout has handed off to afterFirstLayout for the current instance. Each
	 * onCreate resets it so the poll runs again for the new layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as FirstTime to activity_create and cleared right after that event, so only the first
	 * creation in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object. The first onCreate builds it and later instances reuse it.
	 * Every lifecycle method raises events and hooks through it, so it has to exist before any of
	 * them runs.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime object tied to the root layout. It stays null until afterFirstLayout,
	 * and onResume uses that to tell a resume during creation apart from a later one.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created on the first addMenuItem call. While it is still null, onCreateOptionsMenu returns
     * false and no menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still alive and is not the new instance. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the paused flag and mostCurrent
     * untouched.
     */
    public static boolean dontPause;
    
/**
 * Timer for the two-second back-press window. _process_globals creates it, the first back press on
 * the home page initializes and enables it, and _tiexit_tick disables it again.
 */
public static anywheresoftware.b4a.objects.Timer _tiexit = null;
/**
 * Checked by _activity_resume. When true, it is reset and the whole screen is rebuilt instead of
 * only restarting the slider.
 */
public static boolean _blnrefresh = false;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Four page panels, one per pager page. _makeui adds them to _pc in index order, so each index
 * equals its page number.
 */
public PanelWrapper[] _pnlparent = null;
/**
 * Shows the pages held in _pc. _makeui fills _pc and turns swiping off.
 */
public de.amberhome.viewpager.AHViewPager _pager = null;
public de.amberhome.viewpager.AHPageContainer _pc = null;
/**
 * Bottom sheet shared by the ad-choice layout and the support menu. The _mnu subs dismiss it.
 */
public lib.bottomsheet.dialog.bottomsheetdialog _navigationfilter = null;
/**
 * Slides shown on the home slider, a subset of starter._lstsliders chosen by the response handler.
 * Slider positions index straight into this list.
 */
public anywheresoftware.b4a.objects.collections.List _lstslider = null;
public anywheresoftware.b4a.objects.collections.List _lstsearch = null;
/**
 * Shops flagged VIP in the response. This list feeds the suggested-shops section.
 */
public anywheresoftware.b4a.objects.collections.List _lstsuggest = null;
/**
 * Favourite ads and followed shops, read from local files by the two bookmark tab subs.
 */
public anywheresoftware.b4a.objects.collections.List _lstfavads = null;
public anywheresoftware.b4a.objects.collections.List _lstfavshop = null;
/**
 * Read from storage in _activity_create. Its Alias is sent with the server request.
 */
public model._city _city = null;
public static boolean _valueexit = false;
public com.sylavio.rv.Amir_RecyclerView _rvcats = null;
public adshopcats _adcat = null;
/**
 * Height of the category list taken right after MainMenu loads in _activity_create. _makeshopscats
 * passes it as the height of each category item.
 */
public static int _intcatrvheight = 0;
public com.sylavio.rv.Amir_RecyclerView _rvsuggest = null;
public adshop _adsuggest = null;
public com.sylavio.rv.Amir_RecyclerView _rvmain = null;
public adads _adadsitems = null;
public com.sylavio.rvplugins.Amir_RVHeader _headeradapter = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllocation = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlloading = null;
/**
 * Bottom sheet that holds the sign-out question. _btnno_click dismisses it.
 */
public lib.bottomsheet.dialog.bottomsheetdialog _dialog = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpm = null;
public com.hitex_glide.Hitex_Glide _gl = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tp = null;
public ir.jokar.viewpager2.Wrapper _slider = null;
public ir.LearnNet.DotProgressBar.DotProgressBarWrapper _dotprogressbar = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlslider = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnonetdes = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlnonet = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svprofile = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnsignout = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblalias = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblusername = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtsearch = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlnocomplex = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsuggest = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltoolbarselectplace = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnabout = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcats = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svchats = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbladstitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblchatdate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblchatlastpm = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlnochats = null;
public anywheresoftware.b4a.objects.PanelWrapper _bottomnavigation = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnaddnewad = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnhome = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnsearch = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnchats = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnprofile = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnmyads = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnmyshop = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmarket = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbluserprofilealias = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmyshopsubtitle = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnshowfavads = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnshowfavshops = null;
public com.sylavio.rv.Amir_RecyclerView _rvfavads = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _rvfavshop = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlnobookmark = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmyshopname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbladdnewadsshopname = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnpostchi = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblscore = null;
public b4a.example.dateutils _dateutils = null;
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
public model _model = null;
public net _net = null;
public starter _starter = null;
public xuiviewsutils _xuiviewsutils = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Set first so that WaitForLayout and the static subs see this instance.
        mostCurrent = this; 
        if (processBA == null) {
		    // The first creation in the process builds processBA, registers this class's event
		    // subs with it and hands the display density to BALayout.
		    processBA = new BA(this.getApplicationContext(), null, null, "co.eltetor.app", "co.eltetor.app.mm");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// A later creation finishes the instance left in previousOne, so two copies of this
			// screen are not kept alive at once.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mm).");
				p.finish();
			}
		}
        // The screen counts as paused from here until afterFirstLayout clears the flag, just
        // before activity_resume is raised.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// Window features have to be requested before setContentView, which comes a few lines
        	// later.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
        // Drops the weak reference to an earlier instance's activityBA. afterFirstLayout stores
        // the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Resetting the flag lets the new WaitForLayout poll run. The poll reposts itself every 5
		// ms until the layout has a width.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first poll is posted here only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls on the main handler until the root layout has been measured. It stops if the hand-off
	 * already happened or no instance is current. Once the width is non-zero, it pins the layout
	 * params to the measured size and calls afterFirstLayout once per reset of the flag.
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
			// Copies the measured pixel size into the layout params so that the root keeps that
			// size from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A poll started for an instance that has since been replaced does nothing.
        if (this != mostCurrent)
			return;
		// activityBA is created only now, after the layout has a size. A weak reference to it is
		// shared through processBA.
		activityBA = new BA(this, layout, processBA, "co.eltetor.app", "co.eltetor.app.mm");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter for the views this instance is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime receives SHELL (first time only) and CREATE, and then the
        // activity wrapper is reinitialized for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "co.eltetor.app.mm", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are set up through the main class first, then this screen's globals.
        // activity_create depends on the wrappers that _globals creates, for example when it calls
        // Initialize on _lstsearch and _lstslider.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (mm) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If handling activity_create let another instance become current, this one stops before
		// resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mm) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, invalidateOptionsMenu is called through reflection so that menu
        // items added during activity_create get built. Failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Menu items collect here until onCreateOptionsMenu turns them into real entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the options menu. It first enables the action bar home button through reflection when
	 * an activity_actionbarhomeclick sub exists. If the oncreateoptionsmenu hook returns true, the
	 * hook takes over entirely. Otherwise it adds one entry per collected B4AMenuItem, with its
	 * icon, action-bar placement and a click listener.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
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
				        // A value of 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so addToBar items go
				        // into the action bar when there is room.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with BA.cul, matching how event subs are looked up. A
			// click raises <name>_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 /**
  * Only the action bar home button is handled here, by raising activity_actionbarhomeclick. Other
  * items go to the superclass, because the entries built in onCreateOptionsMenu have their own
  * click listeners.
  */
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
    // The menu is reported as ready to show whatever the hook does.
    return true;
    
 }
 /**
  * onStart and onStop only forward to the matching hooks.
  */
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
       // Raised only when the sub exists, with the new focus state as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
           
  }
    /**
     * Bound to one menu entry. A click raises <eventName>_click with the item title as sender and
     * reports the click as handled.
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
     * Class token that the other modules use as the target of starts, delayed calls and request
     * callbacks.
     */
    public static Class<?> getObject() {
		return mm.class;
	}
	/**
	 * Cached results of subExists lookups. Null means not checked yet, so each lookup runs at most
	 * once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * Key presses go to the onkeydown hook first, then to activity_keypress if that sub exists. On
	 * API 18 and above, back is posted to the handler and reported as handled at once, so the sub
	 * and any finish run after this method returns. Other keys are handled inline and reach the
	 * superclass only when runDirectly returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
			if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
				return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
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
	/**
	 * Runs activity_keypress for one key code, either inline or later from the handler using kc.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result means the sub consumed the key. A false result on back
			// finishes this activity. A false result on any other key returns false so that the
			// default handling runs.
			if (res == null || res == true)
				return true;
			else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}

	/**
	 * Mirrors onKeyDown for activity_keyup, without the delayed path. A null or true result
	 * consumes the key, and false falls through to the superclass.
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
	 @Override
		public void onNewIntent(android.content.Intent intent) {
	        super.onNewIntent(intent);
			// Replacing the stored intent lets later getIntent calls see the newest one.
			this.setIntent(intent);
            processBA.runHook("onnewintent", this, new Object[] {intent});
		}
    /**
     * Does nothing when the pause comes before afterFirstLayout (_activity is still null) or from
     * a replaced instance.
     */
    @Override 
	 public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) {
            // The UserClosed argument is isFinishing(): true when the activity is closing, false
            // when it only goes to the background.
            BA.LogInfo("** Activity (mm) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());        
        }
        else {
            BA.LogInfo("** Activity (mm) Pause event (activity is not paused). **");
            if (mostCurrent != null)
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());            
        }
        // Only a real pause marks the process paused and clears mostCurrent. ResumeMessage and the
        // static subs then see no current instance until onResume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so that a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Forgets the previous instance so that no later onCreate tries to finish a destroyed one.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	 public void onResume() {
		super.onResume();
        // mostCurrent is set before the resume message is posted, so the message's identity check
        // can pass.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume from the handler after onResume returns. It does so only if the
     * instance that posted it is still current when the message runs; otherwise it does nothing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            mm current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (mm) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	 @Override
		protected void onActivityResult(int requestCode, int resultCode,
		    android.content.Intent data) {
			// Results go to processBA first, which routes them to whoever started the request. The
			// hook receives only the request and result codes.
			processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
		}
    /**
     * Raises the globals event, handled by _globals, which replaces this screen's view and list
     * wrappers with new ones.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
	public void onRequestPermissionsResult(int requestCode,
		String[] permissions, int[] grantResults) {
		// Raises one activity_permissionresult event per permission, with true when its grant
		// result is 0 (PERMISSION_GRANTED). For example, two permissions where the first is
		// granted and the second denied give two events: (first, true), then (second, false).
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
            
	}

/**
 * Calls the static initializeProcessGlobals of the main class, found by name under the
 * application's package. Any reflection or initialization failure is rethrown as a
 * RuntimeException, so afterFirstLayout does not get past this point.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Runs for every creation and for manual refreshes. It queues a SubscribeToTopics call on
 * firebasemessaging that runs after this sub returns. It then sizes and clears the activity, reads
 * the saved city, empties the shared lists, loads MainMenu, shows the loading overlay and posts
 * the request whose reply builds the real screen.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.RemoveAllViews();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(firebasemessaging.getObject()),"SubscribeToTopics");
mostCurrent._activity.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._activity.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
code._forceltrsupported4view(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._activity.getObject()))));
// The city has to be read before the request, which sends its Alias.
mostCurrent._city = code._getcity(mostCurrent.activityBA);
mostCurrent._activity.RemoveAllViews();
// Initialize empties these lists, so a refresh starts from nothing. starter's category lists are
// emptied as well.
mostCurrent._lstsearch.Initialize();
mostCurrent._lstslider.Initialize();
mostCurrent._lstsuggest.Initialize();
starter._lstcat.Initialize();
starter._lstsubcat.Initialize();
mostCurrent._activity.LoadLayout("MainMenu",mostCurrent.activityBA);
// Read after LoadLayout, because that layout binds _rvcats. This height becomes the per-item
// height in _makeshopscats.
_intcatrvheight = mostCurrent._rvcats.getHeight();
code._setdotprogressconfig(mostCurrent.activityBA,mostCurrent._dotprogressbar);
if (BA.ObjectToBoolean(code._guest)) { 
code._userid = "-";
 };
// The reply arrives in GetMainMenuInformation_Response.
net._poststring(mostCurrent.activityBA,mm.getObject(),"GetMainMenuInformation","MainMenu","GetMainMenuInformation","userID="+code._userid+"&city="+mostCurrent._city.Alias+"&ver="+BA.NumberToString(code._app(mostCurrent.activityBA))+"&SDK="+BA.NumberToString(code._sdk(mostCurrent.activityBA))+"&model="+code._phonemodel(mostCurrent.activityBA)+"&brand="+code._brand(mostCurrent.activityBA));
// The overlay stays up until the response handler calls _unloading. That call is skipped on the
// response paths that move to another screen.
_loading();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back first returns to the home page; on the home page a second press while the timer runs closes the activity.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
try { 
// Page 3 is home. From any other page, back returns to home with animation and is consumed.
if (mostCurrent._pager.getCurrentPage()!=3) { 
mostCurrent._pager.GotoPage((int) (3),anywheresoftware.b4a.keywords.Common.True);
return anywheresoftware.b4a.keywords.Common.True;
 };
// On the first back press on home, or one after the window has closed, this starts the 2000 ms
// timer, shows a toast and consumes the key.
if (_tiexit.IsInitialized()==anywheresoftware.b4a.keywords.Common.False || _tiexit.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_tiexit.Initialize(processBA,"tiExit",(long) (2000));
_tiexit.setEnabled(anywheresoftware.b4a.keywords.Common.True);
code._toast(mostCurrent.activityBA,"دوباره کلید برگشت را بزنید",(Object)(mostCurrent._activity.getObject()));
return anywheresoftware.b4a.keywords.Common.True;
 };
if (_valueexit) { 
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
 } 
       catch (Exception e9) {
			// An error while handling back is logged and the key is consumed, so the activity
			// stays open.
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("150331668",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
// Returning false for back makes runDirectly finish the activity. That is what happens on a second
// back press on home while the timer is still enabled. Any other key also returns false and gets
// the default handling.
return false;
}
/**
 * Stops the slider's automatic paging while the screen is paused. Any error is logged and ignored.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
try {
mostCurrent._slider.stopAutoTurning();
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
anywheresoftware.b4a.keywords.Common.LogImpl("150200580",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _activity_resume() throws Exception{
// A pending refresh rebuilds the screen through _refreshui and skips the slider restart.
if (_blnrefresh==anywheresoftware.b4a.keywords.Common.True) { 
_blnrefresh = anywheresoftware.b4a.keywords.Common.False;
_refreshui();
 }else 
{
// Otherwise auto paging restarts every 3000 ms, but only with more than one slide, matching
// _makesliderimages.
if (mostCurrent._lstslider.getSize()>1) { 
mostCurrent._slider.setAutoTurning2(anywheresoftware.b4a.keywords.Common.True,(long) (3000));};
 };
return "";
}
public static String  _adcat_click(model._shopcat _scat) throws Exception{
// The category is handed to actsubcat through its static field before that screen starts.
actsubcat._tmpcat = _scat;
code._start(mostCurrent.activityBA,(Object)(actsubcat.getObject()));
return "";
}
public static String  _btnabout_click() throws Exception{
code._start(mostCurrent.activityBA,(Object)(actabout.getObject()));
return "";
}
public static String  _btnaddnewad_click() throws Exception{
// Guests go to login first, with this screen recorded as the one to return to.
if (BA.ObjectToBoolean(code._guest)) { 
actlogin._targetactivity = mm.getObject();
code._startend2(mostCurrent.activityBA,(Object)(actlogin.getObject()),mm.getObject());
return "";
 };
// A shop whose st value equals the string "1" gets a 200 dip bottom sheet loaded from
// pnlSelectAddAds, with the shop alias in its label. Everyone else goes straight to
// _mnuaddadsusers_click.
if (starter._myshop.IsInitialized() && (starter._myshop.Get((Object)("st")).equals("1"))) { 
mostCurrent._navigationfilter._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True).LoadLayout("pnlSelectAddAds",mostCurrent.activityBA);
mostCurrent._lbladdnewadsshopname.setText(BA.ObjectToCharSequence("ثبت آگهی "+BA.ObjectToString(starter._myshop.Get((Object)("alias")))));
 }else {
_mnuaddadsusers_click();
 };
return "";
}
public static String  _btnchangecity_click() throws Exception{
// Opens the city screen through startend with this screen as the second argument.
code._startend(mostCurrent.activityBA,(Object)(actsetcity.getObject()),mm.getObject());
return "";
}
public static String  _btnchat_click() throws Exception{
code._start(mostCurrent.activityBA,(Object)(actchat.getObject()));
return "";
}
public static String  _btnchats_click() throws Exception{
// Switches to the chats page without animation. The clicked view (Sender) is passed to the helper
// that colours the bottom navigation.
mostCurrent._pager.GotoPage((int) (1),anywheresoftware.b4a.keywords.Common.False);
code._setbottomnavigationtextcolor(mostCurrent.activityBA,mostCurrent._bottomnavigation,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))));
return "";
}
public static String  _btncomment_click() throws Exception{
anywheresoftware.b4a.ariagplib.AriaMarkets _am = null;
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
try {
_am = new anywheresoftware.b4a.ariagplib.AriaMarkets();
_am.Cafebazaar_SafheNazar(anywheresoftware.b4a.keywords.B4AApplication.getPackageName());
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
try {
_intent.Initialize("android.intent.action.VIEW","market://details?id="+anywheresoftware.b4a.keywords.B4AApplication.getPackageName());
code._start(mostCurrent.activityBA,(Object)(_intent.getObject()));
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
_intent.Initialize("android.intent.action.VIEW","https://play.google.com/store/apps/details?id="+anywheresoftware.b4a.keywords.B4AApplication.getPackageName());
code._start(mostCurrent.activityBA,(Object)(_intent.getObject()));
 };
 };
return "";
}
public static String  _btnhamkari_click() throws Exception{
// Opens a fixed form address through a view intent and falls back to code._open if starting the
// intent fails.
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
try {
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_intent.Initialize2("https://digiform.ir/FORM_ID",(int) (0));
code._start(mostCurrent.activityBA,(Object)(_intent.getObject()));
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("151576838",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
code._open(mostCurrent.activityBA,"https://digiform.ir/FORM_ID");
 };
return "";
}
public static String  _btnhome_click() throws Exception{
// Switches to the home page without animation, with the same highlighting as the other navigation
// buttons.
mostCurrent._pager.GotoPage((int) (3),anywheresoftware.b4a.keywords.Common.False);
code._setbottomnavigationtextcolor(mostCurrent.activityBA,mostCurrent._bottomnavigation,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))));
return "";
}
public static String  _btnmoarefy_click() throws Exception{
code._start(mostCurrent.activityBA,(Object)(actmoarefy.getObject()));
return "";
}
public static String  _btnmyads_click() throws Exception{
code._start(mostCurrent.activityBA,(Object)(actmyads.getObject()));
return "";
}
public static String  _btnmyrecent_click() throws Exception{
code._start(mostCurrent.activityBA,(Object)(actmyrecent.getObject()));
return "";
}
public static String  _btnmyshop_click() throws Exception{
code._start(mostCurrent.activityBA,(Object)(actmyshop.getObject()));
return "";
}
public static String  _btnno_click() throws Exception{
// Any error from dismissing the dialog is only logged. _btnyes_click also calls this sub.
try {
mostCurrent._dialog._dismiss();
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
anywheresoftware.b4a.keywords.Common.LogImpl("151380228",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _btnnotification_click() throws Exception{
code._start(mostCurrent.activityBA,(Object)(actelanat.getObject()));
return "";
}
public static String  _btnpostchi_click() throws Exception{
// Opens a chat with no context: chat id "-1", a null ad and a re-initialized shop object.
actchat._chatid = "-1";
actchat._ads = (model._ads) (anywheresoftware.b4a.keywords.Common.Null);
actchat._shop.Initialize();
code._start(mostCurrent.activityBA,(Object)(actchat.getObject()));
return "";
}
public static String  _btnprofile_click() throws Exception{
// The profile screen is told that it was opened from here before it starts.
actuserprofile._editpofilefrommainpage = anywheresoftware.b4a.keywords.Common.True;
code._startend(mostCurrent.activityBA,(Object)(actuserprofile.getObject()),mm.getObject());
return "";
}
public static String  _btnprofilelogin_click() throws Exception{
// Same as confirming sign-out: the credentials are cleared and login opens.
_btnyes_click();
return "";
}
public static String  _btnrefresh_click() throws Exception{
// Reruns the whole creation with FirstTime true. Views are cleared, lists are emptied and the
// server request is sent again.
_activity_create(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btnregistershop_click() throws Exception{
if (BA.ObjectToBoolean(code._guest)) { 
actlogin._targetactivity = mm.getObject();
code._startend2(mostCurrent.activityBA,(Object)(actlogin.getObject()),mm.getObject());
return "";
 };
// Logged-in users open shop registration with this screen recorded as its parent.
actregistershop._parentobject = mm.getObject();
code._startend(mostCurrent.activityBA,(Object)(actregistershop.getObject()),mm.getObject());
return "";
}
public static String  _btnsearch_click() throws Exception{
// Switches to the search page without animation and opens the favourite ads tab.
mostCurrent._pager.GotoPage((int) (2),anywheresoftware.b4a.keywords.Common.False);
code._setbottomnavigationtextcolor(mostCurrent.activityBA,mostCurrent._bottomnavigation,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))));
_btnshowfavads_click();
return "";
}
/**
 * Fills the favourite ads tab from fav.json in the internal folder, a JSON list of ad ids. Each id
 * goes through Double and then int, so 12 and 12.0 both give 12. Ads with an empty Title are
 * skipped. A missing or unreadable file is logged and keeps whatever was added so far. The list
 * then gets a new adapter, and the no-bookmark panel shows when nothing was added.
 */
public static String  _btnshowfavads_click() throws Exception{
BA.IterableList _ids = null;
int _i = 0;
model._ads _ad = null;
adads _adfav = null;
mostCurrent._btnshowfavshops.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._btnshowfavads.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._rvfavshop.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._rvfavads.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The old adapter is detached before the list it shows is re-initialized.
mostCurrent._rvfavads.setAdapter((RecyclerView.Adapter)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._lstfavads.Initialize();
try {
_ids = net._json(mostCurrent.activityBA,anywheresoftware.b4a.objects.streams.File.ReadString(anywheresoftware.b4a.objects.streams.File.getDirInternal(),"fav.json"));
{
final int step4 = 1;
final int limit4 = (int) (_ids.getSize()-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
_ad = code._getads(mostCurrent.activityBA,(int)(Double.parseDouble(BA.ObjectToString(_ids.Get(_i)))));
if ((_ad.Title).equals("") == false) { 
mostCurrent._lstfavads.Add((Object)(_ad));
 };
 }
};
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
anywheresoftware.b4a.keywords.Common.LogImpl("154394895",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
_adfav = new adads();
_adfav._initialize(mostCurrent.activityBA,mostCurrent._lstfavads);
mostCurrent._rvfavads.setAdapter((RecyclerView.Adapter)(_adfav._getadapter().getObject()));
mostCurrent._pnlnobookmark.setVisible(mostCurrent._lstfavads.getSize()==0);
return "";
}
/**
 * Same flow for followed shops, read from follow.json, skipping shops with an empty alias. These
 * rows are drawn by _makefavshopsui inside a scroll view rather than through an adapter, so the
 * old rows are removed first.
 */
public static String  _btnshowfavshops_click() throws Exception{
BA.IterableList _ids = null;
int _i = 0;
model._shop _shp = null;
mostCurrent._btnshowfavads.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._btnshowfavshops.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._rvfavshop.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._rvfavads.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._rvfavshop.getPanel().RemoveAllViews();
mostCurrent._lstfavshop.Initialize();
try {
_ids = net._json(mostCurrent.activityBA,anywheresoftware.b4a.objects.streams.File.ReadString(anywheresoftware.b4a.objects.streams.File.getDirInternal(),"follow.json"));
{
final int step6 = 1;
final int limit6 = (int) (_ids.getSize()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_shp = code._getshop(mostCurrent.activityBA,(int)(Double.parseDouble(BA.ObjectToString(_ids.Get(_i)))));
if ((_shp.alias).equals("") == false) { 
mostCurrent._lstfavshop.Add((Object)(_shp));
 };
 }
};
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
anywheresoftware.b4a.keywords.Common.LogImpl("154460431",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
mostCurrent._pnlnobookmark.setVisible(mostCurrent._lstfavshop.getSize()==0);
_makefavshopsui();
return "";
}
public static String  _btnshowprofile_click() throws Exception{
// Switches to the profile page without animation.
mostCurrent._pager.GotoPage((int) (0),anywheresoftware.b4a.keywords.Common.False);
code._setbottomnavigationtextcolor(mostCurrent.activityBA,mostCurrent._bottomnavigation,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))));
return "";
}
public static String  _btnsignout_click() throws Exception{
_showalert();
return "";
}
/**
 * Signs out. It closes the dialog if one was set up, blanks the stored and in-memory user fields,
 * and deletes last.json and then fav.json; follow.json is kept. If the first delete throws, the
 * error is logged and fav.json is not deleted. Finally, login opens with this screen as the return
 * target.
 */
public static String  _btnyes_click() throws Exception{
if (mostCurrent._dialog.IsInitialized()) { 
_btnno_click();};
code._set(mostCurrent.activityBA,"Username","");
code._set(mostCurrent.activityBA,"userID","");
code._userid = "";
code._username = "";
code._set(mostCurrent.activityBA,"Alias","");
code._set(mostCurrent.activityBA,"Family","");
code._useralias = "";
code._set(mostCurrent.activityBA,"State","");
try {
anywheresoftware.b4a.objects.streams.File.Delete(anywheresoftware.b4a.objects.streams.File.getDirInternal(),"last.json");
anywheresoftware.b4a.objects.streams.File.Delete(anywheresoftware.b4a.objects.streams.File.getDirInternal(),"fav.json");
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("151314704",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
actlogin._targetactivity = mm.getObject();
code._startend2(mostCurrent.activityBA,(Object)(actlogin.getObject()),mm.getObject());
return "";
}
/**
 * Handles the reply to GetMainMenuInformation. A failed request hides the overlay and shows the
 * no-connection panel. An empty reply shows an error toast and signs out. Otherwise the JSON root
 * is checked for a usable profile, _makeui rebuilds the pager, each response list is copied into
 * the shared lists and then the sections are built.
 */
public static String  _getmainmenuinformation_response(boolean _success,String _data) throws Exception{
anywheresoftware.b4a.objects.collections.Map _recivedata = null;
anywheresoftware.b4a.objects.collections.List _lstimages = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mp = null;
model._slider _sl = null;
anywheresoftware.b4a.objects.collections.List _lstcats = null;
model._shopcat _cat = null;
anywheresoftware.b4a.objects.collections.List _lstsubcats = null;
anywheresoftware.b4a.objects.collections.List _lstshops = null;
model._shop _shp = null;
anywheresoftware.b4a.objects.collections.List _lstsearch = null;
anywheresoftware.b4a.objects.collections.List _lstads = null;
anywheresoftware.b4a.objects.collections.List _lstchats = null;
if (_success) { 
if ((_data).equals("") == false) { 
_recivedata = net._json2root(mostCurrent.activityBA,_data.trim());
// A missing Profile key leaves code._profile uninitialized, which selects the branches below.
code._profile = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_recivedata.Get((Object)("Profile")))));
if (code._profile.IsInitialized()) { 
// Both alias and family have to be non-empty; if either one is empty, the profile counts as
// unfinished.
if ((code._profile.Get((Object)("alias"))).equals("") == false && (code._profile.Get((Object)("family"))).equals("") == false) { 
code._useralias = BA.ObjectToString(code._profile.Get((Object)("alias")));
code._userfamily = BA.ObjectToString(code._profile.Get((Object)("family")));
 }else {
// The profile is incomplete, so the user has to fill it in first.
code._set(mostCurrent.activityBA,"Alias","");
code._set(mostCurrent.activityBA,"Family","");
actuserprofile._editpofilefrommainpage = anywheresoftware.b4a.keywords.Common.True;
code._startend2(mostCurrent.activityBA,(Object)(actuserprofile.getObject()),mm.getObject());
return "";
 };
 }else if ((code._guest).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))) { 
// A logged-in user without a profile on the server is sent back to login.
code._toast(mostCurrent.activityBA,"متاسفانه حساب شما موجود نیست",(Object)(mostCurrent._activity.getObject()));
code._set(mostCurrent.activityBA,"Username","");
code._set(mostCurrent.activityBA,"userID","");
code._set(mostCurrent.activityBA,"State","");
code._set(mostCurrent.activityBA,"Alias","");
code._set(mostCurrent.activityBA,"Family","");
actlogin._targetactivity = mm.getObject();
code._startend2(mostCurrent.activityBA,(Object)(actlogin.getObject()),mm.getObject());
return "";
 };
// The Limit value is stored on starter as a boolean.
starter._limited = BA.ObjectToBoolean(_recivedata.Get((Object)("Limit")));
// _makeui has to run before the sections are built, because it reloads the layouts that bind
// _rvcats, _pnlslider, _pnlsuggest and the other views filled below.
_makeui();
mostCurrent._lstslider.Initialize();
starter._lstsliders.Initialize();
_lstimages = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_recivedata.Get((Object)("Slider")))));
{
final int step38 = 1;
final int limit38 = (int) (_lstimages.getSize()-1);
for (_i = (int) (0) ; (step38 > 0 && _i <= limit38) || (step38 < 0 && _i >= limit38); _i = ((int)(0 + _i + step38)) ) {
_mp = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lstimages.Get(_i))));
_sl = json2data._json2slide(mostCurrent.activityBA,_mp);
starter._lstsliders.Add((Object)(_sl));
// Every slide goes to starter._lstsliders. Only slides whose CatID and SubCatID are both 0 reach
// the home slider list, because the later branches require the same zero ids.
if (_sl.CatID==0 && _sl.SubCatID==0) { 
mostCurrent._lstslider.Add((Object)(_sl));
 }else 
{
if ((_sl.Shop).equals("") == false && _sl.CatID==0 && _sl.SubCatID==0) { 
mostCurrent._lstslider.Add((Object)(_sl));
 }else 
{
if ((_sl.Link).equals("") == false && _sl.CatID==0 && _sl.SubCatID==0) { 
mostCurrent._lstslider.Add((Object)(_sl));
 }};};
 }
};
// Categories and subcategories are loaded before shops, because each shop's catName and subCatName
// are looked up in these lists.
starter._lstcat.Initialize();
_lstcats = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_recivedata.Get((Object)("Cats")))));
{
final int step49 = 1;
final int limit49 = (int) (_lstcats.getSize()-1);
for (_i = (int) (0) ; (step49 > 0 && _i <= limit49) || (step49 < 0 && _i >= limit49); _i = ((int)(0 + _i + step49)) ) {
_mp = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lstcats.Get(_i))));
_cat = json2data._json2shopcat(mostCurrent.activityBA,_mp);
starter._lstcat.Add((Object)(_cat));
 }
};
starter._lstsubcat.Initialize();
_lstsubcats = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_recivedata.Get((Object)("SubCats")))));
{
final int step55 = 1;
final int limit55 = (int) (_lstsubcats.getSize()-1);
for (_i = (int) (0) ; (step55 > 0 && _i <= limit55) || (step55 < 0 && _i >= limit55); _i = ((int)(0 + _i + step55)) ) {
_mp = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lstsubcats.Get(_i))));
starter._lstsubcat.Add((Object)(json2data._json2shopsubcat(mostCurrent.activityBA,_mp)));
 }
};
starter._lstshops.Initialize();
_lstshops = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_recivedata.Get((Object)("Shops")))));
{
final int step60 = 1;
final int limit60 = (int) (_lstshops.getSize()-1);
for (_i = (int) (0) ; (step60 > 0 && _i <= limit60) || (step60 < 0 && _i >= limit60); _i = ((int)(0 + _i + step60)) ) {
_mp = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lstshops.Get(_i))));
_shp = json2data._json2shop(mostCurrent.activityBA,_mp);
_shp.catName = code._getcatname(mostCurrent.activityBA,starter._lstcat,_shp.catID);
_shp.subCatName = code._getsubcatname(mostCurrent.activityBA,starter._lstsubcat,_shp.subcatID);
// VIP shops also go to the suggested list, which activity_create emptied.
if (_shp.VIP==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lstsuggest.Add((Object)(_shp));
 };
starter._lstshops.Add((Object)(_shp));
 }
};
// The no-shop panel shows when the response contained no shops.
mostCurrent._pnlnocomplex.setVisible(starter._lstshops.getSize()==0);
mostCurrent._lstsearch.Initialize();
_lstsearch = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_recivedata.Get((Object)("Search")))));
{
final int step72 = 1;
final int limit72 = (int) (_lstsearch.getSize()-1);
for (_i = (int) (0) ; (step72 > 0 && _i <= limit72) || (step72 < 0 && _i >= limit72); _i = ((int)(0 + _i + step72)) ) {
_mp = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lstsearch.Get(_i))));
mostCurrent._lstsearch.Add((Object)(json2data._json2tag(mostCurrent.activityBA,_mp)));
 }
};
starter._lstads.Initialize();
_lstads = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_recivedata.Get((Object)("Ads")))));
{
final int step79 = 1;
final int limit79 = (int) (_lstads.getSize()-1);
for (_i = (int) (0) ; (step79 > 0 && _i <= limit79) || (step79 < 0 && _i >= limit79); _i = ((int)(0 + _i + step79)) ) {
_mp = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lstads.Get(_i))));
starter._lstads.Add((Object)(json2data._json2ads(mostCurrent.activityBA,_mp)));
 }
};
// Chats are kept only locally and passed to _makechats. Plans and the user's ads are stored as
// wrappers around the response lists.
_lstchats = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_recivedata.Get((Object)("Chats")))));
code._lstplans = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_recivedata.Get((Object)("Plans")))));
starter._lstmyads.Initialize();
starter._lstmyads = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_recivedata.Get((Object)("MyAds")))));
// Four categories per row.
mostCurrent._rvcats.setHeight((int) (anywheresoftware.b4a.keywords.Common.Ceil(starter._lstcat.getSize()/(double)4)*mostCurrent._rvcats.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))));
mostCurrent._pnlcats.setHeight(mostCurrent._rvcats.getHeight());
// The order matters. The suggestions may collapse their panel, the slider may move the categories
// up, and the categories then set the header height from those positions. _makeadslist comes last
// because it moves the header into the list at its final height.
_makesuggestshops();
_makesliderimages();
_makeshopscats();
_makechats(_lstchats);
_makeadslist();
// Only logged-in users get the my-shop button. It is hidden when there is no MyShop object, and it
// is disabled with a different subtitle when st is "-5".
if ((code._guest).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))) { 
starter._myshop = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_recivedata.Get((Object)("MyShop")))));
if (starter._myshop.IsInitialized()) { 
mostCurrent._btnmyshop.setVisible(anywheresoftware.b4a.keywords.Common.True);
if ((starter._myshop.Get((Object)("st"))).equals("-5")) { 
mostCurrent._lblmyshopsubtitle.setText(BA.ObjectToCharSequence("در دست بررسی است"));
mostCurrent._btnmyshop.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._lblmyshopsubtitle.setText(BA.ObjectToCharSequence("برای مشاهده جزئیات کلیک نمائید"));
 };
mostCurrent._lblmyshopname.setText(BA.ObjectToCharSequence("مدیریت "+BA.ObjectToString(starter._myshop.Get((Object)("alias")))));
 }else {
mostCurrent._btnmyshop.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 };
// The categories panel's final top is stored in its tag.
mostCurrent._pnlcats.setTag(mostCurrent._pnlcats.getTop());
 }else {
// An empty body counts as a processing error and signs the user out.
code._toast(mostCurrent.activityBA,"خطا در پردازش اطلاعات",(Object)(mostCurrent._activity.getObject()));
_btnyes_click();
 };
_unloading();
return "";
 };
// On request failure the overlay goes away and the no-connection panel takes the screen, with a
// fixed status bar colour.
_unloading();
mostCurrent._pnlnonet.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblnonetdes.setText(BA.ObjectToCharSequence("خطا در ارتباط با سرور"));
code._setstatusbarcolor(mostCurrent.activityBA,(int) (-85699));
return "";
}
/**
 * Runs on the globals event for every new instance. It replaces each view, adapter and list field
 * with a fresh, uninitialized wrapper; the layouts loaded later bind the real views into the view
 * fields. It also resets _valueexit and _intcatrvheight, which are static.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlparent = new anywheresoftware.b4a.objects.PanelWrapper[(int) (4)];
{
// The four page panels are created empty here; _makeui initializes them.
int d0 = mostCurrent._pnlparent.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._pnlparent[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
mostCurrent._pager = new de.amberhome.viewpager.AHViewPager();
mostCurrent._pc = new de.amberhome.viewpager.AHPageContainer();
mostCurrent._navigationfilter = new lib.bottomsheet.dialog.bottomsheetdialog();
mostCurrent._lstslider = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lstsearch = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lstsuggest = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lstfavads = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lstfavshop = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._city = new model._city();
_valueexit = false;
mostCurrent._rvcats = new com.sylavio.rv.Amir_RecyclerView();
mostCurrent._adcat = new adshopcats();
_intcatrvheight = 0;
mostCurrent._rvsuggest = new com.sylavio.rv.Amir_RecyclerView();
mostCurrent._adsuggest = new adshop();
mostCurrent._rvmain = new com.sylavio.rv.Amir_RecyclerView();
mostCurrent._adadsitems = new adads();
mostCurrent._headeradapter = new com.sylavio.rvplugins.Amir_RVHeader();
mostCurrent._pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbllocation = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlloading = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dialog = new lib.bottomsheet.dialog.bottomsheetdialog();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpm = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._gl = new com.hitex_glide.Hitex_Glide();
mostCurrent._tp = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
// The typeface is loaded from an asset font and replaces the wrapper made on the line before.
mostCurrent._tp = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("digital_android bold.ttf")));
mostCurrent._slider = new ir.jokar.viewpager2.Wrapper();
mostCurrent._dotprogressbar = new ir.LearnNet.DotProgressBar.DotProgressBarWrapper();
mostCurrent._pnlslider = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblnonetdes = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlnonet = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._svprofile = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._btnsignout = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblalias = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblusername = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtsearch = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnlnocomplex = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlsuggest = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnltoolbarselectplace = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnabout = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlcats = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._svchats = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lbladstitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblchatdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblchatlastpm = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlnochats = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bottomnavigation = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnaddnewad = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnhome = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnsearch = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnchats = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnprofile = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnmyads = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnmyshop = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblmarket = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbluserprofilealias = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmyshopsubtitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnshowfavads = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnshowfavshops = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._rvfavads = new com.sylavio.rv.Amir_RecyclerView();
mostCurrent._rvfavshop = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlnobookmark = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblmyshopname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbladdnewadsshopname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnpostchi = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblscore = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Handles a tap on a slide, checking in this order. A Shop id opens that shop's menu screen. A
 * Link of addNewAds or addNewShop runs those button subs, and any other Link opens the browser. A
 * Tag opens the ads search. A non-zero CatID opens its subcategory screen. Errors, such as a Shop
 * value that is not a number, are logged.
 */
public static String  _imageslider_click(anywheresoftware.b4a.objects.PanelWrapper _pnl,int _position) throws Exception{
model._slider _sl = null;
model._shopcat _cat = null;
// The position indexes _lstslider, the same list whose size was given to the slider as its item
// count.
_sl = (model._slider)(mostCurrent._lstslider.Get(_position));
anywheresoftware.b4a.keywords.Common.LogImpl("153018626",BA.ObjectToString(_sl),0);
try {
if ((_sl.Shop).equals("") == false) { 
// Shop holds a number as text and is parsed through Double, so "7" becomes 7. FindID is reset to 0
// before the menu screen opens.
actviewmenu._shop = code._getrest(mostCurrent.activityBA,(int)(Double.parseDouble(_sl.Shop)));
actviewmenu._shop.FindID = (int) (0);
code._start(mostCurrent.activityBA,(Object)(actviewmenu.getObject()));
 }else if ((_sl.Link).equals("") == false) { 
if ((_sl.Link).equals("addNewAds")) { 
_btnaddnewad_click();
 }else if ((_sl.Link).equals("addNewShop")) { 
_btnregistershop_click();
 }else {
code._start(mostCurrent.activityBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(_sl.Link)));
 };
 }else if ((_sl.Tag).equals("") == false) { 
actads._strsearch = _sl.Tag;
code._start(mostCurrent.activityBA,(Object)(actads.getObject()));
 }else if (_sl.CatID!=0) { 
_cat = code._getcat(mostCurrent.activityBA,starter._lstcat,_sl.CatID);
actsubcat._tmpcat = _cat;
code._start(mostCurrent.activityBA,(Object)(actsubcat.getObject()));
 };
 } 
       catch (Exception e24) {
			processBA.setLastException(e24);
anywheresoftware.b4a.keywords.Common.LogImpl("153018650",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _imageslider_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _view,int _position) throws Exception{
ir.cardview.Hitex_CardView _card = null;
anywheresoftware.b4a.objects.ImageViewWrapper _image = null;
model._slider _sl = null;
// Depends on the tree built in _imageslider_oncreateviewholder: the card at index 0 of the page,
// and the image at index 0 of the card's panel.
_card = (ir.cardview.Hitex_CardView)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new ir.cardview.Hitex_CardView(), (com.card.CustomCardView)(_view.GetView((int) (0)).getObject())));
_image = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_card.getPanel().GetView((int) (0)).getObject())));
// The slide at this position supplies the image address, which is loaded with the shared _gl image
// loader.
_sl = (model._slider)(mostCurrent._lstslider.Get(_position));
net._loadsliderimage(mostCurrent.activityBA,_image,_sl.Image,mostCurrent._gl);
return "";
}
/**
 * Builds one slider page. The page is full width and 10 dip shorter than the slider panel. It
 * holds a card with 15 dip corners and no elevation, inset 20 dip from the left and 10 dip from
 * the top, 40 dip narrower and 40 dip shorter than the page. The card holds an ImageView that
 * fills it (-1 is MATCH_PARENT). For example, on a 1080 px wide screen at density 3 the card is
 * 1080 - 120 = 960 px wide.
 */
public static String  _imageslider_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _view,int _position) throws Exception{
ir.cardview.Hitex_CardView _card = null;
anywheresoftware.b4a.objects.ImageViewWrapper _image = null;
_card = new ir.cardview.Hitex_CardView();
_card.Initialize(mostCurrent.activityBA,"");
_card.setRadius(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_card.setElevation((float) (0));
_card.setMaxElevation((float) (0));
_view.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_view.setHeight((int) (mostCurrent._pnlslider.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_view.AddView((android.view.View)(_card.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_view.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(int) (_view.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))));
_image = new anywheresoftware.b4a.objects.ImageViewWrapper();
_image.Initialize(mostCurrent.activityBA,"");
_card.getPanel().AddView((android.view.View)(_image.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
return "";
}
public static String  _lblchat_click() throws Exception{
code._start(mostCurrent.activityBA,(Object)(actchat.getObject()));
return "";
}
public static String  _lbllocation_click() throws Exception{
// The city picker opens only when more than one city is available.
if (code._lstcity.getSize()>1) { 
code._startend2(mostCurrent.activityBA,(Object)(actsetcity.getObject()),mm.getObject());
 };
return "";
}
/**
 * Stretches the no-connection and loading panels over the whole screen, then shows only the
 * loading panel.
 */
public static String  _loading() throws Exception{
mostCurrent._pnlnonet.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnlloading.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Builds the main ads list. It sets up a pull-to-refresh wrapper whose refresh event goes to
 * _swipelayout_onrefresh, an ads adapter over starter._lstads wrapped in a header adapter, item
 * spacing and a 1 dip divider, and attaches the adapter last.
 */
public static String  _makeadslist() throws Exception{
ax_rvswiperefreshlayout _swipelayout = null;
_swipelayout = new ax_rvswiperefreshlayout();
_swipelayout._initialize(processBA,mm.getObject(),"SwipeLayout",mostCurrent._rvmain);
_swipelayout._setprogressbackgroundcolor(anywheresoftware.b4a.keywords.Common.Colors.White);
_swipelayout._setprogresscolors(new int[]{code._color});
mostCurrent._adadsitems._initialize(mostCurrent.activityBA,starter._lstads);
mostCurrent._headeradapter.Initialize((RecyclerView.Adapter)(mostCurrent._adadsitems._getadapter().getObject()));
// Each header is full width and 20 dip taller than _pnlheader, whose height the earlier section
// builders set.
mostCurrent._headeradapter.SetAllHeadersSize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (mostCurrent._pnlheader.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
// The header panel is moved from the layout into the list.
mostCurrent._pnlheader.RemoveView();
mostCurrent._headeradapter.AddHeader((android.view.ViewGroup)(mostCurrent._pnlheader.getObject()));
mostCurrent._rvmain.SpaceItemDecoration().ListView2(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)},new int[]{(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0)},new int[]{(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))});
mostCurrent._rvmain.DividerHorizontal().Margin2(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))).Color((int) (0xfff5f5f5)).Size(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))).Build();
mostCurrent._rvmain.SendToBack();
mostCurrent._rvmain.setAdapter((RecyclerView.Adapter)(mostCurrent._headeradapter.getObject()));
return "";
}
/**
 * Shows the chat list. A chat with an ad is always kept, with the ad stored under "ad" and the
 * shop under "complex". A chat without an ad is kept only if no entry already in the list has the
 * same shop ID, and entries with ads count too; its "ads" text becomes the shop alias. For
 * example, an ad chat with shop 5 followed by an ad-less chat with shop 5 keeps only the first.
 */
public static String  _makechats(anywheresoftware.b4a.objects.collections.List _lstchats) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
int _i = 0;
model._ads _ad = null;
model._shop _shp = null;
int _found = 0;
int _y = 0;
int _j = 0;
anywheresoftware.b4a.objects.collections.Map _item = null;
model._shop _itemshop = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlchat = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (_lstchats.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_mp = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lstchats.Get(_i))));
_ad = code._getads(mostCurrent.activityBA,(int)(BA.ObjectToNumber(_mp.Get((Object)("adsID")))));
if ((_ad.Title).equals("") == false) { 
_shp = code._getshop(mostCurrent.activityBA,(int)(BA.ObjectToNumber(_mp.Get((Object)("shopID")))));
_mp.Put((Object)("ad"),(Object)(_ad));
_mp.Put((Object)("complex"),(Object)(_shp));
_lst.Add((Object)(_mp.getObject()));
 }else {
// Chats without an ad are shown once per shop.
_shp = code._getshop(mostCurrent.activityBA,(int)(BA.ObjectToNumber(_mp.Get((Object)("shopID")))));
_found = (int) (0);
{
final int step18 = 1;
final int limit18 = (int) (_lst.getSize()-1);
for (_j = (int) (0) ; (step18 > 0 && _j <= limit18) || (step18 < 0 && _j >= limit18); _j = ((int)(0 + _j + step18)) ) {
_item = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lst.Get(_j))));
_itemshop = (model._shop)(_item.Get((Object)("complex")));
if (_itemshop.ID==_shp.ID) { 
_found = (int) (1);
 };
 }
};
if (_found==0) { 
_mp.Put((Object)("complex"),(Object)(_shp));
_mp.Put((Object)("ads"),(Object)(_shp.alias));
_lst.Add((Object)(_mp.getObject()));
 };
 };
 }
};
// Rows are stacked in the scroll panel starting 20 dip from the top, 20 dip apart, each as wide as
// the screen less 40 dip.
_y = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
{
final int step33 = 1;
final int limit33 = (int) (_lst.getSize()-1);
for (_i = (int) (0) ; (step33 > 0 && _i <= limit33) || (step33 < 0 && _i >= limit33); _i = ((int)(0 + _i + step33)) ) {
_mp = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lst.Get(_i))));
_pnlchat = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlchat.Initialize(mostCurrent.activityBA,"pnlChats");
mostCurrent._svchats.getPanel().AddView((android.view.View)(_pnlchat.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_y,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)));
// Loading pnlChatsMM rebinds the chat label fields to this row's labels, so they are filled right
// after each load.
_pnlchat.LoadLayout("pnlChatsMM",mostCurrent.activityBA);
mostCurrent._lblchatlastpm.setText(BA.ObjectToCharSequence(_mp.Get((Object)("pm"))));
mostCurrent._lblchatdate.setText(BA.ObjectToCharSequence(_mp.Get((Object)("date"))));
mostCurrent._lbladstitle.setText(BA.ObjectToCharSequence(_mp.Get((Object)("ads"))));
mostCurrent._lblchatlastpm.setHeight(code._getstringheight(mostCurrent.activityBA,mostCurrent._lblchatlastpm));
// Each row ends 15 dip below its last-message label, whose height follows its text. For example,
// at density 1, rows of 120 and 150 px give y = 20, then 160, then 330, and a scroll panel height
// of 350.
_pnlchat.setHeight((int) (mostCurrent._lblchatlastpm.getTop()+mostCurrent._lblchatlastpm.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
_y = (int) (_y+_pnlchat.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (0xfff5f5f5));
_pnlchat.setBackground(_cd.getObject());
// The row's tag carries the chat map that _pnlchats_click reads.
_pnlchat.setTag((Object)(_mp.getObject()));
 }
};
mostCurrent._svchats.getPanel().setHeight((int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
// With no rows, the empty-chat panel shows and the scroll view is hidden.
mostCurrent._pnlnochats.setVisible(_lst.getSize()==0);
mostCurrent._svchats.setVisible(_lst.getSize()>0);
return "";
}
/**
 * Draws followed shops as rows in a scroll view, each loaded from pnlComplex and filled by view
 * index. Rows start 20 dip down with no gap between them, and the scroll panel ends 120 dip below
 * the last row. Because _lblscore is reassigned for each row, after the loop it refers to the last
 * row's score label.
 */
public static String  _makefavshopsui() throws Exception{
int _y = 0;
int _i = 0;
model._shop _shp = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlcomplex = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgshop = null;
anywheresoftware.b4a.objects.LabelWrapper _lblalias = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcatname = null;
anywheresoftware.b4a.objects.LabelWrapper _lblregion = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcomments = null;
anywheresoftware.b4a.objects.LabelWrapper _lblbadge = null;
_y = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._lstfavshop.getSize()-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_shp = (model._shop)(mostCurrent._lstfavshop.Get(_i));
_pnlcomplex = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlcomplex.Initialize(mostCurrent.activityBA,"pnlComplex");
mostCurrent._rvfavshop.getPanel().AddView((android.view.View)(_pnlcomplex.getObject()),(int) (0),_y,mostCurrent._rvfavshop.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)));
_pnlcomplex.LoadLayout("pnlComplex",mostCurrent.activityBA);
// Depends on the pnlComplex view order: 0 is the image panel, 1 to 4 are labels, 6 is the score
// and 7 is the "new" badge. Index 5 is not used.
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pnlcomplex.GetView((int) (0)).getObject())));
_imgshop = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_pnl.GetView((int) (0)).getObject())));
_lblalias = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlcomplex.GetView((int) (1)).getObject())));
_lblcatname = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlcomplex.GetView((int) (2)).getObject())));
_lblregion = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlcomplex.GetView((int) (3)).getObject())));
_lblcomments = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlcomplex.GetView((int) (4)).getObject())));
mostCurrent._lblscore = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlcomplex.GetView((int) (6)).getObject())));
_lblbadge = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlcomplex.GetView((int) (7)).getObject())));
mostCurrent._lblscore.setText(BA.ObjectToCharSequence(Float.valueOf(_shp.Star)));
// A score text with no dot gets ".0" appended, so a score of 4 reads 4.0 and 4.5 stays as it is.
if (mostCurrent._lblscore.getText().contains(".")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lblscore.setText(BA.ObjectToCharSequence(mostCurrent._lblscore.getText()+".0"));
 };
_lblcomments.setText(BA.ObjectToCharSequence("("+_shp.stars+" نظر)"));
_lblalias.setText(BA.ObjectToCharSequence(_shp.alias));
_lblcatname.setText(BA.ObjectToCharSequence(_shp.catName));
_lblcatname.setHeight(code._getstringheight(mostCurrent.activityBA,_lblcatname));
_lblregion.setText(BA.ObjectToCharSequence(_shp.region.trim()));
// The category and region labels are stacked under the alias, each starting at the bottom of the
// one above. This happens after the category label's height has been set to fit its text.
_lblcatname.setTop((int) (_lblalias.getTop()+_lblalias.getHeight()));
_lblregion.setTop((int) (_lblcatname.getTop()+_lblcatname.getHeight()));
_lblbadge.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblcomments.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The "new" badge shows only when stars, parsed as a number, is below 5. The comment count stays
// hidden.
_lblbadge.setVisible(Double.parseDouble(_shp.stars)<5.0);
net._loadimagecircle(mostCurrent.activityBA,_imgshop,_shp.image,mostCurrent._gl);
_lblregion.setHeight(code._getstringheight(mostCurrent.activityBA,_lblregion));
// Row height is the region label's bottom plus 10 dip, but at least 130 dip. At density 1, a
// bottom at 150 px gives 160, and a bottom at 100 px gives 130.
_pnlcomplex.setHeight((int) (anywheresoftware.b4a.keywords.Common.Max(_lblregion.getTop()+_lblregion.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)))));
// The shop goes into the tag for _pnlcomplex_click.
_pnlcomplex.setTag((Object)(_shp));
_y = (int) (_y+_pnlcomplex.getHeight());
 }
};
mostCurrent._rvfavshop.getPanel().setHeight((int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120))));
return "";
}
/**
 * Binds the category adapter with items a quarter of the screen wide and _intcatrvheight high,
 * then sets the header height. Without suggestions, the header ends at the bottom of the
 * categories. Otherwise the suggestions panel is pulled up 10 dip over them and the header ends at
 * its bottom.
 */
public static String  _makeshopscats() throws Exception{
mostCurrent._adcat._initialize(mostCurrent.activityBA,mm.getObject(),"adCat",(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)4),_intcatrvheight,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),starter._lstcat,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._rvcats.setAdapter((RecyclerView.Adapter)(mostCurrent._adcat._getadapter().getObject()));
if (mostCurrent._lstsuggest.getSize()==0) { 
mostCurrent._pnlheader.setHeight((int) (mostCurrent._pnlcats.getTop()+mostCurrent._pnlcats.getHeight()));
 }else {
mostCurrent._pnlsuggest.setTop((int) (mostCurrent._pnlcats.getTop()+mostCurrent._pnlcats.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._pnlheader.setHeight((int) (mostCurrent._pnlsuggest.getTop()+mostCurrent._pnlsuggest.getHeight()));
 };
return "";
}
/**
 * Creates the slider only when there are slides, with ImageSlider as the event prefix for the view
 * holder and click subs above. Auto paging every 3000 ms is turned off when there is a single
 * slide. With no slides, _setnoslider closes the gap instead.
 */
public static String  _makesliderimages() throws Exception{
if (mostCurrent._lstslider.getSize()>0) { 
mostCurrent._slider.Initialize(mostCurrent.activityBA,"ImageSlider");
mostCurrent._pnlslider.AddView((android.view.View)(mostCurrent._slider.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._pnlslider.getHeight());
mostCurrent._slider.setClipToPadding(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._slider.setItemCount(mostCurrent._lstslider.getSize());
mostCurrent._slider.Indicators().AnimationType((int) (6)).Radius(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))).Direction((int) (1)).DotsPadding(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))).BottomMargin(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))).SelectedColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).UnSelectedColor((int) (0xffe2e2e2)).Build();
mostCurrent._slider.setAutoTurning((long) (3000));
mostCurrent._slider.Transformer().MultiplePagerScaleIn((int) (0),(int) (0),(float) (0));
mostCurrent._slider.Transformer().ZoomOutPage();
if (mostCurrent._lstslider.getSize()==1) { 
mostCurrent._slider.setAutoTurning2(anywheresoftware.b4a.keywords.Common.False,(long) (0));}
else {
mostCurrent._slider.setAutoTurning2(anywheresoftware.b4a.keywords.Common.True,(long) (3000));};
mostCurrent._slider.Show();
 }else {
_setnoslider();
 };
return "";
}
/**
 * With no suggested shops, the panel is collapsed and hidden and the header ends where that panel
 * starts. The list is then sorted by Star and then by State, both descending, and bound to an
 * adapter whose items are 70% of the screen wide and as high as the list view.
 */
public static String  _makesuggestshops() throws Exception{
if (mostCurrent._lstsuggest.getSize()==0) { 
mostCurrent._pnlsuggest.setHeight((int) (0));
mostCurrent._pnlsuggest.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlheader.setHeight(mostCurrent._pnlsuggest.getTop());
 };
mostCurrent._lstsuggest.SortType("Star",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lstsuggest.SortType("State",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._adsuggest._initialize(mostCurrent.activityBA,mm.getObject(),"adSuggest",(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA)),mostCurrent._rvsuggest.getHeight(),mostCurrent._lstsuggest);
mostCurrent._rvsuggest.SpaceItemDecoration().ListView2(new int[]{(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))},new int[]{(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))},new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))});
mostCurrent._rvsuggest.setAdapter((RecyclerView.Adapter)(mostCurrent._adsuggest._getadapter().getObject()));
return "";
}
/**
 * Rebuilds the whole activity from MainPager. Four full-screen page panels go into the page
 * container in index order, each loads its layout, and the pager starts on home with swiping
 * turned off.
 */
public static String  _makeui() throws Exception{
code._mycity = code._getcity(mostCurrent.activityBA);
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("MainPager",mostCurrent.activityBA);
mostCurrent._pnlparent[(int) (0)].Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlparent[(int) (1)].Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlparent[(int) (2)].Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlparent[(int) (3)].Initialize(mostCurrent.activityBA,"");
for (anywheresoftware.b4a.objects.PanelWrapper _p : mostCurrent._pnlparent) {
_p.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_p.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
}
// Pages: 0 profile, 1 chats, 2 search, 3 home.
mostCurrent._pc.Initialize(mostCurrent.activityBA);
mostCurrent._pc.AddPage((android.view.View)(mostCurrent._pnlparent[(int) (0)].getObject()),"");
mostCurrent._pc.AddPage((android.view.View)(mostCurrent._pnlparent[(int) (1)].getObject()),"");
mostCurrent._pc.AddPage((android.view.View)(mostCurrent._pnlparent[(int) (2)].getObject()),"");
mostCurrent._pc.AddPage((android.view.View)(mostCurrent._pnlparent[(int) (3)].getObject()),"");
mostCurrent._pager.setPageContainer(mostCurrent._pc);
mostCurrent._pnlparent[(int) (0)].LoadLayout("frmProfile",mostCurrent.activityBA);
// The logged-in branch reads Score from code._profile. The response handler reaches _makeui for a
// logged-in user only after finding an initialized profile.
if (BA.ObjectToBoolean(code._guest)) { 
mostCurrent._svprofile.getPanel().LoadLayout("frgProfileGuest",mostCurrent.activityBA);
 }else {
mostCurrent._svprofile.getPanel().LoadLayout("frgprofile",mostCurrent.activityBA);
mostCurrent._lbluserprofilealias.setText(BA.ObjectToCharSequence(code._useralias+" "+code._userfamily));
mostCurrent._lblmarket.setText(BA.ObjectToCharSequence("نگارش "+code._market));
mostCurrent._lblusername.setText(BA.ObjectToCharSequence(code._username));
mostCurrent._lblalias.setText(BA.ObjectToCharSequence(code._useralias+" "+code._userfamily));
mostCurrent._lblscore.setText(BA.ObjectToCharSequence(BA.ObjectToString(code._profile.Get((Object)("Score")))+" سکه"));
 };
// The profile scroll panel ends 160 dip below the about button.
mostCurrent._svprofile.getPanel().setHeight((int) (mostCurrent._btnabout.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160))));
code._cleansv(mostCurrent.activityBA,mostCurrent._svprofile);
mostCurrent._pnlparent[(int) (1)].LoadLayout("frmMyOrders",mostCurrent.activityBA);
// The button that opens a chat without an ad or shop shows only for logged-in users.
mostCurrent._btnpostchi.setVisible((code._guest).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._pnlparent[(int) (2)].LoadLayout("frmSearch",mostCurrent.activityBA);
mostCurrent._txtsearch.setBackground((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._pnlparent[(int) (3)].LoadLayout("MainMenu",mostCurrent.activityBA);
mostCurrent._txtsearch.setBackground((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._lbllocation.setText(BA.ObjectToCharSequence(code._get(mostCurrent.activityBA,"userCity")));
anywheresoftware.b4a.keywords.Common.LogImpl("150528306",code._get(mostCurrent.activityBA,"userCity"),0);
// With swiping off, pages change only through the bottom navigation subs and the back key.
mostCurrent._pager.setPagingEnabled(anywheresoftware.b4a.keywords.Common.False);
code._setbottomnavigationtextcolor(mostCurrent.activityBA,mostCurrent._bottomnavigation,mostCurrent._btnhome);
mostCurrent._pager.GotoPage((int) (3),anywheresoftware.b4a.keywords.Common.False);
// Initial header height: the bottom of the suggestions panel plus 20 dip. The section builders
// overwrite it later.
mostCurrent._pnlheader.setHeight((int) (mostCurrent._pnlsuggest.getTop()+mostCurrent._pnlsuggest.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
return "";
}
public static String  _mnuaddadsshop_click() throws Exception{
// Closes the bottom sheet before the shop screen starts.
mostCurrent._navigationfilter._dismiss();
code._startend(mostCurrent.activityBA,(Object)(actmyshop.getObject()),mm.getObject());
return "";
}
public static String  _mnuaddadsusers_click() throws Exception{
// The sheet is dismissed only if it was set up, because _btnaddnewad_click also calls this sub
// directly without opening it.
if (mostCurrent._navigationfilter.IsInitialized()) { 
mostCurrent._navigationfilter._dismiss();};
// A null data map and _edit set to false start the ad screen without existing ad data.
actaddnewads._data = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(anywheresoftware.b4a.keywords.Common.Null)));
actaddnewads._edit = anywheresoftware.b4a.keywords.Common.False;
code._startend(mostCurrent.activityBA,(Object)(actaddnewads.getObject()),mm.getObject());
return "";
}
public static String  _mnucallsupport_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
mostCurrent._navigationfilter._dismiss();
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
// Dials the support number from code._support with a fixed country prefix.
_intent.Initialize("android.intent.action.VIEW","tel:+98"+code._support);
code._start(mostCurrent.activityBA,(Object)(_intent.getObject()));
return "";
}
public static String  _mnuchatonlinelink_click() throws Exception{
mostCurrent._navigationfilter._dismiss();
code._open(mostCurrent.activityBA,"https://www.goftino.com/c/GOFTINO_CHAT_ID");
return "";
}
public static String  _mnuwhatsapp_click() throws Exception{
mostCurrent._navigationfilter._dismiss();
try {
// The messaging link is built from the support number. Any failure to open it shows a toast.
code._open(mostCurrent.activityBA,"https://wa.me/"+code._support);
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
code._toast(mostCurrent.activityBA,"واتس\u200cاپ بروی گوشی شما نصب نیست",(Object)(mostCurrent._activity.getObject()));
 };
return "";
}
public static String  _pnlabout_click() throws Exception{
code._start(mostCurrent.activityBA,(Object)(actabout.getObject()));
return "";
}
public static String  _pnlads_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
// Tries the social app directly by its package, using the account in code._instagram. If starting
// it fails, the web profile opens instead.
try {
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_intent.Initialize2("http://instagram.com/_u/"+code._instagram,(int) (0));
_intent.SetComponent("com.instagram.android");
code._start(mostCurrent.activityBA,(Object)(_intent.getObject()));
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("152494343",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
code._open(mostCurrent.activityBA,"https://instagram.com/"+code._instagram);
 };
return "";
}
public static String  _pnladsitem_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
model._ads _ad = null;
// Sender is the tapped row, whose tag holds the ad.
_p = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_ad = (model._ads)(_p.getTag());
actdetails._ads = _ad;
code._start(mostCurrent.activityBA,(Object)(actdetails.getObject()));
return "";
}
public static String  _pnlchats_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
// Reads the map that _makechats stored in the row's tag. Ad-less chats have no "ad" key, so
// actchat._ads becomes null for them.
_mp = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_pnl.getTag())));
actchat._ads = (model._ads)(_mp.Get((Object)("ad")));
actchat._shop = (model._shop)(_mp.Get((Object)("complex")));
actchat._chatid = BA.ObjectToString(_mp.Get((Object)("ID")));
anywheresoftware.b4a.keywords.Common.LogImpl("153215246",BA.ObjectToString(_mp),0);
code._start(mostCurrent.activityBA,(Object)(actchat.getObject()));
return "";
}
public static String  _pnlcomplex_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
// The row's tag holds the shop set in _makefavshopsui.
actviewmenu._shop = (model._shop)(_pnl.getTag());
code._start(mostCurrent.activityBA,(Object)(actviewmenu.getObject()));
return "";
}
public static String  _pnlelanat_click() throws Exception{
code._start(mostCurrent.activityBA,(Object)(actelanat.getObject()));
return "";
}
public static String  _pnlinstagram_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
try {
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
// Same app-first, browser-fallback flow as _pnlads_click, but with no account appended to the
// address.
_intent.Initialize2("http://instagram.com/_u/",(int) (0));
_intent.SetComponent("com.instagram.android");
code._start(mostCurrent.activityBA,(Object)(_intent.getObject()));
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("152035591",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
code._start(mostCurrent.activityBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser("https://instagram.com/")));
 };
return "";
}
public static String  _pnlregistershop_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
try {
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
// Same form address and fallback as _btnhamkari_click.
_intent.Initialize2("https://digiform.ir/FORM_ID",(int) (0));
code._start(mostCurrent.activityBA,(Object)(_intent.getObject()));
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("152428806",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
code._open(mostCurrent.activityBA,"https://digiform.ir/FORM_ID");
 };
return "";
}
public static String  _pnltelephony_click() throws Exception{
// Loads the support menu layout into a 150 dip bottom sheet held in _navigationfilter, the sheet
// that the _mnu subs dismiss.
mostCurrent._navigationfilter._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True).LoadLayout("pnlSupportMenu",mostCurrent.activityBA);
return "";
}
public static String  _process_globals() throws Exception{
// The timer object is only created here. _activity_keypress gives it its event name and interval
// on first use.
_tiexit = new anywheresoftware.b4a.objects.Timer();
_blnrefresh = false;
return "";
}
public static String  _refreshui() throws Exception{
// Same full rebuild as the refresh button, used when _blnrefresh is set at resume.
_activity_create(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Without slides, the categories move up to where the slider was and the suggestions go right
 * under them. The header ends at the bottom of the suggestions, or at their top when there are
 * none, and the slider panel is hidden.
 */
public static String  _setnoslider() throws Exception{
mostCurrent._pnlcats.setTop(mostCurrent._pnlslider.getTop());
mostCurrent._pnlsuggest.setTop((int) (mostCurrent._pnlcats.getTop()+mostCurrent._pnlcats.getHeight()));
mostCurrent._pnlheader.setHeight((int) (mostCurrent._pnlsuggest.getTop()+mostCurrent._pnlsuggest.getHeight()));
mostCurrent._pnlslider.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._lstsuggest.getSize()==0) { 
mostCurrent._pnlheader.setHeight(mostCurrent._pnlsuggest.getTop());
 };
return "";
}
public static String  _showalert() throws Exception{
// A 300 dip bottom sheet from btmsheetdialog binds _lbltitle and _lblpm, which then receive the
// sign-out title and question.
mostCurrent._dialog._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True).LoadLayout("btmsheetdialog",mostCurrent.activityBA);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("خروج"));
mostCurrent._lblpm.setText(BA.ObjectToCharSequence("ممنون از انتخاب ما، آیا با اطمینان از حساب کاربری خود خارج می\u200cشوید ؟"));
return "";
}
/**
 * Started by the pull-to-refresh wrapper set up in _makeadslist.
 */
public static void  _swipelayout_onrefresh() throws Exception{
ResumableSub_SwipeLayout_onRefresh rsub = new ResumableSub_SwipeLayout_onRefresh(null);
rsub.resume(processBA, null);
}
// Waits one second, then reloads the main menu.
public static class ResumableSub_SwipeLayout_onRefresh extends BA.ResumableSub {
/**
 * A state machine driven by resume. State 0 asks Sleep to call resume again after 1000 ms and
 * returns, state 1 runs _btnrefresh_click, and -1 ends it. parent is null when started from
 * _swipelayout_onrefresh, and the steps use the static fields instead.
 */
public ResumableSub_SwipeLayout_onRefresh(mm parent) {
this.parent = parent;
}
mm parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 1;
return;

case 1:
this.state = -1;
_btnrefresh_click();
break;
            }
        }
    
}
}
public static String  _tiexit_tick() throws Exception{
// When the 2000 ms window ends, the timer is disabled so the next back press on home starts a new
// window.
_valueexit = anywheresoftware.b4a.keywords.Common.False;
_tiexit.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _txtsearch_enterpressed() throws Exception{
// A search needs at least two characters: "a" is ignored and "ab" opens the ads screen. The box is
// cleared before that screen starts.
if (mostCurrent._txtsearch.getText().length()>=2) { 
actads._strsearch = mostCurrent._txtsearch.getText();
mostCurrent._txtsearch.setText(BA.ObjectToCharSequence(""));
code._start(mostCurrent.activityBA,(Object)(actads.getObject()));
 };
return "";
}
public static String  _unloading() throws Exception{
// Hides the loading overlay and resets the status bar to white.
code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Empty touch handlers. Each one returns at once without using the action or the coordinates.
 */
public static String  _pnllastorder_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlloading_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlnocomplex_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlnonet_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlselectregion_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnltimedown_touch(int _action,float _x,float _y) throws Exception{
return "";
}
}
