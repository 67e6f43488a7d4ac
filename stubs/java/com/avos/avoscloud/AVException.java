/* Stand-in for the LeanCloud storage SDK com.avos.avoscloud (not served by any registry here): an error of the in-process store, with a code. */
package com.avos.avoscloud;

public class AVException extends Exception {

    /** Codes used by the stand-in (same meanings as the service's). */
    static final int OTHER_CAUSE = -1;
    /**
     * These codes are package-private, unlike the SDK's public constants.
     */
    static final int CONNECTION_FAILED = 100;
    static final int OBJECT_NOT_FOUND = 101;
    static final int SCRIPT_ERROR = 141;
    static final int USER_DOESNT_EXIST = 211;
    static final int INVALID_PHONE_NUMBER = 127;
    static final int INVALID_SMS_CODE = 603;

    private final int code;

    public AVException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
