/*
 * A scrollable settings panel that binds spinners, checkboxes, a seek bar and an age field to a
 * private copy of a Settings object, and reports user edits to registered listeners. The hosting
 * Context must be an Activity that implements OnSystemLocationServicesClickListener. Callers must
 * call setStrings before setSettings, because setStrings builds the adapters and setSettings picks
 * spinner positions through the stored Strings. setSettings detaches the change listeners while it
 * writes into the widgets, and each handler afterwards updates mSettings and passes it on through
 * callSettingsChangedListener. Picking a new language swaps in a new Strings instance and relabels
 * the whole panel.
 */
package de.norsalin.neoreader;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import de.lanteto.android.R;
import de.norsalin.neoreader.Language.Abbreviation;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class SettingsTab extends ScrollView implements OnSeekBarChangeListener, OnItemSelectedListener, OnCheckedChangeListener, TextWatcher, OnClickListener
{

	private static final String TAG = "NeoReader";
	/**
	 * Request code sent with the location permission request, so the activity's permission result
	 * callback can tell this request apart from others.
	 */
	private static final int REQUEST_FROM_SETTINGS = 1;
	private Spinner spLanguage;
	private Spinner spCountry;
	private Spinner spGender;
	private Spinner spCamera;
	private Spinner spSound;
	private EditText etAge;
	private CheckBox cbLocation;
	private CheckBox cbSystemLocation;
	private CheckBox cbPromptBeforeAction;
	private CheckBox cbCloseAfterAction;
	private CheckBox cbOneD;
	private CheckBox cbDM;
	private CheckBox cbQR;
	private CheckBox cbAztec;
	private CheckBox cbPDF417;
	private TextView tvAutofocusPeriod;
	private TextView tvCamera;
	private ArrayAdapter<Language> aaLanguage;
	private ArrayAdapter<Country> aaCountry;
	private ArrayAdapter<Gender> aaGender;
	private ArrayAdapter aaCamera;
	private SoundListAdapter aaSound;
	private SeekBar sbAutofocus;
	private Strings mStrings;
	/**
	 * Copy made by settings.clone() in setSettings; every handler edits this object and hands it
	 * to the listeners.
	 */
	private Settings mSettings;
	private Context mContext;
	private Activity activity;
	/**
	 * Listeners are called in the order they were added; addOnSettingsChangedListener skips
	 * duplicates, so each one is notified once per change.
	 */
	private Vector<OnSettingsChangedListener> mSCL;
	private OnSystemLocationServicesClickListener mOSLSCL;


	public SettingsTab(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}


	public SettingsTab(Context context)
	{
		this(context, null, 0);
	}


	/**
	 * Both shorter constructors delegate here. The context is cast to Activity for the permission
	 * requests and to OnSystemLocationServicesClickListener for onClick; a context lacking that
	 * interface fails at construction with a message naming it, rather than later on a click.
	 */
	public SettingsTab(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		mContext = context;
		activity = (Activity) mContext;
		mSCL = new Vector<OnSettingsChangedListener>();

		try
		{
			mOSLSCL = (OnSystemLocationServicesClickListener) context;
		} catch (ClassCastException e)
		{
			throw new ClassCastException(context.toString() + " must implement OnSystemLocationServicesClickListener");
		}
	}


	@Override
	protected void onFinishInflate()
	{
		// Children from the XML exist only from this point, so all lookups and listener wiring
		// happen here and not in the constructor.
		super.onFinishInflate();

		this.spLanguage = findViewById(R.id.settings_SpinnerLanguage);
		this.spCountry = findViewById(R.id.settings_SpinnerCountry);
		this.spGender = findViewById(R.id.settings_SpinnerGender);
		this.spCamera = findViewById(R.id.settings_SpinnerCamera);
		this.spSound = findViewById(R.id.settings_SpinnerSound);
		this.etAge = findViewById(R.id.settings_EditTextAge);
		this.cbLocation = findViewById(R.id.settings_CheckBoxLocation);
		this.cbSystemLocation = findViewById(R.id.settings_CheckBoxSystemLocation);
		this.cbPromptBeforeAction = findViewById(R.id.settings_CheckBoxPromptBeforeAction);
		this.cbCloseAfterAction = findViewById(R.id.settings_CheckBoxCloseAfterAction);
		this.cbOneD = findViewById(R.id.settings_CheckBoxOneD);
		this.cbDM = findViewById(R.id.settings_CheckBoxDatamatrix);
		this.cbQR = findViewById(R.id.settings_CheckBoxQR);
		this.cbAztec = findViewById(R.id.settings_CheckBoxAztec);
		this.cbPDF417 = findViewById(R.id.settings_CheckBoxPDF417);
		this.tvAutofocusPeriod = findViewById(R.id.settings_TextViewAutofocusPeriod);
		this.tvCamera = findViewById(R.id.settings_TextViewCamera);
		this.sbAutofocus = findViewById(R.id.settings_SeekBarAutofocusPeriod);

		this.etAge.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Digits only and at most two of them, so "42" is accepted but a third digit is rejected
		// as it is typed.
		this.etAge.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });

		this.etAge.setOnEditorActionListener(new OnEditorActionListener()
		{
			public boolean onEditorAction(TextView v, int actionId, KeyEvent e)
			{
				// Done on the keyboard only drops focus from the age field; returning false leaves
				// the event to the default handling.
				if (actionId == EditorInfo.IME_ACTION_DONE)
				{
					v.clearFocus();
				}
				return false;
			}
		});

		this.spLanguage.setOnItemSelectedListener(this);
		this.spCountry.setOnItemSelectedListener(this);
		this.spGender.setOnItemSelectedListener(this);
		this.spCamera.setOnItemSelectedListener(this);
		this.spSound.setOnItemSelectedListener(this);
		this.sbAutofocus.setOnSeekBarChangeListener(this);
		this.cbLocation.setOnCheckedChangeListener(this);
		// The system location box gets a click listener that forwards to the host and a checked
		// listener that reverts the toggle.
		this.cbSystemLocation.setOnClickListener(this);
		this.cbSystemLocation.setOnCheckedChangeListener(this);
		this.cbPromptBeforeAction.setOnCheckedChangeListener(this);
		this.cbCloseAfterAction.setOnCheckedChangeListener(this);
		this.cbOneD.setOnCheckedChangeListener(this);
		this.cbDM.setOnCheckedChangeListener(this);
		this.cbQR.setOnCheckedChangeListener(this);
		this.cbAztec.setOnCheckedChangeListener(this);
		this.cbPDF417.setOnCheckedChangeListener(this);
		this.etAge.addTextChangedListener(this);
	}


	/**
	 * Registering the same listener twice has no effect.
	 */
	public void addOnSettingsChangedListener(OnSettingsChangedListener o)
	{
		if (!mSCL.contains(o))
		{
			mSCL.add(o);
		}
	}


	public void removeOnSettingsChangedListener(OnSettingsChangedListener o)
	{
		mSCL.remove(o);
	}


	@SuppressWarnings("unchecked")
	public void setStrings(Strings s)
	{
		mStrings = s;

		((TextView) findViewById(R.id.settings_TextViewLanguage)).setText(s.getLANGUAGE());
		((TextView) findViewById(R.id.settings_TextViewCountry)).setText(s.getCOUNTRY());
		((TextView) findViewById(R.id.settings_TextViewGender)).setText(s.getGENDER());
		((TextView) findViewById(R.id.settings_TextViewAge)).setText(s.getAGE());
		((TextView) findViewById(R.id.settings_TextViewPersonalSettings)).setText(s.getPERSONAL());
		((TextView) findViewById(R.id.settings_TextViewNeoReaderSettings)).setText(s.getPREFERENCES());
		((TextView) findViewById(R.id.settings_TextViewEngines)).setText(s.getDECODING());
		((TextView) findViewById(R.id.settings_TextViewSound)).setText(s.getSOUND());
		this.tvCamera.setText(s.getCAMERA());

		if (this.aaLanguage == null)
		{
			aaLanguage = new ArrayAdapter<Language>(this.mContext, android.R.layout.simple_spinner_item, s.getLanguageList());
			aaLanguage.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spLanguage.setAdapter(aaLanguage);
		}

		aaCountry = new ArrayAdapter<Country>(this.mContext, android.R.layout.simple_spinner_item, s.getCountryList());
		aaCountry.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spCountry.setAdapter(aaCountry);

		aaGender = new ArrayAdapter<Gender>(this.mContext, android.R.layout.simple_spinner_item, s.getGenderList());
		aaGender.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spGender.setAdapter(aaGender);

		// The camera chooser is shown and filled only on API levels above 8, where
		// Camera.getNumberOfCameras exists, and only when there is more than one camera; spinner
		// position i then stands for camera id i.
		if (Build.VERSION.SDK_INT > 8 && Camera.getNumberOfCameras() > 1)
		{
			addCamera();
			ArrayList<String> al = new ArrayList<String>(Camera.getNumberOfCameras());
			CameraInfo info = new CameraInfo();

			for (int i = 0; i < Camera.getNumberOfCameras(); i++)
			{
				Camera.getCameraInfo(i, info);

				if (info.facing == CameraInfo.CAMERA_FACING_BACK)
				{
					al.add(s.getBACK_CAM());
				}
				else
				{
					al.add(s.getFRONT_CAM());
				}
			}

			aaCamera = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, al);
			aaCamera.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spCamera.setAdapter(aaCamera);
		}

		// The list starts with a "none" entry whose resource id 0 hides the play button, then one
		// entry per array item from index 1; a four-item array gives None, Sound 1, Sound 2, Sound
		// 3, and the array's index 0 is not read.
		TypedArray sounds = mContext.getResources().obtainTypedArray(R.array.sounds);
		List<SoundItem> list = new ArrayList<SoundItem>();
		SoundItem si = new SoundItem(s.getNONE(), 0);
		list.add(si);

		for (int i = 1; i < sounds.length(); i++)
		{
			si = new SoundItem(s.getSOUND() + " " + i, sounds.getResourceId(i, 0));
			list.add(si);
		}

		// The resource ids are already copied into the SoundItems, so the TypedArray can be
		// released here.
		sounds.recycle();
		aaSound = new SoundListAdapter(mContext, android.R.layout.simple_spinner_item, list);

		spSound.setAdapter(aaSound);

		cbLocation.setText(s.getLOCATION());
		cbSystemLocation.setText(s.getLOCATIONSERVICES());
		cbPromptBeforeAction.setText(s.getPROMPT_BEFORE_ACTION());
		cbCloseAfterAction.setText(s.getCLOSE_AFTER_ACTION());
		tvAutofocusPeriod.setText(mStrings.getAUTOFOCUS() + " " + mStrings.getPERIOD() + " [s]: " + sbAutofocus.getProgress());
	}


	/**
	 * Removes the checkbox, seek bar and text listeners first and restores them at the end, so the
	 * setChecked, setProgress and setText calls below neither write back nor fire
	 * onSettingsChanged. Spinner listeners stay attached, but onItemSelected reports only values
	 * that differ from mSettings, which setSelections has just matched.
	 */
	public void setSettings(Settings settings)
	{
		cbLocation.setOnCheckedChangeListener(null);
		cbPromptBeforeAction.setOnCheckedChangeListener(null);
		cbCloseAfterAction.setOnCheckedChangeListener(null);
		cbOneD.setOnCheckedChangeListener(null);
		cbDM.setOnCheckedChangeListener(null);
		cbQR.setOnCheckedChangeListener(null);
		cbAztec.setOnCheckedChangeListener(null);
		cbPDF417.setOnCheckedChangeListener(null);
		sbAutofocus.setOnSeekBarChangeListener(null);
		etAge.removeTextChangedListener(this);

		mSettings = settings.clone();
		setSelections();

		// The stored location flag is replaced by whether fine location permission is granted
		// right now, so the box shows the permission state.
		if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
			mSettings.setLocation(false);
		}else{
			mSettings.setLocation(true);
		}

		cbLocation.setChecked(mSettings.isLocation());
		cbCloseAfterAction.setChecked(mSettings.isCloseAfterAction());
		cbPromptBeforeAction.setChecked(mSettings.isPromptBeforeAction());
		cbOneD.setChecked(mSettings.isOneD());
		cbDM.setChecked(mSettings.isDm());
		cbQR.setChecked(mSettings.isQr());
		cbAztec.setChecked(mSettings.isAztec());
		cbPDF417.setChecked(mSettings.isPDF417());

		sbAutofocus.setProgress(settings.getAutofocusPeriod());

		if (mStrings != null)
		{
			tvAutofocusPeriod.setText(mStrings.getAUTOFOCUS() + " " + mStrings.getPERIOD() + ": " + sbAutofocus.getProgress() + "s");

		}
		else
		{
			tvAutofocusPeriod.setText(sbAutofocus.getProgress());
		}

		etAge.setText(settings.getAge());

		cbLocation.setOnCheckedChangeListener(this);
		cbPromptBeforeAction.setOnCheckedChangeListener(this);
		cbCloseAfterAction.setOnCheckedChangeListener(this);
		cbOneD.setOnCheckedChangeListener(this);
		cbDM.setOnCheckedChangeListener(this);
		cbQR.setOnCheckedChangeListener(this);
		cbAztec.setOnCheckedChangeListener(this);
		cbPDF417.setOnCheckedChangeListener(this);
		sbAutofocus.setOnSeekBarChangeListener(this);
		etAge.addTextChangedListener(this);
	}


	/**
	 * Requires mStrings, because language, country and gender values are turned into list
	 * positions through it; camera id and sound index are used as positions directly.
	 */
	private void setSelections()
	{
		spLanguage.setSelection(mStrings.getIndex(mSettings.getLanguage()));
		spCountry.setSelection(mStrings.getIndex(mSettings.getCountry()));
		spGender.setSelection(mStrings.getIndex(mSettings.getGender()));
		spCamera.setSelection(mSettings.getCameraId());
		spSound.setSelection(mSettings.getSoundIndex());
	}


	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Only drags by the user count; any exception, for example from mStrings or mSettings
		// still being null, is logged instead of thrown.
		if (fromUser)
		{
			try
			{
				tvAutofocusPeriod.setText(mStrings.getAUTOFOCUS() + " " + mStrings.getPERIOD() + ": " + sbAutofocus.getProgress() + "s");

				mSettings.setAutofocusPeriod(sbAutofocus.getProgress());

				callSettingsChangedListener();
			} catch (Exception e)
			{
				Log.e(TAG, e.getMessage(), e);
			}
		}
	}


	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}


	@Override
	public void onStopTrackingTouch(SeekBar seekbar)
	{
	}


	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		Language l;
		Country c;
		Gender g;
		boolean changed = false;

		if (parent == spLanguage)
		{
			l = (Language) parent.getItemAtPosition(position);

			if (l.abbr != mSettings.getLanguage())
			{
				changed = true;
				mSettings.setLanguage(l.abbr);

				Strings s;

				// Any language other than the six checked here falls back to English strings.
				if (l.abbr == Abbreviation.DE)
				{
					s = new StringsDE();
				}
				else if (l.abbr == Abbreviation.ES)
				{
					s = new StringsES();
				}
				else if (l.abbr == Abbreviation.FR)
				{
					s = new StringsFR();
				}
				else if (l.abbr == Abbreviation.IT)
				{
					s = new StringsIT();
				}
				else if (l.abbr == Abbreviation.PT)
				{
					s = new StringsPT();
				}
				else if (l.abbr == Abbreviation.RU)
				{
					s = new StringsRU();
				}
				else
				{
					s = new StringsEN();
				}

				// setStrings has just given country and gender new lists in the new language, so
				// all three selections are restored from mSettings by index and the adapters are
				// told to redraw.
				setStrings(s);

				spLanguage.setSelection(s.getIndex(mSettings.getLanguage()));
				spCountry.setSelection(s.getIndex(mSettings.getCountry()));
				spGender.setSelection(s.getIndex(mSettings.getGender()));
				aaCountry.notifyDataSetChanged();
				aaGender.notifyDataSetChanged();

			}
		}
		else if (parent == spCountry)
		{
			c = (Country) parent.getItemAtPosition(position);

			if (c.abbr != mSettings.getCountry())
			{
				changed = true;
				mSettings.setCountry(c.abbr);
			}
		}
		else if (parent == spGender)
		{
			g = (Gender) parent.getItemAtPosition(position);

			if (g.abbr != mSettings.getGender())
			{
				changed = true;
				mSettings.setGender(g.abbr);
			}
		}
		else if (parent == spCamera)
		{
			// Spinner position is stored as the camera id, matching the index order used to fill
			// the list in setStrings.
			if (position != mSettings.getCameraId())
			{
				changed = true;
				mSettings.setCameraId(position);
			}
		}
		else if (parent == spSound)
		{
			if (position != mSettings.getSoundIndex())
			{
				changed = true;
				mSettings.setSoundIndex(position);
			}
		}

		if (changed)
		{
			callSettingsChangedListener();
		}
	}


	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}


	@Override
	public void onCheckedChanged(CompoundButton checkbox, boolean checked)
	{
		// The system location box only mirrors the system setting, so a user toggle is undone
		if (checkbox == cbSystemLocation)
		{
			checkbox.setOnCheckedChangeListener(null);
			checkbox.setChecked(!checked);
			checkbox.setOnCheckedChangeListener(this);
		}

		try
		{
			if (mSettings != null)
			{
				mSettings.setOneD(cbOneD.isChecked());
				mSettings.setDm(cbDM.isChecked());
				mSettings.setQr(cbQR.isChecked());
				mSettings.setAztec(cbAztec.isChecked());
				mSettings.setPDF417(cbPDF417.isChecked());
				mSettings.setCloseAfterAction(cbCloseAfterAction.isChecked());
				mSettings.setPromptBeforeAction(cbPromptBeforeAction.isChecked());
				mSettings.setLocation(cbLocation.isChecked());

				callSettingsChangedListener();

				// Toggling the location box either way leads to a permission request.
				if(checkbox == cbLocation){
					if(cbLocation.isChecked()){
						requestLocationPermission();
					} else {
						requestLocationPermission();
					}
				}

			}
		} catch (Exception e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Asks the activity for fine and coarse location with REQUEST_FROM_SETTINGS; the answer
	 * arrives in the activity's permission callback, not in this view.
	 */
	private void requestLocationPermission(){
		// Request missing location permission.
		if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
			ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
					REQUEST_FROM_SETTINGS);
		} else {
			ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
					REQUEST_FROM_SETTINGS);
		}
	}

	/**
	 * Each listener gets the same mSettings instance, so a listener that keeps the reference will
	 * also see later edits.
	 */
	private void callSettingsChangedListener()
	{
		for (int i = 0; i < mSCL.size(); i++)
		{
			mSCL.get(i).onSettingsChanged(mSettings);
		}
	}


	/**
	 * This and the three show/hide methods below check for null, so calling them before inflation
	 * has finished does nothing instead of failing.
	 */
	public void addAutofocus()
	{
		if (sbAutofocus != null)
		{
			sbAutofocus.setVisibility(View.VISIBLE);
		}

		if (tvAutofocusPeriod != null)
		{
			tvAutofocusPeriod.setVisibility(View.VISIBLE);
		}
	}


	public void removeAutofocus()
	{
		if (sbAutofocus != null)
		{
			sbAutofocus.setVisibility(View.GONE);
		}

		if (tvAutofocusPeriod != null)
		{
			tvAutofocusPeriod.setVisibility(View.GONE);
		}
	}


	public void addCamera()
	{
		if (spCamera != null)
		{
			spCamera.setVisibility(View.VISIBLE);
		}

		if (tvCamera != null)
		{
			tvCamera.setVisibility(View.VISIBLE);
		}
	}


	public void removeCamera()
	{
		if (spCamera != null)
		{
			spCamera.setVisibility(View.GONE);
		}

		if (tvCamera != null)
		{
			tvCamera.setVisibility(View.GONE);
		}
	}


	/**
	 * Lets the host push the real system state into the box with its checked listener detached, so
	 * onCheckedChanged does not undo it.
	 */
	public void setSystemLocationServices(boolean checked)
	{
		if (cbSystemLocation != null)
		{
			cbSystemLocation.setOnCheckedChangeListener(null);
			cbSystemLocation.setChecked(checked);
			cbSystemLocation.setOnCheckedChangeListener(this);
		}
	}


	public interface OnSettingsChangedListener
	{
		public abstract void onSettingsChanged(Settings settings);
	}

	public interface OnSystemLocationServicesClickListener
	{
		public abstract void onSystemLocationServicesClicked();
	}

	/**
	 * Only the system location box is wired to this listener; its checked state stays unchanged
	 * until the host calls setSystemLocationServices.
	 */
	public void onClick(View v)
	{
		if (v == cbSystemLocation)
		{
			mOSLSCL.onSystemLocationServicesClicked();
		}
	}


	@Override
	public void afterTextChanged(Editable editable)
	{
		if (mSettings != null)
		{
			mSettings.setAge(etAge.getText().toString());
			callSettingsChangedListener();
		}
	}


	@Override
	public void beforeTextChanged(CharSequence cs, int p1, int p2, int p3)
	{
	}


	@Override
	public void onTextChanged(CharSequence cs, int p1, int p2, int p3)
	{
	}

}
