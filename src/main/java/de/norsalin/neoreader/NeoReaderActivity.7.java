package de.norsalin.neoreader;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationListener;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.provider.MediaStore.Images;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TabHost;
import android.widget.Toast;

import com.android.vending.util.IabHelper;
import com.android.vending.util.IabResult;
import com.android.vending.util.Inventory;
import com.android.vending.util.Purchase;
import com.android.vending.util.SkuDetails;
import com.flurry.android.FlurryAgent;
import de.norsalin.neoreader.dialog.AppiraterDialog;
import de.norsalin.neoreader.dialog.CallCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.CardCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.DecodingFailedDialog;
import de.norsalin.neoreader.dialog.EmailCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.ExceptionDialog;
import de.norsalin.neoreader.dialog.FacebookDialog;
import de.norsalin.neoreader.dialog.FeedbackDialog;
import de.norsalin.neoreader.dialog.IntentChooserDialog;
import de.norsalin.neoreader.dialog.MarketCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.MebkmCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.NewsFeedDialog;
import de.norsalin.neoreader.dialog.SMSCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.UnknownCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.WebCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.WifiCodeConfirmationDialog;
import de.norsalin.neoreadersdk.Code;
import de.norsalin.neoreadersdk.CodeType;
import de.norsalin.neoreadersdk.ViewfinderListener;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

public class NeoReaderActivity extends Activity
			implements
				ViewfinderListener,
				DialogInterface.OnClickListener,
				SettingsTab.OnSettingsChangedListener,
				FacebookDialog.OnFacebookDialogListener,
				CodeTab.OnCodeEnteredListener,
				InviteTab.OnSocialTabListener,
				SlidingDrawer.OnDrawerCloseListener,
				SlidingDrawer.OnDrawerOpenListener,
				HistoryTab.HistoryTabListener,
				Handler.Callback,
				Runnable,
				Animation.AnimationListener,
				DialogInterface.OnCancelListener,
				WebCodeConfirmationDialog.OnWebCodeContinueDialogListener,
				CallCodeConfirmationDialog.OnCallCodeContinueDialogListener,
				UnknownCodeConfirmationDialog.OnUnknownCodeContinueDialogListener,
				SMSCodeConfirmationDialog.OnSMSCodeContinueDialogListener,
				EmailCodeConfirmationDialog.OnEmailCodeContinueDialogListener,
				MarketCodeConfirmationDialog.OnMarketCodeContinueDialogListener,
				CardCodeConfirmationDialog.OnCardCodeContinueDialogListener,
				WifiCodeConfirmationDialog.OnWifiCodeContinueDialogListener,
				LocationListener,
				SettingsTab.OnSystemLocationServicesClickListener,
				TabHost.OnTabChangeListener,
				View.OnTouchListener,
				IntentChooserDialog.IntentChooserDialogListener,
				Appirater.AppiraterListener,
				AppiraterDialog.OnAppiraterDialogListener,
				MebkmCodeConfirmationDialog.OnMebkmCodeContinueDialogListener,
				View.OnClickListener,
				IabHelper.OnIabSetupFinishedListener,
				IabHelper.QueryInventoryFinishedListener,
				IabHelper.OnIabPurchaseFinishedListener,
				DecodingFailedDialog.OnDecodingFailedDialogListener,
				FeedbackDialog.OnFeedbackDialogListener,
				NewsFeedDialog.OnNewsFeedDialogListener

