/*
 * Lets a user create or edit a classified ad: choose a shop category and subcategory, fill in
 * title, description, price and link, attach up to five photos, upload it, and then pay for it or
 * buy upgrades. The Android lifecycle methods at the top forward to the BA runtime, which calls
 * the lowercase event subs below by name. After the first layout that order is _globals, then
 * _activity_create, then _activity_resume. Most state sits in static fields shared by every
 * instance: _edit, _fromshop and _data choose the mode, _strimage1 to _strimage5 hold local file
 * names, and the tag of _pnlloading carries the ad ID through upload, payment and upgrade. Server
 * replies arrive in the *_response subs, and billing results arrive in the myketbilling or upgrade
 * subs depending on the event prefix _myketbilling was last initialized with.
 */
package co.eltetor.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.jpegutils.ExifUtils;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.ParsAsyncDownloader.ParsAsyncDownloader;
import com.hitex_glide.Hitex_Glide;
import com.myketbilling.core.MIabResult;
import com.myketbilling.core.MPurchase;
import com.myketbilling.core.MyketBilling;

import ir.LearnNet.DotProgressBar.DotProgressBarWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import lib.bottomsheet.dialog.bottomsheetdialog;

public class actaddnewads extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance in front. It is set in onCreate and onResume and cleared in onPause unless
	 * dontPause is set. Every static event sub reaches views only through it, so those subs run
	 * only while it is non-null.
	 */
	public static actaddnewads mostCurrent;
	/**
	 * Stops WaitForLayout from calling afterFirstLayout twice; onCreate resets it to false for
	 * each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has run, and passed to that sub as its
	 * firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide BA, built by the first onCreate and reused by later instances; it raises event
	 * subs by their lowercase names.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so a later onCreate can finish
     * it and only one copy stays alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Cached result of the activity_keypress lookup; null until the first key press, so the lookup
     * runs once.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
/**
 * Gallery chooser; its events use the prefix "CC" and arrive in _cc_result.
 */
public static Phone.ContentChooser _cc;
public static JavaObject _ion;
/**
 * Holds the activity-result proxy built in _startactivityforresult, so the object stays referenced
 * while the camera or picker is open.
 */
public static Object _ion2;
/**
 * Millisecond timestamp used as the ID of a new ad in the upload map.
 */
public static String _adsid = "";
/**
 * File names inside starter._provider._sharedfolder, one per photo slot; an empty string means the
 * slot is free. Slot 1 is shown in _imgmain and slots 2 to 5 in _img1 to _img4.
 */
public static String _strimage1 = "";
public static String _strimage2 = "";
public static String _strimage3 = "";
public static String _strimage4 = "";
public static String _strimage5 = "";
/**
 * In edit mode, _intimagecount is the number of downloads started and _intimageloaded the number
 * finished; the loading panel stays up while the first is larger.
 */
public static int _intimagecount;
public static int _intimageloaded;
/**
 * Mode flags read by _activity_create, _btnregister_click, _btnback_click and
 * _uploadnewads_response. In the shown code they are cleared only by _btnback_click and
 * _process_globals.
 */
public static boolean _edit;
public static boolean _fromshop;
/**
 * The ad being edited, read through keys such as ID, title, content, price, URL, paid, hideMobile,
 * hideChat and image1 to image5. Outside edit mode it is replaced by a wrapper around a null map.
 */
public static Map _data;
/**
 * Selected category and subcategory; 0 means none chosen. _btnback_click reads them to step back
 * one level.
 */
public static int _catid;
public static int _subcatid;
public static String _catalias = "";
/**
 * Order ID and purchase time of the last consumed purchase, sent in the setPaidAds and setUpgrade
 * requests.
 */
public static String _refid = "";
public static String _reftime = "";
public static int _intprice;
/**
 * Photo slot "1" to "5" chosen by the _pnlimageN_click subs and read by _setproimage once cropping
 * is done.
 */
public static String _tag = "";
public Common __c = null;
public bottomsheetdialog _bottomdialog = null;
public Hitex_Glide _gl = null;
public MyketBilling _myketbilling = null;
public LabelWrapper _lbltitle = null;
public ScrollViewWrapper _svitem = null;
public LabelWrapper _lblalias = null;
public PanelWrapper _pnlitem = null;
public PanelWrapper _btnregister = null;
public EditTextWrapper _txtesm = null;
public EditTextWrapper _txtdes = null;
public EditTextWrapper _txtprice = null;
public ImageViewWrapper _img1 = null;
public ImageViewWrapper _img2 = null;
public ImageViewWrapper _img3 = null;
public ImageViewWrapper _img4 = null;
public ImageViewWrapper _imgmain = null;
/**
 * Besides working as a busy overlay, this panel's tag holds the ad ID used as the purchase payload
 * and in the setPaidAds and setUpgrade requests.
 */
public PanelWrapper _pnlloading = null;
public DotProgressBarWrapper _dotprogressbar = null;
public PanelWrapper _pnlfori = null;
public PanelWrapper _pnlpin = null;
/**
 * Upgrade switches. Each change goes through _refreshupgradeui, and _btnpayupgrade_click turns the
 * switches that are on into a product ID.
 */
public b4xswitch _chkfori = null;
public b4xswitch _chkpin = null;
public b4xswitch _chkallcity = null;
public b4xswitch _chkvip = null;
public b4xswitch _chknomobile = null;
public PanelWrapper _pnlnomobile = null;
public LabelWrapper _lblprice = null;
public PanelWrapper _pnlprice = null;
/**
 * Once this panel is visible the ad has been saved, and _btnback_click leaves this screen instead
 * of stepping back through the categories.
 */
