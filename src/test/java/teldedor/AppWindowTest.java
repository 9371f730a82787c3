/*
 * Each test builds a fresh AppWindow on the event thread and reaches the workspace panel and the
 * image panel through its tabbed pane. It then drives the Fájl and Súgó menu items by their text.
 * Items that open a modal dialog are pressed with clickLater, so the test thread stays free to
 * answer the dialog through the Gui helpers answer, choose, cancel and ok. The checks look at the
 * panels' fields and at the files written into a per-test temporary folder.
 */
package teldedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static teldedor.Gui.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/* The jobs of the Fájl and Súgó menus, through the window that AppWindow builds. */
public class AppWindowTest {

	/**
	 * Each test gets its own directory, deleted afterwards; save targets and test pictures are
	 * created there.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	AppWindow app;
	WorkspacePanel cp;
	ImagePanel ip;

	@Before
	public void start() {
		app = new AppWindow();
		// invokeAndWait returns only after the GUI is built, so the getters on the next lines find
		// existing panels.
		edt(app::createAndShowGUI);
		cp = app.getStorageTabbedPane().getWorkingAreaStoragePanel().getCoordinateSystemPanel();
		ip = app.getStorageTabbedPane().getImageEditStoragePanel().getImagePanel();
	}

	@After
	public void close() {
		// Disposing on the event thread closes this test's window, so the dialogs a later test
		// waits for are not mixed with it.
		edt(app.mainFrame::dispose);
	}

	/**
	 * Searches every menu of the bar, including submenus, and fails with an AssertionError if no
	 * item has this text.
	 */
	private JMenuItem menu(String text) {
		return menuItem(app.mainFrame.getJMenuBar(), text);
	}

	/**
	 * Index 0 is Munkalap and 1 is Képfeldolgozás; Mentés and Visszavonás act on whichever tab is
	 * selected.
	 */
	private void tab(int index) {
		edt(() -> app.getStorageTabbedPane().setSelectedIndex(index));
	}

	/**
	 * One shape of each kind the workspace file stores, in the order the expected file text lists
	 * them: point, segment, four-cornered polygon, and a circle with centre (-5,5) and radius 3.
	 */
	private List<Object> shapes() {
		List<Object> shapes = new ArrayList<Object>();
		shapes.add(new Point2D.Double(2, 3));
		shapes.add(new Line2D.Double(1, 1, 5, -4));
		shapes.add(new MyPolygon(new Point2D.Double[] { new Point2D.Double(1, 1), new Point2D.Double(8, 1),
				new Point2D.Double(8, 6), new Point2D.Double(1, 6) }, 4));
		shapes.add(new MyCircle(new Point2D.Double(-5, 5), 3));
		return shapes;
	}

	/**
	 * A black picture whose only red pixel is at (1,1), so a check of that pixel tells a loaded
	 * picture from a blank one; the file name is fixed, so each test calls this once.
	 */
	private File picture(int width, int height) throws Exception {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		image.setRGB(1, 1, Color.RED.getRGB());
		File file = tmp.newFile("kep.png");
		ImageIO.write(image, "png", file);
		return file;
	}

	@Test
	public void mainOpensTheWindowWithItsTabsAndMenus() throws Exception {
		// main builds a second window, separate from app.mainFrame; the loop waits up to 200
		// rounds of 50 ms for a showing frame with that title that is not the test's own.
		AppWindow.main(new String[0]);
		JFrame frame = null;
		for (int i = 0; i < 200 && frame == null; i++) {
			for (Frame f : Frame.getFrames())
				if (f.isShowing() && f != app.mainFrame && f.getTitle().equals("Transzformációs szoftver"))
					frame = (JFrame) f;
			Thread.sleep(50);
		}
		StorageTabbedPane tabs = all(frame.getContentPane(), StorageTabbedPane.class).get(0);
		assertEquals("Munkalap", tabs.getTitleAt(0));
		assertEquals("Képfeldolgozás", tabs.getTitleAt(1));
		assertEquals("Fájl", frame.getJMenuBar().getMenu(0).getText());
		assertEquals("Súgó", frame.getJMenuBar().getMenu(1).getText());
		// @After disposes only app.mainFrame, so the window opened by main is closed here.
		edt(frame::dispose);
	}

	@Test
	public void newWorkspaceAsksToSaveTheChangedOneThenEmptiesThePlane() {
		// The added point makes the workspace changed, which is why the menu first asks whether to
		// save.
		edt(() -> cp.addNewComponent(new Point2D.Double(2, 3)));
		clickLater(menu("Új munkalap"));
		// Igen opens the save chooser; cancelling it keeps the single point on the plane.
		answer("Igen");
		cancel();
		assertEquals("kept when the save is cancelled", 1, cp.components.size());

		clickLater(menu("Új munkalap"));
		// answer returns the dialog's title and message joined by ": "; Nem skips saving, then the
		// plane is emptied to a null list and marked unchanged.
		assertEquals("Munkamenet mentése: Szeretné menteni az előző Munkalapot? ", answer("Nem"));
		assertNull(cp.components);
		assertFalse(cp.isChanged);
	}

