/*
 * Drives a shop-management screen for the shop held in _starter._myshop. Each resume rebuilds the
 * layout, fills the header from that map and posts a getMyPageInfo request. The reply fills the
 * ads, chats and comments lists, and three tab handlers draw them into one scroll view below the
 * header panel. The lifecycle half keeps one process-wide processBA and a per-instance activityBA,
 * and waits for the first layout pass before raising globals, activity_create and activity_resume.
 * Static state such as mostCurrent, processBA and _intview is shared, so every static sub acts on
 * the current instance. Tapping an ad opens a bottom sheet whose view, edit and delete actions
 * read the ad map parked in _actaddnewads._data.
 */
package co.eltetor.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import com.card.CustomCardView;
import com.hitex_glide.Hitex_Glide;

import ir.LearnNet.DotProgressBar.DotProgressBarWrapper;
import ir.cardview.Hitex_CardView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import lib.bottomsheet.dialog.bottomsheetdialog;

public class actmyshop extends Activity implements B4AActivity{
	/**
	 * Instance the static subs act on. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set, so a sub that runs after a real pause would see null.
	 */
	public static actmyshop mostCurrent;
	/**
	 * Stays false until WaitForLayout has seen a non-zero layout width. It is reset on every
	 * onCreate so each new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create event has been raised in this process; it is
	 * passed on as that event's first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, created once by the first onCreate and reused by later
	 * instances.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher bound to the layout. It stays null until afterFirstLayout, which is
	 * why onResume and onPause check for it or for _activity before using it.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing. The next onCreate finishes that
     * instance so two copies of the screen never stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves the activity marked running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress sub exists, so the lookup runs on the first key only;
     * the key-up field below does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Only the first instance in the process builds processBA, loads the event subs and
		// records the display density. A later instance instead retires the stale one kept in
		// previousOne, unless that is this same object.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "co.eltetor.app", "co.eltetor.app.actmyshop");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actmyshop).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout, so events raised before the views exist are
        // treated as arriving while paused.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The title feature has to be requested before setContentView below, or Android rejects
        // the call.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms poll only starts when the starter helper returns true; otherwise the helper is
        // handed wl to run later.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the layout every 5 ms until it has a real width, then pins its layout params to the
	 * measured size. Only after that does it hand control to afterFirstLayout, so layout code can
	 * rely on real dimensions.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            // The instance may already have been paused and cleared before the first layout pass
            // finished; in that case nothing is created.
            if (mostCurrent == null)
                return;
			
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once per instance after the first measure. It builds activityBA, initialises process
	 * and activity globals, and raises activity_create and then activity_resume by hand, because
	 * the onResume that ran earlier skipped its event while activityBA was still null.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "co.eltetor.app", "co.eltetor.app.actmyshop");
		
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance is about to create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the CREATE event carries the runtime objects out to the shell, and the
        // activity wrapper is rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "co.eltetor.app.actmyshop", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actmyshop) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another screen and cleared mostCurrent; in that case
		// the resume event is not raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actmyshop) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 and is reached by reflection so the menu is
        // rebuilt with any items added during activity_create.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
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
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for its click exists, and
            // it is done by reflection so older APIs without ActionBar just log the failure.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The constant 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged
				        // addToBar go in the action bar when there is space.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul so the click reaches <eventname>_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home button raises its own event and is not passed on to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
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
       // The event is raised only when a handler sub exists, avoiding a dispatch on every focus
       // change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Forwards a menu click as <eventName>_click, with the item title as sender, and always
	 * reports it handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class token passed to helper modules so they can start this screen, finish it, or route
     * network replies back to it.
     */
    public static Class<?> getObject() {
		return actmyshop.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hooks get first refusal on each key. The keypress sub is consulted next, and only then
        // the platform default.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and above Back is consumed at once and handled in a later message, so the
            // handler does not run inside the key dispatch.
            if (keyCode == KeyCodes.KEYCODE_BACK &&
                Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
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
     * Raises activity_keypress for one key code. A result of false on Back finishes the activity,
     * and false on other keys lets the platform handle them. True or null counts as consumed.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res != null && !res) {
                if (keyCode == KeyCodes.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                return false;
            }
            return true;
        }
        
    }
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null result is treated like true, so the key-up is consumed whenever the sub
			// returns no value.
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent lets later getIntent calls see the newest launch data.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing was set up yet if the pause comes before afterFirstLayout, and a stale instance
        // must not fire events for the current one.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actmyshop) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actmyshop) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause that is not a finish keeps a weak link, so a recreated instance can close this
        // one in onCreate.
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
        // Resume is posted rather than raised inline. ResumeMessage re-checks that this instance
        // is still current when the message runs.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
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
		/**
		 * Drops the message if another instance became current or this one was paused in between.
		 * mostCurrent is checked twice because the log call sits between the checks.
		 */
		public void run() {
            actmyshop current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actmyshop) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// processBA gets the result first; the hook then receives only the two codes, not the data
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // A grant result of 0 is PackageManager.PERMISSION_GRANTED, so each permission is
            // reported as a name plus a granted flag in its own event.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Looks up <package>.main by reflection and runs its process-globals initialiser. Any failure
     * is rethrown unchecked, so a missing class or method stops the activity.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Running view total shown in _lblview. _makeadsui recomputes it, and the chats and comments tabs
 * reuse whatever value it last held.
 */
public static int _intview;
public Common __c = null;
public Hitex_Glide _gl = null;
public List _lstcats = null;
public CanvasWrapper.BitmapWrapper _bmplaceholder = null;
public List _lstmenu = null;
public List _lstchats = null;
public List _lstcomments = null;
public PanelWrapper _btnrefresh = null;
public PanelWrapper _pnlnonet = null;
public PanelWrapper _pnltoolbarback = null;
public PanelWrapper _pnlheader = null;
public PanelWrapper _pnltoolbar = null;
public DotProgressBarWrapper _dotprogressbar = null;
public PanelWrapper _pnlloading = null;
public PanelWrapper _pnltabs = null;
public LabelWrapper _lblnonetdes = null;
public ImageViewWrapper _imglogo = null;
public PanelWrapper _pnlscore = null;
public LabelWrapper _lblresttitle = null;
public LabelWrapper _lblrestcatname = null;
public ScrollViewWrapper _svitem = null;
public PanelWrapper _pnlitem = null;
public LabelWrapper _lbladscount = null;
public LabelWrapper _lblstars = null;
public LabelWrapper _lblview = null;
public LabelWrapper _lblindiactor = null;
public LabelWrapper _btnads = null;
public LabelWrapper _btnchats = null;
public LabelWrapper _btncomments = null;
public LabelWrapper _lblchatdate = null;
public LabelWrapper _lbladstitle = null;
public LabelWrapper _lblchatlastpm = null;
public PanelWrapper _btnaddnewads = null;
public bottomsheetdialog _dialog = null;
public LabelWrapper _lbltitle = null;
public LabelWrapper _lblpm = null;
public LabelWrapper _lblresttime = null;
public PanelWrapper _pnlnoitem = null;
public dateutils _dateutils = null;
public co.eltetor.app.main _main = null;
public co.eltetor.app.actviewmenu _actviewmenu = null;
public co.eltetor.app.actdetails _actdetails = null;
public co.eltetor.app.actcomplex _actcomplex = null;
public co.eltetor.app.actregistershop _actregistershop = null;
public co.eltetor.app.actaddnewads _actaddnewads = null;
public co.eltetor.app.actchat _actchat = null;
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
 * Only clears the views. Layout loading and the data request happen in _activity_resume, so they
 * run again every time the screen returns.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.RemoveAllViews();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back goes through _btnback_click and is reported handled, so HandleKeyDelayed does not also
// finish the activity. Any other key returns false and falls through to the platform.
if (_keycode==KeyCodes.KEYCODE_BACK) { 
_btnback_click();
if (true) return Common.True;
 }else {
if (true) return Common.False;
 };
return false;
}
/**
 * Rebuilds the whole screen on each resume: fresh layout, a new page request, empty lists, and
 * header text from _starter._myshop. The tab content stays empty until the reply arrives, because
 * the lists are emptied here.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._activity.RemoveAllViews();
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,Colors.White);
mostCurrent._activity.LoadLayout("actMyShop",mostCurrent.activityBA);
// The form body carries the shop Num, the user id and the stored Token. The PageInfo tag matches
// _pageinfo_response below.
mostCurrent._net._poststring(mostCurrent.activityBA,actmyshop.getObject(),"PageInfo","Complex","getMyPageInfo","Num="+BA.ObjectToString(mostCurrent._starter._myshop.Get((Object)("Num")))+"&userID="+mostCurrent._code._userid+"&token="+mostCurrent._code._get(mostCurrent.activityBA,"Token"));
mostCurrent._pnltoolbar.setColor(Colors.White);
mostCurrent._pnltoolbar.setElevation(Common.DipToCurrent((int) (1)));
mostCurrent._lstcats.Initialize();
mostCurrent._lstmenu.Initialize();
mostCurrent._lstchats.Initialize();
mostCurrent._lstcomments.Initialize();
// The header is filled straight from the cached shop map, without waiting for the network reply.
_makeinfo();
mostCurrent._code._setdotprogressconfig(mostCurrent.activityBA,mostCurrent._dotprogressbar);
return "";
}
public static String  _btnaddnewads_click() throws Exception{
// Copies the shop's category and subcategory ids into the add-ad screen and marks the request as
// coming from a shop before starting it.
mostCurrent._actaddnewads._catid = (int) (BA.ObjectToNumber(mostCurrent._starter._myshop.Get((Object)("catID"))));
mostCurrent._actaddnewads._subcatid = (int) (BA.ObjectToNumber(mostCurrent._starter._myshop.Get((Object)("subcatID"))));
mostCurrent._actaddnewads._fromshop = Common.True;
mostCurrent._code._startend(mostCurrent.activityBA,mostCurrent._actaddnewads.getObject(),actmyshop.getObject());
return "";
}
public static String  _btnads_click() throws Exception{
LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(mostCurrent.activityBA));
// move the tab indicator under the pressed tab
mostCurrent._lblindiactor.setLeft(_lbl.getLeft());
mostCurrent._lblindiactor.setWidth(_lbl.getWidth());
// The add-ad button is shown only on the ads tab; the chats and comments handlers hide it.
mostCurrent._btnaddnewads.setVisible(Common.True);
_makeadsui();
return "";
}
public static String  _btnback_click() throws Exception{
// Leaves through _code._startend2, passing _mm and this class; this is also the path the Back key
// takes.
mostCurrent._code._startend2(mostCurrent.activityBA,mostCurrent._mm.getObject(),actmyshop.getObject());
return "";
}
public static String  _btnchats_click() throws Exception{
LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(mostCurrent.activityBA));
mostCurrent._lblindiactor.setLeft(_lbl.getLeft());
mostCurrent._lblindiactor.setWidth(_lbl.getWidth());
mostCurrent._btnaddnewads.setVisible(Common.False);
_makechatsui();
return "";
}
public static String  _btncomment_click() throws Exception{
// The comments screen is opened with the shop converted into _actviewmenu._shop and with sending
// turned off.
mostCurrent._actviewmenu._shop = mostCurrent._json2data._json2shop(mostCurrent.activityBA,mostCurrent._starter._myshop);
mostCurrent._actcomments._issendcomment = Common.False;
mostCurrent._code._start(mostCurrent.activityBA,mostCurrent._actcomments.getObject());
return "";
}
public static String  _btncomments_click() throws Exception{
LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(mostCurrent.activityBA));
mostCurrent._lblindiactor.setLeft(_lbl.getLeft());
mostCurrent._lblindiactor.setWidth(_lbl.getWidth());
mostCurrent._btnaddnewads.setVisible(Common.False);
_makecommentsui();
return "";
}
public static String  _btnmore_click() throws Exception{
// Logs the raw shop map before converting it for the info screen.
Common.LogImpl("119726337",BA.ObjectToString(mostCurrent._starter._myshop),0);
mostCurrent._actviewmenu._shop = mostCurrent._json2data._json2shop(mostCurrent.activityBA,mostCurrent._starter._myshop);
mostCurrent._code._start(mostCurrent.activityBA,mostCurrent._actinfo.getObject());
return "";
}
/**
 * Closes the bottom sheet. An exception, such as one raised before any sheet was set up, is
 * recorded and logged rather than thrown, so other subs can call this first to close any open
 * sheet.
 */
