/*
 * Creates the SQLite database named Texts at version 1, holding the main_texts_db_v1 table whose
 * columns are non-null text apart from the integer _id key.
 */
package com.ixtalin.note2voice;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

final class TextsDatabaseHelper extends SQLiteOpenHelper
{
	public TextsDatabaseHelper(final Context context)
	{
		super(context, "Texts", null, 1);
	}

	@Override
	public final void onCreate(final SQLiteDatabase db)
	{
		// Any SQLiteException from the create statement is swallowed, so onCreate returns normally
		// even if the table could not be made.
		try
		{
			db.execSQL("create table main_texts_db_v1 (_id integer primary key, featured text not null, title text not null, text text not null, color text not null, creation_date text not null, edition_date text not null);");
		}
		catch (final SQLiteException ignored)
		{
		}
	}

	@Override
	public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS main_texts_db_v0");
		onCreate(db);
	}
}
