/*
 * Formats and compares minute-precision times through one shared instance; each call builds its
 * own SimpleDateFormat, so no formatter state is shared.
 */
package com.zalbezo.gp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as "yyyy-MM-dd HH:mm".
 */
public class t {
    private static final t instance = new t();

    public static t a() {
        return instance;
    }

    private SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    }

    public String b() {
        return format().format(new Date());
    }

    /**
     * Whole hours from one time to another; "0" when either can't be read.
     */
    public String a(String from, String to) {
        try {
            long millis = format().parse(to).getTime() - format().parse(from).getTime();
            // Integer division truncates toward zero: 10:00 to 16:59 gives "6", and 16:59 to 10:00
            // gives "-6".
            return String.valueOf(millis / (60 * 60 * 1000));
        } catch (ParseException e) {
            e.printStackTrace();
            return "0";
        }
    }
}