public PanelWrapper _pnlresult = null;
public LabelWrapper _lblregister = null;
public EditTextWrapper _txturl = null;
public PanelWrapper _pnlselectimage = null;
public b4xswitch _chkchat = null;
public PanelWrapper _pnlnochat = null;
public LabelWrapper _icondelete1 = null;
public LabelWrapper _icondelete2 = null;
public LabelWrapper _icondelete5 = null;
public LabelWrapper _icondelete4 = null;
public LabelWrapper _icondelete3 = null;
public ImageViewWrapper _imgcat = null;
public PanelWrapper _pnlregistershop = null;
public PanelWrapper _btnpayupgrade = null;
public PanelWrapper _pnlupgrade = null;
public dateutils _dateutils = null;
public main _main = null;
public actviewmenu _actviewmenu = null;
public actdetails _actdetails = null;
public actcomplex _actcomplex = null;
public actregistershop _actregistershop = null;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first instance in the process builds processBA and loads the event subs. Later
        // instances reuse it and finish any paused earlier instance so that only one copy remains.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "co.eltetor.app", "co.eltetor.app.actaddnewads");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (actaddnewads).");
                previous.finish();
            }
        }
        // Events stay paused until afterFirstLayout runs, so no sub is raised before its views
        // exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Drops the shared reference to the previous instance's activityBA; afterFirstLayout sets
        // the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // WaitForLayout polls until the layout has a width. When startFromActivity returns true
        // the polling is posted here; otherwise the runnable was handed to the helper.
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have been created while this one was waiting for layout, and only
        // mostCurrent continues.
        if (this != mostCurrent) {
            return;
        }
        // The activity-level BA is bound to this layout. The process BA keeps only a weak
        // reference to it, so a finished instance can be collected.
        activityBA = new BA(this, layout, processBA, "co.eltetor.app", "co.eltetor.app.actaddnewads");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // Restarts view ID numbering for the views that the layouts are about to create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "co.eltetor.app.actaddnewads", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters: _globals builds the view wrappers, and activity_create then loads the
        // layout and uses those fields.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (actaddnewads) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create can start another activity; if this instance is no longer current, the
        // resume step is skipped.
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actaddnewads) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu through reflection so that onCreateOptionsMenu runs again
        // with the items added during create.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // Items are only collected here; onCreateOptionsMenu turns them into real menu entries.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists to receive the click.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When a hook returns true it has built the menu itself, and the menu items collected here
        // are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        // Returning false when there are no items means no options menu is shown.
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null) {
                mi.setIcon(bmi.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // Value 1 is SHOW_AS_ACTION_IF_ROOM, set through reflection so this code
                        // also runs where the method may not exist.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each item raises the sub named after its lowercased event name with "_click"
            // appended.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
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
        // The window focus event is raised only when an activity_windowfocuschanged sub exists.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * The class object is what navigation helpers and net callbacks receive as this screen's
     * identity.
     */
    public static Class<?> getObject() {
        return actaddnewads.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any event sub sees it.
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // On API 18 and later, Back is posted and handled after onKeyDown returns. Returning
            // true consumes it now, and runDirectly may finish the activity later.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            // Other keys go to activity_keypress synchronously, and only an unhandled key falls
            // through to the platform.
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            // A null result is treated the same as true, so the key counts as handled.
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns the newest one.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Before the first layout _activity is null, so there is nothing to pause.
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        // Closes any open message box so it doesn't outlive the paused activity.
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (actaddnewads) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (actaddnewads) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        // With dontPause the pause event is still raised, but the activity stays current and
        // events stay enabled.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An instance that is only hidden is remembered so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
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
        // activityBA exists only after the first layout. The first resume is therefore raised by
        // afterFirstLayout, and later resumes by the posted ResumeMessage.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to processBA so that the proxy created in _startactivityforresult
        // receives it as an ion event.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the "globals" event, which runs _globals.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Raises activity_permissionresult once for each requested permission, with the permission
        // name and whether it was granted.
        for (int i = 0; i < permissions.length; i++) {
            // 0 = PackageManager.PERMISSION_GRANTED
            Object[] args = {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Runs main.initializeProcessGlobals through reflection. Any failure is rethrown
            // unchecked, which aborts afterFirstLayout.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
// Cleared for new ads; edit mode reads the price back from _data["paid"] below.
_intprice = 0;
mostCurrent._activity.RemoveAllViews();
// Loading the layout binds its views to the wrapper fields that _globals created.
mostCurrent._activity.LoadLayout("actCategories",mostCurrent.activityBA);
code._setdotprogressconfig(mostCurrent.activityBA,mostCurrent._dotprogressbar);
// Removes the default EditText backgrounds so that only the layout's own styling shows.
mostCurrent._txtesm.setBackground((Drawable)(Common.Null));
mostCurrent._txtdes.setBackground((Drawable)(Common.Null));
mostCurrent._txtprice.setBackground((Drawable)(Common.Null));
mostCurrent._txturl.setBackground((Drawable)(Common.Null));
// Limits the title to 30 characters; the price field gets a limit of 20 at the end, in both modes.
code._setmaxlenght(mostCurrent.activityBA,mostCurrent._txtesm,30);
if (_edit) { 
// The ad ID is stored in the panel's tag because payment and upgrade requests read it from there.
mostCurrent._pnlloading.setTag(_data.Get("ID"));
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("\u0648\u06cc\u0631\u0627\u06cc\u0634 \u0622\u06af\u0647\u06cc"));
mostCurrent._txtesm.setText(BA.ObjectToCharSequence(_data.Get("title")));
mostCurrent._txtdes.setText(BA.ObjectToCharSequence(_data.Get("content")));
mostCurrent._txtprice.setText(BA.ObjectToCharSequence(_data.Get("price")));
mostCurrent._txturl.setText(BA.ObjectToCharSequence(_data.Get("URL")));
_catid = (int) (BA.ObjectToNumber(_data.Get("shopCatID")));
_subcatid = (int) (BA.ObjectToNumber(_data.Get("shopSubCatID")));
_intprice = (int) (BA.ObjectToNumber(_data.Get("paid")));
// The switches are on only when the stored value equals the string "1".
mostCurrent._chknomobile._setvalue(_data.Get("hideMobile").equals("1"));
mostCurrent._chkchat._setvalue(_data.Get("hideChat").equals("1"));
// For each non-empty imageN, the count goes up by one and a downloader with prefix imgDownloaderN
// starts; its finished event goes to _imgdownloaderN_finished. For example, if only image1 and
// image3 are set the count is 2, and the panel waits for both downloads.
_intimagecount = 0;
_intimageloaded = 0;
if (!_data.Get("image1").equals("")) { 
_intimagecount++;
ParsAsyncDownloader _downloader1 = new ParsAsyncDownloader();
_downloader1.Initialize(processBA,"imgDownloader1",code._imageurl+"ads/"+BA.ObjectToString(_data.Get("image1")));
// The file is saved in the shared folder under the server's name, so the slot name later matches
// the uploaded file.
_downloader1.setPath(starter._provider._sharedfolder,BA.ObjectToString(_data.Get("image1")));
 };
if (!_data.Get("image2").equals("")) { 
_intimagecount++;
ParsAsyncDownloader _downloader2 = new ParsAsyncDownloader();
_downloader2.Initialize(processBA,"imgDownloader2",code._imageurl+"ads/"+BA.ObjectToString(_data.Get("image2")));
_downloader2.setPath(starter._provider._sharedfolder,BA.ObjectToString(_data.Get("image2")));
 };
if (!_data.Get("image3").equals("")) { 
_intimagecount++;
ParsAsyncDownloader _downloader3 = new ParsAsyncDownloader();
_downloader3.Initialize(processBA,"imgDownloader3",code._imageurl+"ads/"+BA.ObjectToString(_data.Get("image3")));
_downloader3.setPath(starter._provider._sharedfolder,BA.ObjectToString(_data.Get("image3")));
 };
if (!_data.Get("image4").equals("")) { 
_intimagecount++;
ParsAsyncDownloader _downloader4 = new ParsAsyncDownloader();
_downloader4.Initialize(processBA,"imgDownloader4",code._imageurl+"ads/"+BA.ObjectToString(_data.Get("image4")));
_downloader4.setPath(starter._provider._sharedfolder,BA.ObjectToString(_data.Get("image4")));
 };
if (!_data.Get("image5").equals("")) { 
_intimagecount++;
ParsAsyncDownloader _downloader5 = new ParsAsyncDownloader();
_downloader5.Initialize(processBA,"imgDownloader5",code._imageurl+"ads/"+BA.ObjectToString(_data.Get("image5")));
_downloader5.setPath(starter._provider._sharedfolder,BA.ObjectToString(_data.Get("image5")));
 };
// Moves the form panel into the scroll panel at its own top and sizes the scroll content to the
// form's bottom edge.
mostCurrent._pnlitem.RemoveView();
mostCurrent._svitem.getPanel().AddView((View)(mostCurrent._pnlitem.getObject()),0,mostCurrent._pnlitem.getTop(),mostCurrent._pnlitem.getWidth(),mostCurrent._pnlitem.getHeight());
mostCurrent._svitem.getPanel().setHeight(mostCurrent._pnlitem.getHeight()+mostCurrent._pnlitem.getTop());
mostCurrent._btnregister.setVisible(true);
// A shop ad first gets the shop form adjustments; the edit labels set afterwards override the
// title those adjustments put in place.
if (_fromshop) { 
_addnewaddfromshop();};
mostCurrent._lblregister.setText(BA.ObjectToCharSequence("\u0648\u06cc\u0631\u0627\u06cc\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0622\u06af\u0647\u06cc"));
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("\u0648\u06cc\u0631\u0627\u06cc\u0634 \u0622\u06af\u0647\u06cc"));
mostCurrent._pnlregistershop.setVisible(false);
mostCurrent._pnlloading.setVisible(_intimagecount>0);
 }else {
// Not editing, so _data becomes a wrapper around a null map, and any earlier edit data cannot leak
// into a new ad.
_data = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null);
// A new shop ad skips category selection and returns before billing is initialized.
if (_fromshop) { 
_addnewaddfromshop();
mostCurrent._pnlloading.setVisible(false);
return "";
 };
_catid = 0;
_subcatid = 0;
// Builds the category list step by step through the ResumableSub_makeCatsUI state machine.
_makecatsui();
 };
// Billing is initialized except when code._market equals this one value. The prefix "myKetBilling"
// sends setup, purchase and consume events to the _myketbilling_* subs.
if (!code._market.equals("\u06a9\u0627\u0641\u0647\u200c\u0628\u0627\u0632\u0627\u0631")) { 
mostCurrent._myketbilling.initialize(mostCurrent.activityBA,"myKetBilling",code._myketid);
 };
code._setmaxlenght(mostCurrent.activityBA,mostCurrent._txtprice,20);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Returning true tells HandleKeyDelayed that Back was handled, so it doesn't finish the activity;
// _pnlimgtoolbar_click does the cleanup and the navigation.
if (_keycode==KeyEvent.KEYCODE_BACK) { 
_pnlimgtoolbar_click();
return true;
 };
return false;
}
public static String  _activity_resume() throws Exception{
// afterFirstLayout raises this right after activity_create, so the loading panel shown there for
// pending downloads is hidden here. Each _imgdownloaderN_finished call then sets it again through
// _checkimageloadingfinished.
mostCurrent._pnlloading.setVisible(false);
return "";
}
/**
 * Shows the form at once for a shop ad, without the price panel, the hide-mobile option or the pin
 * and fori switches. The scroll height is the top of _pnlnomobile plus the register button height
 * plus 170dip.
 */
public static String  _addnewaddfromshop() throws Exception{
mostCurrent._pnlitem.RemoveView();
mostCurrent._svitem.getPanel().RemoveAllViews();
mostCurrent._svitem.getPanel().AddView((View)(mostCurrent._pnlitem.getObject()),0,mostCurrent._pnlitem.getTop(),mostCurrent._pnlitem.getWidth(),mostCurrent._pnlitem.getHeight());
mostCurrent._btnregister.setVisible(true);
mostCurrent._pnlprice.setVisible(false);
mostCurrent._pnlitem.setVisible(true);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("\u062b\u0628\u062a \u0622\u06af\u0647\u06cc"));
mostCurrent._pnlnomobile.setVisible(false);
mostCurrent._chkpin._setvalue(false);
mostCurrent._chkfori._setvalue(false);
mostCurrent._chkpin._setvisible(false);
mostCurrent._chkfori._setvisible(false);
mostCurrent._svitem.getPanel().setHeight(mostCurrent._pnlnomobile.getTop()+mostCurrent._btnregister.getHeight()+Common.DipToCurrent(170));
mostCurrent._pnlregistershop.setVisible(false);
return "";
}
public static String  _billing_consumesucceed() throws Exception{
mostCurrent._pnlloading.setVisible(true);
// Same setPaidAds request as _myketbilling_onconsumefinished but with a different refType; it uses
// whatever _refid and _reftime hold now. The reply arrives in _setpaidads_response.
net._poststring(mostCurrent.activityBA,getObject(),"setPaidAds","Complex","setPaidAds","ID="+BA.ObjectToString(mostCurrent._pnlloading.getTag())+"&paid="+BA.NumberToString(_intprice)+"&refTime="+_reftime+"&refID="+_refid+"&userID="+code._userid+"&refType=\u0628\u0627\u0632\u0627\u0631&fori="+BA.NumberToString(0));
return "";
}
/**
 * Steps back one level, with the checks in this order: edit mode, shop ad, saved result,
 * subcategory, category, and otherwise leaving the screen. For example, with _catid 5 and
 * _subcatid 12 the first press rebuilds the subcategory list of category 5, the second shows the
 * categories, and the third goes to mm with _blnrefresh set.
 */
