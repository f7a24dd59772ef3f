/*
 * Runs the chat screen as an Android activity driven by the BA runtime. Lifecycle callbacks create
 * one process-wide processBA, then wait until the root BALayout has a width. They then build a
 * per-instance activityBA and raise the "globals", "activity_create" and "activity_resume" events,
 * which land in the static underscore handlers below. _activity_create sets the title and calls
 * _refreshui, which posts GetChat through net; _getchat_response redraws the message bubbles.
 * _btnsend_click posts SendChat, and _sendchat_response stores the returned chat id and reloads.
 * The handlers reach the live instance through mostCurrent and share the static _chatid, _ads and
 * _shop.
 */
package co.eltetor.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actchat extends Activity implements B4AActivity{
	/**
	 * The instance the static handlers act on. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set, so a handler that runs while the screen is paused can see
	 * null here.
	 */
	public static actchat mostCurrent;
	/**
	 * Keeps WaitForLayout from running afterFirstLayout twice; onCreate resets it to false for
	 * each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of this process has been raised, and is passed to
	 * that event as its firsttime flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once, by the first onCreate in the process, and kept across instances; every event
	 * and hook goes through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
	/**
	 * A weak reference to an instance that paused without finishing, so that the next onCreate can
	 * finish it and keep a single live instance.
	 */
	public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    /**
     * Cached answers of subExists for the key handlers, null until the first key event asks.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * Sent with both GetChat and SendChat; _sendchat_response replaces it with the id in the server
 * reply.
 */
public static String _chatid = "";
/**
 * When initialized, _ads or _shop supplies the screen title and the adsID or shopID sent with each
 * message.
 */
public static co.eltetor.app.model._ads _ads = null;
public static co.eltetor.app.model._shop _shop = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtpm = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svchat = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlloading = null;
public ir.LearnNet.DotProgressBar.DotProgressBarWrapper _dotprogressbar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbladstitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblchatdate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblchatlastpm = null;
public b4a.example.dateutils _dateutils = null;
public co.eltetor.app.main _main = null;
public co.eltetor.app.actviewmenu _actviewmenu = null;
public co.eltetor.app.actdetails _actdetails = null;
public co.eltetor.app.actcomplex _actcomplex = null;
public co.eltetor.app.actregistershop _actregistershop = null;
public co.eltetor.app.actaddnewads _actaddnewads = null;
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
  * Calls main's initializeProcessGlobals by reflection through the package name. Any failure is
  * rethrown unchecked, which aborts afterFirstLayout.
  */
 public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
/**
 * The class object serves as this module's identity when it is passed to the net and code helpers.
 */
public static Class<?> getObject() {
		return actchat.class;
	}
@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        // Replaces the stored intent, so that getIntent returns the newest one rather than the
        // launch intent.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process builds processBA, loads its handler table and sets the
		// device scale. A later instance instead finishes the earlier one still held in
		// previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "co.eltetor.app", "co.eltetor.app.actchat");
			
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actchat).");
				p.finish();
			}
		}
        // processBA stays marked as paused until afterFirstLayout or a ResumeMessage clears the
        // flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // Drops the link to the old instance's BA; afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // wl is posted here, after 5 ms, only when startFromActivity returns true; otherwise this
        // method does not post it.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then runs afterFirstLayout once.
	 * It stops early if that has already run or if no instance is current.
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
			// Copies the measured size into the layout params, so the root keeps the size it had
			// when it was first laid out.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance BA and activity wrapper, runs the process globals and then the
	 * activity globals, and raises activity_create followed by activity_resume. The second
	 * mostCurrent check stops the resume if another instance took over during activity_create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "co.eltetor.app", "co.eltetor.app.actchat");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter before this instance loads its layouts.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "co.eltetor.app.actchat", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The order matters: _globals must create the view wrappers before _activity_create loads
        // the actChat layout into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actchat) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actchat) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Invalidates the options menu through reflection, so it is rebuilt from any items added
        // during activity_create. A failure is only printed.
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
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
		return true;
	}   
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // This item id raises activity_actionbarhomeclick and is consumed; every other item goes
        // to the superclass.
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
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item's title as the sender.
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
		 * A handler result of null or true consumes the key. A false result for keyCode 4 finishes
		 * the activity and consumes the key. A false result for any other key returns false, so
		 * onKeyDown hands the key to the superclass.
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actchat) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actchat) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears previousOne whichever instance it refers to.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly and drops the resume if that instance is no longer mostCurrent
     * when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actchat mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actchat) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards the full result to processBA, while the hook receives only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	 @Override 
	 public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}


