package com.ixdavo.evertalk.util;

import android.util.Log;

import com.ixdavo.evertalk.config.Constant;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * The XML payload of the talk stack's messages, addressed by paths: "/params/id" is the text of
 * &lt;id&gt; inside the root &lt;params&gt;. toString() gives the XML without a declaration, e.g.
 * &lt;params&gt;&lt;id&gt;1001&lt;/id&gt;&lt;/params&gt;.
 */
public class DXml {

    private Document document;

    public DXml() {
        document = newBuilder().newDocument();
    }

    /**
     * Replaces the content with the given XML; on a parse error the content is left empty.
     */
    public void parse(String xml) {
        DocumentBuilder builder = newBuilder();
        try {
            document = builder.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            Log.e(Constant.LOG_DXML, "parse: " + e);
            document = builder.newDocument();
        }
    }

    /**
     * The text at path, or null when there is no such element.
     */
    public String getText(String path) {
        Node node = find(path, false);
        return node == null ? null : node.getTextContent();
    }

    /**
     * The text at path as an int, or def when it is missing or not a number.
     */
    public int getInt(String path, int def) {
        String text = getText(path);
        if (text == null) {
            return def;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Sets the text at path, making the elements on the way as needed.
     */
    public void setText(String path, String value) {
        find(path, true).setTextContent(value);
    }

    @Override
    public String toString() {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(document), new StreamResult(writer));
            return writer.toString();
        } catch (Exception e) {
            Log.e(Constant.LOG_DXML, "toString: " + e);
            return "";
        }
    }

    private Node find(String path, boolean create) {
        Node node = document;
        for (String name : path.split("/")) {
            if (name.length() == 0) {
                continue;
            }
            Node child = null;
            for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && name.equals(n.getNodeName())) {
                    child = n;
                    break;
                }
            }
            if (child == null) {
                if (!create) {
                    return null;
                }
                child = node.appendChild(document.createElement(name));
            }
            node = child;
        }
        return node;
    }

    private static DocumentBuilder newBuilder() {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // 不解析外部实体
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception ignored) {
            }
            return factory.newDocumentBuilder();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
