package com.hyphenate.chat;

import java.util.List;

/**
 * Stand-in for the chat SDK's message listener (see EMClient for why): told of messages that
 * arrive for the logged-in user.
 */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
