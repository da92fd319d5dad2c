/*
 * Holds one fixed entry of header text, content text and a category code; the constants are the
 * codes CardListAdapter uses to choose which action icons a row keeps.
 */
package de.norsalin.neoreader;

public class CardItem {

    public static final int CATEGORY_MAIL = 0;
    public static final int CATEGORY_PHONE = 1;
    public static final int CATEGORY_FAX = 2;
    public static final int CATEGORY_URL = 3;
    public static final int CATEGORY_ADDRESS = 4;
    public static final int CATEGORY_OTHER = 5;

    private String header;
    private String content;
    /**
     * Not checked against the constants; CardListAdapter keeps all five icons for any other value.
     */
    private int category;

    public CardItem(String header, String content, int category) {
        this.header = header;
        this.content = content;
        this.category = category;
    }

    public final String getHeader() {
        return header;
    }

    public final String getContent() {
        return content;
    }

    public final int getCategory() { return category; }
}
