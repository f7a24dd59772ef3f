/*
 * Runs the comments screen for the shop held in actviewmenu._shop, with the same BA activity
 * lifecycle: one process-wide processBA, a wait for the first layout, then "globals",
 * "activity_create" and "activity_resume". _activity_create shows the shop logo and the star row,
 * then calls _loadcomments. That posts Complex/getPageInfo, and _comments_response refills the
 * shared _lstcomments before _makeui redraws the list. Tapping a star label stores the rating in
 * _star. _btnsend_click checks the rating and the text and posts addComment, and
 * _addcomment_response hides the form and reloads. The static _lstcomments and _issendcomment
 * persist across instances, while the view fields belong to mostCurrent.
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

public class actcomments extends Activity implements B4AActivity{
	/**
	 * The instance the static handlers use. It is cleared in onPause unless dontPause is set, so a
	 * reply that arrives while the screen is paused can find it null.
	 */
	public static actcomments mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process, and passed on as the firsttime flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate in the process and reused by every later instance.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
	/**
	 * Remembers a paused, unfinished instance, so that the next onCreate can finish it.
	 */
	public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause raises activity_pause without clearing mostCurrent or marking processBA as
     * paused.
     */
    public static boolean dontPause;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * Holds model._comment records decoded by json2data. It is emptied and refilled on every
 * successful reply and read by _makeui.
 */
public static anywheresoftware.b4a.objects.collections.List _lstcomments = null;
/**
 * While true, _makeui places the send form above the rows; a successful addComment clears it.
 */
public static boolean _issendcomment = false;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svcomments = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsend = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imglogo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlstar = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcomment = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnocomment = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlnonet = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnonetdes = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlloading = null;
public ir.LearnNet.DotProgressBar.DotProgressBarWrapper _dotprogressbar = null;
public com.hitex_glide.Hitex_Glide _gl = null;
/**
 * The chosen rating, taken from a star label's tag. 0 means no rating yet and blocks sending.
 */
public int _star = 0;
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
  * Reflectively runs main's process globals; any exception becomes a RuntimeException.
  */
 public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
/**
 * Passed to the net and code helpers as this module's identity.
 */
public static Class<?> getObject() {
		return actcomments.class;
	}
@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance builds processBA; a later one finishes the instance still held
		// in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "co.eltetor.app", "co.eltetor.app.actcomments");
			
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actcomments).");
				p.finish();
			}
		}
        // The paused flag is cleared later, by afterFirstLayout or a ResumeMessage.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // Unlinks the old instance's BA until afterFirstLayout links the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The 5 ms layout poll starts here only when startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Reposts itself every 5 ms while the root has zero width, then fixes its size and runs
	 * afterFirstLayout once per creation.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Globals run before activity_create so the wrappers exist when actComments is loaded. The
	 * repeated mostCurrent check stops the resume if a newer instance replaced this one during
	 * create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "co.eltetor.app", "co.eltetor.app.actcomments");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "co.eltetor.app.actcomments", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actcomments) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actcomments) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu through reflection, and only prints a failure.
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
        // This id raises the home-click event; every other item falls through to the superclass.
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
		 * null or true consumes the key; false finishes the screen for keyCode 4 and otherwise
		 * lets the key pass on.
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
            BA.LogInfo("** Activity (actcomments) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actcomments) Pause event (activity is not paused). **");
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
     * Raises activity_resume only if the instance it was created for is still current when it
     * runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actcomments mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actcomments) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// processBA receives the intent data, while the hook gets only the request and result
		// codes.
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
 * The star row is drawn at the current _star, which is 0 right after _globals, so no stars are
 * lit. The logo comes from actviewmenu._shop.image and is loaded as a circle through the _gl
 * instance.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("actComments",mostCurrent.activityBA);
mostCurrent._code._setdotprogressconfig(mostCurrent.activityBA,mostCurrent._dotprogressbar);
mostCurrent._net._loadimagecircle(mostCurrent.activityBA,mostCurrent._imglogo,mostCurrent._actviewmenu._shop.image,mostCurrent._gl);
mostCurrent._code._starcount2(mostCurrent.activityBA,mostCurrent._pnlstar,mostCurrent._star);
_loadcomments();
return "";
}
/**
 * On failure it hides the loading panel, shows a toast and keeps the form and text. On success the
 * loading panel stays up until _comments_response hides it after the reload.
 */