public static String  _btnback_click() throws Exception{
if (_edit) { 
if (_fromshop) { 
_edit = false;
_fromshop = false;
_data = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null);
code._startend2(mostCurrent.activityBA,actmyshop.getObject(),getObject());
 }else {
_edit = false;
_data = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null);
mm._blnrefresh = true;
code._startend2(mostCurrent.activityBA,mm.getObject(),getObject());
 };
 }else if (_fromshop) { 
_edit = false;
_fromshop = false;
_data = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null);
code._startend2(mostCurrent.activityBA,actmyshop.getObject(),getObject());
 }else if(mostCurrent._pnlresult.getVisible()) { 
_edit = false;
_fromshop = false;
_data = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null);
mm._blnrefresh = true;
code._startend2(mostCurrent.activityBA,mm.getObject(),getObject());
 }else if (_subcatid!=0) { 
_subcatid = 0;
mostCurrent._svitem.getPanel().RemoveAllViews();
_makesubcatsui(_catid);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_catalias));
 }else if (_catid!=0) { 
_catid = 0;
_subcatid = 0;
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("\u0627\u0646\u062a\u062e\u0627\u0628 \u062f\u0633\u062a\u0647"));
mostCurrent._svitem.getPanel().RemoveAllViews();
_makecatsui();
 }else {
_edit = false;
_data = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null);
mm._blnrefresh = true;
code._startend2(mostCurrent.activityBA,mm.getObject(),getObject());
 };
return "";
}
public static String  _btnpaybazaar_click() throws Exception{
// The product ID is "ads" when starter._limited is true and empty otherwise. The ad ID in
// _pnlloading's tag is the purchase payload.
String _refrencid = "";
try { 
if (starter._limited) { 
_refrencid = "ads";
 }else {
_refrencid = "";
 };
Common.LogImpl("114680070",_refrencid,0);
Common.LogImpl("114680071",BA.ObjectToString(mostCurrent._pnlloading.getTag()),0);
// Without billing initialized for this market the purchase flow is not started.
if (!code._market.equals("\u06a9\u0627\u0641\u0647\u200c\u0628\u0627\u0632\u0627\u0631")) { 
mostCurrent._myketbilling.launchPurchaseFlow(_refrencid,BA.ObjectToString(mostCurrent._pnlloading.getTag()));
 };
} 
catch (Exception e) {
processBA.setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()),true);
code._startend2(mostCurrent.activityBA,mm.getObject(),getObject());
 };
return "";
}
public static String  _btnpayupgrade_click() throws Exception{
String _producid = "";
// The product ID is built in a fixed order: Fori, Pin, Vitrin, then city. For example, pin plus
// all-city gives "Pincity" before _totitle and the replace are applied.
if (mostCurrent._chkfori._getvalue()) { 
_producid = _producid+"Fori";};
if (mostCurrent._chkpin._getvalue()) { 
_producid = _producid+"Pin";};
if (mostCurrent._chkvip._getvalue()) { 
_producid = _producid+"Vitrin";};
if (mostCurrent._chkallcity._getvalue()) { 
_producid = _producid+"city";};
_producid = code._totitle(mostCurrent.activityBA,_producid).replace("City","city");
Common.LogImpl("115925265",_producid,0);
// The product ID is kept in the activity tag because _upgrade_consumesucceed sends it as
// productID.
mostCurrent._activity.setTag(_producid);
if (!code._market.equals("\u06a9\u0627\u0641\u0647\u200c\u0628\u0627\u0632\u0627\u0631")) { 
mostCurrent._myketbilling.launchPurchaseFlow(_producid,BA.ObjectToString(mostCurrent._activity.getTag()));
 };
return "";
}
public static String  _btnregister_click() throws Exception{
ConcreteViewWrapper _v = null;
EditTextWrapper _t = null;
List _l = null;
Map _d = null;
// A millisecond timestamp serves as the new ad's ID; in edit mode it is replaced by _data["ID"]
// further down.
_adsid = BA.NumberToString(DateTime.getNow());
_v = new ConcreteViewWrapper();
{
// Walks every view under the activity and checks each EditText it finds.
final BA.IterableList group5 = mostCurrent._activity.GetAllViewsRecursive();
final int groupLen5 = group5.getSize()
;int index5 = 0;
;
for (; index5 < groupLen5;index5++){
_v.setObject((View)(group5.Get(index5)));
if (_v.getObjectOrNull() instanceof EditText) { 
_t = new EditTextWrapper();
_t.setObject((EditText)(_v.getObject()));
// the "site" field may stay empty
if (!BA.ObjectToString(_t.getTag()).equals("site")) { 
// An empty field, or one containing an apostrophe, stops the upload; that field's hint is shown as
// a toast and the field gets focus.
if ((_t.getText()).equals("") || _t.getText().contains("'")) { 
code._toast(mostCurrent.activityBA,_t.getHint(),mostCurrent._activity.getObject());
_t.RequestFocus();
return "";
 };
 };
 };
 }
};
// Only slots whose file still exists are attached, and each keeps its own slot name. If slot 2 was
// cleared, the list holds Image1 and Image3 without renumbering.
_l = new List();
_l.Initialize();
if (!_strimage1.equals("")) { 
if (File.Exists(starter._provider._sharedfolder,_strimage1)) { 
_l.Add(Common.createMap(new Object[] {"Name","Image1","Path",File.Combine(starter._provider._sharedfolder,_strimage1)}).getObject());
 };
 };
if (!_strimage2.equals("")) { 
if (File.Exists(starter._provider._sharedfolder,_strimage2)) { 
_l.Add(Common.createMap(new Object[] {"Name","Image2","Path",File.Combine(starter._provider._sharedfolder,_strimage2)}).getObject());
 };
 };
if (!_strimage3.equals("")) { 
if (File.Exists(starter._provider._sharedfolder,_strimage3)) { 
_l.Add(Common.createMap(new Object[] {"Name","Image3","Path",File.Combine(starter._provider._sharedfolder,_strimage3)}).getObject());
 };
 };
if (!_strimage4.equals("")) { 
if (File.Exists(starter._provider._sharedfolder,_strimage4)) { 
_l.Add(Common.createMap(new Object[] {"Name","Image4","Path",File.Combine(starter._provider._sharedfolder,_strimage4)}).getObject());
 };
 };
if (!_strimage5.equals("")) { 
if (File.Exists(starter._provider._sharedfolder,_strimage5)) { 
_l.Add(Common.createMap(new Object[] {"Name","Image5","Path",File.Combine(starter._provider._sharedfolder,_strimage5)}).getObject());
 };
 };
_d = new Map();
_d.Initialize();
// The server operation is the "OS" key; it starts as addNewAds and becomes editAds in edit mode.
_d.Put("Action","Complex");
_d.Put("OS","addNewAds");
_d.Put("userID",code._get(mostCurrent.activityBA,"userID"));
_d.Put("title",mostCurrent._txtesm.getText());
_d.Put("content",mostCurrent._txtdes.getText());
_d.Put("city",code._getcity(mostCurrent.activityBA).Alias);
_d.Put("price",mostCurrent._txtprice.getText());
_d.Put("URL",mostCurrent._txturl.getText());
_d.Put("paid",_intprice);
_d.Put("ID",_adsid);
_d.Put("limited",starter._limited);
// Both flags default to 0 and become 1 only when the matching switch is on.
_d.Put("hideMobile",0);
_d.Put("hideChat",0);
if (mostCurrent._chknomobile._getvalue()) { 
_d.Put("hideMobile",1);};
if (mostCurrent._chkchat._getvalue()) { 
_d.Put("hideChat",1);};
_d.Put("shopCatID",_catid);
_d.Put("shopSubCatID",_subcatid);
_d.Put("image1",_strimage1);
_d.Put("image2",_strimage2);
_d.Put("image3",_strimage3);
_d.Put("image4",_strimage4);
_d.Put("image5",_strimage5);
// Shop ads carry the shop number and alias from starter._myshop; user ads send 0 and an empty shop
// name.
if (_fromshop) { 
_d.Put("type","Shop");
_d.Put("shopID",starter._myshop.Get("Num"));
_d.Put("shop",starter._myshop.Get("alias"));
 }else {
_d.Put("type","User");
_d.Put("shopID",0);
_d.Put("shop","");
 };
// An edit keeps the original server ID and leaves the upgrade flags out, so the map does not reset
// them.
if (_edit) { 
_d.Put("OS","editAds");
_d.Put("ID",_data.Get("ID"));
 }else {
_d.Put("fori",0);
_d.Put("nardeban",0);
_d.Put("pin",0);
_d.Put("vitrin",0);
_d.Put("showAll",0);
 };
// The reply comes back through the event name "uploadNewAds" in _uploadnewads_response, and the
// overlay stays visible until that sub hides it.
net._postdatawithfiles(mostCurrent.activityBA,getObject(),"uploadNewAds",_d,_l);
mostCurrent._pnlloading.setVisible(true);
return "";
}
public static String  _btnreturntohome_click() throws Exception{
_pnlimgtoolbar_click();
return "";
}
/**
 * Result of the gallery chooser. The picked image is sampled to at most 1024 pixels per side and
 * saved as JPEG at quality 25 under the FN name in the shared folder. actcrop is then opened, and
 * it calls back SetProImage, which runs _setproimage.
 */
