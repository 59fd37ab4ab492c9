/*
 * Builds a small fixed-size window with a translated heading above a picture, and a translated
 * message in a read-only, line-wrapping text area beside the picture. The heading fills row 0 of a
 * grid, while the image and the scrolling text share row 1. At the end of the constructor the
 * window is packed, locked to that size and centred.
 */
package Pirates;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

public class CL_PiratesDlg extends JFrame implements CL_Constants {

  private static final long serialVersionUID = 1L;

  public CL_PiratesDlg() 
  {
    setTitle("xxx PIRATE xxx");
    setIconImage( Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+ "Images/splashimage.gif") );
    // The window's close button does nothing, so the window can only be hidden or disposed by code
    // that holds a reference to it.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    setFont(FONT_ARIAL_PLAIN_13);

    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());

    GridBagConstraints constraints = new GridBagConstraints();
    constraints.fill   = GridBagConstraints.HORIZONTAL;
    constraints.ipadx  = 10;
    constraints.ipady  = 10;

    constraints.gridx = 0;
    constraints.gridy = 0;
    
    panel.add(CL_AWT.createLabelB24(CL_Translations.translateByID(65,CL_Application.m_sLang)),constraints);

    constraints.gridx = 0;
    constraints.gridy = 1;
    
    JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+ "Images/pirate.gif")));
    // Fixes the image cell at 130 x 130 pixels, whatever size the image itself has.
    lblImg.setPreferredSize( new Dimension(130, 130));
    
    panel.add(lblImg,constraints);

    constraints.gridx = 1;
    constraints.gridy = 1;

    JTextArea textArea = new JTextArea(CL_Translations.translateByID(66,CL_Application.m_sLang));

    {
      // Only the language code "ARA" switches the text to right-to-left layout; every other
      // language keeps the default orientation.
      if( CL_Application.m_sLang.equals("ARA") )
        textArea.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    }

    textArea.setFont(FONT_ARIAL_PLAIN_13);
    textArea.setEditable(false);
    textArea.setLineWrap(true);

    JScrollPane scroll = new JScrollPane(textArea); 
    scroll.setPreferredSize( new Dimension(500,100));
    panel.add(scroll,constraints);

    getContentPane().add(panel);

    // pack comes first because centring on the screen with a null reference uses the window's
    // current size, and the size is then locked to the packed preferred size.
    pack();
    setResizable(false);
    setLocationRelativeTo(null);
  }

}
