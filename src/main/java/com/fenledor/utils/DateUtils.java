package com.fenledor.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /** The current time in the given format. */
    public static String getCalendar(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }
}
