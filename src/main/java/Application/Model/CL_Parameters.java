/*
 * Reads and writes the NAME/VALUE records of the program's XML files. That is the parameters file
 * by default, or any file passed to the package-level get and set, as CL_Licences does, while
 * CL_Languages uses parse directly. Every call parses the file again and set writes the whole
 * document back at once, so nothing is cached and the file is the only shared state. A file that
 * cannot be read shows a message, then get returns "" and set does nothing.
 */
package Application.Model;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;

import javax.swing.JOptionPane;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The program's parameters: RECORD elements of NAME and VALUE, read as text and written back at once.
 */
public class CL_Parameters implements CL_Constants
{
	// ----------
	private static String XMLFILE = CL_Path.getDefault()+"XML/PARAMETERS.XML"; // Fichier XML des parametres
	
	//***************************************************
	public static String get(String _sName)
	{
		return get(XMLFILE,_sName);
	}
	
	//***************************************************
	public static void set(String _sName,String _sValue)
	{
		set(XMLFILE,_sName,_sValue);
	}
	
	//***************************************************
	// The value of the record named _sName in the file, or "" when there is none.
	static String get(String _sFile,String _sName)
	{
		// A null document from parse reaches findRecord, which returns null for it, so an
		// unreadable file also gives "". For a record with NAME LANG and VALUE ENG, get("LANG")
		// returns "ENG".
		Node recordNode = findRecord(parse(_sFile),_sName);
		
		if (recordNode==null)
		{
			return "";
		}
		
		// A record without a VALUE gets an empty one added in memory only, so the result is "" and
		// the file is left as it was.
		return valueNode(recordNode).getTextContent();
	}
	
	//***************************************************
	// Sets the value of the record named _sName, adding the record when there is none.
	static void set(String _sFile,String _sName,String _sValue)
	{
		Document doc = parse(_sFile);
		
		if (doc==null)
		{
			return;
		}
		
		Node recordNode = findRecord(doc,_sName);
		
		if (recordNode==null)
		{
			// A new record goes at the end of the root and holds NAME plus an empty VALUE, which
			// the next step fills.
			recordNode = doc.createElement("RECORD");
			recordNode.appendChild(doc.createElement("NAME")).setTextContent(_sName);
			recordNode.appendChild(doc.createElement("VALUE"));
			doc.getDocumentElement().appendChild(recordNode);
		}
		
		valueNode(recordNode).setTextContent(_sValue);
		
		try
		{
			// The whole document is written over the file with the default Transformer settings.
			// If that fails, the message is shown and the change, made only in memory, is lost
			// with the document.
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc),new StreamResult(new File(_sFile)));
		}
		catch (Exception e)
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(_sFile).getName()+"]","RVBPro", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	//***************************************************
	// The document of the file, or null when it cannot be read (after a message).
	static Document parse(String _sFile)
	{
		FileInputStream fis = null;
		Document doc = null;
		
		try
		{
			fis = new FileInputStream(new File(_sFile)); 
	        InputSource src = new org.xml.sax.InputSource(fis);
	        DOMParser prsr = new DOMParser();
	        // Pas de chargement d'entités ou de DTD externes
	        prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	        prsr.parse(src);
	        doc = prsr.getDocument();
		}
		catch (Exception e)
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(_sFile).getName()+"]","RVBPro", JOptionPane.ERROR_MESSAGE);
		}
		
		// The stream is closed whether or not parsing succeeded, and an error while closing is
		// ignored.
		if (fis!=null)
		{
			try
			{
				fis.close();
			}
			catch (Exception e)
			{
			}
		}
		
		return doc;
	}
	
	//***************************************************
	private static Node findRecord(Document _doc,String _sName)
	{
		if (_doc==null)
		{
			return null;
		}
		
        // getElementsByTagName finds RECORD elements at any depth, in document order, so when two
        // records share a name the first one wins. The NAME text is compared exactly, without
        // trimming.
        NodeList recordsChildren = _doc.getDocumentElement().getElementsByTagName("RECORD");
        
        for (int k = 0; k < recordsChildren.getLength(); k++) 
        {
        	NodeList recordChildren = recordsChildren.item(k).getChildNodes();
        	
        	for (int l=0; l<recordChildren.getLength(); l++) 
        	{
        		if (recordChildren.item(l).getNodeName().equals("NAME") && recordChildren.item(l).getTextContent().equals(_sName))
        		{
        			return recordsChildren.item(k);
        		}
        	}
        }
        
        return null;
	}
	
	//***************************************************
	private static Node valueNode(Node _recordNode)
	{
		NodeList recordChildren = _recordNode.getChildNodes();
		
		for (int l=0; l<recordChildren.getLength(); l++) 
		{
			if (recordChildren.item(l).getNodeName().equals("VALUE"))
			{
				return recordChildren.item(l);
			}
		}
		
		// appendChild returns the new VALUE element, so callers always get a node to read or set.
		return _recordNode.appendChild(_recordNode.getOwnerDocument().createElement("VALUE"));
	}
}
