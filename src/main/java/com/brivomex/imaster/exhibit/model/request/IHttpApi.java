package com.brivomex.imaster.exhibit.model.request;

/**
 * A request the server answers: getCmd() is its command, an API constant.
 */
public interface IHttpApi {

    String getCmd();
}
