// Stand-in for the WeChat open SDK's WXMediaMessage: the shared message (object, title, text, thumbnail).
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;
}
