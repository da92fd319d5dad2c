/*
 * Declares the operations on the stored code history: insert a row, set the protection, title or
 * timestamp of a row by id, delete one or all rows, clean up, import or export CSV files, and
 * requery for a fresh Cursor.
 */
package de.norsalin.neoreader;

import android.database.Cursor;

import de.norsalin.neoreadersdk.CodeType;

import java.io.File;
import java.io.IOException;

public interface HistoryTableChanger {

  public void insertCode(String title, byte[] code, CodeType codeType, long timestamp, boolean isProtected);
  
  public void setProtection(long id, boolean isProtected);
  
  public void setTitle(long id, String title);
  
  public void setTimestamp(long id, long timestamp);
  
  public void delete(long id);
  
  public void deleteAll();
  
  public void cleanup();
  
  public void importCSV(File file) throws IOException;
  
  public void exportCSV(File file) throws IOException;
  
  public Cursor requery();

}