public static String  _btnno_click() throws Exception{
try {
mostCurrent._dialog._dismiss();
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);Common.LogImpl("120119556", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
 };
return "";
}
public static String  _btnshowcomments_click() throws Exception{
_btncomment_click();
return "";
}
public static String  _btnshowinfo_click() throws Exception{
mostCurrent._code._start(mostCurrent.activityBA,mostCurrent._actinfo.getObject());
return "";
}
public static String  _btnview_click() throws Exception{
// Converts the ad map chosen in _pnladsitem_click into the details screen's ad, then closes the
// sheet before starting that screen.
mostCurrent._actdetails._ads = mostCurrent._json2data._json2ads(mostCurrent.activityBA,mostCurrent._actaddnewads._data);
mostCurrent._dialog._dismiss();
mostCurrent._code._start(mostCurrent.activityBA,mostCurrent._actdetails.getObject());
return "";
}
public static String  _btnyes_click() throws Exception{
_btnno_click();
// Sends the ID of the ad chosen in _pnladsitem_click with the user id. The loading panel covers
// the screen until _deleteads_response hides it.
mostCurrent._net._poststring(mostCurrent.activityBA,actmyshop.getObject(),"deleteAds","Complex","deleteAds","ID="+BA.ObjectToString(mostCurrent._actaddnewads._data.Get((Object)("ID")))+"&userID="+mostCurrent._code._userid);
mostCurrent._pnlloading.setVisible(Common.True);
return "";
}
/**
 * On transport success the server text is checked with _net._done. A positive answer reruns
 * _activity_resume to reload the whole page, and a negative answer shows a toast. A transport
 * failure shows a different toast.
 */
