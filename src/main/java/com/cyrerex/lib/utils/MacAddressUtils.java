/*
 * Reads a MAC address string for the device. getMacAddress tries the Wi-Fi connection info first
 * and, on API 23 and above only, falls back to the wlan0 or eth0 sysfs files and then to the last
 * listed network interface. All three sources are read up front, and after each step a candidate
 * that is null or contains "00:00:00:00" is blanked, so the result is an empty string when nothing
 * usable is found.
 */
package com.cyrerex.lib.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class MacAddressUtils {

	/**
	 * Formats each byte as two upper-case hex digits joined by colons, e.g. bytes 0x0A and 0xFF
	 * give "0A:FF". Null or empty input gives null.
	 */
	private static String bytesToString(byte[] bytes) {
		if (bytes == null || bytes.length == 0) {
			return null;
		}
		StringBuilder buf = new StringBuilder();
		for (byte b : bytes) {
			buf.append(String.format("%02X:", b));
		}
		if (buf.length() > 0) {
			// Drops the trailing colon.
			buf.deleteCharAt(buf.length() - 1);
		}
		return buf.toString();
	}
	
	private static String getLocalMacAddress(Context context) {
		 String mac = "";
		 try {
			   WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
			   WifiInfo info = wifi.getConnectionInfo();
			   // Any exception, such as a missing service, leaves mac as the empty string.
			   mac = info.getMacAddress();
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		 return mac;
	}

	private static String getMac() {
		String mac = "";
		try {
			// Only the first line of the command's output is kept, trimmed.
			String cmd = "cat /sys/class/net/wlan0/address ";
			Process pp = Runtime.getRuntime().exec(cmd);
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			String line = "";
			while (line != null) {
				line = input.readLine();
				if (line != null) {
					mac = line.trim();
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(mac==null || "".equals(mac)){
			try{
				// Used when the command gives nothing. The first 17 characters hold one
				// colon-separated address; shorter content throws inside the try and leaves mac
				// empty.
				String str = loadFileAsString("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
				mac = str;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return mac;
	}
	
	/**
	 * 获取设备的mac地址（每个设备的mac地址不相同）
	 * @param context
	 * @return
	 */
	public static String getMacAddress(Context context) {
		String local_mac = getLocalMacAddress(context);
		String mac = getMac();
		String machine_mac = getMachineHardwareAddress();

		// Placeholder addresses such as 02:00:00:00:00:00, which WifiInfo reports from API 23 on,
		// contain this run and are blanked.
		if(local_mac==null || local_mac.contains("00:00:00:00")){
			local_mac = "";
		}
		// Below API 23 the fallbacks are skipped and only the Wi-Fi result counts.
		if (Build.VERSION.SDK_INT >= 23 && TextUtils.isEmpty(local_mac)) {
			local_mac = mac;
		}
		if(local_mac==null || local_mac.contains("00:00:00:00")){
			local_mac = "";
		}
		if (Build.VERSION.SDK_INT >= 23 && TextUtils.isEmpty(local_mac)) {
			local_mac = machine_mac;
		}
		if(local_mac==null || local_mac.contains("00:00:00:00")){
			local_mac = "";
		}
		return local_mac;
	}
	
	private static String getMachineHardwareAddress() {
		Enumeration<NetworkInterface> interfaces = null;
        try {
            interfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
        }

        String hardWareAddress = null;
        NetworkInterface iF = null;
        if (interfaces == null) {
            return null;
        }
        // 取最后一个网卡的地址
        while (interfaces.hasMoreElements()) {
            iF = interfaces.nextElement();
            try {
                // This is overwritten on each pass, so only the last interface's address survives,
                // and it is null if that interface has none.
                hardWareAddress = bytesToString(iF.getHardwareAddress());
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        // The address is lower-cased only when the last interface is wlan0; otherwise the upper
        // case from bytesToString stays.
        if (iF != null && iF.getName().equals("wlan0") && hardWareAddress != null) {
            return hardWareAddress.toLowerCase();
        }
        return hardWareAddress;
	}
	
	/**
	 * File to String
	 * @param path
	 * @return
	 * @throws IOException
	 */
	private static String loadFileAsString(String path) throws IOException {
	    FileReader reader = new FileReader(path);
	    String text = loadReaderAsString(reader);
	    reader.close();
	    return text;
	}
	
	/**
	 * Reader to String
	 * @param reader
	 * @return
	 * @throws IOException
	 */
	private static String loadReaderAsString(Reader reader) throws IOException {
	    StringBuilder builder = new StringBuilder();
	    char[] buffer = new char[4096];
	    // read returns -1 at the end of the stream, which ends the loop.
	    int		readLength = reader.read(buffer);
	    while (readLength >= 0) {
	        builder.append(buffer, 0, readLength);
	        readLength = reader.read(buffer);
	    }
	    return builder.toString();
	}
	
}