public static String  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
CanvasWrapper.BitmapWrapper _bmp = null;
File.OutputStreamWrapper _out = null;
if (_success) { 
_bmp = Common.LoadBitmapSample(_dir,_filename,1024,1024);
_out = File.OpenOutput(starter._provider._sharedfolder,code._get(mostCurrent.activityBA,"FN"),false);
_bmp.WriteToStream(_out.getObject(),25,BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
actcrop._filename = code._get(mostCurrent.activityBA,"FN");
actcrop._streventname = "SetProImage";
actcrop._objactivity = getObject();
code._start(mostCurrent.activityBA,actcrop.getObject());
 }else {
// Cancelling the chooser only shows a toast; the slot stays as it was.
code._toast(mostCurrent.activityBA,"\u0634\u0645\u0627 \u0639\u06a9\u0633\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u06a9\u0631\u062f\u06cc\u062f",mostCurrent._activity.getObject());
 };
return "";
}
public static String  _checkimageloadingfinished() throws Exception{
// For example, with 3 downloads started and 2 finished the panel stays visible, and it hides once
// the third finishes.
mostCurrent._pnlloading.setVisible(_intimagecount>_intimageloaded);
return "";
}
public static String  _chkallcity_valuechanged(boolean _value) throws Exception{
// Every switch change reruns _refreshupgradeui, so the pay button always matches the switches that
// are on.
_refreshupgradeui();
return "";
}
public static String  _chkfori_valuechanged(boolean _value) throws Exception{
_refreshupgradeui();
return "";
}
public static String  _chkpin_valuechanged(boolean _value) throws Exception{
_refreshupgradeui();
return "";
}
public static String  _chkvip_valuechanged(boolean _value) throws Exception{
_refreshupgradeui();
return "";
}
public static Object  _getba() throws Exception{
// Reads the static processBA field through JavaObject so that _startactivityforresult can call
// startActivityForResult on it.
JavaObject _jo = new JavaObject();
// the class prints as "class co.eltetor.app.actaddnewads"; strip the "class " prefix
_jo.InitializeStatic(BA.ObjectToString(getObject()).substring(6));
return _jo.GetField("processBA");
}
public static String  _getfromcamera() throws Exception{
_takepicture();
return "";
}
public static String  _getfromgallery() throws Exception{
// Chooser events use the "CC" prefix and arrive in _cc_result.
_cc.Initialize("CC");
_cc.Show(processBA,"image/*","Choose image");
return "";
}
/**
 * Runs on each activity creation. It resets the image names, the counters and the payment
 * references, but not _edit, _fromshop, _data or the category IDs, which callers set before
 * starting this screen.
 */
public static String  _globals() throws Exception{
mostCurrent._bottomdialog = new bottomsheetdialog();
mostCurrent._gl = new Hitex_Glide();
mostCurrent._myketbilling = new MyketBilling();
_adsid = "";
_strimage1 = "";
_strimage2 = "";
_strimage3 = "";
_strimage4 = "";
_strimage5 = "";
_intimagecount = 0;
_intimageloaded = 0;
_catalias = "";
_refid = "";
_reftime = "";
mostCurrent._lbltitle = new LabelWrapper();
mostCurrent._svitem = new ScrollViewWrapper();
mostCurrent._lblalias = new LabelWrapper();
mostCurrent._pnlitem = new PanelWrapper();
mostCurrent._btnregister = new PanelWrapper();
mostCurrent._txtesm = new EditTextWrapper();
mostCurrent._txtdes = new EditTextWrapper();
mostCurrent._txtprice = new EditTextWrapper();
mostCurrent._img1 = new ImageViewWrapper();
mostCurrent._img2 = new ImageViewWrapper();
mostCurrent._img3 = new ImageViewWrapper();
mostCurrent._img4 = new ImageViewWrapper();
mostCurrent._imgmain = new ImageViewWrapper();
mostCurrent._pnlloading = new PanelWrapper();
mostCurrent._dotprogressbar = new DotProgressBarWrapper();
mostCurrent._pnlfori = new PanelWrapper();
mostCurrent._pnlpin = new PanelWrapper();
mostCurrent._chkfori = new b4xswitch();
mostCurrent._chkpin = new b4xswitch();
mostCurrent._chkallcity = new b4xswitch();
mostCurrent._chkvip = new b4xswitch();
mostCurrent._chknomobile = new b4xswitch();
mostCurrent._pnlnomobile = new PanelWrapper();
mostCurrent._lblprice = new LabelWrapper();
_intprice = 0;
mostCurrent._pnlprice = new PanelWrapper();
mostCurrent._pnlresult = new PanelWrapper();
mostCurrent._lblregister = new LabelWrapper();
mostCurrent._txturl = new EditTextWrapper();
mostCurrent._pnlselectimage = new PanelWrapper();
mostCurrent._chkchat = new b4xswitch();
mostCurrent._pnlnochat = new PanelWrapper();
mostCurrent._icondelete1 = new LabelWrapper();
mostCurrent._icondelete2 = new LabelWrapper();
mostCurrent._icondelete5 = new LabelWrapper();
mostCurrent._icondelete4 = new LabelWrapper();
mostCurrent._icondelete3 = new LabelWrapper();
mostCurrent._imgcat = new ImageViewWrapper();
mostCurrent._pnlregistershop = new PanelWrapper();
mostCurrent._btnpayupgrade = new PanelWrapper();
mostCurrent._pnlupgrade = new PanelWrapper();
return "";
}
public static String  _icondelete_click() throws Exception{
LabelWrapper _lbl = null;
String _lbltag = "";
// The clicked delete icon's tag ("1" to "5") names the slot. Slot 1 clears _imgmain, and slots 2
// to 5 clear _img1 to _img4.
_lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(Common.Sender(mostCurrent.activityBA)));
_lbltag = BA.ObjectToString(_lbl.getTag());
_lbl.setVisible(false);
// switchObjectToInt returns the index of the matching string; a tag outside "1" to "5" matches no
// case and only the icon gets hidden.
switch (BA.switchObjectToInt(_lbltag,"1","2","3","4","5")) {
case 0: {
// Only the slot name is cleared, so _btnregister_click leaves this slot out of the upload.
_strimage1 = "";
mostCurrent._imgmain.setBackground((Drawable)(Common.Null));
mostCurrent._imgmain.setBitmap((Bitmap)(Common.Null));
mostCurrent._imgmain.setVisible(false);
 break; }
case 1: {
_strimage2 = "";
mostCurrent._img1.setBackground((Drawable)(Common.Null));
mostCurrent._img1.setBitmap((Bitmap)(Common.Null));
mostCurrent._img1.setVisible(false);
 break; }
case 2: {
_strimage3 = "";
mostCurrent._img2.setBackground((Drawable)(Common.Null));
mostCurrent._img2.setBitmap((Bitmap)(Common.Null));
mostCurrent._img2.setVisible(false);
 break; }
case 3: {
_strimage4 = "";
mostCurrent._img3.setBackground((Drawable)(Common.Null));
mostCurrent._img3.setBitmap((Bitmap)(Common.Null));
mostCurrent._img3.setVisible(false);
 break; }
case 4: {
_strimage5 = "";
mostCurrent._img4.setBackground((Drawable)(Common.Null));
mostCurrent._img4.setBitmap((Bitmap)(Common.Null));
mostCurrent._img4.setVisible(false);
 break; }
}
;
return "";
}
public static String  _imgdownloader1_finished(String _path) throws Exception{
// A finished download counts only if its file is in the shared folder; otherwise the counter is
// left as it is.
if (File.Exists(starter._provider._sharedfolder,BA.ObjectToString(_data.Get("image1")))) { 
mostCurrent._gl = new Hitex_Glide();
// Clears the view tag before the Glide load, which draws the file center-cropped into the slot
// view.
mostCurrent._imgmain.setTag(Common.Null);
mostCurrent._imgmain.setVisible(true);
mostCurrent._gl.Load(mostCurrent.activityBA,starter._provider._sharedfolder,BA.ObjectToString(_data.Get("image1"))).CenterCrop().Into(mostCurrent._imgmain);
// Setting the slot name means an unchanged photo is uploaded again when the edit is saved.
_strimage1 = BA.ObjectToString(_data.Get("image1"));
_intimageloaded++;
_checkimageloadingfinished();
 };
return "";
}
public static String  _imgdownloader2_finished(String _path) throws Exception{
if (File.Exists(starter._provider._sharedfolder,BA.ObjectToString(_data.Get("image2")))) { 
mostCurrent._gl = new Hitex_Glide();
mostCurrent._img1.setTag(Common.Null);
mostCurrent._img1.setVisible(true);
mostCurrent._gl.Load(mostCurrent.activityBA,starter._provider._sharedfolder,BA.ObjectToString(_data.Get("image2"))).CenterCrop().Into(mostCurrent._img1);
_strimage2 = BA.ObjectToString(_data.Get("image2"));
_intimageloaded++;
_checkimageloadingfinished();
 };
return "";
}
public static String  _imgdownloader3_finished(String _path) throws Exception{
if (File.Exists(starter._provider._sharedfolder,BA.ObjectToString(_data.Get("image3")))) { 
mostCurrent._gl = new Hitex_Glide();
mostCurrent._img2.setTag(Common.Null);
mostCurrent._img2.setVisible(true);
mostCurrent._gl.Load(mostCurrent.activityBA,starter._provider._sharedfolder,BA.ObjectToString(_data.Get("image3"))).CenterCrop().Into(mostCurrent._img2);
_strimage3 = BA.ObjectToString(_data.Get("image3"));
_intimageloaded++;
_checkimageloadingfinished();
 };
return "";
}
public static String  _imgdownloader4_finished(String _path) throws Exception{
if (File.Exists(starter._provider._sharedfolder,BA.ObjectToString(_data.Get("image4")))) { 
mostCurrent._gl = new Hitex_Glide();
mostCurrent._img3.setTag(Common.Null);
mostCurrent._img3.setVisible(true);
mostCurrent._gl.Load(mostCurrent.activityBA,starter._provider._sharedfolder,BA.ObjectToString(_data.Get("image4"))).CenterCrop().Into(mostCurrent._img3);
_strimage4 = BA.ObjectToString(_data.Get("image4"));
_intimageloaded++;
_checkimageloadingfinished();
 };
return "";
}
public static String  _imgdownloader5_finished(String _path) throws Exception{
if (File.Exists(starter._provider._sharedfolder,BA.ObjectToString(_data.Get("image5")))) { 
mostCurrent._gl = new Hitex_Glide();
mostCurrent._img4.setTag(Common.Null);
mostCurrent._img4.setVisible(true);
mostCurrent._gl.Load(mostCurrent.activityBA,starter._provider._sharedfolder,BA.ObjectToString(_data.Get("image5"))).CenterCrop().Into(mostCurrent._img4);
_strimage5 = BA.ObjectToString(_data.Get("image5"));
_intimageloaded++;
_checkimageloadingfinished();
 };
return "";
}
public static void  _ion_event(String _methodname,Object[] _args) throws Exception{
// Receives the proxy events from _startactivityforresult; _args holds the result code and the
// returned intent.
ResumableSub_ion_Event rsub = new ResumableSub_ion_Event(null,_methodname,_args);
rsub.resume(processBA, null);
}
public static String  _loadlocalimage(ImageViewWrapper _imggl,LabelWrapper _lblicon,String _fullpath) throws Exception{
// Clears the old background, tag and bitmap before loading, so a replaced photo doesn't flash its
// old image.
mostCurrent._gl = new Hitex_Glide();
_imggl.setBackground((Drawable)(Common.Null));
_imggl.setTag(Common.Null);
_imggl.setBitmap((Bitmap)(Common.Null));
_imggl.setVisible(true);
mostCurrent._gl.Load(mostCurrent.activityBA,starter._provider._sharedfolder,_fullpath).CenterCrop().Into(_imggl);
// Brings the photo and then its delete icon to the front so the icon stays on top.
_imggl.BringToFront();
_lblicon.BringToFront();
_lblicon.setVisible(true);
return "";
}
public static void  _makecatsui() throws Exception{
// Starts the state machine, which runs until its first Sleep and then continues from the message
// loop.
ResumableSub_makeCatsUI rsub = new ResumableSub_makeCatsUI(null);
rsub.resume(processBA, null);
}
public static void  _makesubcatsui(int _id) throws Exception{
ResumableSub_makeSubCatsUI rsub = new ResumableSub_makeSubCatsUI(null,_id);
rsub.resume(processBA, null);
}
public static String  _myketbilling_onconsumefinished(MIabResult _result,MPurchase _purchase) throws Exception{
// On success the order ID and purchase time are stored and the paid flag is reported through
// setPaidAds. The reply arrives in _setpaidads_response.
if (_result.isSuccessful()) { 
_refid = _purchase.getOrderId();
_reftime = BA.NumberToString(_purchase.getPurchaseTime());
mostCurrent._pnlloading.setVisible(true);
net._poststring(mostCurrent.activityBA,getObject(),"setPaidAds","Complex","setPaidAds","ID="+BA.ObjectToString(mostCurrent._pnlloading.getTag())+"&paid="+BA.NumberToString(_intprice)+"&refTime="+_reftime+"&refID="+_refid+"&userID="+code._userid+"&refType=\u0645\u0627\u06cc\u06a9\u062a&fori="+BA.NumberToString(0));
 }else {
code._toast(mostCurrent.activityBA,"\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0631\u06cc\u062f \u0634\u0645\u0627 \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f",Common.Null);
 };
return "";
}
public static String  _myketbilling_oniabpurchasefinished(MIabResult _result,MPurchase _purchase) throws Exception{
// CallSubDelayed2 runs the consume step after this event handler has returned.
if (_result.IsInitialized() && _result.isSuccessful()) { 
Common.CallSubDelayed2(processBA,getObject(),"myKetConsumeProduct",_purchase);
 }else {
code._toast(mostCurrent.activityBA,"\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0631\u06cc\u062f \u0634\u0645\u0627 \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f",Common.Null);
Common.LogImpl("114745605",_result.getErrorMsg(),0);
 };
return "";
}
public static String  _myketbilling_oniabsetupfinished(MIabResult _result) throws Exception{
Common.LogImpl("111927553","myKetBilling_onIabSetupFinished\t"+_result.getErrorMsg()+"\t"+BA.ObjectToString(_result.isSuccessful()),0);
// When setup fails a toast is shown and the user is sent to mm.
if (_result.isSuccessful()) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u0632 \u067e\u0631\u062f\u0627\u062e\u062a \u062f\u0631\u0648\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u06cc \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0645\u06cc\u06a9\u0646\u062f"),false);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u0632 \u067e\u0631\u062f\u0627\u062e\u062a \u062f\u0631\u0648\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u06cc \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0646\u0645\u06cc\u06a9\u0646\u062f"),false);
code._startend2(mostCurrent.activityBA,mm.getObject(),getObject());
 };