public static String  _deleteads_response(boolean _success,String _res) throws Exception{
Common.LogImpl("120054017",_res,0);
mostCurrent._pnlloading.setVisible(Common.False);
if (_success) { 
if (mostCurrent._net._done(mostCurrent.activityBA,_res.trim())) { 
_activity_resume();
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a",mostCurrent._activity.getObject());
 };
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0645\u0631\u06a9\u0632 \u0645\u0645\u06a9\u0646 \u0646\u06cc\u0633\u062a",mostCurrent._activity.getObject());
 };
return "";
}
/**
 * Gives every view and list field a fresh wrapper before the layout binds them, and loads the
 * placeholder bitmap from assets. _intview is reset to 0 here.
 */
public static String  _globals() throws Exception{
mostCurrent._gl = new Hitex_Glide();
mostCurrent._lstcats = new List();
mostCurrent._bmplaceholder = new CanvasWrapper.BitmapWrapper();
mostCurrent._bmplaceholder = Common.LoadBitmap(File.getDirAssets(),"thumbnail.jpg");
mostCurrent._lstmenu = new List();
mostCurrent._lstchats = new List();
mostCurrent._lstcomments = new List();
mostCurrent._btnrefresh = new PanelWrapper();
mostCurrent._pnlnonet = new PanelWrapper();
mostCurrent._pnltoolbarback = new PanelWrapper();
mostCurrent._pnlheader = new PanelWrapper();
mostCurrent._pnltoolbar = new PanelWrapper();
mostCurrent._dotprogressbar = new DotProgressBarWrapper();
mostCurrent._pnlloading = new PanelWrapper();
mostCurrent._pnltabs = new PanelWrapper();
mostCurrent._lblnonetdes = new LabelWrapper();
mostCurrent._lblindiactor = new LabelWrapper();
mostCurrent._btnads = new LabelWrapper();
mostCurrent._btnchats = new LabelWrapper();
mostCurrent._btncomments = new LabelWrapper();
mostCurrent._imglogo = new ImageViewWrapper();
mostCurrent._pnlscore = new PanelWrapper();
mostCurrent._lblresttitle = new LabelWrapper();
mostCurrent._lblrestcatname = new LabelWrapper();
mostCurrent._svitem = new ScrollViewWrapper();
mostCurrent._pnlitem = new PanelWrapper();
mostCurrent._lbladscount = new LabelWrapper();
mostCurrent._lblstars = new LabelWrapper();
mostCurrent._lblview = new LabelWrapper();
_intview = (int) (0);
mostCurrent._lblchatdate = new LabelWrapper();
mostCurrent._lbladstitle = new LabelWrapper();
mostCurrent._lblchatlastpm = new LabelWrapper();
mostCurrent._btnaddnewads = new PanelWrapper();
mostCurrent._dialog = new bottomsheetdialog();
mostCurrent._lbltitle = new LabelWrapper();
mostCurrent._lblpm = new LabelWrapper();
mostCurrent._lblresttime = new LabelWrapper();
mostCurrent._pnlnoitem = new PanelWrapper();
return "";
}
public static String  _loadimage(ImageViewWrapper _img,String _img_name) throws Exception{
// Remote images are loaded from _net._imageurl plus the given name, center-cropped, with the asset
// placeholder shown until they arrive.
mostCurrent._gl.Load2(mostCurrent.activityBA,mostCurrent._net._imageurl+_img_name).CenterCrop().Placeholder(mostCurrent._bmplaceholder).Into(_img);
return "";
}
public static String  _loadlocalimage(ImageViewWrapper _img,String _img_name) throws Exception{
mostCurrent._gl.Load(mostCurrent.activityBA,File.getDirAssets(),_img_name).CenterCrop().Into(_img);
return "";
}
/**
 * Draws the ads tab. The header panel is re-added at the top of the scroll panel, one 125dip card
 * per ad follows, and the view total and scroll height are updated.
 */
