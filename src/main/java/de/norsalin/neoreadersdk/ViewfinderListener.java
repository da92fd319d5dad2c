package de.norsalin.neoreadersdk;

import android.graphics.Rect;

/**
 * Hears of a ViewfinderView's state and results; every call arrives on the main thread.
 */
public interface ViewfinderListener {
	public void onViewfinderInitialized();

	public void onError(int error, String message);

	public void onPermissionNotGranted(int permission);

	public void onDecodingRectChanged(Rect rect);

	public void onLivestreamDecodingSucceeded(Code code);

	public void onLivestreamDecodingFailed();

	public void onSnapshotDecodingSucceeded(Code code);

	public void onSnapshotDecodingFailed();
}
