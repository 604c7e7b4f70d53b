/*
 * Lets the logged-in user view and change their avatar, nickname and background picture.
 * setUserView runs on every onStart: it clears the views, then refills them from SharedPreferences
 * and from JPEG files under MyinfoFragment.PICFILETOP named after getPwd(). Tapping the avatar or
 * background row opens a bottom dialog and records the target in picPosition. A camera or gallery
 * result goes to cropImage, and setImageToHeaderView decodes the square crop result, shows it and
 * saves it over the user's file. The nickname row opens MyInfoUserNameChangeActivity instead, and
 * the next onStart shows its result.
 */
package cymerel.com.viewworldmvc.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.base.BaseActivity;
import cymerel.com.viewworldmvc.fragment.MyinfoFragment;
import cymerel.com.viewworldmvc.user.LoginSession;
import cymerel.com.viewworldmvc.util.ToastUtil;
import cymerel.com.viewworldmvc.util.UserLoginUtil;
import cymerel.com.viewworldmvc.view.CircleImageView;

/**
 * @note:个性设置
 */

public class MyInfoPeopleSettingActivity extends BaseActivity {

    @BindView(R.id.tv_title_toolbar)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;//标题栏
    //-----------------------
    @BindView(R.id.ci_userIcon_peopleSetting_myInfo)
    CircleImageView ciUserIcon;//头像
    @BindView(R.id.ll_userIcon_peopleSetting_myInfo)
    LinearLayout llUserIcon;//点击改变头像
    @BindView(R.id.tv_nickName_peopleSetting_myInfo)
    TextView tvNickName;//昵称
    @BindView(R.id.ll_nickName_peopleSetting_myInfo)
    LinearLayout llNickName;//点击改变昵称
    @BindView(R.id.iv_bg_peopleSetting_myInfo)
    ImageView ivBg;//背景图
    @BindView(R.id.ll_bg_peopleSetting_myInfo)
    LinearLayout llBg;//点击改变背景

    private Dialog chooseDialog;// 提示选择对话框
    /**
     * Picks the view and subfolder that a picked image goes to. The click listener sets it before
     * any picture result can return, and setImageToHeaderView and the reset button read it. The
     * code only ever assigns 1 or 3.
     */
    private int picPosition = 1;   // 1=头像    3=背景
    /**
     * The request codes are distinct, so onActivityResult can tell which step of camera or
     * gallery, then crop, has returned.
     */
    private final int PIC_CAMERA = 1;// 拍照标识
    private final int PIC_LOCATE = 2;// 本地获取标识
    private final int PIC_CROP = 0;//图片裁剪
    /**
     * Filled in loadView and used as the dialog width, so the bottom dialog spans the screen.
     */
    private int displayWidth;//屏幕的宽
    private SharedPreferences sp;
    /**
     * setUserView resolves userIconFile and bgFile; the reset button and setImageToHeaderView
     * delete through them. userIconFile is only set for a login code other than "tired", and
     * avatar actions are blocked for that code.
     */
    private File userIconFile = null;
    private File bgFile = null;
    /**
     * cropImage sets the crop output location, and the PIC_CROP branch of onActivityResult reads
     * it back.
     */
    private File tempFile = null;
    /**
     * The camera output and the crop output share this name but sit in different directories:
     * "/viewWorld" and the storage root.
     */
    private final String FILE_NAME = "temp.jpg";
    private Uri tempUri;
    //------------------------


    @Override
    protected int getLayoutId() {
        return R.layout.aty_myinfo_people_setting;
    }

    @Override
    public void loadView(Bundle savedInstanceState) {
        //初始化toolbar
        initToolbar();
        //注册点击事件
        initOnClickEvent();
        //获取屏幕的宽
        DisplayMetrics dm = getResources().getDisplayMetrics();
        displayWidth = dm.widthPixels;

    }

