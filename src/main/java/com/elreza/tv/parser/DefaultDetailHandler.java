/*
 * Adds nothing to SharedResponseHandler; the constructor only forwards the context.
 */
package com.elreza.tv.parser;

import android.content.Context;

public final class DefaultDetailHandler extends SharedResponseHandler {
	public DefaultDetailHandler(Context context)
	{
		super(context);
	}
}
