/*
 * Keeps a history of scanned codes in the SQLite table history of the database NeoReaderDB,
 * storing each code as Base64 text that is unique together with its type value, plus an optional
 * title, a timestamp and a protected flag held as the text 'true' or 'false'. The constructor
 * opens the database, builds the shared list cursor and trims the table. Nearly every operation
 * starts the same way: reopen if closed, build the cursor if missing, and return early with a log
 * entry if another thread holds the lock. Failures are logged, not thrown. The shared cursor is
 * rebuilt only by requery, so callers must requery to see changes.
 */
package de.norsalin.neoreader;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import de.norsalin.neoreadersdk.CodeType;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HistoryDatabase implements HistoryTableChanger {

	private static final String TAG = "NeoReader";
	private Context mContext = null;
	private SQLiteDatabase db = null;
	private Cursor mCursor = null;
	/**
	 * Row cap, used three ways: the LIMIT of the list query, the most protected rows allowed
	 * before an insert is refused, and the size cleanup trims to.
	 */
	private int size = 10000;

	/**
	 * The order matters: open supplies db, which both createCursor and cleanup query.
	 */
	HistoryDatabase(Context context) throws SQLiteException {
		mContext = context;
		open();
		createCursor();
		cleanup();
	}

	/**
	 * Any existing handle is closed first, so calling this twice leaves one connection. Column
	 * positions fixed by the CREATE statement are read by index everywhere: 0 _id, 1 title, 2
	 * code, 3 type, 4 timestamp, 5 protected.
	 */
	public void open() {

		if (db != null) {
			db.close();
		}

		Log.d(TAG, "HistoryDatabase opened");
		db = mContext.openOrCreateDatabase("NeoReaderDB",
				SQLiteDatabase.OPEN_READWRITE, null);

		if (db == null) {
			throw new SQLiteException("openOrCreateDatabase failed");
		}

		db.execSQL("CREATE TABLE IF NOT EXISTS history " + "(_id INTEGER PRIMARY KEY," +
				"title TEXT, " +
				"code TEXT, " +
				"type INTEGER, " +
				"timestamp INTEGER, " +
				"protected TEXT)");
	}

	public void close()
	{
		if (db != null) {
			Log.d(TAG, "HistoryDatabase closed");
			db.close();
			db = null;
		}
	}

	/**
	 * Newest first, capped at size rows; this replaces mCursor, which getHistoryCursor then
	 * returns.
	 */
	private void createCursor() {

		final String query = "SELECT * FROM history ORDER BY timestamp DESC LIMIT " + String.valueOf(size);
		mCursor = db.rawQuery(query, (String[]) null);
	}

	/**
	 * Reopens if needed and runs the list query again, so the returned cursor reflects writes made
	 * since the last call.
	 */
	public Cursor requery() {

		if (db == null || (db != null && !db.isOpen())) {
			open();
		}

		createCursor();

		return mCursor;
	}

	/**
	 * Returns the cursor from the last createCursor or requery, which does not show later writes.
	 */
	public Cursor getHistoryCursor() {
		return mCursor;
	}

	/**
	 * Adds a code or refreshes an existing one; for a code already stored with this type, only the
	 * timestamp changes and the given title and protection are ignored.
	 */
	public void insertCode(String title, byte[] code, CodeType ct, long timestamp, boolean protection)
	{
		Cursor cursor = null;
		Cursor cursor2 = null;

		// NO_WRAP gives single-line text, which is what the code column is compared against.
		final String number = Base64.encodeToString(code, Base64.NO_WRAP);

		String number2;
		String title2;

		number2 = DatabaseUtils.sqlEscapeString(number);

		// A null title becomes the SQL literal null, so the column is NULL and the list shows the
		// decoded code instead.
		if (title != null)
			title2 = DatabaseUtils.sqlEscapeString(title);
		else
			title2 = "null";

		final String sql;

		try {

			if (db == null || (db != null && !db.isOpen())) {
				open();
			}

			if (mCursor == null) {
				createCursor();
			}

			// When locked, nothing is written and the call is silently dropped apart from the log
			// entry.
			if (db.isDbLockedByOtherThreads())
			{
				Log.e(TAG, "insertCode: History db is locked");
				return;
			}

			// check database for code: insert it or update the timestamp

			sql = "SELECT * FROM history" +
					" WHERE code=" + number2 +
					" AND type=" + String.valueOf(ct.value());

			cursor = db.rawQuery(sql, (String[]) null);

			if (cursor.getCount() == 0) {

				// check if there are less than size protected items
				String sql2 = "SELECT * FROM history" +
						" WHERE protected='true'";

				cursor2 = db.rawQuery(sql2, (String[]) null);

				// A new row is added only while fewer than size rows are protected; with 10000
				// protected rows the insert is skipped.
				if (cursor2.getCount() < size) {

					final String sql3 = "INSERT INTO history (title, code, type, timestamp, protected)" +
							" VALUES(" + title2 +
							", " + number2 +
							", " + String.valueOf(ct.value()) +
							", " + Long.toString(timestamp) +
							", '" + Boolean.toString(protection) + "')";

					db.execSQL(sql3);

					// The new row may push the table past size, so it is trimmed at once.
					cleanup();
				}

			} else {
				final String sql2 = "UPDATE history SET timestamp=" + Long.toString(timestamp) + " WHERE code=" + number2 + " AND type=" + String.valueOf(ct.value());
				db.execSQL(sql2);
			}
		}
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		catch (RuntimeException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		finally {
			if (cursor != null)
				cursor.close();
			if (cursor2 != null)
				cursor2.close();
		}
	}

	/**
	 * Like insertCode, but an existing code also takes the given title and protection. The title
	 * is escaped without a null check.
	 */
	private void importCode(String title, byte[] code, CodeType ct, long timestamp, boolean protection)
	{
		Cursor cursor = null;
		Cursor cursor2 = null;

		final String number = Base64.encodeToString(code, Base64.NO_WRAP);
		String number2 = DatabaseUtils.sqlEscapeString(number);

		final String title2 = DatabaseUtils.sqlEscapeString(title);

		final String sql;

		try {

			if (db == null || (db != null && !db.isOpen())) {
				open();
			}

			if (mCursor == null) {
				createCursor();
			}

			if (db.isDbLockedByOtherThreads())
			{
				Log.e(TAG, "importCode: History db is locked");
				return;
			}

			// check database for code: insert it or update timestamp, title and protection

			sql = "SELECT * FROM history" +
					" WHERE code=" + number2 +
					" AND type=" + String.valueOf(ct.value());

			cursor = db.rawQuery(sql, (String[]) null);

			if (cursor.getCount() == 0) {

				// check if there are less than size protected items
				String sql2 = "SELECT * FROM history" +
						" WHERE protected='true'";

				cursor2 = db.rawQuery(sql2, (String[]) null);

				if (cursor2.getCount() < size) {

					final String sql3 = "INSERT INTO history (title, code, type, timestamp, protected)" +
							" VALUES(" + title2 +
							", " + number2 +
							", " + String.valueOf(ct.value()) +
							", " + Long.toString(timestamp) +
							", '" + Boolean.toString(protection) + "')";

					db.execSQL(sql3);

					cleanup();
				}

			} else {
				// Overwrites title, timestamp and protection of the matching code and type.
				final String sql2 = "UPDATE history SET title =" + title2 + ", timestamp=" + Long.toString(timestamp) + ", protected='" + Boolean.toString(protection) + "' WHERE code=" + number2 + " AND type=" + String.valueOf(ct.value());
				db.execSQL(sql2);
			}
		}
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		catch (RuntimeException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		finally {
			if (cursor != null)
				cursor.close();
			if (cursor2 != null)
				cursor2.close();
		}
	}

	/**
	 * Keeps at most size rows. The sort puts 'true' before 'false', so protected rows survive
	 * ahead of unprotected ones, and newer before older within each group.
	 */
	public void cleanup() {
		Cursor cursor = null;

		try {

			if (db == null || (db != null && !db.isOpen())) {
				open();
			}

			if (mCursor == null) {
				createCursor();
			}

			if (db.isDbLockedByOtherThreads())
			{
				Log.e(TAG, "cleanup: History db is locked");
				return;
			}

			final String sql;

			sql = "SELECT * FROM history ORDER BY protected DESC, timestamp DESC";

			cursor = db.rawQuery(sql, (String[]) null);

			// remove all but the 'size' newest
			if (cursor.getCount() > size) {
				// With size 10000 and 10005 rows, positions 10000 to 10004 are visited and those
				// five rows, the oldest unprotected ones, are deleted by _id.
				cursor.moveToPosition(size);

				for (int i = size; i < cursor.getCount(); i++) {
					final String sql2 = "DELETE FROM history WHERE _id=" + cursor.getString(0);
					db.execSQL(sql2);
					cursor.moveToNext();
				}
			}

		}
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		catch (RuntimeException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		finally {
			if (cursor != null)
				cursor .close();
		}
	}

	/**
	 * Removes only unprotected rows; protected ones stay.
	 */
	public void deleteAll() {

		try {

			if (db == null || (db != null && !db.isOpen())) {
				open();
			}

			if (mCursor == null) {
				createCursor();
			}

			if (db.isDbLockedByOtherThreads())
			{
				Log.e(TAG, "deleteAll: History db is locked");
				return;
			}

			final String sql = "DELETE FROM history WHERE protected='false'";
			db.execSQL(sql);

		}
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		catch (RuntimeException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Deletes the single row with this _id; an unknown id changes nothing.
	 */
	public void delete(long id) {

		try {

			if (db == null || (db != null && !db.isOpen())) {
				open();
			}

			if (mCursor == null) {
				createCursor();
			}

			if (db.isDbLockedByOtherThreads())
			{
				Log.e(TAG, "delete: History db is locked");
				return;
			}

			final String sql = "DELETE FROM history WHERE _id=" + String.valueOf(id);
			db.execSQL(sql);

		}
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		catch (RuntimeException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
	}

	public void setProtection(long id, boolean on) {

		try {

			if (db == null || (db != null && !db.isOpen())) {
				open();
			}

			if (mCursor == null) {
				createCursor();
			}

			if (db.isDbLockedByOtherThreads())
			{
				Log.e(TAG, "setProtection: History db is locked");
				return;
			}

			final String sql = "UPDATE history SET protected='" + Boolean.toString(on) + "' WHERE _id=" + String.valueOf(id);
			db.execSQL(sql);

		}
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		catch (RuntimeException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * A null title stores NULL, making the list fall back to the decoded code.
	 */
	public void setTitle(long id, String title) {

		String title2;

		if (title != null)
			title2 = DatabaseUtils.sqlEscapeString(title);
		else
			title2 = "null";

		try {

			if (db == null || (db != null && !db.isOpen())) {
				open();
			}

			if (mCursor == null) {
				createCursor();
			}

			if (db.isDbLockedByOtherThreads())
			{
				Log.e(TAG, "setTitle: History db is locked");
				return;
			}

			final String sql = "UPDATE history SET title=" + title2 + " WHERE _id=" + String.valueOf(id);
			db.execSQL(sql);

		}
		catch (SQLException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		catch (RuntimeException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}

	}

	public void setTimestamp(long id, long timestamp) {

		try {

			if (db == null || (db != null && !db.isOpen())) {
				open();
			}

			if (mCursor == null) {
				createCursor();
			}

			if (db.isDbLockedByOtherThreads())
			{
				Log.e(TAG, "setTimestamp: History db is locked");
				return;
			}

			final String sql = "UPDATE history SET timestamp=" + Long.toString(timestamp) + " WHERE _id=" + String.valueOf(id);
			db.execSQL(sql);
		}
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		catch (RuntimeException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Writes every row, newest first, as semicolon-separated text with a header line. SQLite and
	 * runtime errors are only logged, but a write error seen by the PrintWriter is turned into an
	 * IOException after closing the file.
	 */
	public void exportCSV(File file) throws IOException {

		// ISO-like local time with a numeric zone offset; the stored timestamp is read as
		// milliseconds since the epoch by Date.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		PrintWriter pw = null;
		Cursor cursor = null;

		try {

			if (db == null || (db != null && !db.isOpen())) {
				open();
			}

			final String sql;

			sql = "SELECT * FROM history ORDER BY timestamp DESC";
			cursor = db.rawQuery(sql, (String[]) null);

			pw = new PrintWriter(file);

			pw.append("Title (URL encoded);Code (URL encoded);Code (Base64);CodeType;Timestamp;").append(System.getProperty("line.separator"));

			cursor.moveToPosition(0);

			for (int i = 0; i < cursor.getCount(); i++) {
				final CodeType ct = CodeType.Factory((int) cursor.getLong(3));
				final Date dt = new Date(cursor.getLong(4));

				// A NULL title yields an empty first field so the columns stay aligned.
				if (cursor.isNull(1))
					pw.append(';');
				else
					pw.append(Uri.encode(cursor.getString(1))).append(';');

				// Decodes the Base64 code back to text with the default charset and URL-encodes
				// it, so semicolons inside a code cannot split the field.
				pw.append(Uri.encode(new String(Base64.decode(cursor.getString(2), Base64.NO_WRAP))));

				pw.append(';').append(cursor.getString(2)).
						append(';').
						append(ct.name()).append(';').
						append(sdf.format(dt)).append(';').
						append(System.getProperty("line.separator"));

				cursor.moveToNext();
			}

			pw.flush();

		} catch (SQLiteException e) {
			Log.e(TAG, e.getMessage(), e);
		} catch (RuntimeException e) {
			Log.e(TAG, e.getMessage(), e);
		} finally {
			if (cursor != null)
				cursor.close();
			if (pw != null) {
				// checkError flushes and reports any earlier write failure, which PrintWriter
				// otherwise swallows.
				if (pw.checkError()) {
					pw.close();
					throw new IOException();
				}
				pw.close();
			}
		}
	}

	/**
	 * Reads one record per line and passes each to importCode, so existing codes are updated
	 * rather than duplicated.
	 */
	public void importCSV(File file) throws IOException {

		FileReader fr = null;
		LineNumberReader lnr = null;

		try {

			if (db == null || (db != null && !db.isOpen())) {
				open();
			}

			if (mCursor == null) {
				createCursor();
			}

			if (db.isDbLockedByOtherThreads())
			{
				Log.e(TAG, "importCSV: History db is locked");
				return;
			}

			fr = new FileReader(file);
			lnr = new LineNumberReader(fr);

			String line;

			// A line with too few fields or an unparsable number throws a RuntimeException, which
			// ends the loop; lines already read stay imported.
			while ((line = lnr.readLine()) != null) {

				final String sections[] = line.split(";");

				// 0: Title (Base64)
				// 1: Code (Base64)
				// 2: CodeType
				// 3: Timestamp
				// 4: Protected

				importCode(new String(Base64.decode(sections[0], Base64.NO_WRAP)), Base64.decode(sections[1], Base64.NO_WRAP), CodeType.Factory(Integer.parseInt(sections[2])), Long.parseLong(sections[3]), Boolean.parseBoolean(sections[4]));
			}

		}
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		catch (RuntimeException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		finally {
			if (lnr != null)
				lnr.close();
			if (fr != null)
				fr.close();
		}

	}

	/**
	 * Moves rows from the table journal into history, favourites first, then drops journal. A
	 * missing journal table makes the query throw, which is logged and leaves history unchanged.
	 */
	public void importNeoReader1() throws IOException {

		try {

			if (db == null || (db != null && !db.isOpen())) {
				open();
			}

			final String sql;

			sql = "SELECT * FROM journal ORDER BY favourite DESC, timestamp DESC";
			final Cursor cursor = db.rawQuery(sql, (String[]) null);

			cursor.moveToPosition(0);

			for (int i = 0; i < cursor.getCount(); i++) {

				// The journal code is stored as plain text, so its bytes are taken directly, then
				// Base64-encoded by insertCode; column 5 counts as protected only when its text is
				// true, ignoring case.
				insertCode(cursor.getString(1), cursor.getString(2).getBytes(), CodeType.Factory(cursor.getInt(3)), cursor.getLong(4), Boolean.parseBoolean(cursor.getString(5)));

				cursor.moveToNext();
			}
			cursor.close();

			// Reached only after every row has been passed to insertCode.
			db.execSQL("DROP TABLE journal");

		}
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		catch (RuntimeException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Sets title to NULL wherever it equals the decoded code, since the list already shows the
	 * code when the title is NULL.
	 */
	public void clearRedundantTitles() {
		Cursor cursor = null;

		try {

			if (db == null || (db != null && !db.isOpen())) {
				open();
			}

			if (mCursor == null) {
				createCursor();
			}

			if (db.isDbLockedByOtherThreads())
			{
				Log.e(TAG, "clearRedundantTitles: History db is locked");
				return;
			}

			final String sql;

			sql = "SELECT * FROM history";

			cursor = db.rawQuery(sql, (String[]) null);

			while (cursor.moveToNext()) {

				final long id = cursor.getLong(0);
				final String title = cursor.getString(1);
				final String code = new String(Base64.decode(cursor.getString(2), Base64.NO_WRAP));

				// A NULL title is never equal here, so such rows are left alone.
				if (code.equals(title)) {
					final String sql2 = "UPDATE history SET title=null WHERE _id=" + String.valueOf(id);
					db.execSQL(sql2);
				}
			}


		}
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		catch (RuntimeException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		finally {
			if (cursor != null)
				cursor .close();
		}
	}
}
