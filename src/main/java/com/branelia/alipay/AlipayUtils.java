/*
 * Builds the Alipay app-pay request parameters and the two strings made from them.
 * buildOrderParams collects the request fields, with the order details nested as a JSON string
 * under biz_content. buildSignContent joins the map sorted by key with raw values, giving the text
 * to be signed. buildQuery joins it in map iteration order with URL-encoded values. Both joiners
 * format each pair through buildParam and need a map with at least one entry.
 */
package com.branelia.alipay;

import com.branelia.pay.OrderInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayUtils {

    /**
     * Returns "key=value". With encode the value is URL-encoded as UTF-8, so "a b&c" becomes
     * "a+b%26c". If that encoding throws, the raw value is used instead.
     */
    private static String buildParam(String key, String value, boolean encode) {
        StringBuilder builder = new StringBuilder();
        builder.append(key).append("=");
        if (encode) {
            try {
                builder.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                builder.append(value);
            }
        } else {
            builder.append(value);
        }
        return builder.toString();
    }

    public static String buildQuery(Map<String, String> params) {
        // Pairs follow the map's iteration order, which for a HashMap has no fixed relation to the
        // keys.
        List<String> keys = new ArrayList<String>(params.keySet());

        StringBuilder sb = new StringBuilder();
        // The loop stops one short so that "&" goes only between pairs; a single entry gives just
        // "k=v". An empty map makes keys.get(-1) throw IndexOutOfBoundsException.
        for (int i = 0; i < keys.size() - 1; i++) {
            String key = keys.get(i);
            String value = params.get(key);
            sb.append(buildParam(key, value, true)).append("&");
        }
        String tailKey = keys.get(keys.size() - 1);
        String tailValue = params.get(tailKey);
        sb.append(buildParam(tailKey, tailValue, true));
        return sb.toString();
    }


    public static Map<String, String> buildOrderParams(String partner, OrderInfo info, boolean rsa2) {

        Map<String, String> keyValues = new HashMap<String, String>();

        keyValues.put("app_id", partner);

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("timeout_express", "30m");
            jsonObj.put("product_code", "QUICK_MSECURITY_PAY");
            // Concatenating with "" stores the amount as a string.
            jsonObj.put("total_amount", info.totalFee + "");
            jsonObj.put("subject", info.subject);
            jsonObj.put("body", info.body);
            jsonObj.put("out_trade_no", info.orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        keyValues.put("biz_content", jsonObj.toString());
        keyValues.put("charset", "utf-8");
        keyValues.put("method", "alipay.trade.app.pay");
        keyValues.put("sign_type", rsa2 ? "RSA2" : "RSA");

        String timeStamp = "";
        // The timestamp uses the device's default time zone. If formatting throws, an empty
        // timestamp is sent.
        SimpleDateFormat smp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = new Date();
            timeStamp = smp.format(date);
        }catch (Exception e){
            e.printStackTrace();
        }

        keyValues.put("timestamp", timeStamp);
        keyValues.put("version", "1.0");
        keyValues.put("notify_url", info.notifyUrl);
        return keyValues;
    }

    public static String buildSignContent(Map<String, String> params) {
        List<String> keys = new ArrayList<String>(params.keySet());
        // Sorting makes the signed text independent of map order, for example app_id before
        // biz_content before charset.
        Collections.sort(keys);

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size() - 1; i++) {
            String key = keys.get(i);
            String value = params.get(key);
            sb.append(buildParam(key, value, false)).append("&");
        }
        String tailKey = keys.get(keys.size() - 1);
        String tailValue = params.get(tailKey);
        sb.append(buildParam(tailKey, tailValue, false));
        return sb.toString();
    }
}
