/*
 * Collects a user's PAN card details (number, names, birth date, area and a photo) and shows one
 * of three panels: the entry form, an under-review panel or a verified panel, chosen from the
 * status the server returns. initView shows the form by default, then getPancardStatus swaps
 * panels when the reply arrives, while getAreaList fills the area choices in the background. A
 * photo taken by camera or picked from the gallery comes back through onActivityResult to
 * updateFile, which compresses and uploads it and keeps the returned URL in panImgPath. On submit,
 * checkResult fills the shared fields realname, pancardNo, mBirth and pancardArea from the form;
 * these are sent together with panImgPath, and the status is queried again.
 */
package com.alrara.mydream11.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.alrara.mydream11.R;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.api.impl.RechargeServiceImpl;
import com.alrara.mydream11.base.BaseLoginChildFragment;
import com.alrara.mydream11.bean.AreaListBean;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.PancardStats;
import com.alrara.mydream11.constants.Constants;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.dialog.KYCDialog;
import com.alrara.mydream11.dialog.UploadFailureDialog;
import com.alrara.mydream11.dialog.UploadSuccessDialog;
import com.alrara.mydream11.dialog.WhySubmitDialog;
import com.alrara.mydream11.utils.BitmapUtil;
import com.alrara.mydream11.utils.KeyBoardUtils;
import com.alrara.mydream11.utils.RechargeCheckUitls;
import com.alrara.mydream11.utils.TopSnackbarUtils;
import com.alrara.mydream11.utils.UserInfoHelper;
import com.alrara.mydream11.widget.TransInformation;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

/**
 * An simple [#Fragment] use to complete personal information
 */

public class PanFragment extends BaseLoginChildFragment implements View.OnClickListener {