public static String  _makeadsui() throws Exception{
int _top = 0;
Map _m = null;
PanelWrapper _pnl = null;
Hitex_CardView _cv = null;
ImageViewWrapper _img = null;
LabelWrapper _title = null;
LabelWrapper _price = null;
LabelWrapper _time = null;
LabelWrapper _status = null;
// With at least one ad the header panel is cut off where the empty-state panel begins, so that
// panel falls outside the visible header.
if (mostCurrent._lstmenu.getSize()>0) { 
mostCurrent._pnlitem.setHeight(mostCurrent._pnlnoitem.getTop());
 };
// The header is detached from wherever it sits and re-added at 0,0, so switching tabs never leaves
// a second copy or stale rows behind.
mostCurrent._pnlitem.RemoveView();
mostCurrent._svitem.getPanel().RemoveAllViews();
mostCurrent._svitem.getPanel().AddView(mostCurrent._pnlitem.getObject(),(int) (0),(int) (0),mostCurrent._pnlitem.getWidth(),mostCurrent._pnlitem.getHeight());
// The count comes from _lstmenu in every tab, so the chats and comments tabs show the ad count
// too.
mostCurrent._lbladscount.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._lstmenu.getSize())+" \u0622\u06af\u0647\u06cc"));
// Rows start 20dip below the header. For example, a 300px header at density 1 gives a first row at
// 320px.
_top = (int) (mostCurrent._pnlitem.getHeight()+Common.DipToCurrent((int) (20)));
// total views: shop views plus the views of every ad
_intview = (int) (BA.ObjectToNumber(mostCurrent._starter._myshop.Get((Object)("view"))));
{
final BA.IterableList group38 = mostCurrent._lstmenu;
final int groupLen38 = group38.getSize()
;int index38 = 0;
;
for (; index38 < groupLen38;index38++){
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group38.Get(index38));
_pnl = new PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"pnlAdsItem");
mostCurrent._svitem.getPanel().AddView(_pnl.getObject(),(int) (0),_top,mostCurrent._svitem.getWidth(),Common.DipToCurrent((int) (125)));
_pnl.LoadLayout("pnlAdsList",mostCurrent.activityBA);
// Child views are taken by position in the pnlAdsList layout: 0 card, 1 title, 2 price, 3 time, 4
// status. The view at index 5 is hidden.
_cv = (Hitex_CardView) AbsObjectWrapper.ConvertToWrapper(new Hitex_CardView(), (CustomCardView) _pnl.GetView((int) (0)).getObject());
_img = new ImageViewWrapper();
_title = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView((int) (1)).getObject());
_price = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView((int) (2)).getObject());
_time = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView((int) (3)).getObject());
_status = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView((int) (4)).getObject());
((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView((int) (5)).getObject())).setVisible(Common.False);
_cv.setRadius(Common.DipToCurrent((int) (15)));
_cv.setElevation(Common.DipToCurrent((int) (1)));
_img.Initialize(mostCurrent.activityBA,"");
// The card's own children are replaced by a single image view filling the card (-1 for width and
// height).
_cv.getPanel().RemoveAllViews();
_cv.getPanel().AddView(_img.getObject(),(int) (0),(int) (0),(int) (-1),(int) (-1));
_title.setText(BA.ObjectToCharSequence(_m.Get((Object)("title"))));
_price.setText(BA.ObjectToCharSequence(_m.Get((Object)("price"))));
_time.setText(BA.ObjectToCharSequence(mostCurrent._code._gettimeago2(mostCurrent.activityBA,_m)));
// Only the four st codes "0", "-1", "-2" and "1" set the status text; any other code leaves the
// layout's default text.
if (_m.Get((Object)("st")).equals((Object)("0"))) { 
_status.setText(BA.ObjectToCharSequence("\u062f\u0631 \u0627\u0646\u062a\u0638\u0627\u0631 \u062a\u0627\u0626\u06cc\u062f"));
 }else if (_m.Get((Object)("st")).equals((Object)("-1"))) { 
_status.setText(BA.ObjectToCharSequence("\u0627\u0646\u062a\u0638\u0627\u0631 \u067e\u0631\u062f\u0627\u062e\u062a"));
 }else if (_m.Get((Object)("st")).equals((Object)("-2"))) { 
_status.setText(BA.ObjectToCharSequence("\u0646\u06cc\u0627\u0632\u0645\u0646\u062f \u0648\u06cc\u0631\u0627\u06cc\u0634"));
 }else if (_m.Get((Object)("st")).equals((Object)("1"))) { 
_status.setText(BA.ObjectToCharSequence("\u0645\u0646\u062a\u0634\u0631 \u0634\u062f\u0647"));
 };
