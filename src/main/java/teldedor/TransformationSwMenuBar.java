/*
 * Swing menu bar that adds nothing to JMenuBar except a serialization id.
 */
package teldedor;

import javax.swing.JMenuBar;

public class TransformationSwMenuBar extends JMenuBar{
	
	private static final long serialVersionUID = 1L;

}
