/*
 * Builds the Swing components of the windows with shared fonts, sizes and orientation. The short
 * factories go through style, or through the explicit createLabel, createCombo and
 * createTextField, which also set a colour and a preferred size; the others take every setting as
 * an argument. Each factory turns its component right to left when CL_Application.m_sLang is ARA
 * at the moment it is called, so the language must be read before any window is built.
 */
package Util;

import Application.CL_Application;

import Constants.CL_Constants;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.text.ParseException;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.text.MaskFormatter;

/**
 * The factories of the windows' components: the number is the width, B is bold, 12 the font size.
 */
public class CL_AWT implements CL_Constants
{
	/**
	 * Preferred height in pixels of every sized label, button, check box, combo and field that the
	 * short factories build.
	 */
	private static final int HEIGHT = 23;

	public static JMenu createMenu12(final String _s) {
		return style( new JMenu( _s ), FONT_ARIAL_PLAIN_12 );
	}

	/**
	 * JMenu.add(Action) builds the item from the action and appends it to the menu, so the item
	 * returned is already in place and only needs styling.
	 */
	public static JMenuItem createMenuItem12(final JMenu _m, final Action _a) {
		return style( _m.add( _a ), FONT_ARIAL_PLAIN_12 );
	}

	/**
	 * Unlike the numbered variants, these labels get no preferred size or colour, so the layout
	 * sizes them to their text.
	 */
	public static JLabel createLabel(final String _s) {
		return style( new JLabel( _s ), FONT_ARIAL_PLAIN_13 );
	}

	public static JLabel createLabelB(final String _s) {
		return style( new JLabel( _s ), FONT_ARIAL_BOLD_13 );
	}

	public static JLabel createLabelB24(final String _s) {
		return style( new JLabel( _s ), FONT_ARIAL_BOLD_24 );
	}

	/**
	 * The numbered labels go through the explicit createLabel so they also get black text and a
	 * fixed size, here 120 by 23.
	 */
	public static JLabel createLabel120(final String _s) {
		return createLabel( FONT_ARIAL_PLAIN_13, Color.BLACK, 120, HEIGHT, _s );
	}

	public static JLabel createLabel200(final String _s) {
		return createLabel( FONT_ARIAL_PLAIN_13, Color.BLACK, 200, HEIGHT, _s );
	}

	public static JLabel createLabel300(final String _s) {
		return createLabel( FONT_ARIAL_PLAIN_13, Color.BLACK, 300, HEIGHT, _s );
	}

	public static JButton createButton(final ActionListener _a, final String _s) {
		// The listener is added only here; the sized variants reuse this method and only add the
		// width.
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

	/**
	 * createButton120(a, "OK") ends here, with a 13-point button whose preferred size is 120 by
	 * 23.
	 */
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
		return createCombo( FONT_ARIAL_PLAIN_13, Color.BLACK, 120, HEIGHT, false );
	}

	public static JComboBox createCombo120(final String[] _items) {
		JComboBox combo = createCombo120();
		// Items are added in array order, so the first one becomes the selected item of the new
		// combo.
		for ( int i = 0; i < _items.length; i++ ) combo.addItem( _items[i] );
		return combo;
	}

	public static JComboBox createCombo200() {
		return createCombo( FONT_ARIAL_PLAIN_13, Color.BLACK, 200, HEIGHT, false );
	}

	public static JTextField createTextField200() {
		return createTextField( FONT_ARIAL_PLAIN_13, Color.BLACK, 200, HEIGHT, "" );
	}

	public static JTextField createTextField300L() {
		JTextField txt = createTextField( FONT_ARIAL_PLAIN_13, Color.BLACK, 300, HEIGHT, "" );
		// LEADING follows the component orientation, so the text starts at the right for ARA and
		// at the left otherwise.
		txt.setHorizontalAlignment( JTextField.LEADING );
		return txt;
	}

	public static JFormattedTextField createFormattedTextField200(final String _m) {
		return createMaskedTextField( FONT_ARIAL_PLAIN_13, Color.BLACK, 200, HEIGHT, _m );
	}

	// The font, and right to left for ARA, as the factories below set them.
	private static <T extends JComponent> T style(final T _c, final Font _f) {
		_c.setFont( _f );

		// The orientation is set once, here. A later change of the language does not turn
		// components that are already built.
		if ( CL_Application.m_sLang.equals( "ARA" ) )
			_c.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );

