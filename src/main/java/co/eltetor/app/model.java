/*
 * Plain record types for ads, shops, categories, sub-categories, cities, slider items, comments,
 * tags and dates, with no logic in the outer class beyond two fixed stubs. Each record has an
 * IsInitialized flag that its Initialize() sets to true while resetting strings to "", numbers to
 * 0, booleans to false and object fields to new wrappers. Each record's toString hands the
 * instance to BA.TypeToString. The module reference fields are declared but never assigned in this
 * class.
 */
package co.eltetor.app;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class model {
private static model mostCurrent  =new  model();;
/**
 * These references start as null, and no code in this class sets them.
 */
public Common __c  ;
public dateutils _dateutils  ;
public main _main  ;
public actviewmenu _actviewmenu  ;
public actdetails _actdetails  ;
public actcomplex _actcomplex  ;
public actregistershop _actregistershop  ;
public actaddnewads _actaddnewads  ;
public actchat _actchat  ;
public actmyshop _actmyshop  ;
public actelanat _actelanat  ;
public act _act  ;
public actabout _actabout  ;
public actads _actads  ;
public actcomments _actcomments  ;
public actcrop _actcrop  ;
public actinfo _actinfo  ;
public actlogin _actlogin  ;
public actmoarefy _actmoarefy  ;
public actmyads _actmyads  ;
public actmyrecent _actmyrecent  ;
public actopenurl _actopenurl  ;
public actsetcity _actsetcity  ;
public actsubcat _actsubcat  ;
public actuserprofile _actuserprofile  ;
public code _code  ;
public firebasemessaging _firebasemessaging  ;
public json2data _json2data  ;
public mm _mm  ;
public net _net  ;
public starter _starter  ;
public xuiviewsutils _xuiviewsutils  ;
/**
 * A freshly constructed _ads has null strings, a null Images list and IsInitialized false until
 * Initialize() runs, so callers must call Initialize() before reading fields.
 */
public static class _ads{
public boolean IsInitialized;
/**
 * ID and userID are text, while ShopID and the category IDs are ints. Looking an ad up by a
 * numeric id therefore needs a conversion on one side.
 */
public String ID;
public String userID;
public String Mobile;
public String Title;
public String Content;
public String City;
public String URL;
public String adminInfo;
public String Shop;
/**
 * Price, Date and Clock are plain text, so sorting or arithmetic on them needs parsing first.
 */
public String Price;
public String Date;
public String Clock;
public String StringTime;
/**
 * Image1 to Image5 are separate from the Images list, and Initialize() does not copy either into
 * the other.
 */
public String Image1;
public String Image2;
public String Image3;
public String Image4;
public String Image5;
public int ShopID;
public int CatID;
public int ShopCatID;
public int ShopSubCatID;
public int State;
public int View;
public int Like;
public int DisLike;
public anywheresoftware.b4a.objects.collections.List Images;
public boolean showMobile;
public boolean isShop;
public boolean isFori;
public boolean isPin;
public boolean isVitrin;
public boolean hideChat;
/**
 * Resetting every field means that calling Initialize() on a used instance wipes its data, not
 * just the flag.
 */
public void Initialize() {
IsInitialized = true;
ID = "";
userID = "";
Mobile = "";
Title = "";
Content = "";
City = "";
URL = "";
adminInfo = "";
Shop = "";
Price = "";
Date = "";
Clock = "";
StringTime = "";
Image1 = "";
Image2 = "";
Image3 = "";
Image4 = "";
Image5 = "";
ShopID = 0;
CatID = 0;
ShopCatID = 0;
ShopSubCatID = 0;
State = 0;
View = 0;
Like = 0;
DisLike = 0;
// A new List object replaces any earlier one, so an existing reference to the old list no longer
// tracks this ad.
Images = new anywheresoftware.b4a.objects.collections.List();
showMobile = false;
isShop = false;
isFori = false;
isPin = false;
isVitrin = false;
hideChat = false;
}
/**
 * Logging or concatenating an ad produces the text built by BA.TypeToString rather than Object's
 * default hash form.
 */
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
public static class _tag{
public boolean IsInitialized;
public String Alias;
public void Initialize() {
IsInitialized = true;
Alias = "";
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * DayOfWeek is the only numeric field, and the other four hold text.
 */
public static class _date{
public boolean IsInitialized;
public String Date;
public String DayNumber;
public String DayName;
public String MahName;
public int DayOfWeek;
public void Initialize() {
IsInitialized = true;
Date = "";
DayNumber = "";
DayName = "";
MahName = "";
DayOfWeek = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
public static class _comment{
public boolean IsInitialized;
public String Alias;
/**
 * Star is an int defaulting to 0, so a comment without a rating reads as 0.
 */
public int Star;
public String Comment;
public String Date;
public void Initialize() {
IsInitialized = true;
Alias = "";
Star = 0;
Comment = "";
Date = "";
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
public static class _shopcat{
public boolean IsInitialized;
public String Alias;
public String Image;
public int ID;
public void Initialize() {
IsInitialized = true;
Alias = "";
Image = "";
ID = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * CatID is an int like _shopcat.ID, so the two compare directly without conversion, and Sort
 * defaults to 0.
 */
public static class _shopsubcat{
public boolean IsInitialized;
public String Alias;
public String Image;
public int ID;
public int CatID;
public int Sort;
public void Initialize() {
IsInitialized = true;
Alias = "";
Image = "";
ID = 0;
CatID = 0;
Sort = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
public static class _cat{
public boolean IsInitialized;
public String Alias;
public int ID;
public void Initialize() {
IsInitialized = true;
Alias = "";
ID = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * Every field here, including ID, Lat and Lng, is text, so coordinate math or numeric matching
 * needs parsing, for example "35.7" to 35.7f.
 */
public static class _city{
public boolean IsInitialized;
public String ID;
public String Alias;
public String Lat;
public String Lng;
public String Slug;
public String OstanID;
public void Initialize() {
IsInitialized = true;
ID = "";
Alias = "";
Lat = "";
Lng = "";
Slug = "";
OstanID = "";
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
public static class _slider{
public boolean IsInitialized;
public String Image;
public String Shop;
public String Link;
public String Tag;
/**
 * CatID and SubCatID are ints, unlike the text Link and Tag fields.
 */
public int CatID;
public int SubCatID;
public void Initialize() {
IsInitialized = true;
Image = "";
Shop = "";
Link = "";
Tag = "";
CatID = 0;
SubCatID = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
public static class _shop{
public boolean IsInitialized;
public int ID;
public int catID;
public int subcatID;
public int State;
public int FindID;
/**
 * Distance and Star are floats, and Star is a separate field from the String stars below, since
 * Java names are case-sensitive.
 */
public float Distance;
public float Star;
public String catName;
public String subCatName;
public String alias;
public String work;
public String city;
public String region;
public String address;
public String mobile;
public String phone;
public String site;
public String instagram;
public String telegram;
public String stars;
public String suggest;
public String image;
public String Background;
public String bio;
public String tag;
public String view;
public String info;
/**
 * Initialize() gives Location a new LocationWrapper, so it is never null after that call.
 */
public anywheresoftware.b4a.gps.LocationWrapper Location;
public boolean Suggested;
public boolean VIP;
public boolean isPage;
/**
 * Fields are reset in a different order from their declarations, but each one is covered, so a new
 * field must be added here too or it stays null or 0.
 */
public void Initialize() {
IsInitialized = true;
ID = 0;
catID = 0;
subcatID = 0;
State = 0;
FindID = 0;
Distance = 0f;
Star = 0f;
catName = "";
subCatName = "";
alias = "";
work = "";
region = "";
mobile = "";
phone = "";
site = "";
instagram = "";
telegram = "";
stars = "";
suggest = "";
bio = "";
tag = "";
view = "";
image = "";
city = "";
address = "";
info = "";
Background = "";
Location = new anywheresoftware.b4a.gps.LocationWrapper();
Suggested = false;
VIP = false;
isPage = false;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}

/**
 * This method unconditionally throws, so it cannot be used to get an instance of this module.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 /**
  * The method returns an empty string and sets no globals.
  */
 public static String  _process_globals() throws Exception{
return "";
}
}
