/*
 * One function of a package: functionCode identifies it, while functionName and functionIcon are
 * what is shown for it.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * One function (privilege) of a membership package.
 */
public class FunctionList {

    private String functionCode;

    private String functionName;

    private String functionIcon;

    public String getFunctionCode() {
        return functionCode;
    }

    public String getFunctionName() {
        return functionName;
    }

    public String getFunctionIcon() {
        return functionIcon;
    }
}