/**
 * Loads actChat, configures the progress dots, sets the title and starts the first load. The ad's
 * Title takes precedence even if a shop is also initialized.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("actChat",mostCurrent.activityBA);
mostCurrent._code._setdotprogressconfig(mostCurrent.activityBA,mostCurrent._dotprogressbar);
// The title is the ad's, else the shop's; a chat with neither ("-1") is with support.
if (_ads!= null && _ads.IsInitialized) { 
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_ads.Title));
 }else if (_shop!= null && _shop.IsInitialized && (_shop.alias).equals("") == false) { 
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_shop.alias));
 }else {
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("پشتیبانی"));
 };
_refreshui();
return "";
}
public static String  _btnback_click() throws Exception{
// Closing is left to code._activityfinish with this class as the module.
mostCurrent._code._activityfinish(mostCurrent.activityBA,actchat.getObject());
return "";
}
/**
 * An empty or whitespace-only message shows a toast and sends nothing. Otherwise the loading panel
 * appears and five fields go to Chat/SendChat. The reply comes back through the "SendChat" event,
 * which is handled by _sendchat_response.
 */
public static String  _btnsend_click() throws Exception{
String _ad = "";
String _sh = "";
anywheresoftware.b4a.objects.collections.Map _data = null;
if ((mostCurrent._txtpm.getText().trim()).equals("")) { 
mostCurrent._code._toast(mostCurrent.activityBA,"متن پیام را بنویسید",(Object)(mostCurrent._activity.getObject()));
if (true) return "";
 };
// adsID and shopID default to "0". For example, an initialized ad with ID "17" and no shop sends
// adsID "17" and shopID "0". A shop ID is numeric and is converted to text.
_ad = "0";
if (_ads!= null && _ads.IsInitialized) { 
_ad = _ads.ID;};
_sh = "0";
if (_shop!= null && _shop.IsInitialized) { 
_sh = BA.NumberToString(_shop.ID);};
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
_data.Put((Object)("chatID"),(Object)(_chatid));
_data.Put((Object)("userID"),(Object)(mostCurrent._code._userid));
_data.Put((Object)("adsID"),(Object)(_ad));
_data.Put((Object)("shopID"),(Object)(_sh));
_data.Put((Object)("pm"),(Object)(mostCurrent._txtpm.getText().trim()));
mostCurrent._net._postmap(mostCurrent.activityBA,actchat.getObject(),"SendChat","Chat","SendChat",_data);
return "";
}
/**
 * Hides the loading panel first. On a failed request or a reply that net._done rejects, it shows a
 * toast and leaves the current bubbles in place. Otherwise it clears the scroll panel and rebuilds
 * it from the "Messages" array.
 */
public static String  _getchat_response(boolean _success,String _data) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
boolean _mine = false;
int _y = 0;
int _i = 0;
// Hidden on both paths, including the early return.
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_success==anywheresoftware.b4a.keywords.Common.False || mostCurrent._net._done(mostCurrent.activityBA,_data.trim())==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._toast(mostCurrent.activityBA,"خطا در ارتباط با سرور",(Object)(mostCurrent._activity.getObject()));
if (true) return "";
 };
