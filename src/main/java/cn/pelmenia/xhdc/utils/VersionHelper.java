/*
 * Checks the app version against the server and, when they differ, shows an upgrade dialog whose
 * button starts DownloadApkService. checkVersion sends the request with this object as listener.
 * notifyVolleyResponse compares the returned version with the installed version name, then either
 * shows the dialog or reports the outcome to the CheckUpdateListener. A "checking" toast is
 * prepared in the constructor but is shown or cancelled only after hideToast(false).
 */
package cn.pelmenia.xhdc.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.pelmenia.xhdc.controller.AbstractVolleyController;
import cn.pelmenia.xhdc.controller.CheckVersionController;
import cn.pelmenia.xhdc.data.javaBean.VersionInfo;
import cn.pelmenia.xhdc.service.DownloadApkService;
import cn.pelmenia.xhdc.widget.IOSUpgradeAlertDialog;
import cn.pelmenia.xhdc.widget.ToastWidget;

/**
 * 版本升级的提示框
 */
public class VersionHelper implements AbstractVolleyController.IVolleyControllListener<VersionInfo, String>,
        DialogInterface.OnCancelListener {
    /**
     * Starts true, so the checking toast is neither shown nor cancelled unless hideToast(false) is
     * called before checkVersion.
     */
    private boolean isHideToast = true;
    public static final String IGNORE_VERSION = "ignore_version";

    private IOSUpgradeAlertDialog mIosUpgradeAlertDlg;
    private Activity mContext;
    private CheckUpdateListener mCheckUpdateListener;

    private Toast checkToast;

    public interface CheckUpdateListener {
        /**
         * Receives true when the installed version equals the server's and false when the check
         * failed; it is not called when the dialog is shown.
         */
        void checkVersionFinish(boolean result);
    }

    public VersionHelper(Activity context, CheckUpdateListener li) {
        mContext = context;
        mCheckUpdateListener = li;
        checkToast = ToastWidget.showToast(context, "正在检查更新...", "l", false);

    }

    public void startDownload(Intent intent) {
        DownloadApkService.start(mContext, intent);
    }

    public void hideToast(boolean isHideToast) {
        this.isHideToast = isHideToast;
    }

    /**
     * 默认的检测更新包含提示界面
     */
    public void checkVersion(boolean isLoading) {

        CheckVersionController controller = new CheckVersionController(mContext, null, this);
        controller.doVolleyRequest(isLoading);
        if (!isHideToast) {
            checkToast.show();
        }
    }

    /**
     * 获取当前是否正在下载新版本
     */
    public boolean isRunningDownload() {
        return SysUtils.isServiceRunning(mContext, DownloadApkService.class.getName());
    }

    /**
     * 显示对话框
     */
    public void showDialog(final VersionInfo version, final boolean isForceUpdate, final boolean isOverride) {
        final String latestVesion = version.getVersion();
        final String versionContent = version.getContent();
        final String downloadUrl = version.getDownloadUrl();

        // A dialog already on screen is kept, and this call then does nothing.
        if (mIosUpgradeAlertDlg == null || !mIosUpgradeAlertDlg.isShowing()) {

            if (!isHideToast) {
                checkToast.cancel();
            }

            mIosUpgradeAlertDlg = new IOSUpgradeAlertDialog(mContext, isForceUpdate).builder().setTitle("升级提示")
                    .setMsg(versionContent)
                    .setPositiveButton("去更新", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The download starts when no download service is running, or always
                            // when isOverride is true.
                            if (!isRunningDownload() || isOverride) {
                                Intent intent = new Intent();
                                intent.putExtra("downloadUrl", downloadUrl); // 下载路径
                                intent.putExtra("latestVesion", latestVesion);
                                intent.putExtra("versionContent", versionContent);
                                startDownload(intent);
                            }
                        }
                    });
            mIosUpgradeAlertDlg.show();
        }
    }

    @Override
    public void notifyVolleyResponse(VersionInfo result, String serverStatus) {
        // 请求失败或没有返回版本信息时按检查失败处理
        if (result != null && result.getVersion() != null) {
            // Any string difference counts as an update, with no ordering of versions; a mismatch
            // shows a forced dialog with override on.
            if (!SysUtils.getVersionName(mContext).equals(result.getVersion())) {
                showDialog(result, true, true);
            } else {
                if (mCheckUpdateListener != null) {
                    mCheckUpdateListener.checkVersionFinish(true);
                }
            }

        } else {
            // A null result or a missing version is treated as a failed check.
            String errorMsg = "检查数据更新失败，请保持网络畅通";
            ToastWidget.showToast(mContext, errorMsg, "s");
            if (mCheckUpdateListener != null) {
                mCheckUpdateListener.checkVersionFinish(false);
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling a dialog this object listens to closes the whole activity.
        mContext.finish();
    }
}
