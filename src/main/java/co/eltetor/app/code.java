/*
 * Holds the process-wide session and app constants in static fields that _process_globals fills,
 * including a city list parsed from the cities.json asset. It also offers static helpers that
 * activities call with their own BA. The single-item lookups _getads, _getshop and _getcat scan a
 * list linearly and return a freshly initialized object when nothing matches. The date helpers
 * share one day count: _jalalitodays and _today both give days since 1970/01/01, and _datediff,
 * _todayjalali and _timeago work by subtracting or comparing such counts. Stored values go through
 * the one SharedPreferences file "settings" via _get and _set.
 */
package co.eltetor.app;

import anywheresoftware.b4a.BA;

/**
 * Code module of shared helpers: stored settings and the session, look-ups in the starter's lists,
 * formatting of numbers and Jalali dates, navigation and small view helpers.
 */
public class code {
    private static code mostCurrent = new code();
public static String _guest = "";
/**
 * The session strings start empty; the profile screen replaces _useralias and _userfamily after a
 * successful save.
 */
public static String _userid = "";
public static String _username = "";
public static String _useralias = "";
public static String _userfamily = "";
public static anywheresoftware.b4a.objects.collections.Map _profile = null;
public static String _market = "";
public static String _myketid = "";
public static String _support = "";
public static String _instagram = "";
public static String _email = "";
/**
 * Used as the end colour of the loading dots and as the label colour of the selected
 * bottom-navigation button.
 */
public static int _color = 0;
public static String _imageurl = "";
public static String _pushimageurl = "";
public static anywheresoftware.b4a.objects.collections.List _lstplans = null;
/**
 * Filled once from cities.json by _process_globals; _getcity reads it and needs at least one
 * entry.
 */
public static anywheresoftware.b4a.objects.collections.List _lstcity = null;
public static model._city _mycity = null;
/**
 * Today as a Jalali date, in the server's date format "yyyy/MM/dd".
 */
public static String _date = "";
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
public co.eltetor.app.firebasemessaging _firebasemessaging = null;
public co.eltetor.app.json2data _json2data = null;
public co.eltetor.app.mm _mm = null;
public co.eltetor.app.model _model = null;
public co.eltetor.app.net _net = null;
public co.eltetor.app.starter _starter = null;
public co.eltetor.app.xuiviewsutils _xuiviewsutils = null;
public static Object getObject() {
// A code module is not an activity, so it cannot be handed to _start or _startend.
throw new RuntimeException("Code module does not support this method.");
}
public static String  _activityfinish(anywheresoftware.b4a.BA _ba,Object _act) throws Exception{
// Finishes the activity that owns _ba.
_ba.activity.finish();
return "";
}
public static int  _app(anywheresoftware.b4a.BA _ba) throws Exception{
// The versionCode of the installed package, read with flags 0.
return _ba.context.getPackageManager().getPackageInfo(anywheresoftware.b4a.keywords.B4AApplication.getPackageName(),(int) (0)).versionCode;
}
public static String  _brand(anywheresoftware.b4a.BA _ba) throws Exception{
return android.os.Build.BRAND;
}
public static String  _cleansv(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ScrollViewWrapper _sv) throws Exception{
android.view.View _v = null;
_v = (android.view.View)(_sv.getObject());
// Hides the vertical scroll bar and turns off the overscroll effect.
_v.setVerticalScrollBarEnabled(anywheresoftware.b4a.keywords.Common.False);
_v.setOverScrollMode(android.view.View.OVER_SCROLL_NEVER);
return "";
}
/**
 * Whole days from the Jalali date _d to today; a date of today gives 0.
 */
public static int  _datediff(anywheresoftware.b4a.BA _ba,String _d) throws Exception{
return (int) (_today(_ba)-_jalalitodays(_ba,_d));
}
public static int  _datediff2(anywheresoftware.b4a.BA _ba,String _from,String _to) throws Exception{
// Both ends are converted to day counts. From "1400/06/31" (offset 186) to "1400/07/01" (offset
// 187) gives 1.
return (int) (_jalalitodays(_ba,_to)-_jalalitodays(_ba,_from));
}
public static String  _forceltrsupported4view(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
((android.view.View)(_v.getObject())).setLayoutDirection(android.view.View.LAYOUT_DIRECTION_LTR);
return "";
}
/**
 * A stored setting; "" when it was never set.
 */
public static String  _get(anywheresoftware.b4a.BA _ba,String _key) throws Exception{
// Mode 0 opens the private file that _set writes.
return _ba.context.getSharedPreferences("settings",(int) (0)).getString(_key,"");
}
/**
 * A missing ad comes back initialized with an empty Title.
 */
public static model._ads  _getads(anywheresoftware.b4a.BA _ba,int _id) throws Exception{
model._ads _ad = null;
for (int _i = 0; _i < starter._lstads.getSize(); _i++) {
_ad = (model._ads)(starter._lstads.Get(_i));
// Ad IDs are held as text, so id 42 is compared as "42".
if ((_ad.ID).equals(BA.NumberToString(_id))) { 
return _ad;};
}
_ad = new model._ads();
_ad.Initialize();
return _ad;
}
public static model._shopcat  _getcat(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _lst,int _id) throws Exception{
model._shopcat _cat = null;
// Returns the first category in the given list with that ID.
for (int _i = 0; _i < _lst.getSize(); _i++) {
_cat = (model._shopcat)(_lst.Get(_i));
if (_cat.ID==_id) { 
return _cat;};
}
_cat = new model._shopcat();
_cat.Initialize();
return _cat;
}
public static anywheresoftware.b4a.objects.collections.List  _getcatads(anywheresoftware.b4a.BA _ba,int _catid) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
model._ads _ad = null;
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
for (int _i = 0; _i < starter._lstads.getSize(); _i++) {
_ad = (model._ads)(starter._lstads.Get(_i));
if (_ad.ShopCatID==_catid) { 
_lst.Add((Object)(_ad));};
}
return _lst;
}
public static String  _getcatname(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _lst,int _id) throws Exception{
// For an unknown id this is the Alias of a freshly initialized category.
return _getcat(_ba,_lst,_id).Alias;
}
/**
 * The slides of a category screen: its CatID and no subcategory.
 */
