/*
 * Builds a three-column grid of gallery file paths, newest first, with a null entry standing for a
 * camera cell at the front when enabled. Clicking a path, or a camera photo coming back, leads to
 * finishWith, which crops when ImagePicker asks for it, wraps the final path in one ImageItem and
 * finishes with that list. Camera photos and crops are written as JPEG files into the app's cache
 * directory by save.
 */
package com.selvolio.yjj.view.widgets.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvolio.yjj.view.widgets.imagepicker.ImagePicker;
import com.selvolio.yjj.view.widgets.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片：网格列出相册里的图片（首格可拍照），点选一张后按 ImagePicker 的设置裁剪，
 * 以结果码 1004、"extra_result_items"（ArrayList&lt;ImageItem&gt;）返回。
 */
public class ImageGridActivity extends Activity {

    /**
     * Returned instead of RESULT_OK, so callers must check for this value.
     */
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /**
     * Request code matched in onActivityResult for the camera intent.
     */
    private static final int REQUEST_CAMERA = 1001;

    private final List<String> mPaths = new ArrayList<>();   // null 为拍照格
    private ImagePicker mPicker;
    private int mCellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择图片");
        mPicker = ImagePicker.getInstance();
        // The camera entry goes in before the gallery paths, so when shown it is always position
        // 0.
        if (mPicker.isShowCamera()) {
            mPaths.add(null);
        }
        loadImages();
        // Square cells one third of the screen width, matching the three columns.
        mCellSize = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new GridAdapter());
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = mPaths.get(position);
            if (path == null) {
                takePhoto();
            } else {
                finishWith(path);
            }
        });
        setContentView(grid);
    }

    private void loadImages() {
        String[] columns = {MediaStore.Images.Media.DATA};
        // Only the file path column is read, sorted by date added with the newest first;
        // try-with-resources closes the cursor and accepts a null one.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose file no longer exists are skipped, so each listed path pointed at a
                // file when loaded.
                if (path != null && new File(path).exists()) {
                    mPaths.add(path);
                }
            }
        } catch (SecurityException e) {
            // Without storage permission the grid shows only the camera cell, if enabled.
            Toast.makeText(this, "无法读取相册，请开启存储权限", Toast.LENGTH_SHORT).show();
        }
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity checks that some app handles the capture intent before it is started.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // With no output file given, the camera returns a small Bitmap in the "data" extra,
            // and that Bitmap is what gets saved.
            Object photo = data.getExtras().get("data");
            if (photo instanceof Bitmap) {
                String path = save((Bitmap) photo, "camera_");
                // If saving fails the activity stays open so the user can pick again.
                if (path != null) {
                    finishWith(path);
                }
            }
        }
    }

    private void finishWith(String path) {
        if (mPicker.isCrop()) {
            String cropped = crop(path);
            // If cropping fails the original path is returned instead.
            if (cropped != null) {
                path = cropped;
            }
        }
        ImageItem item = new ImageItem();
        item.path = path;
        // The result list always holds exactly one item.
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        setResult(RESULT_CODE_ITEMS, new Intent().putExtra(EXTRA_RESULT_ITEMS, items));
        finish();
    }

    /** 取中间的正方形并缩放到输出大小 */
    private String crop(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.min(options.outWidth, options.outHeight);
        int target = Math.max(mPicker.getOutPutX(), mPicker.getOutPutY());
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while the halved short side still reaches the target: a
        // 4000×3000 image with target 800 stops at 2, giving 2000×1500 and a 1500 px square.
        while (side / (options.inSampleSize * 2) >= target) {
            options.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeFile(path, options);
        // A file that cannot be decoded yields null, and finishWith keeps the original path.
        if (source == null) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        // Centre square of the decoded bitmap, offset by half the excess on the longer side.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // Scaled with filtering to exactly outPutX × outPutY, so unequal values stretch the
        // square.
        Bitmap out = Bitmap.createScaledBitmap(square, mPicker.getOutPutX(), mPicker.getOutPutY(), true);
        return save(out, "crop_");
    }

    private String save(Bitmap bitmap, String prefix) {
        // The prefix plus the current time in milliseconds keeps file names apart between saves.
        File file = new File(getCacheDir(), prefix + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written as JPEG at quality 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            // On a write failure the user is told and null is returned so callers stop.
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mPaths.size();
        }

        @Override
        public Object getItem(int position) {
            return mPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String path = mPaths.get(position);
            // The camera cell is a new TextView on every call and is never recycled.
            if (path == null) {
                TextView camera = new TextView(ImageGridActivity.this);
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setTextColor(Color.WHITE);
                camera.setBackgroundColor(Color.DKGRAY);
                camera.setLayoutParams(new AbsListView.LayoutParams(mCellSize, mCellSize));
                return camera;
            }
            // Only an ImageView convertView is reused; any other recycled view is replaced.
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
            image.setLayoutParams(new AbsListView.LayoutParams(mCellSize, mCellSize));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Uses the configured loader at cell size; without one the file URI is set directly on
            // the view.
            if (mPicker.getImageLoader() != null) {
                mPicker.getImageLoader().displayImage(ImageGridActivity.this, path, image, mCellSize, mCellSize);
            } else {
                image.setImageURI(Uri.fromFile(new File(path)));
            }
            return image;
        }
    }
}
