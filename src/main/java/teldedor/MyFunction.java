/*
 * Samples a function given as text at x steps of 0.1 across a range, evaluating each x through
 * ExpressionSolverProgram and reading its result field after start(). Only points whose result is
 * a number are kept, rounded to one decimal. drawMyFunction then scales the kept points onto the
 * screen around a given origin and joins consecutive ones with lines.
 */
package teldedor;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

public class MyFunction {
	List<Point2D.Double> pointList;
	double x1, x2;
	String f;

	public MyFunction(String function, double x1, double x2){
		pointList = new ArrayList<Point2D.Double>();
		this.x1=x1;
		this.x2=x2;
		f=function;
		double y=0;
		// x is re-rounded on each step so the sums of 0.1 stay on one-decimal values; a range of
		// -1 to 1 yields 21 samples.
		for (double i = x1 ; i <= x2; i+=0.1) {
			i=((double)Math.round(i * 10)) / 10;
			
			// a függvényérték kiszámítása az ExpressionSolverProgram segítségével
			ExpressionSolverProgram supportProgram = new ExpressionSolverProgram(function, i, 0);
			supportProgram.start();
			String vegeredmeny = supportProgram.result;
			 
			// parseDouble throws NumberFormatException if the result is not numeric text. The NaN
			// test below uses the raw parsed value because Math.round(NaN) is 0, so y alone would
			// read 0.0.
			y = ((double)Math.round(Double.parseDouble(vegeredmeny) * 10)) / 10;
			System.out.println("x,y"+i+","+y);
			if (!Double.isNaN(Double.parseDouble(vegeredmeny))) // ahol a függvény nincs értelmezve, ott nincs pontja
				pointList.add(new Point2D.Double(i,y));
		}
	  }
	
	// alapértelmezett tartomány: -15..15
	public MyFunction(String function){
		// Same sampling as the two-bound constructor, with x1 = -15 and x2 = 15, giving up to 301
		// points.
		pointList = new ArrayList<Point2D.Double>();
		this.x1=-15;
		this.x2=15;
		f=function;
		double y=0;
		for (double i = x1 ; i <= x2; i+=0.1) {
			i=((double)Math.round(i * 10)) / 10;
			
			// a függvényérték kiszámítása az ExpressionSolverProgram segítségével
			ExpressionSolverProgram supportProgram = new ExpressionSolverProgram(function, i, 0);
			supportProgram.start();
			String vegeredmeny = supportProgram.result;
			 
			y = ((double)Math.round(Double.parseDouble(vegeredmeny) * 10)) / 10;
			System.out.println("x,y"+i+","+y);
			if (!Double.isNaN(Double.parseDouble(vegeredmeny))) // ahol a függvény nincs értelmezve, ott nincs pontja
				pointList.add(new Point2D.Double(i,y));
		}
	  }
	public List<Point2D.Double> getPointList() {
		 return pointList;
	}
  
	public double getX1() {
		return x1;
	}
	public double getX2() {
		return x2;
	}
	public String getF() {
		return f;
	}
	
	
	/**
	 * Converts a unit point to pixels: x grows rightward from O, and y is subtracted because
	 * screen y grows downward. For example, p = (1.5, 2), rateSpace 20 and O = (300, 200) give
	 * (330, 160); the int casts truncate toward zero.
	 */
	public Point calculatePoint(Point2D.Double p, int rateSpace, Point O){		
		return new Point((int) (O.x + rateSpace*p.x),(int) (O.y - rateSpace*p.y));
	}
	
	/**
	 * Joins each point to the one before it; with fewer than two points nothing is drawn.
	 */
	public void drawMyFunction(Graphics2D g2,int rateSpace, Point O) {
		for (int i = 1; i < pointList.size(); i++) {						
			g2.drawLine(calculatePoint(pointList.get(i-1), rateSpace, O).x, calculatePoint(pointList.get(i-1), rateSpace, O).y, 
					calculatePoint(pointList.get(i), rateSpace, O).x, calculatePoint(pointList.get(i), rateSpace, O).y);
		}
	}
  }
