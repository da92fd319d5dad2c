/*
 * A holder with public, mutable fields for an activity's state, such as the tab, intent, code and
 * dialog, plus a copy method.
 */
package de.norsalin.neoreader;

import android.content.Intent;

import de.norsalin.neoreadersdk.Code;

public final class NeoReaderActivityBundle implements Cloneable
{
    public String tabTag;
    public int state;
    public Intent intent;
    public Code code;
    public CodeSource codeSrc;
    public boolean requestPending;

    public String title;
    public String message;
    public String picture;
    public String link;

    public String codeTabText;

    public int intentId;
    public int intentFilter;

    public boolean flash;

    /**
     * Starts at -1, not 0.
     */
    public int historySelection = -1;

    public String dialogName;

	public boolean closeActivity;



    public NeoReaderActivityBundle()
    {
    }


    /**
     * Shallow copy through Object.clone: primitive fields are copied, but the Intent, Code and
     * CodeSource objects are shared with the original. Because the class implements Cloneable the
     * catch is not reached; if it were, the method would return null.
     */
    @Override
    protected NeoReaderActivityBundle clone()
    {
        NeoReaderActivityBundle clone = null;

        try
        {
            clone = (NeoReaderActivityBundle) super.clone();
        }
        catch( CloneNotSupportedException cnse)
        {
            cnse.printStackTrace();
        }

        return clone;
    }
}
