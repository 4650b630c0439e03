/*
 * Sends three class and homework-posting form POSTs, each mapped to an AndroidResult.
 * queryMyClasses sends only userid and token, queryHomeworkToPost adds pageNo and pageSize, and
 * postHomework sends tzids and qzids to FABU_ZUOYE. Every method builds its own DefaultHttpClient
 * and posts UTF-8 form pairs. It reads the body only on status 200, parses it as a JSON array and
 * binds element 0 with Gson, then shuts the client down in finally. No state is shared between
 * calls.
 */
package com.lorvetia.ets.http;

import com.google.gson.Gson;
import com.lorvetia.ets.util.ApiUrls;
import com.lorvetia.ets.webservice.model.AndroidResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class list, homework-to-post and posting requests over HTTP POST; each returns the first object
 * of the JSON array reply, or null.
 */
public class TaskHttpClient {

    /**
     * Unpaged request: only the identity pair is posted, with no pageNo or pageSize.
     */
    public AndroidResult queryMyClasses(String userid, String token) {

        AndroidResult result;
        HttpPost httpPost;
        HttpClient httpClient = new DefaultHttpClient();
        try {

            httpPost = new HttpPost(ApiUrls.GET_MY_SHOOL_CLASS_LIST);
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("userid", userid));
            params.add(new BasicNameValuePair("token", token));

            httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            HttpResponse httpResponse = httpClient.execute(httpPost);
            // Any status but 200 yields null and leaves the body unread.
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

                String res = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");

                JSONArray jsonArray = new JSONArray(res);
                // An empty array throws JSONException here, and a plain JSON object body throws at
                // the JSONArray constructor; both are caught below and become null.
                JSONObject jsonObject = jsonArray.getJSONObject(0);

                result = new Gson().fromJson(jsonObject.toString(), AndroidResult.class);

            }
            else {
                result = null;
            }
        } catch (Exception e) {
            result = null;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }

    public AndroidResult queryHomeworkToPost(String userid, String token, String pageno, String pagesize) {

        AndroidResult result;
        HttpPost httpPost;
        HttpClient httpClient = new DefaultHttpClient();
        try {

            httpPost = new HttpPost(ApiUrls.GET_ZUOYE_FABU_TZ_LIST);
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("userid", userid));
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("pageNo", pageno));
            params.add(new BasicNameValuePair("pageSize", pagesize));

            httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            HttpResponse httpResponse = httpClient.execute(httpPost);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

                String res = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");

                JSONArray jsonArray = new JSONArray(res);
                JSONObject jsonObject = jsonArray.getJSONObject(0);

                result = new Gson().fromJson(jsonObject.toString(), AndroidResult.class);

            }
            else {
                result = null;
            }
        } catch (Exception e) {
            result = null;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }

    /**
     * tzids and qzids are each sent as a single form value exactly as given; any list combined
     * into them must be built by the caller, as no splitting or joining happens here.
     */
    public AndroidResult postHomework(String userid, String token, String tzids, String qzids) {

        AndroidResult result;
        HttpPost httpPost;
        HttpClient httpClient = new DefaultHttpClient();
        try {

            httpPost = new HttpPost(ApiUrls.FABU_ZUOYE);
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("userid", userid));
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("tzids", tzids));
            params.add(new BasicNameValuePair("qzids", qzids));

            httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            // This request is meant to change server state, and a null result does not show
            // whether the post reached the server: a read timeout or a JSON error after a
            // successful send also gives null.
            HttpResponse httpResponse = httpClient.execute(httpPost);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

                String res = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");

                JSONArray jsonArray = new JSONArray(res);
                JSONObject jsonObject = jsonArray.getJSONObject(0);

                result = new Gson().fromJson(jsonObject.toString(), AndroidResult.class);

            }
            else {
                result = null;
            }
        } catch (Exception e) {
            result = null;
        } finally {
            // Shuts down the per-call client on every path, after the body has already been read
            // into res.
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }
}
