/*
 * Holds the sampled outline points of a transformed shape, a point count and a painted flag that
 * starts false. The count is passed in separately rather than read from the list, setShape does
 * not update it, and the list is stored by reference.
 */
package teldedor;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

public class TransformedShape {

	int numberOfpoints;
	List<Point2D.Double> shape;
	boolean isAlreadyPainted;
	
	public TransformedShape(int n, List<Point2D.Double> shape_) {
		numberOfpoints = n;
		shape = shape_;
		isAlreadyPainted = false;
	}

	public TransformedShape() {
		shape = new ArrayList<Point2D.Double>();
		numberOfpoints = 0;
		isAlreadyPainted = false;
	}
	
	public int getNumberOfpoints() {
		return numberOfpoints;
	}

	public void setNumberOfpoints(int numberOfpoints) {
		this.numberOfpoints = numberOfpoints;
	}

	public List<Point2D.Double> getShape() {
		return shape;
	}

	public void setShape(List<Point2D.Double> shape) {
		this.shape = shape;
	}

	public boolean isAlreadyPainted() {
		return isAlreadyPainted;
	}

	public void setAlreadyPainted(boolean isAlreadyPainted) {
		this.isAlreadyPainted = isAlreadyPainted;
	}
	
	
	
}
