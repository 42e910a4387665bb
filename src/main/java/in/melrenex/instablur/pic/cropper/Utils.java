package in.melrenex.instablur.pic.cropper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class Utils {

    /** The file behind a file: URI, or the one a content: URI's provider names in its DATA column. */
    public static File getFileFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst())
                    return new File(cursor.getString(0));
            }
            return null;
        }
        return new File(uri.getPath());
    }
}
