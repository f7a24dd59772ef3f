/*
 * Shows one shop's profile screen, picking one of three layouts from the static _shop. Shops with
 * catID 7 get bio, working hours, address and comments. Shops flagged isPage get a title, bio and
 * follow button. All others get the info header plus a list of ad cards. onCreate waits, through
 * WaitForLayout, for the first layout pass, and only then does afterFirstLayout build activityBA,
 * run the globals and raise activity_create and activity_resume. _activity_create posts a request
 * through _net._poststring whose reply returns to the _response sub named by its event name, while
 * follow state is kept in follow.json in internal storage.
 */
package co.eltetor.app;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Each event below is raised through processBA, and each static sub reaches its views through
 * mostCurrent, so no sub may touch views while no instance is current.
 */
public class actviewmenu  extends Activity implements B4AActivity{
	/**
	 * The instance in front: set in onCreate and onResume, cleared in onPause unless dontPause is
	 * set. Static subs read it without a null check.
	 */
	public static actviewmenu mostCurrent;
	/**
	 * Reset to false in every onCreate and set by WaitForLayout once the root has a size, so
	 * afterFirstLayout runs at most once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; passed as its
	 * firsttime argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide and created only by the first onCreate; later instances reuse it, so the sub
	 * table and device scale are set up once per process.
	 */
	public static BA processBA;
	/**
	 * Per-instance and null until afterFirstLayout; onResume uses that null to tell the first
	 * resume from later ones.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem; null means onCreateOptionsMenu adds nothing and returns false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	/**
	 * False, so onCreate always requests a window without a title bar.
	 */
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves mostCurrent in place and does not
     * mark processBA paused.
     */
    public static boolean dontPause;
    /**
     * The shop being shown, replaced with a fresh model._shop by _process_globals; its fields
     * choose the layout, the request parameters and every intent built here.
     */
    public static model._shop _shop = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public com.hitex_glide.Hitex_Glide _gl = null;
public anywheresoftware.b4a.objects.collections.List _lstcats = null;
public ariagp.popup.AriaPopupMenu _popup = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmplaceholder = null;
/**
 * Ads parsed by _pageinfo_response, rebuilt from _lsttemp on each reply and drawn by
 * _makemenurecyclerviewitems.
 */
public anywheresoftware.b4a.objects.collections.List _lstmenu = null;
public anywheresoftware.b4a.objects.collections.List _lsttemp = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnrefresh = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlnonet = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltoolbarback = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltoolbar = null;
public ir.LearnNet.DotProgressBar.DotProgressBarWrapper _dotprogressbar = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlloading = null;
public com.sylavio.rv.Amir_RecyclerView _rvcats = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltabs = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnonetdes = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imglogo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpeyk = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlscore = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblscore = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblresttitle = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlnoads = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnfav = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblrestcatname = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcontact = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svitem = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbio = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblworktime = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlwork = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlshowcomments = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlitem = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnocomment = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnladdress = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbladdress = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnroute = null;
public anywheresoftware.b4a.objects.LabelWrapper _btncall = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnsite = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnshowmenu = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnfollow = null;
public b4a.example.dateutils _dateutils = null;
public co.eltetor.app.main _main = null;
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
   * Cache whether the activity_keypress and activity_keyup subs exist; null means not looked up
   * yet, so the lookup runs once per instance.
   */
  private Boolean onKeySubExist = null;
  private Boolean onKeyUpSubExist = null;
   /**
    * Creates processBA on first use, otherwise finishes any stale paused instance, then installs
    * an empty root layout and starts polling for its first measured size.
    */
   @Override
  public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
mostCurrent = this;
		// First creation in the process: build processBA, load its subs and record the display
		// density so later layout math uses this device's scale.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "co.eltetor.app", "co.eltetor.app.actviewmenu");
			
           
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// Skips itself, so a recreated instance never finishes its own activity.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actviewmenu).");
				p.finish();
			}
		}
        // Held paused until afterFirstLayout clears it, so events raised before the views exist
        // see the activity as paused.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
        	// Android requires requestFeature before any content is set, which is why this
        	// precedes setContentView.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        // Drops the previous instance's activityBA reference until afterFirstLayout stores the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is also handed to the starter helper; the delayed post here happens only when that
        // call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then pins its layout params to
	 * the measured size and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            // A pause that cleared mostCurrent stops the polling; the next creation starts a new
            // wait.
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params, fixing the root at the
			// size of its first layout pass.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Ordered setup: a new activityBA shared weakly with processBA, view ids restarted, globals
	 * built, then activity_create and activity_resume. The globals must come first because
	 * _activity_create uses the wrappers that _globals creates.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; then this
        // stale one sets nothing up.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "co.eltetor.app", "co.eltetor.app.actviewmenu");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering from zero for the views this instance will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events are raised and the activity wrapper is rebuilt
        // before the normal create path continues.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "co.eltetor.app.actviewmenu", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come from the main module via reflection; the activity's own globals are
        // then built by raising "globals".
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actviewmenu) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create handed the front to another instance, this one does not raise its
		// resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actviewmenu) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, asks Android to rebuild the options menu so items added during
        // activity_create appear; reflection keeps the call out of older API levels.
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
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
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
				        // Passes 1, the SHOW_AS_ACTION_IF_ROOM value, for items flagged addToBar;
				        // reflection keeps this off older API levels.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul before "_click" is appended, so the raised
			// name does not depend on how the item's event was cased.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home button is routed to activity_actionbarhomeclick and consumed; other items go
    // to the superclass.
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
       // The event is raised only if its sub exists, so focus changes cost nothing otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises <eventName>_click with the item title as sender and always consumes the click.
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
     * The class handed to _net._poststring and _code._activityfinish so replies and finishing
     * target this activity.
     */
    public static Class<?> getObject() {
		return actviewmenu.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.keyCode = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				if (hkd.runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true result from activity_keyup consumes the key; only false lets Android
			// handle it.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it rather than the one the
		// activity was started with.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Dismisses any open message box before activity_pause is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actviewmenu) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actviewmenu) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		// With dontPause set, the activity stays current and unpaused even though activity_pause
		// was raised.
		if (!dontPause) {
            processBA.setActivityPaused(true);
		    mostCurrent = null;
        }

        // A pause that is not a finish remembers this instance, so a recreated screen can finish
        // it in onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will skip only in the first time
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // Hands the result to processBA first, then gives the onactivityresult hook the request
        // and result codes, without the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raising "globals" runs _globals, which creates every view and list wrapper this activity
     * uses.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission, with true when its grant result is 0
     * (PERMISSION_GRANTED). Each permission is paired with the grant result at the same index.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
/**
 * Calls initializeProcessGlobals on the package's main class through reflection; any failure is
 * rethrown unchecked, which stops afterFirstLayout.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null); 
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
/**
 * Picks the layout from _shop: catID 7 loads actViewMenu3, isPage loads actViewMenuPages, anything
 * else loads actViewMenu2. Each branch fills its views and posts one request whose event name
 * (DoctorPageInfo, PageInfo2, PageInfo) picks the reply sub.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
if (_shop.catID==7) { 
mostCurrent._activity.LoadLayout("actViewMenu3",mostCurrent.activityBA);
mostCurrent._lblbio.setText(BA.ObjectToCharSequence(_shop.bio));
mostCurrent._lblpeyk.setText(BA.ObjectToCharSequence(_shop.info));
mostCurrent._lblworktime.setText(BA.ObjectToCharSequence(mostCurrent._code._getworkingtime(mostCurrent.activityBA,_shop)));
// Bio height is the measured text height plus 20dp; at density 2 a 300px text becomes 340px.
mostCurrent._lblbio.setHeight((int) (mostCurrent._code._getstringheight(mostCurrent.activityBA,mostCurrent._lblbio)+20*anywheresoftware.b4a.keywords.Common.Density));
// The work panel starts below the bio, using the bio's left offset as the gap: top 100, height 340
// and left 32 put it at 472. The address panel gets the same top.
mostCurrent._pnlwork.setTop((int) (mostCurrent._lblbio.getTop()+mostCurrent._lblbio.getHeight()+mostCurrent._lblbio.getLeft()));
mostCurrent._pnladdress.setTop((int) (mostCurrent._lblbio.getTop()+mostCurrent._lblbio.getHeight()+mostCurrent._lblbio.getLeft()));
mostCurrent._lbladdress.setText(BA.ObjectToCharSequence(_shop.address));
mostCurrent._lbladdress.setHeight((int) (mostCurrent._code._getstringheight(mostCurrent.activityBA,mostCurrent._lbladdress)+20*anywheresoftware.b4a.keywords.Common.Density));
// The route button sits below the address text but never higher than 56dp; at density 2, an
// address top of 40 and height of 30 give max(70, 112) = 112.
mostCurrent._btnroute.setTop((int) (anywheresoftware.b4a.keywords.Common.Max(mostCurrent._lbladdress.getTop()+mostCurrent._lbladdress.getHeight(),56*anywheresoftware.b4a.keywords.Common.Density)));
// The address panel ends below the route button, again using the button's left offset as bottom
// padding.
mostCurrent._pnladdress.setHeight((int) (mostCurrent._btnroute.getTop()+mostCurrent._btnroute.getHeight()+mostCurrent._btnroute.getLeft()));
mostCurrent._pnlshowcomments.setTop((int) (mostCurrent._pnladdress.getTop()+mostCurrent._pnladdress.getHeight()+mostCurrent._pnladdress.getLeft()));
// The content panel ends 56dp past the show-comments panel, and the no-comment label sits 10dp
// below that panel.
mostCurrent._pnlitem.setHeight((int) (mostCurrent._pnlshowcomments.getTop()+mostCurrent._pnlshowcomments.getHeight()+56*anywheresoftware.b4a.keywords.Common.Density));
mostCurrent._lblnocomment.setTop((int) (mostCurrent._pnlshowcomments.getTop()+mostCurrent._pnlshowcomments.getHeight()+10*anywheresoftware.b4a.keywords.Common.Density));
// A view can have only one parent, so pnlitem is detached from the activity before it is added at
// 0,0 inside the scroll view's panel.
mostCurrent._pnlitem.RemoveView();
mostCurrent._svitem.getPanel().AddView((android.view.View)(mostCurrent._pnlitem.getObject()),(int) (0),(int) (0),mostCurrent._pnlitem.getWidth(),mostCurrent._pnlitem.getHeight());
// Scroll content height is the content panel's bottom plus 120dp of slack;
// _doctorpageinfo_response later extends it as comments are added.
mostCurrent._svitem.getPanel().setHeight((int) (mostCurrent._pnlitem.getHeight()+mostCurrent._pnlitem.getTop()+120*anywheresoftware.b4a.keywords.Common.Density));
// Sends the shop ID and current user ID; the reply arrives in _doctorpageinfo_response.
mostCurrent._net._poststring(mostCurrent.activityBA,getObject(),"DoctorPageInfo","Complex","getPageInfo","Num="+BA.NumberToString(_shop.ID)+"&userID="+mostCurrent._code._userid);
// without a usable site link the call button takes the full width
if (_shop.site.length()<5) { 
mostCurrent._btnsite.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btncall.setLeft(mostCurrent._btnsite.getLeft());
// The call button is widened to the full screen width minus 40dp; on a 360dp-wide screen that is
// 320dp.
mostCurrent._btncall.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(40)));
 };
_makeinfo();
 }else 
{
// Page shops hide the loading panel at once and return early, so the dot progress setup at the end
// never runs for them; their PageInfo2 reply is only logged.
if (_shop.isPage) { 
mostCurrent._activity.LoadLayout("actViewMenuPages",mostCurrent.activityBA);
mostCurrent._lblresttitle.setText(BA.ObjectToCharSequence(_shop.alias));
mostCurrent._lblpeyk.setText(BA.ObjectToCharSequence(_shop.info));
mostCurrent._lblbio.setText(BA.ObjectToCharSequence(_shop.bio));
mostCurrent._lblbio.setHeight((int) (mostCurrent._code._getstringheight(mostCurrent.activityBA,mostCurrent._lblbio)+20*anywheresoftware.b4a.keywords.Common.Density));
// The content panel ends 56dp below the bio, then moves into the scroll view with 120dp of slack
// below it.
mostCurrent._pnlitem.setHeight((int) (mostCurrent._lblbio.getTop()+mostCurrent._lblbio.getHeight()+56*anywheresoftware.b4a.keywords.Common.Density));
mostCurrent._pnlitem.RemoveView();
mostCurrent._svitem.getPanel().AddView((android.view.View)(mostCurrent._pnlitem.getObject()),(int) (0),(int) (0),mostCurrent._pnlitem.getWidth(),mostCurrent._pnlitem.getHeight());
mostCurrent._svitem.getPanel().setHeight((int) (mostCurrent._pnlitem.getHeight()+mostCurrent._pnlitem.getTop()+120*anywheresoftware.b4a.keywords.Common.Density));
mostCurrent._net._loadimagecircle(mostCurrent.activityBA,mostCurrent._imglogo,_shop.image,mostCurrent._gl);
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._net._poststring(mostCurrent.activityBA,getObject(),"PageInfo2","Complex","getPageInfo","Num="+BA.NumberToString(_shop.ID)+"&userID="+mostCurrent._code._userid);
_makefollowui();
return "";
 }else {
// General shops post the PageInfo request, whose reply fills _lstmenu and the comments list and
// draws the ad cards.
mostCurrent._activity.LoadLayout("actViewMenu2",mostCurrent.activityBA);
mostCurrent._net._poststring(mostCurrent.activityBA,getObject(),"PageInfo","Complex","getPageInfo","Num="+BA.NumberToString(_shop.ID)+"&userID="+mostCurrent._code._userid);
mostCurrent._pnltoolbar.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnltabs.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnltoolbar.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
mostCurrent._pnltabs.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
mostCurrent._lstcats.Initialize();
mostCurrent._lstmenu.Initialize();
mostCurrent._lsttemp.Initialize();
_makeinfo();
_makefollowui();
 }}
;
// Reached only by the catID 7 and general branches, since the page branch has already returned.
mostCurrent._code._setdotprogressconfig(mostCurrent.activityBA,mostCurrent._dotprogressbar);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back runs the same finish as the back button and is consumed; every other key returns false so
// Android handles it.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_btnback_click();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _btnaddcomment_click() throws Exception{
// The flag is set before _actcomments is started so that screen opens ready to send a comment;
// _btncomment_click clears it for plain viewing.
mostCurrent._actcomments._issendcomment = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._code._start(mostCurrent.activityBA,(Object)(mostCurrent._actcomments.getObject()));
return "";
}
public static String  _btnback_click() throws Exception{
mostCurrent._code._activityfinish(mostCurrent.activityBA,getObject());
return "";
}
public static String  _btncall_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _c = null;
_c = new anywheresoftware.b4a.objects.IntentWrapper();
// A tel: URI with ACTION_VIEW hands the shop's mobile number to whatever app handles it.
_c.Initialize(_c.ACTION_VIEW,"tel:"+_shop.mobile);
mostCurrent._code._start(mostCurrent.activityBA,(Object)(_c.getObject()));
return "";
}
public static String  _btncomment_click() throws Exception{
mostCurrent._actcomments._issendcomment = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._code._start(mostCurrent.activityBA,(Object)(mostCurrent._actcomments.getObject()));
return "";
}
/**
 * Toggles the shop ID in the follow list saved in follow.json, writes the whole list back and
 * refreshes the button. With a list of [5, 9], shop 9 is removed to leave [5], and shop 3 is
 * inserted at the front to give [3, 5, 9].
 */
public static String  _btnfollow_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _ids = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
_ids = new anywheresoftware.b4a.objects.collections.List();
_ids.Initialize();
try {
_ids = mostCurrent._net._json(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"follow.json"));
 } 
       catch (Exception e13) {
			// If the file is missing or unreadable, the empty list created above is kept, so the
			// first follow creates the file with just this ID.
			processBA.setLastException(e13);Common.LogImpl("13145734",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);};
// toggle the shop in the saved follow list
if (_ids.IndexOf((Object)(_shop.ID))==-1) { 
_ids.InsertAt((int) (0),(Object)(_shop.ID));
 }else {
_ids.RemoveAt(_ids.IndexOf((Object)(_shop.ID)));
 };
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_json.Initialize2(_ids);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"follow.json",_json.ToString());
_makefollowui();
return "";
}
public static String  _btnmenu_click() throws Exception{
_btnshowmenu_click();
return "";
}
public static String  _btnroute_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _it = null;
try {
_it = new anywheresoftware.b4a.objects.IntentWrapper();
// Builds a google.navigation URI from the shop's latitude and longitude and targets the maps
// component; if it cannot be started, a toast is shown instead.
_it.Initialize("android.intent.action.VIEW","google.navigation:q="+BA.NumberToString(_shop.Location.getLatitude())+","+BA.NumberToString(_shop.Location.getLongitude()));
_it.SetComponent("googlemaps");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_it.getObject()));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);Common.ToastMessageShow(BA.ObjectToCharSequence("Google Maps Is Not Installed !"),anywheresoftware.b4a.keywords.Common.True);};
return "";
}
public static String  _btnshowcomments_click() throws Exception{
_btncomment_click();
return "";
}
public static String  _btnshowinfo_click() throws Exception{
mostCurrent._code._start(mostCurrent.activityBA,(Object)(mostCurrent._actinfo.getObject()));
return "";
}
public static String  _btnshowmenu_click() throws Exception{
// Anchors the popup to the menu button under the event name "menu", so item clicks arrive in
// _menu_menuitemclick; it holds a single item.
mostCurrent._popup.Initialize(processBA,"menu",(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._btnshowmenu.getObject()))));
mostCurrent._popup.getMenu().AddItem("گزارش تخلف");
mostCurrent._popup.Show();
return "";
}
public static String  _btnsite_click() throws Exception{
try {
// The site string goes to _code._open as is; any exception ends in a toast instead of a crash.
mostCurrent._code._open(mostCurrent.activityBA,_shop.site);
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
mostCurrent._code._toast(mostCurrent.activityBA,"لینک موردنظر موجود نیست",mostCurrent._activity.getObject());
 };
return "";
}
/**
 * Handles the DoctorPageInfo reply. An empty result only hides the loading panel, while otherwise
 * each "Comment" entry becomes a pnlComment panel stacked below pnlitem, and a failed request
 * shows the no-network panel.
 */
