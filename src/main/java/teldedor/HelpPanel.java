/*
 * Shows a read-only help text loaded from the classpath resource help.txt and searches it as the
 * user types. Each edit of the search field runs search(), which clears old highlights, marks
 * every case-insensitive literal match in gray, scrolls to the first one and reports the result in
 * the status label. The button then steps through matches using the shared matcher and last
 * offset, marking each in orange. Escape clears the query and the highlights. The button finds
 * nothing until a non-empty query has been searched, because matcher stays null until then.
 */
package teldedor;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

public class HelpPanel extends JPanel implements DocumentListener {

	private static final long serialVersionUID = 5512906520911309102L;
    private javax.swing.JTextField entry;
    private javax.swing.JLabel searchLabel;
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JLabel status;
    private javax.swing.JTextArea textArea;
    /**
     * Gray marks every match of the current query; orange marks the matches reached with the
     * button, drawn over the gray ones.
     */
    static final Color HILIT_COLOR = Color.LIGHT_GRAY;
    static final Color ACTUAL_HILIT_COLOR = Color.ORANGE;
    static final Color ERROR_COLOR = Color.PINK;
    /**
     * Key that links the Escape entry in the input map to CancelAction in the action map.
     */
    static final String CANCEL_ACTION = "cancel-search";    
    /**
     * Original background of the search field, captured after initComponents so that search and
     * Escape can restore it.
     */
    final Color entryBg;
    final Highlighter hilit;
    final Highlighter.HighlightPainter painter;
    final Highlighter.HighlightPainter actualPainter;
    private javax.swing.JButton button;    
    /**
     * Button handler that reads matcher and last, so it only steps through matches of the latest
     * search.
     */
    private final ActionListener next = new NextSearch();
    /**
     * Offset just past the match the button reached last; search() resets it to 0, so stepping
     * starts again at the top of the text.
     */
    private int last;
    /**
     * Matcher over the text area's content for the latest non-empty query; null until the first
     * such search.
     */
    private Matcher matcher;
    
