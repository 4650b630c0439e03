/*
 * Sends four homework and result form POSTs and maps each reply to an AndroidResult. queryHomework
 * and queryMyResults take only identity and paging. queryHomeworkClasses adds two filter values
 * under tzqz_ names, and queryHomeworkResults adds a third. Each call opens its own
 * DefaultHttpClient, posts UTF-8 form pairs to an address from ApiUrls, and accepts only status
 * 200. It then parses the body as a JSON array, binds element 0 with Gson and shuts the client
 * down in finally. The methods share no fields, and each blocks until its reply is read, so on
 * Android they belong off the main thread.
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
 * Homework and result queries over HTTP POST, each parsing the first element of a JSON array reply
 * into AndroidResult.
 */
public class QuestionHttpClient {

    /**
     * Paged list request; pageno and pagesize are forwarded as strings under pageNo and pageSize
     * without being checked or converted.
     */
    public AndroidResult queryHomework(String userid, String token, String pageno, String pagesize) {

        AndroidResult result;
        HttpPost httpPost;
        // Created per call and released in the finally block below, so no connection or cookie
        // state carries over to the next request.
        HttpClient httpClient = new DefaultHttpClient();
        try {

            httpPost = new HttpPost(ApiUrls.GET_HZ_TZ_LIST);
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("userid", userid));
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("pageNo", pageno));
            params.add(new BasicNameValuePair("pageSize", pagesize));
            httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            HttpResponse httpResponse = httpClient.execute(httpPost);
            // Only an exact 200 is accepted; any other code, 201 or 204 included, yields null and
            // the body is never read.
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

                // The body is decoded as UTF-8 here, while the connection manager is still open;
                // the finally block closes it afterwards.
                String res = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                JSONArray jsonArray = new JSONArray(res);
                // An empty array or a non-array body throws inside this try and so returns null;
                // when there are several elements, all after index 0 are dropped.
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
     * The caller's tzid and fblbid are renamed on the wire to tzqz_tzid and tzqz_fblbid; changing
     * those literal names changes what the server receives.
     */
    public AndroidResult queryHomeworkClasses(String userid, String token, String tzid, String fblbid, String pageno, String pagesize) {

        AndroidResult result;
        HttpPost httpPost;
        HttpClient httpClient = new DefaultHttpClient();
        try {

            httpPost = new HttpPost(ApiUrls.GET_HZ_TZQZ_LIST);
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("userid", userid));
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("tzqz_tzid", tzid));
            params.add(new BasicNameValuePair("tzqz_fblbid", fblbid));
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
     * Adds qzid, posted as tzqz_qzid, to the fields of queryHomeworkClasses and targets
     * GET_QZ_YHTZCJ_LIST.
     */
    public AndroidResult queryHomeworkResults(String userid, String token, String tzid, String fblbid, String qzid, String pageno,
            String pagesize) {

        AndroidResult result;
        HttpPost httpPost;
        HttpClient httpClient = new DefaultHttpClient();
        try {

            httpPost = new HttpPost(ApiUrls.GET_QZ_YHTZCJ_LIST);
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("userid", userid));
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("tzqz_tzid", tzid));
            params.add(new BasicNameValuePair("tzqz_fblbid", fblbid));
            params.add(new BasicNameValuePair("tzqz_qzid", qzid));
            params.add(new BasicNameValuePair("pageNo", pageno));
            params.add(new BasicNameValuePair("pageSize", pagesize));
            // Pairs are encoded in the order added, here userid, token, tzqz_tzid, tzqz_fblbid,
            // tzqz_qzid, pageNo, pageSize.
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
            // Any failure, from an unreachable host to a Gson mapping error, is swallowed and
            // reported only as null; the exception is not logged.
            result = null;
        } finally {
            // Runs on every path, including the null for a non-200 status and the catch, so the
            // client made at the top is shut down once the try is entered.
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }

    /**
     * Same paged shape as queryHomework, sent to the address of the user's own results.
     */
    public AndroidResult queryMyResults(String userid, String token, String pageno, String pagesize) {

        AndroidResult result;
        HttpPost httpPost;
        HttpClient httpClient = new DefaultHttpClient();
        try {

            httpPost = new HttpPost(ApiUrls.GET_MY_YHTZCJ_LIST);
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
        // Null covers both a non-200 status and a thrown exception, so callers cannot tell them
        // apart; a non-null result still carries the server's own outcome fields to be checked.
        return result;
    }
}