// An empty image1 falls back to the bundled th.jpg; otherwise the image is loaded from the ads/
// folder.
if (_m.Get((Object)("image1")).equals((Object)("")) == false) { 
mostCurrent._net._loadimagehd(mostCurrent.activityBA,_img,"ads/"+BA.ObjectToString(_m.Get((Object)("image1"))),mostCurrent._gl);
 }else {
mostCurrent._net._loadlocalimage(mostCurrent.activityBA,_img,"th.jpg",mostCurrent._gl);
 };
// The ad map is stored on the card so _pnladsitem_click can read it back from the sender.
_pnl.setTag(_m.getObject());
// Rows stack with no gap. With the 320px start and three 125px rows, _top ends at 695.
_top = (int) (_top+_pnl.getHeight());
_intview = (int) (_intview+BA.ObjectToNumber(_m.Get((Object)("view"))));
 }
};
mostCurrent._lblview.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_intview))+" \u0628\u0627\u0631"));
// The scroll panel is at least tall enough to fill the screen below the scroll view, and otherwise
// the content plus 70dip. In the example it would be 765px unless the screen space is larger.
mostCurrent._svitem.getPanel().setHeight((int) (Common.Max(_top+Common.DipToCurrent((int) (70)),Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._svitem.getTop())));
// The empty-state panel is shown only when there are no ads.
mostCurrent._pnlnoitem.setVisible(mostCurrent._lstmenu.getSize()==0);
return "";
}
/**
 * Draws the chats tab. Each chat gets a rounded white card inset 20dip on both sides, sized to its
 * last message, with 20dip gaps between cards.
 */
