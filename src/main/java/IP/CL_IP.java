package IP;

import Constants.CL_Constants;

import Licence.CL_RegistryUser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Client of the activation server at URL_INSTALL. The server answers one line: the installations
 * recorded for the licence, then, after install, ";" and the installations allowed. Its codes: 99999
 * and 999999 refused. When the server cannot be reached, or answers nothing readable, the count is
 * 9999.
 */
public class CL_IP implements CL_Constants
{
	private static int m_iCount = 9999;
	private static int m_iMax = 9999;
	
	/**
	 * Asks the server to record this machine for the licence; getCount and getMax then hold its
	 * answer.
	 */
	public static void install( final String _sUser, final String _sLicence )
	{
		String[] arrAnswer = ask( "INSTALL", _sUser, _sLicence ).split( ";" );
		
		m_iCount = toInt( arrAnswer[0] );
		m_iMax = arrAnswer.length > 1 ? toInt( arrAnswer[1] ) : 9999;
	}
	
	/**
	 * Asks the server to remove this machine from the licence.
	 * @return the installations left, or a code as getCount gives them
	 */
	public static int uninstall( final String _sUser, final String _sLicence )
	{
		return toInt( ask( "UNINSTALL", _sUser, _sLicence ).split( ";" )[0] );
	}
	
	public static int getCount()
	{
		return m_iCount;
	}
	
	public static int getMax()
	{
		return m_iMax;
	}
	
	private static String ask( final String _sAction, final String _sUser, final String _sLicence )
	{
		try {
			URL url = new URL( URL_INSTALL + "ACTION=" + _sAction
							+ "&USER=" + URLEncoder.encode( _sUser, StandardCharsets.UTF_8 )
							+ "&LICENCE=" + URLEncoder.encode( _sLicence, StandardCharsets.UTF_8 )
							+ "&STATION=" + URLEncoder.encode( CL_RegistryUser.getLocalHostName(), StandardCharsets.UTF_8 ) );
			
			try ( BufferedReader in = new BufferedReader( new InputStreamReader( url.openStream(), StandardCharsets.UTF_8 ) ) ) {
				String sLine = in.readLine();
				return sLine == null ? "" : sLine.trim();
			}
		} catch ( Exception e ) {
			return "";
		}
	}
	
	private static int toInt( final String _s )
	{
		try {
			return Integer.parseInt( _s.trim() );
		} catch ( NumberFormatException e ) {
			return 9999;
		}
	}
}
