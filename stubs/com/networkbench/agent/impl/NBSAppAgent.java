// Stand-in for the NetworkBench (tingyun) crash agent: keeps the user crash tags that a crash report would carry.
package com.networkbench.agent.impl;

import java.util.HashMap;
import java.util.Map;

public class NBSAppAgent {
    private static final Map<String, String> crashMessages = new HashMap<>();

    public static synchronized void setUserCrashMessage(String key, String value) {
        crashMessages.put(key, value);
    }
}
