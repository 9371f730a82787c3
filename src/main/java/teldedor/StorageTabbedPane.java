/*
 * Tab pane holding two storage panels created along with it: a worksheet tab ("Munkalap") and an
 * image-processing tab ("Képfeldolgozás"). The getters hand out those same instances, so other
 * code can fill them.
 */
package teldedor;

import javax.swing.JTabbedPane;

public class StorageTabbedPane extends JTabbedPane{
	
	private static final long serialVersionUID = -1701455160524995744L;
	
	WorkspaceStoragePanel workingareastoragepanel = new WorkspaceStoragePanel();
	public WorkspaceStoragePanel getWorkingAreaStoragePanel() {return workingareastoragepanel;}
    ImageStoragePanel imageeditstoragepanel = new ImageStoragePanel();
    public ImageStoragePanel getImageEditStoragePanel(){return imageeditstoragepanel;}

  public StorageTabbedPane() {
	    this.addTab("Munkalap", workingareastoragepanel);
	    this.addTab("Képfeldolgozás", imageeditstoragepanel);
	  }
}