    /**
     * @methodsName: initToolbar
     * @description:初始化toolbar
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.back_green_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("个性设置");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs in onStart rather than loadView, so coming back from the nickname screen shows the
        // new value.
        setUserView();
    }

    /**
     * @methodsName: setUserView
     * @description:设置各种信息
     */
    private void setUserView() {
        //初始化
        sp = getSharedPreferences(getString(R.string.SP_User), Context.MODE_PRIVATE);
        // When nobody is logged in, the views keep whatever the layout gave them.
        if (UserLoginUtil.isLogin()) {
            //重置各种数据
            ciUserIcon.setImageURI(null);
            tvNickName.setText(null);

            ivBg.setImageURI(null);

            // For the "tired" login code, the avatar URL and nickname come from the SP_User prefs.
            // Glide is given "" when no URL is stored.
            if (LoginSession.getLoginSession().getUserBean().getLoginCode().equals("tired")) {//临时登录
                //头像
                Glide.with(this).load(sp.getString(getString(R.string.sp_picUrl), "")).into(ciUserIcon);
                //昵称
                tvNickName.setText(sp.getString(getString(R.string.sp_nickName), ""));//设置昵称
            } else {//正常登录
                //设置用户头像视图
                userIconFile = new File(MyinfoFragment.PICFILETOP + "/userIcon/" + LoginSession.getLoginSession().getUserBean().getPwd() + ".jpg");
                if (userIconFile.exists()) {
                    ciUserIcon.setImageURI(Uri.fromFile(userIconFile));
                } else {
                    ciUserIcon.setImageResource(R.drawable.people_icon_myinfo);
                }
                //设置昵称
                sp = getSharedPreferences(LoginSession.getLoginSession().getUserBean().getPwd(), Context.MODE_PRIVATE);
                if (sp != null) {
                    // An empty stored nickname, or a missing one (which the default "" also
                    // gives), falls back to showing getPwd().
                    if (sp.getString(getString(R.string.sp_nickName), "").length() != 0) {//昵称不为空
                        tvNickName.setText(sp.getString(getString(R.string.sp_nickName), ""));
                    } else {//昵称为空
                        tvNickName.setText(LoginSession.getLoginSession().getUserBean().getPwd());
                    }
                } else {
                    tvNickName.setText(LoginSession.getLoginSession().getUserBean().getPwd());
                }
            }

            //设置背景图
            bgFile = new File(MyinfoFragment.PICFILETOP + "/userBG/" + LoginSession.getLoginSession().getUserBean().getPwd() + ".jpg");
            if (bgFile.exists()) {
                ivBg.setImageURI(Uri.fromFile(bgFile));
            } else {
                ivBg.setImageResource(R.drawable.myinfo_bg);
            }
            ivBg.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    /**
     * @methodsName: initOnClickEvent
     * @description:注册点击事件
     */
    private void initOnClickEvent() {
        llUserIcon.setOnClickListener(listener);
        llNickName.setOnClickListener(listener);
        llBg.setOnClickListener(listener);
    }

    @Override
    public void loadData() {

    }

    /**
     * @methodsName: showDialog
     * @description:对话框显示的点击事件的注册
     */
    private void showDialog() {
        // 添加图片弹出框   选择是从相机获取照片还是本地获取照片
        chooseDialog = new Dialog(this, R.style.AlertChoosePictureDialog);

        // 拍照
        View view = LayoutInflater.from(this).inflate(R.layout.ui_dialog_picture_selector, null);
        Button btnTakePhoto = view.findViewById(R.id.btn_takePhoto);

        // 本地获取
        Button btnChoosePictureLocate = view.findViewById(R.id.btn_choosePicture);

        // 重置图片
        Button btnDefaultPicture = view.findViewById(R.id.btn_defaultPhoto);

        // 取消
        Button btnCancelPicture = view.findViewById(R.id.btn_cancelPicture);

        // The dialog buttons share the activity listener, so their ids are handled in the same
        // switch as the rows.
        btnTakePhoto.setOnClickListener(listener);
        btnChoosePictureLocate.setOnClickListener(listener);
        btnDefaultPicture.setOnClickListener(listener);
        btnCancelPicture.setOnClickListener(listener);

        // 把view加载到dialog
        chooseDialog.setContentView(view);
        Window window = chooseDialog.getWindow();
        // 显示在底部
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        // With BOTTOM gravity, y lifts the dialog 20 px above the bottom edge.
        wl.y = 20;
        wl.width = displayWidth;
        window.setAttributes(wl);
        // 显示dialog
        chooseDialog.show();
    }

    /**
     * @methodsName: chooseLocationPicture
     * @description:从本地选取图片
     */
    private void chooseLocationPicture() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The gallery returns with PIC_LOCATE, and the chosen image's Uri is in the result
        // Intent's data.
        startActivityForResult(pickIntent, PIC_LOCATE);
    }

    /**
     * @methodsName: chooseCameraPicture
     * @description:通过相机拍照获取
     */
    private void chooseCameraPicture() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可用，存储照片文件
        if (hasSDcard()) {
            new File(MyinfoFragment.PICFILETOP).mkdirs();
            // The camera writes the full photo to <external storage>/viewWorld/temp.jpg, and the
            // PIC_CAMERA branch reads the same path back.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/viewWorld", FILE_NAME)));
            startActivityForResult(cameraIntent, PIC_CAMERA);
        }
    }

