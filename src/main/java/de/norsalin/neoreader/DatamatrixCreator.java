package de.norsalin.neoreader;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

/**
 * Encodes data as a DataMatrix symbol with ZXing. Symbol sizes are numbered as in the DataMatrix
 * size table: 0 to 23 are the square symbols from 10x10 to 144x144, 24 to 29 the rectangular ones
 * from 18x8 to 48x16.
 */
public class DatamatrixCreator
{
	private static final int[] WIDTHS = { 10, 12, 14, 16, 18, 20, 22, 24, 26, 32, 36, 40, 44, 48, 52, 64, 72, 80, 88, 96, 104, 120, 132, 144, 18, 32, 26, 36, 36, 48 };
	private static final int[] HEIGHTS = { 10, 12, 14, 16, 18, 20, 22, 24, 26, 32, 36, 40, 44, 48, 52, 64, 72, 80, 88, 96, 104, 120, 132, 144, 8, 8, 12, 12, 16, 16 };

	private final BitMatrix matrix;

	/**
	 * @param data        the bytes to encode, one character each
	 * @param symbolSize  the number of the symbol size to use; 0 lets the creator choose the
	 *                    smallest that fits
	 * @param rectangular whether the chosen symbol may be rectangular
	 */
	public DatamatrixCreator(byte[] data, int symbolSize, boolean rectangular)
	{
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		hints.put(EncodeHintType.DATA_MATRIX_SHAPE, rectangular ? SymbolShapeHint.FORCE_NONE : SymbolShapeHint.FORCE_SQUARE);
		if (symbolSize > 0 && symbolSize < WIDTHS.length)
		{
			com.google.zxing.Dimension d = new com.google.zxing.Dimension(WIDTHS[symbolSize], HEIGHTS[symbolSize]);
			hints.put(EncodeHintType.MIN_SIZE, d);
			hints.put(EncodeHintType.MAX_SIZE, d);
		}
		matrix = new DataMatrixWriter().encode(new String(data, StandardCharsets.ISO_8859_1), BarcodeFormat.DATA_MATRIX, 0, 0, hints);
	}

	/**
	 * The number of the symbol size used, or -1 for a size outside the table.
	 */
	public int getSymbolSize()
	{
		for (int i = 0; i < WIDTHS.length; i++)
		{
			if (WIDTHS[i] == matrix.getWidth() && HEIGHTS[i] == matrix.getHeight())
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * The symbol as black modules on white, moduleSize pixels a module, with a white border of
	 * margin modules.
	 */
	public Bitmap getImage(int moduleSize, int margin)
	{
		int w = (matrix.getWidth() + 2 * margin) * moduleSize;
		int h = (matrix.getHeight() + 2 * margin) * moduleSize;
		int[] pixels = new int[w * h];
		for (int y = 0; y < h; y++)
		{
			for (int x = 0; x < w; x++)
			{
				int mx = x / moduleSize - margin, my = y / moduleSize - margin;
				boolean dark = mx >= 0 && my >= 0 && mx < matrix.getWidth() && my < matrix.getHeight() && matrix.get(mx, my);
				pixels[y * w + x] = dark ? Color.BLACK : Color.WHITE;
			}
		}
		return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
	}
}
