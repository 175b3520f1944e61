/*
 * Row persisted through LitePal, holding a title and an image string.
 */
package com.quaratec.editing.entity;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport {
    public String title;
    public String image;
}
