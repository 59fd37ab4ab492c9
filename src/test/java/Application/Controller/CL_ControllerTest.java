/*
 * Checks the colour jobs of the main window built by controller(): naming, sliders, hex entry,
 * palette, pipette, adding and deleting your own colours, tiled colour windows, and export and
 * import. Private fields are reached by name through field(). A dialog opened by a click is
 * handled by a future from when() or answer() that is created before that click and joined after
 * it. Each check of the shown colour goes through assertShows, which expects the text fields,
 * sliders, hex text, swatch and selected name to agree.
 */
package Application.Controller;

import static Support.CL_TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import Application.Model.CL_Colors;

import DrameVo.CL_ColorFrame;

import Licence.CL_RegistryUser;

import java.awt.Color;
import java.awt.MenuItem;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The main window's colour jobs, through CL_Controller as the program builds it.
 */
public class CL_ControllerTest
{
	/**
	 * Set anew by setUp for each test.
	 */
	private CL_Controller ctrl = null;

	@BeforeEach
	void setUp() throws Exception
	{
		fresh();
		ctrl = controller();
	}

	private JComboBox<?> colors() { return field(ctrl, "cboColors"); }

	private JButton btn(String _sName) { return field(ctrl, _sName); }

	/** The fields, sliders, hex, swatch and name all show that colour. */
	private void assertShows(int _r, int _g, int _b, String _sHex, String _sName)
	{
		// Each component is checked against the same index of values, so red, green and blue must
		// keep this order in all three arrays.
		String[] rgb = { "txtR", "txtG", "txtB" }, scrolls = { "scrollRed", "scrollGreen", "scrollBlue" };
		int[] values = { _r, _g, _b };
		for (int i = 0; i < 3; i++)
		{
			assertEquals(values[i] + "", ((JTextField)field(ctrl, rgb[i])).getText());
			assertEquals(values[i], ((JScrollBar)field(ctrl, scrolls[i])).getValue());
		}
		// The hex text is lower-cased before comparing, so the display may use either case;
		// callers pass lower-case digits.
		assertEquals(_sHex, ((JTextField)field(ctrl, "txtHex")).getText().toLowerCase());
		assertEquals(new Color(_r, _g, _b), ((JPanel)field(ctrl, "colorPanel")).getBackground());
		// A null name expects no selection in the box, the case for values that match no named
		// colour.
		assertEquals(_sName, colors().getSelectedItem());
	}

	/** Adds a colour of the current values through the Add button; returns the refusal shown, if any. */
	private String add(String _sName, boolean _bRefused)
	{
		// The input dialog is recognised as a window with an OK button and exactly one text field;
		// the name is typed there and OK pressed.
		CompletableFuture<String> dialog = when(w -> button(w, "OK") != null && all(w, JTextField.class).size() == 1, w ->
		{
			all(w, JTextField.class).get(0).setText(_sName);
			button(w, "OK").doClick();
		});
		// A refused name brings a second dialog after the input, so its answer is chained onto the
		// first future, and the joined text is that refusal's message.
		CompletableFuture<String> refusal = _bRefused ? dialog.thenCompose(s -> answer("OK")) : dialog;
		btn("btnAdd").doClick();
		return refusal.join();
	}

	@Test
	void choosingANameShowsItsValues()
	{
		colors().setSelectedItem("Maroon");
		// Maroon is 128, 0, 0, which gives hex 800000.
		assertShows(128, 0, 0, "800000", "Maroon");
	}

	@Test
	void movingTheSlidersShowsTheValuesAndTheNameOfThatColour()
	{
		((JScrollBar)field(ctrl, "scrollRed")).setValue(0);
		((JScrollBar)field(ctrl, "scrollGreen")).setValue(128);
		((JScrollBar)field(ctrl, "scrollBlue")).setValue(128);
		// After the three moves the values equal Teal; changing blue to 100 then gives 0, 128, 100
		// and hex 008064 (0x64 is 100), which has no name.
		assertShows(0, 128, 128, "008080", "Teal");

		((JScrollBar)field(ctrl, "scrollBlue")).setValue(100);
		assertShows(0, 128, 100, "008064", null);
	}

	@Test
	void applyingAHexValueShowsItsValuesAndName()
	{
		((JTextField)field(ctrl, "txtHex")).setText("C0C0C0");
		btn("btnHex").doClick();
		// C0C0C0 gives 192 for each component, since 0xC0 is 192, and that is Silver.
		assertShows(192, 192, 192, "c0c0c0", "Silver");
	}

