/*
 * Shows and edits a user's profile: avatar, nickname, sex and user id, plus a link to the password
 * screen. Starting values come from the launching Intent's extras. A new avatar comes either from
 * the camera or from the album. Both paths turn the image upright from its EXIF orientation and
 * pass it to the system crop screen. The 360×360 JPEG from the crop is uploaded through the
 * presenter and shown once the upload reports success. The steps are chained through
 * onActivityResult by request codes 32 (camera), 33 (album), 34 (crop) and 35 (nickname editor),
 * and they share the paths in imgPath and smallFilePath, so each step relies on the step before
 * having set them.
 */
package com.dorvezo.reader.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.exifinterface.media.ExifInterface;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.support.UploadWrapper;
import com.zaldavia.dev.libs.utils.FileUtils;
import com.zaldavia.dev.libs.utils.GlideUtils;
import com.zaldavia.dev.libs.utils.ImageFactory;
import com.zaldavia.dev.libs.utils.MiPictureHelper;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.dorvezo.reader.R;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.contract.UserInfoContract;
import com.dorvezo.reader.ui.presenter.UserInfoPresenter;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view side of UserInfoPresenter. It calls uploadAvatar and editUserInfo on
 * mPresenter, and gets loading state and results back through showLoading, hideLoading and
 * onSuccess.
 */
public class PersonInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View, View.OnClickListener {

    @BindView(R.id.avatar_iv)
    ImageView avatarIv;

    @BindView(R.id.nickname_tv)
    TextView nicknameTv;

    @BindView(R.id.sex_tv)
    TextView sexTv;

    @BindView(R.id.use_id_tv)
    TextView useIdTv;

