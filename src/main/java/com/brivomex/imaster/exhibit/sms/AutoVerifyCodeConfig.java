/*
 * An immutable config made through its nested builder, which copies the builder's current fields
 * at build(), so later builder changes do not touch a built config. setRequestCode and setSmsSign
 * are aliases that set the same fields as setType and setSign. Fields left unset come out as 0 for
 * type and null for sign and keyword.
 */
package com.brivomex.imaster.exhibit.sms;

/**
 * Which incoming SMS carry a login code: those signed sign (e.g. "【…】") that contain keyword. type
 * is the request code under which reading SMS is asked for.
 */
public class AutoVerifyCodeConfig {

    private final int type;
    private final String sign;
    private final String keyword;

    private AutoVerifyCodeConfig(AutoVerifyCodeConfigBuilder builder) {
        this.type = builder.type;
        this.sign = builder.sign;
        this.keyword = builder.keyword;
    }

    public int getType() {
        return type;
    }

    public String getSign() {
        return sign;
    }

    public String getKeyword() {
        return keyword;
    }

    public static class AutoVerifyCodeConfigBuilder {
        private int type;
        private String sign;
        private String keyword;

        public AutoVerifyCodeConfigBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public AutoVerifyCodeConfigBuilder setRequestCode(int requestCode) {
            return setType(requestCode);
        }

        public AutoVerifyCodeConfigBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public AutoVerifyCodeConfigBuilder setSmsSign(String sign) {
            return setSign(sign);
        }

        public AutoVerifyCodeConfigBuilder setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public AutoVerifyCodeConfig build() {
            return new AutoVerifyCodeConfig(this);
        }
    }
}
