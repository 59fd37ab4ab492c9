package Util;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * The program's message, confirmation and input dialogs.
 */
public class CL_OptionPane
{
	public static void showMessageDialog(Component _parent, Object _message, String _sTitle, int _iType)
	{
		JOptionPane.showMessageDialog(_parent, _message, _sTitle, _iType);
	}

	/**
	 * @return the JOptionPane answer (YES_OPTION, NO_OPTION, CLOSED_OPTION ...)
	 */
	public static int showConfirmDialog(Component _parent, Object _message, String _sTitle, int _iOption)
	{
		return JOptionPane.showConfirmDialog(_parent, _message, _sTitle, _iOption);
	}

	/**
	 * @return the text typed, or null when the dialog is cancelled or closed
	 */
	public static String showInputDialog(Component _parent, String _sTitle, Object _label, String _sText, int _iColumns)
	{
		JTextField txt = new JTextField(_sText, _iColumns);

		if(JOptionPane.showConfirmDialog(_parent, new Object[] { _label, txt }, _sTitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.OK_OPTION) return null;

		return txt.getText();
	}
}
