package de.norsalin.neoreadersdk;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * The right to use the decoding engines. Without license data it is the app's own built-in
 * license, valid only for app id "2" inside the app's own package, with every engine unlocked and
 * no expiry. Otherwise the license data is decrypted with the customer key (AES) into the record
 * "app id;package;expiry in ms since 1970;engine bits", which is valid only for that app id and
 * package until it expires.
 */
public class License {

	private static final int ENGINE_1D = 0x01;
	private static final int ENGINE_DM = 0x02;
	private static final int ENGINE_QR = 0x04;
	private static final int ENGINE_AZTEC = 0x08;
	private static final int ENGINE_PDF417 = 0x10;
	private static final int ENGINES_ALL = 0x1F;

	private static final String OWN_APP_ID = "2";
	private static final String OWN_PACKAGE = "de.lanteto.android";

	private final String appId;
	private final String packageName;
	private String licensedAppId;
	private String licensedPackage;
	private long expiration;
	private int engines;

	public License(Context context, String appId, byte[] license, byte[] customerKey) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException,
			InsufficientLicenseException {
		if (appId == null) {
			throw new InvalidParameterException("No app id given");
		}
		this.appId = appId;
		this.packageName = context.getPackageName();

		if (license == null) {
			if (OWN_APP_ID.equals(appId) && OWN_PACKAGE.equals(packageName)) {
				licensedAppId = appId;
				licensedPackage = packageName;
				expiration = Long.MAX_VALUE;
				engines = ENGINES_ALL;
			}
		} else {
			if (customerKey == null) {
				throw new InvalidKeyException("No customer key given");
			}
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(customerKey, "AES"));
			String[] record = new String(cipher.doFinal(license), StandardCharsets.UTF_8).split(";");
			if (record.length == 4) {
				try {
					expiration = Long.parseLong(record[2].trim());
					engines = Integer.parseInt(record[3].trim());
					licensedAppId = record[0];
					licensedPackage = record[1];
				} catch (NumberFormatException e) {
					expiration = 0;
					engines = 0;
				}
			}
		}
		if (!appId.equals(licensedAppId) || !packageName.equals(licensedPackage)) {
			throw new InsufficientLicenseException("The license is not valid for app id " + appId + " in " + packageName);
		}
	}

	public boolean isValid() {
		return appId.equals(licensedAppId) && packageName.equals(licensedPackage)
				&& System.currentTimeMillis() < expiration;
	}

	/**
	 * 0 when the license data names no expiry.
	 */
	public long getExpirationMilis() {
		return expiration;
	}

	private boolean isUnlocked(int engine) {
		return isValid() && (engines & engine) == engine;
	}

	public boolean is1DUnlocked() {
		return isUnlocked(ENGINE_1D);
	}

	public boolean isDataMatrixUnlocked() {
		return isUnlocked(ENGINE_DM);
	}

	public boolean isQRUnlocked() {
		return isUnlocked(ENGINE_QR);
	}

	public boolean isAztecUnlocked() {
		return isUnlocked(ENGINE_AZTEC);
	}

	public boolean isPDF417Unlocked() {
		return isUnlocked(ENGINE_PDF417);
	}
}
