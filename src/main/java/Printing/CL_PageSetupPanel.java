/*
 * Builds a column of print settings: printer, orientation, paper format, paper size in points,
 * margins in inches and number of copies, plus a page counter label. Other code reads the choices
 * through getters such as getPaper and getMargins, and reports page counts through
 * setNumberOfPages and setIndexOfPages. Selecting a printer refills the paper list with the A4 and
 * A3 formats that printer supports, and enables Print only when both lists have entries. Choosing
 * an orientation or a paper writes the matching size into the width and height spinners and clicks
 * Apply. restoreParameters and saveParameters copy all values to and from CL_Parameters under
 * fixed string keys.
 */
package Printing;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.PrinterName;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

public class CL_PageSetupPanel extends JPanel implements CL_Constants {

  private static final long serialVersionUID = 1L;
  
  /**
   * Preview frame whose editor pane printer does the printing when Print is pressed.
   */
  private CL_PreviewByFrame m_previewDlg = null;
  
  /**
   * getPaper writes the spinner size into this one object and returns it, so every caller shares
   * the same instance. Restore default replaces it with a fresh Paper, whose default size, 612 x
   * 792 points, then feeds the spinners.
   */
  Paper     paper   = new Paper();
  /**
   * 18 points is the 0.25 inch spinner default times 72. getMargins overwrites these fields and
   * returns this same instance.
   */
  Insets    margins = new Insets(18, 18, 18, 18);

  JSpinner  spnrPaperWidth   = null;
  JSpinner  spnrPaperHeight  = null;
  JSpinner  spnrMarginTop    = null;
  JSpinner  spnrMarginBottom = null;
  JSpinner  spnrMarginLeft   = null;
  JSpinner  spnrMarginRight  = null;

  JButton   btnRestoreDefault = new JButton(CL_Translations.translateByID(79,CL_Application.m_sLang));
  JButton   btnPrint          = new JButton(CL_Translations.translateByID(43,CL_Application.m_sLang));
  JButton   btnApply          = new JButton(CL_Translations.translateByID(80,CL_Application.m_sLang));

  private JComboBox m_cboPrinterNames   = null;
  private JComboBox m_cboOrientation    = null;
  private JComboBox m_cboPaper          = null;
  private JSpinner  spnrCopies          = null;

  private int       m_iNumberOfPages   = 0;
  private JLabel    m_lblPage          = null;

  public CL_PageSetupPanel(CL_PreviewByFrame _previewDlg)
  {
    m_previewDlg = _previewDlg;
    initLayout();
    initListeners();
  }

  /**
   * Printer comes first: selecting it fires the printer listener, which fills the paper list that
   * the later paper loop searches. Orientation and paper keep their current selection when no
   * stored string matches. Selecting an orientation or paper fires its listener, which sets the
   * size spinners, but the stored PAPERW and PAPERH values applied afterwards override that.
   */
  public void restoreParameters()
  {
    // -------
    // Printer
    // -------
    
    for (int i=0;i<m_cboPrinterNames.getItemCount();i++)
    {
      if (m_cboPrinterNames.getItemAt(i).equals(CL_Parameters.get("PRINTSERVICE")) )
      { 
        m_cboPrinterNames.setSelectedIndex(i);
        break;
      }
    }
    
    // Falls back to the first printer when nothing ended up selected.
    if( m_cboPrinterNames.getItemCount() >0 && m_cboPrinterNames.getSelectedItem() == null )
      m_cboPrinterNames.setSelectedIndex(0);

    // -----------
    // Orientation
    // -----------

    for (int i=0;i<m_cboOrientation.getItemCount();i++)
    {
      if (m_cboOrientation.getItemAt(i).equals(CL_Parameters.get("ORIENTATION")) )
      { 
        m_cboOrientation.setSelectedIndex(i);
        break;
      }
    }

    // -----
    // Paper
    // -----

    for (int i=0;i<m_cboPaper.getItemCount();i++)
    {
      if (m_cboPaper.getItemAt(i).equals(CL_Parameters.get("PAPER")) )
      { 
        m_cboPaper.setSelectedIndex(i);
        break;
      }
    }

    // ----
    // size
    // ----
    
    spnrPaperWidth .setValue(Integer.parseInt(CL_Parameters.get("PAPERW")) );
    // Sizes are stored as whole points, for example "595". Text that is not numeric throws
    // NumberFormatException.
    spnrPaperHeight.setValue(Integer.parseInt(CL_Parameters.get("PAPERH")) );

    // ------
    // margin
    // ------
    
    spnrMarginTop   .setValue(Double.parseDouble( CL_Parameters.get("MARGET") )); 
    // Margins are decimal inches, such as "0.25".
    spnrMarginBottom.setValue(Double.parseDouble( CL_Parameters.get("MARGEB") )); 
    spnrMarginLeft  .setValue(Double.parseDouble( CL_Parameters.get("MARGEL") )); 
    spnrMarginRight .setValue(Double.parseDouble( CL_Parameters.get("MARGER") ));
    
    // ----
    // copies
    // ----
    
    // The copies model holds Integers; a stored "1.0" is read as 1.
    spnrCopies.setValue((int) Double.parseDouble( CL_Parameters.get("COPIES") ));
}