    /**
     * @methodsName: onActivityResult
     * @description:重写onActivityResult方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel at any step, camera, gallery or crop, shows a toast and skips the rest,
        // including the super call.
        if (resultCode == RESULT_CANCELED) {
            ToastUtil.showShort(this, "操作取消");
        } else {
            switch (requestCode) {
                case PIC_CROP://图片裁剪
                    // tempUri is only non-null once cropImage has run.
                    if (tempUri != null) {
                        //在视图中设置图片并保存到本地
                        setImageToHeaderView(tempUri);
                    }
                    break;
                case PIC_CAMERA://拍照获取
                    // 判断存储卡是否可以用，可用进行存储
                    if (hasSDcard()) {
                        File tempFile = new File(Environment.getExternalStorageDirectory() + "/viewWorld", FILE_NAME);
                        cropImage(Uri.fromFile(tempFile));// 裁剪图片
                    } else {
                        ToastUtil.showShort(this, "没有存储设备");
                    }
                    break;
                case PIC_LOCATE://本地获取
                    // The gallery hands back a content Uri, which goes straight to the crop step.
                    cropImage(data.getData());// 裁剪图片
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * @methodsName: cropImage
     * @description:裁剪
     */
    private void cropImage(Uri uri) {
        // Asks for a 1:1 crop scaled to 600 x 600 px and written as JPEG to tempUri. The result
        // comes back with PIC_CROP.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true"); // 开启截取
        intent.putExtra("aspectX", 1);// 设置图片的比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        tempFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + FILE_NAME);
        tempUri = Uri.fromFile(tempFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);// 设置图片保存的路径
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 设置图片保存的格式
        startActivityForResult(intent, PIC_CROP);// 开启截取
    }

