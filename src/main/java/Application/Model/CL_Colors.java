/*
 * Keeps a list of named colors as RECORD elements directly under the root of an XML file, each
 * holding a COULEUR name, ROUGE, VERT and BLEU integers as text, and an ADDED flag. Every method
 * opens the file again, parses a fresh DOM with external entities turned off, and walks the RECORD
 * children by element name. Readers build CL_BeanColor objects or a name from that walk. Writers
 * change the DOM and pass it to transformXml, which rewrites the whole file, so the next call sees
 * the change. Failures show an error dialog, and the method then returns null, false or the list
 * built so far.
 */
package Application.Model;

import Bean.CL_BeanColor;

import Constants.CL_Constants;

import Util.CL_File;
import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JOptionPane;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CL_Colors implements CL_Constants {

	/**
	 * Computed once, when the class is initialised, from CL_Path.getDefault(). Every method reads
	 * or writes this one path, and makeBak keeps a sibling copy with ".bak" appended.
	 */
	private static String XMLFILE = CL_Path.getDefault() + "XML/COLORS.XML";

	// Checks that the colors file parses; if so it is backed up, otherwise the user may restore the backup.
	public static void makeBak() {

		// With no colors file there is nothing to check or back up, so it returns without any
		// dialog.
		if (!new File(XMLFILE).exists()) {
			return;
		}

		FileInputStream fis = null;

		try {
			fis = new FileInputStream(new File(XMLFILE));

			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// A malformed file makes parse throw, which sends control to the catch block where the
			// backup can be restored.
			prsr.parse(src);

			Document doc = prsr.getDocument();

			// The result is not used; the call only reaches the root element after a parse that
			// succeeded.
			doc.getDocumentElement().getChildNodes();

			// The stream is closed before the copy, so this method no longer holds the file open
			// while it is copied.
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
				} finally {
					fis = null;
				}
			}

			// The backup is overwritten only with a file that has just parsed, so a file that
			// fails to parse never replaces the .bak here.
			CL_File.copy(new File(XMLFILE), new File(XMLFILE + ".bak"));
		} catch (Exception e) {

			if (fis != null) {
				try {
					fis.close();
				} catch (Exception ex) {
				} finally {
					fis = null;
				}
			}

			// The dialog shows only the file's path and ".bak" in brackets, not the parser's
			// message.
			CL_OptionPane.showMessageDialog(
					null,
					"[" + new File(XMLFILE).getPath() + "]"
							+ "[" + ".bak" + "]",
					"RVBPro", JOptionPane.ERROR_MESSAGE);

			// No ends the program. Any other result, including closing the dialog, copies the
			// backup over the colors file.
			if (JOptionPane.NO_OPTION == CL_OptionPane.showConfirmDialog(
					null,
					"[" + new File(XMLFILE).getName() + ".bak" + "]"
							+ ">>>"
							+ "[" + new File(XMLFILE).getName() + "]" + " ?",
					"RVBPro", JOptionPane.YES_NO_OPTION)) {
				System.exit(0);
			} else {
				CL_File.copy(new File(XMLFILE + ".bak"), new File(XMLFILE));
			}
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
				} finally {
					fis = null;
				}
			}
		}
	}

	/**
	 * Returns true as soon as any record's COULEUR text equals the argument exactly, using
	 * case-sensitive String.equals. A missing or unparseable file shows a dialog and returns
	 * false, and so does a null argument, because equals(null) is false.
	 */
	public static boolean existsColorName(String _sColorName) {

		FileInputStream fis = null;

		try {
			fis = new FileInputStream(new File(XMLFILE));

			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.parse(src);

			Document doc = prsr.getDocument();

			// Only direct children of the root are scanned. Whitespace text nodes are named
			// "#text", so the name test skips them.
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			for (int k = 0; k < rootChildren.getLength(); k++) {
				if (rootChildren.item(k).getNodeName().equals("RECORD")) {

					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();

					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("COULEUR")
								&& recordChildren.item(l).getTextContent().equals(_sColorName)) {

							// Closed here because the early return skips the shared cleanup below.
							if (fis != null) {
								try {
									fis.close();
								} catch (Exception e) {
								} finally {
									fis = null;
								}
							}

							return true;

						}
					}
				}
			}
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(
					null,
					e.getMessage() + " [" + new File(XMLFILE).getName() + "]",
					"RVBPro", JOptionPane.ERROR_MESSAGE);
		}

		if (fis != null) {
			try {
				fis.close();
			} catch (Exception e) {
			} finally {
				fis = null;
			}
		}

		return false;

	}

	/**
	 * Appends one new RECORD at the end of the root and writes the file. Duplicate names are not
	 * rejected, so calling it twice with "Rose" gives two records. Numbers are stored as decimal
	 * text with no range check: 255, 128, 0 become "255", "128", "0", and -1 or 300 are written as
	 * they are.
	 */
	public static void insert(
			String _strColor,
			int _intR,
			int _intG,
			int _intB) {

		FileInputStream fis = null;

		try {
			fis = new FileInputStream(new File(XMLFILE));

			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.parse(src);

			Document doc = prsr.getDocument();

			Node itemChild = doc.createElement("RECORD");

			Node item = doc.createElement("COULEUR");
			itemChild.appendChild(item);
			Node value = doc.createTextNode(_strColor);
			item.appendChild(value);

			item = doc.createElement("ROUGE");
			itemChild.appendChild(item);
			value = doc.createTextNode(_intR + "");
			item.appendChild(value);

			item = doc.createElement("VERT");
			itemChild.appendChild(item);
			value = doc.createTextNode(_intG + "");
			item.appendChild(value);

			item = doc.createElement("BLEU");
			itemChild.appendChild(item);
			value = doc.createTextNode(_intB + "");
			item.appendChild(value);

			// ADDED "true" marks a record made through this method. The deleteAllCreated,
			// deleteCreated and selectAllCreated methods select on this text, and
			// selectAllNotCreated selects on "false".
			item = doc.createElement("ADDED");
			itemChild.appendChild(item);
			value = doc.createTextNode("true");
			item.appendChild(value);

			doc.getDocumentElement().appendChild(itemChild);

			// Merges adjacent text nodes under the root before the DOM is written out.
			doc.getDocumentElement().normalize();

			// The file is rewritten only when the parse above succeeded; after a parse error this
			// line is not reached and the file stays as it was.
			CL_Colors.transformXml(doc);

		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(
					null,
					e.getMessage() + " [" + new File(XMLFILE).getName() + "]",
					"RVBPro", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
				} finally {
					fis = null;
				}
			}
		}
	}

	/**
	 * Removes each RECORD that has an ADDED child reading "true" and then rewrites the file.
	 * Records marked "false", or with no ADDED element, are kept.
	 */
	public static void deleteAllCreated() {

		FileInputStream fis = null;

		try {
			fis = new FileInputStream(new File(XMLFILE));

			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.parse(src);

			Document doc = prsr.getDocument();

			NodeList rootChildren = doc.getDocumentElement().getChildNodes();

			for (int k = 0; k < rootChildren.getLength(); k++) {
				if (rootChildren.item(k).getNodeName().equals("RECORD")) {

					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();

					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("ADDED")
								&& recordChildren.item(l).getTextContent().equals("true")) {
							// The record is removed through its parent, the root, so the live
							// rootChildren list gets one entry shorter.
							rootChildren.item(k).getParentNode().removeChild(rootChildren.item(k));
							// The live list has shifted: the next record is now at k.
							k--;
						}
					}
				}
			}

			CL_Colors.transformXml(doc);

		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(
					null,
					e.getMessage() + " [" + new File(XMLFILE).getName() + "]",
					"RVBPro", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
				} finally {
					fis = null;
				}
			}
		}
	}

	/**
	 * Removes records whose COULEUR equals the argument and whose ADDED reads "true", then
	 * rewrites the file even when nothing matched. Records with that name marked "false" are kept.
	 */
	public static void deleteCreated(String _strColor) {

		FileInputStream fis = null;

		try {
			fis = new FileInputStream(new File(XMLFILE));

			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.parse(src);

			Document doc = prsr.getDocument();

			NodeList rootChildren = doc.getDocumentElement().getChildNodes();

			boolean sameName;

			for (int k = 0; k < rootChildren.getLength(); k++) {
				if (rootChildren.item(k).getNodeName().equals("RECORD")) {

					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();

					// Reset for each record, so a name match in one record does not carry over to
					// the next.
					sameName = false;

					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("COULEUR")
								&& recordChildren.item(l).getTextContent().equals(_strColor)) {
							sameName = true;
						}

						// ADDED is tested only once a matching COULEUR has been seen earlier in
						// the same record. A record written by insert, with COULEUR first and
						// ADDED last, qualifies; a record that lists ADDED before COULEUR would
						// not be removed.
						if (sameName) {
							if (recordChildren.item(l).getNodeName().equals("ADDED")
									&& recordChildren.item(l).getTextContent().equals("true")) {
								rootChildren.item(k).getParentNode().removeChild(rootChildren.item(k));
							}
						}
					}
				}
			}

			CL_Colors.transformXml(doc);

		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(
					null,
					e.getMessage() + " [" + new File(XMLFILE).getName() + "]",
					"RVBPro", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
				} finally {
					fis = null;
				}
			}
		}
	}

	/**
	 * Returns the COULEUR of the first record whose three components all match the arguments, or
	 * null if none does or reading fails. Each component is compared as text against the
	 * argument's decimal form, so a stored "007" does not match 7. Component text that is not a
	 * number makes parseInt throw, which shows the error dialog and returns null.
	 */
	public static String selectColorByRGB(
			int _intR,
			int _intG,
			int _intB) {

		// One bean is reused for every record, and its fields are overwritten as each record is
		// read; only the name is returned.
		CL_BeanColor bc = new CL_BeanColor();

		FileInputStream fis = null;

		try {
			fis = new FileInputStream(new File(XMLFILE));

			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.parse(src);

			Document doc = prsr.getDocument();

			NodeList rootChildren = doc.getDocumentElement().getChildNodes();

			boolean sameR;
			boolean sameG;
			boolean sameB;

			for (int k = 0; k < rootChildren.getLength(); k++) {
				if (rootChildren.item(k).getNodeName().equals("RECORD")) {

					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();

					sameR = false;
					sameG = false;
					sameB = false;

					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("COULEUR")) {
							bc.setColor(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("ROUGE")) {
							bc.setR(Integer.parseInt(recordChildren.item(l).getTextContent()));
							// For arguments 255, 0, 0, the record must hold exactly "255", "0" and
							// "0" for all three flags to be set.
							if (recordChildren.item(l).getTextContent().equals(_intR + "")) {
								sameR = true;
							}
						}

						if (recordChildren.item(l).getNodeName().equals("VERT")) {
							bc.setG(Integer.parseInt(recordChildren.item(l).getTextContent()));
							if (recordChildren.item(l).getTextContent().equals(_intG + "")) {
								sameG = true;
							}
						}

						if (recordChildren.item(l).getNodeName().equals("BLEU")) {
							bc.setB(Integer.parseInt(recordChildren.item(l).getTextContent()));
							if (recordChildren.item(l).getTextContent().equals(_intB + "")) {
								sameB = true;
							}
						}
					}

					// Checked after the whole record has been read, so the order of the four
					// elements inside a record does not matter.
					if (sameR && sameG && sameB) {
						if (fis != null) {
							try {
								fis.close();
							} catch (Exception e) {
							} finally {
								fis = null;
							}
						}

						return bc.getColor();
					}
				}
			}
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(
					null,
					e.getMessage() + " [" + new File(XMLFILE).getName() + "]",
					"RVBPro", JOptionPane.ERROR_MESSAGE);
		}

		if (fis != null) {
			try {
				fis.close();
			} catch (Exception e) {
			} finally {
				fis = null;
			}
		}

		return null;
	}

	/**
	 * Returns a bean holding the name and components of the first record whose COULEUR equals the
	 * argument exactly. Returns null if no record matches or reading fails.
	 */
	public static CL_BeanColor selectRGBByColor(String _strColor) {
		CL_BeanColor bc = new CL_BeanColor();

		FileInputStream fis = null;

		try {
			fis = new FileInputStream(new File(XMLFILE));

			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.parse(src);

			Document doc = prsr.getDocument();

			NodeList rootChildren = doc.getDocumentElement().getChildNodes();

			boolean sameName;

			for (int k = 0; k < rootChildren.getLength(); k++) {
				if (rootChildren.item(k).getNodeName().equals("RECORD")) {

					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();

					sameName = false;

					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("COULEUR")) {
							bc.setColor(recordChildren.item(l).getTextContent());

							if (recordChildren.item(l).getTextContent().equals(_strColor)) {
								sameName = true;
							}
						}

						if (recordChildren.item(l).getNodeName().equals("ROUGE")) {
							bc.setR(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}

						if (recordChildren.item(l).getNodeName().equals("VERT")) {
							bc.setG(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}

						if (recordChildren.item(l).getNodeName().equals("BLEU")) {
							bc.setB(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}
					}

					// The match is decided after the record's loop ends, so the bean already holds
					// every component that appears in the record, whether it came before or after
					// COULEUR.
					if (sameName) {
						if (fis != null) {
							try {
								fis.close();
							} catch (Exception e) {
							} finally {
								fis = null;
							}
						}

						return bc;
					}
				}
			}
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(
					null,
					e.getMessage() + " [" + new File(XMLFILE).getName() + "]",
					"RVBPro", JOptionPane.ERROR_MESSAGE);
		}

		if (fis != null) {
			try {
				fis.close();
			} catch (Exception e) {
			} finally {
				fis = null;
			}
		}

		return null;
	}

	/**
	 * Builds one new bean for every RECORD, whatever its ADDED value. If reading fails partway,
	 * the beans collected so far are still sorted and returned after the dialog.
	 */
	public static ArrayList<CL_BeanColor> selectAll() {

		ArrayList<CL_BeanColor> al = new ArrayList<CL_BeanColor>();

		FileInputStream fis = null;

		try {
			fis = new FileInputStream(new File(XMLFILE));

			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.parse(src);

			Document doc = prsr.getDocument();

			NodeList rootChildren = doc.getDocumentElement().getChildNodes();

			for (int k = 0; k < rootChildren.getLength(); k++) {
				if (rootChildren.item(k).getNodeName().equals("RECORD")) {

					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();

					CL_BeanColor bc = new CL_BeanColor();

					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("COULEUR")) {
							bc.setColor(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("ROUGE")) {
							bc.setR(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}

						if (recordChildren.item(l).getNodeName().equals("VERT")) {
							bc.setG(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}

						if (recordChildren.item(l).getNodeName().equals("BLEU")) {
							bc.setB(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}
					}

					al.add(bc);
				}
			}
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(
					null,
					e.getMessage() + " [" + new File(XMLFILE).getName() + "]",
					"RVBPro", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
				} finally {
					fis = null;
				}
			}
		}

		// Collections.sort uses CL_BeanColor's natural ordering, so the order of the result is set
		// by that class and not by the order in the file.
		Collections.sort(al);

		return al;
	}

	/**
	 * Lists records whose ADDED reads "true". The bean is added by reference the moment that
	 * element is read, so components that appear later in the record are still set on the listed
	 * object. A record with two such ADDED elements would be listed twice.
	 */
	public static ArrayList<CL_BeanColor> selectAllCreated() {

		ArrayList<CL_BeanColor> al = new ArrayList<CL_BeanColor>();

		FileInputStream fis = null;

		try {
			fis = new FileInputStream(new File(XMLFILE));

			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.parse(src);

			Document doc = prsr.getDocument();

			NodeList rootChildren = doc.getDocumentElement().getChildNodes();

			for (int k = 0; k < rootChildren.getLength(); k++) {
				if (rootChildren.item(k).getNodeName().equals("RECORD")) {

					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();

					CL_BeanColor bc = new CL_BeanColor();

					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("COULEUR")) {
							bc.setColor(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("ROUGE")) {
							bc.setR(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}

						if (recordChildren.item(l).getNodeName().equals("VERT")) {
							bc.setG(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}

						if (recordChildren.item(l).getNodeName().equals("BLEU")) {
							bc.setB(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}

						// insert writes ADDED last, so for its records every field is already
						// filled when the bean is added.
						if (recordChildren.item(l).getNodeName().equals("ADDED")
								&& recordChildren.item(l).getTextContent().equals("true")) {
							al.add(bc);
						}
					}
				}
			}
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(
					null,
					e.getMessage() + " [" + new File(XMLFILE).getName() + "]",
					"RVBPro", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
				} finally {
					fis = null;
				}
			}
		}

		Collections.sort(al);

		return al;
	}

	/**
	 * Lists records whose ADDED reads "false". Records with no ADDED element appear in neither
	 * this list nor the created list, only in selectAll.
	 */
	public static ArrayList<CL_BeanColor> selectAllNotCreated() {

		ArrayList<CL_BeanColor> al = new ArrayList<CL_BeanColor>();

		FileInputStream fis = null;

		try {
			fis = new FileInputStream(new File(XMLFILE));

			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.parse(src);

			Document doc = prsr.getDocument();

			NodeList rootChildren = doc.getDocumentElement().getChildNodes();

			for (int k = 0; k < rootChildren.getLength(); k++) {
				if (rootChildren.item(k).getNodeName().equals("RECORD")) {

					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();

					CL_BeanColor bc = new CL_BeanColor();

					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("COULEUR")) {
							bc.setColor(recordChildren.item(l).getTextContent());
						}

						if (recordChildren.item(l).getNodeName().equals("ROUGE")) {
							bc.setR(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}

						if (recordChildren.item(l).getNodeName().equals("VERT")) {
							bc.setG(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}

						if (recordChildren.item(l).getNodeName().equals("BLEU")) {
							bc.setB(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}

						if (recordChildren.item(l).getNodeName().equals("ADDED")
								&& recordChildren.item(l).getTextContent().equals("false")) {
							al.add(bc);
						}
					}
				}
			}
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(
					null,
					e.getMessage() + " [" + new File(XMLFILE).getName() + "]",
					"RVBPro", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
				} finally {
					fis = null;
				}
			}
		}

		Collections.sort(al);

		return al;
	}

	/**
	 * Serialises the given DOM over the colors file with an identity transformer, indented and
	 * declared as UTF-8. Any Document passed in replaces the whole file. Errors show a dialog and
	 * are not passed back to the caller.
	 */
	public static void transformXml(Document _document) {
		try {

			Source source = new DOMSource(_document);

			File file = new File(XMLFILE);

			Result resultat = new StreamResult(file);

			TransformerFactory fabrique = TransformerFactory.newInstance();
			Transformer transformer = fabrique.newTransformer();
			// Indentation adds whitespace text nodes to the file, and the readers skip these on
			// the next parse because they select by element name.
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");

			transformer.transform(source, resultat);
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(
					null,
					e.getMessage() + " [" + new File(XMLFILE).getName() + "]",
					"RVBPro", JOptionPane.ERROR_MESSAGE);
		}
	}

}
