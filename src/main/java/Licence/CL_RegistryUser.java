package Licence;

import Application.Model.CL_Licences;
import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import IP.CL_IP;

import Util.CL_Crypto;
import Util.CL_Dateformat;
import Util.CL_Mac;
import Util.CL_Path;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Calendar;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

/**
 * CL_RegistryUser.java
 * 
 * Systeme de verification de la licence. Les données du client sont stockées
 * dans le registre du système.
 */
public class CL_RegistryUser implements CL_Constants
{	

	/**
	 * Starts false. insertKEYS, resetKEYS and verifyKEYS each overwrite it, so it holds the result
	 * of whichever of them ran last.
	 */
	public static boolean isLicenceOK = false;
	
	/**
	 * Inserer les données dans le registre du système.
	 * 
	 * @param _strName    le nom du client.
	 * @param _strLicence la licence du client.
	 */
	public static void insertKEYS(String _strName,String _strLicence)
	{
		Calendar cal = Calendar.getInstance();
		// Stores today's date as yyyyMMdd text, passed through CL_Crypto.cr with 29, in the "BASE"
		// parameter. This runs on every call, including each time verifyKEYS accepts a first-run
		// licence.
		CL_Parameters.set("BASE",CL_Crypto.cr(CL_Dateformat.getyyyyMMdd().format(cal.getTime()),29));

		// Creation du suptlet de la base de registre du système.
		Preferences p = Preferences.userRoot();
		// Both entries end in "*" plus the machine identifier. getName and getLicence split on the
		// last "*" and reject a mismatch, so the separator and the suffix must change together
		// with those readers.
		p.put("ORNAMEKEY",CL_Crypto.cr(_strName+"*"+getLocalHostName(),24));
		p.put("ORLICENCEKEY",CL_Crypto.cr(_strLicence+"*"+getLocalHostName(),22));

		//
		//Creation du tableau de la base de données.
		//
		CL_Licences.set("CRYPTO_A",CL_Crypto.cr(_strName,27));
		CL_Licences.set("CRYPTO_B",CL_Crypto.cr(_strLicence,24));
		// CRYPTO_C holds the machine identifier alone. verifyKEYS compares it with
		// getLocalHostName to tell whether this is the same station.
		CL_Licences.set("CRYPTO_C",CL_Crypto.cr(getLocalHostName(),21));
		
		// Set only after every store call has returned. An exception from CL_Crypto or the stores
		// leaves the flag unchanged.
		isLicenceOK = true;
	}

	/**
	 * Supprimer les données dans le registre du système.
	 */
	public static void resetKEYS()
	{
		// Vider les cles de la base de registre du système.
		Preferences p = Preferences.userRoot();
		// An empty entry reads the same as a missing one, because getName and getLicence both read
		// with "" as the default.
		p.put("ORNAMEKEY","");
		p.put("ORLICENCEKEY","");
		
		CL_Licences.set("CRYPTO_A","");
		CL_Licences.set("CRYPTO_B","");
		CL_Licences.set("CRYPTO_C","");
		
		isLicenceOK = false;
	}

