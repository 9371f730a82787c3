package teldedor;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/* Test helper: finds the program's components and answers its dialogs, as a user would. */
class Gui {

	/* Every component of the given type under the container, in the order of the component tree. */
	static <T> List<T> all(Container container, Class<T> type) {
		// Depth first, with a parent before its children, so indexes follow the component tree.
		List<T> found = new ArrayList<T>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(all((Container) c, type));
		}
		return found;
	}

	static AbstractButton button(Container container, String text, int nth) {
		List<AbstractButton> same = new ArrayList<AbstractButton>();
		for (AbstractButton b : all(container, AbstractButton.class))
			if (text.equals(b.getText()))
				same.add(b);
		// Throws if fewer than nth+1 buttons carry the text.
		return same.get(nth);
	}

	static JMenuItem menuItem(JMenuBar bar, String text) {
		for (int i = 0; i < bar.getMenuCount(); i++) {
			JMenuItem item = menuItem(bar.getMenu(i), text);
			if (item != null)
				return item;
		}
		// Fails the test when no menu, at any depth, has the item.
		throw new AssertionError("no menu item " + text);
	}

	private static JMenuItem menuItem(JMenu menu, String text) {
		for (Component c : menu.getMenuComponents()) {
			// A JMenu is a JMenuItem too, so a submenu with this text is itself returned.
			if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText()))
				return (JMenuItem) c;
			JMenuItem inner = c instanceof JMenu ? menuItem((JMenu) c, text) : null;
			if (inner != null)
				return inner;
		}
		return null;
	}

	static void type(List<JTextField> fields, int index, String text) {
		edt(() -> fields.get(index).setText(text));
	}

	/* Runs the action on the event thread and waits for it. */
	static void edt(Runnable action) {
		try {
			// Must not be called from the event thread. Any exception in the action fails the
			// test.
			SwingUtilities.invokeAndWait(action);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/* Clicks the button on the event thread without waiting, for actions that open a modal dialog. */
	static void clickLater(AbstractButton button) {
		SwingUtilities.invokeLater(button::doClick);
	}

	static void click(AbstractButton button) {
		edt(button::doClick);
	}

	/* Waits for the dialog of a JOptionPane, answers it and returns "title: message". */
	static String answer(Object value) {
		JOptionPane pane = waitFor(JOptionPane.class);
		String text = ((JDialog) SwingUtilities.getWindowAncestor(pane)).getTitle() + ": " + pane.getMessage();
		// Setting the value closes the dialog as if its button were pressed.
		edt(() -> pane.setValue(value));
		// The empty round trip lets the event thread finish what was queued before it, so the
		// caller sees what the action did after the dialog.
		edt(() -> {});
		return text;
	}

	static String ok() {
		return answer(JOptionPane.OK_OPTION);
	}

	/* Waits for a file chooser dialog and approves the given file in it. */
	static JFileChooser choose(File file) {
		JFileChooser chooser = waitFor(JFileChooser.class);
		edt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		// Lets the event thread finish the approved action before the caller checks its result.
		edt(() -> {});
		return chooser;
	}

	/* Waits for a file chooser dialog and cancels it. */
	static void cancel() {
		JFileChooser chooser = waitFor(JFileChooser.class);
		edt(chooser::cancelSelection);
		edt(() -> {});
	}

	/* Whether any dialog is open now. */
	static boolean dialogShowing() {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing())
				return true;
		return false;
	}

	static <T> T waitFor(Class<T> type) {
		// Gives a dialog up to 20 s to show. Only showing JDialogs are searched, and the first
		// match wins.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					List<T> found = all((JDialog) w, type);
					if (!found.isEmpty())
						return found.get(0);
				}
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("no dialog with " + type.getSimpleName());
		// Never reached, because fail() throws.
		return null;
	}
}
