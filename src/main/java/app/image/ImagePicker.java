/*
 * Turns activity results into a cropped image path. onActivityResult dispatches on the request
 * code; cropCurrentImage launches a crop activity with request code 1006 and keeps its output file
 * in cropOutput; the 1006 result then hands that file to notifyResult. A picked Uri that cannot be
 * resolved to a file path is first copied into a new image file by a CopyTask on a background
 * thread, and resolveAndCrop then resumes on the main thread. notifyResult recompresses files
 * above 500 KB as JPEG on the shared executor and calls the callback on the main thread. The
 * fields activity, imageFile, cropOutput and errorCode are shared across these steps, so each
 * result depends on an earlier step having set them.
 */
package app.image;

import app.http.AppUtils2;
import app.thread.HandlerHolder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;

/**
 * Turns an activity result into a cropped, size-reduced image file. The result is delivered with
 * errorCode through the callback.
 */
public class ImagePicker {
    /**
     * Used to create files, look up paths and launch the crop; the pick, crop and save steps skip
     * their work when it is null.
     */
    public Activity activity;
    /**
     * File that launchCropIntent told the crop to write to; read back when request 1006 returns.
     */
    public File cropOutput;
    /**
     * Image to crop next; set from the picked path or the copied file, and replaced by the crop
     * output on 1006.
     */
    public File imageFile;
    public ResultCallback callback;
    /**
     * Sent to the callback with every result: set to -1 for request 1004 and to -2 when the image
     * came from a picked Uri, otherwise left unchanged.
     */
    public int errorCode;

