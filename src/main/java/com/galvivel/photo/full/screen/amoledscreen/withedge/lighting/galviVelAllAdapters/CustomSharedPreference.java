/*
 * Stores and reads app settings in one private SharedPreferences file named by PREFER_NAME, with
 * one typed setter and getter per setting. The constructor saves a Context in a static field, and
 * every accessor fetches the preferences again from that Context. So an instance must be built
 * before any call, and the last Context passed in serves all instances. Each setter opens an
 * editor, puts one value and either applies it in the background or commits it at once. Each
 * getter returns a fixed default when its key was never written.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Utility class using SharedPreference
 */

public class CustomSharedPreference {

    /**
     * Static, so each new construction replaces the Context that every existing instance reads
     * through.
     */
    private static Context _context;
    public static final String PREFER_NAME = "BlockerPrefrences";
    /**
     * Public and reassigned by every accessor before use, so it simply holds the last preferences
     * object fetched; outside code can read it only after some instance has been constructed.
     */
    public static SharedPreferences pref;
    /**
     * Created once per construction and used only by setSensorLocked; every other setter takes its
     * own editor from edit().
     */
    private static SharedPreferences.Editor editor;

    /**
     * Suppresses the lint check that flags an editor obtained from edit() with no following
     * apply() or commit(), which is what the constructor does when it keeps the editor.
     */
    @SuppressLint("CommitPrefEdits")
    public CustomSharedPreference(Context mcontext) {
        // mcontext must not be null, because the next line calls getSharedPreferences on it.
        _context = mcontext;
        // MODE_PRIVATE: the file is readable only by this app.
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        editor = pref.edit();
       }


    /**
     * Declared after the constructor but initialised at class load, so it is already set when the
     * constructor runs.
     */
    public static int PRIVATE_MODE = Context.MODE_PRIVATE;

    /**
     * Key names are public static and not final, so assigning a new string redirects every later
     * read and write. The stored string often differs from the field name: single_tap is saved
     * under "login" and doubble_tap under "duhuralarm". Renaming a field keeps the saved data,
     * while changing its string leaves old values unread.
     */
    public static String single_tap = "login";
    public static String doubble_tap = "duhuralarm";
    public static String iscalling = "ishaalarm";
    public static String islocked = "islocked";
    public static String filing_tap = "duhurtime";


    /**
     * Every key, here or as a literal further down, must be distinct and always written with one
     * value type, since SharedPreferences throws ClassCastException when, say, getInt reads a key
     * holding a boolean.
     */
    public static String memo_id = "memo_id";
    public static String clock_memo_tetx = "u_code";
    public static String clock_memo_size = "asrtime";
    public static String clock_font_size = "totalitems";
    public static String clock_color_value = "u_id";
    public static String screen_status = "u_msgcode";
    public static String music_control = "music_control";
    public static String battery_level = "battery_level";
    public static String charge_noti_status = "charging_status";
    public static String guidefirst_time = "mode_id";
    public static String Charg_Optios = "charg_optios";
    public static String amoled_scrren_brightness = "u_firstname";
    public static String babttery_status = "u_organid";
    public static String babttery_mode = "u_batt_mode";
    public static String clock_mainservice = "tddownloadsms";
    public static String side_clock = "charg_service";
    public static String noti_service = "tdsendsms";
    public static String sideclock_pos = "errorstatus";
    public static String clock_selected_number = "lastmsgid";
    public static String clock_font_number = "totalsendsms";

