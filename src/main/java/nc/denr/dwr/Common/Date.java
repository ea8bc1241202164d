package nc.denr.dwr.Common;

import hec.heclib.util.HecTime;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Static date helpers. Month numbering varies by method: Calendar fields and several parameters
 * are 0-based (0 = January), while text dates and getMonth(int) are 1-based. This class is itself
 * named Date, so the JDK class is always written as java.util.Date.
 */
public class Date{

/**
 * Given a DSS time as an integer, return the date/time in the format
 * yyyy-MM-dd.
 */

  public static String getDSSDate(int dssTime){
    // The dateAndTime() text is parsed below with "d MMMMM yyyy, kk:mm". kk is hour 1-24, so a
    // "24:00" time is accepted. If parsing fails, convertDate returns "" and so does this method.
    HecTime dssHecTime = new HecTime(dssTime, 1);
    String dssDate = dssHecTime.dateAndTime();
    dssDate = convertDate(dssDate, "d MMMMM yyyy, kk:mm", "yyyy-MM-dd");
    return dssDate;
  }
  
  	//get week of sdate
	public static int getWeek(String sdate){
		// WEEK_OF_YEAR depends on the default locale's first day of week and minimal days in the
		// first week. Late-December dates can fall in week 1 of the next year.
		Calendar cal = Date.getCalendarM1(sdate, "yyyy-MM-dd");

		return cal.get(Calendar.WEEK_OF_YEAR);
	}
	public static int getWeek_0(String sdate){
		// Zero-based week number: the first week gives 0.
		return Date.getWeek(sdate) - 1;
	}
	public static int getMonth(String sdate){
		// sdate must have the month at positions 5-6, as in yyyy-MM-dd. Example: "2003-12-01"
		// gives 12.
		String mm = sdate.substring(5,7);
		return Integer.parseInt(mm);
	}
	public static int getMonth_1(String sdate){
		return Date.getMonth(sdate);
	}
	public static int getMonth_0(String sdate){
		return Date.getMonth(sdate) - 1;
	}
	public static int getMonth(int year, int dayIndex){
		String dateStr = Date.getDateStr(year, dayIndex);
		// getDateStr returns MM/dd/yyyy, so the first two characters are the month. The -1 gives
		// Calendar's 0-based month. Example: (2003, 59) gives "03/01/2003", which gives 2.
		String monthStr = dateStr.substring(0, 2);
		int month = Integer.parseInt(monthStr) - 1;
		return month;
	}
	/**
	 * Checks whether a string is a date in the specified format.
	 * @param sDate the string to check
	 * @param format the date format to use
	 * @return true if sDate is the date format of format, false otherwise
	 */
	public static boolean isCorrectDateFormat(String sDate, String format){
		// SimpleDateFormat is lenient by default, and parse(String) needs only a leading match. So
		// "2003-13-45" and "2003-12-01xyz" both pass "yyyy-MM-dd". A null sDate or invalid pattern
		// returns false.
		try{
			SimpleDateFormat formatter = new SimpleDateFormat(format);
			formatter.parse(sDate.trim());
			
			return true;
		}catch(Exception ex){
			return false;
		}
	}
	
	/**
	 * Retrieves the calendar from sDate and the date format of format.
	 * @param sDate the string for date 
	 * @param format the date format to use
	 * @return the calendar contains date
	 */
	public static Calendar getCalendar(String sDate, String format){
		Calendar cal = Calendar.getInstance();

		String sDate2 = Date.convertDate(sDate, format, "yyyy-MM-dd");
		// If convertDate returned "" because sDate could not be parsed, the split yields a single
		// element and the index below throws.
		String[] sDate2s = sDate2.split("-");
		if(sDate2s[1].substring(0, 1).equalsIgnoreCase("0")){
			sDate2s[1] = sDate2s[1].substring(1);
		}
		if(sDate2s[2].substring(0, 1).equalsIgnoreCase("0")){
			sDate2s[2] = sDate2s[2].substring(1);
		}
		// Calendar.set(y, m, d) leaves hour, minute and second at the current time of day.
		cal.set(Integer.parseInt(sDate2s[0]), Integer.parseInt(sDate2s[1]) - 1, Integer.parseInt(sDate2s[2]));
		return cal;
	}
	public static Calendar getCalendarM1(String sDate, String format){
		Calendar cal = Calendar.getInstance();

		String sDate2 = Date.convertDate(sDate, format, "yyyy-MM-dd");
		String[] sDate2s = sDate2.split("-");
		if(sDate2s[1].substring(0, 1).equalsIgnoreCase("0")){
			sDate2s[1] = sDate2s[1].substring(1);
		}
		if(sDate2s[2].substring(0, 1).equalsIgnoreCase("0")){
			sDate2s[2] = sDate2s[2].substring(1);
		}
		// The -1 turns the 1-based text month into Calendar's 0-based month. Example: "2003-12-01"
		// gives DECEMBER 1. The time of day stays at the current time.
		cal.set(Integer.parseInt(sDate2s[0]), Integer.parseInt(sDate2s[1]) - 1, Integer.parseInt(sDate2s[2]));
		return cal;
	}	
	/**
	 * To convert a date with one format to another format.
	 * @param  -- stDate -- start date time
	 * @param  - inputFormat --  input start date time format
	 * @param  - outputFormat  --   output date time format
	 * @return -- startDate in outputFormat, or "" if stDate is empty or cannot be parsed.
	 */
	public static String convertDate(String stDate, String inputFormat, String outputFormat) {
		// Null or empty input returns "" without parsing. A parse failure also returns "" after
		// printing the stack trace, so callers must treat "" as failure.
		if(stDate == null || stDate.length() == 0){
			return "";
		}

		try {
			SimpleDateFormat formatter = new SimpleDateFormat(inputFormat);
			java.util.Date sDate = formatter.parse(stDate.trim());

			// Parsing and formatting both use the default zone, so the wall-clock fields carry
			// over unchanged.
			formatter = new SimpleDateFormat(outputFormat); 
			String startDate = formatter.format(sDate);		
			return startDate;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return "";
		}
    }
	
	/**
	 * To get the current year.
	 * @return year
	 */
	public static int getCurrentYear() {
		Calendar cal = new GregorianCalendar();

		int year = cal.get(Calendar.YEAR);
		return year;
	}
	
	/**
	 * To get the current month.
	 * @return month
	 */
	public static int getCurrentMonth() {
		Calendar cal = new GregorianCalendar();

		// Calendar.MONTH is 0-based: January gives 0, unlike the string methods below, which add
		// 1.
		int month = cal.get(Calendar.MONTH);
		return month;
	}
	
	/**
	 * To get the current day of month.
	 * @return day
	 */
	public static int getCurrentDay() {
		Calendar cal = new GregorianCalendar();

		int day = cal.get(Calendar.DATE);
		return day;
	}
	
	/**
	 * To get the current year.
	 * @return year
	 */
	public static String getCurrentYearString() {
		Calendar cal = new GregorianCalendar();

		String year = Integer.toString(cal.get(Calendar.YEAR));
		return year;
	}
	
	/**
	 * To get the current date as a string.
	 * @return date, such as 20031015
	 */
	public static String getCurrentDateString() {
		Calendar cal = new GregorianCalendar();

		String year = Integer.toString(cal.get(Calendar.YEAR));
		// +1 turns the 0-based month into 1..12, and the next line zero-pads it. Example: March
		// gives "03".
		String month = Integer.toString(cal.get(Calendar.MONTH)+1);
		if(month.length()==1) month = "0"+ month; 
		String day = Integer.toString(cal.get(Calendar.DATE));
		if(day.length()==1) day = "0"+ day; 
		
		return year + month + day;
	}
	
	/**
	 * To get the current date as a string, with space connecting year, month, and day.
	 * @return date, such as "2003 11 15"
	 */
	public static String getCurrentDateStringWithSpace() {
		Calendar cal = new GregorianCalendar();

		String year = Integer.toString(cal.get(Calendar.YEAR));
		String month = Integer.toString(cal.get(Calendar.MONTH)+1);
		if(month.length()==1) month = "0"+ month; 
		String day = Integer.toString(cal.get(Calendar.DATE));
		if(day.length()==1) day = "0"+ day; 
		
		return year + " " + month + " " + day;
	}
  
  public static String getFomattedCurrentDateString(String format){
     String d="";
     return d;

  }

  
  public static String getFomattedCurrentDateTimeString(String format){
     String d="";
     return d;

  }


  /**
   * To get the current date as a string, with string strConnect connecting year, month and day.
   * @param strConnect -- string for connecting year, month and day.
   * @return date, such as "2003-12-01",if strConnect is '-"
   */
  public static String getCurrentDateString(String strConnect) {
	Calendar cal = new GregorianCalendar();

	String year = Integer.toString(cal.get(Calendar.YEAR));
	String month = Integer.toString(cal.get(Calendar.MONTH)+1);
	if(month.length()==1) month = "0"+ month; 
	String day = Integer.toString(cal.get(Calendar.DATE));
	if(day.length()==1) day = "0"+ day; 
		
	// strConnect may be "", which gives the same result as getCurrentDateString().
	return year + strConnect + month + strConnect + day;
  }

