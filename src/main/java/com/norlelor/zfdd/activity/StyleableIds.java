/*
 * Attribute index constants paired with attribute id arrays, where each index names a slot in its
 * array. For example, MovieRecorderView_video_width = 2 reads the third entry of
 * MovieRecorderView. The indexes and the array order must stay in step.
 */
package com.norlelor.zfdd.activity;

public final class StyleableIds {
    public static final int HelloGallery_android_galleryItemBackground = 0;
    public static final int MovieRecorderView_is_open_camera = 0;
    public static final int MovieRecorderView_record_max_time = 1;
    public static final int MovieRecorderView_video_height = 3;
    public static final int MovieRecorderView_video_width = 2;
    public static final int PullToRefresh_adapterViewBackground = 0;
    public static final int PullToRefresh_headerBackground = 1;
    public static final int PullToRefresh_headerTextColor = 2;
    public static final int PullToRefresh_mode = 3;
    /**
     * HelloGallery has a single entry, so its only index is 0.
     */
    public static final int HelloGallery[] = {
        0x101004c
    };
    public static final int MovieRecorderView[] = {
        0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
    };
    public static final int PullToRefresh[] = {
        0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007
    };
}
