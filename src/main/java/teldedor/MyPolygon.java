/*
 * Holds a polygon's vertex count and references to the first n points of the given array, which
 * must have at least n entries.
 */
package teldedor;

import java.awt.geom.Point2D;

public class MyPolygon {
	int n;
	Point2D.Double[] pontok;
	
	public MyPolygon(Point2D.Double[] p, int n_) {
		n=n_;
		pontok = new Point2D.Double[n];
		for (int i=0;i<n;i++) pontok[i]=p[i];
	}

	public int getN() {
		return n;
	}

	public Point2D.Double[] getPontok() {
		return pontok;
	}
	
	
}
