/*
 * Receives Firebase push messages in an Android service and turns them into notifications or a
 * chat refresh, and registers the device token with the server. Android lifecycle calls (onCreate,
 * onStartCommand, onDestroy) share one static BA to raise the lower-case subs below as events, for
 * example service_create and service_start. service_start hands the starting intent to the shared
 * Firebase wrapper, whose events with the FirebaseMessaging prefix arrive at
 * _firebasemessaging_messagearrived and _firebasemessaging_tokenrefresh. Image pushes leave that
 * handler through an asynchronous load that ends in _getnotifibitmap_onresourceready. The nested
 * receiver forwards broadcasts into the service.
 */
package co.eltetor.app;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;

import com.hitex_glide.Hitex_Glide;

import java.lang.reflect.Method;

public class firebasemessaging extends Service {
    /**
     * Created in _process_globals and initialized in _service_create, so every sub that reaches it
     * assumes both have already run.
     */
    public static FirebaseNotificationsService.FirebaseMessageWrapper _fmfirebasemessaging;
    /**
     * Set in onCreate and cleared in onDestroy; _service_start reads _service through it, so it
     * must not run after destroy.
     */
    static firebasemessaging mostCurrent;
    public static BA processBA;
    private ServiceHelper _service;
public anywheresoftware.b4a.keywords.Common __c = null;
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
public co.eltetor.app.actlogin _actlogin = null;
public co.eltetor.app.actmoarefy _actmoarefy = null;
public co.eltetor.app.actmyads _actmyads = null;
public co.eltetor.app.actmyrecent _actmyrecent = null;
public co.eltetor.app.actopenurl _actopenurl = null;
public co.eltetor.app.actsetcity _actsetcity = null;
public co.eltetor.app.actsubcat _actsubcat = null;
public co.eltetor.app.actuserprofile _actuserprofile = null;
public co.eltetor.app.code _code = null;
public co.eltetor.app.json2data _json2data = null;
public co.eltetor.app.mm _mm = null;
public co.eltetor.app.model _model = null;
public co.eltetor.app.net _net = null;
public co.eltetor.app.starter _starter = null;
public co.eltetor.app.xuiviewsutils _xuiviewsutils = null;

/**
 * Class object that IsPaused, CallSubNew and net._poststring use to identify this module.
 */
public static Class<?> getObject() {
    return firebasemessaging.class;
}

@Override
public void onCreate() {
	super.onCreate();
	mostCurrent = this;
	// Process-wide setup happens only for the first service instance; later instances reuse
	// processBA and its loaded sub table.
	if (processBA == null) {
		processBA = new BA(this, null, null, "co.eltetor.app", "co.eltetor.app.firebasemessaging");
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
		try {
			// Runs main.initializeProcessGlobals by reflection, and any failure aborts creation as
			// a RuntimeException.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Fills htSubs, which handleStart looks up by lower-case sub name.
		processBA.loadHtSubs(this.getClass());
		ServiceHelper.init();
	}
	_service = new ServiceHelper(this);
	processBA.service = this;
	if (BA.isShellModeRuntimeCheck(processBA)) {
		processBA.raiseEvent2(null, true, "CREATE", true, "co.eltetor.app.firebasemessaging", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
	}
	// service_create is raised here only when the starter helper allows it; the deferred runnable
	// in onStartCommand also raises it before handling the start.
	if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
		processBA.setActivityPaused(false);
		BA.LogInfo("*** Service (firebasemessaging) Create ***");
		processBA.raiseEvent(null, "service_create");
	}
	processBA.runHook("oncreate", this, null);
}
@Override
public void onStart(Intent intent, int startId) {
    // The legacy start callback is routed to onStartCommand, so both paths behave the same way.
    onStartCommand(intent, 0, 0);
}
@Override
public int onStartCommand(final Intent intent, int flags, int startId) {
	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
		public void run() {
			handleStart(intent);
		}
	})) {
		// The starter service is not ready yet; create and start once the layout is done.
		ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
			public void run() {
				processBA.setActivityPaused(false);
				BA.LogInfo("** Service (firebasemessaging) Create **");
				processBA.raiseEvent(null, "service_create");
				handleStart(intent);
				ServiceHelper.StarterHelper.removeWaitForLayout();
			}
		});
	}
	processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
    // Android does not recreate the service with a null intent after the process is killed.
    return Service.START_NOT_STICKY;
}
@Override
public void onTaskRemoved(Intent intent) {
	super.onTaskRemoved(intent);
}
private void handleStart(Intent intent) {
	BA.LogInfo("** Service (firebasemessaging) Start **");
	Method startEvent = processBA.htSubs.get("service_start");
	if (startEvent != null) {
		// The sub takes the wrapped intent only if it declares a parameter; this module's
		// _service_start does, so the first branch is used.
		if (startEvent.getParameterTypes().length > 0) {
			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
			processBA.raiseEvent(null, "service_start", iw);
		} else {
			processBA.raiseEvent(null, "service_start");
		}
	}
}
@Override
public void onDestroy() {
	super.onDestroy();
	BA.LogInfo("** Service (firebasemessaging) Destroy **");
	processBA.raiseEvent(null, "service_destroy");
	// Detaching the service and marking the BA paused means later events see this module as not
	// running.
	processBA.service = null;
	mostCurrent = null;
	processBA.setActivityPaused(true);
	processBA.runHook("ondestroy", this, null);
}