mostCurrent._svchat.getPanel().RemoveAllViews();
_lst = mostCurrent._net._json2list(mostCurrent.activityBA,_data.trim(),"Messages");
_y = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
// Newest first, right under the send box; the user's own messages are indented and tinted.
for (_i = (int) (_lst.getSize()-1); _i >= 0; _i--) {
_mp = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lst.Get(_i))));
// A message is the user's own when its userID string equals code._userid.
_mine = (BA.ObjectToString(_mp.Get((Object)("userID")))).equals(mostCurrent._code._userid);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
// Own bubbles start 60dip from the left and others 10dip, and both are 100%x minus 70dip wide, so
// own bubbles end 10dip from the right edge. On a 360dip screen a bubble is 290dip wide. The
// 200dip height is provisional.
mostCurrent._svchat.getPanel().AddView((android.view.View)(_pnl.getObject()),(_mine) ? anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)) : anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_y,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)));
_pnl.LoadLayout("pnlChatsMM",mostCurrent.activityBA);
// After LoadLayout, these activity fields refer to the views of the panel just loaded, so each
// pass fills its own bubble.
mostCurrent._lbladstitle.setText(BA.ObjectToCharSequence(_mp.Get((Object)("alias"))));
mostCurrent._lblchatdate.setText(BA.ObjectToCharSequence(_mp.Get((Object)("date"))));
mostCurrent._lblchatlastpm.setText(BA.ObjectToCharSequence(_mp.Get((Object)("pm"))));
mostCurrent._lblchatlastpm.setHeight(mostCurrent._code._getstringheight(mostCurrent.activityBA,mostCurrent._lblchatlastpm));
// Sizes the bubble to the bottom of the measured message label plus 15dip.
_pnl.setHeight((int) (mostCurrent._lblchatlastpm.getTop()+mostCurrent._lblchatlastpm.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2((_mine) ? (int) (0xffe3f2fd) : anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (0xfff5f5f5));
_pnl.setBackground(_cd.getObject());
// Stacks the bubbles with a 10dip gap: the first sits at 10dip, and if it is 80dip tall the next
// sits at 100dip.
_y = (int) (_y+_pnl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
}
// Makes the scrollable height end just after the last bubble's gap.
mostCurrent._svchat.getPanel().setHeight(_y);
return "";
}
/**
 * Fresh, empty wrappers for each creation; LoadLayout attaches them to views by name.
 */
public static String  _globals() throws Exception{
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtpm = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._svchat = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlloading = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dotprogressbar = new ir.LearnNet.DotProgressBar.DotProgressBarWrapper();
mostCurrent._lbladstitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblchatdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblchatlastpm = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Resets the chat id to empty and replaces _ads and _shop with new uninitialized records.
 */
public static String  _process_globals() throws Exception{
_chatid = "";
_ads = new co.eltetor.app.model._ads();
_shop = new co.eltetor.app.model._shop();
return "";
}
public static String  _refreshui() throws Exception{
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The reply arrives through the "GetChat" event, which _getchat_response handles.
mostCurrent._net._poststring(mostCurrent.activityBA,actchat.getObject(),"GetChat","Chat","GetChat","chatID="+_chatid+"&userID="+mostCurrent._code._userid);
return "";
}
/**
 * On failure it hides the loading panel and shows a toast, keeping the typed text so the user can
 * retry. On success the loading panel stays visible, because _refreshui shows it again and
 * _getchat_response hides it.
 */
public static String  _sendchat_response(boolean _success,String _data) throws Exception{
if (_success==anywheresoftware.b4a.keywords.Common.False || mostCurrent._net._done(mostCurrent.activityBA,_data.trim())==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._code._toast(mostCurrent.activityBA,"ارسال پیام انجام نشد",(Object)(mostCurrent._activity.getObject()));
if (true) return "";
 };
// A new chat ("" or "-1") gets its id from the reply; home reloads its chat list on return.
_chatid = BA.ObjectToString(mostCurrent._net._json2root(mostCurrent.activityBA,_data.trim()).Get((Object)("chatID")));
// Clears the input only after the server accepts the message, and then marks mm's list for reload.
mostCurrent._txtpm.setText(BA.ObjectToCharSequence(""));
mostCurrent._mm._blnrefresh = anywheresoftware.b4a.keywords.Common.True;
_refreshui();
return "";
}
}
