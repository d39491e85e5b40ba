/*
 * Checked Throwable holding a permission name. ErrorMessageFactory maps it to the needs-permission
 * text.
 */
package com.dalnoren.presentation.shared.exception;

public class NeedPermissionException extends Throwable {

    private String permission;

    public NeedPermissionException(String permission) {
        this.permission = permission;
    }
}