public static String  _firebasemessaging_messagearrived(FirebaseNotificationsService.RemoteMessageWrapper _fm) throws Exception{
anywheresoftware.b4a.objects.collections.Map _d = null;
String _pmid = "";
_d = new anywheresoftware.b4a.objects.collections.Map();
_d = _fm.GetData();
anywheresoftware.b4a.keywords.Common.LogImpl("149086466", BA.ObjectToString(_d), 0);
// Dispatch keys on the OS field: Private is a chat message, ChangeState is an account notice, All
// is a broadcast that may carry an image.
if ((_d.Get("OS")).equals((Object)("Private"))) { 
_pmid = BA.ObjectToString(_d.Get("adminPM"));
// When the chat screen is paused, a notification is posted; Rnd(1,100) picks its id, so successive
// chat messages usually keep separate notifications instead of replacing one.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA, actchat.getObject())) { 
_notify(code._get(processBA,"Alias")+" \u0639\u0632\u06cc\u0632 \u067e\u06cc\u0627\u0645 \u062c\u062f\u06cc\u062f",_pmid,BA.ObjectToString(_d.Get("data")),anywheresoftware.b4a.keywords.Common.Rnd(1,100),(Object)(main.getObject()));
mm._blnrefresh = anywheresoftware.b4a.keywords.Common.True;
 }else {
if (!anywheresoftware.b4a.keywords.Common.IsPaused(processBA, actchat.getObject())) { 
// The chat id is stored before CallSubNew, so RefreshUI runs with the new value already in place.
actchat._chatid = BA.ObjectToString(_d.Get("data"));
mm._blnrefresh = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(actchat.getObject()),"RefreshUI");
 };
 };
 }else 
{ if ((_d.Get("OS")).equals((Object)("ChangeState"))) { 
// Uses fixed id 1, so it replaces any earlier ChangeState or broadcast notification.
_notify(code._get(processBA,"Alias")+" \u0639\u0632\u06cc\u0632 \u067e\u06cc\u0627\u0645 \u062c\u062f\u06cc\u062f",BA.ObjectToString(_d.Get("adminPM")),code._get(processBA,"userID"),(int) (1),(Object)(main.getObject()));
 }else 
{ if ((_d.Get("OS")).equals((Object)("All"))) { 
if (_d.Get("image")== null) { 
// The [X] placeholder becomes the stored Alias, so a subject of "Hi [X]" with Alias "Guest" shows
// "Hi Guest".
_notify(BA.ObjectToString(_d.Get("subject")).replace("[X]",code._get(processBA,"Alias")),BA.ObjectToString(_d.Get("pm")).replace("[X]",code._get(processBA,"Alias")),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null),(int) (1),(Object)(actelanat.getObject()));
 }else {
 // The image is loaded asynchronously; GetNotifiBitmap_OnResourceReady shows the notification.
new Hitex_Glide().Load2(processBA,code._pushimageurl+BA.ObjectToString(_d.Get("image"))).CenterCrop().Into2(processBA,"GetNotifiBitmap",(Object)(_d.getObject()));
 };
 };
 };
 };
