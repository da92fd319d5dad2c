/*
 * Builds an ACTION_VIEW Intent whose URI is the resolver base plus query parameters. The fixed
 * parameters are the scanned code, its type, app id, package, SDK version, device UUID and the
 * advert flag. The optional profile fields and the location follow them. The constructor fixes the
 * profile and package, while turnOnAdviews and turnOffAdviews change a flag that every later
 * prepare reads.
 */
package de.norsalin.neoreadersdk;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import java.util.UUID;

/**
 * Builds the intent that opens a code through the resolver, which answers with the content the
 * code links to. The user's settings given here travel with every code; a setting that is null or
 * empty is left out.
 */
public class Gateway {
	private static final String RESOLVER = "http://gateway.scanner.example/";

	private final String packageName;
	private final String appId;
	private final String language;
	private final String age;
	private final String country;
	private final String gender;
	private final UUID uuid;
	/**
	 * Adverts stay on from construction until turnOffAdviews is called.
	 */
	private boolean adviews = true;

	public Gateway(Context context, String appId, String language, String age, String country, String gender, UUID uuid) {
		this.packageName = context.getPackageName();
		this.appId = appId;
		this.language = language;
		this.age = age;
		this.country = country;
		this.gender = gender;
		this.uuid = uuid;
	}

	public void turnOnAdviews() {
		adviews = true;
	}

	public void turnOffAdviews() {
		adviews = false;
	}

	public Intent prepare(Code code) {
		return prepare(code, null);
	}

	/**
	 * code and uuid must be non-null, because both are turned into text unconditionally.
	 * Uri.Builder percent-encodes each value, so codes with spaces or ampersands stay intact.
	 */
	public Intent prepare(Code code, Location location) {
		Uri.Builder b = Uri.parse(RESOLVER).buildUpon()
				.appendQueryParameter("code", code.toString())
				.appendQueryParameter("type", code.getCodeType().name())
				.appendQueryParameter("app", appId)
				.appendQueryParameter("pkg", packageName)
				.appendQueryParameter("sdk", SDK.getVersion())
				.appendQueryParameter("uid", uuid.toString())
				.appendQueryParameter("ads", adviews ? "1" : "0");
		append(b, "lang", language);
		append(b, "age", age);
		append(b, "country", country);
		append(b, "gender", gender);
		// Latitude and longitude are added only together, and only when a location is given.
		if (location != null) {
			b.appendQueryParameter("lat", Double.toString(location.getLatitude()));
			b.appendQueryParameter("lon", Double.toString(location.getLongitude()));
		}
		return new Intent(Intent.ACTION_VIEW, b.build());
	}

	private static void append(Uri.Builder b, String key, String value) {
		if (value != null && value.length() > 0) {
			b.appendQueryParameter(key, value);
		}
	}
}
