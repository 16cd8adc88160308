/*
 * Builds the flat field map of an Alipay QR-code precreate order and signs it. Call buildParams
 * first, because sign reads that map's sign_type to choose the digest. The signature is returned
 * and not added to the map.
 */
package com.branelia.pay.alipay;

import android.util.Base64;

import com.branelia.alipay.AlipayUtils;
import com.branelia.pay.AliPayRequestParams;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AliPaySignUtils {

    /**
     * The unsigned fields of an alipay.trade.precreate (QR-code) order; rsa2 selects sign_type RSA2
     * or RSA.
     */
    public static Map<String, String> buildParams(String appId, AliPayRequestParams params, boolean rsa2) {
        // A HashMap keeps no order, so the order in which fields are signed is left to
        // AlipayUtils.buildSignContent.
        Map<String, String> keyValues = new HashMap<String, String>();
        keyValues.put("app_id", appId);

        // The four order fields are nested as one JSON string, so they are signed as the single
        // value of biz_content. With org.json, putting null removes the key, so a null outTradeNo
        // leaves out_trade_no out entirely.
        JSONObject biz = new JSONObject();
        try {
            biz.put("out_trade_no", params.outTradeNo);
            biz.put("total_amount", params.totalAmount);
            biz.put("subject", params.subject);
            biz.put("body", params.body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        keyValues.put("biz_content", biz.toString());
        keyValues.put("charset", "utf-8");
        keyValues.put("method", "alipay.trade.precreate");
        // A map from buildParams is signed with the algorithm named here.
        keyValues.put("sign_type", rsa2 ? "RSA2" : "RSA");
        keyValues.put("timestamp", params.timestamp);
        keyValues.put("version", "1.0");
        keyValues.put("notify_url", params.notifyUrl);
        return keyValues;
    }

    /**
     * Signs the sorted, unencoded fields with AliPayConfig.RSA_PRIVATE (SHA256withRSA for RSA2,
     * else SHA1withRSA) and returns the Base64 signature, or null when the key cannot sign.
     */
    public static String sign(Map<String, String> params) {
        String content = AlipayUtils.buildSignContent(params);
        // Any other sign_type, including a missing one, falls back to SHA1withRSA.
        String algorithm = "RSA2".equals(params.get("sign_type")) ? "SHA256withRSA" : "SHA1withRSA";
        try {
            byte[] keyBytes = Base64.decode(AliPayConfig.RSA_PRIVATE, Base64.DEFAULT);
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Signature signature = Signature.getInstance(algorithm);
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the signature on one line, with no line breaks.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
