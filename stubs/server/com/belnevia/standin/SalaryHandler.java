/*
 * Stand-in server (test scope): OSalaryService's JSON calls for the session's account, over the data file's
 * "payslips" {"id","accountId","year","month","payCard","salarys":[{"type","amount"}]}; a month's amount is the
 * sum of its items.
 */
package com.belnevia.standin;

import com.belnevia.scc.api.open.salary.TSalary;
import com.belnevia.scc.api.open.salary.TSalaryHomePage;
import com.belnevia.scc.api.open.salary.TSalaryMonth;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SalaryHandler {
    private final Store store;

    public SalaryHandler(Store store) {
        this.store = store;
    }

    /** The latest slip's pay card and amount, and the 3 latest months. */
    public TSalaryHomePage getHomePage(Form form) {
        JsonObject account = store.account();
        List<JsonObject> slips = store.find("payslips", s -> s.get("accountId").equals(account.get("id")));
        slips.sort(Comparator.comparing((JsonObject s) -> s.get("year").getAsInt() * 100 + s.get("month").getAsInt()).reversed());
        TSalaryHomePage home = new TSalaryHomePage();
        home.setIdsNo(account.getAsJsonObject("user").get("idsNo").getAsString());
        List<TSalaryMonth> months = new ArrayList<>();
        for (JsonObject slip : slips.subList(0, Math.min(3, slips.size()))) {
            months.add(month(slip));
        }
        if (!slips.isEmpty()) {
            home.setPayCard(slips.get(0).get("payCard").getAsString());
            home.setSalary(months.get(0).getAmount());
        }
        home.setSalaryMonths(months);
        return home;
    }

    /** The month's slip; a month without one has no items. */
    public TSalaryMonth getSalaryMonth(Form form) {
        JsonObject account = store.account();
        List<JsonObject> slips = store.find("payslips", s -> s.get("accountId").equals(account.get("id"))
                && s.get("year").getAsString().equals(form.get("year")) && s.get("month").getAsString().equals(form.get("month")));
        if (!slips.isEmpty()) {
            return month(slips.get(0));
        }
        TSalaryMonth none = new TSalaryMonth();
        none.setYear(Short.valueOf(form.get("year")));
        none.setMonth(Short.valueOf(form.get("month")));
        none.setAmount("0.00");
        none.setSalarys(new ArrayList<>());
        return none;
    }

    private TSalaryMonth month(JsonObject slip) {
        TSalaryMonth month = store.as(slip, TSalaryMonth.class);
        BigDecimal total = BigDecimal.ZERO;
        for (TSalary item : month.getSalarys()) {
            total = total.add(new BigDecimal(item.getAmount()));
        }
        month.setAmount(total.setScale(2).toPlainString());
        return month;
    }
}
