/*
 * Shows a full-screen dialog holding a Data Matrix symbol built from the given bytes, with the
 * symbol made on a background task. The constructor inflates the layout and registers this dialog
 * for show and touch events. onCreate opens a cancelable progress dialog and starts the task.
 * Until the bitmap exists, onShow hides the dialog because ready is false. onPostExecute sets the
 * image, marks it ready, shows it and closes the progress dialog. Cancelling the progress dialog
 * cancels the task and dismisses this dialog, and touching the image dismisses it.
 */
package de.norsalin.neoreader.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import de.norsalin.neoreader.DatamatrixCreator;
import de.norsalin.neoreader.NeoReaderActivity;
import de.norsalin.neoreader.Strings;

public class DatamatrixDialog extends Dialog implements DialogInterface.OnShowListener, DialogInterface.OnCancelListener, View.OnTouchListener
{
  private static final String TAG = "NeoReader";

  private DatamatrixCreatorTask dmct;
  private ProgressDialog mDialog;
  /**
   * Stays false until the bitmap is in the image view, so onShow hides any showing that happens
   * before that.
   */
  private boolean ready = false;

  private Context mContext;
  private byte[] dmcode;

  private Strings mStrings;

  private View view;
  private ImageView ivDMC;

  public DatamatrixDialog(Context context, Strings strings, byte[] dmc)
  {
    super(context);
    // The cast requires the context to be a NeoReaderActivity; any other context throws
    // ClassCastException here.
    mContext = (NeoReaderActivity)context;
    mStrings = strings;
    dmcode = dmc;
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The layout and the view id are looked up by name at runtime, so renaming either resource
    // breaks this only when the code runs, not at compile time.
    view = inflater.inflate(mContext.getResources().getIdentifier("datamatrix_dialog", "layout", mContext.getPackageName()), null);
    ivDMC = view.findViewById(mContext.getResources().getIdentifier("ImageViewDatamatrix", "id", mContext.getPackageName()));
    ivDMC.setOnTouchListener(this);
    setContentView(view);
    setOnShowListener(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Indeterminate and cancelable, with this dialog as its cancel listener, so backing out of the
    // wait runs onCancel below.
    mDialog = ProgressDialog.show(mContext, "", mStrings.getPLEASEWAIT() + "...", true, true, this);
    // The bytes are passed as the task's only varargs parameter and read back as paramas[0].
    dmct = (DatamatrixCreatorTask)new DatamatrixCreatorTask().execute(new byte[][] { dmcode });
  }

  @Override
  protected void onStart()
  {
    super.onStart();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    switch (keyCode)
    {
    case KeyEvent.KEYCODE_CAMERA://Camera key
      return true;
    default:
      return super.onKeyDown(keyCode, event);
    }
  }

//######### OnShowListener implementation start ##############
  @Override
  public void onShow(DialogInterface dialog)
  {
    // hide() keeps the dialog created, so onPostExecute can show it again once the image is set.
    if (!ready)
      hide();
  }
//######### OnShowListener implementation end ################

//######### OnCancelListener implementation start ############
  @Override
  public void onCancel(DialogInterface dialog)
  {
    if (dmct != null)
    {
      // cancel(true) may interrupt the running background work, and a cancelled task does not run
      // onPostExecute, so the dialog is not shown afterwards.
      dmct.cancel(true);
    }
    dismiss();
  }
//######### OnCancelListener implementation end ##############

//######### OnTouchListener implementation start #############
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    dismiss();
    // Returning false leaves the touch event unconsumed after the dialog has already been
    // dismissed.
    return false;
  }
//######### OnTouchListener implementation end ###############

  private class DatamatrixCreatorTask extends AsyncTask<byte[], Void, Bitmap>
  {
    protected Bitmap doInBackground(byte[]... paramas)
    {
      int ss = 0; // symbol size
      DatamatrixCreator dmc = new DatamatrixCreator(paramas[0], ss, false);
      // The index returned here selects from the two tables below, so it must lie within 0 to 29.
      ss = dmc.getSymbolSize(); // auto symbol size

      // symbol dimensions in modules, indexed by symbol size
      int dm_width[] = new int[] { 10, 12, 14, 16, 18, 20, 22, 24, 26, 32, 36, 40, 44, 48, 52, 64, 72, 80, 88, 96, 104, 120, 132, 144, 18, 32, 26, 36, 36, 48 };
      int dm_height[] = new int[] { 10, 12, 14, 16, 18, 20, 22, 24, 26, 32, 36, 40, 44, 48, 52, 64, 72, 80, 88, 96, 104, 120, 132, 144, 8, 8, 12, 12, 16, 16 };

      Display display = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

      // The first 24 entries are square symbols; the last six are rectangular, for example index
      // 24 gives 18 by 8 modules.
      int width = dm_width[ss];
      int height = dm_height[ss];

      Log.d(TAG, "display width = " + display.getWidth());
      Log.d(TAG, "display height = " + display.getHeight());

      int ivWidth = display.getWidth() - 20;
      int ivHeight = display.getHeight() - 20;
      // Whole pixels per module in each direction, after a 20-pixel margin. For example, a 480 by
      // 800 display with a 22 by 22 symbol gives 460 / 22 = 20 and 780 / 22 = 35.
      int unitsPerCell1 = ivWidth / width;
      int unitsPerCell2 = ivHeight / height;

      Bitmap bmp = dmc.getImage(1, 0);
      Bitmap scaled;
      // The smaller factor is used so the symbol fits both ways. In the example, 20 gives a 440 by
      // 440 bitmap, and turning filtering off keeps the module edges sharp.
      if (unitsPerCell1 < unitsPerCell2)
        scaled = Bitmap.createScaledBitmap(bmp, unitsPerCell1 * width, unitsPerCell1 * height, false);
      else
        scaled = Bitmap.createScaledBitmap(bmp, unitsPerCell2 * width, unitsPerCell2 * height, false);

      return scaled;
    }

    protected void onPostExecute(Bitmap bmp)
    {
      if (ivDMC != null)
        ivDMC.setImageBitmap(bmp);
      // Set before show() so onShow does not hide the dialog again.
      ready = true;
      show();
      if (mDialog != null)
        mDialog.dismiss();
    }
  }
}
