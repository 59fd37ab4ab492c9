package Upgrade;

import Constants.CL_Constants;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/*******************************************************/
/****...HTTP GET FILE (no window) */
/*******************************************************/
public class CL_HTTPGetFile implements CL_Constants
{	
	/**
	 * Downloads address into localFileName, creating its folder when needed.
	 * @return true when the file was written
	 */
	public static boolean getFile( final String address, final String localFileName )
	{
		try ( InputStream in = new URL( address ).openStream() ) {
			File file = new File( localFileName );
			file.getParentFile().mkdirs();
			Files.copy( in, file.toPath(), StandardCopyOption.REPLACE_EXISTING );
			return true;
		} catch ( Exception e ) {
			return false;
		}
	}
}