    @BindView(R.id.ll_under_review_root)
    LinearLayout ll_under_review_root;
    @BindView(R.id.iv_img_sucess)
    ImageView iv_img_sucess;
    @BindView(R.id.sv_unverify_root)
    ScrollView sv_unverify_root;
    @BindView(R.id.et_pan_no)
    EditText et_pan_no;
    @BindView(R.id.et_first_name)
    EditText et_first_name;
    @BindView(R.id.et_middle_name)
    EditText et_middle_name;
    @BindView(R.id.et_last_name)
    EditText et_last_name;
    @BindView(R.id.tv_birth)
    TextView tv_birth;
    @BindView(R.id.ll_birth)
    LinearLayout ll_birth;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.ll_location)
    LinearLayout ll_location;
    @BindView(R.id.tv_upload_pan)
    TextView tv_upload_pan;
    @BindView(R.id.tv_review_why)
    TextView tv_review_why;
    @BindView(R.id.et_review_pan_num)
    EditText et_review_pan_num;
    @BindView(R.id.et_review_pan_name)
    EditText et_review_pan_name;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.ll_verified_root)
    LinearLayout ll_verified_root;
    @BindView(R.id.tv_birth_hint)
    TextView tv_birth_hint;
    @BindView(R.id.tv_error_pan_no)
    TextView tv_error_pan_no;

    @BindView(R.id.tv_error_first_name)
    TextView tv_error_first_name;
    @BindView(R.id.tv_error_middle_name)
    TextView tv_error_middle_name;
    @BindView(R.id.tv_error_last_name)
    TextView tv_error_last_name;
    @BindView(R.id.tv_error_birth)
    TextView tv_error_birth;
    @BindView(R.id.tv_error_location)
    TextView tv_error_location;
    @BindView(R.id.tv_verfied_pan_no)
    TextView tv_verfied_pan_no;
    @BindView(R.id.tv_kyc)
    TextView tv_kyc;

    /**
     * Built on the first birth-date tap and reused afterwards, so its default, minimum and maximum
     * dates stay fixed at the values computed then.
     */
    DatePickerDialog mDatePickerDialog;

    /**
     * Area names from the server, used directly as the dialog items; null until getAreaList first
     * gets a non-null list.
     */
    String[] mAreas;

    /**
     * realname is written only by checkResult, just before submit.
     */
    String realname;
    /**
     * Set only when the typed number passes the check, and stored upper-cased.
     */
    String pancardNo;
    /**
     * Set by the date picker in day/month/year form with two-digit day and month; empty until a
     * date is chosen, which blocks submit.
     */
    String mBirth;
    /**
     * Set only when an item is picked in the area dialog.
     */
    String pancardArea;
    /**
     * URL of the uploaded photo, taken from UserInfoHelper at start and replaced after each
     * successful upload.
     */
    String panImgPath;

    private UploadFailureDialog mFailureDialog;
    private UploadSuccessDialog mSuccessDialog;
    /**
     * Target file for the camera; onActivityResult reads it back for the camera request, so it
     * must still hold the same file when that result arrives.
     */
    private File mFile;
    private Uri mImageUri ;
    private WhySubmitDialog mWhyDialog;
    private KYCDialog mKycDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pan;
    }

    @Override
    protected void initView() {

        // Built once here so the upload callbacks in updateFile can show them without null checks
        // failing.
        mSuccessDialog = new UploadSuccessDialog(getActivity());
        mFailureDialog = new UploadFailureDialog(getActivity());

        // A photo uploaded in an earlier session counts as present, so checkResult will not ask
        // for it again and the check mark is shown at once.
        panImgPath = UserInfoHelper.getPanUrl();

        iv_img_sucess.setVisibility(TextUtils.isEmpty(panImgPath)?View.GONE:View.VISIBLE);

        initErrorView();

        initEvent();

        // The form is the default panel until getPancardStatus reports otherwise.
        sv_unverify_root.setVisibility(View.VISIBLE);
        ll_under_review_root.setVisibility(View.GONE);
        ll_verified_root.setVisibility(View.GONE);
        getPancardStatus();

        // Prefetch with no dialog, so a later location tap can open the list at once.
        getAreaList(false);

    }


    /**
     * Copies the server's area list into mAreas; when shouldShowDialog is true (a location tap
     * found no areas yet) the dialog opens as soon as the list arrives. Errors and incomplete
     * replies are ignored, leaving mAreas unchanged so the next tap simply tries again.
     */
    private void getAreaList(boolean shouldShowDialog) {

        RechargeServiceImpl.getAreaList(new DisposableObserver<AreaListBean>() {
            @Override
            public void onNext(AreaListBean areaListBean) {
                if (areaListBean != null && areaListBean.getData() != null && areaListBean.getData().getList() != null) {
                    mAreas = new String[areaListBean.getData().getList().size()];
                    // The array is sized to the list first, so toArray fills this same array
                    // rather than allocating a new one.
                    areaListBean.getData().getList().toArray(mAreas);

                    if (shouldShowDialog) {
                        showAreaDialog();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Any non-null reply hides the form: status 1 shows the verified panel with the card id, and
     * any other status shows the under-review panel filled with the id and name. Only message code
     * 10047 brings the form back; other codes and messages leave the panels as they were.
     */
    private void getPancardStatus() {

        RechargeServiceImpl.getPancardStatus(UserInfoHelper.getUserId(), new NetworkSubscriber<PancardStats>() {
            @Override
            public void onSuccess(PancardStats json) {

                if (json != null) {

                    sv_unverify_root.setVisibility(View.GONE);
                    if (json.getStatus() == 1) {

                        ll_under_review_root.setVisibility(View.GONE);
                        ll_verified_root.setVisibility(View.VISIBLE);
                        tv_verfied_pan_no.setText(json.getPancardId());

                    } else {

                        ll_under_review_root.setVisibility(View.VISIBLE);
                        ll_verified_root.setVisibility(View.GONE);

                        et_review_pan_num.setText(json.getPancardId());
                        et_review_pan_name.setText(json.getRealname());
                    }

                }

            }

            @Override
            public void onMessageCode(long code) {
                if (code == 10047) {
                    sv_unverify_root.setVisibility(View.VISIBLE);

                    ll_under_review_root.setVisibility(View.GONE);
                    ll_verified_root.setVisibility(View.GONE);
                }
            }

            @Override
            public void onMessage(long code, String msg) {

            }
        });
    }

    /**
     * Routes every clickable view to the single onClick handler and limits what each text field
     * accepts.
     */
    private void initEvent() {

        tv_kyc.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        ll_location.setOnClickListener(this);
        ll_birth.setOnClickListener(this);
        tv_upload_pan.setOnClickListener(this);
        tv_review_why.setOnClickListener(this);

        // Only ASCII letters and digits can be typed. Overriding getInputType keeps a text
        // keyboard, since DigitsKeyListener on its own reports a numeric input type.
        et_pan_no.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
                return chars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }
        });

        // What is shown on screen goes through TransInformation; checkResult reads the raw text
        // and upper-cases it itself.
        et_pan_no.setTransformationMethod(new TransInformation());

        // Name fields accept letters, space, apostrophe and period; the same set is repeated for
        // middle and last names.
        et_first_name.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] chars = "\'. abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
                return chars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }
        });
        et_middle_name.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] chars = "\'. abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
                return chars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }
        });
        et_last_name.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] chars = "\'. abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
                return chars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }
        });
    }


    /**
     * INVISIBLE rather than GONE keeps each label's space, so showing an error later does not
     * shift the layout. The middle-name label is hidden here and checkResult never shows it, since
     * that name is optional.
     */
    private void initErrorView() {
        tv_error_pan_no.setVisibility(View.INVISIBLE);

        tv_error_first_name.setVisibility(View.INVISIBLE);
        tv_error_middle_name.setVisibility(View.INVISIBLE);
        tv_error_last_name.setVisibility(View.INVISIBLE);
        tv_error_birth.setVisibility(View.INVISIBLE);
        tv_error_location.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Every branch first closes the soft keyboard so it does not cover the dialog or picker
        // that opens next.
        switch (v.getId()) {

            case R.id.ll_birth:
                KeyBoardUtils.forceCloseKayBoard(getActivity());
                showDatePickDlg();
                break;

            case R.id.ll_location:

                KeyBoardUtils.forceCloseKayBoard(getActivity());

                // With areas already loaded the list opens at once; otherwise it is fetched and
                // opened on arrival.
                if (mAreas != null && mAreas.length > 0) {
                    showAreaDialog();
                } else {
                    getAreaList(true);
                }

                break;

            case R.id.btn_submit:
                KeyBoardUtils.forceCloseKayBoard(getActivity());
                // Failed validation returns before the tracking event, so only submits that pass
                // the check are logged.
                if (!checkResult()) {
                    return;
                }

                LoginServiceImpl.addDot(Dot.UPLOAD_PAN_INFO_BUTTON.getValue(), "", new NetworkSubscriber<>(false));

                RechargeServiceImpl.submitPan(mBirth, pancardArea, pancardNo, panImgPath, realname,
                        UserInfoHelper.getUserId(), UserInfoHelper.getMobile(), new NetworkSubscriber<JsonResult>() {
                            @Override
                            public void onSuccess(JsonResult json) {
                                LoginServiceImpl.addDot(Dot.UPLOAD_PAN_INFO_SUCCESS.getValue(), "",
                                        new NetworkSubscriber<>(false));
                                // Re-querying the status is what moves the screen off the form
                                // once the server has the submission.
                                getPancardStatus();
                            }
                        });
                break;

            // The tracking event is sent when the chooser opens, whether or not a photo is then
            // picked.
            case R.id.tv_upload_pan:
                KeyBoardUtils.forceCloseKayBoard(getActivity());
                showUploadDialog();

                LoginServiceImpl.addDot(Dot.UPLOAD_PAN_IMG_BUTTON.getValue(), "",
                        new NetworkSubscriber<>(false));
                break;

            case R.id.tv_review_why:

                //弹窗显示去审核的原因
                KeyBoardUtils.forceCloseKayBoard(getActivity());
                showWhySubmitDialog();

                break;

            case R.id.tv_kyc:

                KeyBoardUtils.forceCloseKayBoard(getActivity());
                showKycDialog();
                break;

            default:
                break;
        }

    }

    /**
     * The dialog is created on first use and then reused; showKycDialog below follows the same
     * pattern.
     */
    private void showWhySubmitDialog() {

        if (mWhyDialog == null) {
            mWhyDialog = new WhySubmitDialog(getActivity());
        }

        mWhyDialog.show();
    }

    private void showKycDialog() {

        if (mKycDialog == null) {
            mKycDialog = new KYCDialog(getActivity());
        }

        mKycDialog.show();

    }

    /**
     * Requires mAreas to be non-null, which both callers ensure. Picking an item stores it for
     * submit and shows it in the label; cancelling changes nothing.
     */
    private void showAreaDialog() {
        new AlertDialog.Builder(getActivity())
                .setItems(mAreas, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Rejects any index outside the array before it is used.
                        if (which < 0 || which >= mAreas.length) {
                            return;
                        }

                        pancardArea = mAreas[which];
                        tv_location.setText(mAreas[which]);
                    }
                })
                .setCancelable(true)
                .create()
                .show();

    }

    // 弹出"相册"/"相机"选择框
    private void showUploadDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.pan_dialog_title))
                .setItems(new String[]{getResources().getString(R.string.pan_dialog_item_gallery_image), getResources()
                        .getString(R.string.pan_dialog_item_Camera)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Indexes follow the order of the items array: 0 is the gallery entry, 1
                        // the camera entry.
                        switch (which) {
                            case 0:
                                takesD();
                                break;

                            case 1:
                                takePhoto();
                                break;
                        }
                    }
                })
                .setCancelable(true)
                .create()
                .show();

    }

    /**
     * The default and latest selectable date is today moved back 18 years, and the earliest is
     * today moved back 100 years; for day D of month M in year Y that gives D/M/(Y-18) and
     * D/M/(Y-100).
     */
    protected void showDatePickDlg() {

        // 弹出选择时间的对话框
        if (null == mDatePickerDialog) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(calendar.get(Calendar.YEAR) - 18, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            Calendar minCalendar = Calendar.getInstance();
            minCalendar.set(minCalendar.get(Calendar.YEAR) - 100, minCalendar.get(Calendar.MONTH), minCalendar.get(Calendar.DAY_OF_MONTH));

            mDatePickerDialog = new DatePickerDialog(getActivity(),
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                            // DatePicker months are zero-based; day 5 with monthOfYear 2 gives
                            // month 3 and the text "05/03/" followed by the year.
                            int month = monthOfYear + 1;

                            String dayStr = dayOfMonth > 9 ? String.valueOf(dayOfMonth) : "0" + dayOfMonth;
                            String monthStr = month > 9 ? String.valueOf(month) : "0" + month;

                            mBirth = dayStr + "/" + monthStr + "/" + year;

                            tv_birth.setText(mBirth);
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            );

            mDatePickerDialog.getDatePicker().setMaxDate(calendar.getTime().getTime());

            mDatePickerDialog.getDatePicker().setMinDate(minCalendar.getTime().getTime());

        }


        mDatePickerDialog.show();
    }

    /**
     * Checks every field without stopping at the first failure, so all error labels are updated in
     * one pass; returns true only when all checks pass, including an uploaded photo.
     */
    private boolean checkResult() {

        boolean isOk = true;

        // Upper-cased before the check, so lowercase input is accepted and stored in capitals.
        String inPanno = et_pan_no.getText().toString().toUpperCase();

        if (RechargeCheckUitls.checkPanNo(inPanno)) {
            tv_error_pan_no.setVisibility(View.INVISIBLE);
            pancardNo = et_pan_no.getText().toString().toUpperCase();
        } else {
            tv_error_pan_no.setVisibility(View.VISIBLE);
            isOk = false;
        }

        String  first = et_first_name.getText().toString();
        if (first.length() > 0) {
            tv_error_first_name.setVisibility(View.INVISIBLE);
        } else {
            tv_error_first_name.setVisibility(View.VISIBLE);
            isOk = false;
        }

        String  middle = et_middle_name.getText().toString();

        String  last = et_last_name.getText().toString();
        if (last.length() > 0) {
            tv_error_last_name.setVisibility(View.INVISIBLE);
        } else {
            tv_error_last_name.setVisibility(View.VISIBLE);
            isOk = false;
        }

        // Names are joined with no separator: first "ab", empty middle and last "cd" give "abcd".
        realname = first + middle + last;

        // The combined name is cut to its first 64 characters.
        if (realname.length() > 64) {
            realname = realname.substring(0, 64);
        }

        if (TextUtils.isEmpty(mBirth)) {
            tv_error_birth.setVisibility(View.VISIBLE);
            isOk = false;
        } else {
            tv_error_birth.setVisibility(View.INVISIBLE);
        }

        if (TextUtils.isEmpty(pancardArea)) {
            tv_error_location.setVisibility(View.VISIBLE);
            isOk = false;
        } else {
            tv_error_location.setVisibility(View.INVISIBLE);
        }

        // A missing photo has no inline label, so a top snackbar warns instead.
        if (TextUtils.isEmpty(panImgPath)) {
            TopSnackbarUtils.showWarningTSnack(getActivity(),getResources().getString(R.string.pan_no_img));
            isOk = false;
        }

        return isOk;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Opens the gallery at once when storage permission is held; otherwise asks through
     * RxPermissions and opens it only if granted. A denial does nothing further.
     */
    private void takesD() {

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            openAlbum();

        } else {
            RxPermissions rxPermission = new RxPermissions(getActivity());
            rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) throws Exception {
                    if (permission.granted) {
                        openAlbum();
                    }
                }
            });
        }

    }

    /**
     * The pick result comes back to onActivityResult under ALBUM_CODE.
     */
    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, Constants.ALBUM_CODE);
    }

    /**
     * Same permission flow as the gallery path, for the camera permission.
     */
    private void takePhoto() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED) {
            openCamera();

        } else {
            RxPermissions rxPermission = new RxPermissions(getActivity());
            rxPermission.requestEach(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) throws Exception {
                    if (permission.granted) {
                        openCamera();
                    }
                }
            });
        }
    }

    /**
     * Prepares an empty file in the external cache, named by the current time in milliseconds, for
     * the camera app to write into.
     */
    private void openCamera() {

        mFile = new File(getActivity().getExternalCacheDir(), System.currentTimeMillis() + ".jpg");

        if (!mFile.exists()) {
            try {
                mFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (Build.VERSION.SDK_INT < 24) {
            mImageUri = Uri.fromFile(mFile);
        } else {
            mImageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileProvider", mFile);

        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        // With no camera app installed, the gallery is offered instead.
        try {
            startActivityForResult(intent, Constants.CAMERA_CODE);
        } catch (ActivityNotFoundException e) {
            // No camera app can answer, so offer the gallery instead
            openAlbum();
        }
    }


    /**
     * The camera result ignores the returned intent and uploads mFile, because EXTRA_OUTPUT told
     * the camera where to write. The gallery result is turned into a File first, and is skipped
     * when that fails or the file does not exist.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.CAMERA_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // Any exception from the upload path is printed and swallowed, so a failure
                    // here leaves the screen unchanged.
                    updateFile(mFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == Constants.ALBUM_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                File file = getFileFromUri(data.getData(), getActivity());

                if (file != null && file.exists()) {
                    updateFile(file);
                }
            }
        }
    }


    /**
     * "file" URIs map straight to their path, content URIs are resolved through a media query, and
     * any other scheme gives null.
     */
    @Nullable
    public File getFileFromUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }

        String scheme = uri.getScheme();
        switch (scheme) {
            case "file":
                return new File(uri.getPath());

            case ContentResolver.SCHEME_CONTENT:
                return getFileFromContentUri(uri, context);

            default:
                return null;
        }
    }

    /**
     * Reads the media DATA column from the first row only; returns null when the query gives no
     * cursor or no row, the column is missing or the path is empty. The cursor is closed in
     * finally even if reading throws.
     */
    @Nullable
    private File getFileFromContentUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }

        File file = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            String filePath = null;
            try {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    filePath = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }

            if (!TextUtils.isEmpty(filePath)) {
                file = new File(filePath);
            }
        }
        return file;
    }


    /**
     * Compresses the image through BitmapUtil and uploads the result. A reply with a non-empty URL
     * is saved both in panImgPath and in UserInfoHelper, so later screens reuse it, then the check
     * mark and success dialog are shown. A success reply with empty data shows nothing.
     */
    private void updateFile(File file) {

        File newFile = BitmapUtil.compressImage(file);

        RechargeServiceImpl.uploadPanPic(newFile, new NetworkSubscriber<JsonResult<String>>() {
            @Override
            public void onSuccess(JsonResult<String> json) {
                if (json != null && !TextUtils.isEmpty(json.getData())) {
                    LoginServiceImpl.addDot(Dot.UPLOAD_PAN_IMG_SUCCESS.getValue(), "",
                            new NetworkSubscriber<>(false));
                    panImgPath = json.getData();
                    UserInfoHelper.setPanUrl(panImgPath);
                    iv_img_sucess.setVisibility(View.VISIBLE);
                    if (mSuccessDialog != null) {
                        mSuccessDialog.show();
                    }
                }
            }

            // Transport errors and server message codes both show the failure dialog, while plain
            // messages are ignored.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mFailureDialog != null) {
                    mFailureDialog.show();
                }
            }

            @Override
            public void onMessageCode(long code) {
                if (mFailureDialog != null) {
                    mFailureDialog.show();
                }
            }

            @Override
            public void onMessage(long code, String msg) {
            }
        });

    }

}
