/*
 * Base activity that launches the gallery picker, camera, crop tool and video recorder, and routes
 * each successful result by request code to one of four abstract callbacks. Each launch method
 * first builds a target file, creates its parent directory and passes a FileProviderCompat Uri as
 * the output extra. onActivityResult then reads the same file field back. Gallery results are
 * turned into a file path by querying the Uri through DocumentsContract and MediaStore. Crop sizes
 * from CropConfig are fitted to the aspect ratio, and the derived size, directory and file name
 * are written back into that config.
 */
package com.lv.master.base;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lv.master.utils.FileUtils;
import com.lv.master.utils.photo.CropConfig;
import com.lv.master.utils.photo.FileProviderCompat;
import com.lv.master.utils.photo.UriUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Temp files and the capture Uri live in fields between starting an intent and its result; the
 * temp files are also kept in the saved state, for a process killed meanwhile. Subclasses get
 * results only through the abstract callbacks.
 */
public abstract class BasePhotoActivity extends MBaseActivity {
    /**
     * onActivityResult switches on these codes, so a subclass that overrides it must call super to
     * receive the callbacks.
     */
    public static final int REQUEST_CODE_PIC_PHOTO = 0x2000;
    public static final int REQUEST_CODE_TAKE_PHOTO = 0x2001;
    public static final int REQUEST_CODE_PHOTO_CROP = 0x2002;

