/*
 * Evaluates a text expression in x and y by repeated string rewriting. start fills the four static
 * operator lists, substitutes the x and y values into the text and rewrites minus signs as added
 * negatives. braceResolution then collapses parentheses innermost first, and expressionSolver
 * reduces each flat piece to one number in Double.toString form. The operator lists are static and
 * shared by every instance, and the static solvers read them, so start must have run before
 * braceResolution or expressionSolver is called directly.
 */
package teldedor;

import java.util.ArrayList;
import java.util.List;

// tárolja az összes szóba jövő műveletben szereplő függvények listáit, precedenciájuk szerint csoportosítva

public class ExpressionSolverProgram {

		/**
		 * The expression text; start overwrites it with the substituted and sign-rewritten form
		 * before solving it.
		 */
		String solvable;
		double x;
		double y;
		/**
		 * Holds the solved expression as text once start has finished.
		 */
		String result;

		/**
		 * One list per precedence level; expressionSolver walks these groups from functions down
		 * to addition, and within a group the list order decides which token is searched for
		 * first.
		 */
		static List<String> otosPrecedenciak;
		static List<String> negyesPrecedenciak;
		static List<String> harmasPrecedenciak;
		static List<String> kettesPrecedenciak;

		// konstruktora az osztálynak, amely a megfelelő változókat inicializálja
		public ExpressionSolverProgram(String tosolve, double x, double y){
			solvable = tosolve;
			this.x = x;
			this.y = y;
			result = "";

		}

		// lekérdező eljárás a megoldandó kifejezésre
		public String getSolvable(){
			return solvable;
		}

		// lekérdező eljárás az X értékére
		public Double getX(){
			return x;
		}

		// lekérdező eljárás az Y értékére
		public Double getY(){
			return y;
		}

		// a fő metódus, ez indítja el és kezeli a műveleteket
		public void start(){
			// The lists are rebuilt on every call, so calling start again does not append
			// duplicate entries to the shared static lists.
			otosPrecedenciak = new ArrayList<String>();
			negyesPrecedenciak = new ArrayList<String>();
			harmasPrecedenciak = new ArrayList<String>();
			kettesPrecedenciak = new ArrayList<String>();
			feltoltOtosPrecedenciak(otosPrecedenciak);
			feltoltNegyesPrecedenciak(negyesPrecedenciak);
			feltoltHarmasPrecedenciak(harmasPrecedenciak);
			feltoltKettesPrecedenciak(kettesPrecedenciak);

			// Substitution comes before sign rewriting so that negative values, which arrive
			// wrapped as "(-2.0)", get the opening-parenthesis protection.
			solvable = switchXYToNumbers(solvable, x, y);

			// átalakítjuk erre, mivel a programunk számolásmódjában nem lehetne neki minusz előjele egyéb feladatok miatt
			solvable = atalakitMinuszjeleket(solvable);

			result = braceResolution(solvable, x, y);

		}

		// ez az átalakítás csak azért szükséges, mivel ha mondjuk valahol megjelenik egy ilyen alakzat hogy
		// cos(-3) vagy más trigonometriai függvény egy negatív számon akkor ha sehogy sem játszadozunk a programban
		// akkor a mínuszjel kettéválasztja a szöveget (a programunk szempontjából). Azért kell, mivel a műveleteknél
		// a solver ként működő eljárás azt hiszi hogy a cos( és a 3 között művelet lenne.
		public String atalakitMinuszjeleket(String S){
			String ss = S;
			// Trace for "2-3*-4": there is no "(-", the next step gives "2+-3*+-4", and the final
			// step turns "*+-" back into "*-", leaving "2+-3*-4". A "(-" pair is parked as "zz" so
			// that a sign right after an opening parenthesis gets no plus.
			ss = ss.replaceAll("\\(-","zz");
			ss = ss.replaceAll("-", "+-");
			ss = ss.replaceAll("zz", "(-");
			// Any adjacent pair of minus signs is dropped as a cancelled double negation.
			ss = ss.replaceAll("--", "");
			// a kifejezés elején, a *, / és ^ jel, valamint a kitevő E betűje után a mínusz előjel marad
			ss = ss.replaceAll("(^|[*/^E])\\+-", "$1-");
			return ss;
		}

		// csak egy sima szövegfeldolgozó eljárás, amely felismeri és lecseréli az x/y-t a megfelelő értékre.
		public String switchXYToNumbers(String S, double x, double y){
			String ss = S;
			String ystring = "";
			String xstring = "";
			// Negative values are wrapped in parentheses, so x = -2 becomes "(-2.0)" and its minus
			// then follows an opening parenthesis, which keeps it from being treated as an
			// operator.
			if(y<0){ ystring = "("+Double.toString(y)+")"; }
			else{ ystring = Double.toString(y); }
			if(x<0){ xstring = "("+Double.toString(x)+")"; }
			else{ xstring = Double.toString(x); }
			ss = ss.replaceAll("y",ystring);
			// "exp" contains an x, so it is masked as "epp" while x is replaced and restored
			// afterwards; y is replaced first, and no function name contains a y.
			ss = ss.replaceAll("exp","epp");
			ss = ss.replaceAll("x",xstring);
			ss = ss.replaceAll("epp","exp");
			return ss;
		}

