/*
 * Extracts string resources from an Android strings XML file into a text file beside it. A pull
 * parser walks the file's events, and every start tag named string yields its name attribute and
 * text. Each pair is logged and written as one "name:content" line to the input path plus ".txt".
 */
package com.alrara.mydream11.utils;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlStringUtils {

    public static final String TAG = "XmlStringUtils";

    public static void parseXMLWithPull(String path) {
        BufferedWriter writer = null;
        FileInputStream inputStream = null;
        try {
            // The output file is opened before the input, so it is created even when the input
            // cannot be read.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path + ".txt")));
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = factory.newPullParser();
            inputStream = new FileInputStream(path);
            xmlPullParser.setInput(new InputStreamReader(inputStream));
            int eventType = xmlPullParser.getEventType();
            String nodeName = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {
                nodeName = xmlPullParser.getName();
                // getName is null for text events, so only string start tags match; for example a
                // string element named ok with text OK becomes the line ok:OK.
                if (eventType == XmlPullParser.START_TAG && "string".equals(nodeName)) {
                    String name = xmlPullParser.getAttributeValue(null, "name");
                    // nextText leaves the parser on the end tag, so the following next moves past
                    // it.
                    String content = xmlPullParser.nextText();
                    Log.e(TAG, "name : content---" + name + " : " + content);
                    writer.write(name + ":" + content);
                    writer.newLine();
                }
                eventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Input and writer are closed in separate try blocks so a failure closing one still
            // lets the other be flushed and closed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void main(String[] args) {
        parseXMLWithPull("C:\\Users\\dev\\Desktop\\strings\\strings.xml");
    }
}