  /**
   * To get the current time as a string.
   * @return time, such as 200310150901
   */
	public static String getCurrentDateTimeString() {
		Calendar cal = new GregorianCalendar();

		String year = Integer.toString(cal.get(Calendar.YEAR));
		String month = Integer.toString(cal.get(Calendar.MONTH)+1);
		if(month.length()==1) month = "0"+ month; 
		String day = Integer.toString(cal.get(Calendar.DATE));
		if(day.length()==1) day = "0"+ day; 
		String hour = Integer.toString(cal.get(Calendar.HOUR_OF_DAY));
		if(hour.length()==1) hour = "0"+ hour; 
		String minute = Integer.toString(cal.get(Calendar.MINUTE));
		if(minute.length()==1) minute = "0"+ minute; 
		// Always 12 digits, yyyyMMddHHmm, because each field is zero-padded.
		return year + month + day + hour + minute;
	}		
	
  /**
   * To get the current date as a string, with string strConnect1 and strConnect2 connecting year, moth,day,and time.
   * @param  strConnect1 -- string for connecting year, month and day.
   * @param  strConnect2 -- string for connnect hour and minute.
   * @return date/time such as "2003-12-15 09@50", if strConnect1 is '-" and strConnect2 is "@".
   */
	public static String getCurrentDateTimeString(String strConnect1,String strConnect2) {
		Calendar cal = new GregorianCalendar();

		String year = Integer.toString(cal.get(Calendar.YEAR));
		String month = Integer.toString(cal.get(Calendar.MONTH)+1);
		if(month.length()==1) month = "0"+ month; 
		String day = Integer.toString(cal.get(Calendar.DATE));
		if(day.length()==1) day = "0"+ day; 
		String hour = Integer.toString(cal.get(Calendar.HOUR_OF_DAY));
		if(hour.length()==1) hour = "0"+ hour; 
		String minute = Integer.toString(cal.get(Calendar.MINUTE));
		if(minute.length()==1) minute = "0"+ minute; 
		
		return year + strConnect1 + month + strConnect1 + day + " " + hour + strConnect2 + minute;
	}  
   /**
   * To get the current date as a string, with string strConnect1 and strConnect2 connecting year, moth,day,and time.
   * @param  strConnect1 -- string for connecting year, month and day.
   * @param  strConnect2 -- string for connnect hour,minutes and second.
   * @return date/time such as "2003/12/15 09:50:00", if strConnect1 is '/" and strConnect2 is ":".
   */
	public static String getCurrentDateTimeString2(String strConnect1,String strConnect2) {
		Calendar cal = new GregorianCalendar();

		String year = Integer.toString(cal.get(Calendar.YEAR));
		String month = Integer.toString(cal.get(Calendar.MONTH)+1);
		if(month.length()==1) month = "0"+ month; 
		String day = Integer.toString(cal.get(Calendar.DATE));
		if(day.length()==1) day = "0"+ day; 
		String hour = Integer.toString(cal.get(Calendar.HOUR_OF_DAY));
		if(hour.length()==1) hour = "0"+ hour; 
		String minute = Integer.toString(cal.get(Calendar.MINUTE));
		if(minute.length()==1) minute = "0"+ minute; 
		String second = Integer.toString(cal.get(Calendar.SECOND));
		if(second.length()==1) second = "0"+ second; 
		
		return year + strConnect1 + month + strConnect1 + day + " " + hour + strConnect2 + minute + strConnect2 + second;
	}   
	
  /**
   * To get the current date and time as a string.
   * @return date/time 
   */
	public static String getCurrentDateTimeString2() {
		Calendar cal = new GregorianCalendar();

		String month = Integer.toString(cal.get(Calendar.MONTH)+1);
		if(month.length()==1) month = "0"+ month; 
		String day = Integer.toString(cal.get(Calendar.DATE));
		if(day.length()==1) day = "0"+ day; 
		String hour = Integer.toString(cal.get(Calendar.HOUR_OF_DAY));
		if(hour.length()==1) hour = "0"+ hour; 
		String minute = Integer.toString(cal.get(Calendar.MINUTE));
		if(minute.length()==1) minute = "0"+ minute; 
		
		return month + day + hour + minute;
	}    	
	
  /**
   * To get the current hour.
   * @return hour 
   */
	public static int getCurrentHour(){
		Calendar cal = new GregorianCalendar();
		return cal.get(Calendar.HOUR_OF_DAY);
	}
	
  /**
   * Given year and month as integer, to get number of days in a month.
   * @param iYear - year;
   * @param iMonth - month.
   * @return number of days in the month. 
   */
	public static int getDaysOfMonth(int iYear, int iMonth){
		// iMonth is 1-based here. Any value not listed, including ones outside 1..12, gets 30.
		if(iMonth == 1 || iMonth == 3 || iMonth == 5 || iMonth == 7 || 
			iMonth == 8 || iMonth == 10 || iMonth == 12){
			return 31;
		}
		
		if(iMonth == 2){
			// year/4*4 == year tests divisibility through integer truncation. Example: 1900 gives
			// 28, 2000 gives 29, 2004 gives 29.
			if(iYear/4*4 == iYear){
				if(iYear/100*100 == iYear && iYear/400*400 != iYear){
					return 28;
				}
				return 29;
			}
			return 28;
		}
		
		return 30;
	}
	
	
  /**
   * Given year and month as string, to get number of days in a month.
   * @param year - year;
   * @param month - month.
   * @return number of days in the month. 
   */
	public static int getDaysOfMonth(String year, String month){
		// Only month is trimmed, so year must not have surrounding spaces or parseInt throws.
		int iMonth = Integer.parseInt(month.trim());
		int iYear = Integer.parseInt(year);

		if(iMonth == 1 || iMonth == 3 || iMonth == 5 || iMonth == 7 || 
			iMonth == 8 || iMonth == 10 || iMonth == 12){
			return 31;
		}
		
		if(iMonth == 2){
			if(iYear/4*4 == iYear){
				if(iYear/100*100 == iYear && iYear/400*400 != iYear){
					return 28;
				}
				return 29;
			}
			return 28;
		}
		
		return 30;
	}	
	
  /**
   * Given start date, to get number of days in a year.
   * @param startYear - start year for the year;
   * @param startMonth - start month for the year;
   * @param startDay - start day for the year.
   * @return number of days in a year. 
   */
	public static int getDaysOfYear(int startYear, int startMonth, int startDay){
		Calendar c1 = new GregorianCalendar();
		c1.set(startYear, startMonth, startDay);
		Calendar c2 = new GregorianCalendar();
		c2.set(startYear + 1, startMonth, startDay);
		
		long n1 = c1.getTimeInMillis();
		long n2 = c2.getTimeInMillis();
		
		// Dividing as a double and rounding keeps a span that crosses a daylight-saving shift at a
		// whole number of days. startMonth is 0-based. Example: (2003, 2, 1) runs from Mar 1 2003
		// to Mar 1 2004, which gives 366 because Feb 29 2004 is inside.
		double nd = (n2-n1)/1000.0/60/60/24;
		long nl = Math.round(nd);
		// This is diagnostic output only. The value is still returned.
		if(nl < 365){
			System.out.println(Integer.toString(startYear) + "-" + 
								Integer.toString(startMonth) + "-" + Integer.toString(startDay) + 
								":\t " + Long.toString(nl));
		}
		// A one-year span always fits in an int.
		int ni = (int) nl;
		return ni;
	}	
	
	
  /**
   * Given a year, to get number of days in the year.
   * @param year - year;
   * @return number of days in a year. 
   */
	public static int getDaysOfYear(int year){
		// Same divisibility test as getDaysOfMonth. Example: 1900 gives 365, 2000 gives 366.
		if(year/4*4 == year){
			if(year/100*100 == year && year/400*400 != year){
				return 365;
			}
			return 366;
		}
		
		return 365;
	}
	
    /**
     * To judge whether cal2 is greater than cal1
     * @param cal1 -- Calendar for date 1.
     * @param cal2 -- Calendar for date 2.
     * @return trure, if cal2 is greater than cal1
     */
	public static boolean date2LaterThanDate1(Calendar cal1, Calendar cal2){
	    // The difference is truncated to whole minutes, so cal2 less than a minute later gives
	    // false.
	    long nMinutes = (cal2.getTimeInMillis() - cal1.getTimeInMillis())/1000/60;
	    if(nMinutes > 0){
	    	return true;
	    }else{
	    	return false;
	    }
	}
	
