/*
 * Stand-in server (test scope): OMessageService over the data file's "messages", TPrivateMessage fields
 * ("receiverId" the account, "message" the TMessage). A query pages the session account's messages,
 * newest first, by id: offset 0 those above the cursor, -1 those below it.
 */
package com.belnevia.standin;

import com.belnevia.scc.api.internal.message.TMessageFetchOption;
import com.belnevia.scc.api.internal.message.TPrivateMessage;
import com.belnevia.scc.api.internal.message.TPrivateMessagePage;
import com.belnevia.scc.api.open.message.OMessageQuery;
import com.belnevia.scc.api.open.message.OMessageService;
import com.google.gson.JsonObject;

import java.util.List;

public class MessageHandler implements OMessageService.Iface {
    private final Store store;

    public MessageHandler(Store store) {
        this.store = store;
    }

    /** The page's cursor is the newest id given when looking for newer ones, else the oldest. */
    @Override
    public TPrivateMessagePage query(OMessageQuery query, TMessageFetchOption option) {
        long uid = store.account().get("id").getAsLong();
        long cursor = query.getCursor() == null ? 0 : query.getCursor();
        boolean older = query.getOffset() != null && query.getOffset() < 0;
        List<JsonObject> mine = store.find("messages", m -> m.get("receiverId").getAsLong() == uid);
        List<JsonObject> hits = store.find("messages", m -> m.get("receiverId").getAsLong() == uid
                && (older ? m.get("id").getAsLong() < cursor : m.get("id").getAsLong() > cursor));
        hits.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        TPrivateMessagePage page = new TPrivateMessagePage();
        page.setItems(store.page(hits, 0L, query.getLimit() == null ? null : (long) query.getLimit(), TPrivateMessage.class));
        page.setTotal(mine.size());
        if (!page.getItems().isEmpty()) {
            page.setCursor(page.getItems().get(older ? page.getItems().size() - 1 : 0).getId());
        } else {
            page.setCursor(cursor);
        }
        return page;
    }
}
