/*
 * Lazily created single instance that opens the PictureSelector library's gallery with a fixed set
 * of options. The chosen media comes back to the calling activity as an activity result with
 * request code CHOOSE_REQUEST.
 */
package com.alvedex.sales.widget;

import android.app.Activity;

import com.alvedex.sales.utiles.SDCardHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectorUtil {
    private PictureSelectorUtil() {
    }

    private static PictureSelectorUtil instance = null;

    /**
     * Creates the instance on first call and returns the same one after that.
     */
    public static PictureSelectorUtil getInstance(){
        if(instance == null) {
            instance = new PictureSelectorUtil();
        }
        return instance;
    }

    /**
     * Each call opens a new selector for act, and the selection is delivered to act's
     * onActivityResult.
     */
    public void initPictureSelector(Activity act){
        // Allows any media type and up to 9 items (minimum 0), shown 4 per row, with the camera
        // entry enabled. Captured photos and compressed copies both go under the SD card base path
        // for act. Crops use a 16:9 ratio and quality 90.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofAll())
                .maxSelectNum(9)
                .minSelectNum(0)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath(SDCardHelper.getSDCardBasePath(act))
                .compress(true)
                .withAspectRatio(16, 9)
                .isGif(true)
                .compressSavePath(SDCardHelper.getSDCardBasePath(act))
                .previewEggs(true)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }
}