public static anywheresoftware.b4a.objects.collections.List  _getcatsliderlist(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _lstsliders,int _catid) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
model._slider _sl = null;
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
for (int _i = 0; _i < _lstsliders.getSize(); _i++) {
_sl = (model._slider)(_lstsliders.Get(_i));
if (_sl.CatID==_catid && _sl.SubCatID==0) { 
_lst.Add((Object)(_sl));};
}
return _lst;
}
/**
 * The city stored under "userCity"; with none stored (or an unknown one) the first city of
 * cities.json, which is then stored.
 */
public static model._city  _getcity(anywheresoftware.b4a.BA _ba) throws Exception{
model._city _c = null;
String _alias = "";
_alias = _get(_ba,"userCity");
for (int _i = 0; _i < _lstcity.getSize(); _i++) {
_c = (model._city)(_lstcity.Get(_i));
if ((_c.Alias).equals(_alias)) { 
return _c;};
}
// Get(0) throws when the list is empty. Storing the fallback alias makes the next call match it
// directly.
_c = (model._city)(_lstcity.Get((int) (0)));
_set(_ba,"userCity",_c.Alias);
return _c;
}
public static model._shop  _getrest(anywheresoftware.b4a.BA _ba,int _id) throws Exception{
// Delegates to _getshop.
return _getshop(_ba,_id);
}
/**
 * A missing shop comes back initialized with an empty alias.
 */
public static model._shop  _getshop(anywheresoftware.b4a.BA _ba,int _id) throws Exception{
model._shop _s = null;
for (int _i = 0; _i < starter._lstshops.getSize(); _i++) {
_s = (model._shop)(starter._lstshops.Get(_i));
if (_s.ID==_id) { 
return _s;};
}
_s = new model._shop();
_s.Initialize();
return _s;
}
/**
 * Collects ads whose ShopID matches, in the order of starter._lstads.
 */
public static anywheresoftware.b4a.objects.collections.List  _getshopads(anywheresoftware.b4a.BA _ba,int _shopid) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
model._ads _ad = null;
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
for (int _i = 0; _i < starter._lstads.getSize(); _i++) {
_ad = (model._ads)(starter._lstads.Get(_i));
if (_ad.ShopID==_shopid) { 
_lst.Add((Object)(_ad));};
}
return _lst;
}
/**
 * The height in pixels the label's text takes at the label's width, size and typeface.
 */
