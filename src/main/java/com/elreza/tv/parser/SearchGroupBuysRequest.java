package com.elreza.tv.parser;

import android.content.Context;

public final class SearchGroupBuysRequest extends SharedResponseHandler {
	/**
	 * Parses the keyword search reply like SharedResponseHandler; only the name differs.
	 */
	public SearchGroupBuysRequest(Context context)
	{
		super(context);
	}
}