    /**
     * Receives the final path, or null on failure, together with the current errorCode.
     */
    public interface ResultCallback {
        void onImagePicked(String path, int errorCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK (-1) is handled; any other result code, such as a cancelled pick or crop,
        // is ignored and the callback is not called.
        if (resultCode == -1) {
            switch (requestCode) {
                // Request 1004 crops whatever imageFile already holds; nothing in this branch sets
                // it.
                case 1004:
                    this.errorCode = -1;
                    cropCurrentImage();
                    return;
                case 1005:
                    if (data != null && this.activity != null) {
                        Uri originalUri = data.getData();
                        // If the Uri resolves to a file path the image is cropped from that path;
                        // otherwise its bytes are copied into a new file first.
                        final String filePath = AppUtils2.getFilePath(this.activity, originalUri);
                        if (TextUtils.isEmpty(filePath)) {
                            if (this.activity != null && data.getData() != null) {
                                try {
                                    // Creates an empty target file, opens the Uri's stream and
                                    // copies off the main thread; the CopyTask then calls
                                    // resolveAndCrop, which sets errorCode and starts the crop.
                                    File imgFile = AppUtils2.createImageFile(this.activity);
                                    imgFile.createNewFile();
                                    InputStream input = this.activity.getContentResolver().openInputStream(data.getData());
                                    HandlerHolder.runInBackground(new CopyTask(this, input, new FileOutputStream(imgFile), imgFile));
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Reached when the copy could not be started; the callback gets null
                            // with the previous errorCode.
                            notifyResult(null);
                            return;
                        }
                        // Same errorCode value that resolveAndCrop uses for a copied Uri.
                        this.errorCode = -2;
                        this.imageFile = new File(filePath);
                        cropCurrentImage();
                        return;
                    }
                    return;
                // The crop intent was given cropOutput as its output, so whether that file now
                // exists as a regular file decides between success and a null result.
                case 1006:
                    if (this.cropOutput != null) {
                        this.imageFile = this.cropOutput;
                        if (this.imageFile == null || !this.imageFile.exists() || !this.imageFile.isFile()) {
                            notifyResult(null);
                            return;
                        } else {
                            notifyResult(this.imageFile);
                            return;
                        }
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * A null image is reported at once on the calling thread. Otherwise the size check and
     * optional compression run on HandlerHolder.executor and the callback is posted to the main
     * thread; when that executor is null, nothing is delivered.
     */
    public final void notifyResult(final File image) {
        if (this.callback != null) {
            if (image == null) {
                this.callback.onImagePicked(null, this.errorCode);
                return;
            }
            Runnable saveTask = new Runnable() {
                @Override
                public void run() {
                    if (image != null && ImagePicker.this.activity != null) {
                        String path = image.getAbsolutePath();
                        final Activity context = ImagePicker.this.activity;
                        // Size in KB, e.g. 819200 bytes gives 800.0.
                        float currentLength = ((float) AppUtils2.getFileSize(path)) / 1024.0f;
                        String preSizeLog = "compress pre size:" + currentLength;
                        double sizeKb = currentLength;
                        Double.isNaN(sizeKb);
                        // Files up to 500 KB (within a 0.005 tolerance) pass through unchanged; an
                        // 800 KB file fails this test and is recompressed.
                        boolean reachWant = sizeKb - 500.0d <= 0.005d;
                        if (!reachWant && context != null) {
                            BitmapFactory.Options opts = new BitmapFactory.Options();
                            // RGB_565 uses 2 bytes per pixel instead of 4, halving the memory of
                            // the decoded bitmap.
                            opts.inPreferredConfig = Bitmap.Config.RGB_565;
                            Bitmap src = BitmapFactory.decodeFile(path, opts);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            if (src != null) {
                                // JPEG at quality 90; if decoding failed the buffer stays empty,
                                // no file is written below, and the original path is kept.
                                src.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                            }
                            // Any existing file at the new target is deleted so that createNewFile
                            // can succeed.
                            File compressTo = AppUtils2.createImageFile(context);
                            try {
                                if (compressTo.exists()) {
                                    compressTo.delete();
                                }
                                if (src != null && compressTo.createNewFile()) {
                                    FileOutputStream out = new FileOutputStream(compressTo);
                                    try {
                                        baos.writeTo(out);
                                    } finally {
                                        out.close();
                                    }
                                    baos.close();
                                    String compressedPath = compressTo.getAbsolutePath();
                                    float compressedLength = ((float) AppUtils2.getFileSize(compressedPath)) / 1024.0f;
                                    // E.g. 300 KB / 800 KB gives 0.375, so the result switches to
                                    // the compressed copy.
                                    float radio = compressedLength / currentLength;
                                    String afterSizeLog = "compress after size:" + compressedLength + ", radio:" + radio;
                                    // keep the compressed copy only if it is actually smaller
                                    if (!(radio >= 1.0f)) {
                                        path = compressedPath;
                                    }
                                }
                            } catch (Exception e) {
                                // Any I/O failure leaves path pointing at the original file.
                                e.printStackTrace();
                            }
                        }
                        // Copied into a final local so the main-thread runnable can read it.
                        final String resultPath = path;
                        HandlerHolder.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // The callback field is read when this runs on the main thread,
                                // not when the save began; an empty path delivers nothing.
                                if (ImagePicker.this.callback != null && !TextUtils.isEmpty(resultPath)) {
                                    ImagePicker.this.callback.onImagePicked(resultPath, ImagePicker.this.errorCode);
                                }
                            }
                        });
                    }
                }
            };

            ExecutorService executorService = HandlerHolder.executor;
            if (executorService != null) {
                executorService.submit(saveTask);
            }
        }
    }

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Needs an existing imageFile and an activity. The crop targets 512x341, a 3:2 ratio (512/341
     * ≈ 1.50), and its result comes back as request 1006. Exceptions from path lookup or launching
     * are logged and leave cropOutput unchanged.
     */
    public final void cropCurrentImage() {
        try {
            if (!(this.imageFile == null || !this.imageFile.exists() || this.activity == null)) {
                this.cropOutput = launchCropIntent(this.activity, Uri.fromFile(this.imageFile), 1006, 512, 341);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a crop intent for the image behind uri and starts it for reqCode, returning the new
     * file the crop is told to write to. Returns null when activity or uri is null, and still
     * returns the file when no crop activity exists.
     */
    public static File launchCropIntent(Activity activity, Uri uri, int reqCode, int outputWidth, int outputHeight) {
        if (activity == null || uri == null) {
            return null;
        }
        File cropImage = AppUtils2.createImageFile(activity);
        Uri cropUri = Uri.fromFile(new File(cropImage.getPath()));
        // Resolves uri to a path so AppUtils2.getFileUri can build the input Uri from the file.
        File imageFile = new File(AppUtils2.getFilePath(activity, uri));
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri inUri = AppUtils2.getFileUri(activity, imageFile);
        // API 19 and later pass the Uri from AppUtils2.getFileUri; API 24 and later also add flag
        // 1 (FLAG_GRANT_READ_URI_PERMISSION) so the crop activity can read it. Older releases pass
        // the original Uri.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(1);
                intent.putExtra("noFaceDetection", true);
            }
            intent.setDataAndType(inUri, "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        // Pins the intent to the first installed package of three gallery packages; if none is
        // installed, the system chooses any activity that handles the action.
        String galleryPkg = "com.miui.gallery";
        if (AppUtils2.isPackageInstalled(activity, "com.miui.gallery")) {
            intent.setPackage(galleryPkg);
        } else {
            galleryPkg = "com.android.gallery3d";
            if (AppUtils2.isPackageInstalled(activity, "com.android.gallery3d")) {
                intent.setPackage(galleryPkg);
            } else {
                galleryPkg = "com.google.android.apps.photos";
                if (AppUtils2.isPackageInstalled(activity, "com.google.android.apps.photos")) {
                    intent.setPackage(galleryPkg);
                }
            }
        }
        intent.putExtra("crop", "true");
        // The aspect ratio is 3:2, with a separate pair of aspect values for one manufacturer.
        if (Build.MANUFACTURER.equals("HUAWEI")) {
            intent.putExtra("aspectX", 29994);
            intent.putExtra("aspectY", 19998);
        } else {
            intent.putExtra("aspectX", 3);
            intent.putExtra("aspectY", 2);
        }
        intent.putExtra("outputX", outputWidth);
        intent.putExtra("outputY", outputHeight);
        intent.putExtra("scale", true);
        // The crop writes a PNG to cropUri instead of returning bitmap data in the result Intent.
        intent.putExtra("output", cropUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        try {
            activity.startActivityForResult(intent, reqCode);
            return cropImage;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return cropImage;
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1; the finally block closes both streams even
     * after the return inside the loop. Read or write errors are logged and end the copy with
     * whatever was already written. When either stream is null it does nothing and closes nothing.
     */
    public final void copyStream(InputStream inputStream, OutputStream outputStream) {
        if (inputStream != null && outputStream != null) {
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int length = inputStream.read(buffer);
                    if (length != -1) {
                        outputStream.write(buffer, 0, length);
                    } else {
                        return;
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            } finally {
                AppUtils2.closeQuietly(outputStream, inputStream);
            }
            return;
        }
    }

    /**
     * Posted to the main thread because CopyTask calls it from a background thread and it ends by
     * launching an activity. A missing or non-file image, or an absent activity, reports a null
     * result instead.
     */
    public final void resolveAndCrop(final File image) {
        HandlerHolder.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!(ImagePicker.this.activity == null || image == null || !image.exists() || !image.isFile())) {
                    Uri uri = Uri.fromFile(image);
                    String localPath = uri.toString();
                    if (localPath.contains("file://")) {
                        localPath = localPath.replace("file://", "");
                    } else if (localPath.contains("content://")) {
                        localPath = AppUtils2.getFilePath(ImagePicker.this.activity, uri);
                    }
                    ImagePicker.this.errorCode = -2;
                    ImagePicker.this.imageFile = new File(localPath);
                    ImagePicker.this.cropCurrentImage();
                    return;
                }
                ImagePicker.this.notifyResult(null);
            }
        });
    }
}
