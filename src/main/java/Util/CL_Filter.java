package Util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A chooser filter that shows the folders and the files of one extension.
 */
public class CL_Filter extends FileFilter
{
	private String m_sExtension = null;
	private String m_sDescription = null;

	public CL_Filter(String _sExtension, String _sDescription)
	{
		m_sExtension = _sExtension;
		m_sDescription = _sDescription;
	}

	public boolean accept(File _f)
	{
		if(_f.isDirectory()) return true;

		return m_sExtension.equals(CL_File.getExtension(_f));
	}

	public String getDescription()
	{
		return m_sDescription;
	}
}
