/*
 * Loads classes from a dex archive, with the system class loader as parent and the target
 * directory passed as the optimized-output directory. On SDK levels above ICE_CREAM_SANDWICH,
 * findClass treats two names differently: it defines them from .class files in the target
 * directory, and every other name goes to the DexClassLoader lookup.
 */
package com.peldato.standalone.mobiletoolkit;

import android.annotation.TargetApi;
import android.os.Build;

import dalvik.system.DexClassLoader;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LocalClassLoader extends DexClassLoader {
    private static final int BUFFER_SIZE = 1024;
    private final String _targetDirectory;

    /**
     * The null argument gives no native library search path, and because loadClass asks the parent
     * first, findClass runs only for names the system class loader cannot find.
     */
    LocalClassLoader(String sourceArchivePath, String targetDirectory) {
        super(sourceArchivePath, targetDirectory, null, ClassLoader.getSystemClassLoader());
        _targetDirectory = targetDirectory;
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks, so an empty file yields a zero-length
     * array; read errors propagate while close errors are swallowed.
     */
    private static byte[] read(File file) throws IOException {
        InputStream is = null;
        try {
            is = new BufferedInputStream(new FileInputStream(file), BUFFER_SIZE);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            for (int n = is.read(buffer); n != -1; n = is.read(buffer)) {
                os.write(buffer, 0, n);
            }
            return os.toByteArray();
        } finally {
            if (is != null) {
                try {
                    is.close(); // ignore exception
                } catch (Exception ignore) {}
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        // Any failure, including IOException from read, errors from defineClass and the
        // superclass's own ClassNotFoundException, is rethrown as ClassNotFoundException with the
        // original as its cause.
        try {
            Class<?> result = null;
            // Above API 14 the XCWrapper classes are defined from class files in the target directory
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (name.equals("com.peldato.xcwrapper.XCWrapper") ||
                    name.equals("com.peldato.xcwrapper.XCWrapperListener")) {
                    // The last name segment gives the file name, e.g.
                    // "com.peldato.xcwrapper.XCWrapper" becomes "XCWrapper.class" in the target
                    // directory.
                    String[] elements = name.split("\\.");
                    byte[] code = read(new File(_targetDirectory, elements[elements.length - 1]+ ".class"));
                    result = defineClass(name, code, 0, code.length);
                } else {
                    result = super.findClass(name);
                }
            } else {
                result = super.findClass(name);
            }
            return result;
        } catch (Throwable t) {
            throw new ClassNotFoundException(name, t);
        }
    }
}
