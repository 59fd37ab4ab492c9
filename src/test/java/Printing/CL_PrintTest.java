/*
 * Checks File -> Print, item 3 of the first menu, from the choice of colours to the preview, its
 * page setup and printing. setUp sets isLicenceOK so that printing can be reached. preview() picks
 * the program's colours, presses Print in the choice dialog and waits for the preview frame, and
 * setup() takes the first CL_PageSetupPanel inside it. Page settings are checked both on the panel
 * and in CL_Parameters, where the next preview reads them again.
 */
package Printing;

import static Support.CL_TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import Licence.CL_RegistryUser;

import java.io.File;
import java.util.concurrent.CompletableFuture;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * File -> Print: the choice, the preview with its page setup, and printing on the cups-pdf printer.
 */
public class CL_PrintTest
{
	private CL_Controller ctrl = null;

	@BeforeEach
	void setUp() throws Exception
	{
		fresh();
		ctrl = controller();
		CL_RegistryUser.isLicenceOK = true;
	}

	/** Chooses your colours or the program's in the print choice and presses Print. */
	private CompletableFuture<String> choose(boolean _bYours)
	{
		return when(w -> w instanceof CL_PrintChoiceDialog, w ->
		{
			// Radio 0 means your colours and 1 the program's.
			all(w, JRadioButton.class).get(_bYours ? 0 : 1).setSelected(true);
			button(w, "Print").doClick();
		});
	}

	private CL_PreviewByFrame preview()
	{
		CompletableFuture<String> choice = choose(false);
		ctrl.getJMenuBar().getMenu(0).getItem(3).doClick();
		choice.join();
		waitFor(() -> window(CL_PreviewByFrame.class) != null, 10000);
		return window(CL_PreviewByFrame.class);
	}

	private CL_PageSetupPanel setup(CL_PreviewByFrame _preview)
	{
		return all(_preview, CL_PageSetupPanel.class).get(0);
	}

	@Test
	void printOpensThePreviewOfTheChosenColoursOrSaysYouHaveNone()
	{
		// Your colours are chosen while none exist, so a message appears in place of a preview.
		CompletableFuture<String> choice = choose(true);
		CompletableFuture<String> none = answer("OK");
		ctrl.getJMenuBar().getMenu(0).getItem(3).doClick();
		choice.join();
		assertTrue(none.join().contains("You have no colours of your own."));
		assertNull(window(CL_PreviewByFrame.class));

		// Closing the choice dialog prints nothing and leaves no choice dialog open.
		CompletableFuture<String> cancel = answer("Close");
		ctrl.getJMenuBar().getMenu(0).getItem(3).doClick();
		cancel.join();
		assertNull(window(CL_PrintChoiceDialog.class));

		CL_PreviewByFrame preview = preview();
		assertEquals(1, setup(preview).getNumberOfPages());
		assertEquals(1, all(preview, CL_PreviewStatusBar.class).size());
		// An empty when() action only reads the preview's text, which must show the page counter.
		assertTrue(when(w -> w == preview, w -> { }).join().contains("Page 1 / 1"));
	}

	@Test
	void thePageSetupLaysThePagesOutAgainAndIsRestoredByTheNextPreview()
	{
		CL_PageSetupPanel setup = setup(preview());
		// Restoring the defaults gives A4 and stores the panel's printer as PRINTSERVICE; the
		// copies spinner stands at one, since its next value is 2.
		setup.btnRestoreDefault.doClick();
		assertEquals("Paper A4", setup.getPaperFormat());
		assertEquals(setup.getPrinterName(), CL_Parameters.get("PRINTSERVICE"));
		assertEquals(2, ((JSpinner)field(setup, "spnrCopies")).getNextValue());

		((JComboBox<?>)field(setup, "m_cboOrientation")).setSelectedItem("LANDSCAPE");
		// Landscape swaps A4's sides, so the width is 842 points, and the choice is stored at once
		// in ORIENTATION and PAPERW.
		assertEquals(842, setup.getPaper().getWidth());
		assertEquals("LANDSCAPE", CL_Parameters.get("ORIENTATION"));
		assertEquals("842", CL_Parameters.get("PAPERW"));

		setup.spnrMarginTop.setValue(1.75d);
		setup.spnrMarginBottom.setValue(1.75d);
		// Top and bottom margins of 1.75 push the content onto more than one page once applied.
		setup.btnApply.doClick();
		int iPages = setup.getNumberOfPages();
		assertTrue(iPages > 1);

		window(CL_PreviewByFrame.class).dispose();
		// The preview is opened again, and its new panel must show the orientation, paper, margin,
		// page count and copies from before.
		CL_PageSetupPanel restored = setup(preview());
		assertEquals("LANDSCAPE", restored.getOrientation());
		assertEquals(842, restored.getPaper().getWidth());
		// 126 is 1.75 times 72, so the margin is entered in inches and kept in points.
		assertEquals(126, restored.getMargins().top);
		assertEquals(iPages, restored.getNumberOfPages());
		assertEquals(2, ((JSpinner)field(restored, "spnrCopies")).getNextValue());
	}

	@Test
	void eachPaperIsTallerThanWideInPortraitAndWiderInLandscape()
	{
		CL_PageSetupPanel setup = setup(preview());
		setup.btnRestoreDefault.doClick();
		JComboBox<?> paper = field(setup, "m_cboPaper"), orientation = field(setup, "m_cboOrientation");
		// In portrait A4 is 595 by 842 and A3 is 842 by 1191; landscape swaps width and height,
		// and portrait swaps them back.
		paper.setSelectedItem("Paper A4");
		assertEquals(595, setup.getPaper().getWidth());
		assertEquals(842, setup.getPaper().getHeight());
		paper.setSelectedItem("Paper A3");
		assertEquals(842, setup.getPaper().getWidth());
		assertEquals(1191, setup.getPaper().getHeight());
		orientation.setSelectedItem("LANDSCAPE");
		assertEquals(1191, setup.getPaper().getWidth());
		orientation.setSelectedItem("PORTRAIT");
		assertEquals(842, setup.getPaper().getWidth());
		assertEquals(1191, setup.getPaper().getHeight());
	}

	@Test
	void printSendsThePagesToTheChosenPrinter()
	{
		CL_PreviewByFrame preview = preview();
		setup(preview).btnRestoreDefault.doClick();
		File folder = new File(System.getProperty("user.home"), "PDF");
		// Entries in the PDF folder of the home directory are counted before printing, so only a
		// new file, waited for up to 30 seconds, counts as the print.
		int iBefore = folder.exists() ? folder.list().length : 0;
		setup(preview).btnPrint.doClick();
		waitFor(() -> folder.exists() && folder.list().length > iBefore, 30000);
	}
}