public static String  _addcomment_response(boolean _success,String _data) throws Exception{
if (_success==anywheresoftware.b4a.keywords.Common.False || mostCurrent._net._done(mostCurrent.activityBA,_data.trim())==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._code._toast(mostCurrent.activityBA,"ثبت نظر انجام نشد",(Object)(mostCurrent._activity.getObject()));
if (true) return "";
 };
mostCurrent._code._toast(mostCurrent.activityBA,"نظر شما ثبت شد",(Object)(mostCurrent._activity.getObject()));
// The next _makeui then leaves the send form out.
_issendcomment = anywheresoftware.b4a.keywords.Common.False;
_loadcomments();
return "";
}
public static String  _btnback_click() throws Exception{
mostCurrent._code._activityfinish(mostCurrent.activityBA,actcomments.getObject());
return "";
}
public static String  _btnrefresh_click() throws Exception{
// Retries the same getPageInfo request, and also hides the no-network panel.
_loadcomments();
return "";
}
/**
 * The rating is checked before the text, so a user who gave neither sees only the rating toast.
 */
public static String  _btnsend_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _data = null;
if (mostCurrent._star==0) { 
mostCurrent._code._toast(mostCurrent.activityBA,"امتیاز خود را انتخاب کنید",(Object)(mostCurrent._activity.getObject()));
if (true) return "";
 };
if ((mostCurrent._txtcomment.getText().trim()).equals("")) { 
mostCurrent._code._toast(mostCurrent.activityBA,"متن نظر را بنویسید",(Object)(mostCurrent._activity.getObject()));
if (true) return "";
 };
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
// The shop is identified by actviewmenu._shop.ID under the key "Num", the same key that
// _loadcomments uses.
_data.Put((Object)("Num"),(Object)(mostCurrent._actviewmenu._shop.ID));
_data.Put((Object)("userID"),(Object)(mostCurrent._code._userid));
_data.Put((Object)("star"),(Object)(mostCurrent._star));
_data.Put((Object)("pm"),(Object)(mostCurrent._txtcomment.getText().trim()));
// The reply comes back through the "addComment" event, which _addcomment_response handles.
mostCurrent._net._postmap(mostCurrent.activityBA,actcomments.getObject(),"addComment","Complex","addComment",_data);
return "";
}
/**
 * Refills _lstcomments from the shop's getPageInfo reply, so the list is the shop's own and holds a
 * comment just sent.
 */
public static String  _comments_response(boolean _success,String _data) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
int _i = 0;
// Hidden on both the failure and the success path.
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_success==anywheresoftware.b4a.keywords.Common.False || mostCurrent._net._done(mostCurrent.activityBA,_data.trim())==anywheresoftware.b4a.keywords.Common.False) { 
// On failure the no-network panel covers the screen, and _lstcomments and the drawn rows stay as
// they were.
mostCurrent._pnlnonet.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblnonetdes.setText(BA.ObjectToCharSequence("خطا در ارتباط با سرور"));
if (true) return "";
 };
// Initialize empties the list before it is refilled, so repeated loads never duplicate comments.
_lstcomments.Initialize();
_lst = mostCurrent._net._json2list(mostCurrent.activityBA,_data.trim(),"Comment");
for (_i = 0; _i < _lst.getSize(); _i++) {
// Each element of the "Comment" array is wrapped as a Map and decoded into a model._comment.
_lstcomments.Add((Object)(mostCurrent._json2data._json2comment(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lst.Get(_i)))))));
}
_makeui();
return "";
}
public static String  _globals() throws Exception{
// New wrappers for each creation, which the actComments layout fills by view name. _star goes back
// to 0, so a recreated screen needs a new rating.
mostCurrent._svcomments = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlsend = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imglogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnlstar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._txtcomment = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblnocomment = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlnonet = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblnonetdes = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlloading = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dotprogressbar = new ir.LearnNet.DotProgressBar.DotProgressBarWrapper();
mostCurrent._gl = new com.hitex_glide.Hitex_Glide();
mostCurrent._star = 0;
return "";
}
public static String  _lblstar_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
// Star labels are tagged 1 to 5 from the right; the first N children of pnlStar light up.
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
// The tag is read as a number; tapping the label tagged 3 sets _star to 3 and lights three stars.
mostCurrent._star = (int) (BA.ObjectToNumber(_lbl.getTag()));
mostCurrent._code._starcount2(mostCurrent.activityBA,mostCurrent._pnlstar,mostCurrent._star);
return "";
}
public static String  _loadcomments() throws Exception{
// Hides any earlier network error before the new request starts.
mostCurrent._pnlnonet.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The reply comes through the "Comments" event, which _comments_response handles.
mostCurrent._net._poststring(mostCurrent.activityBA,actcomments.getObject(),"Comments","Complex","getPageInfo","Num="+BA.NumberToString(mostCurrent._actviewmenu._shop.ID)+"&userID="+mostCurrent._code._userid);
return "";
}
/**
 * The send form (while _issendcomment) then one pnlComment row per comment, filled as actviewmenu
 * and actmyshop fill them.
 */
