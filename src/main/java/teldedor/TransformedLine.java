/*
 * Holds the sampled points of a nonlinearly transformed segment, with a point count and a painted
 * flag that starts false. The list is kept by reference, and only the list constructor takes
 * numberOfpoints from its size; setLine leaves the count unchanged.
 */
package teldedor;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

public class TransformedLine {

	
	int numberOfpoints;
	List<Point2D.Double> line;
	boolean isAlreadyPainted;
	
	TransformedLine(List<Point2D.Double> linelist){
		
		line = linelist;
		numberOfpoints = line.size();
		isAlreadyPainted = false;
		
	}
	
	public TransformedLine() {
		line = new ArrayList<Point2D.Double>();
		numberOfpoints = 0;
		isAlreadyPainted = false;
	}

	public int getNumberOfpoints() {
		return numberOfpoints;
	}

	public void setNumberOfpoints(int numberOfpoints) {
		this.numberOfpoints = numberOfpoints;
	}

	public List<Point2D.Double> getLine() {
		return line;
	}

	public void setLine(List<Point2D.Double> line) {
		this.line = line;
	}

	public boolean isAlreadyPainted() {
		return isAlreadyPainted;
	}

	public void setAlreadyPainted(boolean isAlreadyPainted) {
		this.isAlreadyPainted = isAlreadyPainted;
	}
	
	
	
}