public static String  _doctorpageinfo_response(boolean _success,String _result) throws Exception{
int _lastpos = 0;
anywheresoftware.b4a.BA.IterableList _lst = null;
int _row = 0;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
model._comment _comment = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _aliaslbl = null;
anywheresoftware.b4a.objects.LabelWrapper _datelbl = null;
anywheresoftware.b4a.objects.PanelWrapper _pstar = null;
anywheresoftware.b4a.objects.LabelWrapper _commentlbl = null;
anywheresoftware.b4a.keywords.Common.LogImpl("1983041",_result,0);
if (_success) { 
if (_result.equals("")) { 
_unloading();
 }else {
// Comments start right below the content panel, whose height was set in _activity_create.
_lastpos = mostCurrent._pnlitem.getHeight();
_lst = mostCurrent._net._json2list(mostCurrent.activityBA,_result.trim(),"Comment");
{
final int step23 = 1;
final int limit23 = (int) (_lst.getSize()-1);
for (_row = (int) (0) ; (step23 > 0 && _row <= limit23) || (step23 < 0 && _row >= limit23); _row = ((int)(0 + _row + step23))  ) {
_map1 = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lst.Get(_row))));
// Hidden as soon as any comment is parsed, so it stays visible only when the list is empty.
mostCurrent._lblnocomment.setVisible(anywheresoftware.b4a.keywords.Common.False);
_comment = mostCurrent._json2data._json2comment(mostCurrent.activityBA,_map1);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
// Each comment panel is added 40dp tall at the running offset and resized once its text has been
// measured.
mostCurrent._svitem.getPanel().AddView((android.view.View)(_p.getObject()),(int) (0),_lastpos,mostCurrent._svitem.getWidth(),(int) (40*anywheresoftware.b4a.keywords.Common.Density));
_p.LoadLayout("pnlComment",mostCurrent.activityBA);
_aliaslbl = new anywheresoftware.b4a.objects.LabelWrapper();
// The pnlComment layout is read by child index: 0 alias, 1 date, 2 star panel, 3 comment text, so
// reordering that layout breaks this mapping.
_aliaslbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p.GetView((int) (0)).getObject())));
_datelbl = new anywheresoftware.b4a.objects.LabelWrapper();
_datelbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p.GetView((int) (1)).getObject())));
_pstar = new anywheresoftware.b4a.objects.PanelWrapper();
_pstar = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_p.GetView((int) (2)).getObject())));
_commentlbl = new anywheresoftware.b4a.objects.LabelWrapper();
_commentlbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p.GetView((int) (3)).getObject())));
_aliaslbl.setText(BA.ObjectToCharSequence(_comment.Alias));
_commentlbl.setText(BA.ObjectToCharSequence(_comment.Comment));
// only the date part before the first "-" is shown
try {
_datelbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Regex.Split("-",_comment.Date)[(int) (0)]));
 } 
       catch (Exception e43) {
			// A date that cannot be split leaves the label blank rather than stopping the loop.
			processBA.setLastException(e43);Common.LogImpl("1983061",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_datelbl.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._code._starcount2(mostCurrent.activityBA,_pstar,_comment.Star);
_commentlbl.setHeight(mostCurrent._code._getstringheight(mostCurrent.activityBA,_commentlbl));
// Panel height is the comment label's bottom plus 10dp, and the offset moves down by it: with
// pnlitem 800px and comments of 150px and 200px, the offset ends at 1150px.
_p.setHeight((int) (10*anywheresoftware.b4a.keywords.Common.Density+_commentlbl.getHeight()+_commentlbl.getTop()));
_lastpos = (int) (_lastpos+_p.getHeight());
 }
};
// The scroll content ends 120dp below the last comment.
mostCurrent._svitem.getPanel().setHeight((int) (_lastpos+120*anywheresoftware.b4a.keywords.Common.Density));
_unloading();
 };
 }else {
_unloading();
// On a failed request the no-network panel is shown with a fixed message and the status bar takes
// a fixed ARGB colour.
mostCurrent._pnlnonet.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblnonetdes.setText(BA.ObjectToCharSequence("خطا در ارتباط با سرور"));
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (254),(int) (177),(int) (61)));
 };
