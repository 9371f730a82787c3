/*
 * Builds the right-hand control column for transforming the image held by an ImagePanel. The
 * linear section reads a 2x2 matrix from four fields, checks that each holds a plain decimal
 * number, and passes the texts to ImagePanel.linearTransformation. The nonlinear section takes two
 * formulas, rejects unbalanced parentheses, shrinks images wider than 200 pixels, and writes the
 * Transformation result straight into the panel's pictureOnPanel. Both paths enable the panel's
 * repair item and repaint it afterwards. If any field is empty, a button press does nothing.
 */
package teldedor;

import ij.ImagePlus;
import ij.process.ImageProcessor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ImageToolbarPanel extends JPanel {

	private static final long serialVersionUID = -7144946100950362731L;

	/**
	 * Target panel; the actions read its pictureOnPanel and replace it.
	 */
	ImagePanel ip;

	public ImageToolbarPanel(ImagePanel ip) {
		// Meretezese
		this.ip = ip;
		setOpaque(true);
		setPreferredSize(new Dimension(250, 560));

		// Jobb oldali kisebb panel formazasa
		JLabel titleLabel = new JLabel("Transzformáció");
		JLabel linearTitleLabel = new JLabel("Lineáris transzformáció");
		// Matrixhelyeket kitolto szoveges adatmezok
		JLabel matrixLabel = new JLabel("Mátrix: ");
		// Fields 1 and 2 form the first matrix row and fields 3 and 4 the second, as the layout
		// places them. They are passed to the transformation in that order.
		final JTextField matrixField1 = new JTextField();
		final JTextField matrixField2 = new JTextField();
		final JTextField matrixField3 = new JTextField();
		final JTextField matrixField4 = new JTextField();
		// Matrix transzformaciot vegrehajto gomb
		final JButton linearButton = new JButton();
		linearButton.setText("Transzformál");
		linearButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// An empty field makes the press do nothing, with no message shown.
				if (matrixField1.getText().equals("")
						|| matrixField2.getText().equals("")
						|| matrixField3.getText().equals("")
						|| matrixField4.getText().equals("")) {
				} else {
					// Each text must be an optional minus, one or more digits, then an optional
					// point and digits. "2", "-0.5" and "3." pass, while ".5", "+1" and "1e3" lead
					// to the error dialog. Every text that passes is also accepted by
					// Double.parseDouble.
					if (matrixField1.getText().matches("-?[0-9]+\\.?[0-9]*")
							&& matrixField2.getText().matches(
									"-?[0-9]+\\.?[0-9]*")
							&& matrixField3.getText().matches(
									"-?[0-9]+\\.?[0-9]*")
							&& matrixField4.getText().matches(
									"-?[0-9]+\\.?[0-9]*")) {
						String m1 = matrixField1.getText();
						String m2 = matrixField2.getText();
						String m3 = matrixField3.getText();
						String m4 = matrixField4.getText();
						ip.linearTransformation(m1, m2, m3, m4);
						ip.setRepairItemEnabled(true);
						ip.repaint();
					} else {
						// HIBAKEZELES - ha nem jol adta meg a matrixot
						JOptionPane.showMessageDialog(ip, "Helytelenül adta meg a mátrixot.", "Mátrix hiba",JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		});
		// A matrixtranszformacio enged paneljenek joblere rendezese
		final JPanel linearPanel = new JPanel();
		linearPanel.setOpaque(true);
		GroupLayout linearLayout = new GroupLayout(linearPanel);
		linearPanel.setLayout(linearLayout);
		linearLayout.setAutoCreateGaps(true);
		linearLayout.setAutoCreateContainerGaps(true);
		// Three columns (label over button, fields 1 and 3, fields 2 and 4) combine with the three
		// rows below to form a 2x2 grid of fields.
		linearLayout.setHorizontalGroup(linearLayout
				.createSequentialGroup()
				.addGroup(
						linearLayout
								.createParallelGroup(Alignment.LEADING)
								.addComponent(matrixLabel)
								.addComponent(linearButton))
				.addGroup(
						linearLayout
								.createParallelGroup(Alignment.LEADING)
								.addComponent(matrixField1)
								.addComponent(matrixField3))
				.addGroup(
						linearLayout
								.createParallelGroup(Alignment.LEADING)
								.addComponent(matrixField2)
								.addComponent(matrixField4)));
		linearLayout.setVerticalGroup(linearLayout
				.createSequentialGroup()
				.addGroup(
						linearLayout
								.createParallelGroup(Alignment.BASELINE)
								.addComponent(matrixLabel)
								.addComponent(matrixField1)
								.addComponent(matrixField2))
				.addGroup(
						linearLayout
								.createParallelGroup(Alignment.BASELINE)
								.addComponent(matrixField3)
								.addComponent(matrixField4))
				.addComponent(linearButton));
		// Nemlineaaris transzformacio enged paneljenek formazasa
		final JLabel nonlinearTitleLabel = new JLabel(
				"Nemlineáris transzformáció");
		final JLabel fFormulaLabel = new JLabel("Képlet:  f(x,y)");
		final JLabel gFormulaLabel = new JLabel("                  g(x,y)");
		fFormulaLabel
				.setToolTipText("Transzformáció megadása f(x,y) g(x,y) formában.");
		final JTextField xField = new JTextField();
		xField.setToolTipText("A transzformáció x koordinátára vonatkozó képlete: x'=f(x,y) ");
		final JTextField yField = new JTextField();
		yField.setToolTipText("A transzformáció y koordinátára vonatkozó képlete: y'=g(x,y) ");
		final JButton nonlinearButton = new JButton();
		nonlinearButton.setText("Transzformál");
		MyKeyListener xKeyListener = new MyKeyListener(xField);
		xKeyListener.start();
		MyKeyListener yKeyListener = new MyKeyListener(yField);
		yKeyListener.start();
		nonlinearButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (xField.getText().equals("") || yField.getText().equals("")) {

				} else {
					// Counts opening minus closing parentheses in f, stopping as soon as the count
					// drops below zero so that a close before its open is caught. "(x+1)*y" ends
					// at 0 and passes; ")x(" stops at -1 and "(x+1" ends at 1, both rejected. The
					// same check runs on g below.
					int szamlalo = 0;
					for (int i = 0; i < xField.getText().length() && szamlalo >= 0; i++) {
						if (xField.getText().charAt(i) == '(')
							szamlalo++;
						if (xField.getText().charAt(i) == ')')
							szamlalo--;
					}
					if (szamlalo == 0) {

					} else {
						JOptionPane
								.showMessageDialog(
										ip,
										"Hibás zárójelezés f(x,y) megadásakor.",
										"Zárójel hiba",
										JOptionPane.ERROR_MESSAGE);
						return;
					}
					szamlalo = 0;
					for (int i = 0; i < yField.getText().length() && szamlalo >= 0; i++) {
						if (yField.getText().charAt(i) == '(')
							szamlalo++;
						if (yField.getText().charAt(i) == ')')
							szamlalo--;
					}
					if (szamlalo == 0) {

					} else {
						JOptionPane
								.showMessageDialog(
										ip,
										"Hibás zárójelezés g(x,y) megadásakor.",
										"Zárójel hiba",
										JOptionPane.ERROR_MESSAGE);
						return;
					}
					Transformation transformer = new Transformation();
					String expression1 = xField.getText();
					String expression2 = yField.getText();
					if (ip.pictureOnPanel != null) {
						// Images wider than 200 pixels are shrunk after a notice. The shrunk image
						// replaces pictureOnPanel before the transformation runs.
						if (ip.pictureOnPanel.getWidth() > 200) {
							JOptionPane
									.showMessageDialog(ip,
											"A transzformáció gyors lefutása érdekében a kép kicsinyítésre kerül.");
							ip.pictureOnPanel = ImageToolbarPanel
									.resizeImageWithHint(ip.pictureOnPanel,
											ip.pictureOnPanel.getType());
							System.out.println("Image resized");
						}
						BufferedImage newimg = transformer
								.nonlinearTransformationPicture(
										ip.pictureOnPanel, expression1,
										expression2);
						// The result is written straight into ip.pictureOnPanel, while sourceImage
						// still holds the image as loaded.
						ip.pictureOnPanel = newimg;
						ip.setRepairItemEnabled(true);
						ip.repaint();
					} else {
						JOptionPane.showMessageDialog(ip,
								"Nincs transzformálandó kép",
								"Transzformálási hiba",
								JOptionPane.ERROR_MESSAGE);
					}

				}

			}

		});
		// A nemlineaaris transzformacio enged paneljenek joblere rendezese
		JPanel nonlinearPanel = new JPanel();
		nonlinearPanel.setOpaque(true);
		GroupLayout nonlinearLayout = new GroupLayout(nonlinearPanel);
		nonlinearPanel.setLayout(nonlinearLayout);
		nonlinearLayout.setAutoCreateGaps(true);
		nonlinearLayout.setAutoCreateContainerGaps(true);
		// Labels and the button share the first column and the formula fields the second, so each
		// field sits beside its label with the button below.
		nonlinearLayout.setHorizontalGroup(nonlinearLayout
				.createSequentialGroup()
				.addGroup(
						nonlinearLayout
								.createParallelGroup(Alignment.LEADING)
								.addComponent(fFormulaLabel)
								.addComponent(nonlinearButton)
								.addComponent(gFormulaLabel))
				.addGroup(
						nonlinearLayout.createParallelGroup(Alignment.LEADING)
								.addComponent(xField).addComponent(yField)));
		nonlinearLayout.setVerticalGroup(nonlinearLayout
				.createSequentialGroup()
				.addGroup(
						nonlinearLayout
								.createParallelGroup(Alignment.BASELINE)
								.addComponent(fFormulaLabel)
								.addComponent(xField))
				.addGroup(
						nonlinearLayout
								.createParallelGroup(Alignment.BASELINE)
								.addComponent(gFormulaLabel).addComponent(yField))
				.addComponent(nonlinearButton));
		// Stacks the titles and the two sections vertically. The 250x450 empty panel added last
		// fills the space below the sections.
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(titleLabel);
		titleLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
		add(linearTitleLabel);
		linearTitleLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
		add(linearPanel);
		add(nonlinearTitleLabel);
		nonlinearTitleLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
		JPanel emptyPanel = new JPanel();
		emptyPanel.setPreferredSize(new Dimension(250, 450));
		add(nonlinearPanel);
		add(emptyPanel);
	}

	
	/**
	 * Scales to a fixed width of 200 and keeps the aspect ratio with height = round(h / w * 200):
	 * 400x300 becomes 200x150, and 300x100 becomes 200x67. The true flag asks ImageJ to average
	 * pixels while resizing.
	 */
	private static BufferedImage resizeImageWithHint(BufferedImage originalImage,
			int type) {
		int imgwidth = 200;

		// The cast to double keeps the fraction; integer division would give 0 for any image wider
		// than it is tall.
		double imgheight_double = originalImage.getHeight()
				/ (double) originalImage.getWidth() * imgwidth;
		int imgheight = (int) Math.round(imgheight_double);
		ImagePlus scaledImage = new ImagePlus();
		scaledImage.setImage(originalImage);
		ImageProcessor processor = scaledImage.getProcessor().resize(imgwidth,
				imgheight, true);
		return processor.getBufferedImage();
	}

}
