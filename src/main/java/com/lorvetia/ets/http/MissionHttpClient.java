/*
 * Sends three exam-related form POSTs to fixed addresses from ApiUrls and turns each reply into an
 * AndroidResult. Every method follows the same steps. It builds a fresh DefaultHttpClient, adds
 * userid and token, then the method's own fields and the paging values, as UTF-8 form pairs. It
 * executes the request, accepts only a 200 status, reads the body as a JSON array and maps element
 * 0 with Gson. No state is kept between calls, so they may be made in any order. Each call blocks
 * until the reply is read and shuts down its own connection manager before returning.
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
 * Exam queries over HTTP POST. Each method returns the first object of the JSON array the
 * server sends, or null on any failure.
 */
public class MissionHttpClient {

    /**
     * Paged listing request that carries only the caller identity and paging; pageno and pagesize
     * are sent as given, without parsing, under the names pageNo and pageSize.
     */
    public AndroidResult queryExams(String userid, String token, String pageno, String pagesize) {

        AndroidResult result;
        HttpPost httpPost;
        // A new client per call means no connection or cookie state is reused between requests;
        // the finally block below releases it whether the call succeeds or throws.
        HttpClient httpClient = new DefaultHttpClient();
        try {

            httpPost = new HttpPost(ApiUrls.GET_HZ_TZMK_LIST);
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("userid", userid));
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("pageNo", pageno));
            params.add(new BasicNameValuePair("pageSize", pagesize));
            // The body is encoded as application/x-www-form-urlencoded in UTF-8, so non-ASCII
            // values go out as percent-encoded UTF-8 bytes, in the order the pairs were added.
            httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            HttpResponse httpResponse = httpClient.execute(httpPost);
            // Any status other than exactly 200 gives null without reading the body, including
            // other 2xx codes such as 204.
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

                // The whole body is read into memory here, before the finally block shuts the
                // connection manager down, so the parsing that follows no longer needs the
                // connection.
                String res = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");

                JSONArray jsonArray = new JSONArray(res);
                // Only element 0 is used and any further elements are ignored. An empty array "[]"
                // makes getJSONObject throw a JSONException, and a body that is a JSON object
                // rather than an array makes the JSONArray constructor throw; both end in null
                // through the catch.
                JSONObject jsonObject = jsonArray.getJSONObject(0);

                // The element is turned back into text so Gson can bind it; JSON fields with no
                // matching AndroidResult field are skipped by Gson.
                result = new Gson().fromJson(jsonObject.toString(), AndroidResult.class);

            }
            else {
                result = null;
            }
        } catch (Exception e) {
            // Network, encoding, JSON and Gson failures all land here and are reduced to null, so
            // the caller cannot tell a timeout from a malformed reply.
            result = null;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        // A non-null value only means the reply parsed; whether the server reported success is
        // left inside the AndroidResult for the caller to check.
        return result;
    }

    /**
     * Same request as queryExams plus four filter fields sent under their own tzqzmk_ names.
     */
    public AndroidResult queryExamClasses(String userid, String token, String tzqzmk_tzid, String tzqzmk_njid, String tzqzmk_fblbid,
            String tzqzmk_fbsj, String pageno, String pagesize) {

        AndroidResult result;
        HttpPost httpPost;
        HttpClient httpClient = new DefaultHttpClient();
        try {

            httpPost = new HttpPost(ApiUrls.GET_HZ_TZQZMK_LIST);
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("userid", userid));
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("tzqzmk_tzid", tzqzmk_tzid));
            params.add(new BasicNameValuePair("tzqzmk_njid", tzqzmk_njid));
            params.add(new BasicNameValuePair("tzqzmk_fblbid", tzqzmk_fblbid));
            params.add(new BasicNameValuePair("tzqzmk_fbsj", tzqzmk_fbsj));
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
     * Same as queryExamClasses with one more field, tzqzmk_qzid.
     */
    public AndroidResult queryExamResults(String userid, String token, String tzqzmk_tzid, String tzqzmk_njid, String tzqzmk_fblbid,
            String tzqzmk_fbsj, String tzqzmk_qzid, String pageno, String pagesize) {

        AndroidResult result;
        HttpPost httpPost;
        HttpClient httpClient = new DefaultHttpClient();
        try {

            httpPost = new HttpPost(ApiUrls.GET_QZ_MK_YHTZCJ_LIST);
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("userid", userid));
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("tzqzmk_tzid", tzqzmk_tzid));
            params.add(new BasicNameValuePair("tzqzmk_njid", tzqzmk_njid));
            params.add(new BasicNameValuePair("tzqzmk_fblbid", tzqzmk_fblbid));
            params.add(new BasicNameValuePair("tzqzmk_fbsj", tzqzmk_fbsj));
            params.add(new BasicNameValuePair("tzqzmk_qzid", tzqzmk_qzid));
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

}