  /**
   * Printer and orientation must have a selection, because toString is called on it. Paper is
   * skipped when none is selected, and its previous stored value stays. Numbers are stored as
   * their text: width "612", margin "0.25", copies "1".
   */
  public void saveParameters()
  {
    CL_Parameters.set( "PRINTSERVICE",m_cboPrinterNames.getSelectedItem().toString() );
    CL_Parameters.set( "ORIENTATION" ,m_cboOrientation.getSelectedItem().toString()  );
    
    if( m_cboPaper.getSelectedItem() != null )
      CL_Parameters.set( "PAPER"       ,m_cboPaper.getSelectedItem().toString()        );
    CL_Parameters.set( "PAPERW"     ,spnrPaperWidth.getValue().toString()         );
    CL_Parameters.set( "PAPERH"     ,spnrPaperHeight.getValue().toString()        );    
    CL_Parameters.set( "MARGET"     ,spnrMarginTop.getValue().toString()          );
    CL_Parameters.set( "MARGEB"     ,spnrMarginBottom.getValue().toString()       );
    CL_Parameters.set( "MARGEL"     ,spnrMarginLeft.getValue().toString()         );
    CL_Parameters.set( "MARGER"     ,spnrMarginRight.getValue().toString()        );
    CL_Parameters.set( "COPIES"     ,spnrCopies.getValue().toString()             );
  }
  
