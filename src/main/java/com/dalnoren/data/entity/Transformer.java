/*
 * Converts between ISO-8601 strings and java.util.Date or java.sql.Time values through Joda-Time,
 * passing through epoch milliseconds in both directions.
 */
package com.dalnoren.data.entity;

import android.support.annotation.Nullable;

import java.sql.Time;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

public class Transformer {


    @Nullable
    public static Date convertToDate(String stringDate) {
        Date d = null;
        // A null string yields null without calling the parser.
        if (stringDate == null) {
            return null;
        }
        DateTime dateTime = ISODateTimeFormat.dateTimeParser().parseDateTime(stringDate);
        d = new Date(dateTime.getMillis());
        return d;
    }

    @Nullable
    public static Time convertToTime(String stringDate) {
        Time d = null;
        DateTime dateTime = ISODateTimeFormat.dateTimeParser().parseDateTime(stringDate);
        d = new Time(dateTime.getMillis());
        return d;
    }

    public static String convertDateToString(Date scheduledAt){
        DateTime dateTime = new DateTime(scheduledAt.getTime());
        // Joda always prints milliseconds, so a value with zero milliseconds loses its ".000" part
        // here, while nonzero milliseconds such as ".250" stay.
        return ISODateTimeFormat.dateTime().print(dateTime).replace(".000","");
    }
}
