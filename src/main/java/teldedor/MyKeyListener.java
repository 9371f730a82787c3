/*
 * Filters typing in a text field so that it can hold only a formula in x and y, built from digits,
 * operators, parentheses and the functions abs, sin, cos, tan, asin, acos, atan, sqrt, cbrt, exp
 * and log. After each key release, the anonymous KeyAdapter checks the character just after the
 * last accepted position against the successors allowed for the accepted character. It advances
 * that position on success and deletes the last character on failure. Some accepted letters also
 * append the rest of a function name and its opening parenthesis. The accepted position lives in
 * the adapter and carries over between key events.
 */
package teldedor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

public class MyKeyListener {

	/**
	 * The field this listener edits; nothing is checked until start() attaches the adapter.
	 */
	JTextField textfield;

	public MyKeyListener(JTextField tf) {
		textfield = tf;
	}
	
	/**
	 * Each call attaches another adapter with its own accepted position, so calling it twice makes
	 * two adapters check and edit the same text.
	 */
	public void start() {	
		textfield.addKeyListener(new KeyAdapter() {
			int index = -1;// az utolsó elfogadott karakter pozíciója
			// Runs after every key release, including keys that add no character, and judges at
			// most one new character per event.
			public void keyReleased(KeyEvent e) {
				boolean maradhatabeutottkarakter = false;
				String text = textfield.getText();
				// ha backspace-t nyomunk utolso karaktert nem véve figyelembe
				if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE && index > 0) {
					// Stepping back keeps index on the character that is now last, so the next
					// typed character is compared with it; at 0 it stays put.
					index--;
				}

				if (text.length() == 1) { //ha egy elemű a szöveg(első karakter)
					// The first character must be able to start a formula: a function's first
					// letter, x, y, '(' or a digit. Anything else, such as '+', empties the field
					// and leaves index unchanged.
					if (text.charAt(0) != 'a' && text.charAt(0) != 'c' && text.charAt(0) != 'e' && text.charAt(0) != 'l'
							&& text.charAt(0) != 's' && text.charAt(0) != 't' && text.charAt(0) != 'x' && text.charAt(0) != 'y' 
							&& text.charAt(0) != '(' && (text.charAt(0)<'0' || text.charAt(0)>'9')) {
						textfield.setText("");
					} else index = 0;
				} else { //mehet majd le az ellenőrzés
					if (index+1 < text.length() ) { //csak ha van még nem ellenőrzött karakter
						// Allowed successors depend on the accepted character, and for a, b, o, s
						// and t also on the character before it, since those letters occur in
						// several function names.
						switch (text.charAt(index)) {
						case 'a':
							if (index-1 >=0 && text.charAt(index-1)=='t') { //az első karakter nem lehet t
								if (text.charAt(index + 1) == 'n') { 	//tan
									index++;
									maradhatabeutottkarakter = true;
								}
							} else if (text.charAt(index + 1) == 'b' || text.charAt(index + 1) == 'c' || text.charAt(index + 1) == 's' 
									|| text.charAt(index + 1) == 't') { // abs, asin, atan, acos
								index++;
								maradhatabeutottkarakter = true;
							}
							break;
						case 'b':
							if (index-1 >=0 && text.charAt(index-1)=='c') { //az első karakter nem lehet c
								if (text.charAt(index + 1) == 'r') { 	//cbrt
									// For example, with "cbr" typed, 'b' sits at 1 and 'r' at 2;
									// the field becomes "cbrt(" and index jumps to 4, the appended
									// '('.
									index=index+3;
									String newtext = text + "t(";
									textfield.setText(newtext);
									maradhatabeutottkarakter = true;
								}
							} else if (text.charAt(index + 1) == 's') { // abs
								index++;
								maradhatabeutottkarakter = true;
							}
							break;
						case 'c':
							if (text.charAt(index + 1) == 'o' || text.charAt(index + 1) == 'b') { // cos, cbrt
								index++;
								maradhatabeutottkarakter = true;
							}
							break;
						case 'e':
							if (text.charAt(index + 1) == 'x') {// exp
								// 'e' at 0 accepts 'x' at 1, "p(" fills positions 2 and 3, and
								// index moves to 3, so the next check starts from '('.
								index=index+3;
								String newtext = text + "p(";
								textfield.setText(newtext);
								maradhatabeutottkarakter = true;
							}
							break;
						case 'g':
							if (text.charAt(index + 1) == '(') {// log(
								index++;
								maradhatabeutottkarakter = true;
							}
							break;
						case 'i':
							if (text.charAt(index + 1) == 'n') {// sin, asin
								// The 'n' here closes both sin and asin, so the 'n' case below
								// serves only tan, whose 'n' is reached through the 'a' case.
								index=index+2;
								String newtext = text + "(";
								textfield.setText(newtext);
								maradhatabeutottkarakter = true;
							}
							break;
						case 'l':
							if (text.charAt(index + 1) == 'o') {// log
								// Index lands on the appended 'g', so the 'g' case then demands
								// '('.
								index=index+2;						
								String newtext = text + "g";
								textfield.setText(newtext);
								maradhatabeutottkarakter = true;
							}
							break;
						case 'n':
							if (text.charAt(index + 1) == '(') {// tan(, sin(
								index++;
								maradhatabeutottkarakter = true;
							}
							break;
						case 'o':
							if (index-1 >=0 && text.charAt(index-1)=='l') { //az első karakter nem lehet o
								if (text.charAt(index + 1) == 'g') { 	//log( vagy log10(
									index++;
									maradhatabeutottkarakter = true;
								}
							} else if (text.charAt(index + 1) == 's') { // cos, acos
								// "os" completes cos or acos, so '(' is appended and index moves
								// onto it.
								index=index+2;						
								String newtext = text + "(";
								textfield.setText(newtext);
								maradhatabeutottkarakter = true;
							}
							break;
						case 'p':
							if (text.charAt(index + 1) == '(') {// exp(
								index++;
								maradhatabeutottkarakter = true;
							}
							break;
						case 'q':
							if (text.charAt(index + 1) == 'r') {// sqrt
								// "sq" plus 'r' becomes "sqrt(", and index moves from the 'q' onto
								// the appended '('.
								index=index+3;						
								String newtext = text + "t(";
								textfield.setText(newtext);
								maradhatabeutottkarakter = true;
							}
							break;
						case 'r':
							if (text.charAt(index + 1) == 't') {// sqrt
								index=index+2;
								String newtext = text + "(";
								textfield.setText(newtext);
								maradhatabeutottkarakter = true;
							}
							break;
						case 's':
							// An 's' after 'o' or 'b' ends cos or abs and needs '('; an 's'
							// anywhere else starts sqrt, sin or asin.
							if (index-1 >=0 && (text.charAt(index-1)=='o'|| text.charAt(index-1)=='b')) { //az első karakter nem lehet s
								if (text.charAt(index + 1) == '(') { 	//cos(, abs(
									index++;
									maradhatabeutottkarakter = true;
								}
							} else if (text.charAt(index + 1) == 'q' || text.charAt(index + 1) == 'i') { // sqrt,sin,asin
								index++;
								maradhatabeutottkarakter = true;
							}
							break;
						case 't':
							// A 't' after 'r' ends sqrt or cbrt; otherwise it starts tan or atan.
							if (index-1 >=0 && text.charAt(index-1)=='r') { //az első karakter nem lehet t
								if (text.charAt(index + 1) == '(') { 	//sqrt(, cbrt(
									index++;
									maradhatabeutottkarakter = true;
								}
							} else if (text.charAt(index + 1) == 'a') { // tan, atan
								index++;
								maradhatabeutottkarakter = true;
							}
							break;
						case 'x':
							// A variable may be followed only by a binary operator or ')', so
							// implicit products such as "x2" or "xy" are rejected.
							if (index+1 < text.length() && (text.charAt(index + 1) == '^' || text.charAt(index + 1) == '*' 
									|| text.charAt(index + 1) == '-' || text.charAt(index + 1) == '+' || text.charAt(index + 1) == '/' ||
									text.charAt(index + 1) == ')')) { // x után csak operátor vagy ) jöhet
								index++;
								maradhatabeutottkarakter = true;
							}
							break;
						case 'y':
							if (text.charAt(index + 1) == '^' || text.charAt(index + 1) == '*' || text.charAt(index + 1) == '-' ||
									text.charAt(index + 1) == '+' || text.charAt(index + 1) == '/' || text.charAt(index + 1) == ')') {
								index++;
								maradhatabeutottkarakter = true;
							}
							break;
						case '(':
							// After '(' comes anything that can start an operand, including a
							// leading '-' for a negative value.
							if (text.charAt(index + 1) == 'x' || text.charAt(index + 1) == 'y' || text.charAt(index + 1) == '-' 
									|| (text.charAt(index + 1)>='0' && text.charAt(index + 1)<='9') || text.charAt(index + 1) == 'a' || text.charAt(index + 1) == 'c' 
									|| text.charAt(index + 1) == 'e' || text.charAt(index + 1) == 'l' || text.charAt(index + 1) == 's' || 
									text.charAt(index + 1) == 't' || text.charAt(index + 1) == '(' ) { //számjegy, változó, függvény, (
								index++;
								maradhatabeutottkarakter = true;
							}
							break;
						case ')':
							// After ')' only a binary operator or another ')' is accepted.
							if (text.charAt(index + 1) == '^' || text.charAt(index + 1) == '*' || text.charAt(index + 1) == '-' ||
							text.charAt(index + 1) == '+' || text.charAt(index + 1) == '/' || text.charAt(index + 1) == ')') {
								index++;
								maradhatabeutottkarakter = true;
							}
							break;
						case '.':
							if (text.charAt(index + 1) <= '9' && text.charAt(index + 1) >='0') { // ha . akkor számnak kell jönnie
								index++;
								maradhatabeutottkarakter = true;
							}
							break;
						default:
							// operátor vagy szám
							if (text.charAt(index) == '*' || text.charAt(index) == '/' || text.charAt(index) == '+' || text.charAt(index) == '-' || text.charAt(index) == '^') {
								// A binary operator needs an operand start after it; a second
								// operator is rejected, so "x*-" loses its '-'.
								if (text.charAt(index + 1) == 'x'|| text.charAt(index + 1) == 'y'|| text.charAt(index + 1) == '(' || 
										(text.charAt(index + 1) <= '9' && text.charAt(index + 1) >='0') || 
										text.charAt(index + 1) == 'a' || text.charAt(index + 1) == 'c' || 
										text.charAt(index + 1) == 'e' || text.charAt(index + 1) == 'l' || 
										text.charAt(index + 1) == 's' || text.charAt(index + 1) == 't') { // operátor után operandus jöhet
									index++;
									maradhatabeutottkarakter = true;
								}
							} else if (text.charAt(index) <= '9' && text.charAt(index)>='0') {
								
								if (text.charAt(index) == '0' && index-2>=0 && text.charAt(index-1)=='1' && text.charAt(index-2)=='g') { 
									if (text.charAt(index + 1) == '(') {// log10(
										index++;
										maradhatabeutottkarakter = true;
									}
								} else if (text.charAt(index) == '1' && index-1>=0 && text.charAt(index-1)=='g') { 
									if (text.charAt(index + 1) == '0') {// log10
										index++;
										maradhatabeutottkarakter = true;
									}
								} else if (text.charAt(index + 1) == '*' || text.charAt(index + 1) == '/' || 
										text.charAt(index + 1) == '+' || text.charAt(index + 1) == '-' || 
										text.charAt(index + 1) == '^' || text.charAt(index + 1) == '.' || text.charAt(index + 1) == ')' 
										|| (text.charAt(index + 1) <= '9' && text.charAt(index + 1)>='0')) { 
									index++;
									maradhatabeutottkarakter = true;
								}
							}
					
							break;
						}
						if (maradhatabeutottkarakter == false) {//ha nem volt a választékban
							// Rejection rebuilds the text without its last character, so "x2"
							// becomes "x". Index is unchanged, so the next key is checked against
							// the same accepted character.
							String newtext = "";
							if (text.length() > 0) {
								for (int i = 0; i < text.length() - 1; i++) {
									newtext += text.charAt(i);
								}
							}
							textfield.setText(newtext);
						}
					}

				}
				// Logs the released key's name to standard output for every event.
				printIt("Released", e);
			}

			private void printIt(String title, KeyEvent keyEvent) {
				int keyCode = keyEvent.getKeyCode();
				String keyText = KeyEvent.getKeyText(keyCode);
				System.out.println(title + " : " + keyText);
			}
		});

	}
}
