/*
 * Checks the Options, Help and IA menus of the main window and what they leave behind for the next
 * start. Settings go through CL_Parameters and are read back either directly or through restart(),
 * which runs main again past the first-start choice and waits for the licence dialog. Menus are
 * reached by index: 1 holds the IA tools, 2 the style and language, 3 help, buying and about.
 * tearDown puts back the cross-platform look and feel, which a test may change for the whole
 * process.
 */
package Options;

import static Support.CL_TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Help.CL_AboutDialog;

import Licence.CL_LicenceDialog;
import Licence.CL_RegistryUser;

import Util.CL_Crypto;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.prefs.Preferences;

import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The Options, Help and IA menus, through CL_Controller's menu actions.
 */
public class CL_MenusTest
{
	private CL_Controller ctrl = null;

	@BeforeEach
	void setUp() throws Exception
	{
		fresh();
		ctrl = controller();
	}

	@AfterEach
	void tearDown() throws Exception
	{
		UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
	}

	private JMenu menu(int _i) { return ctrl.getJMenuBar().getMenu(_i); }

	/** Starts the program again, past the first-start choice. */
	private void restart()
	{
		// FIRSTSTART false keeps main from showing the language dialog, which no future here would
		// answer.
		CL_Parameters.set("FIRSTSTART", "false");
		CL_Application.main(new String[0]);
		waitFor(() -> window(CL_LicenceDialog.class) != null, 20000);
	}

	@Test
	void theLanguageAndStyleSavedAreUsedByTheNextStart() throws Exception
	{
		CompletableFuture<String> saved = when(w -> w instanceof CL_StyleLangDialog, w ->
		{
			// The first box takes index 1, French, and the second takes the style named here,
			// before Save.
			all(w, JComboBox.class).get(0).setSelectedIndex(1);
			all(w, JComboBox.class).get(1).setSelectedItem("Kunststoff");
			button(w, "Save").doClick();
		});
		// Saving is followed by a message saying the changes wait for the next start, and this
		// future answers it.
		CompletableFuture<String> message = answer("OK");
		menu(2).getItem(0).doClick();
		saved.join();
		assertTrue(message.join().contains("The changes apply at the next start."));

		restart();
		assertEquals("FRA", CL_Application.m_sLang);
		assertEquals("Fichier", CL_Application.m_controller.getJMenuBar().getMenu(0).getText());
		// The next start loads both the saved language and the saved look-and-feel class.
		assertEquals("com.incors.plaf.kunststoff.KunststoffLookAndFeel", UIManager.getLookAndFeel().getClass().getName());

		UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
		// After Windows is saved as the style, the next start ends up with the cross-platform look
		// and feel.
		CL_Parameters.set("STYLE", "Windows");
		restart();
		assertEquals(UIManager.getCrossPlatformLookAndFeelClassName(), UIManager.getLookAndFeel().getClass().getName());
	}

	@Test
	void eachTranslationsFileIsReadInTheEncodingOfItsOwnLanguage() throws Exception
	{
		Path languages = HERE.resolve("XML/LANGUAGES.XML");
		Files.writeString(languages, Files.readString(languages).replace("English</COUNTRY><ENCODING>UTF-8", "English</COUNTRY><ENCODING>ISO-8859-1"));
		assertEquals("ENG", CL_Application.m_sLang);
		assertEquals("About", CL_Translations.translateByID(1, "ENG"));
		assertEquals("\u00c0 propos", CL_Translations.translateByID(1, "FRA"));
	}

	@Test
	void aboutShowsTheVersionTheMaskedUserAndJava()
	{
		// The about dialog is closed inside the future, and the joined text is checked for the
		// version, java.home and the working folder.
		CompletableFuture<String> about = when(w -> w instanceof CL_AboutDialog, w -> button(w, "Close").doClick());
		menu(3).getItem(4).doClick();
		String sText = about.join();
		assertTrue(sText.contains("Version 2026.0.0"));
		assertTrue(sText.contains(System.getProperty("java.home")));
		assertTrue(sText.contains(System.getProperty("user.dir")));

		// A stored registration (user and host joined by an asterisk, shifted by 24) makes About
		// show the user cut to its first and last parts, XX12*2026, and enables the uninstall
		// button.
		Preferences.userRoot().put("ORNAMEKEY", CL_Crypto.cr("XX12-SOMEONE-2026*" + CL_RegistryUser.getLocalHostName(), 24));
		CL_AboutDialog[] dlg = new CL_AboutDialog[1];
		about = when(w -> w instanceof CL_AboutDialog, w -> { dlg[0] = (CL_AboutDialog)w; button(w, "Close").doClick(); });
		menu(3).getItem(4).doClick();
		assertTrue(about.join().contains("Registered to: XX12*2026"));
		assertTrue(button(dlg[0], "Uninstall the licence from this computer").isEnabled());
	}

	@Test
	void helpAndBuyOpenTheVendorsPages()
	{
		// Items 2 and 3 of the help menu are pressed, and the test only checks that the main
		// window stays up afterwards.
		menu(3).getItem(2).doClick();
		menu(3).getItem(3).doClick();
		assertTrue(ctrl.isVisible());
	}

	@Test
	void theIAToolsAreLocatedOnceThenStartedAndCanBeReset() throws Exception
	{
		// A new ia folder gets two empty jars whose manifest starts Support.CL_IAProbe, with
		// test-classes on the Class-Path, resolved from the working folder.
		deleteTree(HERE.resolve("ia"));
		Path folder = Files.createDirectories(HERE.resolve("ia"));
		File jar = folder.resolve("IAAssistant.jar").toFile();
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, "Support.CL_IAProbe");
		manifest.getMainAttributes().put(Attributes.Name.CLASS_PATH, new File("../test-classes/").getAbsoluteFile().toURI().toString());
		new JarOutputStream(Files.newOutputStream(jar.toPath()), manifest).close();
		File other = folder.resolve("Other.jar").toFile();
		Files.copy(jar.toPath(), other.toPath());
		File started = folder.resolve("started.txt").toFile();

		// Other.jar, identical in content, is not accepted, so the check is on the file name.
		CompletableFuture<String> chooser = choose(other);
		menu(1).getItem(0).doClick();
		chooser.join();
		assertEquals("", CL_Parameters.get("PATH_IAASSISTANT"));

		chooser = choose(jar);
		menu(1).getItem(0).doClick();
		chooser.join();
		assertEquals(jar.getPath(), CL_Parameters.get("PATH_IAASSISTANT"));
		// started.txt must come to hold the jar's folder path.
		waitFor(() -> started.length() > 0, 20000);
		assertEquals(folder.toString(), Files.readString(started.toPath()));

		started.delete();
		// With the path stored, the same item starts the tool again without a chooser.
		menu(1).getItem(0).doClick();
		waitFor(started::exists, 20000);

		// An IAVisio path the program cannot start gives a message naming it.
		CL_Parameters.set("PATH_IAVISIO", "IAVisio.jar");
		CompletableFuture<String> message = answer("OK");
		menu(1).getItem(1).doClick();
		assertTrue(message.join().contains("The program cannot be started (IAVisio.jar)"));

		CompletableFuture<String> question = answer("Yes");
		// Item 3 asks first and then clears both stored tool paths.
		menu(1).getItem(3).doClick();
		assertTrue(question.join().contains("Forget where the IA tools are?"));
		assertEquals("", CL_Parameters.get("PATH_IAASSISTANT"));
		assertEquals("", CL_Parameters.get("PATH_IAVISIO"));
	}
}
