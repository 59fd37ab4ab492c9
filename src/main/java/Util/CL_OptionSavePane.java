package Util;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class CL_OptionSavePane
{
	/**
	 * @return the file chosen to save to, or null when cancelled
	 */
	public static File showSaveDialogFileWithFilter(Component _parent, JFileChooser _chooser, FileFilter _filter, String _sTitle, String _sApprove, File _file)
	{
		_chooser.setDialogType(JFileChooser.SAVE_DIALOG);

		return CL_OptionOpenPane.showOpenDialogFileWithFilter(_parent, _chooser, _filter, _sTitle, _sApprove, _file);
	}
}
