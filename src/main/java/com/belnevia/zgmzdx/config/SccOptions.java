package com.belnevia.zgmzdx.config;

import com.belnevia.scc.api.internal.application.TAppDataOptions;
import com.belnevia.scc.api.internal.application.TUserAppDataOptions;
import com.belnevia.scc.api.internal.application.TUserApplicationQuery;
import com.belnevia.scc.api.internal.message.TMessageFetchOption;
import com.belnevia.scc.api.internal.standard.TOSType;
import com.belnevia.scc.api.open.message.OMessageQuery;

import java.util.EnumSet;
import java.util.Set;

/**
 * Query and data-option objects shared by the screens that call the services.
 */
public class SccOptions {

	/**
	 * The app kinds this client can run: native Android apps and hybrid (web) apps.
	 */
	public static Set<TOSType> getSupportOsType() {
		// A new set on each call, so a caller may change it without touching the others.
		return EnumSet.of(TOSType.Android, TOSType.Hybird);
	}

	/**
	 * The user's desktop apps that this client can run; a limit of -1 asks for all of them.
	 */
	public static TUserApplicationQuery createUserApplicationQuery(long offset, long limit) {
		TUserApplicationQuery query = new TUserApplicationQuery();
		query.setOffset(offset);
		query.setLimit(limit);
		// Apps of other kinds are left out of the result.
		query.setOsTypes(getSupportOsType());
		return query;
	}

	/**
	 * The desktop shows only each app's own fields (name, icon, urls, run and list type), so no
	 * detail, time, statistics, attributes or roles are asked for.
	 */
	public static TUserAppDataOptions createUserAppDataOptions() {
		TUserAppDataOptions options = new TUserAppDataOptions();
		options.setAll(false);
		// An empty TAppDataOptions: only the app's own fields are asked for.
		options.setAppDataOptions(new TAppDataOptions());
		return options;
	}

	/**
	 * @param offset 0 for messages newer than the cursor, -1 for older ones
	 */
	public static OMessageQuery createMessageQuery(long cursor, int offset, int limit) {
		// Example: cursor c, offset -1, limit 20 asks for the 20 messages older than c.
		OMessageQuery query = new OMessageQuery();
		query.setCursor(cursor);
		query.setOffset(offset);
		query.setLimit(limit);
		return query;
	}

	public static TMessageFetchOption createTMessageFetchOption() {
		// A fresh option with nothing set.
		return new TMessageFetchOption();
	}
}
