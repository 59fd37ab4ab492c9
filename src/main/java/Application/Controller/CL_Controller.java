/*
 * Runs the main window of a color editor. A combo of named colors, three red/green/blue sliders
 * with read-only number fields, a hex entry, a color chooser and a screen pipette all feed one
 * color, which is copied into every control and into a swatch panel. Menu items go through one
 * inner Action class, which picks its branch by comparing action names; it covers import and
 * export of .rvb files, printing, help, language and launching two external jars. Colors the user
 * creates are kept in CL_Colors; export writes them as a count and then four strings per color,
 * and import clears them and inserts them again. For the pipette this window hides and a
 * full-screen canvas frame shows a capture; saveSelectionSuite then reads the pixel at the given
 * point and brings this window back.
 */
package Application.Controller;

import static Application.CL_Application.m_sLang;

import Application.CL_Application;
import Application.Model.CL_Colors;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;
import Application.View.CL_Canvas;

import Bean.CL_BeanColor;

import DrameVo.CL_ColorFrame;

import Constants.CL_Constants;

import Help.CL_AboutDialog;

import Licence.CL_RegistryUser;

import Options.CL_StyleLangDialog;

import Printing.CL_PrintChoiceDialog;

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_AWT;
import Util.CL_File;
import Util.CL_Filter;
import Util.CL_OptionOpenPane;
import Util.CL_OptionPane;
import Util.CL_OptionSavePane;
import Util.CL_Path;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileFilter;

/**
 * Main Controller.
 */
public class CL_Controller extends JFrame implements AdjustmentListener, ActionListener, CL_Constants
{
	private static final long serialVersionUID = -2482392353143829231L;
	/**
	 * Holds one frame per created color. arrangeAll and refreshColorFrames fill it, and each
	 * disposes and clears the previous frames before building new ones.
	 */
	private ArrayList<CL_ColorFrame> m_arlColorFrames = new ArrayList<CL_ColorFrame>();
	
	private CL_PrintChoiceDialog m_dlgPrintChoice = null;
	
	private JButton m_btnDisplayAll = null;
	private JButton btnAdd = null;
	private JButton btnDelete = null;
	private JButton btnHex = null;
	private JButton btnPalette = null;
	private JButton btnPipette = null;
	
	/**
	 * When checked, refresh lists created colors in the combo and Delete is enabled; unchecked, it
	 * lists the other colors.
	 */
	private JCheckBox chkAll = null;	
	/**
	 * These three fields are disabled and only show the slider values. Several handlers read them
	 * back with Integer.parseInt, so they act as the current RGB for Add, hex output and combo
	 * lookups.
	 */
	private JTextField txtR = null;
	private JTextField txtG = null;
	private JTextField txtB = null;
	/**
	 * Holds six hex digits. The Hex button reads them as three two-digit pairs for red, green and
	 * blue.
	 */
	private JFormattedTextField txtHex = null;
	/**
	 * Each slider has extent 1 and maximum 256, so its reachable values are 0 to 255 (256 - 1),
	 * one byte per channel.
	 */
	private JScrollBar scrollRed = null;
	private JScrollBar scrollGreen = null;
	private JScrollBar scrollBlue = null;	
	/**
	 * Items are color names as strings. The selected name is turned into RGB through
	 * CL_Colors.selectRGBByColor.
	 */
	private JComboBox cboColors = null;
	/**
	 * Last color taken from the chooser or the pipette. It is null at start and is passed as the
	 * chooser's initial color.
	 */
	private Color elementColor = null;
	private JPanel colorPanel = null;

	private JMenu m_mnuFile = null;
	private JMenu m_mnuHelp = null;
	private JMenu m_mnuOptions = null;
	private JMenuBar m_menuBar = new JMenuBar();
	private FileAction m_actImport = null;
	private FileAction m_actExport = null;
	private FileAction m_actPrint = null;
	private FileAction m_actQuit = null;
	private FileAction m_actAbout = null;
	private FileAction m_actLang = null;
	private FileAction m_actBuy = null;
	private FileAction m_actHelp = null;	
	private FileAction m_actLastVersion = null;
	
	/**
	 * These menu and action fields are public, unlike the other menus, so other code can reach
	 * them.
	 */
	public JMenu m_mnuIA = null;	
	public FileAction m_actIAAssistant = null;
	public FileAction m_actIAVisio = null;
	public FileAction m_actInitIA = null;

	private CL_AboutDialog m_dlgAbout = null;
	private CL_StyleLangDialog m_dlgLang = null;
	
	/**
	 * Static fields, so each new controller replaces the pipette frame and canvas for every
	 * instance.
	 */
	private static JFrame m_frame = null;
	private static CL_Canvas m_canvas = null;
	
	/**
	 * Holds an image only during saveSelectionSuite, which sets it back to null before returning.
	 */
	public BufferedImage screencapture = null;
	
	/**
	 * Name proposed in the export dialog. It starts as noname.rvb and is updated by saveFile and
	 * open.
	 */
	private String fileName = null;
	/**
	 * Last file saved or opened. It is compared by reference to decide whether the title and
	 * fileName change.
	 */
	private File currentFile = null;
	
	private CL_Application m_theApp = null;
	/**
	 * True while a pipette capture is showing. saveSelection only starts a capture when it is
	 * false, and Escape only closes the capture frame when it is true.
	 */
	private boolean m_bWorking = false;

