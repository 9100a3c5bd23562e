package com.brivomex.imaster.exhibit.widget.info;

/**
 * A field of a form built from the server's field list: what it holds and how it is checked.
 */
public interface IDynamicEditListener {

    /**
     * The value as sent to the server.
     */
    String getContent();

    /**
     * The id behind the value, for fields picked from a list (country, province…); else "".
     */
    String getContentId();

    boolean isRequire();

    /**
     * The message shown when a required field is left empty.
     */
    String getErrorTips();

    /**
     * The server's name of the field.
     */
    String getkeyWord();
}