   /**
     * Get the time difference between date1 and date2
     * @param sDate1 -- date1.
     * @param sDate2 -- date2.
     * @param interval -- int, "15MIN", "1HOUR", 1DAY, 1WEEK, 1MON, 1YEAR.
     * @return difference.
     */
    public static int dateDiff(String sDate1, String sDate2, String interval){
	    Calendar date1 = Calendar.getInstance();
	    Calendar date2 = Calendar.getInstance();
    	
    	//Calendar 1
    	int year = Integer.parseInt(sDate1.substring(0,4)); 
    	int month = 0;
    	if(sDate1.length()>=7){
    		month = Integer.parseInt(sDate1.substring(5,7))-1; 
    	}
    	int date = 1;
    	if(sDate1.length()>=10){
    		date = Integer.parseInt(sDate1.substring(8,10));
    	}
    	int hour = 0;
    	if(sDate1.length()>=13){
    		hour = Integer.parseInt(sDate1.substring(11,13));
    	}
    	int minute = 0;
    	if(sDate1.length()>=16){
    		minute = Integer.parseInt(sDate1.substring(14,16));
    	}
    	date1.set(year,month,date,hour,minute,0); 
    	
    	//Calendar 2
    	year = Integer.parseInt(sDate2.substring(0,4)); 
    	month = 0;
    	if(sDate2.length()>=7){
    		month = Integer.parseInt(sDate2.substring(5,7))-1; 
    	}
    	date = 1;
    	if(sDate2.length()>=10){
    		date = Integer.parseInt(sDate2.substring(8,10));
    	}
    	hour = 0;
    	if(sDate2.length()>=13){
    		hour = Integer.parseInt(sDate2.substring(11,13));
    	}
    	minute = 0;
    	if(sDate2.length()>=16){
    		minute = Integer.parseInt(sDate2.substring(14,16));
    	}
    	date2.set(year,month,date,hour,minute,0); 
    	
    	//get time difference in minutes
    	long nMinutes = (date2.getTimeInMillis() - date1.getTimeInMillis())/1000/60;
    	
    	//get time difference
    	int n = 0;
    	// 1MON uses 30-day and 1YEAR 365-day spans. Any other interval returns 0. Example:
    	// 2003-01-01 to 2003-03-01 gives 59 for 1DAY, 8 for 1WEEK and 1 for 1MON.
    	if(interval.compareToIgnoreCase("15MIN") == 0) n = (int)(nMinutes/15);
    	if(interval.compareToIgnoreCase("1HOUR") == 0){
    		n = (int)(nMinutes / 60);
    	}else if(interval.compareToIgnoreCase("1DAY") == 0){
    		n = (int)(nMinutes / 60 / 24);
    	}else if(interval.compareToIgnoreCase("1WEEK") == 0){
    		n = (int)(nMinutes / 60 / 24 / 7);
    	}else if(interval.compareToIgnoreCase("1MON") == 0){
    		n = (int)(nMinutes / 60 / 24  / 30);
    	}else if(interval.compareToIgnoreCase("1YEAR") == 0){
    		n = (int)(nMinutes / 60 / 24 / 365);
    	}
    	
    	return n;
    }
	
   /**
     * Get the time difference between date1 and date2
     * @param sDate1 -- date1 in format
     * @param sDate2 -- date2 in format
     * @param interval -- int, "15MIN", "1HOUR", 1DAY, 1WEEK, 1MON, 1YEAR.
     * @param format -- date format of sDate1 and sDate2
     * @return difference, or -9999 if a date cannot be parsed
     */
    public static int dateDiff5(String sDate1, String sDate2, String interval, String format){
	    try{
		    SimpleDateFormat formatter = new SimpleDateFormat(format);
		    java.util.Date date1 = formatter.parse(sDate1);
		    java.util.Date date2 = formatter.parse(sDate2);

		    // Reformatting to yyyy-MM-dd drops the time of day, so 15MIN and 1HOUR count only
		    // whole days. Example: 24 hours gives 96 for 15MIN.
		    formatter = new SimpleDateFormat("yyyy-MM-dd"); 
		    String sDate11 = formatter.format(date1);		
		    String sDate22 = formatter.format(date2);		

		    return Date.dateDiff(sDate11, sDate22, interval);
	    }catch(Exception ex){
	    	// Any parse failure, null argument or bad pattern gives -9999.
	    	return -9999;
	    }
    }
    		
	
    /**
     * To get the time difference between date1 and date2
     * @param sDate1 -- date1
     * @param sDate2 -- date2
     * @param interval -- int, "15MIN", "1HOUR", 1DAY, 1WEEK, 1MON, 1YEAR.
     * @param timeZone -- time zone ID. For example, "America/Indiana/Indianapolis"
     * @return difference
     */
    public static int dateDiff(String sDate1, String sDate2, String interval, String timeZone){
	    // Both calendars come from setTimeZone, which also replaces the JVM default zone with
	    // timeZone.
	    Calendar date1 = Date.setTimeZone(timeZone);
	    Calendar date2 = Date.setTimeZone(timeZone);
    	
    	//Calendar 1
    	int year = Integer.parseInt(sDate1.substring(0,4)); 
    	int month = 0;
    	if(sDate1.length()>=7){
    		month = Integer.parseInt(sDate1.substring(5,7))-1; 
    	}
    	int date = 1;
    	if(sDate1.length()>=10){
    		date = Integer.parseInt(sDate1.substring(8,10));
    	}
    	int hour = 0;
    	if(sDate1.length()>=13){
    		hour = Integer.parseInt(sDate1.substring(11,13));
    	}
    	int minute = 0;
    	if(sDate1.length()>=16){
    		minute = Integer.parseInt(sDate1.substring(14,16));
    	}
    	date1.set(year,month,date,hour,minute,0); 
    	
    	//Calendar 2
    	year = Integer.parseInt(sDate2.substring(0,4)); 
    	month = 0;
    	if(sDate2.length()>=7){
    		month = Integer.parseInt(sDate2.substring(5,7))-1; 
    	}
    	date = 1;
    	if(sDate2.length()>=10){
    		date = Integer.parseInt(sDate2.substring(8,10));
    	}
    	hour = 0;
    	if(sDate2.length()>=13){
    		hour = Integer.parseInt(sDate2.substring(11,13));
    	}
    	minute = 0;
    	if(sDate2.length()>=16){
    		minute = Integer.parseInt(sDate2.substring(14,16));
    	}
    	date2.set(year,month,date,hour,minute,0); 
    	
    	//get time difference in minutes
    	long nMinutes = (date2.getTimeInMillis() - date1.getTimeInMillis())/1000/60;
    	
    	//get time difference
    	int n = 0;
    	if(interval.compareToIgnoreCase("15MIN") == 0) n = (int)(nMinutes/15);
    	if(interval.compareToIgnoreCase("1HOUR") == 0){
    		n = (int)(nMinutes / 60);
    	}else if(interval.compareToIgnoreCase("1DAY") == 0){
    		n = (int)(nMinutes / 60 / 24);
    	}else if(interval.compareToIgnoreCase("1WEEK") == 0){
    		n = (int)(nMinutes / 60 / 24 / 7);
    	}else if(interval.compareToIgnoreCase("1MON") == 0){
    		n = (int)(nMinutes / 60 / 24  / 30);
    	}else if(interval.compareToIgnoreCase("1YEAR") == 0){
    		n = (int)(nMinutes / 60 / 24 / 365);
    	}
    	
    	return n;
    }
		
	
   /**
     * To get the time difference between date1 and date2
     * @param sDate1 -- date1, as "MM/yyyy".
     * @param sDate2 -- date2, as "MM/yyyy".
     * @param interval -- int, 1MON, 1YEAR.
     * @return n -- difference.
     */
    public static int dateDiff2(String sDate1, String sDate2, String interval){
	    Calendar date1 = Date.setTimeZone("America/Indiana/Indianapolis");
	    Calendar date2 = Date.setTimeZone("America/Indiana/Indianapolis");
    	
    	//Calendar 1
	    int year,month;

	    // The month is read from chars 0-1 and trimmed, so " 3/2003" works. The year is read from
	    // chars 3-6. The day is always 1.
	    year = Integer.parseInt(sDate1.substring(3,7)); 
    	month = Integer.parseInt(sDate1.substring(0,2).trim())-1; 
    	date1.set(year, month, 1);
    	
    	//Calendar 2
	    year = Integer.parseInt(sDate2.substring(3,7)); 
    	month = Integer.parseInt(sDate2.substring(0,2).trim())-1; 
    	date2.set(year, month, 1);
    	
    	//get time difference in minutes
    	long nMinutes = (date2.getTimeInMillis() - date1.getTimeInMillis())/1000/60;
    	
    	//get time difference
    	int n = 0;
    	
    	// Example: "01/2003" to "01/2004" is 365 days, which gives 12 for 1MON and 1 for 1YEAR.
    	// Other intervals return 0.
    	if(interval.compareToIgnoreCase("1MON") == 0){
    		n = (int)(nMinutes / 60 / 24  / 30);
    	}else if(interval.compareToIgnoreCase("1YEAR") == 0){
    		n = (int)(nMinutes / 60 / 24 / 365);
    	}
    	
    	return n;
    }
		
   /**
     * Get the time difference between date1 and date2
     * @param sDate1 -- date1, as "MM/dd/yyyy"
     * @param sDate2 -- date2, as "MM/dd/yyyy"
     * @param interval -- 1DAY, 1WEEK, 1MON, 1YEAR
     * @return n -- difference, or -9999 for an unknown interval
     */
    public static int dateDiff3(String sDate1, String sDate2, String interval){
	    Calendar date1 = Calendar.getInstance();
	    Calendar date2 = Calendar.getInstance();
    	
    	//Calendar 1
	    int year = Integer.parseInt(sDate1.substring(6,10)); 
    	int month = Integer.parseInt(sDate1.substring(0,2).trim())-1; 
    	int date = Integer.parseInt(sDate1.substring(3,5).trim()); 
    	date1.set(year, month, date);
    	
    	//Calendar 2
	    year = Integer.parseInt(sDate2.substring(6,10)); 
    	month = Integer.parseInt(sDate2.substring(0,2).trim())-1; 
    	date = Integer.parseInt(sDate2.substring(3,5).trim()); 
    	date2.set(year, month, date);
    	
    	//get time difference
    	int nDays = (int)((date2.getTimeInMillis() - date1.getTimeInMillis())/1000/60/60/24);
    	if(interval.compareToIgnoreCase("1DAY") == 0){
    		return nDays; 
    	}else if(interval.compareToIgnoreCase("1WEEK") == 0){
    		return nDays/7; 
    	}if(interval.compareToIgnoreCase("1MON") == 0){
    		return nDays/30; 
    	}if(interval.compareToIgnoreCase("1YEAR") == 0){
    		return nDays/365; 
    	}
    	return -9999;
    }
		