public static int  _getstringheight(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
android.widget.TextView _tv = null;
android.text.StaticLayout _sl = null;
_tv = (android.widget.TextView)(_lbl.getObject());
// Lays the text out at the label width minus its horizontal padding, with the view's own line
// spacing and font padding; a 300 px label with 10 px side padding is measured at 280 px.
_sl = new android.text.StaticLayout(_tv.getText(),_tv.getPaint(),(int) (_lbl.getWidth()-_tv.getPaddingLeft()-_tv.getPaddingRight()),android.text.Layout.Alignment.ALIGN_NORMAL,_tv.getLineSpacingMultiplier(),_tv.getLineSpacingExtra(),_tv.getIncludeFontPadding());
return (int) (_sl.getHeight()+_tv.getPaddingTop()+_tv.getPaddingBottom());
}
public static int  _getstringwidth(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
android.widget.TextView _tv = null;
_tv = (android.widget.TextView)(_lbl.getObject());
// Single-line width of the text with the label's paint; padding is not included.
return (int) (_tv.getPaint().measureText(_tv.getText().toString()));
}
/**
 * The subcategories of a category, in their Sort order.
 */
public static anywheresoftware.b4a.objects.collections.List  _getsubcatlist(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _lstsubcat,int _catid) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
model._shopsubcat _sc = null;
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
for (int _i = 0; _i < _lstsubcat.getSize(); _i++) {
_sc = (model._shopsubcat)(_lstsubcat.Get(_i));
if (_sc.CatID==_catid) { 
_lst.Add((Object)(_sc));};
}
// Sorts ascending on the Sort field of model._shopsubcat.
_lst.SortType("Sort",anywheresoftware.b4a.keywords.Common.True);
return _lst;
}
public static String  _getsubcatname(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _lstsubcat,int _id) throws Exception{
model._shopsubcat _sc = null;
for (int _i = 0; _i < _lstsubcat.getSize(); _i++) {
_sc = (model._shopsubcat)(_lstsubcat.Get(_i));
if (_sc.ID==_id) { 
return _sc.Alias;};
}
// No matching subcategory gives "".
return "";
}
/**
 * Shops whose subcatID matches, in the order of starter._lstshops.
 */
public static anywheresoftware.b4a.objects.collections.List  _getsubcatshops(anywheresoftware.b4a.BA _ba,int _subcatid) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
model._shop _s = null;
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
for (int _i = 0; _i < starter._lstshops.getSize(); _i++) {
_s = (model._shop)(starter._lstshops.Get(_i));
if (_s.subcatID==_subcatid) { 
_lst.Add((Object)(_s));};
}
return _lst;
}
public static anywheresoftware.b4a.objects.collections.List  _getsubcatsliderlist(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _lstsliders,int _subcatid) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
model._slider _sl = null;
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
for (int _i = 0; _i < _lstsliders.getSize(); _i++) {
_sl = (model._slider)(_lstsliders.Get(_i));
// Unlike _getcatsliderlist, any slider with this SubCatID matches, whatever its CatID.
if (_sl.SubCatID==_subcatid) { 
_lst.Add((Object)(_sl));};
}
return _lst;
}
public static String  _gettimeago(anywheresoftware.b4a.BA _ba,model._ads _ad) throws Exception{
return _timeago(_ba,_ad.Date,_ad.Clock);
}
public static String  _gettimeago2(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
// Reads the "date" and "clock" keys of the map.
return _timeago(_ba,BA.ObjectToString(_m.Get((Object)("date"))),BA.ObjectToString(_m.Get((Object)("clock"))));
}
public static anywheresoftware.b4a.objects.collections.List  _getvitrinads(anywheresoftware.b4a.BA _ba,int _catid) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
model._ads _ad = null;
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
for (int _i = 0; _i < starter._lstads.getSize(); _i++) {
_ad = (model._ads)(starter._lstads.Get(_i));
// Only ads marked isVitrin in that category.
if (_ad.ShopCatID==_catid && _ad.isVitrin) { 
_lst.Add((Object)(_ad));};
}
return _lst;
}
/**
 * The shop's hours from its "work" text, e.g. "08:00-14:00" shows as "08:00 تا 14:00".
 */
public static String  _getworkingtime(anywheresoftware.b4a.BA _ba,model._shop _s) throws Exception{
if ((_s.work.trim()).equals("")) { 
return "ساعت کاری ثبت نشده است";};
// Every "-" is replaced, not just the first.
return _s.work.trim().replace("-"," تا ");
}
/**
 * Days since 1970/01/01 of a Jalali date "yyyy/MM/dd" (the 33-year leap cycle).
 */
