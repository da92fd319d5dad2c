package de.norsalin.neoreader;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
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
import de.norsalin.neoreadersdk.CallCodeParameters;
import de.norsalin.neoreadersdk.CardCodeParameters;
import de.norsalin.neoreadersdk.Code;
import de.norsalin.neoreadersdk.EmailCodeParameters;
import de.norsalin.neoreadersdk.Gateway;
import de.norsalin.neoreadersdk.MebkmParameters;
import de.norsalin.neoreadersdk.Organization;
import de.norsalin.neoreadersdk.SMSCodeParameters;
import de.norsalin.neoreadersdk.StructuredName;
import de.norsalin.neoreadersdk.ViewfinderListener;
import de.norsalin.neoreadersdk.WebCodeParameters;
import java.io.File;

/**
 * Scanner screen and the target of every dialog and tab callback. Each confirmation handler
 * follows one pattern: clear all state bits, set bit 2, store the code in the history (cancel
 * handlers skip this), run the action, then either restart focusing and decoding or show a chooser
 * and set dialog bit 16.
 */
public class NeoReaderActivity extends Activity implements 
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
	// Location handed to the gateway for freshly scanned web and unknown codes. It may still be
	// unset when a code arrives.
	Location mLocation;
	Settings mSettings;
	Strings mStrings;
	WiFiTask mWT;

	@Override
	public void onAnimationRepeat(Animation a) {}
	
	@Override
	public void onAnimationStart(Animation a) {}
	
	// Schedules a relaunch of this activity one second from now with a copy of its starting
	// intent, then ends the process with exit status 2. The alarm must be set first, because
	// System.exit does not return and nothing after it runs.
	public void restart() {
		Log.v("NeoReader", "trying to restart NeoReader");
		AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.RTC,
			System.currentTimeMillis() + 1000L,
	        PendingIntent.getActivity(getBaseContext(), 0,
		new Intent(getIntent()), getIntent().getFlags()));
		System.exit(2);
	}
	
	// Acts only while mWT is set: the task is cancelled with interruption allowed, and focusing
	// and live decoding resume. With no task running, cancelling a dialog here changes nothing and
	// scanning is not restarted.
	@Override
	public void onCancel(DialogInterface d)
	{
		if (this.mWT != null)
		{
			this.mWT.cancel(true);
			
			// 16 is the dialog state bit
			if (d instanceof ProgressDialog)
			{
				this.unsetState(16);
				this.setDialog(null);
			}
			
			this.startAutoFocussingTimer();
			this.startLivestreamDecoding();
		}
	}
	
	// Every history entry is written unprotected and carries the code's own timestamp. The insert
	// runs as a pooled background task, so the row may not exist yet when this returns.
	private void dbInsertCode(Code code, String title)
	{
		HistoryTableAccessTaskType htatt = HistoryTableAccessTaskType.INSERT;
		htatt.setCode(code.getCode());
		htatt.setTitle(title);
		htatt.setCodeType(code.getCodeType());
		htatt.setTimestamp(code.getTimestamp());
		htatt.setProtected(false);
		new HistoryTableAccessTask().executePooled(htatt);
	}
	
	// A title stored on the code wins over the title in the parameters. The cast requires
	// WebCodeParameters and throws ClassCastException for any other parameter type.
	private void dbInsertWebCode(Code code)
	{
		String title = code.getTitle();
		if(title == null)
			title = ((WebCodeParameters) code.getCodeParameters()).getTitle();
		dbInsertCode(code, title);
	}
	
	private void dbInsertMebkmCode(Code code)
	{
		String title = code.getTitle();
		if(title == null)
			title = ((MebkmParameters) code.getCodeParameters()).getTitle();
		dbInsertCode(code, title);
	}
	
	// The history title is the code's own title if present. Otherwise it is, in order, the
	// structured name, the formatted name, the first organization or "...", with "CARD:" in front.
	// For example, a null title and name with formatted name "Max" is stored as "CARD:Max".
	private void dbInsertCardCode(Code code)
	{
		if (code.getTitle() != null)
			dbInsertCode(code, code.getTitle());
		else
		{
			CardCodeParameters ccp = (CardCodeParameters) code.getCodeParameters();
			StructuredName sn = ccp.getName();
			String s;
			if (sn != null)
				s = sn.toString();
			else if (ccp.getFormattedName() != null)
				s = ccp.getFormattedName();
			else if (ccp.getOrganization() != null && ccp.getOrganization().size() > 0)
				s = getString(((Organization) ccp.getOrganization().get(0)).getName());
			else
				s = "...";
			dbInsertCode(code, "CARD:" + s);
		}
	}

	@Override
	public void onWebCodeOpen(Code code, CodeSource src) {
		Log.d("NeoReader", "onWebCodeOpen");
		// -1 has every bit set, so this clears the whole state before bit 2 is set alone.
		this.unsetState(-1);
		this.setState(2);
		
		this.dbInsertWebCode(code);

		Gateway gw = this.createGatewayInstance();
		Intent i;
		// the location is only passed along for freshly scanned codes
		if (src == CodeSource.HISTORY || src == CodeSource.GALLERY)
			i = gw.prepare(code);
		else
			i = gw.prepare(code, this.mLocation);
		IntentChooserDialog icd = new IntentChooserDialog(NeoReaderActivity.this, this.mStrings, i, 0, 3, this.mSettings.isCloseAfterAction(), this);
		
		// The dialog is registered before bit 16 is set and before it is shown, so a cancel
		// arriving through onCancel finds both in place.
		this.setDialog(icd);
		this.setState(16);
		icd.show();
	}

	@Override
	public void onWebCodeCancel(Code code) {
		// Cancelling stores nothing in the history.
		Log.d("NeoReader", "onWebCodeCancel");
		this.unsetState(-1);
		this.setState(2);
		
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onWebCodeCodeShare(Code code) {
		Log.d("NeoReader", "onWebCodeCodeShare");
		this.unsetState(-1);
		this.setState(2);
		this.dbInsertWebCode(code);
		// Focusing and decoding are not restarted in this handler.
		this.onCodeShare(code);
	}

	@Override
	public void onWebCodeEventGhost(Code code)
	{
		Log.d("NeoReader", "onWebCodeEventGhost");
		this.unsetState(-1);
		this.setState(2);
		this.dbInsertWebCode(code);
		// The web code's URL is sent under the event name "NeoReader.WebCode". Scanning then
		// resumes without any dialog.
		EventGhost.send(this, "NeoReader.WebCode", ((WebCodeParameters) code.getCodeParameters()).getUrl());
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onWebCodeCodeJustStore(Code code) {
		Log.d("NeoReader", "onWebCodeCodeJustStore");
		this.unsetState(-1);
		this.setState(2);
		this.dbInsertWebCode(code);
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onCallCodeCall(Code code) {
		Log.d("NeoReader", "onCallCodeCall");
		this.unsetState(-1);
		this.setState(2);
		this.dbInsertCode(code, code.getTitle());
		CallCodeParameters ccp = (CallCodeParameters) code.getCodeParameters();
		
		Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ccp.getPhoneNumber()));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The chooser has no title, and the dial intent carries FLAG_ACTIVITY_NEW_TASK.
		this.startActivitySafely(Intent.createChooser(i, null));

		// When close-after-action is on, the activity finishes instead of resuming the scanner.
		// Only dialing, sending an SMS and creating a contact from a card check this setting. The
		// other direct actions always resume scanning.
		if (this.mSettings.isCloseAfterAction()) {
			this.finish();
		} else {
			this.startAutoFocussingTimer();
			this.startLivestreamDecoding();
		}
	}

	@Override
	public void onCallCodeCancel(Code code) {
		Log.d("NeoReader", "onCallCodeCancel");
		this.unsetState(-1);
		this.setState(2);
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onCallCodeShare(Code code) {
		Log.d("NeoReader", "onCallCodeShare");
		this.unsetState(-1);
		this.setState(2);
		this.dbInsertCode(code, code.getTitle());
		this.onCodeShare(code);
	}

	@Override
	public void onCallCodeJustStore(Code code) {
		Log.d("NeoReader", "onCallCodeCodeJustStore");
		this.unsetState(-1);
		this.setState(2);
		this.dbInsertCode(code, code.getTitle());
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onCallCodeCreateContact(Code code) {
		Log.d("NeoReader", "onCallCodeJustStore");
		this.unsetState(-1);
		this.setState(2);
		this.dbInsertCode(code, code.getTitle());
		CallCodeParameters ccp = (CallCodeParameters) code.getCodeParameters();
		
		Intent i = new Intent(Intent.ACTION_INSERT_OR_EDIT, ContactsContract.Contacts.CONTENT_URI);
		i.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
		// Only the phone number is prefilled. The contact app lets the user create a new contact
		// or add it to an existing one.
		i.putExtra(ContactsContract.Intents.Insert.PHONE, ccp.getPhoneNumber());
		i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		this.startActivitySafely(i);

		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onCallCodeSendSMS(Code code) {
		Log.d("NeoReader", "onCallCodeSendSMS");
		this.unsetState(-1);
		this.setState(2);
		this.dbInsertCode(code, code.getTitle());
		CallCodeParameters ccp = (CallCodeParameters) code.getCodeParameters();
		
		// The recipient goes into both the sms: URI and EXTRA_PHONE_NUMBER.
		Uri sms = Uri.parse("sms:" + ccp.getPhoneNumber());
		Intent i = new Intent(Intent.ACTION_SENDTO, sms);
		i.putExtra(Intent.EXTRA_PHONE_NUMBER, ccp.getPhoneNumber());
		i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		this.startActivitySafely(i);

		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onUnknownCodeOpen(Code code, CodeSource src) {
		Log.d("NeoReader", "onUnknownCodeOpen");
		this.unsetState(-1);
		this.setState(2);
		this.dbInsertCode(code, code.getTitle());

		Gateway gw = this.createGatewayInstance();
		Intent i;
		if (src == CodeSource.HISTORY || src == CodeSource.GALLERY)
			i = gw.prepare(code);
		else
			i = gw.prepare(code, this.mLocation);
		IntentChooserDialog icd = new IntentChooserDialog(NeoReaderActivity.this, this.mStrings, i, 0, 3, this.mSettings.isCloseAfterAction(), this);
		
		this.setDialog(icd);
		this.setState(16);
		icd.show();
	}

	@Override
	public void onUnknownCodeCancel(Code code) {
		Log.d("NeoReader", "onUnknownCodeCancel");
		this.unsetState(-1);
		this.setState(2);
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onUnknownCodeCodeShare(Code code) {
		Log.d("NeoReader", "onUnknownCodeCodeShare");
		this.unsetState(-1);
		this.setState(2);
		this.dbInsertCode(code, code.getTitle());
		this.onCodeShare(code);
	}

	@Override
	public void onUnknownCodeCodeJustStore(Code code) {
		Log.d("NeoReader", "onUnknownCodeCodeJustStore");
		this.unsetState(-1);
		this.setState(2);
		this.dbInsertCode(code, code.getTitle());
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onSMSCodeSendSMS(Code code) {
		Log.d("NeoReader", "onSMSCodeSendSMS");
		this.unsetState(-1);
		this.setState(2);
		this.dbInsertCode(code, code.getTitle());
		SMSCodeParameters scp = (SMSCodeParameters) code.getCodeParameters();
		
		Uri sms = Uri.parse("sms:" + scp.getRecipient());
		Intent i = new Intent(Intent.ACTION_SENDTO, sms);
		i.putExtra(Intent.EXTRA_PHONE_NUMBER, scp.getRecipient());
		// The message body is passed as EXTRA_TEXT.
		i.putExtra(Intent.EXTRA_TEXT, scp.getBody());
		i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		this.startActivitySafely(i);

		if (this.mSettings.isCloseAfterAction()) {
			this.finish();
		} else {
			this.startAutoFocussingTimer();
			this.startLivestreamDecoding();
		}
	}

	@Override
	public void onSMSCodeCancel(Code code) {
		Log.d("NeoReader", "onSMSCodeCancel");
		this.unsetState(-1);
		this.setState(2);
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onSMSCodeShare(Code code) {
		Log.d("NeoReader", "onSMSCodeShare");
		this.unsetState(-1);
		this.setState(2);
		this.dbInsertCode(code, code.getTitle());
		this.onCodeShare(code);
	}

	@Override
	public void onSMSCodeJustStore(Code code) {
		Log.d("NeoReader", "onSMSCodeJustStore");
		this.unsetState(-1);
		this.setState(2);
		this.dbInsertCode(code, code.getTitle());
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onSMSCodeCreateContact(Code code) {
		Log.d("NeoReader", "onSMSCodeCreateContact");
		this.unsetState(-1);
		this.setState(2);
		this.dbInsertCode(code, code.getTitle());
		SMSCodeParameters scp = (SMSCodeParameters) code.getCodeParameters();
		
		Intent i = new Intent(Intent.ACTION_INSERT_OR_EDIT, ContactsContract.Contacts.CONTENT_URI);
		i.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
		i.putExtra(ContactsContract.Intents.Insert.PHONE, scp.getRecipient());
		i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		this.startActivitySafely(i);

		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onSMSCodeCall(Code code) {
		Log.d("NeoReader", "onSMSCodeCall");
		this.unsetState(-1);
		this.setState(2);
		this.dbInsertCode(code, code.getTitle());
		SMSCodeParameters scp = (SMSCodeParameters) code.getCodeParameters();
		
		// Same as onCallCodeCall but with the SMS recipient, and scanning always resumes
		// afterwards.
		Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+scp.getRecipient()));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.startActivitySafely(Intent.createChooser(i, null));

		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onEmailCodeSendEmail(Code code) {
		Log.d("NeoReader", "onEmailCodeSendEmail");
		this.unsetState(-1);
		this.setState(2);
		this.dbInsertCode(code, code.getTitle());
		EmailCodeParameters ecp = (EmailCodeParameters) code.getCodeParameters();

		Intent intent = new Intent(Intent.ACTION_SEND);

		// A recipient list that is null is passed on as a null array, not an empty one. Each
		// non-null list is copied into an array sized to fit it.
		String[] tos = null, ccs = null, bccs = null;
		if (ecp.getTo() != null) {
			tos = new String[ecp.getTo().size()];
			ecp.getTo().toArray(tos);
		}
		if (ecp.getCc() != null) {
			ccs = new String[ecp.getCc().size()];
			ecp.getCc().toArray(ccs);
		}
		if (ecp.getBcc() != null) {
			bccs = new String[ecp.getBcc().size()];
			ecp.getBcc().toArray(bccs);
		}
		intent.putExtra(Intent.EXTRA_EMAIL, tos);
		intent.putExtra(Intent.EXTRA_CC, ccs);
		intent.putExtra(Intent.EXTRA_BCC, bccs);
		intent.putExtra(Intent.EXTRA_TEXT, ecp.getBody());
		intent.putExtra(Intent.EXTRA_SUBJECT, ecp.getSubject());
		// The message/rfc822 type limits the choice to apps that handle mail.
		intent.setType("message/rfc822");

		// Scanning is not restarted here. The chooser stays open and bit 16 marks it.
		IntentChooserDialog icd = new IntentChooserDialog(NeoReaderActivity.this, this.mStrings, intent, 1, 0, this.mSettings.isCloseAfterAction(), this);
		this.setDialog(icd);
		this.setState(16);
		icd.show();
	}

	@Override
	public void onEmailCodeCancel(Code code) {
		Log.d("NeoReader", "onEmailCodeCancel");
		this.unsetState(-1);
		this.setState(2);
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onEmailCodeShare(Code code) {
		Log.d("NeoReader", "onEmailCodeShare");
		this.unsetState(-1);
		this.setState(2);
		this.dbInsertCode(code, code.getTitle());
		this.onCodeShare(code);
	}

	@Override
	public void onEmailCodeJustStore(Code code) {
		Log.d("NeoReader", "onEmailCodeJustStore");
		this.unsetState(-1);
		this.setState(2);
		this.dbInsertCode(code, code.getTitle());
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onEmailCodeCreateContact(Code code) {
		Log.d("NeoReader", "onEmailCodeCreateContact");
		this.unsetState(-1);
		this.setState(2);
		this.dbInsertCode(code, code.getTitle());
		EmailCodeParameters ecp = (EmailCodeParameters) code.getCodeParameters();
	
		Intent i = new Intent(Intent.ACTION_INSERT_OR_EDIT, ContactsContract.Contacts.CONTENT_URI);
		i.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
		// Requires getTo() to be non-null with at least one address. firstElement throws on an
		// empty list, and only the first address goes into the contact.
		i.putExtra(ContactsContract.Intents.Insert.EMAIL, (String) ecp.getTo().firstElement());
		i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		this.startActivitySafely(i);

		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onMarketCodeOpen(Code code) {
		Log.d("NeoReader", "onMarketCodeOpen");
		this.unsetState(-1);
		this.setState(2);
		this.dbInsertCode(code, code.getTitle());
		
		// The whole code text is used as the URI to view.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(code.toString()));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.startActivitySafely(i);

		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onMarketCodeCancel(Code code) {
		Log.d("NeoReader", "onMarketCodeCancel");
		this.unsetState(-1);
		this.setState(2);
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onMarketCodeJustStore(Code code) {
		Log.d("NeoReader", "onMarketCodeJustStore");
		this.unsetState(-1);
		this.setState(2);
		this.dbInsertCode(code, code.getTitle());
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onMarketCodeShare(Code code) {
		Log.d("NeoReader", "onMarketCodeShare");
		this.unsetState(-1);
		this.setState(2);
		this.dbInsertCode(code, code.getTitle());
		this.onCodeShare(code);
	}

	@Override
	public void onCardCodeCreateContact(Code code) {
		Log.d("NeoReader", "onCardCodeCreateContact");
		this.unsetState(-1);
		this.setState(2);
		this.dbInsertCardCode(code);
		CardCodeParameters ccp = (CardCodeParameters) code.getCodeParameters();

		// Type 1 cards are converted into contact fields by CardUtils. All other types are written
		// out as a vCard.
		if (ccp.getType() == 1)
		{
			Intent i = new Intent(Intent.ACTION_INSERT_OR_EDIT, ContactsContract.Contacts.CONTENT_URI);
			i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			i.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
			
			CardUtils cu = new CardUtils(this, ccp, this.mStrings);
			
			cu.prepareIntent(i);
			
			this.startActivitySafely(i);
		}
		
		else
		{
			// other card types are handed to the system as a vCard file
			if (this.createVCF(code.toString(), "neoreader.vcf"))
			{
				// The file is only opened when createVCF reported success. Otherwise no activity
				// is started, but the handler still falls through to close or resume.
				Uri uri = Uri.fromFile(new File(this.getFilesDir(), "neoreader.vcf"));
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(uri, "text/x-vcard");
				this.startActivitySafely(i);
			}
		}
		
		if (this.mSettings.isCloseAfterAction()) {
			this.finish();
		} else {
			this.startAutoFocussingTimer();
			this.startLivestreamDecoding();
		}
	}

	@Override
	public void onCardCodeAddToContact(Code code) {
		Log.d("NeoReader", "onCardCodeAddToContact");
		this.unsetState(-1);
		this.setState(2);
		this.dbInsertCardCode(code);
		
		// Unlike create-contact, this path always builds the intent through CardUtils, whatever
		// the card type.
		CardCodeParameters ccp = (CardCodeParameters)code.getCodeParameters();
		CardUtils cu = new CardUtils(this, ccp, this.mStrings);
		Intent i = new Intent(Intent.ACTION_INSERT_OR_EDIT, ContactsContract.Contacts.CONTENT_URI);
		i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		i.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
		
		cu.prepareIntent(i);
		
		this.startActivitySafely(i);

		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onCardCodeCancel(Code code) {
		Log.d("NeoReader", "onCardCodeCancel");
		this.unsetState(-1);
		this.setState(2);
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

	@Override
	public void onCardCodeShare(Code code) {
		Log.d("NeoReader", "onCardCodeShare");
		this.unsetState(-1);
		this.setState(2);
		this.dbInsertCardCode(code);
		this.onCodeShare(code);
	}

	@Override
	public void onCardCodeJustStore(Code code) {
		Log.d("NeoReader", "onCardCodeJustStore");
		this.unsetState(-1);
		this.setState(2);

		// This title fallback repeats dbInsertCardCode, so changes to one belong in both.
		CardCodeParameters ccp = (CardCodeParameters) code.getCodeParameters();
		
		if (code.getTitle() != null)
			this.dbInsertCode(code, code.getTitle());
		else
		{
			StructuredName sn = ccp.getName();
			String s;
			if (sn != null)
				s = sn.toString();
			else if (ccp.getFormattedName() != null)
				s = ccp.getFormattedName();
			else if (ccp.getOrganization() != null && ccp.getOrganization().size() > 0)
				s = getString(((Organization) ccp.getOrganization().get(0)).getName());
			else
				s = "...";
			dbInsertCode(code, "CARD:" + s);
		}
		
		this.startAutoFocussingTimer();
		this.startLivestreamDecoding();
	}

}
