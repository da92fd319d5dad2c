/*
 * Holds the app's capture, profile and news preferences in memory. They are either loaded from
 * SharedPreferences, with a default for each missing key, or passed in field by field; they are
 * then changed through setters and written back with save. The loading constructor reads the same
 * keys that save writes, so a saved object reloads with the same values. clone gives an
 * independent copy, because every field is a primitive, an enum, a String or a UUID.
 */
package de.norsalin.neoreader;

import android.content.SharedPreferences;

import java.util.Locale;
import java.util.UUID;

public class Settings implements Cloneable
{
    private int autofocusPeriod;
    private int cameraId;
    private int soundIndex;
    private boolean promptBeforeAction;
    private boolean closeAfterAction;

    private boolean oneD;
    private boolean dm;
    private boolean qr;
    private boolean aztec;
    private boolean pdf417;

    private Language.Abbreviation language;
    private Country.Abbreviation country;
    private Gender.Abbreviation gender;
    private String age;

    private boolean location;

    private UUID uuid;

    private int versionCode;

    private String newsURL;
    private boolean newsShown;



    /**
     * Assigns each field exactly as given, with no checks and no defaults.
     */
    public Settings
    (
        int		        autofocusPeriod,
        int 		    cameraId,
        int		        soundIndex,
        boolean		    promptBeforeAction,
        boolean 	    closeAfterAction,

        boolean 	    oneD,
        boolean 	    dm,
        boolean 	    qr,
        boolean         aztec,
        boolean         pdf417,

        Language.Abbreviation   language,
        Country.Abbreviation    country,
        Gender.Abbreviation     gender,
        String		            age,

        boolean 	    location,
        UUID     		uuid,

        int             versionCode,

        String          newsURL,
        boolean         newsShown
    )
    {
        this.autofocusPeriod = autofocusPeriod;
        this.cameraId = cameraId;
        this.soundIndex = soundIndex;
		this.promptBeforeAction = promptBeforeAction;
        this.closeAfterAction = closeAfterAction;

        this.oneD = oneD;
        this.dm = dm;
        this.qr = qr;
        this.aztec = aztec;
        this.pdf417 = pdf417;

        this.language = language;
        this.country = country;
        this.gender = gender;
        this.age = age;

        this.location = location;

        this.uuid = uuid;

        this.versionCode = versionCode;

        this.newsURL = newsURL;
        this.newsShown = newsShown;
    }


    /**
     * Reads every field, using a default for any absent key. The enum fields are stored by
     * constant name, so a stored string that is not a constant name makes valueOf throw
     * IllegalArgumentException.
     */
    public Settings( SharedPreferences sharedPrefs )
    {
	    Locale loc = Locale.getDefault();

	    // The default language comes from the device locale, upper-cased to match the enum names.
	    // Only six of the nine constants are accepted here and anything else falls back to EN; for
	    // example, "fr" becomes "FR" and is kept, while "ru" becomes EN even though RU exists.
	    String lang = loc.getLanguage().toUpperCase();
	    if( !lang.equals("EN") && !lang.equals("DE") && !lang.equals("ES") && !lang.equals("PT") && !lang.equals("FR") && !lang.equals("IT") )
	    {
		    lang = "EN";
	    }


		autofocusPeriod = sharedPrefs.getInt("autofocusPeriod", 5);

		cameraId = sharedPrefs.getInt("cameraId", 0);

        // If soundIndex was never stored, the boolean key "sound" decides: true or absent gives 1,
        // false gives 0. Once save has run, soundIndex exists and this fallback is no longer used.
        soundIndex = sharedPrefs.getInt("soundIndex", (sharedPrefs.getBoolean("sound",true) ? 1 : 0) );

        promptBeforeAction = sharedPrefs.getBoolean("promptBeforeAction", true);
	    closeAfterAction = sharedPrefs.getBoolean("closeAfterAction", false);

		// All five of these flags default to true.
		oneD = sharedPrefs.getBoolean("oneD", true);
		dm = sharedPrefs.getBoolean("dm", true);
		qr = sharedPrefs.getBoolean("qr", true);
		aztec = sharedPrefs.getBoolean("aztec", true);
		pdf417 = sharedPrefs.getBoolean("pdf417", true);

		language = Language.Abbreviation.valueOf( sharedPrefs.getString("language", lang) );
		country = Country.Abbreviation.valueOf( sharedPrefs.getString("country", "NS") );
		gender = Gender.Abbreviation.valueOf( sharedPrefs.getString("gender","NS") );

		age = sharedPrefs.getString("age","" );

		location = sharedPrefs.getBoolean("location", true);

		// A missing uuid is replaced by a new random one on every load, so it stays the same
		// across loads only after save has stored it.
		uuid = UUID.fromString( sharedPrefs.getString("uuid", UUID.randomUUID().toString()) );

		versionCode = sharedPrefs.getInt("versionCode", 0);

        newsURL = sharedPrefs.getString( "newsURL", "" );
        newsShown = sharedPrefs.getBoolean("newsShown",false);
    }

