/*
 * Turns one camera frame into a Code using the ZXing reader for a single symbology, after checking
 * that the License unlocks that engine. Each public decode method runs check first, so a null or
 * insufficient license throws before any pixel is read. Only then is a fresh reader handed to
 * decode. decode crops a centred window whose size comes from setDecodingRect, binarizes it and
 * maps ZXing's format to a CodeType. That window size is state kept by the Decoder and used by
 * every later call on it.
 */
package de.norsalin.neoreadersdk;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.aztec.AztecReader;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.DataMatrixReader;
import com.google.zxing.oned.MultiFormatOneDReader;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes one 8-bit gray frame (one byte a pixel, row after row, as the Y plane of a camera frame)
 * with the engine asked for. An engine the license does not unlock is refused; a frame with no code
 * gives a Code of type NO_CODE.
 */
public class Decoder {

	private final License license;
	/**
	 * Both stay 0 until setDecodingRect is called. On each axis, a value outside 1 to the frame
	 * size means the whole frame on that axis.
	 */
	private int rectWidth;
	private int rectHeight;

	public Decoder(License license) {
		this.license = license;
	}

	/**
	 * Restricts decoding to a centred rectangle of this size; 0 or more than the frame means the
	 * whole frame.
	 */
	public void setDecodingRect(int width, int height) {
		rectWidth = width;
		rectHeight = height;
	}

	public Code decode1D(byte[] frame, Resolution res) throws InsufficientLicenseException {
		check(license != null && license.is1DUnlocked(), "1D");
		// With null hints, MultiFormatOneDReader tries every one-dimensional format it knows, not
		// just one.
		return decode(new MultiFormatOneDReader(null), frame, res);
	}

	public Code decodeDataMatrix(byte[] frame, Resolution res) throws InsufficientLicenseException {
		check(license != null && license.isDataMatrixUnlocked(), "DataMatrix");
		return decode(new DataMatrixReader(), frame, res);
	}

	public Code decodeQR(byte[] frame, Resolution res) throws InsufficientLicenseException {
		check(license != null && license.isQRUnlocked(), "QR");
		return decode(new QRCodeReader(), frame, res);
	}

	public Code decodeAztec(byte[] frame, Resolution res) throws InsufficientLicenseException {
		check(license != null && license.isAztecUnlocked(), "Aztec");
		return decode(new AztecReader(), frame, res);
	}

	public Code decodePDF417(byte[] frame, Resolution res) throws InsufficientLicenseException {
		check(license != null && license.isPDF417Unlocked(), "PDF417");
		return decode(new PDF417Reader(), frame, res);
	}

	/**
	 * Turns a failed unlock test into an InsufficientLicenseException that names the engine.
	 */
	private static void check(boolean unlocked, String engine) throws InsufficientLicenseException {
		if (!unlocked) {
			throw new InsufficientLicenseException("The license does not unlock the " + engine + " engine");
		}
	}

	private Code decode(Reader reader, byte[] frame, Resolution res) {
		int w = res.getWidth(), h = res.getHeight();
		// Example: a 640x480 frame with a 320x200 rect gives a window at left 160, top 140. A rect
		// width of 0 or 800 falls back to the full 640.
		int rw = (rectWidth <= 0 || rectWidth > w) ? w : rectWidth;
		int rh = (rectHeight <= 0 || rectHeight > h) ? h : rectHeight;
		// Only the first w*h bytes of frame are read, as the Y plane at one byte per pixel. The
		// final false means the image is not mirrored horizontally, and odd margins round the
		// offset down.
		LuminanceSource source = new PlanarYUVLuminanceSource(frame, w, h, (w - rw) / 2, (h - rh) / 2, rw, rh, false);
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// TRY_HARDER makes ZXing search each frame more thoroughly at the cost of speed.
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		try {
			Result r = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
			// The text is re-encoded as UTF-8 bytes, and the timestamp is taken when decoding
			// ends.
			return new Code(r.getText().getBytes(StandardCharsets.UTF_8), codeType(r.getBarcodeFormat()), null, System.currentTimeMillis());
		} catch (ReaderException e) {
			// ReaderException covers not-found, checksum and format failures, and all of them
			// become an empty NO_CODE result. Other runtime exceptions still reach the caller.
			return new Code(new byte[0], CodeType.NO_CODE, null, System.currentTimeMillis());
		}
	}

	/**
	 * Any format without a case, such as RSS_14 or MAXICODE, maps to UNKNOWN_CODE.
	 */
	private static CodeType codeType(BarcodeFormat f) {
		switch (f) {
		case QR_CODE: return CodeType.QR;
		case DATA_MATRIX: return CodeType.DM;
		case AZTEC: return CodeType.AZTEC;
		case PDF_417: return CodeType.PDF417;
		case UPC_A: return CodeType.UPC_A;
		case UPC_E: return CodeType.UPC_E;
		case EAN_13: return CodeType.EAN_13;
		case EAN_8: return CodeType.EAN_8;
		case CODE_39: return CodeType.CODE_39;
		case CODE_93: return CodeType.CODE_93;
		case CODE_128: return CodeType.CODE_128;
		case ITF: return CodeType.INTERLEAVED;
		case CODABAR: return CodeType.CODABAR;
		default: return CodeType.UNKNOWN_CODE;
		}
	}
}
