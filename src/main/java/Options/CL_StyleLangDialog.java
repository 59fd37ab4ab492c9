package Options;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * CL_StyleLangDialog
 * 
 * Choisissez la langue et le style par defaut du programme.
 * 
 */
public class CL_StyleLangDialog extends JDialog implements CL_Constants,ActionListener,Serializable
{
	
	private static final long serialVersionUID = 4790804931016682934L;

	// Les boutons.
	private JButton m_btnSave = null;

	// Combos boxes.
	private JComboBox m_cboLang = null;
	private JComboBox m_cboStyle = null;
	
	// ----------------------
	// Constructeur
	// ----------------------
	public CL_StyleLangDialog(CL_Controller _controller)
	{
		super();
		
		// Styles par defaut.
		setFont(CL_Constants.FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(19,CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));
		// Modal, so the caller's setVisible(true) blocks until the save button hides the dialog.
		setModal(true);

		final JPanel pnlDatas = new JPanel();
		pnlDatas.setLayout(new GridLayout(2,2,3,3));
		m_cboLang = CL_AWT.createCombo120();

		// Listes des langues.
		final ArrayList<CL_BeanLanguage> al = CL_Languages.selectAll();
		// Same rule as the start dialog: the combo index is used as the language ID, so selectAll
		// must list languages by ID from 0.
		for(int i = 0;i < al.size();i++)
			m_cboLang.addItem(al.get(i).getCountry());

		// Ajouter maintenant des champs dans la grille
		// et dans le panel.
		pnlDatas.add(CL_AWT.createLabel120(CL_Translations.translateByID(20,CL_Application.m_sLang)));
		pnlDatas.add(m_cboLang);

		// Style par defaut.
		pnlDatas.add(CL_AWT.createLabel120(CL_Translations.translateByID(21,CL_Application.m_sLang)));
		// These names are stored as they are under "STYLE". A stored value that is not in this
		// list leaves the combo's default selection on restore.
		final String[] styleList = {
			"Java",
			"Windows",
			"Motif",
			"GTK",
			"Kunststoff",
			"Metal",
			"MacOS"
		};
		m_cboStyle = CL_AWT.createCombo120(styleList);
		pnlDatas.add(m_cboStyle);

		getContentPane().add(pnlDatas,BorderLayout.CENTER);

		// Ajouter les boutons.
		final JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnSave = CL_AWT.createButton120(this,CL_Translations.translateByID(16,CL_Application.m_sLang)));
		getContentPane().add(pnlButtons,BorderLayout.SOUTH);

		// Affecter puis les parametres du programme.
		restoreParameters();

		// Preparer l'ecran, masque jusqu'a son affichage.
		pack();
		// Centred on the controller window that was passed in, not on the screen.
		setLocationRelativeTo(_controller);
		setResizable(false);
		setVisible(false);
	}

	// ----------------------------------------------------------
	// Affecter puis les parametres du programme.
	// ----------------------------------------------------------
	private void restoreParameters()
	{
		// --------------------------------------------------------
		// La langue et le style.
		// --------------------------------------------------------
		m_cboLang.setSelectedIndex(CL_Languages.selectByCode(CL_Parameters.get("LANG")).getID());
		m_cboStyle.setSelectedItem(CL_Parameters.get("STYLE"));
	}

	// ----------------------------------------------------------
	// Mettre a jour et stocker les parametres du programme.
	// ----------------------------------------------------------
	private void updateParameters()
	{
		// --------------------------------------------------------
		// La langue et le style.
		// --------------------------------------------------------
		CL_Parameters.set("LANG",CL_Languages.selectByID(m_cboLang.getSelectedIndex()).getCode());
		// The values are only stored here. Nothing in this dialog applies the new language or
		// style to the open windows.
		CL_Parameters.set("STYLE",m_cboStyle.getSelectedItem().toString());
	}

	// ----------------------------------------------------------
	// Les actions sur les boutons et sur les autres composants.
	// ----------------------------------------------------------	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_btnSave)
		{
			updateParameters();
			// The message is parented to the main controller and shown before this dialog hides.
			CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_AWT.createLabel(CL_Translations.translateByID(22,CL_Application.m_sLang)),"RVBPro",JOptionPane.INFORMATION_MESSAGE);
			setVisible(false);
		}
	}
}