   /**
     * To get the time difference between a start date and an end date
     * @param startYear, startMonth, startDay -- start date
     * @param endYear, endMonth, endDay -- end date
     * @param interval -- 1DAY, 1WEEK, 1MON, 1YEAR
     * @return n -- difference, or -9999 for an unknown interval
     */
    public static int dateDiff4(String startYear, String startMonth, 
    				String startDay, String endYear, String endMonth, 
    				String endDay, String interval){
	    Calendar date1 = Calendar.getInstance();
	    Calendar date2 = Calendar.getInstance();
    	
    	//Calendar 1
		date1.set(Integer.parseInt(startYear), 
					Integer.parseInt(startMonth.trim()), 
					Integer.parseInt(startDay.trim())); 
    	
    	//Calendar 2
		date2.set(Integer.parseInt(endYear), 
					Integer.parseInt(endMonth.trim()), 
					Integer.parseInt(endDay.trim())); 
    	
    	//get time difference
    	int nDays = (int)((date2.getTimeInMillis() - date1.getTimeInMillis())/1000/60/60/24);
    	if(interval.compareToIgnoreCase("1DAY") == 0){
    		return nDays; 
    	}else if(interval.compareToIgnoreCase("1WEEK") == 0){
    		return nDays/7; 
    	}if(interval.compareToIgnoreCase("1MON") == 0){
    		return nDays/30; 
    	}if(interval.compareToIgnoreCase("1YEAR") == 0){
    		return nDays/365; 
    	}
    	return -9999;
    }
		
    /**
     * Checks whether the days from date1 up to date2 go from Feb 28
     * on to Feb 29 or March.
     * @param sDate1 -- date 1, as "MM/dd/yyyy"
     * @param sDate2 -- date 2, as "MM/dd/yyyy"
     * @return true if Feb 28 is passed within the period
     */
	public static boolean pass229(String sDate1, String sDate2){
	    Calendar date1 = Calendar.getInstance();
	    Calendar date2 = Calendar.getInstance();
    	
    	//Calendar 1
	    int year = Integer.parseInt(sDate1.substring(6,10)); 
    	int month = Integer.parseInt(sDate1.substring(0,2).trim()) - 1; 
    	int date = Integer.parseInt(sDate1.substring(3,5).trim()); 
    	date1.set(year, month, date);
    	
    	//Calendar 2
	    year = Integer.parseInt(sDate2.substring(6,10)); 
    	month = Integer.parseInt(sDate2.substring(0,2).trim()) - 1; 
    	date = Integer.parseInt(sDate2.substring(3,5).trim()); 
    	date2.set(year, month, date);
    	
    	//get time difference
    	int nDays = (int)((date2.getTimeInMillis() - date1.getTimeInMillis())/1000/60/60/24);
    	boolean day228 = false;
    	
    	// The walk covers the days from date1 up to but not including date2. Feb 28 must be
    	// followed inside the walk: 02/28 to 03/01 gives false, but 02/27 to 03/02 gives true.
    	for(int i = 0; i < nDays; i++){
    		if(date1.get(Calendar.MONTH) == Calendar.FEBRUARY){
    			if(date1.get(Calendar.DATE) == 28){
					day228 = true;
    			}
    			if(day228 && date1.get(Calendar.DATE) == 29){
    				return true;
    			}
    		}
    		// Any March day after the flag counts, so a non-leap year also returns true once it
    		// passes Feb 28.
    		if(day228 && date1.get(Calendar.MONTH) == Calendar.MARCH){
				return true;
    		}
    		date1.add(Calendar.DATE, 1);
    	}
    	return false;
    }
		
  /**
   * To set the calendar to be the time zone (timeZoneID)
   * @param timeZoneID -- string time zone ID, such as "America/Indiana/Indianapolis"
   * @return Calendar with time zone
   */
	public static Calendar setTimeZone(String timeZoneID){
	    TimeZone tz = TimeZone.getTimeZone(timeZoneID);
    	// This changes the JVM-wide default zone, not just the returned calendar. Every
    	// Calendar.getInstance(), new GregorianCalendar() and new SimpleDateFormat created
    	// afterwards, in any method or thread, uses this zone until it is set again.
    	TimeZone.setDefault(tz);
    	
    	Calendar cal = new GregorianCalendar();
    	cal.setTimeZone(tz);  
    	return cal;
	}  
	
  /**
   * To test time zone
   */
	public static void getTimeZones(){
	    Calendar cal = new GregorianCalendar();
    	
	    String[] tzIDs = TimeZone.getAvailableIDs();
	    TimeZone tz;
    	// Only IDs starting with "America" are printed. The JVM default zone is left set to the
    	// last one.
    	for(int i = 0; i < tzIDs.length; i++){
    		if(tzIDs[i].indexOf("America") == 0){
		    	tz = TimeZone.getTimeZone(tzIDs[i]);
		    	TimeZone.setDefault(tz);

		    	cal.setTimeZone(tz);  
		    	
		    	System.out.println(cal.getTimeZone().getID());
		    	System.out.println(tz.useDaylightTime());
		    	System.out.println(TimeZone.getDefault());
		    	System.out.println(tz.getDSTSavings());
		    	System.out.println();
    		}
    	}
	}  
  
   /**
     * To get current calendar date time
     */
    public static Calendar getCurrentCalendarDate(){
    	Calendar cal = new GregorianCalendar();
    	return cal;
    }
    
    
   /**
     * To get pre. date 
     * @param currentDate -- "2003-12-01"
     * @param frequency --"1DAY"
     * @param addNumber -- 1
     * @param format -- date format
     * @return "2003-12-01"
     */
	public static String getPreDateStr(String currentDate, String frequency, int addNumber, String format)
	{
	    Calendar c1 = new GregorianCalendar();
		// A null currentDate keeps today's date. Otherwise the date must be yyyy-MM-dd.
		if(currentDate != null){
	    	c1.set(Integer.parseInt(currentDate.substring(0,4)),
	    		   Integer.parseInt(currentDate.substring(5,7))-1,
	    		   Integer.parseInt(currentDate.substring(8,10)) );
		}
		String DATE_FORMAT;
		if(format != null && format.length() > 0){
    	    DATE_FORMAT = format;
		}else{
    	    DATE_FORMAT = "yyyy-MM-dd" ;
		}
		
    	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
    	if(frequency.equalsIgnoreCase("1DAY")){
    		c1.add(Calendar.DATE, 0-addNumber);
    	}else if(frequency.equalsIgnoreCase("1WEEK")){
    		c1.add(Calendar.WEEK_OF_YEAR, 0-addNumber);
    	}else if(frequency.equalsIgnoreCase("1MON")){
    		// Calendar.add pins the day to the month's end. Example: 2003-03-31 minus 1MON gives
    		// 2003-02-28. An unknown frequency leaves the date unchanged.
    		c1.add(Calendar.MONTH, 0-addNumber);
    	}else if(frequency.equalsIgnoreCase("1YEAR")){
    		c1.add(Calendar.YEAR, 0-addNumber);
    	}
    	return sdf.format(c1.getTime());
	}
	
   /**
     * To get start date time in a frequency
     * @param  -- datetime
     * @param  -- frequency
     * @return -- "yyyy-MM-dd HH:mm:ss"
     */
    public static String getStartDateTime(String aDateTime, String frequency){
	    Calendar c1 = Calendar.getInstance();
	    
	    int year = Integer.parseInt(aDateTime.substring(0,4));
    	int month = Integer.parseInt(aDateTime.substring(5,7))-1;
    	int date = Integer.parseInt(aDateTime.substring(8,10));
    	int hour = 0;
    	if(aDateTime.length() >= 13){
    		hour = Integer.parseInt(aDateTime.substring(11,13));
    	}
    	
    	if(frequency.compareToIgnoreCase("1YEAR") == 0){
        	c1.set(year,0,1,0,0,0);
    	}else if(frequency.compareToIgnoreCase("1MON") == 0){
        	c1.set(year,month,1,0,0,0);
    	}else if(frequency.compareToIgnoreCase("1WEEK") == 0){
        	c1.set(year,month,date,0,0,0);
        	// DAY_OF_WEEK is 1 for Sunday, so 1 - dayOfWeek moves back to Sunday. Example:
        	// Wednesday 2003-12-03 (value 4) moves by -3 to 2003-11-30.
        	int dayOfWeek = c1.get(Calendar.DAY_OF_WEEK);
        	c1.add(Calendar.DATE, 1 - dayOfWeek);
    	}else if(frequency.compareToIgnoreCase("1DAY") == 0){
        	c1.set(year,month,date,0,0,0);
    	}else if(frequency.compareToIgnoreCase("1HOUR") == 0){
        	c1.set(year,month,date,hour,0,0);
    	}else if(frequency.compareToIgnoreCase("15MIN") == 0){
    		int minute = 0;
        	if(aDateTime.length() >= 16){
        		minute = Integer.parseInt(aDateTime.substring(14,16));
        	}
    		// Minutes go down to the start of their quarter hour.
    		if(minute < 15){  
    			minute = 0;  
    		}  
    		if(minute >= 15 && minute < 30){  
    			minute = 15;  
    		}  
    		if(minute >= 30 && minute < 45){  
        		minute = 30;  
    		}  
    		if(minute >= 45 && minute < 60){ 
        		minute = 45;  
    		} 
    		c1.set(year,month,date,hour,minute,0);
    	}
    	
    	String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
    	
    	return sdf.format(c1.getTime());
    }
    
