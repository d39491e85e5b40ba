/*
 * Static helpers for camera and gallery capture. Some create empty files under the app's internal
 * images or videos directory and return file Uris for them. Others build one explicit intent for
 * each activity that can capture or pick images. There is also resizing through Glide into a
 * FileTarget and video thumbnails from a content Uri. The camera intents turn a file Uri into a
 * FileProvider content Uri under the fixed authority from getAuthority, so Uris from the image
 * helpers are their expected input. The file helpers log and return null rather than throw when a
 * directory or file cannot be created.
 */
package com.dalnoren.presentation.shared.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalnoren.presentation.shared.utils.image.FileTarget;

import hugo.weaving.DebugLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import timber.log.Timber;

public class MediaUtils {
   /**
    * Delegates with a null name, so a fresh UUID-prefixed .jpg is created.
    */
   public static Uri getCaptureJpgImageUri(Context context) {
      return getCaptureJpgImageUri(context, null);
   }

   /**
    * With filename "avatar" the file is images/avatar.jpg under filesDir; an existing file is
    * kept, so repeated calls with one name return the same Uri.
    */
   public static Uri getCaptureJpgImageUri(Context context, @Nullable String filename) {
      Uri photoUri = null;
      File file;

      try {
         // The directory is made on first use; if mkdirs fails, null is returned and no file is
         // created.
         File dirs = new File(context.getFilesDir() + "/images/");
         if (!dirs.exists()) {
            final boolean ret = dirs.mkdirs();
            if (!ret) {
               Timber.e("Cannot create parent directories");
               return photoUri;
            }
         }

         if (filename == null) {
            // createTempFile inserts generated characters between the UUID prefix and ".jpg", so
            // each call gets a new file.
            file = File.createTempFile(UUID.randomUUID().toString(), ".jpg", dirs);
         } else {
            file = new File(dirs, filename + ".jpg");

            if (!file.exists()) {
               // Existence was checked just before, so false here means the file could not be
               // created.
               final boolean ret = file.createNewFile();
               if (!ret) {
                  Timber.e("Cannot create temp file");
                  return photoUri;
               }
            }
         }
      } catch (IOException e) {
         Timber.e(e, "An I/O error has occured while creating temp file");
         return photoUri;
      }

      photoUri = Uri.fromFile(file);

      return photoUri;
   }


   /**
    * Differs from getCaptureJpgImageUri only in using a given filename verbatim, with no ".jpg"
    * appended; a null name still yields a UUID-prefixed .jpg.
    */
   public static Uri getCaptureImageUri(Context context, @Nullable String filename) {
      Uri photoUri = null;
      File file;

      try {
         File dirs = new File(context.getFilesDir() + "/images/");
         if (!dirs.exists()) {
            final boolean ret = dirs.mkdirs();
            if (!ret) {
               Timber.e("Cannot create parent directories");
               return photoUri;
            }
         }

         if (filename == null) {
            file = File.createTempFile(UUID.randomUUID().toString(), ".jpg", dirs);
         } else {
            file = new File(dirs, filename);

            if (!file.exists()) {
               final boolean ret = file.createNewFile();
               if (!ret) {
                  Timber.e("Cannot create temp file");
                  return photoUri;
               }
            }
         }
      } catch (IOException e) {
         Timber.e(e, "An I/O error has occured while creating temp file");
         return photoUri;
      }

      photoUri = Uri.fromFile(file);

      return photoUri;
   }

   /**
    * Always creates a new file: filename is only a prefix, so two calls with "clip" give two
    * distinct .mp4 files. A prefix shorter than three characters makes createTempFile throw
    * IllegalArgumentException, which this catch does not handle.
    */
   public static Uri getCaptureMp4VideoUri(Context context, String filename) {
      File captureFile;
      Uri photoUri = null;
      try {
         File dirs = new File(context.getFilesDir() + "/videos/");
         if (!dirs.exists()) {
            // The mkdirs result is not checked; a missing directory then surfaces as an
            // IOException from createTempFile and null is returned.
            dirs.mkdirs();
         }

         captureFile = File.createTempFile(filename, ".mp4", dirs);
      } catch (IOException e) {
         Timber.w(e, "An error has occured while creating temp file");
         return photoUri;
      }

      // A null Uri is returned if the created file is not found on disk.
      if (!captureFile.exists()) {
         Timber.w("File for capturing video doesn't exist");
      } else {
         photoUri = Uri.fromFile(captureFile);
      }

      return photoUri;
   }

   /**
    * Same steps as getCaptureMp4VideoUri: filename is a prefix and a new .mp4 is created on every
    * call.
    */
   public static Uri getCaptureVideoUri(Context context, String filename) {
      File captureFile;
      Uri photoUri = null;
      try {
         File dirs = new File(context.getFilesDir() + "/videos/");
         if (!dirs.exists()) {
            dirs.mkdirs();
         }

         captureFile = File.createTempFile(filename, ".mp4", dirs);
      } catch (IOException e) {
         Timber.w(e, "An error has occured while creating temp file");
         return photoUri;
      }

      if (!captureFile.exists()) {
         Timber.w("File for capturing video doesn't exist");
      } else {
         photoUri = Uri.fromFile(captureFile);
      }

      return photoUri;
   }




