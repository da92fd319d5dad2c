/*
 * Lets the user edit a message and share a link, title and picture through the Facebook share
 * dialog. init registers a login callback and a share callback on the caller's CallbackManager. OK
 * starts a login with publish permission when there is no access token, and a successful login
 * then posts. When a token exists, OK posts straight away. Share results and Cancel dismiss the
 * dialog on the UI thread and notify the listener, while login cancel and login errors only show a
 * toast. The context must be an Activity.
 */
package de.norsalin.neoreader.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import de.lanteto.android.R;
import de.norsalin.neoreader.Strings;

import java.util.Arrays;
import java.util.List;

public class FacebookDialog extends TransparentDialog implements TransparentDialog.OnButtonClickListener
{
  private static final String TAG = "NeoReader";
  /**
   * The permission asked for at login and checked by hasPublishPermission.
   */
  private static final String PERMISSION = "publish_actions";
  private static final List<String> PERMISSIONS = Arrays.asList(PERMISSION);

  public interface OnFacebookDialogListener
  {
    public void onFacebookComplete();
    public void onFacebookError(FacebookException e);
    public void onFacebookCancel();
  }

  private OnFacebookDialogListener listener;

  private View view;
  private EditText etMessage;
  private LinearLayout mLLWait;
  private TextView mTVWait;
  private String title, link, picture;

  private boolean canPresentShareDialog;
  private Context mContext;
  private int requestId;
  private CallbackManager callbackManager;

  private boolean mRequestPending = false;
  private ShareDialog shareDialog;

  public FacebookDialog(Context context, String title, String message, String link, String picture, Strings strings, int requestId, CallbackManager cm, OnFacebookDialogListener listener)
  {
    super(context);
    mContext = context;
    this.title = title;
    this.link = link;
    this.picture = picture;
    this.requestId = requestId;
    this.listener = listener;
    LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    view = inflater.inflate(R.layout.facebook_dialog, null);
    etMessage = view.findViewById(R.id.facebook_dialog_Message);
    mLLWait = view.findViewById(R.id.facebook_dialog_Wait);
    mTVWait = view.findViewById(R.id.facebook_dialog_tvWait);
    this.callbackManager = cm;
    setView(view);
    setStrings(strings, message);
    init();
  }

  private void init()
  {
    LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>()
    {
      @Override
      public void onSuccess(LoginResult loginResult)
      {
        Log.d("Success", "Login");
        Toast.makeText(mContext, "Login Success", Toast.LENGTH_LONG).show();
        // A successful login goes straight on to posting, so the user does not need to press OK
        // again.
        postStatusUpdate();
      }

      @Override
      public void onCancel()
      {
        Toast.makeText(mContext, "Login Cancel", Toast.LENGTH_LONG).show();
      }

      @Override
      public void onError(FacebookException exception)
      {
        Toast.makeText(mContext, exception.getMessage(), Toast.LENGTH_LONG).show();
      }
    });
    // ShareDialog needs an Activity, so a context that is not an Activity fails here.
    shareDialog = new ShareDialog((Activity)mContext);
    shareDialog.registerCallback(callbackManager, shareCallback);
    // Checked once here. When it is false, postStatusUpdate does nothing and the dialog stays
    // open.
    canPresentShareDialog = ShareDialog.canShow(ShareLinkContent.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onStart()
  {
    super.onStart();
  }

  @Override
  protected void onStop()
  {
    super.onStop();
  }

  private void setStrings(Strings s, String message)
  {
    // The title comes from the constructor, not from Strings.
    setTitle(title);
    setButton(DialogInterface.BUTTON_POSITIVE, s.getOK(), this);
    setButton(DialogInterface.BUTTON_NEGATIVE, s.getCANCEL(), this);
    etMessage.setText(message);
    mTVWait.setText(s.getPLEASEWAIT());
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    switch (keyCode)
    {
    case KeyEvent.KEYCODE_CAMERA://Camera key
    case KeyEvent.KEYCODE_SEARCH://Search key
      return true;
    case KeyEvent.KEYCODE_BACK:
      getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
      return super.onKeyDown(keyCode, event);
    default:
      return super.onKeyDown(keyCode, event);
    }
  }

  /**
   * True only when an access token exists and its granted permissions include publish_actions.
   */
  private boolean hasPublishPermission()
  {
    AccessToken accessToken = AccessToken.getCurrentAccessToken();
    return accessToken != null && accessToken.getPermissions().contains(PERMISSION);
  }

  private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>()
  {
    // Each share outcome dismisses the dialog and notifies the listener inside runOnUiThread, so
    // the UI work runs on the main thread.
    @Override
    public void onCancel()
    {
      ((Activity)mContext).runOnUiThread(new Runnable()
      {
        @Override
        public void run()
        {
          dismiss();
          if (listener != null)
            listener.onFacebookCancel();
        }
      });
    }

    @Override
    public void onError(final FacebookException error)
    {
      ((Activity)mContext).runOnUiThread(new Runnable()
      {
        @Override
        public void run()
        {
          dismiss();
          if (listener != null)
            listener.onFacebookError(error);
        }
      });
    }

    @Override
    public void onSuccess(Sharer.Result result)
    {
      ((Activity)mContext).runOnUiThread(new Runnable()
      {
        @Override
        public void run()
        {
          dismiss();
          if (listener != null)
            listener.onFacebookComplete();
        }
      });
    }
  };

  private void postStatusUpdate()
  {
    // The description is read from the edit field when posting, so it includes any changes the
    // user made.
    ShareLinkContent linkContent = new ShareLinkContent.Builder()
        .setContentTitle(title)
        .setContentDescription(etMessage.getText().toString())
        .setImageUrl(Uri.parse(picture))
        .setContentUrl(Uri.parse(link))
        .build();
    if (canPresentShareDialog)
      shareDialog.show(linkContent);
  }

//########## OnButtonClickListener implementation start ###############
  @Override
  public void onPositiveButtonClicked()
  {
    // Checks only that a token exists, not that it carries the publish permission.
    if (AccessToken.getCurrentAccessToken() == null)
      LoginManager.getInstance().logInWithPublishPermissions((Activity) mContext, Arrays.asList(PERMISSION));
    else
      postStatusUpdate();
  }

  @Override
  public void onNegativeButtonClicked()
  {
    ((Activity)mContext).runOnUiThread(new Runnable()
    {
      @Override
      public void run()
      {
        dismiss();
        if (listener != null)
          listener.onFacebookCancel();
      }
    });
  }

  @Override
  public void onNeutralButtonClicked()
  {
  }
//########## OnButtonClickListener implementation end #################

  public final String getTitle()
  {
    return title;
  }

  public final String getMessage()
  {
    // Reads the current text of the edit field, not the message passed to the constructor.
    return etMessage.getText().toString();
  }

  public final String getLink()
  {
    return link;
  }

  public final String getPicture()
  {
    return picture;
  }

  public final boolean isRequestPending()
  {
    return mRequestPending;
  }
}
