package de.norsalin.neoreader;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TabHost;

import com.android.vending.util.IabHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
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
import de.norsalin.neoreadersdk.CardCodeParameters;
import de.norsalin.neoreadersdk.Code;
import de.norsalin.neoreadersdk.CodeParameters;
import de.norsalin.neoreadersdk.CodeParser;
import de.norsalin.neoreadersdk.Gateway;
import de.norsalin.neoreadersdk.InsufficientLicenseException;
import de.norsalin.neoreadersdk.License;
import de.norsalin.neoreadersdk.MebkmParameters;
import de.norsalin.neoreadersdk.Organization;
import de.norsalin.neoreadersdk.StructuredName;
import de.norsalin.neoreadersdk.ViewfinderListener;
import de.norsalin.neoreadersdk.WebCodeParameters;
import de.norsalin.neoreadersdk.WifiCodeParameters;
import java.io.File;
import java.io.PrintWriter;

public class NeoReaderActivity extends Activity implements ViewfinderListener
, DialogInterface.OnClickListener, SettingsTab.OnSettingsChangedListener, FacebookDialog.OnFacebookDialogListener
, CodeTab.OnCodeEnteredListener, InviteTab.OnSocialTabListener
, SlidingDrawer.OnDrawerCloseListener, SlidingDrawer.OnDrawerOpenListener, HistoryTab.HistoryTabListener
, Handler.Callback, Runnable, Animation.AnimationListener, DialogInterface.OnCancelListener
, WebCodeConfirmationDialog.OnWebCodeContinueDialogListener, CallCodeConfirmationDialog.OnCallCodeContinueDialogListener
, UnknownCodeConfirmationDialog.OnUnknownCodeContinueDialogListener
, SMSCodeConfirmationDialog.OnSMSCodeContinueDialogListener, EmailCodeConfirmationDialog.OnEmailCodeContinueDialogListener
, MarketCodeConfirmationDialog.OnMarketCodeContinueDialogListener
, CardCodeConfirmationDialog.OnCardCodeContinueDialogListener, WifiCodeConfirmationDialog.OnWifiCodeContinueDialogListener
, LocationListener, SettingsTab.OnSystemLocationServicesClickListener
, TabHost.OnTabChangeListener, View.OnTouchListener, IntentChooserDialog.IntentChooserDialogListener
, Appirater.AppiraterListener, AppiraterDialog.OnAppiraterDialogListener
, MebkmCodeConfirmationDialog.OnMebkmCodeContinueDialogListener, View.OnClickListener
, IabHelper.OnIabSetupFinishedListener, IabHelper.QueryInventoryFinishedListener
, IabHelper.OnIabPurchaseFinishedListener, DecodingFailedDialog.OnDecodingFailedDialogListener
, FeedbackDialog.OnFeedbackDialogListener, NewsFeedDialog.OnNewsFeedDialogListener {

	AdView mAdView;
	boolean mAdviewRemoval = false;
	
	CodeTab mCodeTab;
	HistoryTab mHistoryTab;
	
	Settings mSettings;
	
	License mLicense;
	
	Strings mStrings;
	
	SlidingDrawer mSlider;
	
	TabHost mTH;

	AdRequest mAdRequest = new AdRequest.Builder().build();
	
	LocationManager mLocationManager;
	Location mLocation;
	
	WiFiTask mWT;
	
	public void onCardCodeCall(Code code, String number) {
		Log.d("NeoReader", "onCardCodeCall");
		unsetState(-1);
		setState(2);
		CardCodeParameters ccp = (CardCodeParameters)code.getCodeParameters();
		if (code.getTitle() != null)
			dbInsertCode(code, code.getTitle());
		else {
			StructuredName sn = ccp.getName();
			String s = null;
			if (sn != null)
				s = sn.toString();
			else if (ccp.getFormattedName() != null)
				s = ccp.getFormattedName();
			else if (ccp.getOrganization() != null && ccp.getOrganization().size() > 0)
				s = getString(((Organization)ccp.getOrganization().get(0)).getName());
			else
				s = "...";
			dbInsertCode(code, "CARD:" + s);
		}
		
		Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivitySafely(Intent.createChooser(i, null));
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	public void onCardCodeSendEmail(Code code, String to) {
		Log.d("NeoReader", "onCardCodeSendEmail");
		unsetState(-1);
		setState(2);
		CardCodeParameters ccp = (CardCodeParameters)code.getCodeParameters();
		if (code.getTitle() != null)
			dbInsertCode(code, code.getTitle());
		else {
			StructuredName sn = ccp.getName();
			String s = null;
			if (sn != null)
				s = sn.toString();
			else if (ccp.getFormattedName() != null)
				s = ccp.getFormattedName();
			else if (ccp.getOrganization() != null && ccp.getOrganization().size() > 0)
				s = getString(((Organization)ccp.getOrganization().get(0)).getName());
			else
				s = "...";
			dbInsertCode(code, "CARD:" + s);
		}
		
		Intent i = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:" + to));
		i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { to });
		i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		i.setType("message/rfc882");
		IntentChooserDialog icd=new IntentChooserDialog(this, mStrings, i, 1, 0, false, this);
		setDialog(icd);
		setState(16);
		icd.show();
	}

	public void onCardCodeSendSMS(Code code, String to) {
		Log.d("NeoReader", "onCardCodeSendSMS");
		unsetState(-1);
		setState(2);
		CardCodeParameters ccp = (CardCodeParameters)code.getCodeParameters();
		if (code.getTitle() != null)
			dbInsertCode(code, code.getTitle());
		else {
			StructuredName sn = ccp.getName();
			String s = null;
			if (sn != null)
				s = sn.toString();
			else if (ccp.getFormattedName() != null)
				s = ccp.getFormattedName();
			else if (ccp.getOrganization() != null && ccp.getOrganization().size() > 0)
				s = getString(((Organization)ccp.getOrganization().get(0)).getName());
			else
				s = "...";
			dbInsertCode(code, "CARD:" + s);
		}
		
		Uri sms = Uri.parse("sms:" + to);
		Intent i = new Intent(Intent.ACTION_SENDTO, sms);
		i.putExtra(Intent.EXTRA_PHONE_NUMBER, to);
		i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivitySafely(i);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	public void onCardCodeOpenURL(Code code, String url, CodeSource src) {
		Log.d("NeoReader", "onCardCodeOpenURL");
		unsetState(-1);
		setState(2);
		CardCodeParameters ccp = (CardCodeParameters)code.getCodeParameters();
		if (code.getTitle() != null)
			dbInsertCode(code, code.getTitle());
		else {
			StructuredName sn = ccp.getName();
			String s = null;
			if (sn != null)
				s = sn.toString();
			else if (ccp.getFormattedName() != null)
				s = ccp.getFormattedName();
			else if (ccp.getOrganization() != null && ccp.getOrganization().size() > 0)
				s = getString(((Organization)ccp.getOrganization().get(0)).getName());
			else
				s = "...";
			dbInsertCode(code, "CARD:" + s);
		}

		Gateway gw = createGatewayInstance();
		Intent i;
		if (src == CodeSource.HISTORY)
			i = gw.prepare(new Code(
						url.getBytes(), code.getCodeType(), code.getTitle(), code.getTimestamp()));
		else
			i = gw.prepare(new Code(
						url.getBytes(), code.getCodeType(), code.getTitle(), code.getTimestamp()), mLocation);
		IntentChooserDialog icd=new IntentChooserDialog(this, mStrings, i, 0, 3, false, this);
		setDialog(icd);
		setState(16);
		icd.show();
	}

	public void onCardCodeOpenAddress(Code code, String address) {
		Log.d("NeoReader", "onCardCodeOpenURL");
		unsetState(-1);
		setState(2);
		CardCodeParameters ccp = (CardCodeParameters)code.getCodeParameters();
		if (code.getTitle() != null)
			dbInsertCode(code, code.getTitle());
		else {
			StructuredName sn = ccp.getName();
			String s = null;
			if (sn != null)
				s = sn.toString();
			else if (ccp.getFormattedName() != null)
				s = ccp.getFormattedName();
			else if (ccp.getOrganization() != null && ccp.getOrganization().size() > 0)
				s = getString(((Organization)ccp.getOrganization().get(0)).getName());
			else
				s = "...";
			dbInsertCode(code, "CARD:" + s);
		}

		Intent i = new Intent(
				Intent.ACTION_VIEW, 
				Uri.parse("geo:0,0?q=" + Uri.encode(address)));
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivitySafely(i);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	public void onWifiCodeConnect(Code code) {
		Log.d("NeoReader", "onWifiCodeConnect");
		unsetState(-1);
		setState(18);
		setDialog(ProgressDialog.show(this, "", mStrings.getPLEASEWAIT() + "...", true, true, this));
		WifiCodeParameters wcp = (WifiCodeParameters)code.getCodeParameters();
		if (code.getTitle() != null)
			dbInsertCode(code, code.getTitle());
		else
			dbInsertCode(code, "WIFI:" + getString(wcp.getSsid()));
		WifiManager wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WiFi wifi = new WiFi(wifiManager, wcp.getSsid(), wcp.getPassword(), wcp.getType());
		mWT = (WiFiTask)new WiFiTask().executePooled(new WiFi[] { wifi });
	}

	public void onWifiCodeCancel(Code code) {
		Log.d("NeoReader", "onWifiCodeCancel");
		unsetState(-1);
		setState(2);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	public void onWifiCodeShare(Code code) {
		Log.d("NeoReader", "onWifiCodeShare");
		unsetState(-1);
		setState(2);
		if (code.getTitle() != null)
			dbInsertCode(code, code.getTitle());
		else
			dbInsertCode(code, "WIFI:" + getString(((WifiCodeParameters)code.getCodeParameters()).getSsid()));
		onCodeShare(code);
	}

	public void onWifiCodeJustStore(Code code) {
		Log.d("NeoReader", "onWifiCodeJustStore");
		unsetState(-1);
		setState(2);
		WifiCodeParameters wcp = (WifiCodeParameters)code.getCodeParameters();
		if (code.getTitle() != null)
			dbInsertCode(code, code.getTitle());
		else
			dbInsertCode(code, "WIFI:" + getString(wcp.getSsid()));
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	public void onMebkmCodeOpen(Code code, CodeSource src) {
		Log.d("NeoReader", "onMebkmCodeOpen");
		unsetState(-1);
		setState(2);
		dbInsertMebkmCode(code);
		Gateway gw = createGatewayInstance();
		String url = ((MebkmParameters)code.getCodeParameters()).getUrl();
		Intent i;
		if (src == CodeSource.HISTORY || src == CodeSource.GALLERY)
			i = gw.prepare(new Code(
					url.getBytes(), code.getCodeType(), code.getTitle(), code.getTimestamp()));
		else
			i = gw.prepare(new Code(
					url.getBytes(), code.getCodeType(), code.getTitle(), code.getTimestamp()), mLocation);
		IntentChooserDialog icd=new IntentChooserDialog(this, mStrings, i, 0, 3, mSettings.isCloseAfterAction(), this);
		setDialog(icd);
		setState(16);
		icd.show();
	}

	public void onMebkmCodeCancel(Code code) {
		Log.d("NeoReader", "onMebkmCodeCancel");
		unsetState(-1);
		setState(2);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	public void onMebkmCodeCodeShare(Code code) {
		Log.d("NeoReader", "onMebkmCodeCodeShare");
		unsetState(-1);
		setState(2);
		dbInsertMebkmCode(code);
		onCodeShare(code);
	}

	public void onMebkmCodeEventGhost(Code code) {
		Log.d("NeoReader", "onMebkmCodeEventGhost");
		unsetState(-1);
		setState(2);
		dbInsertMebkmCode(code);
		EventGhost.send(this, "NeoReader.WebCode", ((MebkmParameters)code.getCodeParameters()).getUrl());
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	public void onMebkmCodeCodeJustStore(Code code) {
		Log.d("NeoReader", "onMebkmCodeCodeJustStore");
		unsetState(-1);
		setState(2);
		dbInsertMebkmCode(code);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	@Override
	public void onNewsFeedOK() {
		mSettings.setNewsShown(true);
		unsetState(-1);
		setState(2);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	@Override
	public void onShowNewsFeedLater() {
		mSettings.setNewsShown(false);
		unsetState(-1);
		setState(2);
		startAutoFocussingTimer();
		startLivestreamDecoding();
	}

	public void onCodeShare(Code code) {
		Intent i = new Intent(Intent.ACTION_SEND);

		if (issetState(32))
			mSlider.animateClose();

		CodeParameters cp;
		try {
			cp = CodeParser.parse(code, mLicense);
		} catch (InsufficientLicenseException e) {
			Log.e("NeoReader", e.getMessage(), e);
			ExceptionDialog ed = new ExceptionDialog(this, mStrings, this, e);
			setDialog(ed);
			setState(16);
			ed.show();
			return;
		}
		
		i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "" });
		i.putExtra(android.content.Intent.EXTRA_TEXT, code.toString());
		i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		i.setType("text/plain");
		i.putExtra(android.content.Intent.EXTRA_SUBJECT, mStrings.getSHARECODE_VIA_EMAIL_SUBJECT());
		IntentChooserDialog icd;
		if (cp instanceof WebCodeParameters) {
			if (((WebCodeParameters)cp).getUrl() != null)
				i.putExtra("url", ((WebCodeParameters)cp).getUrl());
			icd = new IntentChooserDialog(this, mStrings, i, 31, 2, false, this);
		}
		else {
			if (cp instanceof CardCodeParameters && createVCF(code.toString(), "neoreader.vcf")) {
				Uri uri = Uri.fromFile(new File(getFilesDir(), "neoreader.vcf"));
				i.putExtra(Intent.EXTRA_STREAM, uri);
			}
			icd = new IntentChooserDialog(this, mStrings, i, 27, 2, false, this);
		}
		setDialog(icd);
		setState(16);
		icd.show();
}
	
	@SuppressLint("WorldReadableFiles")
	boolean createVCF(String content, String fname) {
		boolean ret = true;
		String dataDir = Environment.getDataDirectory().toString();
		String path = dataDir + File.separator + fname;
		try {
			PrintWriter pw = new PrintWriter(openFileOutput(fname, MODE_WORLD_READABLE));
			pw.write(content.toString());
			pw.flush();
			pw.close();
		} catch (Exception e) {
			Log.e("NeoReader", e.getMessage(), e);
			ret = false;
		}
		return ret;
	}
	
	private String getString(String s) {
		return s == null ? "" : s;
	}

	private void startLocationProviders() {
		Log.d("NeoReader", "startLocationProviders");
		if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
				onLocationChanged(mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
			}
			if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
				onLocationChanged(mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
			}
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		Log.d("NeoReader", "onLocationChanged");
		if (isBetterLocation(location)) {
			mLocation = location;
			if (mAdviewRemoval == false) {
				setMMAdViewDemographics();
				if (mAdView != null)
					mAdView.loadAd(mAdRequest);
				if (mSlider.isOpened()) {
					if ("code".equals(mTH.getCurrentTabTag()))
						mCodeTab.loadAd(mAdRequest);
					else if ("history".equals(mTH.getCurrentTabTag()))
						mHistoryTab.loadAd(mAdRequest);
				}
			}
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
		Log.d("NeoReader", "onProviderDisabled");
	}

	@Override
	public void onProviderEnabled(String provider) {
		Log.d("NeoReader", "onProviderEnabled");
		if (mSettings.isLocation() && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
			mLocationManager.requestLocationUpdates(provider, 0, 0, this);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		Log.d("NeoReader", "onStatusChanged");
	}

	/** Determines whether one Location reading is better than the current Location fix
	  * @param location  The new Location that you want to evaluate
	  */
	private boolean isBetterLocation(Location location) {
	    if (location == null) {
	        // No new location is never better
	        return false;
	    }

	    if (mLocation == null) {
	        // A new location is always better than no location
	        return true;
	    }

	    // Check whether the new location fix is newer or older
	    long timeDelta = location.getTime() - mLocation.getTime();
	    boolean isSignificantlyNewer = timeDelta > 120000L;
	    boolean isSignificantlyOlder = timeDelta < -120000L;
	    boolean isNewer = timeDelta > 0;

	    // If it's been more than two minutes since the current location, use the new location
	    // because the user has likely moved
	    if (isSignificantlyNewer) {
	        return true;
	    // If the new location is more than two minutes older, it must be worse
	    } else if (isSignificantlyOlder) {
	        return false;
	    }

	    // Check whether the new location fix is more or less accurate
	    int accuracyDelta = (int) (location.getAccuracy() - mLocation.getAccuracy());
	    boolean isLessAccurate = accuracyDelta > 0;
	    boolean isMoreAccurate = accuracyDelta < 0;
	    boolean isSignificantlyLessAccurate = accuracyDelta > 200;

	    // Check if the old and new location are from the same provider
	    boolean isFromSameProvider = isSameProvider(location.getProvider(),
	            mLocation.getProvider());

	    // Determine location quality using a combination of timeliness and accuracy
	    if (isMoreAccurate) {
	        return true;
	    } else if (isNewer && !isLessAccurate) {
	        return true;
	    } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
	        return true;
	    }
	    return false;
	}

	/** Checks whether two providers are the same */
	private boolean isSameProvider(String provider1, String provider2) {
	    if (provider1 == null) {
	      return provider2 == null;
	    }
	    return provider1.equals(provider2);
	}

	@Override
	public void onSystemLocationServicesClicked() {
		Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivitySafely(intent);
	}

	private Gateway createGatewayInstance() {
		String country = null;
		String gender = null;
		if (mSettings.getCountry().equals(Country.Abbreviation.NS) == false)
			country = mSettings.getCountry().name();
		if (mSettings.getGender().equals(Gender.Abbreviation.NS) == false)
			gender = mSettings.getGender().name();
		Gateway gw = new Gateway(	this, "2", mSettings.getLanguage().name(), mSettings.getAge(),
									country, gender, mSettings.getUuid());
		if (mAdviewRemoval == false)
			gw.turnOnAdviews();
		else
			gw.turnOffAdviews();
		return gw;
	}

	@Override
	public void onTabChanged(String tag) {
		Log.d("NeoReader", "tab: " + tag);

		if (mTH != null) {
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mTH.getApplicationWindowToken(), 0);
		}
		
		if ("code".equals(tag))
			mCodeTab.loadAd(mAdRequest);
		else if ("history".equals(tag))
			mHistoryTab.loadAd(mAdRequest);
	}
}