   /**
     * To get next date 
     * @param currentDate -- "2003-12-01"
     * @param frequency --"1DAY"
     * @return "2003-12-01"
     */
    public static String getNextDate(String currentDate, String frequency)
    {
	    Calendar c1 = Calendar.getInstance();
	    
	    if (frequency.equals("1DAY") || frequency.equals("1WEEK")) {
	    	c1.set(Integer.parseInt(currentDate.substring(0,4)),
	    		   Integer.parseInt(currentDate.substring(5,7))-1,
	    		   Integer.parseInt(currentDate.substring(8,10)) );
	    }
	    else if (frequency.equals("1MON")){
	    	// For 1MON the day is reset to the 1st, and for 1YEAR the date is reset to Jan 1,
	    	// before adding. Example: "2003-12-15" with 1MON gives "2004-01-01".
	    	c1.set(Integer.parseInt(currentDate.substring(0,4)),
	 			   Integer.parseInt(currentDate.substring(5,7))-1,  
	       		   1 );
	    }
	    else if (frequency.equals("1YEAR")){
	    	c1.set(Integer.parseInt(currentDate.substring(0,4)),
	    		   0, 1 );
	    }
	    
    	String DATE_FORMAT = "yyyy-MM-dd";
    	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
    	
    	if (frequency.equals("1DAY")) {
        	c1.add(Calendar.DATE, 1);
    	}
    	else if (frequency.equals("1WEEK")) {
    		c1.add(Calendar.WEEK_OF_YEAR, 1); 
    	}
    	else if (frequency.equals("1MON")) {
    		c1.add(Calendar.MONTH, 1);
    	}
    	else if (frequency.equals("1YEAR")) {
    		c1.add(Calendar.YEAR, 1);
    	}
    	return sdf.format(c1.getTime());
    }
    
    
   /**
     * To get n days ago 
     * @param n --  multiple days
     * @return "2003-12-01"
     */
    public static String getLastDate(int n)
    {
    	String DATE_FORMAT = "yyyy-MM-dd";
    	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
    	
	    Calendar cdate = Calendar.getInstance();
	    // This is counted from today. A negative n moves forward.
	    cdate.add(Calendar.DATE,0-n);
	    
    	return sdf.format(cdate.getTime());
    }
    
    
   /**
     * To get next multiple days 
     * @param n --  multiple days
     * @return "2003-12-01"
     */
    public static String getNextDate(int n)
    {
    	String DATE_FORMAT = "yyyy-MM-dd";
    	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
    	
	    Calendar cdate = Calendar.getInstance();
	    cdate.add(Calendar.DATE,n);
	    
    	return sdf.format(cdate.getTime());
    }
    
   /**
     * To get next multiple frequency 
     * @param currentDate -- current date
     * @param frequency -- time strep
     * @param n --  multiple days
     * @return "2003-12-01"
     */
    public static String getNextDate(String currentDate, String frequency, int n)
    {
	    Calendar c1 = Calendar.getInstance();
	    
	    if (frequency.equals("1DAY") || frequency.equals("1WEEK")) {
	    	c1.set(Integer.parseInt(currentDate.substring(0,4)),
	    		   Integer.parseInt(currentDate.substring(5,7))-1,
	    		   Integer.parseInt(currentDate.substring(8,10)) );
	    }
	    else if (frequency.equals("1MON")){
	    	// The same reset rules as getNextDate(String, String) apply before adding n periods.
	    	c1.set(Integer.parseInt(currentDate.substring(0,4)),
	 			   Integer.parseInt(currentDate.substring(5,7))-1,  
	       		   1 );
	    }
	    else if (frequency.equals("1YEAR")){
	    	c1.set(Integer.parseInt(currentDate.substring(0,4)),
	    		   0, 1 );
	    }
	    
    	String DATE_FORMAT = "yyyy-MM-dd";
    	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
    	
    	if (frequency.equals("1DAY")) {
        	c1.add(Calendar.DATE, n);
    	}
    	else if (frequency.equals("1WEEK")) {
    		c1.add(Calendar.WEEK_OF_YEAR, n); 
    	}
    	else if (frequency.equals("1MON")) {
    		c1.add(Calendar.MONTH, n);
    	}
    	else if (frequency.equals("1YEAR")) {
    		c1.add(Calendar.YEAR, n);
    	}
    	return sdf.format(c1.getTime());
    }
    
   /**
     * To get the next date in a frequency 
     * @param currentDate -- current date, as "MM/dd/yyyy"
     * @param frequency -- time strep
     * @param format -- output date format, "yyyy-MM-dd" if empty
     * @return "2003-12-01"
     */
    public static String getNextFormatDate(String currentDate, String frequency, String format)
    {
	    Calendar c1 = Calendar.getInstance();
	    
    	// The input is MM/dd/yyyy and must not be space-padded. format must not be null; only an
    	// empty format falls back to yyyy-MM-dd.
    	c1.set(Integer.parseInt(currentDate.substring(6,10)),
                Integer.parseInt(currentDate.substring(0,2))-1,
                Integer.parseInt(currentDate.substring(3,5)) );
	    
    	String DATE_FORMAT = "yyyy-MM-dd";
    	if(format.length()>0){
    		DATE_FORMAT = format;
    	}
    	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
    	
    	if (frequency.equals("1DAY")) {
        	c1.add(Calendar.DATE, 1);
    	}
    	else if (frequency.equals("1WEEK")) {
    		c1.add(Calendar.WEEK_OF_YEAR, 1); 
    	}
    	else if (frequency.equals("1MON")) {
    		c1.add(Calendar.MONTH, 1);
    	}
    	else if (frequency.equals("1YEAR")) {
    		c1.add(Calendar.YEAR, 1);
    	}
    	return sdf.format(c1.getTime());
    }
    
    
   /**
     * To get 366 days between start and end date 
     * @param startDate -- "12/01/2003"
     * @param endDate -- "12/20/2003" 
     * @return days
     */
    public static String[] getDateSeq_366(String startDate, String endDate)
    {
    // A sample year is used so the 366 days include Feb 29. The list always has 366 entries,
    // whatever endDate is.
    int sYear = Date.getStartLeapYear(startDate, endDate);
    	
	String DATE_FORMAT = "MM/dd";
	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
	
	Calendar c1 = Calendar.getInstance();
	
	c1.set(sYear,
    		   Integer.parseInt(startDate.substring(0,2).trim())-1,
    		   Integer.parseInt(startDate.substring(3,5).trim() ));
	
	String dates[] = new String[366];
	for(int i = 0; i < 366; i++){
		dates[i] = sdf.format(c1.getTime());
		
		//to adjust 0 aheaded date
		for(int j = 0; j < 9; j++){
			// Each "0" followed by 1-9 becomes a space, so "03/05" becomes " 3/ 5". "10" and "20"
			// are unaffected.
			dates[i] = dates[i].replaceAll("0" + Integer.toString(j+1), " " + Integer.toString(j+1)); 
		}
		
		//next day
		c1.add(Calendar.DATE, 1);
	}
        
    	return dates;
    }
    
   /**
     * To get ndays between start and end date 
     * @param startDate -- "2003/12/01"
     * @param endDate -- "2003/12/20" 
     * @return days
     */
	public static String[] getDateSeq(String startDate, String endDate)
	{
		// dateDiff reads fixed positions and ignores separators, so "2003/12/01" works. An end
		// date before the start returns null. Example: 2003/12/01 to 2003/12/03 gives " 12/ 1"
		// style entries, three of them.
		int ndays = Date.dateDiff(startDate, endDate, "1DAY") + 1;
		if(ndays <= 0){
			return null;
		}

		int iYear = Integer.parseInt(startDate.substring(0,4));
    	
		String DATE_FORMAT = "MM/dd";
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
    	
		Calendar c1 = Calendar.getInstance();
		c1.set(iYear,
    		   Integer.parseInt(startDate.substring(5,7).trim())-1,
    		   Integer.parseInt(startDate.substring(8,10).trim() ));
    	
		String[] dates = new String[ndays];
		for(int i = 0; i < ndays; i++){
			dates[i] = sdf.format(c1.getTime());
        	
			//to adjust 0 aheaded date
			for(int j = 0; j < 9; j++){
				dates[i] = dates[i].replaceAll("0" + Integer.toString(j+1), " " + Integer.toString(j+1)); 
			}
        	
			//next day
			c1.add(Calendar.DATE, 1);
		}
        
		return dates;
	}
	
   /**
     * To get 366 days 
     * @return java.util.Date
     */
	public static java.util.Date[] getDateSeq2()
	{
		java.util.Date dates[] = new java.util.Date[366];
	
		java.util.Calendar c1 = java.util.Calendar.getInstance();
		// Month 9 is October, so the 366 days run from Oct 1 1999 to Sep 30 2000, which includes
		// Feb 29 2000. Each entry keeps the current time of day.
		c1.set(1999, 9, 1);	
	
		for(int i = 0; i < 366; i++){
			dates[i] = c1.getTime();
	
			//next day
			c1.add(Calendar.DATE, 1);
		}
        
    	return dates;
    }
	
	
   /**
     * To test whether it is a leap day 
     * @param sdate -- "2003-12-01"
     * @return is leap day or not
     */
	public static boolean isLeapDay(String sdate){
		int mon = getMonth_1(sdate);
		// The month is read from positions 5-6 and the day from the last two characters, so the
		// input must be yyyy-MM-dd.
		if(mon == 2 && sdate.substring(sdate.length()-2,sdate.length()).equalsIgnoreCase("29")){
			return true;
		}else{
			return false;
		}
	}

   /**
     * Determine a year is leap year
     * @return true for leap year or false for non leap year
     */
    public static boolean isLeapYear(int year)
    {
    	// Gregorian rule: divisible by 4, except century years not divisible by 400. Example: 1900
    	// gives false, 2000 gives true.
    	if(year % 4 == 0 && !(year % 100 == 0 && year % 400 != 0)){
			return true;
    	}
    	return false;
    }	
    
