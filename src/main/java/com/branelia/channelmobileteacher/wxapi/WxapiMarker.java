package com.branelia.channelmobileteacher.wxapi;

/**
 * Empty marker class.
 */
class WxapiMarker {

}