		return _c;
	}

	public static JRadioButton createRadioButton( final Font _f, final Color _c, final int _w, final int _h, final String _s, boolean _b ) {
		JRadioButton rad = new JRadioButton( _s );
		rad.setFont( _f );
		rad.setForeground( _c );
		rad.setPreferredSize( new Dimension( _w, _h ) );
		// The selection is set while no listener exists, so it fires no event. Grouping with other
		// buttons is left to the caller.
		rad.setSelected( _b );
		
		if ( CL_Application.m_sLang.equals( "ARA" ) )
			rad.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
		
		return rad;
	}

	public static JLabel createLabel(final Font _f, final Color _c, final int _w, final int _h, final String _s) {
		JLabel lbl = new JLabel( _s );
		lbl.setFont( _f );
		lbl.setForeground( _c );
		lbl.setPreferredSize( new Dimension( _w, _h ) );
		
		if ( CL_Application.m_sLang.equals( "ARA" ) )
			lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
		
		return lbl;
	}
	
	/**
	 * Same as the label above, plus a horizontal alignment given as a SwingConstants value such as
	 * LEFT or CENTER.
	 */
	public static JLabel createLabel(final Font _f, final Color _c, final int _w, final int _h, final int _iHorizAlignment, final String _s) {
		JLabel lbl = new JLabel( _s );
		lbl.setFont( _f );
		lbl.setForeground( _c );
		lbl.setPreferredSize( new Dimension( _w, _h ) );
		lbl.setHorizontalAlignment( _iHorizAlignment );
		
		if ( CL_Application.m_sLang.equals( "ARA" ) )
			lbl.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
		
		return lbl;
	}
	
	public static JComboBox createCombo(final Font _f, final Color _c, final int _w, final int _h, final boolean _isEditable) {
		JComboBox combo = new JComboBox();
		combo.setFont( _f );
		combo.setForeground(_c);
		// An editable combo also takes typed text besides its items.
		combo.setEditable( _isEditable );
		combo.setPreferredSize( new Dimension( _w, _h ) );
		
		if ( CL_Application.m_sLang.equals( "ARA" ) )
			combo.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
		
		return combo;
	}
	
	public static JTextField createTextField(final Font _f, final Color _c, final int _w, final int _h, final String _s) {
		JTextField txt = new JTextField( _s );	
		txt.setFont( _f );
		txt.setForeground( _c );
		txt.setPreferredSize( new Dimension( _w, _h ) );		
		
		if ( CL_Application.m_sLang.equals( "ARA" ) )
			txt.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
		
		return txt;
	}
	
	public static JFormattedTextField createMaskedTextField(final Font _f, final Color _c, final int _w, final int _h, final String _m) {
		MaskFormatter m = null;
		
		try {
			m = new MaskFormatter( _m );
		} catch (ParseException e) { }
		
		JFormattedTextField ftxt = new JFormattedTextField( m );
		ftxt.setFont( _f );
		ftxt.setForeground( _c );
		ftxt.setPreferredSize( new Dimension( _w, _h ) );	
		
		if ( CL_Application.m_sLang.equals( "ARA" ) )
			ftxt.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
		
		return ftxt;
	}
	
	
	public static JButton createButton(final JDialog _d, final Font _f, final Color _c, final int _w, final int _h, final String _s,  final String _p) {
		JButton btn = new JButton( _s );
		// The cast requires the dialog to implement ActionListener; otherwise a ClassCastException
		// is thrown before the button is returned.
		btn.addActionListener( (ActionListener) _d );
		btn.setFont( _f );
		
		// A null colour keeps the look and feel's default text colour. A null _p means no icon;
		// otherwise _p is an image file path.
		if ( _c != null )
			btn.setForeground( _c );
		
		if ( _p != null )
			btn.setIcon( new ImageIcon(_p ) );
		
		btn.setPreferredSize( new Dimension( _w, _h ) );
		
		if ( CL_Application.m_sLang.equals( "ARA" ) )
			btn.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
		
		return btn;
	}
	
	public static JButton createButton(final JFrame _j, final Font _f, final Color _c, final int _w, final int _h, final String _s,  final String _p) {
		JButton btn = new JButton( _s );
		// Same as the dialog version, with the frame as the listener, so the frame must also
		// implement ActionListener.
		btn.addActionListener( (ActionListener) _j );
		btn.setFont( _f );
		
		if ( _c != null )
			btn.setForeground( _c );
		
		if ( _p != null )
			btn.setIcon( new ImageIcon(_p ) );
		
		btn.setPreferredSize( new Dimension( _w, _h ) );
		
		if ( CL_Application.m_sLang.equals( "ARA" ) )
			btn.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
		
		return btn;
	}
	
	public static JButton createButton(final JPanel _j, final Font _f, final Color _c, final int _w, final int _h, final String _s,  final String _p) {
		JButton btn = new JButton( _s );
		// Same again, for a panel that implements ActionListener.
		btn.addActionListener( (ActionListener) _j );
		btn.setFont( _f );
		
		if ( _c != null )
			btn.setForeground( _c );
		
		if ( _p != null )
			btn.setIcon( new ImageIcon(_p ) );
		
		btn.setPreferredSize( new Dimension( _w, _h ) );
		
		if ( CL_Application.m_sLang.equals( "ARA" ) )
			btn.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
		
		return btn;
	}
	
	public static JCheckBoxMenuItem createCheckBoxMenuItem( final Font _f, final ItemListener _a, final String _si, final String _s, final boolean _b) {
		JCheckBoxMenuItem item = new JCheckBoxMenuItem( _s );
		// The state is set before the listener is added, so the listener hears only the user's
		// later changes and not this first value.
		item.setState( _b );
		item.addItemListener ( _a );
		item.setFont( _f );
		
		// _si is an icon file path, and null leaves the item without an icon.
		if ( _si != null )
			item.setIcon(new ImageIcon( _si ) ); 
		
		if ( CL_Application.m_sLang.equals( "ARA" ) )
			item.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
		
		return item;
	}
	
	public static JRadioButtonMenuItem createRadioButtonMenuItem( final Font _f, final ItemListener _a, final String _si, final String _s, final boolean _b)
	{
		// The selection goes to the constructor before any listener exists, so it fires no event.
		// Unlike the check box item, this one allows a null listener.
		JRadioButtonMenuItem item = new JRadioButtonMenuItem( _s, _b );

		if ( _a != null )
			item.addItemListener ( _a );
		
		item.setFont( _f );

		if ( _si != null )
			item.setIcon( new ImageIcon( _si ) ); 	

		if ( CL_Application.m_sLang.equals( "ARA" ) )
			item.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );		
				
		return item;
	}
}
