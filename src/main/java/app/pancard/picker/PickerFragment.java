/*
 * Shows a choice between the camera and the gallery for a PAN card image. A tap first makes sure
 * the two storage permissions are held, either directly or through the shared permission queue and
 * a rationale dialog, and then calls launchPicker. launchPicker creates the controller's
 * ImagePicker on first use and starts a camera or gallery activity. onActivityResult hands results
 * to that picker, whose callback in PickerController delivers the path to the input screen.
 * activity must be set in onActivityCreated before any button is tapped.
 */
package app.pancard.picker;

import app.http.AppUtils2;
import app.image.ImagePicker;
import app.pancard.input.PanCardInputFragment;
import app.pay.ui.ActivityAwareFragment;
import app.pay.ui.Event;
import app.permission.PermissionCallback;
import app.permission.PermissionQueue;
import app.permission2.helper.PermissionDialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanreza.paysdk.R;

import java.io.File;

public class PickerFragment extends ActivityAwareFragment implements View.OnClickListener, PickerPresenter {


    /**
     * Supplied by the host; PickerController reads it to reach the input screen, and may leave the
     * result unused if it is null.
     */
    public PickerCallback callback;
    /**
     * Set only through setPresenter, which the PickerController constructor calls.
     */
    public PickerController presenter;

    public LinearLayout cameraButton, galleryButton;
    public TextView cancelButton;

    public static interface PickerCallback {
        PanCardInputFragment getInputFragment();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nemo_pay_pan_card_pic_select_frm, container, false);
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The permission flow, launchPicker and the cancel button all read this field.
        activity = getActivity();

