/*
 * Draws a Cartesian workspace in a Swing panel and keeps the shapes shown on it. Shapes come in as
 * plain objects, either through the add methods or from a text file parsed by
 * addComponentsFromFile. paint maps each shape from unit coordinates to pixels around the panel
 * centre with calculatePoint, at the shared scale rateSpace. The linear and non-linear
 * transformations pass the shape list to Transformation and store each result with a colour in a
 * map, and paint draws those maps after the originals. A popup menu toggles the grid and
 * multiplies or divides the scale by ten, and every change repaints the panel.
 */
package teldedor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

/**
 * All workspace state lives in package-visible fields, so other classes in the package can read or
 * replace the shape list and the colour maps directly.
 */
public class WorkspacePanel extends JPanel{


	private static final long serialVersionUID = -3532071370434428338L;

	/**
	 * Holds shapes in unit coordinates as Point2D.Double, Line2D.Double, MyCircle, MyPolygon or
	 * MyFunction, and paint ignores any other type. It stays null until the first add or file
	 * load, and paint and both transformations test for that.
	 */
	List<Object> components;
	List<Object> transformedShapes;
	List<Object> nonLinearTransformedShapes;
	/**
	 * Maps each linear-transformation result to the colour that was current when it was stored.
	 * Because this is a HashMap, a result equal to an earlier key replaces that entry, and the
	 * drawing order is not fixed.
	 */
	Map<Object, Color> coloringTransformedShapes;
	/**
	 * Works the same way for non-linear results, which paint draws only as TransformedLine,
	 * TransformedShape or Point2D.Double.
	 */
	Map<Object, Color> coloringNonLinTransformedShapes;
	boolean isSaved;
	/**
	 * Only addNewComponent sets this; file loading and addComponentsToComponents leave it
	 * unchanged.
	 */
	boolean isChanged = false;
	/**
	 * Either transformation sets this whenever the shape list is not null, even if the non-linear
	 * call then fails.
	 */
	boolean isTransformed = false;
	Color linTransformationColor;
	Color nonlinTransformationColor;

	/**
	 * Arrowhead size in pixels; it also stops the tick loops short so that no tick lands under an
	 * arrowhead.
	 */
	int arrowwidth = 6;
	int arrowlength = 6;
	/**
	 * Static, so every panel shares one scale and setRateSpace on any instance changes all of
	 * them. The zoom items keep it between 10 and 1000 in factors of ten.
	 */
	static int rateSpace = 10;	    //  1 EGYSÉG = 10 px
	/**
	 * Half-length of the short ticks; the major ticks at zoomed scales use a fixed half-length of
	 * 10.
	 */
	int rateLine = 3;	    //  FÉL HOSSZÚSÁGA A PIACINAK A TENGELYEKEN

	/**
	 * Margin in pixels, so A, B, C and D sit this far inside the panel edges.
	 */
	int space = 10;	        //  a koordinátarendszer élei és a paneles felület közötti tér

	/**
	 * Axis ends (A top, B right, C bottom, D left) and origin O, in pixels. paint rebuilds them at
	 * its start, and drawCoordinateSystem reads them, so drawCoordinateSystem depends on paint
	 * having set them first.
	 */
	Point A;
	Point B;
	Point C;
	Point D;
	Point O;

	/**
	 * The popup items toggle this, and grid lines are drawn only while it is true.
	 */
	boolean isgrid = false; 
	
	public JPopupMenu popup;
	
	

	public void setRateLine(int rl){
		rateLine = rl;
	}
	
	public void setRateSpace(int rt){
		// This leaves the zoom items' enabled state as it was set from the earlier value.
		rateSpace = rt;
	}

