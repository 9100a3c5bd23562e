// Stands in for the chat (IM) SDK's client: it keeps the contacts and the messages sent in this
// process instead of talking to a chat service.
package com.brivomex.imaster.moblib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The chat client: the accounts the user may talk to (addUsers), the messages of each
 * conversation (account → texts, oldest first), and the user's own profile (refreshed after the
 * user's info changes).
 */
public class ChatClient {

    public static class UserManager {

        private int refreshCount;

        /**
         * The chat service is told to fetch the user's name and picture again.
         */
        public void refreshUserInfo() {
            refreshCount++;
        }

        public int getRefreshCount() {
            return refreshCount;
        }
    }

    private static ChatClient instance;

    private final UserManager userManager = new UserManager();
    private final Set<String> users = new LinkedHashSet<>();
    private final Map<String, List<String>> conversations = new LinkedHashMap<>();

    public static synchronized ChatClient getInstance() {
        if (instance == null) {
            instance = new ChatClient();
        }
        return instance;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public synchronized void addUsers(String[] accounts) {
        Collections.addAll(users, accounts);
    }

    public synchronized void sendMessage(String account, String text) {
        users.add(account);
        List<String> messages = conversations.get(account);
        if (messages == null) {
            messages = new ArrayList<>();
            conversations.put(account, messages);
        }
        messages.add(text);
    }

    public synchronized List<String> getMessages(String account) {
        List<String> messages = conversations.get(account);
        return messages == null ? new ArrayList<>() : new ArrayList<>(messages);
    }
}