	public HelpPanel(){
					
		initComponents();
		InputStream in = ClassLoader.getSystemClassLoader().getResourceAsStream("help.txt");
		try (BufferedReader br
			= new BufferedReader(new InputStreamReader(in, "UTF-8"))){
		    String line;
		    String text = "";
		    // Each line is appended with '\n', so the text area gets uniform line breaks whatever
		    // the resource used, and the last line also ends with one.
		    while((line=br.readLine()) != null){
		    	text += line;
		    	text +='\n';
		    }
		    textArea.setText(text);	
		    textArea.setFont(new Font("Verdana", Font.PLAIN, 14));
		}  
		catch (IOException e ){
	    	e.printStackTrace();
	    } 
	    // The highlighter is installed on the text area before any search, so highlights added
	    // through hilit appear there.
	    hilit = new DefaultHighlighter();
        painter = new DefaultHighlighter.DefaultHighlightPainter(HILIT_COLOR);
        textArea.setHighlighter(hilit);
        actualPainter = new DefaultHighlighter.DefaultHighlightPainter(ACTUAL_HILIT_COLOR);
	    entryBg = entry.getBackground();
	    // The listener is registered only after hilit, painter and entryBg are assigned, because
	    // the first keystroke calls search(), which uses them.
	    entry.getDocument().addDocumentListener(this);
	    // Puts the caret at 0 so the help text is shown from its beginning.
	    textArea.setCaretPosition(0);	    
	    // WHEN_IN_FOCUSED_WINDOW makes Escape work while any component in the window has focus,
	    // not only the search field.
	    InputMap inputMap = entry.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap actionMap = entry.getActionMap();
        inputMap.put(KeyStroke.getKeyStroke("ESCAPE"),
                     CANCEL_ACTION);
        actionMap.put(CANCEL_ACTION, new CancelAction());
	}
	
	
	private void initComponents() {

        entry = new javax.swing.JTextField();
        textArea = new javax.swing.JTextArea();
        status = new javax.swing.JLabel();
        searchLabel = new javax.swing.JLabel();
        button = new javax.swing.JButton();
        button.setText("Következő");

        textArea.setColumns(20);
        textArea.setLineWrap(true);
        textArea.setRows(5);
        textArea.setWrapStyleWord(true);
        textArea.setEditable(false);
        scrollPane = new javax.swing.JScrollPane(textArea);
        button.setText("Keresés");
        searchLabel.setText("Adja meg a keresni kívánt szöveget.");
        
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        
        this.setLayout(layout);
        // Horizontally, the scroll pane and the status label stretch across the full width. The
        // label, field and button share one row, and only the field grows.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    	
                        .addComponent(scrollPane, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
                        .addComponent(status, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(searchLabel)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(entry, javax.swing.GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(button)
                            
                            ))
                        
                        
                    .addContainerGap())
        );
        // Vertically, the search row sits on a common baseline above the growing scroll pane, with
        // the status label at the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(searchLabel)
                        .addComponent(entry, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(button))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(status)
                    .addContainerGap())
        );
       
        button.addActionListener(next);
        
    }
	
	
	
	/**
	 * Rebuilds the highlights from scratch for the current query and resets stepping. Example:
	 * query "ab" on the text "xAb ab" matches 1–3 and 4–6; both are grayed, the caret moves to 1
	 * and the status is cleared.
	 */
	public void search() {
        hilit.removeAllHighlights();
        last = 0;        
        int elso = -1;
        String query = entry.getText();
        if(query.length() > 0) {
            // LITERAL treats the query as plain text, so "a.b" or "(" match those characters and
            // never fail as a regex. CASE_INSENSITIVE lets "Help" match "help".
            Pattern pattern = Pattern.compile(query, Pattern.CASE_INSENSITIVE | Pattern.LITERAL);
            String content = textArea.getText();
            matcher = pattern.matcher(content);  
            while(matcher.find()) {
            	int index = matcher.start();
            	elso=(elso==-1) ? index : elso;
            	int end = matcher.end();
                addHighLight(hilit, index, end, painter);
                entry.setBackground(entryBg);
            }
            if(elso != -1) {
                textArea.setCaretPosition(elso);
                message("");
            } else {
                // With no match the old marks are already removed, and only the status message
                // reports the miss.
                message("Nincs találat!");
                return;
            }
        } 
        else{
        	message("Nincs keresési feltétel.");
        }
    }
	
	void message(String msg) {
        status.setText(msg);
    }
	
	@Override
    public void insertUpdate(DocumentEvent ev) {
        search();
    }
    
    @Override
    public void removeUpdate(DocumentEvent ev) {
        search();
    }
    
    /**
     * Attribute-only changes leave the query text unchanged, so no search runs.
     */
    @Override
    public void changedUpdate(DocumentEvent ev) {        
    }
    
    /**
     * Bound to Escape. Clearing a non-empty field fires removeUpdate, so search() also runs with
     * the empty query and sets the no-query status.
     */
    class CancelAction extends AbstractAction {
		private static final long serialVersionUID = 7791101757808282016L;
		@Override
        public void actionPerformed(ActionEvent ev) {
            hilit.removeAllHighlights();
            entry.setText("");
            entry.setBackground(entryBg);
        }
    }
    
    /**
     * find(last) resets the matcher and searches from last, so each press advances past the
     * previous match. With matches at 1–3 and 4–6, presses mark 1–3, then 4–6, then report no more
     * matches. The orange marks stay until the next search or Escape.
     */
    class NextSearch implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if(matcher!= null && matcher.find(last)) {
                addHighLight(hilit,matcher.start(), matcher.end(), actualPainter);
				textArea.setCaretPosition(matcher.start());
                last = matcher.end();	
			}
			else{
				message("Nincs több találat!");						
			}
		}
	}

	/**
	 * Wraps Highlighter.addHighlight; an offset outside the document only prints the stack trace
	 * and adds no mark.
	 */
	private void addHighLight(Highlighter highlighter, int start, int end, Highlighter.HighlightPainter painter){
        try{
 		highlighter.addHighlight(start, end, painter);
		}
		catch (BadLocationException e) {
			e.printStackTrace();
		}  
    }
	
}
