/*
 * Shows the saved scan history as a single-choice list fed by a Cursor and turns clicks on the
 * buttons below it into calls on a HistoryTabListener. The buttons are wired in onFinishInflate,
 * and setCursor may run before or after that. Row actions read the checked row's Cursor: column 0
 * is the id, 1 is a string passed to the edit dialog and to each rebuilt Code, 2 is the Base64
 * code bytes, 3 is the code type and 5 is the protection flag. The view passes ids or rebuilt Code
 * objects to the listener and changes no stored data itself. It also adds, removes and destroys an
 * optional banner ad view.
 */
package de.norsalin.neoreader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import de.lanteto.android.R;
import de.norsalin.neoreader.dialog.DatamatrixDialog;
import de.norsalin.neoreadersdk.Code;
import de.norsalin.neoreadersdk.CodeType;

public class HistoryTab extends RelativeLayout implements View.OnClickListener, HistoryListViewItemView.OnProtectionClickListener {
  
  public interface HistoryTabListener {
    public abstract void onCodeEdit(long id, String title);
    public abstract void onCodeExecute(Code code);
    public abstract void onCodeProtect(long id, boolean protect);
    public abstract void onCodeShare(Code code);
    public abstract void onEventGhost(Code code);
    public abstract void onDelete(long id);
    public abstract void onDeleteAll();
    public abstract void onImportTable();
    public abstract void onExportTable();
  }
  
  private static final String TAG = "NeoReader";
  
  /**
   * Null until setHistoryTabListener is called; every callback site checks for null, so actions
   * are dropped silently until a listener is set.
   */
  private HistoryTabListener mHistoryTabListener;
  
  /**
   * Null unless add() has created the banner; remove() destroys it and sets it back to null.
   */
  private AdView mAdView;
  private Context mContext;
  
  private TextView tvHistory;
  private ListView lvHistory;
  private HistoryListAdapter mHistoryListAdapter;
  private Cursor mCursor;
  private ImageTextButton go;
  private ImageTextButton edit;
  private ImageTextButton delete;
  private ImageTextButton share;
  private ImageTextButton exchange;
  
  private Strings mStrings;
  
  
  /**
   * Each constant is a slot in a menu string array built in onClick, and the dialog's which
   * argument is the clicked slot, so a constant must match the slot its label is stored in.
   */
  private static final int EXCHANGE_MENU_IMPORT = 0;
  private static final int EXCHANGE_MENU_EXPORT = 1;
  private static final int DELETE_MENU_ALL      = 0;
  private static final int DELETE_MENU_SINGLE   = 1;
  private static final int SHARE_MENU_MAIL        = 0;
  private static final int SHARE_MENU_EVENTGHOST  = 1;
  private static final int SHARE_MENU_DM          = 2;
  
  
  
