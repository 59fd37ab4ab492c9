package Upgrade;

import static Support.CL_TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;

import javax.swing.JDialog;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Help -> Last version and the start's automatic check, against the vendor stand-in.
 */
public class CL_UpgradeTest
{
	private CL_Controller ctrl = null;

	@BeforeEach
	void setUp() throws Exception
	{
		fresh();
		ctrl = controller();
		Files.createDirectories(VENDOR_FILES.resolve("UPGRADE"));
		Files.createDirectories(VENDOR_FILES.resolve("DOWNLOADS"));
		Files.writeString(VENDOR_FILES.resolve("DOWNLOADS/java_rvbpro_install.jar"), "installer");
	}

	private void serve(String _sVersion) throws Exception
	{
		Files.writeString(VENDOR_FILES.resolve("UPGRADE/rvbpro.txt"), _sVersion + "\n");
	}

	@Test
	void aHigherVersionIsOfferedAndYesDownloadsItAndKeepsTheProgramWhenItCannotBeOpened() throws Exception
	{
		serve("2099.1.0");
		// The answer is set up before the thread runs, so it is already polling when the dialog
		// shows; join yields the title and message text.
		CompletableFuture<String> question = answer("No");
		new CL_AutomaticUpgradeThread(false).join();
		assertTrue(question.join().startsWith("RVBPro 2099.1.0 A new version is available."));
		// Declining must leave the Upgrade folder without the installer.
		assertFalse(Files.exists(HERE.resolve("Upgrade/java_rvbpro_install.jar")));

		question = answer("Yes");
		// Menu 3, item 0 is Help -> Last version, so this depends on the menu order.
		ctrl.getJMenuBar().getMenu(3).getItem(0).doClick();
		question.join();
		waitFor(() -> "2099.1.0".equals(CL_Parameters.get("AUTOMATICVERSION")), 20000);
		// Joining every running upgrade thread makes sure the download has finished before the
		// file is read.
		for (Thread t : Thread.getAllStackTraces().keySet()) if (t instanceof CL_AutomaticUpgradeThread) t.join();
		assertEquals("installer", Files.readString(HERE.resolve("Upgrade/java_rvbpro_install.jar")));
		// Nothing here opens a .jar, so the program goes on instead of ending with no installer.
		assertEquals(0, exits);
	}

	@Test
	void theSameVersionSaysSoOnlyWhenAsked() throws Exception
	{
		serve("2026.0.0");
		// With the served version equal to the program's, the flag true shows no dialog at all.
		new CL_AutomaticUpgradeThread(true).join();
		assertNull(window(JDialog.class));

		CompletableFuture<String> message = answer("OK");
		new CL_AutomaticUpgradeThread(false).join();
		assertTrue(message.join().contains("You have the latest version."));
	}

	@Test
	void withNoServerNothingIsDownloaded() throws Exception
	{
		serve("2099.1.0");
		vendor(false);
		try
		{
			new CL_AutomaticUpgradeThread(false).join();
			assertNull(window(JDialog.class));
			assertFalse(Files.exists(HERE.resolve("Upgrade/rvbpro.txt")));
			assertEquals(0, exits);
		}
		finally { vendor(true); }
	}

	@Test
	void versionsAreComparedPartByPartAsNumbers() throws Exception
	{
		String sFile = HERE.resolve("version.txt").toString();
		Files.writeString(HERE.resolve("version.txt"), "2026.0.10");
		// The parts are compared as numbers, so 10 > 9 makes 2026.0.10 higher, though "10" sorts
		// before "9" as text.
		assertTrue(CL_UpgradeSoftwares.versionIsHigher(sFile, "2026.0.9"));
		assertEquals("2026.0.10", CL_UpgradeSoftwares.VERSIONUPGRADE);
		// 0 < 1 in the second part, so not higher.
		assertFalse(CL_UpgradeSoftwares.versionIsHigher(sFile, "2026.1"));
		assertFalse(CL_UpgradeSoftwares.versionIsHigher(sFile, "2026.0.10"));
	}
}
