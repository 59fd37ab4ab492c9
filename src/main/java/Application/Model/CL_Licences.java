package Application.Model;

import Constants.CL_Constants;

import Util.CL_Path;

/**
 * The stored licence data (CRYPTO_A, CRYPTO_B, CRYPTO_C), in the same form as the parameters.
 */
public class CL_Licences implements CL_Constants
{
	// ----------
	private static String XMLFILE = CL_Path.getDefault()+"XML/LICENCES.XML"; // Fichier XML des licences
	
	//***************************************************
	public static String get(String _sName)
	{
		return CL_Parameters.get(XMLFILE,_sName);
	}
	
	//***************************************************
	public static void set(String _sName,String _sValue)
	{
		CL_Parameters.set(XMLFILE,_sName,_sValue);
	}
}
