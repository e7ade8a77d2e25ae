/*
 * Exposes the main_texts_db_v1 table through a content provider. onCreate opens one writable
 * database through TextsDatabaseHelper and keeps it in a static field. The query, insert, update
 * and delete methods use a UriMatcher to tell the whole texts collection apart from a single row
 * under texts/<id>. The static getters hand out the same database and base URI, so onCreate must
 * have run first.
 */
package com.ixtalin.note2voice;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public final class TextsProvider extends ContentProvider
{
	public static final int defaultValue = 0;

	private static final String PROVIDER_NAME = "com.ixtalin.note2voice.provider.Texts";
	private static final String TABLE_NAME = "main_texts_db_v1";
	private static final String COLUMN_ID = "_id";

	private static final Uri contentUri = Uri.parse("content://" + PROVIDER_NAME + "/texts");

	private static final int TEXTS = 1;
	private static final int TEXT_ID = 2;

	/**
	 * texts matches the collection and texts/# a single row, where # accepts only a numeric
	 * segment; anything else yields NO_MATCH (-1).
	 */
	private static UriMatcher uriMatcher;
	static
	{
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(PROVIDER_NAME, "texts", TEXTS);
		uriMatcher.addURI(PROVIDER_NAME, "texts/#", TEXT_ID);
	}

	/**
	 * Shared by every instance and by callers of getDatabase; null until onCreate runs.
	 */
	private static SQLiteDatabase database;

	public static final Uri getContentUri()
	{
		return contentUri;
	}

	public static final SQLiteDatabase getDatabase()
	{
		return database;
	}

	@Override
	public final int delete(final Uri uri, @Nullable final String selection, @Nullable final String[] selectionArgs)
	{
		int count = 0;

		switch (uriMatcher.match(uri))
		{
			case TEXTS:
				count = database.delete(TABLE_NAME, selection, selectionArgs);
				break;
			case TEXT_ID:
				// Segment 1 is the numeric id from texts/<id>, and it is joined with any caller
				// selection: deleting texts/5 with selection title = ? removes rows where _id = 5
				// AND (title = ?).
				String id = uri.getPathSegments().get(1);
				count = database.delete(TABLE_NAME, COLUMN_ID + " = " + id + (!TextUtils.isEmpty(selection) ? " AND (" +
						selection + ')' : ""), selectionArgs);
				break;
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}

		return count;
	}

	@Override
	public final String getType(final Uri uri)
	{
		switch (uriMatcher.match(uri))
		{
			case TEXTS:
				// All text records
				return "vnd.android.cursor.dir/vnd.ixtalin.note2voice.texts ";
			case TEXT_ID:
				// A single text record
				return "vnd.android.cursor.item/vnd.ixtalin.note2voice.texts ";
			default:
				throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
	}

	@Nullable
	@Override
	public final Uri insert(final Uri uri, @Nullable final ContentValues values)
	{
		// Only the exact collection URI is accepted; an id URI such as texts/5 falls through to
		// the exception.
		if (uri.equals(contentUri))
		{
			// Add a new text record
			final long rowID = database.insert(TABLE_NAME, "", values);

			// If record is added successfully //
			if (rowID > 0)
			{
				// SQLiteDatabase.insert returns -1 on failure, which fails the check above and
				// throws; on success the new id is appended, giving texts/<rowID>.
				return ContentUris.withAppendedId(contentUri, rowID);
			}
		}
		// If record is not added
		// Throw an exception
		throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public final boolean onCreate()
	{
		final Context context = getContext();
		final TextsDatabaseHelper dbHelper = new TextsDatabaseHelper(context);
		database = dbHelper.getWritableDatabase();
		// Returning false tells the platform the provider failed to load.
		return database != null;
	}

	@Override
	@Nullable
	public final Cursor query(final Uri uri, @Nullable final String[] projection, @Nullable final String selection, @Nullable final String[]
			selectionArgs, @Nullable final String sortOrder)
	{
		// Builds the query on the texts table
		final SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(TABLE_NAME);

		String orderBy;

		switch (uriMatcher.match(uri))
		{
			case TEXT_ID:
				qb.appendWhere(COLUMN_ID + " = " + uri.getPathSegments().get(1));
				// A single-row query with no sort order falls back to ordering by _id; an empty
				// string counts as no order.
				orderBy = sortOrder == null || sortOrder.equals("") ? COLUMN_ID : sortOrder;
				break;
			// Every other match result, TEXTS included, queries the whole table with the caller's
			// sort order as given.
			default:
				orderBy = sortOrder;
		}

		return qb.query(database, projection, selection, selectionArgs, null, null, orderBy);
	}

	@Override
	public final int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs)
	{
		int count;

		switch (uriMatcher.match(uri))
		{
			case TEXTS:
				// Update all text records
				count = database.update(TABLE_NAME, values, selection, selectionArgs);
				break;
			case TEXT_ID:
				// Update a text record in the database to the provided values
				count = database.update(TABLE_NAME, values, 
				COLUMN_ID + " = " + uri.getPathSegments().get(1) +
						(!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
				break;
			default:
				throw new IllegalArgumentException(
						"Unknown URI " + uri);
		}

		return count;
	}
}
