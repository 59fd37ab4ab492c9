/*
 * Checks licence expiry against a date read from a web page instead of the local clock.
 * getTimeOnLine scans the page for a date between DDD markers. isLicenceExpired and getTimeLeft
 * parse that date with a day-month-year format, fall back to month-year, and compare it with a
 * month-year date taken from the last six characters of the user name. An unreadable page or date
 * shows the error message and ends the process.
 */
package Util;

import Constants.CL_Constants;

import Licence.CL_RegistryUser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

/*****************************************************/
/****...CL TIMESTAMP */
/*****************************************************/
public class CL_TimeStamp  implements CL_Constants
{
	private static String URL_TIMESTAMP = "https://activ.vendor-site.example/time.aspx";

	/***************************************************/	
	/****...IS LICENCE EXPIRED */
	/***************************************************/
	public static boolean isLicenceExpired() {
		String sUser = CL_RegistryUser.getName();
		
		// The characters from index 2 up to the first hyphen select three codes that are never
		// reported as expired; a name without a hyphen makes indexOf return -1 and substring
		// throw.
		if ( sUser.substring(2, sUser.indexOf( "-" ) ).equals( "GR" ) || sUser.substring(2, sUser.indexOf( "-" ) ).equals( "EN" ) || sUser.substring(2, sUser.indexOf( "-" ) ).equals( "SI" ) )
			return false;
			
		Date onLineDate = null;
		Date licenceDate = null;

		try {
			
			try {
				// The fallback calls getTimeOnLine again, so it makes a second request.
				onLineDate = DATEFORMATddMMyyyy.parse( getTimeOnLine() );
			}
			catch ( ParseException e1 )	{
				onLineDate = DATEFORMATMMyyyy.parse( getTimeOnLine() );
			}
			
			licenceDate = DATEFORMATMMyyyy.parse( sUser.substring( sUser.length() - 6 ) );
			
		} catch ( ParseException e ) {
			JOptionPane.showMessageDialog( null, e.getMessage(), "RVBPro", JOptionPane.INFORMATION_MESSAGE );
			System.exit(0);
		}
		
		// Not being before the licence date counts as expired, so an equal date is expired too.
		return !onLineDate.before( licenceDate );	
	}
	
	/***************************************************/	
	/****...GET TIME LEFT */
	/***************************************************/
	public static int getTimeLeft( final String _user ) {
		// An empty name returns 0 without any network request.
		if ( _user.equals( "" ) )
			return 0;
		
		Date onLineDate = null;
		Date licenceDate = null;
		
		try {

			try {
				onLineDate = DATEFORMATddMMyyyy.parse( getTimeOnLine() );
			}
			catch ( ParseException e1 )	{
				onLineDate = DATEFORMATMMyyyy.parse( getTimeOnLine() );
			}
			
			licenceDate = DATEFORMATMMyyyy.parse( _user.substring( _user.length() - 6 ) );
      
		} catch ( ParseException e ) { 
			JOptionPane.showMessageDialog( null, e.getMessage(), "RVBPro", JOptionPane.INFORMATION_MESSAGE );
			System.exit(0);
		}
		
		int difference = calculateDifference( licenceDate, onLineDate );
		
		// For the three exempt codes, a non-positive difference is raised by 365 until it is
		// positive; e.g. -400 becomes -35 and then 330.
		if ( _user.substring(2, _user.indexOf( "-" ) ).equals( "GR" ) || _user.substring(2, _user.indexOf( "-" ) ).equals( "EN" ) || _user.substring(2, _user.indexOf( "-" ) ).equals( "SI" ) )  
			while ( difference <= 0 )
				difference = difference + 365;
				
		return difference;
	}
	
	/****...GET TIME ON LINE */
	/***************************************************/
	public static String getTimeOnLine() {
		String sResult = null;
		BufferedReader in = null;
		
		try {
			URL homepage = new URL( URL_TIMESTAMP );
			URLConnection myConnection = homepage.openConnection();
			in = new BufferedReader(  new InputStreamReader( myConnection.getInputStream() ) );
			
			String inputLine = null;

			// Every line is scanned and every match overwrites sResult, so the last marked date on
			// the page wins; null is returned if nothing matches.
			while ( ( inputLine = in.readLine() ) != null ) {
				/****...1st PATTERN */
				Pattern myPattern = Pattern.compile( "DDD[0-9/]+DDD" );
			
				Matcher myMatcher = myPattern.matcher( inputLine );

				while ( myMatcher.find() ) {
					/****...2nd PATTERN */
					Pattern myPattern2 = Pattern.compile( "[0-9/]+" );
					// The inner pattern drops the DDD markers, leaving only the digits and
					// slashes.
					Matcher myMatcher2 = myPattern2.matcher( myMatcher.group() );
					
					while ( myMatcher2.find() )
						sResult = myMatcher2.group();
		
				}
			}

		} catch ( Exception e ) { 
			JOptionPane.showMessageDialog( null, e.getMessage(), "RVBPro", JOptionPane.INFORMATION_MESSAGE );
			System.exit(0);
		} finally {
			try	{
				if ( in != null )
					in.close();
			} catch ( IOException e ) {
				in = null;
			}
		}

		return sResult;
	}
	
	/****...CALCULATE DIFFERENCE */
	/***************************************************/
	private static int calculateDifference( final Date first, final Date  second) {
		int difference = 0;
		
		Calendar calFirst = Calendar.getInstance();
		Calendar calSecond = Calendar.getInstance();
		
		calFirst.setTime( first );
		calSecond.setTime( second );
		
		// Counts every year as 365 days regardless of leap years; e.g. first at day-of-year 40 of
		// the next year and second at day 30 gives 365 + 10 = 375.
		difference = ( calFirst.get( Calendar.YEAR ) - calSecond.get( Calendar.YEAR ) ) * 365 + calFirst.get( Calendar.DAY_OF_YEAR ) - calSecond.get( Calendar.DAY_OF_YEAR );
				
		return difference;
	}
}

/**********************************************************/
/****...END CL */
/**********************************************************/