return "";
}
public static String  _myketconsumeproduct(MPurchase _purchase) throws Exception{
mostCurrent._pnlloading.setVisible(true);
// The consume result arrives in _myketbilling_onconsumefinished.
mostCurrent._myketbilling.consumeAsync(_purchase);
return "";
}
public static Object  _parseuri(String _path) throws Exception{
Reflection _refl = new Reflection();
return _refl.RunStaticMethod("android.net.Uri","parse",new Object[]{"file://"+_path},new String[]{"java.lang.String"});
}
public static String  _pickimage() throws Exception{
// The picker's result goes through _startactivityforresult and arrives in _ion_event.
IntentWrapper _i = new IntentWrapper();
_i.Initialize("android.intent.action.PICK","");
_i.SetType("image/*");
_i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
_startactivityforresult(_i);
return "";
}
public static String  _pnlcamera_click() throws Exception{
try { 
// The dialog is hidden first. A failure opening the camera is only logged, and the user can try
// again.
mostCurrent._bottomdialog._hide();
_getfromcamera();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("114876677",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _pnlcat_click() throws Exception{
PanelWrapper _p = null;
model._shopcat _c = null;
// Each category row's tag holds its model._shopcat, which was set in ResumableSub_makeCatsUI.
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Sender(mostCurrent.activityBA)));
_c = (model._shopcat)(_p.getTag());
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_c.Alias));
// The subcategory list starts building before the IDs are stored; it reads _id from its own
// argument, so the order has no effect.
_makesubcatsui(_c.ID);
_catid = _c.ID;
_catalias = _c.Alias;
return "";
}
public static String  _pnlfori_click() throws Exception{
// The switch toggles only while it is enabled.
if (mostCurrent._chkfori._getenabled()) { 
mostCurrent._chkfori._setvalue(Common.Not(mostCurrent._chkfori._getvalue()));
_refreshupgradeui();
 };
return "";
}
public static String  _pnlgallery_click() throws Exception{
try { 
mostCurrent._bottomdialog._hide();
_getfromgallery();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("114942213",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _pnlimage1_click() throws Exception{
// Slot 1 can always be chosen.
_tag = "1";
_showselectimagedialog();
return "";
}
public static String  _pnlimage2_click() throws Exception{
// Slots 2 to 5 need a first photo, so a click there while slot 1 is empty selects slot 1 instead.
if ((_strimage1).equals("")) { 
_pnlimage1_click();
return "";
 };
_tag = "2";
_showselectimagedialog();
return "";
}
public static String  _pnlimage3_click() throws Exception{
if ((_strimage1).equals("")) { 
_pnlimage1_click();
return "";
 };
_tag = "3";
_showselectimagedialog();
return "";
}
public static String  _pnlimage4_click() throws Exception{
if ((_strimage1).equals("")) { 
_pnlimage1_click();
return "";
 };
_tag = "4";
_showselectimagedialog();
return "";
}
public static String  _pnlimage5_click() throws Exception{
if ((_strimage1).equals("")) { 
_pnlimage1_click();
return "";
 };
_tag = "5";
_showselectimagedialog();
return "";
}
public static String  _pnlimgtoolbar_click() throws Exception{
// Clears the pending FN name and deletes the local file of every filled slot, including copies
// downloaded in edit mode, before stepping back.
code._set(mostCurrent.activityBA,"FN","");
if (!_strimage1.equals("") && File.Exists(starter._provider._sharedfolder,_strimage1)) { 
File.Delete(starter._provider._sharedfolder,_strimage1);
 };
if (!_strimage2.equals("") && File.Exists(starter._provider._sharedfolder,_strimage2)) { 
File.Delete(starter._provider._sharedfolder,_strimage2);
 };
if (!_strimage3.equals("") && File.Exists(starter._provider._sharedfolder,_strimage3)) { 
File.Delete(starter._provider._sharedfolder,_strimage3);
 };
if (!_strimage4.equals("") && File.Exists(starter._provider._sharedfolder,_strimage4)) { 
File.Delete(starter._provider._sharedfolder,_strimage4);
 };
if (!_strimage5.equals("") && File.Exists(starter._provider._sharedfolder,_strimage5)) { 
File.Delete(starter._provider._sharedfolder,_strimage5);
 };
_btnback_click();
return "";
}
public static String  _pnlinallcity_click() throws Exception{
mostCurrent._chkallcity._setvalue(Common.Not(mostCurrent._chkallcity._getvalue()));
_refreshupgradeui();
return "";
}
public static String  _pnlnochat_click() throws Exception{
mostCurrent._chkchat._setvalue(Common.Not(mostCurrent._chkchat._getvalue()));
_refreshupgradeui();
return "";
}
public static String  _pnlnomobile_click() throws Exception{
mostCurrent._chknomobile._setvalue(Common.Not(mostCurrent._chknomobile._getvalue()));
return "";
}
public static String  _pnlpin_click() throws Exception{
mostCurrent._chkpin._setvalue(Common.Not(mostCurrent._chkpin._getvalue()));
_refreshupgradeui();
return "";
}
public static String  _pnlregistershop_click() throws Exception{
// Tells actregistershop which screen to return to before switching to it.
actregistershop._parentobject = getObject();
code._startend2(mostCurrent.activityBA,actregistershop.getObject(),getObject());
return "";
}
public static String  _pnlselectimage_click() throws Exception{
// Fills the first free slot in order; when all five are filled nothing happens.
if ((_strimage1).equals("")) { 
_pnlimage1_click();
 }else if((_strimage2).equals("")) { 
_pnlimage2_click();
 }else if((_strimage3).equals("")) { 
_pnlimage3_click();
 }else if((_strimage4).equals("")) { 
_pnlimage4_click();
 }else if((_strimage5).equals("")) { 
_pnlimage5_click();
 };
return "";
}
public static String  _pnlsubcat_click() throws Exception{
PanelWrapper _p = null;
model._shopsubcat _c = null;
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Sender(mostCurrent.activityBA)));
// Each subcategory row's tag holds its model._shopsubcat; its ID becomes _subcatid, which
// _btnback_click reads.
_c = (model._shopsubcat)(_p.getTag());
_subcatid = _c.ID;
mostCurrent._pnlitem.RemoveView();
mostCurrent._svitem.getPanel().RemoveAllViews();
mostCurrent._svitem.getPanel().AddView((View)(mostCurrent._pnlitem.getObject()),0,mostCurrent._pnlitem.getTop(),mostCurrent._pnlitem.getWidth(),mostCurrent._pnlitem.getHeight());
mostCurrent._btnregister.setVisible(true);
mostCurrent._pnlprice.setVisible(true);
mostCurrent._pnlitem.setVisible(true);
// The height is set to 0 first, then to the form bottom plus 170dip, so the final value always
// differs from the one before.
mostCurrent._svitem.getPanel().setHeight(0);
mostCurrent._svitem.getPanel().setHeight(mostCurrent._pnlitem.getHeight()+mostCurrent._pnlitem.getTop()+Common.DipToCurrent(170));
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("\u062b\u0628\u062a \u0622\u06af\u0647\u06cc"));
// A fresh form starts with the hide-mobile, pin and fori switches off.
mostCurrent._chknomobile._setvalue(false);
mostCurrent._chkpin._setvalue(false);
mostCurrent._chkfori._setvalue(false);
mostCurrent._pnlregistershop.setVisible(false);
return "";
}
public static String  _pnlvip_click() throws Exception{
mostCurrent._chkvip._setvalue(Common.Not(mostCurrent._chkvip._getvalue()));
_refreshupgradeui();
return "";
}
/**
 * Runs once per process, so these values persist across instances until something reassigns them.
 */
