/*
 * Checks a user name and activation code pair by deriving the expected code from the name and
 * comparing it with the code entered. The formula depends on how the name ends: late-2014
 * month-years and years 2015 and later use modulo sums passed through CL_ABC.convert; other 2013
 * or 2014 endings use the same sums without conversion; second-half 2012 months use one linear
 * formula; every other name uses another. A matching code whose two-letter prefix is not accepted
 * stores the pirate block through CL_Registry and ends the process. Otherwise the dialog gets the
 * boolean result.
 */
package Licence;

import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import Pirates.CL_PiratesDlg;

import Util.CL_ABC;

/**
 * This class is used to manage registration keys and licenses.
 */
public class CL_Licence implements CL_Constants {

    /**
     * Reads the last four characters as a year and reports whether it is 2015 or later, so
     * "...2016" gives true. A name shorter than four characters, a non-digit ending or a null name
     * throws inside the try and yields false.
     */
    public static boolean isGreatherOrEqualThan2015(String _user) {
        try {
            int iYear = Integer.parseInt(_user.substring(_user.length() - 4, _user.length()));
            if (iYear < 2015) {
                return (false);
            } else {
                return (true);
            }
        } catch (Exception e) {
            return (false);
        }
    }

    /** Checking a user's licence.
     * @param  _user - (String) User name.
     * @param  _code - (String) Code licence.
     * @param _licenceDlg - (CL_LicenceDialog)
     * @return  (boolean) - True if the code matches the user name. */
    public static boolean controlLicence(final CL_LicenceDialog _licenceDlg, final String _user, final String _code) {
        // Each sum becomes one dash-separated group of the expected code, in this order. They are
        // locals, so each call starts from zero.
        int intCodeEntered1 = 0;
        int intCodeEntered2 = 0;
        int intCodeEntered3 = 0;
        int intCodeEntered4 = 0;
        // One string holds the accepted two-letter prefixes between bar separators; the check
        // below searches it with contains.
        final String[] arrPirateUsers = new String[]{"|OR|PX|PC|PG|PE|PL|PN|PW|PM|PV|PK|PQ|"};

        String strCodeEntered = "";
        // Names of ten characters or fewer return false before any code is derived.
        if (_user.length() > 10) {
        	 // The month-year endings are tested before the plain 2014 ending below, so a name
        	 // ending 102014 takes this branch and not the next one.
        	 if (_user.endsWith("082014") || _user.endsWith("092014")
        			 || _user.endsWith("102014") || _user.endsWith("112014")
        			 || _user.endsWith("122014") || isGreatherOrEqualThan2015(_user)) {
 				for (int i0 = 0; i0 < _user.length(); i0++) {
 					final char c = _user.charAt(i0);
 					final int j = (int) c;
 					// Each character adds (code % 9) * 7 + 59, so every addend lies between 59 and
 					// 115. For 'A' (65): 65 % 9 = 2, and 2 * 7 + 59 = 73.
 					intCodeEntered1 += j % 9 * 7 + 59;
 				}
 				for (int i0 = 0; i0 < _user.length(); i0++) {
 					final char c = _user.charAt(i0);
 					final int j = (int) c;
 					intCodeEntered2 += j % 5 * 3 + 64;
 				}
 				for (int i0 = 0; i0 < _user.length(); i0++) {
 					final char c = _user.charAt(i0);
 					final int j = (int) c;
 					intCodeEntered3 += j % 7 * 8 + 83;
 				}
 				for (int i0 = 0; i0 < _user.length(); i0++) {
 					final char c = _user.charAt(i0);
 					final int j = (int) c;
 					intCodeEntered4 += j % 6 * 4 + 49;
 				}
        		 // The groups are joined with dashes, so sums 730, 700, 950 and 560 give
        		 // "730-700-950-560".
        		 strCodeEntered = intCodeEntered1 + "-" + intCodeEntered2    + "-" + intCodeEntered3    + "-" + intCodeEntered4;
        		 // Only this branch passes the joined text through CL_ABC.convert, so its codes
        		 // differ from those of the 2013/2014 branch, which uses the same sums.
        		 strCodeEntered = CL_ABC.convert(strCodeEntered);
        	 } else {
        	 
        	// Reached only after the late-2014 and 2015+ tests fail, so this covers 2013 endings
        	// and the remaining 2014 endings.
        	if (_user.endsWith("2013") || _user.endsWith("2014")) {
               for (int i0 = 0; i0 < _user.length(); i0++) {
                   final char c = _user.charAt(i0);
                   final int j = (int) c;
                   intCodeEntered1 += j % 9 * 7 + 59;
               }
               for (int i0 = 0; i0 < _user.length(); i0++) {
                   final char c = _user.charAt(i0);
                   final int j = (int) c;
                   intCodeEntered2 += j % 5 * 3 + 64;
               }
               for (int i0 = 0; i0 < _user.length(); i0++) {
                   final char c = _user.charAt(i0);
                   final int j = (int) c;
                   intCodeEntered3 += j % 7 * 8 + 83;
               }
               for (int i0 = 0; i0 < _user.length(); i0++) {
                   final char c = _user.charAt(i0);
                   final int j = (int) c;
                   intCodeEntered4 += j % 6 * 4 + 49;
               }
               strCodeEntered = intCodeEntered1 + "-" + intCodeEntered2    + "-" + intCodeEntered3    + "-" + intCodeEntered4;
        	}
        	else {
        		// Covers names ending in a month from June to December 2012.
        		if (    _user.endsWith("062012") || _user.endsWith("072012") ||
        				_user.endsWith("082012") || _user.endsWith("092012") ||
        				_user.endsWith("102012") || _user.endsWith("112012") ||
        				_user.endsWith("122012")) {
        			 for (int i0 = 0; i0 < _user.length(); i0++) {
        	                   final char c = _user.charAt(i0);
        	                   final int j = (int) c;
        	                   // "+ 9 - 8" nets to code + 1 per character. The next three loops
        	                   // likewise net to 8 * code, 3 * code + 88 and 7 * code + 27.
        	                   intCodeEntered1 += j * 1 + 9 - 8;
        	               }
        	        for (int i0 = 0; i0 < _user.length(); i0++) {
        	                   final char c = _user.charAt(i0);
        	                   final int j = (int) c;
        	                   intCodeEntered2 += j * 8 + 7 - 7;
        	               }
        	              for (int i0 = 0; i0 < _user.length(); i0++) {
        	                   final char c = _user.charAt(i0);
        	                   final int j = (int) c;
        	                   intCodeEntered3 += j * 3 + 94 - 6;
        	               }
        	               for (int i0 = 0; i0 < _user.length(); i0++) {
        	                   final char c = _user.charAt(i0);
        	                   final int j = (int) c;
        	                   intCodeEntered4 += j * 7 + 32 - 5;
        	               }
        	               strCodeEntered = intCodeEntered1 + "-" + intCodeEntered2    + "-" + intCodeEntered3    + "-" + intCodeEntered4;
        			
        		}
        		else {
        	// Fallback for every other name longer than ten characters. For 'A' (65) the four
        	// addends are 74, 527, 289 and 487.
        	for (int i0 = 0; i0 < _user.length(); i0++) {
                final char c = _user.charAt(i0);
                final int j = (int) c;
                intCodeEntered1 += j * 1 + 9;
            }
        	for (int i0 = 0; i0 < _user.length(); i0++) {
                final char c = _user.charAt(i0);
                final int j = (int) c;
                intCodeEntered2 += j * 8 + 7;
            }
           for (int i0 = 0; i0 < _user.length(); i0++) {
                final char c = _user.charAt(i0);
                final int j = (int) c;
                intCodeEntered3 += j * 3 + 94;
            }
            for (int i0 = 0; i0 < _user.length(); i0++) {
                final char c = _user.charAt(i0);
                final int j = (int) c;
                intCodeEntered4 += j * 7 + 32;
            }
            strCodeEntered = intCodeEntered1 + "-" + intCodeEntered2    + "-" + intCodeEntered3    + "-" + intCodeEntered4;
        		}
        	}
           
        }
        	 
        } else {
            return (false);
        }

        // Concatenating with "" turns a null code into the text "null", so equals is called on a
        // non-null string.
        final String strCode = _code + "";
        // A code that does not match returns false without touching any stored key.
        if (strCode.equals(strCodeEntered)) { // Control
            // A valid code whose user prefix is not in the list is treated as pirated.
            if (!arrPirateUsers[0].contains(_user.substring(0, 2))) {
                // The parameter and the pirate block are stored before the dialog appears, so the
                // block is still there at the next start even though the process ends here.
                CL_Parameters.set("TRYS", "true");
                CL_Registry.blockPirate();
                if (_licenceDlg != null) {
                    _licenceDlg.setVisible(false);
                }
                // The dialog is painted at once through update, because the thread then sleeps 30
                // seconds and exits. The return true below is therefore reached only for accepted
                // prefixes.
                final CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
                piratesDlg.setVisible(true);
                piratesDlg.update(piratesDlg.getGraphics());
                try {
                    Thread.sleep(30000);
                } catch (InterruptedException e) {
                }
                piratesDlg.setVisible(false);
                System.exit(0);
            }
            return (true);
        }
        return (false);
    }
}