    /**
     * @methodsName: hasSDcard
     * @description:判断是否存在存储设备
     */
    public static boolean hasSDcard() {
        // Returns true only for MEDIA_MOUNTED; every other state, read-only included, gives false.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @methodsName: setImageToHeaderView
     * @description:显示裁剪后的图片并以JPEG保存到本地
     */
    private void setImageToHeaderView(Uri tempUri) {
        if (tempUri != null) {
            Bitmap photo = null;
            try {
                InputStream in = getContentResolver().openInputStream(tempUri);
                // Decodes the whole cropped image. The stream is closed before the bitmap is used.
                photo = BitmapFactory.decodeStream(in);
                in.close();
                //按位置设置头像或背景图
                if (picPosition == 1) {
                    ciUserIcon.setImageBitmap(photo);
                } else if (picPosition == 3) {
                    ivBg.setImageBitmap(photo);
                    ivBg.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // Makes sure PICFILETOP and its "/userIcon" or "/userBG" subfolder exist before
            // writing.
            File topDir = new File(MyinfoFragment.PICFILETOP);//一级目录
            if (!topDir.exists()) {
                topDir.mkdirs();
            }
            File subDir = null;//二级目录
            if (picPosition == 1) {//头像
                subDir = new File(topDir + "/userIcon");//二级目录
            } else if (picPosition == 3) {//背景图
                subDir = new File(topDir + "/userBG");//二级目录
            }
            if (!subDir.exists()) {
                subDir.mkdirs();
            }
            // The name getPwd() + ".jpg" matches the path setUserView reads, so the next onStart
            // shows this picture.
            File pictureFile = new File(subDir, LoginSession.getLoginSession().getUserBean().getPwd() + ".jpg");
            if (pictureFile.exists()) {//删除相同名称的
                pictureFile.delete();
            }
            // Also removes the file setUserView resolved for this slot before the new one is
            // written.
            if (picPosition == 1) {//头像
                if (userIconFile.exists()) {//删除相同名称的
                    userIconFile.delete();
                }
            } else if (picPosition == 3) {//背景图
                if (bgFile.exists()) {//删除相同名称的
                    bgFile.delete();
                }
            }
            // try-with-resources closes the stream. JPEG quality 100 keeps the most detail; on a
            // write error the stack trace is printed and the view keeps the new bitmap.
            try (FileOutputStream out = new FileOutputStream(pictureFile)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @note:事件的监听
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_userIcon_peopleSetting_myInfo: {//点击设置头像
                    // The "tired" login code gets a toast in place of the avatar and nickname
                    // editors. The background row has no such check.
                    if (LoginSession.getLoginSession().getUserBean().getLoginCode().equals("tired")) {
                        ToastUtil.showShort(MyInfoPeopleSettingActivity.this, getString(R.string.toast_tiredLogin));
                    } else {
                        showDialog();//对话框
                        // Set after the dialog opens; this is still in time, because the camera or
                        // gallery buttons can only be pressed later.
                        picPosition = 1;
                    }
                }
                break;
                case R.id.ll_nickName_peopleSetting_myInfo: {//点击设置昵称
                    if (LoginSession.getLoginSession().getUserBean().getLoginCode().equals("tired")) {
                        ToastUtil.showShort(MyInfoPeopleSettingActivity.this, getString(R.string.toast_tiredLogin));
                    } else {
                        Intent userNameIntent = new Intent(MyInfoPeopleSettingActivity.this, MyInfoUserNameChangeActivity.class);
                        startActivity(userNameIntent);
                    }
                }
                break;
                case R.id.ll_bg_peopleSetting_myInfo: {//点击设置背景图
                    showDialog();//对话框
                    picPosition = 3;
                }
                break;
                case R.id.btn_takePhoto: // 拍照
                    // The dialog is dismissed right after the pick activity is launched, so it is
                    // gone when the result returns.
                    chooseCameraPicture();
                    chooseDialog.cancel();
                    break;
                case R.id.btn_choosePicture: // 本地获取
                    chooseLocationPicture();
                    chooseDialog.cancel();
                    break;

                case R.id.btn_defaultPhoto:
                    // Reset shows the built-in drawable and deletes the saved file, so later
                    // setUserView calls also fall back to the drawable. Any picPosition other than
                    // 1 is treated as the background.
                    if (picPosition == 1) {
                        ciUserIcon.setImageResource(R.drawable.people_icon_myinfo);
                        if (userIconFile.exists()) {//删除相同名称的
                            userIconFile.delete();
                        }
                    } else {
                        ivBg.setImageResource(R.drawable.myinfo_bg);
                        if (bgFile.exists()) {//删除相同名称的
                            bgFile.delete();
                        }
                    }
                    chooseDialog.cancel();
                    break;
                case R.id.btn_cancelPicture: // 取消
                    chooseDialog.cancel();
                    break;
                default:
                    break;
            }
        }
    };
}
