/*
 * Holds one ad creative: exposure and click report URLs, landing and image URLs, a title, a
 * description, and an id.
 */
package com.jallenia.base.data.bean;

import unnamed.JsonKey;

public class TuiaAdBean {

    @JsonKey("reportExposureUrl")
    public String reportExposureUrl;

    @JsonKey("reportClickUrl")
    public String reportClickUrl;

    @JsonKey("activityUrl")
    public String activityUrl;

    @JsonKey("imageUrl")
    public String imageUrl;

    @JsonKey("extTitle")
    public String extTitle;

    @JsonKey("extDesc")
    public String extDesc;

    /**
     * sckId is a boxed Long, so it stays null when unassigned.
     */
    @JsonKey("sckId")
    public Long sckId;

}