   //Helper method to create Intent for capture
   public static Collection<? extends Intent> getCameraIntents(Context context, PackageManager packageManager, @NonNull Uri url) {
      // The output Uri is required; a null url fails here before any intent is built.
      Utils.requireNonNull(url);

      List<Intent> allIntents = new ArrayList<>();
      Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      // One intent per matching activity, so the result is empty when no camera app is installed.
      List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);

      for (ResolveInfo res : listCam) {
         Intent intent = new Intent(captureIntent);
         intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
         intent.setPackage(res.activityInfo.packageName);


         // url must be a file Uri whose path lies where the FileProvider exposes files; otherwise
         // getUriForFile throws IllegalArgumentException.
         intent.putExtra(MediaStore.EXTRA_OUTPUT,
                 FileProvider.getUriForFile(context, MediaUtils.getAuthority(context), new File(url.getPath())));

         // These grants let the chosen camera app write the photo through the content Uri.
         intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

         allIntents.add(intent);
      }

      return allIntents;
   }


   //Helper method to create Intent for gallery
   public static Collection<? extends Intent> getGalleryIntents(PackageManager packageManager) {
      List<Intent> allIntents = new ArrayList<>();
      Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
      // The MIME filter both narrows the activities queried and is copied into each per-activity
      // intent.
      galleryIntent.setType("image/*");
      List<ResolveInfo> listGallery = packageManager.queryIntentActivities(galleryIntent, 0);
      for (ResolveInfo res : listGallery) {
         Intent intent = new Intent(galleryIntent);
         intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
         intent.setPackage(res.activityInfo.packageName);
         allIntents.add(intent);
      }

      return allIntents;
   }


   //Picks the documents UI intent as the main one, falling back to the last intent
   public static Intent pickIntent(List<Intent> allIntents) {
      // The list must be non-empty, since an empty one makes index -1 throw. Every intent needs a
      // component, as the two builders above set, or getComponent() is null.
      Intent mainIntent = allIntents.get(allIntents.size() - 1);
      for (Intent intent : allIntents) {
         if (intent.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
            mainIntent = intent;
            break;
         }
      }

      return mainIntent;
   }

   @DebugLog
   public static void resizeImage(Uri uriFrom, Uri resizePath, int newWidth, int newHeight, Context context, FileTarget.OnFinished onFinished) {
      // Shorthand for JPEG output at quality 70 with center crop.
      resizeImage(uriFrom, resizePath, newWidth, newHeight, Bitmap.CompressFormat.JPEG, 70, context, true, onFinished);
   }

   public static void resizeImage(Uri uriFrom, Uri resizePath, int width, int height, Bitmap.CompressFormat format, int compressionQuality, Context context, boolean centerCrop, FileTarget.OnFinished onFinished) {
      // Both Glide caches are skipped, so each call decodes uriFrom anew instead of reusing an
      // earlier result.
      BitmapRequestBuilder builder = Glide.with(context)
              .load(uriFrom)
              .asBitmap()
              .diskCacheStrategy(DiskCacheStrategy.NONE)
              .skipMemoryCache(true);

      if (centerCrop) {
         builder = builder.centerCrop();
      } else {
         builder = builder.fitCenter();
      }

      // FileTarget receives the decoded bitmap along with the destination, size, format, quality
      // and callback; Glide loads asynchronously, so this returns before the result is ready.
      builder.into(new FileTarget(resizePath, width, height, format, compressionQuality, context, onFinished));
   }

   @DebugLog
   public static void resizeImage(Uri uriFrom, Uri resizePath, int newWidth, int newHeight, Bitmap.CompressFormat format, boolean centerCrop, Context context, FileTarget.OnFinished onFinished) {
      // Same as the nine-argument form with quality fixed at 70.
      resizeImage(uriFrom, resizePath, newWidth, newHeight, format, 70, context, centerCrop, onFinished);
   }


   public static String getAuthority(Context context) {
      // Used for the FileProvider Uris in getCameraIntents, so it has to match the authority of
      // the provider declared for the app.
      return "com.dalnoren.Dalnoren.provider";
   }

   public static Bitmap createVideoThumbnail(Context context, Uri uri) {

      // The DATA column yields the file path, which ThumbnailUtils needs instead of a content Uri.
      String[] filePathColumn = {MediaStore.Images.Media.DATA};

      Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
      String picturePath;
      try {
         // Only the first row is read; the cursor is closed in finally even if reading fails.
         cursor.moveToFirst();

         int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
         picturePath = cursor.getString(columnIndex);
      } finally {
         cursor.close();
      }

      // ThumbnailUtils returns null when no frame can be extracted from the file.
      return ThumbnailUtils.createVideoThumbnail(picturePath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
   }

}
