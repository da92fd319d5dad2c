package de.norsalin.neoreader;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TabHost;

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
import de.norsalin.neoreadersdk.Decoder;
import de.norsalin.neoreadersdk.InsufficientLicenseException;
import de.norsalin.neoreadersdk.License;
import de.norsalin.neoreadersdk.Resolution;
import de.norsalin.neoreadersdk.ViewfinderListener;
import de.norsalin.png.Image;
import de.norsalin.png.PNG;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import org.zaltalix.turbojpeg.TJDecompressor;
import org.zaltalix.turbojpeg.TJScalingFactor;

public class NeoReaderActivity extends Activity implements ViewfinderListener, DialogInterface.OnClickListener,
		SettingsTab.OnSettingsChangedListener, FacebookDialog.OnFacebookDialogListener, CodeTab.OnCodeEnteredListener,
		InviteTab.OnSocialTabListener, SlidingDrawer.OnDrawerCloseListener, SlidingDrawer.OnDrawerOpenListener,
		HistoryTab.HistoryTabListener, Handler.Callback, Runnable, Animation.AnimationListener,
		DialogInterface.OnCancelListener, WebCodeConfirmationDialog.OnWebCodeContinueDialogListener,
		CallCodeConfirmationDialog.OnCallCodeContinueDialogListener,
		UnknownCodeConfirmationDialog.OnUnknownCodeContinueDialogListener,
		SMSCodeConfirmationDialog.OnSMSCodeContinueDialogListener,
		EmailCodeConfirmationDialog.OnEmailCodeContinueDialogListener,
		MarketCodeConfirmationDialog.OnMarketCodeContinueDialogListener,
		CardCodeConfirmationDialog.OnCardCodeContinueDialogListener,
		WifiCodeConfirmationDialog.OnWifiCodeContinueDialogListener, LocationListener,
		SettingsTab.OnSystemLocationServicesClickListener, TabHost.OnTabChangeListener, View.OnTouchListener,
		IntentChooserDialog.IntentChooserDialogListener, Appirater.AppiraterListener,
		AppiraterDialog.OnAppiraterDialogListener, MebkmCodeConfirmationDialog.OnMebkmCodeContinueDialogListener,
		View.OnClickListener, IabHelper.OnIabSetupFinishedListener, IabHelper.QueryInventoryFinishedListener,
		IabHelper.OnIabPurchaseFinishedListener, DecodingFailedDialog.OnDecodingFailedDialogListener,
		FeedbackDialog.OnFeedbackDialogListener, NewsFeedDialog.OnNewsFeedDialogListener {
	License mLicense;
	Settings mSettings;

	private class GalleryDecoderTask extends PooledAsyncTask<Uri, Integer, Object> {

		/**
		 * Returns a Code, null if the task was cancelled, or the caught exception as a value.
		 * Callers must tell these apart by type, because nothing is thrown.
		 */
		private Object decompressNdecode(byte[] input, int resLimit, String mimeType) {
			/* Initialize result with null */
			Object result = null;
			byte[] result8 = null;
			int width = 0;
			int height = 0;
			TJDecompressor jpegDecompressor = null;

			Code barcodeResult = null;
			Bitmap bmpDecompressedAlpha8 = null;
			Bitmap bmpScaledGray = null;
			Bitmap bmpScaledAlpha8 = null;

			try {
				/* Check if the AsyncTask has been cancelled by another thread */
				if (isCancelled()) {
					return null;
				}

				/* Decompress the JPEG buffer, if it is a JPEG to speed up the decoding and calculate the downscaling parameters */
				if ("image/jpeg".equals(mimeType)) {
					try {
						jpegDecompressor = new TJDecompressor(input);
					} catch (UnsatisfiedLinkError e) {
						Log.e("NeoReader", e.getMessage());
					}
					width = jpegDecompressor.getWidth();
					height = jpegDecompressor.getHeight();
					int jpegSubsamp = jpegDecompressor.getSubsamp();
					String[] subsampName = { "4:4:4", "4:2:2", "4:2:0", "Grayscale", "4:4:0" };
					Log.d("NeoReader", "Source Image: " + width + " x " + height + " pixels, " + subsampName[jpegSubsamp] + " subsampling");

					/* Determine required resolution of the bitmap that will be created from decompressed data */
					int jpegSizeFactor = (height > width) ? height : width;
					double jpegRatio = 1.0;
					TJScalingFactor scalingFactor;

					/* Check if the image is larger than the given limit */
					if (jpegSizeFactor > resLimit) {
						jpegRatio = (double) jpegSizeFactor / resLimit;
					}

					// Picks the largest libjpeg-turbo scale of 1/1 to 1/8 that keeps the longer
					// side at or above resLimit. For example, 3000 px with a limit of 1000 gives a
					// ratio of 3.0, so 1/2 scaling and 1500 px.
					if (jpegRatio >= 1.0 && jpegRatio < 2.0) {
						scalingFactor = new TJScalingFactor(1, 1);
					} else if (jpegRatio >= 2.0 && jpegRatio < 4.0) {
						scalingFactor = new TJScalingFactor(1, 2);
					} else if (jpegRatio >= 4.0 && jpegRatio < 8.0) {
						scalingFactor = new TJScalingFactor(1, 4);
					} else {
						scalingFactor = new TJScalingFactor(1, 8);
					}
					width = scalingFactor.getScaled(width);
					height = scalingFactor.getScaled(height);

					if (isCancelled()) {
						return null;
					}

					/* Fetch the luminance channel (pixel format 6 is grayscale) */
					result8 = new byte[width * height];
					// Pitch equals width, so rows are packed with one byte per pixel and no
					// padding, which matches the ALPHA_8 bitmap layout.
					jpegDecompressor.decompress(result8, width, width, height, 6, 0);
					ByteBuffer buffer = ByteBuffer.wrap(result8);

					if (isCancelled()) {
						return null;
					}

					/* Create a Bitmap with the decompressed pixel data from the JPEG */
					bmpDecompressedAlpha8 = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
					bmpDecompressedAlpha8.copyPixelsFromBuffer(buffer);

					/* Scale the image so that its larger side matches the given limit */
					int imgSizeFactor = (height > width) ? height : width;
					// Finishes the scaling that JPEG factors cannot reach exactly. Continuing the
					// example, 1500 / 1000 = 1.5 gives 1000 px. The cast truncates, so a side can
					// end up one pixel short.
					double ratio = (double) imgSizeFactor / resLimit;
					width = (int) (width / ratio);
					height = (int) (height / ratio);

					if (isCancelled()) {
						return null;
					}

					/* An enlarged image needs a larger buffer */
					if (ratio < 1.0) {
						/* Reset the buffer */
						buffer.clear();
						buffer = ByteBuffer.allocate(width * height);
						result8 = buffer.array();
					}

					// At a ratio of exactly 1.0, result8 already holds the final pixels.
					if (ratio != 1.0) {
						/* Scale the bitmap */
						bmpScaledGray = Bitmap.createScaledBitmap(bmpDecompressedAlpha8, width, height, true);

						// createScaledBitmap does not have to keep ALPHA_8, so extractAlpha brings
						// the image back to one byte per pixel.
						if (!bmpScaledGray.getConfig().equals(Bitmap.Config.ALPHA_8)) {
							/* Grayscale conversion */
							bmpScaledAlpha8 = bmpScaledGray.extractAlpha();

							buffer.clear();
							// buffer is backed by result8, so this copy fills the array the
							// decoders read.
							bmpScaledAlpha8.copyPixelsToBuffer(buffer);
						} else {
							/* Reuse pixel array */
							buffer.clear();
							bmpScaledGray.copyPixelsToBuffer(buffer);
						}
					}
				} else if ("image/png".equals(mimeType)) {
					final Image pngImg = new Image();

					// The PNG decoder applies resLimit itself and returns gray bytes in result8.
					if (PNG.decode(input, pngImg, resLimit) == 0) { // PNG_OK
						width = pngImg.getWidth();
						height = pngImg.getHeight();
						result8 = pngImg.getData();
					} else {// PNG_ERROR
						/* Create dummy data */
						width = 1;
						height = 1;
						result8 = new byte[] { 0 };
					}
				}

				// License and settings are set elsewhere. The loop polls about every 100 ms for at
				// most about 2 s before falling back.
				int tempLoopCount = 0;

				/* Wait for license and settings, but at most 20 times */
				while (mLicense == null || mSettings == null) {
					/* Check if the AsyncTask has been cancelled by another thread */
					if (isCancelled()) {
						return null;
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) { }

					if (++tempLoopCount == 20) {
						break;
					}
				}

				/* Use dummy license in case fetching the license timed out */
				License license = mLicense;
				if (license == null) {
					license = new License(NeoReaderActivity.this, "2", (byte[]) null, null);
				}

				Decoder decoder = new Decoder(license);
				decoder.setDecodingRect(width, height);

				// The decoders run in this fixed order, and the first match wins. The 1D check
				// accepts any type except NO_CODE, while the later checks require their own code
				// type.
				if (mSettings.isOneD()) {

					if (isCancelled()) {
						return null;
					}
					barcodeResult = decoder.decode1D(result8, new Resolution(width, height));

					/* Check if a result was produced */
					if (barcodeResult != null && barcodeResult.getCodeType() != CodeType.NO_CODE) {
						return barcodeResult;
					}
				}
				if (mSettings.isDm()) {

					if (isCancelled()) {
						return null;
					}
					barcodeResult = decoder.decodeDataMatrix(result8, new Resolution(width, height));

					/* Check if a result was produced */
					if (barcodeResult != null && barcodeResult.getCodeType() == CodeType.DM) {
						return barcodeResult;
					}
				}
				if (mSettings.isQr()) {

					if (isCancelled()) {
						return null;
					}
					barcodeResult = decoder.decodeQR(result8, new Resolution(width, height));

					/* Check if a result was produced */
					if (barcodeResult != null && barcodeResult.getCodeType() == CodeType.QR) {
						return barcodeResult;
					}
				}
				if (mSettings.isAztec()) {

					if (isCancelled()) {
						return null;
					}
					barcodeResult = decoder.decodeAztec(result8, new Resolution(width, height));

					/* Check if a result was produced */
					if (barcodeResult != null && barcodeResult.getCodeType() == CodeType.AZTEC) {
						return barcodeResult;
					}
				}
				if (mSettings.isPDF417()) {

					if (isCancelled()) {
						return null;
					}
					// The PDF417 result is returned without a type check, so it may carry NO_CODE.
					barcodeResult = decoder.decodePDF417(result8, new Resolution(width, height));
				}
				/* The last decoder result, even if no code was found */
				return barcodeResult;
			} catch (InvalidKeyException e) {
				result = e;
			} catch (NoSuchAlgorithmException e) {
				result = e;
			} catch (NoSuchPaddingException e) {
				result = e;
			} catch (IllegalBlockSizeException e) {
				result = e;
			} catch (BadPaddingException e) {
				result = e;
			} catch (InsufficientLicenseException e) {
				result = e;
			} catch (Exception e) {
				result = e;
			} finally {
				// Native JPEG resources and all intermediate bitmaps are released on every exit
				// path, including a cancel or an exception. Close failures are ignored so they
				// cannot replace the result.
				if (jpegDecompressor != null) {
					try {
						jpegDecompressor.close();
					} catch (Exception e) {}
				}
				if (bmpScaledGray != null) {
					bmpScaledGray.recycle();
				}
				if (bmpScaledAlpha8 != null) {
					bmpScaledAlpha8.recycle();
				}
				if (bmpDecompressedAlpha8 != null) {
					bmpDecompressedAlpha8.recycle();
				}
			}
			return result;
		}
	}
}
