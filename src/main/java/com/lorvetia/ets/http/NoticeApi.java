/*
 * Fetches a support message from the server with a form POST that carries no fields. On status 200
 * the body is parsed as a JSON array, and its first object becomes an AndroidResult through Gson.
 * A non-200 status or any exception returns null.
 */
package com.lorvetia.ets.http;

import android.util.Log;

import com.google.gson.Gson;
import com.lorvetia.ets.util.ApiUrls;
import com.lorvetia.ets.webservice.model.AndroidResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeApi {
	public AndroidResult getSupportMessage() {
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost httpPost = new HttpPost(ApiUrls.GET_SUPPORT_MESSAGE);

			// The list stays empty, so the posted body is an empty UTF-8 form.
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();

			UrlEncodedFormEntity uefEntity = new UrlEncodedFormEntity(parameters, HTTP.UTF_8);

			httpPost.setEntity(uefEntity);

			HttpResponse response = httpClient.execute(httpPost);

			AndroidResult result = null;
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity httpEntity = response.getEntity();
				String returnvalue = EntityUtils.toString(httpEntity, HTTP.UTF_8);

				JSONArray jsonArray = new JSONArray(returnvalue);

				JSONObject jsonObject = jsonArray.getJSONObject(0);
				result = new Gson().fromJson(jsonObject.toString(), AndroidResult.class);
				return result;
			}
		} catch (Exception e) {
			Log.i("Plog", e.toString());
		} finally {
			// Shuts the client down whether the call returned a result, returned null or failed.
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}
}
