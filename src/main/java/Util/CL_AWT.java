package Util;

import Application.CL_Application;

import Constants.CL_Constants;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

/**
 * The factories of the windows' components: the number is the width, B is bold, 12 the font size.
 * They build on CL_AWT2.
 */
public class CL_AWT implements CL_Constants
{
	private static final int HEIGHT = 23;

	public static JMenu createMenu12(final String _s) {
		return style( new JMenu( _s ), FONT_ARIAL_PLAIN_12 );
	}

	public static JMenuItem createMenuItem12(final JMenu _m, final Action _a) {
		return style( _m.add( _a ), FONT_ARIAL_PLAIN_12 );
	}

	public static JLabel createLabel(final String _s) {
		return style( new JLabel( _s ), FONT_ARIAL_PLAIN_13 );
	}

	public static JLabel createLabelB(final String _s) {
		return style( new JLabel( _s ), FONT_ARIAL_BOLD_13 );
	}

	public static JLabel createLabelB24(final String _s) {
		return style( new JLabel( _s ), FONT_ARIAL_BOLD_24 );
	}

	public static JLabel createLabel120(final String _s) {
		return CL_AWT2.createLabel( FONT_ARIAL_PLAIN_13, Color.BLACK, 120, HEIGHT, _s );
	}

	public static JLabel createLabel200(final String _s) {
		return CL_AWT2.createLabel( FONT_ARIAL_PLAIN_13, Color.BLACK, 200, HEIGHT, _s );
	}

	public static JLabel createLabel300(final String _s) {
		return CL_AWT2.createLabel( FONT_ARIAL_PLAIN_13, Color.BLACK, 300, HEIGHT, _s );
	}

	public static JButton createButton(final ActionListener _a, final String _s) {
		JButton btn = style( new JButton( _s ), FONT_ARIAL_PLAIN_13 );
		btn.addActionListener( _a );
		return btn;
	}

	public static JButton createButton120(final ActionListener _a, final String _s) {
		return createButton( _a, _s, 120 );
	}

	public static JButton createButton200(final ActionListener _a, final String _s) {
		return createButton( _a, _s, 200 );
	}

	public static JButton createButton300(final ActionListener _a, final String _s) {
		return createButton( _a, _s, 300 );
	}

	private static JButton createButton(final ActionListener _a, final String _s, final int _w) {
		JButton btn = createButton( _a, _s );
		btn.setPreferredSize( new Dimension( _w, HEIGHT ) );
		return btn;
	}

	public static JCheckBox createCheckBox200(final String _s) {
		JCheckBox chk = style( new JCheckBox( _s ), FONT_ARIAL_PLAIN_13 );
		chk.setPreferredSize( new Dimension( 200, HEIGHT ) );
		return chk;
	}

	public static JComboBox createCombo120() {
		return CL_AWT2.createCombo( FONT_ARIAL_PLAIN_13, Color.BLACK, 120, HEIGHT, false );
	}

	public static JComboBox createCombo120(final String[] _items) {
		JComboBox combo = createCombo120();
		for ( int i = 0; i < _items.length; i++ ) combo.addItem( _items[i] );
		return combo;
	}

	public static JComboBox createCombo200() {
		return CL_AWT2.createCombo( FONT_ARIAL_PLAIN_13, Color.BLACK, 200, HEIGHT, false );
	}

	public static JTextField createTextField200() {
		return CL_AWT2.createTextField( FONT_ARIAL_PLAIN_13, Color.BLACK, 200, HEIGHT, "" );
	}

	public static JTextField createTextField300L() {
		JTextField txt = CL_AWT2.createTextField( FONT_ARIAL_PLAIN_13, Color.BLACK, 300, HEIGHT, "" );
		txt.setHorizontalAlignment( JTextField.LEADING );
		return txt;
	}

	public static JFormattedTextField createFormattedTextField200(final String _m) {
		return CL_AWT2.createMaskedTextField( FONT_ARIAL_PLAIN_13, Color.BLACK, 200, HEIGHT, _m );
	}

	// The font, and right to left for ARA, as CL_AWT2 sets them.
	private static <T extends JComponent> T style(final T _c, final Font _f) {
		_c.setFont( _f );

		if ( CL_Application.m_sLang.equals( "ARA" ) )
			_c.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );

		return _c;
	}
}