public static String  _makechatsui() throws Exception{
int _top = 0;
Map _m = null;
PanelWrapper _pnl2 = null;
ColorDrawable _cd = null;
mostCurrent._pnlitem.RemoveView();
mostCurrent._svitem.getPanel().RemoveAllViews();
mostCurrent._svitem.getPanel().AddView(mostCurrent._pnlitem.getObject(),(int) (0),(int) (0),mostCurrent._pnlitem.getWidth(),mostCurrent._pnlitem.getHeight());
mostCurrent._lbladscount.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._lstmenu.getSize())+" \u0622\u06af\u0647\u06cc"));
_top = (int) (mostCurrent._pnlitem.getHeight()+Common.DipToCurrent((int) (20)));
{
final BA.IterableList group37 = mostCurrent._lstchats;
final int groupLen37 = group37.getSize()
;int index37 = 0;
;
for (; index37 < groupLen37;index37++){
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group37.Get(index37));
_pnl2 = new PanelWrapper();
_pnl2.Initialize(mostCurrent.activityBA,"pnlChats");
// The card starts 200dip tall and is shrunk below once the message height is known.
mostCurrent._svitem.getPanel().AddView(_pnl2.getObject(),Common.DipToCurrent((int) (20)),_top,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (40))),Common.DipToCurrent((int) (200)));
_pnl2.LoadLayout("pnlChatsMM",mostCurrent.activityBA);
// The text is set through the activity-level label fields rather than through _pnl2.GetView,
// unlike the ads and comments builders.
mostCurrent._lblchatlastpm.setText(BA.ObjectToCharSequence(_m.Get((Object)("pm"))));
mostCurrent._lblchatdate.setText(BA.ObjectToCharSequence(_m.Get((Object)("date"))));
mostCurrent._lbladstitle.setText(BA.ObjectToCharSequence(_m.Get((Object)("ads"))));
// grow the card to fit the last message
mostCurrent._lblchatlastpm.setHeight(mostCurrent._code._getstringheight(mostCurrent.activityBA,mostCurrent._lblchatlastpm));
// The card ends 15dip below the message label; _top then moves past the card plus a 20dip gap.
_pnl2.setHeight((int) (mostCurrent._lblchatlastpm.getTop()+mostCurrent._lblchatlastpm.getHeight()+Common.DipToCurrent((int) (15))));
_top = (int) (_top+_pnl2.getHeight()+Common.DipToCurrent((int) (20)));
_cd = new ColorDrawable();
// White fill with a 15dip corner radius and a 1dip light-grey border.
_cd.Initialize2(Colors.White,Common.DipToCurrent((int) (15)),Common.DipToCurrent((int) (1)),(int) (0xfff5f5f5));
_pnl2.setBackground(_cd.getObject());
// The chat map, including its ad entry, is stored as the card's tag.
_pnl2.setTag(_m.getObject());
 }
};
// This height is replaced two lines later by the larger of the content plus 100dip and the space
// below the scroll view.
mostCurrent._svitem.getPanel().setHeight((int) (_top+Common.DipToCurrent((int) (20))));
mostCurrent._lblview.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_intview))+" \u0628\u0627\u0631"));
mostCurrent._svitem.getPanel().setHeight((int) (Common.Max(_top+Common.DipToCurrent((int) (100)),Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._svitem.getTop())));
return "";
}
/**
 * Draws the comments tab from model._comment values. Each row is full width and starts 230dip
 * tall, then is shrunk to end 10dip below its wrapped comment text.
 */