	/**
	 * La methode de verification de la licence.
	 *  
	 * @return  la validite de la licence.
	 */	
	public static boolean verifyKEYS()
	{
		// Chargez les valeurs du tableau de la base de donnees.
		String sCryptoA = CL_Crypto.decr(CL_Licences.get("CRYPTO_A"),27);
		String sCryptoB = CL_Crypto.decr(CL_Licences.get("CRYPTO_B"),24);
		String sCryptoC = CL_Crypto.decr(CL_Licences.get("CRYPTO_C"),21);
		
		// The table is empty but the preferences still hold a name and licence for this machine.
		// This returns false without any dialog and without touching isLicenceOK.
		if(sCryptoA.equals("") && sCryptoB.equals("") && sCryptoC.equals("") && !getName().equals("") && !getLicence().equals(""))
			return false;
		
		// If both preference values are unusable, the licence is taken from the table, and if
		// accepted it is copied into the preferences. If only one of the two is empty, the else
		// branch checks them as they stand.
		if(getName().equals("") && getLicence().equals(""))
		{
			if(CL_Licence.controlLicence(null,sCryptoA,sCryptoB))
			{
				// On verifie ici si ç'est la meme station,
				// --------------------------------------------------

				if(getLocalHostName().equals(sCryptoC))
				{
					// Installation de l'IP du poste.	
					CL_IP.install(sCryptoA,sCryptoB);

					// -------------------------------------
					// Cas particulier : nombre d'IPs reserve,
					// licence refusee et fin du programme.
					// -------------------------------------
					if(CL_IP.getCount()==9999 || CL_IP.getCount()==99999
						|| CL_IP.getCount() == 999999)
					{
						// Chargez la fenetre d'informations.				
						final JDialog f = new JDialog();
						f.setTitle("LICENCE.XML");
						// Every dialog in this method cannot be closed by the user. It stays up
						// for 3000 ms while the calling thread sleeps, then hides itself.
						f.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

						final JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/notok.gif")));
						lblImg.setPreferredSize(new Dimension(100,100));
						f.add(lblImg,java.awt.BorderLayout.CENTER);
						f.pack();
						f.setLocationRelativeTo(null);
						f.setResizable(false);
						f.setVisible(true);

						try
						{
							Thread.sleep(3000);
						}
						catch(InterruptedException ex)
						{
						}

						f.setVisible(false);
						// -- L'application se termine -- //
						System.exit(0);
					}

					// --------------------------------------------------
					// Licence active.
					// -----------------
					if(sCryptoA.substring(2,4).equals("SI") || sCryptoA.substring(2,4).equals("EN"))
					{
						// Controle de l'installation du nombre des IPs.
						if(CL_IP.getCount() <= CL_IP.getMax())
						{
							// Rewrites the preferences from the table values with this machine's
							// suffix. Later runs then take the shorter path through controlLicence
							// alone.
							insertKEYS(sCryptoA,sCryptoB);
							isLicenceOK = true;

							// Chargez l'image.
							final JDialog f = new JDialog();
							f.setTitle("LICENCE.XML");
							f.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

							final JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/ok.gif")));
							lblImg.setPreferredSize(new Dimension(100,100));
							f.add(lblImg,java.awt.BorderLayout.CENTER);
							f.pack();
							f.setLocationRelativeTo(null);
							f.setResizable(false);
							f.setVisible(true);

							try
							{
								Thread.sleep(3000);
							}
							catch(InterruptedException ex){
							}
							f.setVisible(false);
						}
						else
						{
							isLicenceOK = false;

							final JDialog f = new JDialog();
							f.setTitle("LICENCE.XML");
							f.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

							final JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/notok.gif")));
							lblImg.setPreferredSize(new Dimension(100,100));
							f.add(lblImg,java.awt.BorderLayout.CENTER);
							f.pack();
							f.setLocationRelativeTo(null);
							f.setResizable(false);
							f.setVisible(true);

							try
							{
								Thread.sleep(3000);
							}
							catch(InterruptedException ex){
							}

							f.setVisible(false);
						}
					}
					else
					{
						// Controlez l'installation de l'IP du poste.
						if((CL_IP.getCount() >= 0) && (CL_IP.getCount() <= (Integer.parseInt(sCryptoA.substring(2,sCryptoA.indexOf("-"))))))
						{
							insertKEYS(sCryptoA,sCryptoB);
							isLicenceOK = true;

							// Licence basique.
							final JDialog f = new JDialog();
							f.setTitle("LICENCE.XML");
							f.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

							final JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/ok.gif")));
							lblImg.setPreferredSize(new Dimension(100,100));
							f.add(lblImg,java.awt.BorderLayout.CENTER);
							f.pack();
							f.setLocationRelativeTo(null);
							f.setResizable(false);
							f.setVisible(true);

							try
							{
								Thread.sleep(3000);
							}
							catch(InterruptedException ex){
							}
							f.setVisible(false);
						}
						else
						{
							isLicenceOK = false;
							// Licence basique.
							final JDialog f = new JDialog();
							f.setTitle("LICENCE.XML");
							f.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

							final JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/notok.gif")));
							lblImg.setPreferredSize(new Dimension(100,100));
							f.add(lblImg,java.awt.BorderLayout.CENTER);
							f.pack();
							f.setLocationRelativeTo(null);
							f.setResizable(false);
							f.setVisible(true);

							try
							{
								Thread.sleep(3000);
							}
							catch(InterruptedException ex){
							}
							f.setVisible(false);
						}
					}
				}
				else
				{
					// The licence decrypts and passes controlLicence, but CRYPTO_C names a
					// different machine.
					isLicenceOK = false;

					// Pas la meme station.
					final JDialog f = new JDialog();
					f.setTitle("LICENCE.XML");
					f.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

							final JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/notok.gif")));
							lblImg.setPreferredSize(new Dimension(100,100));
							f.add(lblImg,java.awt.BorderLayout.CENTER);
							f.pack();
							f.setLocationRelativeTo(null);
							f.setResizable(false);
							f.setVisible(true);

							try
							{
								Thread.sleep(3000);
							}
							catch(InterruptedException ex){
							}
							f.setVisible(false);
				}
			}
			else
			{
				isLicenceOK = false;

				// Licence invalide.
				final JDialog f = new JDialog();
				f.setTitle("LICENCE.XML");
				f.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

				final JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/notok.gif")));
				lblImg.setPreferredSize(new Dimension(100,100));
				f.add(lblImg,java.awt.BorderLayout.CENTER);
				f.pack();
				f.setLocationRelativeTo(null);
				f.setResizable(false);
				f.setVisible(true);

				try
				{
					Thread.sleep(3000);
				}
				catch(InterruptedException ex){
				}

				f.setVisible(false);
			}
		}
		else
			isLicenceOK = CL_Licence.controlLicence(null,getName(),getLicence());
		
		return isLicenceOK;
	}
	
