/*
 * Crop-ratio choices: each entry pairs a drawable icon and label with whether the ratio is locked
 * and its X:Y values. getModels builds five entries, the first a free-form option.
 */
package com.quaratec.editing.entity;

import com.quaratec.editing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片裁切比例实体类
 */
public class CropModel {

    private final int icon;
    private final String name;

    private final boolean fixAspectRatio;
    private final int aspectRatioX;
    private final int aspectRatioY;

    /**
     * Both constructors are private and all fields are final, so entries come only from getModels
     * and never change.
     */
    private CropModel(final int icon, final String name, final boolean fixAspectRatio, final int aspectRatioX,
                      final int aspectRatioY) {
        this.icon = icon;
        this.name = name;
        this.fixAspectRatio = fixAspectRatio;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    /**
     * Used for the unlocked option; both aspect values become 0.
     */
    private CropModel(final int icon, final boolean fixAspectRatio, final String name){
        this(icon, name, fixAspectRatio, 0, 0);
    }

    /**
     * 填充数据
     */
    public static List<CropModel> getModels() {
        // A new list is built on each call, so a caller can change it without affecting later
        // calls.
        List<CropModel> list = new ArrayList<>();
        list.add(new CropModel(R.drawable.ic_crop_zy,false,"自定义"));
        list.add(new CropModel(R.drawable.ic_crop_169,"16:9",true, 16, 9 ));
        list.add(new CropModel(R.drawable.ic_crop_916,"9:16", true, 9,16 ));
        // 1:1 is stored as 10:10, which is the same ratio.
        list.add(new CropModel(R.drawable.ic_crop_11, "1:1", true, 10, 10 ));
        list.add(new CropModel(R.drawable.ic_crop_43, "4:3", true, 4, 3) );
        return list;
    }

    public int getAspectRatioX() {
        return aspectRatioX;
    }

    public int getAspectRatioY() {
        return aspectRatioY;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public boolean isFixAspectRatio() {
        return fixAspectRatio;
    }



}