public static String  _process_globals() throws Exception{
_cc = new Phone.ContentChooser();
_ion = new JavaObject();
_edit = false;
_fromshop = false;
_data = new Map();
_catid = 0;
_subcatid = 0;
_ion2 = new Object();
_tag = "";
return "";
}
public static String  _refreshupgradeui() throws Exception{
// The pay button shows when at least one of pin, fori, vip or all-city is on, and hides when all
// four are off.
mostCurrent._btnpayupgrade.setVisible(false);
if (mostCurrent._chkpin._getvalue()) { 
mostCurrent._btnpayupgrade.setVisible(true);
 };
if (mostCurrent._chkfori._getvalue()) { 
mostCurrent._btnpayupgrade.setVisible(true);
 };
if (mostCurrent._chkvip._getvalue()) { 
mostCurrent._btnpayupgrade.setVisible(true);
 };
if (mostCurrent._chkallcity._getvalue()) { 
mostCurrent._btnpayupgrade.setVisible(true);
 };
return "";
}
public static String  _saveimage(String _dir,String _filename) throws Exception{
CanvasWrapper.BitmapWrapper _bmp = null;
ExifUtils _exif = null;
File.OutputStreamWrapper _out = null;
CanvasWrapper.BitmapWrapper _bmpresult = null;
_exif = new ExifUtils();
// Reads the EXIF orientation before the bitmap is sampled down to about half the screen width on
// each side.
_exif.Initialize(_dir,_filename);
Common.LogImpl("115138820","Orientation: "+_exif.getAttribute("Orientation"),0);
_bmp = Common.LoadBitmapSample(_dir,_filename,Common.PerXToCurrent(50.0F,mostCurrent.activityBA),Common.PerXToCurrent(50.0F,mostCurrent.activityBA));
// Orientation "3" rotates by 180 degrees, "6" by 90 and "8" by 270. Any other value, including
// none, leaves the image as it is.
switch (BA.switchObjectToInt(_exif.getAttribute("Orientation"),BA.NumberToString(3),BA.NumberToString(6),BA.NumberToString(8))) {
case 0: {
_bmp = _bmp.Rotate(180.0F);
break; }
case 1: {
_bmp = _bmp.Rotate(90.0F);
break; }
case 2: {
_bmp = _bmp.Rotate(270.0F);
 break; }
}
;
// Overwrites the FN file with the rotated, smaller JPEG at quality 25, which is the file actcrop
// opens next.
_out = File.OpenOutput(starter._provider._sharedfolder,code._get(mostCurrent.activityBA,"FN"),false);
_bmp.WriteToStream(_out.getObject(),25,BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
_bmpresult = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null));
return "";
}
public static String  _setpaidads_response(boolean _success,String _response) throws Exception{
Common.LogImpl("113172737",_response,0);
if (_success) { 
// net._done decides whether the reply means success. On success billing is reinitialized with the
// prefix "Upgrade", so later purchases arrive in the _upgrade_* subs.
if (net._done(mostCurrent.activityBA,_response.trim())) { 
mostCurrent._pnlresult.setVisible(true);
mostCurrent._myketbilling.initialize(mostCurrent.activityBA,"Upgrade",code._myketid);
 }else {
code._toast(mostCurrent.activityBA,"\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a",mostCurrent._activity.getObject());
 };
 }else {
code._toast(mostCurrent.activityBA,"\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0645\u0631\u06a9\u0632 \u0645\u0645\u06a9\u0646 \u0646\u06cc\u0633\u062a",mostCurrent._activity.getObject());
 };
// The overlay is hidden on every path, whether the request succeeded or not.
mostCurrent._pnlloading.setVisible(false);
return "";
}
public static String  _setproimage() throws Exception{
// Called by actcrop through the name SetProImage. _tag chooses the slot, and the cropped FN file
// becomes that slot's image.
switch (BA.switchObjectToInt(_tag,"1","2","3","4","5")) {
case 0: {
_strimage1 = code._get(mostCurrent.activityBA,"FN");
_loadlocalimage(mostCurrent._imgmain,mostCurrent._icondelete1,_strimage1);
 break; }
case 1: {
_strimage2 = code._get(mostCurrent.activityBA,"FN");
_loadlocalimage(mostCurrent._img1,mostCurrent._icondelete2,_strimage2);
 break; }
case 2: {
_strimage3 = code._get(mostCurrent.activityBA,"FN");
_loadlocalimage(mostCurrent._img2,mostCurrent._icondelete3,_strimage3);
 break; }
case 3: {
_strimage4 = code._get(mostCurrent.activityBA,"FN");
_loadlocalimage(mostCurrent._img3,mostCurrent._icondelete4,_strimage4);
 break; }
case 4: {
_strimage5 = code._get(mostCurrent.activityBA,"FN");
_loadlocalimage(mostCurrent._img4,mostCurrent._icondelete5,_strimage5);
 break; }
}
;
mostCurrent._pnlloading.setVisible(false);
return "";
}
public static String  _setupgrade_response(boolean _success,String _response) throws Exception{
Common.LogImpl("116318465",_response,0);
if (_success) { 
// A successful upgrade hides the upgrade panel and pay button and shows the result panel.
mostCurrent._pnlupgrade.setVisible(false);
mostCurrent._pnlloading.setVisible(false);
mostCurrent._btnpayupgrade.setVisible(false);
mostCurrent._pnlresult.setVisible(true);
 }else {
mostCurrent._pnlloading.setVisible(false);
code._toast(mostCurrent.activityBA,"\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0645\u0631\u06a9\u0632 \u0645\u0645\u06a9\u0646 \u0646\u06cc\u0633\u062a",mostCurrent._activity.getObject());
 };
return "";
}
public static String  _showselectimagedialog() throws Exception{
// Each dialog opening gets a new millisecond timestamp as the FN file name, used for the camera
// output, the gallery copy and the crop.
code._set(mostCurrent.activityBA,"FN",BA.NumberToString(DateTime.getNow()));
// The 350dip bottom sheet loads "dlgSelectorImage", whose panels call _pnlcamera_click and
// _pnlgallery_click.
mostCurrent._bottomdialog._initialize(mostCurrent.activityBA,Common.DipToCurrent(350),true,true).LoadLayout("dlgSelectorImage",mostCurrent.activityBA);
return "";
}
public static String  _startactivityforresult(IntentWrapper _in) throws Exception{
JavaObject _jo = null;
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba());
// Calls startActivityForResult on processBA with an IOnActivityResult proxy; its callbacks use the
// prefix "ion" and arrive in _ion_event.
_jo.RunMethod("startActivityForResult",new Object[]{_ion2 = _jo.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",Common.Null),_in.getObject()});
return "";
}
public static String  _takepicture() throws Exception{
IntentWrapper _in = null;
_in = new IntentWrapper();
_in.Initialize("android.media.action.IMAGE_CAPTURE","");
// Deleting any earlier file means the existence check in _ion_event only passes after the camera
// has written a new one.
File.Delete(starter._provider._sharedfolder,code._get(mostCurrent.activityBA,"FN"));
// The camera writes to a URI given by the provider for the FN name inside the shared folder.
_in.PutExtra("output",starter._provider._getfileuri(code._get(mostCurrent.activityBA,"FN")));
try { 
_startactivityforresult(_in);
 } 
       catch (Exception e) {
			// A failure to start the camera shows a toast and is logged, and nothing else changes.
			processBA.setLastException(e);
code._toast(mostCurrent.activityBA,"\u0639\u062f\u0645 \u0627\u0645\u06a9\u0627\u0646 \u062f\u0648\u0631\u0628\u06cc\u0646 \u06af\u0648\u0634\u06cc",mostCurrent._activity.getObject());
Common.LogImpl("115269898",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _upgrade_consumesucceed() throws Exception{
mostCurrent._pnlloading.setVisible(true);
// Sends the ad ID, the purchase references and the product ID kept in the activity tag. The reply
// arrives in _setupgrade_response.
net._poststring(mostCurrent.activityBA,getObject(),"setUpgrade","Ads","setUpgrade","ID="+BA.ObjectToString(mostCurrent._pnlloading.getTag())+"&refTime="+_reftime+"&refID="+_refid+"&userID="+code._userid+"&refType=BAZAAR&productID="+BA.ObjectToString(mostCurrent._activity.getTag()));
return "";
}
public static String  _upgrade_onconsumefinished(MIabResult _result,MPurchase _purchase) throws Exception{
// Same pattern as _myketbilling_onconsumefinished, but it ends in a setUpgrade request instead of
// setPaidAds.
if (_result.isSuccessful()) { 
_refid = _purchase.getOrderId();
_reftime = BA.NumberToString(_purchase.getPurchaseTime());
_upgrade_consumesucceed();
 }else {
code._toast(mostCurrent.activityBA,"\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0631\u06cc\u062f \u0634\u0645\u0627 \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f",Common.Null);
 };
return "";
}
public static String  _upgrade_oniabpurchasefinished(MIabResult _result,MPurchase _purchase) throws Exception{
if (_result.IsInitialized() && _result.isSuccessful()) { 
// The consume step is delayed until this event has returned, and then _upgradeconsumeproduct runs.
Common.CallSubDelayed2(processBA,getObject(),"UpgradeConsumeProduct",_purchase);
 }else {
code._toast(mostCurrent.activityBA,"\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0631\u06cc\u062f \u0634\u0645\u0627 \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f",Common.Null);
Common.LogImpl("116121861",_result.getErrorMsg(),0);
 };
return "";
}
public static String  _upgrade_oniabsetupfinished(MIabResult _result) throws Exception{
Common.LogImpl("115990785","myKetBilling_onIabSetupFinished\t"+_result.getErrorMsg()+"\t"+BA.ObjectToString(_result.isSuccessful()),0);
if (_result.isSuccessful()) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u0632 \u067e\u0631\u062f\u0627\u062e\u062a \u062f\u0631\u0648\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u06cc \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0645\u06cc\u06a9\u0646\u062f"),false);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u0632 \u067e\u0631\u062f\u0627\u062e\u062a \u062f\u0631\u0648\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u06cc \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0646\u0645\u06cc\u06a9\u0646\u062f"),false);
// When upgrade billing can't start the user is sent to mm, as in _myketbilling_oniabsetupfinished.
code._startend2(mostCurrent.activityBA,mm.getObject(),getObject());
 };
return "";
}
public static String  _upgradeconsumeproduct(MPurchase _purchase) throws Exception{
// The consume result arrives in _upgrade_onconsumefinished.
mostCurrent._pnlloading.setVisible(true);
mostCurrent._myketbilling.consumeAsync(_purchase);
return "";
}
public static String  _uploadnewads_response(boolean _success,String _response) throws Exception{
Common.LogImpl("112976129",_response,0);
if (_success) { 
if (net._done(mostCurrent.activityBA,_response.trim())) { 
// Shop ads only show the result. Edits compare prices, and new ads take the server ID and may need
// payment.
if (_fromshop) { 
mostCurrent._pnlresult.setVisible(true);
 }else if(_edit) { 
// pay again only when the price was raised
if (_intprice>BA.ObjectToNumber(_data.Get("paid"))) { 
_btnpaybazaar_click();
 }else {
mostCurrent._pnlresult.setVisible(true);
mostCurrent._myketbilling.initialize(mostCurrent.activityBA,"Upgrade",code._myketid);
 };
 }else {
// The server-assigned ID from the reply replaces the tag, so the payment payload and later
// requests use it.
mostCurrent._pnlloading.setTag(net._json2root(mostCurrent.activityBA,_response).Get("ID"));
// Limited mode sends a new ad straight to payment; otherwise the result is shown and the upgrade
// billing is prepared.
if (starter._limited) { 
_btnpaybazaar_click();
 }else {
mostCurrent._pnlresult.setVisible(true);
mostCurrent._myketbilling.initialize(mostCurrent.activityBA,"Upgrade",code._myketid);
 };
 };
 }else {
// When net._done rejects the reply, the raw reply text is shown in a message box.
Common.MsgboxAsync(BA.ObjectToCharSequence(_response.trim()),BA.ObjectToCharSequence("Response"),processBA);
 };
 }else {
code._toast(mostCurrent.activityBA,"\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0633\u0631\u0648\u0631 \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u0634\u062f",mostCurrent._activity.getObject());
 };
mostCurrent._pnlloading.setVisible(false);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _imgmain_click() throws Exception{
return "";
}
public static String  _pnlloading_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlpay_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlupgrade_touch(int _action,float _x,float _y) throws Exception{
return "";
}

// Lists the subcategories of one category; resumes after each Sleep(0).
public static class ResumableSub_makeSubCatsUI extends BA.ResumableSub {
/**
 * Loop variables are fields because they must keep their values between resume calls after each
 * Sleep.
 */
BA.IterableList group;
int groupLen;
int index;
int _inttop = 0;
model._shopsubcat _c = null;
PanelWrapper _p = null;
actaddnewads parent;
int _id;

public ResumableSub_makeSubCatsUI(actaddnewads parent,int _id) {
this.parent = parent;
this._id = _id;
}

@Override
public void resume(BA ba, Object[] result) throws Exception{
// State 0 clears the screen, 1 starts iterating starter._lstsubcat, 14 tests the index, and 4
// filters. State 6 adds a row and sleeps, and 16, 7 and 15 advance the index. When the list is
// done, 8 handles the register-shop panel and 13 sets the final height.
while (true) {
switch (state) {
case -1:
return;
case 0:
state = 1;
actaddnewads.mostCurrent._btnregister.setVisible(false);
actaddnewads.mostCurrent._pnlprice.setVisible(false);
actaddnewads.mostCurrent._pnlitem.setVisible(false);
actaddnewads.mostCurrent._pnlloading.setVisible(false);
actaddnewads.mostCurrent._svitem.getPanel().RemoveAllViews();
_inttop = 0;
break;
case 1:
state = 8;
group = starter._lstsubcat;
index = 0;
groupLen = group.getSize();
state = 14;
break;
case 3:
state = 4;
break;
case 4:
state = 7;
// Only subcategories whose CatID equals the requested category get a row.
if (_c.CatID==_id) { 
state = 6;
}
break;
case 6:
state = 7;
_p = new PanelWrapper();
_p.Initialize(actaddnewads.mostCurrent.activityBA,"pnlSubCat");
// Each row is a 71dip panel at _inttop across the scroll view's width, and its clicks go to
// _pnlsubcat_click.
actaddnewads.mostCurrent._svitem.getPanel().AddView((View)(_p.getObject()),0,_inttop,actaddnewads.mostCurrent._svitem.getWidth(),Common.DipToCurrent(71));
_p.LoadLayout("pnlCategories",actaddnewads.mostCurrent.activityBA);
_p.setTag(_c);
// After LoadLayout, _lblalias and _imgcat point to the views of the row just loaded, so each row
// gets its own text and icon.
actaddnewads.mostCurrent._lblalias.setText(BA.ObjectToCharSequence(_c.Alias));
// For example, with 71dip rows three matches bring _inttop to 213dip and the content height to
// 289dip.
_inttop += _p.getHeight();
actaddnewads.mostCurrent._svitem.getPanel().setHeight(_inttop+Common.DipToCurrent(76));
actaddnewads.mostCurrent._imgcat.setTag(Common.Null);
actaddnewads.mostCurrent._gl.Load2(actaddnewads.mostCurrent.activityBA,net._imageurl+_c.Image).CircleCrop().Into(actaddnewads.mostCurrent._imgcat);
code._slidefromright(actaddnewads.mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_p.getObject())));
// Sleep(0) returns right away and resumes from the message loop, so each row's slide animation
// starts before the next row is added.
Common.Sleep(actaddnewads.mostCurrent.activityBA,this,0);
state = 16;
return;
case 7:
state = 15;
break;
case 8:
state = 13;
// When the user has no shop, the register-shop panel is moved 20dip below the last row and _inttop
// grows by its height plus 24dip.
if (starter._myshop.IsInitialized()) { 
state = 10;
}else {
state = 12;
}
break;
case 10:
state = 13;
actaddnewads.mostCurrent._pnlregistershop.setVisible(false);
break;
case 12:
state = 13;
actaddnewads.mostCurrent._pnlregistershop.RemoveView();
actaddnewads.mostCurrent._svitem.getPanel().AddView((View)(actaddnewads.mostCurrent._pnlregistershop.getObject()),0,_inttop+Common.DipToCurrent(20),actaddnewads.mostCurrent._pnlregistershop.getWidth(),actaddnewads.mostCurrent._pnlregistershop.getHeight());
actaddnewads.mostCurrent._pnlregistershop.setVisible(true);
_inttop = _inttop+actaddnewads.mostCurrent._pnlregistershop.getHeight()+Common.DipToCurrent(24);
break;
case 13:
state = -1;
// The final height adds 76dip below the last item.
actaddnewads.mostCurrent._svitem.getPanel().setHeight(_inttop+Common.DipToCurrent(76));
break;
case 14:
state = 8;
if (index < groupLen) { 
state = 3;
_c = (model._shopsubcat)(group.Get(index));
}
break;
case 15:
state = 14;
index++;
break;
case 16:
state = 7;
break;
default:
break;
}
}
}
}

