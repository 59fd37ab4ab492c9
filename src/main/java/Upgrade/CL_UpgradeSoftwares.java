package Upgrade;

import Constants.CL_Constants;

import java.nio.file.Files;
import java.nio.file.Paths;

/*******************************************************/
/****...UPGRADE SOFTWARES */
/*******************************************************/
public class CL_UpgradeSoftwares implements CL_Constants
{
	/** The version read by the last versionIsHigher. */
	public static String VERSIONUPGRADE = "";

	/**
	 * Reads the version held in the file (its first line) into VERSIONUPGRADE.
	 * @return true when it is higher than _sVersion, compared part by part as numbers
	 */
	public static boolean versionIsHigher( final String _sFile, final String _sVersion )
	{
		try {
			VERSIONUPGRADE = Files.readAllLines( Paths.get( _sFile ) ).get( 0 ).trim();

			String[] arrNew = VERSIONUPGRADE.split( "\\." );
			String[] arrOld = _sVersion.split( "\\." );

			for ( int i = 0; i < Math.max( arrNew.length, arrOld.length ); i++ ) {
				int iNew = i < arrNew.length ? Integer.parseInt( arrNew[i] ) : 0;
				int iOld = i < arrOld.length ? Integer.parseInt( arrOld[i] ) : 0;

				if ( iNew != iOld )
					return iNew > iOld;
			}
		} catch ( Exception e ) { }

		return false;
	}
}
