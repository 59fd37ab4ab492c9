package Options;

import Application.CL_Application;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * CL_StartLangDialog
 * 
 * Choisissez la langue de l'application.
 */
public class CL_StartLangDialog extends JDialog implements CL_Constants,ActionListener,Serializable
{
	private static final long serialVersionUID = 4790804931016682934L;
	
	//Porgramme principale.
	private CL_Application m_application = null;

	// Les boutons.
	private JButton m_btnSave = null;

	// Combos boxes.
	private JComboBox m_cboLang = null;

	// ----------------------
	// Constructeur
	// ----------------------
	public CL_StartLangDialog(CL_Application _application)
	{
		// Styles par defaut.
		setFont(CL_Constants.FONT_ARIAL_PLAIN_13);
		// The title, label and button use the language current at construction. Picking another
		// language here does not relabel this dialog.
		setTitle(CL_Translations.translateByID(62,CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));

		m_application = _application;

		final JPanel pnlDatas = new JPanel();
		pnlDatas.setLayout(new GridLayout(1,2,3,3));
		m_cboLang = CL_AWT.createCombo120();

		// Listes des langues.
		final ArrayList<CL_BeanLanguage> al = CL_Languages.selectAll();
		// Items go in selectAll order, while restoreParameters and updateParameters treat the
		// combo index as the language ID. The list must therefore be ordered by ID starting at 0.
		for(int i = 0;i < al.size();i++)
			m_cboLang.addItem(al.get(i).getCountry());

		// Ajouter maintenant des champs dans la grille
		// et dans le panel.
		pnlDatas.add(CL_AWT.createLabel120(CL_Translations.translateByID(20,CL_Application.m_sLang)));
		pnlDatas.add(m_cboLang);
		getContentPane().add(pnlDatas,BorderLayout.CENTER);

		// Ajouter les boutons.
		final JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnSave = CL_AWT.createButton120(this,CL_Translations.translateByID(16,CL_Application.m_sLang)));
		getContentPane().add(pnlButtons,BorderLayout.SOUTH);

		// Affecter puis les parametres du programme.
		restoreParameters();

		// Pour fermer et quitter le programme.
		addWindowListener(new WindowHandler());

		// Preparer l'ecran, masque jusqu'a son affichage.
		pack();
		setResizable(false);
		setLocationRelativeTo(null);
		// The dialog is built hidden; the caller decides when to show it.
		setVisible(false);
	}

	// ----------------------------------------------------------
	// Pour fermer et quitter le programme.
	// ----------------------------------------------------------
	class WindowHandler extends WindowAdapter
	{
		@Override
		public void windowClosing(WindowEvent e)
		{
			// Closing the window without saving ends the program. Only the save button leads on to
			// the application's start.
			System.exit(0);
		}
	}
	
	// ----------------------------------------------------------
	// Affecter puis les parametres du programme.
	// ----------------------------------------------------------
	private void restoreParameters()
	{
		// --------------------------------------------------------
		// La langue.
		// --------------------------------------------------------
		m_cboLang.setSelectedIndex(CL_Languages.selectByCode(CL_Parameters.get("LANG")).getID());
	}
	
	// ----------------------------------------------------------
	// Mettre a jour et stocker les parametres du programme.
	// ----------------------------------------------------------
	private void updateParameters()
	{
		// --------------------------------------------------------
		// La langue.
		// --------------------------------------------------------
		CL_Parameters.set("LANG",CL_Languages.selectByID(m_cboLang.getSelectedIndex()).getCode());
		// Stored as the text "false", not as a boolean.
		CL_Parameters.set("FIRSTSTART","false");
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
			setVisible(false);
			// Order matters: the parameters are stored and the dialog is hidden before start is
			// called.
			m_application.start();
		}
	}
}
