/*
 * Keeps app settings in one Android SharedPreferences file, named by PREFER_NAME and opened in
 * private mode, through typed setter and getter pairs for clock, tap, battery, memo, picture,
 * first-run and edge-light options. A constructor call stores its Context, the preferences and an
 * editor in static fields, so all instances share them and the latest construction replaces them.
 * Each accessor reloads the preferences from that static Context into pref before use. Most
 * setters open a fresh editor and call apply(), while two write through the shared static editor.
 * Each getter passes its own default, which is what callers see until the matching setter has run.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Instances add no state of their own beyond the key strings, so two instances built from
 * different Contexts still read and write through whichever Context was passed last.
 */
public class galviVelSharedPreference {

    /**
     * The edge-light key names are instance fields, unlike the static keys further down, so they
     * are reachable only through an object; what is persisted is the string value, so changing a
     * string leaves data saved under the old key unread.
     */
    public String edgelightenabled = "edgelightenabled";

    public String edgelighttype = "edgelighttype";
    public String edgecornerOpacity = "edgecornerOpacity";

    public String edgecornerRadius = "edgecornerRadius";

    public String gradEnabled = "gradEnabled";

    public String edgecornerColor1 = "edgecornerColor1";

    public String edgecornerColor2 = "edgecornerColor2";
    public String firsttimeentryedgelight = "firsttimeentryedgelight";

    public String edgecornerTime = "edgecornerTime";

    public String edgecornerSpeed = "edgecornerSpeed";
    /**
     * Every accessor opens the file by this name, so changing it starts from an empty store where
     * each getter returns its default.
     */
    public static final String PREFER_NAME = "BlockerPrefrences";

    public String edgecornerWidth = "edgecornerWidth";

    public String notificationenabled = "notificationenabled";

    public String huaweisettings = "huaweisettings";

    // Shared pref mode
    public static int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Shared Preferences
    public static SharedPreferences pref;

    /**
     * Static and set only by the constructor, so any accessor called before the first construction
     * dereferences null and throws NullPointerException.
     */
    private static Context _context;
    /**
     * For these static keys the stored key is the quoted string, which often differs from the
     * field name (this one saves under "duhurtime"); the fields are public and not final, so
     * reassigning one sends every later read and write of that setting to a different key.
     */
    public static String filing_tap ="duhurtime";
    public static String clock_selected_number ="lastmsgid";
    public static String clock_font_number ="totalsendsms";
    public static String clock_memo_size ="asrtime";
    public static String noti_service ="tdsendsms";
    public static String sideclock_pos="errorstatus";
    public static String clock_font_size="totalitems";
    public static String clock_memo_tetx ="u_code";
    public static String memo_id="memo_id";
    public static String guidefirst_time="mode_id";
    public static String clock_color_value="u_id";
    public static String doubble_tap="duhuralarm";
    public static String  babttery_mode ="u_batt_mode";
    public static String  amoled_scrren_brightness ="u_firstname";
    public static String  single_tap ="login";

    public static String iscalling="ishaalarm";
    public static String islocked="islocked";
    public static String  babttery_status ="u_organid";

    public static String  Charg_Optios ="charg_optios";
    public static String side_clock ="charg_service";
    public static String clock_mainservice ="tddownloadsms";
    public static String  screen_status ="u_msgcode";
    public static String  charge_noti_status ="charging_status";
    public static String battery_level="battery_level";
    public static String PictureEmpty = "PictureEmpty";
    public static String picture_image_save = "picture_code";
    public static String music_control = "music_control";
    public static String app_First_TimeAna = "firstTimeAna";
    public static String app_First_TimeDigi = "firstTimeDigi";
    public static String app_First_TimeEmoji = "firstTimeEmoji";
    public static String edge_light_without = "edge_light_without";

    /**
     * Created once per constructor call and used only by setFirstTerm and setSensorLocked; the
     * other setters each open their own editor.
     */
    private static SharedPreferences.Editor editor;

    /**
     * Replaces the shared static context, pref and editor. The Context stays referenced from a
     * static field until the next constructor call replaces it.
     */
    @SuppressLint("CommitPrefEdits")
    public galviVelSharedPreference(Context context) {
        _context = context;
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setClock_memo_tetx(String code) {
        // Android returns the same SharedPreferences object for the same name within a process, so
        // this lookup repeated in every accessor mostly refreshes the static pref field.
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putString(clock_memo_tetx, code);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after already sees the new string.
        Editor.apply();
    }


    /**
     * The Boolean parameter is unboxed by putBoolean, so passing null throws NullPointerException;
     * the same holds for every setter here that takes Boolean.
     */
    public void setHuaweisettings(Boolean code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putBoolean(huaweisettings, code);
        Editor.apply();
    }
    public boolean getHuaweiSettings() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Returns false until setHuaweisettings has stored a value.
        return pref.getBoolean(huaweisettings, false);
    }