public static String  _makecommentsui() throws Exception{
int _top = 0;
model._comment _m = null;
PanelWrapper _pnl2 = null;
LabelWrapper _lblalias = null;
LabelWrapper _lbldate = null;
PanelWrapper _pnlscore = null;
LabelWrapper _lblcomment = null;
mostCurrent._pnlitem.RemoveView();
mostCurrent._svitem.getPanel().RemoveAllViews();
mostCurrent._svitem.getPanel().AddView(mostCurrent._pnlitem.getObject(),(int) (0),(int) (0),mostCurrent._pnlitem.getWidth(),mostCurrent._pnlitem.getHeight());
mostCurrent._lbladscount.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._lstmenu.getSize())+" \u0622\u06af\u0647\u06cc"));
_top = (int) (mostCurrent._pnlitem.getHeight()+Common.DipToCurrent((int) (20)));
{
final BA.IterableList group37 = mostCurrent._lstcomments;
final int groupLen37 = group37.getSize()
;int index37 = 0;
;
for (; index37 < groupLen37;index37++){
// Entries here are model._comment objects built in _pageinfo_response, not maps like the other two
// lists.
_m = (model._comment)(group37.Get(index37));
_pnl2 = new PanelWrapper();
_pnl2.Initialize(mostCurrent.activityBA,"");
mostCurrent._svitem.getPanel().AddView(_pnl2.getObject(),(int) (0),_top,mostCurrent._svitem.getWidth(),Common.DipToCurrent((int) (230)));
_pnl2.LoadLayout("pnlComment",mostCurrent.activityBA);
// Child views are taken by position in the pnlComment layout: 0 alias, 1 date, 2 score panel, 3
// comment text.
_lblalias = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl2.GetView((int) (0)).getObject());
_lbldate = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl2.GetView((int) (1)).getObject());
_pnlscore = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _pnl2.GetView((int) (2)).getObject());
_lblcomment = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl2.GetView((int) (3)).getObject());
_lblalias.setText(BA.ObjectToCharSequence(_m.Alias));
_lblcomment.setText(BA.ObjectToCharSequence(_m.Comment));
try {
// show only the date part before the first "-"
_lbldate.setText(BA.ObjectToCharSequence(Regex.Split("-",_m.Date)[(int) (0)]));
 } 
       catch (Exception e20) {
			// If the split fails, the error is logged and the date is left blank instead of
			// stopping the loop.
			processBA.setLastException(e20);Common.LogImpl("118808854", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
_lbldate.setText(BA.ObjectToCharSequence(""));
 };
// The star count is drawn into the row's own score panel, not into the header's _pnlscore.
mostCurrent._code._starcount2(mostCurrent.activityBA,_pnlscore,_m.Star);
_lblcomment.setHeight(mostCurrent._code._getstringheight(mostCurrent.activityBA,_lblcomment));
_pnl2.setHeight((int) (_lblcomment.getHeight()+_lblcomment.getTop()+Common.DipToCurrent((int) (10))));
// Rows stack with no gap between them.
_top = (int) (_top+_pnl2.getHeight());
 }
};
mostCurrent._lblview.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_intview))+" \u0628\u0627\u0631"));
mostCurrent._svitem.getPanel().setHeight((int) (Common.Max(_top+Common.DipToCurrent((int) (100)),Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._svitem.getTop())));
return "";
}
/**
 * Fills the header from _starter._myshop: the alias, days remaining until enddate, the subcategory
 * name, the average score with stars, and a circular logo from the shop/ folder.
 */
public static String  _makeinfo() throws Exception{
mostCurrent._lblresttitle.setText(BA.ObjectToCharSequence(mostCurrent._starter._myshop.Get((Object)("alias"))));
mostCurrent._lblresttime.setText(BA.ObjectToCharSequence("\u0641\u0639\u0627\u0644 \u062a\u0627 "+BA.NumberToString(mostCurrent._code._datediff2(mostCurrent.activityBA,mostCurrent._code._date,BA.ObjectToString(mostCurrent._starter._myshop.Get((Object)("enddate")))))+" \u0631\u0648\u0632 \u062f\u06cc\u06af\u0631"));
mostCurrent._lblrestcatname.setText(BA.ObjectToCharSequence(mostCurrent._code._getsubcatname(mostCurrent.activityBA,mostCurrent._starter._lstsubcat,(int) (BA.ObjectToNumber(mostCurrent._starter._myshop.Get((Object)("subcatID")))))));
// average score = sum of stars / number of ratings (0 while there are no ratings)
mostCurrent._lblstars.setText(BA.ObjectToCharSequence(Common.NumberFormat(BA.ObjectToNumber(mostCurrent._starter._myshop.Get((Object)("star")))/(double)(Common.Max(1,BA.ObjectToNumber(mostCurrent._starter._myshop.Get((Object)("stars"))))),(int) (0),(int) (1))));
// The stars are drawn from the formatted text, so they match the one-decimal value shown. For
// example, star 9 over stars 2 gives 4.5.
mostCurrent._code._starcount(mostCurrent.activityBA,mostCurrent._pnlscore,(float)(Double.parseDouble(mostCurrent._lblstars.getText())));
// Whole averages gain a ".0". For example, star 8 over stars 2 formats as "4" and is shown as
// "4.0".
if (mostCurrent._lblstars.getText().contains(".")==Common.False) { 
mostCurrent._lblstars.setText(BA.ObjectToCharSequence(mostCurrent._lblstars.getText()+".0"));};
mostCurrent._net._loadimagecircle(mostCurrent.activityBA,mostCurrent._imglogo,"shop/"+BA.ObjectToString(mostCurrent._starter._myshop.Get((Object)("image"))),mostCurrent._gl);
return "";
}
public static String  _mnudelete_click() throws Exception{
_showalert();
return "";
}
/**
 * Closes the ad sheet and opens the add-ad screen in edit mode. It works on the ad map that
 * _pnladsitem_click left in _actaddnewads._data.
 */
