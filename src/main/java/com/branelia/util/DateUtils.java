/*
 * Formats and parses dates for display using SimpleDateFormat and Calendar in the default time
 * zone and locale. Most parsers take compact yyyyMMddHHmmss or yyyyMMdd strings and build a fresh
 * formatter on each call. On failure they print the stack trace and fall back to the input string,
 * 0, null or "-1", depending on the method. The formatters stay in SimpleDateFormat's default
 * lenient mode, so out-of-range fields roll over instead of failing: "20241305" read as yyyyMMdd
 * becomes 2025-01-05. The remaining methods read parts of the current date or format a count of
 * milliseconds.
 */
package com.branelia.util;

import com.belbebex.guaeng.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * 获取今年的周数
     * 
     * @return
     */
    public static int getYearWeek() { // 当前年份的第几个周
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setTime(date);

        SimpleDateFormat df = new SimpleDateFormat("yyyy");
        String year = df.format(date);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        // Year and week are joined as text without padding, so week 5 of 2024 gives 20245 while
        // week 12 gives 202412; weeks start on Sunday, as set above.
        int week2 = Integer.parseInt(year + week);
        return week2;
    }

    /**
     * 获取一个月的天数
     * 
     * @param year
     * @param month
     * @return
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        // The month argument is 1-based, while Calendar months start at 0.
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);// 把日期设置为当月第一天
        // roll changes only the day field and wraps within the month, so one day back from the 1st
        // lands on the last day: (2024, 2) gives 29.
        a.roll(Calendar.DATE, -1);// 日期回滚一天，也就是最后一天
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    
    // 解析 影片分析截取字符串  返回毫秒
    public static int  parseTimeToMillis(String analyZeTime,int screenWidth){
        int allTime = 0;
        // Any failure, such as a null string, a non-numeric field or a screenWidth of 0, ends the
        // walk and returns the sum gathered so far, or 0 if nothing was added.
        try {
        analyZeTime = analyZeTime.replace(" ", "");
        String[] timeNum = analyZeTime.split(":");
        int length = timeNum.length;
        // Walks the fields from the last one. The last field is a fraction of a second counted in
        // units of screenWidth and is clamped to screenWidth; the one before it is seconds, and
        // every earlier field counts as minutes. For "1:05:30" with width 60: 30*1000/60 = 500,
        // plus 5000, plus 60000, gives 65500.
        for(int n = length-1;n>=0;n--){
            int num = Integer.valueOf(timeNum[n]);
            if(n==timeNum.length-1){  //毫秒
                if(num>screenWidth)
                    num = screenWidth;
                allTime += num*1000/screenWidth;
            }else if(n==timeNum.length-2){  //秒
                allTime += num*1000;
            }else{
                allTime += num*60*1000;
            }
        }
        
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return allTime;
    }
    
    /**
     * 将经过的毫秒数转换成 mm:ss格式
     * 
     * @param elapsedMillis
     * @return
     */
    public static String formatElapsedMinSec(long elapsedMillis) {
        String ret = "";
        try {
            Date date = new Date();
            date.setTime(elapsedMillis);
            // The count is formatted as a clock time, so minutes wrap every hour: 3,725,000 ms (62
            // min 5 s) gives "02:05".
            SimpleDateFormat df = new SimpleDateFormat("mm:ss");
            ret = df.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 将yyyyMMddHHmmss格式日期转换成 yyyy-MM-dd,HH:mm格式
     * 
     * @param dateTime
     * @return
     */
    public static String formatDateAndTime(String dateTime) {
        String ret = null;
        String f = "yyyyMMddHHmmss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(f);
        Date date = null;
        try {
            date = dateFormat.parse(dateTime);
        } catch (Exception e) {
            e.printStackTrace();
            // A string that does not parse yields null.
            return ret;
        }
        
        Calendar when = Calendar.getInstance();
        when.setTime(date);
        
        Date today = new Date();
        Calendar curr = Calendar.getInstance();
        curr.setTime(today);
        curr.set(Calendar.HOUR_OF_DAY, 0);
        curr.set(Calendar.MINUTE, 0);
        String pattern1 = "yyyy-MM-dd";
        String s1 = new SimpleDateFormat(pattern1).format(when.getTime());

        String pattern2 = "HH:mm";
        String s2 = new SimpleDateFormat(pattern2).format(when.getTime());

        // For example, "20240305143000" gives "2024-03-05,14:30".
        ret = s1 + "," + s2;
        return ret;

    }

    /**
     * 将yyyyMMddHHmmss格式日期转换成f格式的字符串，结果会带上时间部份
     * 
     * @param dateTime
     * @param f
     * @return
     */
    public static String convertDateFormat(String dateTime, String f) {
        String ret = dateTime;
        String f1 = "yyyyMMddHHmmss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(f1);
        Date date = null;
        try {
            date = dateFormat.parse(dateTime);
            // A pattern f that SimpleDateFormat rejects also throws here, and both kinds of
            // failure return dateTime unchanged.
            ret = new SimpleDateFormat(f).format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 返回周几
     * 
     * @param date
     * @return String
     */

    public static String getWeekdayName(Date date) {
        final String mWeekdays[] = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
        Calendar c = Calendar.getInstance();
        if ( date != null ){
            c.setTime(date );
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes mWeekdays directly; a
        // null date uses today.
        int day = c.get(Calendar.DAY_OF_WEEK) - 1;
        day = day >= 0 ? day : 0;
      
        return mWeekdays[day];
    }

    /**
     * 
     * @return 系统当前日期
     *         yyyy.MM.dd
     */
    public static String getTodayDotted() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        String susDate = sdf.format(date);
        return susDate;
    }

    /**
     * 给定 yyyyMMdd 格式的日期
     * 返回自定义格式 yyyy.MM.dd的日期
     * 
     * @param time
     * @return String
     */

    public static String formatDotDate(String time) {
        String ret = time;
        String f = "yyyyMMdd";
        SimpleDateFormat dateFormat = new SimpleDateFormat(f);
        Date date = null;
        try {
            date = dateFormat.parse(time);
            // For example, "20240305" gives "2024.03.05"; input that does not parse is returned as
            // is.
            ret = new SimpleDateFormat("yyyy.MM.dd").format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 
     * @return 系统当前日期和时间
     *         yyyy-MM-dd HH:mm:ss
     */
    public static String getNowDateTime() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String susDate = sdf.format(date);
        return susDate;
    }

    /**
     * 
     * @return 系统当前日期和时间
     *         pattern
     * 
     */
    public static String formatNowWithPattern(String pattern) {
        Date date = new Date();
        String susDate = new SimpleDateFormat(pattern).format(date);
        return susDate;
    }

    /**
     * 按照资源中的日期格式
     * 返回1970年到现在的毫秒数
     * 
     * @return
     */
    public static long parseDateResPattern(String time) {
        long ret = 0;
        // The pattern comes from a string resource, so the accepted input follows whatever format
        // that resource holds.
        String f = StringUtils.getStringRes(R.string.app_str1109);
        SimpleDateFormat dateFormat = new SimpleDateFormat(f);
        Date date = null;
        try {
            date = dateFormat.parse(time);
            ret = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Failure returns 0, which is also the epoch instant, so callers cannot tell the two
        // apart.
        return ret;
    }

    /**
     * 返回 时分
     * 
     * @return
     */
    public static String getNowHourMinute() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String susDate = sdf.format(date);
        return susDate;
    }

    /**
     * 给定 yyyyMMddHHmmss的日期，返回1970至此的毫秒数
     * 
     * @param dateTime
     * @return
     */
    public static long parseCompactMillis(String dateTime) {
        long ret = 0;
        String f1 = "yyyyMMddHHmmss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(f1);
        Date date = null;
        try {
            date = dateFormat.parse(dateTime);
            ret = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 返回 yyyyMMddHHmmss 格式的当前时间
     * 
     * @return
     */
    public static String getNowCompact() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String susDate = sdf.format(date);
        return susDate;
    }

    /**
     * 给定 yyyyMMddHHmmss的日期，返回1970至此的毫秒数
     * 
     * @param dateTime
     * @return
     */
    public static long parseCompactMillisStrict(String dateTime) {
        long ret = 0;
        String f1 = "yyyyMMddHHmmss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(f1);
        Date date = null;
        try {
            // Parses exactly as parseCompactMillis does, with the same lenient formatter and 0 on
            // failure.
            date = dateFormat.parse(dateTime);
            ret = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 
     * @return 返回日期
     *         yyyy-MM-dd
     */
    public static String getTodayIsoDate() {

        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String susDate = sdf.format(date);
        return susDate;
    }

    /**
     * 取得当前是几号
     * 
     * @return
     */
    public static int getDayOfMonth() {
        Calendar c = Calendar.getInstance();
        // DATE is the 1-based day of the month in the default time zone.
        return c.get(Calendar.DATE);
    }

    // 格式
    public static String formatSlashDateTime(String time) {
        String ret = time;
        String f1 = "yyyyMMddHHmmss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(f1);
        Date date = null;
        try {
            date = dateFormat.parse(time);
            // For example, "20240305143000" gives "2024/03/05 14:30"; the seconds are dropped.
            ret = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取当前月
     * 
     * @return
     */
    public static int getMonth() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so adding 1 gives 1 for January.
        return c.get(Calendar.MONTH) + 1;
    }

    public static String formatDashDateTime(String time) {
        String ret = time;
        String f1 = "yyyyMMddHHmmss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(f1);
        Date date = null;
        try {
            date = dateFormat.parse(time);
            // For example, "20240305143000" gives "2024-03-05 14:30:00".
            ret = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static int getYear() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR);
    }

    /**
     * 
     * @param time
     * @return yyyy/MM/dd
     */
    public static String formatSlashDate(String time) {
        String ret = time;
        String f1 = "yyyyMMdd";
        SimpleDateFormat dateFormat = new SimpleDateFormat(f1);
        Date date = null;
        try {
            date = dateFormat.parse(time);
            // For example, "20240305" gives "2024/03/05".
            ret = new SimpleDateFormat("yyyy/MM/dd").format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 
     * @param time
     * @return yyyy-MM-dd
     */
    public static String formatDashDate(String time) {
        String ret = time;
        String f1 = "yyyyMMdd";
        SimpleDateFormat dateFormat = new SimpleDateFormat(f1);
        Date date = null;
        try {
            date = dateFormat.parse(time);
            // For example, "20240305" gives "2024-03-05".
            ret = new SimpleDateFormat("yyyy-MM-dd").format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 根据日期获取星期简称，如周三
     * 
     * @param date
     * @return
     */
    public static String getWeekdayShort(String date) {
        // "-1" is returned when the date does not parse, and the failure is printed to standard
        // output without the exception.
        String dateStrOfWeek = "-1";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date enddate = sdf.parse(date);
            // Pattern E yields the short weekday name in the default locale, so the text follows
            // the device language.
            dateStrOfWeek = new SimpleDateFormat("E").format(enddate);
        } catch (Exception ex) {
            System.out.println("错误!");
        }
        return dateStrOfWeek;
    }

    /**
     * 将日期字符串中的日转化为整数
     * 例如20091231235959 会转化为31
     * 注意：不要传入null，否则会抛错
     * 
     * @param date
     * @return
     */
    public static int getDayOfMonthFromString(String date) {
        String dateString = date;
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        Calendar calendar = null;
        try {
            calendar = Calendar.getInstance();
            Date d = df.parse(dateString);
            calendar.setTime(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // After a parse failure the calendar still holds the current time, so the result is
        // today's day of the month rather than an error.
        int day = calendar.get(Calendar.DATE);
        return day;
    }
}