	/**
	 * Constructor.
	 * 
	 * @param _theApp main application
	 */
	public CL_Controller(CL_Application _theApp)
	{
		// Builds the menus, the central grid, the swatch, the pipette frame and the east button,
		// then packs the window and leaves it hidden.
		setFont(FONT_ARIAL_PLAIN_13);
		
		fileName = "noname.rvb";
		setTitle("RVBPro : "  + fileName);
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		addWindowListener(new WindowHandler());
		
		m_theApp = _theApp;
		
		m_dlgAbout = new CL_AboutDialog(this);
		m_dlgLang = new CL_StyleLangDialog(this);		
		m_dlgPrintChoice = new CL_PrintChoiceDialog(this);
		
		setJMenuBar(m_menuBar);
		
		// Menu titles come from translation ids in the current language m_sLang. The order of the
		// add calls gives the left-to-right order File, second menu, Options, Help.
		m_mnuFile = CL_AWT.createMenu12(CL_Translations.translateByID(32, m_sLang));
		m_mnuIA = CL_AWT.createMenu12(CL_Translations.translateByID(93, m_sLang));
		m_mnuHelp = CL_AWT.createMenu12(CL_Translations.translateByID(3, m_sLang));
		m_mnuOptions = CL_AWT.createMenu12(CL_Translations.translateByID(4, m_sLang));
		
		m_menuBar.add(m_mnuFile);
		m_menuBar.add(m_mnuIA);
		m_menuBar.add(m_mnuOptions);
		m_menuBar.add(m_mnuHelp);

		// The two jar-launching actions use fixed, untranslated names. FileAction.actionPerformed
		// picks its branch by comparing names, so every action name must differ from the others,
		// or the earlier branch wins.
		m_actIAAssistant = new FileAction("IAAssistant", null, "IAAssistant");
		m_actIAAssistant.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/iaassistant.png"));
		
		m_actIAVisio = new FileAction("IAVisio", null, "IAVisio");
		m_actIAVisio.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/iavisio.png"));
		
		// The other actions use the same translated text as name and tooltip, and pass a null
		// keystroke, so they get no accelerator.
		m_actInitIA = new FileAction(CL_Translations.translateByID(96, m_sLang), null, CL_Translations.translateByID(96, m_sLang));
		m_actInitIA.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/iainit.png"));		
		
		m_actBuy = new FileAction(CL_Translations.translateByID(60, m_sLang), null, CL_Translations.translateByID(60, m_sLang));
		m_actBuy.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/buy.png"));							
		
		m_actAbout = new FileAction(CL_Translations.translateByID(1, m_sLang), null, CL_Translations.translateByID(1, m_sLang));
		m_actAbout.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/about.png"));	
		
		m_actHelp = new FileAction(CL_Translations.translateByID(3, m_sLang), null, CL_Translations.translateByID(3, m_sLang));
		m_actHelp.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/help.png"));	
		
		m_actLang = new FileAction(CL_Translations.translateByID(18, m_sLang), null, CL_Translations.translateByID(18, m_sLang));
		m_actLang.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/style.png"));		

		m_actLastVersion = new FileAction(CL_Translations.translateByID(2, m_sLang), null, CL_Translations.translateByID(2, m_sLang));
		m_actLastVersion.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/download.png"));	
		
		m_actImport = new FileAction(CL_Translations.translateByID(31, m_sLang), null, CL_Translations.translateByID(31, m_sLang));
		m_actImport.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/import.png"));				
		
		m_actExport = new FileAction(CL_Translations.translateByID(30, m_sLang), null, CL_Translations.translateByID(30, m_sLang));
		m_actExport.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/export.png"));		
		
		m_actPrint = new FileAction(CL_Translations.translateByID(39, m_sLang), null, CL_Translations.translateByID(39, m_sLang));
		m_actPrint.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/print.png"));	
		
		m_actQuit = new FileAction(CL_Translations.translateByID(29, m_sLang), null, CL_Translations.translateByID(29, m_sLang));		
		m_actQuit.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/exit.png"));			
		
		CL_AWT.createMenuItem12(m_mnuFile, m_actImport);
		CL_AWT.createMenuItem12(m_mnuFile, m_actExport);
		m_mnuFile.addSeparator();
		CL_AWT.createMenuItem12(m_mnuFile, m_actPrint);
		m_mnuFile.addSeparator();	
		CL_AWT.createMenuItem12(m_mnuFile, m_actQuit);
		
		CL_AWT.createMenuItem12(m_mnuIA, m_actIAAssistant);
		CL_AWT.createMenuItem12(m_mnuIA, m_actIAVisio);
		m_mnuIA.addSeparator();
		CL_AWT.createMenuItem12(m_mnuIA, m_actInitIA);
		
		CL_AWT.createMenuItem12(m_mnuOptions, m_actLang);
		
		CL_AWT.createMenuItem12(m_mnuHelp, m_actLastVersion);
		m_mnuHelp.addSeparator();
		CL_AWT.createMenuItem12(m_mnuHelp, m_actHelp);
		CL_AWT.createMenuItem12(m_mnuHelp, m_actBuy);
		CL_AWT.createMenuItem12(m_mnuHelp, m_actAbout);

		// Panel Center
		JPanel p = new JPanel();
		// A 14 x 3 grid takes its 42 components row by row. Blank labels pad whole rows and single
		// cells to keep each control in its column, so adding or removing any component shifts
		// everything after it.
		p.setLayout(new GridLayout(14, 3, 3, 3));
		// The first fill uses selectAll, every color. refresh later lists only created or only
		// not-created colors, depending on chkAll.
		ArrayList<CL_BeanColor> al = CL_Colors.selectAll();
		cboColors = CL_AWT.createCombo200();

		for (int i=0; i<al.size(); i++) cboColors.addItem(al.get(i).getColor() + "");						
		// The listener is added after filling. The addItem calls above therefore do not reach
		// actionPerformed, and initialize loads the first selection at the end.
		cboColors.addActionListener(this);
		
		p.add(new JLabel(""));
		p.add(new JLabel(""));
		p.add(new JLabel(""));		
		p.add(CL_AWT.createLabel200(CL_Translations.translateByID(6, m_sLang)));
		p.add(cboColors);
		p.add(new JLabel(""));
		p.add(chkAll = CL_AWT.createCheckBox200(CL_Translations.translateByID(25, m_sLang)));
		chkAll.addActionListener(this);
		
		btnAdd = CL_AWT.createButton200(this, CL_Translations.translateByID(24, m_sLang));
		p.add(btnAdd);
		
		btnDelete = CL_AWT.createButton200(this, CL_Translations.translateByID(27, m_sLang));		
		p.add(btnDelete);		
		
		txtR = CL_AWT.createTextField200();
		txtG = CL_AWT.createTextField200();
		txtB = CL_AWT.createTextField200();

		// Read-only: the sliders are the only way to change these values from the window.
		txtR.setEnabled(false);
		txtG.setEnabled(false);
		txtB.setEnabled(false);

		p.add(new JLabel(""));
		p.add(new JLabel(""));
		p.add(new JLabel(""));

		p.add(CL_AWT.createLabel200(CL_Translations.translateByID(7, m_sLang)));		
		// Arguments are orientation, value 0, extent 1, minimum 0 and maximum 256, so every slider
		// starts at black.
		scrollRed = new JScrollBar(JScrollBar.HORIZONTAL, 0, 1, 0, 256);
		scrollRed.addAdjustmentListener(this);
		p.add(txtR);
		p.add(scrollRed);

		p.add(CL_AWT.createLabel200(CL_Translations.translateByID(8, m_sLang)));		
		scrollGreen = new JScrollBar(JScrollBar.HORIZONTAL, 0, 1, 0, 256);
		scrollGreen.addAdjustmentListener(this);
		p.add(txtG);
		p.add(scrollGreen);

		p.add(CL_AWT.createLabel200(CL_Translations.translateByID(9, m_sLang)));
		scrollBlue = new JScrollBar(JScrollBar.HORIZONTAL, 0, 1, 0, 256);
		scrollBlue.addAdjustmentListener(this);
		p.add(txtB);
		p.add(scrollBlue);

		p.add(new JLabel(""));
		p.add(new JLabel(""));
		p.add(new JLabel(""));

		// Made with the pattern HHHHHH, which fits the six characters the Hex button cuts into
		// pairs.
		txtHex = CL_AWT.createFormattedTextField200("HHHHHH");
		btnHex = CL_AWT.createButton200(this, CL_Translations.translateByID(5, m_sLang));
		p.add(CL_AWT.createLabel200("Hex (#)"));
		p.add(txtHex);
		p.add(btnHex);
		
		p.add(new JLabel(""));
		p.add(new JLabel(""));
		p.add(new JLabel(""));

		btnPalette = CL_AWT.createButton200(this, CL_Translations.translateByID(10, m_sLang));
		p.add(new JLabel(""));
		p.add(btnPalette);
		p.add(new JLabel(""));
		p.add(new JLabel(""));		
		p.add(new JLabel(""));
		p.add(new JLabel(""));
		
		btnPipette = CL_AWT.createButton200(this, CL_Translations.translateByID(23, m_sLang));
		p.add(new JLabel(""));
		p.add(btnPipette);
		p.add(new JLabel(""));
		p.add(new JLabel(""));
		p.add(new JLabel(""));
		p.add(new JLabel(""));
		
		getContentPane().add(p, BorderLayout.CENTER);
		
		// Panel Color
		JPanel pnlWest = new JPanel();
		pnlWest.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.CENTER;	
		c.weighty = 9.0;
		c.ipadx = 3;
		c.ipady = 3;
		
		colorPanel = new JPanel();
		// Width 120 sets the swatch width. getHeight is read before pack, while the frame has not
		// been sized, so the vertical stretch comes from fill BOTH and weighty.
		colorPanel.setPreferredSize(new Dimension(120, this.getHeight()));
		
		c.ipadx = 0;
		c.ipady = 0;
		pnlWest.add(colorPanel, c);
		c.ipadx = 1;
		c.ipady = 0;
		// A blank label keeps a gap between the swatch and the central grid.
		pnlWest.add(new JLabel("   "), c);
		
		getContentPane().add(pnlWest, BorderLayout.WEST);
		
		// Document
		txtR.setText("0");
		// The fields start at black to match the sliders' initial value 0. initialize overwrites
		// them when the combo has a selection.
		txtG.setText("0");
		txtB.setText("0");
		txtHex.setText("000000");
		
		// A separate undecorated frame the size of the screen, placed at (0, 0), hosts the canvas
		// for the pipette. It stays hidden until saveSelection.
		m_frame = new JFrame();
		m_canvas = new CL_Canvas(this);
		m_frame.getContentPane().add(m_canvas); 
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		m_frame.setSize((int)dim.getWidth(), (int)dim.getHeight());
		m_frame.setUndecorated(true);
		m_frame.setLocation(new Point(0, 0));
		// The key listener sits on the capture frame. Escape during a capture hides it and
		// restores the main window with the default cursor.
		m_frame.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e) { }
	         
