/*
 * Keeps the shared note lists in step with each other and with the texts table. These are static
 * lists on MainActivity and SearchResultsActivity. Each note is one string of the form
 * title#`0`#text#`1`#color#`2`#edition_date#`3`#featured, as built by loadTexts. The other methods
 * either cut that string at the markers or compare whole strings, so a note is found in another
 * list by an equal string. Most item lists have a flag list of "y"/"n" at the same indices, which
 * applySelection and updateCircleFlags mark. Instances only route four getters and one setter by
 * Bit to statics of ColorDetailActivity or ColorListFragment.
 */
package app.colorlist;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtalin.note2voice.ColorDetailActivity;
import com.ixtalin.note2voice.MainActivity;
import com.ixtalin.note2voice.SearchResultsActivity;
import com.ixtalin.note2voice.TextsProvider;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public final class NoteHelper {
    
    /**
     * Only a flag of "circle" changes anything: with any other flag every branch,
     * updateCircleFlags included, leaves all lists as they are. The adapter position indexes the
     * list named by fiListTitle, and the mark is mirrored to other lists that hold the same
     * string.
     */
    public static final void applySelection(NoteViewHolder notesViewHolder, String fiListTitle, String flag) { //Колонка флагов для выбранного или не выбранного для удаления.
      // Any IndexOutOfBoundsException ends the method quietly, and marks set before it stay.
      // Examples are a position outside the list, or indexOf returning -1 for a note absent from
      // allItems.
      try {
      if(Objects.equals(fiListTitle, "All")) {
            if(Objects.equals(flag, "circle")) {
          MainActivity.allFlags.set(notesViewHolder.getAdapterPosition(), "y");
        }
            updateCircleFlags(notesViewHolder, fiListTitle, flag);
            }

            if(Objects.equals(fiListTitle, "Bookmarks")) {
        // spareItems is used as the flag list of bookmarkItems at the same indices, as
        // updateCircleFlags shows; while it is empty this mark is skipped.
        if(Objects.equals(flag, "circle") && MainActivity.spareItems.size() > 0) {
          MainActivity.spareItems.set(notesViewHolder.getAdapterPosition(), "y");
        }

            updateCircleFlags(notesViewHolder, fiListTitle, flag);
            }

            if(Objects.equals(fiListTitle, "Yellow")) {
            // Colour lists mark only their own flag and allFlags, without calling
            // updateCircleFlags, so bookmark and search flags stay untouched. indexOf finds the
            // first equal string, so when a note is duplicated only its first copy in allItems is
            // marked.
            int yellowIndex = MainActivity.allItems.indexOf((String)MainActivity.yellowItems.get(notesViewHolder.getAdapterPosition()));
        if(Objects.equals(flag, "circle")) {
          MainActivity.yellowFlags.set(notesViewHolder.getAdapterPosition(), "y");
          MainActivity.allFlags.set(yellowIndex, "y");
        }
            }
            
            if(Objects.equals(fiListTitle, "Red")) {
            int redIndex = MainActivity.allItems.indexOf((String)MainActivity.redItems.get(notesViewHolder.getAdapterPosition()));
        if(Objects.equals(flag, "circle")) {
          MainActivity.redFlags.set(notesViewHolder.getAdapterPosition(), "y");
          MainActivity.allFlags.set(redIndex, "y");
        }
            }
            
            if(Objects.equals(fiListTitle, "Blue")) {
            int blueIndex = MainActivity.allItems.indexOf((String)MainActivity.blueItems.get(notesViewHolder.getAdapterPosition()));
        if(Objects.equals(flag, "circle")) {
          MainActivity.blueFlags.set(notesViewHolder.getAdapterPosition(), "y");
          MainActivity.allFlags.set(blueIndex, "y");
        }
            }
            
            if(Objects.equals(fiListTitle, "Green")) {
            int greenIndex = MainActivity.allItems.indexOf((String)MainActivity.greenItems.get(notesViewHolder.getAdapterPosition()));
        if(Objects.equals(flag, "circle")) {
          MainActivity.greenFlags.set(notesViewHolder.getAdapterPosition(), "y");
          MainActivity.allFlags.set(greenIndex, "y");
        }
            }
            
            // Search marks its own flag, then updateCircleFlags marks allFlags and the colour
            // flags; bookmark flags are marked only from the All branch.
            if(Objects.equals(fiListTitle, "Search")) {
        if(Objects.equals(flag, "circle")) {
          SearchResultsActivity.searchFlags.set(notesViewHolder.getAdapterPosition(), "y");
        }

            updateCircleFlags(notesViewHolder, fiListTitle, flag);
            }
      } catch(IndexOutOfBoundsException ignored) {}
    }
    
    /**
     * Every entry equal to oldValue is replaced, duplicates included, in each list except the one
     * named by fiListTitle. Entries are set in place, so flag lists keep their alignment;
     * spareItems and the flag lists are not touched. Example: with "Red", the note changes in
     * allItems, bookmarks, search and the other colours, but not in redItems.
     */
    public static void replaceTitleInLists(String fiListTitle, String oldValue, String newValue) { //Замена старого значения новым во всех списках, кроме текущего.
      if(!Objects.equals(fiListTitle, "All")) {
        replaceInList(MainActivity.allItems, oldValue, newValue);
      }

      if(!Objects.equals(fiListTitle, "Search")) {
        replaceInList(SearchResultsActivity.searchResults, oldValue, newValue);
      }

      if(!Objects.equals(fiListTitle, "Bookmarks")) {
        replaceInList(MainActivity.bookmarkItems, oldValue, newValue);
      }

      if(!Objects.equals(fiListTitle, "Yellow")) {
        replaceInList(MainActivity.yellowItems, oldValue, newValue);
      }
      if(!Objects.equals(fiListTitle, "Red")) {
        replaceInList(MainActivity.redItems, oldValue, newValue);
      }
      if(!Objects.equals(fiListTitle, "Blue")) {
        replaceInList(MainActivity.blueItems, oldValue, newValue);
      }
      if(!Objects.equals(fiListTitle, "Green")) {
        replaceInList(MainActivity.greenItems, oldValue, newValue);
      }
    }
    
    /**
     * In each list pair, only the first entry containing mdBitArrow is removed. The item list and
     * its circle list lose the same index, so they stay aligned. The database delete runs only for
     * a match in the main list.
     */
    public static void deleteFromLists(AppCompatActivity passedActivity, ArrayList listElementsPreloadedMain, ArrayList listElementsPreloadedMainCircle, ArrayList listElementsPreloadedColor, ArrayList listElementsPreloadedColorCircle, String mdBitArrow) { //Удаление записи из основного и цветного списков и из базы данных.
      for(int i = 0; i < listElementsPreloadedMain.size(); ++i) {
        String element = (String)listElementsPreloadedMain.get(i);
        if(element.contains(mdBitArrow)) {
          // Each offset of 5 skips one five-character marker. For "Hi#`0`#Body#`1`#red#`2`#..."
          // titleEnd is 2 and textEnd is 11, giving title "Hi", text substring(7, 11) = "Body" and
          // colour substring(16, 19) = "red".
          int titleEnd = element.indexOf("#`0`#");
          int textEnd = element.indexOf("#`1`#");
          String editedTitle = element.substring(0, titleEnd);
          String editedText = element.substring(titleEnd + 5, textEnd);
          String itemColor = element.substring(textEnd + 5, element.indexOf("#`2`#"));
          Uri contentUri = Uri.parse("content://com.ixtalin.note2voice.provider.Texts/texts/");
          // When several rows share title, text and colour, only the one with the largest _id is
          // deleted, which matches the single list entry removed. Rows store apostrophes as
          // backquotes, as saveText does.
          String whereClause = "_id = (SELECT Max(_id) FROM main_texts_db_v1 WHERE title= ? AND text= ? AND color= ?)";
          String[] whereArgs = new String[]{editedTitle.replace("'", "`"), editedText.replace("'", "`"), itemColor};

          passedActivity.getApplicationContext().getContentResolver().
          delete(
          contentUri,
          whereClause, whereArgs
          );
          
          // The loop breaks right after removing, so the indices shifted by the removal are never
          // walked.
          listElementsPreloadedMain.remove(i);
          listElementsPreloadedMainCircle.remove(i);
          break;
        }
        
      }

      // The colour lists are searched on their own, with no database call; a colour list without a
      // match is left unchanged.
      for(int i = 0; i < listElementsPreloadedColor.size(); ++i) {
        String element = (String)listElementsPreloadedColor.get(i);
        if(element.contains(mdBitArrow)) {          
          listElementsPreloadedColor.remove(i);
          listElementsPreloadedColorCircle.remove(i);
          break;
        }
      }

    }
    
    /**
     * The search list and its circle list are rebuilt from all notes. A note matches when the
     * lowercased query appears in its lowercased title, or else in its text. Each match gets "n"
     * in the circle list.
     */
    public static void filterSearchResults(String txtContent) { //Найти текст в выделенном заголовке, и записи.
      // Both lists are cleared first, so a new search does not append to the last one. Each match
      // adds one entry to each list, which keeps them index-aligned.
      SearchResultsActivity.searchResults.clear();
      SearchResultsActivity.searchFlags.clear();
      SearchResultsActivity.setSearchQuery(txtContent);

      for(int i = 0; i < MainActivity.allItems.size(); ++i) {
        String rawTitle = (String)MainActivity.allItems.get(i);
        String currentTitle = (String)MainActivity.allItems.get(i);
        
        // The prefix up to #`1`# (title plus text) is lowercased. The #`0`# position taken from
        // the raw string then cuts the lowered copy. An entry lacking either marker gives -1, and
        // substring throws; strings in loadTexts's format carry both markers.
        int titleEnd = currentTitle.indexOf("#`1`#");
        String editoryRawTitle = rawTitle.substring(0, titleEnd);
        editoryRawTitle = editoryRawTitle.toLowerCase(Locale.ROOT);
        String suggestedTitle = editoryRawTitle;
        String theRawDate = currentTitle;
        
        int titleEnd2 = currentTitle.indexOf("#`0`#");
        String rawSearchTitle = editoryRawTitle.substring(0, titleEnd2);
        String textFromSender = rawSearchTitle;
        
        rawSearchTitle = txtContent;
        String editoryContent = rawSearchTitle.toLowerCase(Locale.ROOT);
        // An empty query is contained in every title, so every note matches. A note matching in
        // both title and text is added once, because the text test runs only when the title
        // misses.
        if(textFromSender.contains(editoryContent)) {
          SearchResultsActivity.searchResults.add((String) MainActivity.allItems.get(i));
          SearchResultsActivity.searchFlags.add("n");
        } else {
          titleEnd = theRawDate.indexOf("#`0`#"); //Заголовок до номера 0.
          titleEnd2 = theRawDate.indexOf("#`1`#"); //Текст до номера 1.
          // Example: for "Hi#`0`#Body#`1`#..." and query "BO", the lowered prefix is
          // "hi#`0`#body". The title "hi" lacks "bo", so substring(7, 11) yields "body", which
          // contains it, and the note is added with "n".
          rawSearchTitle = suggestedTitle.substring(5 + titleEnd, titleEnd2);
          String rawRawText = rawSearchTitle;
          
          rawSearchTitle = txtContent;
          String loweredSearchText = rawSearchTitle.toLowerCase(Locale.ROOT);
          if(rawRawText.contains(loweredSearchText)) {
          SearchResultsActivity.searchResults.add((String) MainActivity.allItems.get(i));
          SearchResultsActivity.searchFlags.add("n");
          }
        }
      }

    }
    
    /**
     * Rows come newest first by _id in both cases. They are appended without clearing
     * listElementsPreloaded, so calling twice with the same list adds each row again.
     */
    public static void loadTexts(AppCompatActivity passedActivity, ArrayList listElementsPreloaded, String color) { //Загрузка записей в список; при заданном цвете — только записей этого цвета.
        Uri CONTENT_URI = Uri.parse("content://com.ixtalin.note2voice.provider.Texts/texts");
        String[] selectionArgs = new String[]{color};
        Cursor cursor;
        // The two queries differ only in the colour filter; a null colour reads every row.
        if(color == null) {
          String sortOrder = "_id desc"; //здесь по ид сортируется.
          cursor = passedActivity.getContentResolver().query(CONTENT_URI, (String[])null, (String)null, (String[])null, sortOrder);
        } else {
          cursor = null;
        }

        if(color != null) {
          String whereClause = "color=?";
          String sortOrder = "_id desc";
          cursor = passedActivity.getContentResolver().query(CONTENT_URI, (String[])null, whereClause, selectionArgs, sortOrder);
        }

        if(cursor.moveToFirst()) {
          do {
            int columnIndex = cursor.getColumnIndex("featured");
            String featuredFlag = cursor.getString(columnIndex);

            columnIndex = cursor.getColumnIndex("title");
            String requestTitle = cursor.getString(columnIndex);
            // saveText stores apostrophes as backquotes, and here they are turned back into
            // apostrophes. List strings therefore hold apostrophes while the table holds
            // backquotes, and deleteFromLists and saveText convert again before querying.
            String texter = requestTitle.replace("`", "'");

            columnIndex = cursor.getColumnIndex("text");
            String colorTitleText = cursor.getString(columnIndex).replace("`", "'");
            
            columnIndex = cursor.getColumnIndex("color");
            String userProfileName = cursor.getString(columnIndex);

            columnIndex = cursor.getColumnIndex("edition_date");
            String usernameText = cursor.getString(columnIndex);

            // deleteFromLists and filterSearchResults cut this string at its markers in exactly
            // this order.
            listElementsPreloaded.add(texter + "#`0`#" + colorTitleText + "#`1`#" + userProfileName + "#`2`#" + usernameText + "#`3`#" + featuredFlag);            
          } while(cursor.moveToNext());
          
        }

        cursor.close();
    }
    
    /**
     * The list and title reach ColorListFragment under the keys "categoryList" and "title", so a
     * reader of the arguments must use the same keys.
     */
    public static ColorListFragment newCategoryFragment(String titlesMergedText, ArrayList categoryList) {
      Bundle args = new Bundle();
      args.putStringArrayList("categoryList", categoryList);
      args.putString("title", titlesMergedText);
      ColorListFragment fragment = new ColorListFragment();
      fragment.setArguments(args);
      return fragment;
    }
    
    /**
     * getMarkerFile creates the v0 marker as an empty file before returning it, so delete normally
     * finds a file. Only when delete returns true is the v1 marker created. Both paths lie under
     * the databases folder of the app's data directory, the parent of getFilesDir.
     */
    public static void migrateCheckMarkers(Context context) { //Замена файла-метки версии 0 на файл-метку версии 1.
      String version = "/databases/checks_db_v";
      File removeFile = getMarkerFile(context, version + "0_exists.txt");
      if(removeFile.delete()) {
        removeFile = getMarkerFile(context, version + "1_exists.txt"); // "checks_db_v1_exists.txt"
      }
    }
    
    /**
     * applySelection calls this only for All, Bookmarks and Search. It takes the note string at
     * the adapter position in that list and marks it "y" in allFlags and in every colour flag list
     * that contains it, each at its first equal index.
     */
    private static void updateCircleFlags(NoteViewHolder holder, String fiListTitle, String flag) {
      String selected = null;
      int removeIndex;

      if(Objects.equals(fiListTitle, "All")) {
        String territory = (String)MainActivity.allItems.get(holder.getAdapterPosition());
        selected = territory;
        
        // For All, the bookmark flag is marked too when the note is bookmarked, but only while
        // spareItems is non-empty.
        if(MainActivity.spareItems.size() > 0) {
          if(Objects.equals(flag, "circle") && MainActivity.bookmarkItems.contains(territory)) {
            removeIndex = MainActivity.bookmarkItems.indexOf(territory);
            MainActivity.spareItems.set(removeIndex, "y");
          }
        }
      }

      if(Objects.equals(fiListTitle, "Bookmarks")) {
        selected = (String)MainActivity.bookmarkItems.get(holder.getAdapterPosition());
      }

      if(Objects.equals(fiListTitle, "Search")) {
        selected = (String)SearchResultsActivity.searchResults.get(holder.getAdapterPosition());
      }

      if(MainActivity.allItems.contains(selected)) {
        final int removeIndex1 = MainActivity.allItems.indexOf(selected);
        if(Objects.equals(flag, "circle")) {
            MainActivity.allFlags.set(removeIndex1, "y");
        }
      }

      if(MainActivity.yellowItems.contains(selected)) {
        removeIndex = MainActivity.yellowItems.indexOf(selected);
        if(Objects.equals(flag, "circle")) {
          MainActivity.yellowFlags.set(removeIndex, "y");
        }
      }

      if(MainActivity.redItems.contains(selected)) {
        removeIndex = MainActivity.redItems.indexOf(selected);
        if(Objects.equals(flag, "circle")) {
          MainActivity.redFlags.set(removeIndex, "y");
        }
      }

      if(MainActivity.blueItems.contains(selected)) {
        removeIndex = MainActivity.blueItems.indexOf(selected);
        if(Objects.equals(flag, "circle")) {
          MainActivity.blueFlags.set(removeIndex, "y");
        }
      }

      if(MainActivity.greenItems.contains(selected)) {
        removeIndex = MainActivity.greenItems.indexOf(selected);
        if(Objects.equals(flag, "circle")) {
          MainActivity.greenFlags.set(removeIndex, "y");
        }
      }

    }
    
    /**
     * Compares with Objects.equals, so a null oldValue matches null entries; every equal entry is
     * replaced, not just the first.
     */
    private static void replaceInList(ArrayList list, String oldValue, String newValue) {
      for(int i = 0; i < list.size(); ++i) {
        if(Objects.equals(list.get(i), oldValue)) {
          list.set(i, newValue);
        }
      }

    }
    
    // Создаёт пустой файл по пути относительно каталога приложения и возвращает его.
    private static File getMarkerFile(Context context, String relativePath) {
      // Opening a FileOutputStream creates the file, or truncates an existing one to zero bytes.
      // Closing the buffered wrapper also closes that stream. An IOException, such as one from a
      // missing folder, is ignored and the File is returned anyway.
      File parentDir = context.getFilesDir().getParentFile();
      String filePath = parentDir.getPath() + relativePath;
      File file = new File(filePath);
      try {
        FileOutputStream stream = new FileOutputStream(file);
        new BufferedOutputStream(stream).close();
      } catch(IOException e) {
      }
      return file;
    }
    
    public static void saveText(String featuredValue, String rawTitle, String rawText, String color) { //Переключение флага featured у записи с заданными заголовком, текстом и цветом.
      SQLiteDatabase legacyDatabase = TextsProvider.getDatabase();
      
      String suffix = "n";
      // A featuredValue ending in "n" writes "y" and anything else writes "n"; e.g. a list entry
      // ending in #`3`#n becomes "y".
      if(featuredValue.endsWith("n")) {
        suffix = "y";
      }
      String valueTitle = rawTitle.replace("'", "`");
      String valueText = rawText.replace("'", "`");
      // Only the first matching row is read. Its _id and dates are bound back, so INSERT OR
      // REPLACE overwrites that same row, keeping its dates and changing only featured.
      Cursor cursor = legacyDatabase.rawQuery("SELECT _id, creation_date, edition_date FROM main_texts_db_v1 WHERE title = ? AND text = ? AND color = ?", new String[]{valueTitle, valueText, color});
      long recordId = 0L;
      String creationDate = "";
      String editionDate;
      // With no match, _id 0 and empty dates are bound, so the statement writes a row with _id 0.
      if(cursor.moveToFirst()) {
        recordId = cursor.getLong(0);
        creationDate = cursor.getString(1);
        editionDate = cursor.getString(2);
      } else {
        editionDate = "";
      }

      cursor.close();
      StringBuilder sqlBuilder = new StringBuilder();
      String part = "INSERT OR REPLACE INTO ";
      sqlBuilder.append(part);
      part = "main_texts_db_v1";
      sqlBuilder.append(part);
      part = "(";
      sqlBuilder.append(part);
      part = "_id, ";
      sqlBuilder.append(part);
      part = "featured, ";
      sqlBuilder.append(part);
      part = "title, ";
      sqlBuilder.append(part);
      part = "text, ";
      sqlBuilder.append(part);
      part = "color, ";
      sqlBuilder.append(part);
      part = "creation_date, ";
      sqlBuilder.append(part);
      part = "edition_date";
      sqlBuilder.append(part);
      part = ") VALUES ";
      sqlBuilder.append(part);
      part = "(?1,?2,?3,?4,?5,?6,?7)";
      sqlBuilder.append(part);
      part = ";";
      sqlBuilder.append(part);
      String sql = sqlBuilder.toString();
      
      SQLiteDatabase database = legacyDatabase;
      SQLiteStatement stmt = legacyDatabase.compileStatement(sql);
      // On SQLiteException setTransactionSuccessful is skipped, so endTransaction rolls the write
      // back and the caller gets no error.
      legacyDatabase.beginTransaction();
      
      try {
        stmt.bindLong(1, recordId);
        stmt.bindString(2, suffix);
        stmt.bindString(3, valueTitle);
        stmt.bindString(4, valueText);
        stmt.bindString(5, color);
        stmt.bindString(6, creationDate);
        stmt.bindString(7, editionDate);
        stmt.execute();
        database.setTransactionSuccessful();
      } catch(SQLiteException ignored){
      } finally {
        database.endTransaction();
        stmt.close();
      }
    }
      /**
       * Bit 0 routes each accessor below to ColorDetailActivity statics, and any other value to
       * ColorListFragment statics, so modes 1 to 6 behave alike here.
       */
      public int Bit;
    
    public final String getCategory() {
      switch(Bit) {
        default:
          return ColorListFragment.getElementTitle();
        case 0:
          return ColorDetailActivity.getColorText();
      }
    }
    
    public final String getColor() {
      switch(Bit) {
        default:
          return ColorListFragment.getElementId();
        case 0:
          return ColorDetailActivity.getSharedText();
      }
    }
    
    public final String getHint() {
      switch(Bit) {
        default:
          return ColorListFragment.getElementExtra();
        case 0:
          return ColorDetailActivity.getDisplayText();
      }
    }
    
    public final String getTitle() {
      switch(Bit) {
        default:
          return ColorListFragment.getElementDate();
        case 0:
          return ColorDetailActivity.getColorKey();
      }
    }
    
    public final void applyFilter(String filter) {
      switch(Bit) {
        default:
          ColorListFragment.setElementDate(filter);
          break;
        case 0:
          ColorDetailActivity.setColorKey(filter);
          break;
      }
    }
    
    /**
     * Unlike the two-argument form, any int is stored as given, including values outside 0 to 6,
     * which the accessors treat like 1 to 6.
     */
    public NoteHelper(int Bit) {
      this.Bit = Bit;
    }
    
    // Режимы 1..6 сохраняются, любой другой становится 0.
    public NoteHelper(int Bit, int unused) {
      // The second argument is not read.
      switch(Bit) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
          this.Bit = Bit;
          break;
        default:
          this.Bit = 0;
          break;
      }
    }
  }
