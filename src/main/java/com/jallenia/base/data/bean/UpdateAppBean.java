/*
 * Holds app update info: a download link, a status code, a version string and an integer version
 * code.
 */
package com.jallenia.base.data.bean;

import unnamed.JsonKey;

public class UpdateAppBean {

    @JsonKey("downloadLink")
    public String downloadLink;

    @JsonKey("status")
    public int status;

    @JsonKey("version")
    public String version;

    @JsonKey("versionCode")
    public int versionCode;

}
