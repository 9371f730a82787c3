/*
 * Runs Transformation without any window. It checks how lineToPoints samples a segment and that
 * linearTransformationWorkspace returns only the images of its own call.
 */
package teldedor;

import static org.junit.Assert.assertEquals;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.List;

import org.junit.Test;

/* How a segment becomes the points that the nonlinear transformation maps. */
public class TransformationTest {

	@Test
	public void lineToPointsWalksASegmentInEveryDirection() {
		Transformation transformation = new Transformation();

		// 101 points means 100 equal steps, so index 50 is the midpoint (0.5,1) of the segment
		// from (0,0) to (1,2).
		List<Point2D.Double> rising = transformation.lineToPoints(new Line2D.Double(0, 0, 1, 2));
		assertEquals(101, rising.size());
		assertEquals(new Point2D.Double(0.5, 1), rising.get(50));

		// The points run from the lower end on a vertical segment and from the smaller x
		// otherwise, whatever order the endpoints are given in.
		List<Point2D.Double> vertical = transformation.lineToPoints(new Line2D.Double(3, 5, 3, 4));
		assertEquals(new Point2D.Double(3, 4), vertical.get(0));
		assertEquals(new Point2D.Double(3, 5), vertical.get(vertical.size() - 1));

		List<Point2D.Double> backwards = transformation.lineToPoints(new Line2D.Double(1, 0, 0, 1));
		assertEquals(new Point2D.Double(0, 1), backwards.get(0));
		assertEquals(new Point2D.Double(1, 0), backwards.get(backwards.size() - 1));
	}

	@Test
	public void linearTransformationReturnsOnlyThisCallsImages() {
		Transformation transformation = new Transformation();
		List<Object> shapes = List.of(new Point2D.Double(1, 2));
		transformation.linearTransformationWorkspace(shapes, 2, 0, 0, 2);
		// The second call, with factor 3, returns only (3,6); the image (2,4) from the first call
		// is not carried over.
		assertEquals(List.of(new Point2D.Double(3, 6)), transformation.linearTransformationWorkspace(shapes, 3, 0, 0, 3));
	}
}
