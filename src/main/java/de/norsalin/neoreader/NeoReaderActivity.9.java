package de.norsalin.neoreader;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TabHost;
import android.widget.Toast;

import com.android.vending.util.IabHelper;
import de.norsalin.neoreader.dialog.AppiraterDialog;
import de.norsalin.neoreader.dialog.CallCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.CardCodeConfirmationDialog;
import de.norsalin.neoreader.dialog.DecodingFailedDialog;
import de.norsalin.neoreader.dialog.EmailCodeConfirmationDialog;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class NeoReaderActivity extends Activity implements ViewfinderListener, DialogInterface.OnClickListener, SettingsTab.OnSettingsChangedListener, 
FacebookDialog.OnFacebookDialogListener, CodeTab.OnCodeEnteredListener, InviteTab.OnSocialTabListener, SlidingDrawer.OnDrawerCloseListener, SlidingDrawer.OnDrawerOpenListener, HistoryTab.HistoryTabListener,
Handler.Callback, Runnable, Animation.AnimationListener, DialogInterface.OnCancelListener, WebCodeConfirmationDialog.OnWebCodeContinueDialogListener, CallCodeConfirmationDialog.OnCallCodeContinueDialogListener,
UnknownCodeConfirmationDialog.OnUnknownCodeContinueDialogListener, SMSCodeConfirmationDialog.OnSMSCodeContinueDialogListener, EmailCodeConfirmationDialog.OnEmailCodeContinueDialogListener, MarketCodeConfirmationDialog.OnMarketCodeContinueDialogListener,
CardCodeConfirmationDialog.OnCardCodeContinueDialogListener, WifiCodeConfirmationDialog.OnWifiCodeContinueDialogListener, LocationListener, SettingsTab.OnSystemLocationServicesClickListener, 
TabHost.OnTabChangeListener, View.OnTouchListener, IntentChooserDialog.IntentChooserDialogListener, Appirater.AppiraterListener, AppiraterDialog.OnAppiraterDialogListener, 
MebkmCodeConfirmationDialog.OnMebkmCodeContinueDialogListener, View.OnClickListener, IabHelper.OnIabSetupFinishedListener, IabHelper.QueryInventoryFinishedListener, IabHelper.OnIabPurchaseFinishedListener, 
DecodingFailedDialog.OnDecodingFailedDialogListener, FeedbackDialog.OnFeedbackDialogListener, NewsFeedDialog.OnNewsFeedDialogListener {
	Dialog mDialog;
	Handler mHandler;
	Settings mSettings;
	int mState;
	Strings mStrings;


	private class NewsFeedTask extends PooledAsyncTask<Void, Void, String>{


		@Override
		protected String doInBackground(Void... params) {
			Thread.currentThread().setName(getClass().getSimpleName());
			Log.d("NeoReader", getClass().getSimpleName() + " with TID " + android.os.Process.myTid());
			InputStream inputStream = null;
			String result = null;
			BufferedReader bufferedReader = null;
			StringBuilder builder = new StringBuilder();
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet("http://news.scanner.example/nr?LANG=" + ((mSettings != null) ? mSettings.getLanguage().toString() : "EN") + "&OS=Android");

			if (this.isCancelled())
				return null;

			try {
				HttpResponse response = httpClient.execute(httpGet);
				StatusLine statusLine = response.getStatusLine();
				int statusCode = statusLine.getStatusCode();
				if (statusCode == 200) {
					HttpEntity entity = response.getEntity();
					inputStream = entity.getContent();
					bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
					String line;
					while ((line = bufferedReader.readLine()) != null) {
						if (this.isCancelled())
							return null;

						builder.append(line);
					}

					Object jsonTokenerOutput = new JSONTokener(builder.toString()).nextValue();
					if (jsonTokenerOutput instanceof JSONObject) {
						JSONObject jsonObject = (JSONObject)jsonTokenerOutput;
						String newsURL = jsonObject.getString("newsURL");
						if (newsURL == null || newsURL != null && newsURL.length() == 0)
							return null;

						if (this.isCancelled())
							return null;
						
						if (newsURL.equals(mSettings.getNewsURL())){
							if (!mSettings.wasNewsShown())
								result = downloadNewsSite(newsURL);
							else
								result = null;						
						}
						else {
							mSettings.setNewsURL(newsURL);
							mSettings.setNewsShown(false);
							result = downloadNewsSite(newsURL);
						}
					}
					else {
						Log.e("NeoReader", "Downloaded JSON file does not contain a properly formatted JSONObject");
						result = null;						
					}
				}
				else {
					Log.e("NeoReader", "Failed to download JSON file");
					result = null;
				}
			}
			catch(final ClientProtocolException cpe) {
				Log.e("NeoReader", cpe.getMessage(), cpe);
				result = null;
			}
			catch(final IOException e) {
				Log.e("NeoReader", e.getMessage(), e);
				result = null;
			}
			catch (final JSONException je){
				Log.e("NeoReader", je.getMessage(), je);
				result = null;
			}
			finally{
				if (bufferedReader != null)
					try {
						bufferedReader.close();							
					}
					catch (final IOException ioe){};

				if (inputStream != null)
					try {
						inputStream.close();
					}
					catch (final IOException ioe){};
			}

			return result;
		}

		private String downloadNewsSite(String newsUrl) throws IllegalStateException, IOException {
			String result = null;
			InputStream inputStream = null;
			BufferedReader bufferedReader = null;
			StringBuilder builder = new StringBuilder();
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(newsUrl);

			try {
				HttpResponse response = httpClient.execute(httpGet);
				StatusLine statusLine = response.getStatusLine();

				if (this.isCancelled())
					return null;

				if (statusLine.getStatusCode() == 200) {
					HttpEntity entity = response.getEntity();
					inputStream = entity.getContent();
					bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
					String line;
					while ((line = bufferedReader.readLine()) != null) {
						if (this.isCancelled())
							return null;

						builder.append(line);
					}

					result = builder.toString(); 
				}
			} 
			finally {
				if (bufferedReader != null)
					try {
						bufferedReader.close();							
					}
					catch (final IOException ioe){};

				if (inputStream != null)
					try {
						inputStream.close();
					}
					catch (final IOException ioe){};
			}

			return result;
		}

		@Override
		protected void onPostExecute(String newsSite) {
			if (newsSite != null) {
				if (!isCancelled()) {
					Message msg = Message.obtain();
					msg.what = 3;
					msg.obj = newsSite;
					mHandler.sendMessage(msg);
				}
			}
		}
	}

	private class GalleryDecoderTask extends PooledAsyncTask<Uri, Integer, Object> {

		private class MimeTypeNotSupportedException extends Exception {
			private static final long serialVersionUID = 1470076567098436853L;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
			if (progress[0] == 0) {
				setState(16);
				if (mStrings == null) {
					setDialog(ProgressDialog.show(NeoReaderActivity.this, "", "Image is being analyzed...", true, true, NeoReaderActivity.this));
				}					
				else {
					setDialog(ProgressDialog.show(NeoReaderActivity.this, "", mStrings.getMSG_ANALYZING_IMAGE(), true, true, NeoReaderActivity.this));
				}					

			}
			else 
				if (progress[0] == 1) {
					if (mDialog != null) { 
						mDialog.dismiss();
					}
					unsetState(16);
				}
				else
					if (progress[0] == 2) {
						if (mDialog != null) {
							if (mDialog instanceof ProgressDialog) { 
								((ProgressDialog)(mDialog)).setMessage(mStrings.getMSG_ANALYZING_IMAGE());
							}
						}
					}
		}

		@Override
		protected void onPostExecute(Object obj) {
			Log.d("NeoReader", "GalleryDecoderTask.onPostExecute");
			if (mDialog != null) { 
				if (mDialog instanceof ProgressDialog) {
					mDialog.dismiss();
					unsetState(16);
				}
			}

			if ((mState & 4) != 4) {
				if ((obj != null) && (obj instanceof Code)) {
					if (((Code)obj).getCodeType().ordinal() > CodeType.UNKNOWN_CODE.ordinal()) {
						onDecodingSucceeded((Code)obj, CodeSource.GALLERY);
					}
					else {
						// notify user that decoding the code was impossible
						DecodingFailedDialog dfd = new DecodingFailedDialog(NeoReaderActivity.this, mStrings, NeoReaderActivity.this); 
						setDialog(dfd);
						dfd.show();
						setState(16);
					}

				}
				else {
					if ((obj != null) && (obj instanceof Exception)) {
						Log.e("NeoReader", ((Exception)obj).getMessage(), (Exception)obj);
						if (obj instanceof MimeTypeNotSupportedException)
							Toast.makeText(NeoReaderActivity.this, ((mStrings != null) ? mStrings.getMSG_IMAGE_NOT_SUPPORTED() : "Image type not supported"), Toast.LENGTH_SHORT).show();							
					}
					else {
						Log.e("NeoReader", "returned object is null");
					}
				}

				unsetState(256);
			}

		}


	}

}
