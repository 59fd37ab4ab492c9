package Util;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CL_File
{
	/**
	 * The extension in lower case without the dot, or null when the name has none.
	 */
	public static String getExtension(File _f)
	{
		String s = _f.getName();
		int i = s.lastIndexOf('.');

		if(i > 0 && i < s.length() - 1) return s.substring(i + 1).toLowerCase();

		return null;
	}

	/**
	 * Copies a file over another. A failure is printed and the target is left as it was.
	 */
	public static void copy(File _fIn, File _fOut)
	{
		try { Files.copy(_fIn.toPath(), _fOut.toPath(), StandardCopyOption.REPLACE_EXISTING); }
		catch(Exception e) { e.printStackTrace(); }
	}
}
