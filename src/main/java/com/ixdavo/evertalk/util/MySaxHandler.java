package com.ixdavo.evertalk.util;

import com.ixdavo.evertalk.bean.SIpImgBean;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the snapshot message of a door station: the first element whose text is an http:// address
 * gives the picture URL, kept in the static url and in the bean.
 */
public class MySaxHandler extends DefaultHandler {

    public static String url;

    private SIpImgBean bean;
    private StringBuilder text = new StringBuilder();

    public MySaxHandler(SIpImgBean bean) {
        this.bean = bean;
    }

    @Override
    public void startDocument() {
        url = null;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        text.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String value = text.toString().trim();
        if (url == null && value.startsWith("http://")) {
            url = value;
            bean.setUrl(value);
        }
        text.setLength(0);
    }
}
