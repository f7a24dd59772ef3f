/*
 * Turns string-keyed maps, one per server record, into the app's model records: ads, categories,
 * comments, shops, shop categories and subcategories, slides and tags. Each static _json2 method
 * creates a record, calls Initialize, and copies fields through BA.ObjectToString or
 * BA.ObjectToNumber, adding a folder prefix to image names. _json2ads and _json2comment also call
 * helpers on mostCurrent._code for price formatting, date differences, time-ago text and character
 * replacement, so that field must be populated before they run. The methods keep no state between
 * calls.
 */
package co.eltetor.app;

import android.location.Location;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

public class json2data {
	/**
	 * _json2ads and _json2comment reach the code module's static helpers through
	 * mostCurrent._code.
	 */
	private static json2data mostCurrent = new json2data();
	public Common __c = null;
	public dateutils _dateutils = null;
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
	public mm _mm = null;
	public model _model = null;
	public net _net = null;
	public starter _starter = null;
	public xuiviewsutils _xuiviewsutils = null;

	/**
	 * A code module has no instance object to hand out, so this always throws.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	/**
	 * Flag fields compare the raw map value with the strings "0" or "1", so a flag stored as a
	 * number never matches. A missing key makes Get return null, and the following equals call
	 * throws out of this method.
	 */
	public static model._ads _json2ads(BA _ba, Map _mp) throws Exception{
model._ads _ad = null;
_ad = new model._ads();
_ad.Initialize();
_ad.ID = BA.ObjectToString(_mp.Get((Object)("Num")));
_ad.userID = BA.ObjectToString(_mp.Get((Object)("userID")));
_ad.Mobile = BA.ObjectToString(_mp.Get((Object)("mobile")));
// True for any shopID other than the exact string "0": "12" gives true, and so does a numeric 0
// object.
_ad.isShop /*boolean*/  = (_mp.Get((Object)("shopID")).equals((Object)("0"))==false);
_ad.Title = BA.ObjectToString(_mp.Get((Object)("title")));
_ad.Content = BA.ObjectToString(_mp.Get((Object)("content")));
_ad.URL = BA.ObjectToString(_mp.Get((Object)("URL")));
_ad.adminInfo = BA.ObjectToString(_mp.Get((Object)("adminInfo")));
_ad.Shop = BA.ObjectToString(_mp.Get((Object)("shop")));
_ad.ShopID = (int) (BA.ObjectToNumber(_mp.Get((Object)("shopID"))));
_ad.Price = BA.ObjectToString(_mp.Get((Object)("price")));
_ad.Like = (int) (BA.ObjectToNumber(_mp.Get((Object)("like_count"))));
_ad.DisLike = (int) (BA.ObjectToNumber(_mp.Get((Object)("dislike_count"))));
// Strip the currency words and reformat numeric prices with the Toman suffix
try {
// The test strips both currency spellings, slashes and surrounding spaces. For example, 150000
// followed by the currency word becomes "150000", passes IsNumber, and Price becomes _number's
// output plus the suffix. Non-numeric text is left unchanged.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_ad.Price.replace("تومان","").replace("تومن","").replace("/","").trim())) { 
_ad.Price = mostCurrent._code._number(_ba,_ad.Price.replace("تومان","").replace("تومن","").replace("/","").trim())+" تومان";
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// If _number throws, the raw price is logged and Price keeps the value it had before reformatting.
anywheresoftware.b4a.keywords.Common.LogImpl("149545237",_ad.Price+" Error Calculate Toman Price",0);
 };
_ad.Date = BA.ObjectToString(_mp.Get((Object)("date")));
_ad.Clock = BA.ObjectToString(_mp.Get((Object)("clock")));
_ad.CatID = (int) (BA.ObjectToNumber(_mp.Get((Object)("catID"))));
_ad.ShopCatID = (int) (BA.ObjectToNumber(_mp.Get((Object)("shopCatID"))));
_ad.ShopSubCatID = (int) (BA.ObjectToNumber(_mp.Get((Object)("shopSubCatID"))));
_ad.State = (int) (BA.ObjectToNumber(_mp.Get((Object)("st"))));
_ad.City = BA.ObjectToString(_mp.Get((Object)("city")));
_ad.View = (int) (BA.ObjectToNumber(_mp.Get((Object)("view"))));
// The two tests are not symmetric: an unexpected hideMobile value hides the mobile, while an
// unexpected hideChat value leaves chat shown.
_ad.showMobile /*boolean*/  = _mp.Get((Object)("hideMobile")).equals((Object)("0"));
_ad.hideChat /*boolean*/  = _mp.Get((Object)("hideChat")).equals((Object)("1"));
// Fori and pin flags expire after 3 days, vitrin after 7
_ad.isFori /*boolean*/  = ((_mp.Get((Object)("fori")).equals((Object)("1"))) && (mostCurrent._code._datediff(_ba,_ad.Date)<=3));
_ad.isPin /*boolean*/  = ((_mp.Get((Object)("pin")).equals((Object)("1"))) && (mostCurrent._code._datediff(_ba,_ad.Date)<=3));
_ad.isVitrin /*boolean*/  = ((_mp.Get((Object)("vitrin")).equals((Object)("1"))) && (mostCurrent._code._datediff(_ba,_ad.Date)<=7));
// The prefix is added even when the name is empty, so Image1 to Image5 are never empty strings.
// Only the Images list reflects which images are real.
_ad.Image1 = "ads/"+BA.ObjectToString(_mp.Get((Object)("image1")));
_ad.Image2 = "ads/"+BA.ObjectToString(_mp.Get((Object)("image2")));
_ad.Image3 = "ads/"+BA.ObjectToString(_mp.Get((Object)("image3")));
_ad.Image4 = "ads/"+BA.ObjectToString(_mp.Get((Object)("image4")));
_ad.Image5 = "ads/"+BA.ObjectToString(_mp.Get((Object)("image5")));
_ad.Images.Initialize();
// Only image names longer than 10 characters are treated as real images
if ((BA.ObjectToString(_mp.Get((Object)("image1")))).length()>10) { 
_ad.Images.Add((Object)(_ad.Image1));};
if ((BA.ObjectToString(_mp.Get((Object)("image2")))).length()>10) { 
_ad.Images.Add((Object)(_ad.Image2));};
if ((BA.ObjectToString(_mp.Get((Object)("image3")))).length()>10) { 
_ad.Images.Add((Object)(_ad.Image3));};
if ((BA.ObjectToString(_mp.Get((Object)("image4")))).length()>10) { 
_ad.Images.Add((Object)(_ad.Image4));};
if ((BA.ObjectToString(_mp.Get((Object)("image5")))).length()>10) { 
_ad.Images.Add((Object)(_ad.Image5));};
// _gettimeago receives the whole ad, so it runs last, after Date, Clock and the other fields are
// filled.
_ad.StringTime /*String*/  = mostCurrent._code._gettimeago(_ba,_ad);
return _ad;
}
public static model._cat _json2cat(BA _ba, Map _mp) throws Exception{
model._cat _cat = null;
_cat = new model._cat();
_cat.Initialize();
_cat.ID = (int) (BA.ObjectToNumber(_mp.Get((Object)("Num"))));
_cat.Alias = BA.ObjectToString(_mp.Get((Object)("alias")));
return _cat;
}
public static model._comment _json2comment(BA _ba, Map _mp) throws Exception{
model._comment _c = null;
_c = new model._comment();
_c.Initialize();
_c.Alias = BA.ObjectToString(_mp.Get((Object)("alias")));
// Every "?" in the pm text is removed through _code._replace before it is stored as the comment.
_c.Comment = mostCurrent._code._replace(_ba,BA.ObjectToString(_mp.Get((Object)("pm"))),"?","");
_c.Star = (int) (BA.ObjectToNumber(_mp.Get((Object)("star"))));
_c.Date = BA.ObjectToString(_mp.Get((Object)("date")));
return _c;
}
public static model._shop _json2shop(BA _ba, Map _mp) throws Exception{
model._shop _s = null;
anywheresoftware.b4a.gps.LocationWrapper _loc = null;
_s = new model._shop();
_s.Initialize();
_s.ID = (int) (BA.ObjectToNumber(_mp.Get((Object)("Num"))));
_s.alias /*String*/  = BA.ObjectToString(_mp.Get((Object)("alias")));
_s.catID = (int) (BA.ObjectToNumber(_mp.Get((Object)("catID"))));
_s.subcatID = (int) (BA.ObjectToNumber(_mp.Get((Object)("subcatID"))));
_s.work /*String*/  = BA.ObjectToString(_mp.Get((Object)("work")));
_s.region /*String*/  = BA.ObjectToString(_mp.Get((Object)("region")));
_s.mobile /*String*/  = BA.ObjectToString(_mp.Get((Object)("mobile")));
_s.phone /*String*/  = BA.ObjectToString(_mp.Get((Object)("phone")));
// Both paths come from one image name: "x.jpg" yields "shop/bg_x.jpg" for Background and
// "shop/x.jpg" for image.
_s.Background /*String*/  = "shop/bg_"+BA.ObjectToString(_mp.Get((Object)("image")));
_s.image /*String*/  = "shop/"+BA.ObjectToString(_mp.Get((Object)("image")));
_s.region /*String*/  = BA.ObjectToString(_mp.Get((Object)("region")));
_s.address /*String*/  = BA.ObjectToString(_mp.Get((Object)("address")));
_s.Suggested /*boolean*/  = _mp.Get((Object)("suggest")).equals((Object)("1"));
_s.VIP /*boolean*/  = _mp.Get((Object)("vip")).equals((Object)("1"));
_s.isPage /*boolean*/  = _mp.Get((Object)("isPage")).equals((Object)("1"));
// The street word is removed, then each non-overlapping pair of spaces becomes one. Three spaces
// therefore become two, not one.
_s.address /*String*/  = _s.address /*String*/ .replace("خیابان","").replace("  "," ");
_s.site /*String*/  = BA.ObjectToString(_mp.Get((Object)("site")));
if (_s.site /*String*/ .startsWith("www.")) { 
_s.site /*String*/  = "http://"+_s.site /*String*/ ;};
_s.instagram /*String*/  = BA.ObjectToString(_mp.Get((Object)("instagram")));
_s.telegram /*String*/  = BA.ObjectToString(_mp.Get((Object)("telegram")));
// Location comes as "latitude,longitude"; on failure a wrapper around null is used
try {
_loc = new anywheresoftware.b4a.gps.LocationWrapper();
// Parts 0 and 1 of the split are passed to Initialize2 as latitude and longitude strings. A value
// without a comma throws an index exception, and a non-numeric part fails inside Initialize2; both
// land in the catch below.
_loc.Initialize2(anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(_mp.Get((Object)("location"))))[(int) (0)],anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(_mp.Get((Object)("location"))))[(int) (1)]);
_s.Location /*anywheresoftware.b4a.gps.LocationWrapper*/  = _loc;
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// Location is still assigned a wrapper object, but it wraps no Location, so the shop record never
// holds a null field here.
_loc = (LocationWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.gps.LocationWrapper(), (Location) anywheresoftware.b4a.keywords.Common.Null);
_s.Location /*anywheresoftware.b4a.gps.LocationWrapper*/  = _loc;
 };
