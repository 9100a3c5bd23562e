/*
 * Keeps one contact's name, number and pinyin sort key, set once by the constructor and never
 * changed, since the class has only getters. Null arguments are stored as given.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * One phone contact. pinyin is the name's sort key.
 */
public class PhoneBean {

    private String name;

    private String tel;

    private String pinyin;

    public PhoneBean(String name, String tel, String pinyin) {
        this.name = name;
        this.tel = tel;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getPinyin() {
        return pinyin;
    }
}