	@Test
	void thePaletteFillsTheColourChosenAndCancelChangesNothing()
	{
		// The chooser's window is found by the JColorChooser inside it; the colour is set before
		// OK so that OK returns it.
		CompletableFuture<String> chooser = when(w -> !all(w, JColorChooser.class).isEmpty(), w ->
		{
			all(w, JColorChooser.class).get(0).setColor(new Color(255, 255, 0));
			button(w, "OK").doClick();
		});
		btn("btnPalette").doClick();
		chooser.join();
		assertShows(255, 255, 0, "ffff00", "Yellow");

		// Cancel after choosing black must leave the yellow from the first choice in every
		// display.
		chooser = when(w -> !all(w, JColorChooser.class).isEmpty(), w ->
		{
			all(w, JColorChooser.class).get(0).setColor(Color.BLACK);
			button(w, "Cancel").doClick();
		});
		btn("btnPalette").doClick();
		chooser.join();
		assertShows(255, 255, 0, "ffff00", "Yellow");
	}

	@Test
	void thePipettePicksTheColourUnderThePointerAndEscapeCancels() throws Exception
	{
		// An undecorated purple frame at the screen's top-left corner puts 128, 0, 128 under the
		// point 100, 100 where the robot will click.
		JFrame target = new JFrame();
		target.setUndecorated(true);
		target.getContentPane().setBackground(new Color(128, 0, 128));
		target.setBounds(0, 0, 200, 200);
		target.setVisible(true);
		Robot robot = new Robot();
		robot.waitForIdle();

		btn("btnPipette").doClick();
		// Starting the pipette hides the main window and shows the picking frame held in m_frame.
		assertFalse(ctrl.isVisible());
		JFrame frmPick = field(ctrl, "m_frame");
		waitFor(frmPick::isShowing, 5000);
		// Purple is still expected after the target is gone, so the pick does not depend on the
		// target frame being on screen at the click.
		target.dispose();
		robot.waitForIdle();
		robot.mouseMove(100, 100);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// The click ends picking: the main window comes back and the picking frame hides.
		waitFor(ctrl::isVisible, 5000);
		robot.waitForIdle();
		assertFalse(frmPick.isVisible());
		assertShows(128, 0, 128, "800080", "Purple");

		btn("btnPipette").doClick();
		// Escape is sent only once the picking frame has focus, because a key pressed earlier
		// would go to another window; it must close picking and keep the last colour.
		waitFor(frmPick::isFocused, 5000);
		robot.keyPress(KeyEvent.VK_ESCAPE);
		robot.keyRelease(KeyEvent.VK_ESCAPE);
		waitFor(ctrl::isVisible, 5000);
		assertFalse(frmPick.isVisible());
		assertShows(128, 0, 128, "800080", "Purple");
	}

	@Test
	void addStoresTheNamedColourOnceAndIgnoresAnEmptyNameOrCancel()
	{
		// Navy is 0, 0, 128, so Night stores R 0 and B 128, and the count goes from 16 to 17.
		colors().setSelectedItem("Navy");
		add("Night", false);
		assertTrue(CL_Colors.existsColorName("Night"));
		assertEquals(0, CL_Colors.selectRGBByColor("Night").getR());
		assertEquals(128, CL_Colors.selectRGBByColor("Night").getB());
		assertEquals(17, CL_Colors.selectAll().size());

		// The same name again is refused with a message; an empty name and a cancelled input both
		// add nothing, so the count stays 17.
		assertTrue(add("Night", true).contains("A colour of this name already exists."));
		add("", false);
		CompletableFuture<String> cancel = answer("Cancel");
		btn("btnAdd").doClick();
		cancel.join();
		assertEquals(17, CL_Colors.selectAll().size());
	}

	@Test
	void theCreatedBoxListsYourColoursAndEnablesDelete()
	{
		CL_Colors.insert("Mine", 1, 2, 3);
		CL_Colors.insert("Other", 4, 5, 6);
		JCheckBox chkAll = field(ctrl, "chkAll");
		// The first click of chkAll makes the box list only the two inserted colours and enables
		// Delete; the second click brings back the 16 and disables it.
		chkAll.doClick();
		assertTrue(btn("btnDelete").isEnabled());
		assertEquals(2, colors().getItemCount());
		colors().setSelectedItem("Mine");
		// Delete removes the selected colour from both the box and the stored colours.
		btn("btnDelete").doClick();
		assertEquals(1, colors().getItemCount());
		assertEquals("Other", colors().getItemAt(0));
		assertFalse(CL_Colors.existsColorName("Mine"));
		chkAll.doClick();
		assertFalse(btn("btnDelete").isEnabled());
		assertEquals(16, colors().getItemCount());
	}