    /**
     * Pattern shared by the setters: refresh pref, take a new editor, put one value, then apply().
     * apply() updates the in-memory copy at once and writes the file in the background, so a
     * getter called right after already sees the new value. Passing null removes the key, so the
     * getter then falls back to its default.
     */
    public void setClock_memo_tetx(String str_clock_memo_tetx) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(clock_memo_tetx, str_clock_memo_tetx);
        editor.apply();
    }

    /**
     * Returns "write memo text" when the key is absent, including after null was saved.
     */
    public String getClock_memo_tetx() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
       return pref.getString(clock_memo_tetx, "write memo text");
    }


    public void setScreen_status(boolean bo_screen_status) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(screen_status, bo_screen_status);
        editor.apply();
    }

    /**
     * The primitive result is boxed into a Boolean; false when never set.
     */
    public Boolean getScreen_status() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(screen_status, false);
    }


    /**
     * Stored under the "mode_id" key; the getter defaults to true, so the first read is true until
     * false is saved.
     */
    public void setGuidefirst_time(boolean bo_guidefirst_time) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(guidefirst_time, bo_guidefirst_time);
        editor.apply();
    }

    public Boolean getGuidefirst_time() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(guidefirst_time, true);
    }

    public void setClock_color_value(int str_clock_color_value) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(clock_color_value, str_clock_color_value);
        editor.apply();
    }

    /**
     * Returns -1 when nothing was saved, so a stored -1 cannot be told apart from an unset value.
     */
    public int getClock_color_value() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getInt(clock_color_value, -1);
    }

    /**
     * putBoolean unboxes the Boolean, so passing null throws NullPointerException before anything
     * is stored; the same holds for every setter here that takes Boolean.
     */
    public void setBabttery_status(Boolean str_batttery_status) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(babttery_status, str_batttery_status);
        editor.apply();
    }

    /**
     * Defaults to true, so before the first save this flag reads as on.
     */
    public boolean getBabttery_status() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(babttery_status, true);
    }


    public void setBabttery_mode(Boolean str_mode_batttery_status) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(babttery_mode, str_mode_batttery_status);
        editor.apply();
    }

    public boolean getBabttery_mode() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(babttery_mode, false);
    }

    public void setAmoled_scrren_brightness(int str_amoled_scrren_brightness) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(amoled_scrren_brightness, str_amoled_scrren_brightness);
        editor.apply();
    }

    /**
     * Returns 1 when unset.
     */
    public int getAmoled_scrren_brightness() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getInt(amoled_scrren_brightness, 1);
    }

    public void setCharge_noti_status(boolean bo_charge_noti_status) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(charge_noti_status, bo_charge_noti_status);
        editor.apply();
    }

    /**
     * Stored under "charging_status"; false when unset.
     */
    public Boolean getCharge_noti_status() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(charge_noti_status, false);
    }

    /**
     * Saved under the "login" key, not under "single_tap".
     */
    public void setSingle_tap(boolean bo_single_tap) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(single_tap, bo_single_tap);
        editor.apply();
    }

    /**
     * Defaults to true.
     */
    public boolean getSingle_tap() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(single_tap, true);
    }

    /**
     * Saved under the "ishaalarm" key.
     */
    public void setIscalling(boolean bo_iscalling) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(iscalling, bo_iscalling);
        editor.apply();
    }

    public boolean getIscalling() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(iscalling, false);
    }

    public void setIsScreenLocked(boolean IsScreenLocked) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(islocked, IsScreenLocked);
        editor.apply();
    }

    /**
     * Defaults to true, so before the first save this reports locked.
     */
    public boolean getIsScreenLocked() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(islocked, true);
    }

    /**
     * Writes the key that getClok_selected_number reads; the two names differ in spelling but
     * share the "lastmsgid" key.
     */
    public void setClock_selected_number(int str_clock_selected_number) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(clock_selected_number, str_clock_selected_number);
        editor.apply();
    }

    /**
     * Returns 0 when unset.
     */
    public int getClok_selected_number() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getInt(clock_selected_number, 0);
    }

    /**
     * Saved under the "duhurtime" key.
     */
    public void setFiling_tap(boolean bo_filing_tap) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(filing_tap, bo_filing_tap);
        editor.apply();
    }

    public Boolean getFiling_tap() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(filing_tap, false);
    }

    public void setClock_memo_size(int str_clock_memo_size) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(clock_memo_size, str_clock_memo_size);
        editor.apply();
    }

    /**
     * Returns 30 when unset. This key is separate from "clock_photo_size", which getClockSize
     * reads with the same default of 30.
     */
    public int getClock_memo_size() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getInt(clock_memo_size, 30);
    }

    public void setClock_font_number(int str_clock_font_number) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(clock_font_number, str_clock_font_number);
        editor.apply();
    }

    public int getClock_font_number() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getInt(clock_font_number, 0);
    }

    public void setClock_font_size(int str_clock_font_size) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(clock_font_size, str_clock_font_size);
        editor.apply();
    }

    /**
     * Returns 90 when unset.
     */
    public int getClock_font_size() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getInt(clock_font_size, 90);
    }

    public void setCharg_Optios(int str_setCharg_Optios) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(Charg_Optios, str_setCharg_Optios);
        editor.apply();
    }

    /**
     * Returns 1 when unset.
     */
    public int getCharg_Optios() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getInt(Charg_Optios, 1);
    }

    public void setClock_mainservice(Boolean str_clock_mainservice) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(clock_mainservice, str_clock_mainservice);
        editor.apply();
    }

    /**
     * Defaults to true, whereas getNoti_service and getSideClock default to false.
     */
    public Boolean getClock_mainservice() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(clock_mainservice, true);
    }

    public void setNoti_service(Boolean str_noti_service) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(noti_service, str_noti_service);
        editor.apply();
    }

    public Boolean getNoti_service() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(noti_service, false);
    }


    public void setMusic_control(Boolean str_music_control) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(music_control, str_music_control);
        editor.apply();
    }

    public Boolean getMusic_control() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(music_control, false);
    }


    /**
     * Stored under the "charg_service" key.
     */
    public void setSideClock(Boolean str_side_clock) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(side_clock, str_side_clock);
        editor.apply();
    }

    public Boolean getSideClock() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(side_clock, false);
    }

    public void setDoubble_tap(Boolean str_doubble_tap) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(doubble_tap, str_doubble_tap);
        editor.apply();
    }

    /**
     * Defaults to true.
     */
    public Boolean getDoubble_tap() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(doubble_tap, true);
    }

    public void setSideClock_Pos(int str_sideclock_pos) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(sideclock_pos, str_sideclock_pos);
        editor.apply();
    }

    /**
     * Returns 0 when no position was saved.
     */
    public int getSideClock_Pos() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getInt(sideclock_pos, 0);
    }

    /**
     * Uses the memo_id key, whose string is also "memo_id".
     */
    public void setMemoenable(boolean bo_memoenable) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(memo_id, bo_memoenable);
        editor.apply();
    }

    /**
     * Defaults to true, so the memo counts as enabled until false is saved.
     */
    public Boolean getMemoenable() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(memo_id, true);
    }


    public void setBatteryLevel(int str_battery_level) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(battery_level, str_battery_level);
        editor.apply();
    }

    /**
     * Returns 50 when no level was saved, so a caller cannot tell a real 50 from an unset value.
     */
    public int getBatteryLevel() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getInt(battery_level, 50);
    }


    /**
     * Depends on some instance having run the constructor, because it writes through the static
     * editor made there rather than a new one. It then persists the value with apply() like the
     * setters above.
     */
    public void setSensorLocked(boolean IsLocked) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // uses the shared editor created in the constructor
        editor.putBoolean("setsensorlocked", IsLocked);
        editor.apply();
    }

    /**
     * The key is a literal not listed among the fields, so reassigning those fields does not move
     * it.
     */
    public boolean getSensorLocked() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean("setsensorlocked", false);
    }

    /**
     * From here on the setters use commit(). It writes to disk on the calling thread and returns a
     * success flag, which these setters discard.
     */
    public void setViewImage_Path(String image_path) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("view_image_path", image_path);
        editor.commit();
    }

    public String getViewImage_Path() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Returns the string "no", not null, when no path was saved.
        return pref.getString("view_image_path", "no");
    }

    public void setIsFromView(boolean bo_is_from_view) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("IsFromView", bo_is_from_view);
        editor.commit();
    }

    public Boolean getIsFromView() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean("IsFromView", false);
    }

    /**
     * Separate from setClock_selected_number: this one uses the "photoClockNumber" key.
     */
    public void setClockNumber(int str_clock_number) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("photoClockNumber", str_clock_number);
        editor.commit();
    }

    public int getClockNumber() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Returns 1 when unset, while getClok_selected_number returns 0.
        return pref.getInt("photoClockNumber", 1);
    }

    public void setClockSize(int str_ClockSize) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("clock_photo_size", str_ClockSize);
        editor.commit();
    }

    public int getClockSize() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Returns 30 when unset.
        return pref.getInt("clock_photo_size", 30);
    }

    public void setViewClockNumber(int str_view_clock_number) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("photoViewClockNumber", str_view_clock_number);
        editor.commit();
    }

    public int getViewClockNumber() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Returns 1 when unset.
        return pref.getInt("photoViewClockNumber", 1);
    }

    public void setNoteSevenSmall(boolean bo_note_seven_small) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("photoNoteSevenSmall", bo_note_seven_small);
        editor.commit();
    }

    public Boolean getNoteSevenSmall() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // false when unset.
        return pref.getBoolean("photoNoteSevenSmall", false);
    }

    /**
     * The "photimage_path" key is separate from the "view_image_path" key used by
     * setViewImage_Path, so the two paths are stored apart.
     */
    public void setImage_Path(String image_path) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("photimage_path", image_path);
        editor.commit();
    }

    public String getImage_Path() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Returns "no" when unset.
        return pref.getString("photimage_path", "no");
    }


    public void setPictureClock(Boolean str_clock_mode_value) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("photopicture_clock", str_clock_mode_value);
        editor.commit();
    }

    public Boolean getPictureClock() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // false when unset.
        return pref.getBoolean("photopicture_clock", false);
    }

}
