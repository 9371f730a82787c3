/*
 * Each test builds a fresh AppWindow and collects the Munkalap toolbar's text fields in tree
 * order, addressed through the index constants. It types shapes, a function graph, a matrix or
 * formulas into those fields and presses Kirajzol or Transzformál; the first button of each pair
 * is for shapes or the matrix, the second for the graph or f and g. The checks read the workspace
 * panel's component list, its maps of transformed shapes with their colours, its popup settings
 * and the dialogs shown.
 */
package teldedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static teldedor.Gui.*;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/* The Munkalap's jobs, through its toolbar as AppWindow builds it. */
public class WorkspaceToolbarPanelTest {

	// the toolbar's text fields in the order of its component tree
	static final int POINT = 0, SEGMENT_START = 1, CIRCLE_CENTER = 2, QUAD1 = 3, QUAD3 = 4, SEGMENT_END = 5,
			RADIUS = 6, QUAD2 = 7, QUAD4 = 8, FUNCTION = 9, M11 = 10, M21 = 11, M12 = 12, M22 = 13, F = 14, G = 15;
	// its colour buttons: red, blue, green, orange for the linear, then blue, red, green, orange for the nonlinear
	static final int LIN_GREEN = 2, NONLIN_RED = 5;

	AppWindow app;
	WorkspacePanel cp;
	WorkspaceToolbarPanel toolbar;
	List<JTextField> fields;

	@Before
	public void start() {
		app = new AppWindow();
		edt(app::createAndShowGUI);
		cp = app.getStorageTabbedPane().getWorkingAreaStoragePanel().getCoordinateSystemPanel();
		toolbar = app.getStorageTabbedPane().getWorkingAreaStoragePanel().getCoordinateSystemToolbarPanel();
		fields = all(toolbar, JTextField.class);
	}

	@After
	public void close() {
		edt(app.mainFrame::dispose);
	}

	/**
	 * Fills every shape field and presses the first Kirajzol; the shapes are added as point,
	 * segment, circle, then quadrilateral.
	 */
	private void drawShapes() {
		type(fields, POINT, "(2,3)");
		type(fields, SEGMENT_START, "(1,1)");
		type(fields, SEGMENT_END, "(5,-4)");
		type(fields, CIRCLE_CENTER, "(-5,5)");
		type(fields, RADIUS, "3");
		drawQuad();
		click(button(toolbar, "Kirajzol", 0));
	}

	/**
	 * The rectangle with corners (1,1), (8,1), (8,6), (1,6).
	 */
	private void drawQuad() {
		type(fields, QUAD1, "(1,1)");
		type(fields, QUAD2, "(8,1)");
		type(fields, QUAD3, "(8,6)");
		type(fields, QUAD4, "(1,6)");
	}

	@Test
	public void kirajzolDrawsEachShapeOnThePlane() {
		drawShapes();

		assertEquals(new Point2D.Double(2, 3), cp.components.get(0));
		assertEquals(new Point2D.Double(5, -4), ((Line2D.Double) cp.components.get(1)).getP2());
		assertEquals(3, ((MyCircle) cp.components.get(2)).r, 0);
		assertEquals(new Point2D.Double(8, 6), ((MyPolygon) cp.components.get(3)).pontok[2]);
		assertTrue(cp.isChanged);

		// Paints the panel into an image; a low blue channel marks a drawn line. At 10 pixels per
		// unit from the centre, (4,1) on the lower side lies at ox+40, oy-10, and the segment's
		// middle (3,-1.5) at ox+30, oy+15.
		BufferedImage shot = new BufferedImage(cp.getWidth(), cp.getHeight(), BufferedImage.TYPE_INT_RGB);
		edt(() -> cp.paint(shot.createGraphics()));
		int ox = cp.getWidth() / 2, oy = cp.getHeight() / 2;
		assertTrue("the quadrilateral's lower side", (shot.getRGB(ox + 40, oy - 10) & 0xff) < 128);
		assertTrue("the segment's middle", (shot.getRGB(ox + 30, oy + 15) & 0xff) < 128);
	}

