// Stand-in for the host app's implementation factory: hands the plug-in the host's stores, one shared instance each per running application (its data).
package com.cyrotec.app.mass.pluginConnector;

import android.content.Context;

import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.database.dao.impl.ChattingStore;
import com.cyrotec.app.mass.database.dao.impl.ConversationStore;
import com.cyrotec.app.mass.database.dao.impl.FriendStore;
import com.cyrotec.app.mass.database.dao.impl.MessageStore;
import com.cyrotec.app.mass.database.dao.impl.PollingMsgStore;
import com.cyrotec.app.mass.database.dao.impl.SysTipsStore;
import com.cyrotec.app.mass.database.dao.interfaces.IChattingDao;
import com.cyrotec.app.mass.database.dao.interfaces.IConversionOp;
import com.cyrotec.app.mass.database.dao.interfaces.IFriendDao;
import com.cyrotec.app.mass.database.dao.interfaces.IMessageOp;
import com.cyrotec.app.mass.database.dao.interfaces.IPollingMsgDao;
import com.cyrotec.app.mass.database.dao.interfaces.ISysTipsDao;

import java.util.HashMap;
import java.util.Map;

public class ImplFactory {

    private static final Map<Class<?>, Object> impls = new HashMap<>();
    private static Context app;

    public static synchronized <T> T getImpl(Class<T> type) {
        // A new application (a fresh install, as each Robolectric test gets) starts with empty stores.
        if (app != YMTApp.getContext()) {
            app = YMTApp.getContext();
            impls.clear();
        }
        Object impl = impls.get(type);
        if (impl == null) {
            impl = create(type);
            impls.put(type, impl);
        }
        return type.cast(impl);
    }

    private static Object create(Class<?> type) {
        if (type == IMessageOp.class) {
            return new MessageStore();
        } else if (type == IConversionOp.class) {
            return new ConversationStore();
        } else if (type == IFriendDao.class) {
            return new FriendStore();
        } else if (type == ISysTipsDao.class) {
            return new SysTipsStore();
        } else if (type == IChattingDao.class) {
            return new ChattingStore();
        } else if (type == IPollingMsgDao.class) {
            return new PollingMsgStore();
        }
        throw new IllegalArgumentException("no host implementation of " + type.getName());
    }
}
