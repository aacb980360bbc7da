/*
 * Converts epoch timestamps and durations into display strings, and a few date strings back into
 * epoch milliseconds. Inputs mix units: most formatters take milliseconds, while the countdown and
 * English/local-date helpers take seconds and multiply by 1000 where needed. The relative-time
 * helpers compare against the current system clock. One static formatter with pattern "yyyy-MM-dd
 * HH:mm" is shared by dayOfStr and the default relative-time overload. Other formatters are built
 * per call in the default locale and time zone unless a locale or zone is set.
 */
package com.alrara.mydream11.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class DateUtils {
    public static final String TAG = "DateUtils";
    /**
     * 600000 milliseconds, i.e. ten minutes.
     */
    public static final long min_10 = 600000L;

    public static String dayOfString(long dateLong, String type) {
        Date date = new Date(dateLong);
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        return sdf.format(date);
    }

    /**
     * Accepts either seconds or milliseconds and returns a coarse "ago" label built from fixed
     * 60-second, 3600-second, 1-day, 30-day and 360-day units, with each count truncated.
     */
    public static String convertTimeToFormat(long time) {
        long cur_time = 0;
        // Values above this threshold are taken as milliseconds and cut to seconds; smaller values
        // are used as seconds directly.
        if (time > 852048000000L) {
            cur_time = time / 1000;
        } else {
            cur_time = time;
        }

        long sys_time = (System.currentTimeMillis() / 1000);
        long diffrent = sys_time - cur_time;
        // A future time gives a negative difference, which matches no branch, so the initial "just
        // now" label is returned.
        String msg = "刚刚";
        if (diffrent < 60 && diffrent >= 0) {// 少于1分钟
            msg = "刚刚";
        } else if (diffrent >= 60 && diffrent < 60 * 60) {
            msg = (diffrent / 60) + "分钟前";
        } else if (diffrent >= 60 * 60 && diffrent < 24 * 60 * 60) {
            msg = (diffrent / 3600) + "小时前";
        } else if (diffrent >= 24 * 60 * 60 && diffrent < 30 * 24 * 60 * 60) {// 超过一天小于1个月
            msg = (diffrent / 3600 / 24) + "天前";
        } else if (diffrent >= 30 * 24 * 60 * 60 && diffrent < 12 * 30 * 24 * 60 * 60) {// 超过1个月小于1年
            msg = (diffrent / 3600 / 24 / 30) + "个月前";
        } else if (diffrent >= 12 * 30 * 24 * 60 * 60) {
            // Years use 12 thirty-day months, so 400 days shows as 1 year.
            msg = (diffrent / 3600 / 24 / 30 / 12) + "年前";
        }
        return msg;
    }

    public static String getTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
        Date date = new Date();
        String time = simpleDateFormat.format(date.getTime());
        return time;
    }

    /**
     * Formats a duration given in seconds. For example, 3725 gives 1 hour, 2 minutes, 5 seconds.
     * Negative input and input of one day or more fall back to the zero-seconds text.
     */
    public static String convertTimeToString(long time) {
        String msg = "0秒";
        if (time < 60 && time >= 0) {// 少于1分钟
            msg = time + "秒";
        } else if (time >= 60 && time < 60 * 60) {
            msg = (time / 60) + "分" + time % 60 + "秒";
        } else if (time >= 60 * 60 && time < 24 * 60 * 60) {
            msg = (time / 3600) + "小时" + (time % 3600) / 60 + "分" + (time % 3600) % 60 + "秒";
        } else if (time >= 24 * 60 * 60) {// 一天及以上
            msg = "0秒";
        }
        return msg;
    }

    public static String getStringDate(long time, String type) {
        // Zero is treated as "no time" and yields an empty string rather than the epoch date.
        if (0 == time) return "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(type);
        Date date = new Date(time);
        String strTime = simpleDateFormat.format(date);
        return strTime;
    }

    public static String getStringHHMMDate(long time) {
        if (0 == time) return "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        Date date = new Date(time);
        String strTime = simpleDateFormat.format(date);
        return strTime;
    }

    public static String dayOfYMD(long dateLong) {
        Date date = new Date(dateLong);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public static String dayOfMD(long dateLong) {
        Date date = new Date(dateLong);
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        return sdf.format(date);
    }

    public static String dayOfMDHHMMSS(long dateLong) {
        Date date = new Date(dateLong);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    public static String dayOfHH(long dateLong) {
        Date date = new Date(dateLong);
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        return sdf.format(date);
    }

    /**
     * Shared by dayOfStr and the default getFormatItemShowTimeByMis. The latter only reads its
     * pattern.
     */
    static SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm");

    public static String dayOfStr(long dateLong) {
        Date date = new Date(dateLong);
        return simpleDateFormat.format(date);
    }

    /**
     * 根据时间间隔获取一个标准时间：小时向下取整到间隔的整数倍，分、秒置零
     *
     * @param standard 间隔（小时数）：1，2，4，12...
     */
    public static long getStandardTime(long time, int standard) {
        // The date is pre-built so that, if parsing the hour fails, the unmodified input time is
        // returned.
        Date date = new Date(time);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH");
            Date da = new Date(time);
            String hour = sdf.format(da);
            Log.i(TAG, "getIntHour time:" + hour);
            int now = Integer.parseInt(hour);
            // Integer division floors the hour to a multiple of the interval. For example, hour 14
            // with standard 4 gives 12.
            date.setHours((now / standard) * standard);
            date.setMinutes(0);
            date.setSeconds(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Treats the input as a duration in milliseconds, not a clock time. Hours are not wrapped at
     * 24, so 5400000 gives "01:30" and 90000000 gives "25:00".
     */
    public static String longFormatToHHmm(long time) {
        StringBuffer sDateTime = new StringBuffer();
        int hour = (int) (time / 3600000);
        int min = (int) (time % 3600000) / 60000;
        if (hour < 10) {
            sDateTime.append("0");
        }
        sDateTime.append(hour);
        sDateTime.append(":");

        if (min < 10) {
            sDateTime.append("0");
        }
        sDateTime.append(min);
        return sDateTime.toString();
    }

    /**
     * 从毫秒时间戳转换到时间字符串
     */
    public static String getDateTimeFromMillisecond(Long time, String type) {
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        Date d = new Date(time);
        return sdf.format(d);
    }

    /**
     * 获取距今多久的描述，超过一周则按格式显示日期
     */
    public static String getSpaceTime(Long time, Long nowTime, String type) {
        String date = "";

        Long distance = (nowTime - time) / 1000;// 秒
        Long min = distance / 60;
        Long hour = min / 60;
        Long day = hour / 24;
        if (distance >= 0 && distance < 60) {
            date = "刚刚";
        } else {
            if (min >= 1 && min < 59) {
                // For example, 150 seconds gives min 2 and shows 3 minutes ago.
                date = (min + 1) + "分钟前";
            } else {
                if (min >= 59 && min < 60) {
                    // At 59 minutes the +1 would reach 60, so this case is labelled as one hour
                    // instead.
                    date = "1小时前";
                } else {
                    if (hour >= 1 && hour < 23) {
                        date = (hour + 1) + "小时前";
                    } else {
                        if (hour >= 23 && hour < 24) {
                            date = "1天前";
                        } else {
                            if (day >= 1 && day < 7) {
                                date = (day + 1) + "天前";
                            } else {
                                date = getDateTimeFromMillisecond(time, type);
                            }
                        }
                    }
                }
            }
        }

        return date;
    }

    /**
     * @see 得到类似微信格式的时间显示
     */
    public static String getFormatItemShowTimeByMis(SimpleDateFormat sdf, long currentTimeMis) {
        // Only the formatter's pattern is passed on; getSpaceTime builds its own formatter from
        // it.
        String currentMisTime = getSpaceTime(currentTimeMis, System.currentTimeMillis(), sdf.toPattern());
        return currentMisTime;
    }

    /**
     * @param currentTimeMis currentTimeMis为当前时间的距离1970年的毫秒数
     * @see 得到类似微信格式的时间显示，其中使用默认的时间格式
     */
    public static String getFormatItemShowTimeByMis(long currentTimeMis) {

        return getFormatItemShowTimeByMis(simpleDateFormat, currentTimeMis);
    }

    /**
     * 字符串转换为日期，解析失败返回 null
     */
    public static Date stringToDate(String str, String format) {

        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        try {
            date = formatter.parse(str);
        } catch (ParseException e) {

            e.printStackTrace();
        }

        return date;
    }

    /**
     * 日期转换为时间戳
     */
    public static long dateToLong(Date date) {

        long longTime = date.getTime();
        return longTime;
    }


    public static long stringToLong(String str) {
        Date date1 = stringToDate(str, "yyyy-MM-dd");
        // An unparseable string returns 0, the same value getStringDate treats as empty.
        if (date1 == null) return 0;
        return dateToLong(date1);
    }

    /**
     * activityTime is an epoch time in seconds. For example, 90000 seconds remaining gives "25h
     * left" and 200000 gives "2 days left". A time at or before now gives "0s left".
     */
    public static String getLeadTime(long activityTime) {
        long currentTime = new Date().getTime() / 1000;
        long time = activityTime - currentTime;
        if (time > 0) {
            if (time > 172800) {
                return time / 24 / 60 / 60 + " days left";
            } else if (time > 86400) {
                return time / 60 / 60 + "h left";
            } else if (time > 3600) {
                return time / 60 / 60 + "h " + (time % 3600) / 60 + "m left";
            } else if (time > 60) {
                return time / 60 + "m " + time % 60 + "s left";
            } else {
                return time + "s left";
            }
        } else {
            return "0s left";
        }

    }

    /**
     * Same countdown as getLeadTime but without a day tier or suffix, so long waits show large
     * hour counts. For example, 90061 seconds gives "25h 1m 1s".
     */
    public static String getLeadTime2(long activityTime) {
        long currentTime = new Date().getTime() / 1000;
        long time = activityTime - currentTime;
        if (time > 0) {
            if (time > 3600) {
                return time / 60 / 60 + "h " + (time % 3600) / 60 + "m " + time % 60 + "s";

            } else if (time > 60) {
                return time / 60 + "m " + time % 60 + "s";
            } else {
                return time + "s";
            }
        } else {
            return "0s";
        }

    }


    /**
     * Identical to getLeadTime2 except that each result ends with " left".
     */
    public static String getLeadTime3(long activityTime) {
        long currentTime = new Date().getTime() / 1000;
        long time = activityTime - currentTime;
        if (time > 0) {
            if (time > 3600) {
                return time / 60 / 60 + "h " + (time % 3600) / 60 + "m " + time % 60 + "s left";

            } else if (time > 60) {
                return time / 60 + "m " + time % 60 + "s left";
            } else {
                return time + "s left";
            }
        } else {
            return "0s left";
        }

    }

    /**
     * Formats a seconds timestamp at a fixed +5:30 offset.
     */
    public static String getIndiaDate(long activityTime) {
        return getFormatedDateString(5.5F, activityTime);

    }


    /**
     * 根据时区获取日期字符串
     *
     * @param offset  时区偏移（小时），超出 -12~13 时按 0 处理
     * @param seconds 秒级时间戳
     */
    public static String getFormatedDateString(float offset, long seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, hh:mma", Locale.UK);
        if (offset > 13 || offset < -12) {
            offset = 0;
        }
        // For example, 5.5 hours becomes 19800000 ms. Fractional offsets survive because the float
        // is multiplied before the int cast.
        int offsetInMillis = (int) (offset * 60 * 60 * 1000);
        String[] availableIDs = TimeZone.getAvailableIDs(offsetInMillis);
        TimeZone tz = null;
        if (availableIDs.length == 0) {
            tz = TimeZone.getDefault();
        } else {
            // The first zone ID reported for that raw offset only names the zone. SimpleTimeZone
            // built this way has no daylight saving, so the offset stays fixed.
            tz = new SimpleTimeZone(offsetInMillis, availableIDs[0]);
        }
        sdf.setTimeZone(tz);
        String currenTimeZone = sdf.format(new Date(seconds * 1000));

        return currenTimeZone;
    }

    /**
     * These three take seconds. The first two use the device locale, while changeMDHMAtoEn fixes
     * Locale.UK.
     */
    public static String changeYMDtoLocal(long activityTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        String time = sdf.format(new Date(activityTime * 1000));
        return time;
    }

    public static String changeMDHMSAtoLocal(long activityTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, hh:mm:ss a", Locale.getDefault());
        String time = sdf.format(new Date(activityTime * 1000));
        return time;
    }

    public static String changeMDHMAtoEn(long activityTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, hh:mm a", Locale.UK);
        String time = sdf.format(new Date(activityTime * 1000));
        // Forces the AM/PM marker to upper case in case the locale renders it in lower case.
        time = time.replace("am", "AM");
        time = time.replace("pm", "PM");
        return time;
    }

    public static long utcDateToTimestamp(String date) {
        long timeStamp = 0l;
        try {
            // A trailing "Z" is replaced with a space and "UTC" so that the pattern's zone field,
            // which follows a space, can read it.
            date = date.replace("Z", " UTC");//注意是空格+UTC
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");//注意格式化的表达式
            Date d = sdf.parse(date);
            timeStamp = d.getTime();
            return timeStamp;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returns 0 when the string does not match the pattern.
        return timeStamp;
    }

}