	public WorkspacePanel(){

		setOpaque(true);
		setPreferredSize(new Dimension(550, 560));
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		
		// Every shape container starts as null and is created lazily by the method that first
		// fills it.
		components = null;
		transformedShapes = null;
		nonLinearTransformedShapes = null;
		coloringTransformedShapes = null;
		coloringNonLinTransformedShapes = null;
		isSaved = false;
			
		popup = new JPopupMenu();
		JMenuItem gridOnItem = new JMenuItem("Rácsozás be");
		
		popup.add(gridOnItem);
		gridOnItem.setHorizontalTextPosition(SwingConstants.RIGHT);	
		gridOnItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				isgrid = true;
				repaint();
			}
		});
		JMenuItem gridOffItem = new JMenuItem("Rácsozás ki");
		popup.add(gridOffItem);
		gridOffItem.setHorizontalTextPosition(SwingConstants.RIGHT);	
		gridOffItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				isgrid = false;
				repaint();
			}
		});
		final JMenuItem zoomInItem = new JMenuItem("Nagyítás");
		popup.add(zoomInItem);
		zoomInItem.setHorizontalTextPosition(SwingConstants.RIGHT);	
		// The enabled state is chosen from the shared scale only at construction. Afterwards each
		// zoom action re-enables the opposite item, and neither action ever disables an item.
		if(rateSpace == 1000){
			zoomInItem.setEnabled(false);
		}
		final JMenuItem zoomOutItem = new JMenuItem("Kicsinyítés");
		popup.add(zoomOutItem);
		zoomOutItem.setHorizontalTextPosition(SwingConstants.RIGHT);	
		if(rateSpace == 10){
			zoomOutItem.setEnabled(false);
		}
		zoomOutItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				// Divides down to 10 pixels per unit, e.g. 1000 → 100 → 10. At 10 the scale stays
				// as it is, but the panel still repaints.
				if(rateSpace > 10){
					rateSpace /= 10;
					zoomInItem.setEnabled(true);
				}
				repaint();
			}
		});
		zoomInItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				// Multiplies up to 1000, so starting from 10 only 100 and 1000 can be reached.
				if(rateSpace < 1000){
					rateSpace *= 10;
					zoomOutItem.setEnabled(true);
				}
				repaint();
			}
		});
		popup.setLabel("");
		Border bevelBorder = new BevelBorder(BevelBorder.RAISED);
		popup.setBorder(bevelBorder);
		
		linTransformationColor = Color.RED;
		nonlinTransformationColor = Color.BLUE;

		// The listener receives both the menu and this panel.
		addMouseListener(new MousePopupListener(popup, this));
	}


	/**
	 * Beállítja a lineáris transzformáció eredményeinek színét
	 * 
	 * @param color
	 */
	public void setLinTransformationColor(Color color){
		// Applies only to results stored after this call; entries already in the map keep their
		// colour.
		linTransformationColor = color;
	}

	/**
	 * Beállítja a nemlineáris transzformáció eredményeinek színét
	 * 
	 * @param color
	 */
	public void setNonLinTransformationColor(Color color){
		// Applies only to later non-linear results; stored entries keep the colour they were
		// given.
		nonlinTransformationColor = color;
	}

	/**
	 * Új pont létrehozása
	 * 
	 * @param p
	 * @param rateSpace
	 * @param O
	 * @return
	 */
	public Point calculatePoint(Point2D p, int rateSpace, Point O){

		// Scales unit coordinates to pixels and subtracts y because screen y grows downward. For
		// example, O = (275, 280), scale 10 and p = (1.5, -2) give 15 and -20, so the pixel is
		// (290, 300). Rounding sends -0.26 units to -3 px, where truncation would give -2.
		double x = rateSpace*p.getX();
		double y = rateSpace*p.getY();
		return new Point(O.x + (int)Math.round(x), O.y - (int)Math.round(y));
	}

	/**
	 * Adott egyenes painten való x 
	 * koordinátáira illeszkedő vonal
	 * koordinátájának kiszámítása
	 * 
	 * @param x
	 * @param rateSpace
	 * @param O
	 * @return
	 */
	public int calculateCoordinateX(double x, int rateSpace, Point O){

		// Truncates toward zero instead of rounding, so the result can differ from calculatePoint
		// by one pixel. For example, 0.27 units at scale 10 gives O.x + 2 here but O.x + 3 there.
		return O.x + (int)(rateSpace*x);	
	}

	/**
	 * Adott egyenes painten való y koordinátáira
	 * illeszkedő vonal koordinátájának kiszámítása
	 * 
	 * @param y
	 * @param rateSpace
	 * @param O
	 * @return
	 */
	public int calculateCoordinateY(double y, int rateSpace, Point O){

		return O.y - (int)(rateSpace*y);
	}
	
	/**
	 * Accepts the characters of a decimal or upper-case-E scientific number. The file parser ends
	 * a coordinate at the first other character, so a '+' or a lower-case 'e' cuts the number
	 * short.
	 */
	public static boolean isSzam(char c){
		
		if(c>='0' && c<='9' || c=='.' || c=='-' || c=='E')
			return true;	
		return false;
	}

	/**
	 * Új komponens hozzáadása a munkán
	 * 
	 * @param newobj
	 */
	public void addNewComponent(Object newobj){

		// Marks the work as changed but does not repaint, so the caller has to repaint to show the
		// new shape.
		isChanged = true;
		if(components == null)
			components = new ArrayList<Object>();
		components.add(newobj);
	}

	/**
	 * Új komponensek beillesztése a magunk 
	 * által definiált ArrayListába
	 * 
	 * @param newlist
	 */
	public void addComponentsToComponents(ArrayList<Object> newlist){

		// Appends in the given order without touching isChanged, then repaints once.
		if(components == null)
			components = new ArrayList<Object>();
		for(int i=0; i<newlist.size(); i++){
			components.add(newlist.get(i));
		}	
		repaint();
	}
	
	/**
	 * Returns the field itself, not a copy, and returns null if nothing has been added or loaded
	 * yet.
	 */
	public List<Object> getArrayList(){
		return components;
	}

	/**
	 * Adott pontot kirajzoló függvény
	 * 
	 * @param g2
	 * @param P
	 * @param pointLine
	 * @param rateSpace
	 * @param O
	 */
	public void drawPoint(Graphics2D g2, Point2D.Double P, int pointLine, int rateSpace, Point O){

		// Draws an X of two diagonals centred on the mapped point; with the pointLine of 2 that
		// paint passes, the cross is 5 by 5 pixels.
		Point newPoint = calculatePoint(P, rateSpace, O);
		g2.drawLine(newPoint.x+pointLine,
				newPoint.y-pointLine,
				newPoint.x-pointLine,
				newPoint.y+pointLine);
		g2.drawLine(newPoint.x-pointLine,
				newPoint.y-pointLine,
				newPoint.x+pointLine,
				newPoint.y+pointLine);
	}

	/**
	 * Komponensek beillesztése a munkalapra a fileból
	 * 
	 * @param filename
	 */
	public void addComponentsFromFile(File filename){

		// Replaces the current shapes. Shapes are added only after all four sections are read, so
		// a failure while reading leaves the list empty. A failure while parsing leaves only the
		// shapes added before it.
		components = new ArrayList<Object>();
		String sor=null;
		System.setProperty("file.encoding", "UTF8");
		try (BufferedReader br = new BufferedReader(new FileReader(filename, StandardCharsets.UTF_8))){

			List<String> points = new ArrayList<String>();
			List<String> lines = new ArrayList<String>();
			List<String> polygons = new ArrayList<String>();
			List<String> circles = new ArrayList<String>();

			// The file holds up to four sections in the fixed order Point, Line, Polygon, Circle.
			// Each section starts with its name on a line, each record ends with a line "*", and a
			// line "***" closes the section. Each header slot reads exactly one line, so a line
			// that does not match the expected name is consumed and that section is skipped.
			sor = br.readLine();
			boolean isStop=false;

			
			// should be point
			if(sor!=null && sor.equals("Point")){        //pontok beolvasásának kezdetét jelző string			
				while(!isStop) {
					String point = "";
					// Each record line gets a '*' appended so that split can recover the lines
					// later. If the file ends here, readLine returns null and equals throws, which
					// the catch turns into the error dialog.
					while(!(sor=br.readLine()).equals("*")) {		//pont végét jelző stringig
						// On "***" the unfinished record is still added; it is usually empty, and
						// the parse loop skips it.
						if(sor.equals("***")){						//vége egy komponenscsoportnak
							isStop = true;
							break;
						}
						// pont koordinátáinak beállítása
						point += sor;
						point += "*";	
					}
					points.add(point);
				}
			}
			
			// should be line
			sor = br.readLine();
			isStop=false;
			if(sor!=null && sor.equals("Line")){             //szakaszok beolvasásának kezdetét jelző string
				while(!isStop) {
					String Vonal = "";
					while(!(sor=br.readLine()).equals("*")) {       //egy szakasz végét jelző stringig
						if(sor.equals("***")){
							isStop = true;
							break;
						}
						// szakasz koordinátáinak beállítása
						Vonal += sor;
						Vonal += "*";
					}
					lines.add(Vonal);
				}
			}
			
			// should be polygon
			sor = br.readLine();
			isStop=false;
			if(sor!=null && sor.equals("Polygon")){      //poligon pontjainak beolvasásának kezdetét jelző string
				while(!isStop) {
					String Poligon = "";
					while(!(sor=br.readLine()).equals("*")) {		//poligon végét jelző stringig
						if(sor.equals("***")){
							isStop = true;
							break;
						}
						// poligon pontjainak koordinátáinak beállítása 
						Poligon += sor;
						Poligon += "*";
					}
					polygons.add(Poligon);
				}
			}
			
			// should be circle
			sor = br.readLine();
			isStop=false;
			if(sor!=null && sor.equals("Circle")){           //kör beolvasásának kezdetét jelző string
				while(!isStop) {
					String Kor = "";
					while(!(sor=br.readLine()).equals("*")) {       //kör vége a stringig
						if(sor.equals("***")){
							isStop = true;
							break;
						}
						// középpont és sugár beállítása
						Kor += sor;
						Kor += "*";
					}
					circles.add(Kor);
				}
			}


			// pontok beillesztése a komponensek közé
			for(int i=0; i<points.size(); i++){
				// An empty string comes from a "***" line that directly follows a record's "*"
				// line.
				if(points.get(i).equals("")){
					continue;
				}
				// Each piece is parsed by skipping its first character, copying number characters
				// into x, skipping one separator, then copying number characters into y. For
				// example, "(1.5,-2)" yields x "1.5" and y "-2". The point added is the one built
				// in the last iteration.
				String[] strings = points.get(i).split("\\*");//az egyes koordináták szétválasztása
				String nPoint_x = "";
				String nPoint_y = "";
				Point2D.Double newPoint = null;
				for(String string : strings){
					System.out.println(string);
					int k=1;
					while(k < string.length() && 
							isSzam(string.charAt(k)))
						nPoint_x += string.charAt(k++);
					k++;
					System.out.println(nPoint_x);
					while(k < string.length() &&
							isSzam(string.charAt(k)))
						nPoint_y += string.charAt(k++);
					System.out.println(nPoint_y);
					// parseDouble throws NumberFormatException on an empty string, e.g. when the
					// second character is not a number character, and the catch below handles it.
					double x = Double.parseDouble(nPoint_x);
					double y = Double.parseDouble(nPoint_y);				
					newPoint = new Point2D.Double(x, y);								
				}
				components.add(newPoint);
			}

			// szakaszok beillesztése a komponensek közé
			for(int i=0; i<lines.size(); i++){
				if(lines.get(i).equals("")){
					continue;
				}
				// Each line of a segment record is one endpoint, parsed the same way as a point.
				String[] strings = lines.get(i).split("\\*");//az egyes koordinátapárok szétválasztása
				List<Point2D.Double> pontok = new ArrayList<Point2D.Double>();
				for(String string : strings){
					String nPoint_x = "";
					String nPoint_y = "";
					System.out.println(string);
					int k=1;
					while(k < string.length() && 
							isSzam(string.charAt(k)))
						nPoint_x += string.charAt(k++);
					k++;
					System.out.println(nPoint_x);
					while(k < string.length() &&
							isSzam(string.charAt(k)))
						nPoint_y += string.charAt(k++);
					System.out.println(nPoint_y);
					double x = Double.parseDouble(nPoint_x);
					double y = Double.parseDouble(nPoint_y);				
					Point2D.Double newPoint = new Point2D.Double(x, y);	
					pontok.add(newPoint);
				}
				// Only the first two endpoints are used. A record with fewer than two throws an
				// index exception, which the catch below handles.
				Line2D.Double v = new Line2D.Double(pontok.get(0), pontok.get(1));		
				components.add(v);
			}

			// Poligonok beillesztése a komponensek közé
			MyPolygon v;
			for(int i=0; i<polygons.size(); i++){
				if(polygons.get(i).equals("")){
					continue;
				}
				String[] strings = polygons.get(i).split("\\*");//az egyes poligonpontok szétválasztása
				ArrayList<Double> xcoordinates = new ArrayList<Double>();
				ArrayList<Double> ycoordinates = new ArrayList<Double>();
				System.out.println("FIGYEEELJ");
				for(String string : strings){
					String nPoint_x = "";
					String nPoint_y = "";
					System.out.println(string);
					int k=1;
					while(k < string.length() && 
							isSzam(string.charAt(k)))
						nPoint_x += string.charAt(k++);
					k++;
					System.out.println(nPoint_x);
					while(k < string.length() && 
							isSzam(string.charAt(k)))
						nPoint_y += string.charAt(k++);
					System.out.println(nPoint_y);
					double x = Double.parseDouble(nPoint_x);
					double y = Double.parseDouble(nPoint_y);
					xcoordinates.add(x);
					ycoordinates.add(y);
				}
				// Poligon létrehozása
				System.out.println("POLYGONRAJZOLAS");
				// The vertex count is the number of record lines, and MyPolygon receives both the
				// array and that count.
				Point2D.Double[] poligonpontok = new Point2D.Double[ycoordinates.size()];
				for(int l=0; l<ycoordinates.size(); l++){
					poligonpontok[l] = new Point2D.Double(xcoordinates.get(l),ycoordinates.get(l));
				}
				v = new MyPolygon(poligonpontok, ycoordinates.size());
				components.add(v);
			}

			// Körök beillesztése
			for(int i=0; i<circles.size(); i++){
				if(circles.get(i).equals("")){
					continue;
				}
				// strings[0] is the centre, parsed like a point; strings[1] is the radius as a
				// bare number. Any later lines are ignored.
				String[] strings = circles.get(i).split("\\*");//középpont és sugár szétválasztása
				String nPoint_x = "";
				String nPoint_y = "";
				int k=1;
				while(k < strings[0].length() && 
						isSzam(strings[0].charAt(k)))
					nPoint_x += strings[0].charAt(k++);
				k++;
				System.out.println(nPoint_x);
				while(k < strings[0].length() && 
						isSzam(strings[0].charAt(k)))
					nPoint_y += strings[0].charAt(k++);
				double x = Double.parseDouble(nPoint_x);
				double y = Double.parseDouble(nPoint_y);				
				Point2D.Double newPoint = new Point2D.Double(x, y);	
				// A one-line record throws ArrayIndexOutOfBoundsException here, and the catch
				// below handles it.
				double r = Double.parseDouble(strings[1]);
				MyCircle c = new MyCircle(newPoint, r);
				components.add(c);
			}    

		}catch(IOException | RuntimeException ioe){
			System.err.println(ioe.getMessage());
			JOptionPane.showMessageDialog(this, "A munkalap fájl nem olvasható.", "Megnyitási hiba", JOptionPane.ERROR_MESSAGE);
		} 
		// Repaints after both success and failure, so the screen shows whatever the list now
		// holds.
		repaint();
	}
 
	/**
	 * Visszaadja hogy el van-e mentve
	 * @return boolean
	 */
	public Boolean isIsSaved() {
		return isSaved;
	}

	/**
	 * Beállítja a savet
	 * 
	 * @param issaved
	 */
	public void setIsSaved(boolean issaved) {
		isSaved = issaved;
	}

	/**
	 * Koordinátarendszer kirajzolása
	 * 
	 * @param g2
	 * @param Cartesian_height
	 */
	public void drawCoordinateSystem(Graphics2D g2, int Cartesian_height){

		//koordinátarendszer
		g2.drawLine(A.x, A.y, C.x, C.y);
		g2.drawLine(B.x, B.y, D.x, D.y);

		// Each arrowhead is two short strokes meeting at an axis end, arrowwidth across the axis
		// and arrowlength along it; C and D get heads as well, so both axes have heads at both
		// ends.
		g2.drawLine(A.x-arrowwidth, A.y+arrowlength, A.x, A.y);
		g2.drawLine(B.x-arrowlength, B.y-arrowwidth, B.x, B.y);
		g2.drawLine(A.x+arrowwidth, A.y+arrowlength, A.x, A.y);
		g2.drawLine(B.x-arrowlength, B.y+arrowwidth, B.x, B.y);

		g2.drawLine(C.x+arrowwidth, C.y-arrowlength, C.x, C.y);
		g2.drawLine(D.x+arrowlength, D.y-arrowwidth, D.x, D.y);
		g2.drawLine(C.x-arrowwidth, C.y-arrowlength, C.x, C.y);
		g2.drawLine(D.x+arrowlength, D.y+arrowwidth, D.x, D.y);

		g2.setColor(new Color(210, 210, 210));
		int i=1;
		if(isgrid){
			//rácsozás Y tengelytől jobbra
			while(O.x + i*rateSpace <= B.x){
				g2.drawLine(O.x + i*rateSpace, A.y, O.x + i*rateSpace, C.y);
				i++;
			}

			//rácsozás Y tengelytől balra
			i = 1;
			while(O.x - i*rateSpace >= D.x){
				g2.drawLine(O.x - i*rateSpace, A.y, O.x - i*rateSpace, C.y);
				i++;
			}		

			g2.setColor(new Color(210, 210, 210));
			//rácsozás X tengely alatt
			i=1;
			while(O.y + i*rateSpace <= C.y){
				g2.drawLine(D.x, O.y + i*rateSpace, B.x, O.y + i*rateSpace);
				i++;
			}

			//rácsozás X tengely felett
			i = 1;
			while(O.y - i*rateSpace >= A.y){
				g2.drawLine(D.x, O.y - i*rateSpace, B.x, O.y - i*rateSpace);
				i++;
			}
		}
		g2.setColor(Color.BLACK);
		//Y tengely pozitív része
		if(rateSpace != 10){
			int j = 0;
			// Each loop starts at j = 0, so the origin gets a tick in every direction. The loop
			// stops space + arrowlength from the edge so ticks stay clear of the arrowheads.
			while (O.y - 10*j > space+arrowlength) {
				g2.drawLine(O.x-rateLine, O.y - 10*j,
						O.x+rateLine, O.y - 10*j);
				j++;
			}
			//Y tengely negatív része
			j = 0;
			// Cartesian_height - (space + arrowlength) equals C.y - arrowlength, which matches the
			// limits of the other directions.
			while (O.y + 10*j < Cartesian_height-(space+arrowlength)) {          //till < geth-(space+length)
				g2.drawLine(O.x-rateLine, O.y + 10*j,
						O.x+rateLine, O.y + 10*j);
				j++;
			}

			//X tengely pozitív része
			j = 0;
			while (O.x + 10*j < B.x-arrowlength) {
				g2.drawLine(O.x + 10*j, O.y-rateLine,
						O.x + 10*j, O.y+rateLine);
				j++;
			}
			j=0;

			//X tengely negatív része
			while (O.x - 10*j > D.x+arrowlength) {
				g2.drawLine(O.x - 10*j, O.y-rateLine,
						O.x - 10*j, O.y+rateLine);
				j++;
			}
			j = 0;

			// For example, at scale 100 with O.y = 280, major ticks fall at 280, 180 and 80, and
			// the next one at -20 fails the limit of 16.
			while (O.y - j*rateSpace > space+arrowlength) {      //Y tengely pozitív
				g2.drawLine(O.x-10, O.y - j*rateSpace,
						O.x+10, O.y - j*rateSpace);
				j++;
			}

			j = 0;
			while (O.y + j*rateSpace < Cartesian_height-(space+arrowlength)) {          //Y tengely negatív  till < geth-(space+length)
				g2.drawLine(O.x-10, O.y + j*rateSpace,
						O.x+10, O.y + j*rateSpace);
				j++;
			}

			j = 0;
			while (O.x + j*rateSpace < B.x-arrowlength) {    //X tengely pozitív
				g2.drawLine(O.x + j*rateSpace, O.y-10,
						O.x + j*rateSpace, O.y+10);
				j++;
			}

			j=0;
			while (O.x - j*rateSpace > D.x+arrowlength) {    //X tengely negatív
				g2.drawLine(O.x - j*rateSpace, O.y-10,
						O.x - j*rateSpace, O.y+10);
				j++;
			}
		}else{
			// Covers the same four directions with a single tick series every 10 pixels.
			g2.setColor(Color.BLACK);

			// Az Y tengely pozitív része
			int j = 0;
			while (O.y - rateSpace*j > this.space+arrowlength) {
				g2.drawLine(O.x-this.rateLine, O.y - rateSpace*j,
						O.x+this.rateLine, O.y - rateSpace*j);
				j++;
			}

			// Az Y tengely negatív része
			j = 0;
			while (O.y + rateSpace*j < Cartesian_height-(this.space+arrowlength)) {
				g2.drawLine(O.x-this.rateLine, O.y + rateSpace*j,
						O.x+this.rateLine, O.y + rateSpace*j);
				j++;
			}

			//Az X tengely pozitív része
			j = 0;
			while (O.x + rateSpace*j < B.x-arrowlength) {
				g2.drawLine(O.x + rateSpace*j, O.y-this.rateLine,
						O.x + rateSpace*j, O.y+this.rateLine);
				j++;
			}

			//Az X tengely negatív része
			j=0;
			while (O.x - rateSpace*j > D.x+arrowlength) {
				g2.drawLine(O.x - rateSpace*j, O.y-this.rateLine,
						O.x - rateSpace*j, O.y+this.rateLine);
				j++;
			}
		}
	}
	
	/** 
	 * Panel konkrét kirajzolása
	 */
	public void paint(Graphics g){

		// super.paint draws the opaque background and the border before the axes and shapes are
		// drawn on top.
		super.paint(g);
		final Graphics2D mainGraphics = (Graphics2D) g;
		// A through O are recomputed on every paint so the axes follow resizing. The default 550 ×
		// 560 size gives A (275, 10), B (540, 280), C (275, 550), D (10, 280) and O (275, 280).
		int Cartesian_width= getWidth();
		int Cartesian_height= getHeight();

		// koordináták beállítása
		A = new Point(Cartesian_width / 2, space);
		B = new Point(Cartesian_width - space, Cartesian_height / 2);
		C = new Point(Cartesian_width / 2, Cartesian_height - space);
		D = new Point(space, Cartesian_height / 2);
		O = new Point(Cartesian_width / 2, Cartesian_height / 2);

		// koordinátarendszer kirajzolása
		drawCoordinateSystem(mainGraphics, Cartesian_height);

		// komponensek konkrét kirajzolása
		int pointLine = 2;

		// Antialiasing is switched on only after the axes, so the axes and grid are drawn without
		// it and the shapes with it.
		mainGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// Originals are drawn in the colour left by drawCoordinateSystem, which ends on black.
		if(components!=null){	         
			for(int i=0; i<components.size(); i++){             
				// Dispatches on the runtime type; for a segment, both endpoints are mapped and a
				// new line is drawn in pixel space.
				if(components.get(i) instanceof Line2D.Double){
					Point A_new = calculatePoint(((Line2D.Double) components.get(i)).getP1(),rateSpace,O);
					Point B_new = calculatePoint(((Line2D.Double) components.get(i)).getP2(),rateSpace,O);
					Line2D line2d = new Line2D.Double(A_new.x, A_new.y, B_new.x, B_new.y);
					mainGraphics.draw(line2d);
				}else if(components.get(i) instanceof Point2D.Double){
					Point2D.Double A_new = (Point2D.Double)components.get(i);
					System.out.println((A_new.x) + " " + (A_new.y));
					drawPoint(mainGraphics, A_new, pointLine, rateSpace, O);
				}else if(components.get(i) instanceof MyCircle){
					drawCircle(mainGraphics, (MyCircle)components.get(i), rateSpace, O);
				}else if(components.get(i) instanceof MyPolygon){
					drawMyPolygon(mainGraphics, (MyPolygon)components.get(i), rateSpace, O);
				}else if(components.get(i) instanceof MyFunction){
					((MyFunction)components.get(i)).drawMyFunction(mainGraphics, rateSpace, O);
				}
			}
		}

		// lineáris transzformáció eredményeinek drawolása 
		if(coloringTransformedShapes!=null){
			mainGraphics.setColor(linTransformationColor);
			for(Object obj : coloringTransformedShapes.keySet()){
				// The entry's stored colour replaces the one set just before the loop, so the map
				// alone decides each result's colour.
				mainGraphics.setColor(coloringTransformedShapes.get(obj)); 
				if(obj instanceof Line2D.Double){
					Point A_new = calculatePoint(((Line2D.Double) obj).getP1(),rateSpace,O);
					Point B_new = calculatePoint(((Line2D.Double) obj).getP2(),rateSpace,O);
					mainGraphics.drawLine(A_new.x, A_new.y, B_new.x, B_new.y);
				}else if(obj instanceof Point2D.Double){
					Point2D.Double A_new = (Point2D.Double)obj;
					System.out.println((A_new.x) + " " + (A_new.y));
					drawPoint(mainGraphics, A_new, pointLine, rateSpace, O);
				}else if(obj instanceof MyCircle){
					drawCircle(mainGraphics, (MyCircle)obj, rateSpace, O);
				}else if(obj instanceof MyPolygon){
					drawMyPolygon(mainGraphics, (MyPolygon)obj, rateSpace, O);
				}else if(obj instanceof MyFunction){
					((MyFunction)obj).drawMyFunction(mainGraphics, rateSpace, O);
				}
			}
			// Resets to black so later drawing does not inherit a result colour.
			mainGraphics.setColor(Color.BLACK);
		}

		// nemlineáris transzformáció eredményeinek drawolása
		if(coloringNonLinTransformedShapes!=null){
			mainGraphics.setColor(nonlinTransformationColor);	
			for(Object obj : coloringNonLinTransformedShapes.keySet()){
				mainGraphics.setColor(coloringNonLinTransformedShapes.get(obj)); 
				// Non-linear results are drawn as open polylines through their first
				// numberOfpoints mapped points; unlike polygons and circles, no closing segment is
				// added.
				if(obj instanceof TransformedLine){
					List<Point> lista = new ArrayList<Point>();
					for(int j=0; j<((TransformedLine)obj).numberOfpoints; j++){
						System.out.print(((TransformedLine)obj).line.get(j).toString() + ',');
						System.out.println();
						lista.add(calculatePoint(((TransformedLine)obj).line.get(j),rateSpace,O));
					}
					for(int j=1; j<lista.size(); j++){
						System.out.print(lista.get(j).toString() + ',');	
						mainGraphics.drawLine(lista.get(j-1).x, lista.get(j-1).y, lista.get(j).x, lista.get(j).y);
					}	
				}else if(obj instanceof TransformedShape){
					List<Point> lista = new ArrayList<Point>();
					for(int j=0; j<((TransformedShape)obj).numberOfpoints; j++){
						lista.add(calculatePoint(((TransformedShape)obj).shape.get(j),rateSpace,O));
					}
					for(int j=1; j<lista.size(); j++){
						mainGraphics.drawLine(lista.get(j-1).x, lista.get(j-1).y, lista.get(j).x, lista.get(j).y);
					}	
				}else if(obj instanceof Point2D.Double){
					drawPoint(mainGraphics, (Point2D.Double)obj, pointLine, rateSpace, O);
				}
			}
			mainGraphics.setColor(Color.BLACK);	
		}

	}

	/**
	 * Poligon kirajzolása 
	 * 
	 * @param g2
	 * @param polygon
	 * @param rateSpace
	 * @param O
	 */
	public void drawMyPolygon(Graphics2D g2, MyPolygon polygon, int rateSpace, Point O){
		
		// Maps the n vertices, draws n - 1 edges between neighbours, then closes the shape from
		// the first vertex to the last; a triangle gets edges 0–1, 1–2 and 0–2. It expects n ≥ 1
		// and at least n entries in pontok.
		int n = polygon.n;
		Point[] pontok = new Point[n];
		for(int j=0; j<n; j++){
			pontok[j] = calculatePoint(polygon.pontok[j],rateSpace,O);
		}
		for(int i=1; i<polygon.n; i++){		
			g2.drawLine(pontok[i-1].x, pontok[i-1].y, pontok[i].x, pontok[i].y);
		}
		g2.drawLine(pontok[0].x, pontok[0].y, pontok[n-1].x, pontok[n-1].y);
	}
	
	/**
	 * Kör kirajzolása 
	 * 
	 * @param g2
	 * @param circle
	 * @param rateSpace
	 * @param O
	 */
	public void drawCircle(Graphics2D g2, MyCircle circle, int rateSpace, Point O){
		
		// Joins the circle's stored sample points in order and closes the ring; the list must not
		// be empty, because the closing line reads element 0.
		List<Point> pointList = new ArrayList<Point>();
		for(int j=0; j<circle.pointsOfCircle.size(); j++){
			pointList.add(calculatePoint(circle.pointsOfCircle.get(j),rateSpace,O));
		}
		for(int i=1; i<pointList.size(); i++){		
			g2.drawLine(pointList.get(i-1).x, pointList.get(i-1).y, pointList.get(i).x, pointList.get(i).y);
		}
		g2.drawLine(pointList.get(0).x, pointList.get(0).y, 
				pointList.get(pointList.size()-1).x, pointList.get(pointList.size()-1).y);
	}
	
	/**
	 * Paneleken lévő alakzatokat transzformáló
	 * lineáris transzformáció függvénye
	 * 
	 * @param m1
	 * @param m2
	 * @param m3
	 * @param m4
	 */
	public void linearTransformation(double m1, double m2, double m3, double m4){
		
		// Only a null list triggers the dialog; an empty list is passed on and produces no
		// results.
		if(components!= null){
			isTransformed = true;
			Transformation transformation = new Transformation();
			// Transformation receives the live shape list, and the four numbers are passed on
			// unchanged.
			List<Object> tmpList = transformation.linearTransformationWorkspace(components, m1, m2, m3, m4);
			if(coloringTransformedShapes ==null)
				coloringTransformedShapes = new HashMap<Object, Color>();
			// Results are added to the existing map, so earlier results stay on screen in the
			// colour they were given.
			for(int i=0; i<tmpList.size(); i++){
				coloringTransformedShapes.put(tmpList.get(i), linTransformationColor);
			}
			repaint();
		}else{
			JOptionPane.showMessageDialog(this, "Nincs transzformálható alakzat", "Transzformációs hiba", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Nemlineáris transzformáció függvénye
	 * 
	 * @param expression1
	 * @param expression2
	 */
	public void nonlinearTransformation(String expression1, String expression2){

		// Only a null list triggers the dialog; an empty list is passed on and produces no
		// results.
		if(components!= null){
			isTransformed = true;
			Transformation transformation = new Transformation();		
			try{
				// Only NumberFormatException is caught here, and when it occurs the map is left
				// unchanged.
				List<Object> tmpList = transformation.nonlinearTransformationOfWorkspace(components, expression1, expression2);
				if(coloringNonLinTransformedShapes == null)
					coloringNonLinTransformedShapes = new HashMap<Object, Color>();
				for(int i=0; i<tmpList.size(); i++){
					// Results accumulate across calls in the same way as the linear ones.
					coloringNonLinTransformedShapes.put(tmpList.get(i),nonlinTransformationColor);
				}
				repaint();
			}catch(NumberFormatException e){
				JOptionPane.showMessageDialog(this, "Hibás bemenet", "Transzformációs hiba", JOptionPane.ERROR_MESSAGE);
			}
		}else{
			JOptionPane.showMessageDialog(this, "Nincs transzformálható alakzat", "Transzformációs hiba", JOptionPane.ERROR_MESSAGE);
		}
	}
}
