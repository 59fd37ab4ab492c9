/*
 * A panel holding one label, whose text is translation 76 in the application's current language;
 * it keeps no other state or behaviour.
 */
package Printing;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Util.CL_AWT;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class CL_PreviewStatusBar
    extends JPanel
{
    private static final long serialVersionUID = -855652165993472150L;

    /**
     * Ctor.
     */
    public CL_PreviewStatusBar()
    {
        JLabel labelPrinter = CL_AWT.createLabel(CL_Translations.translateByID(76, CL_Application.m_sLang));
        this.add(labelPrinter);
    }
}