	@Test
	public void saveWritesTheWorkspaceItsSnapshotAndLog() throws Exception {
		edt(() -> cp.addComponentsToComponents(new ArrayList<Object>(shapes())));
		// With the Munkalap tab selected, Mentés saves the shapes rather than the picture.
		tab(0);
		clickLater(menu("Mentés"));
		// The folder nincs does not exist under the temporary root, so writing fails and the error
		// dialog appears.
		choose(new File(tmp.getRoot(), "nincs/mentes-teszt"));
		assertEquals("Mentés hiba: A fájl mentése nem sikerült.", ok());
		clickLater(menu("Mentés"));
		// The chooser gets a name without extension; the checks below find mentes-teszt.tdif and
		// mentes-teszt.png next to it.
		choose(new File(tmp.getRoot(), "mentes-teszt"));
		File log = new File("mentes-teszt.tdif.log");
		try {
			// Each shape is written as its type name, then its coordinates one per line, then "*";
			// "***" separates shapes and does not follow the last one.
			assertEquals("Point\n(2.0,3.0)\n*\n***\nLine\n(1.0,1.0)\n(5.0,-4.0)\n*\n***\n"
					+ "Polygon\n(1.0,1.0)\n(8.0,1.0)\n(8.0,6.0)\n(1.0,6.0)\n*\n***\nCircle\n(-5.0,5.0)\n3.0\n*\n***",
					Files.readString(new File(tmp.getRoot(), "mentes-teszt.tdif").toPath()));
			assertEquals(cp.getWidth(), ImageIO.read(new File(tmp.getRoot(), "mentes-teszt.png")).getWidth());
			// The log name is a relative path, so it is read from the working directory, not the
			// temporary folder.
			assertTrue(Files.readString(log.toPath()).endsWith(" mentes-teszt.tdif mentes-teszt.png"));
		} finally {
			// Deleted in finally because the log is outside the temporary folder that JUnit cleans
			// up.
			log.delete();
		}
	}

	@Test
	public void openWorkspaceBringsBackTheSavedShapes() {
		List<Object> saved = shapes();
		// Removing the segment leaves point, polygon and circle. Java writes 2e-4 as 2.0E-4, so
		// the reopened point checks that exponent notation survives the round trip.
		saved.remove(1);
		saved.set(0, new Point2D.Double(2e-4, 3));
		File file = new File(tmp.getRoot(), "munka.tdif");
		// Writes the file directly with FileSaver, without going through the menu.
		new FileSaver(file, saved, null, null).writeToFile();
		// Writing must not change the caller's list: it still holds three shapes.
		assertEquals("the saved list is kept", 3, saved.size());

		edt(() -> cp.addNewComponent(new Point2D.Double(7, 7)));
		clickLater(menu("Munkalap megnyitása"));
		answer("Igen");
		cancel();
		// Cancelling the save aborts the open as well, so no chooser appears and the plane keeps
		// only (7,7).
		assertFalse("nothing is opened when the save is cancelled", dialogShowing());
		assertEquals(List.of(new Point2D.Double(7, 7)), cp.components);

		clickLater(menu("Munkalap megnyitása"));
		answer("Nem");
		JFileChooser chooser = choose(file);

		// The open chooser's filter rejects a png, so only workspace files are offered.
		assertFalse(chooser.getFileFilter().accept(new File("kep.png")));
		// The three shapes come back in their saved order, and a freshly opened workspace counts
		// as unchanged.
		assertEquals(3, cp.components.size());
		assertEquals(new Point2D.Double(2e-4, 3), cp.components.get(0));
		assertEquals(new Point2D.Double(8, 6), ((MyPolygon) cp.components.get(1)).pontok[2]);
		assertEquals(new Point2D.Double(-5, 5), ((MyCircle) cp.components.get(2)).O);
		assertEquals(3, ((MyCircle) cp.components.get(2)).r, 0);
		assertFalse(cp.isChanged);
	}

	@Test
	public void openPictureShowsItOnKepfeldolgozas() throws Exception {
		File file = picture(40, 30);
		clickLater(menu("Kép megnyitása"));
		JFileChooser chooser = choose(file);

		// The picture chooser rejects a workspace file, the loaded picture keeps its 40-pixel
		// width and red pixel, and the Képfeldolgozás tab becomes selected.
		assertFalse(chooser.getFileFilter().accept(new File("munka.tdif")));
		assertEquals(40, ip.pictureOnPanel.getWidth());
		assertEquals(Color.RED.getRGB(), ip.pictureOnPanel.getRGB(1, 1));
		assertEquals(1, app.getStorageTabbedPane().getSelectedIndex());
	}