return "";
}
/**
 * Creates a fresh wrapper for every view and list field; loading a layout later binds the ones
 * named in it. The placeholder bitmap is read from thumbnail.jpg in the assets.
 */
public static String  _globals() throws Exception{
mostCurrent._gl = new com.hitex_glide.Hitex_Glide();
mostCurrent._lstcats = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._popup = new ariagp.popup.AriaPopupMenu();
mostCurrent._bmplaceholder = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmplaceholder = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"thumbnail.jpg");
mostCurrent._lstmenu = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lsttemp = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._btnrefresh = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlnonet = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnltoolbarback = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnltoolbar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dotprogressbar = new ir.LearnNet.DotProgressBar.DotProgressBarWrapper();
mostCurrent._pnlloading = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._rvcats = new com.sylavio.rv.Amir_RecyclerView();
mostCurrent._pnltabs = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblnonetdes = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imglogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblpeyk = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlscore = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblscore = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblresttitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlnoads = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnfav = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblrestcatname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlcontact = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._svitem = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lblbio = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblworktime = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlwork = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlshowcomments = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlitem = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblnocomment = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnladdress = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbladdress = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnroute = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btncall = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnsite = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnshowmenu = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnfollow = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _loadimage(anywheresoftware.b4a.objects.ImageViewWrapper _img,String _url) throws Exception{
// Prefixes _net._imageurl to the relative URL, center-crops, and shows the placeholder until the
// image arrives.
mostCurrent._gl.Load2(mostCurrent.activityBA,mostCurrent._net._imageurl+_url).CenterCrop().Placeholder(mostCurrent._bmplaceholder).Into(_img);
return "";
}
public static String  _loading() throws Exception{
// Shows the loading panel with a white status bar; _unloading undoes the panel.
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _loadlocalimage(anywheresoftware.b4a.objects.ImageViewWrapper _img,String _url) throws Exception{
mostCurrent._gl.Load(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_url).CenterCrop().Into(_img);
return "";
}
/**
 * Reads fav2.json from internal storage into a local list; a read or parse failure is only logged.
 */
public static String  _makefavui() throws Exception{
anywheresoftware.b4a.objects.collections.List _ids = null;
_ids = new anywheresoftware.b4a.objects.collections.List();
_ids.Initialize();
try {
_ids = mostCurrent._net._json(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fav2.json"));
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);Common.LogImpl("11441798",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);};
return "";
}
/**
 * Sets the follow button's text and colours from whether _shop.ID is in follow.json. Everything is
 * inside the try, so a missing file leaves the button as the layout drew it.
 */
public static String  _makefollowui() throws Exception{
anywheresoftware.b4a.objects.collections.List _ids = null;
_ids = new anywheresoftware.b4a.objects.collections.List();
_ids.Initialize();
try {
_ids = mostCurrent._net._json(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"follow.json"));
if (_ids.IndexOf((Object)(_shop.ID))!=-1) { 
mostCurrent._btnfollow.setText(BA.ObjectToCharSequence("دنبال شده"));
// The followed state uses a light grey background with black text; the other state uses a fixed
// ARGB background with white text.
mostCurrent._btnfollow.setColor(android.graphics.Color.LTGRAY);
mostCurrent._btnfollow.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }else {
mostCurrent._btnfollow.setText(BA.ObjectToCharSequence("دنبال کنید"));
mostCurrent._btnfollow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (39),(int) (178),(int) (255)));
mostCurrent._btnfollow.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);Common.LogImpl("13211279",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);};
return "";
}
/**
 * Fills the header from _shop (alias, info, subcategory name, star rating and circular logo) and
 * is shared by the catID 7 and general layouts.
 */