	@Test
	void yourColoursAreTiledInWindowsWithTheirMenu()
	{
		CompletableFuture<String> none = answer("OK");
		// With no colours of your own, arrangeAll shows a message instead of windows.
		ctrl.arrangeAll();
		assertTrue(none.join().contains("You have no colours of your own."));

		CL_Colors.insert("Mine", 1, 2, 3);
		CL_Colors.insert("Other", 4, 5, 6);
		CL_Colors.insert("Third", 7, 8, 9);
		// One window per created colour is opened, and the first is tiled at x 0.
		btn("m_btnDisplayAll").doClick();
		CL_ColorFrame first = window(CL_ColorFrame.class);
		assertEquals(3, ((java.util.List<?>)field(ctrl, "m_arlColorFrames")).size());
		assertEquals(0, first.getX());

		// Closing one window hides it, and Arrange all then shows all three again.
		click(first, "m_mnuClose");
		assertFalse(first.isVisible());
		click(first, "m_mnuArrangeAll");
		assertEquals(3, java.util.Arrays.stream(java.awt.Window.getWindows()).filter(w -> w instanceof CL_ColorFrame && w.isShowing()).count());
		CL_ColorFrame frame = window(CL_ColorFrame.class);
		// Close all hides every colour window, yet the hidden frame's menu still drives the
		// deletes below.
		click(frame, "m_mnuCloseAll");
		assertNull(window(CL_ColorFrame.class));

		// Delete on the frame removes one created colour, leaving two; Delete all asks first and,
		// on Yes, removes the rest, while the 16 built-in colours stay.
		click(frame, "m_mnuDelete");
		assertEquals(2, CL_Colors.selectAllCreated().size());
		CompletableFuture<String> question = answer("Yes");
		click(frame, "m_mnuDeleteAll");
		assertTrue(question.join().contains("Delete all your colours?"));
		assertEquals(0, CL_Colors.selectAllCreated().size());
		assertEquals(16, CL_Colors.selectAll().size());
	}

	private void click(CL_ColorFrame _frame, String _sItem)
	{
		MenuItem item = field(_frame, _sItem);
		// The colour windows' items are AWT MenuItems, which have no doClick, so an ActionEvent is
		// dispatched to the item directly.
		item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, ""));
	}

	@Test
	void exportWritesYourColoursAndImportReadsThemBackBehindTheLicence() throws Exception
	{
		CompletableFuture<String> message = answer("OK");
		// Item 1 of the File menu exports; without a licence it only shows the licence message.
		ctrl.getJMenuBar().getMenu(0).getItem(1).doClick();
		assertTrue(message.join().contains("This function needs a licence."));

		CL_RegistryUser.isLicenceOK = true;
		CL_Colors.insert("Mine", 1, 2, 3);
		// The name is chosen without an extension, but the file expected is colours.rvb, so saving
		// adds the extension.
		File file = HERE.resolve("colours").toFile();
		File written = HERE.resolve("colours.rvb").toFile();
		// A file left by an earlier run is deleted so that exists() proves this export wrote it.
		written.delete();
		CompletableFuture<String> chooser = choose(file);
		ctrl.getJMenuBar().getMenu(0).getItem(1).doClick();
		chooser.join();
		assertTrue(written.exists());

		CL_Colors.insert("Later", 4, 5, 6);
		chooser = choose(written);
		// Exporting onto the existing file asks to replace it; No keeps the file holding only
		// Mine, though Later was inserted since.
		CompletableFuture<String> keep = chooser.thenCompose(s -> answer("No"));
		ctrl.getJMenuBar().getMenu(0).getItem(1).doClick();
		assertTrue(keep.join().contains("already exists. Replace it?"));

		chooser = choose(written);
		// Item 0 imports; afterwards exactly one created colour is left, so the import replaces
		// the created colours with the file's rather than adding to them.
		ctrl.getJMenuBar().getMenu(0).getItem(0).doClick();
		chooser.join();
		assertEquals(1, CL_Colors.selectAllCreated().size());
		assertEquals(3, CL_Colors.selectRGBByColor("Mine").getB());

		File other = HERE.resolve("other.rvb").toFile();
		// A file holding a serialised Integer instead of colours is refused with an Unexpected
		// class message.
		try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(other.toPath()))) { out.writeObject(Integer.valueOf(1)); }
		chooser = choose(other);
		CompletableFuture<String> refused = chooser.thenCompose(s -> answer("OK"));
		ctrl.getJMenuBar().getMenu(0).getItem(0).doClick();
		assertTrue(refused.join().contains("Unexpected class"));
	}
}
