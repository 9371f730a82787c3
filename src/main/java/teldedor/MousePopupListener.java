/*
 * Opens a given popup menu on a given component, at the mouse position, when a mouse press or
 * release is the platform's popup trigger.
 */
package teldedor;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/* A panel felugró menüjét az egér helyén jeleníti meg jobb kattintásra. */
public class MousePopupListener extends MouseAdapter {

	JPopupMenu popup;
	Component component;

	public MousePopupListener(JPopupMenu popup, Component component) {
		this.popup = popup;
		this.component = component;
	}

	public void mousePressed(MouseEvent e) {
		showPopup(e);
	}

	public void mouseReleased(MouseEvent e) {
		showPopup(e);
	}

	/**
	 * Presses and releases both come here because platforms differ on which of them counts as the
	 * popup trigger.
	 */
	private void showPopup(MouseEvent e) {
		if (e.isPopupTrigger()) {
			popup.show(component, e.getX(), e.getY());
		}
	}
}