public static String  _makeinfo() throws Exception{
mostCurrent._lblresttitle.setText(BA.ObjectToCharSequence(_shop.alias));
mostCurrent._lblpeyk.setText(BA.ObjectToCharSequence(_shop.info));
mostCurrent._lblrestcatname.setText(BA.ObjectToCharSequence(_shop.subCatName));
mostCurrent._code._starcount(mostCurrent.activityBA,mostCurrent._pnlscore,_shop.Star);
// NumberFormat keeps at most one decimal, and the check below pads whole numbers, so 4 shows as
// "4.0" and 3.5 stays "3.5".
mostCurrent._lblscore.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_shop.Star,(int) (0),(int) (1))));
mostCurrent._lblscore.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// always show one decimal place
if (mostCurrent._lblscore.getText().contains(".")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lblscore.setText(BA.ObjectToCharSequence(mostCurrent._lblscore.getText()+".0"));
 };
mostCurrent._net._loadimagecircle(mostCurrent.activityBA,mostCurrent._imglogo,_shop.image,mostCurrent._gl);
return "";
}
/**
 * Draws _lstmenu as pnlAdsList panels stacked in the scroll view, starting at the no-ads panel's
 * top. Each panel carries its ad in its tag for _pnladslist_click.
 */
public static String  _makemenurecyclerviewitems() throws Exception{
int _lastpos = 0;
int _row = 0;
model._ads _ad = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
ir.cardview.Hitex_CardView _card = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.LabelWrapper _price = null;
anywheresoftware.b4a.objects.LabelWrapper _datetime = null;
anywheresoftware.b4a.objects.LabelWrapper _forilabel = null;
// pnlitem is re-parented into the scroll view's panel before the ad panels are added below it.
mostCurrent._pnlitem.RemoveView();
mostCurrent._svitem.getPanel().AddView((android.view.View)(mostCurrent._pnlitem.getObject()),(int) (0),(int) (0),mostCurrent._pnlitem.getWidth(),mostCurrent._pnlitem.getHeight());
_lastpos = mostCurrent._pnlnoads.getTop();
// The no-ads panel shows only for an empty list; the cards are drawn over its position otherwise.
mostCurrent._pnlnoads.setVisible(mostCurrent._lstmenu.getSize()==0);
{
final int step13 = 1;
final int limit13 = (int) (mostCurrent._lstmenu.getSize()-1);
for (_row = (int) (0) ; (step13 > 0 && _row <= limit13) || (step13 < 0 && _row >= limit13); _row = ((int)(0 + _row + step13))  ) {
_ad = (model._ads)(mostCurrent._lstmenu.Get(_row));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"pnlAdsList");
// Each card is 125dp tall and 20dp narrower than the scroll view.
mostCurrent._svitem.getPanel().AddView((android.view.View)(_p.getObject()),(int) (0),_lastpos,mostCurrent._svitem.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent(20),(int) (125*anywheresoftware.b4a.keywords.Common.Density));
_p.LoadLayout("pnlAdsList",mostCurrent.activityBA);
_card = new ir.cardview.Hitex_CardView();
// The pnlAdsList layout is read by child index: 0 card, 1 title, 2 price, 3 time, 5 the isFori
// marker.
_card = (ir.cardview.Hitex_CardView)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new ir.cardview.Hitex_CardView(), (com.card.CustomCardView)(_p.GetView((int) (0)).getObject())));
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_price = new anywheresoftware.b4a.objects.LabelWrapper();
_datetime = new anywheresoftware.b4a.objects.LabelWrapper();
_forilabel = new anywheresoftware.b4a.objects.LabelWrapper();
_title = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p.GetView((int) (1)).getObject())));
_price = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p.GetView((int) (2)).getObject())));
_datetime = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p.GetView((int) (3)).getObject())));
_forilabel = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p.GetView((int) (5)).getObject())));
_forilabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_forilabel.setVisible(_ad.isFori);
_card.setRadius(anywheresoftware.b4a.keywords.Common.DipToCurrent(15));
_card.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
_img.Initialize(mostCurrent.activityBA,"");
// the card shows only the ad image, filling its panel
_card.getPanel().RemoveAllViews();
_card.getPanel().AddView((android.view.View)(_img.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
_title.setText(BA.ObjectToCharSequence(_ad.Title));
_price.setText(BA.ObjectToCharSequence(_ad.Price));
_datetime.setText(BA.ObjectToCharSequence(_ad.StringTime));
if (_ad.Image1.length()>10) { 
mostCurrent._net._loadimagehd(mostCurrent.activityBA,_img,_ad.Image1,mostCurrent._gl);
 }else {
mostCurrent._net._loadlocalimage(mostCurrent.activityBA,_img,"th.jpg",mostCurrent._gl);
 };
_p.setTag((Object)(_ad));
_lastpos = (int) (_lastpos+_p.getHeight());
 }
};
// The content height is the larger of the last card plus 120dp and the no-ads panel's bottom plus
// 44dp. At density 2, a top of 600 and three cards give 1350 + 240 = 1590, which beats 600 + 200 +
// 88 = 888.
mostCurrent._svitem.getPanel().setHeight((int) (anywheresoftware.b4a.keywords.Common.Max(_lastpos+120*anywheresoftware.b4a.keywords.Common.Density,mostCurrent._pnlnoads.getTop()+mostCurrent._pnlnoads.getHeight()+44*anywheresoftware.b4a.keywords.Common.Density)));
return "";
}
/**
 * Matches the clicked item's title against the single item added in _btnshowmenu_click. That item
 * opens a mailto chooser addressed to _code._email, with a fixed subject and a text ending in the
 * shop's alias; the click is always reported as handled.
 */
