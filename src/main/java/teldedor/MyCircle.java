/*
 * Builds a circle from a centre and radius, both rounded to one decimal, and precomputes its
 * outline as points spaced 0.1 apart in x. The upper half is listed left to right and the lower
 * half right to left, so the list runs once around the circle.
 */
package teldedor;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

public class MyCircle {

	Point2D.Double O;
	double r;
	List<Point2D.Double> pointsOfCircle;
	
	public MyCircle(Point2D.Double o, double R) {
		
		//inicializálás,tizedesjegyben való kerekítés
		double roundedX = ((double)Math.round(o.x * 10)) / 10;
		double roundedY = ((double)Math.round(o.y * 10)) / 10;
		O = new Point2D.Double(roundedX,roundedY);
		R = ((double)Math.round(R * 10)) / 10;
		r = R;
		pointsOfCircle = new ArrayList<Point2D.Double>();
		
		// köregyenlet (x-O.x)^2+(y-O.y)^2=r^2 -> y1=((...)sqrt +O.y és y2=1.képlet szorozva -1-el
		double y=0;
		
		for (double i = O.x-r ; i <= O.x+r; i+=0.1) {
			// Re-rounding the loop variable keeps repeated additions of 0.1 on one-decimal values;
			// 0.1 + 0.2 would otherwise give 0.30000000000000004.
			i=((double)Math.round(i * 10)) / 10;
	
			// y tagot különválasztottam 
			double eredmeny =  Math.sqrt(r*r-(i-O.x)*(i-O.x))+O.y;
			y = ((double)Math.round(eredmeny * 10)) / 10;
			pointsOfCircle.add(new Point2D.Double(i,y));
		}
	
		for (double i = O.x+r ; i >= O.x-r; i-=0.1) {
			i=((double)Math.round(i * 10)) / 10;	
			
			double eredmeny = - Math.sqrt(r*r-(i-O.x)*(i-O.x))+O.y;
			y = ((double)Math.round(eredmeny * 10)) / 10;
			pointsOfCircle.add(new Point2D.Double(i,y));
		}		
	}

	public double getR() {
		return r;
	}

	public Point2D.Double getO() {
		return O;
	}
	
}
