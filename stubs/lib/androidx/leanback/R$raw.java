/*
 * Stand-in for androidx.leanback.R$raw, into which R8 merged Room's
 * androidx.room.util.CursorUtil.getColumnIndexOrThrow as m(cursor, column); the first commit's read
 * callables call it under that name. As leanback's R.raw it keeps the app R's raw ids (leanback's
 * SearchBar reads them), so build-android.sh writes no R.raw for leanback while this file exists.
 */
package androidx.leanback;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public class R$raw extends com.rediflixlive.R.raw {

    /** CursorUtil.getColumnIndexOrThrow(cursor, column). */
    public static int m(Cursor cursor, String column) {
        return CursorUtil.getColumnIndexOrThrow(cursor, column);
    }
}