    public void setPictureEmpty(String code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putString(PictureEmpty, code);
        Editor.apply();
    }
    public String getPictureEmpty() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Unlike the other string getters, which fall back to "", this one returns "no" when the
        // key is absent.
        return pref.getString(PictureEmpty, "no");
    }

    public void setFirstTimeAna(String code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putString(app_First_TimeAna, code);
        Editor.apply();
    }
    /**
     * Pairs with setFirstTimeAna despite the different name; returns "" until that setter runs.
     * The Digi and Emoji pairs below follow the same pattern, each under its own key.
     */
    public String getFirstTimeCheckAna() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(app_First_TimeAna, "");
    }

    public void setFirstTimeDigi(String code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putString(app_First_TimeDigi, code);
        Editor.apply();
    }
    public String getFirstTimeCheckDigi() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Empty string until setFirstTimeDigi has stored a value.
        return pref.getString(app_First_TimeDigi, "");
    }

    public void setFirstTimeEmoji(String code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putString(app_First_TimeEmoji, code);
        Editor.apply();
    }
    public String getFirstTimeCheckEmoji() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Empty string until setFirstTimeEmoji has stored a value.
        return pref.getString(app_First_TimeEmoji, "");
    }

    /**
     * Writes the key held by picture_image_save ("picture_code"), which getPicture_image_save
     * reads back.
     */
    public void setSavePicture(String code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putString(picture_image_save, code);
        Editor.apply();
    }
    public String getPicture_image_save() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Returns "" when no picture code has been saved.
        return pref.getString(picture_image_save,"");
    }
    /**
     * Reads what setClock_memo_tetx at the top stores under the key "u_code"; "" when unset.
     */
    public String getClock_memo_tetx() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        return pref.getString(clock_memo_tetx,"");
    }

    /**
     * The guide flag is stored under the key held by guidefirst_time. It reads back as true until
     * this setter has stored a value.
     */
    public void setGuidefirst_time(boolean code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putBoolean(guidefirst_time, code);
        Editor.apply();
    }
    /**
     * The primitive result is boxed to Boolean, so callers comparing with == against another
     * Boolean compare references, not values.
     */
    public Boolean getGuidefirst_time() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        return pref.getBoolean(guidefirst_time,true);
    }


    public void setClock_color_value(int code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        // A key must be read with the same type it was written with; reading this int key with
        // getBoolean or getString would throw ClassCastException.
        Editor.putInt(clock_color_value, code);
        Editor.apply();
    }
    public int getClock_color_value() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Returns -1 when no colour is stored, so a stored value of -1 cannot be told apart from
        // an unset one.
        return pref.getInt(clock_color_value,-1);
    }
    public void setBabttery_status(Boolean code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putBoolean(babttery_status, code);
        Editor.apply();
    }
    public boolean getBabttery_status() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Defaults to true when unset.
        return pref.getBoolean(babttery_status,true);
    }
    public void setBabttery_mode(Boolean code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putBoolean(babttery_mode, code);
        Editor.apply();
    }
    public boolean getBabttery_mode() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Defaults to false when unset.
        return pref.getBoolean(babttery_mode,false);
    }
    public void setAmoled_scrren_brightness(int code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putInt(amoled_scrren_brightness, code);
        Editor.apply();
    }
    public int getAmoled_scrren_brightness() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Defaults to 1 when no brightness value has been stored; setter input is stored without
        // any range check.
        return pref.getInt(amoled_scrren_brightness,1);
    }
    /**
     * Its setter, setCharge_noti_status, sits at the end of the class; defaults to false.
     */
    public Boolean getCharge_noti_status() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        return pref.getBoolean(charge_noti_status,false);
    }

    public void setSingle_tap(boolean code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putBoolean(single_tap, code);
        Editor.apply();
    }
    public boolean getSingle_tap() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Defaults to true when unset.
        return pref.getBoolean(single_tap,true);
    }

    /**
     * Read back by getIscalling further down, which defaults to false.
     */
    public void setIscalling(boolean code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putBoolean(iscalling, code);
        Editor.apply();
    }
    /**
     * Read back by getIsScreenLocked further down, which defaults to true when nothing is stored.
     */
    public void setIsScreenLocked(boolean code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putBoolean(islocked, code);
        Editor.apply();
    }

    /**
     * Uses the literal key "admobInter" rather than a field, so it can only be reached through
     * this pair of methods.
     */
    public void setAdmobInterNumber(long code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putLong("admobInter", code);
        Editor.apply();
    }
    public long getAdmobInterNumber() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Returns 0 until a count has been stored.
        return pref.getLong("admobInter",0);
    }

    public void setClock_selected_number(int code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putInt(clock_selected_number, code);
        Editor.apply();
    }
    /**
     * Pairs with setClock_selected_number despite the spelling; defaults to 0.
     */
    public int getClok_selected_number() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        return pref.getInt(clock_selected_number,0);
    }
    public void setFiling_tap (boolean code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putBoolean(filing_tap , code);
        Editor.apply();
    }
    public Boolean getFiling_tap() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Defaults to true when unset.
        return pref.getBoolean(filing_tap,true);
    }

    public void setClock_memo_size(int code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putInt(clock_memo_size, code);
        Editor.apply();
    }
    public int getClock_memo_size() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Defaults to 30 when no memo size is stored.
        return pref.getInt(clock_memo_size,30);
    }

    public void setClock_font_number(int code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putInt(clock_font_number, code);
        Editor.apply();
    }
    public int getClock_font_number() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Defaults to 0 when unset.
        return pref.getInt(clock_font_number,0);
    }

    public void setClock_font_size(int code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putInt(clock_font_size, code);
        Editor.apply();
    }
    public int getClock_font_size() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Defaults to 90 when no font size is stored.
        return pref.getInt(clock_font_size,90);
    }


    /**
     * Read back by getCharg_Optios near the end of the class, which defaults to 1.
     */
    public void setCharg_Optios(int code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putInt(Charg_Optios, code);
        Editor.apply();
    }
    public void setClock_mainservice(Boolean code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putBoolean(clock_mainservice, code);
        Editor.apply();
    }
    public Boolean getClock_mainservice() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Defaults to false when unset.
        return pref.getBoolean(clock_mainservice,false);
    }
    public void setNoti_service(Boolean code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putBoolean(noti_service, code);
        Editor.apply();
    }
    public Boolean getNoti_service() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Defaults to true when unset.
        return pref.getBoolean(noti_service,true);
    }
    public void setMusic_control(Boolean code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putBoolean(music_control, code);
        Editor.apply();
    }
    public Boolean getMusic_control() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Defaults to false when unset.
        return pref.getBoolean(music_control,false);
    }

    /**
     * The side clock flag is stored under the key "charg_service", held by side_clock. Renaming
     * that key's string would make every installed copy lose the saved side clock choice.
     */
    public void setSideClock(Boolean code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putBoolean(side_clock, code);
        Editor.apply();
    }
    public Boolean getSideClock() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Defaults to false when no side clock choice is stored.
        return pref.getBoolean(side_clock,false);
    }

    public void setDoubble_tap(Boolean code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putBoolean(doubble_tap, code);
        Editor.apply();
    }
    public Boolean getDoubble_tap() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Defaults to true when unset.
        return pref.getBoolean(doubble_tap,true);
    }

    /**
     * The side clock position is stored under the key held by sideclock_pos. Any other code
     * that reads or writes that key shares this value.
     */
    public void setSideClock_Pos(int code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putInt(sideclock_pos, code);
        Editor.apply();
    }
    public int getSideClock_Pos() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Defaults to 0 when no position is stored.
        return pref.getInt(sideclock_pos,0);
    }
    /**
     * The memo toggle is stored under the key "memo_id"; getMemoenable reads it with a default of
     * true.
     */
    public void setMemoenable(boolean code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putBoolean(memo_id, code);
        Editor.apply();
    }
    public Boolean getMemoenable() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        return pref.getBoolean(memo_id,true);
    }

    public void setBatteryLevel(int code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putInt(battery_level, code);
        Editor.apply();
    }
    public int getBatteryLevel() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Defaults to 50 when no level has been stored.
        return pref.getInt(battery_level,50);
    }
    public void setFirstTerm(boolean code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Writes through the static editor from the latest constructor call rather than a fresh
        // one; the pref reassignment above does not change which editor is used, and apply() here
        // also commits anything else already put into that editor.
        editor.putBoolean("isprivacyview", code);
        editor.apply();
    }

    public boolean getFirstTerm() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to false, read from the same literal key the setter writes.
        return pref.getBoolean("isprivacyview", false);
    }
    public void setEdgelightenabled(boolean code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putBoolean(edgelightenabled, code);
        Editor.apply();
    }
    public boolean getEdgelightenabled() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Defaults to false when unset.
        return pref.getBoolean(edgelightenabled,false);
    }
    public void setEdgeLightType(int code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putInt(edgelighttype, code);
        Editor.apply();
    }
    public int getEdgeLightType() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Defaults to 2 when no edge-light type is stored.
        return pref.getInt(edgelighttype,2);
    }

    public void setCornerRadius(float code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putFloat(edgecornerRadius, code);
        Editor.apply();
    }
    public float getCornerRadius() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // The int literal 32 is widened to the float 32.0 for the default.
        return pref.getFloat(edgecornerRadius,32);
    }

    public void setNotificationenabled(boolean code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putBoolean(notificationenabled, code);
        Editor.apply();
    }
    public boolean getNotificationenabled() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Defaults to false when unset.
        return pref.getBoolean(notificationenabled,false);
    }

    /**
     * Stores under the key held by edge_light_without; getEdgeWithenabled reads it with a default
     * of false.
     */
    public void setEdgeWithenabled(boolean code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putBoolean(edge_light_without, code);
        Editor.apply();
    }
    public boolean getEdgeWithenabled() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        return pref.getBoolean(edge_light_without,false);
    }

    public void setEdgecornerOpacity(float code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putFloat(edgecornerOpacity, code);
        Editor.apply();
    }
    public float getEdgecornerOpacity() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // The int literal 99 is widened to 99.0 as the default; the setter stores any float
        // without a range check.
        return pref.getFloat(edgecornerOpacity,99);
    }


    public void setGradEnabled(boolean code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putBoolean(gradEnabled, code);
        Editor.apply();
    }
    public boolean getGradEnabled() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Defaults to true when unset.
        return pref.getBoolean(gradEnabled,true);
    }

    public void setEdgecornerColor1(int code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putInt(edgecornerColor1, code);
        Editor.apply();
    }
    public int getEdgecornerColor1() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Returns the fixed int default shown when no first colour is stored; the setter stores
        // any int unchanged.
        return pref.getInt(edgecornerColor1,-822282240);
    }

    public void setEdgecornerColor2(int code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putInt(edgecornerColor2, code);
        Editor.apply();
    }
    public int getEdgecornerColor2() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // The second colour has its own fixed default, distinct from the first colour's.
        return pref.getInt(edgecornerColor2,-822325179);
    }

    public void setEdgecornerTime(long code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putLong(edgecornerTime, code);
        Editor.apply();
    }
    public long getEdgecornerTime() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Defaults to 4000 when unset; this key is written with putLong, so it must also be read
        // as a long.
        return pref.getLong(edgecornerTime,4000);
    }


    public void setEdgecornerWidth(int code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putInt(edgecornerWidth, code);
        Editor.apply();
    }
    public int getEdgecornerWidth() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Defaults to 45 when no width is stored.
        return pref.getInt(edgecornerWidth,45);
    }

    public void setEdgecornerSpeed(long code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putLong(edgecornerSpeed, code);
        Editor.apply();
    }
    public long getEdgecornerSpeed() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Defaults to 3000 when unset.
        return pref.getLong(edgecornerSpeed,3000);
    }

    public void setSensorLocked(boolean code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Like setFirstTerm, writes through the shared static editor made by the latest
        // constructor call.
        editor.putBoolean("sensorLocked", code);
        editor.apply();
    }

    public boolean getSensorLocked() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Defaults to false, read from the literal key that setSensorLocked writes.
        return pref.getBoolean("sensorLocked", false);
    }
    public void setScreen_status(boolean code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        Editor.putBoolean(screen_status, code);
        Editor.apply();
    }
    public Boolean getScreen_status() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Boxed to Boolean; defaults to false when unset.
        return pref.getBoolean(screen_status,false);
    }
    public boolean getIscalling() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Defaults to false until setIscalling has stored a value.
        return pref.getBoolean(iscalling,false);
    }

    public boolean getIsScreenLocked() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Defaults to true, so the state reads as locked until setIsScreenLocked has run.
        return pref.getBoolean(islocked,true);
    }

    public int getCharg_Optios() {
        pref = _context.getSharedPreferences(PREFER_NAME,PRIVATE_MODE);
        // Defaults to 1 when setCharg_Optios has never been called.
        return pref.getInt(Charg_Optios,1);
    }
    public void setCharge_noti_status(boolean code) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor Editor = pref.edit();
        // Stores the flag that getCharge_noti_status, defined earlier, reads with a default of
        // false.
        Editor.putBoolean(charge_noti_status, code);
        Editor.apply();
    }
}