// Lists the categories; resumes after each Sleep(0).
public static class ResumableSub_makeCatsUI extends BA.ResumableSub {
BA.IterableList group;
int groupLen;
int index;
int _inttop = 0;
model._shopcat _c = null;
PanelWrapper _p = null;
actaddnewads parent;

public ResumableSub_makeCatsUI(actaddnewads parent) {
this.parent = parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
state = 1;
actaddnewads.mostCurrent._btnregister.setVisible(false);
actaddnewads.mostCurrent._pnlprice.setVisible(false);
actaddnewads.mostCurrent._pnlitem.setVisible(false);
actaddnewads.mostCurrent._pnlloading.setVisible(false);
// The list starts 20dip down and does not clear the panel itself; _btnback_click clears it before
// calling, and activity_create has a newly loaded layout.
_inttop = Common.DipToCurrent(20);
break;
case 1:
state = 4;
group = starter._lstcat;
index = 0;
groupLen = group.getSize();
state = 10;
break;
case 3:
state = 11;
_p = new PanelWrapper();
_p.Initialize(actaddnewads.mostCurrent.activityBA,"pnlCat");
// Category rows call _pnlcat_click. For example, four categories end at 304dip, with a content
// height of 380dip.
actaddnewads.mostCurrent._svitem.getPanel().AddView((View)(_p.getObject()),0,_inttop,actaddnewads.mostCurrent._svitem.getWidth(),Common.DipToCurrent(71));
_p.LoadLayout("pnlCategories",actaddnewads.mostCurrent.activityBA);
_p.setTag(_c);
actaddnewads.mostCurrent._lblalias.setText(BA.ObjectToCharSequence(_c.Alias));
_inttop += _p.getHeight();
actaddnewads.mostCurrent._svitem.getPanel().setHeight(_inttop+Common.DipToCurrent(76));
actaddnewads.mostCurrent._imgcat.setTag(Common.Null);
actaddnewads.mostCurrent._gl.Load2(actaddnewads.mostCurrent.activityBA,net._imageurl+_c.Image).CircleCrop().Into(actaddnewads.mostCurrent._imgcat);
code._slidefromright(actaddnewads.mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_p.getObject())));
// Yields between rows the same way as ResumableSub_makeSubCatsUI.
Common.Sleep(actaddnewads.mostCurrent.activityBA,this,0);
state = 12;
return;
case 4:
state = 9;
if (starter._myshop.IsInitialized()) { 
state = 6;
}else {
state = 8;
}
break;
case 6:
state = 9;
actaddnewads.mostCurrent._pnlregistershop.setVisible(false);
break;
case 8:
state = 9;
actaddnewads.mostCurrent._pnlregistershop.RemoveView();
actaddnewads.mostCurrent._svitem.getPanel().AddView((View)(actaddnewads.mostCurrent._pnlregistershop.getObject()),0,_inttop+Common.DipToCurrent(20),actaddnewads.mostCurrent._pnlregistershop.getWidth(),actaddnewads.mostCurrent._pnlregistershop.getHeight());
actaddnewads.mostCurrent._pnlregistershop.setVisible(true);
_inttop = _inttop+actaddnewads.mostCurrent._pnlregistershop.getHeight()+Common.DipToCurrent(24);
break;
case 9:
state = -1;
actaddnewads.mostCurrent._svitem.getPanel().setHeight(_inttop+Common.DipToCurrent(76));
break;
case 10:
state = 4;
if (index < groupLen) { 
state = 3;
_c = (model._shopcat)(group.Get(index));
}
break;
case 11:
state = 10;
index++;
break;
case 12:
state = 11;
break;
default:
break;
}
}
}
}

