package com.quaratec.editing.entity;

import org.litepal.crud.LitePalSupport;

/**
 * Game entry persisted through LitePal; field names are pinyin.
 */
public class YouxiModel extends LitePalSupport {

    public String sysId;
    public String title;
    public String image;
    public String type;
    public String biaoqian;
    public String yunyingshang;
    /**
     * Stored as text, so ordering by score compares strings, not numbers.
     */
    public String score;
    public String renqi;


    public String huamian;
}
