/*
 * Shows the licence entry dialog and decides at start-up whether to open the main window, offer
 * the evaluation or send the user to the registration pages. The constructor records the
 * evaluation start through CL_Registry.insertKEYS before reading the days left for the demo
 * button. start chooses a path from the pirate key and the stored user keys, and actionPerformed
 * handles the two buttons. Saving checks the pair with CL_Licence.controlLicence, records the
 * installation through CL_IP and compares its count with a limit from CL_IP.getMax or from digits
 * in the user name. If the count is within the limit, it stores the keys with CL_RegistryUser;
 * most failures end the process.
 */
package Licence;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IP.CL_IP;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This class makes it possible to activate the commercial version. The user must fill a user name and an activation code. At the end of this operation the main window of the RVBPro application appears on screen.
 */
public class CL_LicenceDialog extends JDialog implements ActionListener, CL_Constants {
    private static final long serialVersionUID = 8774626589910221950L;
    private JButton m_btnDemo = null;
    private JButton m_btnSave = null;
    private JTextField m_TxtUser = null;
    private JTextField m_TxtCode = null;
    /**
     * The main window, shown once the user is licensed or chooses the demo.
     */
    private CL_Controller m_controller = null;
    /**
     * Self reference passed to controlLicence so that its blocking path can hide this dialog.
     */
    private CL_LicenceDialog m_licenceDlg = null;

    /** Constructor.
     * @param _controller - (CL_Controller) */
    public CL_LicenceDialog(final CL_Controller _controller) {
        this.setFont(FONT_ARIAL_PLAIN_13);
        this.setTitle(CL_Translations.translateByID(12, CL_Application.m_sLang));
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
        // Must run before the verifyKEYS call for the demo button, which parses the stored start
        // day and year.
        CL_Registry.insertKEYS();
        m_controller = _controller;
        m_licenceDlg = this;
        final JPanel licencePane = new JPanel();
        // Two rows of two cells, filled in add order: user label and field, then code label and
        // field.
        licencePane.setLayout(new GridLayout(2, 2, 3, 3));
        licencePane.add(CL_AWT.createLabel300(CL_Translations.translateByID(13, CL_Application.m_sLang)));
        this.m_TxtUser = CL_AWT.createTextField300L();
        licencePane.add(m_TxtUser);
        licencePane.add(CL_AWT.createLabel300(CL_Translations.translateByID(14, CL_Application.m_sLang)));
        this.m_TxtCode = CL_AWT.createTextField300L();
        licencePane.add(this.m_TxtCode);
        this.getContentPane().add(licencePane, BorderLayout.CENTER);
        final JPanel pnlS = new JPanel();
        // The demo label starts with the remaining evaluation days, so 12 days gives "12 "
        // followed by the translated text. The value is read once here and not refreshed.
        m_btnDemo = CL_AWT.createButton200(this, CL_Registry.verifyKEYS() + " " + CL_Translations.translateByID(15, CL_Application.m_sLang));
        pnlS.add(m_btnDemo);
        m_btnSave = CL_AWT.createButton200(this, CL_Translations.translateByID(16, CL_Application.m_sLang));
        pnlS.add(m_btnSave);
        this.getContentPane().add(pnlS, BorderLayout.SOUTH);
        // Closing the frame ends the application instead of only hiding the dialog.
        addWindowListener(new WindowHandler());

        pack();
        setResizable(false);
        setLocationRelativeTo(null);
        // Left hidden; start decides whether it appears.
        setVisible(false);
    }

    class WindowHandler extends WindowAdapter {
        @Override
		public void windowClosing(WindowEvent e) {
            System.exit(0);
        }
    }

