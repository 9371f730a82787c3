/*
 * Builds a vertical side panel of input forms that turn typed text into drawing and transformation
 * requests on the WorkspacePanel given to the constructor. The constructor creates every field,
 * button and color choice as a local variable. It stacks the sub-panels with BoxLayout and wires
 * anonymous listeners that check the text against regular expressions before calling
 * cp.addNewComponent, cp.linearTransformation, cp.nonlinearTransformation or the two color
 * setters. Point text of the form (x,y) is turned into coordinates by stringToPoint with the help
 * of isSzam. createColorImage supplies the solid swatch icons for both color palettes.
 */
package teldedor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class WorkspaceToolbarPanel extends JPanel{

	private static final long serialVersionUID = 2599114988248523223L;
	/**
	 * Workspace that receives every shape, function, transformation and color request; assigned
	 * once in the constructor.
	 */
	private final WorkspacePanel cp;
	/**
	 * Accepts a point only as the whole text "(x,y)" with no spaces: each coordinate has an
	 * optional leading minus, at least one digit, then an optional dot and more digits. For
	 * example "(3.25,-1)" and "(4.,0)" match, while "( 3,4)", "(.5,1)" and "(1e2,0)" do not.
	 * stringToPoint relies on this shape.
	 */
	String regex  ="\\(-?[0-9]+\\.?[0-9]*,-?[0-9]+\\.?[0-9]*\\)";
	
	/*Konstruktor, főbb elemekkel*/
	public WorkspaceToolbarPanel(WorkspacePanel cp){
		this.cp = cp;
		setOpaque(true);
		// Sets the width hint of the toolbar column to 250; the filler panel at the end uses the
		// same width.
		setPreferredSize(new Dimension(250,560));
		
		//Első sor
		JLabel titleLabel = new JLabel("Alakzat rajzolás");
		
		//Alakzat rajzolása panel 5 sora
		/*Pont panel*/
		JLabel pointLabel = new JLabel("Pont: ");
		pointLabel.setToolTipText("Pont megadása (x,y) formában.");
		// The input fields are final so the anonymous listeners below can read their text when a
		// button is clicked.
		final JTextField pointField = new JTextField();

		
		/*Szakasz panel*/
		JLabel segmentLabel = new JLabel("Szakasz: ");
		segmentLabel.setToolTipText("Egyenes megadása két pont segítségével. (x1,y1) (x2,y2)");
		final JTextField segmentStartField = new JTextField();
		segmentStartField.setToolTipText("Pont megadása (x,y) formában.");
		final JTextField segmentEndField = new JTextField();
		segmentEndField.setToolTipText("Pont megadása (x,y) formában.");
		
		/*Kör panel*/
		JLabel circleLabel = new JLabel("Kör: ");
		circleLabel.setToolTipText("Kör megadása középpontja és sugara alapján.");
		final JTextField circleCenterField = new JTextField();
		circleCenterField.setToolTipText("Pont megadása (x,y) formában.");
		final JTextField circleRadiusField = new JTextField();
		circleRadiusField.setToolTipText("Sugár megadása.");
		
		/*Négyszög panel*/
		JLabel quadLabel = new JLabel("Négyszög: ");
		quadLabel.setToolTipText("Négyszög megadása 4 csúcsa alapján.");
		final JTextField quadPoint1Field = new JTextField();
		quadPoint1Field.setToolTipText("Pont megadása (x,y) formában.");
		final JTextField quadPoint2Field = new JTextField();
		quadPoint2Field.setToolTipText("Pont megadása (x,y) formában.");
		final JTextField quadPoint3Field = new JTextField();
		quadPoint3Field.setToolTipText("Pont megadása (x,y) formában.");
		final JTextField quadPoint4Field = new JTextField();
		quadPoint4Field.setToolTipText("Pont megadása (x,y) formában.");
		
		//A rajzolásra szolgáló gomb
		JButton drawShapeButton = new JButton();
		drawShapeButton.setText("Kirajzol");
		// Handles the four shape groups one after another and independently, so one click can add
		// a point, a segment, a circle and a quadrilateral together. A bad group shows its own
		// error dialog but does not stop the later groups. The fields are not cleared, so clicking
		// again adds the same shapes again.
		drawShapeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//Pont rajzolása
				if(!pointField.getText().equals("")) {
					if(pointField.getText().matches(regex)) {
						Point2D.Double point = stringToPoint(pointField.getText());
						cp.addNewComponent(point);
					}
					else {
						JOptionPane.showMessageDialog(cp,
							    "Helytelenül adta meg a pontot.\nA Pontot (x,y) alakban adja meg.",
							    "Pontfelviteli hiba",
							    JOptionPane.ERROR_MESSAGE);
					}
				}
				//Szakasz rajzolása
				if(!segmentStartField.getText().equals("") && !segmentEndField.getText().equals("")) {
					if(segmentStartField.getText().matches(regex) && segmentEndField.getText().matches(regex)) {
						Point2D.Double P1 = stringToPoint(segmentStartField.getText());
						Point2D.Double P2 = stringToPoint(segmentEndField.getText());
						
						// Each endpoint has already been rounded to one decimal by stringToPoint
						// before the line is built.
						cp.addNewComponent(new Line2D.Double(P1,P2));
					}
					else {
						JOptionPane.showMessageDialog(cp,
							    "Helytelenül adta meg a szakasz pontjait.\nA Pontot (x,y) alakban adja meg.",
							    "Pontfelviteli hiba",
							    JOptionPane.ERROR_MESSAGE);
					}
				}
				//Kör rajzolása
				if(!circleCenterField.getText().equals("") && !circleRadiusField.getText().equals("")) {
					// The radius pattern has no minus sign, so a negative radius is rejected with
					// the error dialog, while "0" is accepted as a radius of zero.
					if(circleCenterField.getText().matches(regex) && circleRadiusField.getText().matches("[0-9]+\\.?[0-9]*")) {
						Point2D.Double P = stringToPoint(circleCenterField.getText());
						double r = Double.parseDouble(circleRadiusField.getText());
						// Rounds the radius to one decimal place: 2.46 becomes Math.round(24.6) =
						// 25, then 25/10 = 2.5.
						r = Math.round(r*10d)/10d;
						cp.addNewComponent(new MyCircle(P,r));
					}
					else {
						JOptionPane.showMessageDialog(cp,
							    "Helytelenül adta meg a kör adatait.\nA Pontot (x,y) alakban adja meg, a sugár egy valós szám.",
							    "Adatfelviteli hiba",
							    JOptionPane.ERROR_MESSAGE);
					}
				}
				//Négyszög rajzolása
				if(!quadPoint1Field.getText().equals("") && !quadPoint2Field.getText().equals("") && !quadPoint3Field.getText().equals("") && !quadPoint4Field.getText().equals("")) {
					if(quadPoint1Field.getText().matches(regex) && quadPoint2Field.getText().matches(regex) && quadPoint3Field.getText().matches(regex) && quadPoint4Field.getText().matches(regex)) {
						Point2D.Double P1 = stringToPoint(quadPoint1Field.getText());
						Point2D.Double P2 = stringToPoint(quadPoint2Field.getText());
						Point2D.Double P3 = stringToPoint(quadPoint3Field.getText());
						Point2D.Double P4 = stringToPoint(quadPoint4Field.getText());
						
						Point2D.Double[] polygonpoints = new Point2D.Double[]{P1, P2, P3, P4};
						// Vertices are passed in field order P1, P2, P3, P4. In the grid P1 and P2
						// share the top row and P3 and P4 the row below, so the polygon connects
						// the points in that reading order.
						cp.addNewComponent(new MyPolygon(polygonpoints,polygonpoints.length));
					}
					else {
						JOptionPane.showMessageDialog(cp,
							    "Helytelenül adta meg a négyszög csúcsait.\nA Pontot (x,y) alakban adja meg.",
							    "Pontfelviteli hiba",
							    JOptionPane.ERROR_MESSAGE);
					}
				}
				// Repaints once after all groups, whether or not any shape was added.
				cp.repaint();
			}
		});
		
		/*Egy panelbe raktuk az alakzat rajzoláshoz szükséges panelátb*/
		JPanel shapePanel = new JPanel();
		shapePanel.setOpaque(true);
		GroupLayout shapeLayout = new GroupLayout(shapePanel);
		shapePanel.setLayout(shapeLayout);
		shapeLayout.setAutoCreateGaps(true);
		shapeLayout.setAutoCreateContainerGaps(true);
		
		// Three columns: the labels and the draw button, then the first field of each row (with
		// quadPoint3Field under quadPoint1Field), then the second field of each row.
		shapeLayout.setHorizontalGroup( shapeLayout.createSequentialGroup()
				.addGroup(shapeLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(pointLabel)
						.addComponent(segmentLabel)
						.addComponent(circleLabel)
						.addComponent(quadLabel)
						.addComponent(drawShapeButton)
					)
				.addGroup(shapeLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(pointField)
						.addComponent(segmentStartField)
						.addComponent(circleCenterField)
						.addComponent(quadPoint1Field)
						.addComponent(quadPoint3Field)
					)
				.addGroup(shapeLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(segmentEndField)
						.addComponent(circleRadiusField)
						.addComponent(quadPoint2Field)
						.addComponent(quadPoint4Field)
					)
			);
			// Rows run point, segment, circle, quad P1/P2, quad P3/P4, then the button.
			// GroupLayout requires each component to appear in both the horizontal and the
			// vertical group, so a field added to one must also be added to the other.
			shapeLayout.setVerticalGroup( shapeLayout.createSequentialGroup()
				.addGroup(shapeLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(pointLabel)
						.addComponent(pointField)
					)
				.addGroup(shapeLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(segmentLabel)
						.addComponent(segmentStartField)
						.addComponent(segmentEndField)
					)
				.addGroup(shapeLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(circleLabel)
						.addComponent(circleCenterField)
						.addComponent(circleRadiusField)
					)
				.addGroup(shapeLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(quadLabel)
						.addComponent(quadPoint1Field)
						.addComponent(quadPoint2Field)
					)
				.addGroup(shapeLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(quadPoint3Field)
						.addComponent(quadPoint4Field)
					)
				.addComponent(drawShapeButton)
			);
		
		//Függvény rajzolása
		JLabel functionLabel = new JLabel("Függvény: ");
		final JTextField functionField = new JTextField();
		functionField.setToolTipText("Függvény megadása x ismeretlen használatával.");
		
		JButton drawFunctionButton = new JButton();
		drawFunctionButton.setText("Kirajzol");
		drawFunctionButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The only check is that the field is non-empty; the formula text is handed to
				// MyFunction unparsed, with -70 and 70 as the other two arguments, and is echoed
				// to standard output first.
				if(!functionField.getText().equals("")) {
					System.out.println(functionField.getText());
					cp.addNewComponent(new MyFunction(functionField.getText(),-70,70));
				}	
				// Repaints even when the field was empty and nothing was added.
				cp.repaint();
			}
		});
		
		/*Egy panelbe raktuk a függvénygrafikon megadására szükséges mezőket*/
		JPanel functionPanel = new JPanel();
		functionPanel.setOpaque(true);
		GroupLayout functionLayout = new GroupLayout(functionPanel);
		functionPanel.setLayout(functionLayout);
		functionLayout.setAutoCreateGaps(true);
		functionLayout.setAutoCreateContainerGaps(true);
		
		functionLayout.setHorizontalGroup(functionLayout.createSequentialGroup()
				.addGroup(functionLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(functionLabel)
						.addComponent(drawFunctionButton)
					)
				.addComponent(functionField)
			);
		functionLayout.setVerticalGroup( functionLayout.createSequentialGroup()
				.addGroup(functionLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(functionLabel)
						.addComponent(functionField)
					)
				.addComponent(drawFunctionButton)
			);
		
		//Címsor Transzformáció
		JLabel transformLabel = new JLabel("Transzformáció");
		
		//Lineáris transzformáció
		JLabel linearTransformLabel = new JLabel("Lineáris transzformáció");
				
		/*Mátrix panel*/
		JLabel matrixLabel = new JLabel("Mátrix: ");
		// The matrix is laid out as 11 and 12 in the top row and 21 and 22 below, matching the
		// order of the arguments passed to linearTransformation.
		final JTextField matrixField11 = new JTextField();
		final JTextField matrixField12 = new JTextField();
		final JTextField matrixField21 = new JTextField();
		final JTextField matrixField22 = new JTextField();
	
		//Linearis transzformáció gombja
		JButton linearTransformButton = new JButton();
		linearTransformButton.setText("Transzformál");	
		
		//Lineáris transzformáció panelének színei
		JPanel storagePanelForTheColorsOfLinTransf = new JPanel(); //Színeknek tároló panel
		storagePanelForTheColorsOfLinTransf.setOpaque(true);
		 
		FlowLayout  layoutforThePalette = new FlowLayout();
		storagePanelForTheColorsOfLinTransf.setLayout(layoutforThePalette);	 
		
		// Each radio button shows a 16 by 16 solid swatch from createColorImage instead of a text
		// label.
		final	JRadioButton red = new JRadioButton (new ImageIcon(createColorImage(Color.RED)));
		final	JRadioButton green =  new JRadioButton(new ImageIcon( createColorImage(Color.GREEN))); 
		final	JRadioButton blue = new JRadioButton(new ImageIcon( createColorImage(Color.BLUE))); 
		final	JRadioButton orange =  new JRadioButton(new ImageIcon( createColorImage(Color.ORANGE))); 
		
		// The ButtonGroup keeps exactly one swatch selected; the black background is the visible
		// mark of which one it is.
		ButtonGroup group = new ButtonGroup();
		group.add(red);
		group.add(green);
		group.add(blue);
		group.add(orange);
	
		// Red starts selected and highlighted, but no color setter on cp is called here, so the
		// workspace keeps whatever color it already had until a swatch is clicked.
		red.setSelected(true);
		red.setBackground(Color.BLACK);

		// Each swatch listener highlights itself, clears the other three backgrounds and sends its
		// color to cp. All four listeners must be kept in step when a color is added or removed.
		red.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				red.setBackground(Color.BLACK);
				red.setSelected(true);
				// A null background makes the button fall back to its default background, which
				// removes the black highlight.
				green.setBackground(null);
				blue.setBackground(null);
				orange.setBackground(null);
				 cp.setLinTransformationColor(Color.RED);
			}
		});
		
		green.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				green.setBackground(Color.BLACK);
				green.setSelected(true);
				red.setBackground(null);
				blue.setBackground(null);
				orange.setBackground(null);
				cp.setLinTransformationColor(Color.GREEN);
			}
		});
		
		blue.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				blue.setBackground(Color.BLACK);
				blue.setSelected(true);
				green.setBackground(null);
				red.setBackground(null);
				orange.setBackground(null);
				cp.setLinTransformationColor(Color.BLUE);
			}
		});
		orange.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				orange.setBackground(Color.BLACK);
				orange.setSelected(true);
				green.setBackground(null);
				blue.setBackground(null);
				red.setBackground(null);
				cp.setLinTransformationColor(Color.ORANGE);
			}
		});

		// The swatches are added in the order red, blue, green, orange, which sets their
		// left-to-right order on screen independently of the declaration order.
		storagePanelForTheColorsOfLinTransf.add(linearTransformButton);
		storagePanelForTheColorsOfLinTransf.add(red);
		storagePanelForTheColorsOfLinTransf.add(blue);
		storagePanelForTheColorsOfLinTransf.add(green);
		storagePanelForTheColorsOfLinTransf.add(orange);
		
		/*Egy panelbe raktuk a lineáris transzfromáció mezőit*/
		JPanel linearPanel = new JPanel();
		linearPanel.setOpaque(true);
		GroupLayout linearLayout = new GroupLayout(linearPanel);
		linearPanel.setLayout(linearLayout);
		linearLayout.setAutoCreateGaps(true);
		linearLayout.setAutoCreateContainerGaps(true);
		
		linearLayout.setHorizontalGroup( linearLayout.createSequentialGroup()
				.addComponent(matrixLabel)
					
				.addGroup(linearLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(matrixField11)
						.addComponent(matrixField21)
					)
				.addGroup(linearLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(matrixField12)
						.addComponent(matrixField22)
					)
			);
			linearLayout.setVerticalGroup( linearLayout.createSequentialGroup()
				.addGroup(linearLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(matrixLabel)
						.addComponent(matrixField11)
						.addComponent(matrixField12)
					)
				.addGroup(linearLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(matrixField21)
						.addComponent(matrixField22)
					)
			);
		// Does nothing at all if any of the four cells is empty; unlike the shape button it does
		// not call repaint.
		linearTransformButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(!matrixField11.getText().equals("") && !matrixField12.getText().equals("") && !matrixField21.getText().equals("") && !matrixField22.getText().equals("")) {
					// Each cell must be an optional minus, digits and an optional fraction, for
					// example "-1.5" or "2.". Texts such as ".5" or "1e3" are rejected here, so
					// the parseDouble calls below only see text they can parse.
					if(matrixField11.getText().matches("-?[0-9]+\\.?[0-9]*") && matrixField12.getText().matches("-?[0-9]+\\.?[0-9]*") && matrixField21.getText().matches("-?[0-9]+\\.?[0-9]*") && matrixField22.getText().matches("-?[0-9]+\\.?[0-9]*")) {
						// Arguments are passed row by row: m11, m12, m21, m22.
						cp.linearTransformation(Double.parseDouble(matrixField11.getText()),Double.parseDouble(matrixField12.getText()),Double.parseDouble(matrixField21.getText()),Double.parseDouble(matrixField22.getText()));

					}
					else {
						JOptionPane.showMessageDialog(cp,
							    "Helytelenül adta meg a mátrixot.",
							    "Mátrix hiba",
							    JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		});
		
		//Nemlineáris transzformáció címe
		JLabel nonLinearTransformLabel = new JLabel("Nemlineáris transzformáció");

		JLabel fFormulaLabel = new JLabel("Képlet:  f(x,y)");
		JLabel gFormulaLabel = new JLabel("                  g(x,y)");
		fFormulaLabel.setToolTipText("Transzformáció megadása f(x,y) g(x,y) formában.");
		
		final JTextField xFormulaField = new JTextField();
		xFormulaField.setToolTipText("A transzformáció x koordinátára vonatkozó képlete: x'=f(x,y) ");
		
		final JTextField yFormulaField = new JTextField();
		yFormulaField.setToolTipText("A transzformáció y koordinátára vonatkozó képlete: y'=g(x,y) ");
		
		//Nemlinearis transzformáció gombja
		JButton nonLinearTransformButton = new JButton();
		nonLinearTransformButton.setText("Transzformál");	
		
		// Each formula field gets its own MyKeyListener, started here during construction.
		MyKeyListener xKeyListener = new MyKeyListener(xFormulaField);
		xKeyListener.start();
		MyKeyListener yKeyListener = new MyKeyListener(yFormulaField);
		yKeyListener.start();
		nonLinearTransformButton.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				if(!xFormulaField.getText().equals("") && !yFormulaField.getText().equals("")) {
					
					// Counts parentheses in f: '(' adds one and ')' subtracts one, and the text is
					// valid only if the count ends at zero. For example "(x+1)*(y" ends at 1 and
					// ")x(" drops to -1, and both are rejected.
					int szamlalo=0;
					// The loop stops as soon as the counter goes below zero, so a closing
					// parenthesis before its opener stays negative and cannot be balanced out by
					// later characters.
					for(int i=0;i<xFormulaField.getText().length() && szamlalo>=0;i++) {
						if(xFormulaField.getText().charAt(i) == '(') szamlalo++;
						if(xFormulaField.getText().charAt(i) == ')') szamlalo--;
					}
					if(szamlalo != 0) {
						JOptionPane.showMessageDialog(cp,
							    "Hibás zárójelezés f(x,y) megadásakor.",
							    "Zárójel hiba",
							    JOptionPane.ERROR_MESSAGE);
						// Returning here skips the g check and the transformation, so only one
						// parenthesis error is reported per click.
						return;
					}
					// The counter is reset so g is checked on its own, with the same rules as f.
					szamlalo=0;
					for(int i=0;i<yFormulaField.getText().length() && szamlalo>=0;i++) {
						if(yFormulaField.getText().charAt(i) == '(') szamlalo++;
						if(yFormulaField.getText().charAt(i) == ')') szamlalo--;
					}
					if(szamlalo != 0) {
						JOptionPane.showMessageDialog(cp,
							    "Hibás zárójelezés g(x,y) megadásakor.",
							    "Zárójel hiba",
							    JOptionPane.ERROR_MESSAGE);
						return;
					}
					// Shows a wait cursor over the workspace during the transformation and
					// restores the default cursor once the call returns.
					cp.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					cp.nonlinearTransformation(xFormulaField.getText(),yFormulaField.getText());
					cp.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
		});
		
		//Nemlineáris transzformáció
		JPanel nonlinearPanel = new JPanel();
		nonlinearPanel.setOpaque(true);
		GroupLayout nonlinearLayout = new GroupLayout(nonlinearPanel);
		nonlinearPanel.setLayout(nonlinearLayout);
		nonlinearLayout.setAutoCreateGaps(true);
		nonlinearLayout.setAutoCreateContainerGaps(true);
		
		nonlinearLayout.setHorizontalGroup(nonlinearLayout.createSequentialGroup()
				.addGroup(nonlinearLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(fFormulaLabel)
						.addComponent(gFormulaLabel)
					)
				.addGroup(nonlinearLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(xFormulaField)
						.addComponent(yFormulaField)
					)
			);
		nonlinearLayout.setVerticalGroup( nonlinearLayout.createSequentialGroup()
				.addGroup(nonlinearLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(fFormulaLabel)
						.addComponent(xFormulaField)
					)
				.addGroup(nonlinearLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(gFormulaLabel)
						.addComponent(yFormulaField)
					)
			);
		//Nemlineáris transzformáció panelének színpalettája
		JPanel storagePanelForTheColorsOfNonLinTransf = new JPanel(); //Színeknek tároló panel
		storagePanelForTheColorsOfNonLinTransf.setOpaque(true);
		 
		FlowLayout  layoutforThePaletteNonLintraf = new FlowLayout();
		storagePanelForTheColorsOfNonLinTransf.setLayout(layoutforThePaletteNonLintraf);	 
		
		final	JRadioButton rednlt = new JRadioButton (new ImageIcon(createColorImage(Color.RED)));
		final	JRadioButton greennlt =  new JRadioButton(new ImageIcon( createColorImage(Color.GREEN))); 
		final	JRadioButton bluenlt = new JRadioButton(new ImageIcon( createColorImage(Color.BLUE))); 
		final	JRadioButton orangenlt =  new JRadioButton(new ImageIcon( createColorImage(Color.ORANGE))); 
		
		ButtonGroup groupNonLin = new ButtonGroup();
		groupNonLin.add(rednlt);
		groupNonLin.add(greennlt);
		groupNonLin.add(bluenlt);
		groupNonLin.add(orangenlt);
	
		// The nonlinear palette starts with blue selected and highlighted. As with the linear
		// palette, cp is not told about this default.
		bluenlt.setSelected(true);
		bluenlt.setBackground(Color.BLACK);

		
		// Same highlight-and-forward pattern as the linear palette, but it calls
		// setNonLinTransformationColor.
		rednlt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				rednlt.setBackground(Color.BLACK);
				rednlt.setSelected(true);
				greennlt.setBackground(null);
				bluenlt.setBackground(null);
				orangenlt.setBackground(null);
				cp.setNonLinTransformationColor(Color.RED);
			}
		});
		
		greennlt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				greennlt.setBackground(Color.BLACK);
				greennlt.setSelected(true);
				rednlt.setBackground(null);
				bluenlt.setBackground(null);
				orangenlt.setBackground(null);
				cp.setNonLinTransformationColor(Color.GREEN);
			}
		});
		
		bluenlt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bluenlt.setBackground(Color.BLACK);
				bluenlt.setSelected(true);
				greennlt.setBackground(null);
				rednlt.setBackground(null);
				orangenlt.setBackground(null);
				cp.setNonLinTransformationColor(Color.BLUE);
			}
		});
		orangenlt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				orangenlt.setBackground(Color.BLACK);
				orangenlt.setSelected(true);
				greennlt.setBackground(null);
				bluenlt.setBackground(null);
				rednlt.setBackground(null);
				cp.setNonLinTransformationColor(Color.ORANGE);
			}
		});

		// Blue is added first, so the default choice appears directly after the transform button.
		storagePanelForTheColorsOfNonLinTransf.add(nonLinearTransformButton);
		storagePanelForTheColorsOfNonLinTransf.add(bluenlt);
		storagePanelForTheColorsOfNonLinTransf.add(rednlt);
		storagePanelForTheColorsOfNonLinTransf.add(greennlt);
		storagePanelForTheColorsOfNonLinTransf.add(orangenlt);

		
		/*Egy üres panel, ami elfoglalja a maradék helyet*/
		JPanel emptyPanel = new JPanel();
		// Filler with a 250 by 200 preferred size that takes up the remaining space below the
		// forms.
		emptyPanel.setPreferredSize(new Dimension(250,200));
			
		/*Az elemeket hozzáadjuk a panelhez*/
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS)); //Oszlopok kialakításához
		
		this.add(titleLabel);
		// Centers the title within the Y-axis box; the section labels below are centered the same
		// way.
		titleLabel.setAlignmentX(Component.CENTER_ALIGNMENT);	
		//Alakzatrajzolás panelek
		this.add(shapePanel);
		//Függvény rajzolás panelek
		this.add(functionPanel);
		//Transzformáció
		this.add(transformLabel);
		transformLabel.setAlignmentX(Component.CENTER_ALIGNMENT);	
		this.add(linearTransformLabel);
		linearTransformLabel.setAlignmentX(Component.CENTER_ALIGNMENT);		
		this.add(linearPanel);
		this.add(storagePanelForTheColorsOfLinTransf);
		this.add(nonLinearTransformLabel);
		nonLinearTransformLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
		this.add(nonlinearPanel);
		this.add(storagePanelForTheColorsOfNonLinTransf );
		this.add(emptyPanel);
		
		
		
		
	} 
	
	/**
	 * Reads x from index 1 onward while characters are digits, dots or minus signs, skips the
	 * separator, then reads y the same way until the closing parenthesis. For "(3.25,-1)" x
	 * collects "3.25" and stops at the comma at index 5, i moves to 6, and y collects "-1". The
	 * result is (3.3, -1.0) after rounding. Input should match the regex field first, otherwise
	 * parseDouble can throw NumberFormatException.
	 */
	public static Point2D.Double stringToPoint(String s) {
		if(s != null) {
			String xPoint="";
			String yPoint="";
			int i;
			for(i=1; i<s.length() && isSzam(s.charAt(i));i++) {
				xPoint+=s.charAt(i);
			}
			// Steps over the single separator character; this works because the regex allows
			// exactly one comma and no spaces.
			i++;
			// The positions and the raw x and y texts are printed to standard output.
			System.out.println(i);
			for(; i<s.length() && isSzam(s.charAt(i));i++) {
				yPoint+=s.charAt(i);
			}
			System.out.println(i);
			System.out.println(xPoint);
			System.out.println(yPoint);
			double x = Double.parseDouble(xPoint);
			double y = Double.parseDouble(yPoint);
			// Rounds each coordinate to one decimal: 3.25 gives Math.round(32.5) = 33, which is
			// 3.3; -1.04 gives Math.round(-10.4) = -10, which is -1.0.
			x = Math.round(x*10d)/10d;
			y = Math.round(y*10d)/10d;
			return  new Point2D.Double(x, y);
		}
		// Null input gives a null result instead of an exception.
		return null;
	}
	
	/**
	 * True for a digit, '.' or '-'; stringToPoint uses this to find where each coordinate ends, so
	 * ',' and ')' act as stops.
	 */
	public static boolean isSzam(char c) {
		if((c >= '0' && c <= '9') || c == '.' || c=='-') {
			return true;
		}
		return false;
	}
	 /**
	  * Fills every pixel of a 16 by 16 image with the given color, giving the swatch icon used by
	  * both palettes.
	  */
	 private BufferedImage createColorImage(Color color) {
         BufferedImage colorImage;

             // TYPE_INT_RGB has no alpha channel, so any transparency in the color is dropped.
             colorImage = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
         
             for (int i=0; i<16; i++ ) {
                 for (int j=0; j<16; j++) {
                     colorImage.setRGB(i, j, color.getRGB());
                 }
             }
         return colorImage;
     }
}