public static long  _jalalitodays(anywheresoftware.b4a.BA _ba,String _d) throws Exception{
String[] _p = null;
long _y = 0L;
long _m = 0L;
// Parts are parsed as numbers, so "1402/7/5" and "1402/07/05" give the same count; fewer than
// three parts throws.
_p = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_d.trim());
_y = (long) (Double.parseDouble(_p[(int) (0)])+1595);
_m = (long) (Double.parseDouble(_p[(int) (1)]));
// Months 1–6 count 31 days and later months 30, and the day is added as is. For "1348/10/11": y =
// 2943, and -1075196 + 1074195 + 712 + 2 + 11 + 276 = 0.
return (long) (-1075196+365*_y+(_y/33)*8+((_y%33)+3)/4+Double.parseDouble(_p[(int) (2)])+((_m<7) ? ((_m-1)*31) : ((_m-7)*30+186)));
}
public static anywheresoftware.b4a.objects.PanelWrapper  _makescrollui(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _act) throws Exception{
anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_sv.Initialize(_ba,"");
// Adds a full-screen ScrollView at (0,0) and sets its inner panel to one screen height; callers
// add views to the returned panel and grow it.
_act.AddView((android.view.View)(_sv.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),_ba));
_sv.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),_ba));
return _sv.getPanel();
}
/**
 * Groups the digits of a number with ",": "1500000" gives "1,500,000".
 */
public static String  _number(anywheresoftware.b4a.BA _ba,String _n) throws Exception{
// US symbols keep "," as the separator on any device locale; up to two decimals remain, so
// "1234.567" gives "1,234.57". Text that is not a number throws NumberFormatException.
return new java.text.DecimalFormat("#,##0.##",java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US)).format(Double.parseDouble(_n.trim()));
}
public static String  _open(anywheresoftware.b4a.BA _ba,String _url) throws Exception{
_start(_ba,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(_url)));
return "";
}
public static String  _persiandigits(anywheresoftware.b4a.BA _ba,String _s) throws Exception{
for (int _i = 0; _i <= 9; _i++) {
// Maps each ASCII digit to U+06F0 plus its value, so "2024" becomes "۲۰۲۴".
_s = _s.replace((char) ('0'+_i),(char) ('\u06f0'+_i));
}
return _s;
}
public static String  _phonemodel(anywheresoftware.b4a.BA _ba) throws Exception{
return android.os.Build.MODEL;
}
public static String  _process_globals() throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
model._city _c = null;
_guest = "";
_userid = "";
_username = "";
_useralias = "";
_userfamily = "";
_profile = new anywheresoftware.b4a.objects.collections.Map();
_market = "مایکت";
_myketid = "MYKET_PUBLIC_KEY";
_support = "9120000000";
_instagram = "cityapp";
_email = "support@city-app.example";
_color = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (254),(int) (177),(int) (61));
_imageurl = "https://city-app.example/images/";
_pushimageurl = "https://media.example/statics/push/";
_lstplans = new anywheresoftware.b4a.objects.collections.List();
_lstplans.Initialize();
_mycity = new model._city();
// A null BA works here because _todayjalali, _today and _jalalitodays never read it.
_date = _todayjalali(null);
_lstcity = new anywheresoftware.b4a.objects.collections.List();
_lstcity.Initialize();
// net._json parses the asset into a list of maps; each entry is wrapped as a Map and copied into a
// model._city.
_lst = net._json(null,anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cities.json"));
for (int _i = 0; _i < _lst.getSize(); _i++) {
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lst.Get(_i))));
_c = new model._city();
_c.Initialize();
// Every field is read with ObjectToString, so numeric IDs and coordinates are stored as text.
_c.ID = BA.ObjectToString(_m.Get((Object)("ID")));
_c.Alias = BA.ObjectToString(_m.Get((Object)("Alias")));
_c.Lat = BA.ObjectToString(_m.Get((Object)("Lat")));
_c.Lng = BA.ObjectToString(_m.Get((Object)("Lng")));
_c.Slug = BA.ObjectToString(_m.Get((Object)("Slug")));
_c.OstanID = BA.ObjectToString(_m.Get((Object)("OstanID")));
_lstcity.Add((Object)(_c));
}
return "";
}
public static String  _replace(anywheresoftware.b4a.BA _ba,String _s,String _find,String _with) throws Exception{
return _s.replace(_find,_with);
}
public static int  _sdk(anywheresoftware.b4a.BA _ba) throws Exception{
return android.os.Build.VERSION.SDK_INT;
}
public static String  _set(anywheresoftware.b4a.BA _ba,String _key,String _value) throws Exception{
// commit writes synchronously, so a _get right after sees the value.
_ba.context.getSharedPreferences("settings",(int) (0)).edit().putString(_key,_value).commit();
return "";
}
/**
 * Colours the labels of the tapped button panel with the app colour and the other buttons' labels
 * grey.
 */
