/*
 * Reads the language records of LANGUAGES.XML into beans and finds one by code or by ID. Each
 * lookup calls selectAll, which parses the file again through CL_Parameters.parse. No list is kept
 * between calls, so a change to the file shows at the next call.
 */
package Application.Model;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_Path;

import java.util.ArrayList;
import java.util.Comparator;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class CL_Languages implements CL_Constants
{
	// ----------
	private static String XMLFILE = CL_Path.getDefault()+"XML/LANGUAGES.XML"; // Fichier XML des langues
	
	//***************************************************
	// The languages ordered by ID: the combos use the index as the ID.
	public static ArrayList<CL_BeanLanguage> selectAll()
	{
	    ArrayList<CL_BeanLanguage> al = new ArrayList<CL_BeanLanguage>();
	    // A file that cannot be read gives null after CL_Parameters has shown its message, and the
	    // list then comes back empty rather than null.
	    Document doc = CL_Parameters.parse(XMLFILE);
	    
	    if (doc!=null)
	    {
	        NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
	        for (int k = 0; k < messagesChildren.getLength(); k++) 
	        {
	        	// Only the direct RECORD children of the root count, and the text nodes between
	        	// them are skipped by name. Child elements other than the four known ones are
	        	// ignored, and a missing one leaves the bean's default: ID 0, the others null.
	        	if (messagesChildren.item(k).getNodeName().equals("RECORD"))
	        	{
	        		NodeList recordChildren = messagesChildren.item(k).getChildNodes();
	        		CL_BeanLanguage bl = new CL_BeanLanguage();
	        		for (int l=0; l<recordChildren.getLength(); l++) 
	        		{
	        			String sName = recordChildren.item(l).getNodeName();
	        			String sText = recordChildren.item(l).getTextContent();
	        			if (sName.equals("ID")) bl.setID(Integer.parseInt(sText));
	        			if (sName.equals("CODE")) bl.setCode(sText);
	        			if (sName.equals("COUNTRY")) bl.setCountry(sText);
	        			if (sName.equals("ENCODING")) bl.setEncoding(sText);
	        		}
	        		
	        		al.add(bl);
	        	}
	        }
	    }
		
		// Records with IDs 2, 0, 1 come back in the order 0, 1, 2. The list index equals the ID
		// only when the IDs run from 0 without gaps.
		al.sort(Comparator.comparingInt(CL_BeanLanguage::getID));
		
		return al;
	}
	
	//***************************************************
	// The language of that code, or null when there is none.
	public static CL_BeanLanguage selectByCode(String _sCode)
	{
		for (CL_BeanLanguage bl : selectAll())
		{
			// When two records share a code, the first in ID order wins. The match is exact, so
			// case and spaces count.
			if (bl.getCode().equals(_sCode)) return bl;
		}
		
		return null;
	}
	
	//***************************************************
	// The language of that ID, or null when there is none.
	public static CL_BeanLanguage selectByID(int _iID)
	{
		for (CL_BeanLanguage bl : selectAll())
		{
			if (bl.getID() == _iID) return bl;
		}
		
		return null;
	}
}