	/**
	 * Retourner le nom du client a partir du registre du systeme.
	 * 
	 * @return le nom du client.
	 */
	public static String getName()
	{
		Preferences p = Preferences.userRoot();
		String sCryptoA = CL_Crypto.decr(p.get("ORNAMEKEY",""),24);
		// The text after the last "*" is the machine identifier. A mismatch returns "", so entries
		// copied from another machine read as absent.
		String sCryptoC = sCryptoA.substring(sCryptoA.lastIndexOf("*") + 1,sCryptoA.length());
		
		if(!sCryptoC.equals(getLocalHostName()))
			return "";
		
		return sCryptoA.substring(0,sCryptoA.lastIndexOf("*"));
	}
	
	/**
	 * Retourner le numero de la licence a partir du registre du systeme.
	 * 
	 * @return la licence.
	 */
	public static String getLicence()
	{
		Preferences p = Preferences.userRoot();
		String sCryptoB = CL_Crypto.decr(p.get("ORLICENCEKEY",""),22);
		// Same rule as getName: a machine mismatch yields "".
		String sCryptoC = sCryptoB.substring(sCryptoB.lastIndexOf("*")+1,sCryptoB.length());
		
		if(!sCryptoC.equals(getLocalHostName()))
			return "";
		
		return sCryptoB.substring(0,sCryptoB.lastIndexOf("*"));
	}
	
	/**
	 * Retourner un identifiant de la machine derive de l'adresse MAC.
	 * 
	 * @return l'identifiant de la machine.
	 */	
	public static String getLocalHostName()
	{
		// The identifier is ten copies of the MAC text, each with one character substituted,
		// joined by "-". For "0A2F", the first two parts are "9A2F" and "0A3F". The identifier is
		// stored and later compared, so any change to the substitutions invalidates every stored
		// key.
		String sMac = CL_Mac.getMacAddress();
		return sMac.replace("0","9")+"-"+sMac.replace("2","3")+"-"+sMac.replace("0","5")+"-"+	
		sMac.replace("7","1")+"-"+sMac.replace("6","7")+"-"+sMac.replace("E","F")+"-"+sMac.replace("2","8")+"-"
		+sMac.replace("3","6")+"-"+sMac.replace("F","E")+"-"+sMac.replace("1","2");
	}
}