    /** Starting the application. */
    public void start() {
        // A stored pirate block takes precedence over stored user keys, so a blocked machine never
        // reaches the main window from start.
        if (CL_Registry.isPirate() == false) {
            // Verified user keys skip the dialog and show the main window directly.
            if (CL_RegistryUser.verifyKEYS()) {
                m_controller.setVisible(true);
            } else {
                // Browsing the site.
                if ((CL_Registry.verifyKEYS() >= 0) && (CL_Registry.verifyKEYS() < 31)) {
                    if (CL_Registry.verifyKEYS() % 10 == 0) {
                        // Where browsing is unsupported, no page opens but the dialog still
                        // appears.
                        if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                            try {
                                Desktop.getDesktop().browse(new URI("https://www.vendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang));
                                try {
                                    // Waits one second between pages; an interruption is ignored.
                                    Thread.sleep(1000);
                                } catch (final Exception e) {
                                }
                                Desktop.getDesktop().browse(new URI("https://www.vendor.example/shareware-windows-macintosh-linux-solaris-rvbpro/rvbpro.aspx?LANGUAGE=" + CL_Application.m_sLang));
                                try {
                                    Thread.sleep(1000);
                                } catch (final Exception e) {
                                }
                                Desktop.getDesktop().browse(new URI("https://www.vendor.example/downloads.aspx?LANGUAGE=" + CL_Application.m_sLang));
                                try {
                                    Thread.sleep(1000);
                                } catch (final Exception e) {
                                }
                                Desktop.getDesktop().browse(new URI("https://e-commerce-support.vendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang));
                                try {
                                    Thread.sleep(1000);
                                } catch (final Exception e) {
                                }
                                // A URI syntax or I/O failure on any page skips the remaining
                                // pages, but the dialog is still shown afterwards.
                                Desktop.getDesktop().browse(new URI("https://redirections.vendor.example/redirections.aspx?SOFTWARE=OR0&LANGUAGE=" + CL_Application.m_sLang));
                            } catch (URISyntaxException | IOException e) {
                            }
                        }
                    }
                }
                // Shown whether or not pages were opened, so the user can enter a code or pick the
                // demo.
                setVisible(true);
            }
        } else {
            // On the blocked path the same five pages open regardless of remaining days, followed
            // by message 63 and then the dialog.
            if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                try {
                    Desktop.getDesktop().browse(new URI("https://www.vendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang));
                    try {
                        Thread.sleep(1000);
                    } catch (final Exception e) {
                    }
                    Desktop.getDesktop().browse(new URI("https://www.vendor.example/shareware-windows-macintosh-linux-solaris-rvbpro/rvbpro.aspx?LANGUAGE=" + CL_Application.m_sLang));
                    try {
                        Thread.sleep(1000);
                    } catch (final Exception e) {
                    }
                    Desktop.getDesktop().browse(new URI("https://www.vendor.example/downloads.aspx?LANGUAGE=" + CL_Application.m_sLang));
                    try {
                        Thread.sleep(1000);
                    } catch (final Exception e) {
                    }
                    Desktop.getDesktop().browse(new URI("https://e-commerce-support.vendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang));
                    try {
                        Thread.sleep(1000);
                    } catch (final Exception e) {
                    }
                    Desktop.getDesktop().browse(new URI("https://redirections.vendor.example/redirections.aspx?SOFTWARE=OR0&LANGUAGE=" + CL_Application.m_sLang));
                } catch (URISyntaxException | IOException e) {
                }
            }
            CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(63, CL_Application.m_sLang)), "RVBPro", JOptionPane.INFORMATION_MESSAGE);
            setVisible(true);
        }
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Demo: the dialog is hidden first so the expiry message appears on its own.
        if (e.getSource() == m_btnDemo) {
            this.setVisible(false);
            // verifyKEYS returns 0 both when the period has run out and once the block key is
            // stored, so either case ends the application here.
            if (CL_Registry.verifyKEYS() == 0) { // Evaluation period expired.
                CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(17, CL_Application.m_sLang)), "RVBPro", JOptionPane.INFORMATION_MESSAGE);
                System.exit(0); // Exit from the application.
            }
            m_controller.setVisible(true);
        } else if (e.getSource() == m_btnSave) {
            // The trimmed text is written back so the later substring and parse calls see it
            // without spaces.
            this.m_TxtUser.setText(this.m_TxtUser.getText().trim());
            this.m_TxtCode.setText(this.m_TxtCode.getText().trim());
            // Empty fields leave the dialog open without any message.
            if (this.m_TxtUser.getText().equals("") || this.m_TxtCode.getText().equals("")) { // Control
                return;
            }
            // controlLicence may end the process itself for a rejected prefix. Reaching the body
            // therefore means the pair matched and the prefix was accepted.
            if (CL_Licence.controlLicence(m_licenceDlg, this.m_TxtUser.getText(), this.m_TxtCode.getText())) {
                // Must precede the getCount and getMax checks, which read what this registration
                // produced.
                CL_IP.install(this.m_TxtUser.getText(), this.m_TxtCode.getText());
                // Counts 999999 and 9999 are separate stop conditions. Each shows its own message
                // and exits before any key is stored.
                if (CL_IP.getCount() == 999999) {
                    CL_OptionPane.showMessageDialog(CL_Application.m_controller,  CL_AWT.createLabel(CL_Translations.translateByID(64, CL_Application.m_sLang) + " [https://activ.vendor.example/]"), "RVBPro", JOptionPane.INFORMATION_MESSAGE);
                    System.exit(0);
                }

                if (CL_IP.getCount() == 9999) {
                    CL_OptionPane.showMessageDialog(CL_Application.m_controller,  CL_AWT.createLabel(CL_Translations.translateByID(73, CL_Application.m_sLang)), "RVBPro", JOptionPane.ERROR_MESSAGE);
                    System.exit(0);
                }
                // The characters at index 2 and 3 choose the limit: "SI" or "EN" take it from
                // CL_IP.getMax, all others from the name. controlLicence has already required more
                // than ten characters.
                if (this.m_TxtUser.getText().substring(2, 4).equals("SI") || this.m_TxtUser.getText().substring(2, 4).equals("EN")) {
                    if (CL_IP.getMax() == 9999) {
                        CL_OptionPane.showMessageDialog((JFrame) null,  CL_AWT.createLabel(CL_Translations.translateByID(73, CL_Application.m_sLang)), "RVBPro", JOptionPane.ERROR_MESSAGE);
                        System.exit(0);
                    }
                    // Activation succeeds while the count does not exceed the maximum; count 3
                    // with maximum 5 stores the keys and reports "3/5".
                    if (CL_IP.getCount() <= CL_IP.getMax()) {
                        CL_RegistryUser.insertKEYS(this.m_TxtUser.getText(), this.m_TxtCode.getText());
                        // Storing the user keys and clearing the pirate key together lets the next
                        // start go straight to the main window.
                        CL_Registry.unblockPirate();
                        CL_OptionPane.showMessageDialog((JFrame) null,  CL_AWT.createLabel(CL_Translations.translateByID(54, CL_Application.m_sLang)), "RVBPro", JOptionPane.INFORMATION_MESSAGE);
                        CL_OptionPane.showMessageDialog((JFrame) null,  CL_AWT.createLabel(CL_Translations.translateByID(72, CL_Application.m_sLang) + " " + CL_IP.getCount() + "/" + CL_IP.getMax()), "RVBPro", JOptionPane.INFORMATION_MESSAGE);
                        this.setVisible(false);
                        m_controller.setVisible(true);
                    } else {
                        CL_OptionPane.showMessageDialog((JFrame) null,  CL_AWT.createLabel(CL_Translations.translateByID(69, CL_Application.m_sLang) + " [" + CL_IP.getCount() + " > " + CL_IP.getMax() + "]"), "RVBPro", JOptionPane.ERROR_MESSAGE);
                        System.exit(0);
                    }
                } else {
                    // A count of zero or less is rejected before the name is parsed.
                    if (CL_IP.getCount() > 0) {
                        // The limit is the integer between index 2 and the first dash, so a name
                        // starting "XX25-" gives 25.
                        if (CL_IP.getCount() <= Integer.parseInt(this.m_TxtUser.getText().substring(2, this.m_TxtUser.getText().indexOf("-")))) {
                            CL_RegistryUser.insertKEYS(this.m_TxtUser.getText(), this.m_TxtCode.getText());
                            CL_Registry.unblockPirate();

                            CL_OptionPane.showMessageDialog((JFrame) null,  CL_AWT.createLabel(CL_Translations.translateByID(54, CL_Application.m_sLang)), "RVBPro", JOptionPane.INFORMATION_MESSAGE);
                            // Reports the activations left; limit 25 with count 3 shows 22.
                            CL_OptionPane.showMessageDialog((JFrame) null,  CL_AWT.createLabel(CL_Translations.translateByID(68, CL_Application.m_sLang) + " " + (Integer.parseInt(this.m_TxtUser.getText().substring(2, this.m_TxtUser.getText().indexOf("-"))) - CL_IP.getCount())), "RVBPro", JOptionPane.INFORMATION_MESSAGE);
                            CL_OptionPane.showMessageDialog((JFrame) null,  CL_AWT.createLabel(CL_Translations.translateByID(70, CL_Application.m_sLang)), "RVBPro", JOptionPane.INFORMATION_MESSAGE);
                            this.setVisible(false);
                            m_controller.setVisible(true); // The main form.
                        } else {
                            CL_OptionPane.showMessageDialog((JFrame) null,  CL_AWT.createLabel(CL_Translations.translateByID(69, CL_Application.m_sLang)), "RVBPro", JOptionPane.ERROR_MESSAGE);
                            System.exit(0);
                        }
                    } else {
                        CL_OptionPane.showMessageDialog((JFrame) null,  CL_AWT.createLabel(CL_Translations.translateByID(69, CL_Application.m_sLang)), "RVBPro", JOptionPane.ERROR_MESSAGE);
                        System.exit(0);
                    }
                }
            } else {
                // A pair that does not match leaves the dialog open with message 55 so the user
                // can retry.
                CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(55, CL_Application.m_sLang)), "RVBPro", JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }
}