  /**
   * Restore default requires at least one printer, because setSelectedIndex(0) on an empty list
   * throws. Selecting index 0 fires the combo listeners, which may set an A4 or A3 size and click
   * Apply. The spinners then end at the fresh Paper's 612 x 792, not at that A4 or A3 size.
   */
  protected void initListeners()
  {
    btnRestoreDefault.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
    
        m_cboPrinterNames.setSelectedIndex(0); 
        m_cboOrientation .setSelectedIndex(0); 
        if (m_cboPaper.getItemCount() > 0) m_cboPaper.setSelectedIndex(0); 
        
        paper   = new Paper();

        spnrPaperWidth .setValue(new Integer( (int)paper.getWidth ()) );
        spnrPaperHeight.setValue(new Integer( (int)paper.getHeight()) );
          
        spnrMarginTop   .setValue(new Double( 0.25d )); 
        spnrMarginBottom.setValue(new Double( 0.25d )); 
        spnrMarginLeft  .setValue(new Double( 0.25d )); 
        spnrMarginRight .setValue(new Double( 0.25d ));
        
        spnrCopies.setValue(new Integer( 1 ));
        
        // Writes the restored values straight to the parameter store.
        saveParameters();
      }  
    });

    btnPrint.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_previewDlg.getEditorPanePrinter().print();
      }  
    });

  }
  
  
  /**
   * Lays out a two-column grid in rows 0 to 18. Full-width rows use gridwidth 2 and label/spinner
   * pairs use 1. The constraints object is reused, so gridwidth must be reset each time it
   * changes.
   */
  protected void initLayout()
  {
    JPanel pnlPrint = new JPanel();
    pnlPrint.setLayout(new GridBagLayout());
 
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.WEST;

    constraints.ipadx = 5;
    constraints.ipady = 5;
    
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth  = 2;
    pnlPrint.add(btnRestoreDefault, constraints);

    constraints.gridx = 0;
    constraints.gridy = 1;
    pnlPrint.add(CL_AWT.createLabel(FONT_ARIAL_BOLD_16,Color.BLUE,200,30,SwingConstants.LEFT,CL_Translations.translateByID(89,CL_Application.m_sLang)), constraints);

    m_cboPrinterNames = new JComboBox<>();

    // ---------------------------------  
    // Get list of all available printers
    // ---------------------------------  
    PrintService[] printServices = PrinterJob.lookupPrintServices();

    // The first addItem selects that printer before the listener below exists, so the paper list
    // stays empty until a printer is selected later, for example in restoreParameters.
    for (int i = 0; i < printServices.length; i++)
      m_cboPrinterNames.addItem(printServices[i].getName());
           
    m_cboPrinterNames.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        // Clearing the list leaves the paper selection null, which is why the paper listener
        // checks for a null selection.
        m_cboPaper.removeAllItems();

        PrintServiceAttributeSet serviceAttributes = new HashPrintServiceAttributeSet();

        serviceAttributes.add( new PrinterName((String)m_cboPrinterNames.getSelectedItem(),null) );

        // The service is looked up by the selected name, and only the first match is checked for
        // A4 and A3 support.
        PrintService[] printServices = PrintServiceLookup.lookupPrintServices(null,serviceAttributes);
        
        if( printServices.length > 0 && printServices[0] != null )
        {
          if( printServices[0].isAttributeValueSupported(MediaSizeName.ISO_A4,null,null) )
            m_cboPaper.addItem("Paper A4");
  
          if( printServices[0].isAttributeValueSupported(MediaSizeName.ISO_A3,null,null) )
            m_cboPaper.addItem("Paper A3");
        }
        
        // Example: a printer that supports neither A4 nor A3 leaves the paper list empty, so Print
        // is disabled.
        btnPrint.setEnabled(m_cboPrinterNames.getItemCount()>0 && m_cboPaper.getItemCount()>0);

      }  
    });

    constraints.gridx = 0;
    constraints.gridy = 2;
    pnlPrint.add(m_cboPrinterNames, constraints);
    
    // -----------
    // Orientation
    // -----------
    
    constraints.gridx = 0;
    constraints.gridy = 3;
    pnlPrint.add(CL_AWT.createLabel(FONT_ARIAL_BOLD_16,Color.BLUE,200,30,SwingConstants.LEFT,CL_Translations.translateByID(90,CL_Application.m_sLang)), constraints);
    
    String[] lstOrientations = { "PORTRAIT","LANDSCAPE" };
    
    constraints.gridx = 0;
    constraints.gridy = 4;
    pnlPrint.add(m_cboOrientation = new JComboBox(lstOrientations), constraints);
    
    // Sizes are in points (1/72 inch). Landscape swaps the portrait pair: A4 595 x 842 becomes 842 x
    // 595, and A3 842 x 1191 becomes 1191 x 842.
    m_cboOrientation.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        // When the paper list is empty or has no selection, the size is left unchanged.
        if (  m_cboOrientation.getSelectedItem().toString().equals("PORTRAIT") && m_cboPaper.getItemCount() > 0 && m_cboPaper.getSelectedItem() != null)
        {
          if (  m_cboPaper.getSelectedItem().toString().equals("Paper A4") )
          {
            spnrPaperWidth .setValue(595) ; 
            spnrPaperHeight.setValue(842); 
            // The click runs any action listeners on btnApply, so they see the new size.
            btnApply.doClick(); 
          }
          if (  m_cboPaper.getSelectedItem().toString().equals("Paper A3") )
          {
            spnrPaperWidth .setValue(842) ; 
            spnrPaperHeight.setValue(1191); 
            btnApply.doClick(); 
          }
        }
        if ( m_cboOrientation.getSelectedItem().toString().equals("LANDSCAPE") && m_cboPaper.getItemCount() > 0  && m_cboPaper.getSelectedItem() != null)
        {
          if (  m_cboPaper.getSelectedItem().toString().equals("Paper A4") )
          {
            spnrPaperWidth .setValue(842) ; 
            spnrPaperHeight.setValue(595); 
            btnApply.doClick(); 
          }
          if (  m_cboPaper.getSelectedItem().toString().equals("Paper A3") )
          {
            spnrPaperWidth .setValue(1191) ; 
            spnrPaperHeight.setValue(842); 
            btnApply.doClick(); 
          }
        }
      }
    });

    
    // -----
    // Paper
    // -----
    
    constraints.gridx = 0;
    constraints.gridy = 5;
    pnlPrint.add(CL_AWT.createLabel(FONT_ARIAL_BOLD_16,Color.BLUE,200,30,SwingConstants.LEFT,CL_Translations.translateByID(91,CL_Application.m_sLang)), constraints);
    
    constraints.gridx = 0;
    constraints.gridy = 6;
    pnlPrint.add(m_cboPaper = new JComboBox(), constraints);
    
    // Mirrors the orientation listener, so the size follows whichever of the two changes. It also
    // fires when the printer listener adds the first paper, because that addItem selects it.
    m_cboPaper.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        if ( m_cboOrientation.getSelectedItem().toString().equals("PORTRAIT") && m_cboPaper.getItemCount() > 0 && m_cboPaper.getSelectedItem() != null)
        {
          if (  m_cboPaper.getSelectedItem().toString().equals("Paper A4") )
          {
            spnrPaperWidth .setValue(595) ; 
            spnrPaperHeight.setValue(842); 
            btnApply.doClick(); 
          }
          if (  m_cboPaper.getSelectedItem().toString().equals("Paper A3") )
          {
            spnrPaperWidth .setValue(842) ; 
            spnrPaperHeight.setValue(1191); 
            btnApply.doClick(); 
          }
        }
        if ( m_cboOrientation.getSelectedItem().toString().equals("LANDSCAPE") && m_cboPaper.getItemCount() > 0  && m_cboPaper.getSelectedItem() != null )
        {
          if (  m_cboPaper.getSelectedItem().toString().equals("Paper A4") )
          {
            spnrPaperWidth .setValue(842) ; 
            spnrPaperHeight.setValue(595); 
            btnApply.doClick(); 
          }
          if (  m_cboPaper.getSelectedItem().toString().equals("Paper A3") )
          {
            spnrPaperWidth .setValue(1191) ; 
            spnrPaperHeight.setValue(842); 
            btnApply.doClick(); 
          }
        }
      }
    });

    // ----
    // size
    // ----
    
    constraints.gridx = 0;
    constraints.gridy = 7;
    constraints.gridwidth  = 1;
    pnlPrint.add(new JLabel(CL_Translations.translateByID(82,CL_Application.m_sLang)), constraints);

    constraints.gridx = 1;
    constraints.gridy = 7;
    // Integer model; the arrows step by 5 points between 100 and 2000. The starting values come
    // from the Paper default, 612 wide and 792 high.
    spnrPaperWidth = new JSpinner(new SpinnerNumberModel((int)paper.getWidth () , 100, 2000, 5));
    pnlPrint.add(spnrPaperWidth, constraints);

    constraints.gridx = 0;
    constraints.gridy = 8;
    pnlPrint.add(new JLabel(CL_Translations.translateByID(81,CL_Application.m_sLang)), constraints);

    constraints.gridx = 1;
    constraints.gridy = 8;
    spnrPaperHeight = new JSpinner(new SpinnerNumberModel((int)paper.getHeight(), 100, 2000, 5));
    pnlPrint.add(spnrPaperHeight, constraints);

    // ------
    // Margin
    // ------

    constraints.gridx = 0;
    constraints.gridy = 9;
    pnlPrint.add(new JLabel(CL_Translations.translateByID(83,CL_Application.m_sLang)), constraints);

    constraints.gridx = 1;
    constraints.gridy = 9;
    // Double model in inches, starting at 0.25, with arrows stepping 0.5 between 0.15 and 2. One
    // step up from 0.25 gives 0.75.
    spnrMarginTop = new JSpinner(new SpinnerNumberModel(0.25d, 0.15d, 2, 0.5d));
    pnlPrint.add(spnrMarginTop, constraints);

    constraints.gridx = 0;
    constraints.gridy = 10;
    pnlPrint.add(new JLabel(CL_Translations.translateByID(84,CL_Application.m_sLang)), constraints);

    constraints.gridx = 1;
    constraints.gridy = 10;
    spnrMarginLeft = new JSpinner(new SpinnerNumberModel(0.25d, 0.15d, 2, 0.5d));
    pnlPrint.add(spnrMarginLeft, constraints);

    constraints.gridx = 0;
    constraints.gridy = 11;
    pnlPrint.add(new JLabel(CL_Translations.translateByID(85,CL_Application.m_sLang)), constraints);

    constraints.gridx = 1;
    constraints.gridy = 11;
    spnrMarginBottom = new JSpinner(new SpinnerNumberModel(0.25d, 0.15d, 2, 0.5d));
    pnlPrint.add(spnrMarginBottom, constraints);

    constraints.gridx = 0;
    constraints.gridy = 12;
    pnlPrint.add(new JLabel(CL_Translations.translateByID(86,CL_Application.m_sLang)), constraints);

    constraints.gridx = 1;
    constraints.gridy = 12;
    spnrMarginRight = new JSpinner(new SpinnerNumberModel(0.25d, 0.15d, 2, 0.5d));
    pnlPrint.add(spnrMarginRight, constraints);

    constraints.gridx = 0;
    constraints.gridy = 13;
    constraints.gridwidth = 2;
    pnlPrint.add(btnApply, constraints);

    // ------
    // copies
    // ------

    constraints.gridx = 0;
    constraints.gridy = 14;
    constraints.gridwidth = 1;
    pnlPrint.add(CL_AWT.createLabel(FONT_ARIAL_BOLD_16,Color.BLUE,200,30,SwingConstants.LEFT,CL_Translations.translateByID(88,CL_Application.m_sLang)), constraints);

    constraints.gridx = 1;
    constraints.gridy = 14;
    // Integer model from 1 to 10 copies.
    spnrCopies = new JSpinner(new SpinnerNumberModel(1, 1, 10, 1));
    pnlPrint.add(spnrCopies, constraints);

    // -----
    // print
    // -----
    
    constraints.gridx = 0;
    constraints.gridy = 15;
    pnlPrint.add(new JLabel(" "), constraints);

    constraints.gridx = 0;
    constraints.gridy = 16;
    constraints.gridwidth = 2;
    pnlPrint.add(btnPrint, constraints);

    // ----
    // page
    // ----
    
    constraints.gridx = 0;
    constraints.gridy = 17;
    pnlPrint.add(new JLabel(" "), constraints);

    constraints.gridx = 0;
    constraints.gridy = 18;
    // Shows "0 / 0" until setNumberOfPages supplies a count.
    pnlPrint.add(m_lblPage=CL_AWT.createLabel(FONT_ARIAL_BOLD_24,Color.BLUE,200,30,SwingConstants.CENTER,CL_Translations.translateByID(87,CL_Application.m_sLang) + " 0 / 0"), constraints);

    this.add(pnlPrint);
  }

  public Paper getPaper()
  {
    // The model holds an Integer, so the value is read through Number. Only the size is set; the
    // paper's imageable area is left as it was.
    paper.setSize( ((Number)spnrPaperWidth.getValue()).doubleValue(),((Number)spnrPaperHeight.getValue()).doubleValue() );
    return paper;
  }
  
  public Insets getMargins()
  {
    // Converts inches to points at 72 per inch, truncating: 0.25 gives 18, 0.15 gives 10.8 and so
    // becomes 10.
    margins.top     = (int) ( ((Number)spnrMarginTop.getValue ()).doubleValue()*72.0);
    margins.bottom  = (int) ( ((Number)spnrMarginBottom.getValue ()).doubleValue()*72.0);
    margins.left    = (int) ( ((Number)spnrMarginLeft.getValue ()).doubleValue()*72.0);
    margins.right   = (int) ( ((Number)spnrMarginRight.getValue ()).doubleValue()*72.0);
    return margins;
  }
  
  public void setNumberOfPages(int _n)
  {
    m_iNumberOfPages = _n;
    // A new page count always shows page 1 as the current page.
    m_lblPage.setText(CL_Translations.translateByID(87,CL_Application.m_sLang) + " 1 / " + m_iNumberOfPages);
  }

  public int getNumberOfPages()
  {
    return m_iNumberOfPages;
  }
  
  public void setIndexOfPages( int _i )
  {
    // The index is shown as given, with no range check. Passing 3 with 5 pages shows "3 / 5".
    m_lblPage.setText(CL_Translations.translateByID(87,CL_Application.m_sLang) + " " + _i + " / " + m_iNumberOfPages);
  }
  
  
  public String getPrinterName()
  {
    // Returns null for an empty list instead of calling getSelectedItem.
    if( m_cboPrinterNames.getItemCount() > 0 )
      return (String) m_cboPrinterNames.getSelectedItem();
    else
      return null;
  }  

  public String getOrientation()
  {
    if( m_cboOrientation.getItemCount() > 0 )
      return (String) m_cboOrientation.getSelectedItem();
    else
      return null;
  }  

  public String getPaperFormat()
  {
    // Null while the selected printer supports neither A4 nor A3.
    if( m_cboPaper.getItemCount() > 0 )
      return (String) m_cboPaper.getSelectedItem();
    else
      return null;
  }  

  public int getCopies()
  {
    // Reading through Number accepts any numeric value the model holds and drops any fraction.
    return (int) (((Number)spnrCopies.getValue ()).doubleValue());
  }  
}
