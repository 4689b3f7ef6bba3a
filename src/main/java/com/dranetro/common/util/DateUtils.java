/*
 * Parses and formats date strings with SimpleDateFormat and does small calendar arithmetic on the
 * results. parseDate is the single parser: it reads fixed yyyy-MM-dd or yyyy-MM-dd'T'HH:mm:ss
 * patterns in the US locale and returns null, rather than throwing, on text it cannot read.
 * getDateParts turns a Date into a year, zero-based month and day array and uses the current time
 * for null. parseDateParts and formatDuration build on it, so unparseable input quietly becomes
 * today. Every method builds its own formatter, so no state is shared between calls.
 */
package com.dranetro.common.util;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

  /**
   * The position-based parse returns null on a mismatch instead of throwing, and it ignores text
   * after the pattern, so "2024-03-05T10:00:00" read without time still gives 5 March 2024 at
   * local midnight; null input also returns null.
   */
  protected static Date parseDate(String dateText, boolean withTime) {
    Date date = null;

    try {
      if (dateText != null) {
        String format = withTime ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-MM-dd";
        DateFormat df = new SimpleDateFormat(format, Locale.US);
        date = df.parse(dateText, new ParsePosition(0));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return date;
  }

  /**
   * A null date means now; the month slot keeps Calendar's zero-based value, so March 2024 gives
   * {2024, 2, 5} for the 5th.
   */
  private int[] getDateParts(Date date) {

    Calendar cal = Calendar.getInstance();
    cal.setTime(date == null ? new Date(System.currentTimeMillis()) : date);

    int[] dateParts = new int[3];
    dateParts[0] = cal.get(Calendar.YEAR);
    dateParts[1] = cal.get(Calendar.MONTH); // zero-based month
    dateParts[2] = cal.get(Calendar.DAY_OF_MONTH);

    return dateParts;
  }

  /**
   * Picks a format by age measured from now in milliseconds: under 24 hours gives a clock time,
   * under seven days gives a weekday name, and anything older gives MM/dd/yyyy. Blank input
   * returns an empty string. Text that does not parse leaves date null, and the exception thrown
   * by getTime is caught, so the result is empty as well.
   */
  public static String formatRelativeDate(String strDate) {

    String formattedDate = "";

    try {
      if (strDate != null && !"".equals(strDate.trim())) {
        Date date = parseDate(strDate, true);
        long now = System.currentTimeMillis();
        long diff = now - date.getTime();
        // A date in the future gives a negative diff and therefore also lands in this time-of-day
        // branch.
        if (diff < 24 * 60 * 60 * 1000) {
          // if within the past day, then format to 'h:mm AM|PM'
          Calendar cal = Calendar.getInstance();
          cal.setTime(date);
          int AM_PM = cal.get(Calendar.AM_PM);

          int minutes = cal.get(Calendar.MINUTE);
          String strMinutes = minutes < 10 ? "0" + minutes : minutes + "";
          // HOUR runs 0 to 11, so 0 is shown as 12: 00:05 becomes "12:05 AM" and 13:07 becomes
          // "1:07 PM", with minutes padded to two digits.
          formattedDate = (cal.get(Calendar.HOUR) == 0 ? 12 : cal.get(Calendar.HOUR)) + ":" + strMinutes + " " + (AM_PM == Calendar.PM ? "PM" : "AM");
        } else if (diff < 7 * 24 * 60 * 60 * 1000) {
          // if within the past week, then format to weekday
          Calendar cal = Calendar.getInstance();
          cal.setTime(date);
          int day = cal.get(Calendar.DAY_OF_WEEK);
          String dayOfWeek;
          switch (day) {
            case Calendar.SUNDAY:
              dayOfWeek = "Sunday";
              break;
            case Calendar.MONDAY:
              dayOfWeek = "Monday";
              break;
            case Calendar.TUESDAY:
              dayOfWeek = "Tuesday";
              break;
            case Calendar.WEDNESDAY:
              dayOfWeek = "Wednesday";
              break;
            case Calendar.THURSDAY:
              dayOfWeek = "Thursday";
              break;
            case Calendar.FRIDAY:
              dayOfWeek = "Friday";
              break;
            case Calendar.SATURDAY:
              dayOfWeek = "Saturday";
              break;
            default:
              dayOfWeek = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(date);
          }
          formattedDate = dayOfWeek;

        } else {
          // otherwise, format to MM/dd/yyyy
          formattedDate = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(date);
        }
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

    return formattedDate;
  }

  /**
   * Returns a {year, zero-based month, day} array for the string. With isCreditCard false, or when
   * the slash handling builds nothing, it falls through to a plain yyyy-MM-dd parse.
   */
  private int[] parseDateParts(String strDate, boolean isCreditCard) {
    int[] dateParts = null;
    if (isCreditCard && strDate != null && !"".equals(strDate.trim()) && strDate.contains("/")) {
      // assume format is either dd/mm/yyyy or yyyy/mm/dd and build an ISO-8601 date
      String[] parts = strDate.split("/");
      String numericDate = "";
      if (parts.length >= 3) {
        if (parts[2] != null && parts[2].trim().length() == 4) {
          numericDate = parts[2].trim() + "-" + (parts[1] != null ? parts[1].trim() : "01") + (parts[0] != null ? parts[0].trim() : "01") + "'T'12:00:00";
        } else if (parts[0] != null && parts[0].trim().length() == 4) {
          numericDate = parts[0].trim() + "-" + (parts[1] != null ? parts[1].trim() : "01") + (parts[2] != null ? parts[2].trim() : "01") + "'T'12:00:00";
        }

        if (!"".equals(numericDate)) {
          dateParts = getDateParts(parseDate(numericDate, false));
        }
      }
    }

    // Null or unparseable text makes parseDate return null, which getDateParts turns into today's
    // date, so this array is never null.
    if (dateParts == null) {
      dateParts = getDateParts(parseDate(strDate, false));
    }

    return dateParts;
  }

  public String getTodayDate() {
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    Date today = new Date(System.currentTimeMillis());
    String strToday = df.format(today);
    return strToday;
  }

  /**
   * Format codes: 1 gives dd-MM-yyyy, 2 gives MM/dd/yyyy, 3 gives yyyy-MM-dd, and any other value
   * gives yyyy-MM-dd'T'HH:mm:ss. A null date returns an empty string.
   */
  public String formatDate(int format, Date dateIn) {
    String outDate = "";
    try {
      if (dateIn != null) {
        switch (format) {
          case 1:
            outDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(dateIn);
            break;
          case 2:
            outDate = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(dateIn);
            break;
          case 3:
            outDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(dateIn);
            break;
          default:
            outDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(dateIn);
            break;
        }
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

    return outDate;
  }

  /**
   * Length of time between start and end dates in months as whole numbers
   */

  public String formatDuration(String startDate, String endDate) {
    String months = "";

    try {
      // A blank or null start returns an empty string; a missing end date is measured against
      // today.
      if (startDate != null && !"".equals(startDate.trim())) {
        int[] startDateParts = parseDateParts(startDate.trim(), false);
        int[] endDateParts;
        if (endDate != null && !"".equals(endDate.trim())) {
          endDateParts = parseDateParts(endDate.trim(), false);
        } else {
          endDateParts = getDateParts(new Date(System.currentTimeMillis()));
        }

        if (endDateParts.length < 3 || startDateParts.length < 3) {
          return months;
        }

        // Day of month is ignored: a start of 2023-11-15 and an end of 2024-02-01 give (2024*12+1)
        // - (2023*12+10) = 3.
        int m1 = endDateParts[0] * 12 + endDateParts[1]; // get total months for date1
        int m2 = startDateParts[0] * 12 + startDateParts[1]; // get total months for date2
        int diff = m1 - m2;

        // An end before the start is clamped to "0" rather than returned as a negative count.
        months = diff < 0 ? "0" : diff + "";
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return months;
  }

  /**
   * Always returns a Calendar. Null, blank or unparseable text yields the current time; otherwise
   * it yields midnight of the parsed day.
   */
  public Calendar parseCalendar(String strDate) {
    Calendar calendar = Calendar.getInstance();

    if (strDate != null && !"".equals(strDate.trim())) {

      Date date = parseDate(strDate, false);

      if (date == null) {
        date = new Date(System.currentTimeMillis());
      }

      calendar.setTime(date);
      return calendar;
    } else {
      Date date = new Date(System.currentTimeMillis());
      calendar.setTime(date);
      return calendar;
    }

  }

  /**
   * && binds tighter than ||, so this reads (divisible by 4 and not by 100) or divisible by 400:
   * 1900 gives false and 2000 gives true.
   */
  public boolean isLeapYear(int year) {
    return ((year % 4 == 0) && (!(year % 100 == 0)) || (year % 400 == 0));
  }

  public String getCurrentDateTime() {
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    Date date = new Date(System.currentTimeMillis());
    String strDate = df.format(date);
    return strDate;
  }

  public int getCurrentYear() {
    Calendar cal = Calendar.getInstance();
    cal.setTime(new Date(System.currentTimeMillis()));
    int year = cal.get(Calendar.YEAR);
    return year;
  }

  /**
   * Index 0 is a placeholder so months 1 to 12 index directly; February is fixed at 28 here.
   */
  public int[] getDaysInMonth() {
    int[] days = {0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
    return days;
  }

}
