/*
 * Writes a mixed list of shapes to a text file in four sections, Point, Line, Polygon and Circle,
 * in that order. Each shape is written as one "(x,y)" line per point, plus its r value for a
 * circle, followed by a "*" line, and the sections are separated by "***". writeToFile reads only
 * the shapes list, and list elements of any other type are not written.
 */
package teldedor;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

public class FileSaver{

	File filenev;
	List<Object> shapes;
	List<Object> linalakzatok;
	List<Object> nemlinalakzatok;

    // Segéd eljárás egy pont szöveggé alakítására a mentéshez
    private String pointToString(Point2D p){
		return "(" + p.getX() + "," + p.getY()+")";
	}

	// konstruktor, amely az alakzatlistákat közvetlenül átveszi
	public FileSaver(File filenev_,List<Object> alakzatok_,List<Object> linalakzatok_,List<Object> nemlinalakzatok_){
		// The lists are stored as given, without copying.
		filenev = filenev_;
		shapes = alakzatok_;
		linalakzatok = linalakzatok_;
		nemlinalakzatok = nemlinalakzatok_;
	}

	// konstruktora az osztálynak a megfelelő alakzataink mentésre előkészítésére
	public FileSaver(File filenev_,List<Object> alakzatok_){
		// This constructor copies the given list, so later changes to the caller's list do not
		// affect a save; a null list gives an empty one.
		filenev = filenev_;
		shapes = new ArrayList<Object>();
		if(alakzatok_ != null) {
         for(int i = 0; i < alakzatok_.size(); i++) {
        	 shapes.add(alakzatok_.get(i));
         }
		}
		linalakzatok = null;
		nemlinalakzatok = null;
	}

	// a mentésért felelős eljárás, igazat ad vissza, ha a fájl elkészült
	public boolean writeToFile(){
		boolean vanalkpont = true;
		// a mentés a lista másolatából fogy, a hívó listája és egy újabb mentés érintetlen marad
		List<Object> shapes = new ArrayList<Object>(this.shapes);
		// Any exception while opening or writing prints its message to standard error and makes
		// the method return false; try-with-resources closes the writer in both cases.
		try (BufferedWriter out = new BufferedWriter(new FileWriter(filenev))) {

				out.write("Point\n");
				int db = 0;
				// Removing at index i shifts the next element into i, and the for loop then skips
				// it, so the outer while repeats passes until one finds no point left.
				while(vanalkpont == true){
					vanalkpont = false;
					for (int i = 0;i<shapes.size();i++){
						if(shapes.get(i) instanceof Point2D.Double){

							out.write(pointToString((Point2D.Double)shapes.get(i)) + "\n");
							out.write("*\n");
							vanalkpont = true;

							db++;

							// Removed shapes are not seen again, since each later section scans
							// only what remains.
							shapes.remove(i);
						}
					}
				}
				// An empty section still gets a single "*" line.
				if(db == 0)
					out.write("*\n");
				out.write("***\n");

				out.write("Line\n");
				db = 0;
				vanalkpont = true;
				while(vanalkpont == true){
					vanalkpont = false;
					for (int i = 0;i<shapes.size();i++){
						if(shapes.get(i) instanceof Line2D.Double){

							out.write(pointToString(((Line2D.Double)shapes.get(i)).getP1()) + "\n");
							out.write(pointToString(((Line2D.Double)shapes.get(i)).getP2()) + "\n");
							out.write("*\n");
							vanalkpont = true;

							db++;

							shapes.remove(i);
						}
					}
				}
				if(db == 0)
					out.write("*\n");
				out.write("***\n");
				out.write("Polygon\n");
				db = 0;
				vanalkpont = true;
				while(vanalkpont == true){
					vanalkpont = false;
					for (int i = 0;i<shapes.size();i++){
						if(shapes.get(i) instanceof MyPolygon){

							// Each polygon vertex goes on its own line, so the length of an entry
							// follows the length of the pontok array.
							for(int j=0; j<((MyPolygon)shapes.get(i)).pontok.length; j++)
								out.write(pointToString(((MyPolygon)shapes.get(i)).pontok[j]) + "\n");

							out.write("*\n");
							vanalkpont = true;

							db++;

							shapes.remove(i);
						}
					}
				}
				if(db == 0)
					out.write("*\n");
				out.write("***\n");
				out.write("Circle\n");
				db = 0;
				vanalkpont = true;
				while(vanalkpont == true){
					vanalkpont = false;
					for (int i = 0;i<shapes.size();i++){
						if(shapes.get(i) instanceof MyCircle){

							out.write(pointToString(((MyCircle)shapes.get(i)).O) + "\n");
							out.write(Double.toString(((MyCircle)shapes.get(i)).r) + "\n");
							out.write("*\n");
							vanalkpont = true;

							db++;

							shapes.remove(i);
						}
					}
				}
				if(db == 0)
					out.write("*\n");

				// The final separator has no trailing newline.
				out.write("***");

		}catch (Exception e) { System.err.println("Error: " + e.getMessage()); return false; }
		return true;
	}

}
