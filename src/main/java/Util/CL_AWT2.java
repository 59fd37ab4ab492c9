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

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.text.MaskFormatter;

public class CL_AWT2 implements CL_Constants
{
	public static JRadioButton createRadioButton( final Font _f, final Color _c, final int _w, final int _h, final String _s, boolean _b ) {
		JRadioButton rad = new JRadioButton( _s );
		rad.setFont( _f );
		rad.setForeground( _c );
		rad.setPreferredSize( new Dimension( _w, _h ) );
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
		btn.addActionListener( (ActionListener) _d );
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
	
	public static JButton createButton(final JFrame _j, final Font _f, final Color _c, final int _w, final int _h, final String _s,  final String _p) {
		JButton btn = new JButton( _s );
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
		item.setState( _b );
		item.addItemListener ( _a );
		item.setFont( _f );
		
		if ( _si != null )
			item.setIcon(new ImageIcon( _si ) ); 
		
		if ( CL_Application.m_sLang.equals( "ARA" ) )
			item.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
		
		return item;
	}
	
	public static JRadioButtonMenuItem createRadioButtonMenuItem( final Font _f, final ItemListener _a, final String _si, final String _s, final boolean _b)
	{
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
