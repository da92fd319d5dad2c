/*
 * Common read access to the code a confirmation dialog shows and to where it came from.
 */
package de.norsalin.neoreader.dialog;

import de.norsalin.neoreader.CodeSource;
import de.norsalin.neoreadersdk.Code;

public interface ConfirmationDialog
{
    public Code getCode ();
    public CodeSource getCodeSource ();
}
