package de.norsalin.neoreader;

import de.norsalin.neoreadersdk.CodeType;

import java.io.File;

/**
 * Task kinds for history table access, each carrying its parameters in fields. Enum constants are
 * single shared instances, so values set on one constant are seen by every holder of it. Two
 * pending tasks of the same type therefore share one set of parameters.
 */
public enum HistoryTableAccessTaskType {
  INSERT,
  EDIT, 
  EXECUTE, 
  PROTECT, 
  DELETE, 
  DELETE_ALL, 
  SET_MAX_ITEMS,
  IMPORT, 
  EXPORT,
  REQUERY;
   
  private long id;
  private String title;
  private byte[] code;
  private CodeType ct;
  private long timestamp;
  private boolean protect;
  private int maxItems;
  private File file;
  
  
  public void setId(long idx) {
    id = idx;
  }
  
  
  public long getId() {
    return id;
  }


  /**
   * @return the title
   */
  public String getTitle() {
    return title;
  }


  /**
   * @param title the title to set
   */
  public void setTitle(String title) {
    this.title = title;
  }


  /**
   * @return the code
   */
  public byte[] getCode() {
    // Returns the stored array itself, not a copy.
    return code;
  }


  /**
   * @param code the code to set
   */
  public void setCode(byte[] code) {
    this.code = code;
  }
  
  public CodeType getCodeType() {
    return ct;
  }
  
  public void setCodeType(CodeType ct) {
    this.ct = ct;
  }


  /**
   * @return the timestamp
   */
  public long getTimestamp() {
    return timestamp;
  }


  /**
   * @param timestamp the timestamp to set
   */
  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }


  /**
   * @return the protect
   */
  public boolean isProtected() {
    return protect;
  }


  /**
   * @param protection the protect to set
   */
  public void setProtected(boolean protection) {
    this.protect = protection;
  }


  /**
   * @param maxItems the maxItems to set
   */
  public void setMaxItems(int maxItems) {
    this.maxItems = maxItems;
  }


  /**
   * @return the maxItems
   */
  public int getMaxItems() {
    return maxItems;
  }


  /**
   * @param file the file to set
   */
  public void setFile(File file) {
    this.file = file;
  }


  /**
   * @return the file
   */
  public File getFile() {
    return file;
  }

}
