package com.belnevia.sdk.model.command;

import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.entity.Response;

/**
 * A database command, registered with AbsApplication.registerCommand(name, implClass). The executor
 * creates the implementation through Guice (so it may have @Inject fields) and runs it off the main
 * thread.
 */
public interface DBCommand {
    /**
     * Serves one request. The returned response reaches onCommandSuccess on the main thread; null
     * means nothing to report (or a key this command does not serve).
     */
    Response execute(Request request) throws Exception;
}
