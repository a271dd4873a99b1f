package com.alvedex.sales.utiles;

import com.alvedex.sales.net.entity.CarOrderImageInfo;
import com.alvedex.sales.net.entity.ImageInfo;

import java.util.ArrayList;

/**
 * Converts order images into the ImageInfo shape the image adapters show.
 */
public class ListUtils {

    /** Each image is copied through its JSON form, so the fields both shapes share (id, url) carry over. */
    public static ArrayList<ImageInfo> mapCarOrderImageInfoList(ArrayList<CarOrderImageInfo> list) {
        ArrayList<ImageInfo> result = new ArrayList<>();
        if (list != null) {
            for (CarOrderImageInfo info : list) {
                result.add(JsonUtil.fromJson(JsonUtil.toString(info), ImageInfo.class));
            }
        }
        return result;
    }
}
