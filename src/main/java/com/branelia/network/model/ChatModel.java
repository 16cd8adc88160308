package com.branelia.network.model;

/**
 * 群聊天消息
 */
public class ChatModel extends GyBaseModel {


}
