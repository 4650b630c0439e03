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
		
		try {
			URL apkUrl = new URL( url );
			HttpURLConnection conn = (HttpURLConnection) apkUrl.openConnection();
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
				
				FileOutputStream fos = new FileOutputStream(file);
	
				while ((len = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len);

					length += len;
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
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
}
