/*
 * Checks ExpressionSolverProgram by evaluating a formula at a given x and y and parsing the result
 * string it leaves, covering operator precedence, the functions and minus signs.
 */
package teldedor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/* The formula rules that the function graph and the nonlinear transformations rest on. */
public class ExpressionSolverProgramTest {

	/**
	 * The solver computes only when start runs and keeps its answer as text in result.
	 */
	static double solve(String expression, double x, double y) {
		ExpressionSolverProgram solver = new ExpressionSolverProgram(expression, x, y);
		solver.start();
		return Double.parseDouble(solver.result);
	}

	@Test
	public void operatorsFollowTheirPrecedence() {
		assertEquals(14, solve("2+3*4", 0, 0), 1e-9);
		assertEquals(18, solve("2*3^2", 0, 0), 1e-9);
		assertEquals(9, solve("(1+2)*3", 0, 0), 1e-9);
		// Division and multiplication share one level and go left to right: 8/2/2 is 4/2, giving
		// 2, and 8/2*2 is 4*2, giving 8.
		assertEquals(2, solve("8/2/2", 0, 0), 1e-9);
		assertEquals(8, solve("8/2*2", 0, 0), 1e-9);
		assertEquals(3, solve("5-sqrt(4)", 0, 0), 1e-9);
		assertEquals(7, solve("sqrt(16)+abs(0-3)", 0, 0), 1e-9);
		assertEquals(3, solve("cbrt(27)*exp(0)", 0, 0), 1e-9);
	}

	@Test
	public void variablesAndMinusSigns() {
		assertEquals(-1, solve("x-y", 2, 3), 1e-9);
		// With y = -3, x-y must give 2-(-3) = 5, so a substituted negative is not merged with the
		// minus before it.
		assertEquals(5, solve("x-y", 2, -3), 1e-9);
		assertEquals(4, solve("x^2", -2, 0), 1e-9);
		assertEquals(Math.cos(-3), solve("cos(x)", -3, 0), 1e-9);
		assertEquals(-6, solve("x*y", -2, 3), 1e-9);
		assertEquals(-1, solve("-x+1", 2, 0), 1e-9);
		// A minus right after * negates: 2*-3 gives -6.
		assertEquals(-6, solve("x*-y", 2, 3), 1e-9);
		// Java prints 1e-5 as 1.0E-5, and the expected 2e-5 checks that such a small value is
		// still handled.
		assertEquals(2e-5, solve("x*2", 1e-5, 0), 1e-12);
	}
}
