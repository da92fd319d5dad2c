/*
 * Pairs a display term with an abbreviation; instances sort alphabetically by term, and the
 * abbreviation plays no part in the order.
 */
package de.norsalin.neoreader;

public class Gender implements Comparable<Gender> {
	
	enum Abbreviation {F, M, NS};
	
	String term;
	Abbreviation abbr;
	
	public Gender(String term, Abbreviation abbr) {
		this.term = term;
		this.abbr = abbr;
	}
	
	public String toString() {
		return term;
	}
	
	@Override
	public int compareTo(Gender another) {
		return this.toString().compareTo(another.toString());
	}
	
}
