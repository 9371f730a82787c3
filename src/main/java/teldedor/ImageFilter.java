/*
 * Lets a Swing file chooser show folders and files with common image extensions, so users can pick
 * images.
 */
package teldedor;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/* A képfájlok szűrője a fájlválasztóhoz, a mappák látszanak. */
public class ImageFilter extends FileFilter {

	public boolean accept(File f) {
		// Lowercasing first makes the match case-insensitive, so "Photo.JPG" passes.
		String name = f.getName().toLowerCase();
		return f.isDirectory() || name.endsWith(".png") || name.endsWith(".jpg")
				|| name.endsWith(".jpeg") || name.endsWith(".bmp") || name.endsWith(".gif");
	}

	public String getDescription() {
		return "Kép (*.png, *.jpg, *.jpeg, *.bmp, *.gif)";
	}
}
