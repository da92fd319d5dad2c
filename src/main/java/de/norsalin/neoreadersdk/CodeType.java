/*
 * Lists barcode types, each paired with a fixed integer code that is passed to the constructor.
 * Factory turns an integer back into its constant, and value() gives the integer for a constant,
 * so the two calls round-trip.
 */
package de.norsalin.neoreadersdk;

/** Enumeration für Barcode Typen */
public enum CodeType {
	/**
	 * The codes run from -1 to 20 without gaps, then jump to 99 for the last constant.
	 */
	ERR(-1), NO_CODE(0), UNKNOWN_CODE(1), UPC_A(2), UPC_E(3), 
	EAN_13(4), EAN_8(5), JAN_13(6), JAN_8(7), 
	CODE_11(8), CODE_39(9), CODE_93(10), CODE_128(11), INTERLEAVED(12), CODABAR(13), 
	SCANLET(14),CHINESE_POST_CODE(15), DM(16), QR(17), AZTEC(18), OCR(19), PDF417(20),
	MANUAL_CODE(99);

	// enum intern value
	private final int value;

	private CodeType(int value) {
		this.value = value;
	}

	/**
	 * Returns null for any integer without a constant, such as 21 through 98 or anything below -1.
	 * For example, Factory(17) gives QR, and QR.value() gives 17.
	 */
	public static CodeType Factory(int value) {
		switch (value) {
		case -1:
			return ERR;
		case 0:
			return NO_CODE;
		case 1:
			return UNKNOWN_CODE;
		case 2:
			return UPC_A;
		case 3:
			return UPC_E;
		case 4:
			return EAN_13;
		case 5:
			return EAN_8;
		case 6:
			return JAN_13;
		case 7:
			return JAN_8;
		case 8:
			return CODE_11;
		case 9:
			return CODE_39;
		case 10:
			return CODE_93;
		case 11:
			return CODE_128;
		case 12:
			return INTERLEAVED;
		case 13:
			return CODABAR;
		case 14:
			return SCANLET;
		case 15:
			return CHINESE_POST_CODE;
		case 16:
			return DM;
		case 17:
			return QR;
		case 18:
			return AZTEC;
		case 19:
			return OCR;
		case 20:
			return PDF417;
		case 99:
			return MANUAL_CODE;
		}
		return null;
	}
	
	public int value(){
		return value;
	}
}
