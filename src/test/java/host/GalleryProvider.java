package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The host's part: the phone's gallery. Robolectric has no MediaStore provider; this one (authority
 * "media") answers queries of MediaStore's files from a table of a few plain pictures the driver draws
 * into the phone's Pictures folder at start.
 */
public class GalleryProvider extends ContentProvider {
    private final SQLiteDatabase db = SQLiteDatabase.create(null);

    /** draws the pictures and registers the provider */
    public static void register() throws IOException {
        GalleryProvider gallery = Robolectric.buildContentProvider(GalleryProvider.class).create(MediaStore.AUTHORITY).get();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int i = 0; i < colors.length; i++) {
            Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(colors[i]);
            Paint paint = new Paint();
            paint.setTextSize(120);
            canvas.drawText("IMG " + (i + 1), 160, 280, paint);
            File file = new File(dir, "IMG_" + (i + 1) + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Files.FileColumns.DATA, file.getPath());
            values.put(MediaStore.Files.FileColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.Files.FileColumns.SIZE, file.length());
            values.put(MediaStore.Files.FileColumns.DATE_MODIFIED, i);
            gallery.db.insert("files", null, values);
        }
    }

    @Override
    public boolean onCreate() {
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, _size INTEGER,"
                + " duration INTEGER, date_modified INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
