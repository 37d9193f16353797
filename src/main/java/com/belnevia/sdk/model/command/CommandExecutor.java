/*
 * Keeps a name-to-class registry of DBCommand implementations and runs every registered command
 * against each request. Instances are created through GuicerLoader on first use and cached by name
 * until that name is registered again. All work runs on one worker thread, so requests are handled
 * one after another in submission order. Each command's non-null response is posted to the main
 * thread separately, and a command that throws is logged while the rest still run.
 */
package com.belnevia.sdk.model.command;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.entity.Response;
import com.belnevia.sdk.model.guice.GuicerLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the registered commands on one background thread, in the order requests arrive, and hands
 * each non-null response to the listener on the main thread.
 */
public class CommandExecutor {
    private static final String TAG = "CommandExecutor";
    private static final CommandExecutor INSTANCE = new CommandExecutor();

    /**
     * Insertion order of registration decides the order in which commands see a request.
     */
    private final Map<String, Class<?>> commands = new LinkedHashMap<String, Class<?>>();
    /**
     * Cached instances by name; register clears the entry so a replaced class gets a new instance.
     */
    private final Map<String, DBCommand> instances = new LinkedHashMap<String, DBCommand>();
    /**
     * A single thread means a second request starts only after every command has finished the
     * first.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public interface OnCommandListener {
        void onCommandSuccess(Response response);
    }

    public static CommandExecutor getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String name, Class<?> impl) {
        commands.put(name, impl);
        // Dropping the cached instance makes the next commands() call create the new class instead
        // of reusing the old one.
        instances.remove(name);
    }

    /** Every registered command sees the request; each non-null response is delivered. */
    public void execute(final Request request, final OnCommandListener listener) {
        // The handler is bound to the main looper, so delivery lands on the main thread whichever
        // thread called execute.
        final Handler main = new Handler(Looper.getMainLooper());
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // commands() returns a snapshot built under the lock, so a register call during
                // this loop does not change the list being walked.
                for (DBCommand command : commands()) {
                    try {
                        final Response response = command.execute(request);
                        if (response != null && listener != null) {
                            // One post per response: if two commands answer the same request, the
                            // listener is called twice, in command order.
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onCommandSuccess(response);
                                }
                            });
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "command " + command.getClass().getName() + " failed on key " + request.getKey(), e);
                    }
                }
            }
        });
    }

    /**
     * Builds the list in registration order, creating missing instances through GuicerLoader,
     * whose injector must already exist.
     */
    private synchronized List<DBCommand> commands() {
        List<DBCommand> list = new ArrayList<DBCommand>();
        for (Map.Entry<String, Class<?>> entry : commands.entrySet()) {
            DBCommand command = instances.get(entry.getKey());
            if (command == null) {
                command = (DBCommand) GuicerLoader.getInstance(entry.getValue());
                instances.put(entry.getKey(), command);
            }
            list.add(command);
        }
        return list;
    }
}
