/*
 * Maps one band of source columns, [xFrom, xTo), through two expressions and writes each pixel
 * into a shared 600x600 result image at the computed position. The first invalid expression result
 * ends the band, and only one error dialog appears across all instances.
 */
package teldedor;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JOptionPane;

public class TransformationThread implements Runnable {
	
	/**
	 * Shared by every instance. compareAndSet lets exactly one caller flip it from false to true,
	 * and this class never clears it, so the dialog is shown once.
	 */
	public static final AtomicBoolean wasErrorMsgDisplayed =  new AtomicBoolean(false);

	private BufferedImage inputImage;
	private int xFrom;
	private int xTo;
	private BufferedImage resultImage;
	private String expr2;
	private String expr1;

	public TransformationThread(BufferedImage inputImage, BufferedImage resultImage, int xFrom, int xTo, String expr1, String expr2){
		
		super();
		
		this.resultImage = resultImage;
		this.inputImage = inputImage;
		this.xFrom = xFrom;
		this.xTo = xTo;
		this.expr1 = expr1;
		this.expr2 = expr2;
		
	}
	
	
	@Override
	public void run() {
		
		long startTime = System.nanoTime();
		try{
			for(int i = xFrom; i < xTo; i++) {
				
				for(int j = 0; j < inputImage.getHeight(); j++) {
					
					// Casting to int truncates toward zero rather than rounding, so 5.9 maps to
					// column 5 and -0.5 maps to 0, which passes the bounds check.
					Point p = new Point((int) nonLinearTransformation(new Point2D.Double(i, j), expr1), (int) nonLinearTransformation(new Point2D.Double(i, j), expr2));
					if(p.x<600 && p.y<600 && p.x>=0 && p.y>=0){			
						 resultImage.setRGB(p.x, p.y, inputImage.getRGB(i, j));						 
					}
				}
			}
		}catch (NumberFormatException e) {
			
			// On a parse error the rest of this band is skipped, but pixels already written stay
			// in resultImage; the flush and the timing print below still run.
			if (wasErrorMsgDisplayed.compareAndSet(false, true))  {
				JOptionPane.showMessageDialog(null, "Hibás bemenet", "Transzformációs hiba", JOptionPane.ERROR_MESSAGE);
			}
			
		}
		
			resultImage.flush();
			System.out.println("Transzformáció futott " + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime) + "milliszekundumig.");
	}
	
	public double nonLinearTransformation(Point2D.Double p,String expression) {
		ExpressionSolverProgram e= new ExpressionSolverProgram(expression,p.x,p.y);
		e.start();
		return Double.parseDouble(e.result);
	}

}
