/*
 * Downloads an XML description of the latest app version with a plain GET and reads it into a
 * VersionInfo. checkVersion hands the connection's stream to parseVersionInfo, which walks the
 * pull-parser events and copies the text of five known tags. Unlike the API classes, nothing is
 * caught here, so IO and XML exceptions reach the caller.
 */
package com.lorvetia.ets.http;

import android.util.Xml;

import com.lorvetia.ets.model.VersionInfo;
import com.lorvetia.ets.util.ApiUrls;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VersionChecker {
	public VersionInfo checkVersion() throws IOException, XmlPullParserException {
		URL url = new URL(ApiUrls.GET_ANDROID_VERSION);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// With a 1000 ms read timeout, a server that stalls for over a second while sending makes
		// reading throw.
		conn.setReadTimeout(1000);
		conn.setRequestMethod("GET");

		InputStream inputStream = conn.getInputStream();

		try {
			return parseVersionInfo(inputStream);
		} finally {
			inputStream.close();
			conn.disconnect();
		}
	}

	public VersionInfo parseVersionInfo(InputStream inputStream) throws IOException, XmlPullParserException {
		VersionInfo versionInfo = new VersionInfo();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(inputStream, "utf-8");
		int eventType = parser.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				// Tags match by name at any depth, and nextText leaves the parser on the matching
				// end tag for next() below to pass. A repeated tag overwrites the earlier value,
				// and a missing one leaves its setter uncalled.
				if ("versioncode".equals(parser.getName())) {
					String v = parser.nextText();
					versionInfo.setVersioncode(v);
				} else if ("version".equals(parser.getName())) {
					String n = parser.nextText();
					versionInfo.setVersion(n);
				} else if ("description".equals(parser.getName())) {
					String d = parser.nextText();
					versionInfo.setDesc(d);
				} else if ("appurl".equals(parser.getName())) {
					String c = parser.nextText();
					versionInfo.setUrl(c);
				} else if ("appname".equals(parser.getName())) {
					String n = parser.nextText();
					versionInfo.setAppname(n);
				}
				break;
			case XmlPullParser.END_TAG:
				break;
			case XmlPullParser.TEXT:
				break;
			}
			eventType = parser.next();
		}
		return versionInfo;
	}

}