return "";
}
public static String  _firebasemessaging_tokenrefresh(String _token) throws Exception{
// The refreshed token is read again from the wrapper rather than taken from the _token argument.
_savetoken(_fmfirebasemessaging.getToken().trim());
return "";
}
public static String  _getnotifibitmap_onresourceready(Object _tag,Object _drawableob) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
nb6 _b = null;
anywheresoftware.b4a.objects.collections.Map _d = null;
String _msgbody = "";
String _msgsubject = "";
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// The drawable from the image loader must be an android BitmapDrawable; any other type fails this
// cast with a ClassCastException.
_bd = (anywheresoftware.b4a.objects.drawable.BitmapDrawable) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(_drawableob));
_b = new nb6();
_d = new anywheresoftware.b4a.objects.collections.Map();
// _tag is the data Map handed to Into2.
_d = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_tag));
_msgbody = code._replace(processBA,BA.ObjectToString(_d.Get("pm")),"[X]",code._get(processBA,"Alias"));
_msgsubject = code._replace(processBA,BA.ObjectToString(_d.Get("subject")),"[X]",code._get(processBA,"Alias"));
// The big-picture style receives the personalised subject and body, so the expanded notification
// shows the real message next to the downloaded image.
_b = _b._initialize(processBA,"Client","Client","HIGH")._smallicon(B4AApplication.getIcon())._bigpicturestyle(B4AApplication.getIcon(),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), _bd.getBitmap())),_msgsubject,_msgbody)._autocancel(anywheresoftware.b4a.keywords.Common.True);
// The personalised body is overwritten here, so the collapsed text given to _build below is this
// fixed string, not the pushed message.
_msgbody = "\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647 \u062a\u0635\u0648\u06cc\u0631 \u0628\u0631\u0648\u06cc \u0622\u06cc\u06a9\u0648\u0646 \u0627\u06cc\u0646 \u067e\u06cc\u0627\u0645 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f";
// The whole data map is passed as a string, and id 1 is shared with the other broadcast
// notifications.
_b._build(_msgsubject,_msgbody,BA.ObjectToString(_tag),(Object)(actelanat.getObject())).Notify((int) (1));
return "";
}
/**
 * _msgid picks the notification slot, and posting with an id already shown replaces that
 * notification; _m is the module object given to _build, either main or actelanat at the call
 * sites.
 */
public static String  _notify(String _subject,String _msg,String _data,int _msgid,Object _m) throws Exception{
nb6 _notification = null;
_notification = new nb6()._initialize(processBA,"Client","Client","HIGH")._autocancel(anywheresoftware.b4a.keywords.Common.True);
_notification._smallicon(B4AApplication.getIcon())._build(_subject,_msg,_data,_m).Notify(_msgid);
return "";
}
public static String  _process_globals() throws Exception{
_fmfirebasemessaging = new FirebaseNotificationsService.FirebaseMessageWrapper();
return "";
}
public static String  _savetoken(String _t) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("148889857", "Saving Token", 0);
// Posts the trimmed token with the stored user id as a form string; _setusertoken_response below
// handles the reply whose name matches.
net._poststring(processBA,getObject(),"SetUserToken","Profile","UpdateUserToken","token="+_t.trim()+"&userID="+code._userid);
return "";
}
public static String  _service_create() throws Exception{
_fmfirebasemessaging.Initialize(processBA,"FirebaseMessaging");
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// Ends the automatic foreground mode the service helper may have started for this service.
mostCurrent._service.StopAutomaticForeground();
// The intent is handed to the Firebase wrapper only when one was wrapped, and that wrapper then
// raises the message and token events.
if (_startingintent.IsInitialized()) { 
_fmfirebasemessaging.HandleIntent(_startingintent.getObject());
 };
return "";
}
public static String  _setusertoken_response(boolean _ok,String _responsestring) throws Exception{
if (_ok) { 
// A successful save stores Done under Token, so the subscribe subs stop re-posting the token while
// that key is non-empty.
code._set(processBA,"Token","Done");
 };
return "";
}
public static String  _subscribetotopics() throws Exception{
_fmfirebasemessaging.SubscribeToTopic("Client");
// The token is sent only while the stored Token value is an empty string, meaning no save has
// succeeded yet.
if ((code._get(processBA,"Token")).equals("")) {
_savetoken(_fmfirebasemessaging.getToken().trim());
 };
return "";
}
public static String  _subscribetotopics2(String _usid) throws Exception{
// Subscribes to a topic named by the given user id, next to the shared Client topic.
_fmfirebasemessaging.SubscribeToTopic(_usid);
if ((code._get(processBA,"Token")).equals("")) {
_savetoken(_fmfirebasemessaging.getToken().trim());
 };
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
@Override
public IBinder onBind(Intent intent) {
	// Binding is not supported; the service is only started.
	return null;
}
public static class firebasemessaging_BR extends android.content.BroadcastReceiver {

    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
        BA.LogInfo("** Receiver (firebasemessaging) OnReceive **");
        
        android.content.Intent in = new android.content.Intent(context, firebasemessaging.class);
        // The original broadcast travels as the b4a_internal_intent extra, and a null intent
        // starts the service without it.
        if (intent != null)
            in.putExtra("b4a_internal_intent", intent);

        ServiceHelper.StarterHelper.startServiceFromReceiver
                (context, in, false, BA.class);

    }
    
}
}