public static String  _makeui() throws Exception{
int _top = 0;
int _i = 0;
model._comment _m = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblalias = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlscore = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcomment = null;
// Detaches pnlSend from its current parent first, because Android refuses to add a view that still
// has a parent.
mostCurrent._pnlsend.RemoveView();
mostCurrent._svcomments.getPanel().RemoveAllViews();
if (_issendcomment) { 
// The form spans the scroll view's width at its own layout height, and the rows start directly
// below it.
mostCurrent._svcomments.getPanel().AddView((android.view.View)(mostCurrent._pnlsend.getObject()),(int) (0),(int) (0),mostCurrent._svcomments.getWidth(),mostCurrent._pnlsend.getHeight());
_top = mostCurrent._pnlsend.getHeight();
 };
for (_i = 0; _i < _lstcomments.getSize(); _i++) {
_m = (model._comment)(_lstcomments.Get(_i));
_pnl2 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl2.Initialize(mostCurrent.activityBA,"");
// The 230dip height is provisional; it is replaced once the comment text has been measured.
mostCurrent._svcomments.getPanel().AddView((android.view.View)(_pnl2.getObject()),(int) (0),_top,mostCurrent._svcomments.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (230)));
_pnl2.LoadLayout("pnlComment",mostCurrent.activityBA);
// Child order in pnlComment: 0 alias, 1 date, 2 star panel, 3 comment text.
_lblalias = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl2.GetView((int) (0)).getObject())));
_lbldate = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl2.GetView((int) (1)).getObject())));
_pnlscore = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pnl2.GetView((int) (2)).getObject())));
_lblcomment = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl2.GetView((int) (3)).getObject())));
_lblalias.setText(BA.ObjectToCharSequence(_m.Alias));
_lblcomment.setText(BA.ObjectToCharSequence(_m.Comment));
// only the date part before the first "-"
_lbldate.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Regex.Split("-",_m.Date)[(int) (0)]));
// Lights as many stars in this row's score panel as the comment's Star value.
mostCurrent._code._starcount2(mostCurrent.activityBA,_pnlscore,_m.Star);
_lblcomment.setHeight(mostCurrent._code._getstringheight(mostCurrent.activityBA,_lblcomment));
// Rows have no gap: each row's height is the bottom of its comment label plus 10dip. A label at
// top 90dip that is 60dip tall gives a 160dip row.
_pnl2.setHeight((int) (_lblcomment.getHeight()+_lblcomment.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_top = (int) (_top+_pnl2.getHeight());
}
// lblNoComment is placed in the parent's coordinates, 20dip below the last row or the form. With
// no comments and no form it sits 20dip below the scroll view's top, and it is shown only when the
// list is empty.
mostCurrent._lblnocomment.setTop((int) (mostCurrent._svcomments.getTop()+_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._lblnocomment.setVisible(_lstcomments.getSize()==0);
// 100dip of extra scroll space follows the last row.
mostCurrent._svcomments.getPanel().setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
return "";
}
public static String  _process_globals() throws Exception{
// Replaces the shared list with a new, uninitialized list; _comments_response initializes it
// before adding.
_lstcomments = new anywheresoftware.b4a.objects.collections.List();
_issendcomment = false;
return "";
}
}
