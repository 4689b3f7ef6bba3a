package com.dranetro.common.storage;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Hands files of the app's cache folder to other apps as content:// Uris. It is not exported, so
 * only an app that an intent grants the Uri to can open it, and only for as long as the grant.
 */
public class CacheFileProvider extends ContentProvider {

	/**
	 * The content Uri of the file of that name in the cache folder
	 */
	public static Uri getUri(Context context, String name) {
		return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
				.authority(context.getPackageName() + ".files").appendPath(name).build();
	}

	/**
	 * The file the Uri names, or null when it would lie outside the cache folder
	 */
	private File getFile(Uri uri) {
		String name = uri.getLastPathSegment();
		try {
			File dir = getContext().getCacheDir().getCanonicalFile();
			File f = (name != null) ? new File(dir, name).getCanonicalFile() : null;
			return (f != null && dir.equals(f.getParentFile())) ? f : null;
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		File f = getFile(uri);
		if (f == null) {
			throw new FileNotFoundException(uri.toString());
		}
		return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public String getType(Uri uri) {
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
				MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
		return (type != null) ? type : "application/octet-stream";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
						String sortOrder) {
		File f = getFile(uri);
		if (f == null) {
			return null;
		}
		MatrixCursor cursor = new MatrixCursor(new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE });
		cursor.addRow(new Object[] { f.getName(), f.length() });
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}
}
