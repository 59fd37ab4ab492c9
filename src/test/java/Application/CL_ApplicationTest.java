/*
 * Drives the program's start through CL_Application and checks each path toward the main window:
 * the first-start language choice, the demo button, the end of the trial, a wrong licence code, a
 * broken colours file and a blocked registered user. Each test starts from fresh() and reads what
 * the start leaves in CL_Application's static fields, the user Preferences and the XML folder
 * under HERE. Dialogs are answered by futures created before the click that opens them. Each end
 * of the program shows up as a SecurityException and is counted in exits.
 */
package Application;

import static Support.CL_TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import Application.Controller.CL_Controller;
import Application.Model.CL_Colors;

import Licence.CL_LicenceDialog;
import Licence.CL_RegistryUser;

import Options.CL_StartLangDialog;

import Util.CL_Crypto;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.concurrent.CompletableFuture;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The start, with its licence and trial, as CL_Application joins the classes.
 */
public class CL_ApplicationTest
{
	@BeforeEach
	void setUp() throws Exception { fresh(); }

	/** Shows the licence dialog as the start does and returns it. */
	private CL_LicenceDialog startToLicenceDialog()
	{
		new CL_Application().start();
		// The dialog is polled for up to 20000 ms rather than read at once, since it need not be
		// showing yet when start returns.
		waitFor(() -> window(CL_LicenceDialog.class) != null, 20000);
		return window(CL_LicenceDialog.class);
	}

	@Test
	void firstStartAsksTheLanguageThenDemoShowsTheMainWindowAndTheNextStartSkipsTheChoice()
	{
		// This first start shows the language dialog; index 1 is Français, and the French labels
		// checked after Save show that the choice took effect.
		CL_Application.main(new String[0]);
		CL_StartLangDialog dlgLang = window(CL_StartLangDialog.class);
		JComboBox<?> cboLang = all(dlgLang, JComboBox.class).get(0);
		assertEquals("English", cboLang.getItemAt(0));
		assertEquals("Français", cboLang.getItemAt(1));
		cboLang.setSelectedIndex(1);
		button(dlgLang, "Save").doClick();

		waitFor(() -> window(CL_LicenceDialog.class) != null, 20000);
		AbstractButton btnDemo = button(window(CL_LicenceDialog.class), "30 jour(s) - Démo");
		btnDemo.doClick();
		CL_Controller ctrl = CL_Application.m_controller;
		assertTrue(ctrl.isVisible());
		assertEquals(4, ctrl.getJMenuBar().getMenuCount());
		assertEquals("Fichier", ctrl.getJMenuBar().getMenu(0).getText());
		// Sixteen is the count of built-in colours, the same count the other tests expect after
		// restores and deletes.
		assertEquals(16, ((JComboBox<?>)field(ctrl, "cboColors")).getItemCount());

		ctrl.dispose();
		// m_sLang is set back to ENG before the second start, so reading FRA afterwards proves the
		// saved choice was loaded rather than left in memory.
		CL_Application.m_sLang = "ENG";
		CL_Application.main(new String[0]);
		assertNull(window(CL_StartLangDialog.class));
		assertEquals("FRA", CL_Application.m_sLang);
		waitFor(() -> window(CL_LicenceDialog.class) != null, 20000);
		// A new controller is built rather than the disposed one being reused.
		assertNotSame(ctrl, CL_Application.m_controller);
	}

	@Test
	void demoAfterTheTrialShowsMessage17AndEndsTheProgram()
	{
		Preferences.userRoot().put("ORKEY", "1");
		// A trial year one before the current year makes the demo button read 0 day(s) left.
		Preferences.userRoot().put("ORYEARKEY", (Calendar.getInstance().get(Calendar.YEAR) - 1) + "");
		CL_LicenceDialog dlg = startToLicenceDialog();

		CompletableFuture<String> message = answer("OK");
		// The demo click ends the program after message 17 is answered, seen here as the
		// exception, and exits counts it once.
		assertThrows(SecurityException.class, () -> button(dlg, "0 day(s) left - Demo").doClick());
		assertTrue(message.join().contains("The evaluation period is over."));
		assertEquals(1, exits);
		assertFalse(CL_Application.m_controller.isVisible());
	}