public static boolean  _menu_menuitemclick(ariagp.popup.AriaMenuItemWrapper _menuitem) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _email = null;
anywheresoftware.b4a.keywords.Common.LogImpl("13080193",BA.ObjectToString(_menuitem),0);
switch (BA.switchObjectToInt(_menuitem.GetTitle(),"گزارش تخلف")) {
case 0: {
_email = new anywheresoftware.b4a.objects.IntentWrapper();
_email.Initialize("android.intent.action.SENDTO","mailto:"+mostCurrent._code._email);
_email.PutExtra("android.intent.extra.SUBJECT",(Object)("گزارش تخلف"));
_email.PutExtra("android.intent.extra.TEXT",(Object)("اطلاعات متخلف "+_shop.alias));
_email.WrapAsIntentChooser("ارسال ایمیل به پشتیبان");
mostCurrent._code._start(mostCurrent.activityBA,(Object)(_email.getObject()));
break; }
}
;
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Handles the PageInfo reply. The lists are reset, "Ads" entries are parsed into _lsttemp and
 * copied into _lstmenu, and _actcomments._lstcomments is refilled from the "Comment" entries. The
 * cards are then drawn and the loading panel hidden.
 */
public static String  _pageinfo_response(boolean _success,String _response) throws Exception{
anywheresoftware.b4a.BA.IterableList _lst = null;
int _row = 0;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.keywords.Common.LogImpl("11114113",_response,0);
if (_success) { 
if (_response.equals("")) { 
_unloading();
 }else {
// Re-initializing both lists first means a repeated reply replaces the ads rather than appending
// to them.
mostCurrent._lstmenu.Initialize();
mostCurrent._lsttemp.Initialize();
_lst = mostCurrent._net._json2list(mostCurrent.activityBA,_response.trim(),"Ads");
{
final int step6 = 1;
final int limit6 = (int) (_lst.getSize()-1);
for (_row = (int) (0) ; (step6 > 0 && _row <= limit6) || (step6 < 0 && _row >= limit6); _row = ((int)(0 + _row + step6))  ) {
_map1 = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lst.Get(_row))));
mostCurrent._lsttemp.Add((Object)(mostCurrent._json2data._json2ads(mostCurrent.activityBA,_map1)));
 }
};
mostCurrent._lstmenu.AddAll(mostCurrent._lsttemp);
// The comments list belongs to _actcomments, so this reply fills it before that screen is opened.
mostCurrent._actcomments._lstcomments.Initialize();
_lst = mostCurrent._net._json2list(mostCurrent.activityBA,_response.trim(),"Comment");
{
final int step16 = 1;
final int limit16 = (int) (_lst.getSize()-1);
for (_row = (int) (0) ; (step16 > 0 && _row <= limit16) || (step16 < 0 && _row >= limit16); _row = ((int)(0 + _row + step16))  ) {
_map1 = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lst.Get(_row))));
mostCurrent._actcomments._lstcomments.Add((Object)(mostCurrent._json2data._json2comment(mostCurrent.activityBA,_map1)));
 }
};
_makemenurecyclerviewitems();
_unloading();
 };
 }else {
// On a failed request the no-network panel is shown with a fixed message and status bar colour, as
// in the DoctorPageInfo reply.
_unloading();
mostCurrent._pnlnonet.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblnonetdes.setText(BA.ObjectToCharSequence("خطا در ارتباط با سرور"));
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (254),(int) (177),(int) (61)));
 };