// Handles the result of the camera / picker activity.
public static class ResumableSub_ion_Event extends BA.ResumableSub {
public ResumableSub_ion_Event(actaddnewads parent,String _methodname,Object[] _args) {
this.parent = parent;
this._methodname = _methodname;
this._args = _args;
}
actaddnewads parent;
String _methodname;
Object[] _args;
IntentWrapper _in = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
// The outer loop catches exceptions. When catchState is non-zero the machine continues at that
// state with the exception recorded, and otherwise the exception is rethrown.
while (true) {
try {
while (true) {
switch (state) {
case -1:
return;
case 0:
state = 1;
break;
case 1:
state = 16;
// _args[0] is the result code; any result other than RESULT_OK finishes the activity in state 15.
if ((int) BA.ObjectToNumber(_args[0]) == Activity.RESULT_OK) { 
state = 3;
}else {
state = 15;
}
break;
case 3:
state = 4;
break;
case 4:
state = 13;
// Errors from reading the intent through saving the image go to state 12, where they are logged.
catchState = 12;
state = 6;
break;
case 6:
state = 7;
catchState = 12;
_in = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent)(_args[1]));
break;
case 7:
state = 10;
// The FN file exists only if the camera wrote it, so without it no crop is started.
if (File.Exists(starter._provider._sharedfolder,code._get(actaddnewads.mostCurrent.activityBA,"FN"))) { 
state = 9;
}
break;
case 9:
state = 10;
_saveimage(starter._provider._sharedfolder,code._get(actaddnewads.mostCurrent.activityBA,"FN"));
// Waits one second after saving before opening actcrop with the SetProImage callback in state 17.
Common.Sleep(actaddnewads.mostCurrent.activityBA,this,1000);
state = 17;
return;
case 10:
state = 13;
break;
case 12:
state = 13;
catchState = 0;
Common.LogImpl("113565965",BA.ObjectToString(Common.LastException(actaddnewads.mostCurrent.activityBA)),0);
break;
case 13:
state = 16;
catchState = 0;
break;
case 15:
state = 16;
code._activityfinish(actaddnewads.mostCurrent.activityBA,actaddnewads.getObject());
break;
case 16:
state = -1;
break;
case 17:
state = 10;
actcrop._filename = code._get(actaddnewads.mostCurrent.activityBA,"FN");
actcrop._streventname = "SetProImage";
actcrop._objactivity = actaddnewads.getObject();
code._start(actaddnewads.mostCurrent.activityBA,actcrop.getObject());
break;
default:
break;
}
}
} 
       catch (Exception e) {
if (catchState == 0) throw e;
state = catchState;
processBA.setLastException(e);
}
}
}
}

    /**
     * Posted by onResume and raises activity_resume only if the instance it was created for is
     * still mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            actaddnewads current = mostCurrent;
            if (current == null || current != activity.get()) {
                return;
            }
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actaddnewads) Resume **");
            // The check is repeated after logging because mostCurrent may have changed in the
            // meantime.
            if (current != mostCurrent) {
                return;
            }
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * Runs activity_keypress either directly or later from the message loop. Back finishes the
     * activity only when the sub returns false.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (handled == null || handled) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    /**
     * Turns menu clicks into the "<event>_click" sub raised through processBA.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the layout has been measured, then fixes its size and runs
     * afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout) {
                return;
            }
            if (mostCurrent == null) {
                return;
            }
            // A width of 0 means the layout hasn't been measured yet, so the check is posted
            // again.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Fixes the layout params to the measured size so that later layout passes don't
            // change it.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
}