        // The PickerController constructor calls setPresenter, which also sets presenter. The null
        // check keeps an existing controller and its ImagePicker.
        if (presenter == null) {
            presenter = new PickerController(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cameraButton = view.findViewById(R.id.pan_card_pic_camera);
        galleryButton = view.findViewById(R.id.pan_card_pic_gallery);
        cancelButton = view.findViewById(R.id.pan_card_pic_cancel);
        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void setPresenter(Event event) {
        // Throws ClassCastException for any Event that is not a PickerController.
        presenter = (PickerController) event;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before the ImagePicker exists are ignored.
        if(presenter!=null && presenter.imageCapturer!=null) {
            presenter.imageCapturer.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onClick(View view) {
        // -1 means camera and -2 means gallery; launchPicker uses the same codes.
        if(view.getId() == R.id.pan_card_pic_camera) {
            requestPermission(-1);
        } else if(view.getId() == R.id.pan_card_pic_gallery) {
            requestPermission(-2);
        } else if(view.getId() == R.id.pan_card_pic_cancel) {
            if(activity!=null){
                activity.onBackPressed();
            }
        }
    }

    /**
     * With both permissions granted, the picker opens at once. Otherwise a callback with code
     * 10015 is queued: when granted it launches the picker with the same requestCode, and when
     * denied it lets the queue check its pending requests.
     */
    public final void requestPermission(int requestCode) {
        String permissions[] = new String[]{
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE",
        };

        if (AppUtils2.hasPermissions(activity, permissions)) {
            launchPicker(requestCode);
            return;
        }

        PermissionQueue queue = PermissionQueue.QueueHolder.INSTANCE;
        PermissionCallback permissionCallback = new PermissionCallback(10015,
                () -> launchPicker(requestCode),
                () -> PermissionQueue.QueueHolder.INSTANCE.checkPending(activity));
        // Adding is skipped when an equal callback is already queued.
        if (!queue.callbacks.contains(permissionCallback)) {
            queue.callbacks.add(permissionCallback);
        }

        Activity activity = this.activity;
        String message = activity.getString(R.string.storage_permission_msg);
        PermissionDialog dialog = PermissionDialog.with(activity);
        // Falls back to the generic rationale text if the storage message is null.
        String rationale = message == null ? dialog.getContext().getString(R.string.rationale_ask) : message;
        String positiveText = dialog.getContext().getString(android.R.string.ok);
        String negativeText = dialog.getContext().getString(android.R.string.cancel);
        String[] requested = permissions.clone();
        // Checks again against the dialog's context. When both are granted, the result is reported
        // directly with code 10015 and no dialog is shown.
        if (AppUtils2.hasPermissions(dialog.getContext(), requested.clone())) {
            // Already granted: report every permission as granted right away
            Object host = dialog.host;
            String[] granted = requested.clone();
            int[] results = new int[granted.length];
            for (int index = 0; index < granted.length; index++) {
                // 0 is PackageManager.PERMISSION_GRANTED.
                results[index] = 0;
            }
            AppUtils2.onRequestPermissionsResult(10015, granted, results, host);
        } else {
            // Same code 10015 as the queued callback, so the answer from this dialog reaches it.
            dialog.show(rationale, positiveText, negativeText, "", 0, 10015, requested.clone());
        }
    }


    /**
     * Does nothing without a controller. With no ImagePicker yet, it also needs an activity to
     * create one.
     */
    public final void launchPicker(int requestCode) {
        PickerController presenter = this.presenter;
        if (presenter != null) {
            Activity activity = this.activity;
            if (presenter.imageCapturer == null) {
                if (activity == null) {
                    return;
                }
                presenter.imageCapturer = new ImagePicker(activity);
                // Attaches the controller's callback so a picked image reaches the input screen.
                presenter.imageCapturer.callback = presenter.callback;
            }
            ImagePicker imagePicker = presenter.imageCapturer;
            Activity pickerActivity = imagePicker.activity;
            // No intent is started when the picker's activity is missing or finishing.
            if (pickerActivity != null && !pickerActivity.isFinishing()) {
                // -1 takes a photo with the camera, -2 picks one from the gallery
                if (requestCode == -1) {
                    Activity cameraActivity = imagePicker.activity;
                    if (cameraActivity != null) {
                        // Saves the target file on the picker before the camera starts.
                        imagePicker.imageFile = AppUtils2.createImageFile(cameraActivity);
                        Activity ownerActivity = imagePicker.activity;
                        File photoFile = imagePicker.imageFile;
                        if (ownerActivity != null && photoFile != null) {
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            if (Build.VERSION.SDK_INT >= 24) {
                                // 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION.
                                intent.addFlags(1);
                            }
                            Uri uri;
                            // Below API 23 the output is a file Uri. From API 23 a MediaStore row
                            // holding the file path is inserted and its content Uri is used. If
                            // the path is empty, no output extra is set.
                            if (Build.VERSION.SDK_INT < 23) {
                                uri = AppUtils2.getFileUri(ownerActivity, photoFile);
                                intent.putExtra("output", uri);
                            } else {
                                String absolutePath = photoFile.getAbsolutePath();
                                ContentValues values = new ContentValues(1);
                                if (!TextUtils.isEmpty(absolutePath)) {
                                    values.put("_data", absolutePath);
                                    uri = ownerActivity.getContentResolver()
                                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                    intent.putExtra("output", uri);
                                }
                            }
                            // Prefers the stock camera app when it is installed, or else lets the
                            // system choose.
                            if (AppUtils2.isPackageInstalled(ownerActivity, "com.android.camera")) {
                                intent.setPackage("com.android.camera");
                            }
                            try {
                                // The result comes back with request code 1004.
                                ownerActivity.startActivityForResult(intent, 1004);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                // No camera app can answer, so offer the gallery instead
                                launchPicker(-2);
                            }
                        }
                    }
                } else if (requestCode == -2) {
                    Activity galleryActivity = imagePicker.activity;
                    if (galleryActivity != null) {
                        Intent intent = new Intent("android.intent.action.PICK",
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Choice of gallery app in order: MIUI gallery, then gallery3d, then
                        // Google Photos. With none installed, the intent has no package.
                        boolean miuiGallery = AppUtils2.isPackageInstalled(galleryActivity, "com.miui.gallery");
                        boolean googlePhotos = false;
                        boolean androidGallery;
                        if (miuiGallery) {
                            intent.setPackage("com.miui.gallery");
                            androidGallery = false;
                        } else {
                            androidGallery = AppUtils2.isPackageInstalled(galleryActivity, "com.android.gallery3d");
                            if (androidGallery) {
                                intent.setPackage("com.android.gallery3d");
                            } else {
                                googlePhotos = AppUtils2.isPackageInstalled(galleryActivity, "com.google.android.apps.photos");
                                if (googlePhotos) {
                                    intent.setPackage("com.google.android.apps.photos");
                                }
                            }
                        }
                        try {
                            // Gallery results use request code 1005.
                            galleryActivity.startActivityForResult(intent, 1005);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Fall back to a document picker for images
                            Intent documentIntent = new Intent();
                            documentIntent.addCategory("android.intent.category.OPENABLE");
                            documentIntent.setType("image/*");
                            if (Build.VERSION.SDK_INT < 19) {
                                documentIntent.setAction("android.intent.action.GET_CONTENT");
                            } else {
                                documentIntent.setAction("android.intent.action.OPEN_DOCUMENT");
                                // Flags 1 and 2 grant read and write access to the returned Uri.
                                documentIntent.addFlags(1);
                                documentIntent.addFlags(2);
                            }
                            // Aims at the same gallery app that the first attempt chose.
                            if (miuiGallery) {
                                documentIntent.setPackage("com.miui.gallery");
                            } else if (androidGallery) {
                                documentIntent.setPackage("com.android.gallery3d");
                            } else if (googlePhotos) {
                                documentIntent.setPackage("com.google.android.apps.photos");
                            }
                            try {
                                galleryActivity.startActivityForResult(documentIntent, 1005);
                            } catch (Exception e1) {
                                // If this also fails, nothing opens and the screen stays as it is.
                                e1.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Lets the controller release its resources when the fragment is destroyed.
        super.onDestroy();
        PickerController presenter = this.presenter;
        if (presenter != null) {
            presenter.release();
        }
    }
}
