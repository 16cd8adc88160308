/*
 * Formats counts of seconds as clock strings and slices compact date strings such as yyyyMMddHHmm
 * by fixed character positions, without parsing or validating them.
 */
package com.branelia.util;

import android.content.Context;

public class TimeFormatUtils {
    /**
     * Minutes are neither padded nor capped: 125 gives "2:05" and 3725 gives "62:05".
     */
    public static String formatMinutesSeconds(int seconds) {
        int min = seconds / 60;
        int sec = seconds % 60;
        if(sec>=10){
            return min+":"+sec;
        }else{
            return min+":0"+sec;
        }
    }

    //格式化 日期
    public static String formatDateTime(Context context, String value) {
        // value must hold at least 12 characters, because formatHourMinute reads positions 8 to
        // 11; for example, "202403051430" gives "2024/03/05 14:30".
        String[] s = splitDate(value);
        String year = s[0];
        String month = s[1];
        String day = s[2];

       String  showString = year+"/"+month+"/"+day+" "+formatHourMinute(value);
       return showString;
    }

    //格式化日期
    public static String[] splitDate(String value){
        String[] ret = new String[3];
        String year = value.substring(0,4);
        String month = value.substring(4,6);
        String day = "";
        // At 8 characters or fewer, the day is whatever follows position 6; with fewer than 6
        // characters, the month substring throws StringIndexOutOfBoundsException.
        if(value.length()>8)
            day = value.substring(6,8);
        else
            day=value.substring(6);
        ret[0]=year;
        ret[1]=month;
        ret[2]=day;
        return ret;
    }

    //格式化时分秒 表示输入值为秒  格式为hh:mm:ss
    public static String formatHourMinuteSecond(int value){
        String hourString = "";
        int minute = value/60;
        // For example, 3725 s gives 62 minutes, hence hour 1 and minute 2, producing "01:02:05";
        // under an hour the hour part is always "00".
        if(minute<60){
            if(minute<10){
                hourString = "00:0"+minute;
            }else{
                hourString = "00:"+minute;
            }

        }else{
            int hour = minute/60;
            if(hour<10){
                hourString="0"+hour+":";
            }else{
                hourString=hour+":";
            }
            int m = minute%60;
            if(m<10){
                hourString+="0"+m;
            }else{
                hourString+=m;
            }
        }
        if(value%60<10){
            hourString+=":0"+value%60;
        }else{
            hourString+=":"+value%60;
        }
        return hourString;
    }

    //格式化时分  格式为hh:mm
    public static String formatHourMinute(String value){
        String hour = value.substring(8,10);
        String minute = value.substring(10,12);
        return hour+":"+minute;
    }
}
