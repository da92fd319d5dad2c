/*
 * Pairs a display name with a language code and orders instances by the display text, so sorting a
 * list of them gives the alphabetical order users read rather than enum order.
 */
package de.norsalin.neoreader;

public class Language implements Comparable<Language>
{
    public enum Abbreviation 
    {
        DE,
        EN,
        ES,
        FR,
        IT,
        PL,
        PT,
        RU,
	    ZH
    }

    String term;
    Abbreviation abbr;

    public Language( String term, Abbreviation abbr )
    {
        this.term = term;
        this.abbr = abbr;
    }

    @Override
    public String toString()
    {
        return term;
    }

    @Override
    public int compareTo( Language another )
    {
        return this.toString().compareTo( another.toString() );
    }
}
