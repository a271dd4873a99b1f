/*
 * Bottom dialog offering three choices: pick from the album, take a photo, or cancel. Taps arrive
 * through ButterKnife @OnClick bindings. Each choice calls the matching method of an optional
 * OnPicturePickerListener, and every choice closes the dialog.
 */
package com.alvedex.sales.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.OnClick;

import com.alvedex.sales.R;

public class PictureDialog extends BottomDialog {
    public PictureDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The listener may be unset; the dialog then simply closes.
     */
    @OnClick(R.id.take_albums)
    void takeAlbum() {
        if (listener != null) {
            listener.takeByAlbum();
        }
        dismiss();
    }

    public void setOnPicturePickerListener(OnPicturePickerListener onPicturePickerListener)
    {
        this.listener = onPicturePickerListener;
    }

    /**
     * Like takeAlbum, this calls the listener only if one is set and always dismisses.
     */
    @OnClick(R.id.take_photo)
    void takePhotoes() {
        if (listener != null) {
            listener.takeByCamera();
        }
        dismiss();
    }

    @OnClick(R.id.tv_cancel)
    void close() {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.choose_pic_pop_layout;
    }

    private OnPicturePickerListener listener;
    public interface OnPicturePickerListener{
        void takeByAlbum();
        void takeByCamera();
    }
}
