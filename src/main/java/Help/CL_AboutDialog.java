/*
 * Builds a modal About dialog that shows the version, a user line, a read-only text, two link
 * labels, the Java home and version, and the working directory. The constructor lays out the whole
 * dialog once in a single-column GridBagLayout. initialize() must run before the dialog is shown,
 * because it fills in the masked user name and enables Uninstall only when a name is stored.
 * actionPerformed hides the dialog for Close; for Uninstall it checks the licence, calls
 * CL_IP.uninstall, may reset the stored keys and then exits the process on every path.
 */
package Help;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IP.CL_IP;

import Licence.CL_Licence;
import Licence.CL_RegistryUser;

import Util.CL_AWT;
import Util.CL_LinkLabel;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Implementing CL_Constants is what lets the body use VERSION, the fonts and the URL prefixes
 * without qualifying them.
 */
public class CL_AboutDialog extends JDialog implements ActionListener, CL_Constants
{
	private static final long serialVersionUID = -7821497888177722419L;
	
	/**
	 * Kept so initialize() can rewrite its text after construction.
	 */
	private JLabel m_lblUser = null;
	
	/**
	 * Kept so initialize() can enable or disable it and actionPerformed can recognize it as the
	 * event source.
	 */
	private JButton m_btnUninstall = null;
	
	private JButton m_btnClose = null;
	
	public CL_AboutDialog(CL_Controller _controller)
	{
		setTitle(CL_Translations.translateByID(58, CL_Application.m_sLang));
		
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		
		setFont(FONT_ARIAL_PLAIN_13);
		
		// Modal, so setVisible(true) blocks the caller until the dialog is hidden, for example by
		// Close.
		setModal(true);
		
		JPanel pnl = new JPanel();
		
		pnl.setLayout(new GridBagLayout());
		
		// One constraints object is reused for every row; GridBagLayout copies the constraints on
		// each add, so changing c afterwards does not move earlier components, and with gridx kept
		// at 0 and gridy incremented, every component gets its own row.
		GridBagConstraints c = new GridBagConstraints();
		
		c.fill = GridBagConstraints.HORIZONTAL;
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 0;
		
		pnl.add(CL_AWT.createLabelB(CL_Translations.translateByID(56, CL_Application.m_sLang) + " " + VERSION), c);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy++;
		
		// The label starts with only the translated prefix and a space; initialize() appends the
		// masked name.
		pnl.add(m_lblUser = CL_AWT.createLabelB(CL_Translations.translateByID(59, CL_Application.m_sLang) + " "), c);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy++;
		
		JTextArea txtArea = new JTextArea(CL_Translations.translateByID(57, CL_Application.m_sLang));
		
		JScrollPane scroll = new JScrollPane(txtArea);
		
		scroll.setPreferredSize(new Dimension(400, 100));
		
		txtArea.setFont(FONT_ARIAL_PLAIN_13);
		// With line wrapping on, long text flows onto new lines inside the fixed 400 by 100
		// viewport instead of needing horizontal scrolling.
		txtArea.setLineWrap(true);
		txtArea.setEditable(false);
		
		pnl.add(scroll, c);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy++;
		
		// An empty label used as a spacer row.
		pnl.add(new JLabel(" "), c);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy++;
		
		pnl.add(new CL_LinkLabel("https://www.appvendor.example/", URL_EUROPESOFTWARES + CL_Application.m_sLang), c);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy++;
		
		pnl.add(new CL_LinkLabel("e-Commerce / e-support", URL_SUPPORT + CL_Application.m_sLang), c);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy++;
		
		pnl.add(new JLabel(" "), c);
		
		JPanel pnlJava = new JPanel();
		
		// A matte border 5 pixels wide on the left and 1 pixel on the other sides; the panel uses
		// a two-column grid of caption and value.
		pnlJava.setBorder(BorderFactory.createMatteBorder(1, 5, 1, 1, Color.RED));
		
		pnlJava.setLayout(new GridBagLayout());
		
		GridBagConstraints j = new GridBagConstraints();
		
		j.fill = GridBagConstraints.NONE;
		
		j.ipadx = 10;
		j.ipady = 10;
		j.gridx = 0;
		j.gridy = 0;
		
		pnlJava.add(CL_AWT.createLabelB("JAVA HOME : "), j);
		
		j.ipadx = 10;
		j.ipady = 10;
		j.gridx = 1;
		j.gridy = 0;
		
		pnlJava.add(CL_AWT.createLabel(System.getProperty("java.home")), j);
		
		j.ipadx = 10;
		j.ipady = 10;
		j.gridx = 0;
		j.gridy++;
		
		pnlJava.add(CL_AWT.createLabelB("JAVA VERSION : "), j);
		
		j.ipadx = 10;
		j.ipady = 10;
		j.gridx = 1;
		j.gridy = 1;
		
		// System.getProperty returns null for an absent property, and string concatenation then
		// prints the word null before " Bits".
		pnlJava.add(CL_AWT.createLabel(System.getProperty("java.version") + " - " + System.getProperty("sun.arch.data.model") + " Bits"), j);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy++;
		
		pnl.add(pnlJava, c);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy++;
		
		pnl.add(new JLabel(" "), c);
		
		JPanel pnlPath = new JPanel();
		
		pnlPath.setBorder(BorderFactory.createMatteBorder(1, 5, 1, 1, Color.BLUE));
		
		pnlPath.setLayout(new GridBagLayout());
		
		GridBagConstraints p = new GridBagConstraints();
		
		p.fill = GridBagConstraints.NONE;
		
		p.ipadx = 10;
		p.ipady = 10;
		p.gridx = 0;
		p.gridy = 0;
		
		// user.dir is the JVM's working directory.
		pnlPath.add(CL_AWT.createLabel(System.getProperty("user.dir")), p);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy++;
		
		pnl.add(pnlPath, c);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy++;
		
		pnl.add(new JLabel(" "), c);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy++;
		
		pnl.add(m_btnUninstall = CL_AWT.createButton300(this, CL_Translations.translateByID(67, CL_Application.m_sLang)), c);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy++;
		
		pnl.add(new JLabel(" "), c);
		
		getContentPane().add(pnl, BorderLayout.CENTER);
		
		JPanel buttonPane = new JPanel();
		
		buttonPane.add(m_btnClose = CL_AWT.createButton120(this, CL_Translations.translateByID(42, CL_Application.m_sLang)));
		
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		
		// pack() sizes the dialog to the preferred sizes above; setLocationRelativeTo(null) then
		// centers it on the screen.
		pack();
		
		setResizable(false);
		
		setLocationRelativeTo(null);
	}
	