	@Test
	public void wronglyWrittenPointGivesItsErrorDialog() {
		// A point without brackets is rejected, and nothing is added, so the list stays null.
		type(fields, POINT, "2,3");
		clickLater(button(toolbar, "Kirajzol", 0));
		assertTrue(ok().startsWith("Pontfelviteli hiba: Helytelenül adta meg a pontot."));
		assertNull(cp.components);
	}

	@Test
	public void functionIsDrawnOverMinus70To70() {
		type(fields, FUNCTION, "x^2");
		click(button(toolbar, "Kirajzol", 1));

		List<Point2D.Double> graph = ((MyFunction) cp.components.get(0)).pointList;
		// The graph is sampled from x = -70 to 70; the stored y at x = 0.5 is 0.3, not 0.25.
		assertEquals(new Point2D.Double(-70, 4900), graph.get(0));
		assertEquals(new Point2D.Double(70, 4900), graph.get(graph.size() - 1));
		assertTrue(graph.contains(new Point2D.Double(0.5, 0.3)));

		type(fields, FUNCTION, "sqrt(x)");
		click(button(toolbar, "Kirajzol", 1));
		// sqrt has no points for negative x, so the graph starts at (0,0).
		assertEquals("no points where it is undefined", new Point2D.Double(0, 0),
				((MyFunction) cp.components.get(1)).pointList.get(0));
	}

	@Test
	public void decimalMatrixDrawsTheTransformedShapesInTheChosenColour() {
		type(fields, POINT, "(2,3)");
		drawQuad();
		click(button(toolbar, "Kirajzol", 0));
		// A 0.5,0,0,2 matrix halves x and doubles y: (2,3) becomes (1,6), and corner (8,6) becomes
		// (4,12).
		type(fields, M11, "0.5");
		type(fields, M12, "0");
		type(fields, M21, "0");
		type(fields, M22, "2");
		click(all(toolbar, JRadioButton.class).get(LIN_GREEN));
		click(button(toolbar, "Transzformál", 0));

		assertEquals(Color.GREEN, cp.coloringTransformedShapes.get(new Point2D.Double(1, 6)));
		for (Object shape : cp.coloringTransformedShapes.keySet())
			if (shape instanceof MyPolygon)
				assertEquals(new Point2D.Double(4, 12), ((MyPolygon) shape).pontok[2]);
	}

	@Test
	public void linearTransformationErrors() {
		type(fields, M11, "1");
		type(fields, M12, "0");
		type(fields, M21, "0");
		type(fields, M22, "1");
		clickLater(button(toolbar, "Transzformál", 0));
		assertEquals("Transzformációs hiba: Nincs transzformálható alakzat", ok());

		// A letter in the matrix fails parsing, which gives a different dialog from having no
		// shapes.
		type(fields, M22, "a");
		clickLater(button(toolbar, "Transzformál", 0));
		assertEquals("Mátrix hiba: Helytelenül adta meg a mátrixot.", ok());
	}

	@Test
	public void nonlinearTransformationMapsEveryShape() {
		drawShapes();
		type(fields, FUNCTION, "x");
		click(button(toolbar, "Kirajzol", 1));
		// With f = x+y and g = y, point (2,3) becomes (5,3), and the corners (1,1) and (8,6)
		// become (2,1) and (14,6).
		type(fields, F, "x+y");
		type(fields, G, "y");
		click(all(toolbar, JRadioButton.class).get(NONLIN_RED));
		click(button(toolbar, "Transzformál", 1));

		int lines = 0, shapes = 0;
		boolean quad = false;
		for (Object shape : cp.coloringNonLinTransformedShapes.keySet()) {
			assertEquals(Color.RED, cp.coloringNonLinTransformedShapes.get(shape));
			if (shape instanceof TransformedLine)
				lines++;
			if (shape instanceof TransformedShape) {
				shapes++;
				List<Point2D.Double> points = ((TransformedShape) shape).shape;
				quad |= points.contains(new Point2D.Double(2, 1)) && points.contains(new Point2D.Double(14, 6));
			}
		}
		assertTrue(cp.coloringNonLinTransformedShapes.containsKey(new Point2D.Double(5, 3)));
		// The segment becomes a TransformedLine; the circle, quadrilateral and graph each become a
		// TransformedShape.
		assertEquals(1, lines);
		assertEquals("circle, quadrilateral and graph", 3, shapes);
		assertTrue("the quadrilateral's corners mapped", quad);
	}

