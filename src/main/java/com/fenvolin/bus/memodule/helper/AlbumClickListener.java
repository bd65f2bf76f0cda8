package com.fenvolin.bus.memodule.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Picks a picture from the album; the result comes back under request code 11.
 */
class AlbumClickListener implements DialogInterface.OnClickListener {
    final AvatarPicker picker;

    AlbumClickListener(AvatarPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        ((Activity) picker.context).startActivityForResult(intent, 11);
    }
}
