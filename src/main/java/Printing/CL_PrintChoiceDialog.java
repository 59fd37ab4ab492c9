/*
 * A modal dialog that offers a choice between two color lists and, on Print, opens a preview of
 * the chosen list as an HTML table. The constructor builds the dialog hidden. initialize
 * re-centers it, and the caller shows it. actionPerformed reads which radio button is selected and
 * calls the matching builder. Each builder queries CL_Colors, turns every color into a table row
 * with a swatch cell, and returns a read-only JEditorPane. That pane is handed to a new
 * CL_PreviewByFrame. Cancel only hides the dialog.
 */
package Printing;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Colors;
import Application.Model.CL_Translations;

import Bean.CL_BeanColor;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.text.html.HTMLEditorKit;

public class CL_PrintChoiceDialog
    extends JDialog
    implements CL_Constants, ActionListener, Serializable
{
    // The serialVersionUID
    private static final long serialVersionUID = 4790804931016682934L;

    /**
     * Kept so the preview frame opened in actionPerformed can be given the same controller and
     * positioned against it.
     */
    private CL_Controller m_controller = null;

    private JButton m_btnPrint = null;
    private JButton m_btnCancel = null;

    /**
     * This button starts selected. actionPerformed reads only its state, so any other selection
     * falls through to the not-created list.
     */
    private JRadioButton m_radAllCreated = null;
    private JRadioButton m_radAllNotCreated = null;

    /**
     * Ctor.
     * @param _controller the controller
     */
    public CL_PrintChoiceDialog(CL_Controller _controller)
    {
        super();

        // font family and size
        this.setFont(CL_Constants.FONT_ARIAL_PLAIN_13);

        this.setTitle(CL_Translations.translateByID(39, CL_Application.m_sLang));

        this.setIconImage(Toolkit.getDefaultToolkit()
                      .getImage(CL_Path.getDefault() + "Images/perf.gif"));

        this.setModal(true);

        this.m_controller = _controller;

        // the JPanel with the GridLayout
        JPanel pnlC = new JPanel();
        // Two rows and one column with 3-pixel gaps, one radio button per row.
        pnlC.setLayout(new GridLayout(2, 1, 3, 3));
        pnlC.add(m_radAllCreated = CL_AWT.createRadioButton(CL_Constants.FONT_ARIAL_PLAIN_13,
                                                             Color.BLACK,
                                                             400,
                                                             23,
                                                             CL_Translations.translateByID(75, CL_Application.m_sLang),
                                                             true));
        pnlC.add(m_radAllNotCreated = CL_AWT.createRadioButton(CL_Constants.FONT_ARIAL_PLAIN_13,
                                                                Color.BLACK,
                                                                400,
                                                                23,
                                                                CL_Translations.translateByID(74, CL_Application.m_sLang),
                                                                false));
        this.getContentPane()
            .add(pnlC, BorderLayout.CENTER);

        // group of radio buttons so that only one choice is possible
        ButtonGroup bg = new ButtonGroup();
        // Grouping makes the two buttons mutually exclusive, which is why actionPerformed can test
        // just one of them.
        bg.add(m_radAllCreated);
        bg.add(m_radAllNotCreated);

        // the buttons for print and cancel
        JPanel pnlS = new JPanel();
        pnlS.add(m_btnPrint = CL_AWT.createButton120(this, CL_Translations.translateByID(43, CL_Application.m_sLang)));
        pnlS.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(42, CL_Application.m_sLang)));
        this.getContentPane()
            .add(pnlS, BorderLayout.SOUTH);

        // pack runs before setLocationRelativeTo, so the dialog has its final size when it is
        // centered.
        this.pack();

        this.setResizable(false);

        this.setLocationRelativeTo(_controller);

        // The dialog is built hidden. Because it is modal, a later setVisible(true) blocks its
        // caller until Print or Cancel hides it again.
        this.setVisible(false);
    }

    /**
     * Initialize.
     * @param _controller the controller
     */
    public void initialize(CL_Controller _controller)
    {
        // Only re-centers the dialog on the controller, for example after the controller window
        // has moved. It does not show the dialog.
        this.setLocationRelativeTo(_controller);
    }

    // /////////////////////////////////////////////////////////////////////////
    // private methods
    // /////////////////////////////////////////////////////////////////////////

    /**
     * Even or not.
     * @param _i the value
     * @returns true if the value is even
     */
    private boolean isEven(final int _i)
    {
        // Uses the remainder of division by 2, so 0 and 4 return true and 3 returns false. A
        // negative odd value such as -3 gives -1 and also returns false.
        if ((_i % 2) == 0)
            return true;
        else
            return false;
    }

    /**
     * @return the editor pane with the HTML content
     */
    private JEditorPane getEditorAllCreated()
    {
        // The page is assembled by string concatenation in a fixed order: a title table whose text
        // matches the first radio button, a break, a header row, then one row per created color.
        String htmlString = "<html>";

        // head
        htmlString += "<head></head>";

        // body
        htmlString += "<body>";

        // title
        htmlString += "<table><tr><td><font family='Helvetica' size='6'><b>"
                      + CL_Translations.translateByID(75, CL_Application.m_sLang)
                      + "</b></font><td></tr></table>";

        // only a break
        htmlString += "<br />";

        // table
        htmlString += "<table border='1' cellpadding='5' cellspacing='0'>";

        // table headers
        htmlString += "<tr bgcolor='rgb(128, 128, 128)'>";
        // Header labels come from translations 6 to 9 in the current language. The trailing
        // comments give their meaning.
        htmlString += "<td><font family='Helvetica'>" + CL_Translations.translateByID(6, CL_Application.m_sLang)
                      + "</font></td>"; // Name
        htmlString += "<td><font family='Helvetica'>" + CL_Translations.translateByID(7, CL_Application.m_sLang)
                      + "</font></td>"; // red
        htmlString += "<td><font family='Helvetica'>" + CL_Translations.translateByID(8, CL_Application.m_sLang)
                      + "</font></td>"; // green
        htmlString += "<td><font family='Helvetica'>" + CL_Translations.translateByID(9, CL_Application.m_sLang)
                      + "</font></td>"; // blue
        // An empty, 100-pixel-wide header cell sits above the swatch column.
        htmlString += "<td width='100'><font family='Helvetica'></font></td>"; // color
        htmlString += "</tr>";

        // Rows appear in the order this list returns. An empty list yields a table with only the
        // header row.
        ArrayList<CL_BeanColor> alColor = CL_Colors.selectAllCreated();

        CL_BeanColor bc = null;
        for (int i = 0; i < alColor.size(); i++)
        {
            // Row striping keys on the zero-based index, so the first data row (i = 0) is shaded
            // light gray, the second is plain, the third is gray again, and so on.
            bc = alColor.get(i);

            // only for even
            if (this.isEven(i))
                htmlString += "<tr bgcolor='rgb(209, 209, 209)'>";
            else
                htmlString += "<tr>";

            // values for each table row
            htmlString += "<td><font family='Helvetica'>" + bc.getColor() + "</font></td>";
            // The raw component values are printed as they stand, next to the name in the first
            // cell.
            htmlString += "<td><font family='Helvetica'>" + bc.getR() + "</font></td>";
            htmlString += "<td><font family='Helvetica'>" + bc.getG() + "</font></td>";
            htmlString += "<td><font family='Helvetica'>" + bc.getB() + "</font></td>";

            // The swatch cell's background is built from the same three components. For example, R
            // = 255, G = 128, B = 0 produces bgcolor='rgb(255,128,0)'.
            htmlString += "<td bgcolor='rgb(" + bc.getR() + "," + bc.getG() + "," + bc.getB()
                          + ")'><font family='Helvetica'></font></td>";

            htmlString += "</tr>";
        }

        htmlString += "</table>";

        // close body
        htmlString += "</body>";

        // close html
        htmlString += "</html>";

        // The HTML kit and content type are set before setText, so the string is parsed as HTML
        // and not shown as plain text. Editing is then disabled so the preview cannot be changed.
        JEditorPane editor = new JEditorPane();
        HTMLEditorKit kit = new HTMLEditorKit();
        editor.setEditorKit(kit);
        editor.setContentType("text/html;charset=utf-8");
        editor.setText(htmlString);
        editor.setEditable(false);

        return editor;
    }

    /**
     * @return the editor pane with the HTML content
     */
    private JEditorPane getEditorAllNotCreated()
    {
        // Same page layout as getEditorAllCreated. Only the title text, which matches the second
        // radio button, and the query below differ.
        String htmlString = "<html>";

        // head
        htmlString += "<head></head>";

        // body
        htmlString += "<body>";

        // title
        htmlString += "<table><tr><td><font family='Helvetica' size='6'><b>"
                      + CL_Translations.translateByID(74, CL_Application.m_sLang)
                      + "</b></font><td></tr></table>";

        // only a break
        htmlString += "<br />";

        // table
        htmlString += "<table border='1' cellpadding='5' cellspacing='0'>";

        // table headers
        htmlString += "<tr bgcolor='rgb(128, 128, 128)'>";
        htmlString += "<td><font family='Helvetica'>" + CL_Translations.translateByID(6, CL_Application.m_sLang)
                      + "</font></td>"; // Name
        htmlString += "<td><font family='Helvetica'>" + CL_Translations.translateByID(7, CL_Application.m_sLang)
                      + "</font></td>"; // red
        htmlString += "<td><font family='Helvetica'>" + CL_Translations.translateByID(8, CL_Application.m_sLang)
                      + "</font></td>"; // green
        htmlString += "<td><font family='Helvetica'>" + CL_Translations.translateByID(9, CL_Application.m_sLang)
                      + "</font></td>"; // blue
        htmlString += "<td width='100'><font family='Helvetica'></font></td>"; // color
        htmlString += "</tr>";

        // Rows follow the order of this not-created list. The striping and swatch rules are the
        // same as for the created list.
        ArrayList<CL_BeanColor> alColor = CL_Colors.selectAllNotCreated();

        CL_BeanColor bc = null;
        for (int i = 0; i < alColor.size(); i++)
        {
            bc = alColor.get(i);

            // only for even
            if (this.isEven(i))
                htmlString += "<tr bgcolor='rgb(209, 209, 209)'>";
            else
                htmlString += "<tr>";

            // values for each table row
            htmlString += "<td><font family='Helvetica'>" + bc.getColor() + "</font></td>";
            htmlString += "<td><font family='Helvetica'>" + bc.getR() + "</font></td>";
            htmlString += "<td><font family='Helvetica'>" + bc.getG() + "</font></td>";
            htmlString += "<td><font family='Helvetica'>" + bc.getB() + "</font></td>";

            htmlString += "<td bgcolor='rgb(" + bc.getR() + "," + bc.getG() + "," + bc.getB()
                          + ")'><font family='Helvetica'></font></td>";

            htmlString += "</tr>";
        }

        htmlString += "</table>";

        // close body
        htmlString += "</body>";

        // close html
        htmlString += "</html>";

        JEditorPane editor = new JEditorPane();
        HTMLEditorKit kit = new HTMLEditorKit();
        editor.setEditorKit(kit);
        editor.setContentType("text/html;charset=utf-8");
        editor.setText(htmlString);
        editor.setEditable(false);

        return editor;
    }

    // /////////////////////////////////////////////////////////////////////////
    // interface ActionListener
    // /////////////////////////////////////////////////////////////////////////

    /**
     * Action performed.
     * @param e the action event
     */
    @Override
    public void actionPerformed(final ActionEvent e)
    {
        // The event source is compared by identity with the two buttons, so events from any other
        // source are ignored.
        if (e.getSource() == m_btnPrint)
        {
            // The choice dialog is hidden first, which releases its modal block before the preview
            // frame is opened.
            this.setVisible(false);

            if (m_radAllCreated.isSelected())
            {
                // This query is used only to test for emptiness. getEditorAllCreated runs the same
                // query again to build the rows.
                ArrayList<CL_BeanColor> al = CL_Colors.selectAllCreated();
                if (al.size() > 0)
                {
                    CL_PreviewByFrame dlg = new CL_PreviewByFrame(m_controller, this.getEditorAllCreated());
                    dlg.initialize(m_controller);
                    dlg.setVisible(true);
                }
                else
                {
                    // With no created colors, an error message box with translation 44 is shown
                    // instead of a preview, and the dialog stays hidden.
                    CL_OptionPane.showMessageDialog(CL_Application.m_controller,
                                                    CL_AWT.createLabel(CL_Translations.translateByID(44,
                                                                                                     CL_Application.m_sLang)),
                                                    "RVBPro",
                                                    JOptionPane.ERROR_MESSAGE);
                }
            }
            else
            {
                // the option for the not created colors is selected
                CL_PreviewByFrame dlg = new CL_PreviewByFrame(m_controller, this.getEditorAllNotCreated());
                // The preview is created around the returned editor pane, positioned by
                // initialize, and then shown. The same three steps are used in the created-colors
                // branch.
                dlg.initialize(m_controller);
                dlg.setVisible(true);
            }
        }
        else if (e.getSource() == m_btnCancel)
        {
            // hide the dialog
            this.setVisible(false);
        }
    }
}
