/*
 * Applies 2x2 linear maps and expression-based nonlinear maps to workspace objects and to images.
 * Linear maps multiply coordinates directly and keep each object's kind. Nonlinear maps first
 * sample lines, polygons, circles and functions into point lists, then evaluate one expression for
 * the new x and another for the new y at every sample, and wrap the results in TransformedLine or
 * TransformedShape. Both image methods push source pixels forward into a new 600x600 white canvas
 * and drop those that land outside it; the nonlinear one hands column bands to
 * TransformationThread.
 */
package teldedor;

import java.awt.Color;
import java.awt.Point;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class Transformation {

	BufferedImage image = null;

	
	
	// egy pont lineáris transzformációja
	public Point2D.Double pontotTranszformal(Point2D P, double m1, double m2, double m3, double m4) {

		// Multiplies the matrix [[m1, m2], [m3, m4]] by the column (x, y), so m1 and m2 build the
		// new x and m3 and m4 the new y; with m1=0, m2=-1, m3=1, m4=0 the point (2, 3) becomes
		// (-3, 2).
		double x = m1 * P.getX() + m2 * P.getY();
		double y = m3 * P.getX() + m4 * P.getY();

		return new Point2D.Double(x, y);
	}
	
public double nonlinearTransformPoint(Point2D.Double p, String expression) {
		
		// Evaluates the expression with the point's x and y, then parses the solver's result
		// string; a non-numeric result throws NumberFormatException out of this method.
		ExpressionSolverProgram solver = new ExpressionSolverProgram(expression, p.x, p.y);
		solver.start();
		return Double.parseDouble(solver.result);
		
	}

	// egy kép egyik pixelének lineáris transzformációja
	public Point linearTransformationOfPixel(Point P, double m1, double m2, double m3, double m4) {
		// Applies the same matrix to integer pixel coordinates and rounds to the nearest pixel:
		// with m1=m4=0.5 and m2=m3=0, pixel (11, 20) gives x=5.5, which Math.round turns into 6,
		// so the result is (6, 10).
		double x = m1 * P.x + m2 * P.y;
		double y = m3 * P.x + m4 * P.y;

		return new Point((int) Math.round(x), (int) Math.round(y));

	}

	// egy szakasz pontjainak lekérdezése
	public List<Point2D.Double> lineToPoints(Line2D.Double line) {
		// Samples the segment at a 0.01 step along x, or along y when it is vertical, always
		// walking from the smaller to the larger coordinate so that i <= ig ends the loop; a
		// zero-length segment takes the vertical branch and yields one point.
		List<Point2D.Double> linetopoints = new ArrayList<Point2D.Double>();


		Point2D.Double elso, masodik;
		double tol, ig, y;
		// Balról jobbra haladó vonal esete
		if (line.getP1().getX() < line.getP2().getX()) {
			elso =(Point2D.Double) line.getP1();
			masodik = (Point2D.Double) line.getP2();

			tol = line.getP1().getX();
			ig = line.getP2().getX();

			// Bounds and samples in this branch are rounded to three decimals; the other two
			// branches round to two.
			tol = Math.round(tol * 1000) / 1000.0;
			ig =  Math.round(ig * 1000) / 1000.0;

			for (double i = tol; i <= ig; i+=0.01) { 
				// Re-rounding the counter each step keeps repeated 0.01 additions from drifting.
				// The two-point line formula gives y: for (1, 1) to (3, 5), i = 2 gives
				// (2-1)*(5-1)/(3-1)+1 = 3.
				i = Math.round(i*1000) / 1000.0;
				y = (((i - elso.x) * (masodik.y - elso.y))
						/ (masodik.x - elso.x))+ elso.y;
				y = Math.round(y*1000) / 1000.0;
				linetopoints.add(new Point2D.Double(i, y));
			}

		}
		// Függőleges vonal esete
		else if (line.getP1().getX() == line.getP2().getX()) {

			// Orders the endpoints by y so that sampling runs upward; every sample reuses P1's x,
			// which equals P2's here.
			if (line.getP1().getY() < line.getP2().getY()) {
				elso = (Point2D.Double) line.getP1();
				masodik = (Point2D.Double) line.getP2();

				tol = line.getP1().getY();
				ig = line.getP2().getY();

				tol = Math.round(tol * 1000) / 1000.0;
				ig = Math.round(ig * 1000) / 1000.0;
			} else {
				elso = (Point2D.Double) line.getP2();
				masodik = (Point2D.Double) line.getP1();

				tol = line.getP2().getY();
				ig = line.getP1().getY();

				tol = Math.round(tol * 100) / 100.0;
				ig = Math.round(ig * 100) / 100.0;
			}

			for (double i = tol; i <= ig; i+=0.01) {
				i = Math.round(i*100) / 100.0;
				linetopoints.add(new Point2D.Double(line.getP1().getX(), i));

			}

		}
		// Fordított vonal esete
		else {

			// P2 lies left of P1 here, so the endpoints are swapped and the same interpolation
			// runs from P2. Samples therefore come out left to right whatever the segment's
			// direction.
			elso = (Point2D.Double) line.getP2();
			masodik = (Point2D.Double) line.getP1();

			tol = line.getP2().getX();
			ig = line.getP1().getX();

			tol = Math.round(tol * 100) / 100.0;
			ig = Math.round(ig * 100) / 100.0;

			for (double i = tol; i <= ig; i+=0.01) {
				i = Math.round(i*100) / 100.0;
				y = (((i - elso.x) * (masodik.y - elso.y))
						/ (masodik.x - elso.x)) + elso.y;

				y = Math.round(y * 100) / 100.0;

				linetopoints.add(new Point2D.Double(i, y));

			}

		}
		return linetopoints;

	}
	
	/**
	 * Concatenates the samples of the edges pontok[0]..pontok[n-1] in order, then adds the closing
	 * edge from the last vertex back to the first; with n = 1 only that zero-length edge remains,
	 * giving the single vertex.
	 */
	public List<Point2D.Double> polygonToPoints(MyPolygon polygon) {
		List<Point2D.Double> p = new ArrayList<Point2D.Double>();
		for (int i = 1; i < polygon.n; i++) {
			List<Point2D.Double> cs = lineToPoints(new Line2D.Double(polygon.pontok[i - 1], polygon.pontok[i]));
			for (int j = 0; j < cs.size(); j++) {
				p.add(cs.get(j));
			}
		}
		List<Point2D.Double> cs = lineToPoints(new Line2D.Double(polygon.pontok[polygon.n - 1], polygon.pontok[0]));
		for (int j = 0; j < cs.size(); j++)
			p.add(cs.get(j));
		return p;
	}

	// Lineáris Dimenziófüggetlen Transzformáció Dinamikus Listával
	public List<Object> linearTransformationWorkspace(List<Object> list,
			double m1, double m2, double m3, double m4) {

		MyCircle c;
		// Collects transformed copies in input order; objects of any type not handled below are
		// left out.
		List<Object> tempList = new ArrayList<Object>();
		for (int i = 0; i < list.size(); i++) {
			if ( list.get(i) instanceof Point2D.Double) {
				tempList.add(pontotTranszformal((Point2D.Double) list.get(i), m1,
						m2, m3, m4));

			} else if (list.get(i) instanceof Line2D.Double) {

				tempList.add(new Line2D.Double(
						pontotTranszformal(
								((Line2D.Double) list.get(i)).getP1(), m1, m2,
								m3, m4),
						pontotTranszformal(
								((Line2D.Double) list.get(i)).getP2(), m1, m2,
								m3, m4)));

			} else if ( list.get(i) instanceof MyPolygon) {
				
				Point2D.Double pontok[] = new Point2D.Double[((MyPolygon) list.get(i)).n];
				int n = ((MyPolygon) list.get(i)).n;
				for (int j = 0; j < n; j++) {
					pontok[j] = pontotTranszformal(((MyPolygon) list.get(i)).pontok[j], m1, m2, m3, m4);

				}

				MyPolygon newPolygon = new MyPolygon(pontok, n);
				tempList.add(newPolygon);
				
			} else if ( (list.get(i)) instanceof MyCircle) {
				// Only the center and the stored sample points pass through the matrix; the radius
				// r is carried over unchanged.
				c = new MyCircle(pontotTranszformal(((MyCircle) list.get(i)).O, m1, m2, m3, m4), ((MyCircle) list.get(i)).r);
				c.pointsOfCircle = new ArrayList<Point2D.Double>();
				for(int j = 0;j<((MyCircle)list.get(i)).pointsOfCircle.size();j++){
					c.pointsOfCircle.add(pontotTranszformal(((MyCircle)list.get(i)).pointsOfCircle.get(j), m1, m2, m3, m4));
				}
				tempList.add(c);
			} else if ( (list.get(i)) instanceof MyFunction) {
				// The copy keeps the original definition from getF(), while its pointList is
				// replaced by the transformed samples.
				MyFunction function = new MyFunction(((MyFunction) list.get(i)).getF());
				function.pointList = new ArrayList<Point2D.Double>();
				for(int j = 0;j<((MyFunction)list.get(i)).pointList.size();j++){
					function.pointList.add(pontotTranszformal(((MyFunction)list.get(i)).pointList.get(j), m1, m2, m3, m4));
				}
				tempList.add(function);
			}
		}

		return tempList;

	}

	// Lineáris Transzformáció Pictúrára
	public BufferedImage linearTransformationOfImage(BufferedImage pic,
			double m1, double m2, double m3, double m4) {

		BufferedImage tempPic = new BufferedImage(600, 600,
				BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 600; i++) {
			for (int j = 0; j < 600; j++) {
				tempPic.setRGB(i, j, Color.WHITE.getRGB());

			}
		}

		int n = pic.getHeight();
		int m = pic.getWidth();

		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {

				Point p = linearTransformationOfPixel(new Point(i, j), m1, m2,
						m3, m4);
				// Forward mapping writes each source pixel to its target only inside the canvas.
				// When several pixels share a target, the one visited last wins. Under a 2x scale,
				// no source pixel reaches target (1, 0), so it stays white.
				if (p.x < 600 && p.x >= 0 && p.y < 600 && p.y >= 0) {
					tempPic.setRGB(p.x, p.y, pic.getRGB(i, j));

				}

			}

		}

		return tempPic;

	}

	// Dimenziófüggetlen nemlinearis transzformáció program munkafelületére
	public List<Object> nonlinearTransformationOfWorkspace(
			List<Object> list, String expression1, String expression2) {

		List<Point2D.Double> ponthalmaz;
		List<Point2D.Double> transformedponthalmaz;
		List<Object> tempList = new ArrayList<Object>();
		for (int i = 0; i < list.size(); i++) {
			
			
			
			if ( (list.get(i)) instanceof Line2D.Double) {

				ponthalmaz = lineToPoints((Line2D.Double) list.get(i));
				transformedponthalmaz = new ArrayList<Point2D.Double>();
				for (int j = 0; j < ponthalmaz.size(); j++) {
					double x = nonlinearTransformPoint(ponthalmaz.get(j), expression1);
					double y = nonlinearTransformPoint(ponthalmaz.get(j), expression2);
					// Sampled results are rounded to two decimals: 12.3456 becomes
					// Math.round(1234.56)/100.0 = 12.35. Single points in the next branch are
					// stored unrounded.
					x = Math.round(x*100) / 100.0;
					y = Math.round(y*100) / 100.0;
					transformedponthalmaz.add(new Point2D.Double(x, y));
				}

				TransformedLine tl = new TransformedLine(transformedponthalmaz);
				tempList.add(tl);

			} else if ( (list.get(i)) instanceof Point2D.Double) {
				tempList.add(new Point2D.Double(nonlinearTransformPoint(
						(Point2D.Double) list.get(i), expression1),
						nonlinearTransformPoint((Point2D.Double) list.get(i),
								expression2)));

			} else if ( (list.get(i)) instanceof MyCircle || (list.get(i)) instanceof MyPolygon) {
				// Circles reuse their stored pointsOfCircle, and polygons are sampled edge by edge
				// through polygonToPoints.
				ponthalmaz = (list.get(i) instanceof MyCircle) ? ((MyCircle) list.get(i)).pointsOfCircle : polygonToPoints((MyPolygon) list.get(i));
				transformedponthalmaz = new ArrayList<Point2D.Double>();
				for (int j = 0; j < ponthalmaz.size(); j++) {

					double x = nonlinearTransformPoint(ponthalmaz.get(j),
							expression1);
					double y = nonlinearTransformPoint(ponthalmaz.get(j),
							expression2);
					x = Math.round(x * 100) / 100.0;
					y = Math.round(y * 100) / 100.0;
					transformedponthalmaz.add(new Point2D.Double(x, y));

				}

				TransformedShape ts = new TransformedShape(transformedponthalmaz.size() , transformedponthalmaz);
				tempList.add(ts);


			} else if ( (list.get(i)) instanceof MyFunction) {
				ponthalmaz = ((MyFunction) list.get(i)).pointList;
				transformedponthalmaz = new ArrayList<Point2D.Double>();
				for (int j = 0; j < ponthalmaz.size(); j++) {

					double x = nonlinearTransformPoint(ponthalmaz.get(j), expression1);
					double y = nonlinearTransformPoint(ponthalmaz.get(j), expression2);
					x = Math.round(x * 100) / 100.0;
					y = Math.round(y * 100) / 100.0;
					transformedponthalmaz.add(new Point2D.Double(x, y));

				}
				
				TransformedShape ts = new TransformedShape(transformedponthalmaz.size(), transformedponthalmaz);
				tempList.add(ts);
			}
		}

		return tempList;

	}

	// Nemlinearis transzformáció pictúrára
	public BufferedImage nonlinearTransformationPicture(BufferedImage pic,
			String expression1, String expression2) {

		BufferedImage tempPic = new BufferedImage(600, 600,
				BufferedImage.TYPE_INT_RGB);
		System.out.println(pic.getWidth());
		System.out.println(pic.getHeight());

		for (int i = 0; i < 600; i++) {
			for (int j = 0; j < 600; j++) {
				tempPic.setRGB(i, j, Color.WHITE.getRGB());

			}
		}
		
		
		// a kép oszlopai a processzorok száma szerint sávokra osztva kerülnek feldolgozásra
		final int m = pic.getWidth();
		
		int processors = Runtime.getRuntime().availableProcessors();
		
		for (int i = 0; i < processors; i++) {

			// Integer division gives the remainder to the last band: width 603 on 4 processors
			// gives [0,150), [150,300), [300,450) and [450,603). A width below the processor count
			// leaves every band empty except the last, which is [0, m).
			int xFrom = ( m / processors) * i;
			int xTo = (i == processors - 1) ? m : (m / processors) * (i+1);
			Runnable transformationThread = new TransformationThread(pic, tempPic, xFrom, xTo, expression1, expression2);
			// run() is called directly, not on a new Thread, so the bands run one after another on
			// the calling thread and all have finished before tempPic is returned.
			transformationThread.run();
		
		}
		
		
		return tempPic;

	}
	
	

}
