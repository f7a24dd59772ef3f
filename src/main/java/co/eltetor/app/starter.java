/*
 * Runs the starter service, which sets up process-wide state before the screens use it. The first
 * onCreate builds processBA and calls main.initializeProcessGlobals, which runs this module's
 * _process_globals along with every other module's. Whether service_create is raised directly from
 * onCreate or later from a runnable that onStartCommand queues depends on StarterHelper.
 * service_create initializes the fileprovider object created in _process_globals. The static lists
 * and map are reached by other modules through their public fields.
 */
package co.eltetor.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.reflect.Method;

/**
 * The starter service: created before any activity, it holds the lists the screens share and the
 * file provider.
 */
public class starter extends Service {
    /**
     * Set in onCreate and cleared in onDestroy.
     */
    static starter mostCurrent;
    /**
     * Built only by the first onCreate in the process and kept for the process's lifetime.
     */
    public static BA processBA;
    private ServiceHelper _service;
public static anywheresoftware.b4a.objects.collections.List _lstcat = null;
public static anywheresoftware.b4a.objects.collections.List _lstsubcat = null;
public static anywheresoftware.b4a.objects.collections.List _lstshops = null;
public static anywheresoftware.b4a.objects.collections.List _lstsliders = null;
public static anywheresoftware.b4a.objects.collections.List _lstads = null;
public static anywheresoftware.b4a.objects.collections.List _lstmyads = null;
public static anywheresoftware.b4a.objects.collections.Map _myshop = null;
public static boolean _limited = false;
public static int _intforiprice = 0;
public static boolean _opensite = false;
public static co.eltetor.app.fileprovider _provider = null;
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
public co.eltetor.app.firebasemessaging _firebasemessaging = null;
public co.eltetor.app.json2data _json2data = null;
public co.eltetor.app.mm _mm = null;
public co.eltetor.app.model _model = null;
public co.eltetor.app.net _net = null;
public co.eltetor.app.xuiviewsutils _xuiviewsutils = null;

public static Class<?> getObject() {
    return starter.class;
}

@Override
public void onCreate() {
	super.onCreate();
	mostCurrent = this;
	// Only the first creation in the process does this; later creations reuse the static processBA
	// and the globals that already exist.
	if (processBA == null) {
		processBA = new BA(this, null, null, "co.eltetor.app", "co.eltetor.app.starter");
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
		try {
			// main is found by name from the package name; a failure here is rethrown as
			// RuntimeException and stops the service from being created.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		processBA.loadHtSubs(this.getClass());
		ServiceHelper.init();
	}
	_service = new ServiceHelper(this);
	// Links processBA to this instance until onDestroy clears the link.
	processBA.service = this;
	if (BA.isShellModeRuntimeCheck(processBA)) {
		processBA.raiseEvent2(null, true, "CREATE", true, "co.eltetor.app.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
	}
	// true marks this service as the starter; the activities that waited for it run after service_create.
	if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
		processBA.setActivityPaused(false);
		BA.LogInfo("*** Service (starter) Create ***");
		processBA.raiseEvent(null, "service_create");
	}
	processBA.runHook("oncreate", this, null);
}
@Override
public void onStart(Intent intent, int startId) {
    // The older start callback forwards with flags and startId set to 0.
    onStartCommand(intent, 0, 0);
}
@Override
public int onStartCommand(final Intent intent, int flags, int startId) {
	// If StarterHelper.onStartCommand returns false, create and start are deferred to a single
	// runnable that raises service_create, then service_start, and then removes itself from the
	// wait list.
	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
		public void run() {
			handleStart(intent);
		}
	})) {
		ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
			public void run() {
				processBA.setActivityPaused(false);
				BA.LogInfo("** Service (starter) Create **");
				processBA.raiseEvent(null, "service_create");
				handleStart(intent);
				ServiceHelper.StarterHelper.removeWaitForLayout();
			}
		});
	}
	processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
    // START_NOT_STICKY: after the system kills the service, it is not recreated until another
    // start request arrives.
    return Service.START_NOT_STICKY;
}
private void handleStart(Intent intent) {
	BA.LogInfo("** Service (starter) Start **");
	// service_start is raised only if the app defines it, and the intent is wrapped only when that
	// sub takes a parameter.
	Method startEvent = processBA.htSubs.get("service_start");
	if (startEvent != null) {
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
	BA.LogInfo("** Service (starter) Destroy **");
	// service_destroy is raised while processBA.service still refers to this instance; the link is
	// cleared afterwards.
	processBA.raiseEvent(null, "service_destroy");
	processBA.service = null;
	mostCurrent = null;
	processBA.setActivityPaused(true);
	processBA.runHook("ondestroy", this, null);
}
@Override
public IBinder onBind(Intent intent) {
	return null;
}
/**
 * Called once per process through main.initializeProcessGlobals; every list starts empty, and the
 * provider object is created here but only set up in _service_create.
 */
public static String  _process_globals() throws Exception{
_lstcat = new anywheresoftware.b4a.objects.collections.List();
_lstcat.Initialize();
_lstsubcat = new anywheresoftware.b4a.objects.collections.List();
_lstsubcat.Initialize();
_lstshops = new anywheresoftware.b4a.objects.collections.List();
_lstshops.Initialize();
_lstsliders = new anywheresoftware.b4a.objects.collections.List();
_lstsliders.Initialize();
_lstads = new anywheresoftware.b4a.objects.collections.List();
_lstads.Initialize();
_lstmyads = new anywheresoftware.b4a.objects.collections.List();
_lstmyads.Initialize();
_myshop = new anywheresoftware.b4a.objects.collections.Map();
_limited = false;
// The price of the "fori" tag, sent as the paid amount once Myket confirms the purchase.
_intforiprice = (int) (10000);
_opensite = false;
// _getfileuri on this object needs _initialize first, which _service_create provides.
_provider = new co.eltetor.app.fileprovider();
return "";
}
public static String  _service_create() throws Exception{
// Runs the provider's _initialize with the process BA, which sets up the shared folder before any
// screen asks for a file Uri.
_provider._initialize(processBA);
return "";
}
}