public static String  _mnuedit_click() throws Exception{
_btnno_click();
mostCurrent._actaddnewads._edit = Common.True;
mostCurrent._actaddnewads._fromshop = Common.True;
mostCurrent._code._start(mostCurrent.activityBA,mostCurrent._actaddnewads.getObject());
return "";
}
/**
 * Handles the getMyPageInfo reply. Ads, comments and chats are read from the Ads, Comment and
 * Chats keys, the ads tab is drawn first, and the loading panel is hidden. A transport failure
 * shows the no-network panel instead.
 */
public static String  _pageinfo_response(boolean _success,String _res) throws Exception{
Map _m = null;
model._ads _ad = null;
Common.LogImpl("118415617",_res,0);
if (_success) { 
// An empty successful reply skips parsing and only hides the loading panel, so the lists stay
// empty.
if ((_res).equals("") == false) { 
mostCurrent._lstmenu = mostCurrent._net._json2list(mostCurrent.activityBA,_res.trim(),"Ads");
// Comments are rebuilt from scratch and converted into model._comment values.
mostCurrent._lstcomments.Initialize();
{
final BA.IterableList group7 = mostCurrent._net._json2list(mostCurrent.activityBA,_res.trim(),"Comment");
final int groupLen7 = group7.getSize()
;int index7 = 0;
;
for (; index7 < groupLen7;index7++){
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group7.Get(index7));
mostCurrent._lstcomments.Add((Object)(mostCurrent._json2data._json2comment(mostCurrent.activityBA,_m)));
 }
};
mostCurrent._lstchats.Initialize();
{
final BA.IterableList group10 = mostCurrent._net._json2list(mostCurrent.activityBA,_res.trim(),"Chats");
final int groupLen10 = group10.getSize()
;int index10 = 0;
;
for (; index10 < groupLen10;index10++){
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group10.Get(index10));
// Each chat is matched to its ad through adsID. A found ad, one with a non-empty title, is
// attached under the ad key.
_ad = mostCurrent._code._getads(mostCurrent.activityBA,(int) (BA.ObjectToNumber(_m.Get((Object)("adsID")))));
if ((_ad.Title).equals("") == false) { 
_m.Put((Object)("ad"),(Object)(_ad));
mostCurrent._lstchats.Add((Object)(_m.getObject()));
 }else {
// the ad is gone; show the sender's alias instead of the ad title
_m.Put((Object)("ad"),Common.Null);
_m.Put((Object)("ads"),_m.Get((Object)("alias")));
mostCurrent._lstchats.Add((Object)(_m.getObject()));
 };
 }
};
// The ads tab is drawn as the default view once all three lists are filled.
_makeadsui();
_unloading();
 };
_unloading();
 }else {
_unloading();
mostCurrent._pnlnonet.setVisible(Common.True);
mostCurrent._lblnonetdes.setText(BA.ObjectToCharSequence("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631"));
// The status bar is switched from white to an orange ARGB(255, 254, 177, 61) while the error panel
// shows.
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,Colors.ARGB((int) (255),(int) (254),(int) (177),(int) (61)));
 };
return "";
}
/**
 * Parks the tapped card's ad map in _actaddnewads._data and opens a 210dip bottom sheet with the
 * pnlAdsMenuDialogShop layout. The view, edit and delete actions all use that stored map.
 */
public static String  _pnladsitem_click() throws Exception{
PanelWrapper _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) Common.Sender(mostCurrent.activityBA));
mostCurrent._actaddnewads._data = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_p.getTag()));
mostCurrent._dialog._initialize(mostCurrent.activityBA,Common.DipToCurrent((int) (210)),Common.True,Common.True).LoadLayout("pnlAdsMenuDialogShop",mostCurrent.activityBA);
return "";
}
/**
 * Empty touch handlers for the overlay panels; wiring them gives the overlays touch events.
 */
public static String  _pnlloading_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlnoads_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlnocomments_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlnonet_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Replaces any open sheet with a 300dip confirmation sheet loaded from btmsheetdialog and sets its
 * fixed title and message. _btnyes_click then sends the delete, and _btnno_click closes the sheet.
 */
public static String  _showalert() throws Exception{
_btnno_click();
mostCurrent._dialog._initialize(mostCurrent.activityBA,Common.DipToCurrent((int) (300)),Common.True,Common.True).LoadLayout("btmsheetdialog",mostCurrent.activityBA);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("\u062d\u0630\u0641 \u0622\u06af\u0647\u06cc"));
mostCurrent._lblpm.setText(BA.ObjectToCharSequence("\u0622\u06cc\u0627 \u0628\u0627 \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u0622\u06af\u0647\u06cc \u062e\u0648\u062f \u0631\u0627 \u062d\u0630\u0641 \u0645\u06cc\u200c\u06a9\u0646\u06cc\u062f \u061f"));
return "";
}
/**
 * Returns the status bar to white and hides the loading overlay. _pageinfo_response calls it on
 * every path.
 */
public static String  _unloading() throws Exception{
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,Colors.White);
mostCurrent._pnlloading.setVisible(Common.False);
return "";
}
}
