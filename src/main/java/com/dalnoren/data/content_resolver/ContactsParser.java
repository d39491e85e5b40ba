/*
 * Turns rows of the Android contacts provider into Contact objects, and also builds a Contact from
 * raw vCard text. For a cursor row, parse reads the id and display name and fetches the exported
 * vCard by lookup key. It then runs separate queries for the email and the phone numbers, and
 * copies the contact photo into the app cache directory, keeping a file URI for it.
 * parseWithNumber wraps parse and skips rows with no phone number, while the static parse works on
 * a vCard string alone and does not query the provider.
 */
package com.dalnoren.data.content_resolver;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalnoren.domain.entity.Contact;

import ezvcard.Ezvcard;
import ezvcard.VCard;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import timber.log.Timber;

public class ContactsParser {

    private ContentResolver contentResolver;
    private Context context;


    public ContactsParser(Context context, ContentResolver contentResolver) {
        this.context = context;
        this.contentResolver = contentResolver;
    }

    /**
     * Reads the contact's vCard through the provider's vCard URI for the row's lookup key, so the
     * cursor must already be positioned on a row. Returns null when the descriptor cannot be
     * opened or reading fails, and logs a warning in that case.
     */
    @Nullable
    public String getVCard(@NonNull Cursor cur) {
        String vCard = null;
        String lookupKey = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);
        AssetFileDescriptor fd;
        try {
            fd = contentResolver.openAssetFileDescriptor(uri, "r");
            if (fd != null) {
                FileInputStream fis = fd.createInputStream();
                try {
                    byte[] buf = new byte[1024];
                    int numRead;
                    StringBuilder sb = new StringBuilder();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                    // Copies the stream in 1024-byte chunks until read returns -1, so a vCard of
                    // any length is read whole.
                    while ((numRead = fis.read(buf)) >= 0) {
                        bytes.write(buf, 0, numRead);
                    }
                    // The bytes are decoded with the platform default charset before the trailing
                    // newline is added.
                    sb.append(new String(bytes.toByteArray()));
                    sb.append("\n");

                    vCard = sb.toString();
                } finally {
                    // Closing in finally releases the stream and descriptor even when reading
                    // throws; the exception then reaches the catch blocks below.
                    fis.close();
                    fd.close();
                }
            } else {
                Timber.w("Unable to open file descriptor");
            }
        } catch (FileNotFoundException e) {
            Timber.w(e, "Contact file not found");
        } catch (IOException e) {
            Timber.w(e, "Unable to read contact file");
        }

        return vCard;
    }

    /**
     * Returns null for rows whose HAS_PHONE_NUMBER value parses to zero, so callers must filter
     * out nulls.
     */
    public Contact parseWithNumber(Cursor cur) {
        if (Integer.parseInt(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
            return parse(cur);
        }

        return null;
    }

    /**
     * Builds a Contact from the current cursor row, which must have _ID, LOOKUP_KEY and
     * DISPLAY_NAME columns. A missing email, photo or phone number leaves that field null.
     */
    public Contact parse(Cursor cur) {
        String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
        String vCard = getVCard(cur);
        String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));


        String firstName = null;
        String lastName = name;
        // Splits at the first space only. "Ann Lee Smith" gives first name "Ann" and last name
        // "Lee Smith", while a single word such as "Ann" leaves the first name null and puts the
        // whole name in the last name.
        if (name.contains(" ")) {
            firstName = name.substring(0, name.indexOf(" "));
            lastName = name.substring(name.indexOf(" ") + 1, name.length());
        }
        String email = null;
        Cursor emailCur = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{id}, null);
        if (emailCur != null) {
            // Only the first email row is used, and any further addresses are ignored.
            if (emailCur.moveToNext()) {
                email = emailCur.getString(
                        emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
            }
            emailCur.close();
        }

        String avatarUri = null;
        InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(contentResolver,
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.valueOf(id)));
        if (inputStream != null) {
            try {
                byte[] buf = new byte[inputStream.available()];
                inputStream.read(buf);
                // A random UUID file name keeps each copied photo from overwriting another one in
                // the cache directory.
                File outputFile = new File(context.getCacheDir().getAbsolutePath(), UUID.randomUUID().toString());
                OutputStream outputStream = new FileOutputStream(outputFile);
                outputStream.write(buf);
                outputStream.flush();
                outputStream.close();
                inputStream.close();
                avatarUri = Uri.fromFile(outputFile).toString();
            } catch (IOException e) {
                Timber.e(e, "An error has occured while getting contact photo");
                e.printStackTrace();
            }
        }


        String phoneNumber = null;
        Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{id}, null);
        if (phoneCursor != null) {
            // Every phone row overwrites phoneNumber, so the number kept is the one from the last
            // row.
            while (phoneCursor.moveToNext()) {
                // NORMALIZED_NUMBER exists only from API 16 onward. Older devices use the raw
                // number with spaces removed, so "12 34 56" becomes "123456".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER));
                } else {
                    phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll(" ", "");
                }
            }
            phoneCursor.close();
        }
        return new Contact(firstName, lastName, phoneNumber, email, avatarUri, vCard);
    }


    /**
     * Parses only the first vCard in the text. The given and family names, the first phone, the
     * first email and the first photo URL are copied when present, and the original text is kept
     * as the contact's vCard.
     */
    public static Contact parse(String vCardStr) {
        VCard vCard = Ezvcard.parse(vCardStr).first();
        Contact contact = new Contact();
        if (vCard.getStructuredName() != null) {
            contact.setFirstName(vCard.getStructuredName().getGiven());
            contact.setLastName(vCard.getStructuredName().getFamily());
        }

        if (vCard.getTelephoneNumbers() != null && vCard.getTelephoneNumbers().size() > 0) {
            contact.setPhoneNumber(vCard.getTelephoneNumbers().get(0).getText());
        }

        if (vCard.getEmails() != null && vCard.getEmails().size() > 0) {
            contact.setEmail(vCard.getEmails().get(0).getValue());
        }

        if (vCard.getPhotos() != null && vCard.getPhotos().size() > 0) {
            contact.setAvatarUri(vCard.getPhotos().get(0).getUrl());
        }

        contact.setVCard(vCardStr);

        return contact;
    }
}