	public void initialize()
	{
		// Precondition: CL_RegistryUser.getName() must not return null, since equals is called on
		// the result; an empty name leaves Uninstall disabled and the label unchanged.
		String sUser = CL_RegistryUser.getName();
		
		m_btnUninstall.setEnabled(!sUser.equals(""));
		
		if(!sUser.equals(""))
		{
			// Keeps the text before the first '-' and after the last '-', joined by '*':
			// "AB-CD-EF" shows as "AB*EF". A non-empty name with no '-' makes indexOf return -1,
			// and substring(0, -1) throws StringIndexOutOfBoundsException.
			m_lblUser.setText(CL_Translations.translateByID(59, CL_Application.m_sLang) + " " + sUser.substring(0, sUser.indexOf("-")) + "*" + sUser.substring(sUser.lastIndexOf("-") + 1, sUser.length()));
		}
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == m_btnClose)
		{
			// Hides without disposing, so the same dialog can be shown again and the modal
			// setVisible call returns.
			setVisible(false);
		}
		else if(e.getSource() == m_btnUninstall)
		{
			// Name and licence are read again at click time, not taken from initialize().
			String sName = CL_RegistryUser.getName();
			
			String sLicence = CL_RegistryUser.getLicence();
			
			// An empty name ends the process at once, with no message.
			if(sName.equals(""))
			{
				System.exit(0);
			}
			else if(CL_Licence.controlLicence(null, sName, sLicence))
			{
				// Two specific result values are handled apart from the rest: each shows its own
				// message and exits before the stored keys are reset. Any other value is treated
				// as the normal outcome.
				int iResult = CL_IP.uninstall(sName, sLicence);
				
				if(iResult == 999999)
				{
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, 
													CL_AWT.createLabel(CL_Translations.translateByID(64, CL_Application.m_sLang) + " [https://activ.appvendor.example/]"), 
													"RVBPro", 
													JOptionPane.INFORMATION_MESSAGE);
					
					System.exit(0);
				}
				else if(iResult == 9999)
				{
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, 
													CL_AWT.createLabel(CL_Translations.translateByID(73, CL_Application.m_sLang)), 
													"RVBPro", 
													JOptionPane.ERROR_MESSAGE);
					
					System.exit(0);
				}
				
				// Reached only when neither special value was returned, so on the two early exits
				// the stored keys are left in place.
				CL_RegistryUser.resetKEYS();
				
				
				CL_OptionPane.showMessageDialog(CL_Application.m_controller, 
												CL_AWT.createLabel(CL_Translations.translateByID(71, CL_Application.m_sLang)), 
												"RVBPro", 
												JOptionPane.INFORMATION_MESSAGE);
				
				// The second message appends iResult itself.
				CL_OptionPane.showMessageDialog(CL_Application.m_controller, 
												CL_AWT.createLabel(CL_Translations.translateByID(72, CL_Application.m_sLang) + " " + iResult), 
												"RVBPro", 
												JOptionPane.INFORMATION_MESSAGE);
				
				System.exit(0);
			}
			else
			{
				// A failed licence check also ends the process, with no message.
				System.exit(0);
			}
		}
	}
}