    /**
     * 拍照
     */
    private Uri imgUri;
    /**
     * Absolute path of the camera's target file, or of the upright album image. It is kept across
     * recreation through onSaveInstanceState, so case 32 can still find the photo if the activity
     * was rebuilt while the camera ran.
     */
    private String imgPath;
    /**
     * File the crop screen writes into. Each startPhotoZoom creates a new one, which is then read
     * for the upload in case 34 and for the avatar in onSuccess.
     */
    private String smallFilePath;
    /**
     * Photo source dialog. getPhotoFromCamera and getPhotoFromAlbum dismiss it, so it must have
     * been created by showBottomDialog first.
     */
    private DialogPlus dialogPlus;
    private DialogPlus sexDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, picker, crop or nickname screen returns another result code and
        // leaves everything as it is.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 32:
                    // length() is 0 when the camera wrote nothing, for instance when it was closed
                    // without a shot, so no crop starts for an empty file.
                    if (new File(imgPath).length() > 0) {
                        imgUri = FileUtils.getImageContentUri(this, new File(imgPath));
                        //发送广播 将图片插入到系统图库
                        addPicToAlbum();
                        // The returned path is ignored because, with keepOriginal false, the
                        // rotated image is saved back to imgPath, so imgUri still names the now
                        // upright file.
                        rotateImageIdNeed(imgPath, false);
                        startPhotoZoom(imgUri);
                    }
                    break;
                case 33:
                    if (data != null) {
                        // The picked Uri is handed to dealPicHandler instead of being processed
                        // here; the work then runs in a later pass of the main loop.
                        Message message = new Message();
                        message.obj = data.getData();
                        dealPicHandler.sendMessage(message);
                    }
                    break;
                case 34:
                    if (data != null) {
                        final Map<String, String> map = AbsHashParams.getMap();
                        map.put("action", "avatarUpload");
                        // The cropped image is read from smallFilePath, not from data, because the
                        // crop was asked to write to that file with return-data false.
                        if (!TextUtils.isEmpty(smallFilePath)) {
                            mPresenter.uploadAvatar(map, UploadWrapper.uploadFilePart("avatar", smallFilePath));
                        } else {
                            ToastUtils.showToast("头像上传失败");
                        }
                    }
                    break;
                case 35:
                    if (null != data) {
                        // NickNameActivity returns the new name under the same user_name key it
                        // was sent with.
                        nicknameTv.setText(data.getStringExtra("user_name"));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the camera target so that a result for request 32 still has its path after
            // recreation.
            imgPath = savedInstanceState.getString("imgPath");
        }
        setContentView(R.layout.activity_person_info);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imgPath", imgPath);
    }

    @Override
    public void configViews() {
        BookApi.setInstanceUrl();
        initPresenter(new UserInfoPresenter(this));
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if(null != intent){
            String avatar = intent.getStringExtra("user_avatar");
            // true means man and false means woman, matching the gender values the sex dialog
            // sends. A missing extra shows woman.
            boolean sex = intent.getBooleanExtra("user_sex",false);
            String nickName = intent.getStringExtra("user_name");
            String userId = intent.getStringExtra("user_id");

            // Loads the avatar as a circle, with the default photo as both placeholder and error
            // image.
            GlideUtils.load(avatar,R.mipmap.yk_default_photo,R.mipmap.yk_default_photo,new CircleCrop(),avatarIv);
            nicknameTv.setText(nickName);
            sexTv.setText(sex?R.string.text_man :R.string.text_woman );
            useIdTv.setText(userId);
        }
    }


    @OnClick({R.id.avatar_rl , R.id.sex_rl, R.id.change_password_rl, R.id.nickname_rl})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_rl:
                showBottomDialog();
                break;
            case R.id.nickname_rl:
                Intent intent1 = new Intent(mContext, NickNameActivity.class);
                intent1.putExtra("user_name",String.valueOf(nicknameTv.getText().toString()));
                startActivityForResult(intent1, 35);
                break;
            case R.id.sex_rl:
                showBottomSexDialog();
                break;
            case R.id.change_password_rl:
                baseStartActivityForResult(ChangePassWordActivity.class, 24);
                break;
            default:

                break;
        }
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void onFailStatus(int statusCode, int responseCode) {

    }

    @Override
    public <T> void onSuccess(T data, int type) {
        // Type 13 is treated as a successful avatar upload. The cropped file already on disk is
        // shown, so nothing is loaded back from the server.
        if (type == 13) {
            GlideUtils.load(smallFilePath,R.mipmap.yk_default_photo,R.mipmap.yk_default_photo,new CircleCrop(),avatarIv);
        }
    }

    /**
     * 弹出拍照和相册的对话框
     */
    private void showBottomDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater the dialog is not shown at all.
        if(null == inflater)return;
        View containerView = inflater.inflate(R.layout.view_select_avatar, null);

        dialogPlus = DialogPlus.newDialog(this).setContentHolder(new ViewHolder(containerView)).setContentBackgroundResource(this.getResources().getColor(R.color.transparent)).setGravity(Gravity.BOTTOM).create();
        TextView photographTv = containerView.findViewById(R.id.photograph_tv);
        TextView fromAlbumSelectTv = containerView.findViewById(R.id.from_album_select_tv);
        TextView cancelBtn = containerView.findViewById(R.id.cancel_btn);
        photographTv.setOnClickListener(clickListener -> {

            // If the camera is already allowed, the photo is taken at once. Otherwise request code
            // 100 ties the answer to getCameraYes and getCameraNo, and a rationale dialog is shown
            // if the system asks for one.
            if (AndPermission.hasPermission(PersonInfoActivity.this, Manifest.permission.CAMERA)) {
                getPhotoFromCamera();
            } else {
                AndPermission.with(PersonInfoActivity.this).requestCode(100).permission(Manifest.permission.CAMERA)
                        .rationale((requestCode, rationale) -> AndPermission.rationaleDialog(PersonInfoActivity.this, rationale).show())
                        .send();
            }
        });

        fromAlbumSelectTv.setOnClickListener(clickListner -> getPhotoFromAlbum());

        cancelBtn.setOnClickListener(clickListener -> dialogPlus.dismiss());

        dialogPlus.show();
    }

    private void showBottomSexDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View containerView = inflater.inflate(R.layout.view_select_sex, null);
        sexDialog = DialogPlus.newDialog(this).setContentHolder(new ViewHolder(containerView)).setContentBackgroundResource(this.getResources().getColor(R.color.transparent)).setGravity(Gravity.BOTTOM).create();
        TextView manTv = containerView.findViewById(R.id.man_tv);
        TextView womanTv = containerView.findViewById(R.id.woman_tv);
        TextView cancelBtn = containerView.findViewById(R.id.cancel_btn);

        manTv.setOnClickListener(view -> {
            final Map<String, String> map = AbsHashParams.getMap();
            map.put("gender", "true");
            mPresenter.editUserInfo(map);
            // The label changes right away, without waiting for the presenter's answer.
            sexTv.setText(R.string.text_man);
            sexDialog.dismiss();
        });

        womanTv.setOnClickListener(view -> {
            final Map<String, String> map = AbsHashParams.getMap();
            map.put("gender", "false");
            mPresenter.editUserInfo(map);
            sexTv.setText(R.string.text_woman);
            sexDialog.dismiss();
        });

        cancelBtn.setOnClickListener(view -> sexDialog.dismiss());

        sexDialog.show();
    }

    /**
     * 调用相机获取图片
     */
    private void getPhotoFromCamera() {
        dialogPlus.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Lets the camera app read and write the content Uri given as EXTRA_OUTPUT, where it
        // stores the full-size photo.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        File file = FileUtils.createImgFile();
        // Stored before launching so that case 32 checks and rotates this same file.
        imgPath = file.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(this, file));
        startActivityForResult(intent, 32);
    }


    private void getPhotoFromAlbum() {
        dialogPlus.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 33);
    }

    private void addPicToAlbum() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Uses the content Uri built in case 32, so the photo shows up in the system gallery.
        intent.setData(imgUri);
        sendBroadcast(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // AndPermission turns the answer into a call to the method annotated with the matching
        // request code, here 100.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionYes(100)
    private void getCameraYes(@NonNull List<String> grantPermissions) {
        getPhotoFromCamera();
    }

    @PermissionNo(100)
    private void getCameraNo(@NonNull List<String> deniedPermissions) {
        // If the user chose never to be asked again, a dialog leading to the app settings is
        // shown. The toast appears on every denial.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 0).show();
        }
        ToastUtils.showToast(getString(R.string.reject_permission));
    }

    /**
     * 按照 EXIF 方向信息旋转图片，并覆盖保存到原路径；keepOriginal 时存到新文件。返回之后要用的路径
     */
    private String rotateImageIdNeed(String path, boolean keepOriginal) {
        // Returns path unchanged when the EXIF orientation is not one of the three rotations, or
        // when reading fails with an IOException. Callers then use the original file; with
        // keepOriginal true, that is the picked file itself.
        try {
            ExifInterface exif = new ExifInterface(path);
            int result = 0;
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    result = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    result = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    result = 270;
                    break;
                default:
                    break;
            }

            // Only a 90, 180 or 270 degree tag leads to decoding, so upright photos are never
            // re-encoded.
            if (result != 0) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // This first pass reads only the size, without allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                int outWidth = options.outWidth;

                int outHeight = options.outHeight;
                // inSampleSize shrinks the longer side to about 360 pixels, the crop's output
                // size. Example: for 4000×3000, 4000/360 = 11.1, cut to 11, plus 1 gives 12. A
                // square image, or one whose longer side is at most 360, keeps scale 1.
                int scale = 1;
                if (outWidth > outHeight && outWidth > 360) {
                    scale = (int) (outWidth / 360f) + 1;
                }
                if (outHeight > outWidth && outHeight > 360) {
                    scale = (int) (outHeight / 360f) + 1;
                }
                options.inSampleSize = scale > 0 ? scale : 1;
                options.inJustDecodeBounds = false;
                Bitmap rotaBitmap = BitmapFactory.decodeFile(path, options);
                Matrix matrix = new Matrix();
                matrix.postRotate(result);
                // Draws the rotated image into a new bitmap; true turns on filtering while it is
                // transformed.
                rotaBitmap = Bitmap.createBitmap(rotaBitmap, 0, 0,
                        rotaBitmap.getWidth(), rotaBitmap.getHeight(), matrix, true);
                // Overwrites the file at path, except for an album pick, whose photo is kept and
                // a new file of the app's gets the turned image.
                if (keepOriginal) {
                    path = FileUtils.createImgFile().getAbsolutePath();
                }
                // Writes the upright, downscaled image over path, or into the new file chosen just
                // above.
                ImageFactory.saveImage(rotaBitmap,path);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    @SuppressLint("HandlerLeak")
    private final Handler dealPicHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                Uri pickedUri = (Uri) msg.obj;
                // Any failure resolving or rotating the picked image is caught below, so the crop
                // simply never starts.
                //旋转图片
                imgPath = rotateImageIdNeed(MiPictureHelper.getPath(PersonInfoActivity.this, pickedUri), true);
                // The crop screen is given a content Uri for the upright copy, as on the camera
                // path.
                Uri contentUri = FileUtils.getImageContentUri(PersonInfoActivity.this, new File(imgPath));
                //剪切图片
                startPhotoZoom(contentUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 根据Uri调用系统图片裁剪
     */
    private void startPhotoZoom(Uri uri) {
        // Opens the system crop screen through the CROP action string; its result comes back as
        // request 34.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 360);
        intent.putExtra("outputY", 360);
        intent.putExtra("return-data", false);
        //        return-data为true时，Intent会有bitmap，而return-data为false时，Intent没有返回值，
        //        因此可以通过Intent的EXTRA_OUTPUT属性，知道裁切后的图像保存在外部存储器中的指定路径，
        //        这个路径由putExtra()，传入MediaStore.EXTRA_OUTPUT作为name，把保存路径作为value传入即可使用。
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // A fresh file is made for every crop. Its path is what case 34 uploads and what onSuccess
        // displays.
        smallFilePath = FileUtils.createImgFile().getAbsolutePath();
        intent.putExtra("output", Uri.fromFile(new File(smallFilePath)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 34);
    }

    @Override
    protected void onDestroy() {
        BookApi.setInstanceUrl();
        // Drops a pending album message, so handleMessage never runs after the activity is gone.
        dealPicHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