   /**
     * To get a sample leap year between start and end date 
     * @param startDate -- ""12/01/2003"
     * @param endDate -- "12/20/2003" 
     * @return start year
     */
    public static int getStartLeapYear(String startDate, String endDate)
    {
    	int sYear;
    	// Within one year, the leap year 2004 is used. A start in Jan or Feb of a span crossing
    	// into the next year also gets 2004, so Feb 29 falls after the start. Otherwise 2003 is
    	// used, so Feb 29 2004 falls in the second year.
    	if(Integer.parseInt(startDate.substring(6,10)) == Integer.parseInt(endDate.substring(6,10))){
    		sYear = 2004;
    	}else{
			if(Integer.parseInt(startDate.substring(0,2).trim()) <= 2){
				sYear = 2004;
			}else{
				sYear = 2003;
			}
    	}
        
    	return sYear;
    }
    
   /**
     * To get a sample leap year between start and end date 
     * @param startDate -- ""12/01/2003"
     * @param endDate -- "12/20/2003" 
     * @return end year
     */
    public static int getEndLeapYear(String startDate, String endDate)
    {
    	int eYear;
    	// This pairs with getStartLeapYear: 2004 for a single year, 2005 after a Jan/Feb start,
    	// 2004 otherwise.
    	if(Integer.parseInt(startDate.substring(6,10)) == Integer.parseInt(endDate.substring(6,10))){
    		eYear = 2004;
    	}else{
			if(Integer.parseInt(startDate.substring(0,2).trim()) <= 2){
				eYear = 2005;
			}else{
				eYear = 2004;
			}
    	}
        
    	return eYear;
    }

   /**
     * To get start date for a frequency
     * @param sDate -- "2003-12-01"
     * @param frequency
     * @return the start date of the frequency
     */
    public static String getStartDate(String sDate, String frequency){
	    Calendar c1 = Calendar.getInstance();
	    
	    int year = Integer.parseInt(sDate.substring(0,4));
    	int month = Integer.parseInt(sDate.substring(5,7))-1;
    	int date = Integer.parseInt(sDate.substring(8,10));
    	
    	if(frequency.compareToIgnoreCase("1YEAR") == 0){
        	c1.set(year,0,1);
    	}else if(frequency.compareToIgnoreCase("1MON") == 0){
        	c1.set(year,month,1);
    	}else if(frequency.compareToIgnoreCase("1WEEK") == 0){
        	c1.set(year,month,date);
        	int dayOfWeek = c1.get(Calendar.DAY_OF_WEEK);
        	// This moves back to the Sunday on or before the date, as in getStartDateTime. An
        	// unknown frequency returns today's date.
        	c1.add(Calendar.DATE, 1 - dayOfWeek);
    	}else if(frequency.compareToIgnoreCase("1DAY") == 0){
        	c1.set(year,month,date);
    	}
    	
    	String DATE_FORMAT = "yyyy-MM-dd";
    	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
    	
    	return sdf.format(c1.getTime());
    }
    
   /**
     * To get next date time 
     * @param currentDateTime -- "2003-12-01 09:30"
     * @param frequency --"1DAY"
     * @param timeZone -- "America/Indiana/Indianapolis"
     * @return "2003-12-01 09:45:00"
     */
	public static String getNextDateTime(String currentDateTime, String frequency, String timeZone)
	{
	    // setTimeZone also resets the JVM default zone. The SimpleDateFormat below is created
	    // afterwards, so it formats in the same zone as c1. Creating it earlier would mix zones.
	    Calendar c1 = Date.setTimeZone(timeZone);
	    
	    if(currentDateTime.length() >= 16){
	    	c1.set(
	    		   Integer.parseInt(currentDateTime.substring(0,4)),
	    		   Integer.parseInt(currentDateTime.substring(5,7))-1,
	    		   Integer.parseInt(currentDateTime.substring(8,10)), 
	    		   Integer.parseInt(currentDateTime.substring(11,13)), 
	    		   Integer.parseInt(currentDateTime.substring(14,16)), 
	    		   0);
	    }else if(currentDateTime.length() >= 13){
	    	c1.set(
	    		   Integer.parseInt(currentDateTime.substring(0,4)),
	    		   Integer.parseInt(currentDateTime.substring(5,7))-1,
	    		   Integer.parseInt(currentDateTime.substring(8,10)), 
	    		   Integer.parseInt(currentDateTime.substring(11,13)), 
	    		   0, 0);
	    }else{
	    	// Only the date fields are set here. Hour, minute and second keep the current time of
	    	// day taken when c1 was created.
	    	c1.set(Integer.parseInt(currentDateTime.substring(0,4)),
	    		   Integer.parseInt(currentDateTime.substring(5,7))-1,
	    		   Integer.parseInt(currentDateTime.substring(8,10)));
	    }
	    	
		String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
    	
		// This check is separate from the chain below, so a "15MIN" value adds only 15 minutes.
		// The later branches do not match it.
		if (frequency.equals("15MIN")) {
			c1.add(Calendar.MINUTE, 15);
		}
		if (frequency.equals("1HOUR")) {
			// Adding Calendar.HOUR moves the time forward by one hour, the same as HOUR_OF_DAY
			// would.
			c1.add(Calendar.HOUR, 1);
		}
		else if (frequency.equals("1DAY")) {
			c1.add(Calendar.DATE, 1);
		}
		else if (frequency.equals("1WEEK")) {
			c1.add(Calendar.WEEK_OF_YEAR, 1); 
		}
		else if (frequency.equals("1MON")) {
			c1.add(Calendar.MONTH, 1);
		}
		else if (frequency.equals("1YEAR")) {
			c1.add(Calendar.YEAR, 1);
		}
    	return sdf.format(c1.getTime());
	}
   
   /**
     * To get next date time in the "America/Indiana/Indianapolis" time zone
     * @param currentDateTime -- "2003-12-01 09:30"
     * @param frequency --"1DAY"
     * @return "2003-12-01 09:45:00"
     */
    public static String getNextDateTime(String currentDateTime, String frequency)
    {
	    // Same steps as the time-zone overload, with the zone fixed to
	    // "America/Indiana/Indianapolis". This also becomes the JVM default zone.
	    Calendar c1 = Date.setTimeZone("America/Indiana/Indianapolis");
	    
	    if(currentDateTime.length() >= 16){
	    	c1.set(
	    		   Integer.parseInt(currentDateTime.substring(0,4)),
	    		   Integer.parseInt(currentDateTime.substring(5,7))-1,
	    		   Integer.parseInt(currentDateTime.substring(8,10)), 
	    		   Integer.parseInt(currentDateTime.substring(11,13)), 
	    		   Integer.parseInt(currentDateTime.substring(14,16)), 
	    		   0);
	    }else if(currentDateTime.length() >= 13){
	    	c1.set(
	    		   Integer.parseInt(currentDateTime.substring(0,4)),
	    		   Integer.parseInt(currentDateTime.substring(5,7))-1,
	    		   Integer.parseInt(currentDateTime.substring(8,10)), 
	    		   Integer.parseInt(currentDateTime.substring(11,13)), 
	    		   0, 0);
	    }else{
	    	c1.set(Integer.parseInt(currentDateTime.substring(0,4)),
	    		   Integer.parseInt(currentDateTime.substring(5,7))-1,
	    		   Integer.parseInt(currentDateTime.substring(8,10)));
	    }
	    	
    	String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
    	// This check is separate from the chain below, so "15MIN" adds only 15 minutes.
    	if (frequency.equals("15MIN")) {
        	c1.add(Calendar.MINUTE, 15);
    	}
    	if (frequency.equals("1HOUR")) {
        	c1.add(Calendar.HOUR, 1);
    	}
    	else if (frequency.equals("1DAY")) {
        	c1.add(Calendar.DATE, 1);
    	}
    	else if (frequency.equals("1WEEK")) {
    		c1.add(Calendar.WEEK_OF_YEAR, 1); 
    	}
    	else if (frequency.equals("1MON")) {
    		c1.add(Calendar.MONTH, 1);
    	}
    	else if (frequency.equals("1YEAR")) {
    		c1.add(Calendar.YEAR, 1);
    	}
    	return sdf.format(c1.getTime());
    }
    
   /**
     * To adjust n in frequency for daylight saving. 
     * @param n
     * @param frequency 
     * @return adjusted n value
     */
	public static int adjustForDaylightSaving(int n, String frequency){
		if(frequency.compareToIgnoreCase("15MIN") == 0){
			// Fixed padding per frequency: 15MIN adds 5, 1HOUR adds 2, other known values add 1,
			// and an unknown frequency leaves n unchanged.
			n += 5;
		}
		
    	if (frequency.compareToIgnoreCase("1HOUR") == 0) {
			n += 2;
    	}
    	else if (frequency.compareToIgnoreCase("1DAY") == 0) {
			n += 1;
    	}
    	else if (frequency.compareToIgnoreCase("1WEEK") == 0) {
			n += 1;
    	}
    	else if (frequency.compareToIgnoreCase("1MON") == 0) {
			n += 1;
    	}
    	else if (frequency.compareToIgnoreCase("1YEAR") == 0) {
			n += 1;
    	}
    	return n;
	}
	
