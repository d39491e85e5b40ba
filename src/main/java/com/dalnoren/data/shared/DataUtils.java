/*
 * Static helpers for the data layer: resolving a content URI to a file path, joining strings into
 * a comma list, and writing text or PNG bitmaps into the cache directory. Others download a file
 * once into app storage, read streams and files into strings, and complete relative server URLs.
 * File creation and downloading log failures and return null instead of throwing. The string
 * readers let their exceptions propagate.
 */
package com.dalnoren.data.shared;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.UUID;

import timber.log.Timber;

public class DataUtils {

    /**
     * Queries the resolver for the URI and reads the DATA column matching its MIME type. A missing
     * cursor, MIME type or column falls back to the URI's own path. The MIME type is round-tripped
     * through its extension, so only types MimeTypeMap knows reach the column lookup.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        ContentResolver cR = context.getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String type = mime.getExtensionFromMimeType(cR.getType(contentUri));
        String result;
        String mimeType = mime.getMimeTypeFromExtension(type);
        Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor != null && mimeType != null && cursor.getColumnCount() > 0) {
            cursor.moveToFirst();
            if (mimeType.startsWith("image")) {
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (idx < 0) {
                    result = contentUri.getPath();
                } else {
                    result = cursor.getString(idx);
                }
            } else if (mimeType.startsWith("video")) {
                int idx = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
                if (idx < 0) {
                    result = contentUri.getPath();
                } else {
                    result = cursor.getString(idx);
                }
            } else {
                // Any type other than image or video is looked up under the images DATA column
                // name.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (columnIndex < 0) {
                    result = contentUri.getPath();
                } else {
                    result = cursor.getString(columnIndex);
                }
            }
            cursor.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }
            result = contentUri.getPath();
        }
        return result;
    }

    /**
     * Joins with commas and no spaces. ["a","b","c"] gives "a,b,c", a single item gives that item,
     * and an empty list gives "".
     */
    public static String createUriParameterFromList(List<String> stringList) {
        String userListToUri;
        if (stringList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            // Stops one short so the last element, appended after the loop, gets no trailing
            // comma.
            for (int i = 0; i < stringList.size() - 1; i++) {
                builder.append(stringList.get(i));
                builder.append(",");
            }
            builder.append(stringList.get(stringList.size() - 1));
            userListToUri = builder.toString();
        } else {
            userListToUri = "";
        }
        return userListToUri;
    }

    /**
     * Names the file with a random UUID, so each call writes a new cache file.
     */
    public static Uri createFile(Context context, String suffix, String data) {
        return createFile(context, UUID.randomUUID().toString(), suffix, data);
    }

    public static Uri createFile(Context context, String suffix, Bitmap data) {
        return createFile(context, UUID.randomUUID().toString(), suffix, data);
    }

    /**
     * Writes the text to name+suffix in the cache directory, replacing any file of that name, and
     * returns a file Uri, or null on I/O error.
     */
    public static Uri createFile(Context context, String name, String suffix, String data) {
        File file = new File(context.getCacheDir(), name + suffix);
        FileWriter out;
        try {
            out = new FileWriter(file);
            out.write(data);
            out.close();
        } catch (IOException e) {
            Timber.w("Unable to put file");
            return null;
        }

        return Uri.fromFile(file);
    }

    public static Uri createFile(Context context, String name, String suffix, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), name + suffix);
        FileOutputStream out;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so the encoder ignores the quality argument of 0.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
            byte[] bitmapdata = bos.toByteArray();
            out = new FileOutputStream(file);
            out.write(bitmapdata);
            out.flush();
            out.close();
        } catch (IOException e) {
            Timber.w("Unable to put file");
            return null;
        }

        return Uri.fromFile(file);
    }


    /**
     * Downloads only when the target under getFilesDir() is absent, so an existing file comes back
     * without network access. pathToSave is appended directly and needs a leading separator, e.g.
     * '/emoji/a.png'.
     */
    public static File downloadFile(Context context, String uriToLoad, String pathToSave) {
        File file = null;
        try {
            String path = context.getFilesDir() + pathToSave;
            file = new File(path);
            if (!file.exists()) {
                URL url = new URL(uriToLoad);
                URLConnection connection = url.openConnection();
                connection.connect();

                InputStream input = new BufferedInputStream(url.openStream(),
                        8192);
                try {
                    // Creates parent directories first so nested pathToSave values can be opened
                    // for writing.
                    file.getParentFile().mkdirs();
                    OutputStream output = new FileOutputStream(path);
                    try {
                        byte data[] = new byte[1024];
                        int count;
                        // Copies in 1 KB chunks until read returns -1 at end of stream.
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }

                        output.flush();
                    } finally {
                        output.close();
                    }
                } catch (Exception e) {
                    // Deletes the partial file, so a failed download is retried next time instead
                    // of looking cached. The rethrow reaches the outer handler, which logs and
                    // returns null.
                    file.delete();
                    throw e;
                } finally {
                    input.close();
                }
                file = new File(path);
            }
        } catch (Exception e) {
            Timber.e(e, "Error downloading file");
            return null;
        }
        return file;
    }

    /**
     * Reads line by line and appends '\n' after each line. A non-empty result therefore always
     * ends with a newline, and CRLF endings become LF. Uses the platform default charset. Closing
     * the reader also closes the given stream.
     */
    public static String convertStreamToString(InputStream is) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    public static String getStringFromFile(String filePath) throws Exception {
        File fl = new File(filePath);
        FileInputStream fin = new FileInputStream(fl);
        String ret = convertStreamToString(fin);
        fin.close();
        return ret;
    }

    public interface OnDownloadFinishListener {
        void onFinish(File resultFile);
    }

    /**
     * A string that parses as a URL comes back unchanged. Anything else, e.g. '/storage/a.png',
     * counts as relative and gets SERVER_URL prefixed.
     */
    public static String getFullUrl(String url) {
        try {
            new URL(url);
        } catch (MalformedURLException e) {
            url = Constants.SERVER_URL + url;
        }
        return url;
    }
}
