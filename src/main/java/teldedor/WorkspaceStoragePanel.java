/*
 * Composes the workspace drawing panel with a toolbar panel that receives a reference to it. A
 * BorderLayout puts the workspace in the center and the toolbar on the line-end edge, and getters
 * expose both.
 */
package teldedor;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class WorkspaceStoragePanel extends JPanel{

	private static final long serialVersionUID = 4169326420954432958L;
	
	
	WorkspacePanel coordinatesystempanel;
	WorkspaceToolbarPanel coordinatesystemtoolbarpanel;
	
	public WorkspaceStoragePanel(){

	coordinatesystempanel = new WorkspacePanel();
	coordinatesystemtoolbarpanel = new WorkspaceToolbarPanel(coordinatesystempanel);
	setLayout(new BorderLayout());
	add(coordinatesystempanel,BorderLayout.CENTER);
	add(coordinatesystemtoolbarpanel,BorderLayout.LINE_END);
	}

	public WorkspacePanel getCoordinateSystemPanel() {
		return coordinatesystempanel;
	}
	
	public WorkspaceToolbarPanel getCoordinateSystemToolbarPanel(){
		return coordinatesystemtoolbarpanel;
	}
	
	
}
