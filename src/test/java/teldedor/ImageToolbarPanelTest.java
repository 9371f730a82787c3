/*
 * Each test opens the Képfeldolgozás tab of a fresh AppWindow, puts a picture straight into the
 * ImagePanel or types a matrix or formulas into the toolbar fields, and then presses Transzformál.
 * The first button takes the matrix and the second takes f and g. The tests then check the pixels
 * of the resulting picture, the panel's flags, and the text of any dialog shown.
 */
package teldedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static teldedor.Gui.*;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/* The Képfeldolgozás jobs, through its toolbar and popup menu as AppWindow builds them. */
public class ImageToolbarPanelTest {

	// the toolbar's text fields in the order of its component tree
	static final int M1 = 0, M3 = 1, M2 = 2, M4 = 3, F = 4, G = 5;
	/**
	 * Packed RGB values from getRGB, compared directly with the pixels read back.
	 */
	static final int WHITE = Color.WHITE.getRGB(), RED = Color.RED.getRGB();

	AppWindow app;
	ImagePanel ip;
	ImageToolbarPanel toolbar;
	List<JTextField> fields;

	@Before
	public void start() {
		app = new AppWindow();
		edt(app::createAndShowGUI);
		edt(() -> app.getStorageTabbedPane().setSelectedIndex(1));
		ip = app.getStorageTabbedPane().getImageEditStoragePanel().getImagePanel();
		toolbar = app.getStorageTabbedPane().getImageEditStoragePanel().getImageToolbarPanel();
		fields = all(toolbar, JTextField.class);
	}

	@After
	public void close() {
		edt(app.mainFrame::dispose);
	}

	static BufferedImage red(int width, int height) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < width; i++)
			for (int j = 0; j < height; j++)
				image.setRGB(i, j, RED);
		return image;
	}

	/**
	 * Counts white pixels, used to measure the gaps that an enlarging transformation leaves.
	 */
	static int whitePixels(BufferedImage image) {
		int white = 0;
		for (int i = 0; i < image.getWidth(); i++)
			for (int j = 0; j < image.getHeight(); j++)
				if (image.getRGB(i, j) == WHITE)
					white++;
		return white;
	}

	/**
	 * Arguments come in matrix order, while the fields lie in tree order M1, M3, M2, M4; the index
	 * constants map each entry to its field.
	 */
	private void matrix(String m1, String m2, String m3, String m4) {
		type(fields, M1, m1);
		type(fields, M2, m2);
		type(fields, M3, m3);
		type(fields, M4, m4);
	}

	@Test
	public void linearTransformationShowsTheTransformedPicture() {
		// Sets the picture directly, without the open-picture menu.
		edt(() -> ip.pictureOnPanel = red(20, 10));
		matrix("2", "0", "0", "1.5");
		click(button(toolbar, "Transzformál", 0));

		// A 20x10 picture scaled by 2 and 1.5 covers 40x15 pixels of a 600-wide result, so (10,12)
		// is red and (50,15) is white.
		assertEquals(600, ip.pictureOnPanel.getWidth());
		assertEquals(RED, ip.pictureOnPanel.getRGB(10, 12));
		assertEquals(WHITE, ip.pictureOnPanel.getRGB(50, 15));
		assertTrue(ip.isTransformed);
		assertTrue(ip.repairItem.isEnabled());
	}

	@Test
	public void linearTransformationErrors() {
		// The identity matrix is valid, so the first error comes only from having no picture.
		matrix("1", "0", "0", "1");
		clickLater(button(toolbar, "Transzformál", 0));
		assertEquals("Transzformációs hiba: Nincs transzformálható kép.", ok());

		edt(() -> ip.pictureOnPanel = red(20, 10));
		type(fields, M4, "x");
		clickLater(button(toolbar, "Transzformál", 0));
		assertEquals("Mátrix hiba: Helytelenül adta meg a mátrixot.", ok());
	}

	@Test
	public void nonlinearTransformationShrinksAWidePictureThenShowsItMapped() {
		edt(() -> ip.pictureOnPanel = red(300, 150));
		type(fields, F, "x+y");
		type(fields, G, "y*2");
		clickLater(button(toolbar, "Transzformál", 1));
		// The 300x150 picture is too wide for this transformation, and a notice says it will be
		// shrunk.
		assertTrue(ok().contains("a kép kicsinyítésre kerül"));

		assertEquals(600, ip.pictureOnPanel.getWidth());
		// With f = x+y and g = 2y, pixel (10,10) goes to (20,20), and the far corner (199,99) goes
		// to (298,198), so (300,200) stays white.
		assertEquals("(10,10) of the 200x100 picture", RED, ip.pictureOnPanel.getRGB(20, 20));
		assertEquals("beyond (199,99)", WHITE, ip.pictureOnPanel.getRGB(300, 200));
		// (5,20) would need y = 10 and x = -5, outside the picture, so it stays white.
		assertEquals(WHITE, ip.pictureOnPanel.getRGB(5, 20));
	}

	@Test
	public void nonlinearTransformationReturnsTheFinishedPicture() {
		// Calls Transformation directly: on a 40x40 picture, (10,10) maps to (20,20) and (39,39)
		// to (78,78).
		BufferedImage mapped = new Transformation().nonlinearTransformationPicture(red(40, 40), "x+y", "y*2");
		assertEquals(RED, mapped.getRGB(20, 20));
		assertEquals(RED, mapped.getRGB(78, 78));
	}

	@Test
	public void rightClickPlacesThePictureAndRepairsATransformedOne() {
		edt(() -> ip.pictureOnPanel = red(20, 10));
		// The repair item stays disabled until a transformation has happened.
		assertFalse(ip.repairItem.isEnabled());
		edt(() -> ip.dispatchEvent(new MouseEvent(ip, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON3_DOWN_MASK,
				100, 100, 1, true, MouseEvent.BUTTON3)));
		assertTrue(ip.popup.isVisible());

		// The placement items set the picture's position: bottom left gives y 550, centre gives x
		// 260 and top left gives y 10.
		click(button(ip.popup, "Kép bal alul", 0));
		assertEquals(550, ip.ycoordinate);
		click(button(ip.popup, "Kép középen", 0));
		assertEquals(260, ip.xcoordinate);
		click(button(ip.popup, "Kép bal felül", 0));
		assertEquals(10, ip.ycoordinate);

		// Doubling spreads the pixels apart, leaving white gaps; repairing fills some of them and
		// keeps the corner (3,3) red.
		matrix("2", "0", "0", "2");
		click(button(toolbar, "Transzformál", 0));
		int gaps = whitePixels(ip.pictureOnPanel);
		click(button(ip.popup, "Kép javítása", 0));
		assertTrue(whitePixels(ip.pictureOnPanel) < gaps);
		assertEquals(RED, ip.pictureOnPanel.getRGB(3, 3));
		edt(() -> ip.popup.setVisible(false));
	}
}
