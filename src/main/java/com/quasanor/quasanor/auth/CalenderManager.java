/*
 * Singleton cache in SharedPreferences for a CalenderResponse, stored as Moshi JSON under
 * CALENDER_RESPONSE, and a Date, stored as text under CALENDER_DATE. Each save commits
 * synchronously and each delete removes its key. Reads fall back to a fresh object or the current
 * time when nothing usable is stored.
 */
package com.quasanor.quasanor.auth;

import android.content.SharedPreferences;

import com.quasanor.quasanor.entities.calender.CalenderResponse;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CalenderManager {

    /**
     * Created by the first getCalenderInstance call; later calls ignore their prefs argument and
     * return this instance.
     */
    private static CalenderManager INSTANCE;
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;


    private CalenderManager(SharedPreferences prefs) {
        this.prefs = prefs;
        this.editor = prefs.edit();
    }

    public static synchronized CalenderManager getCalenderInstance(SharedPreferences prefs) {
        if (INSTANCE == null) {
            INSTANCE = new CalenderManager(prefs);
        }
        return INSTANCE;
    }

    public void saveCalender(CalenderResponse calenderResponse) {
        // A new Moshi instance is built on every save and every read; nothing is cached between
        // calls.
        Moshi moshi = new Moshi.Builder()
                .build();
        JsonAdapter<CalenderResponse> jsonAdapter = moshi.adapter(CalenderResponse.class);
        String json = jsonAdapter.toJson(calenderResponse);
        editor.putString("CALENDER_RESPONSE", json).commit();


    }

    public void deleteCalender() {
        editor.remove("CALENDER_RESPONSE").commit();
    }

    public CalenderResponse getCalender() {
        String calender = prefs.getString("CALENDER_RESPONSE", "");
        Moshi moshi = new Moshi.Builder()
                .build();
        JsonAdapter<CalenderResponse> jsonAdapter = moshi.adapter(CalenderResponse.class);
        // This fresh instance is returned only if fromJson throws an IOException; otherwise
        // whatever fromJson produced replaces it.
        CalenderResponse calenderResponse = new CalenderResponse();
        try {
            calenderResponse = jsonAdapter.fromJson(calender);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return calenderResponse;
    }




    public void saveCalenderDate(Date calenderResponse) {
        // Stored in Date.toString() form so that getCalenderDate can parse it back with that
        // form's pattern.
        editor.putString("CALENDER_DATE", calenderResponse.toString()).commit();
    }

    public Date getCalenderDate() {
        // A null default tells "never saved" apart from a stored value; the never-saved case
        // yields the current time.
        String calender = prefs.getString("CALENDER_DATE", null);
        Date date;
        if (calender!=null)
         date =  parseCalenderDate(calender);
        else
             date=new Date();

        return date;
    }

    private static Date parseCalenderDate(String value) {
        // new Date(String) throws on zone names such as IST. Unreadable entries yield the
        // current time.
        try {
            // Locale.US matches the English day and month names that Date.toString writes,
            // whatever the device's language.
            return new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(value);
        } catch (ParseException e) {
            return new Date();
        }
    }
    public void deleteCalenderDate() {
        editor.remove("CALENDER_DATE").commit();
    }

}