		/**
		 * The inverse functions come before cos, sin and tan so that "acos0.5" is consumed whole
		 * before a search for "cos" could match inside it.
		 */
		public static void feltoltOtosPrecedenciak(List<String> otosprecedenciak){
		      otosprecedenciak.add("abs");
		      otosprecedenciak.add("acos");
		      otosprecedenciak.add("asin");
		      otosprecedenciak.add("atan");
		      otosprecedenciak.add("cos");
		      otosprecedenciak.add("exp");
		      otosprecedenciak.add("log");
		      otosprecedenciak.add("sin");
		      otosprecedenciak.add("tan");
		}

		/**
		 * Square and cube roots take only a right operand, while the caret also takes a left one;
		 * the caret is last in the list, so it is applied after all roots.
		 */
		public static void feltoltNegyesPrecedenciak(List<String> negyesprecedenciak){
		    negyesprecedenciak.add("sqrt");
		    negyesprecedenciak.add("cbrt");
		    negyesprecedenciak.add("^");
		}

		public static void feltoltHarmasPrecedenciak(List<String> harmasprecedenciak){
		    harmasprecedenciak.add("*");
		    harmasprecedenciak.add("/");
		}

		/**
		 * Only addition is listed because subtraction has already been rewritten as adding a
		 * negative number.
		 */
		public static void feltoltKettesPrecedenciak(List<String> kettesprecedenciak){
		    kettesprecedenciak.add("+");
		}


		// meghatározza egy adott szövegről hogy számhoz vagy szöveghez tartozik-e. Erre azért szükség mivel pl.
		// egy szövegben lévő számok felismerése,a műveletekhez amire szükségünk van. A normálalak kitevőjének E betűje is a számhoz tartozik.
		public static boolean isSzam(char c){
		      // The minus and the E let signed numbers and exponent forms such as "1.0E-5" from
		      // Double.toString be read as one operand.
		      if( (c >= '0' && c <= '9') || c == '.' || c == '-' || c == 'E' ){
		          return true;
		      }
		      return false;
		}

		// a zárójeleket belülről kifelé haladva kiértékeli, majd a maradék kifejezést is megoldja
		public static String braceResolution(String S, double x, double y){
			// The current expression is printed to standard output before solving.
			System.out.println(S);
			int kezdoidx = -1;
			int vegsoidx = -1;
			boolean Leall = false;
			while(!Leall){
				kezdoidx = -1;
				// No opening parenthesis follows the last one, so the group it starts contains no
				// nested group.
				for(int i=0;i<S.length();i++){
					if(S.charAt(i)=='('){
						kezdoidx = i;
					}
				}
				if(kezdoidx!=-1){
					vegsoidx = kezdoidx+1;
					// vegsoidx ends on the last character before the closing parenthesis. For
					// "2*(3+4)", kezdoidx is 2 and vegsoidx is 5, the inner "3+4" becomes "7.0",
					// and the text becomes "2*7.0".
					for(int j=kezdoidx+1;j<S.length() && S.charAt(j) != ')';j++){
						vegsoidx = j;
					}
					String s1 = S.substring(0, kezdoidx);
					String s3 = "";
					// The closing parenthesis at vegsoidx+1 is skipped; s3 stays empty when the
					// group ends the text.
					if(vegsoidx<S.length()-1){
						s3 = S.substring(vegsoidx+2);
					}
					// A call written as "cos(-3)" becomes "cos-3" here, and the function stage
					// then reads -3 as its argument because the minus counts as part of a number.
					String s2 = expressionSolver(S.substring(kezdoidx+1, vegsoidx+1));
					s2 = s2.replace("--","");
					S = s1+s2+s3;
					S = S.replaceAll("--","");
				}
				else{
					Leall = true;
				}
			}
			// Once no parentheses remain, the flat remainder is solved as one expression.
			S = expressionSolver(S);
			return S;
		}

