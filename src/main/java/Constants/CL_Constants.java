/*
 * Holds shared constants that classes pick up by implementing the interface, as CL_AboutDialog
 * does to use fonts, VERSION and URL prefixes without qualifying them. Interface fields are
 * implicitly public, static and final, so each value is created once, when the interface is first
 * initialized, and is shared by every implementer. The fonts, date formats and PATH_UPGRADE are
 * not compile-time constants, so their initializers, including the call to CL_Path.getDefault(),
 * run at that moment.
 */
package Constants;

import Util.CL_Path;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public interface CL_Constants
{
	/**
	 * Every code, including the first and the last, has a '|' on each side, so a search for '|' +
	 * code + '|' can only match a whole entry.
	 */
	static final String PREFIX1 = "|OR|PX|PC|PG|PE|PL|PN|PW|PM|PV|PK|PQ|";
	
	static final String VERSION = "2026.0.0";
	
	static final String SOFTWARE = "RVBPro";
	
	/**
	 * The same three characters appear as the SOFTWARE parameter of URL_ADVERTISING.
	 */
	static final String PREFIX = "OR0";
	
	// FONT
	
	static final Font FONT_ARIAL_PLAIN_11 = new Font("Arial Unicode MS", Font.PLAIN, 11);
	/**
	 * If the named family is not installed, AWT maps the Font to a default logical font instead of
	 * failing.
	 */
	static final Font FONT_ARIAL_PLAIN_12 = new Font("Arial Unicode MS", Font.PLAIN, 12);
	static final Font FONT_ARIAL_PLAIN_13 = new Font("Arial Unicode MS", Font.PLAIN, 13);
	static final Font FONT_ARIAL_PLAIN_16 = new Font("Arial Unicode MS", Font.PLAIN, 16);
	static final Font FONT_ARIAL_PLAIN_62 = new Font("Arial Unicode MS", Font.PLAIN, 62);
	static final Font FONT_ARIAL_BOLD_11 = new Font("Arial Unicode MS", Font.BOLD, 11);
	static final Font FONT_ARIAL_BOLD_12 = new Font("Arial Unicode MS", Font.BOLD, 12);
	static final Font FONT_ARIAL_BOLD_13 = new Font("Arial Unicode MS", Font.BOLD, 13);
	static final Font FONT_ARIAL_BOLD_16 = new Font("Arial Unicode MS", Font.BOLD, 16);
	static final Font FONT_ARIAL_BOLD_18 = new Font("Arial Unicode MS", Font.BOLD, 18);
	static final Font FONT_ARIAL_BOLD_20 = new Font("Arial Unicode MS", Font.BOLD, 20);
	static final Font FONT_ARIAL_BOLD_24 = new Font("Arial Unicode MS", Font.BOLD, 24);
	static final Font FONT_ARIAL_BOLD_32 = new Font("Arial Unicode MS", Font.BOLD, 32);
	static final Font FONT_COURIER_PLAIN_12 = new Font("Courier", Font.PLAIN, 12);

	// DATEFORMAT
	
	static final DateFormat DATEFORMATHHmm = new SimpleDateFormat("HH:mm");
	/**
	 * SimpleDateFormat instances are not synchronized, and each of these is shared by every
	 * implementer, so use from several threads at once needs outside coordination.
	 */
	static final DateFormat DATEFORMATHHmmss = new SimpleDateFormat("HH:mm:ss");
	
	static final DateFormat DATEFORMATMMyyyy = new SimpleDateFormat("MMyyyy");
	static final DateFormat DATEFORMATyyyyMMdd = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Day comes before month here: with day 07 and month 11 this writes yyyy0711, where
	 * DATEFORMATyyyyMMdd writes yyyy1107.
	 */
	static final DateFormat DATEFORMATyyyyddMM = new SimpleDateFormat("yyyyddMM");
	static final DateFormat DATEFORMATMMddyyyy = new SimpleDateFormat("MM/dd/yyyy");
	static final DateFormat DATEFORMATddMMyyyy = new SimpleDateFormat("dd/MM/yyyy");
	
	static final DateFormat DATEFORMATMMddyyyyHHmm = new SimpleDateFormat("MM/dd/yyyy HH:mm");
	static final DateFormat DATEFORMATddMMyyyyHHmm = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	static final DateFormat DATEFORMATMMddyyyyHHmmss = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	static final DateFormat DATEFORMATddMMyyyyHHmmss = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	
	static final DateFormat DATEFORMATyyyyMMddHHmm = new SimpleDateFormat("yyyyMMddHHmm");
	static final DateFormat DATEFORMATyyyyddMMHHmm = new SimpleDateFormat("yyyyddMMHHmm");
	static final DateFormat DATEFORMATyyyyMMddHHmmss = new SimpleDateFormat("yyyyMMddHHmmss");
	static final DateFormat DATEFORMATyyyyddMMHHmmss = new SimpleDateFormat("yyyyddMMHHmmss");
	
	/**
	 * Most of these addresses end in LANGUAGE= and are only prefixes, so callers append a language
	 * code, as CL_AboutDialog appends CL_Application.m_sLang.
	 */
	static final String URL_DOWNLOADS = "https://www.appvendor.example/downloads.aspx?LANGUAGE=";
	
	static final String URL_EUROPESOFTWARES = "https://www.appvendor.example/default.aspx?LANGUAGE=";
	
	static final String URL_SOFTWARE = "https://www.appvendor.example/shareware-windows-macintosh-linux-solaris-rvbpro/rvbpro.aspx?LANGUAGE=";
	
	/**
	 * Ends with '?', so the caller supplies the whole query string.
	 */
	static final String URL_INSTALL = "https://activ.appvendor.example/install.aspx?";
	
	static final String URL_SUPPORT = "https://e-commerce-support.appvendor.example/default.aspx?LANGUAGE=";
	
	static final String URL_ADVERTISING = "https://redirections.appvendor.example/redirections.aspx?SOFTWARE=OR0&LANGUAGE=";
	
	static final String URL_UPGRADE = "https://www.appvendor.example/UPGRADE/rvbpro.txt";
	
	/**
	 * Local counterpart of URL_UPGRADE; the relative part is appended to CL_Path.getDefault() and
	 * no separator is added here.
	 */
	static final String PATH_UPGRADE = CL_Path.getDefault() + "Upgrade/rvbpro.txt";
	
	/**
	 * Each key name begins with the two characters that also begin PREFIX.
	 */
	static final String KEY = "ORKEY";
	
	static final String YEARKEY = "ORYEARKEY";
	static final String OKKEY = "OROKKEY";
	static final String NAMEKEY = "ORNAMEKEY";
	static final String LICENCEKEY = "ORLICENCEKEY";
	static final String HTTPKEY = "ORHTTPKEY";
	static final String DECLAREDKEY = "ORDECLAREDKEY";
	static final String PIRATEKEY = "ORPIRATEKEY";
}
