/*
 * Shows a file chooser with a title, approve text and optional preselected file, and returns the
 * selected file only when the user approves. The filtered variant sets the filter and then
 * delegates to the plain one, which CL_OptionSavePane also reuses after switching the dialog type.
 */
package Util;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * File choosers: each returns the chosen file, or null when cancelled.
 */
public class CL_OptionOpenPane
{
	public static File showOpenDialogFile(Component _parent, JFileChooser _chooser, String _sTitle, String _sApprove, File _file)
	{
		_chooser.setDialogTitle(_sTitle);
		// A null file keeps whatever selection the shared chooser already holds from an earlier
		// call.
		if(_file != null) _chooser.setSelectedFile(_file);

		if(_chooser.showDialog(_parent, _sApprove) != JFileChooser.APPROVE_OPTION) return null;

		return _chooser.getSelectedFile();
	}

	public static File showOpenDialogFileWithFilter(Component _parent, JFileChooser _chooser, FileFilter _filter, String _sTitle, String _sApprove, File _file)
	{
		_chooser.setFileFilter(_filter);

		return showOpenDialogFile(_parent, _chooser, _sTitle, _sApprove, _file);
	}
}
