/*
 * Lays out a screen for typing a code by hand or picking an image to decode, plus an optional
 * banner ad. After inflation, onFinishInflate looks up the child views, hooks up clicks and picks
 * an icon for the gallery item. Button and gallery clicks are then passed to every registered
 * OnCodeEnteredListener. The ad view is created by add, fed by loadAd, and torn down by remove or
 * destroy; each ad method does nothing while no ad view exists.
 */
package de.norsalin.neoreader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import de.lanteto.android.R;

import java.util.List;
import java.util.Vector;

public class CodeTab extends RelativeLayout implements View.OnClickListener {

	private TextView tvCode, tvGallery;
	private EditText etCode;
	private Button button;
	private Vector<OnCodeEnteredListener> mCEL = new Vector<OnCodeEnteredListener>();
	private Context mContext;
	private AdView mAdView;
	private TextImageItemView tiivGallery;
	private Drawable lvSelector;
	
	/**
	 * Each constructor takes a default ListView selector, so the gallery item gets the same
	 * pressed highlight as list rows.
	 */
	public CodeTab(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		ListView lv = new ListView(context);
		lvSelector = lv.getSelector();
	}
	
	public CodeTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		ListView lv = new ListView(context);
		lvSelector = lv.getSelector();
	}
	
	public CodeTab(Context context) {
		super(context);
		this.mContext = context;
		ListView lv = new ListView(context);
		lvSelector = lv.getSelector();
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		tvCode = findViewById(R.id.code_TextViewCode);
		etCode = findViewById(R.id.code_EditTextCode);
		button = findViewById(R.id.code_Button);
		button.setOnClickListener(this);
		tvGallery = findViewById(R.id.code_TextViewGallery);
		tiivGallery = findViewById(R.id.code_TextImageItemViewGallery);
		tiivGallery.setBackgroundDrawable(lvSelector);
		tiivGallery.setOnClickListener(this);
		// use the icon of the gallery app that handles image picking
		String packageName = "com.android.gallery3d.app";
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/jpeg");
		Drawable d;
		PackageManager pm = mContext.getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
		int count = activities.size();
		// packageName ends up as the first picker whose package contains "gallery" or "album".
		// With no such match it is the last picker found, and with no picker at all the starting
		// default stays.
		for (int j = 0; j < count; j++) {
			ResolveInfo ri = activities.get(j);
			packageName = ri.activityInfo.packageName;
			String s = ri.activityInfo.packageName.toLowerCase();
			if (s.contains("gallery") || s.contains("album")) {
				break;
			}
		}
		try {
			d = pm.getApplicationIcon(packageName);
		} catch (final PackageManager.NameNotFoundException e) {
			// A package that cannot be resolved falls back to the platform's built-in gallery
			// icon.
			d = mContext.getResources().getDrawable(android.R.drawable.ic_menu_gallery);
		}
		tiivGallery.setDrawable(d);
	}

	public interface OnCodeEnteredListener {
		public void onCodeEntered(String code);
		public void onSelectImage();
	}
	
	/**
	 * A listener already registered is not added twice; dispatch follows registration order.
	 */
	public void addOnCodeEnteredListener(OnCodeEnteredListener listener) {
		if (!mCEL.contains(listener)) {
			mCEL.add(listener);
		}
	}

	public void removeOnCodeEnteredListener(OnCodeEnteredListener listener) {
		mCEL.remove(listener);
	}

	public void setStrings(Strings s) {
		tvCode.setText(s.getENTERCODE());
		etCode.setHint(s.getMSG_ENTER_CODE_HINT());
		button.setText(s.getGO());
		tvGallery.setText(s.getDECODE_FROM_GALLERY());
		tiivGallery.setText(s.getSELECT_IMAGE());
	}

	public void clearCode() {
		etCode.setText("");
	}
	
	private void callCodeEnteredListener() {
		for (int i = 0; i < mCEL.size(); i++) {
			mCEL.get(i).onCodeEntered(etCode.getText().toString());
		}
	}

	private void callSelectImageListener() {
		for (int i = 0; i < mCEL.size(); i++) {
			mCEL.get(i).onSelectImage();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == button) {
			// An empty field sends nothing; otherwise every listener gets the same current text.
			if (etCode.getText().toString().length() != 0) {
				callCodeEnteredListener();
			}
		} else if (v == tiivGallery) {
			callSelectImageListener();
		}
	}

	public void setCode(String s) {
		// Guards calls made before onFinishInflate has found the field; getCode likewise returns
		// an empty string then.
		if (etCode != null) {
			etCode.setText(s);
		}
	}
	
	public String getCode() {
		return etCode != null ? etCode.getText().toString() : "";
	}
	
    public void loadAd(AdRequest adr) {
    	if (mAdView != null) {
    		mAdView.loadAd(adr);
    	}
    }

    /**
     * Detaches the ad view from its parent panel, destroys it and drops the reference, so a later
     * add builds a new one.
     */
    public void remove() {
		// the ad view lives in the ad panel, not directly in this layout
		if (mAdView != null && mAdView.getParent() instanceof ViewGroup) {
			((ViewGroup) mAdView.getParent()).removeView(mAdView);
		}
		if (mAdView != null) mAdView.destroy();
		mAdView = null;
		requestLayout();
    }

    public void add() {
    	// Creates the ad view only once. The Context must be an Activity for the cast, and the
    	// view is placed first in code_admobPanel with layout weight 17.
    	if (mAdView == null) {
			LinearLayout adviewPanel = findViewById(R.id.code_admobPanel);
			mAdView = new AdView((Activity)mContext);
			mAdView.setAdUnitId("YOUR_AD_UNIT_ID");
			mAdView.setAdSize(AdSize.BANNER);
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17);
			mAdView.setLayoutParams(llp);
			adviewPanel.addView(mAdView, 0);
			requestLayout();
		}    	
    }
    
    /**
     * Unlike remove, this keeps the ad view attached and referenced.
     */
    public void destroy() {
    	if (mAdView != null) {
    		mAdView.destroy();
    	}
    }
    
}