	@Test
	public void nonlinearTransformationErrors() {
		type(fields, POINT, "(2,3)");
		click(button(toolbar, "Kirajzol", 0));
		// Unbalanced brackets are reported with the name of the formula they are in: f for "(x+y",
		// g for "y)".
		type(fields, F, "(x+y");
		type(fields, G, "y");
		clickLater(button(toolbar, "Transzformál", 1));
		assertEquals("Zárójel hiba: Hibás zárójelezés f(x,y) megadásakor.", ok());

		type(fields, F, "x");
		type(fields, G, "y)");
		clickLater(button(toolbar, "Transzformál", 1));
		assertEquals("Zárójel hiba: Hibás zárójelezés g(x,y) megadásakor.", ok());

		// A formula ending in an operator is rejected, and no nonlinear result map is made.
		type(fields, G, "y+");
		clickLater(button(toolbar, "Transzformál", 1));
		assertEquals("Transzformációs hiba: Hibás bemenet", ok());
		assertNull(cp.coloringNonLinTransformedShapes);
	}

	/**
	 * Sets the text one character at a time and calls each key listener's keyReleased, sending
	 * VK_BACK_SPACE for '\b'. It returns the text as the listeners left it.
	 */
	private String typeKeys(JTextField field, String keys) {
		edt(() -> {
			for (char c : keys.toCharArray()) {
				String text = field.getText();
				field.setText(c == '\b' ? text.substring(0, text.length() - 1) : text + c);
				for (KeyListener l : field.getKeyListeners())
					l.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0,
							c == '\b' ? KeyEvent.VK_BACK_SPACE : KeyEvent.VK_UNDEFINED, c));
			}
		});
		return field.getText();
	}

	@Test
	public void formulaFieldsKeepOnlyWhatAFormulaAllows() {
		// A second x right after x is dropped, z is dropped, and typing sin adds its bracket.
		assertEquals("a second x is dropped", "x+y", typeKeys(fields.get(F), "xx+y"));
		assertEquals("z is dropped, sin gets its bracket", "sin(", typeKeys(fields.get(G), "zsin"));
		// After two backspaces leave "x", a typed z is still dropped, so filtering goes on from
		// the shortened text.
		assertEquals("still checked after backspaces", "x", typeKeys(fields.get(F), "\b\bz"));
		assertEquals("no letter after a digit", "sin(2", typeKeys(fields.get(G), "2z"));
	}

	@Test
	public void rightClickOpensGridAndZoomMenu() {
		// A right-button press opens the popup holding the grid and zoom items.
		edt(() -> cp.dispatchEvent(new MouseEvent(cp, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON3_DOWN_MASK,
				100, 100, 1, true, MouseEvent.BUTTON3)));
		assertTrue(cp.popup.isVisible());

		click(button(cp.popup, "Rácsozás be", 0));
		assertTrue(cp.isgrid);
		click(button(cp.popup, "Rácsozás ki", 0));
		assertFalse(cp.isgrid);
		click(button(cp.popup, "Nagyítás", 0));
		// rateSpace is static, so it is shared by every panel: Nagyítás sets 100 and Kicsinyítés
		// sets 10.
		assertEquals(100, WorkspacePanel.rateSpace);
		click(button(cp.popup, "Kicsinyítés", 0));
		assertEquals(10, WorkspacePanel.rateSpace);
		edt(() -> cp.popup.setVisible(false));
	}
}