	@Test
	void registeringWithAnEmptyOrWrongCodeKeepsTheDialog()
	{
		CL_LicenceDialog dlg = startToLicenceDialog();
		AbstractButton btnSave = button(dlg, "Save");
		// No answer is prepared before this Save, so the empty fields must be refused without any
		// dialog, or the click would not return.
		btnSave.doClick();
		assertTrue(dlg.isVisible());

		// The first field takes the user and the second the code; a malformed code is refused with
		// a message, and neither isLicenceOK nor the stored name changes.
		all(dlg, JTextField.class).get(0).setText("XX12-SOMEONE-2026");
		all(dlg, JTextField.class).get(1).setText("1-2-3-4");
		CompletableFuture<String> message = answer("OK");
		btnSave.doClick();
		assertTrue(message.join().contains("The licence code is not valid."));
		assertTrue(dlg.isVisible());
		assertFalse(CL_RegistryUser.isLicenceOK);
		assertEquals("", CL_RegistryUser.getName());
	}

	@Test
	void theColoursFileIsBackedUpAndABrokenOneRestoredOrTheProgramEnded() throws Exception
	{
		CL_Colors.makeBak();
		assertArrayEquals(Files.readAllBytes(HERE.resolve("XML/COLORS.XML")), Files.readAllBytes(HERE.resolve("XML/COLORS.XML.bak")));

		Files.writeString(HERE.resolve("XML/COLORS.XML"), "<COLORS><RECORD>");
		// A truncated XML brings an error, answered with OK, and then a question, where Yes brings
		// the backup back, so selectAll again returns 16.
		CompletableFuture<String> answers = answer("OK").thenCompose(s -> answer("Yes"));
		CL_Colors.makeBak();
		answers.join();
		assertEquals(16, CL_Colors.selectAll().size());

		Files.writeString(HERE.resolve("XML/COLORS.XML"), "<COLORS><RECORD>");
		// Answering No instead ends the program at start-up, seen as the exception and a single
		// exit.
		answers = answer("OK").thenCompose(s -> answer("No"));
		assertThrows(SecurityException.class, () -> CL_Application.main(new String[0]));
		answers.join();
		assertEquals(1, exits);
	}

	@Test
	void aRegisteredUserNamedInTheConfigurationsIsBlocked() throws Exception
	{
		String sUser = "XX12-PIRATE-2026";
		// The stored name is the user and the host name joined by an asterisk and shifted with key
		// 24, the same key used for the CFG_USER entry, so the start finds this registered user
		// listed in CONFIGURATIONS.XML.
		Preferences.userRoot().put("ORNAMEKEY", CL_Crypto.cr(sUser + "*" + CL_RegistryUser.getLocalHostName(), 24));
		Files.writeString(HERE.resolve("XML/CONFIGURATIONS.XML"), "<CONFIGURATIONS><RECORD><CFG_USER>" + CL_Crypto.cr(sUser, 24) + "</CFG_USER></RECORD></CONFIGURATIONS>");

		CompletableFuture<String> message = answer("OK");
		CL_LicenceDialog dlg = startToLicenceDialog();
		assertTrue(message.join().contains("This copy is blocked."));
		// Blocking writes BLOCK under ORPIRATEKEY and leaves the licence dialog up with the main
		// window hidden.
		assertEquals("BLOCK", Preferences.userRoot().get("ORPIRATEKEY", ""));
		assertTrue(dlg.isVisible());
		assertFalse(CL_Application.m_controller.isVisible());
	}

	@Test
	void quitAndClosingTheWindowEndTheProgram()
	{
		CL_Controller ctrl = controller();
		// Item 5 of the first menu quits; it and the window's first closing listener each end the
		// program, so exits reaches 2.
		assertThrows(SecurityException.class, () -> ctrl.getJMenuBar().getMenu(0).getItem(5).doClick());
		WindowListener handler = ctrl.getWindowListeners()[0];
		assertThrows(SecurityException.class, () -> handler.windowClosing(new WindowEvent(ctrl, WindowEvent.WINDOW_CLOSING)));
		assertEquals(2, exits);
	}
}
