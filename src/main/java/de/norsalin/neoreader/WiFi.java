/*
 * Builds a WifiConfiguration for one network from an SSID, a password and an encryption name, then
 * registers and enables it through the WifiManager. The constructor stores the password in the
 * form the configuration expects and clears every allowed-bit set. One of the three add methods
 * then fills the fields for its security type and hands off to addNetworkCommon. That method drops
 * any saved network with the same quoted SSID, adds the new one, enables it and saves. All add
 * methods share the single config, so calling a second one on the same instance keeps the bits the
 * first one set.
 */
package de.norsalin.neoreader;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.List;

public class WiFi
{
	public enum Encryption
	{
		WEP,
		WPA,
		NONE;
		
		/**
		 * Matches case-insensitively, so wpa or Wpa gives WPA and wep gives WEP. Null or any other
		 * name, such as WPA2, falls back to NONE.
		 */
		public static Encryption Factory(String s)
		{
			return (s == null) ? NONE
					: s.toUpperCase().equals("WPA") ? WPA
							: s.toUpperCase().equals("WEP") ? WEP : NONE;
		}
		
	}
	
	private static final String TAG = "NeoReader";
	private WifiManager wifiManager;
	private String ssid;
	private String password;
	private WifiConfiguration config;
	private Encryption encryption;
	private static final String HEX_REGEX = "[0-9A-Fa-f]+";
	
	public WiFi(WifiManager wifiManager, String ssid, String password,
			String encryption)
	{
		this.wifiManager = wifiManager;
		this.ssid = ssid;
		// raw hex keys are used as they are, others have to be quoted
		if (password == null)
		{
			// A null password stays null and is not quoted, so getPassword returns null and the
			// add methods write null into the key fields.
			this.password = password;
		}
		else if (password.matches(HEX_REGEX) && (password.length() == 64
				|| Encryption.Factory(encryption) == Encryption.WEP && (password.length() == 10 || password.length() == 26 || password.length() == 58)))
		{
			// Hex digits of a raw key's length (64 for WPA; 10, 26 or 58 for WEP) are passed as is
			// and read as raw key bytes; any other, e.g. abc or 12345678, becomes "abc" in quotes,
			// a text passphrase. getPassword returns this stored form.
			this.password = password;
		}
		else
		{
			this.password = "\"" + password + "\"";
		}
		// The stored type comes only from the string; the add methods do not check it, so the
		// caller picks the add method that matches.
		this.encryption = Encryption.Factory(encryption);
		
		config = new WifiConfiguration();
		
		// With every bit set cleared, the only options allowed are the ones a later add method
		// sets.
		config.allowedAuthAlgorithms.clear();
		config.allowedGroupCiphers.clear();
		config.allowedKeyManagement.clear();
		config.allowedPairwiseCiphers.clear();
		config.allowedProtocols.clear();
		
		// The ssid is always quoted, so a name of hex digits such as cafe is read as text.
		config.SSID = "\"" + ssid + "\"";
	}
	
	public boolean addWEPNetwork()
	{
		// The key goes into slot 0, and slot 0 becomes the transmit key. Open and shared
		// authentication and all four group ciphers are then allowed together.
		config.wepKeys[0] = password;
		config.wepTxKeyIndex = 0;
		config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
		config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
		config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
		config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
		config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
		config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
		
		return addNetworkCommon();
	}
	
	public boolean addWPANetwork()
	{
		// The key is used exactly as stored: bare hex digits for a raw key, or quoted text for a
		// passphrase.
		config.preSharedKey = password;
		
		config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
		config.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
		config.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
		config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
		config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
		config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
		config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
		config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
		
		return addNetworkCommon();
	}
	
	public boolean addOpenNetwork()
	{
		// An open network gets only key management NONE; no key field is set.
		config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		
		return addNetworkCommon();
	}
	
	private boolean addNetworkCommon()
	{
		// remove existing network with that ssid
		List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
		// The loop condition treats a null list as empty, so nothing is removed and the add goes
		// ahead.
		for (int i = 0; list != null && i < list.size(); i++)
		{
			// Every saved entry whose SSID equals the quoted name is removed and the change saved
			// at once, so duplicates are all cleared before the add.
			if (config.SSID.equals(list.get(i).SSID))
			{
				Log.d(TAG, "Network " + config.SSID
						+ " already exists => remove");
				wifiManager.removeNetwork(list.get(i).networkId);
				wifiManager.saveConfiguration();
			}
		}
		// add network
		int res = wifiManager.addNetwork(config);
		// addNetwork returns the new network id, or a negative value on failure, so only res >= 0
		// goes on to connect.
		if (res >= 0)
        {
        	Log.d(TAG, "Connecting to network " + config.SSID + " ...");
        	// connect to network
        	boolean b = wifiManager.enableNetwork(res, true);
        	if (b)
            {
            	// save configuration
        		Log.d(TAG, "Saving network configuration");

        		// The result reports whether saving worked. A failed add or enable falls through
        		// to return false.
        		return wifiManager.saveConfiguration();
            }
            else
            {
            	Log.d(TAG, "Error connecting to network " + config.SSID);
            }
        }
        else
        {
        	Log.d(TAG, "Error adding network " + config.SSID);
        }
        return false;
	}

	public WifiManager getWifiManager()
	{
		return wifiManager;
	}

	public String getSsid()
	{
		return ssid;
	}

	public String getPassword()
	{
		return password;
	}

	public Encryption getEncryption()
	{
		return encryption;
	}
	
}
