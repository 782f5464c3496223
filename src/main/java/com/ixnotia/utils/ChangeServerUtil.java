/*
 * Stores the IP, port and domain of an app server and of a video server in a properties file under
 * the app's internal files directory, and reads them back. One lazily created instance finds the
 * Application context by reflection when it is built, and takes the file path from that context's
 * files directory. Each setter writes its three keys one at a time, and each write loads the whole
 * file, adds one key and rewrites it. Each getter checks that a context is held, loads the file
 * once to see whether the key is present, then loads it again to read the value.
 */
package com.ixnotia.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Properties;

public class ChangeServerUtil {

    private static final String TAG = "ChangeServerUtil";

    /**
     * Absolute path of the properties file, set by initConfig to the files directory plus a fixed
     * hidden file name; it is static, but only the single instance assigns it.
     */
    private static String dmConfigFile;//保存每个服务器地址的路径


    private Context context;
    /**
     * isConfigExists reassigns this on every check and getParamValue reads from it straight after,
     * so those two calls must stay in that order.
     */
    private File mConfigFile = null;
    private String basePath;
    private Resources resources;

    private String videoServerIp;
    private String videoServerPort;

    private String appServerIp;
    private String appServerPort;

    /**
     * The JVM runs this holder's static initialization once, on the first getInstance call, so
     * concurrent first callers share one instance.
     */
    private static class ConfigUtilInstanceHolder {
        private static final ChangeServerUtil INSTANCE = new ChangeServerUtil();
    }

    private ChangeServerUtil() {
        // The context and file path are resolved here, before any getter or setter can run.
        initConfig();
    }

    public static ChangeServerUtil getInstance() {
        return ConfigUtilInstanceHolder.INSTANCE;
    }

    /**
     * The reflected Application is cached on first use; if reflection returns null, the field
     * stays null and the next call tries again.
     */
    public Context getAppContext() {
        if (context == null) {
            context = getApplicationContext();
        }
        return context;
    }

    /**
     * Existence is checked at the full target path, but the copy is written into the files
     * directory under the file's name alone.
     */
    private void copyIfNotExist(int ressourceId, String target) throws IOException {
        File fileToCopy = new File(target);
        if (!fileToCopy.exists()) {
            copyFromPackage(ressourceId, fileToCopy.getName());
        }
    }

    private void copyFromPackage(int ressourceId, String target) throws IOException {
        // MODE_PRIVATE replaces an existing file of that name.
        FileOutputStream fos = getAppContext().openFileOutput(target, Context.MODE_PRIVATE);
        InputStream is = resources.openRawResource(ressourceId);

        // read returns -1 at end of stream, and only the rdc bytes actually read are written, so a
        // short last chunk adds no stale bytes.
        byte[] buff = new byte[8048];
        int rdc = 0;
        while ((rdc = is.read(buff)) != -1) {
            fos.write(buff, 0, rdc);
        }
        fos.flush();
        fos.close();
        is.close();
    }

    private void initConfig() {
        // Called for its side effect of filling the context field, which the next line reads
        // directly.
        getAppContext();
        resources = context.getResources();
        basePath = context.getFilesDir().getAbsolutePath();

        dmConfigFile = basePath + "/.dmconfig_default.properties";
    }

