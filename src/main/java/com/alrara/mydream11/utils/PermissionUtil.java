/*
 * Checks runtime permissions and device access. The SMS and storage checks collect ungranted
 * permissions on API 23 and later and request them together with code 256, so the answers arrive
 * later in the activity's permission result callback. The camera and recorder checks instead try
 * the hardware directly. They report whether opening the camera or starting a recording threw, and
 * release what they opened.
 */
package com.alrara.mydream11.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    private static final String[] MANDATORY_PERMISSIONS = {Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Both request methods use this code, so a result handler cannot tell them apart by the code
     * alone.
     */
    private static final int REQ_PERMISSION_CODE = 256;

    public static void checkSMSPermission(Activity activity){
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> unGrantedPermissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECEIVE_SMS)
                    != PackageManager.PERMISSION_GRANTED) {
                unGrantedPermissions.add(Manifest.permission.RECEIVE_SMS);
            }

            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_SMS)
                    != PackageManager.PERMISSION_GRANTED) {
                unGrantedPermissions.add(Manifest.permission.READ_SMS);
            }
            if (unGrantedPermissions.size() != 0) {
                // toArray reuses this one-slot array when the list holds one entry; with two
                // entries it returns a new array of size two.
                String[] array = new String[1];
                ActivityCompat.requestPermissions(activity, unGrantedPermissions.toArray(array), REQ_PERMISSION_CODE);
            }
        }
    }

    /**
     * Returns true when both storage permissions are already held, or when the API is below 23.
     * False means a request has just been started and the answer comes later.
     */
    public static boolean checkPermission(Activity activity){
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> unGrantedPermissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                unGrantedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                unGrantedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (unGrantedPermissions.size() != 0) {
                String[] array = new String[1];
                ActivityCompat.requestPermissions(activity, unGrantedPermissions.toArray(array), REQ_PERMISSION_CODE);
                return false;
            }
        }
        return true;
    }

    /**
     * 检测摄像头权限
     * @return
     */
    public static boolean checkCameraPermission(){
        // Opening the camera and setting its parameters back on it throws if access is refused or
        // the camera is unavailable; either case gives false.
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }
        // The camera is released whenever open returned one, even if setting parameters then
        // failed, so it is not left held.
        if (mCamera != null) {
            try {
                mCamera.release();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return canUse;
    }

    /**
     * Starts a real recording into a cache file; a failure anywhere in setup, prepare or start
     * gives false.
     */
    public static boolean checkRecorderPermission(Context context) {
        boolean canUse = true;
        MediaRecorder mediaRecorder = null;
        File audioFile = null;
        try {
            audioFile = new File(context.getCacheDir(), "testAudioRecordPermission");
            mediaRecorder = new MediaRecorder();
            mediaRecorder.reset();
            // MediaRecorder requires the source, then the output format, then the encoder and
            // file, all before prepare; it throws on a different order.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            canUse = false;
        }
        if (mediaRecorder != null) {
            try {
                // The recorder is released whether or not start succeeded. deleteOnExit removes
                // the test file only when the process ends, not now.
                mediaRecorder.release();
                if (audioFile != null && audioFile.exists()) {
                    audioFile.deleteOnExit();
                }
            } catch (Exception e) {
            }
        }
        return canUse;
    }
    /**
     * Callback that carries a recording-access result as a boolean.
     */
    public interface IRecordAudioListen{
        void OnCheckRecordAudioListen(boolean isSuccess);
    }
}
