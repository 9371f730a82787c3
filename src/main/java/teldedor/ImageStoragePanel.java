/*
 * Places an ImagePanel in the centre and an ImageToolbarPanel on the trailing edge. The toolbar
 * receives the same ImagePanel, so its transformations act on the displayed image. The getters
 * expose both panels.
 */
package teldedor;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class ImageStoragePanel extends JPanel {
	private static final long serialVersionUID = 7328329519692083265L;
	/**
	 * Ket panelt felhasznalo osztaly a GUI-hoz
	 */
	ImagePanel imagepanel;
	ImageToolbarPanel imagetoolbarpanel;
	
	public ImageStoragePanel(){
		imagepanel = new ImagePanel();
		imagetoolbarpanel = new ImageToolbarPanel(imagepanel);
		setLayout(new BorderLayout());
		add(imagepanel, BorderLayout.CENTER);
		add(imagetoolbarpanel, BorderLayout.LINE_END);
	}
	public ImagePanel getImagePanel(){
		return imagepanel;
	}
	public ImageToolbarPanel getImageToolbarPanel(){
		return imagetoolbarpanel;
	}
	
	
}
