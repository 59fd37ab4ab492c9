package Application;

import Application.Controller.CL_Controller;
import Application.Model.CL_Colors;
import Application.Model.CL_Parameters;
import Application.Model.CL_Pirates;

import Bean.CL_BeanPirate;

import Constants.CL_Constants;

import Licence.CL_LicenceDialog;
import Licence.CL_Registry;
import Licence.CL_RegistryUser;

import Options.CL_StartLangDialog;

import SplashScreen.CL_SplashScreen;

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_Path;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.UIManager;

/**
 * The program's start: the language and style, the splash, the colours file check, the first-start
 * language choice, then the main window behind the licence dialog.
 */
public class CL_Application implements CL_Constants
{
	// The current language code, read before any window is built.
	public static String m_sLang = "ENG";
	
	// The main window.
	public static CL_Controller m_controller = null;
	
	private static CL_SplashScreen m_splash = null;
	
	//***************************************************
	public static void main(String[] args)
	{
		m_sLang = CL_Parameters.get("LANG");
		setStyle(CL_Parameters.get("STYLE"));
		
		// ---------- Splash
		Image img = new ImageIcon(CL_Path.getDefault()+"Images/splashimage.gif").getImage();
		m_splash = new CL_SplashScreen();
		CL_SplashScreen.splashImage = img;
		CL_SplashScreen.imageLoaded = true;
		m_splash.positionAtCenter(img.getWidth(null),img.getHeight(null));
		m_splash.setVisible(true);
		// ----------
		
		CL_Colors.makeBak();
		
		CL_Application app = new CL_Application();
		
		// The first-start dialog calls start() when its choice is saved.
		if (!CL_Parameters.get("FIRSTSTART").equals("false"))
			new CL_StartLangDialog(app).setVisible(true);
		else
			app.start();
	}
	
	//***************************************************
	// Applies the look and feel of a name offered by CL_StyleLangDialog. One that this system cannot
	// load leaves the default.
	private static void setStyle(String _sStyle)
	{
		String sClass = UIManager.getCrossPlatformLookAndFeelClassName();
		
		if (_sStyle.equals("Windows")) sClass = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
		if (_sStyle.equals("Motif")) sClass = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
		if (_sStyle.equals("GTK")) sClass = "com.sun.java.swing.plaf.gtk.GTKLookAndFeel";
		if (_sStyle.equals("Kunststoff")) sClass = "com.incors.plaf.kunststoff.KunststoffLookAndFeel";
		if (_sStyle.equals("MacOS")) sClass = "com.apple.laf.AquaLookAndFeel";
		
		try
		{
			UIManager.setLookAndFeel(sClass);
		}
		catch (Exception e)
		{
		}
	}
	
	//***************************************************
	public void start()
	{
		// The first-start dialog may have changed the language.
		m_sLang = CL_Parameters.get("LANG");
		
		m_controller = new CL_Controller(this);
		
		String sUser = CL_RegistryUser.getName();
		for (CL_BeanPirate bp : CL_Pirates.selectAll())
		{
			if (sUser.equals(bp.getUser())) CL_Registry.blockPirate();
		}
		
		// Shows the main window, or the licence dialog.
		new CL_LicenceDialog(m_controller).start();
		
		if (m_splash!=null) m_splash.setVisible(false);
		
		// The automatic check says nothing when there is nothing new.
		new CL_AutomaticUpgradeThread(true);
	}
	
	//***************************************************
	public CL_Controller getController()
	{
		return m_controller;
	}
}