	public int getAutofocusPeriod() 
	{
		return autofocusPeriod;
	}


	public void setAutofocusPeriod(int autofocusPeriod) 
	{
		this.autofocusPeriod = autofocusPeriod;
	}


	public int getCameraId() 
	{
		return cameraId;
	}


	public void setCameraId( int cameraId )
	{
		this.cameraId = cameraId;
	}


	public int getSoundIndex()
	{
		return soundIndex;
	}

	public void setSoundIndex( int soundIndex )
	{
		this.soundIndex = soundIndex;
	}

	public boolean isPromptBeforeAction() 
	{
		return promptBeforeAction;
	}


	public void setPromptBeforeAction( boolean promptBeforeAction )
	{
		this.promptBeforeAction = promptBeforeAction;
	}

    public boolean isCloseAfterAction() 
    {
        return closeAfterAction;
    }

    public void setCloseAfterAction( boolean closeAfterAction )
    {
        this.closeAfterAction = closeAfterAction;
    }


    public boolean isOneD()
    {
        return oneD;
    }

    public void setOneD(boolean oneD)
    {
        this.oneD = oneD;
    }

    public boolean isDm()
    {
        return dm;
    }

    public void setDm(boolean dm)
    {
        this.dm = dm;
    }

    public boolean isQr()
    {
        return qr;
    }

    public void setQr(boolean qr)
    {
        this.qr = qr;
    }

    public boolean isAztec()
    {
        return aztec;
    }

    public void setAztec( boolean aztec )
    {
        this.aztec = aztec;
    }

    public boolean isPDF417()
    {
        return pdf417;
    }

    public void setPDF417( boolean pdf417 )
    {
        this.pdf417 = pdf417;
    }

    public Language.Abbreviation getLanguage()
    {
        return language;
    }

    public void setLanguage( Language.Abbreviation language )
    {
        this.language = language;
    }

    public Country.Abbreviation getCountry()
    {
        return country;
    }

    public void setCountry( Country.Abbreviation country )
    {
        this.country = country;
    }

    public Gender.Abbreviation getGender()
    {
        return gender;
    }

    public void setGender( Gender.Abbreviation gender )
    {
        this.gender = gender;
    }


	public String getAge() 
	{
		return age;
	}


	public void setAge( String age )
	{
		this.age = age;
	}


	public boolean isLocation() 
	{
		return location;
	}


	public void setLocation( boolean location )
	{
		this.location = location;
	}


	public UUID getUuid() 
	{
		return uuid;
	}


	public void setUuid( UUID uuid )
	{
		this.uuid = uuid;
	}


	public int getVersionCode() 
	{
		return versionCode;
	}


	public void setVersionCode( int versionCode )
	{
		this.versionCode = versionCode;
	}
	
	public String getNewsURL()
	{
		return newsURL;
	}

	public void setNewsURL( String url )
	{
		newsURL = url;
	}

	public boolean wasNewsShown()
	{
		return newsShown;
	}

	public void setNewsShown( boolean shown )
	{
		newsShown = shown;
	}


    /**
     * The catch is not reached because the class implements Cloneable; if it were, null would be
     * returned.
     */
    @Override
    public Settings clone()
    {
        Settings clone = null;

        try
        {
            clone = (Settings) super.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
            cnse.printStackTrace();
        }

        return clone;
    }

	/**
	 * Writes every field under the keys the loading constructor reads; a null sharedPrefs makes
	 * the call do nothing.
	 */
	public void save( SharedPreferences sharedPrefs ) 
	{
		if( sharedPrefs != null )
        {
			SharedPreferences.Editor prefsEditor = sharedPrefs.edit();
			
			prefsEditor.putInt("autofocusPeriod", autofocusPeriod);
			prefsEditor.putInt("cameraId", cameraId);
			prefsEditor.putInt("soundIndex", soundIndex);
			prefsEditor.putBoolean("closeAfterAction", closeAfterAction);
			prefsEditor.putBoolean("promptBeforeAction", promptBeforeAction);

			prefsEditor.putBoolean("oneD", oneD);
			prefsEditor.putBoolean("dm", dm);
			prefsEditor.putBoolean("qr", qr);
            prefsEditor.putBoolean("aztec", aztec);
            prefsEditor.putBoolean("pdf417", pdf417);

			// Storing the uuid here is what keeps a generated one across later loads.
			prefsEditor.putString("uuid", uuid.toString());

			prefsEditor.putString("language", language.name() );
            prefsEditor.putString("country", country.name() );
			prefsEditor.putString("gender", gender.name() );
			prefsEditor.putString("age",age);

			prefsEditor.putBoolean("location", location);
			
			prefsEditor.putInt("versionCode", versionCode);

			prefsEditor.putString("newsURL", newsURL);
			prefsEditor.putBoolean("newsShown", newsShown);
			
			// commit writes to storage before it returns, so a Settings built right after this
			// call sees the new values.
			prefsEditor.commit();
		}
	}
}
