/*
 * Stand-in server (test scope): OEcardService's JSON calls for the session's account, over the data file's "ecards"
 * {"id","accountId","cardNo","amount" (balance),"status" (ENABLED/DISABLED/LOSE),"lossUrl" (a path here, e.g. a
 * text/html file's /image/{id})} and "ecardItems"
 * {"id","accountId","type","amount" (negative = spent),"time" ("yyyy-MM-dd HH:mm:ss")}.
 */
package com.belnevia.standin;

import com.belnevia.scc.api.open.ecard.TEcardHomePage;
import com.belnevia.scc.api.open.ecard.TEcardItem;
import com.belnevia.scc.api.open.ecard.TEcardMonth;
import com.belnevia.scc.api.open.ecard.TSimpleEcardMonth;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EcardHandler {
    private static final int PAGE_SIZE = 10;
    private final Store store;
    private final int port;

    public EcardHandler(StandInServer server) {
        store = server.store();
        port = server.port();
    }

    /** The card, its 5 latest items and its 3 latest months with items (amount = spent that month). */
    public TEcardHomePage getHomePage(Form form) {
        JsonObject account = store.account();
        List<JsonObject> cards = store.find("ecards", c -> c.get("accountId").equals(account.get("id")));
        if (cards.isEmpty()) {
            throw Store.error(404, "未找到校园卡");
        }
        TEcardHomePage home = store.as(cards.get(0), TEcardHomePage.class);
        home.setIdsNo(account.getAsJsonObject("user").get("idsNo").getAsString());
        home.setLossUrl("http://127.0.0.1:" + port + home.getLossUrl());
        List<JsonObject> items = items(account, "");
        home.setEcardItems(store.page(items, 0L, 5L, TEcardItem.class));
        List<String> yearMonths = new ArrayList<>();
        for (JsonObject item : items) {
            String ym = item.get("time").getAsString().substring(0, 7);
            if (yearMonths.size() < 3 && !yearMonths.contains(ym)) {
                yearMonths.add(ym);
            }
        }
        List<TSimpleEcardMonth> months = new ArrayList<>();
        for (String ym : yearMonths) {
            TSimpleEcardMonth month = new TSimpleEcardMonth();
            month.setYear(Short.valueOf(ym.substring(0, 4)));
            month.setMonth(Short.valueOf(ym.substring(5)));
            month.setAmount(sum(items(account, ym), -1));
            months.add(month);
        }
        home.setEcardMonths(months);
        return home;
    }

    /** The month's totals in and out, and page pageNo (1-based) of its items, newest first. */
    public TEcardMonth getEcardMonth(Form form) {
        int year = Integer.parseInt(form.get("year"));
        int month = Integer.parseInt(form.get("month"));
        int pageNo = Integer.parseInt(form.get("pageNo"));
        List<JsonObject> items = items(store.account(), String.format("%04d-%02d", year, month));
        TEcardMonth out = new TEcardMonth();
        out.setYear((short) year);
        out.setMonth((short) month);
        out.setAmountIn(sum(items, 1));
        out.setAmountOut(sum(items, -1));
        out.setPageNo(pageNo);
        out.setTotalCount(items.size());
        out.setTotalPage((items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        out.setItems(store.page(items, (long) (pageNo - 1) * PAGE_SIZE, (long) PAGE_SIZE, TEcardItem.class));
        return out;
    }

    private List<JsonObject> items(JsonObject account, String timePrefix) {
        List<JsonObject> items = store.find("ecardItems", i -> i.get("accountId").equals(account.get("id"))
                && i.get("time").getAsString().startsWith(timePrefix));
        items.sort(Comparator.comparing((JsonObject i) -> i.get("time").getAsString()).reversed());
        return items;
    }

    /** The sum of the amounts of the given sign, as a positive number with 2 decimals. */
    private static String sum(List<JsonObject> items, int sign) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject i : items) {
            BigDecimal amount = new BigDecimal(i.get("amount").getAsString());
            if (amount.signum() == sign) {
                total = total.add(amount.abs());
            }
        }
        return total.setScale(2).toPlainString();
    }
}