_s.bio /*String*/  = BA.ObjectToString(_mp.Get((Object)("bio")));
_s.tag /*String*/  = BA.ObjectToString(_mp.Get((Object)("tag")));
_s.work /*String*/  = BA.ObjectToString(_mp.Get((Object)("work")));
_s.view /*String*/  = BA.ObjectToString(_mp.Get((Object)("view")));
_s.city /*String*/  = BA.ObjectToString(_mp.Get((Object)("city")));
_s.info /*String*/  = BA.ObjectToString(_mp.Get((Object)("info")));
// Average rating rounded to one decimal place; a shop with no ratings yet gets 0
_s.Star /*float*/  = (float)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat((BA.ObjectToNumber(_mp.Get((Object)("star")))/(double)(anywheresoftware.b4a.keywords.Common.Max(1,BA.ObjectToNumber(_mp.Get((Object)("stars")))))),(int) (0),(int) (1))));
// The rating count is kept as the raw string next to the computed average.
_s.stars /*String*/  = BA.ObjectToString(_mp.Get((Object)("stars")));
return _s;
}
public static model._shopcat _json2shopcat(BA _ba, Map _mp) throws Exception{
model._shopcat _cat = null;
_cat = new model._shopcat();
_cat.Initialize();
_cat.ID = (int) (BA.ObjectToNumber(_mp.Get((Object)("Num"))));
_cat.Alias /*String*/  = BA.ObjectToString(_mp.Get((Object)("alias")));
// Category images are resolved under the "cats/" folder; subcategories and slides use their own
// folders below.
_cat.Image /*String*/  = "cats/"+BA.ObjectToString(_mp.Get((Object)("image")));
return _cat;
}
public static model._shopsubcat _json2shopsubcat(BA _ba, Map _mp) throws Exception{
model._shopsubcat _subcat = null;
_subcat = new model._shopsubcat();
_subcat.Initialize();
_subcat.ID = (int) (BA.ObjectToNumber(_mp.Get((Object)("Num"))));
_subcat.Alias /*String*/  = BA.ObjectToString(_mp.Get((Object)("alias")));
_subcat.CatID = (int) (BA.ObjectToNumber(_mp.Get((Object)("catID"))));
// Sort is read numerically, so a missing or non-numeric value fails in ObjectToNumber rather than
// defaulting.
_subcat.Sort = (int) (BA.ObjectToNumber(_mp.Get((Object)("sort"))));
_subcat.Image /*String*/  = "subcats/"+BA.ObjectToString(_mp.Get((Object)("image")));
return _subcat;
}
public static model._slider _json2slide(BA _ba, Map _mp) throws Exception{
model._slider _s = null;
_s = new model._slider();
_s.Initialize();
// Slide images come from the "ax" key, not "image" as in the other records.
_s.Image /*String*/  = "sliders/"+BA.ObjectToString(_mp.Get((Object)("ax")));
_s.Shop /*String*/  = BA.ObjectToString(_mp.Get((Object)("shop")));
_s.Link /*String*/  = BA.ObjectToString(_mp.Get((Object)("link")));
_s.Tag /*String*/  = BA.ObjectToString(_mp.Get((Object)("tag")));
_s.CatID = (int) (BA.ObjectToNumber(_mp.Get((Object)("catID"))));
_s.SubCatID = (int) (BA.ObjectToNumber(_mp.Get((Object)("subcatID"))));
return _s;
}
public static model._tag _json2tag(BA _ba, Map _mp) throws Exception{
model._tag _t = null;
_t = new model._tag();
_t.Initialize();
_t.Alias /*String*/  = BA.ObjectToString(_mp.Get((Object)("alias")));
return _t;
}
/**
 * This module declares no process globals, so the routine only returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