	@Test
	public void savePictureWritesAPngOrSaysThereIsNone() throws Exception {
		// With the Képfeldolgozás tab selected, Mentés saves the picture, and with none loaded it
		// shows the error below.
		tab(1);
		clickLater(menu("Mentés"));
		assertEquals("Mentés hiba: Nincs menthető kép", ok());

		File file = picture(40, 30);
		edt(() -> ip.setPictureOnPanel(file));
		clickLater(menu("Mentés"));
		// The name ki has no extension; the check finds ki.png, so .png is appended.
		choose(new File(tmp.getRoot(), "ki"));
		assertEquals(40, ImageIO.read(new File(tmp.getRoot(), "ki.png")).getWidth());

		// A picture opened through the menu is saved again under a second name, ki2.png.
		clickLater(menu("Kép megnyitása"));
		choose(file);
		clickLater(menu("Mentés"));
		choose(new File(tmp.getRoot(), "ki2"));
		assertTrue("a newly opened picture is saved under a new name", new File(tmp.getRoot(), "ki2.png").exists());
	}

	@Test
	public void undoRemovesTransformedShapesAndBringsBackThePicture() throws Exception {
		edt(() -> {
			cp.addNewComponent(new Point2D.Double(2, 3));
			// A 2,0,0,2 matrix fills coloringTransformedShapes; Visszavonás sets it to null and
			// leaves the one original point.
			cp.linearTransformation(2, 0, 0, 2);
		});
		tab(0);
		click(menu("Visszavonás"));
		assertNull(cp.coloringTransformedShapes);
		assertEquals(1, cp.components.size());

		File file = picture(40, 30);
		edt(() -> {
			ip.setPictureOnPanel(file);
			ip.linearTransformation("2", "0", "0", "2");
		});
		// The transformation replaces pictureOnPanel with a new image, and Visszavonás puts back
		// the very sourceImage object.
		assertNotSame(ip.sourceImage, ip.pictureOnPanel);
		tab(1);
		click(menu("Visszavonás"));
		assertSame(ip.sourceImage, ip.pictureOnPanel);
	}

	@Test
	public void exitAsksToSaveTheChangedWorkspaceThenEnds() throws Exception {
		List<Integer> status = new ArrayList<Integer>();
		// The empty checkPermission allows everything else; checkExit records the status and
		// throws, so System.exit does not end the test JVM.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int code) {
				status.add(code);
				throw new SecurityException("exit");
			}
		});
		try {
			edt(() -> cp.addNewComponent(new Point2D.Double(2, 3)));
			clickLater(menu("Kilépés"));
			answer("Mégse");
			// Mégse cancels the exit; the wait gives any exit call time to show up in status.
			Thread.sleep(500);
			assertEquals("Mégse stays", List.of(), status);

			clickLater(menu("Kilépés"));
			assertEquals("Munkamenet mentése: Szeretné menteni az előző Munkalapot? ", answer("Nem"));
			// Nem skips saving and the program exits with status 0, polled for up to 100 rounds of
			// 50 ms.
			for (int i = 0; i < 100 && status.isEmpty(); i++)
				Thread.sleep(50);
			assertEquals(List.of(0), status);
		} finally {
			// Removed in finally so later tests run without the recording security manager.
			System.setSecurityManager(null);
		}
	}

	@Test
	public void helpShowsTheTextAndSearchesIt() {
		clickLater(menu("Keresés téma címszó segítségével"));
		// waitFor searches only showing dialogs, so the help appears in a dialog.
		HelpPanel help = waitFor(HelpPanel.class);
		JTextArea text = all(help, JTextArea.class).get(0);
		JTextField entry = all(help, JTextField.class).get(0);
		String content = text.getText().toLowerCase();
		assertTrue(content.contains("munkalap"));

		edt(() -> entry.setText("kör"));
		// Typing alone highlights the matches; "kör" occurs more than once in the help text.
		assertTrue(text.getHighlighter().getHighlights().length > 1);
		// Each Keresés press moves the caret to the next match: first to the first index of "kör",
		// then to the one after it.
		click(button(help, "Keresés", 0));
		int first = content.indexOf("kör");
		assertEquals(first, text.getCaretPosition());
		click(button(help, "Keresés", 0));
		assertEquals(content.indexOf("kör", first + 1), text.getCaretPosition());

		// The entry's cancel action clears the field and removes every highlight.
		edt(() -> entry.getActionMap().get(HelpPanel.CANCEL_ACTION).actionPerformed(new ActionEvent(entry, 0, "")));
		assertEquals("", entry.getText());
		assertEquals(0, text.getHighlighter().getHighlights().length);

		// "f(x" has an unclosed bracket; it is still found as plain text rather than failing as a
		// pattern.
		edt(() -> entry.setText("f(x"));
		assertTrue("searched as written", text.getHighlighter().getHighlights().length > 0);
		// Answers the option pane still showing, which closes the help.
		ok();
	}
}
