/*
 * Displays one image at an adjustable position and offers a right-click popup that moves the image
 * to fixed spots or dilates it. The image is loaded from a file through setPictureOnPanel. It is
 * later replaced by the result of linearTransformation or by the toolbar writing pictureOnPanel
 * directly. paint draws whatever is current at xcoordinate, ycoordinate. The repair item starts
 * disabled and is switched on through setRepairItemEnabled.
 */
package teldedor;

import ij.ImagePlus;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

public class ImagePanel extends JPanel 
{

	private static final long serialVersionUID = 1742401402342543877L;
	/**
	* Paneln megjinevo kep
	*/
	volatile BufferedImage pictureOnPanel;
	File imagefile ;
	/**
	* Kezdetben a kep megjelno koordinatai
	*/
	int xcoordinate = 10;
	int ycoordinate= 10;
	/**
	 * Mentes telesitesenek ellenorzese
	 */
	boolean isSaved;
	boolean isTransformed = false;
	/**
	 * Holds the image as read from the file; transformations replace only pictureOnPanel.
	 */
	BufferedImage sourceImage;
	
	public JPopupMenu popup;
	JMenuItem repairItem;
	/**
	 * A panel konstuktora
	 */
	public ImagePanel(){
		//Meretezese
		setOpaque(true);
		// The placement items below compute positions from this 560-pixel height and from the
		// point (270, 280).
		setPreferredSize(new Dimension(550, 560));
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		//Inicializalasa
		pictureOnPanel = null;
		imagefile = null;
		isSaved = false;
		
		//Lenyilo ablakos gombok letrehozasa
		popup = new JPopupMenu();
		//Bal felso sarokba helyezo gomb
		final JMenuItem leftCornerItem = new JMenuItem("Kép bal felül");		
		popup.add(leftCornerItem);
		leftCornerItem.setHorizontalTextPosition(JMenuItem.RIGHT);
		leftCornerItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				ycoordinate = 10;
				xcoordinate = 10;
				repaint();
			}
		});
		//Bal also sarokba helyezo gomb
		final JMenuItem leftDownCornerItem = new JMenuItem("Kép bal alul");
		popup.add(leftDownCornerItem);
		leftDownCornerItem.setHorizontalTextPosition(JMenuItem.RIGHT);
		leftDownCornerItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if(pictureOnPanel!=null){
					// Puts the image's bottom edge at y = 560; a 100-pixel-high image gets y =
					// 460.
					ycoordinate = 560-pictureOnPanel.getHeight();
					xcoordinate = 10;
					repaint();
					}
				}
		});
		//Koze panel kozepere helyezo gomb
		final JMenuItem middleItem = new JMenuItem("Kép középen");
		popup.add(middleItem);
		middleItem.setHorizontalTextPosition(JMenuItem.RIGHT);
		middleItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if(pictureOnPanel!=null){
					// Centres the image on (270, 280); a 200x100 image is drawn at (170, 230).
					xcoordinate = 270-pictureOnPanel.getWidth()/2;
					ycoordinate = 280-pictureOnPanel.getHeight()/2;
					repaint();
				}
				}
		});
		
		//Kep dilatalasa
		repairItem = new JMenuItem("Kép javítása");
		popup.add(repairItem);
		// Starts disabled; the toolbar enables it after a transformation has run.
		repairItem.setEnabled(false);
		repairItem.setHorizontalTextPosition(JMenuItem.RIGHT);
		repairItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(pictureOnPanel!=null){
					// Wraps the current image in an ImageJ ImagePlus, applies dilate through its
					// processor, and shows the converted result in place of the current image.
					ImagePlus imagePlus = new ImagePlus();
					imagePlus.setImage(pictureOnPanel);
					imagePlus.getProcessor().dilate();
					pictureOnPanel = imagePlus.getBufferedImage();
					repaint();
				}
			}
		});
		
		//Lenyilo menu cimkeje es kerete
		popup.setLabel("Képelrendezés");
		popup.setBorder(new BevelBorder(BevelBorder.RAISED));
		//Eger lenyilo ablak hivasanak megoldsa
		addMouseListener(new MousePopupListener(popup, this));
	}
	/**
	* Visszaadja, hogy elmentettuk-e a kepet
	*/
	public Boolean isIsSaved(){
		return isSaved;
	}
	/**
	* Beallitja a mentese allapotat
	*/
	public void setIsSaved(boolean issaved){
		this.isSaved=issaved;
	}
	
	/**
	 * Uj kirajzolas formazasa a panelen
	 */
	@Override
	public void paint(Graphics g) {
		// super.paint draws the background and border first, so the image is drawn on top at the
		// current offset.
		super.paint(g);
		Graphics2D g2 = (Graphics2D) g;
		if (pictureOnPanel != null){
		 	g2.drawImage(pictureOnPanel, xcoordinate, ycoordinate, null);
		}			
	}
	/*
	* Kep beallitasa a panelre
	*/
	public void setPictureOnPanel(File image){
		if(image!=null){
			BufferedImage img = null;
			try {
				// ImageIO.read returns null when no installed reader recognises the file, which
				// leaves nothing drawn and shows no dialog. A read failure shows the dialog and
				// keeps the previous image.
				img = ImageIO.read(image);
				pictureOnPanel = img;
				sourceImage = img;
			} catch (IOException e){
				JOptionPane.showMessageDialog(this, "A kép nem olvasható.", "Megnyitási hiba", JOptionPane.ERROR_MESSAGE);
			}			
		}
		// Repaints even for a null file, which leaves the current image as it was.
		this.repaint();
	}
	/*
	* Linearis transzformacio
	*/
	public void linearTransformation(String m1, String m2, String m3, String m4){
		if(pictureOnPanel != null){
			isTransformed=true;
			// Double.parseDouble throws NumberFormatException on text that is not a number, so the
			// toolbar checks the fields before calling. Nothing is repainted here; the caller
			// repaints.
			Transformation transf = new Transformation();
			BufferedImage newimg = transf.linearTransformationOfImage(pictureOnPanel, Double.parseDouble(m1), Double.parseDouble(m2),Double.parseDouble(m3),Double.parseDouble(m4));
			pictureOnPanel = newimg;
		}
		else{
			JOptionPane.showMessageDialog(this, "Nincs transzformálható kép.", "Transzformációs hiba", JOptionPane.ERROR_MESSAGE);
		}
	}
	public void setRepairItemEnabled(boolean value){
		if(repairItem!=null){
			repairItem.setEnabled(value);
		}
	}
}