	        public void keyReleased(KeyEvent e)
	        {
	        	// m_bWorking is left true here; the pipette button sets it back to false before
	        	// the next capture.
	        	if(e.getKeyCode() == KeyEvent.VK_ESCAPE) if(m_bWorking)
	        	{
	        		m_frame.setVisible(false);	   
	        		m_theApp.getController().setCursor(Cursor.getDefaultCursor());
	        		m_theApp.getController().setVisible(true);
	        	}
	        }
	         
	        public void keyTyped(KeyEvent e) { }
		});
		
		// Panel East
		JPanel pnlEast = new JPanel();
		pnlEast.setLayout(new GridBagLayout());
		
		GridBagConstraints ce = new GridBagConstraints();
		ce.fill = GridBagConstraints.BOTH;
		ce.anchor = GridBagConstraints.CENTER;	
		ce.weighty = 9.0;
		ce.ipadx = 3;
		ce.ipady = 3;
		
		ce.ipadx = 0;
		ce.ipady = 0;
		pnlEast.add(new JLabel("   "), ce);
		ce.ipadx = 1;
		ce.ipady = 0;
		// The >>> button calls arrangeAll through actionPerformed.
		m_btnDisplayAll = CL_AWT.createButton(this, ">>>");
		pnlEast.add(m_btnDisplayAll, ce);
		
		getContentPane().add(pnlEast, BorderLayout.EAST);	
		
		pack();
		setLocationRelativeTo(null);
		// The window is packed to its preferred size and cannot be resized, so the fixed grid
		// keeps its layout. It stays hidden here.
		setResizable(false);	
		setVisible(false);			
		// Delete stays disabled until chkAll is checked, so only created colors can be deleted
		// from the window.
		btnDelete.setEnabled(false);
		
		// Loads the RGB of the combo's first item, if there is one, into every control.
		initialize();
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	class WindowHandler extends WindowAdapter
	{
		public void windowClosing(WindowEvent e)
		{
			// Closing the window ends the whole JVM; nothing is saved first.
			System.exit(0);
		}
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	/**
	 * Action event launched by the menu.
	 */
	public class FileAction extends AbstractAction
	{
		private static final long serialVersionUID = -5401948103402060774L;
		private String m_strName = null;
		 
		FileAction(String _strName, String _strTooltip) 
		{
			super(_strName);
			m_strName = _strName;
			// The tooltip is stored only when it is not null.
			if(_strTooltip != null) putValue(SHORT_DESCRIPTION, _strTooltip);
		}
		
		FileAction(String _strName, KeyStroke _keyStroke, String _strTooltip)
		{
			this(_strName, _strTooltip);
			// The accelerator is set only when a keystroke is given; every action built in the
			// constructor passes null.
			if(_keyStroke != null) putValue(ACCELERATOR_KEY, _keyStroke);
			if(_strTooltip != null) putValue(SHORT_DESCRIPTION, _strTooltip);
		}
		
		public void actionPerformed(ActionEvent e)
		{
			// Each branch compares this action's name with the NAME value of a known action; the
			// first match runs. This branch opens a fixed web page with the language as a query
			// parameter, only where the desktop supports browsing, and only prints errors.
			if(m_strName.equals(m_actBuy.getValue(NAME)))
			{
				if(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
		        {
		           try { Desktop.getDesktop().browse(new URI("https://www.software-vendor.example/shareware-windows-macintosh-linux-solaris-rvbpro/rvbpro.aspx?LANGUAGE=" + m_sLang)); }
		           catch(IOException e1) { e1.printStackTrace(); }
		           catch (URISyntaxException e1) { e1.printStackTrace(); }
		        }
			}
			else if(m_strName.equals(m_actIAAssistant.getValue(NAME)))
			{
				// A non-empty PATH_IAASSISTANT is a jar chosen earlier. It starts with java -jar
				// and gets the jar's folder as its only argument; the process is started and not
				// waited for. Any failure shows message 94 with the path.
				if(!CL_Parameters.get("PATH_IAASSISTANT").equals(""))
				{
					try
					{
						ProcessBuilder processBuilder = new ProcessBuilder("java", "-jar", CL_Parameters.get("PATH_IAASSISTANT"), new File(CL_Parameters.get("PATH_IAASSISTANT")).getParent());
						processBuilder.start();
					}
					catch(Exception e1) { CL_OptionPane.showMessageDialog(null, CL_AWT.createLabel(CL_Translations.translateByID(94, m_sLang) + " (" + CL_Parameters.get("PATH_IAASSISTANT") + ")"), "RVBPro", JOptionPane.ERROR_MESSAGE); }
				}
				else
				{
					// With no saved path, a web page opens first and then a file dialog asks for
					// the jar.
					if(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
			        {
			           try { Desktop.getDesktop().browse(new URI("https://www.software-vendor.example/free-software-windows-macintosh-linux-solaris-iaassistant/iaassistant.aspx?LANGUAGE=" + m_sLang)); }
			           catch (URISyntaxException e1) { e1.printStackTrace(); }
			           catch(IOException e1) { e1.printStackTrace(); }
			        }
					
					File file = CL_OptionOpenPane.showOpenDialogFile(null, new JFileChooser(), CL_Translations.translateByID(95, m_sLang) + " [IAAssistant.jar]", CL_Translations.translateByID(92, m_sLang), null);
					
					// Only an existing file named iaassistant.jar, in any letter case, is saved as
					// the parameter and launched. Cancel or another file name leaves the parameter
					// empty, without a message.
					if(file != null && file.exists() && file.getName().toLowerCase().equals("iaassistant.jar"))
					{
						CL_Parameters.set("PATH_IAASSISTANT", file.getPath());
						
						try
						{
							ProcessBuilder processBuilder = new ProcessBuilder("java", "-jar", CL_Parameters.get("PATH_IAASSISTANT"), new File(CL_Parameters.get("PATH_IAASSISTANT")).getParent());
							processBuilder.start();
						}
						catch(Exception e1) { CL_OptionPane.showMessageDialog(null, CL_AWT.createLabel(CL_Translations.translateByID(94, m_sLang) + " (" + CL_Parameters.get("PATH_IAASSISTANT") + ")"), "RVBPro", JOptionPane.ERROR_MESSAGE); }							
					}						
				}
			}
			else if(m_strName.equals(m_actIAVisio.getValue(NAME)))
			{
				// Same flow as the branch above, using PATH_IAVISIO and a file named iavisio.jar.
				if(!CL_Parameters.get("PATH_IAVISIO").equals(""))
				{
					try
					{
						ProcessBuilder processBuilder = new ProcessBuilder("java", "-jar", CL_Parameters.get("PATH_IAVISIO"), new File(CL_Parameters.get("PATH_IAVISIO")).getParent());
						processBuilder.start();
					}
					catch(Exception e1) { CL_OptionPane.showMessageDialog(null, CL_AWT.createLabel(CL_Translations.translateByID(94, m_sLang) + " (" + CL_Parameters.get("PATH_IAVISIO") + ")"), "RVBPro", JOptionPane.ERROR_MESSAGE); }
				}
				else
				{
					if(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
			        {
			           try { Desktop.getDesktop().browse(new URI("https://www.software-vendor.example/free-software-windows-macintosh-linux-solaris-iaassistant/iaassistant.aspx?LANGUAGE=" + m_sLang)); }
			           catch (URISyntaxException e1) { e1.printStackTrace(); }
			           catch(IOException e1) { e1.printStackTrace(); }
			        }
					
					File file = CL_OptionOpenPane.showOpenDialogFile(null, new JFileChooser(), CL_Translations.translateByID(95, m_sLang) + " [IAVisio.jar]", CL_Translations.translateByID(92, m_sLang), null);
					
					if(file != null && file.exists() && file.getName().toLowerCase().equals("iavisio.jar"))
					{
						CL_Parameters.set("PATH_IAVISIO", file.getPath());
						
						try
						{
							ProcessBuilder processBuilder = new ProcessBuilder("java", "-jar", CL_Parameters.get("PATH_IAVISIO"), new File(CL_Parameters.get("PATH_IAVISIO")).getParent());
							processBuilder.start();
						}
						catch(Exception e1) { CL_OptionPane.showMessageDialog(null, CL_AWT.createLabel(CL_Translations.translateByID(94, m_sLang) + " (" + CL_Parameters.get("PATH_IAVISIO") + ")"), "RVBPro", JOptionPane.ERROR_MESSAGE); }							
					}						
				}
			}
			else if(m_strName.equals(m_actInitIA.getValue(NAME)))
			{
				// After a Yes, both jar paths are emptied, so the next use of either action asks
				// for the jar again.
				if(CL_OptionPane.showConfirmDialog(null, CL_Translations.translateByID(97, m_sLang), "RVBPro", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
				{
					CL_Parameters.set("PATH_IAASSISTANT", "");
					CL_Parameters.set("PATH_IAVISIO", "");
				}
			}
			else if(m_strName.equals(m_actQuit.getValue(NAME)))
			{
				System.exit(0);
			}
			else if(m_strName.equals(m_actLastVersion.getValue(NAME)))
			{
				new CL_AutomaticUpgradeThread(false);
			}
			else if(m_strName.equals(m_actExport.getValue(NAME)))
			{
				// Export, Import and Print each return early with message 47 while the licence
				// flag is false.
				if(!CL_RegistryUser.isLicenceOK) { CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(47, m_sLang)), "RVBPro", JOptionPane.INFORMATION_MESSAGE); return; }

				// The save dialog is filtered to rvb and proposes the current fileName.
				File file = CL_OptionSavePane.showSaveDialogFileWithFilter(m_theApp.getController(), new JFileChooser(), new CL_Filter("rvb", "*.RVB - RVPPRO"), CL_Translations.translateByID(35, m_sLang), CL_Translations.translateByID(36, m_sLang), new File(fileName));
				
				// A null file means the dialog was cancelled.
				if(file == null) return;
				
				// No keeps the existing file. Any other answer overwrites it.
				if(file.exists()) if(JOptionPane.NO_OPTION == CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_AWT.createLabel(file.getName() + " " + CL_Translations.translateByID(37, m_sLang)), CL_Translations.translateByID(38, m_sLang), JOptionPane.YES_NO_OPTION)) return;
																													
				saveFile(file);
			}
		    else if(m_strName.equals(m_actImport.getValue(NAME)))
			{						
		    	if(!CL_RegistryUser.isLicenceOK) { CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(47, m_sLang)), "RVBPro", JOptionPane.INFORMATION_MESSAGE); return; }

				File file = CL_OptionOpenPane.showOpenDialogFileWithFilter(m_theApp.getController(), new JFileChooser(), new CL_Filter("rvb", "*.RVB - RVPPRO"), CL_Translations.translateByID(33, m_sLang), CL_Translations.translateByID(34, m_sLang), null);
					
				// open replaces the created colors, then refresh rebuilds the combo. Color frames
				// are not rebuilt here.
				if(file != null) { open(file); refresh(); }
			}
			else if(m_strName.equals(m_actHelp.getValue(NAME)))
			{
				if(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
		        {
		           try { Desktop.getDesktop().browse(new URI("https://help.software-vendor.example/default.aspx?SOFTWARE=OR0&LANGUAGE=" + m_sLang)); }
		           catch (URISyntaxException e1) { e1.printStackTrace(); }
		           catch(IOException e1) { e1.printStackTrace(); }
		        }
			}
			else if(m_strName.equals(m_actAbout.getValue(NAME)))
			{
				// The dialog is initialized again before each showing.
				m_dlgAbout.initialize();
				m_dlgAbout.setLocationRelativeTo(null);
				m_dlgAbout.setVisible(true);
			}
			else if(m_strName.equals(m_actLang.getValue(NAME)))
			{
				m_dlgLang.setLocationRelativeTo(null);
				m_dlgLang.setVisible(true);
			}
			else if(m_strName.equals(m_actPrint.getValue(NAME)))
			{
				if(!CL_RegistryUser.isLicenceOK) { CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(47, m_sLang)), "RVBPro", JOptionPane.INFORMATION_MESSAGE); return; }

				// The print dialog gets this controller before it is shown.
				m_dlgPrintChoice.initialize(CL_Controller.this);
				m_dlgPrintChoice.setVisible(true);
			}
		}
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	/**
	 * Filter *.RVB.
	 */
	public class BddFilter extends FileFilter
	{					
		public boolean accept(File f)
		{		
			// Directories are accepted so the chooser can browse into them. Files pass only when
			// CL_File.getExtension returns exactly "rvb".
			if(f.isDirectory()) return true;			
			
			if(f.isFile())
			{
				String extension = CL_File.getExtension(f);
									
				if(extension == null) return false;
				if(extension.equals("rvb")) return true;
			}
			
			return false;
		}
					
		public String getDescription()
		{ return "*.rvb"; }
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	private void saveFile(File outFile)
	{
		try
		{
			// A name without an extension gets .rvb added, so "colors" is written as "colors.rvb".
			String extension = CL_File.getExtension(outFile);			
			if(extension == null) { outFile = new File(outFile.toString() + ".rvb"); fileName = outFile.toString() + ".rvb"; }
			// The file holds only String objects, written by writeObject; open reads it back.
			ObjectOutputStream out = new ObjectOutputStream (new BufferedOutputStream(new FileOutputStream(outFile)));			
			// The stream is closed on failure too; an error while closing is reported.
			try { writeObject(out); } finally { out.close(); }
		}
		catch(Exception e)
		{
			// On failure the error shows under title 35 and the method returns before the title or
			// currentFile change.
			JOptionPane.showMessageDialog(this, e.getMessage(), CL_Translations.translateByID(35, m_sLang), JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		// Compared by reference, so any File object other than the last one saved or opened
		// updates currentFile, fileName and the title.
		if(outFile != currentFile)
		{
			currentFile = outFile;
			fileName = currentFile.getName();
			// fileName is cut at the first dot and .rvb is added, so "my.colors.rvb" becomes
			// "my.rvb".
			fileName = fileName.substring(0, fileName.indexOf(".")) + ".rvb";
			setTitle("RVBPro : " + currentFile.getPath());
		}
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	private void open(File inFile)
	{
		try
		{
			// This stream resolves only java.lang.String. Any other class descriptor or proxy
			// makes it throw InvalidClassException, which matches the all-string format
			// writeObject produces.
			ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(inFile)))
			{
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
				{
					if(String.class.getName().equals(desc.getName())) return super.resolveClass(desc);
					throw new InvalidClassException(desc.getName(), "Unexpected class in .rvb file");
				}
				
				@Override
				protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException
				{
					throw new InvalidClassException("Unexpected proxy class in .rvb file");
				}
			};
			// readObject first deletes the created colors, so a failure partway through leaves
			// only the colors read before it.
			try { readObject(in); } finally { in.close(); }
		}
		catch(Exception e)
		{
			// Errors show under title 33, and the current file and title stay unchanged.
			JOptionPane.showMessageDialog(this, e.getMessage(), CL_Translations.translateByID(33, m_sLang), JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		// Unlike saveFile, the full file name is kept as fileName.
		if(inFile != currentFile)
		{
			currentFile = inFile;
			fileName = currentFile.getName();
			setTitle("RVBPro : " + currentFile.getPath());				
		}				
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	/**
	 * Listener for events launched by the buttons.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// A combo selection looks up the RGB for the name and copies it into the fields, sliders,
		// hex and swatch. Each setValue that changes a slider fires adjustmentValueChanged, which
		// writes the fields, hex and swatch again from the sliders.
		if(e.getSource() == cboColors) { if(cboColors.getSelectedItem() != null) { CL_BeanColor bc = CL_Colors.selectRGBByColor(cboColors.getSelectedItem().toString()); txtR.setText(bc.getR() + ""); txtG.setText(bc.getG() + ""); txtB.setText(bc.getB() + ""); scrollRed.setValue(bc.getR()); scrollGreen.setValue(bc.getG()); scrollBlue.setValue(bc.getB()); txtHex.setText(addZero(Integer.toHexString(bc.getR())) + addZero(Integer.toHexString(bc.getG())) + addZero(Integer.toHexString(bc.getB()))); colorPanel.setBackground(new Color(bc.getR(), bc.getG(), bc.getB())); } }
		else if(e.getSource() == m_btnDisplayAll) arrangeAll();
		else if(e.getSource() == btnHex) { String sHex = txtHex.getText(); txtR.setText(Integer.parseInt(sHex.substring(0, 2), 16) +  ""); txtG.setText(Integer.parseInt(sHex.substring(2, 4), 16) +  ""); txtB.setText(Integer.parseInt(sHex.substring(4, 6), 16) +  ""); scrollRed.setValue(Integer.parseInt(sHex.substring(0, 2), 16)); scrollGreen.setValue(Integer.parseInt(sHex.substring(2, 4), 16)); scrollBlue.setValue(Integer.parseInt(sHex.substring(4, 6), 16)); colorPanel.setBackground(new Color(Integer.parseInt(txtR.getText()), Integer.parseInt(txtG.getText()), Integer.parseInt(txtB.getText()))); String color = CL_Colors.selectColorByRGB(Integer.parseInt(txtR.getText()), Integer.parseInt(txtG.getText()), Integer.parseInt(txtB.getText())); cboColors.setSelectedItem(color); }
		else if(e.getSource() == btnPalette) { Color color = JColorChooser.showDialog(this, CL_Translations.translateByID(11, m_sLang), elementColor); if(color != null) { elementColor = color; txtR.setText(color.getRed() + ""); txtG.setText(color.getGreen() + ""); txtB.setText(color.getBlue() + ""); scrollRed.setValue(color.getRed()); scrollGreen.setValue(color.getGreen()); scrollBlue.setValue(color.getBlue()); txtHex.setText(addZero(Integer.toHexString(color.getRed())) + addZero(Integer.toHexString(color.getGreen())) + addZero(Integer.toHexString(color.getBlue()))); String strColor = CL_Colors.selectColorByRGB(Integer.parseInt(txtR.getText()), Integer.parseInt(txtG.getText()), Integer.parseInt(txtB.getText())); cboColors.setSelectedItem(strColor); colorPanel.setBackground(new Color(Integer.parseInt(txtR.getText()), Integer.parseInt(txtG.getText() ), Integer.parseInt(txtB.getText()))); } }
		else if(e.getSource() == btnPipette)
		{
			// Hides this window and waits one second on the event thread before saveSelection
			// starts the capture.
			m_theApp.getController().setVisible(false);
			try { Thread.sleep(1000); } catch (InterruptedException e1) { e1.printStackTrace(); }
			// Reset so that saveSelection's guard lets the capture start, even after Escape left
			// the flag true.
			m_bWorking = false;
			saveSelection();
		}
		else if(e.getSource() == btnAdd)
		{
			// An empty or cancelled name is ignored. A name that already exists shows message 28.
			// Otherwise the current RGB from the text fields is stored under that name.
			String strColorName = CL_OptionPane.showInputDialog(m_theApp.getController(), CL_Translations.translateByID(26, m_sLang), CL_AWT.createLabel(CL_Translations.translateByID(6, m_sLang)), "", 20);
			
			if(strColorName != null) if(!strColorName.equals(""))
			{								
				if(!CL_Colors.existsColorName(strColorName))
				{
					CL_Colors.insert(strColorName, Integer.parseInt(txtR.getText()), Integer.parseInt(txtG.getText()), Integer.parseInt(txtB.getText()));
					refresh();
				}
				else CL_OptionPane.showMessageDialog(this, CL_AWT.createLabel(CL_Translations.translateByID(28, m_sLang)), "RVBPro", JOptionPane.ERROR_MESSAGE);
			}
		}
		else if(e.getSource() == chkAll)
		{
			// The checkbox switches the combo between created and other colors and enables Delete
			// only for created ones.
			btnDelete.setEnabled(chkAll.isSelected());
			refresh();
		}
		else if(e.getSource() == btnDelete)
		{
			if(cboColors.getSelectedItem() != null)
			{
				// Removes the selected created color, refreshes the combo and rebuilds the color
				// frames without showing them.
				CL_Colors.deleteCreated(cboColors.getSelectedItem().toString());
				refresh();
				refreshColorFrames();
			}
		}
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	/**
	 * Order all the color windows.
	 */
	public void arrangeAll()
	{
		// Frames are tiled in 160-pixel steps across and then down; on a 1920 x 1080 screen that
		// gives 12 per row and 6 rows (y from 0 to 800). Then the layout starts again at (20, 20)
		// and cascades by 20 each time the screen fills.
		double douInitX = 0.0, douInitY = 0.0, douX = 0.0, douY = 0.0, douWidth = Toolkit.getDefaultToolkit().getScreenSize().getWidth(), douHeight = Toolkit.getDefaultToolkit().getScreenSize().getHeight();
		// Frames from the previous arrangement are disposed before the list is emptied, so they do
		// not stay on screen unreferenced.
		for(int i = 0; i < m_arlColorFrames.size(); i++) m_arlColorFrames.get(i).dispose();
		m_arlColorFrames.clear();
		ArrayList<CL_BeanColor> arlColors = CL_Colors.selectAllCreated();
		
		if(arlColors.size() > 0)
		{
			for(int i = 0; i < arlColors.size(); i++)
			{
				CL_ColorFrame cf = new CL_ColorFrame(m_theApp.getController(), arlColors.get(i));
				cf.setLocation(new Point((int)douX, (int)douY));
				cf.setVisible(true);
				m_arlColorFrames.add(cf);

				douX += 160;
				
				// A new row starts when the next 160 pixels would pass the right edge. With width
				// 1920, x = 1760 still fits (1920 is not more than 1920), and after it x goes back
				// to the current left start.
				if(douX + 160 > douWidth) { douX = douInitX; douY += 160; }
				// When the next row would pass the bottom, both starting offsets grow by 20 and
				// tiling starts again from that offset.
				if(douY + 160 > douHeight) { douInitX += 20; douInitY += 20; douX = douInitX; douY = douInitY; }
			}
		}
		else CL_OptionPane.showMessageDialog(this, CL_AWT.createLabel(CL_Translations.translateByID(44, m_sLang)), "RVBPro", JOptionPane.INFORMATION_MESSAGE);
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	/**
	 * Hides all the color windows.
	 */
	public void closeAll()
	{
		// Only hides the frames; they stay in the list undisposed until arrangeAll or
		// refreshColorFrames runs.
		if(m_arlColorFrames != null) for(int i = 0; i < m_arlColorFrames.size(); i++) m_arlColorFrames.get(i).setVisible(false);
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	/**
	 * Delete all colors.
	 */
	public void deleteAll()
	{
		// This hides the frames and removes the stored created colors. The frames stay in
		// m_arlColorFrames until arrangeAll or refreshColorFrames clears the list.
		if(m_arlColorFrames != null) { for(int i = 0; i < m_arlColorFrames.size(); i++) m_arlColorFrames.get(i).setVisible(false); CL_Colors.deleteAllCreated(); }
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	private void saveSelection()
	{
		// Runs only when no capture is active. The canvas captures the screen before the frame is
		// shown with a crosshair cursor.
		if(!m_bWorking)
		{
			m_bWorking = true;
			m_canvas.captureImage();
			m_frame.setVisible(true);
			m_frame.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
		}		
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	/**
	 * Picking a color.
	 * 
	 * @param _pointP current point
	 */
	public void saveSelectionSuite(Point _pointP) 
	{
		// A new full-screen capture is taken for each pick. The capture frame sits at (0, 0)
		// without decorations, so the given point lines up with the capture's pixel coordinates.
		try { screencapture = new Robot().createScreenCapture(new Rectangle(Toolkit.getDefaultToolkit().getScreenSize())); } catch (HeadlessException | AWTException e) { }
		// getRGB returns packed ARGB, and Color(int) keeps only the red, green and blue bytes.
		Color color = new Color(screencapture.getRGB((int)_pointP.getX(), (int)_pointP.getY()));
			
		// Hides the capture frame, resets its cursor and shows the main window again.
		if(m_frame.isVisible()) { m_frame.setVisible(false); m_frame.setCursor(Cursor.getDefaultCursor()); m_theApp.getController().setVisible(true); }
		// The picked color becomes elementColor and is copied into every control, as the palette
		// button does.
		if(color != null) { elementColor = color; txtR.setText(color.getRed() + ""); txtG.setText(color.getGreen() + ""); txtB.setText(color.getBlue() + ""); scrollRed.setValue(color.getRed()); scrollGreen.setValue(color.getGreen()); scrollBlue.setValue(color.getBlue()); txtHex.setText(addZero(Integer.toHexString(color.getRed())) + addZero(Integer.toHexString(color.getGreen())) + addZero(Integer.toHexString(color.getBlue()))); String strColor = CL_Colors.selectColorByRGB(Integer.parseInt(txtR.getText()), Integer.parseInt(txtG.getText()), Integer.parseInt(txtB.getText())); cboColors.setSelectedItem(strColor); colorPanel.setBackground(new Color(Integer.parseInt(txtR.getText()), Integer.parseInt(txtG.getText()), Integer.parseInt(txtB.getText()))); }		
		screencapture = null;
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	/**
	 * Listener of events when the sliders are changed.
	 */
	@Override
	public void adjustmentValueChanged(AdjustmentEvent e)
	{
		// Any of the three sliders triggers this, and all three are read each time, so the fields
		// always show the full current RGB.
		txtR.setText(scrollRed.getValue() + "");
		txtG.setText(scrollGreen.getValue() + "");
		txtB.setText(scrollBlue.getValue() + "");
		
		String color = CL_Colors.selectColorByRGB(Integer.parseInt(txtR.getText()), Integer.parseInt(txtG.getText()), Integer.parseInt(txtB.getText()));
		cboColors.setSelectedItem(color);		
		// Each channel becomes two lowercase hex digits; 255, 128, 0 gives "ff" + "80" + "00" =
		// "ff8000".
		txtHex.setText(addZero(Integer.toHexString(Integer.parseInt(txtR.getText()))) + addZero(Integer.toHexString(Integer.parseInt(txtG.getText()))) + addZero(Integer.toHexString(Integer.parseInt(txtB.getText()))));
		colorPanel.setBackground(new Color(Integer.parseInt(txtR.getText()), Integer.parseInt(txtG.getText()), Integer.parseInt(txtB.getText())));		
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	private String addZero(String c) { if(c.length() == 1) return "0" + c; return c; }
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	/**
	 * Refresh all the color windows.
	 */
	public void refreshColorFrames()
	{
		// The frames are rebuilt from the stored created colors but are neither positioned nor
		// shown. arrangeAll does that. The old frames are disposed first.
		for(int i = 0; i < m_arlColorFrames.size(); i++) m_arlColorFrames.get(i).dispose();
		m_arlColorFrames.clear();
		ArrayList<CL_BeanColor> arlColors = CL_Colors.selectAllCreated();

		// One frame is built per created color, in the order selectAllCreated returns.
		if(arlColors.size() > 0)
			for(int i = 0; i < arlColors.size(); i++)
		{
			CL_ColorFrame cf = new CL_ColorFrame(m_theApp.getController(), arlColors.get(i));
			m_arlColorFrames.add(cf);
		}
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	/**
	 * Refresh all the parts of the window.
	 */
	public void refresh()
	{		
		ArrayList<CL_BeanColor> al = null;
		
		// The list comes from chkAll: not-created colors when unchecked, created colors when
		// checked.
		if(!chkAll.isSelected()) al = CL_Colors.selectAllNotCreated();
		else al = CL_Colors.selectAllCreated();
		
		// Clearing and filling the combo can fire combo action events into actionPerformed while
		// it runs.
		cboColors.removeAllItems();
		for(int i = 0; i < al.size(); i++) cboColors.addItem(al.get(i).getColor() + "");
		
		// The combo is re-selected by the RGB in the text fields, read after the list is rebuilt.
		String strColor = CL_Colors.selectColorByRGB(Integer.parseInt(txtR.getText()), Integer.parseInt(txtG.getText()), Integer.parseInt(txtB.getText()));
		cboColors.setSelectedItem(strColor);
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	/**
	 * Initialize all the components.
	 */
	public void initialize()
	{
		// Does nothing when the combo is empty; otherwise every control shows the selected color.
		if(cboColors.getSelectedItem() != null)
		{
			CL_BeanColor bc = CL_Colors.selectRGBByColor(cboColors.getSelectedItem().toString());
			txtR.setText(bc.getR() + "");
			txtG.setText(bc.getG() + "");
			txtB.setText(bc.getB() + "");
			scrollRed.setValue(bc.getR());
			scrollGreen.setValue(bc.getG());
			scrollBlue.setValue(bc.getB());						
			txtHex.setText(addZero(Integer.toHexString(bc.getR())) + addZero(Integer.toHexString(bc.getG())) + addZero(Integer.toHexString(bc.getB())));
			colorPanel.setBackground(new Color(bc.getR(), bc.getG(), bc.getB()));
		}
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		// All created colors are removed before reading, so an import replaces them and does not
		// merge.
		CL_Colors.deleteAllCreated();
		
		// The first string is the count. Text that is not a number throws NumberFormatException,
		// which open reports.
		int n = Integer.parseInt((String)in.readObject());
	
		for(int i = 0; i < n; i++)
		{
			// Each color is four strings, name then red, green and blue; for example "2", "Sky",
			// "135", "206", "235", ... for two colors.
			String color = (String)in.readObject();
			int red = Integer.parseInt((String)in.readObject());
			int green = Integer.parseInt((String)in.readObject());
			int blue = Integer.parseInt((String)in.readObject());
			
			CL_Colors.insert(color, red, green, blue);
		}
	}	
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		// Writes in the same order readObject reads: the count, then name, R, G and B, each as a
		// String.
		ArrayList<CL_BeanColor> al = CL_Colors.selectAllCreated();
		
		out.writeObject(al.size() + "");
	
		for(int i = 0; i < al.size(); i++)
		{
			out.writeObject(al.get(i).getColor() + "");
			out.writeObject(al.get(i).getR() + "");
			out.writeObject(al.get(i).getG() + "");
			out.writeObject(al.get(i).getB() + "");
		}
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------	
}

// ---------------------------------------------------------------------------------------------------------------------------------