   /**
     * To get a monthname for a integer month in a year.
     * @param iMonth -- int , which month in a year, 1 for Jan., so on, 12 for Dec.
     * @return the month
     */
	public static String getMonth(int iMonth)
	{
    	// iMonth is 1-based. Any value outside 1..12 gives "".
    	switch(iMonth) {
      		case 1:
      			return "JAN";
      		case 2:
      			return "FEB";
      		case 3:
      			return "MAR";
      		case 4:
      			return "APR";
      		case 5:
      			return "MAY";
      		case 6:
      			return "JUN";
      		case 7:
      			return "JUL";
      		case 8:
      			return "AUG";
      		case 9:
      			return "SEP";
      		case 10:
      			return "OCT";
      		case 11:
      			return "NOV";
      		case 12:
      			return "DEC";
      		default:
      			return "";
    	}
	}

   /**
     * To get a monthname for a integer month in a year.
     * @param iMonth -- int , which month in a year, 1 for January, so on, 12 for December.
     * @return the month
     */
	public static String getMonth2(int iMonth)
	{
    	switch(iMonth) {
      		case 1:
      			return "January";
      		case 2:
      			return "February";
      		case 3:
      			return "March";
      		case 4:
      			return "April";
      		case 5:
      			return "May";
      		case 6:
      			return "June";
      		case 7:
      			return "July";
      		case 8:
      			return "August";
      		case 9:
      			return "September";
      		case 10:
      			return "October";
      		case 11:
      			return "November";
      		case 12:
      			return "December";
      		default:
      			return "";
    	}
	}
	
   /**
     * To get int day of the sDate in a year
     * @param sDate 
     * @return int days in the year
     */
	public static int getDateSeqInYear(String sDate) {
	    Calendar c1 = Date.setTimeZone("America/Indiana/Indianapolis");
		int year = Integer.parseInt(sDate.substring(0,4));
    	int month = Integer.parseInt(sDate.substring(5,7))-1;
    	int day = Integer.parseInt(sDate.substring(8,10));
    	c1.set(year, month, day, 0, 0 ,0);
	    Calendar c2 = Date.setTimeZone("America/Indiana/Indianapolis");
		c2.set(year, 0, 1, 0, 0 ,0);
			
		long n1 = c1.getTimeInMillis();
		long n2 = c2.getTimeInMillis();
			
		// The span is rounded to whole days, so one an hour short across a daylight-saving change
		// still counts that day. Jan 1 gives 0.
		long n = (n1 - n2)/1000/60;
		n = Math.round(n/60.0/24);
		int nDay = (int) n;
		return nDay;
	}	

   /**
     * To get int day of the sDate in a year
     * @param sDate 
     * @return int days in the year
     */
	public static int getDateSeqInYear0(String sDate) {
	    Calendar c1 = new GregorianCalendar();
		int year = Integer.parseInt(sDate.substring(0,4));
    	int month = Integer.parseInt(sDate.substring(5,7))-1;
    	int day = Integer.parseInt(sDate.substring(8,10));
    	c1.set(year, month, day, 0, 0 ,0);
	    Calendar c2 = new GregorianCalendar();
		c2.set(year, 0, 1, 0, 0 ,0);
			
		long n1 = c1.getTimeInMillis();
		long n2 = c2.getTimeInMillis();
			
		// The right side is long arithmetic, so minutes are truncated before widening to double.
		// Math.ceil then rounds any fraction of a day up to the whole day. A span one hour short
		// of whole days, as across a daylight-saving change, still counts as that whole day: 99300
		// minutes is 68.96 days, which becomes 69.
		double n = (n1 - n2)/1000/60;
		n = Math.ceil(n/60/24);
		long nn = Math.round(n);
		int seq = (int) nn; 

		return seq;
	}	
	
   /**
     * To get int day of the sDate in a year
     * The seq starts from 1.  01/01 is 1. So on
     * @param sDate 
     * @return int days in the year
     */
	public static int getDateSeqInYear1(String sDate) {
		return getDateSeqInYear0(sDate) + 1;
	}	
	
   /**
     * To get int day of the sDate in a year, 2003 is not a leap year. 
     * The seq starts from 1.  01/01 is 1. So on
     * @param sDate 
     * @return int days in the year
     */
	public static int getDateSeqInYear2(String sDate) {
	    Calendar c1 = new GregorianCalendar();
		// The fixed non-leap year 2003 plus the Feb 29 to Feb 28 mapping keep the result within
		// 1..365.
		int year = 2003;
    	int month = Integer.parseInt(sDate.substring(5,7))-1;
    	int day = Integer.parseInt(sDate.substring(8,10));
    	if(month == 1 && day == 29){
    		day = 28;
    	}
    	c1.set(year, month, day, 0, 0 ,0);
	    Calendar c2 = new GregorianCalendar();
		c2.set(year, 0, 1, 0, 0 ,0);
			
		long n1 = c1.getTimeInMillis();
		long n2 = c2.getTimeInMillis();
			
		// Minutes are truncated as long arithmetic, then ceil rounds partial days up. The final +1
		// makes Jan 1 count as 1.
		double n = (n1 - n2)/1000/60;
		n = Math.ceil(n/60/24);
		long nn = Math.round(n);
		int seq = (int) nn + 1; 
		return seq;
	}	

   /**
     * To get int day of the sDate in 365 days of year. 
     * Leap day is counted as 02/28.
     * The seq starts from 0.  01/01 is 0. So on, max 364
     * @param sDate - yyyy-MM-dd
     * @return int days in 365 days of year
     */
	public static int getDateSeqInYear365_0(String sDate) {
		// The year is forced to 2003, which is not a leap year, and Feb 29 is mapped to Feb 28.
		// This keeps the result within 0..364 whatever the input year. Example: "2004-03-01"
		// becomes "2003-03-01", which gives 59.
		sDate = "2003" + sDate.substring(4,10).replaceAll("-02-29", "-02-28");
		int seq = Date.getDateSeqInYear0(sDate); 
		return seq;
	}

   /**
     * To get int day of the sDate in 365 days of year. 
     * Leap day is counted as 02/28.
     * The seq starts from 0.  01/01 is 0. So on, max 364
     * @param sDate - date in format
     * @param format - date format of sDate
     * @return int days in 365 days of year
     */
	public static int getDateSeqInYear365_0(String sDate, String format) {
		sDate = Date.convertDate(sDate, format, "yyyy-MM-dd");
		return getDateSeqInYear365_0(sDate);
	}

   /**
     * To get int day of the sDate in 365 days of year. 
     * Leap day is counted as 02/28.
     * The seq starts from 1.  01/01 is 1. So on, max 365
     * @param sDate - yyyy-MM-dd
     * @return int days in 365 days of year
     */
	public static int getDateSeqInYear365_1(String sDate) {
		return Date.getDateSeqInYear365_0(sDate) + 1;
	}
	
   /**
     * To get int day of the sDate in 365 days of year. 
     * Leap day is counted as 02/28.
     * The seq starts from 1.  01/01 is 1. So on, max 365
     * @param sDate - date in format
     * @param format - date format of sDate
     * @return int days in 365 days of year
     */
	public static int getDateSeqInYear365_1(String sDate, String format) {
		sDate = Date.convertDate(sDate, format, "yyyy-MM-dd");
		return Date.getDateSeqInYear365_1(sDate);
	}
	
   /**
     * To get int day of the sDate in 366 days of year. 
     * The seq starts from 0.  02/28 is 58. 02/29 is 59
     * @param sDate - yyyy-MM-dd
     * @return int days in 366 days of year
     */
	public static int getDateSeqInYear366_0(String sDate) {
		// The year is forced to 2004, a leap year, so every MM-dd including 02-29 has a slot.
		// Examples: 02-28 gives 58, 02-29 gives 59, 03-01 gives 60 and 12-31 gives 365.
		sDate = "2004" + sDate.substring(4,10);
		int seq = Date.getDateSeqInYear0(sDate); 
		return seq;
	}

   /**
     * To get int day of the sDate in 366 days of year. 
     * The seq starts from 0.  02/28 is 58. 02/29 is 59
     * @param sDate - date in format
     * @param format - date format of sDate
     * @return int days in 366 days of year
     */
	public static int getDateSeqInYear366_0(String sDate, String format) {
		sDate = Date.convertDate(sDate, format, "yyyy-MM-dd");
		return Date.getDateSeqInYear366_0(sDate);
	}

   /**
     * To get int day of the sDate in 366 days of year. 
     * Max 366
     * The seq starts from 1.  01/01 is 1. So on
     * @param sDate - yyyy-MM-dd
     * @return int days in 366 days of year
     */
	public static int getDateSeqInYear366_1(String sDate) {
		return Date.getDateSeqInYear366_0(sDate) + 1;
	}

   /**
     * To get int day of the sDate in 366 days of year. 
     * Max 366
     * The seq starts from 1.  01/01 is 1. So on
     * @param sDate - date in format
     * @param format - date format of sDate
     * @return int days in 366 days of year
     */
	public static int getDateSeqInYear366_1(String sDate, String format) {
		sDate = Date.convertDate(sDate, format, "yyyy-MM-dd");
		return Date.getDateSeqInYear366_1(sDate);
	}

   /**
     * To get int day of the sDate in a year
     * @param sDate 
     * @param format 
     * @return int days in the year
     */
	public static int getDateSeqInYear(String sDate, String format) {
		sDate = Date.convertDate(sDate, format, "yyyy-MM-dd");
		
	    Calendar c1 = Date.setTimeZone("America/Indiana/Indianapolis");
		int year = Integer.parseInt(sDate.substring(0,4));
    	int month = Integer.parseInt(sDate.substring(5,7))-1;
    	int day = Integer.parseInt(sDate.substring(8,10));
    	c1.set(year, month, day, 0, 0 ,0);
	    Calendar c2 = Date.setTimeZone("America/Indiana/Indianapolis");
		c2.set(year, 0, 1, 0, 0 ,0);
			
		long n1 = c1.getTimeInMillis();
		long n2 = c2.getTimeInMillis();
			
		long n = (n1 - n2)/1000/60;
		n = n/60/24;
		int nDay = (int) n;
		return nDay;
	}	