public static String  _setbottomnavigationtextcolor(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _nav,anywheresoftware.b4a.objects.PanelWrapper _btn) throws Exception{
android.view.ViewGroup _bar = null;
android.view.View _b = null;
int _clr = 0;
_bar = (android.view.ViewGroup)(_nav.getObject());
// Only direct children that are ViewGroups count as buttons, and only their direct TextView
// children are coloured; the selected button is matched by object identity.
for (int _i = 0; _i < _bar.getChildCount(); _i++) {
_b = _bar.getChildAt(_i);
if (_b instanceof android.view.ViewGroup) { 
_clr = (_b == _btn.getObject()) ? _color : anywheresoftware.b4a.keywords.Common.Colors.Gray;
for (int _j = 0; _j < ((android.view.ViewGroup)(_b)).getChildCount(); _j++) {
if (((android.view.ViewGroup)(_b)).getChildAt(_j) instanceof android.widget.TextView) { 
((android.widget.TextView)(((android.view.ViewGroup)(_b)).getChildAt(_j))).setTextColor(_clr);};
}
};
}
return "";
}
/**
 * The loading dots: five grey dots, the moving one in the app colour.
 */
public static String  _setdotprogressconfig(anywheresoftware.b4a.BA _ba,ir.LearnNet.DotProgressBar.DotProgressBarWrapper _dp) throws Exception{
// Five dots, running from light grey to _color, with 300 ms per step.
_dp.setDotAmount((int) (5));
_dp.setStartColor((int) (0xffe0e0e0));
_dp.setEndColor(_color);
_dp.setAnimationTime((long) (300));
return "";
}
public static String  _setmaxlenght(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.EditTextWrapper _et,int _max) throws Exception{
((android.widget.EditText)(_et.getObject())).setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(_max)});
return "";
}
public static String  _setstatusbarcolor(anywheresoftware.b4a.BA _ba,int _clr) throws Exception{
// Window.setStatusBarColor exists from API 21.
_ba.activity.getWindow().setStatusBarColor(_clr);
return "";
}
public static String  _shake(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
android.view.animation.TranslateAnimation _a = null;
// Moves 6 dip to the right and back; CycleInterpolator(3) repeats that swing three times within
// 400 ms.
_a = new android.view.animation.TranslateAnimation(0,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),0,0);
_a.setDuration((long) (400));
_a.setInterpolator(new android.view.animation.CycleInterpolator(3));
((android.view.View)(_v.getObject())).startAnimation(_a);
return "";
}
public static String  _showkeyboard(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
((android.view.View)(_v.getObject())).requestFocus();
((android.view.inputmethod.InputMethodManager)(_ba.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE))).showSoftInput((android.view.View)(_v.getObject()),(int) (0));
return "";
}
public static String  _slidefromright(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
android.view.animation.TranslateAnimation _a = null;
// Starts one screen width to the right and slides into place over 300 ms.
_a = new android.view.animation.TranslateAnimation(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba),0,0,0);
_a.setDuration((long) (300));
((android.view.View)(_v.getObject())).startAnimation(_a);
return "";
}
/**
 * Lights the first Round(_stars) star views of the panel (labels take the star colour, others
 * their full opacity) and dims the rest.
 */
public static String  _starcount(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _pnl,float _stars) throws Exception{
android.view.ViewGroup _vg = null;
android.view.View _v = null;
_vg = (android.view.ViewGroup)(_pnl.getObject());
for (int _i = 0; _i < _vg.getChildCount(); _i++) {
_v = _vg.getChildAt(_i);
if (_v instanceof android.widget.TextView) { 
((android.widget.TextView)(_v)).setTextColor((_i<Math.round(_stars)) ? anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (193),(int) (7)) : (int) (0xffdddddd));
 }else {
_v.setAlpha((_i<Math.round(_stars)) ? 1f : 0.25f);
 };
}
return "";
}
public static String  _starcount2(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _pnl,int _stars) throws Exception{
return _starcount(_ba,_pnl,(float) (_stars));
}
public static String  _start(anywheresoftware.b4a.BA _ba,Object _o) throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(_ba,_o);
return "";
}
public static String  _startend(anywheresoftware.b4a.BA _ba,Object _target,Object _current) throws Exception{
// The target is started before the current activity is finished.
_start(_ba,_target);
_activityfinish(_ba,_current);
return "";
}
public static String  _startend2(anywheresoftware.b4a.BA _ba,Object _target,Object _current) throws Exception{
return _startend(_ba,_target,_current);
}
/**
 * Persian relative time of a Jalali date and an "HH:mm[:ss]" clock; "" when they do not parse.
 */