		// zárójel nélküli kifejezést old meg, a műveleteket precedencia szerint sorban elvégezve
		public static String expressionSolver(String S){
			S = S.replaceAll("--","");
			boolean Leallas = false;
			// Each stage finds the first occurrence of an operator, reads the number characters
			// beside it, computes the value and splices it back in place of the operator and its
			// operands, looping until that operator no longer occurs.
			for(int i = 0; i< otosPrecedenciak.size();i++){

				Leallas = false;
				while(!Leallas){
					// Dropping "--" after each splice cancels a double sign, so "5+--3" becomes
					// "5+3" when a negative result lands after a minus.
					S = S.replaceAll("--","");
					Leallas = true;
					int kezdoindex = S.indexOf(otosPrecedenciak.get(i));
					if(kezdoindex != -1){
						Leallas = false;
						int vegsoindex = kezdoindex + otosPrecedenciak.get(i).length();
						// The argument is the run of number characters right after the function
						// name; for "sin0.0+1" it is "0.0", and the text becomes "0.0+1".
						for(int j = kezdoindex + otosPrecedenciak.get(i).length();j<S.length();j++){
							if(isSzam(S.charAt(j))){
								vegsoindex = j;
							}
							else{
								break;
							}
						}
						String s1 = S.substring(0, kezdoindex);
						String s3 = "";
						double szam;
						if(vegsoindex + 1 < S.length()){
							s3 = S.substring(vegsoindex + 1);
							szam = Double.parseDouble(S.substring(kezdoindex + otosPrecedenciak.get(i).length(), vegsoindex + 1));
						}
						else{
							// The argument runs to the end of the text, so there is no tail to
							// keep.
							szam = Double.parseDouble(S.substring(kezdoindex + otosPrecedenciak.get(i).length()));
						}
						double eredmeny = 0;
						if(otosPrecedenciak.get(i).equals("abs")){
							eredmeny = Math.abs(szam);
						}
						else if(otosPrecedenciak.get(i).equals("asin")){
							eredmeny = Math.asin(szam);
						}
						else if(otosPrecedenciak.get(i).equals("acos")){
							eredmeny = Math.acos(szam);
						}
						else if(otosPrecedenciak.get(i).equals("atan")){
							eredmeny = Math.atan(szam);
						}
						else if(otosPrecedenciak.get(i).equals("cos")){
							eredmeny = Math.cos(szam);
						}
						else if(otosPrecedenciak.get(i).equals("exp")){
							eredmeny = Math.exp(szam);
						}
						else if(otosPrecedenciak.get(i).equals("log")){
							eredmeny = Math.log(szam);
						}
						else if(otosPrecedenciak.get(i).equals("sin")){
							eredmeny = Math.sin(szam);
						}
						else if(otosPrecedenciak.get(i).equals("tan")){
							eredmeny = Math.tan(szam);
						}
						String s2 = Double.toString(eredmeny);
						S = s1+s2+s3;
						S = S.replaceAll("--","");
					}
				}
			}

			Leallas = false;
			for(int i = 0; i< negyesPrecedenciak.size();i++){
				System.out.println("Belép a ^ miatt");
				Leallas = false;
				while(!Leallas){
					S = S.replaceAll("--","");
					Leallas = true;
					int kezdoindex = S.indexOf(negyesPrecedenciak.get(i));
					if(kezdoindex != -1){
						Leallas = false;
						String s1 ="";
						double szam1 = 0;
						// The left side is scanned only when the operator is not at the start; for
						// sqrt and cbrt, the text on the left is kept unchanged in s1.
						if(kezdoindex >0){
							int vegsoindex = kezdoindex - 1;
							for(int j = kezdoindex - 1; j>=0 ; j--){
								if(isSzam(S.charAt(j))){
									vegsoindex = j;
								}
								else{
									break;
								}
							}
							// bal oldali operandusa csak a hatványozásnak van
							if(isSzam(S.charAt(vegsoindex)) && negyesPrecedenciak.get(i).equals("^")){
								// For "2.0^3.0", the left scan stops at index 0, giving szam1 2.0
								// and an empty s1; then szam2 is 3.0 and the result is "8.0".
								szam1 = Double.parseDouble(S.substring(vegsoindex,kezdoindex));
								s1 = S.substring(0, vegsoindex);
							}
							else{
								s1 = S.substring(0, kezdoindex);
							}
						}
						int vegsoindex = kezdoindex + negyesPrecedenciak.get(i).length();
						for(int j = kezdoindex + negyesPrecedenciak.get(i).length();j<S.length();j++){
							if(isSzam(S.charAt(j))){
								vegsoindex = j;
							}
							else{
								break;
							}
						}
						String s3 = "";
						double szam2;
						if(vegsoindex + 1 < S.length()){
							s3 = S.substring(vegsoindex + 1);
							szam2 = Double.parseDouble(S.substring(kezdoindex + negyesPrecedenciak.get(i).length(), vegsoindex + 1));
						}
						else{
							szam2 = Double.parseDouble(S.substring(kezdoindex + negyesPrecedenciak.get(i).length()));
						}
						double eredmeny = 0;
						if(negyesPrecedenciak.get(i).equals("^")){
							eredmeny = Math.pow(szam1,szam2);
						}
						else if(negyesPrecedenciak.get(i).equals("sqrt")){
							eredmeny = Math.sqrt(szam2);
						}
						else if(negyesPrecedenciak.get(i).equals("cbrt")){
							eredmeny = Math.cbrt(szam2);
						}
						String s2 = Double.toString(eredmeny);
						S = s1+s2+s3;
						S = S.replaceAll("--","");
					}
				}
			}

			Leallas = false;
			for(int i = 0; i< harmasPrecedenciak.size();i++){
				Leallas = false;
				while(!Leallas){
					S = S.replaceAll("--","");
					Leallas = true;
					// a szorzás és az osztás balról jobbra, az elsőként álló jellel kezdődik
					int kezdoindex = S.replace('/', '*').indexOf('*');
					if(kezdoindex != -1){
						Leallas = false;
						int vegsoindex = kezdoindex - 1;
						for(int j = kezdoindex - 1; j>=0 ; j--){
							if(isSzam(S.charAt(j))){
								vegsoindex = j;
							}
							else{
								break;
							}
						}
						double szam1 = 0;
						String s1 = "";
						// For "8/2*3", the first sign found is '/', so 8/2 gives "4.0*3", and the
						// next pass yields "12.0".
						szam1 = Double.parseDouble(S.substring(vegsoindex,kezdoindex));
						s1 = S.substring(0, vegsoindex);

						vegsoindex = kezdoindex + harmasPrecedenciak.get(i).length();
						// Both signs are one character long, so the right operand starts just
						// after kezdoindex whichever sign was found.
						for(int j = kezdoindex + harmasPrecedenciak.get(i).length();j<S.length();j++){
							if(isSzam(S.charAt(j))){
								vegsoindex = j;
							}
							else{
								break;
							}
						}
						String s3 = "";
						double szam2;
						if(vegsoindex + 1 < S.length()){
							s3 = S.substring(vegsoindex + 1);
							szam2 = Double.parseDouble(S.substring(kezdoindex + harmasPrecedenciak.get(i).length(), vegsoindex + 1));
						}
						else{
							szam2 = Double.parseDouble(S.substring(kezdoindex + harmasPrecedenciak.get(i).length()));
						}
						double eredmeny = 0;
						// The character actually found at kezdoindex, not the list entry, chooses
						// division or multiplication.
						if(S.charAt(kezdoindex) == '/'){
							eredmeny = szam1/szam2;
						}
						else if(S.charAt(kezdoindex) == '*'){
							eredmeny = szam1*szam2;
						}
						String s2 = Double.toString(eredmeny);
						S = s1+s2+s3;
						S = S.replaceAll("--","");
					}
				}
			}

			Leallas = false;
			for(int i = 0; i< kettesPrecedenciak.size();i++){
				Leallas = false;
				while(!Leallas){
					S = S.replaceAll("--","");
					Leallas = true;
					int kezdoindex = S.indexOf(kettesPrecedenciak.get(i));
					if(kezdoindex != -1){
						Leallas = false;
						int vegsoindex = kezdoindex - 1;
						for(int j = kezdoindex - 1; j>=0 ; j--){
							if(isSzam(S.charAt(j))){
								vegsoindex = j;
							}
							else{
								break;
							}
						}
						double szam1 = 0;
						String s1 = "";
						// The left run includes a leading minus, so "5+-3" reads 5.0 and -3.0 and
						// gives "2.0".
						szam1 = Double.parseDouble(S.substring(vegsoindex,kezdoindex));
						s1 = S.substring(0, vegsoindex);

						vegsoindex = kezdoindex + kettesPrecedenciak.get(i).length();
						for(int j = kezdoindex + kettesPrecedenciak.get(i).length();j<S.length();j++){
							if(isSzam(S.charAt(j))){
								vegsoindex = j;
							}
							else{
								break;
							}
						}
						String s3 = "";
						double szam2;
						if(vegsoindex + 1 < S.length()){
							s3 = S.substring(vegsoindex + 1);
							szam2 = Double.parseDouble(S.substring(kezdoindex + kettesPrecedenciak.get(i).length(), vegsoindex + 1));
						}
						else{
							szam2 = Double.parseDouble(S.substring(kezdoindex + kettesPrecedenciak.get(i).length()));
						}
						double eredmeny = 0;
						if(kettesPrecedenciak.get(i).equals("+")){
							eredmeny = szam1 + szam2;
						}
						else if(kettesPrecedenciak.get(i).equals("-")){
							eredmeny =szam1 - szam2;
						}
						String s2 = Double.toString(eredmeny);
						S = s1+s2+s3;
						S = S.replaceAll("--","");
					}
				}
			}
			// What remains after all four stages is returned, which for well-formed input is one
			// number in Double.toString form.
			return S;
		}
	}
