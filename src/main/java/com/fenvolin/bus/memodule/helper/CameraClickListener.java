package com.fenvolin.bus.memodule.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Takes a photo into the picker's capture file; the result comes back under request code 21.
 */
class CameraClickListener implements DialogInterface.OnClickListener {
    final AvatarPicker picker;

    CameraClickListener(AvatarPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picker.captureFile));
        ((Activity) picker.context).startActivityForResult(intent, 21);
    }
}