return "";
}
public static String  _pageinfo2_response(boolean _success,String _response) throws Exception{
// The PageInfo2 reply is only logged; the page layout was already filled from _shop.
anywheresoftware.b4a.keywords.Common.LogImpl("11179649",_response,0);
return "";
}
/**
 * Tapping the address panel starts the same navigation intent as the route button, with the same
 * toast if it fails.
 */
public static String  _pnladdress_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _it = null;
try {
_it = new anywheresoftware.b4a.objects.IntentWrapper();
_it.Initialize("android.intent.action.VIEW","google.navigation:q="+BA.NumberToString(_shop.Location.getLatitude())+","+BA.NumberToString(_shop.Location.getLongitude()));
_it.SetComponent("googlemaps");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_it.getObject()));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);Common.ToastMessageShow(BA.ObjectToCharSequence("Google Maps Is Not Installed !"),anywheresoftware.b4a.keywords.Common.True);};
return "";
}
public static String  _pnladslist_click() throws Exception{
// the clicked panel carries its ad in the tag
mostCurrent._actdetails._ads = (model._ads)(((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))).getTag());
mostCurrent._code._start(mostCurrent.activityBA,(Object)(mostCurrent._actdetails.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
// Replaces the shared shop with an empty model._shop.
_shop = new model._shop();
return "";
}
/**
 * Every reply path ends here: the shop's FindID is set to -1, the status bar turns white and the
 * loading panel is hidden.
 */
public static String  _unloading() throws Exception{
_shop.FindID = (int) (-1);
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Empty handlers that exist as event targets, so raising these events runs nothing.
 */
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnfav_click() throws Exception{
return "";
}
public static String  _loading_touch(int _action,float _x,float _y) throws Exception{
return "";
}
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
public static String  _pnlsearch_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlsearchitem_click() throws Exception{
return "";
}
/**
 * Raises activity_resume for a later resume, but only if the instance it was posted for is still
 * the current one when it runs.
 */
private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			actviewmenu mc = mostCurrent;
			// A pause or a newer instance in the meantime cancels the resume.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actviewmenu) Resume **");
            // Checked again after setActivityPaused, since mostCurrent may change before the event
            // is raised.
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
		}
	}
    /**
     * Raises activity_keypress either directly or later from the handler. A null or true result
     * consumes the key; a false result for Back finishes the activity, and any other key then goes
     * to Android.
     */
    private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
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
}
