package com.elreza.tv.parser;

import android.content.Context;

public final class SearchGroupBuysHandler extends SharedResponseHandler {
	/**
	 * Parses the keyword search reply like SharedResponseHandler; only the name differs.
	 */
	public SearchGroupBuysHandler(Context context)
	{
		super(context);
	}
}
