/*
 * Loads every device contact that has a phone number, calling ContactsParser once per row of the
 * contacts provider, and returns them as a list.
 */
package com.dalnoren.data.content_resolver;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.dalnoren.domain.entity.Contact;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MobileStorage {

    private final Context context;

    @Inject
    public MobileStorage(Context context) {
        this.context = context;
    }

    public List<Contact> getContacts() {
        List<Contact> contactList = new ArrayList<>();

        ContentResolver cr = context.getContentResolver();
        // A new parser is made for each call and shares this call's content resolver.
        ContactsParser contactsParser = new ContactsParser(context, cr);
        Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

        try {
            // A null or empty cursor yields an empty list rather than null.
            if (cur != null && cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    Contact contact = contactsParser.parseWithNumber(cur);
                    if (contact != null) {
                        contactList.add(contact);
                    }
                }
            }
        } finally {
            // Closing in finally frees the cursor even when parsing a row throws.
            if (cur != null) {
                cur.close();
            }
        }
        return contactList;
    }
}
