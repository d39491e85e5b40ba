/*
 * Lists the message attachment kinds, each tied to the type string the server sends, and resolves
 * those strings back to constants.
 */
package com.dalnoren.data.entity.message;

public enum AttachmentType {

    ATTACHMENT_PHOTO("Attachment.Photo"),
    ATTACHMENT_LOCATION("Attachment.Location"),
    ATTACHMENT_VIDEO("Attachment.Video"),
    ATTACHMENT_RECORDING("Attachment.Recording"),
    ATTACHMENT_CONTACT("Attachment.Contact");

    public final String text;

    AttachmentType(String text) {
        this.text = text;
    }

    /**
     * Scans the constants in declaration order for an exact, case-sensitive match; a null or
     * unknown string matches none and throws a RuntimeException.
     */
    public static AttachmentType getTypeFromString(final String type) {

        for (AttachmentType attachmentType : AttachmentType.values()) {
            if (attachmentType.text.equals(type)) {
                return attachmentType;
            }
        }

        throw new RuntimeException("Attachment type not found");
    }

}
