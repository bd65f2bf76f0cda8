/*
 * Downloads the image at imageUrl over HttpURLConnection, decodes the response with BitmapFactory,
 * then has the owning LunchImageService send a broadcast carrying the URL. It then disconnects and
 * closes the stream, and stops that service. Any failure during loading is ignored.
 */
package com.fenvolin.bus.homemodule.service;

import android.content.Intent;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// 任务，网络加载图片。
class ImageLoadTask implements Runnable {
    final LunchImageService service;
    final String imageUrl;

    ImageLoadTask(LunchImageService service, String imageUrl) {
        this.service = service;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        HttpURLConnection urlConn = null;
        InputStream in = null;
        try {
            //得到url
            URL url = new URL(imageUrl);
            //得到connection对象
            urlConn = (HttpURLConnection) url.openConnection();
            //设置输入流
            urlConn.setDoInput(true);

            urlConn.connect();
            in = urlConn.getInputStream();
            // The decoded Bitmap is not kept: the broadcast below carries only the URL string,
            // under the extra key "bitmap".
            BitmapFactory.decodeStream(in);
            Intent intent = new Intent("com.edcsc.wbus.flash.img");
            intent.putExtra("bitmap", imageUrl);
            service.sendBroadcast(intent);
        } catch (Exception e) {
            // 加载失败时忽略
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
            if (in != null) {
                try {
                    in.close();
                    // stopSelf runs only when a stream was opened and then closed without
                    // IOException.
                    service.stopSelf();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
