/*
 * Looks up a translated string by numeric index in the file TRANSLATIONS_<lang>.XML under the
 * default path. The file is read with the encoding that CL_Languages reports for that language
 * code. Within each RECORD child of the root, once a TRA_INDEX whose text equals the index has
 * been seen, the next TRA_TEXTE in that record is returned. It returns null when no record matches
 * or after any exception, which also shows an error dialog naming the file. The stream is closed
 * on both the early-return path and the normal path.
 */
package Application.Model;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CL_Translations implements CL_Constants
{
	//***************************************************
	public static String translateByID(int _iIndex, String _sLang)
	{
		// ----------
		String XMLFILE = CL_Path.getDefault()+"XML/TRANSLATIONS_"+_sLang+".XML"; // Fichier XML contenant les traductions
		// ----------
		
		boolean sameIndex = false;
		FileInputStream fis = null;
		
		try
		{
			fis = new FileInputStream(new File(XMLFILE));
	        InputSource src = new InputSource(fis);
	        DOMParser prsr = new DOMParser();
	        // Pas de chargement d'entités ou de DTD externes
	        prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	        // The encoding is the one of the language whose file is read.
	        src.setEncoding(CL_Languages.selectByCode(_sLang).getEncoding());
	        prsr.parse(src);
	        Document doc = prsr.getDocument();
	        NodeList translationChildren = doc.getDocumentElement().getChildNodes();
	        Node recordNode;
	        NodeList recordChildren;
	        for (int k = 0; k < translationChildren.getLength(); k++) 
	        {
	        	if (translationChildren.item(k).getNodeName().equals("RECORD"))
	        	{
	        		recordNode = translationChildren.item(k);
	        		recordChildren = recordNode.getChildNodes();
	        		// The flag is reset per record so a match never carries over to the next
	        		// record's TRA_TEXTE. A TRA_TEXTE placed before TRA_INDEX in the same record
	        		// is skipped, because the flag is still false when it is visited.
	        		sameIndex = false;
	        		for (int l=0; l<recordChildren.getLength(); l++) 
	        		{
	                	if (recordChildren.item(l).getNodeName().equals("TRA_INDEX"))
	        			{
	                		// This is exact string equality with the decimal form of the index:
	                		// index 52 matches "52" but not "052" or " 52".
	                		if (recordChildren.item(l).getTextContent().equals(_iIndex+""))
	        				{
	            				sameIndex = true;
	        				}
	        			}
	                	
	        			if (sameIndex)
	        			{
	        				if (recordChildren.item(l).getNodeName().equals("TRA_TEXTE"))
		        			{
	        					// The stream must be closed here because this return skips the
	        					// closing block at the end of the method.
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
	        					
		        				return recordChildren.item(l).getTextContent();
		        			}
	        			}
	        		}
	        	}
	        }
		}
		catch (Exception e)
		{
			// After the dialog, execution falls through to the close and then returns null,
			// including when the failure comes from CL_Languages.selectByCode.
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(XMLFILE).getName()+"]","RVBPro", JOptionPane.ERROR_MESSAGE);
		}
		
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
		
		// This point is reached when no record pairs a matching TRA_INDEX with a following
		// TRA_TEXTE, or after an error.
		return null;
	}
}
