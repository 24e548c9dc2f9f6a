/*
 * Downloads a file from the first URL argument into a file created from the constructor's path,
 * and shows progress in one notification under a fixed id. onPreExecute posts the notification.
 * doInBackground streams the response body and publishes whole percentages. onProgressUpdate
 * redraws the bar and, at 100, launches the package installer for the saved file. onPostExecute
 * marks failure. Both reaching 100 and failing set the DOWNLOAD_STATUS preference to false.
 */
package com.dorvezo.reader.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;

import com.dorvezo.reader.R;
import com.zaldavia.dev.libs.utils.FileUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateDataTask extends AsyncTask<String, Integer, Boolean>{
	private Context context;
	private static final int NOTIFICATION_ID = 18;
	private NotificationManager manager = null;
	private Notification notification = null;
	private int progress = 0;
	private String mFilePath;
	private String downloadfilepath;

	private NotificationCompat.Builder mBuilder;

	
	public UpdateDataTask(Context context,String filePath) {
		this.context = context;
		this.mFilePath = filePath;
		progress = 0;
		manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	protected void onPreExecute(){
		super.onPreExecute();
		// The builder is created here because onProgressUpdate and onPostExecute keep editing and
		// reposting this same instance.
		mBuilder = new NotificationCompat.Builder(context);
		mBuilder.setContentTitle("正在下载");
		//设置小图标,必须
		mBuilder.setSmallIcon(R.mipmap.icon);
		//设置点击通知消失
		mBuilder.setAutoCancel(true);
		//设置进度条
		mBuilder.setProgress(100,0,false);
		notification = mBuilder.build();
		manager.notify(NOTIFICATION_ID, notification);

	}

	/**
	 * String... 是可变参数,
	 */
    @Override
    protected Boolean doInBackground(String... urls) {
		HttpURLConnection conn = null;
		InputStream input = null;
		FileOutputStream fos = null;
		try {
			//创建文件保存
			File file = FileUtils.createApkFile(mFilePath);
			//文件地址
			downloadfilepath = file.getAbsolutePath();
			//创建url
			URL durl = new URL(urls[0]);
			//连接
			conn= (HttpURLConnection) durl.openConnection();
			//设置连接超时
			conn.setConnectTimeout(20000);
			//设置可以读
			conn.setDoInput(true);
			//连接
			conn.connect();
			//获得连接状态
			int code=conn.getResponseCode();
			//如果返回码为200那么证明链接成功
			if (HttpURLConnection.HTTP_OK == code) {
				// The body is read only on a 200 response. Any other code skips this block and the
				// method returns false.
				int fsize = conn.getContentLength();//获得文件大小
				input = conn.getInputStream();//获得连接中的输入流
				fos = new FileOutputStream(file);//创建一个输出流
				//从链接中读数据，开始下载
				int i, index = 0, pg = 0;
				byte[] b = new byte[2048];//缓存大小2048，2kb
				publishProgress(pg);//显示下载进度
				while ((i = input.read(b)) != -1) {
					index += i;
					fos.write(b, 0, i);
					// The old pg is read before the assignment, so the test compares the old
					// percentage with the new one and publishes only when the whole percent
					// changes. For example, 2048 of 204800 bytes gives 1, which is published once.
					if (pg != (pg = (int) (((float) index / fsize) * 100))) {
						publishProgress(pg);
					}
				}
				// A final 100 is always published, so onProgressUpdate runs its completion branch
				// even if the computed percentage stopped short of it.
				if (pg != 100) {
					publishProgress(100);
				}
				//下载完毕，关闭所有连接
				input.close();
				fos.flush();
				fos.close();
				conn.disconnect();
				return true;
			}
		} catch (Exception e) {
			// Any exception, including one from file creation or URL parsing, is printed and leads
			// to a false result.
			e.printStackTrace();
		} finally {
			// The finally block also releases the streams and the connection on every failure
			// path.
			closeQuietly(input);
			closeQuietly(fos);
			if (conn != null) {
				conn.disconnect();
			}
		}
		return false;
    }

	/**
	 * 更新下载进度条
	 * @param values
	 */
	@Override
    protected void onProgressUpdate( Integer... values) {
        super.onProgressUpdate(values);
        progress = values[0];
		mBuilder.setProgress(100, progress, false);
		//下载完成后要运行
		if (progress == 100){
			// Resetting the progress means a later 100 must arrive again before the completion
			// branch can repeat.
			progress =0;
			//下载完成后就不显示进度条了,设置标题为下载完成
			mBuilder.setContentTitle("下载完成");
			SharedPreferencesUtil.getInstance().putBoolean("DOWNLOAD_STATUS",false);
			if(!TextUtils.isEmpty(downloadfilepath)) {
				//打开安装包
				Intent i = new Intent(Intent.ACTION_VIEW);
				// The read grant lets the installer open the URI of the saved file. NEW_TASK is
				// needed because the context may not be an Activity.
				i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        i.setDataAndType(FileUtils.getUriForFile(context,new File(downloadfilepath)), "application/vnd.android.package-archive");
				context.startActivity(i);
				//下载完成任然进入通知栏消息
				PendingIntent pendingIntent = PendingIntent.
						getActivity(context,NOTIFICATION_ID,i, PendingIntent.FLAG_UPDATE_CURRENT);
				mBuilder.setContentIntent(pendingIntent);
			}
		}
		manager.notify(NOTIFICATION_ID, mBuilder.build());
    }

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// A null result counts as failure. setProgress(0, 0, false) removes the bar from the
		// notification.
		if (result == null || !result) {
			mBuilder.setContentTitle("下载失败");
			mBuilder.setProgress(0, 0, false);
			SharedPreferencesUtil.getInstance().putBoolean("DOWNLOAD_STATUS",false);
			manager.notify(NOTIFICATION_ID, mBuilder.build());
		}
	}

	/**
	 * Any IOException from close is ignored, so cleanup never throws.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
}