public static String  _timeago(anywheresoftware.b4a.BA _ba,String _d,String _clock) throws Exception{
String[] _t = null;
java.util.Calendar _cal = null;
long _min = 0L;
try {
// The leading "0" keeps an empty clock at midnight.
_t = ("0"+_clock.trim()+":0:0").split(":");
_cal = java.util.Calendar.getInstance();
_cal.clear();
// clear() drops leftover milliseconds. Calendar is lenient by default, so day 1+N rolls into the
// right month and year in the default time zone.
_cal.set((int) (1970),(int) (0),(int) (1+_jalalitodays(_ba,_d)),Integer.parseInt(_t[(int) (0)]),Integer.parseInt(_t[(int) (1)]),Integer.parseInt(_t[(int) (2)]));
// Whole minutes between now and that moment; integer division drops the rest.
_min = (anywheresoftware.b4a.keywords.DateTime.getNow()-_cal.getTimeInMillis())/60000;
 } 
       catch (Exception e) {
return "";
 };
// A moment in the future gives a negative count and shows as just now.
if (_min<1) { 
return "لحظاتی پیش";};
if (_min<60) { 
return _persiandigits(_ba,BA.NumberToString(_min))+" دقیقه پیش";};
if (_min<60*24) { 
return _persiandigits(_ba,BA.NumberToString(_min/60))+" ساعت پیش";};
// From here _min holds days. 3000 minutes gives 2 days; 45 days gives 1 month, because months are
// 30 days and years 365.
_min = _min/(60*24);
if (_min<7) { 
return _persiandigits(_ba,BA.NumberToString(_min))+" روز پیش";};
if (_min<30) { 
return _persiandigits(_ba,BA.NumberToString(_min/7))+" هفته پیش";};
if (_min<365) { 
return _persiandigits(_ba,BA.NumberToString(_min/30))+" ماه پیش";};
return _persiandigits(_ba,BA.NumberToString(_min/365))+" سال پیش";
}
public static String  _toast(anywheresoftware.b4a.BA _ba,String _text,Object _parent) throws Exception{
// Shows a short toast (the False argument).
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_text),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Upper-cases the first letter: "city" gives "City".
 */
public static String  _totitle(anywheresoftware.b4a.BA _ba,String _s) throws Exception{
// An empty string would make substring(0,1) throw.
if ((_s).equals("")) { 
return "";};
return _s.substring((int) (0),(int) (1)).toUpperCase()+_s.substring((int) (1));
}
/**
 * Days since 1970/01/01 of today, in the device's time zone.
 */
public static long  _today(anywheresoftware.b4a.BA _ba) throws Exception{
long _now = 0L;
_now = anywheresoftware.b4a.keywords.DateTime.getNow();
// The zone offset at this instant, including daylight saving, is added before dividing, so the
// count changes at local midnight.
return (_now+java.util.TimeZone.getDefault().getOffset(_now))/86400000L;
}
/**
 * Today as a Jalali date "yyyy/MM/dd"; 1970/01/01 is 1348/10/11.
 */
public static String  _todayjalali(anywheresoftware.b4a.BA _ba) throws Exception{
long _days = 0L;
long _y = 0L;
long _m = 0L;
long _d = 0L;
_days = _today(_ba);
_y = (long) (1348);
// Steps one year at a time from 1348 until the next year's 1/1 lies after today.
while (_jalalitodays(_ba,BA.NumberToString(_y+1)+"/1/1")<=_days) {
_y = (long) (_y+1);
}
_d = _days-_jalalitodays(_ba,BA.NumberToString(_y)+"/1/1");
// _d is the 0-based day of the year. _d = 0 gives 1/1, and _d = 200 gives month (14/30)+7 = 7, day
// 14%30+1 = 15.
_m = (_d<186) ? (_d/31+1) : ((_d-186)/30+7);
_d = (_d<186) ? (_d%31+1) : ((_d-186)%30+1);
// Month and day are padded to two digits, matching the "yyyy/MM/dd" form that _jalalitodays reads.
return BA.NumberToString(_y)+"/"+((_m<10) ? "0" : "")+BA.NumberToString(_m)+"/"+((_d<10) ? "0" : "")+BA.NumberToString(_d);
}
}
