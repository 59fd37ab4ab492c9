/*
 * Checks in the background for a newer release and, if the user agrees, downloads the installer
 * for the platform, records its version, opens it and exits the application. Constructing the
 * object starts the thread at once. run fetches a version file into PATH_UPGRADE, compares it with
 * VERSION, and picks the Windows setup or the cross-platform jar by the os.name property. The
 * isAutomatic flag decides only whether a no-upgrade message is shown.
 */
package Upgrade;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;
import Util.CL_Servers;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

/***********************************************/
/****...AUTOMATIC UPGRADE THREAD */
/***********************************************/
public class CL_AutomaticUpgradeThread extends Thread implements CL_Constants
{
	/**
	 * Set in the constructor before start(), so run always sees the caller's value.
	 */
	boolean isAutomatic = false;
	
	/**** LINKS */
	String URL_AUTO_UPGRADE_WIN = "https://" + CL_Servers.getRandomServer() + "/DOWNLOADS/" + SOFTWARE.toLowerCase() + "_win32_setup.exe";
	String PATH_AUTO_UPGRADE_WIN = CL_Path.getDefault() + "Upgrade/" + SOFTWARE.toLowerCase() + "_win32_setup.exe";
	String URL_AUTO_UPGRADE_OTHER = "https://" + CL_Servers.getRandomServer() + "/DOWNLOADS/java_" + SOFTWARE.toLowerCase() + "_install.jar";
	String PATH_AUTO_UPGRADE_OTHER = CL_Path.getDefault() + "Upgrade/java_" + SOFTWARE.toLowerCase() + "_install.jar";
	
	/*****************************************/
	/****...CONSTRUCTOR */
	/*****************************************/
	public CL_AutomaticUpgradeThread( final boolean _isAutomatic )
	{
		isAutomatic = _isAutomatic;
		// Because the constructor starts the thread, callers only create the object; calling
		// start() a second time would throw IllegalThreadStateException.
		start();
	}

	/*****************************************/
	/****...RUN THREAD */
	/*****************************************/
	public void run()
	{
		if ( CL_HTTPGetFile.getFile( "https://www.vendor-site.example/UPGRADE/rvbpro.txt", PATH_UPGRADE ) ) {
			// When the fetched version is not higher, message 45 is shown only for a manual check
			// (isAutomatic false); if the version file itself cannot be fetched, nothing is shown
			// in either case.
			if ( CL_UpgradeSoftwares.versionIsHigher ( PATH_UPGRADE, VERSION ) ) {
				int choice = CL_OptionPane.showConfirmDialog ( CL_Application.m_controller, CL_Translations.translateByID ( 61, CL_Application.m_sLang ) , "RVBPro " + CL_UpgradeSoftwares.VERSIONUPGRADE, JOptionPane.YES_NO_OPTION);
				if ( choice  == JOptionPane.YES_OPTION ) {
					// Any os.name containing "win", ignoring case, takes the Windows branch; every
					// other system gets the jar.
					if ( System.getProperty( "os.name" ).toLowerCase().contains("win") ) {
						if ( CL_HTTPGetFileWithProgress.getFile( URL_AUTO_UPGRADE_WIN, PATH_AUTO_UPGRADE_WIN ) ) {
							// The new version is stored only after a successful download, and
							// before the installer is opened.
							CL_Parameters.set("AUTOMATICVERSION", CL_UpgradeSoftwares.VERSIONUPGRADE );
							
							try {
								if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {								
									try { 
										Desktop.getDesktop().open(new File(PATH_AUTO_UPGRADE_WIN)); 
									} catch (IOException e) { e.printStackTrace(); return; }
								}
					
								// Reached after a successful open or when OPEN is unsupported; an
								// IOException from open returns first, so the application keeps
								// running.
								System.exit(0);
							} catch ( Exception e) { }
						}	
					}
					else {
						if ( CL_HTTPGetFileWithProgress.getFile( URL_AUTO_UPGRADE_OTHER, PATH_AUTO_UPGRADE_OTHER ) ) {	
							CL_Parameters.set("AUTOMATICVERSION", CL_UpgradeSoftwares.VERSIONUPGRADE );			
							try {
								if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {								
									try { 
										Desktop.getDesktop().open(new File(PATH_AUTO_UPGRADE_OTHER)); 
									} catch (IOException e) { e.printStackTrace(); return; }
								}
					
								System.exit(0);
							} catch ( Exception e) { }
						}
					}
				}
			}
			else if ( !isAutomatic )
				CL_OptionPane.showMessageDialog ( 
					CL_Application.m_controller, 
					CL_AWT.createLabel( CL_Translations.translateByID ( 45, CL_Application.m_sLang )  ), 
					"RVBPro", 
					JOptionPane.ERROR_MESSAGE 
				);
		}
	}
}

/***********************************************/
/****...END THREAD */
/***********************************************/
