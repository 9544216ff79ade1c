/*
 * Turns the first frame from the screenshot virtual display into a JPEG at the task's file path,
 * then tears the capture down. ScreenshotTask installs it as the ImageReader listener. On the
 * first frame it detaches itself and releases the virtual display, writes the image and asks the
 * media scanner to index the file. Last it stops the projection, which runs the onStop callback
 * ScreenshotTask registered to post the notifications.
 */
package com.ralrefen.openlauncher.capture;

import android.graphics.Bitmap;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaScannerConnection;
import android.net.Uri;

import app.base.core.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

class ImageSaver implements ImageReader.OnImageAvailableListener {
    final ScreenshotTask screenshotTask;
    /**
     * Display width and height that the ImageReader was created with, used to size the bitmap.
     */
    final int width;
    final int height;

    ImageSaver(ScreenshotTask screenshotTask, int width, int height) {
        this.screenshotTask = screenshotTask;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        // Detaching the listener and releasing the display first means only this one frame is
        // handled, since no later frame arrives or calls back.
        if (ScreenCapture.imageReader != null) {
            ScreenCapture.imageReader.setOnImageAvailableListener(null, null);
            ScreenCapture.imageReader = null;
        }
        if (ScreenCapture.virtualDisplay != null) {
            ScreenCapture.virtualDisplay.release();
            ScreenCapture.virtualDisplay = null;
        }

        FileOutputStream fos = null;
        Bitmap bitmap = null;
        Image image = null;
        try {
            image = reader.acquireLatestImage();
            if (image != null) {
                Image.Plane[] planes = image.getPlanes();
                ByteBuffer buffer = planes[0].getBuffer();
                int pixelStride = planes[0].getPixelStride();
                int rowStride = planes[0].getRowStride();
                // Bytes each row holds beyond the visible pixels. For example, width 1080,
                // pixelStride 4 and rowStride 4352 give 4352 - 4320 = 32 bytes, so the bitmap is
                // widened by 32 / 4 = 8 pixels to 1088.
                int rowPadding = rowStride - pixelStride * width;

                // create bitmap
                bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                // With the widened width, each bitmap row spans exactly one buffer row, so the
                // copy fills the bitmap without shifting rows.
                bitmap.copyPixelsFromBuffer(buffer);

                fos = new FileOutputStream(screenshotTask.filePath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                Logger.verbose("captured image done: " + screenshotTask.filePath);
            }
        } catch (FileNotFoundException e) {
            // Only a missing or unopenable file is caught here. The finally block still closes the
            // stream, bitmap, image and reader when any exception occurs.
            Logger.exception("onImageAvailable", e);
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException ioe) {
                    Logger.error("error capture screen shot finally: " + ioe.getMessage());
                }
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (image != null) {
                image.close();
            }
            reader.close();
        }

        // The scan runs only when a file was written, so a null frame or a failed save is never
        // indexed.
        if (new File(screenshotTask.filePath).exists())
            MediaScannerConnection.scanFile(screenshotTask.context, new String[]{screenshotTask.filePath}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });

        // Stopping the projection last runs the onStop callback that announces the saved file.
        if (ScreenCapture.mediaProjection != null) {
            ScreenCapture.mediaProjection.stop();
        }
    }
}
