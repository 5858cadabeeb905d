/*
 * Opens a web page's file-input request as a system chooser, optionally offering installed photo
 * or video capture apps beside the document picker, and hands the picked URIs back to the page.
 * The public onShowFileChooser first asks for camera permission, then builds the chooser;
 * getCameraTarget prepares capture intents and records their output file path in static fields.
 * onShowFileChooserResult must receive the activity result afterwards; when no URI comes back it
 * falls back to those recorded paths. The static paths are shared state, so only one chooser
 * should be in flight at a time.
 */
package com.ixvatro.commonview.widget.pdweb;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.commonsdk.utils.FilePermissionUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zenmero.premission.PermissionCallback;
import zenmero.premission.PermissionsUtils;

public class PDWebFileChooserUtil {
    /**
     * Request code for the chooser; onShowFileChooserResult ignores results carrying any other
     * code.
     */
    public final static int CHOOSE_SYSTEM_FILE = 102;
    /**
     * Set by getCameraTarget, cleared at each chooser launch, and read back when a capture returns
     * no URI.
     */
    public static String imageOutFilePath;
    public static String videoOutFilePath;
    /**
     * Whether camera permission is granted or denied, the chooser still opens; capture apps are
     * offered only when it is granted.
     */
    public static void onShowFileChooser(final Activity activity, final WebChromeClient.FileChooserParams fileChooserParams){
        PermissionsUtils.requestCameraPermissions(activity, new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                onShowFileChooser(activity,fileChooserParams,true);
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                onShowFileChooser(activity,fileChooserParams,false);
            }
        });
    }
    private static void onShowFileChooser(Activity activity,WebChromeClient.FileChooserParams fileChooserParams,boolean isCamera){
        // Clearing here stops a file from an earlier capture being reported when this chooser
        // builds no camera entries.
        imageOutFilePath = "";
        videoOutFilePath = "";
        Intent fileIntent = fileChooserParams.createIntent();
        fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
        if(TextUtils.isEmpty(fileIntent.getType())){
            fileIntent.setType("*/*");
        }
        String type = fileIntent.getType();
        List<Intent> cameraIntents = new ArrayList<>();
        if(isCamera){
            if(type.contains("image")){
                List<Intent> target = getCameraTarget(activity,true);
                if(target != null && target.size() > 0){
                    cameraIntents.addAll(target);
                }
            }else if(type.contains("video")){
                List<Intent> target = getCameraTarget(activity,false);
                if(target != null && target.size() > 0){
                    cameraIntents.addAll(target);
                }
            }else if(type.equals("*/*")){
                List<Intent> target = getCameraTarget(activity,true);
                if(target != null && target.size() > 0){
                    cameraIntents.addAll(target);
                }
                target = getCameraTarget(activity,false);
                if(target != null && target.size() > 0){
                    cameraIntents.addAll(target);
                }
            }
        }
        Intent chooserIntent = Intent.createChooser(fileIntent, "请选择打开方式");
        if(cameraIntents.size() > 0){
            // Capture apps appear as extra entries next to the document picker inside the same
            // chooser.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));
        }
        activity.startActivityForResult(chooserIntent, CHOOSE_SYSTEM_FILE);
    }
    /**
     * Builds one explicit capture intent per installed app handling the action, all writing to the
     * same output URI, and records that path in the matching static field, so a second call for
     * the same kind keeps only the newest path.
     */
    public static List<Intent> getCameraTarget(Activity activity,boolean isImage){
        List<Intent> cameraIntents = new ArrayList<>();
        Intent captureIntent = new Intent(isImage? MediaStore.ACTION_IMAGE_CAPTURE : MediaStore.ACTION_VIDEO_CAPTURE);
        List<ResolveInfo> listCam = activity.getPackageManager().queryIntentActivities(captureIntent, 0);
        // Named from the current millis, e.g. 1700000000000.jpg; both photos and videos go under
        // the app's external Pictures directory.
        File outFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),System.currentTimeMillis()+(isImage ? ".jpg" : ".mp4"));
        if (!outFile.getParentFile().exists()) {
            outFile.getParentFile().mkdirs();
        }
        if(isImage){
            imageOutFilePath = outFile.toString();
        }else{
            videoOutFilePath = outFile.toString();
        }
        Uri outUri = FilePermissionUtils.getUriForFile(activity, outFile);
        for (ResolveInfo res : listCam) {  //获取所有可以处理该Intent的app,并构造成Intent
            String packageName = res.activityInfo.packageName;
            final Intent info = new Intent(captureIntent);
            info.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            info.setPackage(packageName);
            info.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
            cameraIntents.add(info);
        }
        return cameraIntents;
    }
    /**
     * Call from the activity's onActivityResult; for a matching code the callback gets exactly one
     * onReceiveValue call, with null when the user cancels.
     */
    public static void onShowFileChooserResult(int requestCode, int resultCode, Intent data, ValueCallback<Uri[]> mFilePathCallback) {
        if (requestCode == CHOOSE_SYSTEM_FILE && mFilePathCallback != null) {
            if (Activity.RESULT_OK == resultCode) {
                ClipData clip = data != null ? data.getClipData() : null;
                Uri uri = data != null ? data.getData() : null;
                // Multi-select results arrive as ClipData and take precedence over the single data
                // URI.
                if(clip != null && clip.getItemCount() > 0){
                    Uri[] tmp = new Uri[clip.getItemCount()];
                    for(int i = 0; i < tmp.length; i++){
                        tmp[i] = clip.getItemAt(i).getUri();
                    }
                    mFilePathCallback.onReceiveValue(tmp);
                }else if (null != uri) {
                    Uri[] tmp = {uri};
                    mFilePathCallback.onReceiveValue(tmp);
                }else{
                    // no URI returned: the result came from a camera app writing to the prepared output file
                    Uri result = null;
                    // Only the parent directory was created earlier, so a file exists only if a
                    // capture app wrote it; the image is preferred when both exist.
                    if(!TextUtils.isEmpty(imageOutFilePath)){
                        File imageFile = new File(imageOutFilePath);
                        if(imageFile.exists()){
                            result = FilePermissionUtils.getUriForFile(BaseApplication.getContext(),imageFile);
                        }
                    }
                    if(result == null && !TextUtils.isEmpty(videoOutFilePath)){
                        File videoFile = new File(videoOutFilePath);
                        if(videoFile.exists()){
                            result = FilePermissionUtils.getUriForFile(BaseApplication.getContext(),videoFile);
                        }
                    }
                    // Null when neither file exists, so the page receives an empty selection.
                    mFilePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
                }
            } else {
                mFilePathCallback.onReceiveValue(null);
            }
        }
    }
}
