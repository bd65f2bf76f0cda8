/*
 * Lets the user pick an avatar, crops it to a square and hands the cropped file to the subclass.
 * onClick shows a two-button dialog whose listeners are built with this picker. The hosting
 * Activity must forward its results to onActivityResult. Results with request code 11 or 21 go to
 * startCrop, and the crop result, which returns with code 31, triggers onImageReady with the crop
 * file.
 */
package com.fenvolin.bus.memodule.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.zt.publicmodule.core.util.FileUtil;
import com.zt.publicmodule.core.util.Md5Utils;

import java.io.File;

public abstract class AvatarPicker implements View.OnClickListener
{
    Context context;
    File captureFile;
    private File cropFile;

    public AvatarPicker(Context context, String cacheDir)
    {
        this.context = context;
        // Both files live in the external cache dir. The capture file is named cacheDir and the
        // crop file is named by the MD5 of cacheDir, so the two get different names.
        captureFile = FileUtil.getFile(new File(context.getExternalCacheDir(), cacheDir).getPath());
        cropFile = FileUtil.getFile(new File(context.getExternalCacheDir(), Md5Utils.md5(cacheDir)).getPath());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Uri uri;
        // Request codes other than 11, 21 and 31 fall through with no action.
        switch (requestCode)
        {
            // 相册
            case 11:
                // resultCode is not checked here, so only a missing Intent stops a gallery result
                // from being cropped.
                if (data == null)
                {
                    return;
                }
                uri = data.getData();
                startCrop(uri);
                break;
            // 拍照
            case 21:
                // The crop starts from captureFile, not from the Intent, so a cancel is the only
                // result that stops it.
                if (resultCode == Activity.RESULT_CANCELED)
                {
                    return;
                }
                uri = Uri.fromFile(captureFile);
                startCrop(uri);
                break;
            // 裁剪
            case 31:
                if (data != null)
                {
                    // The image is read back from cropFile rather than from the Intent, and the
                    // Drawable argument is always null, so onImageReady must work from the File.
                    onImageReady(null, new File(cropFile.getAbsolutePath()));
                }
                break;
        }
    }

    public abstract void onImageReady(Drawable bitmap,File file);
    /**
     * Precondition: context must be an Activity, because the crop screen is launched through a
     * cast to Activity with request code 31.
     */
    public void startCrop(Uri uri)
    {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 180);
        intent.putExtra("outputY", 180);
        // The cropped 180 by 180 JPEG is written to cropFile, which is where case 31 later reads
        // it.
        intent.putExtra("output", Uri.parse("file://" + cropFile.getAbsolutePath()));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        //true为直接返回bitmap，false为返回uri
        intent.putExtra("return-data", false);

        ((Activity) context)
                .startActivityForResult(intent, 31);
    }

    @Override
    public void onClick(View v)
    {
        // Both buttons get listener objects built with this picker, and the title and labels are
        // fixed strings.
        new AlertDialog.Builder(context).setTitle("头像设置")
                .setNegativeButton("相册", new AlbumClickListener(this)).
                        setPositiveButton("拍照", new CameraClickListener(this)).show();

    }
}