    /** 检查 相关的参数变量是否存在 是与否 **/
    private boolean isConfigExists(String key) {
        boolean result = false;
        // A missing file or a failed load leaves the result false, so getParamValue then returns
        // null.
        mConfigFile = new File(dmConfigFile);
        if (mConfigFile.exists()) {
            InputStream in = null;
            Properties p = new Properties();
            try {
                in = new FileInputStream(mConfigFile);
                p.load(in);
                String strValue = p.getProperty(key, null);
                if (strValue != null) {
                    result = true;
                }

            } catch (Exception e) {
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Log.e(TAG, "文件不存在");
        }
        return result;
    }

    /** 设置应用程序服务端参数 **/
    public int setAppServer(ServerContainer server) {
        // Returns 1 without writing when no context is held, otherwise 0; write failures are only
        // logged, so 0 does not confirm the file changed.
        if (context == null) {
            Log.e("ChangeServer", "Please init first!");
            return 1;
        }
        // Each key is a separate load, modify and store of the whole file, so a failure partway
        // leaves the earlier keys written.
        writeParamValue("app_server_ip", server.getServerIp());
        writeParamValue("app_server_port", server.getServerPort());
        writeParamValue("app_server_domain", server.getServerDomain());
        return 0;
    }
    /** 设置视频服务端的参数 **/
    public int setVideoServer(ServerContainer server) {
        if (context == null) {
            Log.e("ChangeServer", "Please init first!");
            return 1;
        }
        writeParamValue("video_server_ip", server.getServerIp());
        writeParamValue("video_server_port", server.getServerPort());
        writeParamValue("video_server_domain", server.getServerDomain());
        return 0;
    }

    /** 获得当前的应用服务器IP地址 **/
    public String getCurAppServerIP() {
        String toReturn;
        // Null comes back both when no context is held and when the file or key is missing, so
        // callers cannot tell these apart.
        if (context == null) {
            Log.e("ChangeServer", "Please init first!");
            toReturn = null;
        } else {
            toReturn = getParamValue("app_server_ip");
        }
        return toReturn;
    }

    /** 获得当前的应用服务器端口地址 **/
    public String getCurAppServerPort() {
        String toReturn;
        if (context == null) {
            Log.e("ChangeServer", "Please init first!");
            toReturn = null;
        } else {
            toReturn = getParamValue("app_server_port");
        }
        return toReturn;
    }
    /** 获取当前的视频服务器IP地址 **/
    public String getCurVideoServerIP() {
        String toReturn;
        if (context == null) {
            Log.e("ChangeServer", "Please init first!");
            toReturn = null;
        } else {
            toReturn = getParamValue("video_server_ip");
        }
        return toReturn;
    }
    /** 获得当前的视频服务器端口地址 **/
    public String getCurVideoServerPort() {
        String toReturn;
        if (context == null) {
            Log.e("ChangeServer", "Please init first!");
            toReturn = null;
        } else {
            toReturn = getParamValue("video_server_port");
        }
        return toReturn;
    }

    /** 获取应用服务器的域名地址，有的话 **/
    public String getCurAppServerDomain() {
        String toReturn;
        if (context == null) {
            Log.e("ChangeServer", "Please init first!");
            toReturn = null;
        } else {
            toReturn = getParamValue("app_server_domain");
        }
        return toReturn;
    }

    /**
     * Reads the file twice, once in isConfigExists and once here; a failure on the second read
     * yields null.
     */
    private String getParamValue(String key) {
        String toReturn = null;
        if (isConfigExists(key)) {
            Properties p = new Properties();
            try (InputStream in = new FileInputStream(mConfigFile)) {
                p.load(in);
                toReturn = p.getProperty(key, null);
            } catch (Exception e) {
            }
        }
        return toReturn;
    }

    /**
     * Properties rejects a null value with NullPointerException, which the IOException handler
     * below does not catch, so value must be non-null.
     */
    private void writeParamValue(String key, String value) {
        FileOutputStream out = null;
        try {
            // Creating the parent directories and an empty file first lets the load below succeed
            // on the first write.
            if (mConfigFile == null || !mConfigFile.exists()) {
                mConfigFile = new File(dmConfigFile);
                mConfigFile.getParentFile().mkdirs();
                mConfigFile.createNewFile();
            }
            Properties p = new Properties();
            // Loading the existing keys before the put keeps them; storing a fresh Properties
            // would drop every other key.
            try (InputStream in = new FileInputStream(mConfigFile)) {
                p.load(in);
            }
            p.put(key, value);
            // Opening the stream truncates the file, and store then writes back every key with a
            // comment header.
            out = new FileOutputStream(mConfigFile);
            p.store(out, "尝试写入数据");
            Log.e(TAG,"================test========="+value);
        } catch (IOException ex) {
            Log.e(TAG,"出错了 "+ex.toString());
            ex.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 使用反射机制(侵入式)获取当前应用程序的上下文
     *
     * @return 返回当前应用程序的上下文-Context
     */
    public static Application getApplicationContext() {
        Application application = null;
        try {
            // currentActivityThread is static, so it is invoked with a null receiver; any
            // reflection failure is logged and null is returned.
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method mActivityThread = activityThread.getMethod("currentActivityThread");
            Object object = mActivityThread.invoke(null);
            Method mApplication = activityThread.getMethod("getApplication");
            application = (Application) mApplication.invoke(object);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e(TAG,"NoSuchMethodException");
        } catch (IllegalAccessException e) {
            Log.e(TAG,"IllegalAccessException");
        } catch (IllegalArgumentException e) {
            Log.e(TAG,"IllegalArgumentException");
        } catch (InvocationTargetException e) {
            Log.e(TAG,"InvocationTargetException");
        }
        return application;
    }

}
