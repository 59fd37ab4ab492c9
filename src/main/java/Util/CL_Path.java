package Util;

import java.io.File;

/**
 * The program's folder: the working directory, where XML/, Images/ and Upgrade/ are read and written.
 */
public class CL_Path
{
	public static String getDefault()
	{
		return System.getProperty("user.dir") + File.separator;
	}
}
