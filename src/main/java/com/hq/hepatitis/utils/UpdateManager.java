/*
 * Checks the server for a newer app version, shows the matching dialogs and starts the download
 * service. checkUpdate shows a progress dialog when isShow is set, fetches an UpdateBean on IO
 * schedulers and stores it in mUpdate. onFinshCheck then compares the bean's version code with the
 * built-in one. A newer version goes to the HavaNew callback if one was given, otherwise to the
 * update dialog, whose button calls openDownLoadService. isShow controls only the progress,
 * already-latest and failure dialogs.
 */
package com.hq.hepatitis.utils;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;

import com.hq.hepatitis.api.HepatitisApi;
import com.hq.hepatitis.api.HepatitisFactory;
import com.hq.hepatitis.bean.ApiResponse;
import com.hq.hepatitis.bean.UpdateBean;

import rx.functions.Action1;

public class UpdateManager {

    /**
     * Shared by every instance, since it is static and built once when the class loads.
     */
    protected final static HepatitisApi mHApi = HepatitisFactory.getHepatitisApi();
	// 是否弹出提示框
	private boolean isShow = false;
	// 上下文Context
	private Context mContext;
	private HavaNew mHavaNew = null;
	private ProgressDialog _waitDialog;
	// 更新版本bean
	private UpdateBean mUpdate;

	public UpdateManager(Context context, boolean isShow, HavaNew havaNew) {
		this.mContext = context;
		this.isShow = isShow;
		this.mHavaNew = havaNew;
	}

	public void checkUpdate() {
		if(isShow){
			showCheckDialog();
		}
		// After the result helper, a null bean is treated as no update and errors go to the second
		// Action1; both paths hide the progress dialog first.
		mHApi.cheakUpdate().compose(SchedulersCompat.<ApiResponse<UpdateBean>>applyIoSchedulers())
				.compose(RxResultHelper.<UpdateBean>handleResult()).subscribe(new Action1<UpdateBean>() {
			@Override
			public void call(UpdateBean updateBean) {
				hideCheckDialog();
				if (updateBean != null) {
					mUpdate = updateBean;
					onFinshCheck();
				} else if (isShow) {
					showLatestDialog();
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				throwable.printStackTrace();
				hideCheckDialog();
				if (isShow) {
					showFaileDialog();
				}
			}
		});
	}

	private void onFinshCheck() {
		if (haveNew()) {
			if (mHavaNew != null) {
				// When a callback is supplied it replaces the update dialog entirely, leaving the
				// caller to decide what to show.
				mHavaNew.havNew();
			} else 
			showUpdateInfo();
		} else {
			if (isShow) {
				showLatestDialog();
			}
		}
	}

	private void showUpdateInfo() {
		if (mUpdate == null) {
			return;
		}
        // Without a URL, version and MD5 there is nothing to download, so no dialog appears.
        if(mUpdate.getApp_Download_Url()==null||mUpdate.getApp_Version()==null||mUpdate.getApp_Install_Package_Md5()==null){
            return;
        }
		AlertDialog.Builder builder = null;
		// A value of 1 picks the message dialog; any other value uses the confirm dialog. Either
		// way setCancelable(false) below keeps back presses and outside touches from dismissing
		// it.
		if (mUpdate.getApp_Is_Force_Update() == 1) {
			builder = DialogUtils.getMessageDialog(mContext, mUpdate.getApp_Update_Content(),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							openDownLoadService(mContext, mUpdate.getApp_Download_Url(),mUpdate.getApp_Version(),mUpdate.getApp_Install_Package_Md5());
						}
					});
		} else {

			builder = DialogUtils.getConfirmDialog1(mContext,
					mUpdate.getApp_Update_Content(),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							openDownLoadService(mContext, mUpdate.getApp_Download_Url(),mUpdate.getApp_Version(),mUpdate.getApp_Install_Package_Md5());
						}
					});
		}
        builder.setCancelable(false);
        builder.setTitle("发现新版本");
		builder.show();
	}
	
	private void showLatestDialog() {
		DialogUtils.getMessageDialog(mContext, "已经是新版本了").show();
	}

	public static void openDownLoadService(Context context, String downloadUrl,String title,String md5) {
	final ICallbackResult callback=new ICallbackResult() {

			@Override
			public void OnBackResult(Object s) {
			}
		};
	// Binding through the application context means the connection does not depend on the calling
	// screen's lifetime.
	final Context appContext = context.getApplicationContext();
	ServiceConnection conn = new ServiceConnection() {
		
		@Override
		public void onServiceDisconnected(ComponentName name) {
			
		}
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Once bound, the download starts with a callback that ignores results, then the
			// binding is dropped; startService below keeps the service running after the unbind.
			DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
			binder.addCallback(callback);
			binder.start();
			appContext.unbindService(this);
		}
	};
	Intent intent = new Intent(context,DownloadService.class);
	
	intent.putExtra("download_url", downloadUrl);
    // The version string travels as the title extra.
    intent.putExtra("title", title);
    intent.putExtra("md5", md5);
	context.startService(intent);
	appContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
	}
	
	
	/**
	 * 检测软件更新
	 *
	 * @return
	 */
	public boolean haveNew() {
		if (mUpdate == null) {
			return false;
		}
		int newVersionCode = 0;
		try{
			// A missing or non-numeric version code leaves 0, so haveNew returns false.
			newVersionCode = Integer.parseInt(mUpdate.getApp_Install_Package_Version_Code());
		}catch(Exception e){
		}
		// 196 为当前安装包的版本号
		return 196 < newVersionCode;
	}
	
	

    private void hideCheckDialog() {
        if (_waitDialog != null) {
            _waitDialog.dismiss();
        }
    }

    private void showCheckDialog() {
        // The progress dialog is created once and reused on later checks.
        if (_waitDialog == null) {
            _waitDialog = DialogUtils.showProgressDialog(mContext, "正在获取新版本信息...");
        }
        _waitDialog.show();
    }
    private void showFaileDialog() {
        DialogUtils.getMessageDialog(mContext,"网络异常，无法获取新版本信息").show();
    }

    public interface HavaNew{
		void havNew();
	}
}
