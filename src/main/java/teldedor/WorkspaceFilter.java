package teldedor;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/* A munkalap fájlok (*.tdif) szűrője a fájlválasztóhoz, a mappák látszanak. */
public class WorkspaceFilter extends FileFilter {

	public boolean accept(File f) {
		return f.isDirectory() || f.getName().endsWith(".tdif");
	}

	public String getDescription() {
		return "Munkalap (*.tdif)";
	}
}