   /**
     * To get int day of the sDate in ndays of the year starting from startMonth. 
     * @param sDate 
     * @param startMonth, starting from 1.
     * @return int days in the ndays of the year, starting from startMonth.For hydrologic seasons
     */
	public static int getDateSeqInYear(String sDate, int startMonth) {
	    Calendar c1 = Date.setTimeZone("America/Indiana/Indianapolis");
		int year = Integer.parseInt(sDate.substring(0,4));
    	int month = Integer.parseInt(sDate.substring(5,7))-1;
    	int day = Integer.parseInt(sDate.substring(8,10));
    	c1.set(year, month, day, 0, 0 ,0);
	    Calendar c2 = Date.setTimeZone("America/Indiana/Indianapolis");
	    // startMonth is 1-based. Dates before the start month count from that month in the
	    // previous year. Example: startMonth 10 and "2004-01-01" count from 2003-10-01, which
	    // gives 92.
	    if(month < startMonth - 1){
			c2.set(year -1, startMonth - 1, 1, 0, 0 ,0);
	    }else{
			c2.set(year, startMonth - 1, 1, 0, 0 ,0);
	    }
			
		long n1 = c1.getTimeInMillis();
		long n2 = c2.getTimeInMillis();
			
		long n = (n1 - n2)/1000/60;
		n = n/60/24;
		int nDay = (int) n;
		return nDay;
	}	

   /**
     * To get int day of the sDate in ndays of the year, starting from startDate. 
     * @param sDate 
     * @param startDate 
     * @param format 
     * @return int days in the ndays of the year, starting from startDate.For hydrologic year
     */
	public static int getDateSeqInYear(String sDate, String startDate, String format) {
		// Only startDate is converted. sDate must already be yyyy-MM-dd. The result is negative
		// when sDate is before startDate.
		startDate = Date.convertDate(startDate, format, "yyyy-MM-dd");
		
	    Calendar c1 = Date.setTimeZone("America/Indiana/Indianapolis");
		int year = Integer.parseInt(sDate.substring(0,4));
    	int month = Integer.parseInt(sDate.substring(5,7))-1;
    	int day = Integer.parseInt(sDate.substring(8,10));
    	c1.set(year, month, day, 0, 0 ,0);

	    Calendar c2 = Date.setTimeZone("America/Indiana/Indianapolis");
		year = Integer.parseInt(startDate.substring(0,4));
    	month = Integer.parseInt(startDate.substring(5,7))-1;
    	day = Integer.parseInt(startDate.substring(8,10));
		c2.set(year, month, day, 0, 0 ,0);
			
		long n1 = c1.getTimeInMillis();
		long n2 = c2.getTimeInMillis();
			
		long n = (n1 - n2)/1000/60;
		n = n/60/24;
		int nDay = (int) n;
		return nDay;
	}	

   /**
     * To get date string of date in a year.
     * @param int year   ---   in the format of 2003
     * @param int daySeqInYear   ---  0 -- 365
     * @return the date string, as MM/dd/yyyy
     */
	public static String getDateStr(int year, int daySeqInYear) {
		Calendar c1 = Calendar.getInstance();
		c1.set(year, 0, 1);
		// daySeqInYear is 0-based from Jan 1. Example: (2004, 59) gives "02/29/2004" and (2003,
		// 59) gives "03/01/2003".
		c1.add(Calendar.DAY_OF_YEAR, daySeqInYear);
			
		String month = Integer.toString(c1.get(Calendar.MONTH) + 1);
		if(month.length() == 1) month = "0"+ month; 
		String day = Integer.toString(c1.get(Calendar.DATE));
		if(day.length() == 1) day = "0"+ day; 
		
		String dateStr = month + "/" + day + "/" + Integer.toString(year);
		return dateStr;
	}
	
   /**
     * To return a string formatted date from a number of milliseconds since the epoch.
     * @param ldate   ---   milliseconds since the epoch
       @return the date string, fomatted as M/d/yyyy
     */
	public static String getDateStrFromLong(long ldate)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(ldate);
		// The fields are not zero-padded and come from the default zone. Example: Mar 5 2003 gives
		// "3/5/2003".
		return (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DAY_OF_MONTH) + "/" + cal.get(Calendar.YEAR);
	}
	
   /**
     * To return a string formatted date/time from a number of milliseconds since the epoch.
     * @param ldate   ---   milliseconds since the epoch
       @return the date/time string, fomatted as yyyyMMddHHmmss
     */
	public static String getDateTimeStrFromLong(long ldate)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(ldate);
		
		String dt = "", sm="", sd="";
		int m = cal.get(Calendar.MONTH) + 1;
		if(m < 10){
			sm = "0" + m;
		}else{
			sm = m + "" ;
		}
		
		int d = cal.get(Calendar.DAY_OF_MONTH);
		if(d < 10){
			sd = "0" + d ;
		}else{
			sd = d + "";
		}
		// Each field is zero-padded, so the result is always 14 characters.
		dt = cal.get(Calendar.YEAR) + sm + sd;     
		
		int t = cal.get(Calendar.HOUR_OF_DAY);
		String s = "";
		if(t < 10){
			s = "0" + t ;
		}else{
			s  = t+ "";
		}
		dt += s;
		t = cal.get(Calendar.MINUTE);
		if(t < 10){
			s = "0" + t ;
		}else{
			s  = t+ "";
		}
		
		dt += s;
		t = cal.get(Calendar.SECOND);
		if(t < 10){
			s = "0" + t ;
		}else{
			s  = t+ "";
		}
		
		dt += s;
		

		return dt;
	}
	
  /**
   * Always returns an empty string.
   * @param nDays -- int days   >= 0
   * @return ""
   */
	public static String getDateString(int nDays){
    	return "";
	}	
	
   /**
   * To get a monthname for a value representing a month, as a zero-based
   * offset in a year. I.e. "0" represents "January".
   * 
   * @param m - the month from 0-11
   * @return String representing the month as a string, or "invalid".
   */
	public static String getMonthForInt(int m) {
	   String month = "invalid";
	   DateFormatSymbols dfs = new DateFormatSymbols();
	   // The names come from the default locale, unlike getMonth2, which always returns English.
	   String[] months = dfs.getMonths();
	   if (m >= 0 && m <= 11 ) {
	       month = months[m];
	   }
	   return month;
	}
	
   /**
     * To get date string given a Calendar 
     * @param Calendar cal -- Calendar
     * @return month in the format of MMMMM d, yyyy, such as "October 2, 2003"
     */
	public static String getDateStr(Calendar cal) {
        String sYear = Integer.toString(cal.get(Calendar.YEAR));
        int iMonth = cal.get(Calendar.MONTH);
    	// Calendar.MONTH is 0-based, so +1 matches getMonth2's 1-based input.
    	String monthName = Date.getMonth2(iMonth+1); 
    	String sDay = Integer.toString(cal.get(Calendar.DATE));
		String dateStr = monthName + " " + sDay + ", " + sYear;	
		return dateStr;
	}
	
	
   /**
     * To get date string given a Calendar 
     * @param Calendar cal -- Calendar
     * @return month in the format of MM/dd/yyyy, such as "10/22/2003"
     */
	public static String getDateStr2(Calendar cal) {
        String sYear = Integer.toString(cal.get(Calendar.YEAR));
        int iMonth = cal.get(Calendar.MONTH);
    	String sMonth = Integer.toString(iMonth + 1); 
    	if(sMonth.length() == 1){
    		sMonth = "0" + sMonth;
    	}
    	String sDay = Integer.toString(cal.get(Calendar.DATE));
    	if(sDay.length() == 1){
    		sDay = "0" + sDay;
    	}
		String dateStr = sMonth + "/" + sDay + "/" + sYear;	
		return dateStr;
	}
	
   /**
     * To get date string given a Calendar 
     * @param Calendar cal -- Calendar
     * @return month in the format of yyyyMMdd, such as "20031022"
     */
	public static String getDateStr3(Calendar cal) {
        String sYear = Integer.toString(cal.get(Calendar.YEAR));
        int iMonth = cal.get(Calendar.MONTH);
    	String sMonth = Integer.toString(iMonth + 1); 
    	if(sMonth.length() == 1){
    		sMonth = "0" + sMonth;
    	}
    	String sDay = Integer.toString(cal.get(Calendar.DATE));
    	if(sDay.length() == 1){
    		sDay = "0" + sDay;
    	}
		String dateStr = sYear + sMonth + sDay;	
		return dateStr;
	}

   /**
     * To get date string given a Calendar 
     * @param Calendar cal -- Calendar
     * @param connectStr -- separte between year, month and daym ""/" or "-" or ......
     * @return month in the format of yyyy-MM-dd, such as "2003-10-22"
     */
	public static String getDateStr3(Calendar cal, String connectStr) {
        String sYear = Integer.toString(cal.get(Calendar.YEAR));
        int iMonth = cal.get(Calendar.MONTH);
    	String sMonth = Integer.toString(iMonth + 1); 
    	if(sMonth.length() == 1){
    		sMonth = "0" + sMonth;
    	}
    	String sDay = Integer.toString(cal.get(Calendar.DATE));
    	if(sDay.length() == 1){
    		sDay = "0" + sDay;
    	}
		String dateStr = sYear + connectStr + sMonth + connectStr + sDay;	
		return dateStr;
	}
	
}
