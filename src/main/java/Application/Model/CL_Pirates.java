/*
 * Loads one bean per RECORD element from the configuration XML file under the default path. For
 * each bean, the user is set from the record's CFG_USER text after passing it through
 * CL_Crypto.decr2 with 24. Any exception shows an error dialog naming the file. The method then
 * returns whatever beans were added before the failure. The input stream is closed after the try
 * block whether parsing succeeded or not.
 */
package Application.Model;

import Bean.CL_BeanPirate;

import Constants.CL_Constants;

import Util.CL_Crypto;
import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CL_Pirates implements CL_Constants
{
	// ----------
	private static String XMLFILE = CL_Path.getDefault()+"XML/CONFIGURATIONS.XML"; // Fichier XML de configuration
	
	//***************************************************
	public static ArrayList<CL_BeanPirate> selectAll()
	{
	    ArrayList<CL_BeanPirate> al = new ArrayList<CL_BeanPirate>();
	    FileInputStream fis = null;
	    
		try
		{
			fis = new FileInputStream(new File(XMLFILE)); 
	        InputSource src = new org.xml.sax.InputSource(fis);
	        DOMParser prsr = new DOMParser();
	        // Pas de chargement d'entités ou de DTD externes
	        prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	        prsr.parse(src);
	        Document doc = prsr.getDocument();
	        // Only direct children of the root element are scanned, so RECORD elements nested
	        // deeper are ignored, and whitespace text nodes simply fail the name test.
	        NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
	        Node recordNode;
	        NodeList recordChildren;
	        for (int k = 0; k < messagesChildren.getLength(); k++) 
	        {
	        	if (messagesChildren.item(k).getNodeName().equals("RECORD"))
	        	{
	        		recordNode = messagesChildren.item(k);
	        		recordChildren = recordNode.getChildNodes();
	        		// A bean is added for every RECORD, even one with no CFG_USER child, in which
	        		// case its user keeps the bean's default; with several CFG_USER children the
	        		// last one wins.
	        		CL_BeanPirate bm = new CL_BeanPirate();
	        		for (int l=0; l<recordChildren.getLength(); l++) 
	        		{
	        			if (recordChildren.item(l).getNodeName().equals("CFG_USER"))
	        			{
	        				bm.setUser(CL_Crypto.decr2(recordChildren.item(l).getTextContent(),24));
	        			}
	        		}
	        		
	        		al.add(bm);
	        	}
	        }
		}
		catch (Exception e)
		{
			// Any exception from opening, parsing or decr2 ends the scan here, so the returned
			// list holds only the beans added before it.
			CL_OptionPane.showMessageDialog((JFrame)null,e.getMessage()+" ["+new File(XMLFILE).getName()+"]","RVBPro", JOptionPane.ERROR_MESSAGE);
		}
		
		// The close is placed after the catch so it runs on both the success and failure paths;
		// errors while closing are ignored.
		if (fis!=null)
		{
			try
			{
				fis.close();
			}
			catch (Exception e)
			{
			}
			
			fis = null;
		}
		
		return al;
	}
}