{

	HistoryDatabase mHDb;
	Dialog mDialog;

	HistoryTab mHistoryTab;

	IabHelper mIABHelper;

	Settings mSettings;
	Strings mStrings;

	String mAdviewItem;
	// Both flags stay false until the inventory query confirms a purchase.
	boolean mAdviewRemoval = false;
	boolean mHistoryExportable = false;

	private int count = 0;


	@Override
	public void onIabSetupFinished (IabResult result) {
		if ((result != null) && (result == null || result.isSuccess())) {

			Log.d("NeoReader", "onIabSetupFinished (success)");

			final List<String> skuList = new Vector<String>();
			skuList.add("neoreader_adview_removal");
			skuList.add("neoreader_history_exportable");
			try {
				// Both product IDs are queried together; the answer arrives in
				// onQueryInventoryFinished.
				mIABHelper.queryInventoryAsync(true, skuList, this);
			} catch (final Exception e) {
				Log.e("NeoReader", e.getMessage(), e);
				final Exception ex = e;
				mAdviewRemoval = false;
				mHistoryExportable = false;
				// The error dialog and ad refresh run on the UI thread because views and dialogs
				// may only be touched there.
				runOnUiThread(new Runnable() { @Override public void run() {
					ExceptionDialog ed = new ExceptionDialog(NeoReaderActivity.this, mStrings, NeoReaderActivity.this, ex);
					setDialog(ed);
					setState(16);
					ed.show();
					adviews();
				}});
			}

		} else {

			Log.d("NeoReader", "onIabSetupFinished (failure): " + (result != null ? result.getMessage() : "null"));
			try {
			    // The helper is disposed and nulled after a failed setup; close errors are ignored
			    // because the helper is dropped either way.
			    mIABHelper.dispose();
			} catch (final Exception e) {		}
			mIABHelper = null;
			// Any billing failure locks both paid features, so ads show and export stays closed.
			mAdviewRemoval = false;
			mHistoryExportable = false;

			// The response code is read before leaving this thread so the UI runnable can hide
			// export when billing is unavailable.
			final int iIABResponse = result.getResponse();

			runOnUiThread(new Runnable() { @Override public void run() {
				adviews();
				// billing unavailable
				if (iIABResponse == 3) {
					mHistoryTab.hideExportButton();
				}
			}});
		}
	}

	@Override
	public void onQueryInventoryFinished (IabResult result, Inventory inventory) {
		if ((result != null) && (result == null || !result.isFailure()) && inventory != null) {

			Log.d("NeoReader", "onQueryInventoryFinished (success)");

			SkuDetails skuDetails;

			skuDetails = inventory.getSkuDetails("neoreader_adview_removal");
			// A product without details counts as not purchased, and mAdviewItem keeps its
			// previous value.
			if (skuDetails == null) {
				Log.d("NeoReader", "no SKU_ADVIEW_REMOVAL details");
				mAdviewRemoval = false;
			} else {
				Log.d("NeoReader", skuDetails.toString());
				// Any parenthesised suffix of the title is replaced by the price, e.g. title
				// "Remove ads (App)" with price "$0.99" gives "Remove ads ($0.99)".
				final int i = skuDetails.getTitle().indexOf("(");
				if (i == -1)
					mAdviewItem = skuDetails.getTitle() + "(" + skuDetails.getPrice() + ")";
				else
					mAdviewItem = skuDetails.getTitle().substring(0, i) + "(" + skuDetails.getPrice() + ")";
				mAdviewRemoval = inventory.hasPurchase("neoreader_adview_removal");
				if (mAdviewRemoval)
					Log.d("NeoReader", "User has purchased neoreader_adview_removal");
				else
					Log.d("NeoReader", "User has NOT purchased neoreader_adview_removal");
			}

			skuDetails = inventory.getSkuDetails("neoreader_history_exportable");
			if (skuDetails == null) {
				Log.d("NeoReader", "no SKU_HISTORY_EXPORTABLE details");
				mHistoryExportable = false;
			} else {
				Log.d("NeoReader", skuDetails.toString());
				mHistoryExportable = inventory.hasPurchase("neoreader_history_exportable");
				if (mHistoryExportable)
					Log.d("NeoReader", "User has purchased neoreader_history_exportable");
				else
					Log.d("NeoReader", "User has NOT purchased neoreader_history_exportable");
			}

		} else {

			Log.d("NeoReader", "onQueryInventoryFinished (failure)");
			mAdviewRemoval = false;
			mHistoryExportable = false;
		}

		// Ads are refreshed on every outcome so the view matches the flags just set.
		adviews();

	}

	@Override
	public void onIabPurchaseFinished (IabResult result, Purchase purchase) {
		if ((result != null) && (result == null || !result.isFailure())) {

			// A successful purchase takes effect at once: ads are refreshed, or the pending export
			// continues.
			if ("neoreader_adview_removal".equals(purchase.getSku())) {
				mAdviewRemoval = true;
				adviews();
			} else if ("neoreader_history_exportable".equals(purchase.getSku())) {
				mHistoryExportable = true;
				onExportTable();
			}

		} else {

			Log.d("NeoReader", "onIabPurchaseFinished (failure): " + (result != null ? result.toString() : ""));

		}
	}

	@Override
	public void onDecodingFailedDialogOK() {
		Log.d("NeoReader", "onDecodingFailedDialogOK");
		// All state flags are cleared with -1 before returning to state 2, the same pair used
		// after a history export, then focus and live decoding restart.
		unsetState(-1);
		setState(2);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	void setFlurryDemographics() {
		FlurryAgent.setUserId(mSettings.getUuid().toString());
		// Age is passed only when set; a non-numeric age makes parseInt throw
		// NumberFormatException.
		if (mSettings.getAge().length() > 0)
			FlurryAgent.setAge(Integer.parseInt(mSettings.getAge()));
		// M maps to 1 and F to 0; any other value leaves gender unset.
		if (mSettings.getGender() == Gender.Abbreviation.M)
			FlurryAgent.setGender((byte) 1);
		else if (mSettings.getGender() == Gender.Abbreviation.F)
			FlurryAgent.setGender((byte) 0);
		if (mSettings.isLocation())
			FlurryAgent.setReportLocation(true);
		else
			FlurryAgent.setReportLocation(false);
	}

	// Result codes: 0 success, 1 WiFi could not be enabled, 2 enabling timed out, 3 password
	// missing, 4 adding the network failed; onPostExecute turns 1 to 4 into toasts.
	private class WiFiTask extends PooledAsyncTask<WiFi, Void, Integer> {

		@Override
		protected Integer doInBackground(WiFi... wifi) {

			Thread.currentThread().setName(getClass().getSimpleName());
			Log.d("NeoReader", getClass().getSimpleName() + " with TID " + android.os.Process.myTid());

			WifiManager wifiManager = wifi[0].getWifiManager();
			if (!wifiManager.isWifiEnabled()) {

				Log.d("NeoReader", "Turning on WiFi");

				if (!wifiManager.setWifiEnabled(true)) {

					Log.d("NeoReader", "WiFi could not be turned on");
					return 1;

				} else {

					Log.d("NeoReader", "WiFi turned on");

					int count = 0;
					// Polls every 500 ms; after 20 sleeps (about 10 s) without WiFi coming up it
					// gives up with 2. Interrupts are ignored and polling continues.
					while (!wifiManager.isWifiEnabled()) {
						if (count < 20) {
							try        { Thread.sleep(500); }
							catch (InterruptedException e) { /* ignore */ }
						} else {
							Log.d("NeoReader", "Turning on WiFi timed out");
							return 2;
						}
						count++;
					}

				}
			}

			if (wifi[0].getEncryption() == WiFi.Encryption.NONE) {
				if (!wifi[0].addOpenNetwork()) return 4;
			} else {
				// A null or empty password is refused for any encrypted network before a network
				// is added.
				if (wifi[0].getPassword() == null || wifi[0].getPassword().length() == 0) {
					return 3;
				} else if (wifi[0].getEncryption() == WiFi.Encryption.WEP) {
					if (!wifi[0].addWEPNetwork()) return 4;
				} else if (wifi[0].getEncryption() == WiFi.Encryption.WPA) {
					if (!wifi[0].addWPANetwork()) return 4;
				}
			}

			return 0;
		}

		@Override
		protected void onPostExecute(Integer ret) {
			// Only a progress dialog is dismissed here, clearing state 16, which this class sets
			// alongside each dialog it shows.
			if (mDialog != null && mDialog instanceof ProgressDialog) {
				unsetState(16);
				mDialog.dismiss();
				setDialog(null);
			}
			if (ret == 1)
				Toast.makeText(NeoReaderActivity.this, mStrings.getMSG_WIFI_NOT_ENABLED(), Toast.LENGTH_LONG).show();
			else if (ret == 2)
				Toast.makeText(NeoReaderActivity.this, mStrings.getMSG_WIFI_TIME_OUT(), Toast.LENGTH_LONG).show();
			else if (ret == 3)
				Toast.makeText(NeoReaderActivity.this, mStrings.getMSG_WIFI_NO_PASSWORD(), Toast.LENGTH_LONG).show();
			else if (ret == 4)
				Toast.makeText(NeoReaderActivity.this, "WiFi connection failed.", Toast.LENGTH_LONG).show();
			// With close-after-action the activity ends; otherwise scanning resumes.
			if (mSettings.isCloseAfterAction()) finish();
			else {
				startAutoFocussingTimer();
				startLivestreamDecoding();
			}
		}
	}

	private class AudioTask extends PooledAsyncTask<Integer, Void, Void> {

		@Override
		protected Void doInBackground(Integer... resId) {

			Thread.currentThread().setName(getClass().getSimpleName());
			Log.d("NeoReader", getClass().getSimpleName() + " with TID " + android.os.Process.myTid());

			// MediaPlayer.create returns null when the resource cannot be played, and then nothing
			// happens. Otherwise the pool thread is held until playback ends, checking every 100
			// ms.
			final MediaPlayer mp = MediaPlayer.create(NeoReaderActivity.this, resId[0]);
			if (mp != null) {
				mp.start();
				while (mp.isPlaying()) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void v) {
		}
	}

	private class HistoryTableAccessTask extends PooledAsyncTask<HistoryTableAccessTaskType, Void, Cursor> {

		private Uri mHistoryCSV;

		@Override
		protected Cursor doInBackground(HistoryTableAccessTaskType... htatt) {

			Thread.currentThread().setName(getClass().getSimpleName());
			Log.d("NeoReader", getClass().getSimpleName() + " with TID " + android.os.Process.myTid());

			// Reset on each run so only an export in this run triggers the send dialog.
			mHistoryCSV = null;

			// Each task runs exactly one operation and always requeries afterwards; REQUERY only
			// refreshes. Export and import IOExceptions are printed and the fresh cursor is still
			// returned.
			if (htatt[0] == HistoryTableAccessTaskType.INSERT)     mHDb.insertCode(htatt[0].getTitle(), htatt[0].getCode(), htatt[0].getCodeType(), htatt[0].getTimestamp(), htatt[0].isProtected());
			else if (htatt[0] == HistoryTableAccessTaskType.REQUERY);
			else if (htatt[0] == HistoryTableAccessTaskType.EXECUTE)     mHDb.setTimestamp   (htatt[0].getId(), System.currentTimeMillis());
			else if (htatt[0] == HistoryTableAccessTaskType.EDIT)        mHDb.setTitle       (htatt[0].getId(), htatt[0].getTitle());
			else if (htatt[0] == HistoryTableAccessTaskType.DELETE)      mHDb.delete         (htatt[0].getId());
			else if (htatt[0] == HistoryTableAccessTaskType.PROTECT)     mHDb.setProtection  (htatt[0].getId(), htatt[0].isProtected());
			else if (htatt[0] == HistoryTableAccessTaskType.DELETE_ALL)  mHDb.deleteAll();
			else if (htatt[0] == HistoryTableAccessTaskType.EXPORT)  	 try { mHDb.exportCSV(htatt[0].getFile()); mHistoryCSV = Uri.fromFile(htatt[0].getFile()); } catch (IOException ioe) { ioe.printStackTrace(); } 
			else if (htatt[0] == HistoryTableAccessTaskType.IMPORT)      try { mHDb.importCSV(htatt[0].getFile()); } catch (IOException ioex) { ioex.printStackTrace(); }
			
			return mHDb.requery();
		}

		@Override
		protected void onPostExecute(Cursor cursor) {

			// The new cursor is handed to the tab on the UI thread after every operation.
			mHistoryTab.setCursor(cursor);

			if (mHistoryCSV != null) {

				String[] tos = {};
				String[] ccs = {};
				String[] bccs = {};

				Log.d("NeoReader", "");

				unsetState(-1);
				setState(2);
				// The exported CSV is offered as an email attachment with empty recipient lists,
				// left for the user to fill in.
				final Intent intent = new Intent(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_EMAIL, tos);
				intent.putExtra(Intent.EXTRA_CC, ccs);
				intent.putExtra(Intent.EXTRA_BCC, bccs);
				intent.putExtra(Intent.EXTRA_TEXT, "");
				intent.putExtra(Intent.EXTRA_SUBJECT, "NeoReader " + mStrings.getHISTORY());
				intent.putExtra(Intent.EXTRA_STREAM, mHistoryCSV);
				intent.setType("message/rfc822");
				IntentChooserDialog icd = new IntentChooserDialog(NeoReaderActivity.this, mStrings, intent, 1, 0, mSettings.isCloseAfterAction(), NeoReaderActivity.this);
				setDialog(icd);
				setState(16);
				icd.show();

			}

		}
	}

	private class GalleryDecoderTask extends PooledAsyncTask<Uri, Integer, Object> {
				
		@Override
		protected Object doInBackground(Uri... uri) {						// decoding result, the caught Throwable, or null when cancelled

			Thread.currentThread().setName(getClass().getSimpleName());
			Log.d("NeoReader", getClass().getSimpleName() + " with TID " + android.os.Process.myTid());

			// Progress 2 is published only once, either here if strings are already loaded or
			// later when they appear.
			boolean showMessage = mStrings != null ? true : false;
			
			FileInputStream fis = null;
			byte input[] = null;
			
			Object o;
			
		    try {

				if (isCancelled()) return null;
		        publishProgress(new Integer[] {0});
		        
			    final String filePathColumn[] = {Images.Media.DATA, Images.Media.MIME_TYPE};
	            final Cursor cursor = getContentResolver().query(uri[0], filePathColumn, null, null, null);
	            String mimeType = null;
	            if (cursor != null) {
	                if (cursor.moveToFirst()) {
		                final int idxFilePath = cursor.getColumnIndex(filePathColumn[0]);
		                final int idxMimeType = cursor.getColumnIndex(filePathColumn[1]);
		                cursor.getString(idxFilePath);
		                mimeType = cursor.getString(idxMimeType);
		                cursor.close();
	                }
	            }

	            // Only JPEG and PNG are decoded. A missing cursor or missing MIME type leaves
	            // mimeType null, which also ends in MimeTypeNotSupportedException.
	            if ("image/jpeg".equals(mimeType) || "image/png".equals(mimeType)) {
	            	
	            	if (isCancelled()) return null;
			        // The buffer is sized from the descriptor's stat size cast to int and filled
			        // by a single read, so the whole image is held in memory before decoding.
			        final int fileSize = (int) getContentResolver().openFileDescriptor(uri[0], "r").getStatSize();
			    	fis = (FileInputStream) getContentResolver().openInputStream(uri[0]);
			    	input = new byte[fileSize];
					fis.read(input);
					
			    	if (isCancelled()) return null;
		        	if (!showMessage && mStrings != null) {
		        		showMessage = true;
				        publishProgress(new Integer[] {2});
		        	}
			    	// A first pass runs with a 480 limit; a second pass with 1024 runs only when
			    	// the first yields a Code of type UNKNOWN_CODE or an earlier type, reusing the
			    	// same bytes.
			    	o = decompressNdecode(input, 480, mimeType);
			        
		        	if (!showMessage && mStrings != null) publishProgress(new Integer[] {2});
		
			    	// second pass with a larger resolution limit
			    	if (o != null && o instanceof Code && ((Code) o).getCodeType().ordinal() <= CodeType.UNKNOWN_CODE.ordinal())
						o = decompressNdecode(input, 1024, mimeType);
			    	
		        } else throw new MimeTypeNotSupportedException();
		    	
		    } catch (OutOfMemoryError e) {
		    	o = e;
	    	} catch (IOException e) {
		    	o = e;
		    } catch (Exception e) {
		    	o = e;
		    } finally {
		    	// The stream is closed on every path, including the early returns on cancellation.
		    	if (fis != null) {
		    		try {
		    			fis.close();
		    		} catch (IOException ioe) {
		    		}
		    	}
		    }

	    	return o;
	    }
	    
		private class MimeTypeNotSupportedException extends Exception {
			private static final long serialVersionUID = 1470076567098436853L;
		}
		
	}

}
