/*
 * Serializes a list of Contact objects into a JSON string of the form {"contacts":[...]}, with one
 * object per contact holding phone_number, first_name, last_name and email.
 */
package com.dalnoren.data.entity.contact;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.dalnoren.domain.entity.Contact;

import java.util.List;

public class ContactJsonMapper {

    private static final String PHONE = "phone_number";

    private static final String FIRST_NAME = "first_name";

    private static final String LAST_NAME = "last_name";

    private static final String EMAIL = "email";

    private static final String CONTACTS = "contacts";

    public static String transformToJson(List<Contact> contacts){
        JsonObject json = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        // Array order follows the iteration order of the given list.
        for(Contact contact: contacts) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(PHONE, contact.getPhoneNumber());
            // A missing first name, last name or email is written as an explicit JSON null rather
            // than dropped, so every object carries all four keys; the same branch repeats for
            // each of the three fields.
            if(contact.getFirstName() != null){
                jsonObject.addProperty(FIRST_NAME, contact.getFirstName());
            }else{
                jsonObject.add(FIRST_NAME, JsonNull.INSTANCE);
            }
            if(contact.getLastName() != null){
                jsonObject.addProperty(LAST_NAME, contact.getLastName());
            }else{
                jsonObject.add(LAST_NAME, JsonNull.INSTANCE);
            }
            if(contact.getEmail() != null){
                jsonObject.addProperty(EMAIL, contact.getEmail());
            }else{
                jsonObject.add(EMAIL, JsonNull.INSTANCE);
            }
            jsonArray.add(jsonObject);
        }

        json.add(CONTACTS, jsonArray);
        // An empty list gives {"contacts":[]}.
        return json.toString();
    }
}