  /**
   * The constructors only store the context; the child views are looked up in onFinishInflate and
   * are null until inflation completes.
   */
  public HistoryTab(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    mContext = context;
  }
  
  
  public HistoryTab(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
  }
  
  
  public HistoryTab(Context context) {
    super(context);
    mContext = context;
  }



  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    
    tvHistory = findViewById(R.id.history_TextViewHistory);
    lvHistory = findViewById(R.id.history_ListView);
    go = findViewById(R.id.history_ButtonGo);
    edit = findViewById(R.id.history_ButtonEdit);
    delete = findViewById(R.id.history_ButtonDelete);
    share = findViewById(R.id.history_ButtonShare);
    exchange = findViewById(R.id.history_ButtonExchange);
    go.setOnClickListener(this);
    edit.setOnClickListener(this);
    delete.setOnClickListener(this);
    exchange.setOnClickListener(this);
    share.setOnClickListener(this);
    // Single choice makes getCheckedItemPosition name the one row that Go, Edit, Share and single
    // Delete act on.
    lvHistory.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    
    if (mCursor != null) {
      mHistoryListAdapter = new HistoryListAdapter(mContext, mCursor, this);
      lvHistory.setAdapter(mHistoryListAdapter);
    }
    // The list starts with no row checked, so the row actions do nothing until the user picks a
    // row.
    lvHistory.clearChoices();
    lvHistory.setEmptyView(findViewById(R.id.empty));
  }
  
  
  public void setHistoryTabListener(HistoryTabListener htl) {
    mHistoryTabListener = htl;    
  }
  
  
  /**
   * Must run after onFinishInflate, because the labels are set on views found there; mStrings is
   * also read later when the delete and share menus are built.
   */
  public void setStrings(Strings s) {
    mStrings = s;
    tvHistory.setText(mStrings.getHISTORY());
    go.setText(mStrings.getSELECT());
    edit.setText(mStrings.getCHANGE());
    delete.setText(mStrings.getDELETE());
    share.setText(mStrings.getSHARE());
    // The exchange button gets the export label, which matches the export request onClick sends
    // for it.
    exchange.setText(mStrings.getEXPORT());    
  }
  
  
  public void setCursor(Cursor cursor) {
    mCursor = cursor;
    // If an adapter already exists, its cursor is replaced and the list refreshed. If the list
    // exists but had no cursor at inflation, an adapter is created here.
    if (mHistoryListAdapter != null) {
        mHistoryListAdapter.changeCursor(mCursor);
        mHistoryListAdapter.notifyDataSetChanged();
    } else if (lvHistory != null) {
      // Before inflation has finished, onFinishInflate builds the adapter from mCursor.
      mHistoryListAdapter = new HistoryListAdapter(mContext, mCursor, this);
      // An IllegalStateException from setAdapter is logged and not rethrown; by then
      // mHistoryListAdapter has already been assigned.
      try {
        lvHistory.setAdapter(mHistoryListAdapter);
      } catch (IllegalStateException e) {
        Log.e(TAG, e.getMessage(), e);
      } 
    }
  }
  
  
  /**
   * Dispatches on the clicked button's id. Edit, Go and Share need a checked row, Delete needs
   * only a non-empty list, and Exchange needs neither; a click that meets none of these conditions
   * does nothing.
   */
  @Override
  public void onClick(View v) { 
    Log.d(TAG, "ImageTextButton clicked");
    final int items = lvHistory.getCount();
    // With no row checked, pos is -1 and getItemAtPosition returns null, so c is used only in
    // branches guarded by pos >= 0.
    int pos = lvHistory.getCheckedItemPosition();
    final Cursor c = (Cursor) lvHistory.getItemAtPosition(pos);

    if ((pos >= 0) && (v.getId() == R.id.history_ButtonEdit)) {
      try {
        // Column 2 is decoded from Base64 without line wrapping, and the bytes are turned into a
        // String with the platform default charset for the dialog.
        CodeEditDialog ced = new CodeEditDialog(mContext, 
                                                c.getLong(0),
                                                new String(Base64.decode(c.getString(2), Base64.NO_WRAP)),
                                                c.getString(1));
        ced.setStrings(mStrings);
        ced.setOnCodeEditListener(new CodeEditDialog.OnCodeEditListener() {
          @Override
          public void onCodeEdit(long id, String newTitle) {
            if (mHistoryTabListener != null) {
              mHistoryTabListener.onCodeEdit(id, newTitle);
            }
          }
        });
        ced.show();
      } catch (CursorIndexOutOfBoundsException e) {
        Log.e(TAG, e.getMessage(), e);
      }

    } else if ((pos >= 0) && (v.getId() == R.id.history_ButtonGo)) {
      if (mHistoryTabListener != null) {
        try {
          // The rebuilt Code is stamped with the time of the click, not with a value read from the
          // cursor.
          mHistoryTabListener.onCodeExecute(new Code(Base64.decode(c.getString(2), Base64.NO_WRAP), 
                                                     CodeType.Factory(c.getInt(3)),
                                                     c.getString(1), 
                                                     System.currentTimeMillis()));
          // The choice is cleared only after the callback returns without a cursor error; if an
          // exception is caught, the row stays checked.
          lvHistory.clearChoices();
        } catch (CursorIndexOutOfBoundsException e) {
          Log.e(TAG, e.getMessage(), e);
        }
      }

    } else if ((items > 0) && (v.getId() == R.id.history_ButtonDelete)) {
      final String[] s = new String[2];
      s[DELETE_MENU_ALL] = mStrings.getDELETEALL();
      s[DELETE_MENU_SINGLE] = mStrings.getDELETE();
      final ArrayAdapter<String> aa = new ArrayAdapter<String>(mContext, android.R.layout.select_dialog_item, s);
      AlertDialog.Builder adb = new AlertDialog.Builder(mContext);
      adb.setAdapter(aa, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          applyDeleteMenuChoice(which);
        }
      });
      adb.setOnKeyListener(new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
          // Returning true swallows the camera and menu keys while the menu is open; all other
          // keys keep the dialog's default handling.
          if ((keyCode == KeyEvent.KEYCODE_CAMERA) || (keyCode == KeyEvent.KEYCODE_MENU)) {
            return true;
          }
          return false;
        }
      });
      adb.setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
        
        }
      });
      adb.setTitle(mStrings.getDELETE());
      AlertDialog ad = adb.create();
      // The window feature is requested after create() and before show(), as the platform expects;
      // the menu then shows untitled, fullscreen and centered, with 60-pixel fading edges on its
      // list.
      ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
      ad.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      ad.getWindow().setGravity(Gravity.CENTER);
      ad.getListView().setVerticalFadingEdgeEnabled(true);
      ad.getListView().setFadingEdgeLength(60);
      ad.show();

    } else if ((pos >= 0) && (v.getId() == R.id.history_ButtonShare)) {
      // The two-entry chooser appears only when EventGhost.isInstalled returns true; otherwise the
      // share path runs at once for the checked row.
      if (EventGhost.isInstalled(mContext)) {
        final String[] s = new String[2];
        s[SHARE_MENU_MAIL] = mStrings.getMORE();
        s[SHARE_MENU_EVENTGHOST] = "EventGhost";
        final ArrayAdapter<String> aa = new ArrayAdapter<String>(mContext, android.R.layout.select_dialog_item, s);
        AlertDialog.Builder adb = new AlertDialog.Builder(mContext);
        adb.setAdapter(aa, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            applyShareMenuChoice(which);
          }
        });
        adb.setOnKeyListener(new DialogInterface.OnKeyListener() {
          @Override
          public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if ((keyCode == KeyEvent.KEYCODE_CAMERA) || (keyCode == KeyEvent.KEYCODE_MENU)) {
              return true;
            }
            return false;
          }
        });
        adb.setOnCancelListener(new DialogInterface.OnCancelListener() {
          @Override
          public void onCancel(DialogInterface dialog) {
          
          }
        });
        adb.setTitle(mStrings.getSHARE() + " " + mStrings.getCODECOLON());
        AlertDialog ad = adb.create();
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ad.getWindow().setGravity(Gravity.CENTER);
        ad.getListView().setVerticalFadingEdgeEnabled(true);
        ad.getListView().setFadingEdgeLength(60);
        ad.show();
      } else {
        applyShareMenuChoice(SHARE_MENU_MAIL);
      }
    
    } else if (v.getId() == R.id.history_ButtonExchange) {
      applyExchangeMenuChoice(EXCHANGE_MENU_EXPORT);
    }
  }
  
  
  @Override
  public void onProtectionClick(HistoryListViewItemView v) {
    // getPositionForView returns -1 when the row view is not a current child of the list, and then
    // nothing happens.
    int pos = lvHistory.getPositionForView(v);
    if (pos >= 0) {
      Cursor c = (Cursor) lvHistory.getItemAtPosition(pos);
      // The cursor is read only if it exists, is not closed and is not past its last row.
      if ((c != null) && !c.isAfterLast() && !c.isClosed()) {
        try {
          if (mHistoryTabListener != null) {
            // Column 5 is read with Boolean.parseBoolean, which gives true only for the text true
            // in any letter case, and the negated value is sent: true requests unprotection, while
            // null or any other text requests protection.
            mHistoryTabListener.onCodeProtect(c.getLong(0), 
                                              !Boolean.parseBoolean(c.getString(5)));
          }
        } catch (CursorIndexOutOfBoundsException cioobe) {
          Log.e(TAG, cioobe.getMessage(), cioobe);
        }
      }
    }
  }


  /**
   * Reads the checked row again instead of relying on an earlier click. Returns true once a share
   * is handed to the listener or the dialog is shown, even if no listener is set, and false when
   * no row is checked, the cursor read fails or the menu value is unknown.
   */
  public boolean applyShareMenuChoice(int menuItem) {
    int pos = lvHistory.getCheckedItemPosition();
    if (pos < 0) {
      return false;
    }
    
    Cursor c = (Cursor) lvHistory.getItemAtPosition(pos);
    switch (menuItem) {
      case SHARE_MENU_MAIL:
        try {
          if (mHistoryTabListener != null) {
            mHistoryTabListener.onCodeShare(new Code(Base64.decode(c.getString(2), Base64.NO_WRAP), 
                                               CodeType.Factory(c.getInt(3)),
                                               c.getString(1), 
                                               System.currentTimeMillis()));
          }
          return true;
        } catch (CursorIndexOutOfBoundsException e) {
          Log.e(TAG, e.getMessage(), e);
        }     
        break;
      
      case SHARE_MENU_EVENTGHOST:
        try {
          if (mHistoryTabListener != null) {
            mHistoryTabListener.onEventGhost(new Code(Base64.decode(c.getString(2), Base64.NO_WRAP), 
                                                     CodeType.Factory(c.getInt(3)),
                                                     c.getString(1), 
                                                     System.currentTimeMillis()));
          }
        return true;
      } catch (CursorIndexOutOfBoundsException e) {
        Log.e(TAG, e.getMessage(), e);
      } 
      break;
    
      case SHARE_MENU_DM:
        try {
          // Shows the decoded code bytes in a DatamatrixDialog without going through the listener.
          DatamatrixDialog dd = new DatamatrixDialog(mContext, mStrings, Base64.decode(c.getString(2), Base64.NO_WRAP));
          dd.show();
          return true;
        } catch (CursorIndexOutOfBoundsException e) {
          Log.e(TAG, e.getMessage(), e);
        } 
    }
    
    return false;
  }
  
    
  /**
   * Delete-all needs no checked row and always returns true. Single delete returns false when no
   * row is checked or the cursor read fails, and any other menu value also returns false.
   */
  public boolean applyDeleteMenuChoice(int menuItem) {
    switch (menuItem) {
      case DELETE_MENU_ALL:
        if (mHistoryTabListener != null) {
          mHistoryTabListener.onDeleteAll();
        }
        // Clears all choices, so no position stays checked after the whole table is deleted.
        lvHistory.clearChoices();
        return true;
    
      case DELETE_MENU_SINGLE:
        int pos = lvHistory.getCheckedItemPosition();
        if (pos < 0) {
          return false;
        }
        Cursor c = (Cursor) lvHistory.getItemAtPosition(pos);
        try {
          if (mHistoryTabListener != null) {
            mHistoryTabListener.onDelete(c.getLong(0));
          }
          // Unchecks the deleted row's position, so later Go, Edit or Share clicks do not act on
          // whatever row moves into that slot.
          lvHistory.setItemChecked(pos, false);
          return true;
        } catch (CursorIndexOutOfBoundsException e) {
          Log.e(TAG, e.getMessage(), e);
        }
        break;
      }
    return false;
  }
  
  
  /**
   * Returns true for import and export even if no listener is set, and false for any other value.
   */
  public boolean applyExchangeMenuChoice(int menuItem) {
    boolean retval = true;
    switch (menuItem) {
      case EXCHANGE_MENU_IMPORT:
        if (mHistoryTabListener != null) {
          mHistoryTabListener.onImportTable();
        }
        break;

      case EXCHANGE_MENU_EXPORT:
        if (mHistoryTabListener != null) {
          mHistoryTabListener.onExportTable();
        }
        break;

      default:
        retval = false;
    }
    
    return retval;
  }

  
  public int getSelection() {
    // Returns -1 before inflation, the same value ListView uses when no row is checked.
    return (lvHistory != null) ? lvHistory.getCheckedItemPosition() : -1;
  }
  
  
  public void setSelection(int index) {
    // Negative indexes such as a saved -1 are ignored; the index is not checked against the row
    // count.
    if ((lvHistory != null) && (index >= 0)) {
      lvHistory.setItemChecked(index, true);
    }
  }
  
  
  /**
   * Does nothing when no banner exists.
   */
  public void loadAd(AdRequest adr) {
    if (mAdView != null) {
      mAdView.loadAd(adr);
    }
  }
  
  
  /**
   * Anchors the button panel to the parent's bottom by clearing the rule and then setting it
   * again. Then it detaches and destroys the banner and clears mAdView, so that add() can build a
   * new one.
   */
  public void remove() {
    LinearLayout ll = findViewById(R.id.history_buttonPanel);
    RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) ll.getLayoutParams();
    rlp.addRule(ALIGN_PARENT_BOTTOM, 0);
    rlp.addRule(ALIGN_PARENT_BOTTOM);
    ((LinearLayout) findViewById(R.id.history_admobPanel)).removeView(mAdView);
    if (mAdView != null) mAdView.destroy();
    mAdView = null;
    requestLayout();
  }
  
  
  public void add() {
    // Creates a banner only when none exists, so repeated calls still add a single view. mContext
    // must be an Activity because of the cast, and the view goes in as the first child of the ad
    // panel with layout weight 17.
    if (mAdView == null) {
      LinearLayout adviewPanel = findViewById(R.id.history_admobPanel);
      mAdView = new AdView((Activity) mContext);
      mAdView.setAdUnitId("YOUR_AD_UNIT_ID");
      mAdView.setAdSize(AdSize.BANNER);
      LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f);
      mAdView.setLayoutParams(llp);
      adviewPanel.addView(mAdView, 0);
      requestLayout();
    }
  }
  

  /**
   * Destroys the banner but keeps the mAdView reference; only remove() clears the field.
   */
  public void destroy() {
    if (mAdView != null) {
      mAdView.destroy();
    }
  }
  
  
  /**
   * GONE removes the button from the layout so it takes no space, and the null check makes this a
   * no-op before inflation.
   */
  public void hideExportButton() {
    if (exchange != null) {
      exchange.setVisibility(View.GONE);
    }
  }
  
}
