/*
 * Keeps evaluation and blocking state in the user-root Java Preferences node: evaluation start day
 * and year, an expiry block, a pirate block and an HTTP block. insertKEYS must have stored the
 * start before verifyKEYS parses it. Once verifyKEYS finds the period over, it stores the expiry
 * block and returns 0 on every later call. The pirate and HTTP flags are "BLOCK" or "OK" values,
 * written and read by their paired methods.
 */
package Licence;

import Constants.CL_Constants;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

/**
 * This class is used to manage the evaluation and blocking keys.
 */
public class CL_Registry implements CL_Constants {

    /** On the first run, stores the start of the evaluation period :
     * ORKEY : day of the year.
     * ORYEARKEY : year.  */
    public static void insertKEYS() {
        final GregorianCalendar calendar = new GregorianCalendar();
        int Nowday = calendar.get(Calendar.DAY_OF_YEAR); // Today.
        int NowYear = calendar.get(Calendar.YEAR); // The year.
        final Preferences p = Preferences.userRoot();
        // Writes only when the key is absent, so later runs keep the first start day and year.
        if (p.get("ORKEY", "").equals("")) {
            p.put("ORKEY", Nowday + "");
        }
        if (p.get("ORYEARKEY", "").equals("")) {
            p.put("ORYEARKEY", NowYear + "");
        }
    }

    /**
     * Returns the days left of a 30-day period. In the same year it is 30 - today + start, so
     * start 100 and today 112 leave 18. In a later year 365 is added to today, so start 350 and
     * day 5 give 30 - 370 + 350 = 10.
     */
    public static int verifyKEYS() {
        final GregorianCalendar calendar = new GregorianCalendar();
        final int NowDay = calendar.get(Calendar.DAY_OF_YEAR);
        final Preferences p = Preferences.userRoot();
        if (p.get("OROKKEY", "").equals("BLOCK")) {
            return 0;
        }
        if ((calendar.get(Calendar.YEAR) == Integer.parseInt(p.get("ORYEARKEY", ""))) && (30 - NowDay + Integer.parseInt(p.get("ORKEY", "")) > 0)) {
            return 30 - NowDay + Integer.parseInt(p.get("ORKEY", ""));
        }
        if ((calendar.get(Calendar.YEAR) > Integer.parseInt(p.get("ORYEARKEY", ""))) && (30 - (NowDay + 365) + Integer.parseInt(p.get("ORKEY", "")) > 0)) {
            return 30 - (NowDay + 365) + Integer.parseInt(p.get("ORKEY", ""));
        }
        // Any other case, including exactly zero days left, stores the expiry block for good.
        p.put("OROKKEY", "BLOCK");
        return 0;
    }

    public static boolean isPirate() {
        final Preferences p = Preferences.userRoot();
        // Only the exact value "BLOCK" counts; a missing key or "OK" both report not blocked.
        if (p.get("ORPIRATEKEY", "").equals("BLOCK")) {
            return true;
        }
        return false;
    }

    public static void unblockPirate() {
        final Preferences p = Preferences.userRoot();
        p.put("ORPIRATEKEY", "OK");
    }

    public static void blockPirate() {
        final Preferences p = Preferences.userRoot();
        p.put("ORPIRATEKEY", "BLOCK");
    }

    public static void blockHTTP() {
        final Preferences p = Preferences.userRoot();
        p.put("ORHTTPKEY", "BLOCK");
    }

    public static void unblockHTTP() {
        final Preferences p = Preferences.userRoot();
        p.put("ORHTTPKEY", "OK");
    }

    public static boolean isBlockHTTP() {
        final Preferences p = Preferences.userRoot();
        if (p.get("ORHTTPKEY", "").equals("BLOCK")) {
            return true;
        }
        return false;
    }
}