    public static final int REQUEST_CODE_VIDEO = 0x2003;
    public static final String SMALL_IMAGE = "newby_image";
    /**
     * Only stored by openAlbum and the int-taking openCamera overloads; nothing in this class
     * reads it.
     */
    public int mPosition;
    /**
     * Target of the pending capture, set just before the intent starts and read back when its
     * result arrives.
     */
    private File takePhotoTempFile;
    private File cropPhotoTempFile;
    private File videoTempFile;
    private Uri capturedUri = null;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onRestoreInstanceState.
        outState.putSerializable("takePhotoTempFile", takePhotoTempFile);
        outState.putSerializable("cropPhotoTempFile", cropPhotoTempFile);
        outState.putSerializable("videoTempFile", videoTempFile);
    }

    /**
     * Runs before onActivityResult when the activity is made again.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        takePhotoTempFile = (File) savedInstanceState.getSerializable("takePhotoTempFile");
        cropPhotoTempFile = (File) savedInstanceState.getSerializable("cropPhotoTempFile");
        videoTempFile = (File) savedInstanceState.getSerializable("videoTempFile");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result triggers no callback at all.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PIC_PHOTO: {
                    String picPath = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        picPath = handleImageOnKitKat(data);
                    } else {
                        picPath = handleImageBeforeKitKat(data);
                    }
                    onPickPhotoResult(picPath);
                    break;
                }
                case REQUEST_CODE_TAKE_PHOTO: {
                    // The camera writes to the EXTRA_OUTPUT file, so the result intent is not read
                    // and the Uri is rebuilt from the stored file.
                    Uri takePhotoUri = FileProviderCompat.getUriForFile(this, takePhotoTempFile);
                    onTakePhotoResult(takePhotoUri, takePhotoTempFile);
                    break;
                }
                case REQUEST_CODE_PHOTO_CROP: {
                    // The Uri comes from the result intent, while the file passed with it is the
                    // crop output chosen in cropPhoto.
                    Uri cropPhotoUri = data.getData();
                    onCropPhotoResult(cropPhotoUri, cropPhotoTempFile);
                    break;
                }
                case REQUEST_CODE_VIDEO: {
                    Uri videoUri = FileProviderCompat.getUriForFile(this, videoTempFile);
                    onTakeVideoResult(videoUri, videoTempFile);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    private String handleImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            /**
             * 如果是documenmt类型的uri，则通过document id处理
             */
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id has the form "image:123", so split gives "123" and the
                // selection becomes "_id=123".
                String id = docId.split(":")[1];        // 解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A numeric document id is appended to the public downloads Uri. Newer systems
                // give ids such as "raw:/storage/emulated/0/Download/a.jpg", which names the
                // file, or "msf:42", which only the document Uri itself resolves.
                if (docId.startsWith("raw:")) {
                    imagePath = docId.substring(4);
                } else if (TextUtils.isDigitsOnly(docId)) {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                } else {
                    imagePath = getImagePath(uri, null);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            /**
             * 如果是content类型的uri，则使用普通方式处理
             */
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            /**
             * 如果是file类型的uri，直接获取图片路径即可
             */
            imagePath = uri.getPath();
        }
        // Stays null for a document Uri from any other provider or for an unknown scheme, so
        // onPickPhotoResult can receive null.
        return imagePath;
    }

    /**
     * Queries the returned Uri directly for its DATA column, with no document-id handling.
     */
    private String handleImageBeforeKitKat(Intent data) {
        Uri uri = data.getData();
        return getImagePath(uri, null);
    }

    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // 通过Uri和selection来获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        // Only the first row's DATA column is read, and none is read where the provider has no
        // such column. The cursor is closed on every non-null path.
        if (cursor != null) {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(column);
            }
            cursor.close();
        }
        return path;
    }

    public void openAlbum(int position) {
        mPosition = position;
        // Opens a picker over the external image collection, and its result is handled under
        // REQUEST_CODE_PIC_PHOTO.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_CODE_PIC_PHOTO);
    }

    public void openCamera(int position) {
        mPosition = position;
        openCameraFile(null);
    }

    public void openCameraFile(File tempFile) {
        // Because tempFile is typed File, this call binds to openCamera(File, String), so the
        // argument is used as the directory and not as the photo file.
        openCamera(tempFile, null);
    }

    public void openCamera(String uri, int position) {
        mPosition = position;
        // The String argument binds this call to openCamera(String, String), so uri is used as a
        // path relative to external storage.
        openCamera(uri, null);
    }

    public void openCamera(File directory, String takePhotoPathName) {
        // Defaults to the Pictures folder at the root of external storage.
        if (directory == null) {
            directory = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        }
        if (takePhotoPathName == null || takePhotoPathName.trim().length() == 0) {
            // The default name has the form IMG_yyyyMMdd_HHmmss.jpg, so two calls within the same
            // second produce the same name.
            takePhotoPathName = getDefaultTakePhotoFileName(Bitmap.CompressFormat.JPEG);
        }
        takePhotoTempFile = new File(directory, takePhotoPathName);
        String pathName = takePhotoTempFile.getPath();
        // The parent is taken from the full path, so a name such as "a/b.jpg" also creates the
        // nested folder "a".
        File dirFile = new File(pathName.substring(0, pathName.lastIndexOf(File.separator)));
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderCompat.getUriForFile(this, takePhotoTempFile));
        startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    public void openCamera(String path, String takePhotoPathName) {
        if (path == null) {
            // A null path resolves to the external storage root followed by a trailing separator.
            path = "";
        }
        // The path is always relative to external storage, so "myapp/photos" becomes
        // <external>/myapp/photos.
        path = Environment.getExternalStorageDirectory() + File.separator + path;
        FileUtils.setMkdir(path);
        if (takePhotoPathName == null || takePhotoPathName.trim().length() == 0) {
            takePhotoPathName = getDefaultTakePhotoFileName(Bitmap.CompressFormat.JPEG);
        }
        takePhotoTempFile = new File(path, takePhotoPathName);
        String pathName = takePhotoTempFile.getPath();
        File dirFile = new File(pathName.substring(0, pathName.lastIndexOf(File.separator)));
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderCompat.getUriForFile(this, takePhotoTempFile));
        startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    public String getDefaultTakePhotoFileName(Bitmap.CompressFormat compressFormat) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        return "IMG_" + dateFormat.format(new Date()) + ".jpg";
    }

    public String getDefaultCropPhotoFileName(Bitmap.CompressFormat compressFormat) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        // The enum's toString gives its name, so a JPEG format yields the extension ".JPEG".
        return "CROP_IMG_" + dateFormat.format(new Date()) + "." + compressFormat.toString();
    }

    public void cropPhoto(File inputPhotoFile, CropConfig config, String outputDirectory) {
        // A null or missing file starts nothing and triggers no callback.
        if (inputPhotoFile != null && inputPhotoFile.exists()) {
            cropPhoto(FileProviderCompat.getUriForFile(this, inputPhotoFile), config, outputDirectory);
        }
    }

    public void cropPhoto(Uri takePhotoUri, CropConfig config, String outputDirectory) {
        // A null config falls back to a default CropConfig, which is then filled in below.
        if (config == null) {
            config = new CropConfig();
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        FileProviderCompat.setDataAndType(intent, takePhotoUri, "image/*", true);
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", String.valueOf(config.isCrop()));
        // aspectX aspectY 是裁剪框宽高比例
        int outputX = config.getOutputX();
        int outputY = config.getOutputY();
        int aspectX = config.getAspectX();
        int aspectY = config.getAspectY();
        // Each pair is used only when both of its values are positive.
        boolean hasOutputSize = outputX > 0 && outputY > 0;
        boolean hasAspectSize = aspectX > 0 && aspectY > 0;
        if (hasAspectSize) {
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
        }
        if (hasOutputSize) {
            if (hasAspectSize) {
                if (aspectX == aspectY) {
                    // With an equal aspect ratio the output becomes a square of the smaller side,
                    // so 800x600 becomes 600x600.
                    int min = Math.min(outputX, outputY);
                    outputX = min;
                    outputY = min;
                } else {
                    // 宽高比例不同时，按裁剪框比例调整输出尺寸
                    double outputRatio = (1.0 * outputX) / aspectX;
                    double outputHeightRatio = (1.0 * outputY) / aspectY;
                    // Worked example: 800x600 with aspect 16:9 gives ratios 50 and 66.7, so
                    // set=800/16=50 and the size becomes 800x450. Integer division means the
                    // result never exceeds the requested size, and equal ratios leave it
                    // unchanged.
                    if (outputRatio > outputHeightRatio) {
                        int set = outputY / aspectY;
                        outputX = aspectX * set;
                        outputY = aspectY * set;
                    } else if (outputRatio < outputHeightRatio) {
                        int set = outputX / aspectX;
                        outputX = aspectX * set;
                        outputY = aspectY * set;
                    }
                }
                // Written back so the caller's config holds the size actually requested from the
                // crop tool.
                config.setOutputX(outputX);
                config.setOutputY(outputY);
            }
        }
        if (hasOutputSize) {
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
        }
        intent.putExtra("scale", config.isScale());
        intent.putExtra("circleCrop", String.valueOf(config.isCircleCrop()));
        File dirFile = config.getDirectory();
        // The default directory and name are stored in the config, so reusing that config writes
        // to the same crop file again.
        if (dirFile == null) {
            dirFile = new File(Environment.getExternalStorageDirectory(), outputDirectory);
            config.setDirectory(dirFile);
        }
        String pathName = config.getPhotoPathName();
        if (pathName == null || pathName.trim().length() == 0) {
            pathName = getDefaultCropPhotoFileName(config.getOutputFormat());
            config.setPhotoPathName(pathName);
        }
        cropPhotoTempFile = new File(dirFile, pathName);
        pathName = cropPhotoTempFile.getPath();
        dirFile = new File(pathName.substring(0, pathName.lastIndexOf(File.separator)));
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // The crop tool writes to this FileProvider Uri, and the result is delivered under
        // REQUEST_CODE_PHOTO_CROP.
        intent.putExtra("output", FileProviderCompat.getUriForFile(this, cropPhotoTempFile));
        intent.putExtra("return-data", config.isReturnData());
        intent.putExtra("noFaceDetection", config.isNoFaceDetection()); // no face detection
        // Sends the enum name, for example "JPEG".
        intent.putExtra("outputFormat", config.getOutputFormat().name());
        startActivityForResult(intent, REQUEST_CODE_PHOTO_CROP);
    }

    public void dispatchTakeVideoIntent(String path, String outputMediaFileName) {
        if (path == null) {
            path = "";
        }
        path = Environment.getExternalStorageDirectory() + File.separator + path;
        FileUtils.setMkdir(path);
        if (outputMediaFileName == null || outputMediaFileName.trim().length() == 0) {
            // The default name has the form VID_yyyyMMdd_HHmmss_.mp4.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "VID_" + timeStamp + "_";
            outputMediaFileName = imageFileName + ".mp4";
        }
        videoTempFile = new File(path, outputMediaFileName);
        String pathName = videoTempFile.getPath();
        File dirFile = new File(pathName.substring(0, pathName.lastIndexOf(File.separator)));
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        takeVideoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // When no app can record video, nothing is launched, yet videoTempFile has already been
        // replaced.
        if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
            // The duration limit is in seconds, and a quality of 1 asks MediaStore for high
            // quality.
            takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
            takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderCompat.getUriForFile(this, videoTempFile));
            startActivityForResult(takeVideoIntent, REQUEST_CODE_VIDEO);
        }
    }

    public String getRealImagePathFromUri(Uri imageUri) {
        return UriUtils.getImagePathByUri(this, imageUri);
    }

    /**
     * Each callback is called from onActivityResult only for RESULT_OK, with the file that the
     * matching launch method prepared.
     */
    public abstract void onTakePhotoResult(Uri originalUri, File imgFile);

    public abstract void onPickPhotoResult(String imagePath);

    public abstract void onCropPhotoResult(Uri cropPhotoUri, File imgFile);

    public abstract void onTakeVideoResult(Uri takeVideoUri, File videoFile);

    /**
     * An empty hook that this class never calls; subclasses may override it.
     */
    public void onDownloadProgress(int phoneNum, int progress, int type) {
    }
}
