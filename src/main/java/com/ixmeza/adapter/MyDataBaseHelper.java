/*
 * Reads category and entry lists from a bundled SQLite database through SQLiteAssetHelper. Each
 * query opens the readable database and maps every row to a ListConstant of two strings. It then
 * closes the cursor and the database and returns the list, which is empty when no row matches.
 */
package com.ixmeza.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class MyDataBaseHelper extends SQLiteAssetHelper {

    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "insurance.csv";

    ListConstant listModel;
    ListTele tollfreno;

    public MyDataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public ArrayList<ListConstant> getCategory() {
        ArrayList<ListConstant> listModels = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();

        // The row id fills the model's id slot and the name fills its name slot. RVAdapter later
        // passes that id on as CategoryID.
        String query = "select _id, category_name from msttitle order by category_name";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                listModel = new ListConstant(
                        cursor.getString(0),
                        cursor.getString(1));
                listModels.add(listModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listModels;
    }

    public ArrayList<ListConstant> getSubCategory(String code) {
        ArrayList<ListConstant> listModels = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();

        // Here the url column fills the id slot, and InsuranceListAdapter opens that value on a
        // tap.
        String query = "select url, name from mstresult where category_id = ? order by name";
        // A null code is bound as the text null, not as SQL NULL, because String.valueOf takes its
        // Object overload for a String.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(code)});
        if (cursor.moveToFirst()) {
            do {
                listModel = new ListConstant(
                        cursor.getString(0),
                        cursor.getString(1));
                listModels.add(listModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listModels;
    }
}
