/*
 * Loads the key-value pairs of build.prop, under the system root directory, into a Properties
 * object once at construction and answers every lookup from that copy. newInstance throws
 * IOException when the file cannot be opened or read, and later changes to the file are not seen.
 */
package com.dd121.orange.util.phone;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Set;

/**
 * The system's build properties, read from system/build.prop.
 */
public class BuildProperties {

    private final Properties properties = new Properties();

    private BuildProperties() throws IOException {
        // try-with-resources closes the stream even when load throws.
        try (InputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            properties.load(in);
        }
    }

    public static BuildProperties newInstance() throws IOException {
        return new BuildProperties();
    }

    public boolean containsKey(Object key) {
        return properties.containsKey(key);
    }

    public Object get(Object key) {
        return properties.get(key);
    }

    public String getProperty(String name) {
        return properties.getProperty(name);
    }

    public Set<Object> keySet() {
        return properties.keySet();
    }
}
