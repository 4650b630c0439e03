/*
 * Runs off the main thread to fetch a URL with GET into savePath and reports to the service's
 * updateHandler. Every message carries an Integer in obj: a percentage as bytes arrive, 100 once
 * the stream ends if it was not yet reached, or -1 for a non-200 reply or any exception.
 */
package com.lorvetia.service;

import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadTask implements Runnable {
	final UpdateService service;
	private String url;
	private String savePath;
	
	public DownloadTask(UpdateService service, String url, String savePath) {
		this.service = service;
		this.url = url;
		this.savePath = savePath;
	}
	
	@Override
	public void run() {	
		int len = 0;
		int length = 0;
		int percent = 0;
		int last = 0;
		byte[] buffer = new byte[1024];
		HttpURLConnection conn = null;
		FileOutputStream fos = null;
		
		try {
			URL apkUrl = new URL( url );
			conn = (HttpURLConnection) apkUrl.openConnection();
			// A read that waits longer than five seconds throws, which lands in the catch and
			// reports -1.
			conn.setReadTimeout(5000);
			conn.setRequestMethod("GET");
			int code = conn.getResponseCode();
			
			if (code == HttpURLConnection.HTTP_OK) {
				int totalLen = conn.getContentLength();
				InputStream is = conn.getInputStream();
				File file = new File(savePath);

				if (!file.exists()) {
					file.createNewFile();
				}
				
				// Truncates any earlier file at savePath.
				fos = new FileOutputStream(file);
	
				while ((len = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len);

					length += len;
					// Example: with totalLen 2048, after the first 1024-byte read length is 1024
					// and percent is 50.
					percent = (int) (((double) length / totalLen) * 100);

					// report progress only when it advanced by at least one percent
					if (percent - last >= 1) {
						last = percent;
						Message message = new Message();
						message.obj = percent;
						service.updateHandler.sendMessage(message);
					}
				}
				fos.flush();
				fos.close();
				is.close();
				// without a content length no percent was reported: the download is complete all the same
				if (last < 100) {
					service.updateHandler.obtainMessage(0, 100).sendToTarget();
				}
			} else {
				service.updateHandler.obtainMessage(0, -1).sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// 下载失败
			service.updateHandler.obtainMessage(0, -1).sendToTarget();
		} finally {
			// Closes the stream again in case the loop threw before the close above; the empty
			// catch keeps cleanup from masking the failure report already sent.
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {
			}
			if (conn != null) {
				conn.disconnect();
			}
		}	
	}
}
